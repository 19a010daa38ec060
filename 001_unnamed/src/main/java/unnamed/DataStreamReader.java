package unnamed;

import java.io.DataInputStream;
import java.io.InputStream;

/**
 * Reads big-endian numbers from a stream.
 */
public class DataStreamReader extends DataInputStream {

	/**
	 * All reading comes from DataInputStream; this class adds no methods.
	 */
	public DataStreamReader(InputStream in) {
		super(in);
	}
}
