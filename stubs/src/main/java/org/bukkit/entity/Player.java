/*
 * Keeps a player's state in fields, and health at 0 or below fires the death event at once.
 */
package org.bukkit.entity;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

/** Stand-in for a Bukkit player, who keeps their state while the server runs. */
public class Player extends CommandSender {
	private final UUID uniqueId = UUID.randomUUID();
	private final PlayerInventory inventory = new PlayerInventory();
	private final Set<String> permissions = new HashSet<String>();
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<PotionEffectType, PotionEffect>();
	private boolean op, online;
	private double health = 20;
	private int foodLevel = 20, fireTicks;
	private Location location;
	private Vector velocity = new Vector(0, 0, 0);

	public Player(Server server, String name) {
		super(server, name);
	}

	public UUID getUniqueId() {
		return uniqueId;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public String getDisplayName() {
		return getName();
	}

	@Override
	public void sendMessage(String message) {
		getServer().print("[to " + getName() + "] " + message);
	}

	@Override
	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public boolean isOnline() {
		return online;
	}

	public void setOnline(boolean online) {
		this.online = online;
	}

	/** Grants a permission node, as a permissions plug-in would. */
	public void grant(String node) {
		permissions.add(node);
	}

	@Override
	public boolean hasPermission(String node) {
		return op || permissions.contains(node);
	}

	/**
	 * This always replaces the effect and returns true, while Bukkit keeps an existing effect of
	 * that type and returns false.
	 */
	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	/** Health 0 kills the player: their PlayerDeathEvent is fired. */
	public void setHealth(double health) {
		// Any value is taken here, while Bukkit throws for health below 0 or above the maximum.
		this.health = health;
		if (health <= 0)
			getServer().getPluginManager().callEvent(new PlayerDeathEvent(this));
	}

	public void setFireTicks(int ticks) {
		fireTicks = ticks;
	}

	public void setFoodLevel(int level) {
		foodLevel = level;
	}

	/** Fires PlayerKickEvent with the reason, then the player is offline. */
	public void kickPlayer(String reason) {
		getServer().getPluginManager().callEvent(new PlayerKickEvent(this, reason));
		online = false;
		getServer().print("[kick] " + getName() + ": " + reason);
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location location) {
		this.location = location;
		return true;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}

	@Override
	public String toString() {
		return getName() + " health=" + Server.number(health) + " food=" + foodLevel + " fire=" + fireTicks + " at " + location
				+ " velocity=" + velocity + " effects=" + effects.values() + " items=" + inventory + " balance="
				+ Server.number(getServer().getServicesManager().load(Economy.class).getBalance(this));
	}
}
