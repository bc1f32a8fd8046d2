// Stand-in for the Bukkit API, see README.
package org.bukkit.plugin;

import org.bukkit.Server;

public interface Plugin {

	Server getServer();
}
