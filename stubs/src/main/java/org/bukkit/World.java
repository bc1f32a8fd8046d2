// Stand-in for the Bukkit API, see README.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.event.weather.LightningStrikeEvent;

public class World {

	public static final int GROUND = 63;

	private final Map<List<Integer>, Material> changed = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();
	private boolean storm, thundering;

	public void setStorm(boolean storm) {
		this.storm = storm;
	}

	public boolean hasStorm() {
		return storm;
	}

	public void setThundering(boolean thundering) {
		this.thundering = thundering;
	}

	public boolean isThundering() {
		return thundering;
	}

	/**
	 * Does nothing; Bukkit sets how many ticks the thunder lasts.
	 */
	public void setThunderDuration(int ticks) {
	}

	/**
	 * Fixed at 256; Bukkit gives each world's own limit.
	 */
	public int getMaxHeight() {
		return 256;
	}

	public List<Entity> getEntities() {
		return entities;
	}

	public Material getType(int x, int y, int z) {
		Material ground = y <= 0 ? Material.BEDROCK : y < GROUND - 3 ? Material.STONE : y <= GROUND ? Material.DIRT : Material.AIR;
		return changed.getOrDefault(List.of(x, y, z), ground);
	}

	public void setType(int x, int y, int z, Material type) {
		changed.put(List.of(x, y, z), type);
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	public Block getHighestBlockAt(int x, int z) {
		int y = getMaxHeight() - 1;
		while (y > 0 && getType(x, y, z) == Material.AIR) {
			y--;
		}
		return getBlockAt(x, y, z);
	}

	/**
	 * Only fires the event and prints; a Bukkit bolt also burns and hurts nearby entities.
	 */
	public Entity strikeLightning(Location location) {
		int before = entities.size();
		Entity lightning = new Entity(EntityType.LIGHTNING, location);
		Bukkit.getServer().callEvent(new LightningStrikeEvent(lightning));
		entities.remove(lightning);
		System.out.println("Lightning strikes at " + location.getBlockX() + " " + location.getBlockY() + " " + location.getBlockZ()
				+ ", " + (entities.size() - before) + " blocks flung");
		return lightning;
	}

	public FallingBlock spawnFallingBlock(Location location, Material data) {
		return new FallingBlock(location, data);
	}
}
