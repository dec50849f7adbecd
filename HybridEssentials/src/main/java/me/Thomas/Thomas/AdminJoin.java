/*
 * Announces each join server-wide, tagging operators as Staff and everyone else as Member. As a
 * MONITOR handler it runs after other join listeners and leaves the event's own join message
 * untouched.
 */
package me.Thomas.Thomas;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Announces joining players as staff (operators) or members.
 */
public class AdminJoin implements Listener
{


 @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
  public void onPlayerJoin(PlayerJoinEvent event)
  {
    Player player = event.getPlayer();
    if (player.isOp()) {
      Bukkit.broadcastMessage(ChatColor.GRAY + "[" + ChatColor.AQUA + "Staff" + ChatColor.GRAY + "] " + ChatColor.GOLD + player.getName() + ChatColor.GOLD + " Has Joined the Server!");
    }
    // This test is the negation of the first, so every join produces exactly one of the two lines.
    if (!player.isOp() ) {
        Bukkit.broadcastMessage(ChatColor.GRAY + "[" + ChatColor.GREEN + "Member" + ChatColor.GRAY + "] " + ChatColor.GOLD + player.getName() + ChatColor.GOLD + " Has Joined the Server!");
    }
  }
}
