// Stand-in for the Bukkit API, see README.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.plugin.Plugin;

/**
 * No config, logger or data folder here.
 */
public abstract class JavaPlugin implements Plugin {

	private final Server server = Bukkit.getServer();

	public void onEnable() {
	}

	@Override
	public Server getServer() {
		return server;
	}

	public Command getCommand(String name) {
		return server.getPluginCommand(name);
	}
}
