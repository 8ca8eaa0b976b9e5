package nlvm.artgallery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.shapes.SegmentShape;

/** Art Gallery (set 10): walls split and dragged, moves that cross walls undone, Reset; guards' views added in colours of their own and removed. */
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

    /** A press and release with the modifier key held, as the user gives them. */
    static void clickWith(ArtGalleryApplet a, int modifier, Point p) throws Exception {
        AppletRig.run(() -> {
            for (int id : new int[] {java.awt.event.MouseEvent.MOUSE_PRESSED, java.awt.event.MouseEvent.MOUSE_RELEASED}) {
                a.dispatchEvent(new java.awt.event.MouseEvent(a, id, System.currentTimeMillis(),
                        modifier | java.awt.event.InputEvent.BUTTON1_DOWN_MASK, p.x, p.y, 1, false, java.awt.event.MouseEvent.BUTTON1));
            }
        });
    }

    @Test
    void aGuardAtACornerSeesTheRoomAndIsRemoved() throws Exception {
        ArtGalleryApplet a = AppletRig.open(10);
        GalleryCanvas g = AppletRig.get(a, "gallery");
        // The corner (4, 4) dragged in to (0, -2), where it hides part of the gallery from (4, -4).
        Point from = at(g, 4, 4), to = at(g, 0, -2);
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        clickWith(a, java.awt.event.InputEvent.SHIFT_DOWN_MASK, at(g, 4, -4));
        matti.util.ObjectList rooms = AppletRig.get(g, "rooms");
        assertEquals(1, rooms.size());
        // The gallery's 24 less the triangle (-4, 0), (-4, 4), (0, -2) of 8 behind the corner.
        double area = 0;
        java.util.List<matti.geom.Point> p = new java.util.ArrayList<>();
        for (java.util.Enumeration e = ((Room) rooms.elementAt(0)).getPoints(); e.hasMoreElements();) {
            p.add((matti.geom.Point) e.nextElement());
        }
        for (int i = 0; i < p.size(); i++) {
            matti.geom.Point u = p.get(i), v = p.get((i + 1) % p.size());
            area += (u.x * v.y - v.x * u.y) / 2;
        }
        assertEquals(24 - 8, Math.abs(area), 0.5);
        // A second guard's view gets a colour of its own.
        clickWith(a, java.awt.event.InputEvent.SHIFT_DOWN_MASK, at(g, -4, -4));
        assertEquals(2, rooms.size());
        assertNotEquals(AppletRig.<Object>get(rooms.elementAt(0), "color"), AppletRig.get(rooms.elementAt(1), "color"));
        clickWith(a, java.awt.event.InputEvent.CTRL_DOWN_MASK, at(g, 4, -4));
        assertEquals(1, rooms.size());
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

    @Test
    void theClicksTheHelpPageNamesPlaceAndRemoveAGuard() throws Exception {
        ArtGalleryApplet a = AppletRig.open(10);
        GalleryCanvas g = AppletRig.get(a, "gallery");
        matti.util.ObjectList rooms = AppletRig.get(g, "rooms");
        java.io.File locales = new java.io.File(System.getProperty("user.dir"), "locales");
        for (String locale : locales.list()) {
            String page = java.nio.file.Files.readString(new java.io.File(locales, locale + "/doc/artgallery/help.html").toPath(),
                    java.nio.charset.StandardCharsets.ISO_8859_1);
            // The keys the page names, in its order: the first held to place a guard, the next to remove it; none named, a plain click.
            java.util.List<Integer> keys = new java.util.ArrayList<>();
            for (java.util.regex.Matcher m = java.util.regex.Pattern.compile("Shift|Ctrl").matcher(page); m.find();) {
                keys.add(m.group().equals("Shift") ? java.awt.event.InputEvent.SHIFT_DOWN_MASK : java.awt.event.InputEvent.CTRL_DOWN_MASK);
            }
            keys.addAll(java.util.List.of(0, 0));
            clickWith(a, keys.get(0), at(g, -4, -4));
            assertEquals(1, rooms.size(), locale);
            clickWith(a, keys.get(1), at(g, -4, -4));
            assertEquals(0, rooms.size(), locale);
        }
    }
}
