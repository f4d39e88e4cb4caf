// Bukkit stand-in.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
	String header;
	public FileConfigurationOptions header(String header) { this.header = header; return this; }
}
