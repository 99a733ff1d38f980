/*
 * Keeps the string as given in a public, mutable field.
 */
package sunw.jdt.cal.rpc;

/**
 * Holds an XDR string of a wire structure.
 */
public class Buffer {
	public String val;

	public Buffer(String val) {
		this.val = val;
	}
}
