package nlvm.percentratio;

import matti.text.KeyEvent;
import matti.text.KeyListener;
import matti.input.NumberField;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.Label2;
import matti.gui.MApplet;
import matti.gui.Panel2;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;

/**
 * Panel where the user types two ratios, each as a top and bottom field, and checks whether they
 * are equivalent.
 */
public class EquivalentRatioPanel extends Panel2 implements ButtonListener, KeyListener
{
	/**
	*Color used for feedback label when user answer is correct.
	**/
	protected static Color2 correctColor = Color2.SUCCESS;

	/**
	*Color used for feedback label when user answer is wrong.
	**/
	protected static Color2 wrongColor = Color2.WARNING;

	/**
	*Color used for feedback label when user is very close but not quite correct
	**/
	protected static Color2 closeColor = Color2.WARNING;

	/**
	*Wrong Answer Message
	**/
	private final String wrongMessage = "Sorry, that's not correct.";

	/**
	*Correct Answer Message
	**/
	private final String correctMessage = "That's Right!";
	
	/**
	*Close Answer Message
	**/
	private final String closeMessage = "You're close.  Be more specific.";

	/**
	*Labels beside the ratio fields
	**/
	protected Label2[] ratioFields;

	/**
	*Labels showing "%" beside the percent fields
	**/
	protected Label2[] percentFields;

	protected Label2 equalsLabel;

	/**
	User feedback
	**/
	protected Label2 feedbackLabel;

	/**
	Title
	**/
	protected Label2 titleLabel;

	/**
	The button the user presses when the answer is ready.
	**/
	protected Button verifyButton;

	/**
	*The four number fields holding the two ratios.
	**/
	protected NumberField[] answerFields;

	/**
	 * A buttonPressed event.
	**/
	public void buttonPressed(Clickable source)
	{
	}

	/**
	 * Verifies the entered ratios.
	**/
	public void buttonReleased(Clickable source)
	{
		double[] answers = new double[4];
		//get answers from fields
		for( int i=0; i<4; i++ )
		{
			answers[ i ] = answerFields[i].getValue();
		}
		
		((Button)source).setDisplayed( false );
		
		// Cross-multiplied check: the left ratio (0 over 2) equals the right ratio (1 over 3) when
		// 0*3 equals 1*2. Example: 3/4 and 75/100 give 300/300, so the error is 0. 3/4 and 76/100
		// give 300/304, an error of about 0.013, which counts as close. A zero product gives
		// infinity or NaN, and both fall through to wrong.
		double error = Math.abs( 1 - (answers[0] * answers[3])/(answers[1] * answers[2]) );

		// Within 0.5% counts as right, and within 2.5% as close.
		if( error <= 0.005)
		{
			feedbackLabel.setTextColor( correctColor );
			feedbackLabel.setText( correctMessage );
		}
		else if(error <= 0.025)
		{
			feedbackLabel.setTextColor( closeColor );
			feedbackLabel.setText( closeMessage );
		}
		else
		{
			feedbackLabel.setTextColor( wrongColor );
			feedbackLabel.setText( wrongMessage );
		}
		
		feedbackLabel.setDisplayed(true);
	}

	/**
	 * Checks the answer fields to determine if the Verify Button should be enabled or not.
	**/
	public void onFieldChanged(KeyEvent field, char key)
	{		
		feedbackLabel.setText( "" );
		// This also guards buttonReleased, which unboxes all four values.
		boolean anyEmpty = answerFields[0].getValue() == null || answerFields[1].getValue() == null || answerFields[2].getValue() == null || answerFields[3].getValue() == null;
		// The state changes only when it disagrees with the fields.
		if(verifyButton.isActive() == anyEmpty)
		{			
			verifyButton.setActive(!anyEmpty);
		}
		// Any edit clears old feedback and brings the verify button back. The two share one row.
		feedbackLabel.setDisplayed(false);
		verifyButton.setDisplayed(true);
	}
	
	public void draw(Graphics2 aG)
	{
		aG.setColor(Color2.BLACK);
		// Fraction bars at mid-height, between the top row (2/7 to 3/7) and the bottom row (4/7 to
		// 5/7). Each starts width/15 left of its field column.
		aG.drawLine(width/5 - width/15 , height/2 , width/5*2 , height/2);
		aG.drawLine(width/5*3 - width/15 , height/2 , width/5*4 , height/2);
		
		super.draw( aG );
	}

	public void onFieldEntered(KeyEvent field)
	{
	}

	public void setupComponent()
	{
		Font2 f1 = new Font2("Serif", 0, 18);
		Font2 f2 = new Font2("Serif", 1, 24);
		Font2 f3 = new Font2("Serif", 0, 24);

		//Create Panel

		setBackgroundColor( Color2.WHITE );

		//Create Text Areas
		ratioFields = new Label2[2];

		for( int i=0; i<2; i++ )
		{
			ratioFields[i] = new Label2(this);		
			ratioFields[i].setFont( f1 );
			// Sits 5 pixels right of its column's top field. With width 600, the left field ends
			// at 200 and this label starts at 205.
			ratioFields[i].setFrame( (2*i+2)*width/5 - width/15 + 5 , height/7*2 , width*2/15 , height/7 );
			ratioFields[i].setBackgroundColor(Color2.WHITE);
			ratioFields[i].setTextColor( Color2.BLACK);
			ratioFields[i].alignLeft();
			ratioFields[i].setText( "" );
		}
		
		percentFields = new Label2[2];

		for( int i=0; i<2; i++ )
		{
			percentFields[i] = new Label2(this);		
			percentFields[i].setFont( f1 );
			percentFields[i].setFrame( (2*i+2)*width/5 - width/15 + 5 , height/7*4 , width*2/15 , height/7 );
			percentFields[i].setBackgroundColor(Color2.WHITE);
			percentFields[i].setTextColor( Color2.BLACK);
			percentFields[i].alignLeft();
			percentFields[i].setText( "%" );
		}
		
		equalsLabel = new Label2(this);
		equalsLabel.setFont( f2 );
		// The row from 3/7 to 4/7 centres the sign on the fraction bars.
		equalsLabel.setFrame( width/5*2, height/7*3 , width/15*2 , height/7 );
		equalsLabel.setBackgroundColor(Color2.WHITE);
		equalsLabel.setTextColor( Color2.BLACK);
		equalsLabel.alignCenter();
		equalsLabel.setText( "=" );
		
		
		//Create Problem Text Fields

		answerFields = new NumberField[4];

		for( int i=0; i<4; i++ )
		{
			answerFields[i] = new NumberField(this);		
			// Bit 0 picks the column (1/5 or 3/5 of width) and bit 1 the row (2/7 or 4/7 of
			// height). 0 is top-left, 1 top-right, 2 bottom-left, 3 bottom-right.
			answerFields[i].setFrame( (2*(i&1)+1)*width/5  , height/7*((i&2)+2) , width*2/15 , height/7 );
			answerFields[i].setMaxDigits( 3 );
			answerFields[i].addKeyListener( this );			
			answerFields[i].setMaxLength( 5 );
		}
		
		
		//CreateQuestionFeedbackLabel

		feedbackLabel = new Label2(this);		
		feedbackLabel.setFont( f1 );
		feedbackLabel.setFrame( 2  , height*11/14 , width-3-width/14 , height/7 );
		feedbackLabel.setBackgroundColor(Color2.WHITE);
		feedbackLabel.alignCenter();
		feedbackLabel.setText( "" );
		// Hidden until the first verify.
		feedbackLabel.setDisplayed(false);


		//verify Button
		verifyButton = new Button(this,"Verify");
		verifyButton.setFont( f1 );
		// Same row as the feedback label, and the two are shown in turn.
		verifyButton.setFrame( width*7/15 - width/10 , height*11/14 , width/5 , height/7 );
		verifyButton.addButtonListener(this);
		// Inactive until all four fields hold values.
		verifyButton.setActive( false );


		//CreateQuestionMainLabel

		titleLabel = new Label2(this);		
		titleLabel.setFont( f1 );
		titleLabel.setFrame( 2  , height/14 , width-3-width/14 , height/7 );
		titleLabel.setBackgroundColor(Color2.WHITE);
		titleLabel.setTextColor( Color2.TITLE );
		titleLabel.alignCenter();
		titleLabel.setText( "Enter Two Equivalent Ratios" );

	}

	public EquivalentRatioPanel(MApplet applet)
	{
		super(applet);
	}
}
