package unnamed;

/**
 * Base64 decoding state for unnamed.Base64; android.util.Base64 does the work with the same flags.
 */
public class Base64Decoder {

	public byte[] output;
	public int outputLength;
	private final int flags;

	public Base64Decoder(int flags, byte[] output) {
		this.flags = flags;
		this.output = output;
	}

	/**
	 * False when the input is not valid base-64.
	 */
	public boolean process(byte[] input, int offset, int len, boolean finish) {
		byte[] decoded;
		try {
			decoded = android.util.Base64.decode(input, offset, len, flags);
		} catch (IllegalArgumentException e) {
			return false;
		}
		// Reuses the caller's buffer when it is large enough, else replaces it; only the first
		// outputLength bytes are the result.
		if (output == null || output.length < decoded.length) {
			output = decoded;
		} else {
			System.arraycopy(decoded, 0, output, 0, decoded.length);
		}
		outputLength = decoded.length;
		return true;
	}
}
