/*
 * Draws the fixed, non-interactive header above the puzzle: a title, a framed read-only
 * description and a diagram built from the same 7-by-3 right triangle the puzzle uses, with its
 * sides labelled a, b and c. setupComponent lays out the text and builds the first diagram, and
 * setMode rebuilds the diagram for the chosen puzzle and redraws. In mode 0 the diagram adds one
 * square of side 7 - 3 = 4. In any other mode it shifts the triangle left and adds squares on
 * sides 7, 3 and the hypotenuse.
 */
package nlvm.pythagorean;

import matti.geom.Offset;
import matti.geom.Vector2;
import matti.gui.Border;
import matti.gui.Canvas2;
import matti.gui.Colors;
import matti.gui.MApplet;
import matti.gui.MFont;
import matti.gui.TextLabel;
import matti.gui.items.TextItem;
import matti.board.PolygonShape;
import matti.shapes.ShapeCanvas;
import matti.text.TextBox;

public class IntroPanel extends ShapeCanvas
{
	private TextLabel titleLabel;

	private TextBox descriptionBox;

	final double unitScale = 1.0;

	private double longLeg = 7.0;

	private double shortLeg = 3.0;

	/**
	 * Field initializers run in textual order, so both legs are already set here: sqrt(49 + 9) =
	 * sqrt(58), about 7.62.
	 */
	private double hypotenuse = Math.sqrt(longLeg * longLeg + shortLeg
			* shortLeg);

	private final int maxMode = 2;

	private int mode = 0;

	private String descriptionText = "Demonstrate the Pythagorean Theorem by filling each white region with the pieces below it.";

	/**
	 * Rebuilds shapes and labels for the new mode; any value other than 0 takes the three-square
	 * layout.
	 */
	public void setMode(int mode)
	{
		this.mode = mode;
		buildDiagram();
		redraw();
	}

	public void onMove(Vector2 newMapZero)
	{
	}

	private final void buildDiagram()
	{
		MFont labelFont = new MFont("SansSerif", 1, 14);

		final int space1 = 10;
		int x0 = space1;
		int y0 = space1;

		// Clearing first keeps repeated setMode calls from stacking old shapes and labels.
		removeAllShapes();
		removeItems();

		Vector2[] vertices = new Vector2[3];
		vertices[0] = new Vector2(0, 0);
		vertices[1] = new Vector2(longLeg, 0);
		vertices[2] = new Vector2(0, shortLeg);
		PolygonShape bigTriangle = new PolygonShape(this,
				vertices);
		bigTriangle.setColor(Colors.ACCENT);
		addShape(bigTriangle);
		// With x0 = y0 = 10 this anchors the triangle at (-8.5, -2); the non-zero branch later
		// moves it to (-17, -2).
		bigTriangle.setPosition(new Vector2(x0 - 18.5, y0 - 12));

		TextItem labelA = new TextItem("a");
		labelA.setFont(labelFont);
		labelA.place(175, 140, 10, 10);
		addItem(labelA);
		TextItem labelB = new TextItem("b");
		labelB.setFont(labelFont);
		labelB.place(130, 115, 10, 10);
		addItem(labelB);
		TextItem labelC = new TextItem("c");
		labelC.setFont(labelFont);
		labelC.place(185, 105, 10, 10);
		addItem(labelC);

		TextItem label;

		if (mode == 0)
		{
			// 7 - 3 = 4, the side of the single square shown in mode 0.
			double size = longLeg - shortLeg;
			vertices = PuzzleCanvas.makeSquareVertices(size);
			PolygonShape leftSquare = new PolygonShape(this, vertices);
			leftSquare.setColor(Colors.PRIMARY);
			leftSquare.setPosition(new Vector2(x0 - 2.5, y0 - 11));
			addShape(leftSquare);

			label = new TextItem("a-b");
			label.setFont(labelFont);
			label.place(310, 105, 10, 10);
			addItem(label);
			label = new TextItem("a-b");
			label.setFont(labelFont);
			label.place(350, 140, 10, 10);
			addItem(label);

		}
		else
		{
			// Moves the triangle and its three labels left, the labels by 100 in place
			// coordinates, to leave room for the three squares on its right.
			bigTriangle.setPosition(new Vector2(x0 - 27, y0 - 12));
			labelA.place(75, 140, 10, 10);
			labelB.place(30, 115, 10, 10);
			labelC.place(85, 105, 10, 10);

			vertices = PuzzleCanvas.makeSquareVertices(longLeg);
			PolygonShape leftSquare = new PolygonShape(this, vertices);
			leftSquare.setColor(Colors.PRIMARY);
			leftSquare.setPosition(new Vector2(x0 - 7, y0 - 12.5));
			addShape(leftSquare);

			label = new TextItem("b");
			label.setFont(labelFont);
			label.place(150, 122, 10, 10);
			addItem(label);
			label = new TextItem("b");
			label.setFont(labelFont);
			label.place(180, 153, 10, 10);
			addItem(label);

			vertices = PuzzleCanvas.makeSquareVertices(shortLeg);
			PolygonShape rightSquare = new PolygonShape(this, vertices);
			rightSquare.setColor(Colors.SECONDARY);
			rightSquare.setPosition(new Vector2(x0 - 17.5, y0 - 12.5));
			addShape(rightSquare);

			label = new TextItem("a");
			label.setFont(labelFont);
			label.place(250, 122, 10, 10);
			addItem(label);
			label = new TextItem("a");
			label.setFont(labelFont);
			label.place(300, 175, 10, 10);
			addItem(label);

			// Side sqrt(58), placed at (16, -2.5), to the right of the side-7 square at (3, -2.5)
			// and the side-3 square at (-7.5, -2.5).
			vertices = PuzzleCanvas.makeSquareVertices(hypotenuse);
			PolygonShape bigSquare = new PolygonShape(this, vertices);
			bigSquare.setColor(Colors.TERTIARY);
			bigSquare.setPosition(new Vector2(x0 + 6, y0 - 12.5));
			addShape(bigSquare);

			label = new TextItem("c");
			label.setFont(labelFont);
			label.place(400, 127, 10, 10);
			addItem(label);
			label = new TextItem("c");
			label.setFont(labelFont);
			label.place(455, 180, 10, 10);
			addItem(label);
		}
	}

	protected void setupComponent()
	{
		final int space1 = 5;
		int x = space1;
		int y = 0;
		// Title and description span the canvas width less a 5-unit margin on each side; the
		// description sits directly under the 25-high title.
		int width = getCanvasWidth() - 2 * space1;
		int height = 25;

		titleLabel = new TextLabel(this, "Pythagorean Puzzles");
		titleLabel.setBounds(x, y, width, height);
		titleLabel.setFont(new MFont("Serif", 1, 18));

		y += height;
		height = 50;

		descriptionBox = new TextBox(this, descriptionText);
		descriptionBox.setBounds(x, y, width, height);
		descriptionBox.setMargin(new Offset(5, 20));
		descriptionBox.setFont(new MFont("Serif", 1, 16));

		descriptionBox.setBorder(Border.FRAMED);

		descriptionBox.setBackground(getBackground());
		// Matches the panel background and blocks editing so the box reads as static text.
		descriptionBox.setEditable(false);

		// The diagram is first built here; later changes come only through setMode.
		buildDiagram();
	}

	public IntroPanel(MApplet applet)
	{
		super(applet);

		// Sets the range from -23 to 23, the same 46-wide span the puzzle canvas uses, and turns
		// off interaction and selection so the diagram cannot be dragged.
		setRange(-0.5 * 46, 0.5 * 46);
		setInteractive(false);
		setSelectable(false);
	}

	/**
	 * Only passes the component to the superclass; none of the range or interaction settings from
	 * the other constructor are applied.
	 */
	public IntroPanel(Canvas2 component)
	{
		super(component);
	}
}
