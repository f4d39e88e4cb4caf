/*
 * Sets up the livestream module on enable: it creates an empty player-to-channel map, logs that
 * livestream features are disabled, and builds a StreamCommand bound to this module. getStreaming
 * returns that map, which stays null until Enable runs.
 */
package me.lannoren.ytbridge.livestream;

import java.util.HashMap;

import me.lannoren.lib.Module;
import me.lannoren.ytbridge.YouTubeBridge;
import me.lannoren.ytbridge.config.Config;
import me.lannoren.ytbridge.u441onnection.objects.Channel;

import org.bukkit.entity.Player;

public class StreamListener extends Module {
	
	private int loopTime;
	private final int repeatingTime = Config.liveStreamLoop;
	
	private HashMap<Player, Channel> streaming;

	public StreamListener() {
		super("Stream Listener", YouTubeBridge.tc);
	}
	
	@Override
	public void Enable() {
		streaming = new HashMap<>();
		// loopTime already starts at 0, so this reset only matters if Enable runs again.
		if (repeatingTime != 0) loopTime = 0;
		YouTubeBridge.tc.log("&cLivestream features currently disabled, will be enabled in next update!");
		new StreamCommand(this);
	}
	
	public HashMap<Player, Channel> getStreaming() {
		return streaming;
	}

}
