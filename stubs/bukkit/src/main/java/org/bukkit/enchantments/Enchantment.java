// Stand-in for the Bukkit API (stubs/): a few enchantments, found by name.
package org.bukkit.enchantments;

import java.util.Map;

public class Enchantment {
	public static final Enchantment DAMAGE_ALL = new Enchantment("DAMAGE_ALL");
	public static final Enchantment DURABILITY = new Enchantment("DURABILITY");
	private static final Map<String, Enchantment> BY_NAME = Map.of(DAMAGE_ALL.name, DAMAGE_ALL, DURABILITY.name, DURABILITY);
	private final String name;

	private Enchantment(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public static Enchantment getByName(String name) {
		return BY_NAME.get(name);
	}
}
