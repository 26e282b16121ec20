// Stand-in for the Minecraft server (stubs/): loads plugins from their plugin.yml, runs commands,
// players, one world and a tick clock. Its main() is a console server for plugin jars.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final File root;
	private final Logger logger = Logger.getLogger("Server");
	private final World world = new World("world");
	private final ConsoleCommandSender console = new ConsoleCommandSender(this);
	private final PluginManager pluginManager = new PluginManager(this);
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final List<Player> online = new ArrayList<>();
	private PrintStream echo;

	/** Starts a server whose plugin data folders lie under root/plugins. */
	public Server(File root) {
		this.root = root;
		Bukkit.setServer(this);
	}

	/** Reads a plugin.yml, creates its main class from the loader and registers its commands. */
	@SuppressWarnings("unchecked")
	public Plugin loadPlugin(URL descriptor, ClassLoader loader) throws Exception {
		Map<String, Object> yml;
		try (InputStream in = descriptor.openStream()) {
			yml = new Yaml().load(in);
		}
		String name = String.valueOf(yml.get("name"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(String.valueOf(yml.get("main"))).getDeclaredConstructor().newInstance();
		plugin.init(this, name, new File(root, "plugins/" + name), new URL(descriptor, "config.yml"));
		Object declared = yml.get("commands");
		if (declared instanceof Map) {
			for (Map.Entry<String, Object> entry : ((Map<String, Object>) declared).entrySet()) {
				Map<String, Object> info = entry.getValue() instanceof Map ? (Map<String, Object>) entry.getValue() : Map.of();
				Object usage = info.get("usage");
				List<String> aliases = info.get("aliases") instanceof List ? (List<String>) info.get("aliases") : List.of();
				PluginCommand command = new PluginCommand(entry.getKey(), plugin, usage == null ? "/" + entry.getKey() : usage.toString());
				commands.put(entry.getKey().toLowerCase(), command);
				aliases.forEach(alias -> commands.put(alias.toLowerCase(), command));
			}
		}
		pluginManager.addPlugin(plugin);
		return plugin;
	}

	public void enablePlugins() {
		for (Plugin plugin : pluginManager.getPlugins()) {
			pluginManager.enablePlugin(plugin);
		}
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	/** Runs a command line (without its slash) for the sender; false when no command has that name. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		String label = words[0].toLowerCase();
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		if (sender.isOp() && args.length == 1 && (label.equals("op") || label.equals("ban"))) {
			Player target = getOfflinePlayer(args[0]);
			if (label.equals("op")) {
				target.setOp(true);
				sender.sendMessage("Made " + target.getName() + " a server operator");
			} else {
				target.setBanned(true);
				if (online.contains(target)) {
					target.kickPlayer("You are banned from this server");
				}
				sender.sendMessage("Banned " + target.getName());
			}
			return true;
		}
		if (sender.isOp() && label.equals("stop")) {
			stop();
			return true;
		}
		PluginCommand command = commands.get(label);
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		if (!command.getPlugin().isEnabled()) {
			sender.sendMessage(ChatColor.RED + "Cannot run /" + label + ": " + command.getPlugin().getName() + " is disabled");
			return true;
		}
		try {
			if (command.getExecutor() != null && !command.getExecutor().onCommand(sender, command, label, args)) {
				sender.sendMessage(command.getUsage());
			}
		} catch (Throwable t) {
			logger.log(Level.SEVERE, "Unhandled exception executing '" + commandLine + "' in " + command.getPlugin().getName(), t);
			sender.sendMessage(ChatColor.RED + "An internal error occurred while running this command");
		}
		return true;
	}

	/** The player known by that name, online or not; a new one for an unknown name. */
	public Player getOfflinePlayer(String name) {
		return players.computeIfAbsent(name.toLowerCase(), key -> new Player(this, name));
	}

	/** An online player by name, ignoring case, or null. */
	public Player getPlayer(String name) {
		Player player = players.get(name.toLowerCase());
		return online.contains(player) ? player : null;
	}

	/** A copy, so that it stays safe to iterate while players are kicked. */
	public Collection<? extends Player> getOnlinePlayers() {
		return new ArrayList<>(online);
	}

	public Set<OfflinePlayer> getOperators() {
		Set<OfflinePlayer> operators = new LinkedHashSet<>();
		players.values().stream().filter(Player::isOp).forEach(operators::add);
		return operators;
	}

	public Set<OfflinePlayer> getBannedPlayers() {
		Set<OfflinePlayer> banned = new LinkedHashSet<>();
		players.values().stream().filter(Player::isBanned).forEach(banned::add);
		return banned;
	}

	/** Logs a player in: PlayerLoginEvent, then, unless refused, PlayerJoinEvent with the player online. */
	public Player join(String name) {
		Player player = getOfflinePlayer(name);
		PlayerLoginEvent login = new PlayerLoginEvent(player, player.isBanned() ? PlayerLoginEvent.Result.KICK_BANNED : PlayerLoginEvent.Result.ALLOWED);
		pluginManager.callEvent(login);
		if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
			return player;
		}
		online.add(player);
		world.getEntities().add(player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	/** PlayerQuitEvent while the player is still online, then offline. */
	public void quit(Player player) {
		pluginManager.callEvent(new PlayerQuitEvent(player));
		online.remove(player);
		world.getEntities().remove(player);
	}

	/** Advances the clock, running the repeating tasks that fall due. */
	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			scheduler.tick();
		}
	}

	public void stop() {
		List<Plugin> plugins = new ArrayList<>(pluginManager.getPlugins());
		for (int i = plugins.size() - 1; i >= 0; i--) {
			pluginManager.disablePlugin(plugins.get(i));
		}
	}

	/** Prints what someone was sent, colour codes stripped, when the console server runs. */
	public void show(String who, String text) {
		if (echo != null) {
			echo.println("[" + who + "] " + ChatColor.stripColor(text));
		}
	}

	public World getWorld() {
		return world;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public Logger getLogger() {
		return logger;
	}

	/**
	 * Loads the plugin jars named on the command line, enables them, then reads lines: "join NAME",
	 * "quit NAME", "NAME: TEXT" (the player types TEXT), "tick N", or a console command.
	 */
	public static void main(String[] jars) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %3$s: %5$s%6$s%n");
		Server server = new Server(new File("."));
		server.echo = System.out;
		URL[] urls = new URL[jars.length];
		for (int i = 0; i < jars.length; i++) {
			urls[i] = new File(jars[i]).toURI().toURL();
		}
		ClassLoader loader = new URLClassLoader(urls, Server.class.getClassLoader());
		for (URL jar : urls) {
			server.loadPlugin(new URL("jar:" + jar + "!/plugin.yml"), loader);
		}
		server.enablePlugins();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			String[] words = line.trim().split(" +", 2);
			if (words.length == 2 && words[0].equals("join")) {
				server.join(words[1]);
			} else if (words.length == 2 && words[0].equals("quit") && server.getPlayer(words[1]) != null) {
				server.quit(server.getPlayer(words[1]));
			} else if (words.length == 2 && words[0].equals("tick")) {
				server.tick(Integer.parseInt(words[1]));
			} else if (line.contains(": ") && server.getPlayer(line.substring(0, line.indexOf(": "))) != null) {
				server.getPlayer(line.substring(0, line.indexOf(": "))).chat(line.substring(line.indexOf(": ") + 2));
			} else if (!line.isBlank()) {
				server.dispatchCommand(server.console, line);
				if (line.trim().equals("stop")) {
					break;
				}
			}
		}
	}
}
