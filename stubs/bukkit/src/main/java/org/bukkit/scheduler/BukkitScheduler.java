// Stand-in for the Bukkit API (stubs/): repeating tasks run by the stand-in server's ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final List<Task> tasks = new ArrayList<>();
	private long currentTick;
	private int lastId;

	private static class Task {
		final Plugin plugin;
		final Runnable runnable;
		final long period;
		long nextTick;

		Task(Plugin plugin, Runnable runnable, long nextTick, long period) {
			this.plugin = plugin;
			this.runnable = runnable;
			this.nextTick = nextTick;
			this.period = period;
		}
	}

	/** Runs the task delay ticks from now, then every period ticks; returns its id. */
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		if (!plugin.isEnabled()) {
			throw new IllegalStateException("Plugin attempted to register task while disabled");
		}
		tasks.add(new Task(plugin, task, currentTick + Math.max(1, delay), Math.max(1, period)));
		return ++lastId;
	}

	public void cancelTasks(Plugin plugin) {
		tasks.removeIf(task -> task.plugin == plugin);
	}

	/** Advances one tick. */
	public void tick() {
		currentTick++;
		for (Task task : new ArrayList<>(tasks)) {
			if (task.nextTick == currentTick && tasks.contains(task)) {
				task.nextTick += task.period;
				try {
					task.runnable.run();
				} catch (RuntimeException e) {
					Logger.getLogger(task.plugin.getName()).log(Level.WARNING, "A task threw an exception", e);
				}
			}
		}
	}
}
