/*
 * Three parallel tables indexed 0 to 36 (names, local type codes and per-version send flags) take
 * a caller from an attribute name to its index, and from an index to its name and type. The send
 * flags are built once, when the class loads, from short lists of slots, and are then read one
 * slot per index.
 */
package sunw.jdt.cal.csa;

/**
 * The entry attributes by index: their names, local type codes, and which of them go to the
 * server at each version.
 */
public class EntryAttributeNames {
	static final String X = "-//XAPIA/CSA/ENTRYATTR//NONSGML ";
	static final String L = "-//LOCAL/CSA/ENTRYATTR//NONSGML ";

	/**
	 * 37 slots matched by index with types, so index 25 is Summary with type 16, string; adding a
	 * name means adding a type at the same index. The last slot is null, so getName(36) gives
	 * null, getIndex never gives 36, and EntryTest shows an EntryAttribute at 36 refused with code
	 * 22.
	 */
	static final String[] names = {
		X + "Attendee List//EN",
		X + "Audio Reminder//EN",
		X + "Classification//EN",
		X + "Date Completed//EN",
		X + "Date Created//EN",
		X + "Description//EN",
		X + "Due Date//EN",
		X + "End Date//EN",
		X + "Exception Dates//EN",
		X + "Exception Rule//EN",
		X + "Flashing Reminder//EN",
		X + "Last Update//EN",
		X + "Mail Reminder//EN",
		X + "Number Recurrences//EN",
		X + "Organizer//EN",
		X + "Popup Reminder//EN",
		X + "Priority//EN",
		X + "Recurrence Rule//EN",
		X + "Recurring Dates//EN",
		X + "Reference Identifier//EN",
		X + "Sequence Number//EN",
		X + "Sponsor//EN",
		X + "Start Date//EN",
		X + "Status//EN",
		X + "Subtype//EN",
		X + "Summary//EN",
		X + "Time Transparency//EN",
		X + "Type//EN",
		L + "Show Time//EN",
		L + "Repeat Type//EN",
		L + "Repeat Times//EN",
		L + "Repeat Interval//EN",
		L + "Repeat Occurrence Number//EN",
		L + "Sequence End Date//EN",
		L + "Entry Delimiter//EN",
		L + "Character Set//EN",
		null
	};

	// 14 sint32, 15 uint32, 16 string, 17 calendar user, 18 date time,
	// 22 attendee list, 23 date time list, 24 reminder, 25 opaque data
	static final int[] types = {
		22, 24, 15, 18, 18, 16, 18, 18, 23, 16,
		24, 18, 24, 15, 17, 24, 15, 16, 23, 25,
		15, 17, 18, 15, 16, 16, 14, 15, 14, 14,
		15, 15, 14, 18, 16, 16, 0
	};

	// never sent at version 4: those the server sets (4, 11, 13, 18, 19, 20, 34, 36), and the
	// repeat fields 29 to 33, which the rule in 17 stands for
	static final int[] v4never = {4, 11, 13, 18, 19, 20, 29, 30, 31, 32, 33, 34, 36};

	/**
	 * These must stay below names, since static fields initialise in order and flags reads
	 * names.length. All slots are true here except v4never, so 17, the rule, goes out while 29 to
	 * 31 do not.
	 */
	static boolean[] v4new = flags(false, v4never);
	/**
	 * Same flags as v4new, but a separate array, so changing one leaves the other alone.
	 */
	static boolean[] v4update = flags(false, v4never);
	/**
	 * Only the listed slots are true, so version 3 gets the repeat fields 29 to 33 themselves and
	 * never 17 or 4.
	 */
	static boolean[] v3new = flags(true, new int[] {1, 2, 7, 10, 12, 14, 15, 22, 23,
		25, 27, 28, 29, 30, 31, 32, 33});
	// start and end date are added by getCmsAttrsForUpdate itself
	static boolean[] v3update = flags(true, new int[] {1, 2, 10, 12, 14, 15, 23,
		25, 27, 28, 29, 30, 31, 32, 33});

	// in: only the slots listed are set; else all but those listed
	static boolean[] flags(boolean in, int[] slots) {
		// One flag per name slot, so every index from getIndex is in range; flags(true, {1, 2})
		// gives true at 1 and 2 and false at the other 35.
		boolean[] f = new boolean[names.length];
		java.util.Arrays.fill(f, !in);
		for (int i = 0; i < slots.length; i++)
			f[slots[i]] = in;
		return f;
	}

	public static int getIndex(String name) {
		// Exact, case-sensitive linear search; the null slot is skipped, so a null name also gives
		// -1.
		for (int i = 0; i < names.length; i++) {
			if (names[i] != null && names[i].equals(name))
				return i;
		}
		return -1;
	}

	/**
	 * Out-of-range indexes give null, as does 36.
	 */
	public static String getName(int index) {
		if (index < 0 || index >= names.length)
			return null;
		return names[index];
	}

	public static int getType(int index) {
		// Unlike getName, the index is not checked: it must lie in 0 to 36, so a -1 from getIndex
		// must not reach here.
		return types[index];
	}
}
