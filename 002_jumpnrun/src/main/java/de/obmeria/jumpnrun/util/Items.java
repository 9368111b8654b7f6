package de.obmeria.jumpnrun.util;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Items {

	public static void addItem(Player p) {
		// The config is reread on each call. When Items is false, no slot is changed.
		if (FileManager.getConfiguration(FileManager.ConfigFile).getBoolean("Items")) {
			
			Inventory inv = p.getInventory();

			ItemStack lobby = new ItemStack(Itemstacks.LEAVE.getMaterial());
			ItemMeta lobbyMeta = lobby.getItemMeta();
			lobbyMeta.setDisplayName(Itemstacks.LEAVE.getName());
			lobby.setItemMeta(lobbyMeta);
			
			ItemStack fly = new ItemStack(Itemstacks.ADMINFLY.getMaterial());
			ItemMeta flyMeta = fly.getItemMeta();
			flyMeta.setDisplayName(Itemstacks.ADMINFLY.getName());
			fly.setItemMeta(flyMeta);
			
			// setItem overwrites whatever the player had in that slot. Every player gets the leave
			// item; only holders of jump.fly get the fly item.
			inv.setItem(Itemstacks.LEAVE.getInventorySlot(), lobby);
			
			if (p.hasPermission("jump.fly")) {
				inv.setItem(Itemstacks.ADMINFLY.getInventorySlot(), fly);

			}
		}
	}

}
