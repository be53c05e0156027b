// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Top-level keys of a YAML file. */
public class FileConfiguration {

	/**
	 * Keys stay flat here, so a dotted path is one literal key, whereas Bukkit reads dots as
	 * nested sections.
	 */
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();

	public FileConfiguration(Map<String, Object> values) {
		if(values != null)this.values.putAll(values);
	}

	public String getString(String path) {
		Object value = values.get(path);
		return value == null ? null : value.toString();
	}

	/** A null value removes the key. */
	public void set(String path, Object value) {
		if(value == null)values.remove(path);
		else values.put(path, value);
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try(Writer out = Files.newBufferedWriter(file.toPath())) {
			new Yaml(options).dump(values, out);
		}
	}
}
