// Stand-in for a Minecraft server: loads the plug-in named by the plugin.yml on the class path, then reads console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Server {
	public static Map<String, Object> description;
	public static Map<String, Command> commands;
	public static Map<String, Player> players;
	static List<Listener> listeners;
	static List<Runnable> tasks;
	static CommandSender console = new CommandSender("console");
	static long tick;

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(System.out, true, "UTF-8"));
		start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null;) {
			console(line);
		}
	}

	@SuppressWarnings("unchecked")
	public static void start() throws ReflectiveOperationException {
		description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		commands = new LinkedHashMap<String, Command>();
		players = new LinkedHashMap<String, Player>();
		listeners = new ArrayList<Listener>();
		tasks = new ArrayList<Runnable>();
		for (Map.Entry<String, Map<String, String>> command : ((Map<String, Map<String, String>>) description.get("commands")).entrySet()) {
			commands.put(command.getKey(), new Command(command.getKey(), command.getValue().get("usage")));
		}
		commands.put("pex", new Command("pex", "/pex user <user> group set <group>"));
		commands.get("pex").setExecutor(new PermissionsEx());
		((JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance()).onEnable();
	}

	public static void console(String line) {
		String[] words = line.split(" ", 2);
		try {
			if (words[0].equals("join")) {
				Player player = new Player(words[1]);
				PlayerLoginEvent login = new PlayerLoginEvent(player);
				call(login);
				if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
					System.out.println(words[1] + " refused: " + login.getKickMessage());
				} else {
					players.put(words[1].toLowerCase(), player);
					call(new PlayerJoinEvent(player));
				}
			} else if (words[0].equals("quit")) {
				players.remove(words[1].toLowerCase());
			} else if (words[0].equals("ping")) {
				ServerListPingEvent ping = new ServerListPingEvent();
				call(ping);
				System.out.println(ping.getMotd());
			} else if (words[0].equals("board")) {
				System.out.println(Bukkit.getPlayer(words[1]).getScoreboard().sidebar());
			} else if (words[0].equals("wait")) {
				// Time passes only while a wait line runs, 1200 ticks a minute; a Bukkit server
				// ticks on its own.
				for (long ticks = 1200L * Long.parseLong(words[1]); ticks > 0; ticks--) {
					tick++;
					for (Runnable task : tasks) {
						task.run();
					}
				}
			} else if (words.length == 2 && words[1].startsWith("/") && Bukkit.getPlayer(words[0]) != null) {
				Bukkit.dispatchCommand(Bukkit.getPlayer(words[0]), words[1].substring(1));
			} else {
				Bukkit.dispatchCommand(console, line);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Handlers run in listener registration order with no priority or cancellation handling,
	 * unlike Bukkit, which orders them by EventPriority.
	 */
	static void call(Object event) {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	/**
	 * The plugin argument is ignored and no task id comes back, unlike Bukkit, which returns one
	 * as an int.
	 */
	public void scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		long first = tick + delay;
		tasks.add(() -> {
			if (tick >= first && (tick - first) % period == 0) {
				task.run();
			}
		});
	}
}
