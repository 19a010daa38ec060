/*
 * Decodes and encodes Base64 by sizing an output buffer and handing the bytes to Base64Decoder or
 * Base64Encoder, with the caller's flags deciding padding and line breaks.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public class Base64 {

	public static byte[] decode(String str, int flags) {
		return decode(str.getBytes(), flags);
	}

	public static byte[] decode(byte[] input, int flags) {
		return decode(input, 0, input.length, flags);
	}

	public static byte[] decode(byte[] input, int offset, int len, int flags) {
		// Three quarters of the input length is enough room for any decoded result; the real byte
		// count comes back in outputLength.
		Base64Decoder decoder = new Base64Decoder(flags, new byte[len * 3 / 4]);

		if (!decoder.process(input, offset, len, true)) {
			throw new IllegalArgumentException("bad base-64");
		}

		// Returns the buffer as is when it was filled exactly, otherwise a trimmed copy.
		if (decoder.outputLength == decoder.output.length) {
			return decoder.output;
		}

		byte[] temp = new byte[decoder.outputLength];
		System.arraycopy(decoder.output, 0, temp, 0, decoder.outputLength);
		return temp;
	}

	public static String encodeToString(byte[] input, int flags) {
		try {
			return new String(Base64.encode(input, flags), "US-ASCII");
		} catch (UnsupportedEncodingException e) {
			throw new AssertionError(e);
		}
	}

	public static byte[] encode(byte[] input, int flags) {
		return encode(input, 0, input.length, flags);
	}

	public static byte[] encode(byte[] input, int offset, int len, int flags) {
		Base64Encoder encoder = new Base64Encoder(flags, null);
		// Each full 3-byte group gives 4 characters; for 5 bytes that is 4, plus 4 with padding
		// (8) or plus 3 without (7).
		int outputsize = len / 3 * 4;
		boolean doPadding = encoder.doPadding;

		if (doPadding) {
			if (len % 3 > 0) {
				outputsize += 4;
			}
		} else {
			switch (len % 3) {
			case 1:
				outputsize += 2;
				break;
			case 2:
				outputsize += 3;
				break;
			}
		}
		if (encoder.addLineBreaks && len > 0) {
			// A line holds 57 input bytes (76 characters); 100 bytes need 1 + 99/57 = 2 lines,
			// each ending in one or two separator bytes.
			int lines = 1 + (len - 1) / (76 / 4 * 3);
			int separatorlen = encoder.useCrlf ? 2 : 1;
			int additionallen = lines * separatorlen;
			outputsize += additionallen;
		}

		encoder.output = new byte[outputsize];
		encoder.process(input, offset, len, true);

		assert encoder.outputLength == outputsize;
		return encoder.output;
	}

	private Base64() {
	}
}
