/*
 * Keeps the bit mask exactly as given; no bit is named or checked here.
 */
package sunw.jdt.cal.csa;

/**
 * The access rights bits of a user on a calendar.
 */
public class AccessRights {
	long mrights;

	public AccessRights(long rights) {
		mrights = rights;
	}

	public long getRights() {
		return mrights;
	}
}
