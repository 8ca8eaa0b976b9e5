package nlvm.artgallery;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.shapes.SegmentShape;

/** Art Gallery (set 10): walls split and dragged, moves that cross walls undone, Reset. */
@Timeout(120)
class ArtGalleryAppletTest {

    static Point at(GalleryCanvas g, double x, double y) {
        return AppletRig.inApplet(g, new matti.geom.Point(x, y));
    }

    @Test
    void draggingAWallSplitsItAtThePressAndMovesTheNewCorner() throws Exception {
        ArtGalleryApplet a = AppletRig.open(10);
        GalleryCanvas g = AppletRig.get(a, "gallery");
        WallList walls = AppletRig.get(g, "walls");
        Point from = at(g, 0, -4), to = at(g, 0, -5.5);
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        assertEquals(5, walls.size());
        SegmentShape split = (SegmentShape) walls.elementAt(4);
        assertEquals(-5.5, split.getStart().y, 0.1);
        assertEquals(0.0, split.getStart().x, 0.1);
        AppletRig.click(a, a.getWidth() - 55, a.getHeight() - 27);
        assertEquals(4, walls.size());
        assertEquals(-4.0, ((SegmentShape) walls.elementAt(3)).getStart().y, 1e-9);
    }

    @Test
    void aCornerMovedSoThatWallsCrossGoesBack() throws Exception {
        ArtGalleryApplet a = AppletRig.open(10);
        GalleryCanvas g = AppletRig.get(a, "gallery");
        WallList walls = AppletRig.get(g, "walls");
        Point from = at(g, -4, 4), to = at(g, 6, 0);
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        SegmentShape left = (SegmentShape) walls.elementAt(0);
        // Past the right wall the corner stays where the walls last did not cross.
        assertEquals(3.0, left.getEnd().x, 0.2);
        assertEquals(1.2, left.getEnd().y, 0.2);
    }
}
