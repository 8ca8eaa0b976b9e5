package brilara.gui;

import matti.geom.Point2;
import matti.gui.Component;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.Panel2;

/**
 * Shows a fraction, numerator over denominator, centred in the field.
 */
public class FractionField extends Component {

  String numerator;
  String denominator;
  Font2 font;

  public void draw (Graphics2 g) {
    // A field with no background of its own shows its parent's through it.
    if (getBackground () != null) {
      g.setColor (getBackground ());
      g.fillRect (0, 0, width, height);
    }
    // Draws nothing unless both parts are non-empty.
    if (numerator != null && numerator.length () > 0 && denominator != null && denominator.length () > 0) {
      if (font != null) g.setFont (font);
      int w = g.fractionWidth (numerator, denominator);
      int h = g.fractionHeight (numerator, denominator);
      g.setColor (getForeground ());
      // Same placement as the fraction rows of the panel: a quarter of the height off the middle.
      g.drawFraction (new Point2 (Math.max (0, (width - w) / 2), height / 2 + h / 4), numerator, denominator);
    }
  }

  public void setFont (Font2 font) {
    this.font = font;
    repaint ();
  }

  public void setFraction (String numerator, String denominator) {
    this.numerator = numerator;
    this.denominator = denominator;
    repaint ();
  }

  public FractionField(Panel2 parent, String numerator, String denominator) {
    super (parent);
    this.numerator = numerator;
    this.denominator = denominator;
  }
}
