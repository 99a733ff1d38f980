/*
 * EntryTest shows Entry copying id and time into its mid and mtime.
 */
package sunw.jdt.cal.cmsd5;

/**
 * The key of an entry: its id and its time.
 */
public class cms_key {
	public int32 id;
	public int32 time;
}
