package unnamed;

/**
 * Base64 encoding state for unnamed.Base64; android.util.Base64 does the work with the same flags.
 */
public class Base64Encoder {

	public byte[] output;
	public int outputLength;
	public final boolean doPadding;
	public final boolean addLineBreaks;
	public final boolean useCrlf;
	private final int flags;

	public Base64Encoder(int flags, byte[] output) {
		this.flags = flags;
		this.output = output;
		// These three only mirror the flags for callers; encoding itself passes the flags straight
		// through.
		doPadding = (flags & android.util.Base64.NO_PADDING) == 0;
		addLineBreaks = (flags & android.util.Base64.NO_WRAP) == 0;
		useCrlf = (flags & android.util.Base64.CRLF) != 0;
	}

	public boolean process(byte[] input, int offset, int len, boolean finish) {
		byte[] encoded = android.util.Base64.encode(input, offset, len, flags);
		// As in the decoder, the buffer may be longer than the result, and outputLength marks
		// where it ends.
		if (output == null || output.length < encoded.length) {
			output = encoded;
		} else {
			System.arraycopy(encoded, 0, output, 0, encoded.length);
		}
		outputLength = encoded.length;
		return true;
	}

	public static String encodeToString(byte[] input, int flags) {
		return android.util.Base64.encodeToString(input, flags);
	}
}
