package com.zalnetra.miniutils.events;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

/**
 * Fired by Main once for each online player from an asynchronous repeating task, for other plugins
 * to listen to. It is created as asynchronous, since the task runs off the server's main thread.
 */
public class PlayerTickEvent extends PlayerEvent {
	private static final HandlerList handlers = new HandlerList();

	public PlayerTickEvent(Player player) {
		super(player, true);
	}

	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
