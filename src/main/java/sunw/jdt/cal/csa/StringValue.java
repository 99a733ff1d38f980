/*
 * Holds text as attribute value type 16, exchanged as a record tagged 5 that carries bytes. A
 * value read from a record keeps its raw bytes and decodes them on the first getString, using the
 * charset given to setEncoding, or the platform default when none is set or decoding fails.
 * toCmsValue encodes the text again the same way on each call.
 */
package sunw.jdt.cal.csa;

import sunw.jdt.cal.cmsd5.ByteArray;
import sunw.jdt.cal.cmsd5.attr_value_type;
import sunw.jdt.cal.cmsd5.cms_attribute_value;

public class StringValue extends AttributeValue {

  	String	string;
	byte[] buf;
	String encoding;

/**
 * Leaves string null, which getString takes as the sign that buf still needs decoding.
 */
StringValue(cms_attribute_value cms) throws CalendarException
{
	if (cms.type.value != 5)
		throw new CalendarException(4,
			"wrong type");
	mtype = 16;
	buf = cms.type__bytearray_value.val;
}

public StringValue(String value)
{
	mtype = 16;
	string = value;
}

// decodes the raw bytes lazily, falling back to the default charset
public String getString()
{
	// The decoded text is cached, so setEncoding called after this no longer changes the returned
	// string, only how toCmsValue encodes it.
	if (string == null) {
		if (encoding == null)
			string = new String(buf);
		else
			try {
				string = new String(buf, encoding);
			} catch (Exception e) {
				string = new String(buf);
			}
	}
	return string;
}

public cms_attribute_value toCmsValue()
{
	String value = getString();
	// buf is overwritten with the new encoding on each call.
	if (encoding == null)
		buf = value.getBytes();
	else
		try {
			buf = value.getBytes(encoding);
		} catch (Exception e) {
			buf = value.getBytes();
		}
	cms_attribute_value cms = new cms_attribute_value();
	cms.type = new attr_value_type(5);
	cms.type__bytearray_value = new ByteArray(buf);
	return cms;
}

public void print()
{
	System.out.println("String:" + getString());
}

public void setEncoding(String encoding)
{
	this.encoding = encoding;
}

public Object clone()
{
	// The copy holds a reference to the same byte array as this object.
	StringValue v = new StringValue(string);
	v.buf = buf;
	v.encoding = encoding;
	return v;
}

}
