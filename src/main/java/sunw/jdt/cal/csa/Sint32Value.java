/*
 * Wraps a signed 32-bit integer as attribute value type 14 and converts it to and from a record
 * whose type tag is 3.
 */
package sunw.jdt.cal.csa;

import sunw.jdt.cal.cmsd5.attr_value_type;
import sunw.jdt.cal.cmsd5.cms_attribute_value;
import sunw.jdt.cal.cmsd5.int32;

public class Sint32Value extends AttributeValue {

  	int mvalue;

public Sint32Value(cms_attribute_value cms) throws CalendarException
{
	// A record with any other tag gets error 4 before its data is read.
	if (cms.type.value != 3)
		throw new CalendarException(4,
			"wrong type");
	mtype = 14;
	mvalue = cms.type__sint32_value.data;        
}

public Sint32Value(int value)
{
	mtype = 14;
	mvalue = value;
}

public int getInt()
{
	return mvalue;
}

public cms_attribute_value toCmsValue()
{
	cms_attribute_value cms = new cms_attribute_value();
	cms.type = new attr_value_type(3);
	cms.type__sint32_value = new int32(mvalue);
	return cms;
}

public void print()
{
	System.out.println("Sint32:" + mvalue);
}

/**
 * The copy is a new object holding the same int.
 */
public Object clone()
{
	return new Sint32Value(mvalue);
}
	  
}
