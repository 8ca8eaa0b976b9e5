/*
 * Builds the left-hand control panel and the game board, then relays the player's choice and
 * button presses to the board. Ticking a box stores the human's player number in the board through
 * setTurn and enables Start. Start reads that number back with getTurn, shows who plays which side
 * and calls board.startRound. New Game restores the question and resets the board. At game end the
 * board calls showMessage to show the result.
 */
package nlvm.dodgeball;

import matti.gui.Alignment;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Label;
import matti.gui.MApplet;
import matti.gui.Widget;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.CheckBox;
import matti.gui.controls.CheckBoxGroup;
import matti.gui.controls.CheckBoxListener;
import matti.gui.controls.Clickable;
import matti.text.GraphElement;

public class DodgeBallApplet
extends MApplet
implements ButtonListener, CheckBoxListener {

/**
 * Prompt for questionLabel, which is visible before Start and again after New Game.
 */
String questionText = "Are you Player 1 or Player 2?";

    GraphElement questionLabel;
    GraphElement playerLabel;
    GraphElement computerLabel;
    CheckBox player1Box;
    CheckBox player2Box;
    CheckBoxGroup playerGroup;
    Button startButton;
    Button newGameButton;
    GraphElement messageLabel;
    /**
     * Holds the human's player number between onPlayerChosen and Start.
     */
    DodgeBallBoard board;

    /**
     * Pressing does nothing, because both buttons act only on release.
     */
    @Override
public void buttonPressed( final Clickable button ) {
}

@Override
public void buttonReleased( final Clickable button ) {
  // The board's turn holds the human's player number and the computer takes the other one. For
  // example, turn 2 gives "You are Player 2." and "Computer is Player 1.". Start is disabled so a
  // second round cannot begin over this one.
  if ( button == startButton ) {
    questionLabel.setShown( false );
    player1Box.setShown( false );
    player2Box.setShown( false );
    final int player = board.getTurn();
    final int computer = player == 1 ? 2 : 1;
    playerLabel.setFormattedText( "You are Player {p0}.", player );
    playerLabel.setShown( true );
    computerLabel.setFormattedText( "Computer is Player {p0}.", computer );
    computerLabel.setShown( true );
    startButton.setActive( false );
    newGameButton.setActive( true );
    board.startRound();
  } else if ( button == newGameButton ) {
    playerLabel.setShown( false );
    computerLabel.setShown( false );
    questionLabel.setShown( true );
    player1Box.setShown( true );
    player2Box.setShown( true );
    messageLabel.setShown( false );
    player1Box.setChecked( false );
    player2Box.setChecked( false );
    startButton.setActive( false );
    newGameButton.setActive( false );
    board.reset();
  }
}

    @Override
    public void initialize() {
        // Widgets are placed in absolute pixels from the top down. The title takes 30 px and the
        // subtitle 35 px, so the board and the side column start at y = 5+30+35 = 70.
        final int y=5, gap = 5;
        final int sideWidth=140;
        final Font2 labelFont = new Font2("SansSerif",1,14);
        final Font2 nameFont = new Font2("SansSerif",0,14);

        final Widget titleLabel = new Label( this, "Dodge Ball" );
        titleLabel.setArea( 2, y, getWidth()-4, 30 );
        titleLabel.setFont( new Font2("SansSerif",1,20) );

        final Widget subtitleLabel = new Label( this,
                "Player 2 tries to \"dodge\" all sequences rolled by Player 1.");
        subtitleLabel.setArea( 2, y+30, getWidth()-4, 25 );
        subtitleLabel.setFont( new Font2("SansSerif",0,18) );

        final int boardY = y+30+35;
        final int boardX = 155;
        // The board fills the area right of the 150-px side column, with a 10-px margin on the
        // right and at the bottom.
        final int boardW = getWidth()-boardX-10;
        final int boardH = getHeight()-boardY-10;
        board = new DodgeBallBoard( this );
        board.setArea( boardX, boardY, boardW, boardH );

        // playerLabel (y 70–115) and computerLabel (y 115–160) share space with questionLabel (y
        // 70–145). They are shown only after Start has hidden the question.
        int questionY = boardY;
        playerLabel = new GraphElement( this );
        playerLabel.setArea( 5, questionY, 150, 45 );
        playerLabel.setFont( labelFont );
        playerLabel.setAlignment( Alignment.CENTER );
        playerLabel.setBorderShown( false );
        playerLabel.setBackgroundColor( getPanelColor() );
        playerLabel.setShown( false );

        questionY += 45;
        computerLabel = new GraphElement( this );
        computerLabel.setArea( 5, questionY, 150, 45 );
        computerLabel.setFont( labelFont );
        computerLabel.setAlignment( Alignment.CENTER );
        computerLabel.setBorderShown( false );
        computerLabel.setBackgroundColor( getPanelColor() );
        computerLabel.setShown( false );

        questionLabel = new GraphElement( this, questionText );
        questionLabel.setArea( 5, boardY, 150, 75 );
        questionLabel.setFont( labelFont );
        questionLabel.setAlignment( Alignment.CENTER );
        questionLabel.setBorderShown( false );
        questionLabel.setBackgroundColor( getPanelColor() );

        // The checkboxes sit at y 145 and 170. After a 10-px gap, Start sits at 205 and New Game
        // at 235, and the message label runs from 270 down to 10 px above the bottom.
        questionY = boardY+75;
        final int selectionX = 25;
        final int selectionW = 100;
        final int selectionH = 25;
        player1Box = new CheckBox( this, "Player 1" );
        player1Box.setArea( selectionX, questionY, selectionW, selectionH );
        player1Box.setFont( nameFont );
        player1Box.addCheckBoxListener( this );
        questionY += selectionH;

        player2Box = new CheckBox( this, "Player 2" );
        player2Box.setArea( selectionX, questionY, selectionW, selectionH );
        player2Box.setFont( nameFont );
        player2Box.addCheckBoxListener( this );
        questionY += selectionH;

        playerGroup = new CheckBoxGroup();
        playerGroup.add( player1Box );
        playerGroup.add( player2Box );

        final int buttonX = 25;
        final int buttonW = 100;
        final int buttonH = 25;
        questionY += 2*gap;
        startButton = new Button( this, "Start Game" );
        startButton.setArea( buttonX, questionY, buttonW, buttonH );
        startButton.setFont( labelFont );
        startButton.setActive( false );
        startButton.addButtonListener( this );

        questionY += buttonH+gap;
        newGameButton = new Button( this, "New Game" );
        newGameButton.setArea( buttonX, questionY, buttonW, buttonH );
        newGameButton.setFont( labelFont );
        newGameButton.setActive( false );
        newGameButton.addButtonListener( this );

        questionY += buttonH+2*gap;
        messageLabel = new GraphElement( this );
        messageLabel.setArea( 5, questionY, 150, getHeight()-questionY-10 );
        messageLabel.setFont( new Font2("SansSerif",1,16) );
        messageLabel.setBorderShown( false );
        messageLabel.setTextColor( Color2.ACCENT );
        messageLabel.setBackgroundColor( getPanelColor() );
        messageLabel.setAlignment( Alignment.CENTER );
        messageLabel.setShown( false );
    }

/**
 * Re-shows only the prompt and leaves the checkboxes as they are.
 */
public void showQuestion() {
    questionLabel.setShown( true );
}

    @Override
    public
    void onPlayerChosen( final CheckBox player ) {
        // Any checkbox event enables Start. Player 1's box gives turn 1 when it is checked and
        // turn 2 when it is unchecked. Player 2's box gives turn 2 in either state, and any other
        // box gives turn 1.
        startButton.setActive( true );
        if ( player == player1Box ) {
            if ( player1Box.isChecked() ) {
                board.setTurn( 1 );
            } else {
                board.setTurn( 2 );
            }
        } else if ( player == player2Box ) {
            board.setTurn( 2 );
        } else {
            board.setTurn( 1 );
        }
    }

/**
 * Called by the board when a game ends. The text stays visible until New Game hides it.
 */
public void showMessage( final String cs ) {
    messageLabel.setText( cs );
    messageLabel.setShown( true );
}
}
