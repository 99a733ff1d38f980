/*
 * Any int fits here; Attribute.toAttributeValue refuses tags other than the six listed, with code
 * 4.
 */
package sunw.jdt.cal.cmsd5;

/**
 * The wire tag of an attribute value: 3 sint32, 4 uint32, 5 string, 6 calendar user,
 * 7 date-time, 12 date-time list.
 */
public class attr_value_type {
	public int value;

	public attr_value_type(int value) {
		this.value = value;
	}
}
