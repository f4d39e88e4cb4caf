// Bukkit stand-in.
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {
	public static String stripColor(String text) { return text == null ? null : text.replaceAll("(?i)\u00a7[0-9a-fk-orx]", ""); }
	public static String translateAlternateColorCodes(char alt, String text) { return Pattern.compile(Pattern.quote("" + alt) + "(?i)([0-9a-fk-or])").matcher(text).replaceAll(code -> "\u00a7" + code.group(1).toLowerCase()); }
}
