// Stand-in for the Bukkit API (stubs/, see README): only the members the plugins call.
package org.bukkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

/** A world of blocks, all air until set; signs keep their lines by block. */
public class World {
	private final String name;
	public final Map<List<Integer>, Material> blocks = new HashMap<>();
	public final Map<List<Integer>, String[]> signs = new HashMap<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}
}
