/*
 * Both fields start null; EntryTest builds one by hand and reads it into an Entry.
 */
package sunw.jdt.cal.cmsd5;

/**
 * An entry on the wire: its key and its attributes.
 */
public class cms_entry {
	public cms_key key;
	public cms_attribute[] attrs;
}
