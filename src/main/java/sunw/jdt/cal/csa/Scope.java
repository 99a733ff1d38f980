/*
 * The value is kept as given; EntryTest updates with both 0 and 1.
 */
package sunw.jdt.cal.csa;

/**
 * What an update reaches; 1 is this instance only.
 */
public class Scope {
	int mvalue;

	public Scope(int value) {
		mvalue = value;
	}
}
