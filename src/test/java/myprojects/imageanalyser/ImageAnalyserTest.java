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

	@Test
	public void findsThePlateCutsItsDigitsAndMatchesATemplate() throws Exception {
		// a dark car with a light plate (130..270 x 170..210) holding four dark digits
		BufferedImage car = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = car.createGraphics();
		g.setColor(new Color(60, 60, 70));
		g.fillRect(0, 0, 400, 300);
		g.setColor(new Color(235, 235, 235));
		g.fillRect(130, 170, 140, 40);
		g.setColor(Color.BLACK);
		for (int x = 145; x < 265; x += 30) {
			g.fillRect(x, 178, 16, 4);
			g.fillRect(x, 200, 16, 4);
			g.fillRect(x, 178, 4, 26);
			g.fillRect(x + 12, 178, 4, 26);
			g.fillRect(x, 189, 16, 3);
		}
		ImageIO.write(car, "png", new File("car.png"));

		String out = read("car.png");
		Matcher plate = Pattern.compile("plate positions x:(\\d+) y:(\\d+) whild:(\\d+) height:(\\d+)").matcher(out);
		assertTrue(out, plate.find());
		int x = Integer.parseInt(plate.group(1)), y = Integer.parseInt(plate.group(2));
		assertTrue(out, x >= 130 && x + Integer.parseInt(plate.group(3)) <= 270);
		assertTrue(out, y >= 170 && y + Integer.parseInt(plate.group(4)) <= 210);
		assertNotNull(ImageIO.read(new File("C:\\plate2.jpg")));
		BufferedImage digit = ImageIO.read(new File("C:\\plateDigit1.jpg"));
		assertTrue(digit.getWidth() >= 16 && digit.getHeight() >= 24);

		// the cut digit becomes the first template: the same digit matches it
		Files.copy(new File("C:\\plateDigit1.jpg").toPath(), new File("c:\\OCRTemplate\\plateDigit0.jpg").toPath());
		out = read("car.png");
		assertTrue(out, out.contains("imagePos:1 TemplateMatchingPos:0"));
	}
}
