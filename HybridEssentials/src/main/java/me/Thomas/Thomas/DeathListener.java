/*
 * On each player death, plays the wither-spawn sound where the player died and broadcasts the
 * player's name together with the name of the world they died in.
 */
package me.Thomas.Thomas;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

/**
 * Plays a wither sound and broadcasts a message when a player dies.
 */
public class DeathListener implements Listener {

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onPlayerDeath(PlayerDeathEvent e) {
        for (World w : Bukkit.getWorlds()) {
            Player p = e.getEntity();
            // Skipping every world except the victim's means the sound plays once, in the world
            // where the death happened; a volume of 10 lets it be heard much farther away than
            // volume 1.
            if (!w.equals(p.getWorld()))
                continue;
            w.playSound(p.getLocation(), Sound.WITHER_SPAWN, 10, 1);
        }

        Player p = e.getEntity();
        Bukkit.broadcastMessage(p.getName() + " " + ChatColor.RED + "expired in " + p.getWorld().getName());
        
    }
}
