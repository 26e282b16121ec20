// Stand-in for the Bukkit API (stubs/).
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class AsyncPlayerChatEvent extends PlayerEvent implements Cancellable {
	/**
	 * The message is fixed here, while Bukkit lets listeners change it, its format and its
	 * recipients.
	 */
	private final String message;

	public AsyncPlayerChatEvent(boolean async, Player player, String message) {
		super(player, async);
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
