package nlvm.balancedequation;

import matti.gui.Color2;
import matti.gui.MApplet;
import matti.util.AppletTimer;
import matti.util.TimerListener;

/**
 * Demo of algebra-based game with variables in equations.
 */
public class BalancedEquationApplet extends MApplet implements TimerListener {
	
	// basic playing field properties

	public final static int TILE_SIZE = 10;

	public final static int PAN_SIZE = 10;

	/**
	 * True once a problem has been generated.
	 */
	boolean problemShown;

	/** 
	 * The equation to solve.
	 */
	Equation problem = null;
	

	// UI components
	
	/**
	 * The equation solver board.
	 */
	EquationBuilder board;

	/** 
	 * Timer started by startTimer().
	 */
	AppletTimer timer;

	/**
	 * True if we allow negative numbers and variables.
	 * This is determined by a parameter in the applet initialization
	 * called "use-negatives".
	 */
	boolean useNegatives = true;

	// constructor
	public BalancedEquationApplet() {
		setBackgroundColor(Color2.BACKGROUND);
	}


	// board logic
	
	/** 
	 * Start a new problem.
	 *
	 * We generate a new equation and tell the board to
	 * set up to solve it.
	 */
	public void newProblem() {
		problemShown  = true;
		problem = Equation.random(useNegatives);
		board.setEquation(problem);
	}
	

	// applet interface
	
	protected void initialize() {
		// Only "yes" or "true", in any case, turn negatives on. A missing parameter or any other
		// value turns them off and overrides the field's default of true.
		String val = getParameter("use-negatives");
		if ((val != null) && (val.equalsIgnoreCase("yes") ||
							  val.equalsIgnoreCase("true"))) {
			useNegatives = true;
		} else {
			useNegatives = false;
		}
		if (useNegatives) {
			// The board type follows useNegatives, so the parameter must be read before the board
			// is built.
			board = new BalanceEquationScreen(this);
		} else {
			// positive-only board
			board = new EquationBuilder(this);
		}
		// This leaves a 2-unit margin on every side. For example, a 400 x 300 applet gets a 396 x
		// 296 board at (2, 2).
		board.setBounds(2, 2, getWidth() - 4, getHeight() - 4);
	}

	/** 
	 * Generate a new problem.
	 */
	protected void onStart() {
		newProblem();
	}

	/**
	 * Stop the timer once the board is balanced.
	 */
	public void timerFired(AppletTimer obj) {
        // Ticks from any other timer are ignored. The timer keeps firing until the board reports
        // it is balanced.
        if ((obj == timer) && board.isBalanced()) {
			// stop the timer
			timer.stop();
        }
	}

	/*
	 * Start the timer and clear the scale.
	 */
	public void startTimer() {
		// The previous timer is stopped before the reference is replaced; timerFired stops the newest.
		if (timer != null) {
			timer.stop();
		}
		timer = createTimer(this, 100);
		board.clearScale();
	}
	
}
