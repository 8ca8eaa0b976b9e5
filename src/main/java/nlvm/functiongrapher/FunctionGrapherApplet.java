package nlvm.functiongrapher;

import java.text.DecimalFormatSymbols;

import matti.gui.Alignment;
import matti.gui.CoordinatePanel;
import matti.gui.MApplet;
import matti.gui.RgbColor;
import matti.gui.TextFont;

/**
 * Applet that graphs up to three functions f, g and h against one shared evaluator. A single
 * formula editor shows whichever plot is current. The slider, the Graph and Reset buttons and the
 * smoothing toggle report to this class.
 */
public class FunctionGrapherApplet extends MApplet 
implements matti.gui.slider.SliderListener, matti.gui.control.ButtonListener, matti.gui.control.SmoothingListener
{
    matti.expr.parse.eval.Evaluator evaluator;  // The evaluator that evaluates the last function input to the function editor.
    matti.expr.plot.FunctionPlot plotF;
    matti.editor.model.Formula formulaF;
    matti.expr.plot.FunctionPlot plotG;
    matti.editor.model.Formula formulaG;
    matti.expr.plot.FunctionPlot plotH;
    matti.editor.model.Formula formulaH;
    /**
     * Decides which of formulaF, formulaG and formulaH receives the editor contents when they are
     * saved. Every branch that saves or loads formulas compares against plotF, plotG and plotH
     * only.
     */
    matti.expr.plot.FunctionPlot currentPlot; 
    private matti.expr.parse.eval.Variable xVariable; // Reference to the x variable in the evaluator
    private boolean fullRefreshOnSlider;
    FormulaEditor formulaEditor;
    GraphZoomTool graphPanel;
    PanelLinks panelLinks;
    FunctionGrapherPanel parametersPanel;
    WindowSettingsPanel viewPanel;
    DomainRestrictPanel functionsPanel;
    matti.gui.StatusLine statusLine;
    matti.gui.slider.ValueSlider slider;
    SummaryLabel summaryLabel;
    private matti.gui.control.ImageButton graphButton;
    private matti.gui.control.ImageButton resetButton;
    private boolean smoothing; // Whether to use smoothing (aka anti-aliasing)
    private char decimalSeparator; // The character to use as a decimal point when parsing numbers
    
    /**
     * The plots are created in initialize(), not here. Any handler that dereferences plotF, plotG
     * or plotH would throw NullPointerException if it ran before initialize().
     */
    public FunctionGrapherApplet()
    {
    	plotF = null;
        formulaF = new matti.editor.model.Formula();
        plotG = null;
        formulaG = new matti.editor.model.Formula();
        plotH = null;
        formulaH = new matti.editor.model.Formula();
        currentPlot = null;
        xVariable = null;
        fullRefreshOnSlider = true;
        slider = null;
        graphButton = null;
        resetButton = null;
        smoothing = true;
        decimalSeparator = '.';
    }
    

    // Handler for the slider listener interface
    public void onSliderPressed( matti.gui.slider.Slider sn )
    {     
        
    }


    // Handler for the button listener interface
    public void buttonPressed(matti.gui.control.Clickable fc)
    {
        // Clear the status line text 
        statusLine.showText("");
    }

    /**
     * The status line is cleared before graphCurrentFunction() runs, so an error message it shows
     * survives until the next button event.
     */
    public void buttonReleased(matti.gui.control.Clickable fc)
    {
        // Clear the status line text 
        statusLine.showText("");

        // Was the sender the Graph button?
        if ( fc == graphButton )
         graphCurrentFunction();
        else if ( fc == resetButton )
         resetGraph();

        ((MApplet) this).repaintAll();
    }
    

    // Handler for the smoothing listener interface

    // Occurs on smoothing (anti-aliasing) preference changed
    public void onSmoothingChanged(matti.gui.control.Toggle fb)
    {
        // Set the smoothing for all graphs of the applet
        smoothing = fb.isSelected();

        ((matti.gui.Widget) slider).  redraw();
                        // The plots are used without null checks, so this handler requires
                        // initialize() to have run.
                        plotF.setSmoothing( smoothing );
                        plotG.setSmoothing( smoothing );
                       plotH.   setSmoothing( smoothing );
        ((matti.gui.Widget) graphPanel). redraw();
        ((matti.gui.Widget) summaryLabel). redraw();
        
        ((MApplet) this).repaintAll();
    }

    // The start state is the reset one: the plots and the grid on the graph, the default window
    protected void onReset()
    {
        resetGraph();
    }

    // Reset the graph and all function. Also resets the parameters to their default values
    void resetGraph()
    {
        // Clear the current graph and draw all plots
        ((matti.gui.Widget) graphPanel  ). clearShapes();
        ((matti.gui.Widget) graphPanel ). addShape(plotF);
        ((matti.gui.Widget) graphPanel ). addShape(plotG);
        ((matti.gui.Widget) graphPanel ). addShape(plotH);
        
        // Create and draw the grid
        matti.gui.shape.Grid xf = new matti.gui.shape.Grid(graphPanel);
        ((matti.gui.Widget) graphPanel  ). addShape(xf);       
        ((matti.gui.Widget) graphPanel  ). setGrid(xf);

        // Clear the status line 
        statusLine.showText("");
        
        // Clear functions
        ((matti.editor.FormulaField) formulaEditor). clear();
        // The editor is cleared before these lines and before refreshGraphs(). refreshGraphs()
        // copies the editor into the current plot's formula, so it stores an empty formula instead
        // of bringing back the old text.
        plotF.       setExpression(null);
        plotF.      clear();
        formulaF = new matti.editor.model.Formula();
        plotG.       setExpression(null);
        plotG.      clear();
        formulaG = new matti.editor.model.Formula();
        plotH. setExpression(null);
        plotH.clear();
        formulaH = new matti.editor.model.Formula();

        // Reset the parameters
        viewPanel.resetWindow();
        functionsPanel.refreshIfShown();

        // Re-evaluate and redraw the graphs
        refreshGraphs();
        
        // Set other defaults
        parametersPanel.resetDomains();
        // This switches panels only if the parameters panel is not already active.
        showParametersPanel();
        // selectPlot() first saves the editor into the outgoing plot's formula, then loads the
        // now-empty formulaF with the "f(x) = " prefix.
        selectPlot( plotF );
        functionsPanel.selectF();

        // Focus to the f(x) function
        ((matti.editor.FormulaField) formulaEditor).focusEditor();
    }


    /**
     * Builds the formula toolbar with seven image buttons, each with a normal and a pressed image.
     */
    private final matti.gui.control.Toolbar  buildToolbar()
    {
        // Create the toolbar
        matti.gui.control.Toolbar tb = new matti.gui.control.Toolbar(this);

        // Insert toolbar buttons
        tb.         initLayout();
        tb.         setButtonSize(30, 30);
        tb.         setSpacing(2 , 2);
        ((matti.gui.Widget) tb). setArea( 25, 7, 230, 30);

        // Button 1 - Regular button
        matti.gui.control.ToolbarButton b1;
        b1 = new matti.gui.control.ToolbarButton(((matti.gui.Widget) tb). loadImage("topbtn01_n.gif")); // Regular image
        // The IDs are not consecutive (0, 1, 3, 4, 7, 21, 22). Each ID is the object reported as
        // the sender, so changing one changes what the toolbar's target receives.
        b1.    setId(new Integer(0                    ));  // Sender ID, an arbitrary object
        b1.  setPressedImage(((matti.gui.Widget) tb). loadImage("topbtn01_d.gif")); // Depressed image
        tb. addButton(b1); // Insert into the toolbar

        // Button 2 - Regular button
        matti.gui.control.ToolbarButton b2;
        b2 = new matti.gui.control.ToolbarButton(((matti.gui.Widget) tb). loadImage("topbtn02_n.gif")); // Regular image
        b2.  setPressedImage(((matti.gui.Widget) tb). loadImage("topbtn02_d.gif")); // Depressed image
        b2.    setId(new Integer(1                    ));  // Sender ID, an arbitrary object
        tb. addButton(b2); // Insert into the toolbar

        matti.gui.control.ToolbarButton b3;
        b3 = new matti.gui.control.ToolbarButton(((matti.gui.Widget) tb). loadImage("topbtn03_n.gif")); // Regular image
        b3.  setPressedImage(((matti.gui.Widget) tb). loadImage("topbtn03_d.gif")); // Depressed image
        b3.    setId(new Integer(3                    ));  // Sender ID, an arbitrary object
        tb. addButton(b3); // Insert into the toolbar

        matti.gui.control.ToolbarButton b4;
        b4 = new matti.gui.control.ToolbarButton((((matti.gui.Widget) tb). loadImage("topbtn04_n.gif"))); // Regular image
        b4.  setPressedImage(((matti.gui.Widget) tb). loadImage("topBtn04_d.gif")); // Depressed image
        b4.    setId(new Integer(4                    ));  // Sender ID, an arbitrary object
        tb. addButton(b4); // Insert into the toolbar

        matti.gui.control.ToolbarButton b5;
        b5 = new matti.gui.control.ToolbarButton((((matti.gui.Widget) tb). loadImage("topbtn05_n.gif"))); // Regular image
        b5.  setPressedImage(((matti.gui.Widget) tb). loadImage("topbtn05_d.gif")); // Depressed image
        b5.    setId(new Integer(7                    ));  // Sender ID, an arbitrary object
        tb. addButton(b5); // Insert into the toolbar

        matti.gui.control.ToolbarButton b6;
        b6 = new matti.gui.control.ToolbarButton((((matti.gui.Widget) tb). loadImage("topbtn06_n.gif"))); // Regular image
        b6.  setPressedImage(((matti.gui.Widget) tb). loadImage("topbtn06_d.gif")); // Depressed image
        b6.    setId(new Integer(21                    ));  // Sender ID, an arbitrary object
        tb. addButton(b6); // Insert into the toolbar

        matti.gui.control.ToolbarButton b7;
        b7 = new matti.gui.control.ToolbarButton((((matti.gui.Widget) tb). loadImage("topbtn07_n.gif"))); // Regular image
        b7.  setPressedImage(((matti.gui.Widget) tb). loadImage("topbtn07_d.gif")); // Depressed image
        b7.    setId(new Integer(22                    ));  // Sender ID, an arbitrary object
        tb. addButton(b7); // Insert into the toolbar

        // Return the toolbar
        return tb;
    }
    
    /**
     * Rebuilds every function definition from the saved formulas. After the evaluator reset, a
     * formula that fails to parse leaves its plot with a null expression, so that plot draws
     * nothing.
     */
    void evaluateFunctions()
    {
        // Reset the evaluator
        evaluator.reset();
        plotF.       setExpression(null); 
        plotG.       setExpression(null);
        plotH.setExpression(null);
        // Each plot keeps the formula it is made from: refreshFunctionEditor loads it back
        plotF.setEditorState(formulaF);
        plotG.setEditorState(formulaG);
        plotH.setEditorState(formulaH);

        // Some flags used to ensure each function is evaluated exactly once even if 
        // more than one is dependent (directly or indirectly) on another.
        boolean bf = false;   // f already evaluated?
        boolean bg = false;   // g already evaluated?
        boolean bh = false;   // h already evaluated?
        // Each pass parses only the functions not yet defined, which lets definitions wait on one
        // another. If f uses g and g uses h, pass one defines h, pass two g and pass three f.
        for ( int i = 0; i < 3; i++) // Maximum for evaluating a string of three function calls with no issues.
        { 
            matti.expr.parse.Expression f;
            // Parse the function f?
            if ( bf ) 
             f = null; // No need to re-parse and re-evaluate
            else        // Parse function f
             f = parseExpression(formulaF);
            if ( f != null )
            { // Function was just parsed
                // The flag takes defineFunction's result, so a function whose definition fails is
                // tried again on the next pass.
                bf = evaluator.defineFunction("f", f, evaluator.getVariable("x"));
                plotF.setExpression(f);
            }
             
            // Parse the function g?
            matti.expr.parse.Expression g;
            if ( bg ) 
             g = null; // No need to re-parse and re-evaluate
            else        // Parse function g
             g = parseExpression(formulaG);
            if ( g != null )
            { // Function was just parsed
                bg = evaluator.defineFunction("g", g, evaluator.getVariable("x"));
                plotG.setExpression(g);
            }
             
            // Parse the function h?
            matti.expr.parse.Expression h;
            if ( bh ) 
             h = null; // No need to re-parse and re-evaluate
            else        // Parse function h
             h = parseExpression(formulaH);
            if ( h != null )
            { // Function was just parsed
                bh = evaluator.defineFunction("h", h, evaluator.getVariable("x"));
                plotH.setExpression(h);
            }
        }
        
        // Check that it went well
        functionsPanel.refreshIfShown();
    }
    
	@Override
	public void onSliderReleased(matti.gui.slider.Slider event) {
		// When fullRefreshOnSlider is set (the default), releasing the slider re-parses every
		// function. Otherwise it only pushes the parameter values again.
		if (fullRefreshOnSlider) refreshGraphs();
		else applyParameters();
		((MApplet) this).repaintAll();		
	}
	
    public void onGraphClicked() {
        graphCurrentFunction();
    }
    
    /**
     * These names match the loader's controlPanel attribute: "functions", "parameters", and
     * anything else meaning the view panel.
     */
    String getControlPanelName() {
    	if (((matti.gui.Widget) parametersPanel).isActive())
    		return "parameters";
    	else if (((matti.gui.Widget) functionsPanel).isActive())
    		return "functions";
    	else
    		return "view";
    }
    
    // Returns the expression contained in the given formula, or null if there is an error
    private final matti.expr.parse.Expression parseExpression(matti.editor.model.Formula ef)
    {
        // Parse the expression in the formula editor using the evaluator
        matti.expr.parse.ExpressionParser     ep = new matti.expr.parse.ExpressionParser(evaluator);
        matti.expr.parse.Expression      f;
        // A ParseException becomes null. evaluateFunctions() reads null as "not defined on this
        // pass".
        try               { f = ep.parse(ef, decimalSeparator); }
        catch (matti.expr.parse.ParseException e  ) { f = null; }
        return f;
    }
    
    matti.expr.parse.eval.Evaluator getEvaluator() {
    	return evaluator;
    }

    matti.graph.GraphCanvas getGraphCanvas() {
    	return ((matti.gui.Widget) graphPanel).getCanvas();
    }

    /**
     * Errors come back as message strings rather than exceptions. A function exists only after
     * evaluateFunctions() has defined it. maspx must parse as a double, or Double.valueOf throws
     * NumberFormatException.
     */
    public String evaluateFunctionAt(String functionName, String maspx) {
		if (!("f".equals(functionName) || "g".equals(functionName) ||
				"h".equals(functionName))) {
			return "Invalid function name. Supported names are: f, g, and h.";
		}
		matti.expr.parse.func.Function func = evaluator.getFunction(functionName);
		if (func == null) {
			return "Error. The specified function has not been graphed yet.";
		}
		double x = Double.valueOf(maspx);
		return matti.graph.NumberFormatter.format(func.evaluate(x));
    }
    
	/**
	 * Any exception while reading a parameter yields null, the same as a missing parameter.
	 */
	public String getParameter(String name) {
		try {
			return super.getParameter(name);
		} catch (Exception e) {
			return null;
		}
	}

    // Initialization code that must occur once only
    // Sets up the ui controls
    @Override
    protected void initialize() {
        // Runtime shortcuts
        TextFont fPlain        = new TextFont("SansSerif", 1,          12); 
        RgbColor cControlPanel = RgbColor.CONTROL_PANEL; // Color of the control panel and other controls
        RgbColor cViewPanel    = RgbColor.VIEW_PANEL; // Color of the view panel
    	RgbColor cGradHigh     = RgbColor.GRADIENT_HIGH; // Gradient high color
        
        // Apply default settings on control panel color and others. 
        super.setControlColor(cControlPanel);
        
        // Evaluator
        evaluator = new matti.expr.parse.eval.Evaluator();
        // The evaluator must exist before the plots, which are constructed with it. a, b and c
        // hold 1.0 only until applyParameters() copies the slider values in.
        evaluator.addVariable("a", 1.0);
        evaluator.addVariable("b", 1.0);
        evaluator.addVariable("c", 1.0);
        // evaluateFunctions() binds every function's argument to this variable, so "x" must be
        // registered here.
        evaluator.addVariable("x", 1.0); // x is the default function argument
        xVariable = evaluator.getVariable("x"); // x is used frequently, so save a direct reference to it

        // Formula editor
        formulaEditor = new FormulaEditor(this);
        ((matti.gui.Widget) formulaEditor). setArea(5 ,40 , 255, 85);
        formulaEditor. active = true;
        ((matti.gui.Widget) formulaEditor). setBackgroundColor(cGradHigh);

        // Toolbar
        matti.gui.control.Toolbar tb = buildToolbar();
        tb.   setTarget( formulaEditor);
        ((matti.gui.Widget) tb). setBackgroundColor(cControlPanel);

        // Graph button
        graphButton = new matti.gui.control.ImageButton(this, "Graph");
        graphButton.setImages("BlankBtn_112_N.gif", "BlankBtn_112_D.gif");
        ((matti.gui.Widget) graphButton). setBackgroundColor(cControlPanel);
        ((matti.gui.Widget) graphButton). setFont( fPlain);
        graphButton.setLabelColor(RgbColor.BUTTON_TEXT);
        graphButton.addButtonListener (this);   // The applet must receive button click events from this button
        graphButton.setArea (13,155, 112, 30); // Set the button geometry

        // Re-set button
        resetButton = new matti.gui.control.ImageButton(this, "Reset");
        resetButton.setImages("BlankBtn_112_N.gif", "BlankBtn_112_D.gif");
        ((matti.gui.Widget) resetButton). setBackgroundColor(cControlPanel);
        ((matti.gui.Widget) resetButton). setFont( fPlain);
        resetButton.setLabelColor(RgbColor.BUTTON_TEXT);
        resetButton.addButtonListener (this); // The applet must receive button click events from this button
        resetButton.setArea (138,155, 112, 30); //Set the button geometry

        // Slider
        slider = new SteppedSlider(this);
        ((matti.gui.slider.Slider) slider).setTrackColor(new RgbColor(123,161,208));
        ((matti.gui.Widget) slider). setArea(265,375, 380, 30);
        // The slider starts at 0.0 and is divided into 15 steps.
        slider.setValue(0.0);
        slider.setSteps(15);
        ((matti.gui.slider.Slider) slider).addSliderListener(this);// The applet will get change events from the slider
        ((matti.gui.Widget) slider). setBackgroundColor(cControlPanel);// Apply the control panel color defined above

        // Area shared by the control panels
        matti.geom.Bounds xf = new matti.geom.Bounds(5,220,255,175);

        // Parameters panel
        parametersPanel = new FunctionGrapherPanel(this);
        ((matti.gui.Widget) parametersPanel). setRegion(xf); // Set the panel area
        ((matti.gui.Widget) parametersPanel). setActive(  true); // Display the panel
        
        // View panel
        viewPanel = new WindowSettingsPanel(this);
        ((matti.gui.Widget) viewPanel). setRegion(xf); // Set the panel area
        ((matti.gui.Widget) viewPanel). setActive(  false); // Hide the panel

        // Graph panel
        graphPanel  = new GraphZoomTool(this, viewPanel);
        ((CoordinatePanel) graphPanel ). setArea(265, 5, 380, 335);
        ((matti.gui.Widget) graphPanel ). setBackgroundColor(cViewPanel );

        // Initialize the plot objects
        plotF = new matti.expr.plot.FunctionPlot(graphPanel ,evaluator); // Use the graph area and the function evaluator
        // viewPanel and evaluator must already exist here. The plots must exist before
        // summaryLabel and functionsPanel, which receive them.
        plotG = new matti.expr.plot.FunctionPlot(graphPanel ,evaluator); // Use the graph area and the function evaluator
        plotH= new matti.expr.plot.FunctionPlot(graphPanel ,evaluator); // Use the graph area and the function evaluator
        currentPlot = plotF; // Start with the f(x) plot initially

        // Summary label
        summaryLabel = new SummaryLabel(this, plotF, plotG, plotH);
        ((matti.gui.Widget) summaryLabel). setArea(265,340,380, 35);
        ((matti.gui.Widget) summaryLabel). setFont(new TextFont(   18));
        ((matti.gui.Widget) summaryLabel). setAlignment(Alignment.CENTER);
        ((matti.gui.Widget) summaryLabel). setBackgroundColor(cControlPanel );
        
        
        // Functions panel
        functionsPanel = new DomainRestrictPanel(this, plotF, plotG, plotH);
        ((matti.gui.Widget) functionsPanel). setRegion(xf);
        // The three control panels share one region. Only the parameters panel starts active, and
        // the show*Panel methods keep exactly one of them active.
        functionsPanel. setActive(false);

        // Status line
        statusLine = new matti.gui.StatusLine(this);
        statusLine.setTextColor(RgbColor.STATUS_TEXT);
        statusLine.setup();
        ((matti.gui.Widget) statusLine).  setArea(5, 127, 255, 27);
        ((matti.gui.Widget) statusLine). setBackgroundColor(cControlPanel);

        // View values panel links
        panelLinks = new PanelLinks(this);
        ((matti.gui.Widget) panelLinks). setArea(5, 196, 255, 25);
        ((matti.gui.Widget) panelLinks). setBackgroundColor(cControlPanel);
    }

     

    // Clears the function editor's contents and related data
    void clearFunctions()
    {
        // Reset the functions
        statusLine.showText("");

        // Clear functions
        ((matti.editor.FormulaField) formulaEditor). clear();
        plotF.       setExpression(null);
        plotF.      clear();
        formulaF = new matti.editor.model.Formula();
        plotG.       setExpression(null);
        plotG.      clear();
        formulaG = new matti.editor.model.Formula();
        plotH. setExpression(null);
        plotH.clear();
        formulaH = new matti.editor.model.Formula();

        // Reset the parameters
        viewPanel.resetWindow();
        functionsPanel.refreshIfShown();
        
        // Clear the graphs
        refreshGraphs(); // Will use the contents of the function text boxes
        
        // Set the parameters' default values
        parametersPanel.resetDomains();
        
        // Set focus to the f plot editor
        selectPlot( plotF );
        functionsPanel.selectF();
        ((matti.editor.FormulaField) formulaEditor). focusEditor( ); // Set focus to the formula editor
    }

     // Parses the function input, changes the graphs accordingly and plots the 
    // graphs with the current parameters.
    private final void graphCurrentFunction()
    {
        // Flush the status line
        statusLine.showText("");

        // Start with clean graph
        refreshGraphs();

        try // to grace user error
        {
            // Parse the entered formula
            matti.editor.model.Formula fInput = formulaEditor. getFormula();
            // The parse result is not kept. This parse only puts syntax errors on the status line;
            // the plots come from refreshGraphs().
            matti.expr.parse.ExpressionParser     fp = new matti.expr.parse.ExpressionParser(evaluator);
             fp.parse(fInput, decimalSeparator);
        } 
        catch( matti.expr.parse.ParseException fe )
        {
            // Notify with status message
            statusLine.showText( "Error: " + fe.getMessage()   );

            // Clear internal data as well
            refreshGraphs();
        }
    }

    // Stores the locale's decimal separator and sets focus on the formula input.
    public void setupAfterLoad()
    {       
        // Keep a character for the decimal separator
        decimalSeparator = (new DecimalFormatSymbols(super.locale)).getDecimalSeparator();
        // Set the focus to the formula editor
        ((MApplet) this). setFocus(formulaEditor);
    }

    /**
     * evaluateFunctions() parses formulaF, formulaG and formulaH, not the editor. The editor must
     * be saved into the current plot's formula first, or that plot would graph stale text.
     */
    public void refreshGraphs() {
        // Save the edited formula into the current plot's formula
        if (currentPlot == plotF ){ 
            formulaF = formulaEditor. getFormula();
        } else if (currentPlot == plotH) {
        	formulaH = formulaEditor. getFormula(); 	
        } else if (currentPlot == plotG) {
            formulaG = formulaEditor.getFormula();
        }
        evaluateFunctions();
        // Set the parameters to their values
        applyParameters();

    }
    
 
    // Sets the value each parameter is supposed to hold, based on the parameter
    // track bar values.
    public void applyParameters()
    {
        // Shorthands
        String a  = "a"; // Parameter name
        String b  =   "b" ;
        String c  =   "c" ;

        // Set each parameter to its new value
        setParameter(a, parametersPanel. getStep(1));
        // Panel indices start at 1: index 1 feeds a, 2 feeds b and 3 feeds c.
        setParameter(b, parametersPanel. getStep(2));
        setParameter(c, parametersPanel. getStep(3));

        String msg = "";
        // Disabled plots are skipped and are not recomputed until they are enabled and updated
        // again.
        double interv = slider.getInterval(); 

        // Update all function graphs, as necessary
        if ( ((matti.expr.plot.Plot) plotF). isEnabled() ) plotF. update( interv );
        if ( ((matti.expr.plot.Plot) plotG). isEnabled() ) plotG. update( slider.getInterval() );
        if ( ((matti.expr.plot.Plot) plotH). isEnabled() ) plotH. update( slider.getInterval() );
        
        ((matti.gui.Widget) summaryLabel). redraw();
        ((matti.gui.Widget) graphPanel ). redraw(); 
    }

    protected void resetViewPanel() {
    	viewPanel.resetWindow();
    }

    public void showMessage(String aspxMsg) {
    	statusLine.showText(aspxMsg);
    }

	/**
	 * Only the evaluator variable changes here. Plots show the new value after their next
	 * update().
	 */
	protected void setParameter(String paramName, double a) {
    	// Shorthands
        matti.expr.parse.eval.Evaluator eX = evaluator;
        String a2  = paramName;

        // Set the parameter to a's new value
        eX. setVariable(a2, a);
	}

    // Sets the graph area bounds and the slider range, then redraws the graphs.
    public void setViewBounds(double aspnLeft, double aspnTop, double aspnRight,
    		double aspnBottom) {
        ((CoordinatePanel) graphPanel ). setView(aspnLeft, aspnTop, aspnRight, aspnBottom); // Set the graph area bounds
        ((matti.gui.slider.Slider) slider). setRange(((CoordinatePanel) graphPanel ). getRangeStart(   ),        // Slider minimum
                            ((CoordinatePanel) graphPanel  ). getRangeEnd());        // Slider maximum
        // Re-evaluate after setting the view so the plots are recomputed over the new range.
        refreshGraphs();
    }
    
    /**
     * Does nothing if the panel is already active. Link index 3 marks the functions panel, 1 the
     * parameters panel and 2 the view panel.
     */
    public void showFunctionsPanel() {
    if (! ((matti.gui.Widget)functionsPanel).isActive()) {
    ((matti.gui.Widget) parametersPanel  ).setActive(false);
    ((matti.gui.Widget) viewPanel  ).setActive(  false  );
    functionsPanel. setActive(true);
    panelLinks.select(3);
    }		
	}

	/**
	 * The editor must be saved into the outgoing plot's formula before currentPlot changes, or
	 * unsaved edits are lost. For any other plot, currentPlot changes but the editor keeps its
	 * content.
	 */
	void selectPlot(matti.expr.plot.FunctionPlot pl) {
        // Flush the status line
	    statusLine.showText("");
	    
	    // Save the current expression into its corresponding variable
	    if (currentPlot ==  plotF ) formulaF = formulaEditor. getFormula();
	    else if (currentPlot == plotG ) formulaG = formulaEditor.getFormula();
	    else if (currentPlot == plotH) formulaH = formulaEditor.getFormula();
	    currentPlot = pl; // Activate the plot
	    if ( currentPlot ==  plotF ) 
	    {
	        formulaEditor.setPrefix("f(x) = "); // Select the first function's formula
	        formulaEditor. setFormula(formulaF);
	    }
	    else if ( currentPlot == plotG) 
	    {
	        formulaEditor.setPrefix("g(x) = "); // Select the second function's formula
	        formulaEditor. setFormula(formulaG);
	    }
	    else if ( currentPlot == plotH) 
	    {
	        formulaEditor.setPrefix("h(x) = "); // Select the third function's formula
	        formulaEditor. setFormula(formulaH);
	    }
	    refreshFunctionEditor();
	}
		
	public void showParametersPanel() {
        if (! ((matti.gui.Widget)parametersPanel  ).isActive()) 
        {
            ((matti.gui.Widget) viewPanel  ).setActive(false);
            functionsPanel. setActive(false);
            ((matti.gui.Widget) parametersPanel  ).setActive(true);
            
            panelLinks.select(1);
        }
	}

	public void showViewPanel() {
    if ( ! ((matti.gui.Widget) viewPanel) .isActive() ) {
        ((matti.gui.Widget) parametersPanel  ).setActive(false);
        functionsPanel. setActive(   false);
        ((matti.gui.Widget) viewPanel  ).setActive(   true  );
        panelLinks.select(  2  );
    } 
	}

	/**
	 * While the slider is dragged, only the parameters are re-applied. The functions are not
	 * re-parsed.
	 */
	public void onSliderChanged(matti.gui.slider.Slider sn) {
		applyParameters();
	}
	
	/**
	 * Replaces the editor content with the current plot's editor state, then redraws the plots
	 * with the current parameters.
	 */
	public void refreshFunctionEditor() {
		((matti.editor.FormulaField) formulaEditor). setContent(currentPlot .getEditorState());
		((matti.gui.Widget) formulaEditor). redraw();
		applyParameters();
	}
}
