/*
 * Builds the cobweb applet. It holds a CobWebPanel that plots a tent or logistic map and its
 * iteration path, plus radio buttons to pick the map, a vertical parameter slider, a speed spinner
 * with its value label and a label for the starting value. Control callbacks forward their values
 * to the panel. Changing the map or its parameter also resets play and pause to stopped, because
 * the panel stops its animation on those changes. The inherited play, pause and reset hooks start,
 * pause and stop the panel's animation.
 */
package nlvm.heart.cobweb;

import matti.gui.Canvas2;
import matti.gui.Font2;
import matti.gui.Label2;
import matti.gui.controls.CheckableButton;
import matti.gui.controls.RadioButton;
import matti.gui.controls.RadioButtonListener;
import matti.gui.slider.Slider;
import matti.gui.slider.SliderListener;
import matti.gui.slider.VerticalSlider;

import nlvm.heart.HeartApplet;
import nlvm.heart.SpeedSpinner;

/**
 * This object visualizes cob web
 * generation time series.
 */
public class CobWebApplet
        extends HeartApplet
        implements RadioButtonListener, SliderListener
{
   /**
    * ****************************************************************************************************************
    * HeartApplet Handlers
    * ****************************************************************************************************************
    */
   public void onPlotClicked(final Slider sender)
   {
   }

   public void onSpeedChanged(SpeedSpinner sender)
   {
      // The spinner calls this after every button release, so the label and the panel speed follow
      // each step.
      setSpeed(sender.getValue());
   }

   public void onPlotDragged(final Slider sender)
   {
   }

   /**
    * ****************************************************************************************************************
    * Main/Applet initialization code
    * ****************************************************************************************************************
    */
   protected void initialize()
   {
      // The panel must exist before layoutComponents places it and before the inherited hooks
      // reach it.
      cobWebPanel =
              new CobWebPanel(this);

      tentButton =
              new RadioButton(this, tentName);

      ((CheckableButton) tentButton).setFont(buttonFont);
      ((CheckableButton) tentButton).setChecked(true);
      tentButton.addRadioButtonListener(this);

      logisticButton =
              new RadioButton(this, logisticName);

      ((CheckableButton) logisticButton).setFont(buttonFont);
      ((CheckableButton) logisticButton).setChecked(false);
      logisticButton.addRadioButtonListener(this);

      // Parameter slider
      parameterSlider =
              new VerticalSlider(this);

      // Starts in tent mode, matching the checked tent button. The range 0.1 to 1 equals
      // minParamTent to maxParamTent.
      parameterSlider.setRange(0.1d, 1d);
      parameterSlider.setValue(initialParamTent);
      parameterSlider.addSliderListener(this);

      speedSpinner =
              new SpeedSpinner(this, 5);

      speedLabel =
              new Label2(this, "Speed");

      ((Canvas2) speedLabel).setFont(labelFont);

      speedValueLabel =
              new Label2(this);
      ((Canvas2) speedValueLabel).setFont(labelFont);

      // Initial value
      initialValueLabel =
              new Label2(this);
      ((Canvas2) initialValueLabel).setFont(labelFont);

      layoutComponents();

      // Called last, so the inherited buttons are created after this applet's own controls.
      super.initialize();
   }

   public final void layoutComponents()
   {
      // Reserves a 125 pixel control column on the right. With a width of 550, the column starts
      // at x = 420 and the graph is 410 pixels wide.
      int pad = 5,
              panelWidth = 125,
              x = width - (pad + panelWidth);

      int graphWidth = width - (panelWidth + pad * 3);

      cobWebPanel.place(pad, pad, graphWidth, height - 40);

      // function select buttons
      int tentWidth = ((CheckableButton) tentButton).getTextSize().getWidth();
      int logisticWidth = ((CheckableButton) logisticButton).getTextSize().getWidth();

      // Centres the wider of the two radio labels in the column. Both buttons share that left
      // edge.
      int buttonX =
              x + (panelWidth - Math.max(tentWidth, logisticWidth)) / 2;

      int buttonY = 120,
              buttonHeight = 30;

      ((Canvas2) tentButton).place(
              buttonX,
              buttonY,
              tentWidth,
              buttonHeight);

      ((Canvas2) logisticButton).place(
              buttonX,
              buttonY + buttonHeight,
              logisticWidth,
              buttonHeight);

      // parameter select
      int paramSliderX =
              x + (panelWidth - 30) / 2;

      ((Canvas2) parameterSlider).place(paramSliderX, 200, 30, 180);

      // speed
      ((Canvas2) speedSpinner).place(width - 120, 400, 30, 45);

      ((Canvas2) speedLabel).place(width - 80, 395, 70, 25);
      ((Canvas2) speedValueLabel).place(width - 80, 420, 70, 25);

      // initial value
      ((Canvas2) initialValueLabel).place(
              pad, height - 34, graphWidth, 30);

      initialValueLabel.alignLeft();
   }

   protected void onPausedChanged(boolean bState)
   {
      // Unpausing calls startAnimation, which on a running animation only flips the panel's paused
      // flag, here back to false.
      if (!bState)
         cobWebPanel.startAnimation();
      else
         cobWebPanel.pauseAnimation();
   }

   /**
    * ****************************************************************************************************************
    * cobWebPanel Callback
    * ****************************************************************************************************************
    */
   void showCursorValue(final matti.geom.Point pt)
   {
      // A null point blanks the label. Otherwise the y coordinate is shown, which on the diagonal
      // equals x.
      if (pt == null)
         initialValueLabel.setText("");
      else
         showInitialValue(pt.y);
   }

   public void applyDefaults()
   {
      setSpeed(
              5);

      // 0.19 matches the panel's starting initialParam, and 0.65 is initialParamTent, the slider's
      // starting value.
      showInitialValue(0.19d);
      cobWebPanel.setRate(initialParamTent);
   }

   /**
    * ****************************************************************************************************************
    * Button-group
    * ****************************************************************************************************************
    */
   public void onFunctionSelected(RadioButton sender)
   {
      double rate = 0;

      if (sender == tentButton)
      {
         ((CheckableButton) logisticButton).setChecked(!((CheckableButton) tentButton).isChecked());

         parameterSlider.setRange(minParamTent, maxParamTent);
         parameterSlider.setValue(initialParamTent);

         rate = initialParamTent;
         // The logistic flag is true only when tent is unchecked. The rate passed here is replaced
         // by the setRate call below, which uses the mode's initial slider value.
         cobWebPanel.setFunction(!((CheckableButton) tentButton).isChecked(), 1 * 0.35);
      } else
      {
         ((CheckableButton) tentButton).setChecked(!((CheckableButton) logisticButton).isChecked());

         parameterSlider.setRange(minParamLogistic, maxParamLogistic);
         parameterSlider.setValue(initialParamLogistic);

         rate = initialParamLogistic;
         cobWebPanel.setFunction(((CheckableButton) logisticButton).isChecked(), 2.2);
      }

      cobWebPanel.setRate(
              rate);

      // setRate has stopped any running animation, so play and pause are released to match.
      setStoppedControls();
   }

   public void showInitialValue(final double in)
   {
      // Formats with 4 as the precision argument and puts the result into the {p0} placeholder.
      String valAsStr = formatNumber(in, 4);
      initialValueLabel.setFormattedText(
              "Initial value = {p" +
                      0 + "}", valAsStr);
   }

   /**
    * ****************************************************************************************************************
    * Speed selector Callback
    * ****************************************************************************************************************
    */
   public void setSpeed(
           int val)
   {
      String strVal = "" + val;

      speedValueLabel.setText(strVal);

      // Before initialization only the label changes. After that, the panel speed is set as well.
      if (isInitialized())
         cobWebPanel.setSpeed(val);
   }

   /**
    * ****************************************************************************************************************
    * Parameter selector Callback
    * ****************************************************************************************************************
    */
   public void onParamChanged(final Slider sender)
   {
      // Any parameter change stops the panel's animation, so the buttons are reset to match.
      cobWebPanel.setRate(sender.getValue());
      setStoppedControls();
   }

   protected void onPlayToggled(boolean bState)
   {
      // On a running animation, startAnimation flips the paused flag instead of restarting, so
      // play toggles between pausing and resuming the current run.
      if (bState)
         cobWebPanel.startAnimation();
      else
         cobWebPanel.pauseAnimation();
   }

   protected void onReset()
   {
      cobWebPanel.stopAnimation();
   }

   /**
    * ****************************************************************************************************************
    * Members
    * ****************************************************************************************************************
    */
   // Subcomponents
   private CobWebPanel cobWebPanel;
   private Label2 initialValueLabel;

   // Function selector
   private RadioButton tentButton, logisticButton;

   // Parameter sliders
   private Slider parameterSlider;
   private SpeedSpinner speedSpinner;

   // Speed selectors
   private Label2 speedLabel, speedValueLabel;

   // Parameter defaults
   private final double minParamTent = 0.1,
           maxParamLogistic = 4.0;

   /**
    * The logistic parameter runs from 0.1 to 4.0 and starts at 1.8. The tent parameter runs from
    * 0.1 to 1 and starts at 0.65.
    */
   private final double initialParamLogistic = 1.8,
           minParamLogistic = 0.1;

   private final double maxParamTent = 1,
           initialParamTent = 0.65;

   private final String tentName = "Tent",
           logisticName = "Logistic";

   private final Font2
           buttonFont =
           new Font2("Serif", 0, 16),
   labelFont  =
           new Font2("Serif", 0, 16);

   /**
    * ****************************************************************************************************************
    * Main/Applet c'tion
    * ****************************************************************************************************************
    */
   public CobWebApplet()
   {
      // Cleared before initialize runs, so HeartApplet adds no colour palette.
      super.hasSpeedControl =
      false;
   }
}
