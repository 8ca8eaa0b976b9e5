/*
 * Draws the cross-section as plain line segments. setSlice stores a SliceResult and redraws, and
 * draw strokes its start/end pairs, each shifted by origin.
 */
package nlvm.slicingsolids;

import matti.gui.BorderStyle;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.planar.ScreenPoint;

/** Displays the 2D cross-section at a particular plane */

public class SectionView extends Canvas2 {

    private Color2 background = Color2.GRAY;
    private ScreenPoint origin = new ScreenPoint(-40,-40);
    SliceResult slice = null;
    private Color2 borderColor = Color2.WHITE;
    private Color2 sliceColor = Color2.BLACK;

    public void draw( Graphics2 gr ) {
      super.draw(gr);
      if ( slice != null ) {
          gr.setColor(sliceColor);
          // Only the first count pairs are filled in. The arrays are sized to the number of faces,
          // so the slots past count can be null.
          for (int i=0; i < slice.count; i++) {
            gr.moveTo( slice.starts[i].offset(origin) );
            gr.lineTo( slice.ends[i].offset(origin) );
          }
      }
    }

   protected void setupComponent() {
     // Redraws before reporting ready. The applet waits for both this view and the solid view
     // before it computes the first slice.
     redraw();
     ((SlicingSolidsApplet)getApplet()).onComponentReady(this);
   }

   public synchronized void setSlice( SliceResult sl ) {
      slice = sl;
      redraw();
   }

   public SectionView(MApplet applet) {
      super(applet);
      setBorderStyle(BorderStyle.NONE);
      setBackgroundColor(borderColor);
   }

}
