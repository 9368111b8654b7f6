/*
 * Defines each jump tool item's material, display name and player inventory slot, which Items uses
 * to build and place it.
 */
package de.obmeria.jumpnrun.util;

import org.bukkit.Material;

public enum Itemstacks {

    /**
     * Slots 3, 4 and 2 are distinct, so placing one item never overwrites another.
     */
    LEAVE(Material.EYE_OF_ENDER, "§7Click to leave your current Jump n Run!", 3),
    ADMINFLY(Material.DIAMOND, "§6AdminTool, click to activate Fly!", 4),
    CHECKPOINT(Material.FLOWER_POT_ITEM, "§7Click to go back to your latest Checkpoint!", 2);

    Material material;
    String name;
    int inventorySlot;

    Itemstacks(Material material, String name, int inventorySlot) {
        this.material = material;
        this.name = name;
        this.inventorySlot = inventorySlot;
    }

    public Material getMaterial() {
        return this.material;
    }

    public String getName() {
        return this.name;
    }

    public int getInventorySlot() {
        return this.inventorySlot;
    }

}
