/*
 * Marks a catalog shape definition as pinwheel, so the canvas builds refinable pinwheel shapes
 * from it.
 */
package nlvm.pinwheel;

import matti.geom.Polygon;
import matti.gui.Color2;
import nlvm.basicshapeui.ShapeDefinition;

public class PinwheelShapeType extends ShapeDefinition {
    
    public PinwheelShapeType( String name, Polygon shape, int rotation, Color2 color ) {
        super( name, shape, rotation, color );
    }
    
}
