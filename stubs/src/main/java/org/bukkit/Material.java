// Stand-in for the Bukkit API (stubs/, see README): only the members the plugins call.
package org.bukkit;

public enum Material {
	AIR, STONE, GRASS, DIRT, BED_BLOCK, GOLD_BLOCK, DIAMOND_BLOCK, ENDER_STONE, SIGN_POST, FLOWER_POT_ITEM, DIAMOND, EYE_OF_ENDER
}
