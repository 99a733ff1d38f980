/*
 * Describes how a calendar entry recurs: a type code from 0 to 17, a repeat count where FOREVER
 * (0) means without end, a frequency used by the every-N types, and a last-week flag that only
 * type 4 accepts. Type 0 means one time, and the getters for count and frequency throw error 18
 * for it. getTypeString and print render the settings as text, and toV4RepeatType maps type codes
 * to another numbering.
 */
package sunw.jdt.cal.csa;

public class Repeat	implements RepeatType {

  static final public int		FOREVER = 0;
  		
                int		mtype;
		int		mtimes;  // FOREVER is to repeat forever
		int		mfrequency = 1;
		boolean		mlastWeek = false;

public Repeat()
{
	mtype = 0;
}

public Repeat(int type, int times) throws CalendarException
{
	// Codes outside 0 to 17 and negative counts both raise error 19; frequency keeps its default
	// of 1.
	if (type < 0 || type > 17)
		throw new CalendarException(19,
			"wrong type");
	if (times < 0)
		throw new CalendarException(19,
			"time to repeat cannot be negative");
	mtype = type;
	mtimes = times;
}

/**
 * Copies all four fields.
 */
public Repeat(Repeat repeat)
{
	mtype = repeat.mtype;
	mtimes = repeat.mtimes;
	mfrequency = repeat.mfrequency;
	mlastWeek = repeat.mlastWeek;
}

public void setFrequency(int frequency)
{
	mfrequency = frequency;
}

// only valid for the monthly-by-weekday type (4)
public void setLastWeek(boolean lastWeek) throws CalendarException
{
	// Set a type of 4 first; an object from the no-argument constructor has type 0 and always gets
	// error 18 here.
	if (mtype != 4)
		throw new CalendarException(18,
			"repeat type is not MONTHLY_BY_WEEKDAY");
	mlastWeek = lastWeek;
}

public boolean repeats()
{
	return (mtype != 0);
}

public int getType()
{
	return mtype;
}

public int getTimes() throws CalendarException
{
	if (mtype != 0)
		return mtimes;	
	throw new CalendarException(18,
			"type is one time");
}

public boolean lastWeek()
{
	return mlastWeek;
}

public int getFrequency() throws CalendarException
{
	if (mtype != 0)
		return mfrequency;	
	throw new CalendarException(18,
			"type is one time");
}

public String getTypeString()
{
	switch (mtype) {
	case 0:
		return "One Time";
	case 1:
		return "Daily";
	case 2:
		return "Weekly";
	case 3:
		return "Every Two Weeks";
	case 4:
		return "Monthly by Weekday";
	case 5:
		return "Monthly by Date";
	case 6:
		return "Yearly";
	case 7:
		// Types 7, 8 and 9 put the frequency in the text, so type 8 with frequency 3 gives "Every
		// 3 Weeks".
		return "Every " + mfrequency + " Days";
	case 8:
		return "Every " + mfrequency + " Weeks";
	case 9:
		return "Every " + mfrequency + " Months";
	case 10:
		return "Monday thru Friday";
	case 11:
		return "Mon, Wed, Fri";
	case 12:
		return "Tuesday, Thursday";
	case 13:
		return "Weekday Combo";
	case 15:
		return "Other Weekly";
	case 16:
		return "Other Monthly";
	case 17:
		return "Other Yearly";
	// Codes with no case of their own, such as 14, give "Other".
	default:
		return "Other";
	}
}	

public void print()
{
	System.out.println(getTypeString());
	if (mtype == 0)
		return;
	// A count of 0 prints " forever"; a count of 5 prints " for 5 times".
	if (mtimes == FOREVER)
		System.out.println(" forever");
	else
		System.out.println(" for " + mtimes + " times");	
}

// maps a repeat type to the corresponding version 4 protocol value
public static int toV4RepeatType(int type)
{
	// Codes 0 to 3 and 7 to 9 keep their value, 4, 5 and 6 become 6, 4 and 5, and 10 to 13 each
	// move up by one.
	switch (type) {
	case 0:
		return 0;
	case 1:
		return 1;
	case 2:
		return 2;
	case 3:
		return 3;
	case 4:
		return 6;
	case 5:
		return 4;
	case 6:
		return 5;
	case 7:
		return 7;
	case 8:
		return 8;
	case 9:
		return 9;
	case 10:
		return 11;
	case 11:
		return 12;
	case 12:
		return 13;
	case 13:
		return 14;
	}
	// Every code not listed, including 14 to 17, maps to 10.
	return 10;
}

}
