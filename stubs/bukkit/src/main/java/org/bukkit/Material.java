// Stand-in for the Bukkit API (stubs/): a few block and item types.
package org.bukkit;

public enum Material {
	AIR, STONE, DIRT, TNT, CRAFTING_TABLE, DIAMOND_SWORD
}
