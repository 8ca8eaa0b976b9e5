package matti.gui.figures;

/**
 * An oval of the given pixel size in the middle of a scene, which tells whether a world point lies
 * in it and is drawn as an outline (thicker and in the highlight colour while highlighted).
 */
public class OvalRegion {
	protected matti.gui.Scene scene;
	protected matti.geom.Size size;
	protected boolean visible = true, highlighted;

	public OvalRegion(Object a0, matti.graphics.Size a1) {
		this.scene = (matti.gui.Scene) a0;
		this.size = a1;
	}

	public OvalRegion() {
	}

	public boolean isVisible() {
		return visible;
	}

	/** The oval in the scene's pixels. */
	protected java.awt.geom.Ellipse2D ellipse() {
		return new java.awt.geom.Ellipse2D.Double((scene.getWidth() - size.width) / 2.0, (scene.getHeight() - size.height) / 2.0,
				size.width, size.height);
	}

	public boolean contains(matti.geom.Point a0) {
		matti.geom.ScreenPoint p = scene.toScreen(a0);
		return ellipse().contains(p.x, p.y);
	}

	public void setHighlighted(boolean a0) {
		highlighted = a0;
	}

	public void draw(matti.gui.Graphics2 a0) {
		java.awt.Graphics2D g = (java.awt.Graphics2D) a0.getAwtGraphics();
		java.awt.Stroke stroke = g.getStroke();
		g.setColor(highlighted ? matti.gui.Color2.HIGHLIGHT : java.awt.Color.black);
		g.setStroke(new java.awt.BasicStroke(highlighted ? 3 : 1));
		g.draw(ellipse());
		g.setStroke(stroke);
	}
}
