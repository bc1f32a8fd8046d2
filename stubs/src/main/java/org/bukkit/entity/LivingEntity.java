// Stand-in for the Bukkit API, see README.
package org.bukkit.entity;

import org.bukkit.Location;

public class LivingEntity extends Entity {

	private double health = 20;

	public LivingEntity(EntityType type, Location location) {
		super(type, location);
	}

	/**
	 * Lowers health only; Bukkit kills at zero.
	 */
	public void damage(double amount) {
		health = Math.max(0, health - amount);
		System.out.println(getName() + " is hurt, health " + health);
	}

	public double getHealth() {
		return health;
	}
}
