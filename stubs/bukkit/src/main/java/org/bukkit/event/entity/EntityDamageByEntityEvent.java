// Stand-in for the Bukkit API (stubs/).
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class EntityDamageByEntityEvent extends EntityEvent implements Cancellable {
	private final Entity damager;

	public EntityDamageByEntityEvent(Entity damager, Entity damaged) {
		super(damaged);
		this.damager = damager;
	}

	public Entity getDamager() {
		return damager;
	}
}
