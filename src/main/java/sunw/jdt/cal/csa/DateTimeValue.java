package sunw.jdt.cal.csa;

import java.util.Date;
import java.util.TimeZone;

import sunw.jdt.cal.cmsd5.attr_value_type;
import sunw.jdt.cal.cmsd5.cms_attribute_value;
import sunw.jdt.cal.rpc.Buffer;
import sunw.jdt.cal.util.Debug;

/**
 * A class representing date time attribute.
 */
public class DateTimeValue extends AttributeValue {
	String misoString;
	Date mdate;

	void fromDate(Date value, TimeZone tz) {
		// The Date is copied so that later changes to the caller's Date do not reach mdate.
		mdate = new Date(value.getTime());
		misoString = Iso8601.toIsoDate(value, tz);
	}

	void fromString(String value) 
			throws CalendarException {
		// The string is not validated here; a bad string surfaces only when getDate returns null.
		misoString = value; 
		// mdate will be created lazily
	}
				
	/**
	 * Create a DateTimeValue with a <code>Date</code> object.
	 */
	public DateTimeValue(Date value, TimeZone tz) {
		mtype = 18;
		fromDate(value, tz);
	}

	/**
	 * Create a DateTimeValue with a <code>Date</code> object
	 * with <code>TimeZone.getDefault()</code> as the time zone.
	 */
	public DateTimeValue(Date value) {
		this(value, TimeZone.getDefault());
	}

	/**
	 * Create a DateTimeValue out of a <code>String</code>
	 */
	public DateTimeValue(String value)
			throws CalendarException {
		mtype = 18;
		fromString(value);
	}

	public DateTimeValue(cms_attribute_value cms) 
		throws CalendarException {
		// 7: date time value type
		if (cms.type.value != 7)
			throw new CalendarException(4,
					"wrong type");
		mtype = 18;
		fromString(cms.type__date_time_value.val);
	}

	/**
	 * Get a <code>java.util.Date</code> in the local vm time zone
	 * representing the value represented by this DataTimeValue.
	 */
	public Date getDate() {
		// The parsed date is cached. On a parse failure it returns null and tries again on the
		// next call.
		if (mdate == null) {
			try {
				mdate = Iso8601.toDate(misoString);
			} catch (Exception e) {
				Debug.dumpException(e);
				return null;
			}
		}
		// A copy is returned so callers cannot alter the cache.
		return new Date(mdate.getTime());
	}

	/**
	 * Get a cms_attribute_value from this DateTimeValue 
	 * for passing to C lib APIs.
	 * @return A cms_attribute_value representation.
	 */
	public cms_attribute_value toCmsValue() {
		cms_attribute_value cms = new cms_attribute_value();
		cms.type = new attr_value_type(7);
		cms.type__date_time_value = new Buffer(misoString);
		return cms;
	}

	/**
	 * Get an iso8601 representaion for this DateTimeValue.
	 */
	public String getIso8601() {
		return misoString;
	}

	/**
	 * Print the Date time value represented by this DateTimeValue.
	 */
	public void print() {
		// mdate stays null until getDate has run on a string-built value.
		System.out.println("Date(" + misoString + "): " + mdate);
	}

	/**
	 * Clone this DateTimeValue.
	 */
	public Object clone() {
		try {
			// Rebuilt from the string, so the clone starts without a cached date.
			return new DateTimeValue(misoString);
		} catch (Exception e) {
			Debug.dumpException(e);
			return null;
		}
	}
}
