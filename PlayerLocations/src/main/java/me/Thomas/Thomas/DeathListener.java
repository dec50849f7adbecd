/*
 * When a player dies, plays a death sound at the spot where they died, in their own world: an
 * ender dragon death for operators, an enderman death for everyone else.
 */
package me.Thomas.Thomas;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class DeathListener implements Listener {


	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void onPlayerDeath(PlayerDeathEvent e) {
		// Only the world equal to the dead player's world gets past the continue, so the sound
		// plays once.
		for (World w : Bukkit.getWorlds()) {
			Player p = e.getEntity();
			if (!w.equals(p.getWorld()))
				continue;
			if (p.isOp()) 
				w.playSound	(p.getLocation(), Sound.ENDERDRAGON_DEATH, 10F, 1f);
			else if(!p.isOp()) 
				w.playSound(p.getLocation(), Sound.ENDERMAN_DEATH, 10F, 1f);
		}
	}
}
