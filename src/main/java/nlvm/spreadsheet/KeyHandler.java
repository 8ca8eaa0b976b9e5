package nlvm.spreadsheet;

import matti.gui.event.KeyInput;

/**
 *  Interface to handle keyboard inputs forwarded by a KeyPanel.
 * 
 */
public interface KeyHandler {
	/**
	 * Called for navigation keys before the panel's default handling.
	 */
	public void onKey(KeyPanel panel, KeyInput e);
	public boolean canCommit();
	public boolean canCancel();
	/**
	 * Called for the two action keys, without checking canCommit or canCancel.
	 */
	public void onAction();
}
