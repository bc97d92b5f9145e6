/*
 * Decodes a PNG class-path resource once into an ARGB int array and alpha-composites it into
 * class569.field5926. That destination is a packed RGB int array addressed as row *
 * class569.field5921 + column and clipped to the rectangle bounded by field5920/field5928
 * horizontally and field5922/field5927 vertically. Both drawing methods call load first; a missing
 * or unreadable image leaves pixels null, making them no-ops, and loading is not retried.
 */
package osrs;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

final class LegionLoginLogo
{
	private static final String RESOURCE = "/net/runelite/client/legion-login-logo.png";

	private static int[] pixels;
	private static int width;
	private static int height;
	/**
	 * Set before the read starts, so a failed load stays failed instead of being attempted on
	 * every frame.
	 */
	private static boolean loaded;

	private LegionLoginLogo()
	{
	}

	static void draw(int x, int y)
	{
		load();
		if (pixels == null || class569.field5926 == null)
		{
			return;
		}

		int left = Math.max(x, class569.field5920);
		int top = Math.max(y, class569.field5922);
		int right = Math.min(x + width, class569.field5928);
		int bottom = Math.min(y + height, class569.field5927);
		if (left >= right || top >= bottom)
		{
			return;
		}

		for (int row = top; row < bottom; ++row)
		{
			// Skips columns lost to left clipping, e.g. x = -10, left = 0 gives an offset of 10
			// into each image row.
			int src = (row - y) * width + (left - x);
			int dst = row * class569.field5921 + left;
			for (int col = left; col < right; ++col)
			{
				int argb = pixels[src++];
				int alpha = argb >>> 24;
				if (alpha == 0)
				{
					++dst;
					continue;
				}
				if (alpha == 0xFF)
				{
					class569.field5926[dst++] = argb & 0xFFFFFF;
					continue;
				}
				int bg = class569.field5926[dst];
				int inv = 255 - alpha;
				// Integer blend, e.g. red 255 over 0 at alpha 128 gives 255*128/255 = 128.
				int red = ((argb >>> 16 & 0xFF) * alpha + (bg >>> 16 & 0xFF) * inv) / 255;
				int green = ((argb >>> 8 & 0xFF) * alpha + (bg >>> 8 & 0xFF) * inv) / 255;
				int blue = ((argb & 0xFF) * alpha + (bg & 0xFF) * inv) / 255;
				class569.field5926[dst++] = red << 16 | green << 8 | blue;
			}
		}
	}

	static void drawCentered(int centerX, int y)
	{
		load();
		if (pixels == null)
		{
			return;
		}
		// Width 200 at centerX 400 draws from x = 300; odd widths lean one pixel right.
		draw(centerX - width / 2, y);
	}

	private static void load()
	{
		if (loaded)
		{
			return;
		}
		loaded = true;

		try (InputStream in = LegionLoginLogo.class.getResourceAsStream(RESOURCE))
		{
			if (in == null)
			{
				return;
			}
			BufferedImage image = ImageIO.read(in);
			if (image == null)
			{
				return;
			}
			width = image.getWidth();
			height = image.getHeight();
			pixels = new int[width * height];
			image.getRGB(0, 0, width, height, pixels, 0, width);
		}
		catch (IOException e)
		{
			pixels = null;
		}
	}
}
