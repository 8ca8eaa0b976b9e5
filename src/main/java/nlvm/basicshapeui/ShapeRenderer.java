package nlvm.basicshapeui;

import java.util.Enumeration;
import java.util.NoSuchElementException;

import matti.geom.Polygon;
import matti.geom.Rectangle;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Image2;
import matti.gui.MApplet;
import matti.gui.button.ButtonPanel;
import matti.gui.button.ListButton;
import matti.util.PolygonScaler;

//
// Class ShapeRenderer
// - This class displays a set of GUI buttons, one for each shape.
// - Valid shapes: anything derived from ShapeBase.
//
public class ShapeRenderer extends ButtonPanel {
	
	private static PolygonScaler previewSize = new PolygonScaler( 52, 52);
	// Reference to catalog where shapes are stored
	private ShapeRegistry source;

	// Last bounds given to setGeometry()
	private int originX, originY, width, height;

	public void renderItem( ShapeBase shape) {
		// Let's use the shape's own symbol by default.
		renderItemWithColor( shape, shape.getColor());
	}

    public void renderItemScaled(ShapeBase shape, double scale) {
        renderItemAt(shape, shape.getColor(), scale);
    }


	public void renderItemWithColor( ShapeBase shape, Color2 symbol) {
        renderItemAt(shape, symbol, 1.0);
    }


    public void renderItemAt(ShapeBase shape, Color2 symbol, double scale)
    {
        if (scale == 0.0) {         // treat a zero scale as 1
            scale = 1.0;
        }

		// Create a button for the given shape.
		ListButton shapeButton = null;
		Image2 icon = null;
		shapeButton = new ListButton();
		if (shape instanceof ShapeDefinition && 
				!(shape instanceof LabelledShape)) {
			Polygon poly = ((ShapeDefinition)shape).getOrigin();

			// Centre the shape within the button, leaving a margin around
			// it and keeping the button's aspect ratio.
			Rectangle bounds = poly.getBounds();
			double mx = getButtonWidth(),
				my = getButtonHeight();
            double margin = 0.15/scale;
			double w = Math.abs(bounds.getMaxX()-bounds.getMinX()), h = Math.abs(bounds.getMaxY()-bounds.getMinY());
			double x = 0;
            double y = 0;
            double l = bounds.getMinX(), r = bounds.getMaxX(), 
                u = bounds.getMinY();
			if (w>=h) {
                x = margin * w / (1 - 2*margin);    
				double y_factorB = my/mx * w / (1-2*margin), y_factorS = h;
				y = (y_factorB - y_factorS)/2;
			} else {
       			double x_factorB = mx/my * h / (1-2*margin), x_factorS = w;
                x = (x_factorB - x_factorS  )/2;   
				y = margin * h / (1-2*margin);
			}
            double xtemp, ytemp;
            xtemp = (r + x) - (l - x);
            ytemp = (bounds.getMaxY() + y) - (u - y);
            previewSize.setFrame(0.0, xtemp, ytemp);
            previewSize.fit(poly);
            shapeButton.setPolygon(previewSize.fit
            (poly));

			shapeButton.setColor( symbol);
		} else {
			if (shape instanceof LabelledShape) {
				// Draw the icon instead
				int mar = 10;
				icon = ((LabelledShape)shape).getIcon();
                shapeButton.setImage(icon.getScaled( getButtonWidth()-mar, getButtonHeight()-mar, 0));
			}
		}
		shapeButton.setData( shape);
		addButton(shapeButton);
	}

	public void clearItems() {
		// Remove buttons until none are left.
		Enumeration enu = getButtons();
		try {
			while (enu != null) {
				Object nxt = enu.nextElement();
				removeButton((ListButton)nxt);
				enu = getButtons();
			} // while
		} catch( NoSuchElementException ers) {}
	}

	public void setGeometry(int x, int y, int mx, int my) {
		super.setGeometry( x, y, mx, my);
		// This will affect how the shape button layout is refreshed.
		setButtonSize( 52, 52);
		setSpacing(3, 3);

		originX = x;
		originY = y;
		width = mx;
		height = my;
	}

	public void setButtonSize( int ti, int f) {
		super.setButtonSize(ti, f);
		previewSize = new PolygonScaler(ti, f);
	}

	public ShapeRenderer(MApplet app, ShapeRegistry org) {
		super(app);
		source = org;
	}

	public ShapeRenderer(Canvas2 app, ShapeRegistry org) {
		super(app);
		source = org;
	}
}
