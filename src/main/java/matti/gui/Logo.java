/*
 * A Scene under another name; its constructor hands the applet to Scene's.
 */
package matti.gui;

public class Logo extends Scene {
    public Logo(MApplet mApplet) {
        super(mApplet);
    }

    public Logo() {
        
    }
}
