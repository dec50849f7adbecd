/*
 * Announces every player join to the whole server, tagging operators as Staff and everyone else as
 * Member, with the name in gold.
 */
package me.Thomas.Thomas;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class AdminJoin implements Listener {

	/**
	 * MONITOR priority runs this handler after handlers at every other priority have seen the
	 * join.
	 */
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void onPlayerJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		if (player.isOp())
			Bukkit.broadcastMessage(ChatColor.GRAY + "[" + ChatColor.AQUA + "Staff" + ChatColor.GRAY + "] " + ChatColor.GOLD + player.getName() + ChatColor.GOLD +" has joined the Server!");
		// This test is the negation of the one above, so each join sends exactly one broadcast.
		if(!player.isOp())
			Bukkit.broadcastMessage(ChatColor.GRAY + "[" + ChatColor.GREEN + "Member" + ChatColor.GRAY + "] " + ChatColor.GOLD + player.getName() + ChatColor.GOLD + " has joined the Server!");
	}
}
