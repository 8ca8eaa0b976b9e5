/*
 * Writes the board's bands as XML in the form GeoboardLoader reads. The output is a GeoboardApplet
 * root holding a GeoboardWorkspace, with one RubberBand element per band child of the board in
 * child order. Line and fill colors become attributes only when set, and each point gets its own
 * line with coordinates mapped into the -300 to 300 range.
 */
package nlvm.geoboard;

import java.util.Enumeration;

import matti.coords.CoordMapper;
import matti.gui.Color2;
import matti.gui.MApplet;
import matti.geom.IntPoint;
import matti.xml.ColorCodec;
import matti.xml.XmlAppletSaver;

public class GeoboardSaver extends XmlAppletSaver {
    private ColorCodec encoder = new ColorCodec();
    private GeoboardPanel board;
    private CoordMapper coordMapper;

    public void write() {
        writeLine("<?xml version='1.0'?>");
        writeLine("<GeoboardApplet>");
        writeWorkspace();
        writeLine("</GeoboardApplet>");
    }

    private final void writeBand(RubberBand band) {
        Color2 lineColor = band.getLineStyle(),
            fillColor = band.getFillStyle();
        print("   <RubberBand");
        if (lineColor != null) {
            print(" band_color='" + encoder.encodeColor(lineColor) + "'");
        }
        if (fillColor != null) {
            print(" fill_color='" + encoder.encodeColor(fillColor) + "'");
        }
        writeLine(">");
        for (Enumeration e = band.getPoints(); e.hasMoreElements(); ) {
            IntPoint bandPoint = (IntPoint) e.nextElement();
            // Labeled points go through formatPoint with two-place rounding; other points use the
            // encoder's plain encoding.
            if (bandPoint instanceof LabeledPoint) {
                writeLine(formatPoint((LabeledPoint) bandPoint));
            } else {
                writeLine(encoder.encode( coordMapper.mapPoint(bandPoint)));
            }
        }
        writeLine("   </RubberBand>");
    }

    /**
     * Yields <CPoint value = 'V' label='A' /> for label A, or <CPoint value = 'V' /> when the
     * label is null or empty.
     */
    private final String formatPoint(LabeledPoint point) {
        String value = encoder.encodeRounded(coordMapper.mapPoint(point), 2);
        value = "<CPoint value = '" + value;
        if (point.getLabel() != null && point.getLabel().length() > 0) {
            value += "' label='";
            if (point.getLabel() != null) {
                value += point.getLabel();
            }
        }
        value += "' />";
        return value;
    }

    private final void writeWorkspace() {
        writeLine(" <GeoboardWorkspace>");
        Enumeration e = board.getChildren();
        while (e.hasMoreElements()) {
            Object current = e.nextElement();
            if (current instanceof RubberBand) {
                writeBand((RubberBand) current);
            }
        }
        writeLine(" </GeoboardWorkspace>");
    }

    public GeoboardSaver(MApplet applet) {
        super(applet);
        // The encoder uses two decimal places, the same count formatPoint rounds to.
        encoder.setPrecision(2);
        board = ((GeoboardApplet) applet).getBoard();
        coordMapper = new CoordMapper(board);
        coordMapper.setRange(-300.0, 300.0);
    }

}
