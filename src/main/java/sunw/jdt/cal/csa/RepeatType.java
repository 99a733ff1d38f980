package sunw.jdt.cal.csa;

/**
 * The type of an entry's repetition.
 */
public interface RepeatType {
}
