/*
 * Pairs a name with a value and converts both ways: toCmsAttribute builds the outgoing wire
 * attribute, and toAttributeValue picks a value class from an incoming wire tag.
 */
package sunw.jdt.cal.csa;

import sunw.jdt.cal.cmsd5.cms_attribute;
import sunw.jdt.cal.cmsd5.cms_attribute_value;

/**
 * A named attribute and its value.
 */
public class Attribute {
	String mname;
	AttributeValue mvalue;

	public Attribute(String name) {
		mname = name;
	}

	public AttributeValue getValue() {
		return mvalue;
	}

	/**
	 * A null value prints as the word null after the name, so the value is never dereferenced.
	 */
	public void print() {
		System.out.print(mname + ": ");
		if (mvalue == null)
			System.out.println("null");
		else
			mvalue.print();
	}

	// a null value goes out as a null cms value
	cms_attribute toCmsAttribute() {
		return new cms_attribute(mname,
			(mvalue == null) ? null : mvalue.toCmsValue());
	}

	static AttributeValue toAttributeValue(cms_attribute_value cms)
			throws CalendarException {
		// cms and its type must not be null. For example, tag 5 gives a StringValue built from
		// cms, while a tag such as 9 throws code 4.
		switch (cms.type.value) {
			case 3:		// sint32
				return new Sint32Value(cms);
			case 4:		// uint32
				return new Uint32Value(cms);
			case 5:		// string
				return new StringValue(cms);
			case 6:		// calendar user
				return new UserValue(cms);
			case 7:		// date time
				return new DateTimeValue(cms);
			case 12:	// date time list
				return new DateTimeListValue(cms);
			default:
				throw new CalendarException(4, "wrong type");
		}
	}
}
