/*
 * Top-level applet that stacks a SieveGrid above a fixed-height ControlPanel and relays the
 * panel's requests to the grid.
 */
package nlvm.sieve;

import matti.gui.MApplet;

public class SieveApplet extends MApplet
{
	SieveGrid sieveGrid;
	ControlPanel controlPanel;

	int counter = 0;

	/**
	 * The grid's setShowMode resets it, so the grid ends up reset on both branches.
	 */
	public void setModes(boolean interactive, boolean showMultiples)
	{
		if ( interactive )
		{
			sieveGrid.setInteractive(true);
			sieveGrid.reset();
		}
		else
		{
			sieveGrid.setInteractive(false);
		}
		sieveGrid.setShowMode(showMultiples);
	}
	
	protected void initialize()
	{
        // the bottom control panel
		int pad = 5;
		int controlPanelHeight = 65;
        int controlPanelWidth = getWidth()-(2*pad);
        int controlPanelLeft = pad;
        // Panel 65 pixels tall along the bottom and the grid filling the rest, with 5-pixel
        // margins: a 400-pixel-high applet puts the panel at y 330 and gives the grid 325 pixels.
        int controlPanelTop = getHeight()-controlPanelHeight-pad;
        controlPanel = new ControlPanel(this);
        controlPanel.setBounds(controlPanelLeft, controlPanelTop, controlPanelWidth, controlPanelHeight);
        
        int gridPanelLeft = pad;
        int gridPanelTop = pad;
        int gridPanelWidth = getWidth()-(2*pad);
        int gridPanelHeight = getHeight()-(controlPanelHeight)-(2*pad);
        sieveGrid = new SieveGrid(this);
        sieveGrid.setBounds(gridPanelLeft, gridPanelTop, gridPanelWidth, gridPanelHeight);		
	}


	public void reset()
	{
		sieveGrid.reset();
	}
	
	/**
	 * setRows rebuilds the cells; reset then stops any running animation, scrolls to the top and
	 * re-enables clicks.
	 */
	public void setRowCount(int rows)
	{
		sieveGrid.setRows(rows);
		sieveGrid.reset();
	}
	
	public void setShowMode(boolean showMode)
	{
		sieveGrid.setShowMode(showMode);
	}
	
}
