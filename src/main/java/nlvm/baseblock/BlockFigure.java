/*
 * Draws a board block as a button whose outline is a box seen at an angle: a front rectangle, with
 * a top face and a side face leaning right by a slant. The constructor's kind picks the
 * proportions in buildShape. updateShadow turns that polygon into the button's shape, at
 * construction and after every setRegion. The panel also handles clicks, and the color shows
 * whether the block is active.
 */
package nlvm.baseblock;

import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.controls.Button;

public class BlockFigure extends Button
{
    private matti.geom.IntPolygon blockShape;
    private matti.geom.IntPoint shadowOffset = new matti.geom.IntPoint(10, 10);
    
    /**
     * Shifts the polygon so its bounding box starts at (0,0) before it becomes the button shape.
     * The null check skips the call that happens before blockShape is built.
     */
    private final void updateShadow() {
	if (blockShape != null) {
	    matti.geom.IntRectangle bounds = blockShape.getBounds();
            super.setShape(blockShape.translated(new matti.geom.IntPoint(-bounds.x,
                                    -bounds.y)));
	}
    }
    
    // Outline of a box: front face, top face and side face, sized by kind.
    private final matti.geom.IntPolygon buildShape
        (int kind) {
	int base = 11;
	int width = base;
	int height = base;
	int slant = (int) ((double) width * 0.5);
	int depth = (int) ((double) height * 0.4);
	// Kinds other than 1, 2 and 3 keep the base box: width 11, height 11, slant 5, depth 4. Kind 2
	// gives width (int)26.4 = 26, height 26, slant (int)4.0 = 4 and depth (int)2.8 = 2. Kind 3
	// gives 30, 30, 10 and 8.
	switch (kind) {
        case 1 -> {
            width *= 5;
            height = (int) ((double) height * 0.8);
            slant = (int) ((double) slant * 0.8);
        }
        case 2 -> {
            width = (int) ((double) width * 2.4);
            height = (int) ((double) height * 2.4);
            slant = (int) ((double) slant * 0.8);
            depth = (int) ((double) depth * 0.7);
        }
        case 3 -> {
            width = (int) ((double) width * 2.8);
            height = (int) ((double) height * 2.8);
            slant *= 2;
            depth = (int) ((double) depth * 2.2);
        }
	}
	matti.geom.IntPolygon shape = new matti.geom.IntPolygon();
	// The path keeps coming back to (width, depth), so one polygon traces the front, top and side
	// faces with their shared edges.
	shape.addPoint(width, depth);
	shape.addPoint(width, height + depth);
	shape.addPoint(0, height + depth);
	shape.addPoint(0, depth);
	shape.addPoint(width, depth);
	shape.addPoint(width + slant, 0);
	shape.addPoint(slant, 0);
	shape.addPoint(0, depth);
	shape.addPoint(width, depth);
	shape.addPoint(width, height + depth);
	shape.addPoint(width + slant, height);
	shape.addPoint(width + slant, 0);
	shape.addPoint(width, depth);
	return shape;
    }
    
    public void setRegion(int x, int y, int width, int height) {
	// The shape is set again here so a new region does not leave a stale outline.
	super.setRegion(x, y, width, height);
	updateShadow();
    }
    
    public BlockFigure(BaseBlockPanel panel,matti.geom.IntRectangle area, int kind, boolean active) {
        super(panel);
        ((Canvas2) this).setArea(area);
        this.setHandler(panel);
        blockShape = buildShape(kind);
        updateShadow();
        this.setColor((active ? Color2.ACTIVE : Color2.INACTIVE));
    }
}
