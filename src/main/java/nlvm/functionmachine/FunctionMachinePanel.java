/*
 * Hosts the function machine: four boxes labelled 1–4 stacked at the left, which the user drags. A
 * box released so that it overlaps regionA becomes the current box and starts the applet's timer.
 * A box released elsewhere snaps back to its home slot. Each timer tick calls runStep, which plays
 * a 16-step sequence: hide the box, relabel it with the function's output, animate, fill the
 * table's input cell, move the box out through regions B, C and D, remove it, show a burst at
 * regionE, and fill the output cell. draw switches the machine picture between the stop image and
 * the current work image.
 */
package nlvm.functionmachine;

import matti.board.Board;
import matti.board.PolygonShape;
import matti.board.Shape;
import matti.board.TransformationListener;
import matti.geom.Dimension2;
import matti.geom.IntPoint;
import matti.geom.Point;
import matti.d.Rectangle;
import matti.f.ObjectList;
import matti.gui.Label2;
import matti.gui.Appearance;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.Image2;
import matti.gui.MApplet;

public class FunctionMachinePanel extends Board implements TransformationListener
{
	private ObjectList boxes = new ObjectList();
	private FunctionBox currentBox = null;
	private ShapeAnimation animation = null;

	private Image2 stopImage;
	private Image2 currentImage;
	private Image2 workImage1;
	private Image2 workImage2;
	private Image2 workImage3;

	private Rectangle regionA, regionB, regionC, regionD, regionE, regionF;

	private boolean animating;
	private Label2 instructions;
	private Label2 wrongMessage;

	private String inputValue, outputValue;
	private int stepIndex;

	public void beginTransformation(Shape s)
	{
	}

	protected void draw(Graphics2 g)
	{
		super.draw(g);

		int offset = 5 + stopImage.getHeight();
		Dimension2 pixelDimensions = getDimension();
		if (animating)
			g.drawImage(currentImage, new IntPoint(15, pixelDimensions.height - offset));
		else
			g.drawImage(stopImage, new IntPoint(15,pixelDimensions.height - offset));
	}

	public void endTransformation(Shape s)
	{
		if (s != null)
		{
			if (s instanceof FunctionBox)
			{
				FunctionBox fb = (FunctionBox) s;
				matti.geom.Rectangle newRect = ((PolygonShape) fb).getBoundingBox();
				if (!newRect.intersects(regionA))
				{
					// Only boxes labelled "1" to "4" snap back; box i's home is y = top - (1 +
					// 6i), so box 1 sits at top - 7 and box 4 at top - 25.
					for (int i = 1; i < 5; i++)
						if (fb.getText().equals(i + ""))
							((PolygonShape) fb).moveTo(new Point(getWorldLeft() + 5, getWorldTop() - (1 + 6 * i)));
				}
				else
					setCurrentBox(fb);
			}
		}
	}

	public void resetPanel(boolean[] unlockedBoxes)
	{
		animating = false;
		setInteractive(true);
		// Shapes are rebuilt only once the board is ready; before then, only the flags are reset.
		if (isReady())
		{
			setShapesMovable(true);
			wrongMessage.setDisplayed(false);
			removeAllShapes();
			boxes.clear();
			currentBox = null;
			stepIndex = 0;
			for (int i = 1; i < 5; i++)
			{
				PolygonShape box = new FunctionBox(this, i + "");
				addShape(box);
				box.moveTo(new Point(getWorldLeft() + 5, getWorldTop() - (1 + 6 * i)));
				boxes.add(box);
			}
			refresh();
		}
	}

	public boolean runStep()
	{
		switch (stepIndex)
		{
			case 0:
				setInteractive(false);
				wrongMessage.setDisplayed(false);
				setShapesMovable(false);

				// Assumes a current box was set by a drop into regionA. The box is hidden and
				// relabelled with the output, so it shows the result when it reappears at step 7.
				inputValue = currentBox.getText();
				currentBox.setVisible(false);
				String result=((FunctionMachineApplet) getApplet()).evaluate(inputValue);
				currentBox.setText(result);

				matti.geom.Rectangle animationBox = ((PolygonShape) currentBox).getBoundingBox().inset(-2.0, -2.0);
				animation = new ShapeAnimation(animationBox);
				addWidget(animation);

				currentImage = workImage1;
				stepIndex++;
				animating=true;
				break;
			case 1:
				animation.advance();
				stepIndex++;
				break;
			case 2:
				removeWidget(animation);
				// The box label picks the table row: box "3" fills input cell 2 with "3".
				int index = (Integer.parseInt(inputValue) - 1);
				((FunctionMachineApplet) getApplet()).setInputLabel(index, inputValue);

				currentImage = workImage2;
				stepIndex++;
				break;
			// Steps with no action hold the current frame for one timer tick.
			case 3:
				stepIndex++;
				break;
			case 4:
				currentImage = workImage3;
				stepIndex++;
				break;
			case 5:
			case 6:
				stepIndex++;
				break;
			case 7:
				removeWidget(animation);
				outputValue=currentBox.getText();
				currentBox.setVisible(true);
				((PolygonShape) currentBox).moveTo(regionB.getCenter());
				stepIndex++;
				animating=false;
				break;
			case 8:
				//Move the function box onto the next step
				((PolygonShape) currentBox).moveTo(regionC.getCenter());
				stepIndex++;
				break;
			case 9:
				((PolygonShape) currentBox).moveTo(regionD.getCenter());
				stepIndex++;
				break;
			case 10:
			case 11:
				stepIndex++;
				break;
			case 12:
				// The box leaves both the box list and the board, so each number can go through
				// the machine once per reset.
				boxes.remove(currentBox);
				removeShape(currentBox); //Remove the box from the board
				currentBox = null;

				animation = new ShapeAnimation(regionE);
				addWidget(animation);
				stepIndex++;
				break;
			case 13:
			case 14:
				animation.advance();
				stepIndex++;
				break;
			case 15:
				setShapesMovable(true);
				removeWidget(animation);
				animation=null;

				// Writes to the same row as step 2, which also marks the row filled in the applet.
				int answerIndex=(Integer.parseInt(inputValue)-1);
				((FunctionMachineApplet) getApplet()).setOutputLabel(answerIndex, outputValue);
				stepIndex++;
				setInteractive(true);
				break;
		}
		refresh();
		// After step 15 the index is 16, so it returns to 0 and true tells the caller to stop the
		// timer; a full run takes 16 ticks.
		if (stepIndex > 15)
		{
			stepIndex = 0;
			return true;
		}
		else
			return false;
	}

	public void setupComponent()
	{
		 //Construct components
		instructions = new Label2(this);
		instructions.setBounds(70, 10, 325, 80);
		instructions.setFont(new Font2("TimesRoman", 1, 18));
		instructions.setFillColor(getFillColor());
		instructions.setAppearance(Appearance.LABEL);
		instructions.setFramed(false);
		instructions.setMargin(new IntPoint(1, 20));
		instructions.setText("Drag each number into the function machine and look for a pattern that will allow you to complete the table.");

		wrongMessage=new Label2(this);
		wrongMessage.setBounds(220, 110, 170, 80);
		wrongMessage.setFont(new Font2("TimesRoman", 1, 14));
		wrongMessage.setFillColor(getFillColor());
		wrongMessage.setTextColor(Color2.WARNING_TEXT);
		wrongMessage.setAppearance(Appearance.LABEL);
		wrongMessage.setText("That doesn't match my pattern. Try again!");
		wrongMessage.setDisplayed(false);

		//Finish up
		(((FunctionMachineApplet)getApplet())).resetFunctions();
	}

	public void setWrongVisible(boolean visible)
	{
		wrongMessage.setDisplayed(visible);
		refresh();
	}

	public void setCurrentBox(FunctionBox currentBox)
	{
		this.currentBox = currentBox;
		// The applet is both the timer's owner and its listener; the 150 is passed as given.
		getApplet().startTimer((FunctionMachineApplet) getApplet(), 150);
	}

	public void transforming(Shape s)
	{
	}

	public FunctionMachinePanel(MApplet app)
	{
		super(app);
		setFillColor(Color2.BOARD_BACKGROUND);
		setWorldRange(0, 100, 0);
		setShapesSelectable(true);
		setGridVisible(false);
		setShapesRotatable(false);
		addTransformationListener(this);

		regionA = new Rectangle(3, 20, 47, 68);
		regionB = new Rectangle(79, 93, 32, 42);
		regionC = new Rectangle(81, 95, 33, 43);
		regionD = new Rectangle(82, 96, 35, 45);
		regionE = new Rectangle(89, 92, 40, 43);
		regionF = new Rectangle(3, 7, 39, 41);

		animating=false;
		stopImage = loadImage("machinestop.gif");
		workImage1 = loadImage("machinework01.gif");
		workImage2 = loadImage("machinework02.gif");
		workImage3 = loadImage("machinework03.gif");
	}
}
