// Stand-in for the Bukkit API (stubs/).
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerTeleportEvent extends PlayerMoveEvent {
	/**
	 * Only three causes here; Bukkit's TeleportCause has many more, such as PLUGIN and
	 * NETHER_PORTAL.
	 */
	public enum TeleportCause {
		COMMAND, ENDER_PEARL, UNKNOWN
	}

	private final TeleportCause cause;

	public PlayerTeleportEvent(Player player, Location to, TeleportCause cause) {
		super(player, to);
		this.cause = cause;
	}

	public TeleportCause getCause() {
		return cause;
	}
}
