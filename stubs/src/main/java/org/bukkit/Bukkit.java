package org.bukkit;

import java.util.Collections;
import java.util.List;

/** Stand-in for Bukkit's static access to the running server. */
public final class Bukkit {
	static Server server;

	public static void broadcastMessage(String message) {
		server.broadcastMessage(message);
	}

	/** The world of that name, or null. */
	public static World getWorld(String name) {
		return server.world.getName().equals(name) ? server.world : null;
	}

	public static List<World> getWorlds() {
		return Collections.singletonList(server.world);
	}
}
