// Stand-in for the Bukkit API (stubs/, see README): only the members the plugins call.
package org.bukkit.block;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.World;

/** A place in a world; its type and sign lines are kept by the world. */
public class Block {
	private final World world;
	private final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	private List<Integer> key() {
		return List.of(x, y, z);
	}

	public Material getType() {
		return world.blocks.getOrDefault(key(), Material.AIR);
	}

	public void setType(Material type) {
		world.blocks.put(key(), type);
		world.signs.remove(key());
	}

	public Block getRelative(BlockFace face) {
		return new Block(world, x + face.getModX(), y + face.getModY(), z + face.getModZ());
	}

	/** A sign's state where the world keeps lines for this block, else a plain state. */
	public BlockState getState() {
		String[] lines = world.signs.get(key());
		return lines == null ? new BlockState() {} : (Sign) index -> lines[index];
	}

	public void setSignLines(String[] lines) {
		world.signs.put(key(), lines);
	}
}
