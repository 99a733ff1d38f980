/*
 * Each subclass turns itself into a wire value, and Attribute.toAttributeValue must turn that back
 * into the same subclass with the same getType, as AttributeValueTest checks.
 */
package sunw.jdt.cal.csa;

import sunw.jdt.cal.cmsd5.cms_attribute_value;

/**
 * Base of the attribute value classes; mtype is the local type code of EntryAttributeNames.
 */
public abstract class AttributeValue {
	int mtype;

	public int getType() {
		return mtype;
	}

	public abstract cms_attribute_value toCmsValue();

	public abstract void print();

	public abstract Object clone();
}
