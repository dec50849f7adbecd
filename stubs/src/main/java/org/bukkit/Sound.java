package org.bukkit;

/** Stand-in for Bukkit 1.8's sound names. */
public enum Sound {
	ENDERDRAGON_DEATH, ENDERMAN_DEATH, WITHER_SPAWN
}
