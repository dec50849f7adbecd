package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the Minecraft server: one world, the players that joined, the plug-in whose plugin.yml
 * is on the classpath, and what happens printed one line each with the § colour codes removed.
 */
public class Server {
	final World world = new World(this, "world");
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final PrintStream out;
	private final JavaPlugin plugin;

	/** Loads the plug-in with its data folder under folder and enables it. */
	public Server(File folder, PrintStream out) throws Exception {
		this.out = out;
		Bukkit.server = this;
		servicesManager.register(Economy.class, new Economy());
		plugin = JavaPlugin.load(this, folder);
		plugin.onEnable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	/** An online player of that name, ignoring case, else one whose name starts with it. */
	public Player getPlayer(String name) {
		Player exact = getPlayerExact(name);
		if (exact != null)
			return exact;
		for (Player player : players.values())
			if (player.isOnline() && player.getName().toLowerCase().startsWith(name.toLowerCase()))
				return player;
		return null;
	}

	public Player getPlayerExact(String name) {
		Player player = players.get(name.toLowerCase());
		return player != null && player.isOnline() ? player : null;
	}

	/** The player (kept from an earlier join, or new) joins at world 0 64 0. */
	public Player join(String name, boolean op) {
		Player player = players.get(name.toLowerCase());
		if (player == null)
			players.put(name.toLowerCase(), player = new Player(this, name));
		player.setOp(op);
		player.setOnline(true);
		player.teleport(new Location(world, 0, 64, 0));
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	/** Runs a typed command line such as "/teleport Alex" for the sender. */
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().substring(1).split("\\s+");
		String label = words[0];
		for (Map.Entry<String, Map<String, Object>> command : plugin.getDescription().getCommands().entrySet()) {
			Map<String, Object> details = command.getValue() == null ? Collections.<String, Object>emptyMap() : command.getValue();
			Object aliases = details.get("aliases");
			if (!command.getKey().equalsIgnoreCase(label) && !(aliases instanceof List && ((List<?>) aliases).contains(label.toLowerCase())))
				continue;
			try {
				if (!plugin.onCommand(sender, new Command(command.getKey()), label, Arrays.copyOfRange(words, 1, words.length)) && details.get("usage") != null)
					sender.sendMessage(details.get("usage").toString().replace("<command>", label));
			} catch (RuntimeException e) {
				Logger.getLogger("Minecraft").log(Level.SEVERE, "Unhandled exception executing command '" + label + "'", e);
				sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
			}
			return;
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
	}

	public void broadcastMessage(String message) {
		print("[all] " + message);
	}

	public void print(String line) {
		out.println(line.replaceAll("§.", ""));
	}

	public void stop() {
		plugin.onDisable();
	}

	/** A number as the console prints it: at most two decimals, and none for whole numbers. */
	public static String number(double value) {
		double rounded = Math.round(value * 100) / 100.0 + 0.0;
		return rounded == (long) rounded ? String.valueOf((long) rounded) : String.valueOf(rounded);
	}
}
