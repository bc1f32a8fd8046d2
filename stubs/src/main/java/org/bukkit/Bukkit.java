// Stand-in for the Bukkit API, see README.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Player;

public final class Bukkit {

	static Server server;

	public static Server getServer() {
		return server;
	}

	public static List<World> getWorlds() {
		return server.getWorlds();
	}

	/**
	 * Mutable here; Bukkit's is unmodifiable.
	 */
	public static List<Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}
}
