/*
 * Opens a TCP ONC RPC client to one host's calendar service and pings it, so a missing version
 * fails in the constructor rather than at the first real call. register and unregister both go
 * through call, which sends the calendar name and the event bits as an XDR string followed by an
 * int. close releases the client once; after it mclient is null, so register and unregister must
 * come before close.
 */
package sunw.jdt.cal.cmsd5;

import java.io.IOException;
import java.net.InetAddress;

import org.acplt.oncrpc.OncRpcClient;
import org.acplt.oncrpc.OncRpcException;
import org.acplt.oncrpc.OncRpcProtocols;
import org.acplt.oncrpc.XdrAble;
import org.acplt.oncrpc.XdrDecodingStream;
import org.acplt.oncrpc.XdrEncodingStream;
import org.acplt.oncrpc.XdrVoid;

import sunw.jdt.cal.csa.AuthUser;

/**
 * Client of a host's calendar service, ONC RPC program 100068, at version 5.
 */
public class Service {
	/**
	 * Null before a successful open and after close; close and the constructor's failure path both
	 * rely on that.
	 */
	OncRpcClient mclient;

	/**
	 * Finds the service through the host's portmapper and pings it; throws IOException when
	 * this version is not there.
	 */
	public Service(String host, AuthUser user)
			throws IOException {
		this(host, user, 5);
	}

	/**
	 * A failed host lookup comes out as its own IOException unchanged; only OncRpcException is
	 * caught and reworded with the version and host.
	 */
	protected Service(String host, AuthUser user, int version)
			throws IOException {
		try {
			// 100068: the calendar service's program number
			mclient = OncRpcClient.newOncRpcClient(InetAddress.getByName(host),
				100068, version, OncRpcProtocols.ONCRPC_TCP);
			// Without a user the client keeps Remote Tea's default credentials; ProxyClient
			// connects this way.
			if (user != null)
				mclient.setAuth(user.toAuthUnix());
			// 0: the null procedure
			mclient.call(0, XdrVoid.XDR_VOID, XdrVoid.XDR_VOID);
		} catch (OncRpcException e) {
			// Releases a client that opened but failed the ping; if the open itself failed,
			// mclient is still null and close returns at once.
			close();
			throw new IOException("no version " + version +
				" calendar service on " + host + ": " + e.getMessage());
		}
	}

	public void register(String cal, int events)
			throws IOException {
		// 1: register the calendar's event bits
		call(1, cal, events);
	}

	public void unregister(String cal, int events)
			throws IOException {
		// 2: unregister them
		call(2, cal, events);
	}

	void call(int procedure, final String cal, final int events)
			throws IOException {
		// The order, string then int, must match the server's decoding; CalendarServer reads them
		// in that order.
		XdrAble args = new XdrAble() {
			public void xdrEncode(XdrEncodingStream xdr)
					throws OncRpcException, IOException {
				xdr.xdrEncodeString(cal);
				xdr.xdrEncodeInt(events);
			}

			// Left empty because these arguments are only encoded.
			public void xdrDecode(XdrDecodingStream xdr) {
			}
		};
		try {
			mclient.call(procedure, args, XdrVoid.XDR_VOID);
		} catch (OncRpcException e) {
			// Only the message is kept, so callers get an IOException without the RPC cause.
			throw new IOException(e.getMessage());
		}
	}

	public void close()
			throws IOException {
		if (mclient == null)
			return;
		try {
			mclient.close();
		} catch (OncRpcException e) {
			throw new IOException(e.getMessage());
		} finally {
			// Cleared even when close throws, so a second close returns at once instead of closing
			// twice.
			mclient = null;
		}
	}
}
