// Stand-in for the Bukkit API (stubs/, see README): only the members the plugins call.
package org.bukkit.inventory;

import java.util.Arrays;

/** A player's 36 slots. */
public class Inventory {
	private ItemStack[] items = new ItemStack[36];

	public ItemStack[] getContents() {
		return items.clone();
	}

	public void setContents(ItemStack[] contents) {
		items = Arrays.copyOf(contents, items.length);
	}

	public void clear() {
		Arrays.fill(items, null);
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	/** Puts each item in the first free slot; one that finds none is lost. */
	public void addItem(ItemStack... add) {
		for (ItemStack item : add) {
			int free = Arrays.asList(items).indexOf(null);
			if (free >= 0) {
				items[free] = item;
			}
		}
	}
}
