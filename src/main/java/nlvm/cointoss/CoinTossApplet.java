package nlvm.cointoss;

import matti.gui.Border2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.MApplet;
import matti.widgets.Caption;

public class CoinTossApplet extends MApplet {

  /** problem type: toss the coin a given number of times */
  public final static int PROBLEM_NUM_TOSSES = 1;

  /** problem type: toss the coin until a given run of heads is reached */
  public final static int PROBLEM_LONGEST_RUN = 2;

  private Caption titleLabel;
  private TossPanel tossPanel;

  /**
   * Stays at the default when the page gives no problem_type.
   */
  private int problemType = PROBLEM_NUM_TOSSES;

  //-------------------------------------------------------------------------
  //  applet methods
  //-------------------------------------------------------------------------

  /** Initialise the UI */

  public void initialize() {
    String typeName = getParameter("problem_type");
    if (typeName != null) {
      // Matched ignoring case; any other non-null value selects the longest-run problem.
      if ("num_tosses".equalsIgnoreCase(typeName)) {
        problemType = PROBLEM_NUM_TOSSES;
      } else {
        problemType = PROBLEM_LONGEST_RUN;
      }
    }

    titleLabel = new Caption(this, "Coin Tossing");
    titleLabel.setBounds(5, 5, getWidth() - 10, 35);
    titleLabel.setBorder(Border2.LINE);
    titleLabel.setFont(new Font2("Helvetica", 1, 20));
    titleLabel.setCentered(true);
    titleLabel.setWrapped(false);
    titleLabel.setBackground(getBackgroundColor());

    tossPanel = new TossPanel(this);
    // The panel starts at y 50, below the 35-pixel title at y 5.
    tossPanel.setBounds(2, 50, getWidth() - 4, getHeight() - (50 + 2));
    tossPanel.setBorder(Border2.LINE);
    tossPanel.setBackground(getBackgroundColor());
  }

  /**
   * apply the applet parameters to UI configuration. Used to configure whether
   * the number of tosses or the length of head runs is defined
   */

  public void applyParameters() {
    // Needs tossPanel, which initialize creates. Parameters are loaded into the fields first, then
    // the radio selection is set from the problem type.
    tossPanel.loadParameters();
    tossPanel.setTossMode(problemType);
  }

  //-------------------------------------------------------------------------
  //  constructors
  //-------------------------------------------------------------------------

  /** create the applet and assign defaults. */

  public CoinTossApplet() {
    // Default applet size in pixels; the title and panel widths are derived from it.
    width = 500;
    height = 390;
    setBackgroundColor(Color2.BACKGROUND);
  }
}
