package de.obmeria.jumpnrun.util;

import org.bukkit.Material;

public enum Itemstacks {

	/**
	 * Slots are 0-based inventory indices and must differ, or ADMINFLY would replace LEAVE. Names
	 * use § colour codes directly, not the & form used in the YAML files.
	 */
	LEAVE(Material.EYE_OF_ENDER , "§7Click to leave your current Jump n Run!", 3),
	ADMINFLY(Material.DIAMOND , "§6AdminTool, click to activate Fly!", 4)
	;
	
	Material material;
	String name;
	int inventorySlot;
	
	Itemstacks (Material material, String name, int inventorySlot) {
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
