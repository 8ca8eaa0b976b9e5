/*
 * Builds the factor-tree applet's controls and places them: a read-only message area across the
 * top, the FactorTreePanel filling the middle, and a bottom row holding the tree-count radios, the
 * problem-source radios and a New Problem button. Applet parameters set the panel's starting mode
 * in initialize, and the matching radio buttons are preselected to agree with it. Later radio
 * changes reach the panel through onOptionChanged, and setMessage is how text reaches the top
 * area.
 */
package nlvm.factortree;

import matti.geom.Margin;
import matti.gui.Border;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.Label;
import matti.gui.MApplet;
import matti.gui.control.Button;
import matti.gui.control.ButtonGroup;
import matti.gui.control.RadioButton;
import matti.gui.control.RadioButtonListener;
import matti.text.TextPanel;

public class FactorTreeApplet
  extends MApplet
  implements RadioButtonListener
{
  private static final int MARGIN = 5;
  private static final int BUTTON_HEIGHT = 30;
  private static Font2 defaultFont = new Font2("Serif", 0, 16);

  private TextPanel treeCanvas;
  private FactorTreePanel treeView;
  private Button newProblemButton;
  private Label problemsLabel;  
  private RadioButton computerRadio;
  private RadioButton userRadio;
  private Label treesLabel;
  private RadioButton oneTreeRadio;
  private RadioButton twoTreesRadio;

  protected void initialize()
  {
    treeCanvas = new TextPanel(this);
    treeCanvas.setBackgroundColor(getBackgroundColor());
    treeCanvas.setBorder(Border.PLAIN);
    treeCanvas.setEditable(false);
    treeCanvas.setMargin(new Margin(MARGIN,MARGIN*4));
    treeCanvas.setFont(new Font2("Serif",0,18));
    
    treeView = new FactorTreePanel(this);

    // do we want 2 trees or 1?
    boolean twoTrees = false;
    // A "trees" parameter of "2" both sets the panel's count now and selects the Two radio further
    // down; any other value leaves One selected.
    if ("2".equals(getParameter("trees")))
    {
      twoTrees = true;
      treeView.setTreeCount(2);
    }

    // see if they've specified to *not* show the ovals
    if ("false".equals(getParameter("show_ovals")))
    {
      // This runs after the "trees" check, so a "show_ovals" of "false" replaces any count of 2
      // passed above with 3, while the radio still shows Two.
      treeView.setTreeCount(3);
    }
    
    // does the user want to use their own problems?
    boolean userProblems = false;
    if ("user".equals(getParameter("problem_source")))
    {
      userProblems = true;
      // A problem source of "user" maps to type 2; onOptionChanged uses the same mapping, with the
      // Computer radio passing 1.
      treeView.setProblemType(2);
    }
    
    Font2 labelFont = new Font2("Serif", 1, 15);

    newProblemButton = new Button(this, "New Problem");
    newProblemButton.setFont(labelFont);
    // The panel itself listens to this button, so pressing it never passes through this applet.
    newProblemButton.addButtonListener(treeView);
    
    treesLabel = new Label(this, TREES_LABEL);
    treesLabel.setFont(defaultFont);
    ButtonGroup treeGroup = new ButtonGroup();
    oneTreeRadio = new RadioButton(this, ONE_LABEL);
    twoTreesRadio = new RadioButton(this, TWO_LABEL);
    oneTreeRadio.setFont(defaultFont);
    twoTreesRadio.setFont(defaultFont);
    treeGroup.add(oneTreeRadio);
    treeGroup.add(twoTreesRadio);
    oneTreeRadio.addRadioButtonListener(this);
    twoTreesRadio.addRadioButtonListener(this);
    if (twoTrees)
    {
      twoTreesRadio.setSelected(true);
    }
    else
    {
      oneTreeRadio.setSelected(true);
    }
    
    problemsLabel = new Label(this, PROBLEMS_LABEL);
    problemsLabel.setFont(defaultFont);
    ButtonGroup problemGroup = new ButtonGroup();
    computerRadio = new RadioButton(this, COMPUTER_LABEL);
    userRadio = new RadioButton(this, USER_LABEL);
    computerRadio.setFont(defaultFont);
    userRadio.setFont(defaultFont);
    problemGroup.add(computerRadio);
    problemGroup.add(userRadio);
    computerRadio.addRadioButtonListener(this);
    userRadio.addRadioButtonListener(this);
    if (userProblems)
    {
      userRadio.setSelected(true);
    }
    else
    {
      computerRadio.setSelected(true);
    }

    // Runs last, because layoutComponents sizes every control created above and would fail on any
    // still null.
    layoutComponents();
  }

  public void layoutComponents()
  {
    int x = 2;
    int y = 2;
    int w = width - 4;
    // This first value of h is overwritten below once the message area's height is known.
    int h = height - BUTTON_HEIGHT - 4;

    // the message area
    {
      int mh = 55;
      int mw = width - MARGIN*2;
      treeCanvas.setBounds(MARGIN, MARGIN, mw, mh);
      y += mh + MARGIN;
    }

    // shift the main tree area down
    {
      // The tree area takes what is left between the message area and the bottom row; for height
      // 400 it starts at y = 2 + 55 + 5 = 62 and gets h = 400 - 62 - 30 - 4 = 304.
      h = height - y - BUTTON_HEIGHT - 4;
      treeView.setBounds(x, y, w, h);
    }

    
    // move the new problem button to the bottom, right side
    {
      int btnw = 140;
      x = width - btnw - MARGIN;
      // The y set here is reused by both radio groups below, putting them on the same bottom row
      // as the button and to its left.
      y = height - BUTTON_HEIGHT - 2;
      newProblemButton.setBounds(x, y, btnw, BUTTON_HEIGHT);
    }

    // trees, one/two question
    Graphics2 g = getGraphics2();
    g.useFont(defaultFont);
    {
      x = MARGIN;
      // Label widths come from the localized text in the default font plus 15 pixels of padding,
      // so translated labels still fit.
      w = g.stringWidth(localize(TREES_LABEL)) + 15;
      treesLabel.setBounds(x, y, w, BUTTON_HEIGHT);

      x += w + MARGIN;
      w = oneTreeRadio.getPreferredSize().getWidth();
      oneTreeRadio.setBounds(x, y, w, BUTTON_HEIGHT);

      x += w + MARGIN;
      w = twoTreesRadio.getPreferredSize().getWidth();
      twoTreesRadio.setBounds(x, y, w, BUTTON_HEIGHT);
    }
        
    // computer/user question
    {
      // A gap of four margins separates the tree-count group from the problem-source group.
      x += w + MARGIN*4;
      w = g.stringWidth(localize(PROBLEMS_LABEL)) + 15;
      problemsLabel.setBounds(x, y, w, BUTTON_HEIGHT);

      x += w + MARGIN;
      w = computerRadio.getPreferredSize().getWidth();
      computerRadio.setBounds(x, y, w, BUTTON_HEIGHT);

      x += w + MARGIN;
      w = userRadio.getPreferredSize().getWidth();
      userRadio.setBounds(x, y, w, BUTTON_HEIGHT);
    }
  }

  public void onOptionChanged(RadioButton option)
  {
    // Any message left from the previous setting is cleared before the panel switches mode.
    treeView.clearMessage();
    
    if (option == computerRadio)
    {
      treeView.setProblemType(1);
    }
    else if (option == userRadio)
    {
      treeView.setProblemType(2);
    }
    else if (option == oneTreeRadio)
    {
      treeView.setTreeCount(1);
    }
    else if (option == twoTreesRadio)
    {
      treeView.setTreeCount(2);
    }
  }

  protected void onStart() {
    treeView.selectNextFirst();
  }

  public void setMessage(String message)
  {
    treeCanvas.setText(message);
  }
  /**
   * As final fields with constant initializers these are compile-time constants, so their use in
   * initialize sees the text.
   */
  private final String TREES_LABEL = "Trees:";
  private final String ONE_LABEL = "One";
  private final String TWO_LABEL = "Two";
  private final String PROBLEMS_LABEL = "Problems:";
  private final String COMPUTER_LABEL = "Computer";
  private final String USER_LABEL = "User";
}
