/*
 * Keeps the name string in a Buffer; EntryAttributeNames holds the standard entry names.
 */
package sunw.jdt.cal.cmsd5;

import sunw.jdt.cal.rpc.Buffer;

/**
 * The name of an attribute on the wire.
 */
public class cms_attr_name {
	public Buffer name;

	public cms_attr_name(String name) {
		this.name = new Buffer(name);
	}
}
