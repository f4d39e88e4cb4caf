/*
 * Formats whole numbers with comma thousands separators, whatever the server's default locale is.
 */
package me.lannoren.lib;

import java.util.Locale;

public class Chat {

	// 1234567 -> 1,234,567
	public static String beautify(long number) {
		return String.format(Locale.ENGLISH, "%,d", number);
	}

}
