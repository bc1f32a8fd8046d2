// Stand-in for the Bukkit API, see README.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

	/**
	 * Reschedules freely; Bukkit throws.
	 */
	public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
		return plugin.getServer().schedule(this, delay, period);
	}
}
