/*
 * Runs one round of the pattern puzzle on a board. restart picks a repeating color unit, then a
 * 400 ms step timer adds one circle per tick along a fixed curve: circles 1 to 11 already colored,
 * 12 to 16 empty. After the last one the step timer stops and a 600 ms blink timer toggles the
 * selected circle's mark. Pressing an empty circle selects and clears it, a palette pick fills the
 * selected circle and moves to the next empty one, and checkAnswer grades circles 12 to 16.
 */
package nlvm.colorsequences;

import matti.board.Board;
import matti.board.Shape;
import matti.board.ShapeListener;
import matti.geom.Point;
import matti.graph.GraphElement;
import matti.gui.Border;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.controls.ColorListener;
import matti.timing.Timer;
import matti.timing.TimerListener;

public class SequenceGame extends Board implements TimerListener, ColorListener, ShapeListener {
	/**
	 * Index of the first circle the player must fill; lower indices are drawn already colored.
	 */
	private static final int AUTO_CIRCLE_COUNT = 12;

	private ColorSequencesApplet applet;
	private Timer stepTimer;
	private int step = 0;
	private Timer blinkTimer;

	private Color2 [] answerColors = new Color2[20];
	private Color2 [] paletteColors = new Color2[9];

	private ColorCircle [] circles = new ColorCircle[17];
	private ColorCircle selectedCircle;
		
	public GraphElement statusLabel;
	public GraphElement detailLabel;

	private Color2 errorColor = new Color2(231, 56, 83);
	private Color2 textColor = Color2.DARK_BLUE; 
		
	private final void addCircle() {
		// Circle n sits at this start plus the first n offsets, e.g. circle 1 at (9, 57.5) and
		// circle 2 at (10, 47.5).
		Point nextCircle = new Point(8.0, 67.5);
		double radius = 3.0;
		// Step from each circle to the next one
		double [] xOffset = { 1.0, 1.0, 2.0, 4.0, 9.0, 10.0, 8.0, 5.0, 5.5, 7.0, 9.5, 9.5, 6.6, 3.0, 1.0, 1.0 };
		double [] yOffset = { -10.0, -10.0, -10.0, -9.0, -5.0, 1.0, 5.0, 8.0, 8.0, 7.0, 3.5, -4.0, -7.5, -9.0, -10.0, -10.0 };
		
		for(int i = 0; i < step; i++) { 
			nextCircle.x += xOffset[i];
			nextCircle.y += yOffset[i];
		}

		circles[step] = new ColorCircle(this, nextCircle, radius, answerColors[step], step < AUTO_CIRCLE_COUNT);
		
		circles[step].setSelectable(step >= AUTO_CIRCLE_COUNT);
		
		addShape(circles[step]);
	}

	public void checkAnswer() {
		if(circles[12].isFilled() && circles[13].isFilled() && circles[14].isFilled() && circles[15].isFilled() && circles[16].isFilled()) {
			// Uses ==, so a match needs the very Color2 object that generatePattern copied from
			// the palette array.
			if(answerColors[12] == circles[12].getShapeColor() && answerColors[13] == circles[13].getShapeColor() && answerColors[14] == circles[14].getShapeColor() && 
					answerColors[15] == circles[15].getShapeColor() && answerColors[16] == circles[16].getShapeColor() ) {
		
				statusLabel.setTextColor(textColor);
				statusLabel.setText("Good Job!");
				detailLabel.setTextColor(textColor);
				detailLabel.setText("To try another problem, press the 'New Problem' button at the bottom of the screen.");
				
				if(applet.fanfareClip != null) applet.fanfareClip.play();
			}
			else {
				statusLabel.setTextColor(errorColor);
				statusLabel.setText("Oops!");
				detailLabel.setTextColor(errorColor);
				detailLabel.setText("This isn't the pattern we had in mind.  Change some of your colors and try again.");
			}
		}
		else {
				statusLabel.setTextColor(errorColor);
				statusLabel.setText("Error");
				detailLabel.setTextColor(errorColor);
				detailLabel.setText("Color in ALL of the empty circles before pressing the 'Check Answer' button.");
		}
		
		redraw();
	}


	public void shapePressed(Shape shape) { 
		if(shape instanceof ColorCircle) {
			ColorCircle circle = (ColorCircle)shape;
			
			selectCircle(circle);
			// Clearing the fill lets the player recolor a circle already answered.
			selectedCircle.setFillColor(null);
			setActiveShape(null); 
		}
	}

	// Picks a repeating unit of 2 to 6 palette colors that are not all the same.
	private final void generatePattern() {
		final int MIN_LENGTH = 2;
		final int MAX_LENGTH = 6;
		int [] shortPool = new int[MAX_LENGTH];
		
		// Math.random() is below 1, so this is 2 plus 0 to 4, a length of 2 to 6.
		int poolSize = MIN_LENGTH + (int)((MAX_LENGTH - MIN_LENGTH + 1) * Math.random());
		
		boolean allSame = true;
		
		// Redraws the whole unit until some entry differs from the first, so a pattern never
		// repeats a single color.
		while(allSame) {
			for(int i = 0; i < poolSize; i++) {
				shortPool[i] = (int)(ColorSequencesApplet.COLOR_COUNT * Math.random());
			}

			int firstColor = shortPool[0];
			for(int i = 1; i < poolSize; i++) {
				if(firstColor != shortPool[i]) { 
					allSame = false;
					break;
				}
			}
		}

		// Slot i gets unit entry i mod length: unit indices [4, 0, 4] give colors 4, 0, 4, 4, 0, 4
		// and so on over 20 slots.
		for(int i = 0; i < (AUTO_CIRCLE_COUNT + 8); i++) {
			int colorIndex = shortPool[i % poolSize];
			answerColors[i] = paletteColors[colorIndex];
		}
	}

	void restart() {
		// Both timers are stopped and dropped first so neither keeps firing into the new round.
		if(blinkTimer != null) {
			blinkTimer.stop();
			blinkTimer = null;
		}
			
		if(stepTimer != null) {
			stepTimer.stop();
			stepTimer = null;
		}
		
		removeAllShapes();
		selectedCircle = null;
		step = 0;
		
		showPrompt();
		// The pattern must exist before the step timer starts, since each tick's addCircle reads
		// answerColors.
		generatePattern();
		stepTimer = applet.startTimer(this, 400); 
	}

	public void shapeReleased(Shape shape) { }

	private final void selectNextEmpty() { 
		// Scans from index 11 for the first unfilled circle; if 12 and 13 are filled it selects
		// 14, and when none is empty the selection stays where it was.
		int select = AUTO_CIRCLE_COUNT - 1;

		while(select < circles.length && circles[select].isFilled()) select++;
		
		if(select < circles.length) selectCircleAt(select);
	}

	private final void showPrompt() {
		statusLabel.setTextColor(textColor);
		statusLabel.setText("Complete the pattern");
		detailLabel.setText("");
	}
	
	public void colorSelected(Color2 color) { 
		showPrompt();

		// Ignored while no circle is selected, as right after restart.
		if(selectedCircle != null) {
			selectedCircle.setFillColor(color);
			selectedCircle.setMarked(false);
			
			// With no empty circle left the filled one stays selected, so another pick recolors
			// it; its blinking mark is then invisible because marking only shows on empty circles.
			selectNextEmpty();
			
			if(applet.dripClip != null) applet.dripClip.play();

			redraw();
		}
	}

	private final void selectCircleAt(int index) {
		selectCircle(circles[index]);
	}

	private final void selectCircle(ColorCircle circle) {
		showPrompt();
		
		if(selectedCircle != null) selectedCircle.setMarked(false);
			
		selectedCircle = circle;
		selectedCircle.setMarked(true);
		redraw();
	}

	protected void setupComponent() {
		statusLabel = new GraphElement(this);
		statusLabel.setBackgroundColor(getBackgroundColor());
		statusLabel.setFont(new Font2("TimesRoman", 1, 23));
		statusLabel.setEditable(false);
		statusLabel.setBorderStyle(Border.NONE);
		statusLabel.setWrapping(true);

		detailLabel = new GraphElement(this);
		detailLabel.setBackgroundColor(getBackgroundColor());
		detailLabel.setFont(new Font2("TimesRoman", 0, 17));
		detailLabel.setEditable(false);
		detailLabel.setBorderStyle(Border.NONE);
		detailLabel.setWrapping(true);

		// restart must come after the labels exist, since showPrompt writes to them.
		restart();
		
		addShapeListener(this);
		
		layoutLabels();
	}
	private final void layoutLabels() {
		final int MARGIN = 5;				
		final int STATUS_HEIGHT = 40;				
		final int DETAIL_HEIGHT = 60;				
		
		// Status strip 40 high at the top, detail strip 60 high at the bottom, both inset 5 from
		// each side.
		statusLabel.setFrame(MARGIN, MARGIN, frameWidth - 2 * MARGIN, STATUS_HEIGHT);
		detailLabel.setFrame(MARGIN, frameHeight - DETAIL_HEIGHT - MARGIN, frameWidth - 2 * MARGIN, DETAIL_HEIGHT);
	}
	
	// The step timer reveals one circle per tick, then the blink timer flashes the selected circle.
	public void timerFired(Timer timer) {
		if(timer == stepTimer) {
			// step is raised before addCircle, so ticks create circles 1 through 16 and the
			// seventeenth tick ends the reveal.
			if(step < (4 + AUTO_CIRCLE_COUNT)) {
				step++;
				addCircle();
				redraw();
				if(step < AUTO_CIRCLE_COUNT && applet.dripClip != null) applet.dripClip.play();
			}
			else {
				step = 0;
				// step is reset and circle 12, the first empty one, becomes the selection the
				// blink timer toggles.
				selectCircleAt(AUTO_CIRCLE_COUNT);
				redraw();
				blinkTimer = applet.startTimer(this, 600);
				
				stepTimer.stop();
			}
		}
		else if(timer == blinkTimer) {
			selectedCircle.setMarked(!selectedCircle.isMarked());
			redraw();
		}
	}

	public SequenceGame(ColorSequencesApplet applet, Color2[] paletteColors) {
		super(applet);
		setCoordinates(-2.0, 102.0, -2.0);
		setBorderStyle(Border.SUNKEN);
		this.applet = applet;
		this.paletteColors = paletteColors;
		
		setDragEnabled(false);
		setClickEnabled(true);
		setResizeEnabled(false);
	}
	
};
