// Stand-in for the Bukkit API (stubs/).
package org.bukkit.event.entity;

import org.bukkit.Location;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;

/**
 * Keeps no spawn reason, unlike Bukkit's event, which has getSpawnReason.
 */
public class CreatureSpawnEvent extends EntityEvent implements Cancellable {
	public CreatureSpawnEvent(LivingEntity entity) {
		super(entity);
	}

	public Location getLocation() {
		return getEntity().getLocation();
	}
}
