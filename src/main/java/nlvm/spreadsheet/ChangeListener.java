package nlvm.spreadsheet;

/**
 *  Notified by a ChartDialog when its graph button is released.
 */
public interface ChangeListener {
	/**
	 *  Called with the dialog that fired the action
	 */
	public void changed(ChartDialog p);
}
