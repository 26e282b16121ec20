package com.zalnetra.miniutils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.Test;

import com.zalnetra.miniutils.events.PlayerTickEvent;

/** The repeating tasks of Main.registerSchedule. */
class TasksTest extends PluginTest {
	@Test
	void autoForcefieldPushesEntitiesAndPlayersNearHoldersAwayAfter25ThenEvery15Ticks() throws Exception {
		start("forcefield-auto: true", "forcefield-warn-player: true");
		op("Steve");
		place(op("Bob"), 3.5, -2.5);
		Player alex = place(server.join("Alex"), 1, 1);
		Monster zombie = place(new Monster(EntityType.ZOMBIE, null), -1, 2);
		Monster far = place(new Monster(EntityType.ZOMBIE, null), 10, 10);
		// After 24 ticks nothing has moved, because the first run falls on tick 25.
		server.tick(24);
		assertEquals(0.0, zombie.getVelocity().getX());
		server.tick(1);
		assertEquals(1.0, zombie.getVelocity().getY());
		assertEquals(1.0, alex.getVelocity().getZ());
		assertEquals(List.of("You came too close to a forcefield!"), said(alex));
		assertEquals(0.0, far.getVelocity().getX());
		// Zeroed so that a later push shows; 14 more ticks reach tick 39, one short of the next
		// run at 40.
		zombie.setVelocity(new org.bukkit.util.Vector(0, 0, 0));
		server.tick(14);
		assertEquals(0.0, zombie.getVelocity().getX());
		// Set on the live config, so the very next run skips players without a reload; Alex is
		// zeroed first so that a 0 proves he was skipped.
		plugin.getConfig().set("forcefield-ignore-players", true);
		alex.setVelocity(new org.bukkit.util.Vector(0, 0, 0));
		server.tick(1);
		assertEquals(-1.0, zombie.getVelocity().getX());
		assertEquals(0.0, alex.getVelocity().getZ());
	}

	@Test
	void playerTickEventFiresForEachOnlinePlayerEveryDelayTicksOnlyWithForcefieldAuto() throws Exception {
		List<PlayerTickEvent> fired = new ArrayList<>();
		Listener listener = new Listener() {
			@EventHandler
			public void onTick(PlayerTickEvent event) {
				fired.add(event);
			}
		};
		start("miniutils-custom-playertickevent: true", "miniutils-custom-playertickevent-tick-delay: 2");
		server.getPluginManager().registerEvents(listener, server.getPluginManager().getPlugin("ActionBarAPI"));
		server.join("Steve");
		server.join("Alex");
		server.tick(4);
		assertEquals(0, fired.size());

		// A second start builds a new server over the same folder; fired is still empty, so the
		// counts below come only from this server.
		start("forcefield-auto: true", "miniutils-custom-playertickevent: true", "miniutils-custom-playertickevent-tick-delay: 2");
		server.getPluginManager().registerEvents(listener, server.getPluginManager().getPlugin("ActionBarAPI"));
		server.join("Steve");
		server.join("Alex");
		server.tick(3);
		// With a delay of 2, one run of two events by tick 3 and a second run on tick 4 fit runs
		// on ticks 2 and 4.
		assertEquals(2, fired.size());
		server.tick(1);
		assertEquals(List.of("Steve", "Alex", "Steve", "Alex"), fired.stream().map(event -> event.getPlayer().getName()).toList());
		assertFalse(fired.get(0).isAsynchronous());
	}
}
