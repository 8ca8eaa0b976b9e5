/*
 * Builds the control strip under the game panel and passes user input to the DominoGame it
 * creates. initialize lays out the panel, two sliders, a pair of piece-type checkboxes and three
 * level checkboxes, and registers this object as listener on all five controls. applySettings then
 * pushes default slider values and the piece type into the game and starts it. After that,
 * sliderChanged and checkButtonChanged turn each control change into one game call, picking the
 * control by object identity.
 */
package app.widgets;

import matti.geom.Offset;
import matti.gui.Font2;
import matti.gui.MApplet;
import matti.gui.button.ButtonGroup;
import matti.gui.button.CheckButton;
import matti.gui.button.CheckButtonListener;
import matti.gui.slider.HSlider;
import matti.gui.slider.Slider;
import matti.gui.slider.SliderListener;
import matti.text.Label;

public class DominoApplet extends MApplet implements SliderListener, CheckButtonListener
{
  DominoGame game;
  HSlider speedSlider;
  Label speedLabel;
  HSlider blockSlider;
  Label blocksLabel;
  CheckButton dominosCheckbox;
  CheckButton blocksCheckbox;
  ButtonGroup modeGroup;
  /**
   * Starting level, read only in initialize to decide which level checkbox starts checked.
   */
  int level = 1;
  CheckButton level1Checkbox;
  CheckButton level2Checkbox;
  CheckButton level3Checkbox;
  ButtonGroup levelGroup;
  /**
   * Piece type that applySettings hands to the game; true starts with text blocks.
   */
  boolean useBlocks = true;

  /**
   * Pressing and releasing a slider need no action; only value changes, in sliderChanged, reach
   * the game.
   */
  public void sliderPressed(Slider aSlider)
  {
  }

  public void sliderReleased(Slider aSlider)
  {
  }

  protected void initialize()
  {
    // The game panel is built first because every listener method below calls into it. It takes
    // the full width less 2-pixel margins and leaves the bottom 50 pixels to the controls.
    game = new DominoGame (this);
    game.place (2, 2,
                                getWidth () - 4,
                                getHeight () - 50);

    speedSlider = new HSlider (this);
    speedSlider.place (2, getHeight () - 38, 80, 20);
    // Both sliders run from 1 to 10, the range the game's speed setters clamp to or divide down
    // from.
    speedSlider.setRange (1.0, 10.0);
    speedSlider.addSliderListener (this);

    speedLabel = new Label (this);
    speedLabel.place (4, getHeight () - 20, 80, 40);
    speedLabel.setEditable (false);
    speedLabel.setWrapping (true);
    speedLabel.setTextOffset (new Offset (2, 14));
    speedLabel.setBackgroundColor (getPanelColor ());
    speedLabel.setFramed (false);
    speedLabel.setFont (new Font2 ("TimesRoman", 0, 12));
    speedLabel.setText ("Speed");

    blockSlider = new HSlider (this);
    blockSlider.place (92, getHeight () - 38, 80, 20);
    blockSlider.setRange (1.0, 10.0);
    blockSlider.addSliderListener (this);

    blocksLabel = new Label (this);
    blocksLabel.place (92, getHeight () - 20, 80, 40);
    blocksLabel.setEditable (false);
    blocksLabel.setWrapping (true);
    blocksLabel.setTextOffset (new Offset (2, 14));
    blocksLabel.setBackgroundColor (getPanelColor ());
    blocksLabel.setFramed (false);
    blocksLabel.setFont (new Font2 ("TimesRoman", 0, 12));
    blocksLabel.setText ("Blocks");

    dominosCheckbox = new CheckButton (this, "use dominos");
    dominosCheckbox.place (getWidth () - 120, getHeight () - 45, 100, 20);
    dominosCheckbox.addCheckButtonListener (this);

    blocksCheckbox = new CheckButton (this, "use blocks");
    blocksCheckbox.place (getWidth () - 120, getHeight () - 25, 100, 20);
    blocksCheckbox.addCheckButtonListener (this);

    modeGroup = new ButtonGroup ();
    modeGroup.add (dominosCheckbox);
    modeGroup.add (blocksCheckbox);

    level1Checkbox = new CheckButton (this, "level 1");
    // The three level boxes sit 75 pixels apart around the centre; with a width of 500 they start
    // at x 175, 250 and 325.
    level1Checkbox.place ((getWidth () / 2) - 75, getHeight () - 35, 70, 20);
    // Only the box matching the starting level is checked, so level 1 starts selected.
    level1Checkbox.setChecked (level == 1);
    level1Checkbox.addCheckButtonListener (this);

    level2Checkbox = new CheckButton (this, "level 2");
    level2Checkbox.place (getWidth () / 2, getHeight () - 35, 70, 20);
    level2Checkbox.setChecked (level == 2);
    level2Checkbox.addCheckButtonListener (this);

    level3Checkbox = new CheckButton (this, "level 3");
    level3Checkbox.place ((getWidth () / 2) + 75, getHeight () - 35, 70, 20);
    level3Checkbox.setChecked (level == 3);
    level3Checkbox.addCheckButtonListener (this);

    levelGroup = new ButtonGroup ();
    levelGroup.add (level1Checkbox);
    levelGroup.add (level2Checkbox);
    levelGroup.add (level3Checkbox);

  }

  public void applySettings()
  {
    // Both sliders default to 5. The speed slider gives the game a movement delay of 200 / 5 = 40,
    // and the blocks slider a drop delay of 9000 / (5 / 2) = 4500.
    int s = 5;

    // No timer exists before the first startPlaying, so on that first call these setters only
    // store the delays that startPlaying then schedules.
    speedSlider.setValue (s);
    game.setSlowSpeed (s);

    s = 5;
    blockSlider.setValue (s);
    game.setFastSpeed (s);

    dominosCheckbox.setChecked (! useBlocks);
    blocksCheckbox.setChecked  (useBlocks);
    // setUseBlocks clears the board, resets the counts and drops a first piece; startPlaying then
    // starts both timers and drops another.
    game.setUseBlocks (useBlocks);
    game.startPlaying ();
  }

  public void checkButtonChanged(CheckButton aCheckbox)
  {
    // Changing the piece type restarts play through setUseBlocks, which removes all shapes and
    // zeroes score and missed count.
    if (aCheckbox == dominosCheckbox)
    {
      game.setUseBlocks (false);
    }
    else if (aCheckbox == blocksCheckbox)
    {
      game.setUseBlocks (true);
    }
    else if (aCheckbox == level1Checkbox)
    {
     setLevel(1);
    }
    else if (aCheckbox == level2Checkbox)
    {
     setLevel(2);
    }
    else if (aCheckbox == level3Checkbox)
    {
     setLevel(3);
    }
  }

  private final void setLevel(int level)
  {
    // setMode clears the board and zeroes the counts but leaves the labels as they were, so
    // showCounts must follow to display the zeros.
    game.setMode(level);
    game.showCounts ();
  }

  public void sliderChanged(Slider aSlider)
  {
    if (aSlider == speedSlider)
    {
      // The slider value is truncated to an int, e.g. 7.9 becomes 7. setSlowSpeed here sets the
      // movement (fast timer) delay and setFastSpeed the drop (slow timer) delay.
      game.setSlowSpeed ((int)aSlider.getValue ());
    }
    else if (aSlider == blockSlider)
    {
      game.setFastSpeed ((int)aSlider.getValue ());
    }
  }

  public DominoApplet()
  {
      showStatusChanges = true;
  }
}
