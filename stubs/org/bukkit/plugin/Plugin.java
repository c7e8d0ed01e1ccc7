package org.bukkit.plugin;

import org.bukkit.Server;

/** Stand-in for the game server's API: a plugin that the server loads. */
public interface Plugin
{
	public Server getServer();
	public PluginDescriptionFile getDescription();
	public void onEnable();
	public void onDisable();
}
