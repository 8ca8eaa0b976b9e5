/*
 * Rebuilds the board's bands from saved XML. loadApplet finds the GeoboardWorkspace child of the
 * root, and loadRubberBands clears the board and starts one figure per RubberBand element from its
 * CPoint children. A CoordMapper set to the -300 to 300 range maps saved points back to board
 * positions, the same range GeoboardSaver writes with.
 */
package nlvm.geoboard;

import matti.coords.CoordMapper;
import matti.coords.PointList;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.MApplet;
import matti.xml.ColorParser;
import matti.xml.XmlAppletLoader;
import matti.xml.XmlElement;
import matti.xml.XmlElementList;

/** Loads the state of geoboard applet from an XML source */

public class GeoboardLoader extends XmlAppletLoader {
    private ColorParser pointParser = new ColorParser();
    private GeoboardPanel board;
    private CoordMapper coordMapper;


    private final void loadRubberBands(XmlElement workspace) {
        board.clear();
        XmlElementList bands = workspace.getElements("RubberBand");
        while (bands.hasNext()) {
            XmlElement band = bands.next();
            // A missing band_color or fill_color reaches startFigure as null.
            Color2 lineColor = band.hasAttribute("band_color")
                ? ColorParser.parseColor(band.getAttribute("band_color"))
                    : null;
            Color2 fillColor = band.hasAttribute("fill_color")
                ? ColorParser.parseColor(band.getAttribute("fill_color"))
                    : null;
            PointList points = new PointList();
            XmlElementList pointElems = band.getElements("CPoint");
            while (pointElems.hasNext()) {
                XmlElement point = pointElems.next();
                // Keeping the optional label lets a later save write it back.
                String label = point.hasAttribute("label") ? point.getAttribute("label") : null;
                points.addElement(new LabeledPoint(
                        coordMapper.toBoardPoint(pointParser.parsePoint(point)),
                        label));
            }
            board.startFigure(points, lineColor, fillColor);
        }
    }

    protected void loadApplet() {
        XmlElement root = getRoot();
        if (root == null) {
            return;
        }
        XmlElement geoboard = root.getChild("GeoboardWorkspace");
        if (geoboard == null) {
            return;
        }
        loadRubberBands(geoboard);
        board.repaint();
    }

    public void reset() {
        board.clear();
        board.repaint();
    }

    public GeoboardLoader(MApplet applet) {
        super(applet);
        // The applet must be a GeoboardApplet whose initialize has already run, because getBoard
        // returns the board created there.
        board = ((GeoboardApplet) applet).getBoard();
        coordMapper = new CoordMapper(board);
        coordMapper.setRange(-300.0, 300.0);
    }

}
