/*
 * Formats and parses the server's compact date-time text with a new SimpleDateFormat per call, so
 * no formatter is shared between threads; parsing is strict and takes the offset from the text
 * itself.
 */
package sunw.jdt.cal.csa;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Converts dates to and from the ISO 8601 basic form of the server, e.g. 19961231T235959Z.
 */
public class Iso8601 {
	static SimpleDateFormat format(TimeZone tz) {
		// XX: Z for a zero offset, else +hhmm or -hhmm
		SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd'T'HHmmssXX");
		// Strict: a month of 13 is refused instead of rolling into the next year, and
		// AttributeValueTest shows DateTimeValue then giving a null date.
		f.setLenient(false);
		f.setTimeZone(tz);
		return f;
	}

	// the wall-clock time in tz, with its offset
	public static String toIsoDate(Date date, TimeZone tz) {
		return format(tz).format(date);
	}

	// UTC, ending in Z
	public static String toIsoDate(Date date) {
		return toIsoDate(date, TimeZone.getTimeZone("UTC"));
	}

	public static Date toDate(String iso)
			throws ParseException {
		// The offset in the text fixes the instant, so the UTC zone set here does not shift a
		// string ending in -0500; text without an offset throws ParseException.
		return format(TimeZone.getTimeZone("UTC")).parse(iso);
	}
}
