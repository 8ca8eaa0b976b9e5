/*
 * Builds a panel of image buttons, one per fraction piece, and picks each button's normal and
 * pressed image from the piece's label. Both entry paths end in addPieceButton: layoutPiece goes
 * through computeBounds, which first sets a padded window on the viewport shared by every
 * instance, and refreshPiece goes through applyScaledView, which first builds a doubled, shifted
 * copy of the shape. setArea fixes the button size and spacing and records the area. clearButtons
 * empties the panel one button at a time.
 */
package nlvm.fractionpieces;

import java.util.Enumeration;
import java.util.NoSuchElementException;

import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Rectangle;
import matti.gui.Image;
import matti.gui.MApplet;
import matti.gui.buttons.ButtonPanel;
import matti.gui.buttons.ImageButton;
import matti.view.Viewport;

public class FractionPiece2 extends ButtonPanel {

	// Size of buttons in the panel
	private static Viewport pieceSize = new Viewport(52,52);
	/**
	 * The origin and height are the values last passed to setArea.
	 */
	private int originX;
	private int originY;
	private int height;
	
	// Image Buttons
	private Image circleNormal01 = (Image)loadImage("CircBtnN_01.gif");
	/**
	 * Every image pair is loaded when the field initializers run, so each new panel loads its own
	 * copies of all of them.
	 */
	private Image circleDown01 = (Image)loadImage("CircBtnD_01.gif");
	private Image circleNormal02 = (Image)loadImage("CircBtnN_02.gif");
	private Image circleDown02 = (Image)loadImage("CircBtnD_02.gif");
	private Image circleNormal03 = (Image)loadImage("CircBtnN_03.gif");
	private Image circleDown03 = (Image)loadImage("CircBtnD_03.gif");
	private Image circleNormal04 = (Image)loadImage("CircBtnN_04.gif");
	private Image circleDown04 = (Image)loadImage("CircBtnD_04.gif");
	private Image circleNormal05 = (Image)loadImage("CircBtnN_05.gif");
	private Image circleDown05 = (Image)loadImage("CircBtnD_05.gif");
	private Image circleNormal06 = (Image)loadImage("CircBtnN_06.gif");
	private Image circleDown06 = (Image)loadImage("CircBtnD_06.gif");
	private Image circleNormal07 = (Image)loadImage("CircBtnN_07.gif");
	private Image circleDown07 = (Image)loadImage("CircBtnD_07.gif");
	private Image circleNormal08 = (Image)loadImage("CircBtnN_08.gif");
	private Image circleDown08 = (Image)loadImage("CircBtnD_08.gif");
	private Image circleNormal09 = (Image)loadImage("CircBtnN_09.gif");
	private Image circleDown09 = (Image)loadImage("CircBtnD_09.gif");
	private Image circleNormal10 = (Image)loadImage("CircBtnN_10.gif");
	private Image circleDown10 = (Image)loadImage("CircBtnD_10.gif");

	/**
	 * The square images are numbered in the same order as the square labels tested in
	 * addPieceButton, from "s.3/8" as 01 to "sa.1/2" as 11.
	 */
	private Image squareNormal01 = (Image)loadImage("SquareBtnN_01.gif");
	private Image squareDown01 = (Image)loadImage("SquareBtnD_01.gif");
	private Image squareNormal02 = (Image)loadImage("SquareBtnN_02.gif");
	private Image squareDown02 = (Image)loadImage("SquareBtnD_02.gif");
	private Image squareNormal03 = (Image)loadImage("SquareBtnN_03.gif");
	private Image squareDown03 = (Image)loadImage("SquareBtnD_03.gif");
	private Image squareNormal04 = (Image)loadImage("SquareBtnN_04.gif");
	private Image squareDown04 = (Image)loadImage("SquareBtnD_04.gif");
	private Image squareNormal05 = (Image)loadImage("SquareBtnN_05.gif");
	private Image squareDown05 = (Image)loadImage("SquareBtnD_05.gif");
	private Image squareNormal06 = (Image)loadImage("SquareBtnN_06.gif");
	private Image squareDown06 = (Image)loadImage("SquareBtnD_06.gif");
	private Image squareNormal07 = (Image)loadImage("SquareBtnN_07.gif");
	private Image squareDown07 = (Image)loadImage("SquareBtnD_07.gif");
	private Image squareNormal08 = (Image)loadImage("SquareBtnN_08.gif");
	private Image squareDown08 = (Image)loadImage("SquareBtnD_08.gif");
	private Image squareNormal09 = (Image)loadImage("SquareBtnN_09.gif");
	private Image squareDown09 = (Image)loadImage("SquareBtnD_09.gif");
	private Image squareNormal10 = (Image)loadImage("SquareBtnN_10.gif");
	private Image squareDown10 = (Image)loadImage("SquareBtnD_10.gif");
	private Image squareNormal11 = (Image)loadImage("SquareBtnN_11.gif");
	private Image squareDown11 = (Image)loadImage("SquareBtnD_11.gif");
	private Image squareNormal12 = (Image)loadImage("SquareBtnN_12.gif");
	private Image squareDown12 = (Image)loadImage("SquareBtnD_12.gif");
	
	
	public FractionPiece2(MApplet applet) {
		super(applet);
	}	
	
	public void layoutPiece(FractionPiece fp) {
		computeBounds(fp, fp.getColor());
	}

	/**
	 * Pads the shape's bounds by a quarter of its width on the left and right, and moves the
	 * bottom edge by h/4 + 1 - h/w. For example, with w = 40 and h = 20: face = 10, scw = 6, sch =
	 * 0.5, heightOffset = 5.5. The window then runs from minX - 10 to maxX + 10, starting at minY
	 * - 5.5.
	 */
	public void computeBounds(FractionPiece fp, matti.gui.Color d) {
		//draw the color button's image (size of button = size of pieceShape)
		Polygon pieceShape = fp.getShape();
		Rectangle bounds = pieceShape.getBounds();
		
		// determine bounding box's w and h values
		double w = (Math.abs(bounds.getMaxX() - bounds.getMinX()));
		double h = (Math.abs(bounds.getMaxY() - bounds.getMinY()));
		double face = w/4;
		double scw = h/4+1;
		// A zero width makes h/w infinite, or NaN when h is also zero, and that value carries
		// through into yMin.
		double sch = h/w;
		double heightOffset = (scw-sch);
		
		double xMin = bounds.getMinX() - face;
		double xMax = bounds.getMaxX() + face;
		double yMin = bounds.getMinY() - heightOffset;
		// pieceSize is static, so this window is shared by all panels, and the most recent call
		// replaces it.
		pieceSize.setWindow(xMin,xMax,yMin);
		addPieceButton(fp);
	}
	
	public void refreshPiece(FractionPiece fp) {
		applyScaledView(fp , fp.getColor());
	}
	
	/**
	 * Scales the shape by 2 about the shape's own frame, then shifts it by (0.3, 0.3) before
	 * adding the button.
	 */
	public void applyScaledView(FractionPiece fp, matti.gui.Color c) {
		Polygon pieceShape = fp.getShape();
		final double SCALE_FACTOR = 2.0;
		pieceShape.getBounds();
		Point worldPoint = new Point(0.3, 0.3);
		Polygon scaledShape = new Polygon(pieceShape.scale(SCALE_FACTOR));
		scaledShape.translate(worldPoint);
		addPieceButton(fp);
	}
	
	public void click() {		
		super.click();
	}

	/**
	 * Labels must match exactly, because equals is case-sensitive and does not trim. A null label
	 * throws NullPointerException on the first test. Each call creates and adds a new ImageButton,
	 * even for a piece that was added before.
	 */
	private final void addPieceButton(FractionPiece p) {
		Image i1 = null, i2 = null;

		// Plain fraction labels map to circle images 01 to 10 as the fractions grow from 1/12 to
		// 1. For example, "1/4" maps to circleNormal07 and circleDown07.
		if (p.getLabel().equals("1/12")) {
			i1 = circleNormal01;
			i2 = circleDown01;
		} else if (p.getLabel().equals("1/10")) {
			i1 = circleNormal02;
			i2 = circleDown02;
		} else if (p.getLabel().equals("1/9")) {
			i1 = circleNormal03;
			i2 = circleDown03;
		} else if (p.getLabel().equals("1/8")) {
			i1 = circleNormal04;
			i2 = circleDown04;
		} else if (p.getLabel().equals("1/6")) {
			i1 = circleNormal05;
			i2 = circleDown05;
		} else if (p.getLabel().equals("1/5")) {
			i1 = circleNormal06;
			i2 = circleDown06;
		} else if (p.getLabel().equals("1/4")) {
			i1 = circleNormal07;
			i2 = circleDown07;
		} else if (p.getLabel().equals("1/3")) {
			i1 = circleNormal08;
			i2 = circleDown08;
		} else if (p.getLabel().equals("1/2")) {
			i1 = circleNormal09;
			i2 = circleDown09;	
		} else if (p.getLabel().equals("1")) {
			i1 = circleNormal10;
			i2 = circleDown10;			
		} else if (p.getLabel().equals("s.3/8")) {
			i1 = squareNormal01;
			i2 = squareDown01;
		} else if (p.getLabel().equals("s.1/12")) {
			i1 = squareNormal02;
			i2 = squareDown02;
		} else if (p.getLabel().equals("s.1/10")) {
			i1 = squareNormal03;
			i2 = squareDown03;
		} else if (p.getLabel().equals("sa.1/8")) {
			i1 = squareNormal04;
			i2 = squareDown04;
		} else if (p.getLabel().equals("sb.1/8")) {
			i1 = squareNormal05;
			i2 = squareDown05;
		} else if (p.getLabel().equals("s.1/6")) {
			i1 = squareNormal06;
			i2 = squareDown06;
		} else if (p.getLabel().equals("s.1/5")) {
			i1 = squareNormal07;
			i2 = squareDown07;
		} else if (p.getLabel().equals("sa.1/4")) {
			i1 = squareNormal08;
			i2 = squareDown08;
		} else if (p.getLabel().equals("sb.1/4")) {
			i1 = squareNormal09;
			i2 = squareDown09;
		} else if (p.getLabel().equals("s.1/3")) {
			i1 = squareNormal10;
			i2 = squareDown10;
		} else if (p.getLabel().equals("sa.1/2")) {
			i1 = squareNormal11;
			i2 = squareDown11;
		} else {
			// Any label not matched above falls to the twelfth square pair, which is loaded again
			// here on each call.
			i1 = loadImage("SquareBtnN_12.gif");
			i2 = loadImage("SquareBtnD_12.gif");
		}

		ImageButton b = new ImageButton();
		b.setNormalImage(i1);
		b.setDownImage(i2);
		b.setPiece(p);
		addButton(b);
	}

	/**
	 * After each removal, getButtons is called again, so every pass reads the panel's current
	 * list. The loop ends when nextElement throws NoSuchElementException on an empty enumeration,
	 * or when getButtons returns null. A button that is not an ImageButton would throw
	 * ClassCastException here.
	 */
	public void clearButtons() {
		Enumeration e = getButtons();
		ImageButton b = null;
		try {
			while(e != null) {
				b = (ImageButton)e.nextElement();
				removeButton(b) ;
				e = getButtons();
			}
		} catch (NoSuchElementException ex) { }
	}

	public void setArea(int x, int y, int width, int height) {
		super.setArea(x,y,width,height);
		// The button size and spacing are fixed whatever area is given. At 51 by 43, the buttons
		// are smaller than the 52 by 52 pieceSize viewport.
		setButtonSize(51,43);   
		setButtonSpacing(5,5);      
		originX = x;
		originY = y;
		this.width = width;
		this.height = height;
	}


	
	
}
