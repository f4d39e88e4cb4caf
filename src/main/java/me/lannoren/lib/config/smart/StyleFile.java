/*
 * Reads style.yml; a message is looked up under messages.<key> and cast to String.
 */
package me.lannoren.lib.config.smart;

import me.lannoren.lib.TechClass;

/**
 * style.yml: prefix, messages and GUI settings.
 */
public class StyleFile extends SmartConfig {

	public StyleFile(TechClass tc) {
		super(tc, "style.yml", true);
	}

	public String getMessage(String key) {
		return (String) get("messages." + key, true);
	}

}
