package org.bukkit.plugin;

/** Stand-in for the game server's API: a plugin's name and version, from its plugin.yml. */
public class PluginDescriptionFile
{
	private final String name, version;
	
	public PluginDescriptionFile(String name, String version)
	{
		this.name = name;
		this.version = version;
	}
	
	public String getName()
	{
		return name;
	}
	
	public String getVersion()
	{
		return version;
	}
}
