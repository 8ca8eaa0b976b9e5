/*
 * Shows a PolyhedronScene in a 3D view and keeps the display settings that the scene's faces lose
 * on every rebuild. The setters pass each flag to the scene and keep a copy. Each show method
 * builds a new solid, then applyState pushes the copies and the color back onto the new faces and
 * redraws. setupComponent creates the scene, takes the applet's current color and shows the
 * icosahedron first.
 */
package nlvm.heart.platonicduals;

import matti.geom.Point;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.space.View3D;

public class SolidView
extends View3D
{
	private PlatonicDualsApplet applet;
	private PolyhedronScene scene;
	private Color2 color;
	private boolean dualWireFrame;
	private boolean dualVisible;
	private boolean solidVisible;
	private boolean solidWireFrame;

	protected void draw(Graphics2 graphics)
	{
		scene.draw(graphics);
	}

	/**
	 * Setters update the current faces but do not redraw; the applet redraws after it has set all
	 * four.
	 */
	public void setDualWireFrame(boolean visible)
	{
		scene.setDualWireFrame(visible);
		dualWireFrame = visible;
	}

	public void setDualVisible(boolean visible)
	{
		scene.setDualVisible(visible);
		dualVisible = visible;
	}

	public void setSolidWireFrame(boolean visible)
	{
		scene.setSolidWireFrame(visible);
		solidWireFrame = visible;
	}

	public void setSolidVisible(boolean visible)
	{
		scene.setSolidVisible(visible);
		solidVisible = visible;
	}

	public void pointerMoved(Point mousePosition)
	{
		((Canvas2) this).refresh();
	}

	/**
	 * Ends with a redraw, so the show methods need no redraw from their caller.
	 */
	private final void applyState()
	{
		scene.setSolidWireFrame(solidWireFrame);
		scene.setSolidVisible(solidVisible);
		scene.setDualVisible(dualVisible);
		scene.setDualWireFrame(dualWireFrame);
		scene.setColor(color);
		((Canvas2) this).redraw();
	}

	void showCube()
	{
		scene.useCube();
		applyState();
	}

	void showDodecahedron()
	{
		scene.useDodecahedron();
		applyState();
	}

	public void setColor(Color2 color)
	{
		this.color = color;
		scene.setColor(color);
	}

	void showIcosahedron()
	{
		scene.useIcosahedron();
		applyState();
	}

	void showOctahedron()
	{
		scene.useOctahedron();
		applyState();
	}

	void showTetrahedron()
	{
		scene.useTetrahedron();
		applyState();
	}

	protected void setupComponent()
	{
		color = applet.getColor();
		scene = new PolyhedronScene(this);
		showIcosahedron();
	}

	/**
	 * parent must be a PlatonicDualsApplet because it is cast for getColor. The flag values match
	 * the filled-solid mode checked at start, and setupComponent replaces the color with the
	 * applet's own.
	 */
	public SolidView(MApplet parent)
	{
		super(parent);
		color = Color2.DEFAULT;
		dualWireFrame = true;
		dualVisible = false;
		solidVisible = true;
		solidWireFrame = false;
		applet = (PlatonicDualsApplet) parent;
	}
}
