/*
 * Pairs a name, wrapped on construction, with a value that Attribute.toCmsAttribute may leave
 * null.
 */
package sunw.jdt.cal.cmsd5;

public class cms_attribute {
	public cms_attr_name name;
	public cms_attribute_value value;

	public cms_attribute(String name, cms_attribute_value value) {
		this.name = new cms_attr_name(name);
		this.value = value;
	}
}
