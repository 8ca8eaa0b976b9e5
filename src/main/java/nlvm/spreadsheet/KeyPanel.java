package nlvm.spreadsheet;

import java.util.Enumeration;

import matti.gui.Canvas2;
import matti.gui.MApplet;
import matti.gui.event.KeyInput;
import matti.gui.event.KeyReceiver;
import matti.input.KeyEvent;
import matti.util.MVector;

/**
 *  A key panel that passes selected keys on to a list of listeners.
 */
public class KeyPanel extends KeyEvent implements KeyReceiver {
	/**
	 * Only KeyHandler objects may be added, because every entry is cast to KeyHandler.
	 */
	MVector listeners = new MVector();

	/**
	 *  Add a key board listener to the list
	 * @param h the new listener to add
	 */
	public void addListener(KeyHandler h) {
		listeners.add(h);
	}

	/**
	 *  Navigation keys go to the listeners and then to the default handling;
	 *  the two action keys only notify the listeners.
	 */
	public void processKeyEvent(KeyInput e) {

		// These four codes go to every handler first and then to the default handling, so handlers
		// see them before the panel acts on them.
		switch (e.keyCode) {
			case 9:
			case 27:
			case 1004:
			case 1005:
				{
					Enumeration h = listeners.enumerate();
					while (h.hasMoreElements()) {
						KeyHandler kh = (KeyHandler)h.nextElement();
						kh.onKey(this, e);
					}
					super.processKeyEvent(e);
				}
				break;
			// These two codes only call onAction and never reach the default handling. canCommit
			// and canCancel are not consulted.
			case 22:
			case 65487:
				{
					Enumeration h = listeners.enumerate();
					while (h.hasMoreElements()) {
						KeyHandler kh = (KeyHandler)h.nextElement();
						kh.onAction();
					}
				}
				break;
			default:
				super.processKeyEvent(e);
				break;
		}

	}

	/**
	 * @param b bool
	 * @return always true
	 */
	public boolean acceptsFocus(boolean b) {
		// Always takes focus, so the panel can receive key events.
		return true;
	}

	/**
	 * Construct a KeyPanel and receive notifications on the MApplet object
	 * @param m the GUI object to receive keyboard input
	 */
	public KeyPanel(MApplet m) {
		super(m);
	}

	/**
	 * Construct a KeyPanel and receive notifications on the MApplet object
	 * @param m the GUI object to receive keyboard input
	 * @param label the string to display for the panel's title
	 */
	public KeyPanel(MApplet m, String label) {
		super(m, label);
	}

	/**
	 * Construct a KeyPanel inside a parent component
	 * @param m the parent component
	 */
	public KeyPanel(Canvas2 m) {
		super(m);
	}

	/**
	 * Construct a KeyPanel inside a parent component
	 * @param m the parent component
	 * @param label the string to display for the panel's title
	 */
	public KeyPanel(Canvas2 m, String label) {
		super(m, label);
	}

}
