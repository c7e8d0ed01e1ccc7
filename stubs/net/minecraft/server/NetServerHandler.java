package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game server's connection to one client: keeps the packets sent. */
public class NetServerHandler
{
	public final List<Packet> packets = new ArrayList<Packet>();
	
	public void sendPacket(Packet packet)
	{
		packets.add(packet);
	}
}
