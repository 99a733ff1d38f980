/*
 * Checks Repeat's description strings, copying, version 4 type mapping, and the codes that its
 * checks throw.
 */
package sunw.jdt.cal.csa;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class RepeatTest {
	@Test
	void typeStringsAndVersion4Types() throws Exception {
		Repeat r = new Repeat(7, 4);
		// Type 7 with frequency 3 reads Every 3 Days, and the copy keeps both type and frequency.
		r.setFrequency(3);
		assertEquals("Every 3 Days", r.getTypeString());
		Repeat copy = new Repeat(r);
		assertEquals("Every 3 Days", copy.getTypeString());
		assertEquals(3, copy.getFrequency());
		assertEquals("Other", new Repeat(14, 0).getTypeString());
		assertEquals(6, Repeat.toV4RepeatType(4));
		assertEquals(10, Repeat.toV4RepeatType(14));
	}

	@Test
	void checks() throws Exception {
		// Type 18 and a negative count are refused with 19; last week is refused with 18 on type 5
		// but allowed on type 4.
		assertEquals(19, assertThrows(CalendarException.class, () -> new Repeat(18, 1)).getCode());
		assertEquals(19, assertThrows(CalendarException.class, () -> new Repeat(1, -1)).getCode());
		assertEquals(18, assertThrows(CalendarException.class,
			() -> new Repeat(5, 1).setLastWeek(true)).getCode());
		Repeat r = new Repeat(4, 2);
		r.setLastWeek(true);
		assertTrue(r.lastWeek());
		// An empty Repeat has no times or frequency to give and does not repeat.
		assertThrows(CalendarException.class, () -> new Repeat().getTimes());
		assertThrows(CalendarException.class, () -> new Repeat().getFrequency());
		assertFalse(new Repeat().repeats());
	}
}
