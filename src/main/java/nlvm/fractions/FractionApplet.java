package nlvm.fractions;

import matti.gui.MApplet;

/**
 * Provides the basic structure for a fraction themed applet.  Contains a reset button
 * that calls the reset method of the current game.
 */
public class FractionApplet extends MApplet 
				    implements matti.gui.control.ButtonListener {

  /** 
   * the main visual frame of the applet--all new main frames should
   * extend this game
   */
  protected FractionGame game;
  
  
  /** 
   * a button used to reset the main frame.  calls FractionGame.reset()
   * when released
   */
  protected matti.gui.controls.Button button;
  
  /**
   * hook for subclasses, does nothing here.
   */
  protected void initialize() {
  }

  
  /**
   * ButtonListener interface method.  does nothing here, subclasses may
   * override it.
   */
  public void buttonPressed(matti.gui.control.Clickable b) {
  }
  
  
  /**
   * ButtonListener interface method.  calls game.reset() when the reset
   * button is released.
   */
  public void buttonReleased(matti.gui.control.Clickable b) {

    // --- RESET ---
    if (b == button) {
      // Only the reset button is handled here; releases from any other Clickable do nothing. game
      // must be set by then, since it is called without a null check.
      game.reset();
      return;
    }
  }
  
  /**
   * ignores the event.
   */
  public void onMouseEvent(matti.gui.control.MouseEvent mev) {
  }
  
  /**
   * FractionApplet constructor.  Sets the applet size to 650x405.
   */
  public FractionApplet() {
    super();
    // Every fraction applet starts at 650 by 405, so game layouts have to fit in that area.
    setSize(650, 405);
    
  } // constructor
	
}
