package sunw.jdt.cal.csa;

import java.util.Date;
import java.util.Vector;

import sunw.jdt.cal.cmsd5.attr_value_type;
import sunw.jdt.cal.cmsd5.cms_attribute_value;
import sunw.jdt.cal.cmsd5.cms_date_time_entry;
import sunw.jdt.cal.rpc.Buffer;
import sunw.jdt.cal.util.Debug;

/**
 * A value representing date time list attribute.
 */
public class DateTimeListValue extends AttributeValue {
	DateTimeValue[] mvalue;

	/**
	 * Create a DateTimeListValue from a cms_attribute_value structure
	 */
	public DateTimeListValue(cms_attribute_value cms)
		throws CalendarException {
		// 12: date time list value type
		if (cms.type.value != 12)
			throw new CalendarException(4,
					"wrong type");
		mtype = 23;
		Vector v = new Vector();
		for (cms_date_time_entry entry = cms.type__date_time_list_value;
				entry != null;
				entry = entry.next) {
			DateTimeValue item = new DateTimeValue(entry.date_time.val);
			v.addElement(item);
		}

		// An empty list is stored as null, so every getter returns null rather than an empty
		// result.
		if (v.size() > 0) {
			mvalue = new DateTimeValue[v.size()];
			v.copyInto(mvalue);
		} else {
			mvalue = null;
		}
	}

	/**
	 * Create a DateTimeListValue out of an array of DateTimeValue.
	 */
	public DateTimeListValue(DateTimeValue[] dateTimeArray) {
		mtype = 23;
		// A null or empty array leaves mvalue null. Only the references are copied, so the
		// DateTimeValue elements are shared with the caller.
		int len = (dateTimeArray == null) ? 0 : dateTimeArray.length;
		if (len > 0) {
			mvalue = new DateTimeValue[len];
			System.arraycopy(dateTimeArray, 0, mvalue, 0, len);
		}
	}

	/**
	 * Get an array of <code>java.util.Date</code> represented by
	 * the DateTimeListValue.
	 */
	public Date[] getDateList() {
		Date[] dates = null;
		if (mvalue != null) {
			// An element may be null if its ISO string fails to parse.
			dates = new Date[mvalue.length];
			for (int i = 0; i < mvalue.length; i++) {
				dates[i] = mvalue[i].getDate();
			}
			return dates;
		} else {
			return dates;
		}
	}
	
	/**
	 * Get a <code>Vector</code> of <code>java.util.Date</code>
	 * represented by this DateTimeListValue.
	 */
	public Vector getDateVector() {
		Vector dates = null;
		if (mvalue != null) {
			dates = new Vector(mvalue.length);
			for (int i = 0; i < mvalue.length; i++) {
				dates.addElement(mvalue[i].getDate());
			}
			return dates;
		} else {
			return dates;
		}
	}

	/**
	 * Get a <code>DateTimeValue</code> array 
	 */
	public DateTimeValue[] getDateTimeEntries() {
		// Returns the internal array; changing it changes this value.
		return mvalue;
	}

	/**
	 * Get a cms_attribute_value from this DateTimeListValue 
	 * for passing to C lib APIs.
	 */
	public cms_attribute_value toCmsValue() {
		cms_attribute_value cms = new cms_attribute_value();
		cms.type = new attr_value_type(12);
		if (mvalue != null) {
			cms_date_time_entry prev = null;
			cms_date_time_entry entry = null;
			// Each entry is prepended, walking the array from its end, so the linked list keeps
			// the array's order.
			for (int i = mvalue.length - 1; i >= 0; i--) {
				entry = new cms_date_time_entry();
				entry.date_time = new Buffer(mvalue[i].getIso8601());
				entry.next = prev;
				prev = entry;
			}
			cms.type__date_time_list_value = entry;
			return cms;
		} else {
			cms.type__date_time_list_value = null;
			return cms;
		}
	}

	/**
	 * Print values of this DateTimeListValue.
	 */
	public void print() {
		System.out.print("DateTimeList: ");
		if (mvalue != null) {
			for (int i = 0; i < mvalue.length; i++) {
				System.out.print("\n" + mvalue[i].getIso8601());
			}
			System.out.println(" ");
		} else {
			System.out.println("null");
		}
	}

	/**
	 * Clone this DateTimeListValue, potentially expensive.
	 */
	public Object clone() {
		try {
			// The clone shares its DateTimeValue elements with this value.
			return new DateTimeListValue(mvalue);
		} catch (Exception e) {
			Debug.dumpException(e);
			return null;
		}
	}
}
