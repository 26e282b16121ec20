package com.zalnetra.miniutils.events;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

/**
 * Fired by Main once for each online player from a repeating task on the server's main thread, for
 * other plugins to listen to.
 */
public class PlayerTickEvent extends PlayerEvent {
	private static final HandlerList handlers = new HandlerList();

	public PlayerTickEvent(Player player) {
		super(player);
	}

	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
