// Stand-in for the Bukkit API (stubs/): the server console, which holds every permission.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;

public class ConsoleCommandSender implements CommandSender {
	private final Server server;
	private final List<String> messages = new ArrayList<>();

	public ConsoleCommandSender(Server server) {
		this.server = server;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		server.show(getName(), message);
	}

	/** What the console was sent, in order. */
	public List<String> getMessages() {
		return messages;
	}

	@Override
	public boolean hasPermission(String node) {
		return true;
	}

	@Override
	public boolean isOp() {
		return true;
	}

	@Override
	public void setOp(boolean op) {
		throw new UnsupportedOperationException("The console is always an operator");
	}

	@Override
	public String getName() {
		return "CONSOLE";
	}
}
