// Stand-in for the Bukkit API (stubs/).
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

/**
 * Keeps no target reason, unlike Bukkit's event, which has getReason.
 */
public class EntityTargetEvent extends EntityEvent implements Cancellable {
	private Entity target;

	public EntityTargetEvent(Entity entity, Entity target) {
		super(entity);
		this.target = target;
	}

	public Entity getTarget() {
		return target;
	}

	public void setTarget(Entity target) {
		this.target = target;
	}
}
