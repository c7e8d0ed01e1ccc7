package net.minecraft.server;

/** Stand-in for the game server's internal player, with its connection. */
public class EntityPlayer extends Entity
{
	public NetServerHandler netServerHandler = new NetServerHandler();
	
	public EntityPlayer()
	{
		super("Player");
	}
}
