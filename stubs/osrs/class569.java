package osrs;

/**
 * Stand-in for the host game client's 2D raster, which is not part of this project. It holds
 * only the members that the login screen calls; the host owns and sets them.
 */
public final class class569
{
	/** The pixels, 0xRRGGBB, row by row. */
	public static int[] field5926;
	/** The row stride of field5926. */
	public static int field5921;
	/** The clip box: left and top inclusive, right and bottom exclusive. */
	public static int field5920;
	public static int field5922;
	public static int field5928;
	public static int field5927;

	private class569()
	{
	}

	/**
	 * Draws a one-pixel rectangle outline, clipped to the clip box.
	 */
	public static void method11881(int x, int y, int width, int height, int rgb)
	{
		int right = x + width - 1;
		int bottom = y + height - 1;
		for (int row = Math.max(y, field5922); row < Math.min(y + height, field5927); ++row)
		{
			for (int col = Math.max(x, field5920); col < Math.min(x + width, field5928); ++col)
			{
				if (row == y || row == bottom || col == x || col == right)
				{
					field5926[row * field5921 + col] = rgb;
				}
			}
		}
	}
}
