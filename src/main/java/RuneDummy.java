/*
 * A RunePlayer with no entity behind it that keeps only a world, a name and a position set through
 * setPos. Permission lookups return the given default, held-item checks pass, the held item is 0,
 * armor is empty and facing is 0. Teleport, velocity, message, block-change and timer calls do
 * nothing. isEntity and isPlayer both return false, which sets it apart from RunecraftMob and
 * RunecraftPlayer.
 */
import org.bukkit.entity.Player;

public final class RuneDummy implements RunePlayer
{
	private RuneWorld rw;
	private String name;
	/**
	 * These are 0 until setPos is called, and only setPos changes them, because the aa teleport
	 * methods ignore their arguments.
	 */
	private double x, y, z;
	
	RuneDummy(RuneWorld rw, String name)
	{
		this.rw = rw;
		this.name = name;
	}
	
	public void setPos(double x, double y, double z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	protected Player getPlayer()
	{
		return null;
	}

	public boolean c(String var, boolean val)
	{
		return val;
	}

	public int c(String var, int val)
	{
		return val;
	}

	public RuneWorld getWorld()
	{
		return rw;
	}

	public String aw()
	{
		return name;
	}

	public boolean io()
	{
		return true;
	}

	public int Pc()
	{
		return 0;
	}
	
	/**
	 * This returns true without taking anything, so any item cost asked of a dummy counts as paid.
	 */
	public boolean rfhs(int type, int qty)
	{
		return true;
	}
	
	public int[] gac()
	{
		// Each call returns a fresh zero-length array, so callers looping over armor run no
		// iterations.
		return new int[0];
	}

	public double x()
	{
		return x;
	}

	public double y()
	{
		return y;
	}

	public double z()
	{
		return z;
	}

	public float v()
	{
		return 0;
	}

	public float w()
	{
		return 0;
	}

	public void aa(double x, double y, double z)
	{
	}

	public void aa(double x, double y, double z, float yaw, float pitch)
	{
	}
	
	public void aa(RuneWorld world, double x, double y, double z, float yaw, float pitch) { }

	public void dr(double x, double y, double z)
	{
	}

	public void bn(float dist)
	{
	}

	public void ab(String msg)
	{
	}
	
	public void bc(int x, int y, int z, int typeId, int data)
	{
	}

	public void Z(int t)
	{
	}

	public void ad(int t)
	{
	}

	public void D(int t)
	{
	}
	
	public boolean isEntity()
	{
		return false;
	}
	
	public boolean isPlayer()
	{
		return false;
	}
}
