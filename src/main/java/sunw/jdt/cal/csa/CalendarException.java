/*
 * Codes used in this library: 4 for a value of the wrong type, 30 for an unreachable calendar
 * service.
 */
package sunw.jdt.cal.csa;

/**
 * The exception of the library's calls; it keeps the error code.
 */
public class CalendarException extends Exception {
	int mcode;

	public CalendarException(int code, String message) {
		super(message);
		mcode = code;
	}

	public int getCode() {
		return mcode;
	}
}
