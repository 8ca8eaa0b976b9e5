/*
 * Builds the applet's toolbar and passes its input to the applet. The constructor must run before
 * `setupComponent`, which reads `applet` and `font`; `setupComponent` then creates and places
 * every control and registers this panel as a listener where it adds one. Button releases are
 * routed in `buttonReleased`, slider changes go to `applet.setStep`, and `setColor` forwards to
 * `applet.setBarColor`. `setButtonEnabled`, `setScale` and `setRange` store their values in fields
 * and update a control only if it exists. Values set before `setupComponent` are applied when the
 * controls are created.
 */
package nlvm.numberlinebars2;

import matti.gui.MApplet;
import matti.gui.Alignment;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.Panel2;
import matti.gui.c.Button;
import matti.gui.c.ButtonListener;
import matti.gui.c.ChooserBase;
import matti.gui.c.ClickListener;
import matti.gui.c.Clickable;
import matti.gui.c.ColorChooser;
import matti.gui.c.MouseEvent;
import matti.gui.c.ValueListener;
import matti.gui.d.Toggle;
import matti.g.KeyEvent;
import matti.g.Label;
import matti.g.TextField;
import matti.geom.IntRectangle;
import matti.geom.IntPoint;

public class ControlPanel extends Panel2 implements ButtonListener, ClickListener, ValueListener
   {
	 NumberLineBarsApplet applet;
	 Font2 font;
	 TextField fromField, stepField;
	 Button newBarButton, clearButton, deleteButton, zoomInButton, zoomOutButton;
	 /**
	  * Enabled flags kept apart from the buttons so they can be set before the buttons exist.
	  */
	 boolean clearEnabled = false, deleteEnabled = false, zoomInEnabled = false, 
		zoomOutEnabled = true;
	 /**
	  * Used as the value slider: it takes a range, a value and a listener.
	  */
	 MouseEvent valueSlider;
	 /**
	  * Defaults used by `setupComponent` until `setRange` or `setScale` replace them.
	  */
	 int minValue = -11, maxValue = 9, scale = 1, currentValue = 0;
	 ColorChooser sizeChooser;
	 Toggle stepButton, sizeButton;
	 Label zoomLabel;

	 public void buttonPressed(Clickable source) { }

	 /**
	  * A null value from either field counts as 0, so `moveBy` is called only when `from` is a
	  * non-zero number. The Delete button calls `resetView`, and the Clear button calls
	  * `resetAll`.
	  */
	 public void buttonReleased(Clickable source)
	 {
		if (source == newBarButton)
		{
		   int from = 0, step = 0;
		   Integer fromValue = ((KeyEvent)fromField).getIntValue();
		   if(fromValue != null) from = fromValue.intValue();

		   Integer stepValue = ((KeyEvent)stepField).getIntValue();
		   if(stepValue != null) step = stepValue.intValue();

		   if (from != 0)
			  applet.moveBy(from, step);
		}
		else if (source == clearButton)
		   applet.resetAll();
		else if (source == deleteButton)
		   applet.resetView();
		else if (source == zoomInButton)
		   applet.setRescale(true);
		else if (source == zoomOutButton)
		   applet.setRescale(false);
	 }

	 public void draw(Graphics2 g)
	 {
		super.draw(g);

		g.setColor(Color2.BLACK);
		g.setFont(font);
		int ascent = g.getAscent();

		IntRectangle fieldBounds = ((Canvas2)stepField).getBounds();
		// Three adjacent lines form a 3-pixel bar above the step field, reaching 4 pixels past
		// each side.
		g.drawLine(fieldBounds.x-4, fieldBounds.y-2, fieldBounds.x+fieldBounds.width+4, fieldBounds.y-2);
		g.drawLine(fieldBounds.x-4, fieldBounds.y-3, fieldBounds.x+fieldBounds.width+4, fieldBounds.y-3);
		g.drawLine(fieldBounds.x-4, fieldBounds.y-4, fieldBounds.x+fieldBounds.width+4, fieldBounds.y-4);

		// Draw the scale label next to the slider

		IntRectangle sliderBounds = ((Canvas2)valueSlider).getBounds(); 
		// A positive scale is shown as an integer; otherwise a fraction 1 over `-scale` is drawn,
		// so a scale of -4 shows 1 over 4.
		if (scale > 0)
		   g.drawString("" + scale, sliderBounds.x+sliderBounds.width+4, 
			  sliderBounds.height/2+ascent/3);
		else
		   drawLabel(g, 1, -scale, new IntPoint(sliderBounds.x +sliderBounds.width+6,
			  sliderBounds.height/2));
	 }

	 /**
	  * Draws `tick` with a 2-pixel line under it, 2 wider than the text. `value` is then centred
	  * below the line, `ascent - 4` under the origin.
	  */
	 public void drawLabel(Graphics2 g, int tick, int value, IntPoint origin)
	 {
		String tickText = "" + tick;
		int width = g.stringWidth(tickText)+2;
		int lineLength = g.stringWidth(tickText);
		g.drawString(tickText, new IntPoint(origin.x, origin.y)); 
		g.drawLine(new IntPoint(origin.x-1, origin.y+1), new IntPoint(origin.x+width, origin.y+1));  
		g.drawLine(new IntPoint(origin.x-1, origin.y+2), new IntPoint(origin.x+width, origin.y+2));

		int labelY = g.getAscent()-4;
		String valueText = "" + value;
		int labelX = g.stringWidth(tickText)/2 - g.stringWidth(valueText)/2;
		g.drawString(valueText, new IntPoint(origin.x+labelX, origin.y+labelY));
	 }

	 public int getValue() { return valueSlider.getValue(); }

	 public void setColor(Color2 color) { applet.setBarColor(color); }

	 /**
	  * Unknown names are ignored, and the null checks allow calls before `setupComponent` has
	  * created the buttons.
	  */
	 public void setButtonEnabled(String name, boolean enabled)
	 {
		if (name.equals("clear"))
		{
		   clearEnabled = enabled;
		   if (clearButton != null) clearButton.setEnabled(enabled);
		}
		else if (name.equals("delete"))
		{
		   deleteEnabled = enabled;
		   if (deleteButton != null) deleteButton.setEnabled(enabled);
		}
		else if (name.equals("zoomin"))
		{
		   zoomInEnabled = enabled;
		   if (zoomInButton != null) zoomInButton.setEnabled(enabled);
		}
		else if (name.equals("zoomout"))
		{
		   zoomOutEnabled = enabled;
		   if (zoomOutButton != null) zoomOutButton.setEnabled(enabled);
		}
	 }

	 /**
	  * `scale` is read by `draw`, and it sets the step field's first text only if this runs before
	  * `setupComponent`.
	  */
	 public void setScale(int newScale, int newValue)
	 {
		scale = newScale;
		currentValue = newValue;
		if (valueSlider != null) 
		   valueSlider.setValue(newValue);
	 }

	 /**
	  * Resets the current value to the new minimum, both in the field and on the slider if it
	  * exists.
	  */
	 public void setRange(int newMin, int newMax)
	 {
		minValue = newMin;
		maxValue = newMax;
		currentValue = newMin;
		if (valueSlider != null) 
		   {
			  valueSlider.setRange(newMin, newMax);
			  valueSlider.setValue(newMin);
		   }
	 }

	 public void setupComponent()
	 {
		Font2 buttonFont = new Font2("TimesRoman", 1, 13);
		Font2 zoomFont = new Font2("TimesRoman", 1, 18);

		fromField = new TextField(this);
		((KeyEvent)fromField).reset();
		((Canvas2)fromField).setBounds(5, 2, 35, 20);
		((KeyEvent)fromField).setColumns(3);
		fromField.setBorderVisible(false);
		fromField.setEditable(true); 
		((KeyEvent)fromField).setMaxLength(3); 
		((KeyEvent)fromField).setText("1"); 

		stepField = new TextField(this); 
		((KeyEvent)stepField).reset(); 
		((Canvas2)stepField).setBounds(5, 27, 35, 20); 
		((KeyEvent)stepField).setColumns(3); 
		stepField.setBorderVisible(false); 
		stepField.setEditable(true); 
		((KeyEvent)stepField).setMaxLength(3); 
		((KeyEvent)stepField).setText("" + (-scale)); 

		newBarButton = new Button(this, "New Bar"); 
		newBarButton.setBounds(50, 10, 85, 25); 
		((Canvas2)newBarButton).setFont(buttonFont); 
		newBarButton.addListener(this); 

		// Add the slider

		valueSlider = new MouseEvent(this);
		((Canvas2)valueSlider).setBounds(210, 5, 20, 40);
		valueSlider.setRange(minValue, maxValue); 
		valueSlider.setValue(currentValue); 
		valueSlider.addListener(this); 
		((Canvas2)valueSlider).setBackground(((Canvas2)this).getBackground()); 

		// Add the buttons

		zoomInButton = new Button(this, "+");
		zoomInButton.setBounds(325, 5, 20, 20);
		((Canvas2)zoomInButton).setFont(zoomFont);
		zoomInButton.addListener(this);
		zoomInButton.setEnabled(zoomInEnabled);

		zoomOutButton = new Button(this, "-"); 
		zoomOutButton.setBounds(325, 26, 20, 20); 
		((Canvas2)zoomOutButton).setFont(zoomFont); 
		((zoomOutButton)).addListener(this); 
		((zoomOutButton)).setEnabled(zoomOutEnabled); 

		sizeChooser = new ColorChooser(this, applet.barColors);
		((Canvas2)sizeChooser).setBounds(355, 10, 110, 25);
		((ChooserBase)sizeChooser).setAutoLayout();
		((ChooserBase)sizeChooser).setCellSize(25, 25);
		((sizeChooser)).addListener(this);

		deleteButton = new Button(this, "Delete");
		deleteButton.setBounds(473, 10, 70, 25);
		((Canvas2)deleteButton).setFont(buttonFont);
		deleteButton.addListener(this);
		deleteButton.setEnabled(deleteEnabled);

		clearButton = new Button(this, "Clear");
		clearButton.setBounds(545, 10, 70, 25);
		((Canvas2)clearButton).setFont(buttonFont);
		clearButton.addListener(this);
		clearButton.setEnabled(clearEnabled);

		stepButton = new Toggle("step", 137, 7, 70, 15); 
		stepButton.setFont(font);
		// Both toggles start disabled unless the applet reports that it is running.
		if (!(((MApplet)applet).isRunning()))
		   stepButton.disable();
		else
		   stepButton.enable(); 
		add(stepButton);

		sizeButton = new Toggle("size", 137, 23, 70, 15);
		sizeButton.setFont(font);
		if (!(((MApplet)applet).isRunning()))
		   sizeButton.disable();
		else
		   sizeButton.enable(); 
		add(sizeButton);

		zoomLabel = new Label(this);
		((Canvas2)zoomLabel).setBounds(255, 5, 70, 40);
		zoomLabel.setFont(font);
		// Text for "Zoom" longer than six characters is drawn higher and at 0.8 size so it fits
		// the 70-wide label.
		if (((MApplet)applet).getString("Zoom").length() > 6)
		   {
			  zoomLabel.setTextOffset(new IntPoint(5, 15));
			  zoomLabel.setFontScale(0.8);
		   }
		else
		   zoomLabel.setTextOffset(new IntPoint(5, 25));
		zoomLabel.setTransparent(true);
		((Canvas2)zoomLabel).setAlignment(Alignment.LEFT);
		zoomLabel.setBorderVisible(false);
		((Canvas2)zoomLabel).setBackground(((Canvas2)this).getBackground());
		zoomLabel.setText("Zoom");
	 }

	 public void onValueChanged(MouseEvent event)
	 {
		// Each slider change is passed straight to the applet as the new step.
		applet.setStep(event.getValue());
	 }

	 public ControlPanel(NumberLineBarsApplet applet)
	 {
		super(applet);
		this.applet = applet;
		// `font` is used by `draw` and by the toggles in `setupComponent`, so it must be set here
		// first.
		font = new Font2("TimesRoman", 1, 16);
	 }   
   }
