public interface RunePlayer
{
	// permission lookups, falling back to the given default
	public boolean c(String var, boolean val);
	public int c(String var, int val);
	
	public RuneWorld getWorld();
	public boolean io(); // is online
	
	public String aw(); // name
	
	public int Pc(); // type id of the held item
	/**
	 * In RunecraftPlayer, a wrong type or fewer than qty held gives false and leaves the stack
	 * untouched.
	 */
	public boolean rfhs(int type, int qty); // take items from the held stack
	
	public int[] gac(); // armor type ids
	
	public double x();
	public double y();
	public double z();
	public float v(); // yaw
	public float w(); // pitch
	
	// teleport
	public void aa(double x, double y, double z);
	public void aa(double x, double y, double z, float yaw, float pitch);
	/**
	 * Both entity-backed implementations cast world to RunecraftWorld, so other RuneWorld types
	 * fail there.
	 */
	public void aa(RuneWorld world, double x, double y, double z, float yaw, float pitch);
	
	public void dr(double x, double y, double z); // velocity
	public void bn(float dist); // fall distance
	
	public void ab(String msg); // send message
	public void bc(int x, int y, int z, int typeId, int data); // send block change
	
	public void Z(int ticks); // fire ticks
	public void ad(int t); // remaining air
	public void D(int t); // maximum no-damage ticks
	
	/**
	 * Dummies answer false to both, mobs true then false, and real players true to both.
	 */
	public boolean isEntity();
	public boolean isPlayer();
}
