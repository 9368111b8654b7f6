// Stand-in for the Bukkit API (stubs/, see README): only the members the plugins call.
package org.bukkit.block;

public interface BlockState {
}
