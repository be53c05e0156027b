// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

/** Reads its plugin.yml from the class path; its data folder is plugins/NAME. */
public abstract class JavaPlugin {

	private final Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final File configFile = new File(new File("plugins", (String) description.get("name")), "config.yml");
	private FileConfiguration config;

	public void onEnable() {
	}

	/** The command of plugin.yml named label, or holding it among its aliases; null if none. */
	@SuppressWarnings("unchecked")
	public PluginCommand getCommand(String label) {
		for(Map.Entry<String, Map<String, Object>> entry : ((Map<String, Map<String, Object>>) description.get("commands")).entrySet()) {
			Map<String, Object> command = entry.getValue();
			if(entry.getKey().equals(label) || ((List<String>) command.getOrDefault("aliases", Collections.emptyList())).contains(label)) {
				if(!commands.containsKey(entry.getKey()))commands.put(entry.getKey(), new PluginCommand((String) command.get("usage")));
				return commands.get(entry.getKey());
			}
		}
		return null;
	}

	public void saveDefaultConfig() {
		if(configFile.exists())return;
		try(InputStream in = getClass().getResourceAsStream("/config.yml")) {
			configFile.getParentFile().mkdirs();
			Files.copy(in, configFile.toPath());
		}catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public FileConfiguration getConfig() {
		if(config == null)reloadConfig();
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		}catch(IOException e) {
			// Throws here, whereas Bukkit's saveConfig logs a failed save and carries on.
			throw new UncheckedIOException(e);
		}
	}

	/** Reads the config file again, or the bundled config.yml while there is none. */
	public void reloadConfig() {
		try(InputStream in = configFile.exists() ? Files.newInputStream(configFile.toPath()) : getClass().getResourceAsStream("/config.yml")) {
			// Bukkit's reloadConfig also sets the bundled config.yml as defaults behind the file;
			// this stub does not, so a key absent from the file reads as null.
			config = new FileConfiguration(new Yaml().<Map<String, Object>>load(in));
		}catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
