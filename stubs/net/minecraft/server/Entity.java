package net.minecraft.server;

/** Stand-in for the game server's internal entity, with its type name. */
public class Entity
{
	final String type;
	
	public Entity(String type)
	{
		this.type = type;
	}
}
