// Stand-in for the Bukkit server that hosts the plug-in, see README.
package org.bukkit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final List<World> worlds = new ArrayList<>();
	private final List<Player> players = new ArrayList<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final List<BukkitTask> tasks = new ArrayList<>();
	private long ticks;

	public Server() {
		Bukkit.server = this;
	}

	public List<World> getWorlds() {
		return worlds;
	}

	public List<Player> getOnlinePlayers() {
		return players;
	}

	/**
	 * Returns the server itself, which also registers listeners here; Bukkit returns a separate
	 * plugin manager.
	 */
	public Server getPluginManager() {
		return this;
	}

	/**
	 * The plugin argument is ignored; Bukkit throws if the plugin is not enabled.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	public Command getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	@SuppressWarnings("unchecked")
	public JavaPlugin load() throws IOException, ReflectiveOperationException {
		Map<String, Object> description;
		try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
			description = new Yaml().load(in);
		}
		for (String name : ((Map<String, Object>) description.get("commands")).keySet()) {
			commands.put(name.toLowerCase(), new Command());
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		return plugin;
	}

	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split("\\s+");
		Command command = getPluginCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
			return false;
		}
		return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public void callEvent(Object event) {
		for (Listener listener : List.copyOf(listeners)) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
						&& method.getParameterTypes()[0].isInstance(event)) {
					// A failing handler stops the dispatch here; Bukkit logs the error and goes on
					// to the other listeners.
					try {
						method.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
	}

	public BukkitTask schedule(Runnable runnable, long delay, long period) {
		BukkitTask task = new BukkitTask(runnable, ticks + delay, period);
		tasks.add(task);
		return task;
	}

	/**
	 * Ticks pass only when tick() is called; a Bukkit server advances them itself, 20 a second.
	 */
	public void tick() {
		ticks++;
		for (BukkitTask task : List.copyOf(tasks)) {
			task.runIfDue(ticks);
		}
		tasks.removeIf(BukkitTask::isCancelled);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		World world = new World();
		server.worlds.add(world);
		for (int i = 0; i < args.length; i++) {
			server.players.add(new Player(args[i], new Location(world, i * 10 + 0.5, World.GROUND + 1, 0.5)));
		}
		server.load();
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> new BufferedReader(new InputStreamReader(System.in)).lines().forEach(lines::add));
		reader.start();
		CommandSender console = System.out::println;
		while (reader.isAlive() || !lines.isEmpty()) {
			Thread.sleep(50);
			for (String line; (line = lines.poll()) != null;) {
				if (!line.isBlank()) {
					server.dispatchCommand(console, line);
				}
			}
			server.tick();
		}
	}
}
