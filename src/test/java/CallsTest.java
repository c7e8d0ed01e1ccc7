/*
 * Exercises, one call at a time, what the wrappers around worlds, players, mobs and dummies give
 * back, against the stub server that ServerFixture builds afresh for each test. Values go in
 * through rw or the stub objects and are read back the other way, so each test pins concrete
 * numbers; scheduled tasks run only when a test calls server.tick().
 */
import static org.junit.Assert.*;

import java.util.Map;

import org.bukkit.Location;
import org.bukkit.craftbukkit.CraftServer;
import org.bukkit.craftbukkit.entity.CraftEntity;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockListener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;
import org.junit.Test;

import net.minecraft.server.Packet28EntityVelocity;

/** Jobs 11-23: the calls of RunecraftWorld, RunecraftPlayer, RunecraftMob, RuneDummy and rm. */
public class CallsTest extends ServerFixture
{
	@Test
	public void blockReadsAndWrites()
	{
		rw.e(1, 2, 3, 35, 4);
		assertEquals(35, rw.a(1, 2, 3));
		assertEquals(4, rw.b(1, 2, 3));
		rw.e(1, 2, 3, 20);
		rw.c(1, 2, 3, 7);
		assertEquals(20, rw.a(1, 2, 3));
		assertEquals(7, rw.b(1, 2, 3));
		assertEquals(3, rw.d(1, 3));
		assertEquals(4, rw.matb(35, (short) 4));
		assertEquals(0, rw.matb(1, (short) 4));
	}
	
	@Test
	public void rasBreaksWithTheGamesDropsUnlessRefusedOrCancelled()
	{
		RunePlayer p = RunecraftPlayer.wrap(plugin, steve);
		rw.e(0, 64, 0, 1);
		assertTrue(rw.ras(p, 0, 64, 0));
		assertEquals(0, rw.a(0, 64, 0));
		// Only the first break above has dropped anything by now; the id 1 set there is expected
		// to come back as a drop of id 4.
		ItemStack drop = world.drops.keySet().iterator().next();
		assertEquals(4, drop.getTypeId());
		
		// Each of these ids is expected to be refused: ras gives false and leaves the block in
		// place.
		for (int id : new int[] { 9, 54, 90 })
		{
			rw.e(0, 64, 0, id);
			assertFalse(rw.ras(p, 0, 64, 0));
			assertEquals(id, rw.a(0, 64, 0));
		}
		
		// From here every block break is cancelled, which must make ras give false and keep the id
		// 3 block.
		server.registerEvent(Event.Type.BLOCK_BREAK, new BlockListener()
		{
			@Override
			public void onBlockBreak(BlockBreakEvent e)
			{
				e.setCancelled(true);
			}
		}, Event.Priority.Normal, plugin);
		rw.e(0, 64, 0, 3);
		assertFalse(rw.ras(p, 0, 64, 0));
		assertEquals(3, rw.a(0, 64, 0));
		assertEquals(1, world.drops.size());
	}
	
	@Test
	public void droppedItemsAreCentredAndNeverEmpty()
	{
		rw.s(1, 64, 2, 4, 3, (short) 0);
		// A zero in the fourth or the fifth argument is expected to drop nothing, so only the
		// first call leaves a drop.
		rw.s(1, 64, 2, 0, 3, (short) 0);
		rw.s(1, 64, 2, 4, 0, (short) 0);
		assertEquals(1, world.drops.size());
		Map.Entry<ItemStack, Location> drop = world.drops.entrySet().iterator().next();
		assertEquals(3, drop.getKey().getAmount());
		assertEquals(1.5, drop.getValue().getX(), 0);
		assertEquals(2.5, drop.getValue().getZ(), 0);
	}
	
	@Test
	public void chestContentsAreReadAndWritten()
	{
		rw.e(1, 64, 1, 54);
		assertTrue(rw.msc(1, 64, 1, new Object[] { new ItemStack(4, 5) }));
		assertEquals(5, ((ItemStack) rw.mgc(1, 64, 1)[0]).getAmount());
		assertNull(rw.mgc(2, 64, 1));
		assertFalse(rw.msc(2, 64, 1, new Object[0]));
	}
	
	@Test
	public void mobsAroundAPlaceHaveFriendlyNamesAndPlayersOnlyWhenAsked()
	{
		world.spawn("PigZombie", 8.5, 65, 30.5);
		world.spawn("Pig", 8.5, 65, 40.5);
		world.spawn("Pig", 16.5, 65, 30.5);
		server.addPlayer("Alex", world, 12.5, 65, 30.5);
		RunePlayer[] mobs = rw.getMobs(8, 65, 30, 2, 2, 2, false);
		assertEquals(1, mobs.length);
		assertEquals("Zombie Pigman", mobs[0].aw());
		// Steve also stands at 8.5, 65, 30.5, so asking with true adds him as the second; Alex 4
		// blocks off in x and the pigs 8 and 10 off stay outside the reach of 2.
		assertEquals(2, rw.getMobs(8, 65, 30, 2, 2, 2, true).length);
		// The range reaches into the next chunk.
		assertEquals(1, rw.getMobs(15, 65, 30, 2, 2, 2, false).length);
	}
	
	@Test
	public void worldIdsLiveInTheWorldsFolder()
	{
		RunecraftWorld unregistered = RunecraftWorld.wrap(plugin, new CraftServer().addWorld("world" + System.nanoTime()));
		assertEquals(-1, unregistered.getWorldId());
		rw.setWorldId(7);
		assertEquals(7, new RunecraftWorld(plugin).getWorldId());
	}
	
	@Test
	public void tasksRunOnTheServersTicks()
	{
		int[] runs = new int[2];
		rw.scheduleSyncTask(() -> runs[0]++, 2);
		int repeating = rw.scheduleSyncRepeatingTask(() -> runs[1]++, 1, 1);
		rw.cancelTask(rw.scheduleSyncTask(() -> runs[0] += 10, 1));
		server.tick();
		// First tick: only the repeating task, due after 1, has run; the cancelled one never adds
		// its 10, and the one due after 2 waits a tick.
		assertArrayEquals(new int[] { 0, 1 }, runs);
		server.tick();
		assertArrayEquals(new int[] { 1, 2 }, runs);
		rw.cancelTask(repeating);
		server.tick();
		assertArrayEquals(new int[] { 1, 2 }, runs);
	}
	
	@Test
	public void timeChunksPlacementAndSeeThroughBlocks()
	{
		rw.e(100);
		server.tick();
		assertEquals(101, rw.e());
		assertFalse(rw.eAa(40, 40));
		rw.eAd(40, 40);
		// With 16-block chunks, x 40 and 47 and z 40 and 33 all fall in chunk 2, so after eAd(40,
		// 40) eAa holds at 47, 33; rmm.use calls this pair before matching a waypoint.
		assertTrue(rw.eAa(47, 33));
		rw.e(0, 64, 0, 1);
		assertTrue(rw.igp(0, 65, 0, 1));
		assertFalse(rw.igp(0, 64, 0, 1));
		assertFalse(rw.igp(0, 65, 0, 256));
		assertTrue(rw.n(20));
		assertFalse(rw.n(1));
	}
	
	@Test
	public void onlinePlayersAreWrapped()
	{
		RunePlayer[] players = rw.getPlayers();
		assertEquals(1, players.length);
		assertEquals("Steve", players[0].aw());
	}
	
	@Test
	public void aRealPlayer()
	{
		RunePlayer p = RunecraftPlayer.wrap(plugin, steve);
		assertTrue(p.c("teleport", true));
		assertEquals(3, p.c("cost", 3));
		assertEquals(0, p.Pc());
		steve.getInventory().setItem(0, new ItemStack(41, 5));
		assertEquals(41, p.Pc());
		// rfhs is expected to refuse the wrong id and more than the 5 held, leaving 5; then 5 - 2
		// = 3, and taking the last 3 empties the slot. rmm.use charges a teleport's cost with it.
		assertFalse(p.rfhs(4, 1));
		assertFalse(p.rfhs(41, 6));
		assertEquals(5, steve.getItemInHand().getAmount());
		assertTrue(p.rfhs(41, 2));
		assertEquals(3, steve.getItemInHand().getAmount());
		assertTrue(p.rfhs(41, 3));
		assertNull(steve.getInventory().getItem(0));
		steve.getInventory().getArmorContents()[0] = new ItemStack(86, 1);
		assertArrayEquals(new int[] { 86, 0, 0, 0 }, p.gac());
		
		p.aa(1, 2, 3, 90, 10);
		p.aa(4, 5, 6);
		assertEquals("4.0 5.0 6.0 90.0 10.0", p.x() + " " + p.y() + " " + p.z() + " " + p.v() + " " + p.w());
		p.aa(RunecraftWorld.wrap(plugin, other), 7, 8, 9, 0, 0);
		assertAt(steve, other, 7, 8, 9);
		
		p.dr(0.5, 1, 0);
		// For a player the push is expected to go out as a velocity packet on the connection,
		// while the entity's own velocity stays unset; compare aMob.
		Packet28EntityVelocity v = (Packet28EntityVelocity) steve.getHandle().netServerHandler.packets.get(0);
		assertEquals(steve.getEntityId() + " 0.5 1.0", v.id + " " + v.x + " " + v.y);
		assertNull(steve.velocity);
		
		other.getBlockAt(1, 2, 3).setTypeIdAndData(35, (byte) 4, true);
		// Steve is in other since the aa above, so -1 is expected to yield the 35 and 4 stored at
		// 1, 2, 3 there, and 20 to go out as given.
		p.bc(1, 2, 3, -1, 0);
		p.bc(1, 2, 4, 20, 0);
		assertArrayEquals(new int[] { 1, 2, 3, 35, 4 }, steve.blockChanges.get(0));
		assertArrayEquals(new int[] { 1, 2, 4, 20, 0 }, steve.blockChanges.get(1));
		
		p.ab("hi");
		p.bn(3);
		p.Z(20);
		p.ad(30);
		p.D(40);
		assertEquals("hi", lastMessage());
		assertEquals("3.0 20 30 40", steve.fallDistance + " " + steve.fireTicks + " " + steve.remainingAir + " " + steve.maximumNoDamageTicks);
	}
	
	@Test
	public void aMob()
	{
		CraftEntity pig = world.spawn("Pig", 8.5, 65, 30.5);
		RunePlayer m = rw.getMobs(8, 65, 30, 2, 2, 2, false)[0];
		m.aa(1, 2, 3, 90, 10);
		assertEquals(90, m.v(), 0);
		m.aa(4, 5, 6);
		// Unlike the player, the mob is expected to lose the 90, 10 facing on the three-argument
		// aa.
		assertEquals("4.0 5.0 6.0 0.0 0.0", m.x() + " " + m.y() + " " + m.z() + " " + m.v() + " " + m.w());
		m.aa(RunecraftWorld.wrap(plugin, other), 7, 8, 9, 0, 0);
		assertAt(pig, other, 7, 8, 9);
		m.dr(0.5, 1, 0);
		m.bn(3);
		m.Z(20);
		assertEquals(0.5, pig.velocity.x, 0);
		assertEquals("3.0 20", pig.fallDistance + " " + pig.fireTicks);
		
		assertFalse(m.c("teleport", false));
		assertTrue(m.rfhs(41, 64));
		assertEquals(0, m.gac().length);
		assertTrue(m.isEntity());
		assertFalse(m.isPlayer());
	}
	
	@Test
	public void aDummy()
	{
		RuneDummy d = new RuneDummy(rw, "redstone");
		d.setPos(1, 2, 3);
		assertEquals("1.0 2.0 3.0", d.x() + " " + d.y() + " " + d.z());
		assertSame(rw, d.getWorld());
		assertEquals(5, d.c("cost", 5));
		// rfhs is true with nothing held, so the cost check in rmm.use does not hold back a use
		// driven through on_rs, at least for this amount.
		assertTrue(d.rfhs(41, 64));
		assertEquals(0, d.gac().length);
		assertFalse(d.isEntity());
	}
	
	@Test
	public void locationsAreEqualOnPlaceAndWorldOnly()
	{
		// rmm fills this eight-value form as material, 0, x, y, z, world id, 0, 0, so loc is 8,
		// 64, 8 in world 0; it must equal rm(8, 64, 8), with equal hash, yet not rm(8, 64, 8, 1).
		rm loc = new rm(41, 1, 8, 64, 8, 0, 2, 3);
		assertEquals(loc, new rm(8, 64, 8));
		assertEquals(loc.hashCode(), new rm(8, 64, 8).hashCode());
		assertNotEquals(loc, new rm(8, 64, 8, 1));
	}
}
