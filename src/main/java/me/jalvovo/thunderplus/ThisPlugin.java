/*
 * Stores the plugin passed to constructor() in a static field; get() returns null until that call.
 */
package me.jalvovo.thunderplus;

import org.bukkit.plugin.Plugin;

public class ThisPlugin {

	private static Plugin plugin;

	public static void constructor(Plugin plugin) {
		ThisPlugin.plugin = plugin;
	}

	public static Plugin get() {
		return plugin;
	}
}
