// Stand-in for the Bukkit API, see README.
package org.bukkit.event.weather;

import org.bukkit.entity.Entity;

/**
 * Not cancellable, unlike Bukkit's.
 */
public class LightningStrikeEvent {

	private final Entity lightning;

	public LightningStrikeEvent(Entity lightning) {
		this.lightning = lightning;
	}

	public Entity getLightning() {
		return lightning;
	}
}
