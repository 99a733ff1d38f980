/*
 * A mutable box for one signed 32-bit wire value, negatives included.
 */
package sunw.jdt.cal.cmsd5;

public class int32 {
	public int data;

	public int32(int data) {
		this.data = data;
	}
}
