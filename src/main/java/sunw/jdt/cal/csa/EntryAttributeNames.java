package sunw.jdt.cal.csa;

/**
 * The entry attributes by index: their names, local type codes, and which of them go to the
 * server at each version.
 */
public class EntryAttributeNames {
	static final String X = "-//XAPIA/CSA/ENTRYATTR//NONSGML ";
	static final String L = "-//LOCAL/CSA/ENTRYATTR//NONSGML ";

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

	// the server sets these; they are never sent
	static final int[] serverSet = {4, 11, 13, 18, 19, 20, 34, 36};
	// the repeat fields, which the rule in 17 stands for at version 4
	static final int[] repeat = {29, 30, 31, 32, 33};

	static boolean[] v4new = flags(null, serverSet, repeat);
	static boolean[] v4update = flags(null, serverSet, repeat);
	static boolean[] v3new = flags(new int[] {1, 2, 7, 10, 12, 14, 15, 22, 23,
		25, 27, 28, 29, 30, 31, 32, 33}, null, null);
	// start and end date are added by getCmsAttrsForUpdate itself
	static boolean[] v3update = flags(new int[] {1, 2, 10, 12, 14, 15, 23,
		25, 27, 28, 29, 30, 31, 32, 33}, null, null);

	// the slots in set, or all but those in out and out2 when set is null
	static boolean[] flags(int[] set, int[] out, int[] out2) {
		boolean[] f = new boolean[names.length];
		if (set == null) {
			java.util.Arrays.fill(f, true);
			for (int i = 0; i < out.length; i++)
				f[out[i]] = false;
			for (int i = 0; i < out2.length; i++)
				f[out2[i]] = false;
		} else {
			for (int i = 0; i < set.length; i++)
				f[set[i]] = true;
		}
		return f;
	}

	public static int getIndex(String name) {
		for (int i = 0; i < names.length; i++) {
			if (names[i] != null && names[i].equals(name))
				return i;
		}
		return -1;
	}

	public static String getName(int index) {
		if (index < 0 || index >= names.length)
			return null;
		return names[index];
	}

	public static int getType(int index) {
		return types[index];
	}
}
