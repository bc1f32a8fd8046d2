// Stand-in for the Bukkit API, see README.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public class Entity {

	private final EntityType type;
	private final Location location;
	private Vector velocity = new Vector(0, 0, 0);

	public Entity(EntityType type, Location location) {
		this.type = type;
		this.location = location.clone();
		location.getWorld().getEntities().add(this);
	}

	public EntityType getType() {
		return type;
	}

	public String getName() {
		return type.name();
	}

	public Location getLocation() {
		return location.clone();
	}

	/**
	 * Not a copy, unlike Bukkit: multiply() on it changes the velocity.
	 */
	public Vector getVelocity() {
		return velocity;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}

	/**
	 * Compares locations; Bukkit uses bounding boxes.
	 */
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> nearby = new ArrayList<>();
		for (Entity other : location.getWorld().getEntities()) {
			Location at = other.location;
			if (other != this && Math.abs(at.getX() - location.getX()) <= x && Math.abs(at.getY() - location.getY()) <= y
					&& Math.abs(at.getZ() - location.getZ()) <= z) {
				nearby.add(other);
			}
		}
		return nearby;
	}
}
