/*
 * Finds a licence plate in one photo by horizontal contrast, crops it and turns it black and
 * white. It then cuts the plate into digit images at columns that hold black/white changes, and
 * compares each digit with the loaded templates. The constructor loads the photo into the static
 * IMG and loads the templates. main then runs the steps in order and saves JPEG snapshots along
 * the way. Every step rests on the pixel helpers getAverageColor and getContrastRatio. Positions
 * pass from the row scan to the band scan, then to the edge searches, the crop in carPlateFull,
 * the digit slices in listPlateDigit and finally OCRProcessor.
 */
package myprojects.imageanalyser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

class ImageAnalyser {
	/**
	 * Static, so every instance reads and replaces the same image; getImage and all the instance
	 * helpers work on it.
	 */
	public static BufferedImage IMG = null;
	public BufferedImage carPlateFull = null;
	/**
	 * main fills this from index 0 with no gaps; every scan over it stops at the first null entry.
	 */
	public BufferedImage[] listPlateDigit = new BufferedImage[20];
	/**
	 * Only indexes 0 to 2 are loaded, so the null at index 3 ends OCRProcessor's inner loop.
	 */
	public BufferedImage[] listTemplateDigit = new BufferedImage[20];
	/**
	 * A ratio of 0.4 means a grey-level difference of 102 out of 255.
	 */
	private static double RATIO_LIMIT_MIN = 0.4;
	private static boolean DEBUG = true;
	
	class colorElement {
		public colorElement(int x, int y, int averageColor) {
			
		}
	}
	
	public ImageAnalyser(String picture) {
		try {
			// IMG is assigned before the templates load, so a failure while loading templates
			// still leaves the photo in place; the exception is only printed.
			IMG = ImageIO.read(new File(picture));
			loadDigitTemplate();
		}
		catch(IOException ex) {
			System.out.println(ex.getMessage() + " " + picture);
		}
		catch(Exception e) {
			System.out.println(e.getMessage());
		}
	}
	
	private void loadDigitTemplate() throws Exception {
		String path = "c:\\OCRTemplate\\";
		listTemplateDigit[0] = ImageIO.read(new File(path + "plateDigit0.jpg"));
		listTemplateDigit[1] = ImageIO.read(new File(path + "plateDigit1.jpg"));
		listTemplateDigit[2] = ImageIO.read(new File(path + "plateDigit2.jpg"));
	}
		
	public int getHeightImage() {
		return this.getImage().getHeight();
	}
	
	public int getWidthImage() {
		return this.getImage().getWidth();
	}
		
	public BufferedImage getImage() {
		return this.IMG;
	}
	
	public int getAverageColor(int x, int y) {
		return getAverageColor(x,y,this.getImage());
	}
	
	/**
	 * Averages the three channels to get a grey level from 0 to 255. Each channel is shifted down
	 * by division: the green field is divided by 255 and the red field by 65535. White gives
	 * 255+256+255=766, and 766/3 is 255; black gives 0.
	 */
	public static int getAverageColor(int x, int y, BufferedImage bImg) {
		int c=0;
		c = bImg.getRGB(x, y);
		c = (c & 0xFF)+(c & 0x00FF00)/255+(c & 0xFF0000)/0xFFFF;
		c = c / 3;
		return c;
	}
	
	/**
	 * The signed result lies from about -1 to 1 and is positive when the first image is lighter at
	 * (x, y); both images must contain that point.
	 */
	public static double getContrastRatio(int x, int y, BufferedImage bImg1, BufferedImage bImg2) {
		return (getAverageColor(x,y,bImg1) - getAverageColor(x,y,bImg2))/255.0;
	}
	
	/**
	 * For example, grey 200 next to grey 50 gives 150/255, about 0.59, and the reverse order gives
	 * -0.59.
	 */
	public double getContrastRatio(int x1, int y1, int x2, int y2, BufferedImage bImg) {
		return (getAverageColor(x1,y1,bImg) - getAverageColor(x2,y2,bImg))/255.0;
	}
	
	public double getContrastRatio(int x1, int y1, int x2, int y2) {
		return (getAverageColor(x1,y1) - getAverageColor(x2,y2))/255.0;
	}
	
	public static void savePicture(String fileName, BufferedImage image) {
		try
		{
			ImageIO.write(image, "jpg", new File(fileName));
		}
		catch(Exception e)
		{
			System.out.println(e.getMessage());
		}
	}
	
	/**
	 * Compares only over the area both images cover, and only at pixels of imageFrom with grey 100
	 * or less. One such pixel that differs from the template by more than 0.2 (about 51 grey
	 * levels) rejects the match. An image with no dark pixel therefore matches any template.
	 */
	public boolean isMatchingTemplate(BufferedImage imageFrom, BufferedImage templateFrom) { 
		double contrast = 0.0;
		int averageColor = 0;
		for(int x=0;x<imageFrom.getWidth() & x<templateFrom.getWidth();x++) {
			for(int y=0;y<imageFrom.getHeight() & y<templateFrom.getHeight();y++) {
				averageColor = this.getAverageColor(x, y, imageFrom);
				if (averageColor <=100) {
					contrast = this.getContrastRatio(x, y, imageFrom, templateFrom);
					if (contrast > 0.2 || contrast < -0.2)
						return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * Tries every digit against every template and only prints the matching pairs; one digit can
	 * match several templates, and nothing is returned or stored.
	 */
	public void OCRProcessor() {
		for(int imgpos=0;listPlateDigit[imgpos] != null; imgpos++) {
			for(int tpos=0;listTemplateDigit[tpos] !=null;tpos++) {
				if (isMatchingTemplate(listPlateDigit[imgpos],listTemplateDigit[tpos]) == true)  {
					if (DEBUG == true)
						System.out.println("imagePos:" + imgpos + " TemplateMatchingPos:" + tpos);
				}
			}
		}
	}
	public static void main(String[] args) {

		String[] pictureCarPlate ={"TEMP077.jpg","TEMP076.jpg","TEMP074.jpg","TEMP079.jpg","TEMP081.jpg",
				"TEMP082.jpg","TEMP087.jpg","TEMP088.jpg","de.jpg","uk.jpg","nl.jpg","clio_fr.jpg","ferrari.jpg","toy_us.jpg","TEMP075.jpg"};
		
		// Index 3 picks the default photo; a first command-line argument replaces it.
		String pictureFile = "C:\\Documents and Settings\\Propriétaire\\Mes documents\\Mes images\\plaque voiture\\" + pictureCarPlate[3] ;
		if (args.length > 0)
			pictureFile = args[0];
		ImageAnalyser ima = new ImageAnalyser(pictureFile);
		
		if (DEBUG ==true)
			System.out.println("Width:" + ima.getImage().getWidth() +  "  Height" + ima.getImage().getHeight());
		int rectWidth = 40; // width of the scanned rectangle
		int height = ima.getHeightImage();
		// Leaves room for the window and the two-pixel look-ahead. The farthest read, x+k+2, is at
		// most width-1+40+2, which is the last column. For a 300-pixel-wide image, x stops at 257
		// and the last read is at 299.
		int width = ima.getWidthImage()-2-rectWidth;
		int y = 0;
		int x = 0;
		int k = 0;
		int ratiosum = 0;
		int ratiosumMaxX = 0;
		int ratiosumMaxCount = 0;
		double RatioLeft = 0.0;
		double RatioRight = 0.0;
		// Rows whose best count stays below 4 keep zeros, and the band scan treats them as rows
		// without data.
		int[][] listRatiosum = new int[height][2];  // [i][0]=x,[i][1]=ratiomax;
		
		// 1st scan to find the maximum of ratio contrast -> local position and contrast scores
		for(y=0; y<height; y++) {
			ratiosum = 0;
			ratiosumMaxX = 0;
			ratiosumMaxCount = 0;
			// Slides a window of 41 neighbour steps along the row and counts the steps whose ratio
			// reaches plus or minus 0.4.
			for(x=0;x<width;x++) {
				ratiosum = 0;
				for(k=0;k<=rectWidth;k++) {
					RatioLeft  = ima.getContrastRatio(x+k,y,x+k+1,y);
					if (RatioLeft >= RATIO_LIMIT_MIN ||	RatioLeft <= RATIO_LIMIT_MIN * -1) {
						ratiosum++;
					}
					else {
						// A weaker step still counts when it and the next step together reach plus
						// or minus 0.4 in the same direction. k then skips the next step, so the
						// pair counts only once.
						RatioRight  = ima.getContrastRatio(x+k+1,y,x+k+2,y);
						if ((RatioLeft + RatioRight) >= RATIO_LIMIT_MIN || (RatioLeft + RatioRight) <= RATIO_LIMIT_MIN * -1) {
							ratiosum++; //add the next contrast pixels
							k++; 
						}
				    }
				}
				if (ratiosum!=0) {
					// With >=, a later x with an equal count replaces the earlier one, so on a tie
					// the rightmost window wins.
					if (ratiosum >= ratiosumMaxCount) {
						ratiosumMaxX = x; // x Position of the horizontal plate line
						ratiosumMaxCount = ratiosum;
					}
					if (ratiosum == ratiosumMaxCount)
						if (ratiosum>3 && DEBUG==true)
							System.out.println("y:" + y + " x:" + x + " equals:"+ ratiosum);
				}	
			}
			if(ratiosumMaxCount >= 4){
				if (DEBUG == true)
					System.out.println( " ---* line:" + y + " x:" + ratiosumMaxX + " sum for 20:" + ratiosumMaxCount);
				listRatiosum[y][0] = ratiosumMaxX; // x position pattern of the contrast in a line
				listRatiosum[y][1] = ratiosumMaxCount; // counting the number of contrast pixel
			}
		}
		
		// 2nd scan to find best y position =  line of the plate
		int sumSplitCount = 0;
		int sumCheckScanWidth = 10; // height of the square checked at every line
		int sumAverageMax = 0;
		int sumCheck = 0;
		int sumAverage = 0;
		int plateStartXPos = 0;
		int plateStartYPos = 0;
		// Slides a 10-row band down the image and keeps the band with the largest total count;
		// strict > keeps the first of several equal bands.
		for(y=0; y<height-sumCheckScanWidth; y++) {
			sumCheck 	= 0;
			sumAverage  = 0;
			sumSplitCount = 0;
			for(k=0;k<sumCheckScanWidth;k++) {
				sumCheck =  sumCheck + listRatiosum[y+k][1];
				sumAverage = sumAverage + listRatiosum[y+k][0];
				if (listRatiosum[y+k][0] == 0)
					sumSplitCount++;
			}
			
			if ( sumCheck > sumAverageMax ) { // position y (enough contrast data) - from listRatiosum
				sumAverageMax = sumCheck;
				plateStartYPos =  y; // Ypos for the plate
				// For example, 7 rows with data whose x values sum to 840, plus 3 empty rows, give
				// 840/7 = 120.
				plateStartXPos = sumAverage /(sumCheckScanWidth - sumSplitCount); // Xpos for the plate: average x of the lines with data
			}
		}
		
		if (DEBUG == true) {
			System.out.println("Line:" + plateStartYPos + " x:" +plateStartXPos);
			System.out.println("-----------------------------");
			System.out.println("x:" + listRatiosum[plateStartYPos][0]);
			System.out.println("x:" + listRatiosum[plateStartYPos+1][0]);
			System.out.println("x:" + listRatiosum[plateStartYPos+2][0]);
			System.out.println("x:" + listRatiosum[plateStartYPos+3][0]);
			System.out.println("x:" + listRatiosum[plateStartYPos+4][0]);
			System.out.println("x:" + listRatiosum[plateStartYPos+5][0]);
			System.out.println("x:" + listRatiosum[plateStartYPos+6][0]);
			System.out.println("x:" + listRatiosum[plateStartYPos+7][0]);
			System.out.println("x:" + listRatiosum[plateStartYPos+8][0]);
			System.out.println("x:" + listRatiosum[plateStartYPos+9][0]);
			System.out.println("-----------------------------");
		}
		
		
		// Snapshot of the 40 by 10 area where the band scan places the plate.
		ima.savePicture("C:\\plate.jpg",ima.getImage().getSubimage(plateStartXPos,plateStartYPos,rectWidth,sumCheckScanWidth));
		
		int limitScanPlate = 20;
		double limitContrast =0.2;
		// without a line free of contrast, an edge is the farthest line scanned inside the image
		int plateTop = Math.max(plateStartYPos-limitScanPlate, 0);
		int plateBottom = Math.min(plateStartYPos+sumCheckScanWidth+limitScanPlate, height-1);
		int plateLeft = 0;
		int plateRight = 0;
		int contrastCount = 0;
		// Walks upward from the band's top row and checks x across the window's first 39 steps,
		// with the lower 0.2 threshold. The first row without any contrast becomes plateTop.
		outerloop:		
			for (y=plateStartYPos;y>=plateTop;y--) {
				for(x=plateStartXPos;x<=plateStartXPos+rectWidth-2;x++) {
				RatioLeft  = ima.getContrastRatio(x,y,x+1,y);
					if (RatioLeft >= limitContrast ||
						RatioLeft <= limitContrast * -1) {
						contrastCount++;
					}
					else {
						RatioRight  = ima.getContrastRatio(x+1,y,x+2,y);
						if ((RatioLeft + RatioRight) >= limitContrast || 
							(RatioLeft + RatioRight) <= limitContrast  * -1) {
							contrastCount++; //add the next contrast pixels
							x++; 
						}
				    }
				}
				if (contrastCount == 0) {
					plateTop = y; //Top Zero = no contrast found
					break outerloop;
				}
				else {
					if (DEBUG == true)
						System.out.println("limit plate TOP,contrast:"+ contrastCount +" y:" + y);
				}
				// Reset after each row. The break only happens when the count is already zero, so
				// each later search also starts from zero.
				contrastCount = 0;
			}
		
		// Same search downward, starting at the first row below the band.
		outerloop:		
			for (y=plateStartYPos+sumCheckScanWidth;y<=plateBottom;y++) {
				for(x=plateStartXPos;x<=plateStartXPos+rectWidth-2;x++) {
				RatioLeft  = ima.getContrastRatio(x,y,x+1,y);
					if (RatioLeft >= limitContrast ||
						RatioLeft <= limitContrast * -1) {
						contrastCount++;
					}
					else {
						RatioRight  = ima.getContrastRatio(x+1,y,x+2,y);
						if ((RatioLeft + RatioRight) >= limitContrast || 
							(RatioLeft + RatioRight) <= limitContrast  * -1) {
							contrastCount++; //add the next contrast pixels
							x++; 
						}
				    }
				}
				if (contrastCount == 0) {
					plateBottom = y; //Bottom Zero = no contrast found
					break outerloop;
				}
				else {
					if (DEBUG == true)
						System.out.println("limit plate BOTTOM,contrast:"+ contrastCount +" y:" + y);
				}
				contrastCount = 0;
			}
		
		//shaping the plate has a rectangle
		int limitscanPlateWidth = 30;
		// The left and right limits reach at most 30 pixels beyond the window and are clamped to
		// the image.
		plateLeft = Math.max(plateStartXPos-limitscanPlateWidth, 0);
		plateRight = Math.min(plateStartXPos+rectWidth+limitscanPlateWidth, ima.getWidthImage()-1);
		// The column searches measure vertical steps over the band's rows. The left search walks
		// leftward from the window's start, and the right search walks rightward from its end.
		outerloop:		
			for (x=plateStartXPos;x>=plateLeft;x--) {
				for(y=plateStartYPos;y<=plateStartYPos+sumCheckScanWidth-2;y++) {
				RatioLeft  = ima.getContrastRatio(x,y,x,y+1);
					if (RatioLeft >= limitContrast ||
						RatioLeft <= limitContrast * -1) {
						contrastCount++;
					}
					else {
						RatioRight  = ima.getContrastRatio(x,y+1,x,y+2);
						if ((RatioLeft + RatioRight) >= limitContrast || 
							(RatioLeft + RatioRight) <= limitContrast  * -1) {
							contrastCount++; //add the next contrast pixels
							y++; 
						}
				    }
				}
				if (contrastCount == 0) {
					plateLeft = x; //left = no contrast found
					break outerloop;
				}
				else {
					if (DEBUG == true)
						System.out.println("limit plate LEFT,contrast:"+ contrastCount +" x:" + x);
				}
				contrastCount = 0;
			}
		
		outerloop:		
			for (x=plateStartXPos+rectWidth;x<=plateRight;x++) {
				for(y=plateStartYPos;y<=plateStartYPos+sumCheckScanWidth-2;y++) {
				RatioLeft  = ima.getContrastRatio(x,y,x,y+1);
					if (RatioLeft >= limitContrast ||
						RatioLeft <= limitContrast * -1) {
						contrastCount++;
					}
					else {
						RatioRight  = ima.getContrastRatio(x,y+1,x,y+2);
						if ((RatioLeft + RatioRight) >= limitContrast || 
							(RatioLeft + RatioRight) <= limitContrast  * -1) {
							contrastCount++; //add the next contrast pixels
							y++; 
						}
				    }
				}
				if (contrastCount == 0) {
					plateRight = x; //right = no contrast found
					break outerloop;
				}
				else {
					if (DEBUG == true)
						System.out.println("limit plate RIGHT,contrast:"+ contrastCount +" x:" + x);
				}
				contrastCount = 0;
			}
		
		if (DEBUG == true) {
			System.out.println("plate positions x:"+ plateLeft + " y:" +plateTop + " whild:" +   (plateRight-plateLeft+1) +
					" height:" + (plateBottom - plateTop +1));
		}
		
		// getSubimage shares pixel data with IMG, so the black-and-white conversion below also
		// changes the loaded photo.
		ima.carPlateFull   =  ima.getImage().getSubimage(plateLeft,plateTop ,(plateRight-plateLeft+1),(plateBottom - plateTop +1));
		ima.savePicture("C:\\plate2.jpg",ima.carPlateFull);
		//convert each pixel to black or white by its average grey
		int limitGrey = 100;
		// Grey 100 is the same darkness cut-off that isMatchingTemplate uses.
		for(x=0;x<ima.carPlateFull.getWidth();x++) {
			for(y=0;y<ima.carPlateFull.getHeight();y++) {
				if ( ima.getAverageColor(x, y, ima.carPlateFull) <= limitGrey) {
					ima.carPlateFull.setRGB(x, y, Color.black.getRGB());
				}
				else {
					ima.carPlateFull.setRGB(x, y, Color.white.getRGB());
				}
			}
		}
		ima.savePicture("C:\\plate3.jpg",ima.carPlateFull);
		double contrast = 0;
		int digitCount = 0;
		int countV = 0;
		int countVPrev = 0;
		int firstDigitPos = 0;
		int lastDigitPos = 0;
		
		// Detect Vertical Walls contrast at Black
		for(x=0;x<ima.carPlateFull.getWidth();x++) {
			// After thresholding, a vertical step between black and white is plus or minus 1.0, so
			// the 0.7 limit counts only colour changes within a column.
			countVPrev = countV;
			countV=0;
			for(y=0;y<ima.carPlateFull.getHeight()-1;y++) {
				contrast = ima.getContrastRatio(x, y, x, y+1, ima.carPlateFull);
				if (contrast >= 0.7 || contrast <=-0.7) {
					countV++;
				}
			}
			// A column with changes that follows one without opens a digit. The reverse closes it
			// at the first empty column, so that column falls outside the crop's width.
			if (countVPrev == 0 && countV > 0) {
				firstDigitPos = x;
			}
			if (countVPrev > 0 && countV == 0) {
				lastDigitPos = x;
				if (DEBUG == true)
					System.out.println("firstPos:"+ firstDigitPos + " lastPos:" + lastDigitPos);
				// Leaves out the plate's top and bottom rows; the array has room for 20 digits.
				ima.listPlateDigit[digitCount] = ima.carPlateFull.getSubimage(firstDigitPos,1,lastDigitPos-firstDigitPos,ima.carPlateFull.getHeight()-2);
				digitCount++;	
			}
		}
		// Debug Save digit cropped image in different JPG
		if (DEBUG == true) {
		// Stops at the first null, which comes right after the last digit found.
		for(x=0;x<ima.listPlateDigit.length;x++) {
				if (ima.listPlateDigit[x] != null)
				{
					ima.savePicture("C:\\plateDigit" + x + ".jpg",ima.listPlateDigit[x]);
				}
				else break;
			}
		}
		// OCR processing
		ima.OCRProcessor();
	}

}
