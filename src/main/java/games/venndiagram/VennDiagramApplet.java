/*
 * Runs a Venn diagram shading exercise. The user picks a shading tool from three exclusive
 * toggles, marks regions on the board, requests a problem from the VennDiagramView and checks the
 * board against the stored answer. initialize builds the controls once. After that,
 * setSolutionMode switches the top-right buttons between an idle form (large Show Problem and
 * Clear) and a problem form (small Next Problem, Show Solution, Clear and Check), and shows or
 * hides the problem panel. The eight-flag answer is taken from the view when a problem is shown
 * and compared index by index with the board's region states.
 */
package games.venndiagram;

import matti.gui.Border;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.MApplet;
import matti.gui.TextLabel;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonBar;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;
import matti.gui.controls.ToggleButton;

public class VennDiagramApplet extends MApplet implements ButtonListener
{
    private VennDiagram board;
    private VennDiagramView solutionPanel;

    // Control buttons
    private Button clearButton;
    private Button showProblemButton;
    private Button checkButton;
    private Button showSolutionButton;

    // View options
    private ToggleButton horizontalToggle;
    private ToggleButton diagonalToggle;
    private ToggleButton otherDiagonalToggle;

    // Answer data
    private boolean [] answer = new boolean[8];

    // Layout
    private int margin = 4;
    private int buttonHeight = 38;
    private int cellSize = buttonHeight;
    /**
     * Three toggles, each 38 wide plus 2 of spacing: 3 × 40 = 120.
     */
    private int gridWidth = 3 * (cellSize + 2);
    private Font2 smallFont = new Font2( "SansSerif", 1, 11 );
    private Font2 largeFont = new Font2( "SansSerif", 1, 15 );
    private Font2 titleFont = new Font2( "SansSerif", 1, 21 );
    private TextLabel feedbackLabel;


    // Solution mode
    private boolean showingSolution = false;

    /**
     * Only releases trigger actions.
     */
    public void buttonPressed( Clickable source )
    {
    }

    public void buttonReleased( Clickable source )
    {
        if ( source == clearButton )
        {
            // Clicked "Clear"
            board.clearRegions();
            showFeedback( -1 );

            // Check is shown only in problem mode, so Clear during a problem also returns to the
            // idle layout.
            if ( checkButton.isShown() )
                setSolutionMode( false );
        }
        else
        if ( source == showProblemButton )
        {
            showFeedback( -1 );

            // In problem mode the view first advances to another problem; the first press uses the
            // view's current one.
            if ( showingSolution )
                solutionPanel.nextStep();

            // Get problem solution
            answer = solutionPanel.getShadedRegions();
            setSolutionMode( true );
            // Re-enabled here because Show Solution disables it.
            checkButton.setClickable( true );

            // Clear all board entries
            board.clearRegions();
        }
        else
        if ( checkButton == source )
        {
            // Clicked "Check": assess correctness and signal feedback
            showFeedback(
                isBoardCorrect()
                ? 1 : 0 );
        }
        else
        if ( showSolutionButton == source )
        {
            // Clicked "Show Solution": shade the right answer
            checkButton.setClickable( false );
            board.highlightRegions( answer );
        }
        else
        if ( horizontalToggle == source )
            board.setSelectedRegion( 1 );
        else
        if ( diagonalToggle == source )
            board.setSelectedRegion( 2 );
        else
        if ( otherDiagonalToggle == source )
            board.setSelectedRegion( 3 );
    }

    /**
     * Reads the board's region states and returns false at the first of the eight flags that
     * differs from the answer.
     */
    public boolean isBoardCorrect()
    {
        // Does drawing match the problem's answer?
        boolean [] states = board.getRegionStates();

        for ( int i = 0; i < 8; i ++ )
        {
            if ( states[i] != answer[i] )
                return false;
        }

        return true;
    }

    /**
     * Runs the same comparison on a caller-supplied array, which needs at least eight entries.
     */
    public boolean isCorrect( boolean [] states )
    {
        for ( int i = 0; i < 8; i ++ )
        {
            if ( states[i] != answer[i] )
                return false;
        }

        return true;
    }

    protected void initialize()
    {
        ButtonBar layout;
        layout = new ButtonBar( this );
        layout.setBounds( margin, margin, gridWidth, buttonHeight );
        layout.setCellSize( cellSize, cellSize );
        layout.setExclusive();

        layout.setButtonListener( this );
        horizontalToggle = new ToggleButton();
        layout.addToggle( horizontalToggle );
        diagonalToggle = new ToggleButton();
        layout.addToggle( diagonalToggle );
        otherDiagonalToggle = new ToggleButton();
        layout.addToggle( otherDiagonalToggle );

        layout.select( horizontalToggle );
        horizontalToggle.setPicture( layout.loadPicture( "horiz.jpg" ) );
        horizontalToggle.setFaceColor( Color2.lightGray );
        horizontalToggle.setPressedColor( Color2.lightGray );
        diagonalToggle.setPicture( layout.loadPicture( "diag1.jpg" ) );
        diagonalToggle.setFaceColor( Color2.lightGray );
        diagonalToggle.setPressedColor( Color2.lightGray );
        otherDiagonalToggle.setPicture( layout.loadPicture( "diag2.jpg" ) );
        otherDiagonalToggle.setFaceColor( Color2.lightGray );
        otherDiagonalToggle.setPressedColor( Color2.lightGray );

        // Add action buttons
        int buttonWidth = 115;
        int buttonHeight2 = buttonHeight / 2;
        // At the default width of 600, Show Problem is placed at x 481 as 115×19, with Show
        // Solution directly below at y 23.
        int buttonX = super.width - (buttonWidth + margin);
        int buttonY = margin;
        
        showProblemButton = new Button( this, "Show Problem" );
        showProblemButton.setFont( smallFont );
        showProblemButton.setBounds( buttonX, buttonY, buttonWidth, buttonHeight2 );
        showProblemButton.addButtonListener( this );

        buttonY += buttonHeight2;
        showSolutionButton = new Button( this, "Show Solution" );
        showSolutionButton.setFont( smallFont );
        showSolutionButton.setBounds( buttonX, buttonY, buttonWidth, buttonHeight2 );
        showSolutionButton.addButtonListener( this );
        showSolutionButton.setShown(false );

        buttonWidth = 65; 
        buttonY -= buttonHeight2;
        // Clear and Check form a 65-wide column just to the left, at x 416.
        buttonX -= buttonWidth;
        clearButton = new Button( this, "Clear" );
        clearButton.setFont( smallFont );
        clearButton.setBounds( buttonX, buttonY, buttonWidth, buttonHeight2 );
        clearButton.addButtonListener( this );
        buttonY += buttonHeight2;

        checkButton = new Button( this, "Check" );
        checkButton.setFont( smallFont );
        checkButton.setBounds( buttonX, buttonY, buttonWidth, buttonHeight2 );
        checkButton.addButtonListener( this );
        checkButton.setShown(false );
        // Re-lays the buttons in the idle form at once. solutionPanel is created only after this
        // call, and setSolutionMode reaches it only behind isInitialized().
        setSolutionMode( false );

        // Inset panel extending from region to the right
        buttonWidth = buttonX - (gridWidth + 2 * margin);
        buttonX = gridWidth + margin;
        solutionPanel = new VennDiagramView( this );
        solutionPanel.setBackground( Color2.lightGray );
        solutionPanel.setBorder( Border.simple );
        solutionPanel.setBounds( buttonX, margin, buttonWidth, buttonHeight );
        solutionPanel.setShown(false );

        // Any failure, such as an absent parameter, leaves alternateForm at its default.
        try
        {
            if ( getParameter( "met" ).equals("true") )
                solutionPanel.alternateForm = true;
        }
        catch ( Throwable z )
        {
        }

        // Region for clickable Venn diagrams
        buttonX = margin;
        // The board fills the area below the top row: y 46, width 592 and height 550 − 50 = 500 at
        // the default size.
        buttonY = buttonHeight + 2 * margin;
        buttonWidth = super.width - 2 * margin;
        buttonHeight2 = super.height - (buttonHeight + 3 * margin);

        board = new VennDiagram( this );
        board.setBounds( buttonX, buttonY, buttonWidth, buttonHeight2 );

        buttonWidth = 180;
        buttonHeight2 = 40;
        // At width 600 the feedback label sits at x 410, y 51, 180×40, over the board's top right.
        buttonX = super.width - (buttonWidth + 10);
        buttonY += 5;
        feedbackLabel = new TextLabel( this );
        feedbackLabel.setFont( titleFont );
        feedbackLabel.centerText();
        feedbackLabel.setBorder( Border.bevel );
        feedbackLabel.setBackground( Color2.white );
        feedbackLabel.setBounds( buttonX, buttonY,
            buttonWidth, buttonHeight2 );
    }

    private final void setSolutionMode( boolean showSolution )
    {
        int buttonHeight2 = buttonHeight;
        int buttonY = margin;

        // The problem form stacks two half-height rows of 19; the idle form uses one full row of
        // 38.
        if ( showSolution )
            buttonHeight2 /= 2;

        showingSolution = showSolution;

        if ( showSolution )
        {
            int buttonWidth = 115;
            int buttonX = super.width - (buttonWidth + margin);
            clearButton.setFont( smallFont );
            showProblemButton.setFont( smallFont );

            showProblemButton.setLabel( "Next Problem" );
            showProblemButton.setBounds( buttonX, buttonY, buttonWidth, buttonHeight2 );

            buttonY += buttonHeight2;
            showSolutionButton.setBounds( buttonX, buttonY, buttonWidth, buttonHeight2 );

            buttonWidth = 65;
            buttonY -= buttonHeight2;
            buttonX -= buttonWidth;
            clearButton.setBounds( buttonX, buttonY, buttonWidth, buttonHeight2 );

            buttonY += buttonHeight2;
            checkButton.setBounds( buttonX, buttonY, buttonWidth, buttonHeight2 );

            if ( isInitialized() )
                solutionPanel.setShown(true );
        }
        else
        {
            // Idle form at width 600: Show Problem is 150 wide at x 446, and Clear is 80 wide at x
            // 362.
            int buttonWidth = 150;
            int buttonX = super.width - (buttonWidth + margin);
            clearButton.setFont( largeFont );
            showProblemButton.setFont( largeFont );

            showProblemButton.setLabel( "Show Problem" );
            showProblemButton.setBounds( buttonX, buttonY, buttonWidth, buttonHeight2 );

            buttonWidth = 80;
            buttonX -= (buttonWidth + margin);
            clearButton.setBounds( buttonX, buttonY, buttonWidth, buttonHeight2 );

            if ( isInitialized() )
                solutionPanel.setShown(false );
        }

        // Show Solution and Check are visible only in problem mode.
        showSolutionButton.setShown(showSolution );
        checkButton.setShown(showSolution );

        repaintAll();
    }

    // 0 shows "Try Again!", 1 shows "Very Good!", anything else clears
    void showFeedback( int status )
    {
        if ( status == 0 )
        {
            feedbackLabel.setTextColor( Color2.red );
            feedbackLabel.setText( "Try Again!" );
        }
        else
        if ( status == 1 )
        {
            feedbackLabel.setTextColor( Color2.green );
            feedbackLabel.setText( "Very Good!" );
        }
        else
            feedbackLabel.setText( "" );
    }

    public VennDiagramApplet()
    {
        // This size supplies the width and height from which initialize and setSolutionMode derive
        // every position.
        setSize( 600, 550 );
    }
}
