package net.minecraft.server;

/** Stand-in for the game server's packets to a client. */
public abstract class Packet
{
}
