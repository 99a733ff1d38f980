/*
 * Opens the calendar service at version 4 and reuses every version 5 call, including register and
 * unregister.
 */
package sunw.jdt.cal.cmsd4;

import java.io.IOException;

import sunw.jdt.cal.csa.AuthUser;

/**
 * Client of a host's calendar service at version 4; the calls are those of version 5.
 */
public class Service extends sunw.jdt.cal.cmsd5.Service {
	public Service(String host, AuthUser user)
			throws IOException {
		super(host, user, 4);
	}
}
