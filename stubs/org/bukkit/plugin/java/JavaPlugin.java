package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/** Stand-in for the game server's API: the base of a plugin's main class. */
public abstract class JavaPlugin implements Plugin
{
	private Server server;
	private PluginDescriptionFile description;
	
	/** The server calls this once it has created the plugin, before enabling it. */
	public final void initialize(Server server, PluginDescriptionFile description)
	{
		this.server = server;
		this.description = description;
	}
	
	public Server getServer()
	{
		return server;
	}
	
	public PluginDescriptionFile getDescription()
	{
		return description;
	}
}
