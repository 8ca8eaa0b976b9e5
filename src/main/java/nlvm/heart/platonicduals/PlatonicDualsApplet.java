/*
 * Builds the applet's interface: a left column of toggle buttons picking one of five Platonic
 * solids and one of four ways to show the solid and its dual, a vertical zoom slider, a 3D view on
 * the right and a row of color swatches below it. Each control reports back to this class through
 * its listener interface. The handlers pass each choice on to SolidView, which drives the
 * polyhedron scene. The applet is also the view's color source: SolidView reads currentColor
 * through getColor when it sets itself up.
 */
package nlvm.heart.platonicduals;

import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.MApplet;
import matti.gui.Scene;
import matti.gui.TextLabel;
import matti.gui.controls.ButtonGroup;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.CheckControl;
import matti.gui.controls.ColorChooser;
import matti.gui.controls.ColorListener;
import matti.gui.controls.ItemChooser;
import matti.gui.controls.ToggleButton;
import matti.gui.slider.EquationPanel;
import matti.gui.slider.GraphElement;
import matti.gui.slider.PointsListener;
import matti.space.View3D;

public class PlatonicDualsApplet
extends MApplet
implements PointsListener, ColorListener, ButtonListener
{
	private SolidView solidView;
	private EquationPanel zoomSlider;
	private TextLabel solidLabel;
	private ToggleButton cubeButton, tetrahedronButton,
	octahedronButton, icosahedronButton,
	dodecahedronButton;
	private TextLabel showLabel;
	private ToggleButton filledSolidButton, wireFrameSolidButton,
	filledDualButton, wireFrameDualButton;
	/**
	 * Holds the swatch chosen at start-up and stays null until initColorChooser runs; getColor
	 * hands it to SolidView. Later swatch picks go straight to the view through colorChanged and
	 * do not update this field.
	 */
	private Color2 currentColor;

	/**
	 * Slider presses and releases need no action; only value changes, handled in elementChanged,
	 * move the zoom.
	 */
	public void elementPressed(GraphElement event)
	{
	}

	private final void initColorChooser(int left, int top, int width, int height)
	{
		// Index 6 is both the swatch highlighted in the chooser and the value stored in
		// currentColor, so the two start out matching; reset() restores the same color.
		int initialSelectedItem = 6;
		Color2[] colors = new Color2[10];
		colors[0] = new Color2(87, 238, 79);
		colors[1] = new Color2(78, 200, 108);
		colors[2] = new Color2(200, 255, 200);
		colors[3] = new Color2(255, 255, 0);
		colors[4] = new Color2(191, 191, 128);
		colors[5] = new Color2(0, 0, 255);
		colors[6] = new Color2(100, 191, 255);
		colors[7] = new Color2(255, 0, 0);
		colors[8] = new Color2(255, 128, 64);
		colors[9] = new Color2(255, 167, 0);
		ColorChooser colorChooser = new ColorChooser(this, colors);

		((ItemChooser) colorChooser).arrange();
		colorChooser.select(true, initialSelectedItem);
		((Canvas2) colorChooser).place(left, top, width, height);
		colorChooser.addColorListener(this);

		currentColor = colors[initialSelectedItem];
	}

	private final void initControls()
	{
		// Controls stack downward from top, and each one advances it by its height plus
		// separation. The label sits at 8 and the five solid buttons at 33, 58, 83, 108 and 133,
		// which leaves top at 158 for the slider that initialize places at 162.
		int separation = 5;
		int buttonWidth = 145;
		int buttonLeft = 2;
		int buttonHeight = 20;
		Font2 sansFont12 = new Font2("Serif", 1, 15);
		Font2 sansFont10 = new Font2("Serif", 1, 15);
		int top = 8;

		int labelLeft = buttonLeft + separation;
		int labelHeight = 20;
		solidLabel = new TextLabel(this, "Platonic solid:");
		((Canvas2) solidLabel).place(labelLeft, top, buttonWidth, labelHeight);
		((Canvas2) solidLabel).setFont(sansFont10);
		solidLabel.layoutText();
		top += labelHeight + separation;

		// Buttons are created in screen order. Only the icosahedron starts checked, which matches
		// the first solid SolidView shows.
		tetrahedronButton = new ToggleButton(this, "Tetrahedron");
		((Canvas2) tetrahedronButton).place(buttonLeft, top, buttonWidth, buttonHeight);
		((CheckControl) tetrahedronButton).setChecked(false);
		tetrahedronButton.addButtonListener(this);
		top += buttonHeight + separation;

		cubeButton = new ToggleButton(this, "Cube");
		((Canvas2) cubeButton).place(buttonLeft, top, buttonWidth, buttonHeight);
		((CheckControl) cubeButton).setChecked(false);
		cubeButton.addButtonListener(this);
		top += buttonHeight + separation;

		octahedronButton = new ToggleButton(this, "Octahedron");
		((Canvas2) octahedronButton).place(buttonLeft, top, buttonWidth, buttonHeight);
		((CheckControl) octahedronButton).setChecked(false);
		octahedronButton.addButtonListener(this);
		top += buttonHeight + separation;

		dodecahedronButton = new ToggleButton(this, "Dodecahedron");
		((Canvas2) dodecahedronButton).place(buttonLeft, top, buttonWidth, buttonHeight);
		((CheckControl) dodecahedronButton).setChecked(false);
		dodecahedronButton.addButtonListener(this);
		top += buttonHeight + separation;

		icosahedronButton = new ToggleButton(this, "Icosahedron");
		((Canvas2) icosahedronButton).place(buttonLeft, top, buttonWidth, buttonHeight);
		((CheckControl) icosahedronButton).setChecked(true);
		icosahedronButton.addButtonListener(this);
		top += buttonHeight + separation;

		// Collects the five solid buttons into one group. The add order differs from the screen
		// order, which comes only from the place calls above.
		ButtonGroup sGroup = new ButtonGroup(); // Solids
		sGroup.add(cubeButton);
		sGroup.add(tetrahedronButton);
		sGroup.add(octahedronButton);
		sGroup.add(icosahedronButton);
		sGroup.add(dodecahedronButton);

		// Skips past the zoom slider, which spans 162 to 272, to start the second group of
		// controls.
		top = 280;
		showLabel = new TextLabel(this, "Show:");
		((Canvas2) showLabel).place(labelLeft, top, buttonWidth, labelHeight);
		((Canvas2) showLabel).setFont(sansFont10);
		showLabel.layoutText();
		top += labelHeight + separation;

		// Filled solid is the only render mode checked at start, which matches SolidView's initial
		// flags: solid shown and filled, dual hidden.
		filledSolidButton = new ToggleButton(this, "Filled solid");
		((Canvas2) filledSolidButton).place(buttonLeft, top, buttonWidth, buttonHeight);
		((CheckControl) filledSolidButton).setChecked(true);
		filledSolidButton.addButtonListener(this);
		top += buttonHeight + separation;

		wireFrameSolidButton = new ToggleButton(this, "Wire frame solid");
		((Canvas2) wireFrameSolidButton).place(buttonLeft, top, buttonWidth, buttonHeight);
		((CheckControl) wireFrameSolidButton).setChecked(false);
		wireFrameSolidButton.addButtonListener(this);
		top += buttonHeight + separation;

		filledDualButton = new ToggleButton(this, "Filled dual");
		((Canvas2) filledDualButton).place(buttonLeft, top, buttonWidth, buttonHeight);
		((CheckControl) filledDualButton).setChecked(false);
		filledDualButton.addButtonListener(this);
		top += buttonHeight + separation;

		wireFrameDualButton = new ToggleButton(this, "Wire frame dual");
		((Canvas2) wireFrameDualButton).place(buttonLeft, top, buttonWidth, buttonHeight);
		((CheckControl) wireFrameDualButton).setChecked(false);
		wireFrameDualButton.addButtonListener(this);
		top += buttonHeight + separation;

		ButtonGroup rGroup = new ButtonGroup(); // render group
		rGroup.add(filledSolidButton);
		rGroup.add(wireFrameSolidButton);
		rGroup.add(filledDualButton);
		rGroup.add(wireFrameDualButton);
	}

	public void elementReleased(GraphElement event)
	{
	}

	public Color2 getColor()
	{
		return currentColor;
	}

	/**
	 * Creates the controls first, then the slider, the view and last the swatches. SolidView's
	 * setupComponent reads getColor, which returns null until initColorChooser below has run.
	 */
	protected void initialize()
	{
		int separation = 5;
		int sliderWidth = 25;
		int sliderHeight = 110;
		initControls();
		// Centers the 25-pixel slider in the 155-pixel column left of the view: (155 - 25) / 2 =
		// 65.
		int left = (155 - sliderWidth)/2;
		int top = 162;
		zoomSlider = new EquationPanel(this);
		((Canvas2) zoomSlider).place(left, top, sliderWidth, sliderHeight);
		((GraphElement) zoomSlider).addListener(this);
		zoomSlider.setStep(15);
		((GraphElement) zoomSlider).setRange(0.0, 100.0);
		zoomSlider.setValue(50.0);
		left = 155;
		top = 5;
		// The view fills the rest of the width right of the column, less a margin, and leaves 50
		// pixels at the bottom; for the 550 by 450 size the constructor requests, that is 390 by
		// 400.
		int width = super.width - left - separation;
		int height = super.height - 50;
		solidView = new SolidView(this);
		((Scene) solidView).place(left, top, width, height);
		((View3D) solidView).setZoom(50.0);
		left += separation;
		int colorsHeight = 35;
		// The swatch row starts 5 pixels right of the view's left edge and ends 5 pixels above the
		// bottom; at a height of 450 its top is 450 - 35 - 5 = 410.
		initColorChooser(left, super.height - colorsHeight - separation, 385, colorsHeight);
	}

	/**
	 * Restores the same color as swatch 6 but leaves the chooser's selection and currentColor as
	 * they are.
	 */
	public void reset()
	{
		solidView.setColor(new Color2(100, 191, 255));
		((Canvas2) solidView).redraw();
	}

	/**
	 * Every press, the render-mode buttons included, first sets zoom back to 50 on both the slider
	 * and the view so the two stay in step. Solid buttons rebuild the scene through SolidView,
	 * which redraws itself. Render buttons set all four flags and redraw here.
	 */
	public void buttonPressed(ToggleButton button)
	{
		zoomSlider.setValue(50.0);
		((View3D) solidView).setZoom(50.0);

		if (button == cubeButton)
			solidView.showCube();
		else if (button == tetrahedronButton)
			solidView.showTetrahedron();
		else if (button == icosahedronButton)
			solidView.showIcosahedron();
		else if (button == octahedronButton)
			solidView.showOctahedron();
		else if (button == dodecahedronButton)
			solidView.showDodecahedron();
		else if (button == filledSolidButton)
		{
			// Each render mode sets all four flags, including those of a hidden layer, so the
			// result does not depend on the mode shown before; dual wire frame stays true while
			// the dual is hidden.
			solidView.setSolidVisible(true);
			solidView.setSolidWireFrame(false);
			solidView.setDualVisible(false);
			solidView.setDualWireFrame(true);
			((Canvas2) solidView).redraw();
		}
		else if (button == wireFrameSolidButton)
		{
			solidView.setSolidVisible(true);
			solidView.setSolidWireFrame(true);
			solidView.setDualVisible(false);
			solidView.setDualWireFrame(true);
			((Canvas2) solidView).redraw();
		}
		else if (button == filledDualButton)
		{
			// Once the dual is shown, the solid switches to wire frame so the dual, whose corners
			// sit at the solid's face centers, can be seen through it.
			solidView.setSolidVisible(true);
			solidView.setSolidWireFrame(true);
			solidView.setDualVisible(true);
			solidView.setDualWireFrame(false);
			((Canvas2) solidView).redraw();
		}
		else if (button == wireFrameDualButton)
		{
			solidView.setSolidVisible(true);
			solidView.setSolidWireFrame(true);
			solidView.setDualVisible(true);
			solidView.setDualWireFrame(true);
			((Canvas2) solidView).redraw();
		}
	}

	/**
	 * Applies the picked swatch to every face, solid and dual, through SolidView, which also
	 * stores it so it can be reapplied after a solid switch.
	 */
	public void colorChanged(Color2 color)
	{
		solidView.setColor(color);
		((Canvas2) solidView).redraw();
	}

	/**
	 * The slider's value, 0 to 100, goes straight to the view as the zoom.
	 */
	public void elementChanged(GraphElement graphElement)
	{
		((View3D) solidView).setZoom(graphElement.getValue());
		((Canvas2) solidView).redraw();
	}

	/**
	 * Sets a fixed applet size; initialize lays out its controls against this width and height.
	 */
	public PlatonicDualsApplet()
	{
		((MApplet) this).setSize(550, 450);
	}
}
// end PlatonicDualsApplet
