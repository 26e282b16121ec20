// Stand-in for the Bukkit API (stubs/): whoever runs a command, a player or the console.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	boolean hasPermission(String node);

	boolean isOp();

	void setOp(boolean op);

	String getName();
}
