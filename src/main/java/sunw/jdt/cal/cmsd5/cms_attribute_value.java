/*
 * A tagged union as plain fields: Attribute.toAttributeValue switches on type.value, and EntryTest
 * carries string text as bytes in type__bytearray_value.
 */
package sunw.jdt.cal.cmsd5;

import sunw.jdt.cal.rpc.Buffer;

/**
 * An attribute value on the wire; only the field that the tag in type names is set.
 */
public class cms_attribute_value {
	public attr_value_type type;
	public int32 type__sint32_value;
	public uint32 type__uint32_value;
	public ByteArray type__bytearray_value;
	public Buffer type__calendar_user_value;
	public Buffer type__date_time_value;
	public cms_date_time_entry type__date_time_list_value;
}
