package nlvm.ladybug;

import java.applet.Applet;

import matti.geom.GraphElement;
import matti.geom.Pixel;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.Image;
import matti.gui.Panel;
import matti.gui.Style;
import matti.gui.event.Focusable;
import matti.gui.event.KeyEvent;

/**
  Contains the command slots visually and defines the various
  commands the LadyBug can execute.  It also acts as the
  intermediary between the command slots and the BugView.
*/
public class CommandPanel extends Panel implements Focusable {
    /**
      Command slot capacity limit.
    */
    private static final int MAX_COMMANDS = 150;

    /**
      Reference to the main applet.
    */
    LadyBugApplet applet;

    /**
      Reference to the view component.
    */
    BugView view;

    /**
      Command slots.
    */
    private CommandSlot[] slots;

    /**
      Number of occupied command slots (between 0 and MAX_COMMANDS).
    */
    private int count = 0;

    /**
      Index of the selected command, or -1 if none is selected.
    */
    private int selected = -1;

    /**
      Icon for a backward step.
    */
    private Image backIcon;

    /**
      Icon for a forward step.
    */
    private Image forwardIcon;

    /**
      Icon for 45 degrees turn to right.
    */
    private Image rightTurn45Icon;

    /**
      Icon for 90 degrees turn to right.
    */
    private Image rightTurn90Icon;

    /**
      Icon for 45 degrees turn to left.
    */
    private Image leftTurn45Icon;

    /**
      Icon for 90 degrees turn to left.
    */
    private Image leftTurn90Icon;

    /**
      Command to make the LadyBug go backward.
    */
    public void moveBack() {
        // The move reaches the view before its icon reaches a slot. With no selection it is
        // appended; otherwise it is inserted at the selected index, so the view's moves and the
        // slots keep the same order.
        if (selected == -1) {
            view.addMove(new Move(0, -2.0));
        } else {
            view.insertMove(new Move(0, -2.0), selected);
        }

        // addCommand shifts slots from the current selection, so it must run while the selection
        // still equals the index the view just used.
        addCommand(backIcon);
    }

    /**
      Adds a command icon to the command slots.
      The command should be added to the view separately
      before calling this method.
    */
    private final void addCommand(Image commandIcon) {
        // At 150 commands the icon is dropped; BugView also stops storing moves at 150, so both
        // lists stay the same length.
        if (count < MAX_COMMANDS) {
            CommandSlot slot;

            // This shifts icons one slot toward the end, then puts the new icon at the selected
            // index, which stays selected. For example, count 3 and selected 1 copies slot 2 to 3
            // and slot 1 to 2.
            if (selected != -1) {
              for (int i = count; i > selected; --i) {
                  slots[i].setImage(slots[i - 1].getImage());
              }

              slot = slots[selected];
              ++count;

              applet.setClearStepEnabled(true);
            }
            else {
                slot = slots[count++];
            }

            slot.setImage(commandIcon);

            // Up to 15 commands the content keeps the component's own size. Beyond that, the
            // content height reaches the bottom of slot index count (at most the last slot) plus a
            // 20-pixel margin.
            if (count > 15) {
                int last = Math.min(count, MAX_COMMANDS - 1);
                setContentSize(componentWidth, slots[last].y + slots[last].height + 20);

                // Only appends scroll to the new slot; an insert leaves the scroll on the
                // selection.
                if (selected == -1) {
                    scrollTo(slot.getLocation());
                }
            } else {
                setContentSize(componentWidth, componentHeight);
            }
        }

        repaint();
    }

    /**
      Command to make the LadyBug go forward.
    */
    public void moveForward() {
        if (selected == -1) {
            view.addMove(new Move(0, 2.0));
        } else {
            view.insertMove(new Move(0, 2.0), selected);
        }

        addCommand(forwardIcon);
    }

    /**
      Empty.
    */
    public void blinkCaret() {}

    /**
      Always accepts the focus.
    */
    public boolean canGainFocus() {
        return true;
    }

    /**
      Command to turn 45 degrees to left.
    */
    public void turnLeft45() {
        if (selected == -1) {
            view.addMove(new Move(-Math.PI / 4, 0));
        } else {
            view.insertMove(new Move(-Math.PI / 4, 0), selected);
        }

        addCommand(leftTurn45Icon);
    }

    /**
      Clears the command slots.
    */
    public void reset() {
        // Slot images are left in place, because only count decides which slots are painted. The
        // view's moves are not touched here.
        count = 0;
        selected = -1;
        setContentSize(componentWidth, componentHeight);
        applet.setEditingEnabled(false);
        repaint();
    }

    /**
      Command to turn 90 degrees to left.
    */
    public void turnLeft90() {
        Move command = new Move(-Math.PI / 2, 0);

        if (selected == -1) {
            view.addMove(command);
        } else {
            view.insertMove(command, selected);
        }

        addCommand(leftTurn90Icon);
    }

    /**
      Paints the command slots.
    */
    protected void draw(Graphics2 canvas) {
        super.draw(canvas);

        // The highlight flag is rewritten on every paint, so select only has to store the index
        // and repaint.
        for (int i = 0; i < count; ++i) {
            slots[i].setSelected(i == selected);
            slots[i].paint(canvas);
        }
    }

    /**
      Command to turn 45 degrees to right.
    */
    public void turnRight45() {
        Move command = new Move(Math.PI / 4, 0);

        if (selected == -1) {
            view.addMove(command);
        } else {
            view.insertMove(command, selected);
        }

        addCommand(rightTurn45Icon);
    }

    /**
      Empty.
    */
    public void gainFocus() {}

    /**
      Command to turn 90 degrees to right.
    */
    public void turnRight90() {
        Move command = new Move(Math.PI / 2, 0);

        if (selected == -1) {
            view.addMove(command);
        } else {
            view.insertMove(command, selected);
        }

        addCommand(rightTurn90Icon);
    }

    /**
      Returns command count.
    */
    public int getCount() {
        return count;
    }

    /**
      Selects a command to be highlighted.
    */
    void select(int commandIndex) {
        selected = commandIndex;

        if (commandIndex > -1) {
            scrollTo(slots[commandIndex].getLocation().offset(10, -30));
        }

        // Clear-step is enabled exactly while a command is selected.
        applet.setClearStepEnabled(commandIndex != -1);
        repaint();
    }

    /**
      Empty.
    */
    public void loseFocus() {}

    /**
      Selects the command that was clicked by the user.  A click
      outside the commands clears the selection and halts the view.
    */
    public void mousePressed(Pixel location) {
        // Taking focus on a click lets delete and backspace reach processKeyEvent.
        setFocusOwner(this);

        for (int i = 0; i < count; i++) {
            if (slots[i].contains(location)) {
                // Step i + 1 makes the view draw the path through the clicked command.
                view.setStep(i + 1);
                select(i);
                return;
            }
        }

        // A click outside every slot clears the selection, stops the applet and sets the view's
        // step to -1.
        select(-1);
        ((Applet) applet).stop();
        view.halt();
    }

    /**
      Processes incomming keyboard events.  The only supported
      keys are delete and backspace.
    */
    public void processKeyEvent( KeyEvent event ) {
       // Key code 127 is delete and 8 is backspace.
       if  ( ( event.keyCode == 127 ) || ( event.keyCode == 8 ) ) {
           deleteSelected();
       }
    }

    /**
      Removes the currently selected command from the command slots.
    */
    void deleteSelected() {
        // Nothing is removed without a valid selection, but the editing and clear-step states
        // below are refreshed in every case.
        if ( ( selected > -1 ) && ( selected < count ) ) {
            // This shifts later icons one slot toward the start. The last slot keeps its old
            // image, but it is no longer painted once count drops.
            for ( int i = selected + 1; i < count; i++) {
                slots[i - 1].setImage(slots[i].getImage());
            }

            count--;
            // removeMove also sets the view's step to the removed index.
            view.removeMove( selected );

            // While more than 15 commands remain, the content height follows the last remaining
            // slot.
            if ( count > 15 ) {
                GraphElement commandSlot = slots[count - 1];
                setContentSize(componentWidth, commandSlot.y + commandSlot.height + 20);
                scrollTo(commandSlot.getLocation().translate(new Pixel(0, 30)));
            } else {
                setContentSize(componentWidth, componentHeight);
            }

            // The selection moves to the command before the removed one, or to -1 when the first
            // command was removed.
            selected--;
            repaint();
        }

        applet.setEditingEnabled(count != 0);
        applet.setClearStepEnabled(selected != -1);
        refresh();
    }
    
	/**
	  Creates the command slots and loads the command icons.
	*/
	protected void setupComponent() {
	    forwardIcon = loadImage( "forward.gif" );
	    backIcon = loadImage( "back.gif" );
	    rightTurn45Icon = loadImage( "rt45.gif" );
	    rightTurn90Icon = loadImage( "rt90.gif" );
	    leftTurn45Icon = loadImage( "lt45.gif" );
	    leftTurn90Icon = loadImage( "lt90.gif" );

	    // All 150 slots are built once at fixed positions; commands only change their images.
	    slots = new CommandSlot[ MAX_COMMANDS ];

	    int width = 47;
	    int height = 47;
	    int leftMargin = 2;
	    int topMargin = 2;
	    int x = leftMargin + 10;
	    int y = topMargin + 5;

	    // Slots are laid out row by row, 47 pixels square with a 2-pixel gap. A row wraps once x
	    // passes the component width less 65. With a width of 400, slots start at x = 12, 61, ...,
	    // 306, so each row holds 7.
	    for ( int i = 0; i < MAX_COMMANDS; ++ i ) {
	        slots[ i ] = new CommandSlot( x, y, width, height );
	        x += width + leftMargin;

	        if ( x > componentWidth - 50 -10 -5) {
	            x = leftMargin + 10;
	            y += height + leftMargin;
	        }
	    }

        repaint();
    }
    public CommandPanel( LadyBugApplet applet ) {
        super( applet );
        setStyle( Style.PLAIN );

        setBackground( Color2.BACKGROUND );
        setForeground( Color2.FOREGROUND );
        setFont( new Font2( 16 ) );

        // The view field is set by the BugView constructor, not here; the command methods need it.
        this.applet = applet;
        applet.registerComponent( this );
     }
}
