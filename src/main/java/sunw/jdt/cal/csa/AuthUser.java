/*
 * Keeps the machine name, uid and gid as given and builds a new AUTH_UNIX credential at each
 * toAuthUnix; Service sets it only when a user is passed.
 */
package sunw.jdt.cal.csa;

import org.acplt.oncrpc.OncRpcClientAuth;
import org.acplt.oncrpc.OncRpcClientAuthUnix;

/**
 * The user a Connection connects as, sent as AUTH_UNIX credentials.
 */
public class AuthUser {
	String mmachine;
	int muid;
	int mgid;

	public AuthUser(String machine, int uid, int gid) {
		mmachine = machine;
		muid = uid;
		mgid = gid;
	}

	public OncRpcClientAuth toAuthUnix() {
		return new OncRpcClientAuthUnix(mmachine, muid, mgid);
	}
}
