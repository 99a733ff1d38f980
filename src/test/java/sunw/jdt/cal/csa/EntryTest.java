/*
 * Checks Entry from both sides: building and copying one locally, which attributes each version
 * sends for inserts and updates, and decoding an entry read from the server. sent and value turn
 * the outgoing wire attributes into a table keyed by index with plain values, so tests can compare
 * sizes and values directly.
 */
package sunw.jdt.cal.csa;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Date;
import java.util.Hashtable;

import org.junit.jupiter.api.Test;

import sunw.jdt.cal.cmsd5.ByteArray;
import sunw.jdt.cal.cmsd5.cms_attribute;
import sunw.jdt.cal.cmsd5.cms_entry;
import sunw.jdt.cal.cmsd5.cms_key;
import sunw.jdt.cal.cmsd5.int32;

class EntryTest {
	static final Date START = new Date(852076799000L);

	// a meeting repeating every 2 days, 5 times, its attributes loaded as unchanged
	static Entry repeating() throws CalendarException {
		// Index 4, date created, is included so tests can check that no version sends it; 29 to 31
		// give type 7, 5 times, interval 2.
		return new Entry(new EntryAttribute[] {
			new EntryAttribute(25, new StringValue("Meeting")),
			new EntryAttribute(22, new DateTimeValue(START)),
			new EntryAttribute(7, new DateTimeValue(new Date(START.getTime() + 3600000))),
			new EntryAttribute(4, new DateTimeValue(START)),
			new EntryAttribute(29, new Sint32Value(7)),
			new EntryAttribute(30, new Uint32Value(5)),
			new EntryAttribute(31, new Uint32Value(2))});
	}

	// index -> value of what is sent
	static Hashtable sent(cms_attribute[] cms) throws CalendarException {
		// Hashtable refuses null values, so a null wire value is stored as the string null; keys
		// are boxed Integers.
		Hashtable h = new Hashtable();
		for (int i = 0; i < cms.length; i++) {
			h.put(EntryAttributeNames.getIndex(cms[i].name.name.val),
				cms[i].value == null ? "null" : Attribute.toAttributeValue(cms[i].value));
		}
		return h;
	}

	static Object value(Hashtable h, int index) {
		// The int index boxes to Integer, which matches the keys put by sent.
		Object v = h.get(index);
		// Unwraps to Long for uint32 and Integer for sint32, so tests compare against 10L and 0
		// respectively.
		if (v instanceof Uint32Value)
			return ((Uint32Value)v).getLong();
		if (v instanceof Sint32Value)
			return ((Sint32Value)v).getInt();
		return (v instanceof StringValue) ? ((StringValue)v).getString() : v;
	}

	@Test
	void composeCopyAndPrint() throws Exception {
		Entry e = new Entry();
		String summary = EntryAttributeNames.getName(25);
		// Set by index here and by name below; both lookups reach the same slot.
		e.setAttributeValue(25, new StringValue("Lunch"));
		e.setAttribute(new EntryAttribute(EntryAttributeNames.getName(22), new DateTimeValue(START)));
		assertEquals("Lunch", ((StringValue)e.getAttributeValue(summary)).getString());
		assertEquals(START, ((DateTimeValue)e.getAttributeValue(22)).getDate());
		// Slot 25 holds a string, type 16, so a Sint32Value is refused with code 4.
		assertEquals(4, assertThrows(CalendarException.class,
			() -> e.setAttributeValue(25, new Sint32Value(1))).getCode());
		assertThrows(CalendarException.class,
			() -> new EntryAttribute(EntryAttributeNames.getName(22), new StringValue("x")));
		// Slot 36 has no name and is refused with code 22.
		assertEquals(22, assertThrows(CalendarException.class,
			() -> new EntryAttribute(36, null)).getCode());
		assertNull(e.getAttributeValue("no such name"));
		// A name outside the table is allowed, and clone keeps its value.
		EntryAttribute other = (EntryAttribute)new EntryAttribute("X-Room", new StringValue("4")).clone();
		assertEquals("4", ((StringValue)other.getValue()).getString());

		// Changing the copy's summary leaves e's summary unchanged, while untouched attributes
		// still read the same.
		Entry copy = new Entry(e);
		copy.setAttributeValue(25, new StringValue("Dinner"));
		assertEquals("Lunch", ((StringValue)e.getAttributeValue(25)).getString());
		assertEquals(START, ((DateTimeValue)copy.getAttributeValue(22)).getDate());

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		// print writes to System.out, so its output is captured and System.out restored before
		// asserting.
		System.setOut(new PrintStream(out));
		copy.print();
		System.setOut(old);
		assertTrue(out.toString().contains("index 25:\n" + summary + ": String:Dinner"));
	}

	@Test
	void insertAtVersion4SendsTheRule() throws Exception {
		Hashtable h = sent(repeating().getCmsAttrsForInsert(4));
		// Interval 2 and times 5 go out folded into the rule in slot 17.
		assertEquals("D2 #5", value(h, 17));
		assertEquals(4, h.size());		// 7, 17, 22, 25; not 4 nor the repeat fields
		assertTrue(h.containsKey(7) && h.containsKey(22) && h.containsKey(25));
	}

	@Test
	void insertAtVersion3SendsRepeatFieldsAndRestoresThem() throws Exception {
		Entry e = repeating();
		// At version 3 the repeat fields go out themselves, and the rule in 17 does not.
		Hashtable h = sent(e.getCmsAttrsForInsert(3));
		assertEquals(10L, value(h, 30));		// 5 times every 2 days
		assertFalse(h.containsKey(17) || h.containsKey(4));
		// The entry's own times is back to 5 after the insert.
		assertEquals(5L, ((Uint32Value)e.getAttributeValue(30)).getLong());
		e.setAttributeValue(30, new Uint32Value(0));
		// Times 0 goes out as 999999999, while the entry keeps 0.
		assertEquals(999999999L, value(sent(e.getCmsAttrsForInsert(3)), 30));
		assertEquals(0L, ((Uint32Value)e.getAttributeValue(30)).getLong());
	}

	@Test
	void updatesSendWhatChanged() throws Exception {
		Entry e = repeating();
		// Attributes loaded as unchanged give null, not an empty array.
		assertNull(e.getCmsAttrsForUpdate(4, new Scope(0)));
		e.setAttributeValue(30, new Uint32Value(6));
		// Only the rule is resent, rebuilt as D2 #6 from the new times.
		Hashtable h = sent(e.getCmsAttrsForUpdate(4, new Scope(0)));
		assertEquals(1, h.size());
		assertEquals("D2 #6", value(h, 17));
		e.setAttributeValue(29, new Sint32Value(0));
		// A repeat type of 0 sends the rule with a null value.
		assertEquals("null", sent(e.getCmsAttrsForUpdate(4, new Scope(0))).get(17));

		e = repeating();
		e.setAttributeValue(25, new StringValue("Moved"));
		h = sent(e.getCmsAttrsForUpdate(3, new Scope(1)));
		assertEquals(4, h.size());		// 25, and start, end and no repeat
		assertEquals("Moved", value(h, 25));
		// The repeat type goes out as sint32 0, so value gives Integer 0.
		assertEquals(0, value(h, 29));
		assertTrue(h.containsKey(7) && h.containsKey(22));
	}

	@Test
	void entryFromServerDecodesItsSummary() throws Exception {
		// A server entry built by hand, with key id 3 and the time given.
		cms_entry ce = new cms_entry();
		ce.key = new cms_key();
		ce.key.id = new int32(3);
		ce.key.time = new int32(851990399);
		cms_attribute summary = new EntryAttribute(25, new StringValue("x")).toCmsAttribute();
		// The summary's wire value carries EUC-JP bytes, which the entry must decode.
		summary.value.type__bytearray_value = new ByteArray("\u4f1a\u8b70".getBytes("EUC-JP"));
		// The Character Set attribute, slot 35, names EUC-JP, so decoding needs no calendar
		// locale.
		ce.attrs = new cms_attribute[] {summary,
			new EntryAttribute(35, new StringValue("EUC-JP")).toCmsAttribute()};
		Calendar cal = new Calendar();
		Entry e = new Entry(cal, ce);
		assertEquals(3, e.mid);
		assertEquals(851990399, e.mtime);
		assertEquals("\u4f1a\u8b70", ((StringValue)e.getAttributeValue(25)).getString());

		// Without the Character Set attribute, the calendar locale ja_JP.eucJP, which
		// LocaleXlateTable maps to EUC_JP, decodes the same bytes.
		cal.mcalLocale = "ja_JP.eucJP";
		ce.attrs = new cms_attribute[] {summary};
		e = new Entry(cal, ce);
		assertEquals("\u4f1a\u8b70", ((StringValue)e.getAttributeValue(25)).getString());
	}
}
