/*
 * Kinds of update, each with a colored description; the § codes select red, yellow and green.
 */
package me.lannoren.lib.updater;

public enum UpdateType {

	MAJOR("§cMajor update: new features and changes"), FEATURE("§eFeature update: new features"), BUGFIX("§aBugfix update: fixes only");

	private final String message;

	private UpdateType(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

}
