// Stand-in for the Bukkit API (stubs/): a flat YAML config with defaults, read and written
// through snakeyaml. A missing key reads as false, 0, 0.0, null or an empty list.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private final Map<String, Object> values = new LinkedHashMap<>();
	private final Options options = new Options();

	public static class Options {
		private boolean copyDefaults;

		/** With true, save writes the defaults of keys the file lacks. */
		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}

	public Options options() {
		return options;
	}

	public void setDefaults(InputStream in) {
		Map<String, Object> read = new Yaml().load(in);
		if (read != null) {
			defaults.putAll(read);
		}
	}

	public void load(File file) throws IOException {
		try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
			Map<String, Object> read = new Yaml().load(in);
			if (read != null) {
				values.putAll(read);
			}
		}
	}

	public void save(File file) throws IOException {
		Map<String, Object> written = new LinkedHashMap<>();
		if (options.copyDefaults) {
			written.putAll(defaults);
		}
		written.putAll(values);
		DumperOptions style = new DumperOptions();
		style.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
			new Yaml(style).dump(written, out);
		}
	}

	public Object get(String key) {
		// Keys are looked up exactly as written, so a dotted key does not reach into a nested
		// section as Bukkit's path lookup does.
		return values.containsKey(key) ? values.get(key) : defaults.get(key);
	}

	public void set(String key, Object value) {
		// A null value stays stored here and hides the default, whereas Bukkit removes the key on
		// null so the default shows again.
		values.put(key, value);
	}

	public boolean getBoolean(String key) {
		return get(key) instanceof Boolean value && value;
	}

	public int getInt(String key) {
		return get(key) instanceof Number value ? value.intValue() : 0;
	}

	public double getDouble(String key) {
		return get(key) instanceof Number value ? value.doubleValue() : 0.0;
	}

	public String getString(String key) {
		Object value = get(key);
		return value == null ? null : value.toString();
	}

	public List<String> getStringList(String key) {
		List<String> list = new ArrayList<>();
		if (get(key) instanceof List<?> value) {
			value.forEach(item -> list.add(String.valueOf(item)));
		}
		return list;
	}
}
