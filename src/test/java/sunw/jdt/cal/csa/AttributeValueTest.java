/*
 * Checks that every value class survives the trip to its wire form and back, and that wrong tags
 * and impossible dates are refused.
 */
package sunw.jdt.cal.csa;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Date;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

import sunw.jdt.cal.cmsd5.attr_value_type;
import sunw.jdt.cal.cmsd5.cms_attribute_value;

class AttributeValueTest {
	/**
	 * Round trip through the wire form; both the class and the local type code must survive.
	 */
	static AttributeValue back(AttributeValue v) throws CalendarException {
		AttributeValue b = Attribute.toAttributeValue(v.toCmsValue());
		assertEquals(v.getClass(), b.getClass());
		assertEquals(v.getType(), b.getType());
		return b;
	}

	@Test
	void valuesGoToCmsAndBackUnchanged() throws Exception {
		// c is the epoch; a is the instant whose UTC text is checked last.
		Date a = new Date(852076799000L), b = new Date(900000000000L), c = new Date(0);
		TimeZone ny = TimeZone.getTimeZone("America/New_York");
		assertEquals(-7, ((Sint32Value)back(new Sint32Value(-7))).getInt());
		assertEquals(4294967295L, ((Uint32Value)back(new Uint32Value(4294967295L))).getLong());
		assertEquals("Lunch", ((StringValue)back(new StringValue("Lunch"))).getString());
		assertEquals("u@h", ((UserValue)back(new UserValue("u@h"))).getString());
		// New York in winter is five hours behind UTC, so the text ends -0500 and reads 185959
		// where the UTC form reads 235959; getDate still gives the same instant.
		DateTimeValue dt = (DateTimeValue)back(new DateTimeValue(a, ny));
		assertEquals("19961231T185959-0500", dt.getIso8601());
		assertEquals(a, dt.getDate());
		// The list mixes zones; getDateList yields instants, so the zones do not affect the
		// comparison.
		DateTimeValue[] list = {new DateTimeValue(a), new DateTimeValue(b, ny), new DateTimeValue(c)};
		assertArrayEquals(new Date[] {a, b, c},
			((DateTimeListValue)back(new DateTimeListValue(list))).getDateList());
		assertEquals("19961231T235959Z", Iso8601.toIsoDate(a));
	}

	@Test
	void wrongTagsAndBadDatesAreRefused() throws Exception {
		// A sint32 wire value handed to Uint32Value is refused with code 4, as is tag 9 below,
		// which Attribute's switch lacks.
		cms_attribute_value cms = new Sint32Value(1).toCmsValue();
		assertEquals(4, assertThrows(CalendarException.class,
			() -> new Uint32Value(cms)).getCode());
		cms.type = new attr_value_type(9);
		assertEquals(4, assertThrows(CalendarException.class,
			() -> Attribute.toAttributeValue(cms)).getCode());
		// Month 13 fails the strict parse, and DateTimeValue reports it as a null date instead of
		// throwing.
		assertNull(new DateTimeValue("19961331T000000Z").getDate());
	}
}
