// Stand-in for the Bukkit API (stubs/): a player the server knows, online or not.
package org.bukkit;

public interface OfflinePlayer {
	String getName();

	boolean isOp();

	void setOp(boolean op);
}
