import java.util.LinkedList;
import java.util.List;

/**
 * Matches rune patterns against the blocks of a world and places them.
 */
public class rn {
	/**
	 * Shared by all calls. Each match resets both, so their values describe only the latest a()
	 * call.
	 */
	static int skips = 0, lastId = 0;
	static String soulOf = "soul of ";

	public static int a(int[] r, RuneWorld w, int cx, int cy, int cz,
			int sx, int sz) {
		return a(r, w, cx, cy, cz, sx, sz, 0, null);
	}

	/**
	 * True for ids 1 to 254 and for the six ids listed.
	 */
	public static boolean b(int id) {
		if ((id < 255 && id > 0) || id == 331 || id == 295 || id == 326
				|| id == 327 || id == 338 || id == 259) return true;
		return false;
	}

	/** Try to match the given rune
	 * 
	 * @param r Rune geometry in data form
	 * @param w World
	 * @param cx X coordinate of r's base
	 * @param cy Y coordinate of r's base
	 * @param cz Z coordinate of r's base
	 * @param sx X size of r
	 * @param sz Z size of r
	 * @param meta Id checked by the soul conditions
	 * @param holder Player whose ids are also checked by the soul conditions; may be null
	 * @return Material id that matched the array, or 0
	 */
	public static int a(int[] r, RuneWorld w, int cx, int cy, int cz,
			int sx, int sz, int meta, RunePlayer holder) {
		int soulBeat = 0;
		int match = 0;
		int soulState = 0;
		int soulBase = 0;
		List<int[]> soulVars = new LinkedList<int[]>();
		// The pattern is centred on cx/cz. Example: sx=5 gives ofx=2, so rows run from cx-2 to
		// cx+2.
		int ofx = sx / 2;
		int ofz = sz / 2;
		int x = cx - ofx;
		int y = cy;
		int z = cz - ofz;
		lastId = 0;
		skips = 0;
		// The first two entries of r are not read as pattern codes.
		for (int i = 2; i < r.length; i++) {
			int b = r[i];
			if (b == 0) { // Generic air check
				int id = w.a(x, y, z);
				// Ids 0 to 3, 78, 63 and 68 all count as air.
				if (id > 3 && id != 78 && id != 63 && id != 68) {
					if (soulState == 0) {
						match = 0;
						soulBeat = 0;
					}
					break;
				}
			} else if (b == -14) {
				int id = w.a(x, y, z);
				if (!(id == 0 || id == 78)) {
					match = 0;
					soulBeat = 0;
					break;
				}
			} else if (b == 1) { // Generic solid check
				int id = w.a(x, y, z);
				if (id < 4 || id == 78 || id == 63 || id == 68) {
					if (soulState == 0) {
						match = 0;
						soulBeat = 0;
					}
					break;
				} else {
					// The first solid block fixes the material; every later solid cell must use
					// the same id.
					if (match == 0) {
						match = id;
					} else if (id != match) {
						if (soulState == 0) {
							match = 0;
							soulBeat = 0;
						}
						break;
					}
				}
			} else if (b < 0) { // Structural signs
				if (b == -8) {
					x--;
				} else if (b == -2) {
					y++;
				} else if (b == -4) {
					y--;
				} else if (b == -6) {
					// Back to the start of the layer
					x = cx - ofx;
					z = cz - ofz;
				} else if (b == -10) {
					if (i + 2 < r.length) {
						ofx = r[i + 1] / 2;
						ofz = r[i + 2] / 2;
						i += 2;
					}
				} else if (b == -18) { // Toggle soul mode
					// soulBase marks where -20 jumps back to; the loop's i++ then resumes just
					// after this code.
					soulState = soulState != 0 ? 0 : 1;
					soulBase = i;
					skips = 0;
				} else if (b == -20) { // Repeat from the soul start
					skips++;
					i = soulBase;
				} else if (b == -22) {
					skips++;
				} else if (b == -24 || b == -26 || b == -28) {
					if (i + 1 < r.length) {
						soulVars.add(new int[] { b, r[i + 1] });
						i++;
					}
				} else if (b == -30) { // Evaluate the soul conditions
					boolean sp = false;
					for (int j = 0; j < soulVars.size(); j++) {
						int[] tl = soulVars.get(j);
						if (tl[0] == -24 && w(holder, meta, tl[1])) {
							sp = true;
						}
						if (tl[0] == -26 && w(holder, meta, tl[1])) {
							sp = false;
						}
						if (tl[0] == -28 && tl[1] == 0) {
							sp = false;
						}
						if (tl[0] == -28 && tl[1] == 1) {
							sp = true;
						}
						if (tl[0] == -28 && tl[1] == 2) {
							sp = !b(meta);
						}
						if (tl[0] == -28 && tl[1] == 3) {
							sp = b(meta);
						}
					}
					if (!sp) {
						if (soulState == 0) {
							match = 0;
							soulBeat = 0;
						}
						break;
					}
				}
				// Structural codes do not use up a cell: x-- cancels the x++ below.
				if (b != -16) {
					x--;
				}
			} else { // List of blocks to test
				if (b == 75 || b == 76) {
					int id = w.a(x, y, z);
					if (id != 75 && id != 76) {
						if (soulState == 0) {
							match = 0;
							soulBeat = 0;
						}
						break;
					}
				} else if (b == 8 || b == 9) {
					int id = w.a(x, y, z);
					if (id != 8 && id != 9) {
						if (soulState == 0) {
							match = 0;
							soulBeat = 0;
						}
						break;
					}
				} else if (b == 10 || b == 11) {
					int id = w.a(x, y, z);
					if (id != 10 && id != 11) {
						if (soulState == 0) {
							match = 0;
							soulBeat = 0;
						}
						break;
					}
				} else if (b == 2) { // Mismatch check
					if (match != 0) {
						int id = w.a(x, y, z);
						if (id == match) {
							if (soulState == 0) {
								match = 0;
								soulBeat = 0;
							}
							break;
						}
					}
				} else if (b > 2) { // Normal block check
					// Remapped ids
					if (b == 146) {
						b = 42;
					}
					if (b == 187) {
						b = 44;
					}
					if (b == 151) {
						b = 1;
					}
					// The last id checked is remembered, so a pattern with no solid cells can
					// still return a material.
					soulBeat = b;
					int id = w.a(x, y, z);
					if (id != b) {
						if (soulState == 0) {
							match = 0;
							soulBeat = 0;
						}
						break;
					}
				}
			}
			x++;
			if (x > cx + ofx) {
				x = cx - ofx;
				z++;
			}
		}
		if (match == 0 && soulBeat > 0) {
			match = soulBeat;
		}
		return match;
	}

	/**
	 * Matches on meta first; lastId is set only when the id is found in the holder's gac() list.
	 */
	public static boolean w(RunePlayer holder, int meta, int id) {
		if (meta == id) return true;
		if (holder == null) return false;
		int[] ws = holder.gac();
		for (int i = 0; i < ws.length; i++) {
			if (ws[i] == id) {
				lastId = id;
				return true;
			}
		}
		return false;
	}

	public static void b(int[] r, RuneWorld w, int cx, int cy, int cz,
			int sx, int sz) {
		// Defaults: material 4 in creative mode.
		b(r, w, cx, cy, cz, sx, sz, 4, true);
	}

	public static void b(int[] r, RuneWorld w, int cx, int cy, int cz,
			int sx, int sz, int matsel) {
		b(r, w, cx, cy, cz, sx, sz, matsel, true);
	}

	public static void b(int[] r, RuneWorld w, int cx, int cy, int cz,
			int sx, int sz, int matsel, boolean creativeMode) {
		int ofx = sx / 2;
		int ofz = sz / 2;
		int x = cx - ofx;
		int y = cy;
		int z = cz - ofz;
		boolean soulState = false;
		// As in a(), the first two entries (width and depth) are not placed.
		for (int i = 2; i < r.length; i++) {
			int b = r[i];
			int old = w.a(x, y, z);
			// In soul mode, placement stops entirely at the first cell holding one of these ids.
			if (soulState) {
				if (old == 4
						|| (old >= 53 && old <= 72)
						|| (old >= 41 && old <= 50)
						|| (old == 5 || old == 20 || old == 75 || old == 76
								|| old == 77 || old == 84 || old == 85)) {
					return;
				}
			}
			if (b == 0 || b == -14) { // Generic clear
				if (creativeMode) {
					boolean clear;
					if (b == 0) {
						clear = old > 3 && old != 78 && old != 63 && old != 68;
					} else {
						// -14 clears everything except id 7.
						clear = old != 7;
					}
					if (clear) {
						if (old == 79) { // ice
							w.e(x, y, z, 20); // into glass
						}
						w.e(x, y, z, 0);
					}
				}
			} else if (b == -12) {
				if (!(old == 2 || // Grass
						old == 18 || // Leaves
						!(old == 0 || old == 12 || old == 13 || w.n(old)))) {
					w.e(x, y, z, 20); // Glass
				}
			} else if (b == 1) { // Chosen material
				// Outside creative mode, the material is placed only where rmm.af returns 0 for
				// the old id.
				if (creativeMode || rmm.af(old) == 0) {
					w.e(x, y, z, matsel);
				}
			} else if (b < 0) { // Structural signs
				if (b == -8) {
					x--;
				} else if (b == -2) {
					y++;
				} else if (b == -4) {
					y--;
				} else if (b == -6) {
					x = cx - ofx;
					z = cz - ofz;
				} else if (b == -10) {
					if (i + 2 < r.length) {
						ofx = r[i + 1] / 2;
						ofz = r[i + 2] / 2;
						i += 2;
					}
				} else if (b == -16) { // Toggle soul mode
					soulState = !soulState;
				}
				// Unlike a(), every structural code here, including -16, steps x back, so none of
				// them uses up a cell.
				x--;
			} else { // Block
				if (b > 2) {
					if (creativeMode || old == 0) {
						w.e(x, y, z, b);
					}
				}
			}

			x++;
			if (x > cx + ofx) {
				x = cx - ofx;
				z++;
			} else if (x < cx - ofx) {
				x = cx + ofx;
				z--;
			}
		}
	}

}
