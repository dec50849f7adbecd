/*
 * The reason cannot be changed, and the kick cannot be cancelled.
 */
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Stand-in for Bukkit's PlayerKickEvent. */
public class PlayerKickEvent extends PlayerEvent {
	private final String reason;

	public PlayerKickEvent(Player player, String reason) {
		super(player);
		this.reason = reason;
	}

	public String getReason() {
		return reason;
	}
}
