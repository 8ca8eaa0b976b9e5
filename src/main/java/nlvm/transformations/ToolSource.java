/*
 * Lets a caller push an updated point and fetch the anchor polygon tool.
 */
package nlvm.transformations;

import matti.geom.Point;

public interface ToolSource
{
    void updatePoint(Point p);
    PolygonTool getAnchor();
}
