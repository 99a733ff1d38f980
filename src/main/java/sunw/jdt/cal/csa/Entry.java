/*
 * Holds an entry's attributes in a fixed array indexed by attribute-name index, with a per-slot
 * changed flag, and turns them into cms_attribute arrays for insert or update under protocol v3 or
 * v4 and later. Before converting, v4 builds a recurrence rule string in slot 17 from the repeat
 * slots 29–33, and v3 scales the repeat count in slot 30, saving the original in mrt and restoring
 * it afterwards. The server-backed constructor also picks a charset from slot 35 or the calendar
 * locale and sets slot 25's string encoding.
 */
package sunw.jdt.cal.csa;

import java.util.Date;
import java.util.Vector;

import sunw.jdt.cal.cmsd5.cms_attribute;
import sunw.jdt.cal.cmsd5.cms_entry;
import sunw.jdt.cal.util.Debug;

/** Class representing an entry on a calendar interface.
 *
 */
public class Entry {
	public Entry() {
	}

	/**
	 * One slot per attribute-name index; a null slot means the attribute is absent.
	 */
	EntryAttribute[] mattrs = new EntryAttribute[37];

	/**
	 * Allocated on the first setChanged with the same length as mattrs, so null means nothing has
	 * been marked since construction.
	 */
	boolean[] changed;
	int mid;
	int mtime;		// entry key

	/**
	 * Set by fixV3RepeatTimes when it overwrites slot 30 and cleared by unfixV3RepeatTimes once
	 * the value is put back.
	 */
	Uint32Value mrt; // to hold original repeat times value

	String charset;

	Calendar mcal;
	/**
	 * Attributes are stored through setAttribute with update false, so values loaded from the
	 * server are not marked changed. The charset comes from slot 35 when present, otherwise from
	 * the calendar's locale, and any encoding found for it is applied to slot 25's string value.
	 */
	Entry(Calendar cal, cms_entry e) {
		this(EntryAttribute.fromCmsAttrs(e.attrs));
		mid = e.key.id.data;
		mtime = e.key.time.data;
		mcal = cal;
		// figure out charset if any
		if (mattrs[35] != null)
			charset = ((StringValue)mattrs[35].getValue()).getString();
		else
			charset = mcal.mcalLocale;

		// set encoding for translation
		String encoding = null;
		if (charset != null)
			encoding = LocaleXlateTable.getEncoding(charset, true);
		if (encoding != null)
			((StringValue)mattrs[25].getValue()).setEncoding(encoding);
	}

	Entry(EntryAttribute[] attrs) {
		this();
		if (attrs == null)
			return;
		// A later attribute with the same index replaces an earlier one; one whose name has no
		// index is not stored.
		for (int i = 0; i < attrs.length; i++) {
			setAttribute(attrs[i], false);
		}
	}

	/**
	 * Clone this Entry object.
	 */
	public Entry(Entry e) {
		this();
		// Each present attribute is cloned; id, key time, calendar, charset and change flags are
		// not copied, so the copy starts with nothing marked changed.
		for (int i = 0; i < e.mattrs.length; i++) {
			if (e.mattrs[i] != null)
		   		mattrs[i] = (EntryAttribute)e.mattrs[i].clone();
		}
	}

	protected String getCharset() {
		return charset;
	}

	protected void setCharset(String charset) {
		this.charset = charset;
	}

	/** Get attribute object with given name representing the entry.
	  */
	public EntryAttribute getAttribute(String name) { 
		int index;
		// getIndex gives a negative value for an unknown name, which lands in the message below.
		if ((index = EntryAttributeNames.getIndex(name)) >= 0)
			return mattrs[index];
		System.out.println("can't get index for " + name);
		return null;
	}

	/** Get attribute object with given name index representing the entry.
	  */
	public EntryAttribute getAttribute(int nameIndex) {
		if (nameIndex >= 0 && nameIndex < mattrs.length)
			return mattrs[nameIndex];
		System.out.println("can't get attribute for index " + nameIndex);
		return null;
	}

	/** Get attribute value with given name representing the attribute.
	  */
	public AttributeValue getAttributeValue(String name) {
		EntryAttribute e;
		if ((e = getAttribute(name)) != null) {
			return e.getValue();
		}
		return null;
	}

	/** Get attribute value with given name representing the attribute.
	  */
	public AttributeValue getAttributeValue(int nameIndex) {
		EntryAttribute e;
		if ((e = getAttribute(nameIndex)) != null) {
			return e.getValue();
		}
		return null;
	}

	// with update = true the attribute is marked as changed
	EntryAttribute setAttribute(EntryAttribute attr, boolean update) {
		// Returns the previous attribute, or null both when the slot was empty and when the name
		// has no index (nothing is stored then).
		int index = attr.getIndex();
		if (index >= 0) {
			if (update) {
				setChanged(index);
			}
			EntryAttribute old = mattrs[index];
			mattrs[index] = attr;
			return old;
		}
		return null;
	}

	/** Set attribute object.
	  * Side effect: the attribute is marked as changed.
	  */
	public EntryAttribute setAttribute(EntryAttribute attr) {
		return setAttribute(attr, true);
	}

	/** Set attribute value of the named attribute.
	  * If named attribute does not exist, it will be created.
	  */
	public AttributeValue setAttributeValue(int nameIndex, AttributeValue value) 
			throws CalendarException {
		AttributeValue old = null;
		// An out-of-range index stores nothing and returns null; an empty slot gets a new
		// attribute, whose constructor type-checks the value; otherwise setValue checks it and
		// returns the old value.
		if (nameIndex >= 0 && nameIndex < mattrs.length) {
			setChanged(nameIndex);
			if (mattrs[nameIndex] == null)
				mattrs[nameIndex] = new EntryAttribute(nameIndex, value);
			else
				old = mattrs[nameIndex].setValue(value);
		}
		return old;
	}

	/** Print out all attributes and values representing the
	  * entry.
	  */
	public void print() {
		System.out.println("Entry information:");
		for (int i = 0; i < mattrs.length; i++) {
			if (mattrs[i] != null) {
				System.out.println("index " + i + ":");
				mattrs[i].print();
			}
		}
	}

	/**
	 * Returns null when nothing was marked or no marked slot is sendable. The order matters: fix
	 * the repeat slots, collect, then restore slot 30, so the entry keeps its unscaled count.
	 */
	synchronized cms_attribute[] getCmsAttrsForUpdate(int v, Scope scope) 
	    throws CalendarException {
		if (changed == null)
			return null;
		if (v >= 4)
			fixAttrsForV4();
		else
			fixAttrsForV3();

		Vector va = new Vector(10);

		for (int i = 0; i < mattrs.length; i++) {
			boolean update;

			// The per-version tables decide which marked slots the server accepts on update.
			if (v >= 4) {
				update = EntryAttributeNames.v4update[i];
			} else {
				update = EntryAttributeNames.v3update[i];
			}

			if (changed[i] && update) {
				va.addElement(mattrs[i].toCmsAttribute());
			}
		}

		// v3 also needs start time and, when present, end time; when scope value 1 is used with
		// repeat slots 29–32 untouched, an explicit repeat type 0 is added.
		if (v < 4) {
			// v3 always gets the start time
			va.addElement(mattrs[22].toCmsAttribute());
			// we'll send endtime only if it's not null
			if (mattrs[7] != null) {
				va.addElement(mattrs[7].toCmsAttribute());
			}

			if (scope.mvalue == 1 &&
			    !changed[29] &&
			    !changed[30] &&
			    !changed[31] &&
			    !changed[32]) {
				// repeat settings untouched while modifying
				// only this instance: send repeat type 0 (no repeat)
				va.addElement(new EntryAttribute(29, 
					new Sint32Value(0)).toCmsAttribute());
			}
		}

		unfixV3RepeatTimes();
		int size = va.size();
		if (size > 0) {
			cms_attribute[] cms = new cms_attribute[size];
			va.copyInto(cms);
			return cms;
		} else {
			if (Debug.on)
				System.out.println("no attrs changed");
			return null;
		}
	}

	void fixAttrsForV4() 
			throws CalendarException {
		// Any repeat change rebuilds the rule; slot 17 is marked only when it now exists, which
		// holds whenever the repeat type is non-zero.
		if (changed[29] ||
		    changed[30] ||
		    changed[31] ||
		    changed[32]) {
			setRecurrenceRule();
			if (mattrs[17] != null)
				setChanged(17);
		}
	}

	void fixAttrsForV3() 
			throws CalendarException {
		// A changed start time also sends the end time.
		if (changed[22]) {
			changed[7] = true;
		}

		if (changed[30] ||
		    changed[31]) {
		    fixV3RepeatTimes();
		}
	}

	void fixV3RepeatTimes() 
			throws CalendarException {
		if (mattrs[30] == null)
			return;
		Uint32Value rt = (Uint32Value)
			(mattrs[30].getValue());
		// Examples: forever sends 999999999; type 8 with interval 2 and times 5 sends 10; other
		// types send slot 30 as is and leave mrt null, so nothing is restored.
		if (rt.getLong() == Repeat.FOREVER) {
			// repeat forever
			mrt = rt;
			mattrs[30].setValue(
				new Uint32Value(999999999L));
		} else {
			int type = ((Sint32Value)(mattrs[29].getValue())).getInt();
			// only the "every n" repeat types scale by the interval
			if (type != 7 && 
			    type != 8 &&
			    type != 9) {
				mrt = null;
			} else {
				mrt = rt;
				int f = (int)((Uint32Value)(mattrs[31].getValue())).getLong();
				int t = (int)rt.getLong();
				mattrs[30].setValue(new Uint32Value(f*t));
			}
		}
	}

	void unfixV3RepeatTimes() 
			throws CalendarException {
		if (mrt != null) {
			mattrs[30].setValue(mrt);
			mrt = null;
		}
	}

	/**
	 * Sends every present slot flagged in the version's insert table, with the same fix and
	 * restore of the repeat slots around the loop.
	 */
	cms_attribute[] getCmsAttrsForInsert(int v) 
	    throws CalendarException {
		if (v >= 4) {
			setRecurrenceRule();
		} else {
			fixV3RepeatTimes();
		}
		Vector va = new Vector(10);

		for (int i = 0; i < mattrs.length; i++) {
			boolean insert;

			if (v >= 4) {
				insert = EntryAttributeNames.v4new[i];
			} else {
				insert = EntryAttributeNames.v3new[i];
			}

			if (insert && mattrs[i] != null) {
				va.addElement(mattrs[i].toCmsAttribute());
			}
		}
		unfixV3RepeatTimes();
		int size = va.size();
		if (size > 0) {
			cms_attribute[] cms = new cms_attribute[size];
			va.copyInto(cms);
			return cms;
		} else {
			if (Debug.on)
				System.out.println("getCmsAttrsForInsert: no attrs");
			return null;
		}
	}

	private void setRecurrenceRule() 
			throws CalendarException {
		// Example: type 8, interval 2, times 10 and a non-zero end date give "W2 #10 " plus the
		// ISO end date; type 4 with slot 32 at -1 and a Tuesday start gives "MP1 1- TU #n". Type 0
		// clears the rule value, an end date of time 0 is left out, and an unknown type throws
		// error 23.
		int type = ((Sint32Value)(mattrs[29].getValue())).getInt();
		if (type == 0) {
			if (mattrs[17] != null) {
				mattrs[17].setValue(null);
			}
			return;
		}
		int times = (int) ((Uint32Value)(mattrs[30].getValue())).getLong();
		StringBuffer sb = new StringBuffer(20);
		switch (type) {
			case 1: 
				sb.append("D1");
				break;
			case 2: 
				sb.append("W1");
				break;
			case 3:
				sb.append("W2");
				break;
			case 4: 
				java.util.Calendar cal = java.util.Calendar.getInstance();
				Date sdate = ((DateTimeValue)(mattrs[22].getValue())).getDate();
				cal.setTime(sdate);
				sb.append("MP1");
				// if we're on last weekday of the month
				if (mattrs[32] != null &&
				    ((Sint32Value)(mattrs[32].getValue())).getInt() == -1) {
					sb.append(" 1- " + getWeekDay(cal));
				}
				break;
			case 5: 
				sb.append("MD1");
				break;
			case 6: 
				sb.append("YM1");
				break;
			case 7:
				sb.append("D");
				break;
			case 8:
				sb.append("W");
				break;
			case 9: 
				sb.append("MD");
				break;
			case 10:
				sb.append("W1 MO TU WE TH FR");
				break;
			case 11:
				sb.append("W1 MO WE FR");
				break;
			case 12: 
				sb.append("W1 TU TH");
				break;
			default:
				throw new CalendarException(23, "repeat type not support");
		}
		if (type == 7 ||
		    type == 8 ||
		    type == 9) {
			sb.append(((Uint32Value)(mattrs[31].getValue())).getLong());
		}
		sb.append(" #");
		sb.append(times);
		EntryAttribute endAttr = mattrs[33];
		if (endAttr != null) {
			Date enddate = ((DateTimeValue)(endAttr.getValue())).getDate();
			if (enddate.getTime() != 0) {
				sb.append(" ");
				sb.append(Iso8601.toIsoDate(enddate));
			}
		}
		if (Debug.on) {
			System.out.println(sb.toString());
		}
		mattrs[17] = new EntryAttribute(17, new StringValue(sb.toString()));
	}

	private String getWeekDay(java.util.Calendar cal) {
		switch (cal.get(java.util.Calendar.DAY_OF_WEEK)) {
		    case java.util.Calendar.SUNDAY:
			return "SU";
		    case java.util.Calendar.MONDAY:
			return "MO";
		    case java.util.Calendar.TUESDAY:
			return "TU";
		    case java.util.Calendar.WEDNESDAY:
			return "WE";
		    case java.util.Calendar.THURSDAY:
			return "TH";
		    case java.util.Calendar.FRIDAY:
			return "FR";
		    case java.util.Calendar.SATURDAY:
			return "SA";
		    default:
			return null;
		}
	}

	/**
	 * Uses the same entry lock as getCmsAttrsForUpdate, so the flag array is allocated once and
	 * not read while half-built.
	 */
	synchronized void setChanged(int index) {
		if (changed == null)
			changed = new boolean[mattrs.length];

		changed[index] = true;
		if (Debug.on) {
			System.out.println("Entry.setChanged() called for index " + index);
		}
	}
}
