// Stand-in for the Bukkit API (stubs/): the potion effects the plugin uses.
package org.bukkit.potion;

public enum PotionEffectType {
	SLOW, LEVITATION, REGENERATION, FIRE_RESISTANCE, DAMAGE_RESISTANCE, WATER_BREATHING, INVISIBILITY
}
