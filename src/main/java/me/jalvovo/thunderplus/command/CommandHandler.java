/*
 * Binds the thunderStart, thunderStop and thunderRadius commands to executors that share the one
 * listener passed in, so every command acts on the same state.
 */
package me.jalvovo.thunderplus.command;

import me.jalvovo.thunderplus.Main;
import me.jalvovo.thunderplus.listener.ThunderListener;

public class CommandHandler {

	public CommandHandler(Main plugin, ThunderListener listener) {

		plugin.getCommand("thunderStart").setExecutor(new ThunderStart_Command(listener));
		plugin.getCommand("thunderStop").setExecutor(new ThunderStop_Command(listener));
		plugin.getCommand("thunderRadius").setExecutor(new ThunderRadius_Command(listener));
	}
}
