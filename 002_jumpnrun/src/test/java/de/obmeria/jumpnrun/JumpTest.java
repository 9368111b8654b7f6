/*
 * Checks the second plugin version end to end, with the same process harness and ordered matching.
 * Messages come from messages.yml behind the configured prefix, and the update check reads the
 * 46072 file in the test folder. The tests walk through commands, the special blocks (slowdown,
 * fall, checkpoint), the finish sign, the held items, what the arena cancels, and quitting.
 */
package de.obmeria.jumpnrun;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs the plugin jar in the stand-in server, as its README's start command does. */
class JumpTest {
	
	/** Steve may do all, Alex may play; lava's spawn is at 5 70 5, ice's at 50 70 50. */
	private static final String ARENAS = """
			perm Steve *
			perm Alex jump.jump
			move Steve 5 70 5
			Steve /jump setspawn lava
			move Steve 50 70 50
			Steve /jump setspawn ice
			move Steve 0 64 0
			""";
	/**
	 * This is config.yml's PREFIX '&7[&6PixelsJumpnRun&7] &f' after each & plus code becomes §
	 * plus that code, for example &7 becomes §7. Every expected message follows it.
	 */
	private static final String PREFIX = "§7[§6PixelsJumpnRun§7] §f";
	
	/**
	 * A new folder per test method, so config.yml and messages.yml persist across the runs of one
	 * test.
	 */
	@TempDir
	Path dir;
	
	private String run(String lines) throws Exception {
		Process server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-Djumpnrun.updateurl=" + dir.toUri(), "-jar", new File("../stubs/target/standin-server.jar").getAbsolutePath(),
				new File("target/PixelsJumpRun-2.0.jar").getAbsolutePath()).directory(dir.toFile()).redirectErrorStream(true).start();
		try(OutputStream in = server.getOutputStream()) {
			in.write(lines.getBytes(UTF_8));
		}
		return new String(server.getInputStream().readAllBytes(), UTF_8);
	}
	
	/** Each part must follow the one before it. */
	private static void assertSays(String out, String... parts) {
		int at = 0;
		for(String part : parts) {
			// Searching from the start of the previous match means a repeated equal part matches
			// the same place again.
			at = out.indexOf(part, at);
			assertTrue(at >= 0, "no \"" + part + "\" in its place in:\n" + out);
		}
	}
	
	@Test
	void enableWritesConfigAndMessagesAndChecksForUpdates() throws Exception {
		// 2.1 differs from the plugin's version, so the update message is expected; the 2.0
		// written later matches it.
		Files.writeString(dir.resolve("46072"), "2.1\n");
		assertSays(run(""), "[CONSOLE] " + PREFIX + "§c The Plugin has an update!");
		assertSays(Files.readString(dir.resolve("plugins/PixelsJumpRun/config.yml")), "PREFIX: '&7[&6PixelsJumpnRun&7] &f'", "AUTOUPDATE: true", "Items: true");
		assertSays(Files.readString(dir.resolve("plugins/PixelsJumpRun/messages.yml")), "Left_Jump:", "Not_Permissions:", "Reach_Checkpoint: '&aYou reached a Checkpoint!'");
		Files.writeString(dir.resolve("46072"), "2.0\n");
		assertSays(run(""), PREFIX + "§aThe Plugin is uptodate!");
		Files.delete(dir.resolve("46072"));
		assertSays(run(""), PREFIX + "§cError while checking for updates!");
		// Only AUTOUPDATE: false is left in config.yml. With 46072 deleted, a check that ran would
		// print the error text containing update.
		Files.writeString(dir.resolve("plugins/PixelsJumpRun/config.yml"), "AUTOUPDATE: false\n");
		assertFalse(run("").contains("update"));
	}
	
	@Test
	void commandsSetJoinLeaveAndHelp() throws Exception {
		// The console's /jump help is refused because it is not a player, and Alex's failed join
		// leaves him at 3 64 3 with STONE. Joining swaps his inventory for the items in slots 2
		// and 3, and leaving restores his place and STONE. Steve, holding *, also gets the fly
		// tool in slot 4.
		String out = run(ARENAS + """
				/jump help
				Alex /jump setspawn x
				Steve /jump setspawn
				give Alex STONE
				move Alex 3 64 3
				Alex /jump join nope
				look Alex
				Alex /jump leave
				Alex /jump join lava
				Alex /jump join lava
				look Alex
				Alex /jump leave
				look Alex
				Steve /jump join ice
				look Steve
				Alex /jump help
				""");
		assertSays(out, "[CONSOLE] " + PREFIX + "§cYou must be a Player to do that!",
				"[Alex] " + PREFIX + "§cYou dont have the Permissions to do that!", "[Steve] " + PREFIX + "§7Please use just",
				"[Alex] " + PREFIX + "§cThere is no Arena set with that Name: nope", "> look Alex\nAlex at world 3.0 64.0 3.0, allow-flight false\nAlex slot 0: STONE",
				"[Alex] " + PREFIX + "§cYou are not in a Jumparena!",
				"Alex teleport world 5.0 70.0 5.0", "[Alex] " + PREFIX + "§7You are now in the Arena!",
				"[Alex] " + PREFIX + "§7You are already in a Jump Arena!",
				"Alex at world 5.0 70.0 5.0, allow-flight false\nAlex slot 2: FLOWER_POT_ITEM §7Click to go back to your latest Checkpoint!\n"
						+ "Alex slot 3: EYE_OF_ENDER §7Click to leave your current Jump n Run!\n> Alex /jump leave",
				"Alex teleport world 3.0 64.0 3.0", "Alex at world 3.0 64.0 3.0, allow-flight false\nAlex slot 0: STONE\n>",
				"Steve teleport world 50.0 70.0 50.0", "Steve slot 4: DIAMOND §6AdminTool, click to activate Fly!",
				"[Alex] " + PREFIX + "§7Please use just: §6 /jump setspawn <arena>, /jump help, /jump join <arena> and /jump leave§7!");
	}
	
	@Test
	void blocksInTheArenaSlowFallAndSaveCheckpoints() throws Exception {
		// Each block lies one below the step that lands on it. Gold slows Alex and plays a scream,
		// bed and end stone send him to the spawn, and diamond saves 4 70 4 as his checkpoint. The
		// pot in slot 2 does nothing before a checkpoint exists; later, a left click returns him
		// there. The last bed fall also lands on the checkpoint, not the spawn.
		String out = run(ARENAS + """
				block 1 69 1 GOLD_BLOCK
				block 2 69 2 BED_BLOCK
				block 3 69 3 ENDER_STONE
				block 4 69 4 DIAMOND_BLOCK
				perm Alex jump.checkpoint
				Alex /jump join lava
				Steve /jump join ice
				hold Alex 2
				click Alex RIGHT_CLICK_AIR
				move Alex 1 70 1
				move Alex 2 70 2
				move Alex 3 70 3
				move Alex 4 70 4
				move Alex 6 70 6
				click Alex LEFT_CLICK_AIR
				move Alex 2 70 2
				""");
		String felled = "[Alex] " + PREFIX + "§7You felled down... Sad!";
		assertSays(out, "Steve teleport world 50.0 70.0 50.0", "> click Alex RIGHT_CLICK_AIR\n>", "Alex potion SLOW 100 ticks, amplifier 3\nAlex sound ENTITY_GHAST_SCREAM",
				"> move Alex 2 70 2\nAlex teleport world 5.0 70.0 5.0", felled, "> move Alex 3 70 3\nAlex teleport world 5.0 70.0 5.0", felled,
				"[Alex] " + PREFIX + "§aYou reached a Checkpoint!", "> click Alex LEFT_CLICK_AIR\nAlex teleport world 4.0 70.0 4.0",
				"> move Alex 2 70 2\nAlex teleport world 4.0 70.0 4.0", felled);
	}
	
	@Test
	void theFinishSignEndsTheRunWithADiamond() throws Exception {
		// Clicking the Jump sign before joining does nothing. In the arena it ends the run: Alex
		// goes to 0 64 0, where he joined from, holding only a DIAMOND. Rejoining and falling then
		// lands on the spawn, so the checkpoint at 4 70 4 was cleared.
		String out = run(ARENAS + """
				perm Alex jump.checkpoint
				perm Alex jump.fly
				sign Alex 9 64 9 Jump
				Alex /jump join lava
				click Alex RIGHT_CLICK_BLOCK 9 64 9
				sign Steve 9 64 9 Jump
				block 2 69 2 BED_BLOCK
				block 4 69 4 DIAMOND_BLOCK
				move Alex 4 70 4
				hold Alex 4
				click Alex RIGHT_CLICK_AIR
				hold Alex 0
				click Alex RIGHT_CLICK_BLOCK 9 64 9
				look Alex
				Alex /jump join lava
				move Alex 2 70 2
				""");
		assertSays(out, "> click Alex RIGHT_CLICK_BLOCK 9 64 9\n> sign", "[Alex] " + PREFIX + "§7You activated the Admin-Fly Mode!",
				"Alex teleport world 0.0 64.0 0.0", "[Alex] " + PREFIX + "§aYou finished the Jump and Run!",
				"Alex at world 0.0 64.0 0.0, allow-flight false\nAlex slot 0: DIAMOND\n>", "> move Alex 2 70 2\nAlex teleport world 5.0 70.0 5.0");
	}
	
	@Test
	void itemsLeaveTheArenaAndToggleFlight() throws Exception {
		// The slot 4 tool toggles Steve's flight, and his left click on a block is cancelled. The
		// eye of ender in slot 3 leaves to 0 64 0 with flight off. After that, a fall lands on the
		// spawn and the tool starts again from off.
		String out = run(ARENAS + """
				Steve /jump join lava
				hold Steve 4
				click Steve RIGHT_CLICK_AIR
				look Steve
				click Steve LEFT_CLICK_BLOCK 0 63 0
				look Steve
				block 2 69 2 BED_BLOCK
				block 4 69 4 DIAMOND_BLOCK
				click Steve RIGHT_CLICK_AIR
				move Steve 4 70 4
				hold Steve 3
				click Steve RIGHT_CLICK_AIR
				look Steve
				Steve /jump join lava
				move Steve 2 70 2
				hold Steve 4
				click Steve RIGHT_CLICK_AIR
				""");
		assertSays(out, "[Steve] " + PREFIX + "§7You activated the Admin-Fly Mode!", "cancelled", "allow-flight true",
				"[Steve] " + PREFIX + "§7You are not longer in Admin-Fly Mode!", "allow-flight false",
				"Steve teleport world 0.0 64.0 0.0", "[Steve] " + PREFIX + "§7You left the Jumparena!", "Steve at world 0.0 64.0 0.0, allow-flight false",
				"> move Steve 2 70 2\nSteve teleport world 5.0 70.0 5.0", "> click Steve RIGHT_CLICK_AIR\n[Steve] " + PREFIX + "§7You activated");
	}
	
	@Test
	void theArenaForbidsWhatTheRunDoesNotNeed() throws Exception {
		// The same actions run before and after joining. Before, nothing is cancelled; after, each
		// one is, while /jump help is still answered and /me is refused.
		String rules = """
				block 1 63 1 STONE
				hunger Alex
				damage Alex
				drop Alex
				pickup Alex
				break Alex 1 63 1
				place Alex 1 65 1 DIRT
				Alex /me hi
				Alex /jump help
				""";
		String out = run(ARENAS + rules + "Alex /jump join lava\n" + rules);
		assertFalse(out.substring(0, out.indexOf("> Alex /jump join")).contains("cancelled"));
		assertSays(out.substring(out.indexOf("> Alex /jump join")), "> hunger Alex\ncancelled", "> damage Alex\ncancelled",
				"> drop Alex\ncancelled", "> pickup Alex\ncancelled", "[Alex] " + PREFIX + "§cYou cant break the Block: §6STONE§c!\ncancelled",
				"[Alex] " + PREFIX + "§cYou cant place the Block: §6DIRT§c!\ncancelled",
				"[Alex] " + PREFIX + "§cYou cant use Commands in the Arena!\ncancelled", "> Alex /jump help\n[Alex] " + PREFIX + "§7Please use");
	}
	
	@Test
	void quittingInTheArenaGivesBackInventoryAndPlace() throws Exception {
		// Quitting in the arena restores Alex's place and STONE at once, before the console's next
		// line.
		String out = run(ARENAS + """
				give Alex STONE
				move Alex 3 64 3
				Alex /jump join lava
				quit Alex
				look Alex
				""");
		assertSays(out, "> quit Alex\nAlex teleport world 3.0 64.0 3.0", "Alex slot 0: STONE\n[CONSOLE]");
	}
}
