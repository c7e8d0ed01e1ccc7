/**
 * A location in space, together with some extra values.
 *
 */
final class rm {
	/**
	 * a, b, c and t are stored and copied by the constructors and toArray(); this class gives them
	 * no other meaning.
	 */
	public int x, y, z,             // Location
			   w,                   // World id
			   a, b, c, t;
	public void setXyz(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * Creates a location, leaving w, a, b, c and t at 0
	 */
	public rm(int x, int y, int z) {
		setXyz(x, y, z);
	}
	
	/**
	 * Creates a location with the given world
	 */
	public rm(int x, int y, int z, int w) {
		this(x, y, z);
		this.w = w;
	}
	
	/**
	 * Creates a location with the given world and a, b, c and t
	 */
	public rm(int a, int b, int x, int y, int z, int w, int c, int t) {
		this(x, y, z, w);
		this.a = a;
		this.b = b;
		this.c = c;
		this.t = t;
	}
	
	/**
	 * The array holds x, y, z, w, a, b, c, t in that order.
	 * 
	 * @param values
	 *            An array of location information
	 */
	public rm(int[] values) {
		// The array order differs from the 8-argument constructor order: values[4] and values[5]
		// are a and b, values[0..2] are x, y, z.
		this(values[4], values[5], values[0], values[1], values[2], values[3], values[6], values[7]);
	}

	/**
	 * Returns a representation of this location as an int array. See
	 * rm(int[]) for an explanation.
	 * 
	 * @return An array of location information
	 */
	public int[] toArray() {
		return new int[] { x, y, z, w, a, b, c, t };
	}

	@Override
	public boolean equals(Object obj) {
		// Only w, x, y and z take part; a, b, c and t are ignored here and in hashCode().
		if (!(obj instanceof rm)) {
			return false;
		}
		rm l = (rm) obj;
		return l.w == w && l.x == x && l.y == y && l.z == z;
	}

	@Override
	public int hashCode() {
		return w * 27644437 + x * 939391 + y * 19937 + z;
	}
}
