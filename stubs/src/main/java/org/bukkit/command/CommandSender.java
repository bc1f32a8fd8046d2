// Stand-in for the Bukkit API, see README.
package org.bukkit.command;

/**
 * Only sendMessage; Bukkit's has more.
 */
public interface CommandSender {

	void sendMessage(String message);
}
