// Stand-in for the Bukkit API (stubs/).
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class EntityDamageByEntityEvent extends EntityEvent implements Cancellable {
	private final Entity damager;
	private final double damage;

	public EntityDamageByEntityEvent(Entity damager, Entity damaged, double damage) {
		super(damaged);
		this.damager = damager;
		this.damage = damage;
	}

	public Entity getDamager() {
		return damager;
	}

	/** The damage this hit deals, not yet taken off the damaged entity's health. */
	public double getFinalDamage() {
		return damage;
	}
}
