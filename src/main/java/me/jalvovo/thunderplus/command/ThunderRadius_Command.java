/*
 * Handles thunderRadius by pulling a whole number from the first argument, capping it at the
 * listener's maximum and applying it to the live radius at once; a value of zero passes through
 * unchanged.
 */
package me.jalvovo.thunderplus.command;

import me.jalvovo.thunderplus.listener.ThunderListener;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ThunderRadius_Command implements CommandExecutor{
	
	private ThunderListener listener;
	
	public ThunderRadius_Command(ThunderListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		String argument = ((args != null && args.length > 0 && args[0] != null) ? args[0] : "" ).toLowerCase();
		
		// Every non-digit is dropped, so "-3" reads as 3 and "a1b2" as 12; with no digits at all
		// the command does nothing and sends no reply.
		String numberString = argument.replaceAll("[^0-9]", "");
		if(numberString.length() == 0) {
			return true;
		}
		
		// A digit string beyond int range is taken as too high.
		int num;
		try {
			num = Integer.parseInt(numberString);
		} catch (NumberFormatException e) {
			num = Integer.MAX_VALUE;
		}
		
		if (num > listener.ExplosionRadiusMax) {
			num = listener.ExplosionRadiusMax;
			sender.sendMessage("The lightning explosion radius can't go higher than " + num);
		}
		
		listener.setExplosionRadius(num);
		sender.sendMessage("The lightning explosion radius is now set to "+ num);
		return true;
	}
}
