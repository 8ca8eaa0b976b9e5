/*
 * The Triangle subtype that AmbiguousTriangle returns for each side-side-angle triangle it builds.
 */
package nlvm.similartriangle.tools;

import matti.board.Board;
import matti.geom.Point;
import matti.gui.Color;

public class AssTriangle extends Triangle
{
    public AssTriangle (Board g, Point[] verts, Color color)
    {
        super (g, verts, color);
    }
};
