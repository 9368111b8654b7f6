/*
 * Checks the jump-and-run plugin end to end. Each test starts a new server process in a temporary
 * folder and feeds it console lines on standard input. It then matches the merged output, or the
 * files the plugin wrote, against expected text in order. The jumpnrun.updateurl property points
 * the update check at that folder, so a file named 46072 there answers it.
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
class JumpTest
{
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
	 * JUnit gives each test method a new folder. Within one test, files from one run, such as
	 * settings.yml, are still there for the next run.
	 */
	@TempDir
	Path dir;

	private String run(String lines) throws Exception
	{
		// Starts this JVM's java with the server jar and the plugin jar as its argument, inside
		// the folder. Error output is merged, so exceptions show up in the matched text. Both jars
		// are found from the working directory and must already exist.
		Process server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-Djumpnrun.updateurl=" + dir.toUri(), "-jar", new File("../stubs/target/standin-server.jar").getAbsolutePath(),
				new File("target/PixelsJumpRun-1.0.jar").getAbsolutePath()).directory(dir.toFile()).redirectErrorStream(true).start();
		// Closing standard input ends the script; readAllBytes then blocks until the process
		// closes its output.
		try (OutputStream in = server.getOutputStream())
		{
			in.write(lines.getBytes(UTF_8));
		}
		return new String(server.getInputStream().readAllBytes(), UTF_8);
	}

	/** Each part must follow the one before it. */
	private static void assertSays(String out, String... parts)
	{
		int at = 0;
		for (String part : parts)
		{
			// The search restarts at the start of the last match, not its end. A part equal to the
			// one before it is found at the same place, so it proves no second occurrence.
			at = out.indexOf(part, at);
			assertTrue(at >= 0, "no \"" + part + "\" in its place in:\n" + out);
		}
	}

	@Test
	void enableWritesSettingsAndChecksForUpdates() throws Exception
	{
		Files.writeString(dir.resolve("46072"), "1.1\n");
		assertSays(run(""), "§b[Jump] §cThere is a new version: 1.1");
		assertSays(Files.readString(dir.resolve("plugin/settings.yml")), "Autoupdate: true", "Scoreboard Enabled: true",
				"Scoreboard Servername: Testname", "Serverteamspeak: 127.0.0.1");
		Files.writeString(dir.resolve("46072"), "1.0\n");
		assertSays(run(""), "§b[Jump] §aThe plugin is up to date!");
		Files.delete(dir.resolve("46072"));
		assertSays(run(""), "§b[Jump] §cError while checking for updates!");
		Files.writeString(dir.resolve("plugin/settings.yml"), "Autoupdate: false\n");
		// The 46072 file is still deleted here. A check that did run would print the error text,
		// which contains update, so an output without it shows that no check ran.
		assertFalse(run("").contains("update"));
	}

	@Test
	void setspawnWritesTheArenaOrRefuses() throws Exception
	{
		// A bare setspawn lacks the arena name, and Alex holds only jump.jump, so he is refused.
		String out = run(ARENAS + "Steve /jump setspawn\nAlex /jump setspawn x\n");
		assertSays(out, "[Steve] §b[Jump] §aYou have set the Jump and Run Spawn!", "[Steve] §b[Jump] §cYou dont have an Arena Name!",
				"[Alex] §b[Jump] §cYou dont have the permissions!");
		assertSays(Files.readString(dir.resolve("plugins/PixelsJumpRun/maps.yml")), "lava:", "Spawn:", "World: world", "PosX: 5.0",
				"PosY: 70.0", "ice:", "PosX: 50.0");
	}

	@Test
	void joinTakesThePlayerToTheSpawnWithTheSidebar() throws Exception
	{
		// Alex's failed joins leave his STONE in slot 0. Bob, granted nothing, is not let in, and
		// Steve's second join of ice is refused; his sidebar lines are scored 5 down to 0.
		String out = run(ARENAS + """
				give Alex STONE
				Alex /jump join
				Alex /jump leave
				Alex /jump join nope
				look Alex
				Alex /jump leave
				Bob /jump join lava
				Steve /jump join ice
				Steve /jump join ice
				look Steve
				""");
		assertSays(out, "[Alex] §b[Jump] §cNo Arenaname set!", "[Alex] §b[Jump] §cYou are not in a Jumparena!",
				"[Alex] §b[Jump] §cNo Arena set!", "Alex slot 0: STONE", "[Alex] §b[Jump] §cYou are not in a Jumparena!", "> Bob /jump join lava\n[Bob] /jump setspawn",
				"Steve teleport world 50.0 70.0 50.0", "[Steve] §b[Jump] §aYou are now in the Arena!",
				"[Steve] §b[Jump] §cYou are already in the Arena!", "Steve at world 50.0 70.0 50.0",
				"Steve sidebar §7Jump and Run\nSteve sidebar §aName: 5\nSteve sidebar §fSteve 4\nSteve sidebar §eSever: 3\n"
						+ "Steve sidebar §fTestname 2\nSteve sidebar §bTeamspeak: Test 1\nSteve sidebar §f127.0.0.1 0");
	}

	@Test
	void leaveGivesBackInventoryAndPlace() throws Exception
	{
		// Leaving returns Alex to 3 64 3, where he stood before joining, and gives back his STONE.
		// Help and a bare /jump answer with different usage texts.
		String out = run(ARENAS + """
				give Alex STONE
				move Alex 3 64 3
				Alex /jump leave
				Alex /jump join lava
				look Alex
				Alex /jump leave
				look Alex
				Alex /jump help
				Alex /jump
				""");
		assertSays(out, "[Alex] §b[Jump] §cYou are not in a Jumparena!", "Alex teleport world 5.0 70.0 5.0",
				"Alex at world 5.0 70.0 5.0, allow-flight false\nAlex sidebar", "Alex teleport world 3.0 64.0 3.0",
				"[Alex] §b[Jump] §aYou left the Jumparena! Thanks for playing!", "Alex slot 0: STONE",
				"[Alex] §b[Jump] §cPlease use just /jump setspawn, /jump help, /jump join and /jump leave!",
				"[Alex] §b[Jump] §cPlease use just /jump setspawn <name>, /jump help, /jump join <name> and /jump leave!");
	}

	@Test
	void fallingOnABedCountsAFailAndGoesBackToTheSpawn() throws Exception
	{
		String out = run(ARENAS + """
				block 8 69 8 BED_BLOCK
				move Alex 8 70 8
				Alex /jump join lava
				Steve /jump join ice
				move Alex 8 70 8
				move Alex 8 70 8
				""");
		// Before joining, stepping above the bed at 8 69 8 prints nothing. After joining, each
		// step sends Alex to lava's spawn, his own arena, even though Steve joined ice later. The
		// count starts at 1 because each run is a new process.
		assertSays(out, "> move Alex 8 70 8\n> Alex", "Alex teleport world 5.0 70.0 5.0", "Steve teleport world 50.0 70.0 50.0", "> move Alex 8 70 8\nAlex teleport world 5.0 70.0 5.0",
				"[Alex] §b[Jump] §cYou fell down! Fails: 1", "[Alex] §b[Jump] §cYou fell down! Fails: 2");
	}
}
