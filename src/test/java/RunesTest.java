/*
 * Calls rn.a and rn.b directly, on blocks set through rw, with rune arrays in the width, depth,
 * cells form of rmm's WAYPOINT and TELEPORTER. match centres the rune on 1, 64, 0, the middle of
 * the row that row lays down.
 */
import static org.junit.Assert.*;

import org.bukkit.inventory.ItemStack;
import org.junit.Test;

/** Jobs 24 and 25: matching runes with rn.a and placing them with rn.b. */
public class RunesTest extends ServerFixture
{
	/** Sets ids along x from 0, at y 64 and z 0. */
	void row(int... ids)
	{
		for (int x = 0; x < ids.length; x++)
			rw.e(x, 64, 0, ids[x]);
	}
	
	int match(int... r)
	{
		return rn.a(r, rw, 1, 64, 0, r[0], r[1]);
	}
	
	@Test
	public void solidCellsShareOneMaterialBesideAirAndMismatches()
	{
		row(41, 63, 41);
		// Against 41, 63, 41, the two 1 cells agree on 41 and the result is 41; a 1 in the middle
		// as well fails on 63.
		assertEquals(41, match(3, 1, 1, 0, 1));
		assertEquals(0, match(3, 1, 1, -14, 1));
		assertEquals(0, match(3, 1, 1, 1, 1));
		row(41, 78, 41);
		assertEquals(41, match(3, 1, 1, -14, 1));
		row(41, 4, 41);
		assertEquals(0, match(3, 1, 1, 0, 1));
		assertEquals(0, match(3, 1, 1, 1, 1));
		// A middle 2 is expected to accept id 4, yet not the 41 of the 1 cells.
		assertEquals(41, match(3, 1, 1, 2, 1));
		row(41, 41, 41);
		assertEquals(0, match(3, 1, 1, 2, 1));
	}
	
	@Test
	public void givenIdsTheirRemapsAndStructuralCodes()
	{
		row(0, 42, 0);
		assertEquals(42, match(1, 1, 146));
		assertEquals(0, match(1, 1, 20));
		rw.e(1, 65, 0, 42);
		assertEquals(42, match(1, 1, 1, -2, -6, 1));
		rw.e(1, 65, 0, 4);
		assertEquals(0, match(1, 1, 1, -2, -6, 1));
	}
	
	@Test
	public void soulConditionsCheckTheHeldIdAndTheHoldersArmour()
	{
		row(0, 20, 0);
		int[] r = { 1, 1, -24, 41, -26, 86, -30, 20 };
		RunePlayer holder = RunecraftPlayer.wrap(plugin, steve);
		assertEquals(20, rn.a(r, rw, 1, 64, 0, 1, 1, 41, null));
		assertEquals(0, rn.a(r, rw, 1, 64, 0, 1, 1, 4, holder));
		steve.getInventory().getArmorContents()[1] = new ItemStack(41, 1);
		assertEquals(20, rn.a(r, rw, 1, 64, 0, 1, 1, 4, holder));
		assertEquals(41, rn.lastId);
		steve.getInventory().getArmorContents()[0] = new ItemStack(86, 1);
		assertEquals(0, rn.a(r, rw, 1, 64, 0, 1, 1, 4, holder));
	}
	
	@Test
	public void creativePlacingClearsAndPlaces()
	{
		rw.e(7, 64, 7, 4);
		rw.e(7, 64, 8, 49);
		rn.b(rmm.WAYPOINT, rw, 8, 64, 8, 3, 3, 41, true);
		// Creative placing cleared the id 4 at the plus's empty corner 7, 64, 7.
		assertEquals(0, rw.a(7, 64, 7));
		assertEquals(41, rn.a(rmm.WAYPOINT, rw, 8, 64, 8, 3, 3));
		rw.e(1, 70, 0, 4);
		rn.b(new int[] { 1, 1, 20 }, rw, 1, 70, 0, 1, 1);
		assertEquals(20, rw.a(1, 70, 0));
	}
	
	@Test
	public void survivalPlacingOverwritesOnlyWorthlessBlocksAndAir()
	{
		rw.e(7, 64, 7, 4);
		rw.e(7, 64, 8, 8);
		rw.e(9, 64, 8, 49);
		rn.b(rmm.WAYPOINT, rw, 8, 64, 8, 3, 3, 41, false);
		// rmm.af gives 0 only for ids 0 to 3, 8 to 11 and 78; the arm holding 8 becomes 41, the
		// arm holding 49 stays, and unlike creative the corner's 4 is not cleared.
		assertEquals(4, rw.a(7, 64, 7));
		assertEquals(41, rw.a(7, 64, 8));
		assertEquals(49, rw.a(9, 64, 8));
		assertEquals(41, rw.a(8, 64, 9));
		rw.e(1, 70, 0, 4);
		rn.b(new int[] { 3, 1, 20, 20 }, rw, 1, 70, 0, 3, 1, 41, false);
		assertEquals(20, rw.a(0, 70, 0));
		assertEquals(4, rw.a(1, 70, 0));
	}
}
