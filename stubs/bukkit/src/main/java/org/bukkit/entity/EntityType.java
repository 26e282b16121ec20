// Stand-in for the Bukkit API (stubs/): a few entity types.
package org.bukkit.entity;

public enum EntityType {
	PLAYER, ZOMBIE, CREEPER, COW, ARMOR_STAND, DROPPED_ITEM
}
