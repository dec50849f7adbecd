package org.bukkit.potion;

/** Stand-in for Bukkit's potion effect types. */
public enum PotionEffectType {
	WITHER, SPEED, FIRE_RESISTANCE, NIGHT_VISION, ABSORPTION, BLINDNESS
}
