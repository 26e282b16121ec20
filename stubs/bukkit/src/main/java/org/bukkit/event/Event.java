// Stand-in for the Bukkit API (stubs/): the base of all events. The cancel flag lives here, so
// that a Cancellable event needs no field of its own.
package org.bukkit.event;

public abstract class Event {
	private final boolean async;
	private boolean cancelled;

	protected Event() {
		this(false);
	}

	protected Event(boolean async) {
		this.async = async;
	}

	public final boolean isAsynchronous() {
		return async;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
