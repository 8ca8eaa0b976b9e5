/*
 * Paints an arrow-style face on top of the base Button drawing: a frame, a fill whose color shows
 * the selected state, a frame-colored bar inside it, a half-width frame and a filled triangle.
 * Every shape is placed relative to one rectangle whose origin moves with the pressed state.
 */
package nlvm.tangrams;

import matti.geom.IntPolygon;
import matti.geom.IntRectangle;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.controls.Button;
import matti.util.MathUtil;

public class ArrowButton extends Button
{
    /**
     * Frame and bar color. selectedColor and unselectedColor fill the box and the triangle, chosen
     * by isSelected(). All three are set only in the constructor.
     */
    private Color2 frameColor;
    private Color2 selectedColor;
    private Color2 unselectedColor;
    
    public void draw(final Graphics2 graphics2) {
        super.draw(graphics2);
        final IntRectangle rectangle = new IntRectangle(7, 3, this.width - 6, this.height - 6);
        // A press shifts the origin by +1 on each axis, otherwise by -1, so x becomes 2 when
        // released and 4 when pressed, and y becomes 2 or 4. The face jumps two pixels down and
        // right on a press.
        rectangle.x += -4 + (this.isPressed() ? 1 : -1);
        rectangle.y += (this.isPressed() ? 1 : -1);
        graphics2.setColor(this.frameColor);
        graphics2.drawRect(rectangle);
        final IntRectangle inner = rectangle.grown(-4, -4);
        graphics2.setColor(this.isSelected() ? this.selectedColor : this.unselectedColor);
        graphics2.fillRect(inner);
        inner.grow(-4, -4);
        graphics2.setColor(this.frameColor);
        // When pressed, the bar starts one pixel lower and is one pixel taller.
        inner.y += 5 + (this.isPressed() ? 1 : 0);
        inner.height += (this.isPressed() ? 1 : 0);
        graphics2.fillRect(inner);
        // Undoes the bar's offsets so inner.height, used below for the triangle's vertices, is the
        // same in both states.
        inner.y -= 5 + (this.isPressed() ? 1 : 0);
        inner.height -= (this.isPressed() ? 1 : 0);
        // Halving the width puts the second frame's right edge, and the triangle's upright edge,
        // at the middle of the outer frame.
        rectangle.width = MathUtil.half(rectangle.width);
        graphics2.drawRect(rectangle);
        graphics2.setColor(this.isSelected() ? this.selectedColor : this.unselectedColor);
        // Arrow head pointing left from the right edge of the narrowed frame
        final IntPolygon arrow = new IntPolygon();
        arrow.addPoint(rectangle.x + rectangle.width, rectangle.y + inner.height - 1);
        arrow.addPoint(rectangle.x + rectangle.width, rectangle.y + inner.height + 16);
        arrow.addPoint(rectangle.x + rectangle.width - 12, rectangle.y + inner.height + 8);
        graphics2.fillPolygon(arrow);
    }
    
    public ArrowButton(final MApplet mApplet) {
        super(mApplet);
        this.frameColor = Color2.BLACK;
        this.selectedColor = Color2.ACCENT;
        this.unselectedColor = Color2.MUTED;
    }
}
