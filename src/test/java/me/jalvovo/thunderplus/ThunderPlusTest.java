/*
 * Loads the plugin into a fresh stub server before each test, drives it with command lines, ticks
 * and direct lightning strikes, and checks the weather, replies, harm to nearby entities and flung
 * blocks. Replies collect in answers, and flung() and farthestFlung() read the falling blocks that
 * strikes leave in the world.
 */
package me.jalvovo.thunderplus;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ThunderPlusTest {

	/**
	 * Creating the Server sets Bukkit's static server, which JavaPlugin reads when it is built
	 * inside load(), so this must come first.
	 */
	Server server = new Server();
	World world = new World();
	/**
	 * Replies sent to the command sender, in order, through answers::add in run().
	 */
	List<String> answers = new ArrayList<>();
	JavaPlugin plugin;

	@BeforeEach
	void load() throws Exception {
		server.getWorlds().add(world);
		plugin = server.load();
	}

	/**
	 * Sends one command line, then advances the server that many ticks so scheduled tasks run;
	 * with 0, only the command's immediate effects are checked.
	 */
	void run(String line, int ticks) {
		server.dispatchCommand(answers::add, line);
		for (int i = 0; i < ticks; i++) {
			server.tick();
		}
	}

	List<FallingBlock> flung() {
		return world.getEntities().stream().filter(e -> e instanceof FallingBlock).map(e -> (FallingBlock) e).toList();
	}

	/**
	 * Measures from one block below each block's copied location. A block at 0.5, 64, 2.5 counts
	 * as 0.5, 63, 2.5, which is 2 from a centre of 0.5, 63, 0.5. Gives -1 if nothing was flung.
	 */
	double farthestFlung(Location centre) {
		return flung().stream().mapToDouble(b -> {
			Location at = b.getLocation();
			at.setY(at.getY() - 1);
			return at.distance(centre);
		}).max().orElse(-1);
	}

	@Test
	void enablingKeepsThePluginAndBindsTheCommands() {
		assertSame(plugin, ThisPlugin.get());
		for (String name : List.of("thunderStart", "thunderStop", "thunderRadius")) {
			assertNotNull(plugin.getCommand(name).getExecutor(), name);
		}
	}

	@Test
	void startBringsTheStormAndStrikesNearTheOnlinePlayer() {
		// With nobody online, 400 ticks of storm must leave the world with no entities at all.
		run("thunderStart", 400);
		assertEquals(List.of("You feel chaos approaching..."), answers);
		assertTrue(world.hasStorm() && world.isThundering());
		assertTrue(world.getEntities().isEmpty());
		server.getOnlinePlayers().add(new Player("Steve", new Location(world, 0.5, 64, 0.5)));
		run("thunderStart", 400);
		assertFalse(flung().isEmpty());
		assertTrue(flung().stream().allMatch(b -> Math.abs(b.getLocation().getX()) < 57 && Math.abs(b.getLocation().getZ()) < 57));
	}

	@Test
	void stopClearsTheWeatherAndEndsTheStrikes() {
		server.getOnlinePlayers().add(new Player("Steve", new Location(world, 0.5, 64, 0.5)));
		run("thunderStop", 0);
		run("thunderStart", 0);
		run("thunderStop", 1000);
		String stopped = "The chaos slowely fades away...";
		assertEquals(List.of(stopped, "You feel chaos approaching...", stopped), answers);
		assertFalse(world.hasStorm() || world.isThundering());
		assertTrue(flung().isEmpty());
	}

	@Test
	void radiusIsSetCappedAndUsedByTheNextStrike() {
		run("thunderRadius 2", 0);
		world.strikeLightning(new Location(world, 0.5, 62, 0.5));
		double near = farthestFlung(new Location(world, 0.5, 63, 0.5));
		assertTrue(near > 1 && near <= 2, "farthest block " + near);

		// Drops the first strike's blocks so that the second measurement sees only its own.
		world.getEntities().clear();
		// These three commands give only two replies between them, and the second strike shows
		// that the radius ends at 15.
		run("thunderRadius 99", 0);
		run("thunderRadius", 0);
		run("thunderRadius x", 0);
		assertEquals(List.of("The lightning explosion radius is now set to 2", "The lightning explosion radius can't go higher than 15",
				"The lightning explosion radius is now set to 15"), answers);
		world.strikeLightning(new Location(world, 100.5, 62, 0.5));
		double far = farthestFlung(new Location(world, 100.5, 69, 0.5));
		assertTrue(far > 14 && far <= 15, "farthest block " + far);
	}

	@Test
	void strikeHurtsAndThrowsWhatIsNearAndFlingsTheBlocksAroundIt() {
		LivingEntity zombie = new LivingEntity(EntityType.ZOMBIE, new Location(world, 2.5, 64, 0.5));
		Player steve = new Player("Steve", new Location(world, 0.5, 64, 2.5));
		LivingEntity distant = new LivingEntity(EntityType.ZOMBIE, new Location(world, 6.5, 64, 0.5));
		// The asserts below need both liquids cleared to air, the obsidian and bedrock left in
		// place, and only dirt among the flung blocks.
		world.setType(-4, 66, -4, Material.WATER);
		world.setType(1, 65, 0, Material.LAVA);
		world.setType(0, 63, 1, Material.OBSIDIAN);
		world.setType(1, 63, 0, Material.BEDROCK);

		world.strikeLightning(new Location(world, 0.5, 62, 0.5));

		for (LivingEntity hurt : List.of(zombie, steve)) {
			assertTrue(hurt.getHealth() < 20 && hurt.getVelocity().length() > 0, hurt.getName());
		}
		assertEquals(20, distant.getHealth());
		assertEquals(0, distant.getVelocity().length());
		assertEquals(Material.AIR, world.getType(-4, 66, -4));
		assertEquals(Material.AIR, world.getType(1, 65, 0));
		assertEquals(Material.AIR, world.getType(0, 63, 0));
		assertEquals(Material.OBSIDIAN, world.getType(0, 63, 1));
		assertEquals(Material.BEDROCK, world.getType(1, 63, 0));
		assertFalse(flung().isEmpty());
		assertTrue(flung().stream().allMatch(b -> b.getBlockData() == Material.DIRT));
	}
}
