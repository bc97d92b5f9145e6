package osrs;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Does the host's part: sets up a raster, draws the login screen into it as the client would,
 * and writes it to the PNG file named by the first argument.
 */
public final class LegionLoginExample
{
	private static final int WIDTH = 765;
	private static final int HEIGHT = 503;

	private LegionLoginExample()
	{
	}

	public static void main(String[] args) throws IOException
	{
		class569.field5926 = new int[WIDTH * HEIGHT];
		class569.field5921 = WIDTH;
		class569.field5920 = 0;
		class569.field5922 = 0;
		class569.field5928 = WIDTH;
		class569.field5927 = HEIGHT;

		LegionLoginScreen.drawBackdrop(0, 0);
		LegionLoginLogo.drawCentered(382, 20);
		LegionLoginScreen.drawPanel(382, 180, 360, 220);
		LegionLoginScreen.drawButton(230, 340);
		LegionLoginScreen.drawButton(390, 340, 120, 40);

		BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
		image.setRGB(0, 0, WIDTH, HEIGHT, class569.field5926, 0, WIDTH);
		ImageIO.write(image, "png", new File(args[0]));
	}
}
