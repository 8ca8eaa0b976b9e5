/*
 * Holds the coin toss controls, runs the simulation as a repeating task, and shows the running
 * counts beside a coin image, a result log and a probability chart. The constructor loads the
 * localized labels that setupComponent then uses to build the widgets, and setupComponent ends by
 * laying them out. Start reads and clamps the inputs, resets the shared TossStatistics and
 * schedules a task. That task's doWork calls runTosses or runUntilHeadRun, and each step tosses,
 * updates the log, coin and chart, and redraws. Pause, resume, finish and clear move the buttons
 * and inputs between the idle, running and paused states.
 */
package nlvm.cointoss;

import java.text.NumberFormat;

import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.Label2;
import matti.gui.MApplet;
import matti.gui.Panel2;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;
import matti.gui.controls.RadioButton;
import matti.gui.controls.RadioGroup;
import matti.gui.controls.RadioListener;
import matti.util.Task;
import matti.util.TaskListener;
import matti.text.NumberField;

public class TossPanel extends Panel2 implements ButtonListener, RadioListener,
    TaskListener {
    
  MApplet applet;    
    
  Font2 titleFont   = new Font2("SansSerif", 1, 14);
  Font2 smallFont   = new Font2("SansSerif", 0, 12);

  RadioGroup modeGroup;

  RadioButton headRunRadio;
  RadioButton tossesRadio;

  NumberField tossCountField;

  NumberField headRunCountField;

  Label2 probLabel;

  NumberField probField;
  
  Button startButton;

  Button resumeButton;

  Button pauseButton;

  Button clearButton;

  /**
   * Null before the first start and after a finished run; pause cancels the task but leaves this
   * reference set.
   */
  Task tossTask = null;
  /**
   * One statistics object serves every run. Start and clear reset it in place rather than replace
   * it, so the proportions array the chart holds keeps receiving the updates.
   */
  TossStatistics statistics = new TossStatistics();
  CoinTossView resultLog;
  
  CoinSprite coinDisplay;

  ProbabilityChart chart;
  
  /** number of tosses to perform */
  int tossCount    = 100;
  
  /** number of tosses to perform in each step */
  int tossesPerStep = 1;
  
  /** number of heads in a run to simulate */
  int headRunTarget = 5;

  /**
   * Counts tosses in number-of-tosses mode only, where runTosses compares it with tossCount.
   */
  int     tossesDone = 0;
  /**
   * Set only from the prob_heads parameter; the probability actually used is the one held by
   * statistics.
   */
  double  probHeads;
  
  // Geometry of panel components
  
  private int lineHeight = 17;
  
  // Text labels appearing on panel
  
  private String  tossesLabel;
  private String  headRunLabel;
  private String  tossesLine;
  private String  probLine;
  private String  headsLine;
  private String  tailsLine;
  private String  longestHeadLine;
  private String  longestTailLine;
  private String  percentLine;
  private String  chanceErrorLine;
  private String  chanceErrorNote;
  
  /**
   * Built in the constructor for the applet's locale. draw passes a fraction, so 0.47 shows as
   * something like 47%.
   */
  private NumberFormat    percentFormat;

  // -----------------------------------------------------------------------------------
  // operations
  // -----------------------------------------------------------------------------------

  /**
   * react to clicks
   */

  public void buttonPressed( Clickable button ) {}

  /**
   * react to clicks
   */

  public void buttonReleased( Clickable button ) {
    // Acts on release rather than on press. Start and Resume occupy the same bounds, and the state
    // methods keep just one of them visible.
    if ( button == startButton ) {
      startSimulation();
    }
    else if ( button == pauseButton ) {
      pauseSimulation();
    }
    else if ( button == resumeButton ) {
      resumeSimulation();
    }
    else if ( button == clearButton ) {
      resetSimulation();
    }
  }

  /**
   * calculate bounds of various components and set them
   */
  
  public void layoutComponents() {
    int gap                         = 5;
    int top                         = 2;
    int left                        = 5;
    int raw, col;

    // Measures with the title font, the font the radios and the probability label use, so the
    // computed widths match the drawn text.
    Graphics2 graphics              = super.getGraphics2();
    graphics.selectFont( titleFont );

    int radioPadding                = 20;
    int fieldWidth                  = 60;

    // First row
    
    raw                             = top;
    col                             = left;
    // Radio width is the label's text width plus 20 pixels for the radio mark; the field follows
    // after a 5-pixel gap.
    int radioWidth                  = graphics.stringWidth( tossesLabel ) + radioPadding;
    tossesRadio.setBounds( col, raw, radioWidth, lineHeight );
    col                             = col + radioWidth + gap;
    // Fields start 2 pixels higher and are 4 pixels taller than the 17-pixel row, so they stay
    // centred on it.
    tossCountField.setBounds( col, raw - 2, fieldWidth, lineHeight + 4 );
    int firstRowEnd                 = col + fieldWidth;

    // Second row
    
    raw                             += 2 * lineHeight;
    col                             =  left;
    radioWidth                      =  graphics.stringWidth( headRunLabel ) + radioPadding;
    headRunRadio.setBounds( col, raw, radioWidth, lineHeight );
    col                             =  col + radioWidth + gap;
    headRunCountField.setBounds( col, raw - 2, fieldWidth, lineHeight + 4 );
    int secondRowEnd                = col + fieldWidth;

    // Third row, the field is placed after the label
    
    raw                             += 2 * lineHeight;
    int labelWidth                  =  graphics.stringWidth( probLine );
    probLabel.setBounds( left, raw, labelWidth, lineHeight );
    col                             =  left + labelWidth + gap;
    probField.setBounds( col, raw - 2, fieldWidth, lineHeight + 4 );
    int thirdRowEnd                 = col + fieldWidth;

    // Fourth row

    raw                             += 2 * lineHeight;

    // set the location of the coin sprite, centred right of the widest row

    col                             =  maxOfThree( firstRowEnd, secondRowEnd, thirdRowEnd );
    // Centres a 60-pixel-wide space in the room to the right of the widest row. With width 496 and
    // rows ending at 250, x is 250 + 93 = 343.
    col                             =  col + ( width() - col - 60 ) / 2;
    coinDisplay.setPosition( col, 0 );

    // place buttons

    col                             =  left;
    // Buttons sit half a row below the fourth row, at y 112.
    int buttonRaw                   =  raw + lineHeight / 2;
    int buttonWidth                 =  75;
    int buttonHeight                =  27;

    startButton.setBounds  ( col, buttonRaw, buttonWidth, buttonHeight );
    resumeButton.setBounds ( col, buttonRaw, buttonWidth, buttonHeight );
    col                             =  col + buttonWidth;

    pauseButton.setBounds  ( col, buttonRaw, buttonWidth, buttonHeight );
    col                             =  col + buttonWidth;
    clearButton.setBounds  ( col, buttonRaw, buttonWidth, buttonHeight );
    col                             =  col + buttonWidth;
  
    
    // place the result log
    
    col                             =  col + gap; 
    // The log starts after the three 75-pixel buttons and a gap, at x 235, and takes the rest of
    // the width less a 5-pixel margin.
    int resultLogWidth              =  ( width() ) - col - gap;
    int resultLogHeight             =  45;
    
    resultLog.setBounds( col, raw, resultLogWidth, resultLogHeight );
    
    // chart occupies bottom right
    
    raw                            +=  resultLogHeight;          
    int chartWidth                  =  150;
    int chartHeight                 =  150;
    
    col                             =  ( width() ) - chartWidth - gap;
    // The chart sits one row below the log, at y 104 + 45 + 17 = 166, flush with the right margin.
    chart.setBounds( col, raw + lineHeight, chartWidth, chartHeight );
  }
  
  /**
   * load the localized texts of the labels
   */
  
  private final void loadLabels() {
    // setupComponent builds the radios and the label from these strings, so they must be loaded
    // first; the constructor does this.
    tossesLabel                     =  applet.localize( "Number of tosses" );
    headRunLabel                    =  applet.localize( "Longest run of heads" );
    tossesLine                      =  applet.localize( "Number of tosses = " );
    probLine                        =  applet.localize( "Probability of heads = " );
    headsLine                       =  applet.localize( "Number of heads = " );
    tailsLine                       =  applet.localize( "Number of tails = " );
    longestHeadLine                 =  applet.localize( "Longest run of heads = " );
    longestTailLine                 =  applet.localize( "Longest run of tails = " );
    percentLine                     =  applet.localize( "Percentage of heads = " );
    chanceErrorLine                 =  applet.localize( "Chance error = " );
    chanceErrorNote                 =  applet.localize( "(number of heads - expected number of heads)" );
  } 

  /**
   * convenience to find the maximum of a list of three integers
   * 
   * @param d1
   *          the first number to check
   * @param d2
   *          the second number to check
   * @param d3
   *          the third number to check
   * @return the largest of the three input arguments
   */
  private final int maxOfThree( int d1, int d2, int d3 ) {
    int d                           = d1;
    if ( d < d2 ) {
      d                             = d2;
    }
    if ( d < d3 ) {
      d                             = d3;
    }
    return d;
  }

  /**
   * pause the simulation
   */
  
  protected void pauseSimulation() {
    // Pause is enabled only by start and resume, both of which create a task. The counts are left
    // as they are, so resume carries on from the same toss.
    tossTask.cancel();
    getApplet().removeTask( tossTask );
    pauseButton.setEnabled( false );
    resumeButton.setEnabled( true );
  }
  
  /**
   * respond to changes in the group that decides the mode of the simulation
   * 
   * @param radio
   *          the selected button
   */

  public void radioSelected( RadioButton radio ) {
    // Only the chosen mode's field becomes editable, and it takes the focus.
    if ( radio == headRunRadio ) {
      headRunCountField.setEditable( true );
      headRunCountField.requestFocus();
      tossCountField.setEditable( false );
    }
    else if ( radio == tossesRadio ) {
      tossCountField.setEditable( true );
      tossCountField.requestFocus();
      headRunCountField.setEditable( false );
    }
  }

  /**
   * restart a paused simulation
   */
  
  protected void resumeSimulation() {
    resumeButton.setEnabled( false );
    pauseButton.setEnabled( true );
    // Creates a fresh task with the same 100 interval that startSimulation uses.
    tossTask                      =  getApplet().startTask( this, 1 * 100 );
  }

  /**
   * load the applet parameters
   */
  
public void loadParameters() {
  MApplet  applet                 =  getApplet();
  // A missing parameter keeps the default; a non-numeric one makes parseInt throw
  // NumberFormatException.
  if  ( applet.getParameter( "head_run_count" ) != null ) {
    headRunTarget                 =  Integer.parseInt ( applet.getParameter( "head_run_count" )   ); 
  }
  // The field is written even without a parameter, so it always matches the variable.
  headRunCountField.setText( headRunTarget + "" );

  if  ( applet.getParameter( "toss_count" ) != null ) {
    tossCount                     =  Integer.parseInt ( applet.getParameter( "toss_count" )   );
  }
  tossCountField.setText( tossCount + "" ); 

  if  ( applet.getParameter( "prob_heads" ) != null ) {
    probHeads                     =  Double.valueOf ( applet.getParameter( "prob_heads" )   );
    // Without prob_heads, the statistics keep their own default of 0.5, and the field shows that
    // value.
    statistics.setProbHeads( probHeads );
  }
  String        s                 =  format( statistics.getProbHeads(), 1 );
  probField.setText( s );                   
}

  /**
   * set the applet to work for tossing coins N number of times or till a given run
   * of heads is obtained.
   * @param tossMode the type of action required
   */

  public void setTossMode( int tossMode ) {
    // Any value other than PROBLEM_NUM_TOSSES selects head-run mode.
    if ( tossMode == CoinTossApplet.PROBLEM_NUM_TOSSES ) {
      tossesRadio.setSelected( true );
      tossCountField.setEditable( true );
      headRunRadio.setSelected( false );
      headRunCountField.setEditable( false );
    }
    else {
      tossesRadio.setSelected( false );
      tossCountField.setEditable( false );
      headRunRadio.setSelected( true );
      headRunCountField.setEditable( true );
    }
  }

  /**
   * set up the display for presentation
   */
  
public void setupComponent() {
    tossesRadio                     =  new RadioButton( this, tossesLabel );
    tossesRadio.setFont( titleFont );
    tossesRadio.addRadioListener( this );
      tossCountField                =  new  NumberField( this );
      tossCountField.setDecimalAllowed( false ); 
      tossCountField.setNegativeAllowed( false );
      // Accepts non-negative integers of up to four digits, so at most 9999 tosses.
      tossCountField.setMaxLength( 4 );
      tossCountField.setPadding( 4 );

    headRunRadio                   =  new RadioButton( this, headRunLabel );
    headRunRadio.setFont( titleFont );
    headRunRadio.addRadioListener( this );
      headRunCountField             =  new  NumberField( this );
      headRunCountField.setDecimalAllowed( false ); 
      headRunCountField.setNegativeAllowed( false );
      // Up to three digits, so the target is at most 999 heads in a row.
      headRunCountField.setMaxLength( 3 );
      headRunCountField.setPadding( 4 );
      // Not editable at first, because tosses mode is selected below.
      headRunCountField.setEditable( false );

    modeGroup                       =  new RadioGroup();
    modeGroup.add( tossesRadio );
    modeGroup.add( headRunRadio );
    tossesRadio.setSelected( true );
    tossCountField.setText( "100" );

    probLabel                       =  new Label2( this, probLine );
    probLabel.setFont( titleFont );
      probField                       =  new  NumberField( this );
      probField.setDecimalAllowed( true ); 
      probField.setNegativeAllowed( false );
      // Up to five characters, such as 0.125. Negatives are refused, and startSimulation still
      // clamps the value to the range 0 to 1.
      probField.setMaxLength( 5 );
      probField.setPadding( 4 );

    coinDisplay                     =  new CoinSprite( loadImage("head.gif" ), loadImage("tail.gif" ) );
    
    Font2      buttonFont          =  new Font2( "SansSerif", 0, 14 );
    
    startButton                     =  new Button( this, "Start" );
    startButton.setFont( buttonFont );
    startButton.addButtonListener( this );
    startButton.setEnabled( true );   
    startButton.setVisible( true );  
      
    resumeButton                    =  new Button( this, "Resume" );
    resumeButton.setFont( buttonFont );
    resumeButton.addButtonListener( this );
    // Resume stays hidden and disabled until a run starts.
    resumeButton.setEnabled( false ); 
    resumeButton.setVisible( false ); 

    pauseButton                     =  new Button( this, "Pause" );
    pauseButton.setFont( buttonFont );
    pauseButton.addButtonListener( this );
    pauseButton.setEnabled( false );  
      
    clearButton                     =  new Button( this, "Clear" );
    clearButton.setFont( buttonFont );
    clearButton.addButtonListener( this );
    // Clear stays disabled until there is a run to clear.
    clearButton.setEnabled( false );      

    resultLog                       =  new CoinTossView( this );
    chart                           =  new ProbabilityChart( this );
    // The chart's expected bars start from the statistics' current probability.
    chart.setExpectedHeadsProbability( statistics.getProbHeads() );

    // Must come last, since it sets bounds on every widget created above.
    layoutComponents();
  }

  /**
   * start a fresh simulation
   */

  private final void startSimulation() {
    if ( tossesRadio.isSelected() ) {           // user chose number of tosses
      // An empty field gives null and counts as 0. That value is written back, so the field shows
      // the count actually used.
      Integer  number               =  tossCountField.getIntValue();
      if  ( number != null ) {
        tossCount                   =  number.intValue();
      }
      else {
        tossCount                   =  0;  
      }
      tossCountField.setText( tossCount + "" );
      
      // Above 100 tosses, each step makes tossCount / 100 tosses, keeping the run near 100 steps:
      // 2500 gives 25 per step and 100 steps, and 9999 gives 99 per step and 101 steps. A count of
      // 100 or less tosses once per step.
      if ( tossCount > 1 * 100 ) {
        tossesPerStep               =  tossCount / ( 1 * 100 );
      }
      else {
        tossesPerStep               =  1;
      }
    }
    else {                                // user chose length of head run
      Integer  n                    =  headRunCountField.getIntValue(); 
      if  ( n != null ) {
        headRunTarget               =  n.intValue();
      }
      else {
        // With a target of 0 the run ends on its first step, because the longest run already meets
        // it.
        headRunTarget               =  0;
      }
      headRunCountField.setText( headRunTarget + "" );
    }
   
    // An empty field means 0.0. Values above 1 are clamped to 1, so 1.5 becomes 1.0, and the field
    // is rewritten with the clamped value.
    Double    d                     =  probField.getDoubleValue();
    double    x                     =  0.0;
    if ( d != null ) {
      x                             =  d;
    }
    
    if ( x > 1.0 ) {
      x                             =  1.0;
      probField.setText( format( x, 1 ) );
    }
    else if ( x < 0.0 ) {
      x                             =  0.0; 
      probField.setText( format( x, 1 ) );
    }
    statistics.setProbHeads( x );
    
    // The expected bars follow the clamped probability.
    chart.setExpectedHeadsProbability( statistics.getProbHeads() );

    // Counters, statistics and log are cleared together, so the totals and the log describe the
    // same run.
    tossesDone                      =  0;
    statistics.reset();

    resultLog.clearResults();

    startButton.setEnabled( false );
    startButton.setVisible( false );
    // Resume becomes visible in Start's place but stays disabled until Pause is pressed.
    resumeButton.setEnabled( false );
    resumeButton.setVisible( true );
    pauseButton.setEnabled( true );
    clearButton.setEnabled( true ); 
      
    // Mode, probability and count inputs are locked during the run. doWork checks the radio on
    // every step, so the mode must not change mid-run.
    headRunRadio.setActive( false );
    tossesRadio.setActive( false );
    probField.setEditable( false );
      
    tossCountField.setEditable( false );
    headRunCountField.setEditable( false );
    
    // The task calls doWork repeatedly until finishSimulation cancels it.
    tossTask                        =  getApplet().startTask( this, 1 * 100 );
  }
  
  /**
   * finish the simulation by doing completing housekeeping on the UI and finishing the
   * task
   * @param task the task that oversaw the toss of the coin
   */

  private final void finishSimulation( Task task ) {
    // Clearing tossTask lets resetSimulation skip cancelling a task that has already ended.
    getApplet().removeTask( tossTask );
    tossTask                        =  null;
    resumeButton.setEnabled( false );
    resumeButton.setVisible( false );
    startButton.setEnabled( true );
    startButton.setVisible( true );
    pauseButton.setEnabled( false );
    // Clear stays enabled so the finished results can be wiped.
    clearButton.setEnabled( true );    
    headRunRadio.setActive( true );
    tossesRadio.setActive( true );
    // Re-enables only the field of the selected mode.
    if ( headRunRadio.isSelected() ) {
      headRunCountField.setEditable( true );
    }
    else {
      tossCountField.setEditable( true );
    }
    probField.setEditable( true );
    // Cancels the task that called doWork, which ends the repetition.
    task.cancel();
  }
  
  /**
   * reset the simulation
   */

  protected void resetSimulation() {
    // tossTask is null before the first start and after a finished run.
    if ( tossTask != null ) {
      tossTask.cancel();
      getApplet().removeTask( tossTask );
    }
    tossesDone                      =  0;
    statistics.reset();
    resultLog.clearResults();
    headRunRadio.setActive( true );
    tossesRadio.setActive( true );
    resumeButton.setEnabled( false ); 
    resumeButton.setVisible( false ); 
    startButton.setEnabled( true );
    startButton.setVisible( true );
    pauseButton.setEnabled( false );
    clearButton.setEnabled( false );
    // As in finishSimulation, only the selected mode's field becomes editable again.
    if ( headRunRadio.isSelected() ) {
      headRunCountField.setEditable( true );
    }
    else {
      tossCountField.setEditable( true );
    }
    probField.setEditable( true );
    // Redraws so the zeroed counts appear. The statistics reset zeroes the proportions array the
    // chart holds, so its bars drop as well.
    redraw();
  }

  /**
   * draw my contents
   */
  
  public void draw( Graphics2 graphics2 ) {
    graphics2.setColor( Color2.BLACK );
    graphics2.selectFont( titleFont );

    // With 17-pixel lines the gap is 6, so each statistics line sits 23 pixels below the last.
    int gap                         =  lineHeight / 2 - 2;

    int left                       =  5;
    int tab                         =  5;
    int lineGap                     =  lineHeight + gap;

    // The text block starts below the control rows and the log: raw is 83, raw2 is 168, and the
    // first baseline is 185.
    int raw                         =  5  + ( lineHeight * 4 + 5  + tab );
    
    coinDisplay.paint( graphics2 );
    
    int     raw2                    =  raw + 5 * lineHeight;

    drawLabelValue( graphics2, tossesLine,        statistics.getTotal() + "",           
                    left,   raw2 + lineHeight, Color2.BLACK );

    raw2                            =  raw2 + lineGap;
    statistics.getTotal();
    drawLabelValue( graphics2, headsLine,         statistics.getHeads() + "",           
                    left,  raw2 + lineHeight, Color2.PRIMARY );

    raw2                            =  raw2 + lineGap;
    drawLabelValue( graphics2, tailsLine,         statistics.getTails() + "",           
                    left,  raw2 + lineHeight, Color2.SECONDARY );

    raw2                            =  raw2 + lineGap;
    drawLabelValue( graphics2, longestHeadLine,   statistics.getLongestHeadRun() + "",  
                    left,  raw2 + lineHeight, Color2.PRIMARY );

    raw2                            =  raw2 + lineGap;
    drawLabelValue( graphics2, longestTailLine,   statistics.getLongestTailRun() + "", 
                    left,  raw2 + lineHeight, Color2.SECONDARY );

    // The truncated integer percent is turned back into a fraction for the percent formatter. With
    // no tosses the division inside gives NaN, which casts to 0, so 0% is shown.
    double  d                       =  ( double ) statistics.getPercentHeads() / 100.0;
    String  s                       =  percentFormat.format( d );
    raw2                            =  raw2 + lineGap;
    drawLabelValue( graphics2, percentLine,       s,     
                    left,  raw2 + lineHeight, Color2.PRIMARY );

    raw2                            =  raw2 + lineGap;
    drawLabelValue( graphics2, chanceErrorLine,   statistics.getChanceError() + "",    
                    left,  raw2 + lineHeight, Color2.BLACK );

    raw2                            =  raw2 + lineHeight;
    graphics2.setColor( Color2.BLACK );
    graphics2.selectFont( smallFont );
    int height                      =  graphics2.getAscent();
    // The note's baseline is raw2 plus the ascent, so its text starts right at the chance error
    // line's baseline.
    graphics2.drawString( chanceErrorNote, left, raw2 + height );
  }
  
  /**
   * draw a label and value
   * @param graphics2  the device on which to show this
   * @param label  the label for the value
   * @param value  the value to show after the label
   * @param col   the left edge of the area where to draw
   * @param raw    the base line of the text
   * @param color  the color the value section
   */

  protected void drawLabelValue( Graphics2 graphics2, String label, String value, 
                                  int col,int raw, Color2 color ) {
    graphics2.setColor( Color2.BLACK );
    // The value starts where the black label ends and is drawn in the given color.
    int width                       =  graphics2.stringWidth( label );
    graphics2.drawString( label, col, raw );
    graphics2.setColor( color );
    graphics2.drawString( value, col + width, raw );
  }

  /**
   * perform one step of the running task
   */
  
  public void doWork( Task task ) {
    // The radios are inactive while a run goes, so each step follows the mode chosen at start.
    if ( tossesRadio.isSelected() ) { 
      runTosses( task );
    }
    else {
      runUntilHeadRun( task );
    }
  }

  /**
   * toss the coin for a specified number of times
   */
  
  private final void runTosses( Task task ) {
    // The check comes before tossing, so the run ends on the step after the last toss.
    if ( tossesDone >= tossCount ) {
      finishSimulation( task );
    }
    else {
      String  result                =  "";
      int      i                    =  0;
      do {
        tossesDone++;
        result                      =  statistics.tossCoin();
        i++;
        // Only the step's last toss uses addResultAndShow, so the log updates its display once per
        // step rather than once per toss.
        if ( i < tossesPerStep && tossesDone < tossCount ) {
          resultLog.addResult( result );
        }
        else {
          resultLog.addResultAndShow( result );
        }
      } while ( i < tossesPerStep && tossesDone < tossCount );
      // The coin shows the last toss of the step.
      coinDisplay.selectImage( result );
      chart.setObservedProbabilities( statistics.getProportions() );
      redraw();
    }
  }

  /**
   * toss coin till a length of head runs has been achieved
   */
  
  private final void runUntilHeadRun( Task task ) {
    // Tosses once per step whatever tossesPerStep is, and tossesDone is not counted here. The run
    // ends on the step after the longest head run reaches the target.
    if ( statistics.getLongestHeadRun() >= headRunTarget ) {
      finishSimulation( task );
    }
    else {
      String  result                =  statistics.tossCoin();
      resultLog.addResultAndShow( result );
      coinDisplay.selectImage( result );
      chart.setObservedProbabilities( statistics.getProportions() );
      redraw();
    }
  }
  
  /**
   * create a new TossPanel for executing the visual coin toss simulation
  */
  
  public TossPanel( MApplet applet_ ) {
    super( applet_ );
    // applet is stored before loadLabels, which reads it for localization; the locale for
    // percentFormat also comes from it.
    this.applet = applet_;
    setFont( titleFont );
    loadLabels();
    percentFormat                   = NumberFormat.getPercentInstance(this.applet.getLocale());
  }
}
