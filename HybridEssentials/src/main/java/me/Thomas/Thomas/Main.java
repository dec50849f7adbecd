/*
 * Runs the plugin's lifecycle and handles its commands. On enable it logs, registers the five
 * listeners, looks up a Vault economy and then starts metrics; on disable it logs and clears the
 * static plugin reference. onCommand accepts only players. It tests the typed label in a chain of
 * independent if blocks. Each matched block checks its own permission, returns early on refusal,
 * and then messages, heals, harms or buffs the sender or a named online target.
 */
package me.Thomas.Thomas;

import java.io.IOException;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Main extends JavaPlugin
{
	
	/** Logger. */
	public final Logger logger = Logger.getLogger("Minecraft");

	/**
	 * Public static handle that onDisable resets to null.
	 */
	public static Main plugin;

	/** Vault's economy, which pays the sleepers of SleepEvent. */
	public static Economy econ;
/** OnDisable method output a message */
	public void onDisable(){
		// The name in the log comes from the description file Bukkit builds from plugin.yml.
		PluginDescriptionFile pdfFile = this.getDescription();
		this.logger.info(pdfFile.getName() + " by ExampleAuthor Has been Disabled! ");
	    logger.info("Listeners Disabled!");
	    // Clearing the static reference means that, after a reload, the disabled instance is no
	    // longer reachable through it.
	    plugin = null;
	}

	/** OnEnable method sends a message and registers listeners. */
	public void onEnable(){
		PluginDescriptionFile pdfFile = this.getDescription();
		this.logger.info(pdfFile.getName() + " Version " + pdfFile.getVersion() + " by ExampleAuthor has been enabled ");
		// Each listener is registered with this plugin as its owner, so Bukkit drops all of them
		// when the plugin is disabled.
		getServer().getPluginManager().registerEvents(new AdminJoin(), this);  
		getServer().getPluginManager().registerEvents(new FireworkJoin(), this);
		getServer().getPluginManager().registerEvents(new EffectJoin(), this);
		getServer().getPluginManager().registerEvents(new DeathListener(), this);
		getServer().getPluginManager().registerEvents(new SleepEvent(), this);
		// ServicesManager.load returns the highest-priority registered Economy provider. It
		// returns null when no economy plugin provides one, so any reader of econ has to cope with
		// null.
		econ = getServer().getServicesManager().load(Economy.class);
		try {
		    // Metrics is started last, after the listeners and the economy are in place, so a
		    // metrics failure cannot keep those from being set up.
		    MetricsLite metrics = new MetricsLite(this);
		    metrics.start();
		} catch (IOException e) {
			
			// Metrics failures are ignored.
		}
		
	    
	
	}

	// PREFIXES
	String ondutyprefix = "§7[§aStaff On Duty§7]";
	/**
	 * The prefixes embed § formatting codes directly, the same codes ChatColor emits. Commands
	 * append ChatColor.RESET after a prefix so that bold or colour from the prefix does not carry
	 * into the rest of the line.
	 */
	String offdutyprefix = "§7[§4Staff Off Duty§7]";
	String facepalmprefix = "§7[§5§lFacepalm§7]";
	String fliptableprefix = "§7[§5§lFlipTable§7]";
	String throwpieprefix = "§7[§5§lPIE§7]";
	String clapprefix = "§7[§5§lClap§7]";
	String slapprefix = "§7[§5§lSlap§7]";
	String welcomebackprefix = "§7[§6§lWelcome Back!§7]";

	/**
	 * Handles the plugin's player commands.
	 *
	 * @param sender the sender
	 * @param cmd the cmd
	 * @param commandLabel the label
	 * @param args the args
	 * @return true, as every command is handled here
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
	{
			// The console and command blocks fail this check and get only the refusal line in the
			// else branch.
			if (sender instanceof Player){
		Player player = (Player)sender;
		// Every block is a separate if rather than an else-if, so the later label tests are still
		// evaluated after one matches. Permission refusals are the only early returns.
		if(commandLabel.equalsIgnoreCase("opme")){
			// Each command has its own permission node, except the playful actions (facepalm,
			// fliptable, clap, slap, throwpie, welcome back), which all share
			// HybridEssentials.action.
			if (!player.hasPermission("HybridEssentials.opme")){
				player.sendMessage(ChatColor.DARK_RED + "You do not have permission.");
				return true;
			}
			player.sendMessage(ChatColor.GRAY + "[" + ChatColor.RED + "Opme" + ChatColor.GRAY + "]" + ChatColor.RED + " NO, You may not get OP!");
			Bukkit.broadcastMessage(ChatColor.GRAY + "[" + ChatColor.RED + "Opme" + ChatColor.GRAY + "] " + ChatColor.RED + sender.getName() + " Asked for OP!");
		    // PotionEffect takes a duration in ticks and a zero-based amplifier. 520 ticks at 20
		    // ticks per second gives 26 seconds of Wither II on the sender.
		    player.addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 520, 1));
		  }
		
			// ON DUTY COMMAND
		if(commandLabel.equalsIgnoreCase("onduty")){
			if (!player.hasPermission("HybridEssentials.staffduty")){
				player.sendMessage(ChatColor.DARK_RED + "You do not have permission.");
				return true;
			}
			// Duty state is not recorded anywhere; both duty commands only send a confirmation and
			// a broadcast.
			sender.sendMessage(ondutyprefix + " " + ChatColor.RESET + ChatColor.AQUA + "You are now on staff duty!");
			Bukkit.broadcastMessage(ondutyprefix + " " + ChatColor.RESET + player.getDisplayName() + " " + ChatColor.RESET + ChatColor.AQUA + " Is now on duty!");
		  }
		
			
			// OFF DUTY COMMAND
		if(commandLabel.equalsIgnoreCase("offduty")){
			if (!player.hasPermission("HybridEssentials.staffduty")){
				player.sendMessage(ChatColor.DARK_RED + "You do not have permission.");
				return true;
			}
			player.sendMessage(offdutyprefix + " " + ChatColor.RESET + ChatColor.AQUA + "You are now off staff duty!");
			Bukkit.broadcastMessage(offdutyprefix + " " + ChatColor.RESET + player.getDisplayName() + " " + ChatColor.RESET + ChatColor.AQUA + " Is now off duty!");
		  }
		
			
			
				// FACEPALM ACTION
		if(commandLabel.equalsIgnoreCase("facepalm")){
			if (!player.hasPermission("HybridEssentials.action")){
				player.sendMessage(ChatColor.DARK_RED + "You do not have permission.");
				return true;
			}
			Bukkit.broadcastMessage(facepalmprefix + " " + ChatColor.RESET + ChatColor.AQUA + player.getDisplayName() + ChatColor.RESET + ChatColor.LIGHT_PURPLE + " " + "Facepalmed so hard, their palm is now part of their face");
			// Health is set to exactly 5 (two and a half hearts) whatever it was before, so this
			// can also raise the health of a player who had less.
			player.setHealth(5);
		  }
		
		
			// FLIPTABLE ACTION
		if(commandLabel.equalsIgnoreCase("fliptable")){
			if (!player.hasPermission("HybridEssentials.action")){
				player.sendMessage(ChatColor.DARK_RED + "You do not have permission.");
				return true;
			}
			Bukkit.broadcastMessage(fliptableprefix + " " + ChatColor.RESET + ChatColor.AQUA + player.getDisplayName() + ChatColor.RESET + ChatColor.LIGHT_PURPLE + " " + "Flipped a table so hard, the table is now part of the roof");
		  }
		
			// CLAP ACTION
		if(commandLabel.equalsIgnoreCase("clap")){
			if (!player.hasPermission("HybridEssentials.action")){
				player.sendMessage(ChatColor.DARK_RED + "You do not have permission.");
				return true;
			}
			// With no argument the sender gets a usage line. With two or more arguments neither
			// branch runs, so the command does nothing visible.
			if (args.length == 0)
		    {   // IF THEY DONT ADD A NAME TO THE COMMAND
		      player.sendMessage(clapprefix + ChatColor.RED + " Not enough Arguments! /clap [name]");
		    }
			else if (args.length == 1) {
		      // getPlayer returns null when no online player matches, and that selects the
		      // not-online reply.
		      if (player.getServer().getPlayer(args[0]) != null) {
		        Player targetPlayer = player.getServer().getPlayer(args[0]);
		        Bukkit.broadcastMessage(clapprefix + " " + ChatColor.RESET + ChatColor.AQUA + player.getName() + ChatColor.RESET + ChatColor.LIGHT_PURPLE + " " + "Clapped at " + ChatColor.AQUA + targetPlayer.getName() + ". " + ChatColor.RESET + ChatColor.LIGHT_PURPLE + "They now have weird effects!");
		        // Health 20 is ten full hearts at the default maximum. The buffs last 300 ticks
		        // (15 s) at amplifiers 2, 1 and 2, and the blindness lasts 100 ticks (5 s) at
		        // amplifier 3.
		        targetPlayer.setHealth(20);
		        targetPlayer.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE,300,2));
		        targetPlayer.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION,300,1));
		        targetPlayer.addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION,300,2));
		        targetPlayer.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS,100,3));
		      }
		      else {
		        player.sendMessage(clapprefix + ChatColor.RED + " PLAYER IS NOT ONLINE!");
		      }
		    }
			
		  }
		if(commandLabel.equalsIgnoreCase("slap")){
			if (!player.hasPermission("HybridEssentials.action")){
				player.sendMessage(ChatColor.DARK_RED + "You do not have permission.");
				return true;
			}
			// Same argument rules as clap: zero arguments gives usage, and more than one gives no
			// response.
			if (args.length == 0)
		    {   // IF THEY DONT ADD A NAME TO THE COMMAND
		      player.sendMessage(slapprefix + ChatColor.RED + " Not enough Arguments! /slap [name]");
		    }
			else if (args.length == 1) {
		      if (player.getServer().getPlayer(args[0]) != null) {
		        Player targetPlayer = player.getServer().getPlayer(args[0]);
		        Bukkit.broadcastMessage(slapprefix + " " + ChatColor.RESET + ChatColor.AQUA + player.getName() + ChatColor.RESET + ChatColor.LIGHT_PURPLE + " " + "Slapped " + ChatColor.AQUA + targetPlayer.getName() + ". ");
		        // The target is left at 10 health, five hearts, before being knocked back.
		        targetPlayer.setHealth(10);
		        
		        // getDirection is the unit vector the target is looking along. Multiplying it by
		        // -5 reverses it and stretches it to length 5, throwing the target backwards, and
		        // upwards as well if it was looking down.
		        targetPlayer.setVelocity(targetPlayer.getLocation().getDirection().multiply(-5));
		      }
		      else {
		        player.sendMessage(slapprefix + ChatColor.RED + " PLAYER IS NOT ONLINE!");
		      }
		    }
		
		  }
		if(commandLabel.equalsIgnoreCase("throwpie")){
			if (!player.hasPermission("HybridEssentials.action")){
				player.sendMessage(ChatColor.DARK_RED + "You do not have permission.");
				return true;
			}
			if (args.length == 0)
		    {   // IF THEY DONT ADD A NAME TO THE COMMAND
		      player.sendMessage(throwpieprefix + ChatColor.RED + " Not enough Arguments! /throwpie [name]");
		    }
			else if (args.length == 1) {
		      if (player.getServer().getPlayer(args[0]) != null) {
		        Player targetPlayer = player.getServer().getPlayer(args[0]);
		        Bukkit.broadcastMessage(throwpieprefix + " " + ChatColor.RESET + ChatColor.AQUA + player.getName() + ChatColor.RESET + ChatColor.LIGHT_PURPLE + " " + "Threw a pie so hard at " + ChatColor.AQUA + targetPlayer.getName() + ". " + ChatColor.RESET + ChatColor.LIGHT_PURPLE + "They now have a hole in them!");
		        // The target is set to 5 health regardless of its current value. The broadcast
		        // uses the sender's account name, not their display name.
		        targetPlayer.setHealth(5);

		      }
		      else {
		        player.sendMessage(throwpieprefix + ChatColor.RED + " PLAYER IS NOT ONLINE!");
		      }
		    }
		
		  }
		
			// KICK ME ACTION
	  if(commandLabel.equalsIgnoreCase("kickme")){
			// Only the sender can be kicked by this command; no argument is read.
			if (!player.hasPermission("HybridEssentials.kickme")){
				player.sendMessage(ChatColor.DARK_RED + "You do not have permission.");
				return true;
			}
		player.kickPlayer(ChatColor.DARK_RED + "You have been kicked from the server!.");
		Bukkit.broadcastMessage(ChatColor.GRAY + "[" + ChatColor.BLUE + "Kickme" + ChatColor.GRAY + "] " +  ChatColor.RESET + player.getDisplayName() + ChatColor.RESET + ChatColor.GREEN + " Kicked themselves from the server");
	  }
	  
			// KILL ME ACTION
	  if(commandLabel.equalsIgnoreCase("killme")){
			if (!player.hasPermission("HybridEssentials.killme")){
				player.sendMessage(ChatColor.DARK_RED + "You do not have permission.");
				return true;
			}
		// Health 0 kills the sender. That raises a PlayerDeathEvent, so DeathListener's sound and
		// death line are produced in addition to this block's own farewell broadcast.
		player.setHealth(0);
		Bukkit.broadcastMessage(ChatColor.GRAY + "[" + ChatColor.BLUE + "Killme" + ChatColor.GRAY + "]" + ChatColor.AQUA + " Goodbye "  + ChatColor.RESET + player.getDisplayName() +  ChatColor.RESET +  ChatColor.AQUA +" Goodbye My Lover, Goodbye Minecraft, you have been the one there for me!");
	  }
	  	
			// HEAL ME ACTION
	  if(commandLabel.equalsIgnoreCase("healme")){
			if (!player.hasPermission("HybridEssentials.heal")){
				player.sendMessage(ChatColor.DARK_RED + "You do not have permission.");
				return true;
			}
		// Health and hunger are both restored to their full value of 20, and zeroing the fire
		// ticks puts out any burning. Saturation and active potion effects are left unchanged.
		player.setHealth(20);
		player.setFireTicks(0);
		player.setFoodLevel(20);
		player.sendMessage(ChatColor.GRAY + "[" + ChatColor.BLUE + "Healme" + ChatColor.GRAY + "]" +  ChatColor.GREEN + " You Have Been Healed!");
	  }
	  	
			// FEED ME ACTION
	  if(commandLabel.equalsIgnoreCase("feedme")){
			if (!player.hasPermission("HybridEssentials.feedme")){
				player.sendMessage(ChatColor.DARK_RED + "You do not have permission.");
				return true;
			}
		// Only the food bar is filled; health stays as it was.
		player.setFoodLevel(20);
		player.sendMessage(ChatColor.GRAY + "[" + ChatColor.BLUE + "Feedme" + ChatColor.GRAY + "]" +  ChatColor.GREEN + " Omnomnomnomnomnom");
	  }
		
	  
			// WELCOME BACK
	  if ((commandLabel.equalsIgnoreCase("welcomeback")) || (commandLabel.equalsIgnoreCase("wback")) || (commandLabel.equalsIgnoreCase("wb"))) {
			if (!player.hasPermission("HybridEssentials.action")){
				player.sendMessage(ChatColor.DARK_RED + "You do not have permission.");
				return true;
			}
		    // Same argument rules as the other targeted actions: zero arguments gives usage, and
		    // more than one gives no response.
		    if (args.length == 0)
		    {   // IF THEY DONT ADD A NAME TO THE COMMAND
		      player.sendMessage(welcomebackprefix + ChatColor.RED + " Not enough Arguments! /wb [name]");
		    }
		    else if (args.length == 1) {
		      if (player.getServer().getPlayer(args[0]) != null) {
		        Player targetPlayer = player.getServer().getPlayer(args[0]);
		        Bukkit.broadcastMessage(welcomebackprefix + " " + ChatColor.RESET + ChatColor.AQUA + player.getName() + ChatColor.RESET + ChatColor.LIGHT_PURPLE + " " + "Welcomed Back " + ChatColor.AQUA + targetPlayer.getName());
		        // The target gets full health plus 300 ticks (15 s) of fire resistance at
		        // amplifier 2.
		        targetPlayer.setHealth(20);
		        
		        targetPlayer.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 300, 2));
		      }
		      else {
		        player.sendMessage(welcomebackprefix + ChatColor.RED + " PLAYER IS NOT ONLINE!");
		      }
		    }
		  }
	  if ((commandLabel.equalsIgnoreCase("hybridhelp")) || (commandLabel.equalsIgnoreCase("hh"))) {
		  	// The help list is fixed text. It shows every command whatever permissions the reader
		  	// holds; only this node controls whether it can be viewed.
		  	if (!player.hasPermission("HybridEssentials.help")){
				player.sendMessage(ChatColor.DARK_RED + "You do not have permission.");
				return true;
			}
		    player.sendMessage(ChatColor.GRAY + "------" + ChatColor.RED + "HybridEssentials Help" + ChatColor.GRAY + "------");
		    player.sendMessage("");
		    player.sendMessage(ChatColor.GREEN + "/hybridhelp - Plugin help");
		    player.sendMessage(ChatColor.GREEN + "/hybridabout - Information about this plugin.");
		    player.sendMessage(ChatColor.GREEN + "/killme - Kill's you");
		    player.sendMessage(ChatColor.GREEN + "/opme - A troll command");
		    player.sendMessage(ChatColor.GREEN + "/kickme - Kicks you");
		    player.sendMessage(ChatColor.GREEN + "/feedme - Feed's you");
		    player.sendMessage(ChatColor.GREEN + "/healme - Heal's you");
		    player.sendMessage(ChatColor.GREEN + "/onduty - Toggles if a staff member is on duty");
		    player.sendMessage(ChatColor.GREEN + "/offduty - Toggles if a staff member is off duty");
		    player.sendMessage(ChatColor.GREEN + "/facepalm - facepalm");
		    player.sendMessage(ChatColor.GREEN + "/fliptable - flip a table"); 
		    player.sendMessage(ChatColor.GREEN + "/throwpie [player] - throw a pie"); 
		    player.sendMessage(ChatColor.GREEN + "/slap [player] - slap a player"); 
		    player.sendMessage(ChatColor.GREEN + "/clap [player] - clap at a player"); 
		    player.sendMessage(ChatColor.GREEN + "/wb [player] - Welcome back a player");
		  }
	  	 
			// ABOUT ACTION
	  if ((cmd.getName().equalsIgnoreCase("hybridabout")) || (commandLabel.equalsIgnoreCase("ha"))) {
			if (!player.hasPermission("HybridEssentials.help")){
				player.sendMessage(ChatColor.DARK_RED + "You do not have permission.");
				return true;
			}
		    player.sendMessage(ChatColor.GRAY + "------" + ChatColor.GOLD + "HybridEssentials About" + ChatColor.GRAY + "------");
		    player.sendMessage("");
		    player.sendMessage(ChatColor.GREEN + "Author:" + ChatColor.RED + " Example Author");
		    player.sendMessage("");
		    player.sendMessage(ChatColor.GREEN + "Version:" + ChatColor.GOLD + " 10.1");
		    player.sendMessage("");
		    player.sendMessage(ChatColor.GREEN + "My YouTube Channel:" + ChatColor.GOLD + " http://channel.example");
		    player.sendMessage("");
		    player.sendMessage(ChatColor.GREEN + "Cheap Server Hosting:" + " http://hosting.example");
		    player.sendMessage("");
		    player.sendMessage(ChatColor.GREEN + "Copyright: " + ChatColor.RED + " Copyright 2014 - 2015 © Example Author");
		    player.sendMessage("");
			 // A new Updater is built on every use of this command, given this plugin's jar file
			 // and NO_DOWNLOAD. Only an UPDATE_AVAILABLE result leads to the announcement, and
			 // that is broadcast server-wide rather than sent just to the sender.
			 Updater updater = new Updater(this, 80127, this.getFile(), Updater.UpdateType.NO_DOWNLOAD, true);
		     if (updater.getResult() == Updater.UpdateResult.UPDATE_AVAILABLE) {
		      Bukkit.broadcastMessage("New Version is avaliable!: " + updater.getLatestName() + "." + " You can download it from here: " + updater.getLatestFileLink() + " .");
		      }
	  }
		
		
	  
		
	}
	else{
     	// Every non-player sender lands here, whichever label it used.
     	sender.sendMessage(ChatColor.RED + "Hybrid is sorry but you cannot perform this command!");
	}

		// Every path except a permission refusal reaches this line. A true return tells Bukkit the
		// command was handled, so it sends no usage text from plugin.yml.
		return true;
	}	

}
