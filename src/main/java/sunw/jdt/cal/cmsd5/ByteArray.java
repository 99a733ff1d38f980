/*
 * Wraps a byte array as given, for values that travel as raw bytes.
 */
package sunw.jdt.cal.cmsd5;

public class ByteArray {
	public byte[] val;

	public ByteArray(byte[] val) {
		this.val = val;
	}
}
