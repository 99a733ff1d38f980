/*
 * Checks both sides of ClientRegistry against a local CalendarServer: registering sends the union
 * of every handler's event bits and survives a change of server, and incoming events reach
 * handlers according to version and calendar.
 */
package sunw.jdt.cal.csa;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Vector;

import org.junit.jupiter.api.Test;

import calserver.CalendarServer;

class ClientRegistryTest {
	/**
	 * Records every event it gets, in order, so tests can check which arrived.
	 */
	static class Handler implements CsaEventHandler {
		Vector mevents = new Vector();

		public String getCalendar() {
			return "u@localhost";
		}

		public void handleEvent(CalEvent evt) {
			mevents.addElement(evt);
		}
	}

	@Test
	void registersWithTheServer() throws Exception {
		ClientRegistry reg = new ClientRegistry("u@localhost", 5);
		Handler h1 = new Handler(), h2 = new Handler(), h3 = new Handler();
		CalendarServer s = CalendarServer.start(new int[] {5, 4});
		try {
			reg.register(3, h1);
			assertEquals(3, s.mcals.get("u@localhost"));
			s.mcals.clear();
			// 1 is already within 3, so the union does not grow and no call is made.
			reg.register(1, h2);		// adds no bits: the server is not called
			assertTrue(s.mcals.isEmpty());
			// 4 is new: the union 3 | 4 = 7 goes out, and the server keeps 7 because a register
			// replaces its bits.
			reg.register(4, h2);
			assertEquals(7, s.mcals.get("u@localhost"));
		} finally {
			s.stop();
		}
		// With the server stopped the call fails with code 30; the registry keeps bits 7 and does
		// not add h3, so two handlers remain.
		assertEquals(30, assertThrows(CalendarException.class,
			() -> reg.register(8, h3)).getCode());
		assertEquals(7, reg.mevents);
		assertEquals(2, reg.mclients.size());

		s = CalendarServer.start(new int[] {4});
		try {
			// A fresh version 4 server holds nothing, and registerAgain resends the full 7.
			reg.registerAgain();
			assertEquals(7, s.mcals.get("u@localhost"));
			// With h2 still registered, removing h1 returns false and leaves the server at 7;
			// removing the last handler returns true and unregisters everything.
			assertFalse(reg.unregister(h1));
			assertEquals(7, s.mcals.get("u@localhost"));
			assertTrue(reg.unregister(h2));
			assertTrue(s.mcals.isEmpty());
		} finally {
			s.stop();
		}
	}

	@Test
	void passesEventsByVersionAndCalendar() {
		ClientRegistry v5 = new ClientRegistry("u@a.eng.x", 5);
		ClientRegistry v4 = new ClientRegistry("u@a.eng.x", 4);
		Handler h5 = new Handler(), h4 = new Handler();
		// Handlers go straight into mclients, so no server is needed.
		v5.mclients.put(h5, h5);
		v4.mclients.put(h4, h4);
		CalEvent[] events = {
			new CalEvent(null, "a"),
			new CalEvent("u@b.eng.x.y", "b.eng.x.y"),
			new CalEvent("u@b", "b"),
			new CalEvent("v@a.eng.x", "a.eng.x"),
			new CalEvent("u@b.eng", "b.eng"),
			new CalEvent("u@b.mfg.x", "b.mfg.x")};
		for (int i = 0; i < events.length; i++) {
			v5.handleEvent(events[i]);
			v4.handleEvent(events[i]);
		}
		// At version 5 only the u@ events on hosts b.eng.x.y and b pass; the null-calendar event,
		// the other user and hosts b.eng and b.mfg.x are dropped. At version 4 only the
		// null-calendar event passes.
		assertEquals(2, h5.mevents.size());
		assertSame(events[1], h5.mevents.elementAt(0));
		assertSame(events[2], h5.mevents.elementAt(1));
		assertEquals(1, h4.mevents.size());
		assertSame(events[0], h4.mevents.elementAt(0));

		ClientRegistry plain = new ClientRegistry("u@a", 5);
		assertFalse(plain.notForMe(new CalEvent("u@b", "b")));
		assertTrue(plain.notForMe(new CalEvent("u@b.eng", "b.eng")));
	}
}
