/*
 * Each call opens its own Connection to the calendar's host without credentials, sends one
 * register or unregister to whichever version connected, and closes it; any IOException becomes
 * code 30.
 */
package sunw.jdt.cal.csa;

import java.io.IOException;

import sunw.jdt.cal.cmsd5.Service;

/**
 * Registers and unregisters a calendar's event bits with the calendar service of its host.
 */
class ProxyClient {
	static void registerWithServer(String cal, int events)
			throws CalendarException {
		callServer(cal, events, true);
	}

	static void unregisterWithServer(String cal, int events)
			throws CalendarException {
		callServer(cal, events, false);
	}

	static void callServer(String cal, int events, boolean register)
			throws CalendarException {
		// The host is the text after the first @; with no @, indexOf gives -1 and the whole name
		// is taken as the host.
		String host = cal.substring(cal.indexOf("@") + 1);
		try {
			Connection c = new Connection(host);
			c.connect(null);
			try {
				// cmsd4.Service extends this Service, so either version answers the same calls.
				Service svc = (c.svc5 != null) ? c.svc5 : c.svc4;
				if (register)
					svc.register(cal, events);
				else
					svc.unregister(cal, events);
			} finally {
				c.close();
			}
		} catch (IOException e) {
			// 30: calendar service not available
			throw new CalendarException(30, e.getMessage());
		}
	}
}
