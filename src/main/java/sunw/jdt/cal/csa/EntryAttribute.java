/*
 * An attribute name with a value, bound to a slot index when the name is known; that index fixes
 * which value type it accepts. Name-only attributes look their index up lazily when a value is
 * first checked, and unknown names accept any value type. fromCmsAttrs converts server attributes
 * one to one, leaving a null wherever the input is null.
 */
package sunw.jdt.cal.csa;

import sunw.jdt.cal.cmsd5.cms_attribute;

/**
 * Class holding a name and a value representing an Entry attribute.
 * The values of an entry attribute are of type AttributeValue
 */
public class EntryAttribute extends Attribute {
	int mindex;

	public EntryAttribute(String name) {
		super(name);
		mindex = -1;
	}

	public EntryAttribute(String name, AttributeValue value) 
			throws CalendarException {
		super(name);
		mindex = -1;
		if (value != null)
			checkType(value.getType());
		mvalue = value;
	}

	public EntryAttribute(int nameIndex, AttributeValue value) 
			throws CalendarException {
		super(EntryAttributeNames.getName(nameIndex));
		// An index with no registered name is rejected with error 22.
		if (mname == null)
			throw new CalendarException(22, "the name index is not valid");
		mindex = nameIndex;
		if (value != null)
			checkType(value.getType());
		mvalue = value;
	}

	/**
	 * Clone this EntryAttribute object.
	 */
	public Object clone() {
		// Returns null if the constructor throws; a name with no index is cloned by name.
		EntryAttribute v = null;
		try {
			AttributeValue value = (mvalue == null) ? null : (AttributeValue)mvalue.clone();
			v = (mindex < 0) ? new EntryAttribute(mname, value) :
				new EntryAttribute(mindex, value);
		} catch (Exception e) {
		}
		return v;
	}

	private void checkType(int atype) 
			throws CalendarException {
		// Name-only attributes resolve their index here; it stays negative for unknown names,
		// which skips the type check.
		if (mindex < 0)
			mindex = EntryAttributeNames.getIndex(mname);
		if (mindex >= 0) {
			if (EntryAttributeNames.getType(mindex) != atype)
				throw new CalendarException(4, "wrong attribute type");
		}
	}

	public AttributeValue setValue(AttributeValue value) 
	    throws CalendarException {
		if (value != null) {
			// Even for unknown names, a value of a different type than the current one is refused;
			// a null value is accepted and clears the attribute.
			if (mvalue != null && mvalue.getType() != value.getType()) {
				throw new CalendarException(4, "wrong attribute type");
			}
			checkType(value.getType());
		}
		AttributeValue old = mvalue;
		mvalue = value;
		return old;
	}

	protected int getIndex() {
		return mindex;
	}

	protected EntryAttribute(cms_attribute cms) {
		super(cms.name.name.val);
		mindex = EntryAttributeNames.getIndex(mname);
		// A failed conversion is printed and leaves the value null, so this constructor never
		// throws CalendarException.
		try {
			mvalue = Attribute.toAttributeValue(cms.value);
		} catch (CalendarException e) {
			System.out.print("EntryAttribute(cms_attribute cms): " + e.toString());
		}
	}

	public static EntryAttribute[] fromCmsAttrs(cms_attribute[] cmsAttrs) {
		if (cmsAttrs == null)
			return null;
		EntryAttribute[] attrs = new EntryAttribute[cmsAttrs.length];
		for (int i = 0; i < cmsAttrs.length; i++) {
			if (cmsAttrs[i] != null)
				attrs[i] = new EntryAttribute(cmsAttrs[i]);
		}
		return attrs;
	}
}
