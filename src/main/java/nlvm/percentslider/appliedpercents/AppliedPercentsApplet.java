/*
 * Runs a percent problem on a PercentSlider. initialize creates the slider and the prompt label;
 * setProblemXml only stores a problem element, and reloadProblem or buildProblem turns it into a
 * PercentProblem and a prompt. buildProblem either copies fixed values from the num1, den1, num2
 * and den2 children or, when a randomproblem child exists, generates fresh numbers and prompt
 * text. When the slider reports completion, onCompletion builds the problem again, so a random
 * problem is replaced by a new one and attemptCount grows with each build.
 */
package nlvm.percentslider.appliedpercents;

import java.util.Random;

import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.MApplet;
import matti.gui.Palette;
import matti.gui.controls.Button;
import matti.text.TextLabel;
import matti.xml.XmlElement;

import nlvm.percentslider.CompletionListener;
import nlvm.percentslider.PercentProblem;
import nlvm.percentslider.PercentSlider;

public class AppliedPercentsApplet extends MApplet implements CompletionListener
{
/**
 * A random number generator that returns random values between 0 and maxVal-1.
 */
        static class BoundedRandom extends Random
        {
        /**
         * nextDouble is in [0, 1), so the truncated product runs from 0 to maxVal-1; with maxVal
         * 20, a draw of 0.999 gives 19.98, which becomes 19.
         */
        int nextBounded(int maxVal)
            {
            double rand = nextDouble();
            return (int)( rand * maxVal );
            }
        }

    /**
     * The prompt label fills the top topOffset pixels, and the slider starts 5 pixels below that
     * band.
     */
    final int topOffset = 140;
    final int leftMargin = 5;
    final int sliderHeight = 140;
    final int appletWidth = 550;
    final int appletHeight = 240;
    final int labelHeight = topOffset + 40;
    final int buttonHeight = 30;
    final int rightMargin = 5;

/**
 * The last opended PercentSlider
 */
protected PercentSlider slider;

    /**
     * Only stores the element; nothing is shown until reloadProblem or buildProblem runs.
     */
    public
void    setProblemXml(XmlElement xmlValue)
    {
    problemXml = xmlValue;
    }
    public
XmlElement
getProblemXml()
    {
    return problemXml;
    }

    public
PercentSlider
getSlider()
    {
    return slider;
    }

protected Button leftGroup;
protected Button rightGroup;
protected TextLabel promptLabel;

public
void    initialize()
    {
    // Restarting the count makes the first random problems after initialization use a den2 of 100
    // again.
    attemptCount = 0;
    slider = new PercentSlider( this, false );
    // The width is 550 - 5 - 5 = 540, which keeps both side margins.
    slider.setBounds( leftMargin, topOffset+5, appletWidth-leftMargin-rightMargin, appletHeight-10 );
    slider.setBackgroundColor( Palette.SLIDER_BACKGROUND );
    slider.setCompletionListener( this );
   
    Font2 fn = new Font2( "Serif", 0, 20 );

    promptLabel = new TextLabel( this );
    // Uses the applet's width field rather than appletWidth.
    promptLabel.setBounds( 5, 5, width-10, topOffset-10 );
    promptLabel.setFont( fn );
    promptLabel.setColor( Color2.TEXT );
    promptLabel.setBackgroundColor( Palette.LABEL_BACKGROUND );
    promptLabel.setWordWrap( true );
    }

/**
 * Raised by one in each buildProblem call that finds problem XML; the random branch reads it to
 * choose den2.
 */
protected int  attemptCount;
/** The slider reports a finished problem (see CompletionListener): the next one is built. */
public void onCompletion()
    {
    reloadProblem();
    }
/**
 * Enable both buttons of the slider
 */
public void resetSlider()
    {
    slider.setButtonStates( true, true );
    }
/** Set the prompt (text on the top of the slider */
public
void    setPrompt( String prompt )
    {
    promptLabel.setText( prompt );
    }
/** Reset the slider to have the current problem, redisplay it as though
 * is was first loaded.  */
public
void    reloadProblem()
    {
    buildProblem();
    }
/** Containst the Xml that describes the problem this applet is to solve */
protected XmlElement problemXml = null;


/** Build and show the correct problem from the currently loaded Xml */
public
void    buildProblem()
    {
    // With no problem loaded, nothing is built, and attemptCount stays the same.
    if( problemXml == null )
        return;

    // Counted before any parsing, so the random branch sees 1 on its first build.
    attemptCount++;

    int type = 0;

    XmlElement textElement = problemXml.getChild( "text" );
    XmlElement subtextElement = problemXml.getChild( "subtext" );
    XmlElement num1Element = problemXml.getChild( "num1" );
    XmlElement den1Element = problemXml.getChild( "den1" );
    XmlElement num2Element = problemXml.getChild( "num2" );
    XmlElement den2Element = problemXml.getChild( "den2" );
    XmlElement thumbElement = problemXml.getChild( "thumb" );
    XmlElement showanswerElement = problemXml.getChild( "showanswerbutton" );
    XmlElement randomproblemElement = problemXml.getChild( "randomproblem" );
    XmlElement nofeedbackElement = problemXml.getChild( "nofeedback" );
    XmlElement twostepElement = problemXml.getChild( "twostep" );

    PercentProblem problem = null;
    String subtext = "";
    if( subtextElement != null )
        subtext = subtextElement.getTextNode().getText();

    boolean showanswerbutton = false;
    if( showanswerElement != null )
        {
        showanswerbutton = showanswerElement.getAttribute("available","no").equalsIgnoreCase("yes");
        }

    // A randomproblem child takes priority: the value children and thumb are then not read.
    if( randomproblemElement != null )
        type = 1;

    // Indexed as num1, den1, num2, den2
    Double [] presetVals = { null, null, null, null };
    // Filled only from the fixed XML; in random mode all four stay null when passed to
    // setDefaultValues.
    String [] studentVals = { null, null, null, null };
    boolean [] autoUpdates = { false, false, false, false };
    Double [] correctVals = { null, null, null, null };
    boolean [] hiddenVals = { false, false, false, false };

    Double thumbVal = null;

    if( type == 0 )
        {
        XmlElement [] valueElements = { num1Element, den1Element, num2Element, den2Element };
        for( int i = 0 ; i < 4 ; i++ )
            {
            if( valueElements[i] != null )
                {
                // An empty default stands for an absent attribute, and the checks below then leave
                // that slot at null or false.
                String presetVal = valueElements[i].getAttribute( "presetval", "" );
                String autoUpdate = valueElements[i].getAttribute( "autoupdate", "no" );
                String correctVal = valueElements[i].getAttribute( "correctval", "" );
                String hidden = valueElements[i].getAttribute( "hidden", "no" );

                studentVals[i] = valueElements[i].getAttribute( "studentval", "" );
                // Double.valueOf throws NumberFormatException on text that is not a number, which
                // stops the build.
                if( presetVal.length() > 0 )
                        presetVals[i] = Double.valueOf(presetVal);
                if( autoUpdate.length() > 0 )
                        autoUpdates[i] = autoUpdate.equalsIgnoreCase("yes");
                if( correctVal.length() > 0 )
                        correctVals[i] = Double.valueOf(correctVal);
                if( hidden.length() > 0 )
                        hiddenVals[i] = hidden.equalsIgnoreCase("yes");
                }
            }
        if( thumbElement != null )
            {
            if( thumbElement.getAttribute( "pos" ).length() > 0 )
                {
                thumbVal = new Double( thumbElement.getAttribute( "pos" ) );
                }
            }
        if( twostepElement == null )
            {
            problem = new PercentProblem( subtext, presetVals, autoUpdates, correctVals, hiddenVals, thumbVal,
                                            false, null );
            }
        else
            {
            // The unknown attribute defaults to num1 when the twostep element does not set it.
            problem = new PercentProblem( subtext, presetVals, autoUpdates, correctVals, hiddenVals, thumbVal,
                                            true, twostepElement.getAttribute("unknown","num1"));
            }
        String promptString;
        promptString = textElement.getTextNode().getText();
        setPrompt( promptString );
        }

    else	// type == 1
        {
        BoundedRandom rand = new BoundedRandom();
        // Percent from 5 to 100 in steps of 5
        int percent = (rand.nextBounded(20)+1) * 5;
        // nextBounded(19) gives 0..18, so num2 is 40 to 400 in steps of 20.
        correctVals[2] = new Double( (rand.nextBounded( 19 )+2) * 20 );
        // Builds 1 to 5 keep den2 at 100; from the sixth build on, it is 100, 200, 300 or 400.
        if( attemptCount < 6 )
            correctVals[3] = new Double(100);
        else
            correctVals[3] = new Double( (rand.nextBounded(4)+1) * 100  );

        // num1 and den1 are num2 and den2 scaled by the same percent; for example, percent 25,
        // num2 80 and den2 100 give num1 20 and den1 25.
        correctVals[0] = new Double( (correctVals[2].doubleValue() * (double)percent) / 100 );
        correctVals[1] = new Double( (correctVals[3].doubleValue() * (double)percent) / 100 );
	String unknownVal = randomproblemElement.getAttribute("unknown", "num1");
        int unknownField = 0;
        if( unknownVal.equalsIgnoreCase( "num1" ) ) unknownField = 0;
        if( unknownVal.equalsIgnoreCase( "den1" ) ) unknownField = 1;
        if( unknownVal.equalsIgnoreCase( "num2" ) ) unknownField = 2;
        if( unknownVal.equalsIgnoreCase( "den2" ) ) unknownField = 3;
        // Every field except the unknown one is preset to its correct value, so the student fills
        // only one slot.
        for( int i = 0 ; i < 4 ; i++ )
            {
            if( i != unknownField ) presetVals[i] = correctVals[i];
            }
        String message = null;
        String [] args = new String[3];
        switch( unknownField )
            {
            case 0:
                // With the example numbers, the args are 80, 100 and 25, and the answer the slider
                // expects is num1 = 20.
                args[0] = formatNumber( correctVals[2].doubleValue(), 1 );
                args[1] = formatNumber( correctVals[3].doubleValue(), 1 );
                args[2] = formatNumber( correctVals[1].doubleValue(), 1 );
                message = "{p0} is {p1}% of the total.  What value represents {p2}%?";
                break;
            case 1:
                args[0] = formatNumber( correctVals[2].doubleValue(), 1 );
                args[1] = formatNumber( correctVals[3].doubleValue(), 1 );
                args[2] = formatNumber( correctVals[0].doubleValue(), 1 );
                message = "{p0} is {p1}% of the total.  What percentage of the total is {p2}?";
                break;
            case 2:
                args[0] = formatNumber( correctVals[0].doubleValue(), 1 );
                args[1] = formatNumber( correctVals[1].doubleValue(), 1 );
                args[2] = formatNumber( correctVals[3].doubleValue(), 1 );
                message = "{p0} is {p1}% of the total.  What value represents {p2}%?";
                break;
            case 3:
                args[0] = formatNumber( correctVals[0].doubleValue(), 1 );
                args[1] = formatNumber( correctVals[1].doubleValue(), 1 );
                args[2] = formatNumber( correctVals[2].doubleValue(), 1 );
                message = "{p0} is {p1}% of the total.  What percentage of the total is {p2}?";
                break;
            default:
                {
                String invalidMessage = "Invalid XML";
                }
                break;
            }
        message = formatMessage2( message, args );
        // The thumb starts at the generated percent.
        thumbVal = new Double( percent );
        setPrompt( message );
        problem = new PercentProblem( subtext, presetVals, autoUpdates, correctVals, hiddenVals, thumbVal,
                                            false, null );
	// Only the random branch sets this; a fixed problem keeps whatever the slider had before.
	slider.setFinishOnCorrect( true );
        }

    slider.setProblem( problem );

    slider.setDefaultValues( studentVals );
    // Check mode is on unless the XML has a nofeedback element.
    slider.setCheckMode( nofeedbackElement == null );

    // The second flag comes from showanswerbutton, which is on only when available is "yes", in
    // any case.
    if( nofeedbackElement == null )   slider.setButtonStates( true, showanswerbutton );
    else    slider.setButtonStates( problemXml != null, showanswerbutton );

    }
}
