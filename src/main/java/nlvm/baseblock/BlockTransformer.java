/*
 * Drags a BaseBlockShape around a BlockBoard. Its frame and the start points of its upper and
 * lower paths move together, so the paths stay attached. beginTransformation must run before
 * transform, because it sets the reference location, the path offsets and the press point that
 * transform reads.
 */
package nlvm.baseblock;

import matti.gui.Scene;

public class BlockTransformer extends matti.shapes.Transformer
{
    private BaseBlockShape block;
    private matti.geom.Transform anchor;
    private matti.geom.Point targetPoint;
    private matti.geom.Point baseOffset;
    private matti.geom.Point leftOffset;
    private matti.geom.Point rightOffset;
    
    public BlockTransformer(BlockBoard host,
                            BaseBlockShape block) {
        super(host, block);
        this.block = block;
        // Pointer points are mapped through the board's transform scaled by −1 in both axes before
        // any difference is taken.
        anchor = ((Scene) host).getTransform().
            scaled(-1.0, -1.0);
    }
    
    public void beginTransformation(matti.geom.Point point) {
        // The upper and lower path starts are stored relative to the frame's corner, so transform
        // can rebuild them from the new corner alone.
        baseOffset = block.getFrame().getLocation();
        leftOffset = (block.getUpperPath().getStart().subtract
                      (baseOffset));
        rightOffset = (block.getLowerPath().getStart().subtract
                       (baseOffset));
        targetPoint = anchor.apply(point);
    }
    
    public void transform(matti.geom.Point point) {
        matti.geom.Point mapped
            = anchor.apply(point);
        // The new corner is the start corner plus the mapped drag delta. Example: corner (10,10),
        // press mapped to (100,100), current point mapped to (105,98); the corner becomes (15,8)
        // and both path starts shift by (5,−2).
        matti.geom.Point location
            = (baseOffset.add
               (mapped.subtract(targetPoint)));
        block.getFrame().setLocation(location);
        block.getUpperPath().setStart
            (location.add(leftOffset));
        block.getLowerPath().setStart
            (location.add(rightOffset));
    }
    
    public BaseBlockShape getBlock() {
        return block;
    }
    
    public void endTransformation(matti.geom.Point point) {
        /* empty */
    }
}
