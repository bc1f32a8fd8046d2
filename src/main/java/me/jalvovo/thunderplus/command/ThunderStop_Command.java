/*
 * Handles thunderStop by clearing rain and thunder in every loaded world and cancelling the strike
 * loop through the listener, then messaging the sender.
 */
package me.jalvovo.thunderplus.command;

import me.jalvovo.thunderplus.listener.ThunderListener;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ThunderStop_Command implements CommandExecutor{

	private ThunderListener listener;
	
	public ThunderStop_Command(ThunderListener listener) {
		super();
		this.listener = listener;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// This also works when no loop is running, since stopChaos checks for null first.
		listener.stopChaos();
		sender.sendMessage("The chaos slowely fades away...");
		return true;
	}

}
