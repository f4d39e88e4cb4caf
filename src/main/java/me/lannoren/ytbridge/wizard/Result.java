/*
 * Lists each refusal reason with its chat text, colour codes included. ApplyCommand sends getMsg
 * after the prefix, and Rank.hasRequirements returns the requirement entries.
 */
package me.lannoren.ytbridge.wizard;

public enum Result {

	BLOCKEDUSER("§cYou are blocked from getting a rank!"), BLOCKEDLINK("§cThis channel is blocked!"),
	ALREADYUSEDLINK("§cThis channel is already used by another player!"),
	SUBS("§7Your channel has not enough §esubscribers§7!"), VIDEOS("§7Your channel has not enough §evideos§7!"),
	VIEWS("§7Your channel has not enough §eviews§7!"), AVERAGEVIEWS("§7Your videos have not enough §eaverage views§7!"),
	SPECIALVIDEOS("§7Your channel has not enough §especial videos§7!");

	private final String msg;

	private Result(String msg) {
		this.msg = msg;
	}

	public String getMsg() {
		return msg;
	}

}
