/*
 * Reference-counted link to one calendar host's service. The first connect builds a v5 service and
 * falls back to v4 when the v5 constructor throws IOException; later calls only raise the count.
 * close lowers the count and, at zero, closes and drops whichever services exist. Every method is
 * synchronized, so the count and service fields change together.
 */
package sunw.jdt.cal.csa;

import java.io.IOException;

import sunw.jdt.cal.cmsd5.Service;
import sunw.jdt.cal.util.Debug;

public class Connection {
	String mhost;
	int active;
	public Service svc5;
	public sunw.jdt.cal.cmsd4.Service svc4;

	Connection(String host) 
			throws IOException {
		mhost = host;
		svc5 = null;
		svc4 = null;
	}
	
	public synchronized void connect(AuthUser authUser) 
			throws IOException {
		if (active > 0) {
			++active;
		} else {
			try {
				if (svc5 == null) {
					if (Debug.on)
						System.err.println("*** trying " +
							"to get v5 svc for " +
							mhost);
					svc5 = new Service(mhost, authUser);
					if (Debug.on)
						System.err.println("*** got v5 " +
							"svc for " +
							mhost);
				}
				++active;
			} catch (java.io.IOException e) {
				// v5 service not available, try v4
				try {
					if (svc4 == null) {
						svc4 = new sunw.jdt.cal.cmsd4.Service(mhost, authUser);
						if (Debug.on)
							System.out.println("*** got v4 svc");
					}
					++active;
				} catch (java.io.IOException ex) {
					throw ex;
				}
			}
		}
	}

	public synchronized void close() 
			throws IOException {
		// The services are torn down only when the count falls to zero or below; the count
		// then stays at zero.
		if (--active > 0)
			return;
		active = 0;

		if (svc5 != null) {
			svc5.close();
			svc5 = null;
		}
		if (svc4 != null) {
			svc4.close();
			svc4 = null;
		}

	}

	/**
	 * Forces the count to zero so the following close tears the services down regardless of
	 * outstanding users.
	 */
	synchronized void cleanup() {
		active = 0;
		try {
			close();
		} catch (IOException e) {
			// ignore
		}
	}

}
