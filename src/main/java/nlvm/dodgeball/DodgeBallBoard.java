/*
 * Runs the board: a 6×6 grid of sequence cells, one answer cell per column, and a ticker-driven
 * ball animation that moves play from row to row. One Ticker is live at a time, and onTick
 * dispatches on phase. Phase 1 rolls the ball to the current row and then lets the human type that
 * row. Phase 3 has the computer fill the row. Phase 2 drops the ball to the answer row and then
 * lets the human type one answer cell. onCellEntered calls finishRowTurn, which locks the row,
 * advances row and starts the next phase or calls endGame. endGame looks for a grid row equal to
 * the answer row and reports the outcome through the applet.
 */
package nlvm.dodgeball;

import matti.geom.Point2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.Image2;
import matti.gui.Label;
import matti.gui.MApplet;
import matti.gui.Panel2;
import matti.text.KeyEvent;
import matti.text.KeyListener;
import matti.util.RandomNumbers;
import matti.util.TickListener;
import matti.util.Ticker;

public class DodgeBallBoard
extends Panel2
implements KeyListener, TickListener {

    DodgeBallApplet applet;
    Ticker ticker;
    /**
     * Per-phase tick counter, reset to 0 by each start method. It selects the ball image
     * (ballIndex % 4) and, in phase 3, the column being filled.
     */
    int ballIndex;
    /**
     * Ticks since the current animation started; it sets how far the ball has moved.
     */
    int step;
    Image2 currentBall;
    Image2[] ballImages = new Image2[4];
    Point2 ballPos;
    /**
     * Selects what onTick does: 1 rolls the ball toward the row, 2 drops it to the answer row, 3
     * fills the computer's row, and any other value runs flipAnswer.
     */
    int phase;
    /**
     * The human's player number as chosen in the applet. It is not switched between rows.
     */
    int turn = 1;
    /**
     * Left x of the grid. animateDodgeY parks the ball just left of it.
     */
    int boardX = 180;
    int size = 6;
    KeyEvent[][] cells = new KeyEvent[size][size];
    KeyEvent[] answerCells = new KeyEvent[size];
    /**
     * Top-left corner of each grid row, filled in setupComponent. It is the horizontal goal of
     * animateDodgeX and the start height of animateDodgeY.
     */
    Point2[] rowPositions = new Point2[size];
    /**
     * Top-left of the answer row, where the falling ball stops.
     */
    Point2 targetPos;
    String player1Name = "Player 1";
    String player1Hint = "Type a row of X's and O's and press Enter.";
    String player2Name = "Player 2";
    String player2Hint = "Type an O or an X, then press Enter.";
    String dodgeHint = "Dodge this sequence!";
    Label player1Label;
    Label inputHintLabel;
    Label player2Label;
    Label answerHintLabel;
    Label dodgeLabel;
    int spare;
    /**
     * Index of the row being played. Most methods read it instead of taking a row parameter.
     */
    int row = 0;

    /**
	Returns true if cells[row][] are filled in.
*/
    private final
    boolean isRowComplete() {
  boolean complete = true;
  // Stops at the first empty cell of the current row.
  for ( int col=0; col<size && complete; ++col ) {
    if ( cells[row][col].getText().length() == 0 ) {
      complete = false;
    }
  }
        return complete;
    }

    @Override
public void onCellTyped( final KeyEvent cell, final char ch ) {
  // Keeps at most the first character, uppercased, and accepts only X or O. For example, "x"
  // becomes "X", while "ab" becomes "A" and is then cleared.
  String s = cell.getText();
  if ( s.length() > 1 ) {
    s = s.substring( 0, 1 );
  }
  s = s.toUpperCase();
  if ( !s.equals( "X" ) && !s.equals( "O" ) ) {
    s = "";
  }
  cell.setText( s );
  // A valid letter in a grid cell moves focus to the next column. The answer cell keeps focus
  // because it is the only cell player 2 types.
  if ( s.length() > 0 && cell != answerCells[row] ) {
    moveToNextCell( cell );
  }
}

public void reset() {
    // Stops and drops the running ticker so that no animation keeps changing cells after the
    // reset.
    if ( ticker != null ) {
        ticker.stop();
        applet.removeTicker( ticker );
        ticker = null;
    }
    inputHintLabel.setShown( false );
    answerHintLabel.setShown( false );
    currentBall = null;
    step = 0;
    if ( ticker != null ) {
        applet.removeTicker( ticker );
    }
    // Empties and locks every grid and answer cell. row, phase and turn are left for startRound to
    // set again.
    for ( int index=0; index<size; ++index ) {
        answerCells[index].setText( "" );
        answerCells[index].setEditable( false );
        for ( int col=0; col<size; ++col ) {
            cells[index][col].setText( "" );
            cells[index][col].setEditable( false );
        }
    }
    dodgeLabel.setShown( false );
    redraw();
}

    private final
    void lockRow( final int rowIndex ) {
        for ( int col=0; col<size; ++col ) {
            cells[rowIndex][col].setEditable( false );
        }
    }

    @Override
public void draw( final Graphics2 g ) {
  // The only thing drawn directly is the ball, and only while an animation has set currentBall.
  if ( currentBall != null ) {
    g.drawImage( currentBall, ballPos );
  }
}

  /**
	Allow player1 to enter in cells[row][?].
*/
    private final
    void activateRow( final int rowIndex ) {
        // Opens only the current row for typing and keeps its answer cell closed. Focus goes to
        // column 0 so that typing starts at the left.
        answerCells[rowIndex].setEditable( false );
        for ( int col=0; col<size; ++col ) {
            cells[rowIndex][col].setEditable( true );
        }
        cells[rowIndex][0].focus();
    }

    public void onCellEntered( final KeyEvent cell ) {
        // && binds tighter than ||. For turn 2 the row ends once its answer cell holds a letter,
        // and for turn 1 once all six cells of the current row are filled.
        if ( turn == 2 && answerCells[row].getText().length() > 0 || turn == 1 && isRowComplete() ) {
            finishRowTurn( turn );
        }
    }

    public
    int getTurn() {
        return turn;
    }

    private final
    void endGame() {
        dodgeLabel.setShown( false );
        inputHintLabel.setShown( false );
        answerHintLabel.setShown( false );
        currentBall = null;
        redraw();
        // A row counts as a match only if all six cells equal the answer row column by column. The
        // search stops at the first matching row.
        boolean computerWins = false;
        for ( int r = 0; r < size && !computerWins; ++r ) {
            boolean match = true;
            for ( int col=0; col<size && match; ++col ) {
                match = cells[r][col].getText().equals( answerCells[col].getText() );
            }
            computerWins = match;
        }
        if ( computerWins && turn == 1 ) {
            applet.showMessage( "Computer wins! Play again?" );
        } else if ( !computerWins && turn == 2 ) {
            applet.showMessage( "You win. You dodged them all! Play again?" );
        } else if ( computerWins && turn == 1 ) {
            applet.showMessage( "You win!" );
        } else {
            applet.showMessage( "Computer wins! Play again?" );
        }
    }

  /**
cell must be in ith row
next cell is in next column to the right
*/
    private final
    void moveToNextCell( final KeyEvent cell ) {
        // Finds the column of cell within the current row. A cell outside that row leaves focus
        // unchanged. The last column wraps to column 0, so a row can be corrected after it is
        // filled.
        int index = -1;
        int col = 0;
        while ( col < size && index == -1 ) {
            if ( cells[row][col] == cell ) {
                index = col;
            }
            ++col;
        }
        if ( index != -1 ) {
            int nextCell = index+1;
            if ( nextCell >= size ) nextCell = 0;
            cells[row][nextCell].focus();
        }
    }

  /**
	Animate the computer entering a selection for row.
*/
    private final
    boolean fillComputerRow() {
        // Each tick fills one cell of the current row, left to right. Columns left of row copy the
        // answer already given in that column, and the rest get a random X or O. On the tick after
        // the last column, the dodge label is placed beside the row. The seventh call (ballIndex
        // 6→7) returns false and ends the phase.
        if ( ballIndex == size ) {
            dodgeLabel.moveTo( new Point2(2,rowPositions[row].y) );
            dodgeLabel.setShown( true );
        } else {
            if ( ballIndex < row ) {
                cells[row][ballIndex].setText( answerCells[ballIndex].getText() );
            } else {
                int r = RandomNumbers.between( 0, 10 );
                if ( r < 5 ) {
                    cells[row][ballIndex].setText("X");
                } else {
                    cells[row][ballIndex].setText("O");
                }
            }
        }
        ++ballIndex;
        return ballIndex < size+1;
    }

    /**
	Sets the answer cell of the current row to the opposite of the row's diagonal cell.
	@return true while ballIndex is below 1.
*/
    private final
    boolean flipAnswer() {
        // The answer for row r is the opposite of cell (r, r), so grid row r always differs from
        // the answer row in column r. The return value ignores the answer: it is true on the first
        // call after ballIndex was reset and false afterwards. finishRowTurn ignores it.
        final String answer = cells[row][row].getText().equals( "X" ) ? "O" : "X";
        answerCells[row].setText( answer );
        return ballIndex++ < 1;
    }

    private final
    boolean animateDodgeX() {
        // Each tick advances the ball by π·w/4, a quarter of the circumference of a ball of width
        // w, starting from 0 on the first tick. With w = 20 and the grid at x 180, the stop point
        // is 180−22 = 158. The third tick puts the ball at 31, and the last tick clamps it to 158
        // and returns false.
        ++step;
        currentBall = ballImages[ballIndex%4];
        int dist = (int)((double)(step-1) * currentBall.getWidth() * Math.PI / 4.0);
        final int maxX = rowPositions[row].x - (currentBall.getWidth()+2);
        if ( dist > maxX ) {
            dist = maxX;
        }
        ballPos = new Point2( dist, rowPositions[row].y );
        redraw();
        ++ballIndex;
        return dist < maxX;
    }

    private final
    boolean animateDodgeY() {
        // The ball falls from the current row's top in steps of π·h/4, just left of the grid. It
        // is clamped at the answer row's y and returns false once it reaches that y.
        ++step;
        currentBall = ballImages[ballIndex%4];
        int y = rowPositions[row].y + (int)((double)step*currentBall.getHeight()*Math.PI/4);
        if ( y > targetPos.y ) {
            y = targetPos.y;
        }
        ballPos = new Point2( boardX-currentBall.getWidth()-2, y );
        redraw();
        ++ballIndex;
        return ballPos.y < targetPos.y;
    }

    public
    void setTurn( final int i ) {
        turn = i;
    }

    @Override
public
    void setupComponent() {
        final Font2 labelFont = new Font2("SansSerif",1,16);
        final Font2 dodgeFont = new Font2("SansSerif",1,14);
        // Builds all child widgets once. They depend on getAreaWidth(), so the board's area must
        // be set before this runs.
        ballImages[0] = loadImage( "ball1.gif" );
        ballImages[1] = loadImage( "ball2.gif" );
        ballImages[2] = loadImage( "ball3.gif" );
        ballImages[3] = loadImage( "ball4.gif" );
        player1Label = new Label( this, player1Name  );
        player1Label.setArea( 5, 2, getAreaWidth()-10, 25 );
        player1Label.setFont( labelFont );
        player1Label.setBackgroundColor( getBackgroundColor() );
        player1Label.setHeadingStyle();
        inputHintLabel = new Label( this, player1Hint );
        inputHintLabel.setArea( 5, 27, getAreaWidth()-10, 25 );
        inputHintLabel.setFont( labelFont );
        inputHintLabel.setBackgroundColor( getBackgroundColor() );
        inputHintLabel.setShown( false );
        final int dX = boardX;
        int dY = 55;
        final int w = 26;
        final int h = 25;
        // Cells are 26×25 px from (180, 55). Row r therefore starts at y = 55+25r, and each row
        // corner is saved in rowPositions.
        for ( int r=0; r<size; ++r ) {
            for ( int c=0; c<size; ++c ) {
                final int x = dX+c*w;
                final int y = dY+r*h;
                cells[r][c] = new KeyEvent( this );
                cells[r][c].setArea( x, y, w, h );
                cells[r][c].setColumns( 3 );
                cells[r][c].setCellColor( Color2.LIGHT );
                cells[r][c].centerText();
                cells[r][c].setEditable( false );
                cells[r][c].addKeyListener( this );
            }
            rowPositions[r] = new Point2( dX, dY+r*h );
        }
        // The player 2 section starts below a gap of two row heights plus 10 px: the heading at y
        // 265, the hint at 290 and the answer cells at 324.
        dY += 8*h+10;
        player2Label = new Label( this, player2Name  );
        player2Label.setArea( 5, dY, 150, 25 );
        player2Label.setFont( labelFont );
        player2Label.setBackgroundColor( getBackgroundColor() );
        player2Label.setHeadingStyle();
        dY += 25;
        answerHintLabel = new Label( this, player2Hint );
        answerHintLabel.setArea( 5, dY, getAreaWidth()-10, 25 );
        answerHintLabel.setFont( labelFont );
        answerHintLabel.setBackgroundColor( getBackgroundColor() );
        answerHintLabel.setShown( false );
        dY += 5+25+4;
        for ( int c=0; c<size; ++c ) {
            final int x = dX+c*w;
            answerCells[c] = new KeyEvent( this );
            answerCells[c].setArea( x, dY, w, h );
            answerCells[c].setColumns( 3 );
            answerCells[c].setCellColor( Color2.ACCENT );
            answerCells[c].centerText();
            answerCells[c].setEditable( false );
            answerCells[c].addKeyListener( this );
        }
        targetPos = new Point2( dX, dY );
        dodgeLabel = new Label( this, dodgeHint  );
        dodgeLabel.setArea( 0, 0, 155, 25 );
        dodgeLabel.setFont( dodgeFont );
        dodgeLabel.setBackgroundColor( getBackgroundColor() );
        dodgeLabel.setCaptionStyle();
        dodgeLabel.setShown( false );
    }

    public
    void startRound() {
        // Restarts from row 0. If the human is player 1, rows 1–5 are locked and the ball rolls to
        // row 0. Otherwise every cell is locked and the computer fills row 0.
        row = 0;
        ballIndex = 0;
        if ( turn == 1 ) {
            for ( int r=1; r<size; ++r ) {
                lockRow( r );
            }
            startDodgeAnimation();
        } else {
            for ( int r=0; r<size; ++r ) {
                lockRow( r );
                answerCells[r].setEditable( false );
            }
            startComputerRound();
        }
    }

    public
    void startComputerRound() {
        answerHintLabel.setShown( false );
        dodgeLabel.setShown( false );
        // The computer fills cells every 200 ms. The new ticker replaces the field, so only that
        // ticker is tracked for reset.
        phase = 3;
        ballIndex = 0;
        step = 0;
        currentBall = null;
        redraw();
        ticker = applet.startTicker( this, 200 );
    }

    public
    void startFlight() {
        phase = 4;
        ballIndex = 0;
        step = 0;
        currentBall = null;
        redraw();
        ticker = applet.startTicker( this, 200 );
    }

    private final
    void startDodgeAnimation() {
        // The same reset as the other start methods, but the ball rolls on a 100-ms ticker.
        phase = 1;
        ballIndex = 0;
        step = 0;
        currentBall = null;
        redraw();
        ticker = applet.startTicker( this, 100 );
    }

    private final
    void startAnswerPhase() {
        phase = 2;
        ballIndex = 0;
        step = 0;
        currentBall = null;
        redraw();
        ticker = applet.startTicker( this, 100 );
    }

    private final
    void finishRowTurn( final int currentTurn ) {
        // For the human as player 1, the row is locked and the computer answers at once with
        // flipAnswer before the next row's ball starts. For player 2, only the answer cell is
        // locked, and the computer fills the next row.
        if ( currentTurn == 1 ) {
            player1Label.setText( player1Name );
            lockRow( row );
            flipAnswer();
            ++row;
            if ( row < size ) {
                startDodgeAnimation();
            } else {
                endGame();
            }
        } else {
            player2Label.setText( player2Name );
            answerCells[row].setEditable( false );
            ++row;
            if ( row < size ) {
                startComputerRound();
            } else {
                endGame();
            }
        }
    }

    /**
	Advances the animation of the current phase and stops the ticker when it ends.
*/
    public
    void onTick( final Ticker t ) {
  // Each phase ends when its step method returns false. The ticker passed in is the one stopped,
  // because phase 3 may have already stored a new ticker in the field.
  if ( phase == 1 ) {
    if ( !animateDodgeX() ) {
      inputHintLabel.setShown( true );
      // The row opens only after the ball has arrived, so the human cannot type during the
      // animation.
      activateRow( row );
      t.stop();
    }
  } else if ( phase == 2 ) {
    if ( !animateDodgeY() ) {
      answerHintLabel.setShown( true );
      // The answer cell becomes editable only when the ball reaches the answer row.
      answerCells[row].setEditable( true );
      answerCells[row].focus();
      t.stop();
    }
  } else if ( phase == 3 ) {
    if ( !fillComputerRow() ) {
      // The answer phase is started before the old ticker is stopped, so the new ticker is not the
      // one halted.
      startAnswerPhase();
      t.stop();
    }
  } else {
    // startFlight resets ballIndex, so flipAnswer returns true on the first tick and false on the
    // second.
    if ( !flipAnswer() ) {
      if ( row < 7 ) {
                ++row;
        phase = 1;
      } else {
        endGame();
      }
      t.stop();
    }
  }
}

    public DodgeBallBoard(final MApplet applet) {
        super(applet);
        // The cast throws ClassCastException unless the board is created inside a DodgeBallApplet.
        // The board needs that type to call showMessage.
        this.applet = (DodgeBallApplet)applet;
    }
}
