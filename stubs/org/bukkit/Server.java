package org.bukkit;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/** Stand-in for the game server's API: the server that loads plugins. */
public interface Server
{
	public List<World> getWorlds();
	public PluginManager getPluginManager();
	public Player[] getOnlinePlayers();
	public BukkitScheduler getScheduler();
}
