package me.Thomas.Thomas;

import java.io.IOException;
import java.util.logging.Logger;

import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for the metrics client. Its service can't be reached, so start() only logs that metrics started. */
public class MetricsLite {
	private final JavaPlugin plugin;

	public MetricsLite(JavaPlugin plugin) throws IOException {
		this.plugin = plugin;
	}

	public boolean start() {
		Logger.getLogger("Minecraft").info("Metrics started for " + plugin.getDescription().getName());
		return true;
	}
}
