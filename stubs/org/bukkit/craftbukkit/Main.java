package org.bukkit.craftbukkit;

import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.craftbukkit.entity.CraftEntity;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.plugin.Plugin;

/**
 * The start example, a stand-in for the game server like the rest of stubs/: it plays the
 * server's part in one short round with the plugin, and prints what the plugin did.
 */
public class Main
{
	public static void main(String[] args) throws Exception
	{
		CraftServer server = new CraftServer();
		CraftWorld world = server.addWorld("world");
		Plugin plugin = server.loadPlugin();
		CraftPlayer steve = server.addPlayer("Steve", world, 8.5, 65, 30.5);
		rune(world, 8, 64, 8, true);
		rune(world, 8, 64, 24, false);
		CraftEntity pig = world.spawn("Pig", 8.5, 65, 24.5);
		
		steve.rightClick(world.getBlockAt(8, 64, 8), BlockFace.UP);
		steve.rightClick(world.getBlockAt(8, 64, 24), BlockFace.UP);
		for (String msg : steve.messages)
			System.out.println("Steve is told: " + msg);
		System.out.println("Steve stands at " + at(steve.getLocation()) + ", the pig at " + at(pig.getLocation()));
		
		Block sign = world.getBlockAt(8, 65, 24);
		steve.writeSign(sign, "", "", "", "");
		System.out.println("The sign on the teleporter reads:");
		for (String line : world.signs.get(sign))
			System.out.println("  " + line);
		
		server.disablePlugin(plugin);
		System.out.print("world/runecraft.dat: " + Files.readString(Path.of("world", "runecraft.dat")));
	}
	
	/** A plus (waypoint) or an X (teleporter) of gold blocks (41) centred on x, y, z. */
	private static void rune(CraftWorld world, int x, int y, int z, boolean plus)
	{
		for (int dx = -1; dx <= 1; dx++)
			for (int dz = -1; dz <= 1; dz++)
				if (dx == 0 && dz == 0 || (dx == 0 || dz == 0) == plus)
					world.getBlockAt(x + dx, y, z + dz).setTypeId(41);
	}
	
	private static String at(Location l)
	{
		return l.getX() + ", " + l.getY() + ", " + l.getZ();
	}
}
