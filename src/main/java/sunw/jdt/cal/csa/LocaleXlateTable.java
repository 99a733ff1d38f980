/*
 * Maps calendar locales and character-set names to Java encoding names by a linear scan of one
 * table, where the first match wins.
 */
package sunw.jdt.cal.csa;

/**
 * The Java encodings of calendar locales and character-set names.
 */
public class LocaleXlateTable {
	static final String[][] table = {
		{"C", "ISO8859_1"},
		{"en_US", "ISO8859_1"},
		{"ISO-8859-1", "ISO8859_1"},
		{"en_US.UTF-8", "UTF8"},
		{"UTF-8", "UTF8"},
		{"ja", "EUC_JP"},
		{"ja_JP.eucJP", "EUC_JP"},
		{"EUC-JP", "EUC_JP"},
		{"ja_JP.PCK", "SJIS"},
		{"Shift_JIS", "SJIS"},
		{"ko_KR.EUC", "EUC_KR"},
		{"EUC-KR", "EUC_KR"},
		{"zh_CN.EUC", "EUC_CN"},
		{"GB2312", "EUC_CN"},
		{"zh_TW.BIG5", "Big5"},
		{"Big5", "Big5"}
	};

	// ignoreCase: match the name without regard to case; null when unknown
	public static String getEncoding(String name, boolean ignoreCase) {
		// Null and unknown names fall through to null. With ignoreCase, utf-8 finds UTF8; without
		// it, only UTF-8 does.
		for (int i = 0; i < table.length; i++) {
			if (ignoreCase ? table[i][0].equalsIgnoreCase(name) :
			    table[i][0].equals(name))
				return table[i][1];
		}
		return null;
	}
}
