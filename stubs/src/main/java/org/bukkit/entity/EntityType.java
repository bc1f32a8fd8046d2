// Stand-in for the Bukkit API, see README.
package org.bukkit.entity;

/**
 * Only four of Bukkit's types.
 */
public enum EntityType {
	PLAYER, ZOMBIE, FALLING_BLOCK, LIGHTNING
}
