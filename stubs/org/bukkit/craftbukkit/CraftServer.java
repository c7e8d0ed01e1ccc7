/*
 * Runs the plugin against an in-memory server that is its own plugin manager and scheduler, where
 * CraftBukkit hands those roles to separate objects.
 */
package org.bukkit.craftbukkit;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.craftbukkit.entity.CraftEntity;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.bukkit.event.block.*;
import org.bukkit.event.player.*;
import org.bukkit.event.world.*;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Stand-in for the game server, in memory: its worlds, players and mobs, the plugin it loads, the
 * events it hands to the plugin's listeners and the tasks it runs on its ticks.
 */
public class CraftServer implements Server, PluginManager, BukkitScheduler
{
	private final List<World> worlds = new ArrayList<World>();
	final List<CraftEntity> entities = new ArrayList<CraftEntity>();
	/** Each registration holds the event type, listener, priority and plugin. */
	private final List<Object[]> listeners = new ArrayList<Object[]>();
	private final Map<Integer, Task> tasks = new LinkedHashMap<Integer, Task>();
	private int lastTask;
	private long ticks;
	
	private static class Task
	{
		final Runnable run;
		final long period;
		long due;
		
		Task(Runnable run, long due, long period)
		{
			this.run = run;
			this.due = due;
			this.period = period;
		}
	}
	
	/** Makes the world and its folder in the working directory; the plugin hears of it. */
	public CraftWorld addWorld(String name)
	{
		CraftWorld world = new CraftWorld(this, name);
		new File(name).mkdirs();
		worlds.add(world);
		callEvent(new WorldLoadEvent(world));
		return world;
	}
	
	/** Loads and enables the plugin that plugin.yml on the class path names. */
	public Plugin loadPlugin() throws Exception
	{
		// Reads plugin.yml with java.util.Properties, so only flat "key: value" lines are
		// understood, while Bukkit parses it as YAML from the plugin's jar.
		Properties yml = new Properties();
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml"))
		{
			yml.load(in);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(yml.getProperty("main")).getDeclaredConstructor().newInstance();
		plugin.initialize(this, new PluginDescriptionFile(yml.getProperty("name"), yml.getProperty("version")));
		plugin.onEnable();
		return plugin;
	}
	
	public void disablePlugin(Plugin plugin)
	{
		plugin.onDisable();
		listeners.removeIf(r -> r[3] == plugin);
	}
	
	public CraftPlayer addPlayer(String name, World world, double x, double y, double z)
	{
		CraftPlayer player = new CraftPlayer(this, name, new Location(world, x, y, z));
		entities.add(player);
		return player;
	}
	
	/** Advances each world's time by one and runs the tasks due. */
	public void tick()
	{
		ticks++;
		for (World world : worlds)
			world.setTime(world.getFullTime() + 1);
		for (Map.Entry<Integer, Task> e : new ArrayList<Map.Entry<Integer, Task>>(tasks.entrySet()))
		{
			Task t = e.getValue();
			if (t.due > ticks)
				continue;
			if (t.period > 0)
				t.due += t.period;
			else
				tasks.remove(e.getKey());
			t.run.run();
		}
	}
	
	public List<World> getWorlds()
	{
		return worlds;
	}
	
	public PluginManager getPluginManager()
	{
		return this;
	}
	
	public BukkitScheduler getScheduler()
	{
		return this;
	}
	
	/**
	 * Every player ever added counts as online, because this stub never removes one, while the
	 * real server lists only players now connected.
	 */
	public Player[] getOnlinePlayers()
	{
		List<Player> players = new ArrayList<Player>();
		for (CraftEntity e : entities)
			if (e instanceof Player)
				players.add((Player) e);
		return players.toArray(new Player[0]);
	}
	
	public void registerEvent(Event.Type type, Listener listener, Event.Priority priority, Plugin plugin)
	{
		listeners.add(new Object[] { type, listener, priority, plugin });
	}
	
	public void callEvent(Event e)
	{
		for (Event.Priority p : Event.Priority.values())
			for (Object[] r : new ArrayList<Object[]>(listeners))
				if (r[0] == e.type && r[2] == p)
					handTo(r[1], e);
	}
	
	private static void handTo(Object l, Event e)
	{
		switch (e.type)
		{
		case WORLD_LOAD: ((WorldListener) l).onWorldLoad((WorldLoadEvent) e); break;
		case SIGN_CHANGE: ((BlockListener) l).onSignChange((SignChangeEvent) e); break;
		case BLOCK_PLACE: ((BlockListener) l).onBlockPlace((BlockPlaceEvent) e); break;
		case BLOCK_DAMAGE: ((BlockListener) l).onBlockDamage((BlockDamageEvent) e); break;
		case BLOCK_BREAK: ((BlockListener) l).onBlockBreak((BlockBreakEvent) e); break;
		case REDSTONE_CHANGE: ((BlockListener) l).onBlockRedstoneChange((BlockRedstoneEvent) e); break;
		case PLAYER_ANIMATION: ((PlayerListener) l).onPlayerAnimation((PlayerAnimationEvent) e); break;
		case PLAYER_INTERACT: ((PlayerListener) l).onPlayerInteract((PlayerInteractEvent) e); break;
		}
	}
	
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay)
	{
		return scheduleSyncRepeatingTask(plugin, task, delay, 0);
	}
	
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period)
	{
		tasks.put(++lastTask, new Task(task, ticks + delay, period));
		return lastTask;
	}
	
	public void cancelTask(int taskId)
	{
		tasks.remove(taskId);
	}
}
