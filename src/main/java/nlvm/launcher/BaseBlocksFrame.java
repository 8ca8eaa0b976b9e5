/*
 * Runs the base block applet in a standalone window. The constructor sizes the frame to the applet
 * plus padding, points the code base at the working directory and the resource base at
 * resources/baseblock under it, shows the window, and only then calls init. Closing through
 * WINDOW_DESTROY or closeWindow destroys the applet before disposing the frame.
 */
package nlvm.launcher;

import java.awt.Color;
import java.awt.Event;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.io.File;

import matti.gui.MApplet;

import nlvm.baseblock.BaseBlockApplet;

public class BaseBlocksFrame extends Frame {
    private static final String title = "Base Blocks";
    private MApplet applet;

    public boolean handleEvent(Event event) {
	if (event.id == Event.WINDOW_DESTROY) {
	    applet.destroy();
	    dispose();
	    return true;
	}
	return super.handleEvent(event);
    }

    public void windowOpened(WindowEvent e)         { }
    public void windowDeiconified(WindowEvent e)    { } 
    public void windowIconified(WindowEvent e)      { }
    public void windowClosed(WindowEvent e)         { }
    
    public void windowActivated(WindowEvent e)      { repaint(); }
    public void windowStateChanged(WindowEvent e)   { repaint(); }
    
    public void closeWindow(WindowEvent e) {
	applet.destroy();
	dispose();
    }

	static public void main(String[] args) {
		new BaseBlocksFrame();
	}
    
    public BaseBlocksFrame() {
        super(title);
        final int padding = 20;  // used to add a little for windows/menus/...
        final int maxWidth = 700;
        final int maxHeight = 500;
        // With these values the frame is 720 by 560: 700 + 20 wide and 500 + 3 × 20 high.
        final int frameWidth = maxWidth + padding;
        final int frameHeight = maxHeight + 3 * padding;

        setBackground(Color.lightGray);
        resize(frameWidth, frameHeight);

        applet = new BaseBlockApplet();
	applet.setSize(maxWidth, maxHeight);
        add(applet);

	String path;

	// For example, a working directory of /home/app gives file:/home/app/ as the code base.
	path = "file:" + System.getProperty("user.dir") + File.separator;
	applet.setCodeBase(new String(path));
	path = "file:" + System.getProperty("user.dir") + File.separator;
	path +=  "resources" + File.separator;
	path += "baseblock"  + File.separator;
	applet.setResourceBase(new String(path));

        this.setVisible(true);

	// init runs last, after the frame is visible and both bases are set.
	applet.init();
    }
}
