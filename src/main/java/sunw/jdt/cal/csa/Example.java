/*
 * Runs the library end to end against a live calendar service: it connects as the local Unix user,
 * learns the version from which service the Connection opened, and then drives a ClientRegistry by
 * hand with two events. It then builds a repeating entry, prints the attributes that an insert
 * would send at that version, and closes the connection.
 */
package sunw.jdt.cal.csa;

import java.net.InetAddress;
import java.util.Date;

import com.sun.security.auth.module.UnixSystem;

/**
 * Example: java sunw.jdt.cal.csa.Example host user
 * Connects to the host's calendar service, registers for the events of user@host, and shows what
 * a repeating entry sends to the server.
 */
public class Example {
	public static void main(String[] args)
			throws Exception {
		String host = args[0];
		String cal = args[1] + "@" + host;

		// 1. connect as the user running this
		UnixSystem me = new UnixSystem();
		Connection c = new Connection(host);
		// UnixSystem gives uid and gid as long; they are narrowed to int for AUTH_UNIX.
		c.connect(new AuthUser(InetAddress.getLocalHost().getHostName(),
			(int)me.getUid(), (int)me.getGid()));
		// Exactly one of svc5 and svc4 is set after connect, as ConnectionTest shows, so a null
		// svc5 means version 4.
		int version = (c.svc5 != null) ? 5 : 4;
		System.out.println("connected to " + host + " at version " + version);

		// 2. register a handler, hand it the server's events, unregister
		ClientRegistry reg = new ClientRegistry(cal, version);
		CsaEventHandler h = new CsaEventHandler() {
			public String getCalendar() {
				return cal;
			}

			public void handleEvent(CalEvent evt) {
				System.out.println("event for " + evt.getCalendar() +
					" from " + evt.getHost());
			}
		};
		// Registering sends the bits to the server and throws code 30 when it cannot be reached,
		// as ClientRegistryTest shows.
		reg.register(1, h);
		// a version 4 server names no calendar
		reg.handleEvent(new CalEvent((version > 4) ? cal : null, host));
		// Names another user's calendar; ClientRegistryTest shows such events dropped at both
		// versions.
		reg.handleEvent(new CalEvent("other@" + host, host));
		// ClientRegistryTest shows the bits unregistered from the server once the last handler
		// goes.
		reg.unregister(h);

		// 3. an entry repeating every 2 days, 5 times
		Entry e = new Entry();
		Date start = new Date();
		e.setAttributeValue(25, new StringValue("Team meeting"));
		e.setAttributeValue(22, new DateTimeValue(start));
		// 3600000 ms: the entry ends one hour after it starts.
		e.setAttributeValue(7, new DateTimeValue(new Date(start.getTime() + 3600000)));
		e.setAttributeValue(29, new Sint32Value(7));	// 7: every n days
		// Repeat 5 times, every 2 days; EntryTest shows version 4 sending these as the rule D2 #5
		// in slot 17 instead.
		e.setAttributeValue(30, new Uint32Value(5));
		e.setAttributeValue(31, new Uint32Value(2));
		System.out.println("an insert sends at version " + version + ":");
		// The outgoing wire attributes are turned back into EntryAttributes only to print them.
		EntryAttribute[] sent = EntryAttribute.fromCmsAttrs(e.getCmsAttrsForInsert(version));
		for (int i = 0; i < sent.length; i++)
			sent[i].print();

		// 4. close
		c.close();
	}
}
