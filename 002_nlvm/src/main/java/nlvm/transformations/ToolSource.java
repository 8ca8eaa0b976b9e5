package nlvm.transformations;

import matti.geom.Vector2D;

/**
 * Accepts point updates and exposes a PolygonTool as anchor.
 */
public interface ToolSource
{
    void updatePoint(Vector2D p);
    PolygonTool getAnchor();
}
