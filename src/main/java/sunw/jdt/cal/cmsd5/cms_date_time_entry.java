/*
 * Both fields start null; the list ends at the item whose next is null.
 */
package sunw.jdt.cal.cmsd5;

import sunw.jdt.cal.rpc.Buffer;

/**
 * One item of a date-time list on the wire, linked to the next.
 */
public class cms_date_time_entry {
	public Buffer date_time;
	public cms_date_time_entry next;
}
