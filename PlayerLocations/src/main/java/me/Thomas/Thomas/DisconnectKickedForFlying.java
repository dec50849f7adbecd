/*
 * Warns every online player when someone is kicked with a reason starting with the server's
 * no-flying message; kicks for any other reason are ignored.
 */
package me.Thomas.Thomas;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerKickEvent;

public class DisconnectKickedForFlying implements Listener {
  /**
   * The prefix is built from raw § colour codes rather than ChatColor constants.
   */
  String warningprefix = "§7[§4WARNING§7]";

  @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled=true)
  public void onPlayerKick(PlayerKickEvent e) {
    // The match is on the start of the reason only, so extra text after the message still matches.
    if (e.getReason().startsWith("Flying is not enabled on this server")) {
      Player player = e.getPlayer();
      if (player == null) return;
       Bukkit.broadcastMessage(warningprefix + " " + ChatColor.GOLD + player.getName() + ChatColor.LIGHT_PURPLE + " was kicked for flying...");
    }
  }
}
