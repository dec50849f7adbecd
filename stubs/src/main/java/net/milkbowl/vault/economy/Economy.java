package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

/** Stand-in for Vault's Economy, as an economy plug-in provides it: balances kept in memory while the server runs. */
public class Economy {
	private final Map<UUID, Double> balances = new HashMap<UUID, Double>();

	public void depositPlayer(Player player, double amount) {
		balances.put(player.getUniqueId(), getBalance(player) + amount);
	}

	public double getBalance(Player player) {
		Double balance = balances.get(player.getUniqueId());
		return balance == null ? 0 : balance;
	}
}
