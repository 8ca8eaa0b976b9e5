/*
 * Bottom strip of controls for the sieve: a Reset button, a row-count field with its Set button,
 * and two grouped mode toggles. Button releases and toggle changes arrive through the listener
 * methods and are forwarded to the owning SieveApplet, so the panel must be hosted by one.
 * setupComponent builds every control, and the listener methods compare against those fields, so
 * they rely on it having run.
 */
package nlvm.sieve;

import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.MApplet;
import matti.gui.Pane;
import matti.gui.button.Button;
import matti.gui.button.ButtonListener;
import matti.gui.button.Clickable;
import matti.gui.button.ToggleButton;
import matti.gui.button.ToggleGroup;
import matti.gui.button.ToggleListener;
import matti.gui.label.TextLabel;
import matti.input.NumberField;
import matti.input.TextBox;

public class ControlPanel extends Pane implements ButtonListener, ToggleListener
{
	private Button resetButton;
	private TextBox inputField;
	private NumberField rowsField;
	private Button setButton;
	private ToggleButton removeToggle, showToggle;
	private Font2 labelFont = new Font2("SansSerif", Font2.PLAIN, 14);

	// click begun, possibly not finished
	public void buttonPressed(Clickable button)	{}

	// click finished
	public void buttonReleased(Clickable button)
	{
		// Identity comparison with the fields built in setupComponent picks the action.
		if ( button == resetButton )
			((SieveApplet)getApplet()).reset();
		else if ( button == setButton )
			applyRows();
	}
	
	/**
	 * Selecting Remove turns show mode off and selecting Show turns it on; either way
	 * SieveGrid.setShowMode resets the grid.
	 */
	public void toggleChanged(ToggleButton toggle)
	{
		if ( toggle == removeToggle )
			((SieveApplet)getApplet()).setShowMode(false);
		else if ( toggle == showToggle )
			((SieveApplet)getApplet()).setShowMode(true);
	}
	
	/**
	 * Accepts only 1 to 100, matching the hint and the three-digit limit; an empty field yields
	 * null and so 0. Rejected input clears the field and leaves the grid alone; accepted input
	 * rebuilds and resets the grid.
	 */
	private final void applyRows()
	{
		int rows = 0;
		Integer rowsInteger = rowsField.getInteger();
		if ( rowsInteger != null)
			rows = rowsInteger.intValue();
		
		if ( rows > 0 && rows < 101)
			((SieveApplet)getApplet()).setRowCount(rows);
		else
		{
			rowsField.setText("");
		}
	}
	
	
	protected void setupComponent()
	{
		int padding = 4;
		int x = padding;
		// Centers the 30-pixel controls vertically; with the applet's 65-pixel panel this gives y
		// = 17.
		int y = getHeight()/2 - 15;
		int height = 30;
		
		Font2 boldFont = new Font2("SansSerif", Font2.BOLD, 13);
		
		int width = 85;
		resetButton = new Button(this,"Reset");
		resetButton.setBounds(x, y, width, height);
		resetButton.setFont(boldFont);
        resetButton.addButtonListener(this);
        
        x += width + padding;
        // The two info lines stack from the top instead of centering, each 22 pixels high.
        int infoY = padding*2;
        int infoHeight = height-8;
        int infoWidth = 150;
        TextLabel rowsLabel = new TextLabel("Rows to display:");
        rowsLabel.setRect(x, infoY, infoWidth, infoHeight);
        rowsLabel.setFont(labelFont);
        add(rowsLabel);

        infoY += infoHeight;
        TextLabel rowsInfo = new TextLabel();
        // The 100 passed here matches the upper limit applyRows enforces.
        rowsInfo.setText("(up to {p0})", 100);
        rowsInfo.setRect(x, infoY, infoWidth, infoHeight);
        rowsInfo.setFont(labelFont);
        add(rowsInfo);
        
        x += infoWidth + padding;
        width = 40;
        rowsField = new NumberField(this, "20");
        rowsField.setBounds(x, y, width, height);
        rowsField.setColumns(4);
        rowsField.setAllowNegative(false);
        rowsField.setAllowDecimal(false);
        rowsField.setMaxLength(3);
        rowsField.selectAll();
        
        x += width + padding;
        setButton = new Button(this, "Set");
        setButton.setBounds(x, y, width+45, height);
        setButton.setFont(boldFont);
        setButton.addButtonListener(this);
        
        
        width = 150;
        height = 28;
        x = getWidth()-width-padding;
        int numToggles = 2;
        // Stacks the two toggles against the bottom edge: with a 65-pixel panel the first starts
        // at 65 - 56 - 4 = 5 and the second at 33.
        y = getHeight()-numToggles*height-(numToggles-1)*padding;
        removeToggle = new ToggleButton(this, "Remove Multiples");
        removeToggle.setBounds(x, y, width, height);
        removeToggle.setFont(boldFont);
        // Remove starts selected, agreeing with SieveGrid's showMode default of false.
        removeToggle.setSelected(true);
        removeToggle.addToggleListener(this);
        
        y += height;
        showToggle = new ToggleButton(this,"Show Multiples");
        showToggle.setBounds(x, y, width, height);
        showToggle.setFont(boldFont);
        showToggle.setSelected(false);
        showToggle.addToggleListener(this);
        
        // The group links the two toggles so they act as one mode choice.
        ToggleGroup toggleGroup = new ToggleGroup();
        toggleGroup.add(removeToggle);
        toggleGroup.add(showToggle);
        
        repaint();
	}
	

	public ControlPanel(MApplet gameHost)
	{
		super(gameHost);
		this.setBackground(Color2.LIGHT_GRAY);
	}
}
