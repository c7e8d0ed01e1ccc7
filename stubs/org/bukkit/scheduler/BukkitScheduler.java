package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

/** Stand-in for the game server's API: tasks run on the server's ticks. */
public interface BukkitScheduler
{
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay);
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period);
	public void cancelTask(int taskId);
}
