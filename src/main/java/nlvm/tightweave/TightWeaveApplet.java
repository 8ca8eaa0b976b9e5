/*
 * Builds the Tight Weave applet: a title, a StageBoard on the left, and to its right a stage
 * button, a reset button and a GoldCalculatorPanel. The applet keeps its own stage counter, from 0
 * to maxStage 5, alongside the board's level. Stepping past stage 5 wraps the counter to 0 and
 * restarts the board. After every change the stage button's text is refreshed to name the next
 * stage.
 */
package nlvm.tightweave;

import matti.gui.Color2;
import matti.gui.FontSpec;
import matti.gui.Label;
import matti.gui.MApplet;
import matti.gui.Palette;
import matti.gui.c.Button;
import matti.gui.c.ButtonListener;
import matti.gui.c.Clickable;

public class TightWeaveApplet extends MApplet implements ButtonListener
{

  private Label titleLabel;
  private StageBoard board;
  private GoldCalculatorPanel goldPanel;
  private Button stageButton;
  private Button resetButton;
  private final int maxStage = 5;
  /**
   * Number of stages already drawn; it always stays between 0 and maxStage.
   */
  private int stage = 0;

  public void buttonPressed(Clickable e)
  {
  }

  public void buttonReleased(Clickable e)
  {
    if (e == stageButton)
    {
      advanceStage();
    }
    else if (e == resetButton)
    {
      resetStage();
    }
  }

  protected void initialize()
  {
    int margin = 10;
    int panelWidth = 330;
    int bottomHeight = 180;
    // The board is square, 330 by 330 pixels.
    int boardHeight = panelWidth;
    int xO = margin;
    int yO = margin;
    int buttonWidth = 140;
    int buttonHeight = 30;

    titleLabel = new Label(this, "Tight Weave");
    titleLabel.setBounds(xO, yO, panelWidth, 35);
    titleLabel.setFont(new FontSpec("Serif", 1, 24));
    yO += (35 + margin);

    board = new StageBoard(this);
    board.setBounds(xO, yO, panelWidth, boardHeight);
    board.setStepColor(Color2.ACCENT);
    board.setCurveColor(Color2.CURVE);
    board.setExtraColor(Color2.ACCENT);
    // From here xO marks the right edge of the board; the buttons are centred in the space between
    // that edge and the applet's right side.
    xO += panelWidth;

    // The gold panel is anchored to the bottom of the applet, bottomHeight pixels tall and margin
    // pixels above the bottom edge.
    int panelY = height - bottomHeight - margin;
    // center both buttons vertically between the board top and the gold panel
    int buttonY = yO + ((panelY - yO - 2 * buttonHeight - 20) / 2);
    int buttonX = xO + (width - xO - buttonWidth) / 2;
    stageButton = new Button(this, "");
    stageButton.setBounds(buttonX, buttonY, buttonWidth, buttonHeight);
    stageButton.setButtonListener(this);
    updateStageButtonText();
    buttonY += (buttonHeight + 20);
    // Applied only after buttonX is computed, so the margin moves the gold panel and not the
    // buttons.
    xO += margin;
    resetButton = new Button(this, "Reset");
    resetButton.setBounds(buttonX, buttonY, buttonWidth, buttonHeight);
    resetButton.setButtonListener(this);

    int panelHeight = bottomHeight;
    panelWidth = width - xO - margin;
    goldPanel = new GoldCalculatorPanel(this);
    goldPanel.setBounds(xO, panelY, panelWidth, panelHeight);
    goldPanel.setBorder(Palette.PANEL);
  }

  private final void advanceStage()
  {
    stage++;
    // Pressing at stage 5 makes stage 6, which is past maxStage; the counter goes back to 0 and
    // the board restarts instead of advancing.
    if (stage <= maxStage)
    {
      board.advanceStage();
    }
    else
    {
      stage = 0;
      board.restart();
    }
    updateStageButtonText();
  }

  public void resetApplet()
  {
    board.restart();
    stage = 0;
    updateStageButtonText();
  }

  private final void resetStage()
  {
    // The board restarts only if at least one stage has been drawn, but the gold input is cleared
    // every time.
    if (stage > 0)
    {
      board.restart();
      stage = 0;
      updateStageButtonText();
    }
    goldPanel.clearInput();
  }

  private final void updateStageButtonText()
  {
    int ns;
    // The label names the stage the next click leads to; at stage 5 it reads "Go to Stage 0"
    // because the next click wraps around. The 5 here matches maxStage.
    if (stage < 5)
    {
      ns = (stage + 1);
    }
    else
    {
      ns = 0;
    }
    String s = format("Go to Stage {p0}", ns);
    stageButton.setText(s);
  }

}
