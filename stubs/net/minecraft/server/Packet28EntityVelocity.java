package net.minecraft.server;

/** Stand-in for the game server's packet that sets an entity's velocity. */
public class Packet28EntityVelocity extends Packet
{
	public final int id;
	public final double x, y, z;
	
	public Packet28EntityVelocity(int id, double x, double y, double z)
	{
		this.id = id;
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
