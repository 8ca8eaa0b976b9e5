/*
 * Lets the user drag out a rectangle on the graph scene and, on release, passes that rectangle's
 * bounds to the viewport panel as the new window, while a trace button sits in the lower-right
 * corner. A press fixes one corner and starts a selection, each drag rebuilds the rectangle from
 * that fixed corner to the current point, and draw outlines it. On release the window changes only
 * if the selection is more than 10 pixels each way, and the selection is always cleared.
 */
package nlvm.functiongrapher;

import matti.geom.Dimension2;
import matti.geom.Point;
import matti.geom.Rectangle;
import matti.gui.Appearance;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.Scene;
import matti.gui.c.ButtonBase;
import matti.gui.c.ButtonHandler;
import matti.gui.d.MouseInputHandler2;

public class GraphZoomTool extends Scene
{
	private MApplet applet;
	private WindowSettingsPanel viewport;
	private Rectangle selection;
	private Point dragStart;

	ButtonBase traceButton;
	final Font2 labelFont=new Font2("Serif", 0, 16);
	final String traceLabel="Trace";

	protected void draw(Graphics2 g)  //Paint the component
	{
		super.draw(g);
		if(selection!=null)
		{
			g.setColor(Color2.SELECTION);
			g.drawRectangle(selection);
		}
	}

	protected void layoutTraceButton()
	{
		int btn_W = 5,  btn_H = 5;
		Graphics2 g=getGraphics2();
		g.setFont(labelFont);
		// Width is 5 + 20 + label width and height is 5 + 20; with a 40-pixel label the button is
		// 65 by 25, placed 5 pixels in from the right and bottom edges (x = pixelWidth - 70).
		btn_W += 20+g.stringWidth(applet.localize(traceLabel));
		btn_H += 20;
		int btn_x = pixelWidth - (btn_W + 5), btn_y = pixelHeight - (btn_H + 5);
		traceButton.setBounds(btn_x, btn_y, btn_W, btn_H);
	}

	public void dragSelection(Point p)
	{
		// A null selection means no press has started one (or it was already released), so stray
		// drags draw nothing.
		if(selection!=null)
		{
			selection=new Rectangle(p, dragStart);
			refresh();
		}
	}

	public void onDragging(Point p)
	{
		activate();
	}

	public void onHover(Point p)
	{
		deactivate();
	}

	public void mousePressed(Point p)
	{
		dragStart=p;
		// A zero-size rectangle at the press point lets draw show a selection before any drag, and
		// clearing the focus owner takes keyboard focus away from other components.
		selection=new Rectangle(p, p);
		getApplet().setFocusOwner(null);
	}

	public void releaseSelection(Point p)
	{
		if(selection!=null)
		{
			Dimension2 size=toPixelSize(selection);
			// The threshold is in pixels, so a plain click or tiny drag leaves the window
			// unchanged; bounds go in min-x, max-x, min-y, max-y order.
			if(size.width>10&&size.height>10)
				viewport.applyWindow(selection.getMinX(), selection.getMaxX(), selection.getMinY(), selection.getMaxY());
		}
		selection=null;
		refresh();
		finishUpdate();
	}

	protected void setupComponent()
	{
        super.setupComponent();
		MouseInputHandler2 mouseInputHandler=new MouseInputHandler2(this);
		addMouseHandler(mouseInputHandler);
		addMotionHandler(mouseInputHandler);

		traceButton = new HoverButton(this, traceLabel);
		// The cast throws if the applet does not implement ButtonHandler.
		traceButton.setHandler((ButtonHandler)applet);
		traceButton.setFont(labelFont);
		traceButton.setHighlighted(true);
		layoutTraceButton();

		refresh();
	}

	public GraphZoomTool(MApplet applet, WindowSettingsPanel viewport)
	{
		super(applet);
		this.applet=applet;
		this.viewport=viewport;
		setAppearance(Appearance.PANEL);
		setFillColor(Color2.GRAPH_BACKGROUND);
	}
}
