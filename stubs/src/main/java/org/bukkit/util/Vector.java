/*
 * Immutable: multiply returns a new vector, while Bukkit changes this one.
 */
package org.bukkit.util;

import org.bukkit.Server;

/** Stand-in for Bukkit's Vector. */
public class Vector {
	private final double x, y, z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vector multiply(double factor) {
		return new Vector(x * factor, y * factor, z * factor);
	}

	@Override
	public String toString() {
		return "(" + Server.number(x) + ", " + Server.number(y) + ", " + Server.number(z) + ")";
	}
}
