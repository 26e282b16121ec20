// Stand-in for the Bukkit API (stubs/): an entity with a place, a velocity and the messages it was
// sent; it holds every permission when it is an operator, else none.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

public class Entity implements CommandSender {
	private final EntityType type;
	private final List<String> messages = new ArrayList<>();
	private Location location;
	private Vector velocity = new Vector(0, 0, 0);
	private boolean op;
	private boolean invulnerable;

	public Entity(EntityType type, Location location) {
		this.type = type;
		this.location = location;
	}

	public EntityType getType() {
		return type;
	}

	@Override
	public String getName() {
		return type.name();
	}

	/** No entity has a custom name in the stand-in. */
	public String getCustomName() {
		return null;
	}

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Vector getVelocity() {
		return velocity;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}

	public boolean isDead() {
		return false;
	}

	public boolean isInvulnerable() {
		return invulnerable;
	}

	public void setInvulnerable(boolean invulnerable) {
		this.invulnerable = invulnerable;
	}

	/** A new list of the other entities of this world within x, y and z of this one. */
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> near = new ArrayList<>();
		for (Entity other : getWorld().getEntities()) {
			if (other != this && Math.abs(other.location.getX() - location.getX()) <= x
					&& Math.abs(other.location.getY() - location.getY()) <= y
					&& Math.abs(other.location.getZ() - location.getZ()) <= z) {
				near.add(other);
			}
		}
		return near;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
	}

	/** What this entity was sent, in order. */
	public List<String> getMessages() {
		return messages;
	}

	@Override
	public boolean hasPermission(String node) {
		return op;
	}

	@Override
	public boolean isOp() {
		return op;
	}

	@Override
	public void setOp(boolean op) {
		this.op = op;
	}
}
