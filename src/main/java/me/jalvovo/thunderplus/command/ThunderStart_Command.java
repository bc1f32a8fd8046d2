/*
 * Handles thunderStart by telling the listener to bring on the storm and its strike loop, then
 * messaging the sender.
 */
package me.jalvovo.thunderplus.command;

import me.jalvovo.thunderplus.listener.ThunderListener;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ThunderStart_Command implements CommandExecutor{
	
	private ThunderListener listener;
	
	public ThunderStart_Command(ThunderListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		
		// Running it again while a loop is active restarts the loop and resets the escalation.
		listener.startChaos();
		sender.sendMessage("You feel chaos approaching...");
		
		return true;
	}

}
