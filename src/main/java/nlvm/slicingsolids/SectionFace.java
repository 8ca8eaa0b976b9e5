package nlvm.slicingsolids;

import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.planar.Polygon2D;
import matti.planar.ScreenPoint;
import matti.space.Canvas3D;
import matti.space.Face;
import matti.space.Vector3;

/** A face of the solid that can be drawn whole or as the part left after
    the cutting plane slices it. */

public class SectionFace extends Face {
  /**
   * These are set only when the plane crosses this face. The slicer turns showEdges on at the same
   * time, and draw reads them only then.
   */
  ScreenPoint entryPoint = null;
  ScreenPoint exitPoint = null;
  boolean showEdges = false;
  private boolean showOutline = false;
  private Polygon2D section;
  private boolean showFill = true;
  private Color2 edgeColor = Color2.GRAY;
  private Color2 sectionColor = Color2.DARK_GRAY;

  public void draw(Graphics2 gr) {
     // Without fill, only the part above the plane is drawn, filled and outlined. A face lying
     // wholly on one side is drawn whole only when showOutline is set.
     if (! showFill) {
        if (section != null) {
           gr.setColor( getFillColor() );
           gr.fillPolygon(section);
           gr.setColor( sectionColor );
           gr.drawPolygon( section );
        } else if (showOutline) {
           super.draw(gr);
        }
    } else {
       super.draw(gr);
       if (showEdges) {
          gr.setColor(edgeColor);
          gr.moveTo(entryPoint);
          gr.lineTo(exitPoint);
       }
    }
  }

  public void setShowOutline( boolean so ) {
     showOutline = so;
  }

  public void setSectionColor( Color2 c ) {
     sectionColor = c;
  }

  public void setEdgeColor( Color2 c ) {
     edgeColor = c;
  }

  public void setEntryExit( ScreenPoint entry, ScreenPoint exit ) {
     entryPoint = entry;
     exitPoint = exit;
  }

  public void setSection( Polygon2D gp ) {
    section = gp;
  }

    /* Should we call original draw() to draw this face? */

  public void setShowFill(boolean b) {
    showFill = b;
  }

    /* Should we draw the line where the plane cuts this face? */

  public void setShowEdges(boolean b) {
    showEdges = b;
  }

  public SectionFace(Canvas3D solid, Vector3[] vertice) {
     super(solid, vertice);
  }

}
