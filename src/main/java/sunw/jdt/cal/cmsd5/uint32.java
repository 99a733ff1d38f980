/*
 * AttributeValueTest round-trips 4294967295, the largest unsigned value, through this long.
 */
package sunw.jdt.cal.cmsd5;

/**
 * An unsigned 32-bit value, held in a long.
 */
public class uint32 {
	public long data;

	public uint32(long data) {
		this.data = data;
	}
}
