// Bukkit stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.*;

/**
 * Concrete here; Bukkit's is abstract, YAML saving lives in YamlConfiguration.
 */
public class FileConfiguration extends ConfigurationSection {
	private final FileConfigurationOptions options = new FileConfigurationOptions();
	public FileConfiguration() { super(new LinkedHashMap<>()); }
	public FileConfigurationOptions options() { return options; }
	public void save(File file) throws IOException {
		String text = "";
		if (options.header != null) for (String line : options.header.split("\n")) text += "# " + line + "\n";
		DumperOptions dumperOptions = new DumperOptions();
		dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		if (!map.isEmpty()) text += new Yaml(dumperOptions).dump(map);
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.writeString(file.toPath(), text);
	}
}
