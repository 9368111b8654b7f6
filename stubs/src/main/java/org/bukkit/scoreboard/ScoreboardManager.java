// Stand-in for the Bukkit API (stubs/, see README): only the members the plugins call.
package org.bukkit.scoreboard;

public class ScoreboardManager {
	public Scoreboard getNewScoreboard() {
		return new Scoreboard();
	}
}
