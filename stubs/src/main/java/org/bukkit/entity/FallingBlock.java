// Stand-in for the Bukkit API, see README.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;

public class FallingBlock extends Entity {

	private final Material blockData;

	public FallingBlock(Location location, Material blockData) {
		super(EntityType.FALLING_BLOCK, location);
		this.blockData = blockData;
	}

	/**
	 * A Material here; Bukkit returns BlockData.
	 */
	public Material getBlockData() {
		return blockData;
	}
}
