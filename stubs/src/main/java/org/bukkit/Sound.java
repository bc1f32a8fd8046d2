// Stand-in for the Bukkit API, see README.
package org.bukkit;

/**
 * Only two of Bukkit's sounds.
 */
public enum Sound {
	ENTITY_LIGHTNING_BOLT_IMPACT, ENTITY_LIGHTNING_BOLT_THUNDER
}
