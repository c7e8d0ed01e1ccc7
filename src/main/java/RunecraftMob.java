/*
 * A RunePlayer around a Bukkit LivingEntity. Position and facing are read from a fresh Location on
 * each call, and teleport, velocity, fall distance and fire ticks act directly on the entity.
 * Permission lookups return the given default, item checks pass, there is no held item or armor,
 * and messages, block changes, air and no-damage ticks do nothing. isEntity returns true and
 * isPlayer returns false.
 */
import org.bukkit.Location;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public final class RunecraftMob implements RunePlayer
{
	private RuneWorld rw;
	private String name;
	
	private LivingEntity pl;
	
	RunecraftMob(RuneWorld rw, String name, LivingEntity pl)
	{
		this.rw = rw;
		this.name = name;
		this.pl = pl;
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
	
	public boolean rfhs(int type, int qty)
	{
		return true;
	}

	public int[] gac()
	{
		return new int[0];
	}
	
	public double x()
	{
		return pl.getLocation().getX();
	}
	
	public double y()
	{
		return pl.getLocation().getY();
	}
	
	public double z()
	{
		return pl.getLocation().getZ();
	}
	
	public float v()
	{
		return pl.getLocation().getYaw();
	}
	
	public float w()
	{
		return pl.getLocation().getPitch();
	}
	
	public void aa(double x, double y, double z)
	{
		// The entity stays in its current world. Bukkit's three-coordinate Location sets yaw and
		// pitch to 0, so this overload also resets facing.
		pl.teleport(new Location(pl.getWorld(), x, y, z));
	}
	
	public void aa(double x, double y, double z, float yaw, float pitch)
	{
		pl.teleport(new Location(pl.getWorld(), x, y, z, yaw, pitch));
	}
	
	public void aa(RuneWorld world, double x, double y, double z, float yaw, float pitch)
	{
		// This reads the field w of the cast RunecraftWorld, so the target world must be that
		// class.
		pl.teleport(new Location(((RunecraftWorld)world).w, x, y, z, yaw, pitch));
	}
	
	public void dr(double x, double y, double z)
	{
		// The velocity is set on the entity through Bukkit, unlike the packet that
		// RunecraftPlayer.dr sends.
		pl.setVelocity(new Vector(x, y, z));
	}
	
	public void bn(float dist)
	{
		pl.setFallDistance(dist);
	}
	
	public void ab(String msg)
	{
	}
	
	public void bc(int x, int y, int z, int typeId, int data)
	{
	}

	public void Z(int t)
	{
		pl.setFireTicks(t);
	}
	
	public void ad(int t)
	{
	}
	
	public void D(int t)
	{
	}
	
	public boolean isEntity()
	{
		return true;
	}
	
	public boolean isPlayer()
	{
		return false;
	}
}
