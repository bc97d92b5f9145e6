/*
 * Paints the login screen into class569.field5926, the same clipped, row-strided RGB buffer the
 * logo uses. The backdrop is a PNG loaded lazily once, exactly like the logo. Panels and buttons
 * are built from layered translucent rectangles plus class569.method11881 calls with fixed
 * colours. Each fillRectAlpha blends over whatever is already in the buffer, so the call order
 * fixes the result. The drop shadow must come first so the body covers most of it, and the
 * hairlines and corners must come last to sit on top.
 */
package osrs;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

final class LegionLoginScreen
{
	private static final String BACKDROP_RESOURCE = "/net/runelite/client/legion-login-background.png";

	private static int[] backdropPixels;
	private static int backdropWidth;
	private static int backdropHeight;
	private static boolean loaded;

	private LegionLoginScreen()
	{
	}

	/**
	 * Returns false without touching the buffer when the image failed to load or the buffer is
	 * null, so the caller can tell that nothing was painted.
	 */
	static boolean drawBackdrop(int x, int y)
	{
		load();
		if (backdropPixels == null || class569.field5926 == null)
		{
			return false;
		}
		drawPixels(backdropPixels, backdropWidth, backdropHeight, x, y);
		return true;
	}

	static void drawPanel(int centerX, int y, int panelWidth, int panelHeight)
	{
		// The panel is centred horizontally on centerX but hangs down from y.
		int x = centerX - panelWidth / 2;
		// Shadow offset by (5, 7), so only a strip at the right and bottom edges stays visible
		// after the body is drawn.
		fillRectAlpha(x + 5, y + 7, panelWidth, panelHeight, 0x000000, 120);
		fillRectAlpha(x, y, panelWidth, panelHeight, 0x0B1018, 232);
		fillRectAlpha(x + 2, y + 2, panelWidth - 4, panelHeight - 4, 0x1B2330, 170);
		// Tints only the upper half, inset 5 pixels, to lighten the top of the panel.
		fillRectAlpha(x + 5, y + 5, panelWidth - 10, panelHeight / 2, 0x263241, 62);
		class569.method11881(x, y, panelWidth, panelHeight, 0x05070B);
		class569.method11881(x + 1, y + 1, panelWidth - 2, panelHeight - 2, 0xD3A34E);
		class569.method11881(x + 3, y + 3, panelWidth - 6, panelHeight - 6, 0x3BB9FF);
		fillRectAlpha(x + 18, y + 12, panelWidth - 36, 1, 0xFFFFFF, 48);
		fillRectAlpha(x + 18, y + panelHeight - 13, panelWidth - 36, 1, 0xD3A34E, 92);
		// Corner squares are 8 pixels wide, so an offset of panelWidth - 17 leaves the same
		// 9-pixel margin on the right as on the left.
		drawCorner(x + 9, y + 9);
		drawCorner(x + panelWidth - 17, y + 9);
		drawCorner(x + 9, y + panelHeight - 17);
		drawCorner(x + panelWidth - 17, y + panelHeight - 17);
	}

	static void drawButton(int x, int y)
	{
		// Default button size is 146 by 40.
		drawButton(x, y, 146, 40);
	}

	static void drawButton(int x, int y, int buttonWidth, int buttonHeight)
	{
		fillRectAlpha(x + 3, y + 4, buttonWidth, buttonHeight, 0x000000, 115);
		fillRectAlpha(x, y, buttonWidth, buttonHeight, 0x101722, 232);
		fillRectAlpha(x + 2, y + 2, buttonWidth - 4, buttonHeight / 2, 0x2D3C4F, 100);
		class569.method11881(x, y, buttonWidth, buttonHeight, 0x040609);
		class569.method11881(x + 1, y + 1, buttonWidth - 2, buttonHeight - 2, 0xBE8D3C);
		class569.method11881(x + 3, y + 3, buttonWidth - 6, buttonHeight - 6, 0x2AA9F0);
		fillRectAlpha(x + 8, y + 7, buttonWidth - 16, 1, 0xFFFFFF, 55);
		fillRectAlpha(x + 8, y + buttonHeight - 8, buttonWidth - 16, 1, 0xBE8D3C, 85);
	}

	private static void drawCorner(int x, int y)
	{
		fillRectAlpha(x, y, 8, 8, 0xD3A34E, 132);
		fillRectAlpha(x + 2, y + 2, 4, 4, 0x3BB9FF, 120);
	}

	/**
	 * Same clipping and index arithmetic as the logo blit. Opaque pixels are copied with the alpha
	 * byte stripped, fully transparent ones are skipped, and others go through blend.
	 */
	private static void drawPixels(int[] sourcePixels, int sourceWidth, int sourceHeight, int x, int y)
	{
		int left = Math.max(x, class569.field5920);
		int top = Math.max(y, class569.field5922);
		int right = Math.min(x + sourceWidth, class569.field5928);
		int bottom = Math.min(y + sourceHeight, class569.field5927);
		if (left >= right || top >= bottom)
		{
			return;
		}

		for (int row = top; row < bottom; ++row)
		{
			int src = (row - y) * sourceWidth + (left - x);
			int dst = row * class569.field5921 + left;
			for (int col = left; col < right; ++col)
			{
				int argb = sourcePixels[src++];
				int alpha = argb >>> 24;
				if (alpha == 0xFF)
				{
					class569.field5926[dst++] = argb & 0xFFFFFF;
				}
				else if (alpha == 0)
				{
					++dst;
				}
				else
				{
					class569.field5926[dst] = blend(class569.field5926[dst], argb & 0xFFFFFF, alpha);
					++dst;
				}
			}
		}
	}

	private static void fillRectAlpha(int x, int y, int rectWidth, int rectHeight, int color, int alpha)
	{
		// Zero or negative sizes and a missing buffer draw nothing; clipping then trims the
		// rectangle to the buffer bounds.
		if (rectWidth <= 0 || rectHeight <= 0 || class569.field5926 == null)
		{
			return;
		}

		int left = Math.max(x, class569.field5920);
		int top = Math.max(y, class569.field5922);
		int right = Math.min(x + rectWidth, class569.field5928);
		int bottom = Math.min(y + rectHeight, class569.field5927);
		if (left >= right || top >= bottom)
		{
			return;
		}

		for (int row = top; row < bottom; ++row)
		{
			int idx = row * class569.field5921 + left;
			for (int col = left; col < right; ++col)
			{
				class569.field5926[idx] = blend(class569.field5926[idx], color, alpha);
				++idx;
			}
		}
	}

	/**
	 * Mixes the channels as alpha/255 foreground plus the rest background, truncating. For
	 * example, black at alpha 120 over white gives 255*135/255 = 135 per channel, so 0x878787.
	 */
	private static int blend(int background, int foreground, int alpha)
	{
		int inv = 255 - alpha;
		int red = ((foreground >>> 16 & 0xFF) * alpha + (background >>> 16 & 0xFF) * inv) / 255;
		int green = ((foreground >>> 8 & 0xFF) * alpha + (background >>> 8 & 0xFF) * inv) / 255;
		int blue = ((foreground & 0xFF) * alpha + (background & 0xFF) * inv) / 255;
		return red << 16 | green << 8 | blue;
	}

	private static void load()
	{
		if (loaded)
		{
			return;
		}
		// Marked before reading, so a missing or corrupt backdrop is attempted once only.
		loaded = true;

		try (InputStream in = LegionLoginScreen.class.getResourceAsStream(BACKDROP_RESOURCE))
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
			backdropWidth = image.getWidth();
			backdropHeight = image.getHeight();
			backdropPixels = new int[backdropWidth * backdropHeight];
			image.getRGB(0, 0, backdropWidth, backdropHeight, backdropPixels, 0, backdropWidth);
		}
		catch (IOException e)
		{
			backdropPixels = null;
		}
	}
}
