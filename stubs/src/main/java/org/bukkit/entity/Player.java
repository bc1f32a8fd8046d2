// Stand-in for the Bukkit API, see README.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.SoundCategory;
import org.bukkit.command.CommandSender;

public class Player extends LivingEntity implements CommandSender {

	private final String name;

	public Player(String name, Location location) {
		super(EntityType.PLAYER, location);
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	/**
	 * Ignores all but the sound and just prints it.
	 */
	public void playSound(Location location, Sound sound, SoundCategory category, float volume, float pitch) {
		System.out.println(name + " hears " + sound);
	}
}
