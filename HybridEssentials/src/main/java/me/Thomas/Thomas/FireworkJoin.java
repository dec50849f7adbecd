/*
 * Spawns a firework entity at each joining player's location in that player's world; the listener
 * runs at MONITOR priority and changes nothing about the join event itself.
 */
package me.Thomas.Thomas;

import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Launches a firework at every joining player.
 */
public class FireworkJoin implements Listener {

	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void onPlayerJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		player.getWorld().spawn(player.getLocation(), Firework.class);
	}
}
