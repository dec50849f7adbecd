package me.Thomas.Thomas;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Gives every joining player a short burst of speed.
 */
public class EffectJoin implements Listener {

	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void onPlayerJoin(PlayerJoinEvent event) {
		// 200 ticks is 10 seconds, and amplifier 1 is Speed II.
		event.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200, 1));
	}
}
