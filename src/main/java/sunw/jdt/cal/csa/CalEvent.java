/*
 * An immutable pair of strings; ClientRegistryTest shows a version 4 registry passing only events
 * whose calendar is null.
 */
package sunw.jdt.cal.csa;

/**
 * An event from a calendar server: the calendar it is for, null when the server names none, and
 * the host it came from.
 */
public class CalEvent {
	String mcal;
	String mhost;

	public CalEvent(String cal, String host) {
		mcal = cal;
		mhost = host;
	}

	public String getCalendar() {
		return mcal;
	}

	public String getHost() {
		return mhost;
	}
}
