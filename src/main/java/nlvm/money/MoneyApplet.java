/*
 * Builds the money applet's screen: a message area across the top, the cash-register game board in
 * the middle and a New Problem button at the bottom. Releasing that button and calling restart
 * both start the board's mode again.
 */
package nlvm.money;

import java.awt.Font;

import matti.gui.Font2;
import matti.gui.MApplet;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;
import matti.text.MessageDisplay;

/** The money registry applet. */
public class MoneyApplet extends MApplet implements ButtonListener {

  protected MessageDisplay display;

  protected CashRegisterGame board;

 // controls
  protected Button newButton;

  public void buttonPressed(Clickable button) {
    // do-nothing
  }

  /**
   * Acting on release instead of press lets the user cancel by moving off the button.
   */
  public void buttonReleased(Clickable button) {
    if (button == newButton) { board.startMode(); }
  }

  protected void initialize() {

    display = new MessageDisplay(this);
    // The display takes the top 70 pixels and the board starts at 72, so 38 pixels are left at the
    // bottom for the 25-pixel-high button.
    display.setBounds(2,2,getWidth()-4,70);
    display.setFont(new Font2("SansSerif", Font.PLAIN, 16));
    display.setBorderVisible(false);

    board = new CashRegisterGame(this);
    board.setBounds(2,72,getWidth()-4,getHeight()-72-38);

    newButton = new Button(this, "New Problem");
    newButton.setBounds(getWidth()/2-55,getHeight()-27,110,25);
    newButton.addButtonListener(this);
  }
  
  protected void restart() {
    board.startMode();
  }

  public void setMessage(String s) {
    display.setMessage(s);
  }
  
  public void setMessages(String s1, String s2) {
    display.setMessages(s1,s2);
  }

  // constructors

  public MoneyApplet() {
    confirmOnExit = true;
  }
}
