/*
 * Intervals in server ticks; at 20 ticks per second, MINUTE's 1200 is 60 seconds.
 */
package me.lannoren.lib.task;

public enum UpdateTime {

	TICK(1), SECOND(20), MINUTE(1200);

	private final long time;

	private UpdateTime(long time) {
		this.time = time;
	}

	// Interval in ticks
	public long getTime() {
		return time;
	}

}
