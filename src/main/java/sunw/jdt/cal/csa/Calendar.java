/*
 * mcalLocale starts null; EntryTest shows such an entry decoding text by its Character Set
 * attribute instead.
 */
package sunw.jdt.cal.csa;

/**
 * A calendar; an entry read from it decodes its text by the calendar's locale.
 */
public class Calendar {
	String mcalLocale;
}
