/*
 * Starts the plugin when the server enables it. Command executors are bound first, then the
 * configuration is loaded with defaults, and if its plugin switch is off the plugin disables
 * itself before any listener or task exists. Event listeners are registered next, and a missing
 * ActionBarAPI plugin disables the plugin part way through that step, which onEnable detects
 * through isEnabled. Finally registerSchedule may start two repeating main-thread tasks: an
 * auto-forcefield that pushes entities away from permitted players, and a dispatcher that fires a
 * custom PlayerTickEvent for each online player. Every command executor and listener is
 * constructed with this plugin instance.
 */
package com.zalnetra.miniutils;

import com.zalnetra.miniutils.commands.afk;
import com.zalnetra.miniutils.commands.banlist;
import com.zalnetra.miniutils.commands.console;
import com.zalnetra.miniutils.commands.deathprotect_on;
import com.zalnetra.miniutils.commands.fly_toggle;
import com.zalnetra.miniutils.commands.forcefield;
import com.zalnetra.miniutils.commands.freeze;
import com.zalnetra.miniutils.commands.kickall;
import com.zalnetra.miniutils.commands.lkill;
import com.zalnetra.miniutils.commands.miniutils;
import com.zalnetra.miniutils.commands.playerinfo;
import com.zalnetra.miniutils.commands.plugin;
import com.zalnetra.miniutils.commands.reop;
import com.zalnetra.miniutils.commands.reop_warn;
import com.zalnetra.miniutils.commands.sudo;
import com.zalnetra.miniutils.commands.unfreeze;
import com.zalnetra.miniutils.commands.unvanishfrom;
import com.zalnetra.miniutils.commands.vanish;
import com.zalnetra.miniutils.commands.vanishfrom;
import com.zalnetra.miniutils.events.ChatBlacklist;
import com.zalnetra.miniutils.events.PlayerTickEvent;
import com.zalnetra.miniutils.events.blockbreak_notify;
import com.zalnetra.miniutils.events.blockplace_notify;
import com.zalnetra.miniutils.events.cmddispatch;
import com.zalnetra.miniutils.events.craftspy;
import com.zalnetra.miniutils.events.entity_hit_health_indicator;
import com.zalnetra.miniutils.events.entitydiespy;
import com.zalnetra.miniutils.events.entityspawnspy;
import com.zalnetra.miniutils.events.entitytargetentityevent;
import com.zalnetra.miniutils.events.entitytargetlivingentityevent;
import com.zalnetra.miniutils.events.gamemodeevent;
import com.zalnetra.miniutils.events.player_join;
import com.zalnetra.miniutils.events.player_leave;
import com.zalnetra.miniutils.events.player_move_event;
import com.zalnetra.miniutils.events.player_teleport_event;
import com.zalnetra.miniutils.events.playeritempickup;
import com.zalnetra.miniutils.events.playerloginnotify;
import com.zalnetra.miniutils.events.playervelocityevent;
import com.zalnetra.miniutils.events.safeworld_antiblockburn;
import com.zalnetra.miniutils.events.safeworld_antiblockexplode;
import com.zalnetra.miniutils.events.safeworld_antiblockignite;
import com.zalnetra.miniutils.events.safeworld_antiitemdespawn;
import com.zalnetra.miniutils.events.safeworld_antipoweredcreeper;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

/**
 * The server creates this class and calls onEnable and onDisable on it; it keeps no fields and
 * reads every setting from getConfig when it needs it.
 */
public class Main extends JavaPlugin {
	/**
	 * Order matters: commands are bound before the config check, while listeners and scheduled
	 * tasks are only created once the plugin key reads true.
	 */
	public void onEnable() {
		Logger logger = this.getLogger();
		logger.info("-> Registring commands...");
		logger.info("-> =======================================");
		this.registerCommands();
		logger.info("-> Loading file: config.yml ...");
		this.registerConfig();
		// getBoolean returns false for a missing key, so the plugin disables itself unless
		// config.yml or its defaults set plugin to true.
		if (!this.getConfig().getBoolean("plugin")) {
			logger.warning("-> This plugin is disabled in the config, disabling MiniUtils...");
			Bukkit.getPluginManager().disablePlugin(this);
			return;
		}
		logger.info("-> Registring events...");
		logger.info("-> =======================================");
		this.registerEvents();
		// registerEvents disables the plugin when ActionBarAPI is absent, and this check stops the
		// schedule step from running in that case.
		if (!this.isEnabled()) {
			return;
		}
		logger.info("-> Registring Auto-Coding...");
		logger.info("-> =======================================");
		this.registerSchedule();
		logger.info("-> Enabled MiniUtils!");
		logger.info("-> This plugin was made by PixelForge");
	}

	public void onDisable() {
		Logger logger = this.getLogger();
		logger.info("-> Disabled MiniUtils");
	}

	public void registerConfig() {
		// Runs before the plugin switch is read. copyDefaults puts every key from the bundled
		// default config.yml into the loaded config, and saveConfig writes the merged result to
		// the data folder, so keys added to the defaults appear in an existing file.
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
		Logger logger = this.getLogger();
		logger.info("-> Loaded file: config.yml");
	}

	/**
	 * Each name must be declared in plugin.yml, because getCommand returns null for an undeclared
	 * command and setExecutor would then throw, aborting onEnable. Some command names differ from
	 * their classes: reop-ok uses reop, reop uses reop_warn, and pinfo uses playerinfo.
	 */
	private void registerCommands() {
		Logger logger = this.getLogger();
		logger.info("-> Registring /fly ...");
		this.getCommand("fly").setExecutor(new fly_toggle(this));
		logger.info("-> Registring /deathprotect ...");
		this.getCommand("deathprotect").setExecutor(new deathprotect_on(this));
		logger.info("-> Registring /kickall ...");
		this.getCommand("kickall").setExecutor(new kickall(this));
		logger.info("-> Registring /reop-ok ...");
		this.getCommand("reop-ok").setExecutor(new reop(this));
		logger.info("-> Registring /reop ...");
		this.getCommand("reop").setExecutor(new reop_warn(this));
		logger.info("-> Registring /freeze ...");
		this.getCommand("freeze").setExecutor(new freeze(this));
		logger.info("-> Registring /unfreeze ...");
		this.getCommand("unfreeze").setExecutor(new unfreeze(this));
		logger.info("-> Registring /afk ...");
		this.getCommand("afk").setExecutor(new afk(this));
		logger.info("-> Registring /lkill ...");
		this.getCommand("lkill").setExecutor(new lkill(this));
		logger.info("-> Registring /banlist ...");
		this.getCommand("banlist").setExecutor(new banlist(this));
		logger.info("-> Registring /miniutils ...");
		this.getCommand("miniutils").setExecutor(new miniutils(this));
		logger.info("-> Registring /vanish ...");
		this.getCommand("vanish").setExecutor(new vanish(this));
		logger.info("-> Registring /plugin ...");
		this.getCommand("plugin").setExecutor(new plugin(this));
		logger.info("-> Registring /pinfo ...");
		this.getCommand("pinfo").setExecutor(new playerinfo(this));
		logger.info("-> Registring /console ...");
		this.getCommand("console").setExecutor(new console(this));
		logger.info("-> Registring /forcefield ...");
		this.getCommand("forcefield").setExecutor(new forcefield(this));
		logger.info("-> Registring /vanishfrom ...");
		this.getCommand("vanishfrom").setExecutor(new vanishfrom(this));
		logger.info("-> Registring /unvanishfrom ...");
		this.getCommand("unvanishfrom").setExecutor(new unvanishfrom(this));
		logger.info("-> Registring /sudo ...");
		this.getCommand("sudo").setExecutor(new sudo(this));
		logger.info("-> Registred all commands!");
	}

	public void registerEvents() {
		Logger logger = this.getLogger();
		PluginManager pm = this.getServer().getPluginManager();
		logger.info("-> Registring Chat filter ...");
		pm.registerEvents(new ChatBlacklist(this), this);
		logger.info("-> Registring SafeWorld ...");
		pm.registerEvents(new safeworld_antiblockburn(this), this);
		pm.registerEvents(new safeworld_antiblockexplode(this), this);
		pm.registerEvents(new safeworld_antiblockignite(this), this);
		pm.registerEvents(new safeworld_antiitemdespawn(this), this);
		pm.registerEvents(new safeworld_antipoweredcreeper(this), this);
		pm.registerEvents(new entityspawnspy(this), this);
		pm.registerEvents(new entitydiespy(this), this);
		pm.registerEvents(new blockplace_notify(this), this);
		pm.registerEvents(new blockbreak_notify(this), this);
		logger.info("-> Checking ActionBarAPI ...");
		// This check runs after the chat filter, SafeWorld, spy and block notify listeners are
		// registered. When ActionBarAPI is missing, the method returns before the hit indicator
		// and every player listener below.
		if (this.getServer().getPluginManager().getPlugin("ActionBarAPI") == null) {
			logger.warning("-> ActionBarAPI is not installed and it is needed! Disabling MiniUtils...");
			Bukkit.getPluginManager().disablePlugin(this);
			return;
		}
		// Reached only when ActionBarAPI was found, since the branch above returns otherwise.
		if (this.getServer().getPluginManager().getPlugin("ActionBarAPI") != null) {
			logger.info("-> ActionBarAPI detected! Registring Hit Indicator ...");
			pm.registerEvents(new entity_hit_health_indicator(this), this);
		}
		logger.info("-> Registring Player Join event ...");
		pm.registerEvents(new player_join(this), this);
		logger.info("-> Registring custom join/leave messages ...");
		pm.registerEvents(new player_leave(this), this);
		logger.info("-> Registring TP blocker ...");
		pm.registerEvents(new player_teleport_event(this), this);
		logger.info("-> Registring Player Move Event ...");
		pm.registerEvents(new player_move_event(this), this);
        logger.info("-> Registring Craft Item Event ...");
        pm.registerEvents(new craftspy(this), this);
        logger.info("-> Registring Player Velocity Event ...");
        pm.registerEvents(new playervelocityevent(this), this);
        logger.info("-> Registring Player Login Event ...");
        pm.registerEvents(new playerloginnotify(this), this);
        logger.info("-> Registring Entity Target Entity Event ...");
        pm.registerEvents(new entitytargetentityevent(this), this);
        logger.info("-> Registring Entity Target Living Entity Event ...");
        pm.registerEvents(new entitytargetlivingentityevent(this), this);
        logger.info("-> Registring Player Item Pickup Event ...");
        pm.registerEvents(new playeritempickup(this), this);
        logger.info("-> Registring Player GameMode Change Event ...");
        pm.registerEvents(new gamemodeevent(this), this);
        logger.info("-> Registring Player Command Preprocess Event ...");
        pm.registerEvents(new cmddispatch(this), this);
		logger.info("-> Registred all events!");
	}

	/**
	 * When forcefield-auto is false the method returns before the PlayerTickEvent section as well,
	 * so the tick event is only dispatched when the auto-forcefield is also enabled.
	 */
	public void registerSchedule() {
		Logger logger = this.getLogger();
		if (!this.getConfig().getBoolean("forcefield-auto")) {
			logger.info("-> Auto-Forcefield is not enabled, skipping ...");
			return;
		}
		logger.info("-> Registring Auto-Forcefield...");
		// Periodically pushes entities away from players holding the auto-forcefield permission
		Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			// Runs on the main thread 25 ticks after scheduling and then every 15 ticks, which is
			// about 1.25 s and then every 0.75 s at 20 ticks per second.
			@Override
			public void run() {
				// Settings are read from the loaded config for every permitted player on every
				// pass, so changes to the in-memory config take effect on the next run without
				// rescheduling.
				for (Player player : Bukkit.getOnlinePlayers()) {
					if (player.hasPermission("miniutils.forcefield.auto")) {
						double radius = Main.this.getConfig().getDouble("forcefield-radius");
						// getNearbyEntities takes half-extents of a box, not a sphere radius. A
						// radius of 3 searches a 6 by 6 by 6 box centred on the player, so
						// entities in the box corners up to about 5.2 blocks away are included.
						// One configured value is used on all three axes. X and Z take the sign of the
						// entity's side of the player, so it is pushed away: a velocity of 0.5 gives
						// (-0.5, 0.5, 0.5) on the negative X side, or Y 1.5 when the add-1-to-Y option
						// is on.
						double velocity = Main.this.getConfig().getDouble("forcefield-velocity");
						String bypassperm = Main.this.getConfig().getString("forcefield-bypass-permission-node");
						boolean addy = Main.this.getConfig().getBoolean("forcefield-add-1-to-velocity-Y");
						List<Entity> nearentities = player.getNearbyEntities(radius, radius, radius);
						// Iterates over a copy because the loop removes players from nearentities,
						// and removing from the list being iterated would throw
						// ConcurrentModificationException.
						for (Entity e : new ArrayList<>(nearentities)) {
							// When players are ignored, this removal makes the contains check
							// below false, so that player is skipped; other entities are never
							// removed and always pass it.
							if (e instanceof Player && Main.this.getConfig().getBoolean("forcefield-ignore-players")) {
								nearentities.remove(e);
							}
							// Each entity still in the list is warned and pushed once.
							if (nearentities.contains(e)) {
								// Only a strictly smaller coordinate picks the negative sign, so
								// an entity exactly level with the player on an axis is pushed in
								// the positive direction. Example: player at X 10, entity at X 8
								// and velocity 0.5 gives awayx -0.5.
								double awayx = e.getLocation().getX() < player.getLocation().getX() ? -velocity : velocity;
								double awayz = e.getLocation().getZ() < player.getLocation().getZ() ? -velocity : velocity;
								if (addy) {
									// Bypass is checked before the warning, so an entity with the
									// permission gets neither the message nor the push; continue
									// moves on to the next nearby entity, not the next player.
									if (e.hasPermission(bypassperm)) {
										continue;
									}
									if (Main.this.getConfig().getBoolean("forcefield-warn-player")) {
										// Codes written with & in the configured message become
										// colour codes, so &c in the text turns the following text
										// red.
										String msg = ChatColor.translateAlternateColorCodes('&',
												Main.this.getConfig().getString("forcefield-warn-message"));
										e.sendMessage(msg);
									}
									// setVelocity replaces the entity's current motion rather than
									// adding to it.
									e.setVelocity(new Vector(awayx, velocity + 1.0, awayz));
								} else {
									if (e.hasPermission(bypassperm)) {
										continue;
									}
									if (Main.this.getConfig().getBoolean("forcefield-warn-player")) {
										String msg = ChatColor.translateAlternateColorCodes('&',
												Main.this.getConfig().getString("forcefield-warn-message"));
										e.sendMessage(msg);
									}
									e.setVelocity(new Vector(awayx, velocity, awayz));
								}
							}
						}
					}
				}
			}
		}, 25L, 15L);
		logger.info("-> Registred Auto-Forcefield");
		if (!this.getConfig().getBoolean("miniutils-custom-playertickevent")) {
			return;
		}
		logger.info("-> Registring Custom PlayerTickEvent...");
		// The same value is used as both the initial delay and the period. A value of 1 fires the
		// event every tick for every online player; a larger value only logs a warning and
		// stretches the interval, so 2 gives 10 runs a second at 20 ticks per second.
		int tickdelay = this.getConfig().getInt("miniutils-custom-playertickevent-tick-delay");
		if (tickdelay > 1) {
			logger.warning("-> PlayerTickEvent tick delay is higher than 1! This is not recommended! This event is supposed to run every tick!");
		}
		Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			@Override
			public void run() {
				for (Player player : Bukkit.getOnlinePlayers()) {
					// callEvent runs all PlayerTickEvent listeners synchronously on the main
					// thread, once per online player per run, so slow listeners add directly to
					// tick time.
					Bukkit.getServer().getPluginManager().callEvent(new PlayerTickEvent(player));
				}
			}
		}, tickdelay, tickdelay);
		logger.info("-> Registred PlayerTickEvent");
	}
}
