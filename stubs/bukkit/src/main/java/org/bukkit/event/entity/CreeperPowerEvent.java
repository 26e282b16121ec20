// Stand-in for the Bukkit API (stubs/).
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class CreeperPowerEvent extends EntityEvent implements Cancellable {
	public CreeperPowerEvent(Entity entity) {
		super(entity);
	}
}
