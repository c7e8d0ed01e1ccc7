package net.minecraft.server;

/** Stand-in for the game server's block table. */
public class Block
{
	public static final Block[] byId = new Block[256];
	/** The see-through blocks: air, water and lava, leaves, glass. */
	public static final boolean[] n = new boolean[256];
	
	static
	{
		for (int i = 0; i < byId.length; i++)
			byId[i] = new Block();
		for (int id : new int[] { 0, 8, 9, 10, 11, 18, 20 })
			n[id] = true;
	}
	
	public boolean canPlace(World world, int x, int y, int z)
	{
		return world.world.getBlockTypeIdAt(x, y, z) == 0;
	}
}
