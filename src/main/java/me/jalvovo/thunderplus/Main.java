package me.jalvovo.thunderplus;

import me.jalvovo.thunderplus.command.CommandHandler;
import me.jalvovo.thunderplus.listener.ThunderListener;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	@Override
	public void onEnable() {
		// Must run first: startChaos schedules its loop through ThisPlugin.get(), so this plugin
		// has to be set before any command.
		ThisPlugin.constructor(this);

		//Initialise all listeners and make necessary connections between them:
		ThunderListener listener = new ThunderListener();
		getServer().getPluginManager().registerEvents(listener, this);

		//Initialise all commands and connect them to their appropriate listeners:
		new CommandHandler(this, listener);
	}
}
