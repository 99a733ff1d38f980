/*
 * Holds a calendar user name as attribute value type 17 and converts it to and from a record
 * tagged 6, whose data is kept in a Buffer.
 */
package sunw.jdt.cal.csa;

import sunw.jdt.cal.cmsd5.attr_value_type;
import sunw.jdt.cal.cmsd5.cms_attribute_value;
import sunw.jdt.cal.rpc.Buffer;

public class UserValue extends AttributeValue {

  	String mvalue;

public UserValue(cms_attribute_value cms) throws CalendarException
{
	// A record with any other tag gets error 4 before its data is read.
	if (cms.type.value != 6)
		throw new CalendarException(4,
			"wrong type");
	mtype = 17;
	mvalue = cms.type__calendar_user_value.val;        
}

public UserValue(String value)
{
	mtype = 17;
	mvalue = value;
}

public String getString()
{
	return mvalue;
}

public cms_attribute_value toCmsValue()
{
	cms_attribute_value cms = new cms_attribute_value();
	cms.type = new attr_value_type(6);
	cms.type__calendar_user_value = new Buffer(mvalue);
	return cms;
}

public void print()
{
	System.out.println("User:" + mvalue);
}

/**
 * The copy is a new object holding the same String reference.
 */
public Object clone()
{
	return new UserValue(mvalue);
}
	  
}
