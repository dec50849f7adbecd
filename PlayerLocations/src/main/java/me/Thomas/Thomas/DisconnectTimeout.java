/*
 * Follows the same pattern for timeouts: a kick whose reason starts with "Timed out" makes every
 * online player see a warning naming that player.
 */
package me.Thomas.Thomas;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerKickEvent;

public class DisconnectTimeout implements Listener {
  String timeoutprefix = "§7[§4WARNING§7]";

  @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled=true)
  public void onPlayerKick(PlayerKickEvent e) {
    // startsWith is case-sensitive, so a lower-case "timed out" reason is not matched.
    if (e.getReason().startsWith("Timed out")) {
      Player player = e.getPlayer();
      if (player == null) return;
       Bukkit.broadcastMessage(timeoutprefix + " " + ChatColor.GOLD + player.getName() + ChatColor.LIGHT_PURPLE + " timed out!");
    }
  }
}
