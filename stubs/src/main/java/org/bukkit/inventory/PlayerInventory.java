package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Stand-in for a player's inventory: 36 slots, each holding up to 64 items of one material. */
public class PlayerInventory {
	private final ItemStack[] slots = new ItemStack[36];

	/** Fills the stacks of the same material, then empty slots; returns what did not fit, by argument index. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < items.length; i++) {
			int amount = items[i].getAmount();
			for (int pass = 0; pass < 2; pass++) {
				for (int slot = 0; slot < slots.length && amount > 0; slot++) {
					if (pass == 0 ? slots[slot] == null || slots[slot].getType() != items[i].getType() : slots[slot] != null)
						continue;
					if (slots[slot] == null)
						slots[slot] = new ItemStack(items[i].getType(), 0);
					int moved = Math.min(amount, 64 - slots[slot].getAmount());
					slots[slot].setAmount(slots[slot].getAmount() + moved);
					amount -= moved;
				}
			}
			if (amount > 0)
				left.put(i, new ItemStack(items[i].getType(), amount));
		}
		return left;
	}

	@Override
	public String toString() {
		List<ItemStack> stacks = new ArrayList<ItemStack>();
		for (ItemStack stack : slots)
			if (stack != null)
				stacks.add(stack);
		return stacks.toString();
	}
}
