/*
 * Prints drops, sounds and spawns instead of acting on a world, and spawn builds a new instance by
 * reflection.
 */
package org.bukkit;

import org.bukkit.inventory.ItemStack;

/** Stand-in for a Bukkit world: it has a name and prints what happens in it. */
public class World {
	private final Server server;
	private final String name;
	private long time;

	World(Server server, String name) {
		this.server = server;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void dropItemNaturally(Location location, ItemStack item) {
		server.print("[drop] " + item + " at " + location);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		server.print("[sound] " + sound + " at " + location);
	}

	public <T> T spawn(Location location, Class<T> type) {
		server.print("[spawn] " + type.getSimpleName() + " at " + location);
		try {
			return type.newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("Cannot spawn " + type, e);
		}
	}
}
