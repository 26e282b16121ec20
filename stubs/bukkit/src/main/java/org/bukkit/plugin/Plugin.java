// Stand-in for the Bukkit API (stubs/): a plugin as other plugins and the server see it.
package org.bukkit.plugin;

public interface Plugin {
	String getName();

	boolean isEnabled();

	void reloadConfig();
}
