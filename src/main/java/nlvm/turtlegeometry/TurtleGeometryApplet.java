/*
 * Runs a turtle-programming applet: the user builds a strip of commands in a CommandPanel and the
 * applet replays them on a turtle drawing panel. Command buttons either add a step directly or
 * hide the palette and show a message box, whose chooseX callback adds the chosen command and
 * calls hideMessage to restore the controls. Playback is driven by runTimer, which calls
 * advanceOneStep once per tick. advanceOneStep and goBackOneStep share stepIndex with the play,
 * pause and single-step handlers, and read command n from program.buttons[2n+1]. finishRun clears
 * the program and moves the selected world to its next layout. Every timer reports to onTimer,
 * which tells them apart by identity.
 */
package nlvm.turtlegeometry;

import matti.timer.TimerListener;
import matti.timer.Timer;
import matti.gui.MApplet;
import matti.gui.controls.Button;
import matti.gui.controls.Clickable;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.ModeButton;
import matti.gui.controls.ModeListener;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.drawing.Drawable;

import nlvm.turtlegeometry.buttons.AdvanceOneButton;
import nlvm.turtlegeometry.buttons.ColorButton;
import nlvm.turtlegeometry.buttons.GoBackOneButton;
import nlvm.turtlegeometry.buttons.LeftScrollButton;
import nlvm.turtlegeometry.buttons.LeftTurnButton;
import nlvm.turtlegeometry.buttons.LoopStartButton;
import nlvm.turtlegeometry.buttons.MultipleStepButton;
import nlvm.turtlegeometry.buttons.PauseButton;
import nlvm.turtlegeometry.buttons.PlayButton;
import nlvm.turtlegeometry.buttons.RightScrollButton;
import nlvm.turtlegeometry.buttons.RightTurnButton;
import nlvm.turtlegeometry.buttons.StepButton;
import nlvm.turtlegeometry.buttons.StopButton;
import nlvm.turtlegeometry.commands.ColorCommand;
import nlvm.turtlegeometry.commands.LeftCommand;
import nlvm.turtlegeometry.commands.MultipleStepCommand;
import nlvm.turtlegeometry.commands.RightCommand;
import nlvm.turtlegeometry.commands.StepCommand;
import nlvm.turtlegeometry.messagebox.ColorMessage;
import nlvm.turtlegeometry.messagebox.LeftTurnMessage;
import nlvm.turtlegeometry.messagebox.MessageBox;
import nlvm.turtlegeometry.messagebox.MultipleStepMessage;
import nlvm.turtlegeometry.messagebox.RightTurnMessage;

/**********************************************************************
 * The main applet class for the Turtle Geometry Applet.
 */
public class TurtleGeometryApplet extends MApplet
	implements ButtonListener, TimerListener, ModeListener {

	/**************************************************************************/
	/* Sub-objects */
	/**************************************************************************/
	/** Main graphics panel for turtle display. */
	PointsListener turtle;
	/** Program panel for program display. */
	CommandPanel program;

	/**
	 * The four world selectors. selectWorld keeps exactly one of them selected and copies the
	 * choice into the turtle's mode flags.
	 */
	ModeButton mazeButton;
	ModeButton drawingButton;
	ModeButton blankButton;
	ModeButton rocksButton;

	/**
	 * The slot layout is fixed by createButtons: 0 play, 1 pause, 2 stop, 3 step, 4 multiple step,
	 * 5 right, 6 left, 7 and 8 scroll, 9 AdvanceOneButton, 10 GoBackOneButton, 11 New, 12 color,
	 * 13 loop start. Every handler addresses buttons by these indexes, so reordering slots breaks
	 * them all.
	 */
	Button[] buttons;
	int buttonCount;

	/**
	 * Indexes match the argument each chooseX method passes to hideMessage: 0 multiple step, 1
	 * right turn, 2 left turn, 4 color.
	 */
	MessageBox[] messageBoxes = new MessageBox[5];

	/**
	 * Ticks once per program command during playback. The stop button and finishRun null it, but
	 * the end-of-run branch in onTimer only stops it.
	 */
	Timer runTimer;
	/**
	 * Lives for two ticks and is counted by finishCount. The first tick raises the count to 1, and
	 * the second stops the timer and resets the count to 0.
	 */
	Timer finishTimer;
	int finishCount = 0;
	/**
	 * Every 500 ms onTimer flips program.enabled and redraws the program strip.
	 */
	Timer cursorTimer;
	boolean enabled = true;

	/**
	 * Started when a scroll button is pressed and stopped when it is released, so holding the
	 * button scrolls again every 100 ms.
	 */
	Timer rightScrollTimer;
	Timer leftScrollTimer;

	boolean active = true;
	/**
	 * True after pause stops a run. Play and a second pause release then continue from stepIndex
	 * instead of restarting.
	 */
	boolean paused = false;
	boolean selected = false;

	/**
	 * Number of commands already executed. The program has ended when program.count == 2 *
	 * stepIndex, and any edit to the program resets it to 0.
	 */
	int stepIndex = 0;
	/**
	 * programWidth also places the right scroll button, so changing it moves both the strip and
	 * that button.
	 */
	int programWidth = 410;
	int programHeight = 50;
	
/**
 * Counterpart of disableButton. It also clears the pressed look, so a button released mid-action
 * does not stay drawn down.
 */
public void activateButton(Button button) {
      button.setClickable(true);
      button.setPressed(false);
      button.redraw();
   }

private final void enableAllButtons(){
    for(int i = 0; i < buttonCount ; i++){
        buttons[i].setClickable(true);
        buttons[i].redraw();
    }
}

/**
 * Both ranges are inclusive and cover the command buttons 3–6 and 12–13, which is the same set
 * disableMainButtons turns off.
 */
public void activateMainButtons() {
   for (int i = 3; i <=6; i++) {
      activateButton(buttons[i]);
   }
  for (int i = 12; i <=13; i++) {
      activateButton(buttons[i]);
   }
  
}

void activateScrollButtons() {
  activateButton(buttons[7]);
  activateButton(buttons[8]);
}

/**
 * Undoes disableAllButtons after a message box closes. The second loop covers only index 12, so
 * button 13 keeps whatever state it had.
 */
public void enableControls() {
	for (int i = 3; i < 7; i++) {
		buttons[i].setClickable(true);
		buttons[i].setDisplayed(true);
	}
	for (int i =12; i <13; i++) {
		buttons[i].setClickable(true);
		buttons[i].setDisplayed(true);
	}
	blankButton.setDisplayed(true);
	blankButton.setInteractive(true);
	mazeButton.setDisplayed(true);
	mazeButton.setInteractive(true);
	drawingButton.setDisplayed(true);
	drawingButton.setInteractive(true);
	rocksButton.setDisplayed(true);
	rocksButton.setInteractive(true);
	
}

/**
 * Runs only at the end of createButtons, after all 14 slots are filled, because an empty slot
 * would be dereferenced here.
 */
public void addButtonListeners() {
  for (int i = 0; i < buttonCount; i++)
     buttons[i].addListener(this);
}

/**
 * Scroll buttons act on press rather than release: they scroll once at once, then start a 100 ms
 * repeat timer that buttonReleased stops.
 */
public void buttonPressed(Clickable source) {

   if (source == buttons[7]) {
      scrollLeft();
      leftScrollTimer = startTimer(this, 100);
   } else if (source == buttons[8]) {
      scrollRight();
      rightScrollTimer = startTimer(this, 100);
   }
}

    public void buttonReleased(Clickable source) {
        
        if (source == buttons[4]) {//if Multiple Step button pressed
            // Hides the command palette and the world buttons and locks the transport, so nothing
            // else can change while the box waits for a choice.
            disableAllButtons();
            messageBoxes[0].setDisplayed(true);
            disableTransportButtons();
            
        } else if (source == buttons[5]) {//if right turn button pressed
            disableAllButtons();
            messageBoxes[1].setDisplayed(true);
            disableTransportButtons();
            
        } else if (source == buttons[6]) {//look kung left turn button pressed
            disableAllButtons();
            messageBoxes[2].setDisplayed(true);
            disableTransportButtons();
            
        } else if (source == buttons[3]) {//if step button pressed
            enablePlayButtons();
            // Step needs no parameter, so it is added directly instead of through a message box.
            // Resetting stepIndex makes the next play start from the first command.
            program.addCommand(new StepCommand(program));//method from panel class which add a new command to the panel
            resetStepIndex();

        } else if (source == buttons[12]) {
            disableAllButtons();
            messageBoxes[4].setDisplayed(true);
            disableTransportButtons();

        }else if (source == buttons[13]){//Loop Start
            disableAllButtons();
            messageBoxes[3].setDisplayed(true);
            disableTransportButtons();
            
        } else if (source == buttons[0]) {//if play button is pressed
            // Locks program edits for the duration of the run. Buttons 9 and 10 are disabled so
            // single-stepping cannot move stepIndex while the timer is advancing it.
            program.inputLocked = true;
            activateButton(buttons[1]);//activate pause button
            activateButton(buttons[2]);//activate stop button
            disableButton(buttons[0]);//disable play button
            disableButton(buttons[10]);
            disableButton(buttons[9]);
            disableMainButtons();

            if (paused) {//if previously paused, means user want to continue run from pressed (specific point)
                program.updateCount();//method from panel class
                if (program.count != 0) {//means there is another non empty command
                    // If every command has already run, the replay starts over. For example, with
                    // 3 commands program.count is 6, so stepIndex 3 resets to 0.
                    if (program.count == 2 * stepIndex) {
                        resetStepIndex();
                    }
                    runTimer = startTimer(this, 400);//start timer
                    paused = false;
                }

            } else {//if not previously paused means start the run from begin.
                program.updateCount();
                // The turtle is sent back to the start, but stepIndex and the drawing are reset
                // only when the previous pass reached the end.
                turtle.moveToStart(); //Set the starting position of turtle
                if (program.count != 0) {
                    if (program.count == 2 * stepIndex) {
                        resetStepIndex();
                        turtle.resetDrawing();
                    }
                    runTimer = startTimer(this, 400);
                }
            }

        } else if (source == buttons[1]) {//resume button pressed
            // Pause works as a toggle: the first release stops the timer and re-enables play, and
            // the second resumes at 500 ms per command instead of play's 400.
            if (!paused) {
                if (runTimer != null) {
                    runTimer.stop();
                }
                activateButton(buttons[0]);//play event enable
                paused = true;

            } else {
                program.updateCount();
                if (program.count != 0) {
                    if (program.count == 2 * stepIndex) {
                        resetStepIndex();
                    }
                    runTimer = startTimer(this, 500);
                    paused = false;
                }
            }

        } else if (source == buttons[2]) {//stop button pressed
            // Unlike finishRun, stop keeps the program's commands. It only cancels the run,
            // unlocks input and clears the turtle's drawing back to the start position.
            disableButton(buttons[1]);
            disableButton(buttons[9]);
            disableButton(buttons[2]);
            activateMainButtons();
            activateButton(buttons[10]);
            if (runTimer != null) {//finish timer
                runTimer.stop();
                runTimer = null;
            }
            activateButton(buttons[0]);
            resetStepIndex();
            program.inputLocked = false;
            turtle.moveToStart();
            turtle.resetDrawing();
            turtle.redraw();

        } else if (source == buttons[9]) {//forward button
            program.updateCount();
            // Undoes the last executed command. The stepIndex != 0 guard keeps goBackOneStep from
            // reading slot 2*(0-1)+1 = -1, and the button is disabled once stepIndex is back at 0.
            if (stepIndex != 0) {
                goBackOneStep();
                activateButton(buttons[10]);//forward button
            }
            if (stepIndex == 0) {
                disableButton(buttons[9]);
            }
        } else if (source == buttons[10]) {
            program.updateCount();//method from panel class
            // Runs the next command only while some remain. For example, with two commands (count
            // 4) and stepIndex 1, it runs entries[3], stepIndex becomes 2, and the button is then
            // disabled.
            if (program.count != 2 * stepIndex) {//if one or more non empty commands
                advanceOneStep();
                activateButton(buttons[9]);
            }
            if (program.count == 2 * stepIndex) {
                disableButton(buttons[10]);
            }

        } else if (source == buttons[11]) {
            finishRun();

        } else if (source == buttons[7]) {
            // Stops the repeat that buttonPressed started for the same button.
            leftScrollTimer.stop();

        } else if (source == buttons[8]) {
            rightScrollTimer.stop();
        }
    }

public void resetStepIndex() {
   stepIndex = 0;
}

/**
 * Indexes 1–6 take the new pen color from colors, so that array needs at least 7 entries. Index 7
 * uses a fixed light grey (240, 240, 240), and any other index only closes box 4. The command also
 * receives the turtle's current pen color along with the new one.
 */
public void chooseColor(int index, Color2[] colors) {
       switch (index) { 
         case 1:
            hideMessage(4);
            program.addCommand(new ColorCommand(program, turtle.penColor, colors[1]));//commands insertion
            resetStepIndex();
            break;
         case 2:
            hideMessage(4);
            program.addCommand(new ColorCommand(program, turtle.penColor, colors[2]));//commands insertion
            resetStepIndex();
             break;
         case 3:
            hideMessage(4);
            program.addCommand(new ColorCommand(program, turtle.penColor, colors[3]));//commands insertion
            resetStepIndex();
            break;
         case 4:
            hideMessage(4);
            program.addCommand(new ColorCommand(program, turtle.penColor, colors[4]));//commands insertion
            resetStepIndex();
            break;
         case 5:
            hideMessage(4);
            program.addCommand(new ColorCommand(program, turtle.penColor, colors[5]));//commands insertion
             resetStepIndex();
            break;
         case 6:
            hideMessage(4);
            program.addCommand(new ColorCommand(program, turtle.penColor, colors[6]));//commands insertion
            resetStepIndex();
            break;
         case 7:
            hideMessage(4);
            program.addCommand(new ColorCommand(program, turtle.penColor, new Color2(240, 240, 240)));//commands insertion
            resetStepIndex();
            break;

         default://if cancel button of the message borad is pressed
            hideMessage(4);
            break;
      }
   }

/**
 * Any command-done callback forces the next play to start from the first command.
 */
public void onCommandDone(int index) {
   resetStepIndex();
}

/**
 * Transport buttons sit in two columns at x 10 and x 60 (10 + 40 + 10), in rows at y 20, 70 (20 +
 * 40 + 10) and 120. Command buttons sit in rows at y 285, 335 and 385, and New is wide (90) at y
 * 445.
 */
private final void createButtons()
{
        // Control buttons.
        
        int gap = 10, top = 20, smallWidth = 40, wideWidth = 90, buttonHeight = 40, transportLeft = 10;
        int transportRight = transportLeft + smallWidth + gap;
        
        buttonCount = 14;
        buttons = new Button[buttonCount];
        buttons[0] = new PlayButton(this, transportLeft, top, wideWidth, buttonHeight);
        buttons[1] = new PauseButton(this, transportLeft, (top + buttonHeight + gap), smallWidth, buttonHeight);
        buttons[2] = new StopButton(this, transportRight, (top + buttonHeight + gap), smallWidth, buttonHeight);
        buttons[9] = new AdvanceOneButton(this, transportLeft, (top + buttonHeight + gap + buttonHeight + gap), smallWidth, buttonHeight);
         buttons[10] = new GoBackOneButton(this, transportRight, (top + buttonHeight + gap + buttonHeight + gap), smallWidth, buttonHeight);
       
      buttons[3] = new StepButton(this, transportLeft, 285, smallWidth, buttonHeight);
   buttons[4] = new MultipleStepButton(this, transportRight, 285, smallWidth, buttonHeight);
      buttons[5] = new RightTurnButton(this, transportRight, 335, smallWidth, buttonHeight);
      buttons[6] = new LeftTurnButton(this, transportLeft, 335, smallWidth, buttonHeight);
      buttons[12] = new ColorButton(this, transportLeft, 385, smallWidth, buttonHeight);
       buttons[13] = new LoopStartButton(this, transportRight, 385, smallWidth, buttonHeight);
      int newButtonY  = 445;
      buttons[11] = new Button(this, "New");
      buttons[11].place(transportLeft, newButtonY, wideWidth, buttonHeight);
      buttons[11].setFont(new Font2("Serif", 1, 15));
   
      // Loop start begins unclickable and hidden.
      disableButton(buttons[13]);
      buttons[13].setDisplayed(false);
      
      // Program scroll buttons.
      int scrollLeftLeft = 110, scrollTop = 440, scrollWidth = 25, scrollHeight = 50;
      buttons[7] = new LeftScrollButton(this, scrollLeftLeft, scrollTop, scrollWidth, scrollHeight);
      
      // 110 + 25 + 410 = 545, so the two scroll buttons bracket the program strip, which
      // initialize places at x 135 with width 410.
      int scrollRightLeft = scrollLeftLeft + scrollWidth + programWidth;
      buttons[8] = new RightScrollButton(this, scrollRightLeft, scrollTop, scrollWidth, scrollHeight);
      addButtonListeners();
   }

/**
 * Every box starts hidden and is shown by buttonReleased. Slot 3 is not filled here.
 */
public void createMessageBoxes() {
   messageBoxes[0] = new MultipleStepMessage(this);//Multiple Step Command
   messageBoxes[0].setDisplayed(false);
   messageBoxes[1] = new RightTurnMessage(this);//Right Turn Command
   messageBoxes[1].setDisplayed(false);
   messageBoxes[2] = new LeftTurnMessage(this);//Left Turn Command
   messageBoxes[2].setDisplayed(false);
  
   messageBoxes[4] = new ColorMessage(this);//Color Command
   messageBoxes[4].setDisplayed(false);

}

public boolean getActive() {
   return (active);
}

public void setActive(boolean active) {
   this.active = active;
}

/**
 * Only clears the clickable flag, without redrawing; the play button trio 0–2 and buttons 9–11 are
 * covered.
 */
public void disableTransportButtons() {
   for(int i = 0; i <= 2; i++)
      buttons[i].setClickable(false);
   for(int i = 9; i <= 11; i++)
      buttons[i].setClickable(false);
   
}

    /**
     * A turn command calls both turnX and rotateX with the same degrees. Step commands add to
     * turtle.stepCount, which goBackOneStep later subtracts. A loop command does nothing but still
     * uses up a step.
     */
    public void advanceOneStep() {
        // Commands sit at odd slots of program.buttons, so command n is entries[2n+1]; e.g.
        // stepIndex 2 runs entries[5]. The caller must keep stepIndex below entryCount / 2, since
        // nothing here checks bounds.
        if (program.buttons[2 * stepIndex + 1].isStep()) {
            turtle.stepForward();
            turtle.stepCount += 1;
        } else if (program.buttons[2 * stepIndex + 1].isMultipleStep()) {
            int k = program.buttons[2 * stepIndex + 1].getNumberOfSteps();
            turtle.moveSteps(k);
            turtle.stepCount += k;
        } else if (program.buttons[2 * stepIndex + 1].isRight()) {
            int Angle = program.buttons[2 * stepIndex + 1].getDegrees();
            turtle.turnRight(Angle);
            turtle.rotateRight(Angle);
        } else if (program.buttons[2 * stepIndex + 1].isLeft()) {
            int Angle = program.buttons[2 * stepIndex + 1].getDegrees();
            turtle.turnLeft(Angle);
            turtle.rotateLeft(Angle);
        } else if (program.buttons[2 * stepIndex + 1].isColor()) {
            // A color command changes only the pen for later moves; it draws nothing itself.
            turtle.penColor = program.buttons[2 * stepIndex + 1].getColor();
           
        } else if (program.buttons[2 * stepIndex + 1].isLoop()) {
           

        }
        // Incremented after every command, including loop or unmatched ones, so playback always
        // moves forward and reaches count == 2 * stepIndex.
        stepIndex++;
        turtle.redraw();
    }

/**
 * Makes play, 10 and 11 clickable without redrawing them. Button 9 is left alone because nothing
 * has run yet to undo.
 */
public void enablePlayButtons() {
   buttons[0].setClickable(true);	
   for (int i = 10; i <= 11; i++) {
         buttons[i].setClickable(true);
   }
	
}

/**
 * Undoes command stepIndex - 1, so stepIndex must be at least 1. Step commands only lower
 * turtle.stepCount, with no movement call, and turns apply the opposite turn by the same degrees.
 */
public void goBackOneStep() {
      if (program.buttons[2 * (stepIndex - 1) + 1].isStep()) {
        turtle.stepCount -= 1;
    }
    else if (program.buttons[2 * (stepIndex - 1) + 1].isMultipleStep()) {
        int k = program.buttons[2 * (stepIndex - 1) + 1].getNumberOfSteps();
        turtle.stepCount -= k;
    }
    else if (program.buttons[2 * (stepIndex - 1) + 1].isRight()) { //If the step is right turn
        int Angle = program.buttons[2 * (stepIndex - 1) + 1].getDegrees();
        turtle.turnLeft(Angle);  //Left turn for back button
        turtle.rotateLeft(Angle);
    } else if (program.buttons[2 * (stepIndex - 1) + 1].isLeft()) {  //If the step is left turn
            int Angle = program.buttons[2 * (stepIndex - 1) + 1].getDegrees();
            turtle.turnRight(Angle); //right turn for back button
           turtle.rotateRight(Angle);
    } else if (program.buttons[2 * (stepIndex - 1) + 1].isColor()) {
            int c;
            // Starts at the command slot before the one being undone and steps by 2, so only odd
            // (command) slots are checked. For example, undoing at stepIndex 3 removes slot 5 and
            // scans slots 3 and then 1. At stepIndex 1 the scan starts at -1, so the default color
            // is used.
            for (c = 2 * (stepIndex - 1) - 1; c >= 0; c = c - 2) {
               if (program.buttons[c].isColor()) {
                  break;
               }
            }
            if (c < 0) {
               turtle.penColor = Color2.DEFAULT;
            } else {
               turtle.penColor = program.buttons[c].getColor();
            } 
    }
    // Decremented only after the undo, because every slot index above is computed from the old
    // value.
    stepIndex--;
    turtle.redraw();

}

public void disableButton(Button button) {
      button.setClickable(false);
      button.setPressed(false);
      button.redraw();
   }

/**
 * Turns off the same set that activateMainButtons turns on, with a redraw for each button.
 */
public void disableMainButtons() {//deactivate the command buttons
   for (int i = 3; i <= 6; i++) {
      disableButton(buttons[i]);
   }
    for (int i = 12; i <= 13; i++) {
      disableButton(buttons[i]);
   }
}


/**
 * The turtle panel covers (110, 5) to (570, 425), and the command strip sits below it at y 440.
 * Mode buttons must exist before any message box can open, because disableAllButtons and
 * enableControls dereference them. The transport starts disabled because the program is empty.
 */
protected void initialize(){
        turtle = new PointsListener(this);
        turtle.place(110, 5, 460, 420);

        program = new CommandPanel(this);
        program.place(135, 440, programWidth, programHeight);

        addPanel(program);
        createButtons();
        createMessageBoxes();
        createModeButtons();
        cursorTimer = startTimer(this, 500);

        disableButton(buttons[0]);//play button
        disableButton(buttons[1]);//pause button
        disableButton(buttons[2]);//stop button
        disableButton(buttons[9]);//forward button
        disableButton(buttons[10]);//advance button
       
	
    }

public void scrollRight() {
      // Shifts at most once per call, and only while the last entry still sits at x 357 or beyond.
      // Holding the button repeats the call through rightScrollTimer.
      if(program.buttons[0] != null) { //just adding to prevent exceptional behavior if we haven't done anything yet
         // Scrolls forward only while the last entry still sits at x 357 or beyond.
         if (((Drawable)program.buttons[program.count - 1]).getPosition().x  >= 357) {//Is condition is true then last command start moving from left till become NULL
            program.shiftLeft();
         }
      }
   }

    /**
     * Indexes 1–6 add a left turn of 15 × index degrees, giving 15 up to 90. Any other index only
     * closes box 2 and leaves stepIndex unchanged.
     */
    public void chooseLeftTurn(int index) {

        switch (index) {
            case 1:
                hideMessage(2);
                program.addCommand(new LeftCommand(program, 15));//commands insertion
                resetStepIndex();
                break;
            case 2:
                hideMessage(2);
                program.addCommand(new LeftCommand(program, 30));//commands insertion
                resetStepIndex();
                break;
            case 3:
                hideMessage(2);
                program.addCommand(new LeftCommand(program, 45));//commands insertion
                resetStepIndex();
                break;
            case 4:
                hideMessage(2);
                program.addCommand(new LeftCommand(program, 60));//commands insertion
                resetStepIndex();
                break;
            case 5:
                hideMessage(2);
                program.addCommand(new LeftCommand(program, 75));//commands insertion
                resetStepIndex();
                break;
            case 6:
                hideMessage(2);
                program.addCommand(new LeftCommand(program, 90));//commands insertion
                resetStepIndex();
                break;

            default:
                hideMessage(2);
                break;
        }
    }

/**
 * Here index 0 is the cancel: it closes box 0 and resets stepIndex without adding anything.
 * Indexes 1–3 add index + 1 steps (2, 3, 4), and any other index adds 5 steps rather than
 * cancelling.
 */
public void chooseMultipleStep(int index) {
        switch (index) {
            case 0:
                hideMessage(0);
                resetStepIndex();
                break;
            case 1:
                hideMessage(0);
                program.addCommand(new MultipleStepCommand(program,2));//commands insertion
                resetStepIndex();
                break;
            case 2:
                hideMessage(0);
                program.addCommand(new MultipleStepCommand(program,3));//commands insertion
                resetStepIndex();
                break;
            case 3:
                hideMessage(0);
                program.addCommand(new MultipleStepCommand(program,4));//commands insertion
                resetStepIndex();
                break;
            default:
                hideMessage(0);
                program.addCommand(new MultipleStepCommand(program,5));//commands insertion
                resetStepIndex();
                break;
        }
    }

    /**
     * Each branch selects one world, clears the other three and sets the turtle's flags to match;
     * Blank clears all three flags. finishRun then clears the program and moves the chosen world
     * to its next layout. A button matching no branch only triggers the redraw.
     */
    public void selectWorld(ModeButton world) {
        if (world == mazeButton) {
            
            mazeButton.setSelected(true);
            turtle.mazeMode = true;
            blankButton.setSelected(false);
            rocksButton.setSelected(false);
            turtle.rocksMode = false;
            drawingButton.setSelected(false);
            turtle.drawingMode = false;

            finishRun();

        } else if (world == drawingButton) {
            
            drawingButton.setSelected(true);
            turtle.drawingMode = true;
            rocksButton.setSelected(false);
            turtle.rocksMode = false;
            mazeButton.setSelected(false);
            blankButton.setSelected(false);
            turtle.mazeMode = false;
           
            finishRun();
        } else if (world == blankButton) {
            
            blankButton.setSelected(true);
            mazeButton.setSelected(false);
            drawingButton.setSelected(false);
            turtle.mazeMode = false;
            turtle.drawingMode = false;
            rocksButton.setSelected(false);
            turtle.rocksMode = false;

            finishRun();
        } else if (world == rocksButton) {
           
            rocksButton.setSelected(true);
            turtle.rocksMode = true;
            blankButton.setSelected(false);
            mazeButton.setSelected(false);
            turtle.mazeMode = false;
            drawingButton.setSelected(false);
            turtle.drawingMode = false;
            
            
            finishRun();
        }
        turtle.redraw();
    }

/**
 * Only the command and world buttons are hidden here. Callers disable the transport separately
 * with disableTransportButtons.
 */
public void disableAllButtons() {
   for (int i = 3; i < 7; i++) {
      buttons[i].setClickable(false);
      buttons[i].setDisplayed(false);
   }
   for (int i = 12; i <= 13; i++) {
      buttons[i].setClickable(false);
      buttons[i].setDisplayed(false);
   }
   blankButton.setDisplayed(false);
   blankButton.setInteractive(false);
   mazeButton.setDisplayed(false);
   mazeButton.setInteractive(false);
   drawingButton.setDisplayed(false);
   drawingButton.setInteractive(false);
   rocksButton.setDisplayed(false);
   rocksButton.setInteractive(false);
 
}

/**
 * Resets the transport, then cycles the selected world's layout index from 1 to its count. For
 * example, with mazeCount 3, mazeIndex 3 wraps to 1, not 0, so these indexes are 1-based.
 */
protected void finishRun() {
	
	disableButton(buttons[0]);
	disableButton(buttons[1]);
	disableButton(buttons[2]);
	disableButton(buttons[9]);
	disableButton(buttons[10]);
	activateMainButtons();
	
	if (turtle.drawingMode) {
		if (turtle.drawingIndex < turtle.drawingCount) {
			turtle.drawingIndex++;
		}
		else {
			turtle.drawingIndex = 1;
		}
	}
	
	if (turtle.mazeMode) {
		if (turtle.mazeIndex < turtle.mazeCount) {
			turtle.mazeIndex++;
		}
		else {
			turtle.mazeIndex = 1;
		}
	}
	
	if (turtle.rocksMode) {
		if (turtle.rocksIndex < turtle.rocksCount) {
			turtle.rocksIndex++;
		}
		else {
			turtle.rocksIndex = 1;
		}
	}
	
	
	// Clearing stepIndex and paused makes the next play start fresh on the now empty program.
	stepIndex = 0;
	paused = false;
	program.inputLocked = false;
	program.clear();
	turtle.resetDrawing();
	program.redraw();
	
	// Only a run still in progress starts finishTimer, and runTimer is nulled after it is stopped.
	if (runTimer != null) {
		runTimer.stop();
		finishTimer = startTimer(this, 600);
		runTimer = null;
	}
}
	
/**
 * Every chooseX method calls this first, including on cancel, so the palette, the world buttons
 * and play always come back after a box closes.
 */
public void hideMessage(int index) {
   messageBoxes[index].setDisplayed(false);
   enableControls();
   enablePlayButtons();
   
}

public void scrollLeft() {
      if(program.buttons[0] != null) { //just adding to prevent exceptional behavior if we haven't done anything yet
        // Shifts at most once per call, and only while the first entry still sits at x -43 or
        // less. The null check on slot 0 covers an empty program.
        if (((Drawable)program.buttons[0]).getPosition().x  <= -43) {//Is condition is true then start command start moving from right till become NULL
            program.shiftRight();
         }
      }
   }

/**
 * Same 15 × index mapping as chooseLeftTurn. Unlike the left-turn version, the default case also
 * resets stepIndex.
 */
public void chooseRightTurn(int index) {
       switch (index) {
         case 1:
            hideMessage(1);
            program.addCommand(new RightCommand(program, 15));//commands insertion
            resetStepIndex();
            break;
         case 2:
            hideMessage(1);
           program.addCommand(new RightCommand(program, 30));//commands insertion
            resetStepIndex();
            break;
         case 3:
            hideMessage(1);
            program.addCommand(new RightCommand(program, 45));//commands insertion
            resetStepIndex();
            break;
         case 4:
            hideMessage(1);
            program.addCommand(new RightCommand(program, 60));//commands insertion
            resetStepIndex();
            break;
         case 5:
            hideMessage(1);
            program.addCommand(new RightCommand(program, 75));//commands insertion
            resetStepIndex();
            break;
         case 6:
            hideMessage(1);
            program.addCommand(new RightCommand(program, 90));//commands insertion
            resetStepIndex();
            break;
         default:
            hideMessage(1);
            resetStepIndex();
            break;
      }
   }

/**
 * Stacks the four world buttons from y 175 at 25-pixel steps (20 + 5), giving 175, 200, 225 and
 * 250. All of them take the widest label's width and are centred in a 100-pixel column. For
 * example, a widest label of 60 gives x = (100 - 60) / 2 = 20. Blank starts selected.
 */
public void createModeButtons() {
       int spacing = 5, margin = 3, controlTop = 175, radioButtonWidth = 100, radioButtonHeight = 20;
      Font2 f = new Font2("Serif", 0, 15);

      blankButton = new ModeButton(this, "Blank");
     
      blankButton.setFont(f);
      blankButton.addModeListener(this);
      blankButton.setSelected(true);

      mazeButton = new ModeButton(this, "Maze");
      mazeButton.setFont(f);
      mazeButton.addModeListener(this);

      drawingButton = new ModeButton(this, "Drawing");
      drawingButton.setFont(f);
      drawingButton.addModeListener(this);

      rocksButton = new ModeButton(this, "Rocks");
      rocksButton.setFont(f);
      rocksButton.addModeListener(this);

      int widths[] = new int[4];
      widths[0] = blankButton.getLabelSize().getWidth();
      widths[1] = mazeButton.getLabelSize().getWidth();

      widths[2] = drawingButton.getLabelSize().getWidth();
      widths[3] = rocksButton.getLabelSize().getWidth();

      int maxwidth = 0;
      for (int i = 0; i < 4; i++) {
         if (maxwidth < widths[i]) {
            maxwidth = widths[i];
         }
      }
      int controlleft = (radioButtonWidth - maxwidth) / 2;
      blankButton.place(controlleft, controlTop, maxwidth, radioButtonHeight);
      controlTop += radioButtonHeight + spacing;

      mazeButton.place(controlleft, controlTop, maxwidth, radioButtonHeight);
      controlTop += radioButtonHeight + spacing;

      drawingButton.place(controlleft, controlTop, maxwidth, radioButtonHeight);
      controlTop += radioButtonHeight + spacing;

      rocksButton.place(controlleft, controlTop, maxwidth, radioButtonHeight);
	
	   
      
}

/**
 * Every timer shares this callback and is told apart by identity. A runTimer tick runs one
 * command; once count == 2 * stepIndex the run has ended, so play and button 9 come back, pause
 * and stop go off, and input is unlocked.
 */
public synchronized void onTimer(Timer timer){
    if (timer == runTimer) {
        advanceOneStep();
        if (program.count == 2 * stepIndex) {//if last command is finish
            activateButton(buttons[0]);
            activateButton(buttons[9]);
            activateMainButtons();
            disableButton(buttons[1]);
            disableButton(buttons[2]);

            program.inputLocked = false;
            runTimer.stop();
            
        }
        turtle.redraw();
    } else {

        if (timer == finishTimer) {
            if (finishCount == 1) {
                finishTimer.stop();
                finishCount = 0;
            } else {
                finishCount++;
            }

        } else if (timer == cursorTimer) {
            // Flipping program.enabled on every tick makes the program strip blink.
            program.enabled = !program.enabled;
            program.redraw();

        } else if (timer == leftScrollTimer) {
            scrollLeft();

        } else if (timer == rightScrollTimer) {
            scrollRight();
        }
    }

}

/**********************************************************************
 * Constructor for the Turtle Geometry applet.
 */
public TurtleGeometryApplet() {
    // The fixed 700 × 550 size contains every coordinate used by initialize, createButtons and
    // createModeButtons, whose widest extent is 570 and lowest is 490.
    setSize(700, 550);
    setBackgroundColor(Color2.BACKGROUND);
}
}
