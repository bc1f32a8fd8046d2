// Stand-in for the Bukkit API, see README.
package org.bukkit;

/**
 * Only one of Bukkit's categories.
 */
public enum SoundCategory {
	BLOCKS
}
