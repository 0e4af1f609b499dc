// Stand-in for a Minecraft server: the host's part and no more. It holds one world, named world
// unless the system property level-name names another, loads one plug-in from its jar or class
// folder as its plugin.yml names it, and then takes lines from standard input (see README.md) for
// what players and the console do and for time passing. It prints what the plug-in does to players.
package stubserver;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer implements Server {

	private final World world = new World(System.getProperty("level-name", "world"), 0.5, 64, 0.5);
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final Map<String, Command> commands = new LinkedHashMap<String, Command>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final CommandSender console = message -> System.out.println("[Console] " + message);

	/** Arguments: the plug-in's jar or class folder. */
	public static void main(String[] args) throws Exception {
		new ConsoleServer().run(new File(args[0]), new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
	}

	/** Starts the plug-in, takes the lines until stop or their end, then stops the plug-in. */
	@SuppressWarnings("unchecked")
	public void run(File pluginLocation, BufferedReader in) throws Exception {
		Bukkit.setServer(this);
		try (URLClassLoader loader = new PluginClassLoader(pluginLocation.toURI().toURL())) {
			Map<String, Object> description;
			try (InputStream stream = loader.findResource("plugin.yml").openStream()) {
				description = new Yaml().load(stream);
			}
			Map<String, Object> declared = (Map<String, Object>) description.get("commands");
			if (declared != null) {
				for (String name : declared.keySet()) {
					commands.put(name.toLowerCase(), new Command(name));
				}
			}
			Plugin plugin = (Plugin) loader.loadClass((String) description.get("main")).newInstance();
			plugin.onEnable();
			for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
				if (!line.trim().isEmpty()) {
					handle(line.trim());
				}
			}
			plugin.onDisable();
		}
	}

	private void handle(String line) {
		String[] words = line.split(" +");
		String rest = line.substring(words[0].length()).trim();
		Player player = getPlayer(words[0]);
		if (words[0].equals("wait")) {
			scheduler.runTicks(Long.parseLong(rest) * 20);
		} else if (words[0].equals("online")) {
			players.put(words[1].toLowerCase(), new Player(words[1], words.length > 2 && words[2].equals("op"), world.getSpawnLocation()));
			System.out.println("[Server] " + words[1] + " joined the game");
		} else if (words[0].equals("console") && rest.startsWith("/")) {
			dispatch(console, rest.substring(1));
		} else if (player == null || words.length < 2) {
			System.out.println("[Server] Unknown input: " + line);
		} else if (rest.startsWith("/")) {
			if (!call(new PlayerCommandPreprocessEvent(player, rest))) {
				dispatch(player, rest.substring(1));
			} else {
				System.out.println("[" + player.getName() + "] command cancelled: " + rest);
			}
		} else if (words[1].equals("move") && words.length == 5) {
			Location from = player.getLocation();
			player.setLocation(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]),
					Double.parseDouble(words[4]), from.getYaw(), from.getPitch()));
			call(new PlayerMoveEvent(player));
		} else if (words[1].equals("damage")) {
			System.out.println("[" + player.getName() + "] damage" + (call(new EntityDamageEvent(player)) ? " cancelled" : ""));
		} else if (words[1].equals("hunger")) {
			System.out.println("[" + player.getName() + "] hunger" + (call(new FoodLevelChangeEvent(player)) ? " cancelled" : ""));
		} else if (words[1].equals("quit")) {
			call(new PlayerQuitEvent(player));
			players.remove(player.getName().toLowerCase());
			System.out.println("[Server] " + player.getName() + " left the game");
		} else {
			System.out.println("[Server] Unknown input: " + line);
		}
	}

	/** Hands the event to the listeners; true when one cancelled it. */
	private boolean call(Event event) {
		pluginManager.callEvent(event);
		return event.isCancelled();
	}

	/** Runs a command line without its slash, as the executor of the declared command. */
	private void dispatch(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		Command command = getPluginCommand(words[0]);
		if (command == null || command.getExecutor() == null) {
			sender.sendMessage("Unknown command");
			return;
		}
		try {
			command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			e.printStackTrace();
			sender.sendMessage("An internal error occurred while attempting to perform this command");
		}
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public Command getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	@Override
	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	@Override
	public List<World> getWorlds() {
		return Collections.singletonList(world);
	}

	@Override
	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	@Override
	public Collection<? extends Player> getOnlinePlayers() {
		return players.values();
	}

	@Override
	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	/** Loads the plug-in's own classes itself, as a server loads each plug-in from its jar, so that
	 * every start of the server starts the plug-in anew. */
	private static class PluginClassLoader extends URLClassLoader {

		PluginClassLoader(URL location) {
			super(new URL[] {location}, ConsoleServer.class.getClassLoader());
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			synchronized (getClassLoadingLock(name)) {
				Class<?> loaded = findLoadedClass(name);
				if (loaded == null) {
					try {
						loaded = findClass(name);
					} catch (ClassNotFoundException e) {
						return super.loadClass(name, resolve);
					}
				}
				return loaded;
			}
		}
	}
}
