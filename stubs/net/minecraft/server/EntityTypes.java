package net.minecraft.server;

/** Stand-in for the game server's entity registry. */
public class EntityTypes
{
	public static String b(Entity e)
	{
		return e.type;
	}
}
