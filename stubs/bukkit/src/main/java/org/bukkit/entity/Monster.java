// Stand-in for the Bukkit API (stubs/): a hostile mob such as a zombie or creeper.
package org.bukkit.entity;

import org.bukkit.Location;

public class Monster extends LivingEntity {
	public Monster(EntityType type, Location location) {
		super(type, location);
	}
}
