/*
 * ClientRegistryTest shows a registry calling handleEvent for each event it passes on.
 */
package sunw.jdt.cal.csa;

/**
 * Implemented by the library's caller to receive the events of a calendar.
 */
public interface CsaEventHandler {
	public String getCalendar();

	public void handleEvent(CalEvent evt);
}
