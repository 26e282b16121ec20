// Stand-in for the Bukkit API (stubs/): a player known to the stand-in server, online or not.
package org.bukkit.entity;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerGameModeChangeEvent;
import org.bukkit.event.player.PlayerVelocityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class Player extends LivingEntity implements OfflinePlayer {
	private final Server server;
	private final String name;
	private final Set<Player> hidden = new HashSet<>();
	private final ItemStack itemInHand = new ItemStack(Material.AIR);
	private boolean allowFlight;
	private boolean banned;
	private int foodLevel = 20;
	private GameMode gameMode = GameMode.SURVIVAL;
	private String actionBar;
	private String displayName;

	public Player(Server server, String name) {
		super(EntityType.PLAYER, new Location(server.getWorld(), 0.5, 64, 0.5));
		this.server = server;
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	/** The name shown in chat, which other plugins may change; the plain name until then. */
	public String getDisplayName() {
		return displayName == null ? name : displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * Always the offline-mode UUID built from the name, where a server in online mode gives the
	 * account's own UUID.
	 */
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Always the loopback address on port 25565, not the address the player really connects from.
	 */
	public InetSocketAddress getAddress() {
		return new InetSocketAddress(InetAddress.getLoopbackAddress(), 25565);
	}

	@Override
	public void sendMessage(String message) {
		super.sendMessage(message);
		server.show(name, message);
	}

	public void sendActionBar(String text) {
		actionBar = text;
		server.show(name, "(action bar) " + text);
	}

	public String getActionBar() {
		return actionBar;
	}

	/** Sends the message, then the player quits. */
	public void kickPlayer(String message) {
		// Kicks without firing PlayerKickEvent, unlike Bukkit, where a listener can cancel the
		// kick.
		super.sendMessage(message);
		server.show(name, "(kicked) " + message);
		server.quit(this);
	}

	/** A line starting with "/" runs as a command, any other line is said in chat. */
	public void chat(String message) {
		if (message.startsWith("/")) {
			PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(this, message);
			server.getPluginManager().callEvent(event);
			if (!event.isCancelled()) {
				server.dispatchCommand(this, message.substring(1));
			}
			return;
		}
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(true, this, message);
		server.getPluginManager().callEvent(event);
		if (!event.isCancelled()) {
			for (Player player : server.getOnlinePlayers()) {
				player.sendMessage("<" + getDisplayName() + "> " + message);
			}
		}
	}

	/** Fires PlayerVelocityEvent and applies the velocity unless a listener cancels it. */
	@Override
	public void setVelocity(Vector velocity) {
		PlayerVelocityEvent event = new PlayerVelocityEvent(this, velocity);
		server.getPluginManager().callEvent(event);
		if (!event.isCancelled()) {
			super.setVelocity(event.getVelocity());
		}
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean allowFlight) {
		this.allowFlight = allowFlight;
	}

	public boolean isBanned() {
		return banned;
	}

	public void setBanned(boolean banned) {
		this.banned = banned;
	}

	/**
	 * Stays at 20 here, while in Bukkit it falls as the player gets hungry.
	 */
	public int getFoodLevel() {
		return foodLevel;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	/** Fires PlayerGameModeChangeEvent before the change, which a listener may cancel. */
	public void setGameMode(GameMode mode) {
		PlayerGameModeChangeEvent event = new PlayerGameModeChangeEvent(this, mode);
		server.getPluginManager().callEvent(event);
		if (!event.isCancelled()) {
			gameMode = mode;
		}
	}

	public boolean canSee(Player player) {
		return !hidden.contains(player);
	}

	public void hidePlayer(Player player) {
		hidden.add(player);
	}

	public void showPlayer(Player player) {
		hidden.remove(player);
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}
}
