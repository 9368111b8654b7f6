/*
 * Puts the jump tool items into a player's inventory when config.yml has Items set to true: the
 * leave and checkpoint items always, and the admin fly item only with the jump.fly permission.
 * Material, display name and slot come from the Itemstacks constants.
 */
package de.obmeria.jumpnrun.util;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Items {

    public static void addItem(Player player) {
        // Reads config.yml from disk on each call; if the key is false nothing is changed.
        if (FileManager.getConfiguration(FileManager.ConfigFile).getBoolean("Items")) {
            Inventory inv = player.getInventory();


            ItemStack lobby = new ItemStack(Itemstacks.LEAVE.getMaterial());
            ItemMeta lobbyMeta = lobby.getItemMeta();
            lobbyMeta.setDisplayName(Itemstacks.LEAVE.getName());
            lobby.setItemMeta(lobbyMeta);

            ItemStack fly = new ItemStack(Itemstacks.ADMINFLY.getMaterial());
            ItemMeta flyMeta = fly.getItemMeta();
            flyMeta.setDisplayName(Itemstacks.ADMINFLY.getName());
            fly.setItemMeta(flyMeta);

            ItemStack checkpoint = new ItemStack(Itemstacks.CHECKPOINT.getMaterial());
            ItemMeta checkpointMeta = checkpoint.getItemMeta();
            checkpointMeta.setDisplayName(Itemstacks.CHECKPOINT.getName());
            checkpoint.setItemMeta(checkpointMeta);

            // setItem replaces whatever was already in slots 3 and 2.
            inv.setItem(Itemstacks.LEAVE.getInventorySlot(), lobby);
            inv.setItem(Itemstacks.CHECKPOINT.getInventorySlot(), checkpoint);

            if (player.hasPermission("jump.fly")) {
                inv.setItem(Itemstacks.ADMINFLY.getInventorySlot(), fly);
            }
        }
    }
}
