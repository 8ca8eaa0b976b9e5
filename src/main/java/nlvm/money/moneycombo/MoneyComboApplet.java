package nlvm.money.moneycombo;

import matti.gui.BorderStyle;
import matti.gui.Canvas2;
import matti.gui.Font2;
import matti.gui.Scene;
import matti.gui.controls.Button;
import matti.gui.controls.OptionButton;
import matti.gui.controls.OptionGroup;
import matti.gui.controls.OptionListener;
import matti.gui.controls.Toggle;
import matti.text.MessageLabel;

import nlvm.money.CashRegisterGame;
import nlvm.money.MoneyApplet;

/**
 This is a combination money applet that allows the user to choose among
 different types of problems - How Much Money, Pay Exact Amount, and
 Make a Dollar.
 */
public class MoneyComboApplet extends MoneyApplet implements OptionListener
{
    // The options used to choose the problem type.
    OptionButton howMuchOption;
    OptionButton payExactOption;
    OptionButton makeDollarOption;
    
    // 2 = How Much Money, 5 = Pay Exact Amount, 1 = Make a Dollar
    int problemType = 2;
    
    // The games, one for each problem type.
    CashRegisterGame howMuchPanel;
    CashRegisterGame payExactPanel;
    CashRegisterGame makeDollarPanel;
    
    
    protected void initialize()
    {
	// Set up the fonts
	Font2 displayFont = new Font2( "SansSerif", 1, 20 );
	Font2 optionFont = new Font2( "SansSerif", 0, 13 );
	Font2 buttonFont = new Font2( "SansSerif", 1, 13 );
	
	// Set up the display
	display = new MessageLabel( this );
	display.setFont( displayFont );
	display.setCentered( true );
	display.setWordWrap( false );
	((Canvas2)display).setBorderStyle( BorderStyle.PLAIN );
	((Canvas2)display).setBackgroundColor( getBackgroundColor() );
	
	// Get the selected problem type
	String temp = getParameter( "problem_type" );
	// A missing or unknown problem_type leaves the default of 2 (How Much Money). The literal is
	// the receiver, so a null parameter is simply not equal.
	if ( "pay_exact_amount".equals( temp ) )
	    problemType = 5;
	else if ( "make_a_dollar".equals( temp ) )
	    problemType = 1;

	// Set up each version
	howMuchPanel = new CashRegisterGame( this );
	// The codes 2, 5 and 1 passed to setMode must match the problemType values tested in
	// showActivePanel.
	howMuchPanel.setMode( 2 );

	payExactPanel = new CashRegisterGame( this );
	payExactPanel.setMode( 5 );

	makeDollarPanel = new CashRegisterGame( this );
	makeDollarPanel.setMode( 1 );

	// Set up the option group
	howMuchOption = new OptionButton( this, "How Much Money" );
	((Toggle)howMuchOption).setFont( optionFont );
	((Toggle)howMuchOption).setSelected(
	    problemType == 2 );
	howMuchOption.addOptionListener(this);
	    
	payExactOption = new OptionButton( this, "Pay Exact Amount" );
	((Toggle)payExactOption).setFont( optionFont );
	((Toggle)payExactOption).setSelected( 
	    problemType == 5 );
	payExactOption.addOptionListener( this );

	makeDollarOption = new OptionButton( this, "Make a Dollar" );
	((Toggle)makeDollarOption).setFont( optionFont );
	((Toggle)makeDollarOption).setSelected(
	    problemType == 1 );
	makeDollarOption.addOptionListener( this );
	
	// Exactly one of the three options starts selected, because problemType holds exactly one of
	// 2, 5 or 1.
	OptionGroup optGroup = new OptionGroup();
	optGroup.add( howMuchOption );
	optGroup.add( payExactOption );
	optGroup.add( makeDollarOption );

	// Set up the new problem button
	newButton = new Button( this, "New Problem" );
	((Canvas2)newButton).setFont( buttonFont );
	newButton.addButtonListener(this);

	// Lay out the controls and show the active panel.
	layoutControls();
	// This must come after the three panels exist, because it assigns board from one of them.
	showActivePanel();
    }

    public void layoutControls()
    {
	int dispHeight = 37;
	int optHeight = 25;
	int buffHeight = 30;
	int buffX = 5;
	int buffY = 5;
	int xBuff = 5;

	((Canvas2)display).place( buffX, buffY, 
			      getWidth()-2*xBuff, dispHeight );

	// The scenes start below the display. With these values that is 5+37+5 = 47.
	int posY = buffY+dispHeight+xBuff;

	// Space is reserved below the scenes for a gap and the 30-high button row. For example, a
	// height of 400 gives 400-47-10-30 = 313.
	int sceneHeight = getHeight()-posY-2*xBuff-buffHeight;
	int sceneWidth = getWidth()-2*buffX;

	((Scene)howMuchPanel).place( buffX, posY, sceneWidth, sceneHeight );
	((Scene)payExactPanel).place( buffX, posY, sceneWidth, sceneHeight );
	((Scene)makeDollarPanel).place( buffX, posY, sceneWidth, sceneHeight );
					   
	// The option and button row starts one gap below the scenes.
	posY += sceneHeight + xBuff;

	// Put all of the options on one line.
	int posX = xBuff;

	int width = ((Toggle)howMuchOption).getPreferredSize().getWidth();
	((Canvas2)howMuchOption).place( posX, posY, width, optHeight );
	posX += width + xBuff;

	width = ((Toggle)payExactOption).getPreferredSize().getWidth();
	((Canvas2)payExactOption).place( posX, posY, width, optHeight );
	posX += width + xBuff;

	width = ((Toggle)makeDollarOption).getPreferredSize().getWidth();
	((Canvas2)makeDollarOption).place( posX, posY, width, optHeight );
	posX += width + xBuff;
	
	width = 130;

	// The New Problem button is right-aligned at a fixed width, whatever the option widths are.
	posX = getWidth()-width-xBuff;
	newButton.place( posX, posY, width, buffHeight );
    }


    /**
     The user has selected a new option - show the matching panel.
     */
    public void optionChanged( OptionButton option )
    {
	// Events from the option being deselected do not change problemType. Only the newly selected
	// option sets it. The panels are refreshed either way.
	if ( option == howMuchOption )
	{
	    if ( ((Toggle)howMuchOption).isSelected() )
		problemType = 2;
	}
	else if ( option == payExactOption )
	{
	    if ( ((Toggle)payExactOption).isSelected() )
		problemType = 5;
	}
	else if ( option == makeDollarOption )
	{
	    if ( ((Toggle)makeDollarOption).isSelected() )
		problemType = 1;
	}

	showActivePanel();
    }


    private final void showActivePanel()
    {
	// Show the right panel.
	((Canvas2)howMuchPanel).setShown( 
	    problemType == 2 );
	((Canvas2)payExactPanel).setShown( 
	    problemType == 5 );
	((Canvas2)makeDollarPanel).setShown(
	    problemType == 1 );

	// Any problemType other than 2 or 5 falls through to the Make a Dollar panel.
	if ( problemType == 2 )
	    board = howMuchPanel;
	else if ( problemType == 5 )
	    board = payExactPanel;
	else
	    board = makeDollarPanel;

	// The game is restarted only when the applet is already started, so a call made before start
	// does not begin play.
	if ( isStarted() )
	    board.startMode();

	((Canvas2)board).refresh();
    }
}
