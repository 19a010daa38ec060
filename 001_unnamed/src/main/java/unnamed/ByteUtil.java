/*
 * Converts an int into four big-endian bytes, with the most significant byte first.
 */
package unnamed;

public class ByteUtil {
    public static byte[] toBytes(int i) {
        byte[] result = new byte[4];
        // Taking %256 keeps the same low 8 bits as a plain cast. So 258 gives {0, 0, 1, 2}, and
        // -1, shifted arithmetically, gives four 0xFF bytes.
        result[3] = (byte) (i % 256);

        int temp = i >> 8;
        result[2] = (byte) (temp % 256);

        temp = temp >> 8;
        result[1] = (byte) (temp % 256);

        temp = temp >> 8;
        result[0] = (byte) (temp % 256);

        return result;
    }
}
