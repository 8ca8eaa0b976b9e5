/*
 * Plots an iterated function system as a growing cloud of one-pixel dots, adding ten chaos-game
 * points on each timer tick. plotting marks an active ticker run, paused suppresses drawing
 * without stopping the ticker, and pending asks for a clear when the ticker stops. Pattern setters
 * stop plotting before loading new transforms, and resume starts a fresh ticker run.
 */
package nlvm.heart.ifschaosgame;

import matti.geom.Rect;
import matti.geom.Point;
import matti.util.TickListener;
import matti.util.Ticker;
import matti.gui.MApplet;
import matti.gui.controls.Painter;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Scene;

public class IfsGameView extends Scene implements Painter, TickListener {

	private IfsTransforms generator;
	
	private Rect dot;
	private Point current;
	
	private boolean plotting, paused, pending;
	private Color2 color;
	
	final private double minX = 0.1, maxX = 0.9,
	                     minY = 0.1, maxY = 1.0;
	
	/**
	 *  this redrawing continues in the idle handler
	 */
	public void draw(Graphics2 g) {
		// While paused the ticker keeps firing and redrawing, but this return adds no dots.
		if (!plotting || paused) 
			return;
		
		g.setColor(color);
		for (int i = 0; i<10; i++) {
			generateNextPoint();
			// toPixel maps the 0..1 by 0..1 world square set in the constructor onto the view's
			// pixel bounds.
			dot.setLocation(toPixel(current));
			g.fill(dot);
		}
	}

	private final void generateNextPoint () {
		
		current = generator.nextPoint(current);
		
	}

	public IfsGameView(MApplet applet) {
		super(applet);
		
		color = Color2.FOREGROUND;
		
		generator = new IfsTransforms();
		
		current = new Point();
		
		dot = new Rect(0, 0, 1, 1);
		plotting = false;
		paused = false;
		pending = false;
		
		setWorldBounds(0.0, 1.0, 0.0, 1.0);
		
		// background colour
		setBackgroundColor(Color2.BACKGROUND);
		
		setBuffered(false);		
	}

	public void pause() {
		paused = true;
	}
	
	public void restart () {
		
		setClearOnRedraw(true);
		redraw();
		
		plotting = false;
		pending = true;
	}

	public void setColor(Color2 c) {
		color = c;
	}

	public void setCrystal() {
		stopPlotting();
		generator.loadCrystal();
	}

	public void setFern() {
		stopPlotting();
		generator.loadFern();
	}

	public void setParsley() {
		stopPlotting();
		generator.loadParsley();
	}
	
	public void setEnterprise() {
		stopPlotting();
		generator.loadEnterprise();
	}
	
	public void setTriangles() {
		stopPlotting();
		generator.loadTriangles();
	}
	
	public void setTree() {
		stopPlotting();
		generator.loadTree();
	}
	

	public void resume() {
		paused = false;
		pending = false;

		// Only a stopped view starts the ticker; resuming after a pause just clears the flag and
		// lets the running ticker continue.
		if (!plotting) {
			plotting = true;
			
			// let the point settle onto the attractor before plotting
			for (int i = 0; i<20; i++)
				generateNextPoint();
			
			getTicker().start(this, 5);
		}
		
	}

	public void stopPlotting() {
		plotting = false;
		setClearOnRedraw(true);
		redraw();
	}
	
	/**
	 * With clearing off, each redraw adds dots to those already shown. Once plotting is false the
	 * ticker stops itself, so stopPlotting takes full effect only at the next tick.
	 */
	public void tick(Ticker ticker) {
		if (plotting) {
			setClearOnRedraw(false);
			redraw();
		}
		else {
			ticker.stop();
			
			if (pending) {
				setClearOnRedraw(true);
				redraw();
			}
		}
	}

}
