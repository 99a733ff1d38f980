/*
 * Wraps an unsigned 32-bit integer as attribute value type 15 and converts it to and from a record
 * whose type tag is 4.
 */
package sunw.jdt.cal.csa;

import sunw.jdt.cal.cmsd5.attr_value_type;
import sunw.jdt.cal.cmsd5.cms_attribute_value;
import sunw.jdt.cal.cmsd5.uint32;

public class Uint32Value extends AttributeValue {

  	/**
  	 * A long holds every unsigned 32-bit value, from 0 to 4294967295, as a non-negative number.
  	 */
  	long	mvalue;

public Uint32Value(cms_attribute_value cms) throws CalendarException
{
	// A record with any other tag gets error 4 before its data is read.
	if (cms.type.value != 4)
		throw new CalendarException(4,
			"wrong type");
	mtype = 15;
	mvalue = cms.type__uint32_value.data;        
}

public Uint32Value(long value)
{
	mtype = 15;
	mvalue = value;
}

public long getLong()
{
	return mvalue;
}

public cms_attribute_value toCmsValue()
{
	cms_attribute_value cms = new cms_attribute_value();
	cms.type = new attr_value_type(4);
	cms.type__uint32_value = new uint32(mvalue);
	return cms;
}

public void print()
{
	System.out.println("Uint32:" + mvalue);
}

public Object clone()
{
	return new Uint32Value(mvalue);
}
	  
}
