// Stand-in for the Bukkit API (stubs/).
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public abstract class PlayerEvent extends Event {
	/**
	 * Private here, whereas Bukkit declares this field protected.
	 */
	private final Player player;

	public PlayerEvent(Player player) {
		this(player, false);
	}

	public PlayerEvent(Player player, boolean async) {
		super(async);
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}
}
