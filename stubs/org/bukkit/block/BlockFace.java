package org.bukkit.block;

/** Stand-in for the game server's API: a block's faces, with the offset of the neighbour there. */
public enum BlockFace
{
	NORTH(-1, 0, 0), EAST(0, 0, -1), SOUTH(1, 0, 0), WEST(0, 0, 1), UP(0, 1, 0), DOWN(0, -1, 0);
	
	public final int x, y, z;
	
	BlockFace(int x, int y, int z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
