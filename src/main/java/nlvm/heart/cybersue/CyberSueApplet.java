/*
 * Hosts the card table under a row of controls: the Shuffle button runs the requested number of
 * shuffles on the table and adds them to a running total, and the Reset button restores the table
 * and zeroes the total.
 */
package nlvm.heart.cybersue;

import matti.gui.GuiFont;
import matti.gui.Label;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;
import matti.input.KeyEvent;

import nlvm.heart.HeartApplet;

/**
 * Applet that shuffles a table of cards and counts the shuffles.
 */

public class
CyberSueApplet
    extends HeartApplet
    implements ButtonListener
{


  private CardTable             table;
  private Button                shuffleButton;
  private Button                resetButton2;
  private KeyEvent              countField;
  private Label                 shuffleCountLabel;
  int                           shuffleTotal = 0;
  private String                text = null;

  public void 
  buttonPressed(Clickable src)
  {
    if(src == shuffleButton){
      // The button stays disabled while table.shuffle runs its whole animation inside this call.
      shuffleButton.setEnabled(false);

      // Counts below 1 are shown and used as 1; when the field holds no integer it is reset to "1"
      // and one shuffle runs without being added to the total.
      Integer n = countField.getInteger();
      int count = 1;

      if(n != null){
	count = n.intValue();

	if(count < 1){
	  countField.setText("1");
	  count = 1;
	}

	shuffleTotal = shuffleTotal + count;
      }else
	countField.setText("1");

      table.shuffle(count);

      shuffleButton.setEnabled(true);
    }else{
      table.resetCards();
      shuffleTotal = 0;
    }

    shuffleCountLabel.setText(""+shuffleTotal);

  }

  public void 
  buttonReleased(Clickable src){}

  protected void
  initialize()
  {

    shuffleButton = new Button(this, "Shuffle");
    shuffleButton.setBounds(390, 10, 70, 40);
    shuffleButton.addButtonListener(this);

    resetButton2 = new Button(this, "Reset");
    resetButton2.setBounds(470, 10, 70, 40);
    resetButton2.addButtonListener(this);

    
    GuiFont bigFont = new GuiFont(18);

    Label l;
    l = new Label(this, "Shuffles completed:");
    l.alignRight();
    l.setFont(bigFont);
    l.setBounds( 5, 15, 160, 30);

    shuffleCountLabel = new Label(this, "0");
    shuffleCountLabel.setBordered(false);
    shuffleCountLabel.setBounds(170, 15, 30, 30);
    shuffleCountLabel.setFont(bigFont);

    l = new Label(this, "How many more ?");
    l.setFont(bigFont);
    l.alignRight();
    l.setBounds(210, 15, 135, 30);

    countField = new KeyEvent(this, "1");
    countField.setFontSize(12);
    countField.makeNumeric();
    countField.setBounds(350, 15, 30, 30);

    table = new CardTable(this);
    // The table fills the applet below the controls with a 5-pixel margin; for a 550 by 400 applet
    // that is 540 by 335.
    table.setBounds(5, 60, width-10, height-65);

  }

  public
  CyberSueApplet()
  {
    setSize(550, 400);
  }

}
