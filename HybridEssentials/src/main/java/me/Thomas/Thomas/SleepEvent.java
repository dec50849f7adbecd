package me.Thomas.Thomas;

import java.util.HashSet;
import java.util.Random;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerBedLeaveEvent;
import org.bukkit.inventory.ItemStack;

public class SleepEvent implements Listener {
	private String prefix = formatString("Paid2Sleep");
	private HashSet<UUID> sleeping = new HashSet<UUID>();
	private Random random = new Random();
	
	/**
	 * MONITOR runs after every other listener, and cancelled bed entries are skipped, so only
	 * players who really got into bed are tracked.
	 */
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void onPlayerBedEnter(PlayerBedEnterEvent event)
	{
		Player player = event.getPlayer();
		String time = getTime(player.getWorld());
		setSleeping(player, true); //Adds player to set of sleeping players
		Bukkit.broadcastMessage(formatString(time) + " " + ChatColor.WHITE + player.getDisplayName() + ChatColor.GOLD + " is now sleeping!");
	}
	
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void onPlayerBedLeave(PlayerBedLeaveEvent event)
	{
		Player player = event.getPlayer();
		String time = getTime(player.getWorld());
		//Only players tracked as sleeping can get a reward
		if (isSleeping(player))
		{
			//Dawn time is the time the player leaves the bed and this event triggers
			if (time.equals("Dawn"))
			{
				//Here is where the player gets some money for sleeping, maybe some item as well
				int money = random.nextInt(25);
				// nextInt(25) gives 0 to 24, so a roll of 0 pays nothing, a 1 in 25 chance.
				if (money > 0)
				{
					player.sendMessage(prefix + ChatColor.GOLD + " You got £" + money + " from sleeping!");
					Main.econ.depositPlayer(player, money);
					//Gives the player a 5% chance to get 1 to 3 diamonds on top of the money
					if (random.nextDouble() < 0.05)
					{
						// nextInt(3) gives 0 to 2, so this is 1 to 3 diamonds.
						int diamonds = random.nextInt(3) + 1;
						player.sendMessage(prefix + ChatColor.GOLD + " And you were lucky and you got " + diamonds + " "
								+ (diamonds > 1 ? "diamonds" : "diamond") + " too!");
						ItemStack is = new ItemStack(Material.DIAMOND, diamonds);
						//If the players inventory is full drop all the items on the ground below them
						if (!player.getInventory().addItem(is).isEmpty())
							player.getWorld().dropItemNaturally(player.getLocation(), is);
					}
				}
				else
					player.sendMessage(prefix + ChatColor.GOLD + " You were unlucky and didn not get any money from sleeping, better luck next time.");
			}
			//If the player did not sleep all the way through he does not get any money
			else
				player.sendMessage(prefix + ChatColor.GOLD + " You did not sleep all the way through the night and didn't not get any money.");
			setSleeping(player, false); //Removes the player from the set
		}
		// Broadcast for every bed leave, tracked or not.
		Bukkit.broadcastMessage(formatString(time) + " " + ChatColor.WHITE + player.getDisplayName() + ChatColor.GOLD + " is no longer sleeping!");
	}
	
	//Makes the message look pretty
	private String formatString(String text)
	{
		// §7 is gray, §b aqua and §l bold.
		return ("§7[§b§l" + text + "§7]");
	}
	
	//Gets the time of day from a world
	private String getTime(World world)
	{
		// Returned only if the world time falls outside 0 to 24000, so the prefix shows up as the
		// time label.
		String name = prefix;
		long time = world.getTime();
		// A player who slept through the night wakes with the time reset to near 0, which lands
		// here and is the only case that pays.
		if(time >= 0 && time < 1000)
			name = "Dawn";
		else if (time >= 1000 && time < 6000)
			name = "Morning";
		else if (time >= 6000 && time < 9000)
			name = "Noon";
		else if (time >= 9000 && time < 12000)
			name = "Afternoon";
		else if (time >= 12000 && time < 14000)
			name = "Evening";
		else if (time >= 14000 && time < 18000)
			name = "Night";
		else if (time >= 18000 && time < 20000)
			name = "Midnight";
		else if (time >= 20000 && time <= 24000)
			name = "Night";
		return name;
	}
	
	private boolean isSleeping(Player player)
	{return sleeping.contains(player.getUniqueId()); }
	
	//Add the player to set of sleeping players
	private void setSleeping(Player player, boolean sleeping)
	{
		UUID uuid = player.getUniqueId();
		// The checks make repeated calls with the same flag do nothing.
		if (sleeping && !isSleeping(player))
			this.sleeping.add(uuid);
		else if (!sleeping && isSleeping(player)) //Removes the player from the set of sleeping players
			this.sleeping.remove(uuid);
	}
}
