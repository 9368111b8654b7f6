// Stand-in server (stubs/, see README): loads plugin jars the way a Bukkit server does and plays
// console lines against them. It is not a Minecraft server.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;

/** java -jar standin-server.jar PLUGIN.jar...; the lines it reads are listed in the README. */
public class Host {
	private static final Map<String, PluginCommand> commands = new HashMap<>();
	private static final Map<String, Player> players = new HashMap<>();

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		List<JavaPlugin> plugins = new ArrayList<>();
		for (String jar : args) {
			URLClassLoader loader = new URLClassLoader(new URL[] {new File(jar).toURI().toURL()}, Host.class.getClassLoader());
			PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
			JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
			plugin.init(description, new File("plugins", description.getName()));
			description.getCommands().keySet().forEach(name -> commands.put(name, plugin.getCommand(name)));
			plugins.add(plugin);
			// Each plugin is enabled as soon as its jar loads, so it enables before later jars are
			// loaded; a Bukkit server loads every plugin first and enables them afterwards.
			run(plugin::onEnable);
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			if (!line.isBlank()) {
				String read = line.trim();
				System.out.println("> " + read);
				run(() -> handle(read));
			}
		}
		plugins.forEach(plugin -> run(plugin::onDisable));
	}

	/** Prints what the server is handed to run and throws, and goes on. */
	private static void run(Runnable task) {
		try {
			task.run();
		} catch (RuntimeException e) {
			e.printStackTrace(System.out);
		}
	}

	private static Player player(String name) {
		return players.computeIfAbsent(name, Player::new);
	}

	private static Block block(String[] words, int from) {
		return Bukkit.getWorld("world").getBlockAt(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
	}

	/** Fires the event; prints and returns whether a listener cancelled it. */
	private static boolean call(Event event) {
		Bukkit.getPluginManager().callEvent(event);
		if (event.isCancelled()) {
			System.out.println("cancelled");
		}
		return event.isCancelled();
	}

	/** Runs "name args" as the sender's command, with the usage when the executor returns false. */
	private static void dispatch(CommandSender sender, String text) {
		String[] words = text.split(" +");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		} else if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage(command.getUsage().replace("<command>", words[0]));
		}
	}

	private static void handle(String line) {
		String[] words = line.split(" +");
		if (words[0].startsWith("/")) {
			dispatch(Bukkit.getConsoleSender(), line.substring(1));
			return;
		}
		if (words.length > 1 && words[1].startsWith("/")) {
			Player p = player(words[0]);
			String message = line.substring(words[0].length()).trim();
			if (!call(new PlayerCommandPreprocessEvent(p, message))) {
				dispatch(p, message.substring(1));
			}
			return;
		}
		if (words[0].equals("block")) {
			block(words, 1).setType(Material.valueOf(words[4]));
			return;
		}
		// A player is created the first time a line names him, and no join event is fired; on a
		// Bukkit server a player exists only after joining.
		Player p = player(words[1]);
		switch (words[0]) {
		case "perm":
			p.permissions.add(words[2]);
			break;
		case "give":
			p.getInventory().addItem(new ItemStack(Material.valueOf(words[2])));
			break;
		case "hold":
			p.heldSlot = Integer.parseInt(words[2]);
			break;
		case "move":
			Location from = p.getLocation();
			p.setLocation(new Location(from.getWorld(), Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), from.getYaw(), from.getPitch()));
			if (call(new PlayerMoveEvent(p))) {
				p.setLocation(from);
			}
			break;
		case "click":
			call(new PlayerInteractEvent(p, Action.valueOf(words[2]), words.length > 3 ? block(words, 3) : null));
			break;
		case "sign":
			Block sign = block(words, 2);
			sign.setType(Material.SIGN_POST);
			SignChangeEvent change = new SignChangeEvent(sign, p, new String[] {String.join(" ", Arrays.copyOfRange(words, 5, words.length)), "", "", ""});
			if (!call(change)) {
				sign.setSignLines(change.getLines());
			}
			break;
		case "break":
			Block broken = block(words, 2);
			if (!call(new BlockBreakEvent(broken, p))) {
				broken.setType(Material.AIR);
			}
			break;
		case "place":
			Block placed = block(words, 2);
			Material old = placed.getType();
			placed.setType(Material.valueOf(words[5]));
			if (call(new BlockPlaceEvent(placed, p))) {
				placed.setType(old);
			}
			break;
		case "drop":
			call(new PlayerDropItemEvent(p));
			break;
		case "pickup":
			call(new PlayerPickupItemEvent(p));
			break;
		case "hunger":
			call(new FoodLevelChangeEvent(p));
			break;
		case "damage":
			call(new EntityDamageEvent(p));
			break;
		case "quit":
			call(new PlayerQuitEvent(p));
			break;
		case "look":
			look(p);
			break;
		default:
			System.out.println("Unknown line: " + line);
		}
	}

	private static void look(Player p) {
		String name = p.getName();
		System.out.println(name + " at " + p.getLocation() + ", allow-flight " + p.getAllowFlight());
		ItemStack[] items = p.getInventory().getContents();
		for (int slot = 0; slot < items.length; slot++) {
			if (items[slot] != null) {
				System.out.println(name + " slot " + slot + ": " + items[slot]);
			}
		}
		p.potionEffects.values().forEach(effect -> System.out.println(name + " potion " + effect));
		Objective sidebar = p.getScoreboard() == null ? null : p.getScoreboard().getObjective(org.bukkit.scoreboard.DisplaySlot.SIDEBAR);
		if (sidebar != null) {
			System.out.println(name + " sidebar " + sidebar.getDisplayName());
			sidebar.scores.values().stream().sorted(Comparator.comparing(Score::getScore).reversed())
					.forEach(score -> System.out.println(name + " sidebar " + score.getEntry() + " " + score.getScore()));
		}
	}
}
