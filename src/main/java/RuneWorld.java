/*
 * This interface sets out the world operations the rest of the program uses: listing players and
 * nearby mobs as RunePlayer, scheduling and cancelling synchronous tasks, block reads and writes
 * by coordinate, world time, and storage keyed by location.
 */
import java.io.File;

public interface RuneWorld
{
	// attributes
	public RunePlayer[] getPlayers();
	/**
	 * The search area is set by a separate maximum distance on each axis around x, y and z, and
	 * includePlayers decides whether players join the mobs in the result.
	 */
	public RunePlayer[] getMobs(int x, int y, int z, int maxDistX, int maxDistY, int maxDistZ,
			boolean includePlayers);
	
	public String getName();
	public File getWorldFolder();
	public int getWorldId();
	public void setWorldId(int id);
	
	// tasks
	public int scheduleSyncTask(Runnable r, long delay);
	/**
	 * The returned int identifies the task, and cancelTask takes that same value.
	 */
	public int scheduleSyncRepeatingTask(Runnable r, long delay, long period);
	public void cancelTask(int taskId);
	
	// map queries
	public int a(int x, int y, int z);
	public int b(int x, int y, int z);
	
	public int d(int x, int z);
	
	// map manipulation
	public void e(int x, int y, int z, int id);
	/**
	 * RunecraftPlayer.aa and RunecraftMob.aa cast the world they receive to RunecraftWorld, so a
	 * world passed to them must be that class or a ClassCastException follows.
	 */
	public void c(int x, int y, int z, int dat);
	public void e(int x, int y, int z, int typeId, int dat);
	
	public void s(double x, double y, double z, int itemId, int count, short dat);
	
	public short matb(int typeId, short data);
	public boolean ras(RunePlayer pl, int x, int y, int z);
	public boolean igp(int x, int y, int z, int type);
	
	// time
	public long e();
	public void e(long time);
	
	// storage
	public boolean eAa(int x, int z);
	public void eAd(int x, int z);
	public boolean n(int id);
	public Object[] mgc(int x, int y, int z);
	public boolean msc(int x, int y, int z, Object[] dat);
}
