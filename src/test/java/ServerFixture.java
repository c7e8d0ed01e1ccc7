import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.World;
import org.bukkit.craftbukkit.CraftServer;
import org.bukkit.craftbukkit.CraftWorld;
import org.bukkit.craftbukkit.entity.CraftEntity;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.junit.After;
import org.junit.Before;

/**
 * The stand-in server with two worlds of their own for each test, the plugin loaded from
 * plugin.yml and the player Steve; what the plugin prints is kept in out.
 */
public abstract class ServerFixture
{
	final CraftServer server = new CraftServer();
	final CraftWorld world = newWorld(), other = newWorld();
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	final PrintStream console = System.out;
	Runecraft plugin;
	CraftPlayer steve;
	RunecraftWorld rw;
	
	@Before
	public void enable() throws Exception
	{
		System.setOut(new PrintStream(out));
		plugin = (Runecraft) server.loadPlugin();
		steve = server.addPlayer("Steve", world, 8.5, 65, 30.5);
		rw = RunecraftWorld.wrap(plugin, world);
	}
	
	@After
	public void restore()
	{
		System.setOut(console);
	}
	
	CraftWorld newWorld()
	{
		return server.addWorld("world" + System.nanoTime());
	}
	
	/** A plus (waypoint) or an X (teleporter) of id centred on x, y, z. */
	static void rune(CraftWorld w, int id, int x, int y, int z, boolean plus)
	{
		for (int dx = -1; dx <= 1; dx++)
			for (int dz = -1; dz <= 1; dz++)
				if (dx == 0 && dz == 0 || (dx == 0 || dz == 0) == plus)
					w.getBlockAt(x + dx, y, z + dz).setTypeId(id);
	}
	
	static void assertAt(CraftEntity e, World w, double x, double y, double z)
	{
		assertSame(w, e.getWorld());
		assertEquals(x + " " + y + " " + z, e.getLocation().getX() + " " + e.getLocation().getY() + " " + e.getLocation().getZ());
	}
	
	String lastMessage()
	{
		return steve.messages.get(steve.messages.size() - 1);
	}
}
