package myprojects.imageanalyser;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;

/** The plate reader, run in the working directory where it writes its files. */
public class ImageAnalyserTest {

	/**
	 * Names ImageAnalyser writes; off Windows the C:\ names are plain files in the working
	 * directory. Deleted after each test so one run's templates do not feed the next.
	 */
	private static final String[] WRITTEN = {"car.png", "C:\\plate.jpg", "C:\\plate2.jpg", "C:\\plate3.jpg",
			"C:\\plateDigit0.jpg", "C:\\plateDigit1.jpg", "c:\\OCRTemplate\\plateDigit0.jpg"};

	@After
	public void removeFiles() {
		for (String name : WRITTEN)
			new File(name).delete();
	}

	/** What the program prints while it runs. */
	static String printed(Runnable program) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			program.run();
		} finally {
			System.setOut(console);
		}
		return out.toString();
	}

	private static String read(String picture) {
		return printed(() -> ImageAnalyser.main(new String[] {picture}));
	}

	/** Writes car.png: a dark car with a light plate (130..270 x plateY..plateY+plateH) holding four dark digits. */
	static void car(int plateY, int plateH, int digitY, int digitH) throws Exception {
		BufferedImage car = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = car.createGraphics();
		g.setColor(new Color(60, 60, 70));
		g.fillRect(0, 0, 400, 300);
		g.setColor(new Color(235, 235, 235));
		g.fillRect(130, plateY, 140, plateH);
		g.setColor(Color.BLACK);
		// Four digits 30 px apart at x = 145, 175, 205, 235, each 16 px wide, drawn as an 8 from 4
		// px bars; the last ends at 251, inside the plate.
		for (int x = 145; x < 265; x += 30) {
			g.fillRect(x, digitY, 16, 4);
			g.fillRect(x, digitY + digitH - 4, 16, 4);
			g.fillRect(x, digitY, 4, digitH);
			g.fillRect(x + 12, digitY, 4, digitH);
			// (digitH - 3) / 2 centres the 3 px middle bar: for digitH 26 it starts at digitY +
			// 11.
			g.fillRect(x, digitY + (digitH - 3) / 2, 16, 3);
		}
		ImageIO.write(car, "png", new File("car.png"));
	}

	/** Reads car.png and checks that the plate found lies inside 130..270 x top..bottom. */
	private static String readPlateInside(int top, int bottom) {
		String out = read("car.png");
		// "whild" is matched as the program prints it.
		Matcher plate = Pattern.compile("plate positions x:(\\d+) y:(\\d+) whild:(\\d+) height:(\\d+)").matcher(out);
		assertTrue(out, plate.find());
		int x = Integer.parseInt(plate.group(1)), y = Integer.parseInt(plate.group(2));
		assertTrue(out, x >= 130 && x + Integer.parseInt(plate.group(3)) <= 270);
		assertTrue(out, y >= top && y + Integer.parseInt(plate.group(4)) <= bottom);
		return out;
	}

	@Test
	public void findsThePlateCutsItsDigitsAndMatchesATemplate() throws Exception {
		car(170, 40, 178, 26);
		String out = readPlateInside(170, 210);
		assertNotNull(ImageIO.read(new File("C:\\plate2.jpg")));
		BufferedImage digit = ImageIO.read(new File("C:\\plateDigit1.jpg"));
		// A cut of at least 16x24 shows the 16x26 digit was kept nearly whole.
		assertTrue(digit.getWidth() >= 16 && digit.getHeight() >= 24);

		// the cut digit becomes the first template: the same digit matches it
		Files.copy(new File("C:\\plateDigit1.jpg").toPath(), new File("c:\\OCRTemplate\\plateDigit0.jpg").toPath());
		// Files.copy above throws if the template already exists; @After deletes it so reruns
		// pass.
		out = read("car.png");
		assertTrue(out, out.contains("imagePos:1 TemplateMatchingPos:0"));
	}

	@Test
	public void aPlateWithoutALineFreeOfContrastWithinTheScanStaysInsideThePicture() throws Exception {
		car(-10, 40, 0, 26); // cut by the top of the picture
		readPlateInside(0, 30);
		car(150, 80, 158, 64); // a close-up: its digits go on below the lines scanned
		readPlateInside(150, 230);
	}
}
