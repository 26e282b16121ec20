// Stand-in for the Bukkit API (stubs/): a world holding entities, with a record of lightning effects.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;

public class World {
	private final String name;
	private final List<Entity> entities = new ArrayList<>();
	private final List<Location> lightningEffects = new ArrayList<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** The live list: an entity is in the world while it is in this list. */
	public List<Entity> getEntities() {
		return entities;
	}

	public void strikeLightningEffect(Location location) {
		lightningEffects.add(location);
	}

	public List<Location> getLightningEffects() {
		return lightningEffects;
	}
}
