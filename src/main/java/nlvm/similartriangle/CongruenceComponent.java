/*
 * Board for the congruence exercises, holding one blue and one red triangle and a Flip button that
 * mirrors whichever of them is selected. Subclasses build the triangles and move stage from 1 to
 * 2. In stage 2, endTransformation checks whether the blue triangle is aligned with the red one;
 * if so, it hides Flip, removes the blue triangle and starts a ticker. The ticker flashes the red
 * triangle, then shows the success colour and message and sets stage 3. newProblem clears the
 * shapes, the triangles and the label, and stops any running ticker.
 */
package nlvm.similartriangle;

import matti.gui.Color2;
import matti.gui.MApplet;
import matti.gui.Scene;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;
import matti.board.Board;
import matti.board.Shape;
import matti.util.Ticker;

import nlvm.similartriangle.tools.Triangle;
import nlvm.similartriangle.tools.TriangleComponent;

public class CongruenceComponent extends TriangleComponent implements
		ButtonListener, matti.util.TickListener {
	protected Button flipButton;
	protected Triangle blueTriangle = null;
	protected Triangle redTriangle = null;
	int stage = 1;
	private Ticker animation;
	private boolean animating = false;
	private int frameCount = 0;

	/**
	 * Selecting the new triangle means Flip, which acts on the selected shape, targets it until
	 * the user selects something else.
	 */
	public void addTriangle(Triangle triangle) {
		super.addShape(triangle);
		super.select(triangle);
	}

	public void buttonPressed(Clickable clickable) {
	}

	public void buttonReleased(Clickable clickable) {
		// Flip acts only when the selection is one of the two triangles; any other selection, or
		// none, is ignored.
		Shape selected = ((matti.board.Board) this).getSelectedShape();
		Triangle triangle = null;

		if (selected == this.blueTriangle) {
			triangle = this.blueTriangle;
		} else if (selected == this.redTriangle) {
			triangle = this.redTriangle;
		}

		if (triangle != null) {
			((Board) this).flip(triangle);
		}
	}

	public void endTransformation(Shape shape) {
		if ((this.stage == 2) && this.blueTriangle.isAligned(this.redTriangle)) {
			this.flipButton.setDisplayed(false);
			super.removeShape(this.blueTriangle);

			// The flag keeps a second aligned transform from adding another ticker while one is
			// running.
			if (!this.animating) {
				this.animating = true;
				this.frameCount = 0;

				this.animation = getContext().addTicker(this, 200);
			}
		}
	}

	public void newProblem() {
		super.removeAllShapes();
		this.stage = 1;
		this.flipButton.setDisplayed(false);
		this.blueTriangle = null;
		this.redTriangle = null;

		// stopAnimation needs a ticker to exist, so it is only called while the flag says one is
		// running.
		if (this.animating) {
			stopAnimation();
		}

		this.label = null;
		this.redraw();
	}

	protected void setupComponent() {
		int buttonWidth = 85;
		int buttonHeight = 30;

		// Centres the button horizontally, e.g. width 588 gives (588 − 85) / 2 = 251.
		int buttonX = (this.width - buttonWidth) / 2;
		int buttonY = 20;

		this.flipButton = new Button(this, "Flip");

		this.flipButton.setDisplayed(false);
		this.flipButton.place(buttonX, buttonY, buttonWidth,
				buttonHeight);
		this.flipButton.addButtonListener(this);
	}

	private final void stopAnimation() {
		this.animating = false;
		this.animation.stop();
		this.getContext().removeTicker(this.animation);
	}

	public void onAnimationStep(Ticker step) {
		this.frameCount += 1;

		// flash the remaining triangle a few times, then show the result
		if (this.frameCount <= 8) {
			// Odd frames are red and even frames blue, so frames 1 to 8 alternate four times and
			// frame 9 ends the flash.
			Color2 color = (this.frameCount % 2 == 0 ? Color2.BLUE
					: Color2.RED);
			((matti.shapes.ColoredShape) this.redTriangle).setFillColor(color);
			this.redraw();
		} else {
			((matti.shapes.ColoredShape) this.redTriangle).setFillColor(Color2.SUCCESS);
			super.label = getContext().createMessage("Your triangles are congruent!");
			this.redraw();
			// Stage 3 makes endTransformation skip its alignment check until newProblem resets
			// stage to 1.
			this.stage = 3;
			this.frameCount = 0;
			stopAnimation();
		}
	}

	public CongruenceComponent(MApplet app) {
		super(app);
		super.setBorderStyle(matti.gui.BorderStyle.NONE);
		((Scene) this).setRange(-10.0, 10.0);
		this.addListener(this);
		this.addListener((matti.board.TransformListener) this);
	}
}
