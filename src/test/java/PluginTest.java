/*
 * Drives the loaded plugin only through the stub server's player and world actions (right clicks,
 * digs, arm swings, sign writes, redstone power) and checks what rmm does in answer. runes() runs
 * after ServerFixture.enable for every test, laying an id 41 plus at 8, 64, 8 and an X at 8, 64,
 * 24, with Steve six blocks past the X at 8.5, 65, 30.5. Waypoints stay in rmm until a disable
 * writes them to runecraft.dat.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.bribelia.minecraft.IAttributeProvider;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.craftbukkit.entity.CraftEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Test;

/** Jobs 1-10: the plugin as the server runs it, driven by the server's host actions. */
public class PluginTest extends ServerFixture
{
	Block waypoint, teleporter;
	
	/** A gold waypoint centred at 8, 64, 8 and a gold teleporter at 8, 64, 24. */
	@Before
	public void runes()
	{
		rune(world, 41, 8, 64, 8, true);
		rune(world, 41, 8, 64, 24, false);
		waypoint = world.getBlockAt(8, 64, 8);
		teleporter = world.getBlockAt(8, 64, 24);
	}
	
	@Test
	public void enableGivesEveryLoadedWorldAnId()
	{
		// registerWorld gives each id-less world the lowest free id, so the two fixture worlds
		// hold 0 and 1.
		assertEquals(0, rw.getWorldId());
		assertEquals(1, RunecraftWorld.wrap(plugin, other).getWorldId());
		assertTrue(new File(other.getName(), "world.id").exists());
		assertEquals("Runecraft plugin version 1.0 is enabled!", out.toString().trim());
	}
	
	@Test
	public void disableSavesWaypointsThatTheNextEnableReads() throws Exception
	{
		steve.rightClick(waypoint, BlockFace.UP);
		server.disablePlugin(plugin);
		assertTrue(out.toString().trim().endsWith("Runecraft plugin disabled."));
		// The one waypoint set, with its centre 8, 64, 8 first and its material 41 fifth.
		assertEquals(List.of("8 64 8 0 41 0 0 0"), Files.readAllLines(new File(world.getName(), "runecraft.dat").toPath()));
		
		// The reloaded plugin has to read the waypoint back from the file for this teleport to
		// work; use lands Steve at the centre plus 0.5, 1, 0.5.
		server.loadPlugin();
		steve.rightClick(teleporter, BlockFace.UP);
		assertAt(steve, world, 8.5, 65, 8.5);
	}
	
	@Test
	public void aWorldLoadedLaterGetsTheNextId()
	{
		assertEquals(2, RunecraftWorld.wrap(plugin, newWorld()).getWorldId());
	}
	
	@Test
	public void aProviderAnswersTheTeleportAndCostPermissions()
	{
		List<String> namespaces = new ArrayList<String>();
		Map<String, Object> attrs = new HashMap<String, Object>();
		IAttributeProvider provider = new IAttributeProvider()
		{
			public IAttributeProvider getNamespace(String name)
			{
				namespaces.add(name);
				return this;
			}
			
			public boolean getFlag(Player p, String name, boolean def)
			{
				return (Boolean) attrs.getOrDefault(name, def);
			}
			
			public int getInt(Player p, String name, int def)
			{
				return (Integer) attrs.getOrDefault(name, def);
			}
			
			public double getDouble(Player p, String name, double def)
			{
				return def;
			}
			
			public String getString(Player p, String name, String def)
			{
				return def;
			}
		};
		// A provider set under any key but "permissions" is not kept and is never asked for its
		// namespace.
		plugin.setProvider("other", provider);
		assertNull(plugin.getProvider(""));
		plugin.setProvider("permissions", provider);
		assertEquals(List.of("runecraft"), namespaces);
		assertSame(provider, plugin.getProvider(""));
		assertNull(plugin.getProvider("other"));
		
		steve.rightClick(waypoint, BlockFace.UP);
		attrs.put("teleport", false);
		steve.rightClick(teleporter, BlockFace.UP);
		assertEquals("You may not teleport.", lastMessage());
		
		attrs.put("teleport", true);
		attrs.put("cost", 2);
		steve.getInventory().setItem(0, new ItemStack(41, 1));
		steve.rightClick(teleporter, BlockFace.UP);
		// Holding 1 of the 2 asked, the charge fails and Steve stays at his start, z 30.5.
		assertEquals("A teleport costs 2 of the rune's material in hand.", lastMessage());
		assertAt(steve, world, 8.5, 65, 30.5);
		
		steve.getInventory().setItem(0, new ItemStack(41, 3));
		steve.rightClick(teleporter, BlockFace.UP);
		assertAt(steve, world, 8.5, 65, 8.5);
		assertEquals(1, steve.getItemInHand().getAmount());
		
		plugin.setProvider("", null);
		assertNull(plugin.getProvider("permissions"));
		attrs.put("teleport", false);
		steve.teleport(new Location(world, 8.5, 65, 30.5));
		// With no provider the false above is no longer asked, and the default true lets Steve
		// through.
		steve.rightClick(teleporter, BlockFace.UP);
		assertAt(steve, world, 8.5, 65, 8.5);
	}
	
	@Test
	public void rightClicksSetTheWaypointAndTeleportPlayerAndMobs()
	{
		CraftEntity pig = world.spawn("Pig", 8.5, 65, 24.5), cow = world.spawn("Cow", 8.5, 65, 27.5);
		steve.rightClick(teleporter, BlockFace.UP);
		assertEquals("No waypoint of this material.", lastMessage());
		
		steve.rightClick(waypoint, BlockFace.UP);
		assertEquals("Waypoint set.", lastMessage());
		steve.rightClick(teleporter, BlockFace.UP);
		assertAt(steve, world, 8.5, 65, 8.5);
		assertAt(pig, world, 8.5, 65, 8.5);
		// Only mobs within 2 of 8, 65, 24, the block above the centre, go along: the pig at z 24.5
		// does, the cow at 27.5 does not.
		assertAt(cow, world, 8.5, 65, 27.5);
		
		steve.rightClick(world.getBlockAt(9, 64, 8), BlockFace.UP);
		// 9, 64, 8 is an arm of the plus, not a centre, so use finds no rune and adds no third
		// message.
		assertEquals(2, steve.messages.size());
	}
	
	@Test
	public void aTeleporterReachesAnotherWorldAndForgetsAGoneWaypoint()
	{
		rune(other, 41, 8, 64, 8, true);
		// Waypoints are keyed by material alone, so this id 41 waypoint in other is the one the
		// teleporter in world reaches.
		server.addPlayer("Alex", other, 8.5, 65, 10.5).rightClick(other.getBlockAt(8, 64, 8), BlockFace.UP);
		assertFalse(other.isChunkLoaded(other.getChunkAt(0, 0)));
		CraftEntity pig = world.spawn("Pig", 8.5, 65, 24.5);
		steve.rightClick(teleporter, BlockFace.UP);
		assertAt(steve, other, 8.5, 65, 8.5);
		assertAt(pig, other, 8.5, 65, 8.5);
		assertTrue(other.isChunkLoaded(other.getChunkAt(0, 0)));
		
		steve.teleport(new Location(world, 8.5, 65, 30.5));
		other.getBlockAt(9, 64, 8).setTypeId(0);
		steve.rightClick(teleporter, BlockFace.UP);
		// With an arm gone the match fails, so use drops the waypoint from its map and restoring
		// the arm does not bring it back.
		assertEquals("The waypoint is gone.", lastMessage());
		other.getBlockAt(9, 64, 8).setTypeId(41);
		steve.rightClick(teleporter, BlockFace.UP);
		assertEquals("No waypoint of this material.", lastMessage());
		assertAt(steve, world, 8.5, 65, 30.5);
	}
	
	@Test
	public void aRuneClickCancelsItsPlaceAndAPlacedCentreUsesItsRune()
	{
		steve.getInventory().setItem(0, new ItemStack(41, 2));
		steve.rightClick(waypoint, BlockFace.UP);
		// Using the rune is expected to cancel the block Steve would have placed on it, so no id
		// 41 is spent.
		assertEquals(0, world.getBlockTypeIdAt(8, 65, 8));
		assertEquals(2, steve.getItemInHand().getAmount());
		
		teleporter.setTypeId(0);
		// Placing id 41 on top of 8, 63, 24 completes the X, and the placed centre is used at
		// once.
		steve.rightClick(world.getBlockAt(8, 63, 24), BlockFace.UP);
		assertEquals(41, teleporter.getTypeId());
		assertAt(steve, world, 8.5, 65, 8.5);
	}
	
	@Test
	public void aSignOnATeleporterNamesItsWaypoint()
	{
		steve.rightClick(waypoint, BlockFace.UP);
		Block onTeleporter = world.getBlockAt(8, 65, 24), onWaypoint = world.getBlockAt(8, 65, 8);
		steve.writeSign(onTeleporter, "a", "b", "c", "d");
		steve.writeSign(onWaypoint, "a", "b", "c", "d");
		// on_ls reads the rune one block below the sign, here the teleporter centre 8, 64, 24, and
		// fills the first three lines, leaving the fourth.
		assertArrayEquals(new String[] { "Teleporter to", world.getName(), "8 64 8", "d" }, world.signs.get(onTeleporter));
		assertArrayEquals(new String[] { "a", "b", "c", "d" }, world.signs.get(onWaypoint));
		SignChangeEvent cancelled = new SignChangeEvent(onTeleporter, new String[] { "a", "b", "c", "d" });
		cancelled.setCancelled(true);
		server.callEvent(cancelled);
		assertArrayEquals(new String[] { "a", "b", "c", "d" }, cancelled.getLines());
	}
	
	@Test
	public void digsAtARuneCentreAreCancelled()
	{
		steve.dig(waypoint);
		assertEquals(41, waypoint.getTypeId());
		assertEquals("Runes can't be broken at their centre.", lastMessage());
		BlockDamageEvent damage = new BlockDamageEvent(steve, waypoint);
		BlockBreakEvent e = new BlockBreakEvent(waypoint, steve);
		server.callEvent(damage);
		server.callEvent(e);
		// Both the damage and the break event at a centre are cancelled, matching the kinds 2 and
		// 3 that on_d refuses.
		assertTrue(damage.isCancelled() && e.isCancelled());
		steve.messages.clear();
		
		steve.dig(world.getBlockAt(9, 64, 8));
		assertEquals(0, world.getBlockTypeIdAt(9, 64, 8));
		// ras at the teleporter's centre succeeds with no message, so the centre guard does not
		// stop the plugin's own break.
		assertTrue(rw.ras(RunecraftPlayer.wrap(plugin, steve), 8, 64, 24));
		assertEquals(0, teleporter.getTypeId());
		assertEquals(0, steve.messages.size());
	}
	
	@Test
	public void swingingTheArmOnARuneUsesIt()
	{
		steve.rightClick(waypoint, BlockFace.UP);
		steve.teleport(new Location(world, 8.5, 65, 24.5));
		steve.swingArm();
		// Steve at y 65 stands on y 64, the block on_d's kind 1 uses.
		assertAt(steve, world, 8.5, 65, 8.5);
		// Standing at x, z = -3.5 is standing in block -4.
		rune(world, 41, -4, 64, -4, false);
		steve.teleport(new Location(world, -3.5, 65, -3.5));
		steve.swingArm();
		assertAt(steve, world, 8.5, 65, 8.5);
	}
	
	@Test
	public void redstoneAboveARuneUsesItAndTakesTheCurrent()
	{
		steve.rightClick(waypoint, BlockFace.UP);
		CraftEntity pig = world.spawn("Pig", 8.5, 65, 24.5);
		world.power(8, 70, 24, 15);
		assertEquals(15, (int) world.currents.get(world.getBlockAt(8, 70, 24)));
		rune(world, 41, 8, 69, 24, false);
		world.power(8, 70, 24, 14);
		// The rune now sits at 8, 69, 24, but the current was 15 before, not 0, so on_rs leaves it
		// unused and the 14 stands.
		assertEquals(14, (int) world.currents.get(world.getBlockAt(8, 70, 24)));
		world.power(8, 65, 24, 15);
		assertEquals(0, (int) world.currents.get(world.getBlockAt(8, 65, 24)));
		// Power rising from 0 above the teleporter uses it through a dummy and takes the current
		// to 0; the pig beside it goes, while Steve, 6 blocks off, stays.
		assertAt(pig, world, 8.5, 65, 8.5);
		assertAt(steve, world, 8.5, 65, 30.5);
	}
}
