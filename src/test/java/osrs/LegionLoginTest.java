/*
 * Checks the login-screen drawing against small rasters set up by hand. Each test rebuilds the
 * shared static raster in class569 with raster(), then draws and compares pixels, so no state
 * carries over from one test to the next. Expected colours come either from fixed tables or from
 * mix(), which repeats per-channel alpha blending with truncating division by 255.
 */
package osrs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.function.BiConsumer;

import org.junit.Test;

/**
 * The test resources replace both images with one 3x2 image: row 0 is 0xFF112233, 0x00FFFFFF
 * and 0x80FF0000; row 1 is 0xFF445566, 0xFF778899 and 0x40336699.
 */
public class LegionLoginTest
{
	/**
	 * Blue 200 makes blends visible: the alpha-0x80 red pixel gets blue 200*127/255 = 99.6,
	 * truncated to 0x63.
	 */
	private static final int BG = 0x0000C8;

	/** The test image drawn at (1, 1) over BG on a 5x4 raster; the blends truncate. */
	private static final int[] IMAGE_AT_1_1 = {
		BG, BG, BG, BG, BG,
		BG, 0x112233, BG, 0x800063, BG,
		BG, 0x445566, 0x778899, 0x0C19BC, BG,
		BG, BG, BG, BG, BG,
	};

	private static void raster(int width, int height, int fill)
	{
		// Every field is reset, so a clip box narrowed by an earlier test or loop pass never
		// carries over; the clip box starts as the whole raster.
		class569.field5926 = new int[width * height];
		Arrays.fill(class569.field5926, fill);
		class569.field5921 = width;
		class569.field5920 = 0;
		class569.field5922 = 0;
		class569.field5928 = width;
		class569.field5927 = height;
	}

	private static int at(int x, int y)
	{
		return class569.field5926[y * class569.field5921 + x];
	}

	private static int mix(int background, int foreground, int alpha)
	{
		int rgb = 0;
		for (int shift = 0; shift <= 16; shift += 8)
		{
			// One channel per pass: black at alpha 120 over 0x80 gives (0*120 + 128*135)/255 =
			// 67.7, truncated to 67.
			rgb |= ((foreground >> shift & 0xFF) * alpha + (background >> shift & 0xFF) * (255 - alpha)) / 255 << shift;
		}
		return rgb;
	}

	@Test
	public void backdropCopiesOpaqueSkipsClearAndBlendsTheRest()
	{
		raster(5, 4, BG);
		assertTrue(LegionLoginScreen.drawBackdrop(1, 1));
		assertArrayEquals(IMAGE_AT_1_1, class569.field5926);
	}

	@Test
	public void logoDrawsCentered()
	{
		raster(5, 4, BG);
		// Only x is centred: 2 - 3/2 = 1 while y stays 1, so this must match a plain draw at (1,
		// 1).
		LegionLoginLogo.drawCentered(2, 1);
		assertArrayEquals(IMAGE_AT_1_1, class569.field5926);
	}

	@Test
	public void imagesClipToTheClipBox()
	{
		List<BiConsumer<Integer, Integer>> draws = List.of(LegionLoginScreen::drawBackdrop, LegionLoginLogo::draw);
		for (BiConsumer<Integer, Integer> draw : draws)
		{
			// A box inside the raster cuts the image's top row and right column.
			raster(5, 4, BG);
			// Clip top 2 is inclusive and clip right 3 exclusive. Together they blank indices 6, 8
			// and 13; index 7 is already BG because that image pixel is clear.
			class569.field5922 = 2;
			class569.field5928 = 3;
			draw.accept(1, 1);
			int[] expected = IMAGE_AT_1_1.clone();
			expected[6] = expected[8] = expected[13] = BG;
			assertArrayEquals(expected, class569.field5926);

			// Drawn partly off the box's left and bottom: only the image's row 0, columns 1 and 2, land.
			raster(5, 4, BG);
			// Clip left 1 drops column 0 and clip bottom 2 keeps only raster row 1. In image row
			// 0, column 1 is clear, so only index 7 changes.
			class569.field5920 = 1;
			class569.field5927 = 2;
			draw.accept(0, 1);
			expected = new int[20];
			Arrays.fill(expected, BG);
			expected[7] = 0x800063;
			assertArrayEquals(expected, class569.field5926);
		}
	}

	@Test
	public void nullRasterWritesNothing()
	{
		class569.field5926 = null;
		// The backdrop reports false with no raster; the logo call passes as long as it does not
		// throw.
		assertFalse(LegionLoginScreen.drawBackdrop(0, 0));
		LegionLoginLogo.drawCentered(0, 0);
	}

	@Test
	public void panelLayersGoBackToFront()
	{
		raster(60, 60, 0x808080);
		// x is the panel's centre and y its top: 30 - 40/2 = 10, so the frame spans columns 10 to
		// 49 and rows 5 to 44.
		LegionLoginScreen.drawPanel(30, 5, 40, 40);
		// x = 10: the three frames at one-pixel steps.
		assertEquals(0x05070B, at(10, 5));
		assertEquals(0x05070B, at(49, 44));
		assertEquals(0xD3A34E, at(11, 6));
		assertEquals(0x3BB9FF, at(13, 8));
		// The shadow reaches row 51 at column 54 but stops before row 52.
		assertEquals(0x808080, at(54, 52));
		assertEquals(mix(0x808080, 0, 120), at(54, 51));

		// Shadow, body and fill; the highlight covers the upper half.
		int fill = mix(mix(mix(0x808080, 0, 120), 0x0B1018, 232), 0x1B2330, 170);
		int layers = mix(fill, 0x263241, 62);
		assertEquals(layers, at(25, 25));
		assertEquals(fill, at(30, 30));
		assertEquals(mix(layers, 0xFFFFFF, 48), at(28, 17));
		assertEquals(mix(fill, 0xD3A34E, 92), at(28, 32));
		// Corner marks, with their centres, at 9 pixels from each edge.
		assertEquals(mix(mix(layers, 0xD3A34E, 132), 0x3BB9FF, 120), at(21, 16));
		assertEquals(mix(mix(fill, 0xD3A34E, 132), 0x3BB9FF, 120), at(36, 31));
		assertEquals(mix(layers, 0xD3A34E, 132), at(33, 28));
		assertEquals(mix(fill, 0xD3A34E, 132), at(40, 35));
	}

	@Test
	public void panelNarrowerThan37LosesItsRuleLines()
	{
		raster(60, 60, 0x808080);
		LegionLoginScreen.drawPanel(30, 5, 36, 40);
		// At width 36, rows 17 and 18 match at the centre column; at 37 they differ.
		assertEquals(at(30, 18), at(30, 17));
		raster(60, 60, 0x808080);
		LegionLoginScreen.drawPanel(30, 5, 37, 40);
		assertNotEquals(at(30, 18), at(30, 17));
	}

	@Test
	public void buttonsDrawAtTheirSize()
	{
		raster(160, 50, 0x808080);
		LegionLoginScreen.drawButton(2, 2);
		// Without a size, the frame runs from (2, 2) to (147, 41), which makes the button 146 by
		// 40; the shadow reaches column 150.
		assertEquals(0x040609, at(2, 2));
		assertEquals(0x040609, at(147, 41));
		assertEquals(mix(0x808080, 0, 115), at(100, 42));
		assertEquals(0xBE8D3C, at(3, 3));
		assertEquals(0x2AA9F0, at(5, 5));
		assertEquals(mix(0x808080, 0, 115), at(150, 45));
		assertEquals(0x808080, at(151, 45));

		raster(160, 50, 0x808080);
		// With a size, x and y are the top-left corner: 2 + 20 - 1 = 21 is the last frame column.
		LegionLoginScreen.drawButton(2, 2, 20, 10);
		assertEquals(0x040609, at(21, 11));
		assertEquals(mix(0x808080, 0, 115), at(22, 11));
	}

	@Test
	public void zeroOrNegativeSizeDrawsNothing()
	{
		raster(20, 20, 0x808080);
		LegionLoginScreen.drawButton(5, 5, 0, 10);
		LegionLoginScreen.drawButton(5, 5, -3, -3);
		int[] untouched = new int[400];
		Arrays.fill(untouched, 0x808080);
		assertArrayEquals(untouched, class569.field5926);
	}
}
