// Stand-in for the Bukkit API (stubs/).
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class ItemDespawnEvent extends EntityEvent implements Cancellable {
	public ItemDespawnEvent(Entity entity) {
		super(entity);
	}
}
