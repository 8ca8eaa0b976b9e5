package app.tordalor;

/**
 * Listener interface for notifying when a symbol is selected from the SymbolPad.
 * 
 */
public interface SymbolListener {
	
	/**
	 * Callback method to be implemented by classes that want to listen for symbol selection events from the SymbolPad.
	 * 
	 * <p>
	 * Implementing classes should define how to handle the selection of a symbol.
	 * </p>
	 * 
	 * @param symbol The symbol that was pressed in the SymbolPad.
	 */
	void onSymbolPicked(String symbol);
}
