/*
 * A widget that paints its background in the panel color and reports that same color as both its
 * primary and secondary color; setActive has no effect.
 */
package nlvm.convunit;

import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Widget;

public class ThemedPanel extends Widget {
   protected Color2 primaryColor = Color2.PANEL;
   protected Color2 secondaryColor = Color2.PANEL;











   public Color2 getPrimaryColor() {
      return primaryColor;
      }

   public Color2 getSecondaryColor() {
      return secondaryColor;
      }

   public void setActive(boolean flag) {
      }


   public ThemedPanel(Canvas2 parent) {
      super(parent);
      setBackground(Color2.PANEL);
      }
   }
