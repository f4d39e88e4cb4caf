// Bukkit stand-in.
package org.bukkit.command;

import standin.Host;

public class ConsoleCommandSender implements CommandSender {
	public void sendMessage(String message) { Host.print("[console] " + message); }
	public String getName() { return "CONSOLE"; }
}
