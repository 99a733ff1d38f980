/*
 * Stand-in for the host's calendar server, which can't be had here. It serves ONC RPC program
 * 100068 at the versions named on its command line (e.g. "5 4", or "4"), registered with the
 * portmapper: procedure 0, and 1 and 2 to register and unregister a calendar's event bits. It
 * keeps the table of calendars and their bits and prints it at each change. It sends no events.
 */
package calserver;

import java.io.IOException;
import java.util.Hashtable;

import org.acplt.oncrpc.OncRpcException;
import org.acplt.oncrpc.XdrDecodingStream;
import org.acplt.oncrpc.XdrVoid;
import org.acplt.oncrpc.server.OncRpcCallInformation;
import org.acplt.oncrpc.server.OncRpcDispatchable;
import org.acplt.oncrpc.server.OncRpcServerStub;
import org.acplt.oncrpc.server.OncRpcServerTransport;
import org.acplt.oncrpc.server.OncRpcServerTransportRegistrationInfo;
import org.acplt.oncrpc.server.OncRpcTcpServerTransport;

public class CalendarServer extends OncRpcServerStub implements OncRpcDispatchable {
	// calendar name -> registered event bits
	public Hashtable mcals = new Hashtable();
	int mlow = Integer.MAX_VALUE;
	int mhigh = 0;

	public CalendarServer(int[] versions)
			throws OncRpcException, IOException {
		info = new OncRpcServerTransportRegistrationInfo[versions.length];
		for (int i = 0; i < versions.length; i++) {
			info[i] = new OncRpcServerTransportRegistrationInfo(100068, versions[i]);
			mlow = Math.min(mlow, versions[i]);
			mhigh = Math.max(mhigh, versions[i]);
		}
		transports = new OncRpcServerTransport[] {
			new OncRpcTcpServerTransport(this, 0, info, 8192)
		};
	}

	// registers with the portmapper and serves in a thread of its own
	public static CalendarServer start(int[] versions)
			throws OncRpcException, IOException {
		final CalendarServer s = new CalendarServer(versions);
		s.unregister(s.transports);
		s.register(s.transports);
		new Thread() {
			public void run() {
				s.run(s.transports);
			}
		}.start();
		return s;
	}

	public void stop()
			throws OncRpcException {
		stopRpcProcessing();
		unregister(transports);
		close(transports);
	}

	boolean serves(int version) {
		for (int i = 0; i < info.length; i++) {
			if (info[i].version == version)
				return true;
		}
		return false;
	}

	public void dispatchOncRpcCall(OncRpcCallInformation call, int program,
			int version, int procedure)
			throws OncRpcException, IOException {
		if (!serves(version)) {
			call.failProgramMismatch(mlow, mhigh);
			return;
		}
		if (procedure == 0) {
			call.retrieveCall(XdrVoid.XDR_VOID);
			call.reply(XdrVoid.XDR_VOID);
			return;
		}
		if (procedure != 1 && procedure != 2) {
			call.failProcedureUnavailable();
			return;
		}
		XdrDecodingStream xdr = call.getXdrDecodingStream();
		String cal = xdr.xdrDecodeString();
		int events = xdr.xdrDecodeInt();
		call.endDecoding();
		synchronized (mcals) {
			Integer old = (Integer)mcals.get(cal);
			int bits = (old == null) ? 0 : old.intValue();
			bits = (procedure == 1) ? events : (bits & ~events);
			if (bits == 0)
				mcals.remove(cal);
			else
				mcals.put(cal, Integer.valueOf(bits));
			System.out.println("v" + version + (procedure == 1 ?
				" register " : " unregister ") + cal + " " + events +
				"; calendars: " + mcals);
		}
		call.reply(XdrVoid.XDR_VOID);
	}

	public static void main(String[] args)
			throws Exception {
		int[] versions = new int[args.length];
		for (int i = 0; i < args.length; i++)
			versions[i] = Integer.parseInt(args[i]);
		final CalendarServer s = start(versions);
		Runtime.getRuntime().addShutdownHook(new Thread() {
			public void run() {
				try {
					s.stop();
				} catch (Exception e) {
				}
			}
		});
		System.out.println("serving program 100068 at versions " +
			java.util.Arrays.toString(versions));
	}
}
