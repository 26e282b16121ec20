/*
 * Fires Bukkit events at the plugin's listeners and checks what changed: cancellation, targets,
 * velocity, action bar text, and the spy lines sent to operators. Each test first calls start()
 * with the config lines that switch its listener on, then adds operators with op() and plain
 * players with server.join(). Plain players' said() lists stay empty where only operators should
 * be told. Several tests change a switch with plugin.getConfig().set partway through, which shows
 * that the listeners read the config on each event.
 */
package com.zalnetra.miniutils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.Supplier;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockExplodeEvent;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreeperPowerEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;
import org.bukkit.event.entity.ItemDespawnEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.Test;

/** The listeners in events/, each switched on in config.yml. */
class ListenersTest extends PluginTest {
	/**
	 * Returns the same event object after dispatch, so a test can check isCancelled or getTarget
	 * in one expression.
	 */
	private <T extends Event> T fire(T event) {
		server.getPluginManager().callEvent(event);
		return event;
	}

	private Location at(double x, double y, double z) {
		return new Location(server.getWorld(), x, y, z);
	}

	/**
	 * Alex gets two warnings for a line holding NOOB and badword, with the capitalised NOOB still
	 * caught. Steve sees nothing, so the message was cancelled. A slash line sent as chat is not
	 * filtered; it reaches Steve as a command-spy report.
	 */
	@Test
	void chatFilterCancelsListedWordsAndReportsSlashLinesToCommandSpies() throws Exception {
		start("chat-blacklist: true", "commandspy: true");
		Player steve = op("Steve");
		Player alex = server.join("Alex");
		alex.chat("you NOOB, badword");
		assertEquals(List.of("[MiniUtils] You used a naughty word!", "[MiniUtils] You used a naughty word!"), said(alex));
		assertEquals(List.of(), said(steve));
		alex.chat("hello");
		assertEquals(List.of("<Alex> hello"), said(steve));
		// Discards whatever Alex received for hello, so the slash-line check starts empty.
		said(alex);
		fire(new AsyncPlayerChatEvent(true, alex, "/fly"));
		assertEquals(List.of("[MiniUtils] (CmdSpy) Alex executed /fly"), said(steve));
		assertEquals(List.of(), said(alex));
	}

	/**
	 * All five events are cancelled while their switches are on, and none is cancelled once the
	 * switches are set false.
	 */
	@Test
	void safeWorldCancelsEachEventWhenOnAndLetsItThroughWhenOff() throws Exception {
		start("safeworld-noblockburn: true", "safeworld-noblockexplode: true", "safeworld-noblockignite: true",
				"safeworld-noitemdespawn: true", "safeworld-nopoweredcreeper: true");
		Block block = new Block(Material.DIRT, at(0, 64, 0));
		// The Supplier builds fresh events for each pass. The first pass leaves its objects
		// cancelled, so reusing them would fail the second pass's checks whatever the listeners
		// did.
		Supplier<List<Event>> events = () -> List.of(new BlockBurnEvent(block), new BlockExplodeEvent(block), new BlockIgniteEvent(block),
				new ItemDespawnEvent(new Entity(EntityType.DROPPED_ITEM, at(0, 64, 0))), new CreeperPowerEvent(new Monster(EntityType.CREEPER, at(0, 64, 0))));
		events.get().forEach(event -> assertTrue(fire(event).isCancelled(), event.getClass().getSimpleName()));
		for (String key : List.of("noblockburn", "noblockexplode", "noblockignite", "noitemdespawn", "nopoweredcreeper")) {
			plugin.getConfig().set("safeworld-" + key, false);
		}
		events.get().forEach(event -> assertFalse(fire(event).isCancelled(), event.getClass().getSimpleName()));
	}

	/**
	 * The zombie at 10.5, 70, -4.5 is reported at 10 70 -5, floored to blocks. The armor stand is
	 * skipped, and the cow's death strikes lightning at its Z of 7.
	 */
	@Test
	void entitySpyReportsSpawnsAndDeathsAndStrikesLightning() throws Exception {
		start("entity-spawn-notifications: true", "entity-spawn-notifications-ignore-armorstands: true",
				"entity-death-notifications: true", "entity-death-lightning: true");
		Player steve = op("Steve");
		Player alex = server.join("Alex");
		fire(new CreatureSpawnEvent(new Monster(EntityType.ZOMBIE, at(10.5, 70, -4.5))));
		fire(new CreatureSpawnEvent(new LivingEntity(EntityType.ARMOR_STAND, at(1, 64, 1))));
		fire(new EntityDeathEvent(new LivingEntity(EntityType.COW, at(3, 65, 7))));
		assertEquals(List.of("[MiniUtils] (EntitySpy) Entity ZOMBIE spawned at 10 70 -5", "[MiniUtils] (EntitySpy) Entity COW died at 3 65 7"), said(steve));
		assertEquals(List.of(), said(alex));
		assertEquals(7, server.getWorld().getLightningEffects().get(0).getBlockZ());
	}

	@Test
	void blockSpyReportsPlacedAndBrokenBlocksToSpies() throws Exception {
		start("block-place-notify: true", "block-break-notify: true");
		Player steve = op("Steve");
		Player alex = server.join("Alex");
		fire(new BlockPlaceEvent(new Block(Material.STONE, at(12, 64, -30)), alex));
		fire(new BlockBreakEvent(new Block(Material.DIRT, at(1, 63, 2)), alex));
		assertEquals(List.of("[MiniUtils] (BlockSpy) Block STONE was placed at 12 64 -30", "[MiniUtils] (BlockSpy) Block DIRT was broken at 1 63 2"), said(steve));
		assertEquals(List.of(), said(alex));
	}

	/**
	 * A zombie at 16.5 health hit for 4 shows 12.5 left. When the zombie is the attacker, nothing
	 * is shown. With the prefix hidden, the bracketed format is used, and a hit of 4 on 3 health
	 * shows 0 rather than -1.
	 */
	@Test
	void hitIndicatorShowsHealthOnTheActionBarOfAPlayerWhoHits() throws Exception {
		start("indicate-player-damage: true");
		Player steve = server.join("Steve");
		Monster zombie = new Monster(EntityType.ZOMBIE, at(1, 64, 1));
		zombie.setHealth(16.5);
		fire(new EntityDamageByEntityEvent(steve, zombie, 4));
		assertEquals("[MiniUtils] (HIT) ZOMBIE health left: 12.5", ChatColor.stripColor(steve.getActionBar()));
		fire(new EntityDamageByEntityEvent(zombie, server.join("Alex"), 4));
		assertNull(server.getPlayer("Alex").getActionBar());
		plugin.getConfig().set("indicate-player-damage-hide-prefix", true);
		fire(new EntityDamageByEntityEvent(steve, zombie, 4));
		assertEquals("[HIT] ZOMBIE [Health Left: 12.5]", ChatColor.stripColor(steve.getActionBar()));
		zombie.setHealth(3);
		fire(new EntityDamageByEntityEvent(steve, zombie, 4));
		assertEquals("[HIT] ZOMBIE [Health Left: 0]", ChatColor.stripColor(steve.getActionBar()));
	}

	/**
	 * The console commands op Alex and ban Griefer. Alex's own commands print the version and a
	 * permission error, and the join message, which uses Alex and not the [Admin] display name,
	 * comes last. The operator Steve is auto-vanished when he rejoins.
	 */
	@Test
	void joinVanishesHoldersRunsCommandsAndSendsTheMessage() throws Exception {
		start("autovanish-players: true", "player-run-cmd-on-join: true", "cmds-to-execute: [miniutils, banlist]",
				"console-run-cmd-on-join: true", "console-cmds-to-execute: ['op %player%', 'ban Griefer']", "custom-join-message: true");
		server.getOfflinePlayer("Alex").setDisplayName("[Admin] Alex");
		Player alex = server.join("Alex");
		assertTrue(alex.isOp());
		assertTrue(server.getOfflinePlayer("Griefer").isBanned());
		List<String> alexSaw = said(alex);
		assertTrue(alexSaw.contains("[MiniUtils] Version: 20.1"));
		assertTrue(alexSaw.contains("[MiniUtils] Error: You do not have permission to execute this command!"));
		assertEquals("Alex joined the server", alexSaw.get(alexSaw.size() - 1));
		Player steve = op("Steve");
		// Drops Steve's first join line, so his rejoin line is the only one Alex holds.
		said(alex);
		server.quit(steve);
		steve = server.join("Steve");
		assertTrue(steve.hasPotionEffect(PotionEffectType.INVISIBILITY));
		assertTrue(said(steve).contains("[MiniUtils] You was auto-vanished"));
		assertEquals(List.of("Steve joined the server"), said(alex));
	}

	/**
	 * The leaver gets the leave message too.
	 */
	@Test
	void leaveMessageGoesToEveryoneOnlineIncludingTheLeaver() throws Exception {
		start("custom-leave-message: true");
		Player steve = server.join("Steve");
		Player alex = server.join("Alex");
		server.quit(alex);
		assertEquals(List.of("Alex left the server"), said(steve));
		assertEquals(List.of("Alex left the server"), said(alex));
	}

	/**
	 * The operator's teleport is cancelled and he is told the target, floored to 100 70 -21.
	 * Alex's teleport goes ahead and is reported to Steve.
	 */
	@Test
	void teleportBlockingCancelsHoldersAndLetsTheSpyReportOthers() throws Exception {
		start("player-teleport-blocking: true", "tp-spy: true");
		Player steve = op("Steve");
		assertTrue(fire(new PlayerTeleportEvent(steve, at(100.5, 70, -20.5), TeleportCause.COMMAND)).isCancelled());
		assertEquals(List.of("[MiniUtils] Teleport to X:100 Y:70 Z:-21 was cancelled"), said(steve));
		assertFalse(fire(new PlayerTeleportEvent(server.join("Alex"), at(5, 5, 5), TeleportCause.COMMAND)).isCancelled());
		assertEquals(List.of("[MiniUtils] (TPSpy) Alex teleported to 5 5 5"), said(steve));
	}

	/**
	 * Only the ender pearl trip is reported; the UNKNOWN cause and Steve's own teleport produce
	 * nothing. With the cause switch on, the cause is appended in lower case.
	 */
	@Test
	void teleportSpyReportsTheDestinationWithCauseToSpiesButNotBypassHolders() throws Exception {
		start("tp-spy: true");
		Player steve = op("Steve");
		Player alex = server.join("Alex");
		fire(new PlayerTeleportEvent(alex, at(10, 70, 20), TeleportCause.ENDER_PEARL));
		fire(new PlayerTeleportEvent(alex, at(1, 2, 3), TeleportCause.UNKNOWN));
		fire(new PlayerTeleportEvent(steve, at(1, 2, 3), TeleportCause.COMMAND));
		assertEquals(List.of("[MiniUtils] (TPSpy) Alex teleported to 10 70 20"), said(steve));
		plugin.getConfig().set("tp-spy-incude-teleport-cause-in-notification", true);
		fire(new PlayerTeleportEvent(alex, at(-7, 64, 8), TeleportCause.COMMAND));
		assertEquals(List.of("[MiniUtils] (TPSpy) Alex teleported to -7 64 8 Reason: command"), said(steve));
		assertEquals(List.of(), said(alex));
	}

	/**
	 * The move pushes the zombie at offset 0, -2 to (-1, 2, -1) and Alex at offset 2, 0 to an X of
	 * 1.0. The zombie 9 away is untouched. After ignore-players is set, Alex's reset velocity
	 * stays 0.
	 */
	@Test
	void movingPushesTheEntitiesAroundThePlayerAwayAndPlayersOnlyWhenNotIgnored() throws Exception {
		start("forcefield-auto-toggle-on-playermoveevent: true", "add-1-to-velocity-Y: true");
		Player steve = server.join("Steve");
		Player alex = place(server.join("Alex"), 2, 0);
		Monster zombie = place(new Monster(EntityType.ZOMBIE, null), 0, -2);
		Monster far = place(new Monster(EntityType.ZOMBIE, null), 9, 0);
		fire(new PlayerMoveEvent(steve, at(1, 64, 1)));
		assertEquals(List.of(-1.0, 2.0, -1.0), List.of(zombie.getVelocity().getX(), zombie.getVelocity().getY(), zombie.getVelocity().getZ()));
		assertEquals(1.0, alex.getVelocity().getX());
		assertEquals(0.0, far.getVelocity().getY());
		plugin.getConfig().set("forcefield-ignore-players", true);
		alex.setVelocity(new Vector(0, 0, 0));
		fire(new PlayerMoveEvent(steve, at(1, 64, 1)));
		assertEquals(0.0, alex.getVelocity().getY());
	}

	/**
	 * Items are reported by lower-case material name.
	 */
	@Test
	void craftSpyReportsCraftedItemsToViewers() throws Exception {
		start("craftspy: true");
		Player steve = op("Steve");
		Player alex = server.join("Alex");
		fire(new CraftItemEvent(alex, new ItemStack(Material.DIAMOND_SWORD)));
		fire(new CraftItemEvent(alex, new ItemStack(Material.CRAFTING_TABLE)));
		assertEquals(List.of("[MiniUtils] (CraftSpy) Alex crafted diamond_sword", "[MiniUtils] (CraftSpy) Alex crafted crafting_table"), said(steve));
		assertEquals(List.of(), said(alex));
	}

	/**
	 * Only the operator's velocity is held at 0. With the switch off, Steve keeps the 5 as well.
	 */
	@Test
	void ignoreVelocityCancelsVelocityOfHoldersOnly() throws Exception {
		start("player-ignore-velocity: true");
		Player steve = op("Steve");
		Player alex = server.join("Alex");
		steve.setVelocity(new Vector(0, 5, 0));
		alex.setVelocity(new Vector(0, 5, 0));
		assertEquals(0.0, steve.getVelocity().getY());
		assertEquals(5.0, alex.getVelocity().getY());
		plugin.getConfig().set("player-ignore-velocity", false);
		steve.setVelocity(new Vector(0, 5, 0));
		assertEquals(5.0, steve.getVelocity().getY());
	}

	/**
	 * Bob is banned beforehand and stays offline. Carl's three results are reported as Server
	 * Full, kicked and non-whitelisted. Only the last five lines are compared.
	 */
	@Test
	void loginSpyReportsEachAttemptAndItsResult() throws Exception {
		start("player-login-attempt-notifications: true");
		Player steve = op("Steve");
		server.getOfflinePlayer("Bob").setBanned(true);
		server.join("Alex");
		server.join("Bob");
		assertFalse(server.getOnlinePlayers().contains(server.getOfflinePlayer("Bob")));
		for (PlayerLoginEvent.Result result : List.of(PlayerLoginEvent.Result.KICK_FULL, PlayerLoginEvent.Result.KICK_OTHER, PlayerLoginEvent.Result.KICK_WHITELIST)) {
			fire(new PlayerLoginEvent(server.getOfflinePlayer("Carl"), result));
		}
		List<String> seen = said(steve);
		assertEquals(List.of("[MiniUtils] Alex logged in successfully", "[MiniUtils] Bob failed to log in (banned)", "[MiniUtils] Carl failed to log in (Server Full)",
				"[MiniUtils] Carl failed to log in (kicked)", "[MiniUtils] Carl failed to log in (non-whitelisted)"), seen.subList(seen.size() - 5, seen.size()));
	}

	/**
	 * With an operator as the target, both event types are cancelled and their target is cleared
	 * to null. A plain player as target, a cow as attacker, or the switch turned off leaves the
	 * event uncancelled.
	 */
	@Test
	void monstersStopTargetingHoldersInBothTargetEvents() throws Exception {
		start("no-target: true");
		Player steve = op("Steve");
		Player alex = server.join("Alex");
		Monster zombie = new Monster(EntityType.ZOMBIE, at(1, 64, 1));
		EntityTargetEvent plain = fire(new EntityTargetEvent(zombie, steve));
		EntityTargetLivingEntityEvent living = fire(new EntityTargetLivingEntityEvent(zombie, steve));
		assertTrue(plain.isCancelled() && living.isCancelled());
		assertNull(plain.getTarget());
		assertNull(living.getTarget());
		assertFalse(fire(new EntityTargetLivingEntityEvent(zombie, alex)).isCancelled());
		assertFalse(fire(new EntityTargetEvent(new LivingEntity(EntityType.COW, at(1, 64, 1)), steve)).isCancelled());
		plugin.getConfig().set("no-target", false);
		assertFalse(fire(new EntityTargetEvent(zombie, steve)).isCancelled());
	}

	/**
	 * Pickup is blocked only while Alex has invisibility, is not an operator, and the switch is
	 * on. The refusal is told to Alex.
	 */
	@Test
	void invisiblePlayersWithoutBypassCannotPickUpItems() throws Exception {
		start("players-with-invisibility-cannot-pick-up-items: true");
		Player alex = server.join("Alex");
		assertFalse(fire(new PlayerPickupItemEvent(alex)).isCancelled());
		alex.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 100, 1, true, false));
		assertTrue(fire(new PlayerPickupItemEvent(alex)).isCancelled());
		assertEquals(List.of("[MiniUtils] Error: You are not allowed to pick up items while you have invisibility!"), said(alex));
		alex.setOp(true);
		assertFalse(fire(new PlayerPickupItemEvent(alex)).isCancelled());
		plugin.getConfig().set("players-with-invisibility-cannot-pick-up-items", false);
		alex.setOp(false);
		assertFalse(fire(new PlayerPickupItemEvent(alex)).isCancelled());
	}

	/**
	 * Old and new gamemodes are reported in lower case, and only to the operator.
	 */
	@Test
	void gamemodeSpyReportsOldAndNewGamemode() throws Exception {
		start("gamemode-spy: true");
		Player steve = op("Steve");
		Player alex = server.join("Alex");
		alex.setGameMode(GameMode.CREATIVE);
		alex.setGameMode(GameMode.SPECTATOR);
		assertEquals(List.of("[MiniUtils] (GMSpy) Alex changed gamemode from survival to creative",
				"[MiniUtils] (GMSpy) Alex changed gamemode from creative to spectator"), said(steve));
		assertEquals(List.of(), said(alex));
	}

	/**
	 * Long reports say executed, and short ones use an arrow. Steve's own /miniutils is reported
	 * to him as well. Only two lines are compared because the version reply follows them.
	 */
	@Test
	void commandSpyReportsTypedCommandsInLongOrShortForm() throws Exception {
		start("commandspy: true");
		Player steve = op("Steve");
		Player alex = server.join("Alex");
		alex.chat("/banlist");
		assertEquals(List.of("[MiniUtils] (CmdSpy) Alex executed /banlist"), said(steve));
		plugin.getConfig().set("commandspy-use-short-notification", true);
		alex.chat("/afk now");
		steve.chat("/miniutils");
		List<String> seen = said(steve);
		assertEquals(List.of("[MiniUtils] (CmdSpy) Alex -> /afk now", "[MiniUtils] (CmdSpy) Steve -> /miniutils"), seen.subList(0, 2));
	}
}
