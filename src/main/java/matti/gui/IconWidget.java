/*
 * A Scene under another name, adding nothing; its constructor hands the applet to Scene's.
 */
package matti.gui;

public class IconWidget extends Scene {
    public IconWidget(MApplet mApplet) {
        super(mApplet);
    }

    public IconWidget() {
        
    }
}
