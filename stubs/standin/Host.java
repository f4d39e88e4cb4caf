// Stand-in host: a console Minecraft server that loads the plug-in named by plugin.yml.
package standin;

import java.io.*;
import java.util.*;
import java.util.concurrent.*;
import org.bukkit.ChatColor;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Host {
	public static final Map<String, Player> players = new HashMap<>();
	public static final Map<String, PluginCommand> commands = new HashMap<>();
	public static final Queue<Runnable> tasks = new ArrayDeque<>();
	public static PluginManager pluginManager;
	// Set while an asynchronous task or event runs
	public static boolean async;
	public static PluginDescriptionFile description;
	public static File dataFolder;
	private static final List<Runnable> repeating = new ArrayList<>();
	private static final StringBuilder output = new StringBuilder();
	private static JavaPlugin plugin;
	private static long clock;

	public static void print(String text) {
		text = ChatColor.stripColor(text);
		System.out.println(text);
		output.append(text).append('\n');
	}

	public static void error(Throwable error) {
		print("[error] " + error);
		error.printStackTrace();
	}

	public static int repeat(Runnable task, long delay, long period) {
		long start = clock + Math.max(1, delay), every = Math.max(1, period);
		repeating.add(() -> { if (clock >= start && (clock - start) % every == 0) task.run(); });
		return repeating.size();
	}

	public static String start(File folder) throws Exception {
		players.clear();
		commands.clear();
		tasks.clear();
		repeating.clear();
		pluginManager = new PluginManager();
		Map<?, ?> yml = new Yaml().load(Host.class.getClassLoader().getResourceAsStream("plugin.yml"));
		description = new PluginDescriptionFile((String) yml.get("name"), String.valueOf(yml.get("version")));
		dataFolder = folder != null ? folder : new File("plugins", description.getName());
		dataFolder.mkdirs();
		if (yml.get("commands") instanceof Map<?, ?> map) map.forEach((name, options) -> {
			PluginCommand command = new PluginCommand((String) name);
			commands.put(command.getName().toLowerCase(), command);
			if (options instanceof Map<?, ?> settings && settings.get("aliases") instanceof List<?> aliases)
				for (Object alias : aliases) commands.put(alias.toString().toLowerCase(), command);
		});
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		return flush();
	}

	public static String run(String line) {
		String[] words = line.strip().split(" ", 3);
		String rest = words.length > 2 ? words[2] : "";
		Player player = players.get(words[0].toLowerCase());
		try {
			if (words[0].equals("join")) {
				player = new Player(words[1], rest.equals("op"));
				players.put(words[1].toLowerCase(), player);
				pluginManager.callEvent(new PlayerJoinEvent(player));
			} else if (player == null || words.length < 2) print("[error] unknown line: " + line);
			else if (words[1].startsWith("/")) {
				String label = words[1].substring(1).toLowerCase();
				PluginCommand command = commands.get(label);
				if (command == null) player.sendMessage("Unknown command");
				else command.execute(player, label, rest.isEmpty() ? new String[0] : rest.split(" "));
			} else if (words[1].equals("chat")) {
				AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, rest);
				// The chat event runs on this same thread with only the async flag set, whereas a
				// Bukkit server fires it from a separate thread.
				async(() -> pluginManager.callEvent(event));
				if (!event.isCancelled()) print("<" + player.getName() + "> " + rest);
			} else if (words[1].equals("click")) {
				if (player.getOpenInventory() != null) pluginManager.callEvent(new InventoryClickEvent(player, player.getOpenInventory(), Integer.parseInt(rest)));
			} else if (words[1].equals("close")) player.closeInventory();
			else print("[error] unknown line: " + line);
		} catch (Exception e) {
			error(e);
		}
		return flush();
	}

	public static String tick(long ticks) {
		for (long i = 0; i < ticks; i++) {
			clock++;
			new ArrayList<>(repeating).forEach(Host::guard);
			runTasks();
		}
		return flush();
	}

	public static String stop() {
		plugin.onDisable();
		return flush();
	}

	public static void main(String[] args) throws Exception {
		start(args.length > 0 ? new File(args[0]) : null);
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> new BufferedReader(new InputStreamReader(System.in)).lines().forEach(lines::add));
		reader.start();
		// A tick passes only when no line arrives within 50 ms, so ticks stop while input keeps
		// coming; a real server ticks at a steady rate.
		for (String line; reader.isAlive() || !lines.isEmpty(); )
			if ((line = lines.poll(50, TimeUnit.MILLISECONDS)) == null) tick(1);
			else if (!line.isBlank()) run(line);
		stop();
		System.exit(0);
	}

	public static void async(Runnable task) {
		async = true;
		try {
			task.run();
		} finally {
			async = false;
		}
	}

	private static void runTasks() {
		for (Runnable task; (task = tasks.poll()) != null; ) guard(task);
	}

	private static String flush() {
		runTasks();
		String text = output.toString();
		output.setLength(0);
		return text;
	}

	private static void guard(Runnable action) {
		try {
			action.run();
		} catch (Exception e) {
			error(e);
		}
	}
}
