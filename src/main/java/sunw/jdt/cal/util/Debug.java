/*
 * on is read from the property once, when the class loads; later changes to the property do not
 * alter it.
 */
package sunw.jdt.cal.util;

/**
 * Debug switch for the library's prints: off unless the system property sunw.jdt.cal.debug is
 * true.
 */
public class Debug {
	public static boolean on = Boolean.getBoolean("sunw.jdt.cal.debug");

	public static void dumpException(Exception e) {
		if (on)
			e.printStackTrace();
	}
}
