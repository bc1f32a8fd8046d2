// Stand-in for the Bukkit API, see README.
package org.bukkit;

/**
 * Only seven of Bukkit's materials.
 */
public enum Material {
	AIR, BEDROCK, STONE, DIRT, WATER, LAVA, OBSIDIAN
}
