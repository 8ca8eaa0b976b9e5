/*
 * Holds one abacus column as a scene of chip shapes, keeping beads[0..count-1] without gaps so the
 * applet's remove buttons can take the last chip. Chips are added at random positions by addBeads
 * or addBead. They are removed either by the applet or by clicking a chip here, after which the
 * applet's remove buttons are switched off if the column has too few chips for them.
 */
package nlvm.chipabacus;

import matti.geom.Rectangle;
import matti.geom.Point;
import matti.gui.Border;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.shapes.Body;
import matti.shapes.Shape;
import matti.shapes.ShapeBody;
import matti.shapes.ShapeScene;
import matti.shapes.TransformationListener;
import matti.util.MathUtil;

public class ChipColumn extends ShapeScene implements TransformationListener {

    private ChipAbacusApplet applet;

    private Font2 font;

    private Color2 beadColor;

    protected int count;

    /**
     * Starting array size. It grows by 10 whenever full, so the 21st chip enlarges the array from
     * 20 to 30.
     */
    int capacity = 20;

    ChipShape[] beads = new ChipShape[capacity];

    boolean thirdColumnFlag = false;

    boolean secondColumnFlag = false;

    boolean firstColumnFlag = false;

    public ChipColumn(ChipAbacusApplet c, Color2 _beadColor) {
        super(c);
        setCoordinates(-10.0, 10.0, 0.0);
        addTransformationListener(this);
		setBorder(Border.SUNKEN);
        applet= c;
		font=new Font2("TimesRoman", 0, 17);
        beadColor=_beadColor;
        count=0;
    }

    /**
     * Places n chips at random points with x in [-8, 8) and y in [2, 17) in scene coordinates.
     * Unlike addBead it does not refresh, so callers redraw afterwards.
     */
    public void addBeads(int n) {
        Point p=new Point(0.0, 0.0);
        for (int i=0 ; i<n ; i++) {
            p=new Point(16*Math.random()-8, 15*Math.random()+2);
            if (count==capacity) {
                ChipShape[] temp=beads;
                beads= new ChipShape[capacity+10];
                for (int j=0 ; j<capacity ; j++) {
                    beads[j]= temp[j];
                }
                capacity+=10;
            }
			beads[count]=new ChipShape(p, 1.5, beadColor);
			addShape(beads[count]);
			count++;
        }
    }

    public void addBead() {
        if (count==capacity) {
            ChipShape[] temp=beads;
            beads= new ChipShape[capacity+10];
            for (int j=0 ; j<capacity ; j++) {
                beads[j]= temp[j];
            }
            capacity+=10;
        }
        Point p;
        // Shrinks the visible world bounds by 2 on each side so new chips are placed away from the
        // edges.
        Rectangle r = getWorldBounds().expand(-2.0);
        p = MathUtil.randomPoint(r.getMinX(), r.getMinY(), r.getMaxX(), r.getMaxY());
        beads[count]= new ChipShape(p, 1.5, beadColor);
        addShape(beads[count]);
        count++;
        refresh();
    }

	public void beginTransformation(Shape s) {}

    protected void draw(Graphics2 g) {
		drawShapes(g);
    }

	public void endTransformation(Shape s) {}

    public int getCount() {
        return count;
    }

	public boolean isFirstColumn() {
		return firstColumnFlag;
	}
	public boolean isThirdColumn() {
		return thirdColumnFlag;
	}
	public boolean isSecondColumn() {
		return secondColumnFlag;
	}

    public void mousePressed(Point p) {
        super.mousePressed(p);
        if (isActive()) {
			if (selectedShape != null) {
				for (int i=0 ; i<count ; i++) {
					if (beads[i]==selectedShape) {
						// Shifts the later chips down one place so the array keeps no gaps and
						// beads[count-1] is still a real chip.
						System.arraycopy(beads, i+1, beads, i, count-1-i);
						beads[count-1]=null;
						break;
					}
				}
				removeShape(selectedShape);
				count--;
				refresh();
			}

			// These checks run after every press, whether or not a chip was taken.
			if (firstColumnFlag) {
				if (count==0) {
					applet.removeFirstButton.setEnabled(false);
				}
			}
			else if (secondColumnFlag) {
				if (count==0) {
					applet.removeSecondButton.setEnabled(false);
				}
				if (count<applet.getBeadsPerClick()) {
					applet.removeSecondManyButton.setEnabled(false);
				}
			}
			else if (thirdColumnFlag) {
				if (count<applet.getBeadsPerClick()) {
					applet.removeThirdManyButton.setEnabled(false);
				}
			}

		}
	}

    protected Body createBody(Shape shape, Point p) {
        // Casts without a check; only ChipShape objects are added to this scene.
        ChipShape c = (ChipShape) shape;
        return new ShapeBody(this, c);
    }

	protected void setupComponent() {}



    public void transforming(Shape s) {
    }

}
