// Stand-in for the Bukkit API (stubs/): the loaded plugins and their listeners. Events go to each
// @EventHandler method whose one parameter takes them, in the order they were registered.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Server server;
	private final Map<String, Plugin> plugins = new LinkedHashMap<>();
	private final List<Handler> handlers = new ArrayList<>();

	private record Handler(Plugin plugin, Listener listener, Method method) {
	}

	public PluginManager(Server server) {
		this.server = server;
	}

	public void addPlugin(Plugin plugin) {
		plugins.put(plugin.getName(), plugin);
	}

	/** A loaded plugin, enabled or not, or null. */
	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public Collection<Plugin> getPlugins() {
		return plugins.values();
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		if (!plugin.isEnabled()) {
			throw new IllegalStateException("Plugin " + plugin.getName() + " attempted to register " + listener.getClass().getName() + " while disabled");
		}
		// Only public methods are scanned here, while Bukkit also registers handlers the listener
		// class declares as non-public.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
					&& Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
				method.setAccessible(true);
				handlers.add(new Handler(plugin, listener, method));
			}
		}
	}

	/**
	 * Handlers run in registration order with no priority or ignoreCancelled, and an asynchronous
	 * event is taken on any thread, where Bukkit throws IllegalStateException if it is fired on
	 * the main thread.
	 */
	public void callEvent(Event event) {
		for (Handler handler : new ArrayList<>(handlers)) {
			if (handler.method.getParameterTypes()[0].isInstance(event) && handlers.contains(handler)) {
				try {
					handler.method.invoke(handler.listener, event);
				} catch (InvocationTargetException | IllegalAccessException e) {
					Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
					server.getLogger().log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName() + " to " + handler.plugin.getName(), cause);
				}
			}
		}
	}

	/** Enables a disabled plugin; what its onEnable throws is logged. */
	public void enablePlugin(Plugin plugin) {
		if (!plugin.isEnabled()) {
			server.getLogger().info("Enabling " + plugin.getName());
			try {
				((JavaPlugin) plugin).setEnabled(true);
			} catch (Throwable t) {
				server.getLogger().log(Level.SEVERE, "Error occurred while enabling " + plugin.getName(), t);
			}
		}
	}

	/** Disables a plugin and drops its listeners and tasks. */
	public void disablePlugin(Plugin plugin) {
		if (plugin.isEnabled()) {
			server.getLogger().info("Disabling " + plugin.getName());
			try {
				((JavaPlugin) plugin).setEnabled(false);
			} catch (Throwable t) {
				server.getLogger().log(Level.SEVERE, "Error occurred while disabling " + plugin.getName(), t);
			}
			handlers.removeIf(handler -> handler.plugin == plugin);
			server.getScheduler().cancelTasks(plugin);
		}
	}
}
