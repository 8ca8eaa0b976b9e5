package nlvm.numberbounce;

import java.awt.Container;

import matti.geom.Insets;
import matti.gui.BorderStyle;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.MApplet;
import matti.gui.Scene;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;
import matti.parts.Part;
import matti.text.MessageLabel;

public class NumberBounceApplet extends MApplet implements ButtonListener
{
    // This is the Board that the user clicks on to select bounce
    // arrows.
    NumberBounceGame bounceBoard = null;
    
    // This TitlePanel covers the sentence box until the bounces are done.
    TitlePanel sentencePanel = null;
    EquationPanel sentenceBox = null;
    
    // This is the button used to start a new problem.
    Button newProblemButton;

    Button hintButton = null;

    // The prompt component - tells the user what to do now.
    MessageLabel promptLabel;
    
    // This is the current problem
    char[] digits;
    Part canvasA;
    Part canvasB;
    int target;
    
    // This indicates the current phase.
    int phase = 1;
    
    public void beginSentence()
    {
	try
	{
	    phase = 2;
	    // Make the sentence active by making the TitlePanel invisible.
	    ((Canvas2)sentencePanel).setShown( false );
	
	    sentenceBox.setTarget( digits, target );
	    sentenceBox.setShown( true );
	    ((Canvas2)sentenceBox).refresh();
	    updatePrompt();
	}
	catch( Exception exception )
	{
	}
    }
    
    
    public void buttonPressed( Clickable button )
    {
    }
    
    /**
     Handle button up events.
     */
    public void buttonReleased( Clickable button )
    {
	if ( button == newProblemButton )
	{
	    startNewProblem();
	    ((Container)this).invalidate();
	}
	else if ( button == hintButton )
	{
	    // Nothing happens for the hint button.
	}
    }

    /**
     Pick four numbers and three signs so that no partial sum drops
     below zero, then compute the target.
     */
    private final void generateProblem()
    {
	// Even indices hold the four numbers as char values, not digit characters. Odd indices hold
	// '+' or '-'.
	digits = new char[ 7 ];
	
	// Math.random() is in [0,1), so the first number is 1 to 9.
	digits[ 0 ] = (char)(1+Math.random()*9);
	// Each bound is capped at 8 and keeps the all-plus total at most 16, 18, then 20. For example,
	// a first number of 9 limits the second to 1..7. Then 9+7 leaves 18-16 = 2 for the third.
	int biggest = 16-digits[ 0 ];
	biggest = (biggest<=8)
	    ? biggest : 8;
	digits[ 2 ] = (char)(1+Math.random()*biggest);
	biggest = 18-(digits[ 0 ]+digits[ 2 ]);
	biggest = (biggest<=8)
	    ? biggest : 8;
	digits[ 4 ] = (char)(1+Math.random()*biggest);
	biggest = 20-(digits[ 0 ]+digits[ 2 ]+digits[ 4 ]);
	biggest = (biggest<=8)
	    ? biggest : 8;
	digits[ 6 ] = (char)(1+Math.random()*biggest);
	
	if ( digits[ 0 ] - digits[ 2 ] < 0 )
	    digits[ 1 ] = '+';
	else
	    digits[ 1 ] = randomSign();
	// evaluate(2) reads only digits[1], which is already set. If subtracting the third number
	// would go below zero, plus is forced.
	if ( evaluate( 2 ) - digits[ 4 ] < 0 )
	    digits[ 3 ] = '+';
	else
	    digits[ 3 ] = randomSign();
	
	if ( evaluate( 3 ) - digits[ 6 ] < 0 )
	    digits[ 5 ] = '+';
	else
	    digits[ 5 ] = randomSign();
	
	// The target is the full expression, for example 7-3+5-2 = 7.
	target = evaluate( 4 );
    }
    
    private final char randomSign()
    {
	return (Math.random()>=0.5) ? '+' : '-';
    }
    
    protected void initialize()
    {
	generateProblem();

	int buff = 4;
	int borderWidth = width - 2*buff;
	
	int beginY = buff;

	int posX = 4;
	int posY = beginY;
	int w = borderWidth;
	int h = 70;
	
	Font2 font = new Font2( "Serif", 1, 16 );
	
	promptLabel = new MessageLabel( this );
	((Canvas2)promptLabel).place( posX, posY, w, h );
	promptLabel.setInsets( new Insets(5, 20) );
	promptLabel.setFont( font );
	((Canvas2)promptLabel).setBorderStyle( BorderStyle.PLAIN );
	((Canvas2)promptLabel).setBackgroundColor( getBackgroundColor() );
	promptLabel.setWordWrap( true );


	posY += h+buff;

	h = 230;
	bounceBoard = new NumberBounceGame( this, digits, 
					    target, 0.0, 100.0 );
	((Scene)bounceBoard).place( posX, posY, w, h );

	posY += h;

	h = 150;
	// Sentence panel
	sentenceBox = new EquationPanel( this, digits, 
					 target, 0.0, 100.0 );
	((Scene)sentenceBox).place( posX, posY, w, h );
	// The sentence box stays hidden until beginSentence, with the TitlePanel placed over the same
	// rectangle.
	sentenceBox.setShown( false );

	// Cover it with a TitlePanel.
	sentencePanel = new TitlePanel( this );
	((Canvas2)sentencePanel).place( posX, posY, w, h );
	
	posY += h;
	
	// Control panel
	w = 150;
	h = 30;
	posX = (width-w)/2;
	// This centres the button vertically in the space left below the sentence panel.
	posY += (height-posY-h)/2;
	
	newProblemButton = new Button( this, "New Problem" );
	newProblemButton.place( posX, posY, w, h );
	newProblemButton.addButtonListener( this );
	((Canvas2)newProblemButton).setBackgroundColor( Color2.BUTTON_FACE );

	// promptLabel and target must both be set before this call.
	updatePrompt();
    }


    /**
     The user has clicked New Problem action.
     */
    public void startNewProblem()
    {
	try
	{
	    // The phase is reset before updatePrompt so the phase-1 text is chosen.
	    phase = 1;
	    // Hide the sentence box
	    sentenceBox.setShown( false );
	    generateProblem();
	    // Show the TitlePanel
	    ((Canvas2)sentencePanel).setShown( true );
	
	    // setProblem runs after generateProblem so the board receives the new digits and target.
	    bounceBoard.setRunning( true );
	    bounceBoard.setProblem( digits, target );

	    updatePrompt();
	}
	catch( Exception exception )
	{
	}
    }
    
    
    private final int evaluate( int amount )
    {
	int sum = digits[ 0 ];

	// The first amount numbers are combined. For amount 3, stop is 5, so the loop reads signs at 1
	// and 3. Any value other than '+' is subtracted.
	int stop = amount*2 - 1;
	for ( int val = 1; val < stop; val += 2 )
	   if ( digits[ val ] == '+' )
	       sum += digits[ val+1 ];
	   else
	       sum -= digits[ val+1 ];
	
	return sum;
    }
    

    public void showHint()
    {
	// The hint button is created only once, at fixed coordinates.
	if ( hintButton == null )
	{
	    hintButton = new Button( this, "Hint" );
	    hintButton.place( 550, 455, 80, 30 );
	    hintButton.addButtonListener( this );
	    ((Canvas2)hintButton).setBackgroundColor( Color2.BUTTON_FACE );
	}
    }

    public void updatePrompt()
    {
	String text = null;

	if ( phase == 1 )
	    text = "Click to select a bounce arrow. To reverse the direction "+
		"of a selected arrow, use Reverse (Black/Red arrows) button. Use "+
		"all the arrows to bounce back and forth along the number line "+
		"to reach the target number {p0}.";
	else
	    text = "Now describe your bounces in a number sentence by "+
		"dragging the numbers and operation signs into the boxes.";

	// target is passed alongside the text, and the phase-1 text contains the {p0} placeholder.
	promptLabel.setMessage( text, target );
    }
}
