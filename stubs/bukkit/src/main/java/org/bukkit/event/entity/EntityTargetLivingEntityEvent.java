// Stand-in for the Bukkit API (stubs/).
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;

/**
 * setTarget is inherited here and takes any entity, so a target that is not living makes
 * getTarget's cast throw; Bukkit's setTarget ignores such a target.
 */
public class EntityTargetLivingEntityEvent extends EntityTargetEvent {
	public EntityTargetLivingEntityEvent(Entity entity, LivingEntity target) {
		super(entity, target);
	}

	@Override
	public LivingEntity getTarget() {
		return (LivingEntity) super.getTarget();
	}
}
