package org.bukkit.event;

/** Stand-in for Bukkit's listener priorities. */
public enum EventPriority {
	MONITOR
}
