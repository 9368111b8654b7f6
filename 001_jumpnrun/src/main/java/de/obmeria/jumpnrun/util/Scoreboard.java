/*
 * Builds a fresh sidebar for one player showing his name, the server name and a teamspeak entry,
 * with the values taken from settings.yml.
 */
package de.obmeria.jumpnrun.util;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;

public class Scoreboard {

	static java.io.File file = File.file;
	/**
	 * A separate copy of settings.yml, loaded when this class is first used and independent of
	 * File.cfg.
	 */
	static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(File
			.file);

	public static void setScoreboard(Player p) {
		if (cfg.getBoolean("Scoreboard Enabled")) {
			org.bukkit.scoreboard.Scoreboard board = Bukkit
					.getScoreboardManager().getNewScoreboard();
			// The board was just created, so the objective is always registered here.
			Objective obj = board.getObjective("jump") != null ? board
					.getObjective("jump") : board.registerNewObjective("jump",
					"dummy");
			obj.setDisplayName("§7Jump and Run");
			obj.setDisplaySlot(DisplaySlot.SIDEBAR);

			Score five = obj.getScore("§aName:");
			Score four = obj.getScore("§f" + p.getDisplayName());
			Score three = obj.getScore("§eSever:");
			Score two = obj.getScore("§f"
					+ cfg.getString("Scoreboard Servername"));
			Score one = obj.getScore("§bTeamspeak: Test");
			Score zero = obj.getScore("§f"
					+ cfg.getString("Serverteamspeak"));
			// The sidebar lists higher scores first, so the lines run Name, player, server label,
			// server name, teamspeak label and teamspeak value from 5 down to 0.
			one.setScore(1);
			two.setScore(2);
			three.setScore(3);
			five.setScore(5);
			four.setScore(4);
			zero.setScore(0);

			p.setScoreboard(board);

		}
	}
}
