/*
 * A Bukkit plugin that logs its startup and shutdown, registers four event listeners on enable,
 * and saves the plugin config on both enable and disable. Its main work is onCommand, which serves
 * chat commands sent only by players. It checks the typed label or the command name against each
 * command in turn, in separate if blocks. Each block first checks a permission and returns at once
 * if the player lacks it, then acts on the player, the server or the config. The config is the
 * only state the commands share. setmylocation writes one saved spot per player name, and location
 * reads it back.
 */
package me.Thomas.Thomas;

import java.io.IOException;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Main plugin class. It handles all chat commands and keeps per-player saved locations in
 * config.yml.
 */
public class Thomas extends JavaPlugin {

    
    /**
     * This writes to the shared server logger "Minecraft" rather than to the plugin's own logger.
     */
    public final Logger logger = Logger.getLogger("Minecraft");
    public static Thomas plugin;
    

    /**
     * Bukkit calls this when the plugin is disabled, for example when the server stops or plugins
     * reload.
     */
    @Override
    public void onDisable() {
        // The name comes from the plugin description, so the first log line follows plugin.yml
        // while the second uses fixed text.
        PluginDescriptionFile pdfFile = this.getDescription();
        this.logger.info(pdfFile.getName() + " Has been Disabled! ");
        this.logger.info("PlayerLocations Disabled!");
        // Writes the in-memory config, including saved locations, to config.yml on shutdown.
        this.saveConfig();
    }

    /**
     * Bukkit calls this when the plugin is enabled, before any command reaches onCommand. The
     * listeners are registered first, then the config is saved, and then metrics are started.
     */
    @Override
    public void onEnable() {
        PluginDescriptionFile pdfFile = this.getDescription();
        this.logger.info(pdfFile.getName() + " Version " + pdfFile.getVersion()
                + " You have enabled me :D");
        // Each listener is a fresh instance registered under this plugin. Because they are
        // registered here, no listener handles events until the plugin is enabled.
        getServer().getPluginManager().registerEvents(new AdminJoin(), this);
        getServer().getPluginManager().registerEvents(new DeathListener(), this);
        getServer().getPluginManager().registerEvents(new DisconnectKickedForFlying(), this);
        getServer().getPluginManager().registerEvents(new DisconnectTimeout(), this);
        // Writes the current config to config.yml at startup.
        this.saveConfig();
        	// A failed metrics start is ignored, so enabling still finishes.
        	try {
                // The constructor and start() are both inside the try, so an IOException from
                // either one skips the rest of the block.
                MetricsLite metrics = new MetricsLite(this);
                metrics.start();
        	}catch (IOException e) {
        	}
    }
    
    /**
     * Bukkit calls this for commands that plugin.yml gives to this plugin. Every path returns
     * true, so the false result that would show a usage message is never produced.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){ 
                            // Senders that are not players, such as the server console, get this
                            // refusal and nothing else runs. The later blocks all need a Player to
                            // heal, move or message.
                            if (!(sender instanceof Player)) {
                            	sender.sendMessage(ChatColor.RED + "Hybrid is sorry but you cannot perform this command!");
                            	return true;
                            }
                            // The cast cannot fail, because every non-player sender has already
                            // returned above.
                            Player player = (Player) sender;
                            // Most commands match on commandLabel, the exact word the sender
                            // typed, so plugin.yml aliases will not match them. hybridhelp and
                            // hybridabout match on cmd.getName(), so their aliases do work.
                            if (commandLabel.equalsIgnoreCase("opme")) { 
                            	// A missing permission returns before any action. Each later
                            	// command repeats this pattern, so a denied command runs no other
                            	// block.
                            	if (!player.hasPermission("HybridEssentials.opme")){
                                     		player.sendMessage (ChatColor.DARK_RED + "You do not have permission.");
                                     		return true;
                                    }          
                                    // Only the asker gets this refusal. The broadcast below goes
                                    // to every online player, the asker included.
                                    player.sendMessage(ChatColor.GRAY + "[" + ChatColor.RED + "Opme" + ChatColor.GRAY + "]" + ChatColor.RED + " NO, You may not get OP!");
                                    Bukkit.broadcastMessage(ChatColor.GRAY + "[" + ChatColor.RED + "Opme" + ChatColor.GRAY + "] " + ChatColor.RED + player.getName() + " Asked for OP!");
                                    // 520 ticks is 26 seconds at 20 ticks per second. Amplifier 1
                                    // is Wither level II.
                                    player.addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 520, 1));
                                    }
        							// These are separate ifs, not an else-if chain, so control
        							// goes on past a finished block and tests the next label. Only
        							// one label can match, though, so at most one of these
        							// label-based commands acts.
        							if (commandLabel.equalsIgnoreCase("kickme")) { 
                                    if (!player.hasPermission("HybridEssentials.kickme")){
                                                player.sendMessage (ChatColor.DARK_RED + "You do not have permission.");
                                                return true;
                                                }
                                    // The broadcast below still reads the display name from this
                                    // Player object after the kick.
                                    player.kickPlayer(ChatColor.DARK_RED + "You have been kicked from the server!.");
                                    // The broadcast shows the display name, which may differ from
                                    // the login name used elsewhere, such as in config keys.
                                    Bukkit.broadcastMessage(ChatColor.GRAY + "[" + ChatColor.BLUE + "Kickme" + ChatColor.GRAY + "] " + ChatColor.RESET + player.getDisplayName()  + ChatColor.RESET + ChatColor.GREEN +
                                    		" Kicked them self from the server");
                                    }
                            		// killme needs the HybridEssentials.killme node and acts on
                            		// the sender only.
                            		if (commandLabel.equalsIgnoreCase("killme")) { 
                                            if (!player.hasPermission("HybridEssentials.killme")){
                                            	player.sendMessage(ChatColor.DARK_RED + "You do not have permission.");
                                                return true;
                                            }
                                            // Zero health kills the player, with the normal death
                                            // handling.
                                            player.setHealth(0);
                                            // The broadcast is sent after health is set to zero,
                                            // so other players see it along with the death.
                                            Bukkit.broadcastMessage(ChatColor.GRAY + "[" + ChatColor.BLUE + "Killme" + ChatColor.GRAY + "]" + ChatColor.AQUA + " Goodbye " + ChatColor.RESET + player.getDisplayName()  + ChatColor.RESET + ChatColor.AQUA +
                                                    " Goodbye Minecraft, you have been the one there for me!");
                                    }
                            		// The help text is sent only to the asking player. It lists
                            		// the commands this method handles, but the help permission
                            		// does not grant any of them.
                            		if (cmd.getName().equalsIgnoreCase("hybridhelp")){
                                            if (!player.hasPermission("HybridEssentials.help")){
                                            	player.sendMessage(ChatColor.DARK_RED + "You do not have permission.");
                                                return true;
                                            }
                                            player.sendMessage(ChatColor.GRAY + "------" + ChatColor.RED + "HybridEssentials Help" + ChatColor.GRAY + "------");
                                            // An empty message shows as a blank line that spaces
                                            // the header from the list.
                                            player.sendMessage("");
                                            player.sendMessage(ChatColor.GREEN + "/hybridhelp - Plugin help");
                                            player.sendMessage(ChatColor.GREEN + "/hybridabout - Information about this plugin.");
                                            player.sendMessage(ChatColor.GREEN + "/killme - Kill's you");
                                            player.sendMessage(ChatColor.GREEN + "/opme - A troll command");
                                            player.sendMessage(ChatColor.GREEN + "/kickme - Kicks you");
                                            player.sendMessage(ChatColor.GREEN + "/feedme - Feed's you");
                                            player.sendMessage(ChatColor.GREEN + "/healme - Heal's you");
                                            player.sendMessage(ChatColor.GREEN + "/setmylocation - Set's your location");
                                            player.sendMessage(ChatColor.GREEN + "/location - Send's you to your set location");
                                            // The help line shows two optional names. The teleport
                                            // block below treats zero, one and two arguments
                                            // differently.
                                            player.sendMessage(ChatColor.GREEN + "/teleport [player] [player] - Teleports you to another player");
                                            player.sendMessage(ChatColor.GREEN + "/afp - Toggles away from phone");
                                    }
                                    if(commandLabel.equalsIgnoreCase("healme")){ 
                                            // healme uses the HybridEssentials.heal node. The help
                                            // and about commands use HybridEssentials.help and
                                            // HybridEssentials.about.
                                            if (!player.hasPermission("HybridEssentials.heal")){
                                            	player.sendMessage(ChatColor.DARK_RED + "You do not have permission.");
                                                return true;
                                            }
                                            // 20 is full health only while the player's maximum
                                            // health is the default 20.
                                            player.setHealth(20);
                                            // Zero fire ticks puts out any burning.
                                            player.setFireTicks(0);
                                            // 20 is the top of the food bar.
                                            player.setFoodLevel(20);
                                            player.sendMessage(ChatColor.GRAY + "[" + ChatColor.BLUE + "Healme" + ChatColor.GRAY + "]" + ChatColor.GREEN + " You Have Been Healed!");
                                    }
                                    // feedme needs the HybridEssentials.feedme node. It changes
                                    // only the food level, not health, fire or saturation.
                                    if(commandLabel.equalsIgnoreCase("feedme")){ 
                                            if (!player.hasPermission("HybridEssentials.feedme")){
                                            	player.sendMessage(ChatColor.DARK_RED + "You do not have permission.");
                                                return true;
                                            }
                                            // Setting the level to 20 fills the food bar from any
                                            // starting value, for example from 3 to 20.
                                            player.setFoodLevel(20);
                                            player.sendMessage(ChatColor.GRAY + "[" + ChatColor.BLUE + "Feedme" + ChatColor.GRAY + "]" + ChatColor.GREEN + " Omnomnom *Burp*");
                                    }
                                    // This block checks the command name, like hybridhelp, and
                                    // sends only fixed text to the asker.
                                    if(cmd.getName().equalsIgnoreCase("hybridabout")){
                                            if (!player.hasPermission("HybridEssentials.about")){
                                            	player.sendMessage(ChatColor.DARK_RED + "You do not have permission.");
                                                return true;
                                            }
                                            player.sendMessage(ChatColor.GRAY + "------" + ChatColor.GOLD + "HybridEssentials About" + ChatColor.GRAY + "------");
                                            player.sendMessage("");
                                            player.sendMessage(ChatColor.GREEN + "Author:" + ChatColor.RED + " Sample Author");
                                            player.sendMessage(ChatColor.GREEN + "Version:" + ChatColor.GOLD + " 2.0");
                                            player.sendMessage(ChatColor.GREEN + "YouTube:" + ChatColor.GOLD + " https://channel.example/user/sampleauthor");
                                   }
                                    // Each player has one slot. Running this again overwrites the
                                    // x, y, z and world keys stored under the same name.
                                    if(commandLabel.equalsIgnoreCase("setmylocation")){ 
                                            if (!player.hasPermission("HybridEssentials.setmylocation")){
                                            	player.sendMessage(ChatColor.DARK_RED + "You do not have permission.");
                                                return true;
                                            }
                                            // Locations are saved under the player's name, so the
                                            // keys look like "Steve.x". Block coordinates are
                                            // floored to whole numbers, e.g. x 12.7 becomes 12 and
                                            // -0.5 becomes -1. The world is saved by its name.
                                            this.getConfig().set(player.getName() + ".x", player.getLocation().getBlockX());
                                            // The y value is floored the same way, so standing at
                                            // y 64.9 saves 64.
                                            this.getConfig().set(player.getName() + ".y", player.getLocation().getBlockY());
                                            this.getConfig().set(player.getName() + ".z", player.getLocation().getBlockZ());
                                            // The world name is saved beside the coordinates so
                                            // that location can return to a spot in another world.
                                            this.getConfig().set(player.getName() + ".world", player.getWorld().getName());
                                            // The config is written to disk right away, not only
                                            // at shutdown, so a stop without onDisable still keeps
                                            // the new location.
                                            this.saveConfig();
                                            // The confirmation is sent only after the save, so the
                                            // player sees it once the location is in config.yml.
                                            player.sendMessage(ChatColor.GRAY + "[" + ChatColor.BLUE + "Location" + ChatColor.GRAY + "]" + ChatColor.GOLD + " Location Set!");
                                            } else if(commandLabel.equalsIgnoreCase("location")){ 
                                               // A player with no saved location is told so. A
                                               // location saved without a world uses the player's
                                               // current world.
                                               if (!this.getConfig().contains(player.getName() + ".x")) {
                                                   // Only the x key is checked for presence. A saved
                                                   // location is treated as present once x exists.
                                                   player.sendMessage(ChatColor.GRAY + "[" + ChatColor.AQUA + "Location" + ChatColor.GRAY + "]" + ChatColor.RED + " You have not set a location yet!");
                                                   return true;
                                               }
                                               // getInt returns 0 for a missing path. So if y or z
                                               // were absent while x exists, that coordinate would
                                               // become 0.
                                               int x = this.getConfig().getInt(player.getName() + ".x");
                                               int y = this.getConfig().getInt(player.getName() + ".y");
                                               int z = this.getConfig().getInt(player.getName() + ".z");
                                                                 // The Location is built from whole numbers, so a
                                                                 // saved x of 12 puts the player at 12.0, the block's
                                                                 // corner rather than its center. This constructor
                                                                 // sets yaw and pitch to 0, so the player arrives
                                                                 // facing a fixed direction and not the one they
                                                                 // faced when saving.
                                                                 player.teleport(new Location(Bukkit.getWorld(this.getConfig().getString(player.getName() + ".world", player.getWorld().getName())), x, y, z));
                                                                 // The message is sent to the player right after the
                                                                 // teleport call, inside the same command.
                                                                 player.sendMessage(ChatColor.GRAY + "[" + ChatColor.AQUA + "Location" + ChatColor.GRAY + "]" + ChatColor.GOLD + " You have Teleported to your last set locaton!");
                                                                 }
                                            // afp has no matching off command here. Each use
                                            // broadcasts to every online player and changes
                                            // nothing on the player.
                                            if(commandLabel.equalsIgnoreCase("afp")){
                                            // The afp command is guarded by the
                                            // HybridEssentials.afk node, not an "afp" node.
                                            if (!player.hasPermission("HybridEssentials.afk")){
                                            	player.sendMessage(ChatColor.DARK_RED + "You do not have permission.");
                                                    return true;
                                                }
                                            // Nothing is stored, so each use just broadcasts the
                                            // message again.
                                            Bukkit.broadcastMessage(ChatColor.AQUA + "**" + ChatColor.BLUE + player.getName() + ChatColor.GRAY + " Is now away from there phone!");
                                    }
                                            // teleport is tested by label, so only the exact typed
                                            // word "teleport" reaches this block.
                                            if(commandLabel.equalsIgnoreCase("teleport")){
                                            // The teleport command uses the HybridEssentials.tp
                                            // node.
                                            if (!player.hasPermission("HybridEssentials.tp")){
                                            	player.sendMessage(ChatColor.DARK_RED + "You do not have permission.");
                                                    return true;
                                                }
                                            // One argument moves the sender to that player. Two
                                            // arguments move the first player to the second. With
                                            // three or more, nothing is sent.
                                            if(args.length == 0){ 
                                             // With no names the sender only gets this usage text,
                                             // and nobody moves.
                                             player.sendMessage(ChatColor.GRAY + "[" + ChatColor.BLUE + "Teleport" + ChatColor.GRAY + "]" + ChatColor.RED + " Not enough Arguments! /teleport [name] [name]");
                                            }else if(args.length == 1){
                                              // Bukkit's getPlayer(String) also accepts a name
                                              // prefix, so a partial name can pick an online
                                              // player.
                                              if(player.getServer().getPlayer(args[0]) != null){
                                              // The same name is looked up again, and this second
                                              // result is the one used to teleport.
                                              Player targetPlayer = player.getServer().getPlayer(args[0]);
                                              // The sender goes to the target's current location
                                              // at this moment, including the way the target is
                                              // facing. The target is not moved.
                                              player.teleport(targetPlayer.getLocation());
                                              player.sendMessage(ChatColor.GRAY + "[" + ChatColor.BLUE + "Teleport" + ChatColor.GRAY + "]" + ChatColor.GOLD + " You have Teleported to a player!");
                                              }else {
                                              player.sendMessage(ChatColor.GRAY + "[" + ChatColor.BLUE + "Teleport" + ChatColor.GRAY + "]" + ChatColor.RED + " PLAYER IS NOT ONLINE!");
                                              }
                                            }else if(args.length == 2){
                                              // Both players must be online before anyone is
                                              // moved. Otherwise a single not-online message is
                                              // sent.
                                              if(player.getServer().getPlayer(args[0]) != null && player.getServer().getPlayer(args[1]) != null){ 
                                                  // The first argument names the player who is moved.
                                                  // The sender moves only if they are named first, for
                                                  // example /teleport Alex Steve moves Alex to Steve.
                                                  Player targetPlayer = player.getServer().getPlayer(args[0]); 
                                                Player destinationPlayer = player.getServer().getPlayer(args[1]);
                                                
                                                // Only targetPlayer's position changes.
                                                // destinationPlayer stays where they are.
                                                targetPlayer.teleport(destinationPlayer.getLocation());
                                              player.sendMessage(ChatColor.GRAY + "[" + ChatColor.BLUE + "Teleport" + ChatColor.GRAY + "]" + ChatColor.GOLD + " You have Teleported to a player!");
                                          }
                                          else {
                                          // One message covers either name being offline, so it
                                          // does not say which lookup failed.
                                          player.sendMessage(ChatColor.GRAY + "[" + ChatColor.BLUE + "Teleport" + ChatColor.GRAY + "]" + ChatColor.RED + " PLAYER IS NOT ONLINE!");
                                      }
                                  }
                            
                            }
                                    // Every command that did not return early ends here. A true
                                    // result tells Bukkit the command was handled, so no usage
                                    // text from plugin.yml is shown.
                                    return true;  
                    }
}
