/*
 * Keeps, for one calendar, the handlers that want its callbacks and the union of event bits
 * registered with the server through ProxyClient. register widens that union and contacts the
 * server only when new bits appear, while registerAgain repeats the registration with the current
 * union. unregister drops a handler and tells the server once none remain. handleEvent filters
 * each incoming event by protocol version and by notForMe before passing it to every registered
 * handler.
 */
package sunw.jdt.cal.csa;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import sunw.jdt.cal.util.Debug;

class ClientRegistry {
	String mcal;
	int mevents;
	Hashtable mclients;
	int mversion;

	ClientRegistry(String cal, int version) {
		mcal = cal;
		mversion = version;
		mclients = new Hashtable(1);
	}

	void register(int events, CsaEventHandler h) 
			throws CalendarException {
		// The server is called only when the OR adds bits not yet registered: with 0x3 registered,
		// events 0x2 gives 0x3 and no call, while events 0x4 gives 0x7 and a call. mevents changes
		// only after the call returns, so if it throws, both the mask and the handler set stay as
		// they were.
		int oldevents = mevents;
		int newevents = (oldevents | events);
		if (((newevents ^ oldevents)) != 0) {
			if (Debug.on) {
				System.out.println("register with proxy, event = " +
						newevents);
			}
			ProxyClient.registerWithServer(mcal, newevents);
			mevents = newevents;
		}
		// The handler is both key and value, so registering the same handler twice keeps a single
		// entry.
		mclients.put(h, h);
	}

	void registerAgain() {
		if (Debug.on) {
			System.out.println("registering cb again with " + 
					mcal + " for " +
					mevents);
		}
		try {
			ProxyClient.registerWithServer(mcal,
				mevents);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	boolean unregister(CsaEventHandler h) {
		CsaEventHandler rh = (CsaEventHandler)mclients.remove(h);
		if (rh == null) {
			if (Debug.on) {
				System.out.println("ClientRegistry.unregister: " +
					h.getCalendar() + " not in registry");
			}
		}
		// The server hears of it only when the last handler goes; because of the finally, true is
		// returned even if unregisterWithServer throws.
		if (mclients.isEmpty()) {
			if (Debug.on) {
				System.out.println("ClientRegistry.unregister: " +
					"all registers for " + 
					mcal + " are gone");
			}
			try {
				ProxyClient.unregisterWithServer(mcal, mevents);
			} catch (Exception e) {
				System.out.println(e);
			} finally {
				return true;
			}
		}
		return false;
	}

	void handleEvent(CalEvent evt) {
		String cal = evt.getCalendar();
		// Above version 4 an event with no calendar name is dropped; at version 4 or below any
		// named event is dropped; otherwise a named event must also pass notForMe.
		if ((cal == null && mversion > 4) ||
		    (cal != null && (mversion <= 4 || notForMe(evt)))) {
			return;
		}

		Enumeration elems = mclients.elements();
		while (elems.hasMoreElements()) {
			CsaEventHandler h;
			h = (CsaEventHandler)elems.nextElement();
			if (Debug.on)
				System.out.println("**** invoking handler: " +
					h.toString());
			h.handleEvent(evt);
		}
	}

	/**
	 * Returns true to reject. The user parts before '@' must match exactly. If this calendar's
	 * host has no dot, the event host must have none either; if only the event host lacks a dot,
	 * it is accepted. If both are dotted, each component after the first must match
	 * case-insensitively: "a.x.com" and "b.x.com" match, "a.x.com" and "b.y.com" do not, and extra
	 * trailing components on the event host are ignored.
	 */
	boolean notForMe(CalEvent evt) {
		String ecal;
		if ((ecal = evt.getCalendar()) == null) {
			return true;
		}
		int atIndex = mcal.indexOf("@");
		String mname = mcal.substring(0, atIndex);
		String mhost = mcal.substring(atIndex+1);
		atIndex = ecal.indexOf("@");
		String ename = ecal.substring(0, atIndex);

		if (!ename.equals(mname))
			return true;

		String ehost = evt.getHost();

		int mdotIndex = mhost.indexOf(".");
		int edotIndex = ehost.indexOf(".");
		if (mdotIndex == -1) {
			if (edotIndex == -1)
				return false;
			else
				return true;
		} else {
			if (edotIndex == -1)
				return false;
			else {
				// compare the domain parts of both host names,
				// ignoring the first (host) component
				StringTokenizer mst = new StringTokenizer(mhost, ".");
				StringTokenizer est = new StringTokenizer(ehost, ".");
				// get rid of the first token
				mst.nextToken();
				est.nextToken();
				while (mst.hasMoreTokens()) {
					if (est.hasMoreTokens()) {
						// if tokens aren't the same
						if (!est.nextToken().equalsIgnoreCase(
							mst.nextToken())) {
							return true;
						}
					} else {
						return true;
					}
				}
			}
		}
		return false;
	}
}
