/*
 * Runs a number puzzle on a Board: four BounceArrow tiles are built from the digits, and the
 * player drops them onto a NumberLine until four balls sit there and their total equals the
 * target. setupComponent must run before any other method except the constructor, because it
 * creates numberLine, checkButton and messageLabel, and createTiles needs numberLine. Mouse
 * releases and the check button start Timers that all call back into onTimer. onTimer tells the
 * timers apart by identity and cancels each one when its animation ends. The selectedTile, solved
 * and running fields are shared by the mouse handlers, the button handler and the timers.
 */
package nlvm.numberbounce;

import matti.geom.Point;
import matti.d.Rectangle;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.Label;
import matti.gui.event.ButtonListener;
import matti.gui.event.Clickable;
import matti.board.Board;
import matti.shapes.input.ClickHandler;
import matti.util.Timer;
import matti.util.TimerListener;

public class NumberBounceGame extends Board implements TimerListener,
		ButtonListener {
	private NumberBounceApplet applet;

	private NumberLine numberLine;

	/**
	 * Always four slots. clearTiles sets them to null, and mousePressed and resetTiles then fail
	 * until createTiles refills them.
	 */
	private BounceArrow[] tiles;

	/**
	 * Tile being animated by pendingTimer or missTimer. It is set from the check button or from a
	 * drop that changed the line, and null means there is nothing to animate.
	 */
	private BounceArrow selectedTile;

	private boolean solved;

	private ArrowButton checkButton;

	private Label messageLabel;

	private Timer pendingTimer;

	private Timer winTimer;

	private Timer missTimer;

	private int target;

	private char[] digits;

	private Font2 font;

	private boolean running;

	public NumberBounceGame(NumberBounceApplet applet, char[] digits,
			int target, double width, double height) {
		super(applet);
		setView(width, height, 0.);
		setBackground(Color2.BACKGROUND);
		setSelectionEnabled(false);
		this.applet = applet;
		this.digits = digits;
		this.target = target;
		// Fixed at four, matching the loops that run to 4 and the getBallCount() == 4 checks.
		tiles = new BounceArrow[4];
		solved = false;
		running = true;
		font = new Font2("TimesRoman", 0, 40);
		addListener(new ClickHandler(this));
	}

	private void clearSelection() {
	}

	private void pause() {
		running = false;
		BounceArrow selected = (BounceArrow) getSelected();
		if (selected != null) {
			selected.setHighlighted(false);
			setSelected(null);
		}
		checkButton.setVisible(false);
		onStateChanged();
		setBackground(new Color2(200, 240, 255));
		updateMessage();
	}

	/**
	 * The message shows only while the game is running and solved. Its background is re-read each
	 * time so it matches the tinted background set by pause or the normal one set by resume.
	 */
	private void updateMessage() {
		final boolean visible = running && solved;
		messageLabel.setBackground(getBackground());
		messageLabel.setVisible(visible);
	}

	/**
	 * pendingTimer keeps firing while numberLine.removeBall returns true, and only then checks the
	 * line. winTimer keeps firing while advanceTurn is true, then pauses the game and starts the
	 * applet's sentence. missTimer keeps firing while the tile's stepArc returns true.
	 */
	public void onTimer(Timer timer) {
		if (timer == pendingTimer) {
			if (selectedTile == null) {
				clearSelection();
				repaint();
				pendingTimer.cancel();
			} else if (!numberLine.removeBall(selectedTile)) {
				if (numberLine.getBallCount() == 4) {
					if (numberLine.getTotal() == target) {
						solved = true;
						updateMessage();
						winTimer = applet.createTimer(this, 25);
					}
				} else if (numberLine.containsBall(selectedTile)) {
					missTimer = applet.createTimer(this, 25);
				} else {
					selectedTile = null;
				}
				repaint();
				pendingTimer.cancel();
			}
		} else if (timer == winTimer) {

			if (numberLine.advanceTurn()) {
				
				if (numberLine.isReady()) {
				}
			} else {
				pause();
				applet.beginSentence();
				repaint();
				winTimer.cancel();
			}
		} else if (timer == missTimer) {
			if (selectedTile == null) {
				clearSelection();
				repaint();
				missTimer.cancel();
			} else if (!selectedTile.stepArc()) {
				clearSelection();
				repaint();
				missTimer.cancel();
			}
		}
		repaint();
	}

	private void onStateChanged() {
	}

	private void createTiles() {
		double tickSpacing = numberLine.getTickSpacing();
		final Point worldPos = new Point(2, 2);
		// the digits sit at every second index of the array
		for (int i = 0, xoff = 0; i < 4; i++, xoff += 2) {
			tiles[i] = new BounceArrow(this, digits[xoff], tickSpacing, worldPos);
			tiles[i].setPosition(worldPos);
			addShape(tiles[i]);
			// Each tile starts 2 units to the right of the previous tile's start plus the previous
			// tile's signed length. For example, with tickSpacing 1 and a first value of 3, the
			// second tile starts at x = 2 + 2 + 3 = 7.
			worldPos.moveBy(new Point(2 + tickSpacing
					* tiles[i].getSignedValue(), 0));
		}
	}

	protected void setupComponent() {
		Rectangle r = new Rectangle(2, 97, getSceneHeight() - 20,
				getSceneHeight());
		numberLine = new NumberLine(this, r);
		createTiles();
		int width = 60;
		// Centres the button horizontally: a width of 300 gives xpos = (300 - 60) / 2 = 120.
		int xpos = (getWidth() - width) / 2;
		checkButton = new ArrowButton(this);
		// Stays disabled until mousePressed finds a selected tile.
		checkButton.setEnabled(false);
		checkButton.setBounds(xpos, 112, width, 34);
		checkButton.addListener(this);
		Font2 big = new Font2("TimesRoman", 0, 30);
		messageLabel = new Label(this, "Yes! You are correct!");
		messageLabel.setBounds(5, 175, this.width - 10, 25);
		messageLabel.setForeground(Color2.ACCENT);
		messageLabel.setBackground(getBackground());
		messageLabel.setFont(big);
		messageLabel.setVisible(false);
	}

	public void buttonPressed(Clickable button) {
		if (button == checkButton) {
			BounceArrow selected = (BounceArrow) getSelected();
			if (selected != null) {
				selected.setHighlighted(true);
				pendingTimer = applet.createTimer(this, 10);
				selectedTile = selected;
				// The index is reset before the first pendingTimer tick reaches removeBall for
				// this tile.
				selectedTile.resetIndex();
			}
		}
	}

	public void buttonReleased(Clickable button) {
	}

	/**
	 * Leaves all tiles null, so createTiles must follow before mouse input or resetTiles is
	 * handled.
	 */
	public void clearTiles() {
		removeChildren();
		for (int i = 0; i < 4; i++) {
			tiles[i] = null;
		}
		numberLine.clearBalls();
		repaint();
	}

	public void setProblem(char[] digits, int target) {
		clearShapes();
		this.digits = digits;
		this.target = target;
		solved = false;
		// Clearing solved first makes updateMessage hide the old success message.
		updateMessage();
		clearTiles();
		createTiles();
		checkButton.setEnabled(false);
		repaint();
	}

	public void resetTiles() {
		numberLine.clearBalls();
		for (int i = 0; i < tiles.length; i++) {
			tiles[i].setDirection(true);
			tiles[i].setTailHidden(false);
			tiles[i].setHeadHidden(false);
			tiles[i].resetStart();
		}
		solved = false;
		updateMessage();
		repaint();
	}

	public void setRunning(boolean running) {
		if (!running) {
			pause();
		} else {
			resume();
		}
	}

	private void resume() {
		int i;
		for (i = 0; i < 4; i++) {
			if (tiles[i] != null) {
				tiles[i].setInteractive(true);
			}
		}
		checkButton.setVisible(true);
		setBackground(Color2.BACKGROUND);
		running = true;
		updateMessage();
	}

	/**
	 * super runs first so that getSelected reflects this press. Every tile other than the
	 * selection is unhighlighted, which needs all four tiles to be non-null.
	 */
	public synchronized void mousePressed(Point worldPoint) {
		super.mousePressed(worldPoint);
		if (!running) {
			return;
		}
		BounceArrow selected = (BounceArrow) getSelected();
		if (selected != null) {
			selected.setHighlighted(true);
			checkButton.setEnabled(true);
		} else {
			checkButton.setEnabled(false);
		}
		for (int i = 0; i < 4; i++) {
			if (tiles[i] != selected) {
				tiles[i].setHighlighted(false);
			}
		}
	}

	public synchronized void mouseReleased(Point worldPoint) {
		super.mouseReleased(worldPoint);
		if (!running) {
			return;
		}
		BounceArrow selected = (BounceArrow) getSelected();
		if (selected == null) {
			return;
		}

		// Any drop of a tile clears the previous success state before the line is re-evaluated.
		solved = false;
		updateMessage();
		if (numberLine.containsPoint(worldPoint)) {
			boolean modified = numberLine.addBall(selected);
			if (numberLine.getBallCount() == 4) {
				if ((numberLine.getTotal() == target)) {
					solved = true;
					updateMessage();
					winTimer = applet.createTimer(this, 35);
					onStateChanged();
				}
			} else if (modified) {
				selectedTile = selected;
				// Cancelling the old arc timer keeps only one missTimer driving selectedTile.
				if (missTimer != null) {
					missTimer.cancel();
				}
				missTimer = applet.createTimer(this, 35);
				onStateChanged();
			}
		} else {
			numberLine.releaseBall(selected);
		}
	}

	/**
	 * The number line is drawn first so the tiles paint over it. The target is shown at the top
	 * left only while the game is running.
	 */
	public synchronized void draw(Graphics2 graphics) {
		numberLine.draw(graphics);
		drawShapes(graphics);
		if (running) {
			graphics.setColor(Color2.BLACK);
			graphics.setFont(font);
			graphics.drawString("" + target, 10, 35);
		}
	}
}
