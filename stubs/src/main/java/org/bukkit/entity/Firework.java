package org.bukkit.entity;

/** Stand-in for Bukkit's Firework entity. */
public class Firework {
}
