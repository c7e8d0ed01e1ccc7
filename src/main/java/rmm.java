import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.util.HashMap;

/**
 * The rune engine behind Runecraft's listeners: a plus of one material is a waypoint, an X of one
 * material a teleporter to the waypoint of that material. Waypoints are kept by material and saved
 * to runecraft.dat in the first world's folder.
 */
public class rmm
{
	static rmm self;
	
	// rn's format: width and depth, then the cells of the centre's layer
	static final int[] WAYPOINT = { 3, 3, 0, 1, 0, 1, 1, 1, 0, 1, 0 };
	static final int[] TELEPORTER = { 3, 3, 1, 0, 1, 0, 1, 0, 1, 0, 1 };
	
	private final File file;
	private final HashMap<Integer, rm> waypoints = new HashMap<Integer, rm>();
	private final HashMap<Integer, RuneWorld> worlds = new HashMap<Integer, RuneWorld>();
	
	private rmm(File file)
	{
		this.file = file;
	}
	
	static void init(RuneWorld home)
	{
		self = new rmm(new File(home.getWorldFolder(), "runecraft.dat"));
		if (!self.file.exists())
			return;
		try
		{
			// A line a waypoint: the eight numbers of rm.toArray()
			for (String line : Files.readAllLines(self.file.toPath()))
			{
				String[] f = line.trim().split(" ");
				int[] values = new int[f.length];
				for (int i = 0; i < f.length; i++)
					values[i] = Integer.parseInt(f[i]);
				rm loc = new rm(values);
				self.waypoints.put(loc.a, loc);
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	static void save_data()
	{
		try (PrintWriter out = new PrintWriter(self.file))
		{
			for (rm loc : self.waypoints.values())
			{
				int[] values = loc.toArray();
				for (int i = 0; i < values.length; i++)
					out.print((i > 0 ? " " : "") + values[i]);
				out.println();
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	/** A world without an id gets the lowest one that no registered world holds. */
	void registerWorld(RuneWorld w)
	{
		if (w.getWorldId() < 0)
		{
			int id = 0;
			while (worlds.containsKey(id))
				id++;
			w.setWorldId(id);
		}
		worlds.put(w.getWorldId(), w);
	}
	
	/** 0 for air, stone, grass, dirt, water, lava and snow, which runes may overwrite; else 1. */
	static int af(int id)
	{
		return (id >= 0 && id <= 3) || (id >= 8 && id <= 11) || id == 78 ? 0 : 1;
	}
	
	boolean on_r(RunePlayer p, int type, int x, int y, int z, int face)
	{
		return use(p, x, y, z);
	}
	
	void on_p(RunePlayer p, int type, int x, int y, int z, int face)
	{
		use(p, x, y, z);
	}
	
	/** Kind 1 is an arm swing at the block the player stands in; 2 and 3 damage and break. */
	boolean on_d(int kind, RunePlayer p, int x, int y, int z)
	{
		if (kind == 1)
			return use(p, x, y - 1, z);
		RuneWorld w = p.getWorld();
		if ((kind == 2 || kind == 3) && (match(WAYPOINT, w, x, y, z) != 0 || match(TELEPORTER, w, x, y, z) != 0))
		{
			p.ab("Runes can't be broken at their centre.");
			return true;
		}
		return false;
	}
	
	/** A sign on a teleporter's centre names where it goes. */
	void on_ls(RuneWorld w, int x, int y, int z, String[] lines)
	{
		rm to = waypoints.get(match(TELEPORTER, w, x, y - 1, z));
		RuneWorld tw = to != null ? worlds.get(to.w) : null;
		if (tw == null)
			return;
		lines[0] = "Teleporter to";
		lines[1] = tw.getName();
		lines[2] = to.x + " " + to.y + " " + to.z;
	}
	
	/** Current switched on above a rune's centre uses it and takes the current (0); else -1. */
	int on_rs(RuneWorld w, int x, int y, int z, int oldCurrent, int newCurrent)
	{
		if (oldCurrent != 0 || newCurrent <= 0)
			return -1;
		RuneDummy d = new RuneDummy(w, "redstone");
		d.setPos(x, y, z);
		return use(d, x, y - 1, z) ? 0 : -1;
	}
	
	private static int match(int[] r, RuneWorld w, int x, int y, int z)
	{
		return rn.a(r, w, x, y, z, r[0], r[1]);
	}
	
	/** Uses the rune centred on x, y, z; false where none stands. */
	private boolean use(RunePlayer p, int x, int y, int z)
	{
		RuneWorld w = p.getWorld();
		int mat = match(WAYPOINT, w, x, y, z);
		if (mat != 0)
		{
			waypoints.put(mat, new rm(mat, 0, x, y, z, w.getWorldId(), 0, 0));
			p.ab("Waypoint set.");
			return true;
		}
		mat = match(TELEPORTER, w, x, y, z);
		if (mat == 0)
			return false;
		if (!p.c("teleport", true))
		{
			p.ab("You may not teleport.");
			return true;
		}
		rm to = waypoints.get(mat);
		RuneWorld tw = to != null ? worlds.get(to.w) : null;
		if (tw == null)
		{
			p.ab("No waypoint of this material.");
			return true;
		}
		if (!tw.eAa(to.x, to.z))
			tw.eAd(to.x, to.z);
		if (match(WAYPOINT, tw, to.x, to.y, to.z) != mat)
		{
			waypoints.remove(mat);
			p.ab("The waypoint is gone.");
			return true;
		}
		int cost = p.c("cost", 0);
		if (cost > 0 && !p.rfhs(mat, cost))
		{
			p.ab("A teleport costs " + cost + " of the rune's material in hand.");
			return true;
		}
		for (RunePlayer mob : w.getMobs(x, y + 1, z, 2, 2, 2, false))
			mob.aa(tw, to.x + 0.5, to.y + 1, to.z + 0.5, mob.v(), mob.w());
		p.aa(tw, to.x + 0.5, to.y + 1, to.z + 0.5, p.v(), p.w());
		return true;
	}
}
