/*
 * Drives each MiniUtils command through the test server and checks its effect and its replies.
 * Each test calls start() first, passing config lines where it needs switches set, adds operators
 * with op() and plain players with server.join(), and then sends commands as chat or through
 * dispatchCommand. Assertions read back flight, potion effects, op status and velocity, plus the
 * lines each sender received, taken through said() or consoleSaid() so every check sees only the
 * output of the steps just before it.
 */
package com.zalnetra.miniutils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

/** The commands in commands/, typed by players or the console. */
class CommandsTest extends PluginTest {
	/**
	 * The stripped lines are collected into a new list before the clear, so clearing the console's
	 * messages does not empty the returned list. Each call therefore yields only what the console
	 * received since the previous call.
	 */
	private List<String> consoleSaid() {
		ConsoleCommandSender console = server.getConsoleSender();
		List<String> lines = console.getMessages().stream().map(org.bukkit.ChatColor::stripColor).toList();
		console.getMessages().clear();
		return lines;
	}

	/**
	 * editConfig turns fly off on disk, but the loaded config still reads true until /miniutils
	 * reload re-reads the file.
	 */
	@Test
	void miniutilsPrintsTheVersionAndReloadsTheConfigFromTheConsole() throws Exception {
		start();
		server.dispatchCommand(server.getConsoleSender(), "miniutils");
		assertEquals("[MiniUtils] Version: 20.1", consoleSaid().get(0));
		editConfig("fly: true", "fly: false");
		assertTrue(plugin.getConfig().getBoolean("fly"));
		server.dispatchCommand(server.getConsoleSender(), "miniutils reload");
		assertEquals("[MiniUtils] The config was reloaded", consoleSaid().get(0));
		assertFalse(plugin.getConfig().getBoolean("fly"));
	}

	/**
	 * Two toggles leave Steve's flight off again. The bare said(steve) discards those toggle
	 * replies so that only the /fly alex lines are checked. The lowercase name still finds Alex,
	 * and the target and the sender each get their own line.
	 */
	@Test
	void flyTogglesFlightForSelfAndForANamedPlayer() throws Exception {
		start();
		Player steve = op("Steve");
		Player alex = server.join("Alex");
		steve.chat("/fly");
		assertTrue(steve.getAllowFlight());
		steve.chat("/fly");
		assertFalse(steve.getAllowFlight());
		said(steve);
		steve.chat("/fly alex");
		assertTrue(alex.getAllowFlight());
		assertEquals(List.of("[MiniUtils] Flight was enabled by Steve"), said(alex));
		assertEquals(List.of("[MiniUtils] Flight was enabled for Alex"), said(steve));
		steve.chat("/fly Nobody");
		assertEquals("[MiniUtils] Error: Player not found!", said(steve).get(0));
	}

	/**
	 * The disabled line is found with contains because the enabled line from the first run sits in
	 * the same drained list.
	 */
	@Test
	void deathprotectTogglesTheFourEffects() throws Exception {
		start();
		Player steve = op("Steve");
		List<PotionEffectType> effects = List.of(PotionEffectType.REGENERATION, PotionEffectType.FIRE_RESISTANCE, PotionEffectType.DAMAGE_RESISTANCE, PotionEffectType.WATER_BREATHING);
		steve.chat("/deathprotect");
		effects.forEach(effect -> assertTrue(steve.hasPotionEffect(effect)));
		steve.chat("/deathprotect");
		effects.forEach(effect -> assertFalse(steve.hasPotionEffect(effect)));
		assertTrue(said(steve).contains("[MiniUtils] Death Protection was disabled"));
	}

	/**
	 * Four players are online and two are operators. Only the two plain players leave, so the
	 * summary reads 2 kicked and 2 not kicked.
	 */
	@Test
	void kickallKicksEveryoneWithoutTheBypassNodeAndCounts() throws Exception {
		start();
		Player steve = op("Steve");
		op("Moderator");
		Player alex = server.join("Alex");
		server.join("Bob");
		steve.chat("/kickall");
		assertEquals(List.of("Steve", "Moderator"), server.getOnlinePlayers().stream().map(Player::getName).toList());
		assertEquals(List.of("Everyone was kicked from the server"), said(alex));
		assertEquals(List.of("[MiniUtils] Kicked all (2 players) Not kicked: 2"), said(steve));
	}

	/**
	 * /reop only warns, on its second reply line, and changes nothing. /reop-ok deops all three
	 * operators, including the offline Herobrine, which is why the count reads 3, and then leaves
	 * Steve as the only operator.
	 */
	@Test
	void reopWarnsAndReopOkDeopsEveryOperatorThenOpsTheSender() throws Exception {
		start();
		Player steve = op("Steve");
		Player alex = op("Alex");
		server.getOfflinePlayer("Herobrine").setOp(true);
		steve.chat("/reop");
		assertTrue(alex.isOp());
		assertEquals("[MiniUtils] If you want to do this, please execute /reop-ok", said(steve).get(1));
		steve.chat("/reop-ok");
		assertFalse(alex.isOp());
		assertFalse(server.getOfflinePlayer("Herobrine").isOp());
		assertEquals(List.of(steve), List.copyOf(server.getOperators()));
		assertEquals(List.of("[MiniUtils] Deoping ALL (3 players", "[MiniUtils] Deopped ALL (3 players"), said(steve).subList(0, 2));
	}

	/**
	 * A repeat freeze, a repeat unfreeze, an unknown name and a missing argument each give a
	 * different error. Each error is followed by the bare usage line, while the successful Froze
	 * and Unfroze lines are not.
	 */
	@Test
	void freezeAndUnfreezeAddAndRemoveSlownessAndLevitation() throws Exception {
		start();
		Player steve = op("Steve");
		Player alex = server.join("Alex");
		steve.chat("/freeze Alex");
		assertTrue(alex.hasPotionEffect(PotionEffectType.SLOW) && alex.hasPotionEffect(PotionEffectType.LEVITATION));
		assertEquals(List.of("[MiniUtils] You was frozen by Steve"), said(alex));
		steve.chat("/freeze Alex");
		steve.chat("/unfreeze Alex");
		assertFalse(alex.hasPotionEffect(PotionEffectType.SLOW) || alex.hasPotionEffect(PotionEffectType.LEVITATION));
		steve.chat("/unfreeze Alex");
		steve.chat("/freeze Nobody");
		steve.chat("/freeze");
		assertEquals(List.of("[MiniUtils] Froze Alex", "[MiniUtils] Error: Alex is already frozen!", "/freeze [player]",
				"[MiniUtils] Unfroze Alex", "[MiniUtils] Error: Alex is not frozen!", "/unfreeze [player]",
				"[MiniUtils] Error: Player not found!", "/freeze [player]",
				"[MiniUtils] Error: Incorrect number of arguments", "[MiniUtils] Usage: /freeze [player]", "/freeze [player]"), said(steve));
	}

	/**
	 * AFK applies slowness at amplifier 255 together with levitation, and the second /afk removes
	 * both.
	 */
	@Test
	void afkTogglesSlownessAndLevitationOnTheSender() throws Exception {
		start();
		Player steve = op("Steve");
		steve.chat("/afk");
		assertEquals(255, steve.getPotionEffect(PotionEffectType.SLOW).getAmplifier());
		assertTrue(steve.hasPotionEffect(PotionEffectType.LEVITATION));
		steve.chat("/afk");
		assertFalse(steve.hasPotionEffect(PotionEffectType.SLOW) || steve.hasPotionEffect(PotionEffectType.LEVITATION));
		assertEquals(List.of("Steve is now AFK", "Steve is no longer AFK"), said(steve));
	}

	/**
	 * Levitation speed 7 becomes amplifier 7. With the bypass system off, the operator Moderator
	 * is levitated too. Once lkill-bypassing-system is set in memory, Moderator is refused while
	 * Alex still gets amplifier 7.
	 */
	@Test
	void lkillLevitatesAtTheConfiguredAmplifierSparingBypassHoldersWhenOn() throws Exception {
		start("lkill-levitation-speed: 7");
		Player steve = op("Steve");
		Player alex = server.join("Alex");
		Player moderator = op("Moderator");
		steve.chat("/lkill Moderator");
		assertEquals(7, moderator.getPotionEffect(PotionEffectType.LEVITATION).getAmplifier());
		moderator.removePotionEffect(PotionEffectType.LEVITATION);
		plugin.getConfig().set("lkill-bypassing-system", true);
		steve.chat("/lkill Moderator");
		steve.chat("/lkill Alex");
		assertFalse(moderator.hasPotionEffect(PotionEffectType.LEVITATION));
		assertEquals(7, alex.getPotionEffect(PotionEffectType.LEVITATION).getAmplifier());
		assertTrue(said(steve).contains("[MiniUtils] Error: Moderator cannot be killed using this command!"));
	}

	/**
	 * Console bans come back as one bracketed, comma-separated list below the header.
	 */
	@Test
	void banlistPrintsTheBannedPlayers() throws Exception {
		start();
		Player steve = op("Steve");
		server.dispatchCommand(server.getConsoleSender(), "ban Bob");
		server.dispatchCommand(server.getConsoleSender(), "ban Carl");
		steve.chat("/banlist");
		assertEquals(List.of("[MiniUtils] ==========BAN LIST==========", "[MiniUtils] [Bob, Carl]"), said(steve));
	}

	@Test
	void vanishTogglesInvisibilityOnSelfOrANamedPlayer() throws Exception {
		start();
		Player steve = op("Steve");
		Player alex = server.join("Alex");
		steve.chat("/vanish");
		assertTrue(steve.hasPotionEffect(PotionEffectType.INVISIBILITY));
		steve.chat("/vanish Alex");
		assertTrue(alex.hasPotionEffect(PotionEffectType.INVISIBILITY));
		assertEquals(List.of("[MiniUtils] You was vanished by Steve"), said(alex));
		steve.chat("/vanish Alex");
		steve.chat("/vanish");
		assertFalse(alex.hasPotionEffect(PotionEffectType.INVISIBILITY) || steve.hasPotionEffect(PotionEffectType.INVISIBILITY));
	}

	/**
	 * The final bare /plugin prints its error and usage lines just before Steve's last line, hence
	 * the subList from size minus 4 to size minus 1.
	 */
	@Test
	void pluginEnablesDisablesReloadsAndRereadsAnotherPlugin() throws Exception {
		start();
		Player steve = op("Steve");
		var actionBar = server.getPluginManager().getPlugin("ActionBarAPI");
		steve.chat("/plugin disable ActionBarAPI");
		assertFalse(actionBar.isEnabled());
		steve.chat("/plugin enable ActionBarAPI");
		assertTrue(actionBar.isEnabled());
		steve.chat("/plugin reload ActionBarAPI");
		assertTrue(actionBar.isEnabled());
		editConfig("afk: true", "afk: false");
		steve.chat("/plugin reloadconfig MiniUtils");
		assertFalse(plugin.getConfig().getBoolean("afk"));
		steve.chat("/plugin");
		List<String> seen = said(steve);
		assertTrue(seen.containsAll(List.of("[MiniUtils] Plugin ActionBarAPI was disabled", "[MiniUtils] Plugin ActionBarAPI was enabled",
				"[MiniUtils] Plugin ActionBarAPI was reloaded", "[MiniUtils] MiniUtils's config was reloaded")));
		assertEquals(List.of("[MiniUtils] Error: Incorrect number of arguments", "[MiniUtils] Usage:", "[MiniUtils] /plugin [enable|disable|reload|reloadconfig] [PluginName]"),
				seen.subList(seen.size() - 4, seen.size() - 1));
	}

	/**
	 * Alex stands at 12.5, 64, -29.5 and the location line reads 12 64 -30. Coordinates are
	 * floored to block values, so -29.5 goes down to -30. Only the first 14 lines are compared.
	 */
	@Test
	void pinfoShowsTheDetailsOfANamedPlayer() throws Exception {
		start();
		Player steve = op("Steve");
		Player alex = server.join("Alex");
		alex.setLocation(new Location(server.getWorld(), 12.5, 64, -29.5));
		alex.setAllowFlight(true);
		steve.chat("/pinfo Alex");
		List<String> seen = said(steve);
		assertEquals(List.of("[MiniUtils] === [ Alex ] ===", "[MiniUtils] Health: 20.0", "[MiniUtils] Nick: null", "[MiniUtils] Username/Displayname: Alex",
				"[MiniUtils] Is op: false", "[MiniUtils] Flight: true", "[MiniUtils] Hunger: 20.0", "[MiniUtils] Gamemode: SURVIVAL",
				"[MiniUtils] God (isInvulnerable): false", "[MiniUtils] Location (X Y Z):  12 64 -30", "[MiniUtils] IP: 127.0.0.1",
				"[MiniUtils] Hostname: localhost", "[MiniUtils] UUID: " + alex.getUniqueId(), "[MiniUtils] World: world"), seen.subList(0, 14));
	}

	/**
	 * op_Alex runs on the console as op Alex, since underscores stand for spaces. The server's
	 * reply goes to the console, and Steve gets only the confirmation.
	 */
	@Test
	void consoleRunsTheUnderscoredOrSingleWordCommandAsTheConsole() throws Exception {
		start();
		Player steve = op("Steve");
		Player alex = server.join("Alex");
		steve.chat("/console op_Alex");
		assertTrue(alex.isOp());
		assertEquals(List.of("Made Alex a server operator"), consoleSaid());
		assertEquals("[MiniUtils] Command was executed by the console!", said(steve).get(0));
		steve.chat("/console miniutils");
		assertEquals("[MiniUtils] Version: 20.1", consoleSaid().get(0));
	}

	/**
	 * Velocity 2 with 1 added to Y gives the zombie at offset -2, 1 a velocity of (-2, 3, 2) and
	 * gives Alex a Y of 3.0. The operator Bob is spared, and the zombie 4 away stays still. After
	 * ignore-players is set, Alex's reset velocity stays 0 while the zombie is pushed and warned
	 * again.
	 */
	@Test
	void forcefieldPushesTheEntitiesAroundTheSenderAwayAndWarnsThemOnceSparingBypassAndIgnored() throws Exception {
		start("forcefield-add-1-to-velocity-Y: true", "forcefield-warn-player: true", "forcefield-velocity: 2");
		Player steve = op("Steve");
		Player alex = place(server.join("Alex"), 2, 2);
		Player bob = place(op("Bob"), 1, -1);
		Monster zombie = place(new Monster(EntityType.ZOMBIE, null), -2, 1);
		Entity far = place(new Monster(EntityType.ZOMBIE, null), 4, 0);
		steve.chat("/forcefield");
		assertEquals(List.of(-2.0, 3.0, 2.0), List.of(zombie.getVelocity().getX(), zombie.getVelocity().getY(), zombie.getVelocity().getZ()));
		assertEquals(3.0, alex.getVelocity().getY());
		assertEquals(0.0, bob.getVelocity().getY());
		assertEquals(0.0, far.getVelocity().getY());
		assertEquals(List.of("You came too close to a forcefield!"), said(zombie));
		assertTrue(said(alex).contains("You came too close to a forcefield!"));
		plugin.getConfig().set("forcefield-ignore-players", true);
		alex.setVelocity(new org.bukkit.util.Vector(0, 0, 0));
		steve.chat("/forcefield");
		assertEquals(0.0, alex.getVelocity().getY());
		assertEquals(List.of("You came too close to a forcefield!"), said(zombie));
	}

	/**
	 * Hiding is per viewer, so Alex loses sight of Steve while Bob keeps it. Each repeated command
	 * gives an error followed by the usage line.
	 */
	@Test
	void vanishfromHidesTheSenderFromOnePlayerAndUnvanishfromShowsThem() throws Exception {
		start();
		Player steve = op("Steve");
		Player alex = server.join("Alex");
		Player bob = server.join("Bob");
		steve.chat("/vanishfrom Alex");
		assertFalse(alex.canSee(steve));
		assertTrue(bob.canSee(steve));
		steve.chat("/vanishfrom Alex");
		steve.chat("/unvanishfrom Alex");
		assertTrue(alex.canSee(steve));
		steve.chat("/unvanishfrom Alex");
		assertEquals(List.of("[MiniUtils] Alex now cannot see you!", "[MiniUtils] Error: Alex cannot see you already!", "/vanishfrom [player]",
				"[MiniUtils] Alex now can see you!", "[MiniUtils] Error: Alex can see you already!", "/unvanishfrom [player]"), said(steve));
	}

	/**
	 * Plain words after the name make Alex run a command. A leading # makes Alex chat instead,
	 * with underscores turned into spaces and &a turned into green. The colour shows in Alex's raw
	 * messages but not in the stripped said list. The operator Moderator is refused.
	 */
	@Test
	void sudoMakesAPlayerRunACommandOrChatButNotABypassHolder() throws Exception {
		start();
		Player steve = op("Steve");
		Player alex = server.join("Alex");
		op("Moderator");
		steve.chat("/sudo Alex miniutils");
		assertEquals("[MiniUtils] Version: 20.1", said(alex).get(0));
		steve.chat("/sudo Alex #hello_&athere");
		assertEquals(List.of("<Alex> hello " + org.bukkit.ChatColor.GREEN + "there"), alex.getMessages());
		steve.chat("/sudo Moderator #hi");
		assertEquals(List.of("[MiniUtils] Forcing Alex to run: miniutils", "<Alex> hello there", "[MiniUtils] Forcing Alex to say: hello there",
				"[MiniUtils] Error: You cannot use /sudo on Moderator", "/sudo [player] [command]"), said(steve));
	}
}
