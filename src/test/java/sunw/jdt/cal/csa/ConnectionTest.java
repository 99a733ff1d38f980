/*
 * Checks that Connection counts connects: each close undoes one connect, the service is released
 * only at zero, cleanup releases it at once, and a failed connect changes nothing.
 */
package sunw.jdt.cal.csa;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;

import org.junit.jupiter.api.Test;

import calserver.CalendarServer;

class ConnectionTest {
	@Test
	void connectsAtVersion5Or4AndClosesAtZero() throws Exception {
		CalendarServer s = CalendarServer.start(new int[] {5, 4});
		Connection c = new Connection("localhost");
		try {
			c.connect(new AuthUser("localhost", 1000, 1000));
			// A second connect reuses the open service, and with both versions offered, svc5 is
			// the one chosen.
			c.connect(null);
			assertNotNull(c.svc5);
			assertNull(c.svc4);
			c.close();
			assertNotNull(c.svc5);
			c.close();
			assertNull(c.svc5);
		} finally {
			s.stop();
		}

		s = CalendarServer.start(new int[] {4});
		try {
			c.connect(null);
			c.connect(null);
			assertNull(c.svc5);
			assertNotNull(c.svc4);
			// cleanup drops the service without waiting for the count to reach zero.
			c.cleanup();
			assertNull(c.svc4);
			c.connect(null);
			c.connect(null);
			c.close();
			assertNotNull(c.svc4);
			c.close();
		} finally {
			s.stop();
		}

		// Both servers are stopped, so connect must fail and leave the count and both services as
		// they were.
		int active = c.active;
		assertThrows(IOException.class, () -> c.connect(null));
		assertEquals(active, c.active);
		assertNull(c.svc5);
		assertNull(c.svc4);
	}
}
