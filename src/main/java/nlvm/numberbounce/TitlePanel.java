/*
 * A canvas with a light blue background that, in setupComponent, adds a white bold title label
 * inset 5 pixels from each side and centred vertically.
 */
package nlvm.numberbounce;

import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Label;
import matti.gui.MApplet;

/**
 *  Panel showing the title of the applet.
 */

public class TitlePanel extends Canvas2 {

  Label titleLabel;

  public void setupComponent() {

    // title
    int gap=5;
    int width=pixelWidth-gap-gap;
    int height=40;
    // For example, with pixelHeight 60 the label's top is (60-40)/2 = 10.
    int y=(pixelHeight-height)/2;

    titleLabel=new Label(this,"Number Line Bounce");
    titleLabel.setForeground(Color2.WHITE);
    titleLabel.setBounds(gap,y,width,height);
    titleLabel.setBackground(getBackground());
    titleLabel.setFont(new Font2("TimesRoman",1,30));
  }

  public TitlePanel(MApplet applet) {
    super(applet);
    setBackground(new Color2(200,240,255));
  }
}
