/*
 * Draws one step of a set-expression walkthrough: a title expression across the top of the canvas,
 * built from text runs and hand-drawn set symbols, plus a step number and a filled bar at the
 * bottom. The step index and the alternateForm flag are shared state. draw picks the expression
 * from this pair, and getShadedRegions picks an eight-flag shading pattern from the same pair, so
 * case k in one method belongs with case k in the other. nextStep advances step and wraps it,
 * after 9 in the alternate form and after 12 otherwise. Each title is laid out left to right, and
 * each symbol helper returns the point where the next text run starts.
 */
package games.venndiagram;

import matti.geom.Arc2;
import matti.geom.Point2;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.MApplet;

public class VennDiagramView extends Canvas2
{
	/**
	 * Index of the expression shown: 0–9 when alternateForm is set, 0–12 otherwise. nextStep keeps
	 * it in range.
	 */
	private int step = 0;
	/**
	 * All fonts are plain style (0). titleFont is the working text font, and drawStepNumber
	 * restores it after drawing each step label.
	 */
	private Font2 titleFont = new Font2("SansSerif", 0, 26);
	private Font2 symbolFont = new Font2("SansSerif", 0, 21);
	private Font2 smallFont = new Font2("SansSerif", 0, 10);
	private int spacing = 19;
	private boolean shadedRegions[] = new boolean[8];
	/**
	 * Selects which of the two step sequences draw, getShadedRegions and nextStep use. Changing it
	 * does not reset step.
	 */
	protected boolean alternateForm = false;

	public void draw(Graphics2 g) {
		g.setColor(Color2.TEXT);
		g.setFont(titleFont);
		int x_col2 = 50;
		int ly;
		// Baseline of the title row, 85% of a line height down; with a 30-pixel line height this
		// is 25.
		ly = (int)(0.85D * g.getLineHeight());
		Point2 p = new Point2(canvasWidth / 2, ly);
		// Nominal width per symbol, used only for centring. A drawn symbol itself moves the pen by
		// its width plus 5, which is 23 pixels unscaled.
		int symbolWidth = 30;
		if (alternateForm)
			switch (step) {
			case 0:
				// Centring shifts left by half of the plain-text width plus one symbolWidth per
				// symbol. With text 100 pixels wide and two symbols, p.x moves left by (100 + 60)
				// / 2 = 80.
				p.x -= (g.stringWidth("(AB)C") + symbolWidth * 2) / 2;
				drawStepNumber(g, p, step + 1);
				g.drawString("(A", p);
				// Each text run advances the pen by its own width plus a 5-pixel gap before the
				// next symbol.
				p.x += 5 + g.stringWidth("(A");
				Point2 p2 = drawUpperSet(g, p);
				g.drawString("B)", p2);
				p2.x += 5 + g.stringWidth("B)");
				Point2 p3 = drawLowerSet(g, p2);
				g.drawString("C", p3);
				break;

			case 1:
				p.x -= (g.stringWidth("(AB) - (BC)") + symbolWidth * 2) / 2;
				drawStepNumber(g, p, step + 1);
				g.drawString("(A", p);
				p.x += 5 + g.stringWidth("(A");
				Point2 p4 = drawUpperSet(g, p);
				g.drawString("B) - (B", p4);
				p4.x += 5 + g.stringWidth("B) - (B");
				Point2 p5 = drawLowerSet(g, p4);
				g.drawString("C)", p5);
				break;

			case 2:
				// Lowers the baseline 3 pixels to leave room for the bar drawn over the first
				// letter.
				p.y += 3;
				p.x -= (g.stringWidth("A(CB)") + symbolWidth * 2) / 2;
				drawStepNumber(g, p, step + 1);
				g.drawString("A", p);
				// Since p.y is ly + 3, these two one-pixel lines land at y = 4 and 5. They form a
				// bar over the letter A that starts 2 pixels to its left.
				g.drawLine(p.offset(-2, -ly + 1), p.offset(g.stringWidth("A"), -ly + 1));
				g.drawLine(p.offset(-2, -ly + 2), p.offset(g.stringWidth("A"), -ly + 2));
				p.x += 5 + g.stringWidth("A");
				Point2 p6 = drawLowerSet(g, p);
				g.drawString("(C", p6);
				p6.x += 5 + g.stringWidth("(C");
				Point2 p7 = drawUpperSet(g, p6);
				g.drawString("B)", p7);
				break;

			case 3:
				p.x -= (g.stringWidth("(A-B)(B-(AC))") + symbolWidth * 2) / 2;
				drawStepNumber(g, p, step + 1);
				g.drawString("(A-B)", p);
				p.x += 5 + g.stringWidth("(A-B)");
				Point2 p8 = drawUpperSet(g, p);
				g.drawString("(B-(A", p8);
				p8.x += 5 + g.stringWidth("(B-(A");
				Point2 p9 = drawUpperSet(g, p8);
				g.drawString("C))", p9);
				break;

			case 4:
				// Only one symbol appears in this title, so a single symbolWidth is added.
				p.x -= (g.stringWidth("(B - C)A") + symbolWidth) / 2;
				drawStepNumber(g, p, step + 1);
				g.drawString("(B - C)", p);
				p.x += 5 + g.stringWidth("(B - C)");
				Point2 p1 = drawLowerSet(g, p);
				g.drawString("A", p1);
				break;

			case 5:
				p.y += 3;
				p.x -= (g.stringWidth("A(CB)") + symbolWidth * 2) / 2;
				drawStepNumber(g, p, step + 1);
				g.drawString("A", p);
				g.drawLine(p.offset(-2, -ly + 1), p.offset(g.stringWidth("A"), -ly + 1));
				g.drawLine(p.offset(-2, -ly + 2), p.offset(g.stringWidth("A"), -ly + 2));
				p.x += 5 + g.stringWidth("A");
				Point2 p10 = drawUpperSet(g, p);
				g.drawString("(C", p10);
				p10.x += 5 + g.stringWidth("(C");
				Point2 p11 = drawLowerSet(g, p10);
				g.drawString("B)", p11);
				break;

			case 6:
				p.y += 3;
				p.x -= (g.stringWidth("(AB)C") + symbolWidth * 2) / 2;
				drawStepNumber(g, p, step + 1);
				g.drawString("(A", p);
				// Keeps the start of "(A" so a bar can later span from here to the end of "B)".
				Point2 p12 = new Point2(p);
				p.x += 5 + g.stringWidth("(A");
				Point2 p13 = drawUpperSet(g, p);
				g.drawString("B)", p13);
				p13.x += 5 + g.stringWidth("B)");
				Point2 p14 = p13;
				// p14 is the same object as p13, which was just advanced by 5 plus the width of
				// "B)". Ending 5 pixels before it puts the bar's end exactly where that text ends.
				g.drawLine(p12.offset(-2, -ly + 1), p14.offset(-5, -ly + 1));
				g.drawLine(p12.offset(-2, -ly + 2), p14.offset(-5, -ly + 2));
				// The symbol starts at the shared p13/p14 point, 5 pixels past the bar's end.
				Point2 p15 = drawUpperSet(g, p13);
				g.drawString("C", p15);
				// A second two-line bar covers only the final C.
				g.drawLine(p15.offset(0, -ly + 1), p15.offset(g.stringWidth("C"), -ly + 1));
				g.drawLine(p15.offset(0, -ly + 2), p15.offset(g.stringWidth("C"), -ly + 2));
				break;

			case 7:
				p.x -= (g.stringWidth("(B - C)A") + symbolWidth) / 2;
				drawStepNumber(g, p, step + 1);
				g.drawString("(B - C)", p);
				p.x += 5 + g.stringWidth("(B - C)");
				Point2 p16 = drawUpperSet(g, p);
				g.drawString("A", p16);
				break;

			case 8:
				p.x -= (g.stringWidth("(C - A)(AB)") + symbolWidth * 2) / 2;
				drawStepNumber(g, p, step + 1);
				g.drawString("(C - A)", p);
				p.x += 5 + g.stringWidth("(C - A)");
				Point2 p17 = drawUpperSet(g, p);
				g.drawString("(A", p17);
				p17.x += 5 + g.stringWidth("(A");
				Point2 p18 = drawLowerSet(g, p17);
				g.drawString("B)", p18);
				break;

			case 9:
				p.x -= (g.stringWidth("(B-A)((AC)-B)") + symbolWidth * 2) / 2;
				drawStepNumber(g, p, step + 1);
				g.drawString("(B-A)", p);
				p.x += 5 + g.stringWidth("(B-A)");
				Point2 p19 = drawUpperSet(g, p);
				g.drawString("((A", p19);
				p19.x += 5 + g.stringWidth("((A");
				Point2 p20 = drawLowerSet(g, p19);
				g.drawString("C)-B)", p20);
				break;
			}
		else
			switch (step) {
			case 0:
				p.x -= (g.stringWidth("(AB)") + symbolWidth) / 2;
				drawStepNumber(g, p, step + 1);
				g.drawString("(A", p);
				p.x += 5 + g.stringWidth("(A");
				Point2 p82 = drawUpperSet(g, p);
				g.drawString("B)", p82);
				break;

			case 1:
				p.x -= (g.stringWidth("(BC)") + symbolWidth) / 2;
				drawStepNumber(g, p, step + 1);
				g.drawString("(B", p);
				p.x += 5 + g.stringWidth("(B");
				Point2 p83 = drawLowerSet(g, p);
				g.drawString("C)", p83);
				break;

			case 2:
				p.x -= (g.stringWidth("(AC)B") + symbolWidth * 2) / 2;
				drawStepNumber(g, p, step + 1);
				g.drawString("(A", p);
				p.x += 5 + g.stringWidth("(A");
				Point2 p72 = drawUpperSet(g, p);
				g.drawString("C)", p72);
				p72.x += 5 + g.stringWidth("C)");
				Point2 p73 = drawLowerSet(g, p72);
				g.drawString("B", p73);
				break;

			case 3:
				p.x -= (g.stringWidth("(AB)C") + symbolWidth * 2) / 2;
				drawStepNumber(g, p, step + 1);
				g.drawString("(A", p);
				p.x += 5 + g.stringWidth("(A");
				Point2 p62 = drawUpperSet(g, p);
				g.drawString("B)", p62);
				p62.x += 5 + g.stringWidth("B)");
				Point2 p63 = drawUpperSet(g, p62);
				g.drawString("C", p63);
				break;

			case 4:
				p.x -= (g.stringWidth("A(BC)") + symbolWidth * 2) / 2;
				drawStepNumber(g, p, step + 1);
				g.drawString("A", p);
				p.x += 5 + g.stringWidth("A");
				// p62 and p63 are the locals declared in case 3. A switch body is one scope in
				// Java, and they are assigned here before use.
				p62 = drawLowerSet(g, p);
				g.drawString("(B", p62);
				p62.x += 5 + g.stringWidth("(B");
				p63 = drawLowerSet(g, p62);
				g.drawString("C)", p63);
				break;

			case 5:
				// This step has four symbols. It therefore uses the smaller symbolFont and the
				// 15-pixel scaled symbols, and centres with a fixed 100 pixels instead of
				// symbolWidth.
				g.setFont(symbolFont);
				p.x -= (g.stringWidth("(ABC)-(ABC)") + 100) / 2;
				drawStepNumber(g, p, step + 1);
				// Set again because drawStepNumber leaves titleFont selected.
				g.setFont(symbolFont);
				g.drawString("(A", p);
				p.x += 5 + g.stringWidth("(A");
				p62 = drawUpperSetScaled(g, p, true);
				g.drawString("B", p62);
				p62.x += 5 + g.stringWidth("B");
				p63 = drawUpperSetScaled(g, p62, true);
				g.drawString("C)-(A", p63);
				p63.x += 5 + g.stringWidth("C)-(A");
				Point2 p64 = drawLowerSetScaled(g, p63, true);
				g.drawString("B", p64);
				p64.x += 5 + g.stringWidth("B");
				Point2 p65 = drawLowerSetScaled(g, p64, true);
				g.drawString("C)", p65);
				break;

			case 6:
				p.y += 3;
				p.x -= (g.stringWidth("(AB)C") + symbolWidth * 2) / 2;
				drawStepNumber(g, p, step + 1);
				g.drawString("(A", p);
				Point2 p40 = new Point2(p);
				p.x += 5 + g.stringWidth("(A");
				Point2 p41 = drawUpperSet(g, p);
				g.drawString("B)", p41);
				p41.x += 5 + g.stringWidth("B)");
				Point2 p42 = drawLowerSet(g, p41);
				g.drawString("C", p42);
				// The bar here covers just the trailing C, measured from p42 to the width of "C".
				g.drawLine(p42.offset(0, -ly + 1), p42.offset(g.stringWidth("C"), -ly + 1));
				g.drawLine(p42.offset(0, -ly + 2), p42.offset(g.stringWidth("C"), -ly + 2));
				break;

			case 7:
				p.y += 3;
				p.x -= (g.stringWidth("(AB)") + symbolWidth) / 2;
				drawStepNumber(g, p, step + 1);
				g.drawString("(A", p);
				Point2 p43 = new Point2(p);
				p.x += 5 + g.stringWidth("(A");
				p42 = drawUpperSet(g, p);
				g.drawString("B)", p42);
				p42.x += 5 + g.stringWidth("B)");
				Point2 p44 = p42;
				// Same spanning bar as the alternate case 6: it runs from 2 pixels left of "(A" to
				// the end of "B)".
				g.drawLine(p43.offset(-2, -ly + 1), p44.offset(-5, -ly + 1));
				g.drawLine(p43.offset(-2, -ly + 2), p44.offset(-5, -ly + 2));
				break;

			case 8:
				p.y += 3;
				p.x -= (g.stringWidth("AB") + symbolWidth) / 2;
				drawStepNumber(g, p, step + 1);
				g.drawString("A", p);
				g.drawLine(p.offset(-2, -ly + 1), p.offset(g.stringWidth("A"), -ly + 1));
				g.drawLine(p.offset(-2, -ly + 2), p.offset(g.stringWidth("A"), -ly + 2));
				p.x += 5 + g.stringWidth("A");
				Point2 p45 = drawLowerSet(g, p);
				// The bar over B is drawn before the letter, using the width of "B" measured in
				// advance.
				g.drawLine(p45.offset(-2, -ly + 1), p45.offset(g.stringWidth("B"), -ly + 1));
				g.drawLine(p45.offset(-2, -ly + 2), p45.offset(g.stringWidth("B"), -ly + 2));
				g.drawString("B", p45);
				break;

			case 9:
				p.y += 3;
				p.x -= (g.stringWidth("(AB)") + symbolWidth) / 2;
				drawStepNumber(g, p, step + 1);
				g.drawString("(A", p);
				Point2 p46 = new Point2(p);
				p.x += 5 + g.stringWidth("(A");
				Point2 p47 = drawLowerSet(g, p);
				g.drawString("B)", p47);
				p47.x += 5 + g.stringWidth("B)");
				Point2 p48 = p47;
				g.drawLine(p46.offset(-2, -ly + 1), p48.offset(-5, -ly + 1));
				g.drawLine(p46.offset(-2, -ly + 2), p48.offset(-5, -ly + 2));
				break;

			case 10:
				p.y += 3;
				p.x -= (g.stringWidth("AB") + symbolWidth) / 2;
				drawStepNumber(g, p, step + 1);
				g.drawString("A", p);
				g.drawLine(p.offset(-2, -ly + 1), p.offset(g.stringWidth("A"), -ly + 1));
				g.drawLine(p.offset(-2, -ly + 2), p.offset(g.stringWidth("A"), -ly + 2));
				p.x += 5 + g.stringWidth("A");
				Point2 p49 = drawUpperSet(g, p);
				g.drawLine(p49.offset(-2, -ly + 1), p49.offset(g.stringWidth("B"), -ly + 1));
				g.drawLine(p49.offset(-2, -ly + 2), p49.offset(g.stringWidth("B"), -ly + 2));
				g.drawString("B", p49);
				break;

			case 11:
				p.x -= (g.stringWidth("(A - B)(C - B)") + symbolWidth) / 2;
				drawStepNumber(g, p, step + 1);
				g.drawString("(A - B)", p);
				p.x += 5 + g.stringWidth("(A - B)");
				Point2 p50 = drawUpperSet(g, p);
				g.drawString("(C - B)", p50);
				break;

			case 12:
				p.x -= (g.stringWidth("(AC)-B") + symbolWidth) / 2;
				drawStepNumber(g, p, step + 1);
				g.drawString("(A", p);
				p.x += 5 + g.stringWidth("(A");
				Point2 p51 = drawUpperSet(g, p);
				g.drawString("C)", p51);
				p51.x += 5 + g.stringWidth("C)");
				Point2 p52 = p51;
				// The trailing " - B" carries its own leading space, and no symbol follows it.
				g.drawString(" - B", p52);
				break;
			}
		// The bar starts at 90% of the canvas height and is 15% tall, so it runs past the bottom
		// edge. For a 200-pixel canvas that is y = 180 with height 30.
		g.setColor(Color2.BAR);
		g.fillRect(0, 18 * canvasHeight / 20, canvasWidth, 3 * canvasHeight / 20);
	}

	/**
	 * Full-size (18-pixel) form of drawLowerSetScaled.
	 */
	private final Point2 drawLowerSet(Graphics2 g, Point2 p) {
		return drawLowerSetScaled(g, p, false);
	}

	// Draws a set symbol at p and returns the position just after it.
	private final Point2 drawLowerSetScaled(Graphics2 g, Point2 p, boolean scale) {
		// Symbol width is 18, or 15 when scale is set. The height is whatever is left of the line
		// height, e.g. 30 - 18 = 12.
		byte default_w = 18;
		if (scale)
			default_w = 15;
		int w = default_w;
		int h = g.getLineHeight() - w;
		// The arc box sits h + 5 further along y than the baseline point p, which is 17 pixels for
		// h = 12.
		Point2 pt = p.moved(0, h + 5);
		// Three arcs over the angle range 0 to π thicken the curve. The second is inset 1 pixel on
		// each side, and the third is inset the same way and shifted 1 pixel along y.
		g.drawArc(new Arc2(pt, w, h), 0.0D, 3.1415926535897931D);
		int indent = 1;
		Arc2 l = new Arc2(pt.offset(indent, 0), w - indent * 2, h);
		g.drawArc(l, 0.0D, 3.1415926535897931D);
		l = new Arc2(pt.offset(indent, 1), w - indent * 2, h);
		g.drawArc(l, 0.0D, 3.1415926535897931D);
		// Paired one-pixel strokes at x offsets 0 and 1, and at w - 1 and w, run from h/2 to h +
		// 5. This gives two-pixel-wide legs.
		g.drawLine(pt.offset(0, h / 2), pt.offset(0, h + 5), 1);
		g.drawLine(pt.offset(indent, h / 2), pt.offset(indent, h + 5), 1);
		g.drawLine(pt.offset(w, h / 2), pt.offset(w, h + 5), 1);
		g.drawLine(pt.offset(w - 1, h / 2), pt.offset(w - 1, h + 5), 1);
		// The next text starts w + 5 along x from p: 23 pixels, or 20 when scaled.
		return p.offset(w + 5, 0);
	}

	/**
	 * Draws "n. " in smallFont at a fixed spot 3 pixels from the left and 4 above the bottom,
	 * whatever p is. It then reselects titleFont so callers keep drawing in the title font.
	 */
	private final void drawStepNumber(Graphics2 g, Point2 p, int theNum) {
		String num = (new StringBuffer()).
				append(theNum).
				append(". ").
				toString();
		g.setFont(smallFont);
		g.drawText(num, 3, canvasHeight - 4);
		g.setFont(titleFont);
	}

	/**
	 * Full-size (18-pixel) form of drawUpperSetScaled.
	 */
	private final Point2 drawUpperSet(Graphics2 g, Point2 p) {
		return drawUpperSetScaled(g, p, false);
	}

	// Draws the opposite set symbol at p and returns the position just after it.
	private final Point2 drawUpperSetScaled(Graphics2 g, Point2 p, boolean scale) {
		byte default_w = 18;
		if (scale)
			default_w = 15;
		int w = default_w;
		int h = g.getLineHeight() - w;
		// Unlike the other symbol, the box is placed h back along y from p, and the arcs run from
		// π through another π.
		Point2 pt = p.offset(0, -h);
		g.drawArc(new Arc2(pt, w, h), 3.1415926535897931D, 3.1415926535897931D);
		int indent = 1;
		Arc2 l = new Arc2(pt.offset(indent, 0), w - indent * 2, h);
		g.drawArc(l, 3.1415926535897931D, 3.1415926535897931D);
		// The third arc is 1 pixel shorter rather than shifted, which thickens the curve on one
		// side only.
		l = new Arc2(pt.offset(indent, 0), w - indent * 2, h - 1);
		g.drawArc(l, 3.1415926535897931D, 3.1415926535897931D);
		// Legs run from pt.y - h/4 to pt.y + h/2; for h = 12 that is -3 to +6.
		g.drawLine(pt.offset(0, -h / 4), pt.offset(0, h / 2), 1);
		g.drawLine(pt.offset(indent, -h / 4), pt.offset(indent, h / 2), 1);
		g.drawLine(pt.offset(w, -h / 4), pt.offset(w, h / 2), 1);
		g.drawLine(pt.offset(w - 1, -h / 4), pt.offset(w - 1, h / 2), 1);
		// The advance is the same as for the other symbol: w + 5 along x.
		return p.offset(w + 5, 0);
	}

	/**
	 * Builds a new array on each call, with one flag per region index 0–7. A step with no matching
	 * case leaves every flag false.
	 */
	public boolean[] getShadedRegions() {
		boolean result[] = new boolean[8];
		for (int x = 0; x < 8; x++)
			result[x] = false;

		// The alternate sequence has ten patterns, matching the ten titles in draw.
		if (alternateForm)
			switch (step) {
			case 0:
				result[4] = true;
				result[7] = true;
				result[6] = true;
				break;

			case 1:
				result[1] = true;
				result[4] = true;
				result[5] = true;
				result[2] = true;
				break;

			case 2:
				result[2] = true;
				result[6] = true;
				result[3] = true;
				break;

			case 3:
				result[4] = true;
				result[2] = true;
				result[1] = true;
				break;

			case 4:
				result[5] = true;
				break;

			case 5:
				result[7] = true;
				result[6] = true;
				result[3] = true;
				result[2] = true;
				result[0] = true;
				break;

			case 6:
				result[5] = true;
				result[3] = true;
				result[2] = true;
				result[1] = true;
				result[0] = true;
				break;

			case 7:
				result[7] = true;
				result[2] = true;
				result[4] = true;
				result[5] = true;
				result[1] = true;
				break;

			case 8:
				result[5] = true;
				result[7] = true;
				result[6] = true;
				result[3] = true;
				break;

			case 9:
				result[2] = true;
				result[6] = true;
				result[4] = true;
				break;
			}
		else
			switch (step) {
			case 0:
				result[7] = true;
				result[6] = true;
				result[5] = true;
				result[4] = true;
				result[2] = true;
				result[1] = true;
				break;

			case 1:
				result[7] = true;
				result[6] = true;
				break;

			case 2:
				result[7] = true;
				result[6] = true;
				result[5] = true;
				break;

			case 3:
				result[7] = true;
				result[6] = true;
				result[5] = true;
				result[4] = true;
				result[3] = true;
				result[2] = true;
				result[1] = true;
				break;

			case 4:
				result[7] = true;
				break;

			case 5:
				result[6] = true;
				result[5] = true;
				result[4] = true;
				result[3] = true;
				result[2] = true;
				result[1] = true;
				break;

			case 6:
				result[5] = true;
				result[2] = true;
				result[1] = true;
				break;

			// Steps 7 and 8 shade the same regions, as do steps 9 and 10 and steps 11 and 12,
			// although their titles differ.
			case 7:
				result[3] = true;
				result[0] = true;
				break;

			case 8:
				result[3] = true;
				result[0] = true;
				break;

			case 9:
				result[6] = true;
				result[4] = true;
				result[3] = true;
				result[2] = true;
				result[1] = true;
				result[0] = true;
				break;

			case 10:
				result[6] = true;
				result[4] = true;
				result[3] = true;
				result[2] = true;
				result[1] = true;
				result[0] = true;
				break;

			case 11:
				result[4] = true;
				result[3] = true;
				result[1] = true;
				break;

			case 12:
				result[4] = true;
				result[3] = true;
				result[1] = true;
				break;
			}
		return result;
	}

	/**
	 * Wraps to 0 after the last index of the current sequence: 9 → 0 in the alternate form, 12 → 0
	 * otherwise.
	 */
	public void nextStep() {
		if (alternateForm) {
			if (step == 9)
				step = 0;
			else
				step++;
		} else if (step == 12)
			step = 0;
		else
			step++;
	}

	/**
	 * Hands the applet to Canvas2. The view starts at step 0 with alternateForm false.
	 */
	public VennDiagramView(MApplet theApplet) {
		super(theApplet);
	}
}
