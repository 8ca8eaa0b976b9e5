/*
 * A Scene under another name, adding nothing; its constructor hands the applet to Scene's.
 */
package matti.gui;

public class IconComponent extends Scene {
    public IconComponent(MApplet mApplet) {
        super(mApplet);
    }

    public IconComponent() {
        
    }
}
