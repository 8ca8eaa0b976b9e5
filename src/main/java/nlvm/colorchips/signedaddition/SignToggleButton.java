/*
 * A button showing the operator between the terms, drawn by a SignPainter. setSigned chooses a
 * text sign or a bar and redraws once ready, while setBorder only switches highlighting on for any
 * non-plain border.
 */
package nlvm.colorchips.signedaddition;

import matti.gui.BorderStyle;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.controls.Button;

public class SignToggleButton extends Button {
  // any border other than the plain one highlights the sign
  public void setBorder(BorderStyle style) {
    ((SignPainter)this.painter).setHighlighted(style != BorderStyle.PLAIN);
  }

  public void setSigned(boolean isSigned) {
    ((SignPainter)this.painter).setUseTextSign(isSigned);
    if (isReady()) {
    	redraw();
    }
  }

  public SignToggleButton(Canvas2 parent, String text) {
    super(parent);
    this.painter = new SignPainter();
    setFont(new Font2(18));
    painter.setText(getApplet().isLocalized() ? getApplet().localize(text) : text);
    setLabelColor(Color2.textColor);
    setBackgroundColor(getApplet().getAppletBackground());
    // Goes to the superclass because the overridden setBorder only toggles highlighting.
    super.setBorder(BorderStyle.PLAIN);
  }


}
