/*
 * Runs a triangle exercise. Applet parameters pick a mode, hint display and config directory. A
 * header shows each problem's label and a SolverPanel shows the triangle, with buttons below it
 * depending on the mode. Problems are Term objects kept in a list with a current index. They come
 * either from the generator or from a loader through addLoadedProblem. showNextProblem either
 * cycles through the stored problems or generates and appends a new one, then hands a cloned
 * state, the answer sets and any hint to the panel.
 */
package app.tordalor;

import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.MApplet;
import matti.gui.Pointer;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;
import matti.util.ObjectList;
import matti.widgets.TextPanel;
import matti.widgets.text.FontCache;

public class TordaLorApplet extends MApplet implements ButtonListener{

	public static final int MODE_SHOW_ME  = 0;
	public static final int MODE_PRACTICE = 1;
	public static final int MODE_JUST_DO_IT = 2;
	public static final int MODE_TEST = 3;
	public static final int MODE_REVISE = 4;

	private SolverPanel figurePanel;
	private TextPanel headerPanel;
	private Button showMeButton;
	private Button newProblemButton;

	private int mode = MODE_PRACTICE;
	private boolean showLawSinesCosines = false;

	/**
	 * Position in problems of the problem on screen; -1 means nothing has been shown since the
	 * list was last cleared.
	 */
	private int currentIndex = -1;
	private ObjectList problems = new ObjectList();
	/**
	 * When true, each new problem is generated and appended. When false and the list is non-empty,
	 * the stored problems are cycled instead.
	 */
	private boolean reuseProblems = true;
	private TriangleProblemGenerator problemGenerator;
	private String configDir;

	/**
	 * A problem is kept only when TordaLor.solve succeeds. A rejected one is dropped and, if
	 * verbose, its error message goes to standard error. The diagram is laid out only while
	 * unknowns remain.
	 */
	public void addLoadedProblem(Term term){
        TriangleState state = term.getSource();
		boolean solved = TordaLor.solve(state);
		if( solved ){
			if( state.hasUnknowns() )
				TordaLor.layoutDiagram(state);
			problems.add(term);
		} else {
			if( verbose ){
				String message = "The following occurred while loading problem: ";
				message += TordaLor.getErrorMessage();
				System.err.println(message);
			}

		}
	}

	public void buttonPressed(Clickable component) {
	}

	public void buttonReleased(Clickable component) {
		if( component == showMeButton ){
		}else if( component == newProblemButton ){
			if( figurePanel.canStartNewProblem() ) showNextProblem();
		}
	}

	public int getMode(){
		return mode;
	}

	public ObjectList getProblems(){
		syncCurrentProblem();
		return problems;
	}

	protected void initialize(){
		Font2 titleFont = new Font2("SansSerif",1,15);
		Font2 buttonFont = new Font2("SansSerif",1,13);

		String modeValue = getParameter("mode");
		String maModeValue = getParameter("ma_mode");
		// The first matching test wins, so a recognised mode value beats ma_mode=grade; with no
		// match the mode stays practice.
		if(      "show_me".equalsIgnoreCase(modeValue) ) mode = MODE_SHOW_ME;
		else if( "practice".equalsIgnoreCase(modeValue) ) mode = MODE_PRACTICE;
		else if( "just_do_it".equalsIgnoreCase(modeValue) ) mode = MODE_JUST_DO_IT;
		else if( "revise".equalsIgnoreCase(modeValue) ) mode = MODE_REVISE;
		else if( "grade".equalsIgnoreCase(maModeValue) ) mode = MODE_REVISE;
		else if( "test".equalsIgnoreCase(modeValue) ) mode = MODE_TEST;
		else if( "quiz".equalsIgnoreCase(modeValue) ) mode = MODE_TEST;

		String caseValue = getParameter("show_law_sines_cosines");
		if( "yes".equalsIgnoreCase(caseValue) ||
		    "true".equalsIgnoreCase(caseValue) )
			showLawSinesCosines = true;
		configDir = getParameter("config_dir");
		// A given directory gets two parent steps prefixed; hint paths are later built by
		// prepending this value.
		if( configDir == null ) configDir = "";
		else configDir = "../../"+configDir;
		problemGenerator = new TriangleProblemGenerator(this);

		headerPanel = new TextPanel(this);
		headerPanel.setLabelColor(Color2.TITLE);
		headerPanel.setFont(titleFont);
		figurePanel = new SolverPanel(this);
		figurePanel.setBackgroundColor(SolverPanel.COLOR_BACKGROUND);
		figurePanel.setPointer(Pointer.HAND);
		figurePanel.setShowHints(showLawSinesCosines);
		showMeButton = new Button(this,"Show Me");
		showMeButton.setFont(buttonFont);
		showMeButton.addButtonListener(this);
		newProblemButton = new Button(this,"New Problem");
		newProblemButton.setFont(buttonFont);
		newProblemButton.addButtonListener(this);

		layoutComponents();
	}

	public final void layoutComponents(){
		int pad = 7;
		int leftGutter = pad;
		int topGutter = pad;
		int rightGutter = leftGutter;
		int bottomGutter = topGutter;
		int gutter = 7;
		int w, h;
		int x = leftGutter;
		int y = topGutter;
		w = width - leftGutter - rightGutter;
		h = 30;
		if( true ){
			w = width-14;
			h = 70;
			headerPanel.place(x,y,w,h);
			y = y+h+gutter;
		}
		x = leftGutter;
		w = width - leftGutter - rightGutter;
		h = height - y - bottomGutter;
		if( true ){
			h = 30;
			// Leaves room under the panel for a 30-pixel button row plus a gutter and the bottom
			// pad.
			h = height - y - h - gutter - bottomGutter;
			figurePanel.place(x,y,w,h);
			y = y+h;
		}
		int buttonGutter = 80;
		int buttonW = 140;
		int buttonH = 30;
		// Centres the buttons in the strip below the figure. With height 400 the figure ends at y
		// 356, so buttonY is 356 + (400-356-30)/2 = 363.
		int buttonY = height-height+y+(height-y-buttonH)/2;
		if( mode == MODE_SHOW_ME ){
			w = buttonW * 2 + buttonGutter;
			x = (width-w)/2;
			showMeButton.place(x,buttonY,buttonW,buttonH);
			x = x+buttonW+buttonGutter;
			newProblemButton.place(x,buttonY,buttonW,buttonH);
		}else if( mode == MODE_TEST || mode == MODE_REVISE ){
		}else { //MODE_PRACTICE or MODE_JUST_DO_IT
			w = buttonW;
			x = (width-w)/2;
			newProblemButton.place(x,buttonY,buttonW,buttonH);
		}
	}

	public void clearProblems(){
		currentIndex = -1;
		if( problems != null ) problems.clear();
	}

	public void setReuseProblems(boolean on_off){
		reuseProblems = on_off;
	}

	public void showNextProblem(){
		syncCurrentProblem();
		Term term;
		if( reuseProblems == false && problems.size() > 0 ){
			// Wraps around: with three stored problems and index 2, the next index is 0.
			currentIndex = (currentIndex+1)%problems.size();
			term = (Term)problems.get(currentIndex);
		} else {
			term = (showLawSinesCosines ? problemGenerator.generateMixedProblem() :
					 problemGenerator.generateAnyProblem());
			problems.addElement(term);
			currentIndex = problems.size()-1;
		}
		headerPanel.setText(term.getLabel());
		headerPanel.refresh();
        TriangleState state = (TriangleState)term.getSource().clone();
		ObjectList symbols = term.getFirstSet();
		ObjectList lines = term.getSecondSet();
		figurePanel.resetProblem();
		figurePanel.setProblem(state);
		figurePanel.setPoints(symbols, lines);
		String hint = term.getHint();
		// Only a non-empty hint is passed on, as a path prefixed with configDir.
		if( hint != null && !"".equals(hint) )
			figurePanel.setStatus(configDir+hint);
	}

	public void syncCurrentProblem(){
		if( mode == MODE_JUST_DO_IT ||
		    mode == MODE_TEST ){
			// Makes the current Term the panel's diagram listener in just-do-it and test modes.
			// getProblems and showNextProblem call this before reading or advancing the list.
			Term term = (Term)problems.getItem(currentIndex);
			figurePanel.setDiagramListener(term);
		}
	}

	public void autoStart(){
		String initFile = getParameter("init_file");
		// When init_file is set, no problem is shown from here.
		if( initFile == null ) showNextProblem();
	}

	public TordaLorApplet(){
		FontCache.preload("SansSerif",22);
	}
}
