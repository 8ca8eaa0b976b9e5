/*
 * Provides a shared applet frame, sized 550 by 450, with play, pause and reset buttons near the
 * top right and, optionally, a palette of colour buttons along the bottom. Button presses arrive
 * at buttonPressed, which keeps the three buttons and the paused flag consistent and then calls
 * the empty protected hooks onPlayToggled, onPausedChanged and onReset that a subclass overrides
 * to drive its animation. Subclasses must set hasButtons and hasSpeedControl before initialize
 * runs, because initialize reads them once to decide which controls to create.
 */
package nlvm.heart;

import java.awt.Toolkit;
import java.io.File;
import java.io.FileNotFoundException;

import matti.geom.Rect;
import matti.gui.MApplet;
import matti.gui.controls.Clickable;
import matti.gui.controls.Button;
import matti.gui.controls.ColorPalette;
import matti.gui.controls.ColorSelectionListener;
import matti.gui.controls.ButtonListener;
import matti.gui.Color2;
import matti.gui.Graphics2;

public abstract class HeartApplet
        extends MApplet
        implements ColorSelectionListener, ButtonListener
{
   /*###########################################################################################
    * Public
    ###########################################################################################*/
   public void buttonPressed(final Clickable sender)
   {
      // Play is a toggle button, so isDown already holds its new state, and that state is passed
      // to the hook. The pause button is released first, so a fresh play never starts looking
      // paused.
      if (sender == playButton)
      {
         pauseButton.setDown(false);
         onPlayToggled(playButton.isDown());
         paused = false;
      } else if (sender == resetButton)
      {
         onReset();
         pauseButton.setDown(false);
         playButton.setDown(false);
         paused = false;
      } else if (sender == pauseButton && playButton.isDown())
      {
         // Pause only acts while play is down. The button's down state is then forced to match the
         // flag.
         paused = !paused;
         onPausedChanged(paused);
         pauseButton.setDown(paused);
      }
   }

   public void buttonReleased(final Clickable sender)
   {

   }

   protected void onSpeedChanged(SpeedSpinner sender)
   {

   }

   /*-----------------------------------------------------------------------------
    * Loads an image relative to the image base; if that fails, a placeholder
    * image with an error message is returned instead.
    *---------------------------------------------------------------------------*/
   public matti.gui.Picture loadImage(
           final String name,
           final int width,
           final int height)
   {
      try
      {
         // Toolkit.getImage does not fail on a missing file, so existence is checked here to send
         // that case to the placeholder branch. imageBase is joined to the name with no separator
         // added.
         if (!new File(imageBase + name).isFile())
         {
            throw new FileNotFoundException(imageBase + name);
         }

         Toolkit tk = Toolkit.getDefaultToolkit();
         matti.gui.Picture rc =
                 new matti.gui.Picture(
                         tk.getImage(imageBase + name));

         // Starts loading the image in the background at the requested size, with no observer.
         tk.prepareImage(rc.getImage(), width, height, null);

         return rc;
      } catch (final Exception ex)
      {
         // Any failure, including the file check above, yields a black image with a white message
         // instead of an exception.
         matti.gui.Picture rc =
                 new matti.gui.Picture(
                         createImage(width, height));

         Graphics2 g = rc.createGraphics();
         g.setColor(Color2.BLACK);
         g.fillRect(new Rect(0, 0, this.width, this.height));

         g.setColor(Color2.WHITE);
         g.drawString("Can't find image, bummer", 5, 20);

         return rc;
      }
   }

   protected void initialize()
   {
      if (hasButtons)
      {
         // The buttons are anchored to the right edge. With a width of 550, play spans x 430 to
         // 540, pause sits below it at 430 and reset at 490.
         int topLeft = width - 120, topY = 10;

         playButton =
                 new PlayButton2(
                         this, topLeft, topY, 110, 50);
         playButton.addButtonListener(this);

         resetButton =
                 new StopButton2(
                         this, topLeft + 60, 65, 50, 40);
         resetButton.addButtonListener(this);

         pauseButton =
                 new PauseButton2(
                         this, topLeft, 65, 50, 40);
         pauseButton.addButtonListener(this);
      }

      if (hasSpeedControl)
      {
         Color2[] colorSpectrum = {
                 new Color2(87, 238, 79),
                 new Color2(78, 200, 108),
                 new Color2(200, 255, 200),
                 new Color2(255, 255, 0),
                 new Color2(191, 191, 128),
                 new Color2(0, 0, 255),
                 new Color2(100, 191, 255),
                 new Color2(255, 0, 0),
                 new Color2(255, 128, 64),
                 new Color2(255, 167, 0),
                 new Color2(192, 192, 192)
         };

         ColorPalette spectrum =
                 new ColorPalette(this, colorSpectrum);

         spectrum.createButtons();
         // Eleven colours, laid out in rows of five, fill a 35 pixel strip 40 pixels above the
         // bottom edge. Selections go to onColorSelected.
         spectrum.setRowLayout(true, 5);

         spectrum.place(5, height - 40, 450, 35);

         spectrum.addColorListener(this);
      }
   }

   /*###########################################################################################
    * protected interface
    ###########################################################################################*/
   protected void onPausedChanged(boolean isPaused)
   {

   }

   public void onColorSelected(final Color2 color)
   {

   }

   public void setStoppedControls()
   {
      playButton.setDown(false);
      pauseButton.setDown(false);
   }

   public void setRunningControls()
   {
      playButton.setDown(true);
      pauseButton.setDown(false);
   }

   protected void onPlayToggled(boolean swtchn)
   {

   }

   protected void onReset()
   {

   }

   /*###########################################################################################
    * Members
    ###########################################################################################*/
   protected Button playButton, resetButton, pauseButton;
   /**
    * Set while a running animation is paused. Both play and reset clear it.
    */
   protected boolean paused = false;
   protected boolean hasSpeedControl = true;
   protected boolean hasButtons      = true;
   String imageBase;

   /*###########################################################################################
    * C'tion
    ###########################################################################################*/
   public HeartApplet()
   {
      setSize(550, 450);
   }
}
