/*
 * Builds the plug-in from plugin.yml and keeps its config.yml in the data folder.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

/** Stand-in for Bukkit's JavaPlugin: a plug-in with its description, data folder and config.yml. */
public abstract class JavaPlugin {
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder, file;
	private FileConfiguration config;

	/** Creates the main class that the plugin.yml on the classpath names, as the server's plug-in loader does. */
	public static JavaPlugin load(Server server, File folder) throws Exception {
		InputStream in = JavaPlugin.class.getClassLoader().getResourceAsStream("plugin.yml");
		if (in == null)
			throw new IllegalStateException("No plugin.yml on the classpath");
		PluginDescriptionFile description;
		try {
			description = new PluginDescriptionFile(in);
		} finally {
			in.close();
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).newInstance();
		plugin.server = server;
		plugin.description = description;
		plugin.dataFolder = new File(folder, "plugins/" + description.getName());
		plugin.file = new File(folder, "plugins/" + description.getName() + ".jar");
		return plugin;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public final Server getServer() {
		return server;
	}

	public final PluginDescriptionFile getDescription() {
		return description;
	}

	protected final File getFile() {
		return file;
	}

	/** The data folder's config.yml, loaded the first time. */
	public FileConfiguration getConfig() {
		// Unlike Bukkit, this adds no defaults from the jar's own config.yml.
		if (config == null)
			config = new FileConfiguration(new File(dataFolder, "config.yml"));
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			Logger.getLogger("Minecraft").log(Level.SEVERE, "Could not save config.yml of " + description.getName(), e);
		}
	}
}
