/*
 * Runs a money-handling game in which a mode number selects the scene that is laid out and the
 * answer that is checked. setMode stores the mode, setupComponent calls the matching layout method
 * to build coin holders, labels, arrows and the Check button, and startMode clears old shapes,
 * fills the holders and computes correctAmount or expectedAmount in cents. Dragging a coin calls
 * beginTransformation, which detaches it from its pile, then endTransformation, which drops it
 * into the holder it lands over. Check, or Enter while counting money, runs checkAnswer. The box,
 * tray and drawer fields are null until a layout creates them.
 */
package nlvm.money;

import java.text.DecimalFormatSymbols;
import java.text.ParseException;

import matti.board.Board;
import matti.board.Shape;
import matti.board.TransformationListener;
import matti.geom.Point;
import matti.geom.Rectangle;
import matti.text.KeyEvent;
import matti.text.KeyListener;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.Scene;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;

/**
 * This is the front end for this application.  It implements the
 * various views or scenes by creating different graphical objects
 * and adding those graphical objects to the main board which is
 * this object.
 */
public class CashRegisterGame extends Board implements TransformationListener, ButtonListener, KeyListener {



    /**
     * Mode indicates what scene is currently being used.  There are
     * several scenes; the mode indicates which one is active.
     */
    public static final int MODE_PLACE_MONEY = 1;
    public static final int MODE_COUNT_MONEY = 2;
    public static final int MODE_MAKE_CHANGE = 3;
    public static final int MODE_GIVE_CHANGE = 4;
    public static final int MODE_PLACE_AMOUNT = 5;
    public static final int MODE_COUNT_DRAWER = 6;

    private static String placeOneDollarText = "Place $1 in the box.";
    private static String countMoneyText = "Count the money.";
    private static String makeChangeText =
    "Change this into smaller denominations.";
    private static String giveChangeText =
    "You have been given you a bill to pay for an item. "
    +"Give the customer the correct change.";


    /**
     * The "{p0}" slot is filled with the formatted amount when startMode passes this format and
     * the text to applet.setMessages.
     */
    private static String placeAmountFormat =
    "Place ${p0} in the box.";
    private static String countDrawerText =
    "Count the money shown here and type the amount. Then sort this money "
    +"into the cash drawer to check your answer.";

    /**
     * Receives each scene's instruction text, and its locale decides the decimal separator in the
     * constructor.
     */
    MoneyApplet applet;
    /**
     * Starts as MODE_COUNT_MONEY; setupComponent, startMode, endTransformation and checkAnswer all
     * switch on it, so it must match the layout that was built.
     */
    int mode;


    // Coin holders; which of them exist depends on the mode.
    CoinTable box = null;
    /**
     * Source pile of loose coins in the place-money, count-money, place-amount and count-drawer
     * scenes.
     */
    RandomPile tray = null;
    /**
     * Target pile whose getTotalValue is compared in checkAnswer for every mode except counting
     * money and counting the drawer.
     */
    CoinPile drawer = null;
    /**
     * The heading for this scene.
     */
    matti.text.TextLabel heading = null;
    /**
     * Shows the result of checking the answer.
     */
    matti.text.TextLabel messageLabel = null;
    /**
     * Shows the price, or the amount of money in the cash drawer.
     */
    matti.text.TextLabel amountLabel = null;
    /*
     * The question used when counting the cash drawer.
     */
    matti.text.TextLabel questionLabel = null;
    /**
     * A text field where the user can type in an amount of money.
     */
    KeyEvent amountField = null;
    /**
     * A button that can be pressed to check for the correct answer.
     */
    Button checkButton = null;
    /**
     * Arrow images added as widgets by the layout methods to point from one holder to another.
     */
    ImageSprite leftArrow = null;
    ImageSprite downArrow = null;
    private Font2 smallFont = new Font2("SansSerif", 1, 14);
    private Font2 headingFont = new Font2("SansSerif", 1, 16);
    private Font2 amountFont = new Font2("SansSerif", 1, 16);
    private Font2 messageFont = new Font2("SansSerif", 1, 16);
    /**
     * Height of the Check button in the count-money, make-change and give-change layouts; the two
     * place layouts use their own local height of 30.
     */
    private int buttonHeight = 30;
    /*
     * The amount that the user is to place into the drawer, or the
     * price of the item when giving change.
     */
    int expectedAmount;
    /*
     * The amount that the user's answer has to match.
     */
    int correctAmount;

    /**
     * Replaced in the constructor by the locale's separator; checkAnswer keeps only digits and
     * this character from the typed amount.
     */
    private char decimalSeparator = '.';
    /**
     * Hides any earlier result as soon as a drag starts. A dragged coin is taken out of its pile
     * so the pile's total leaves it out until endTransformation adds it to a holder again.
     */
    public void beginTransformation(Shape s) {
	if (messageLabel != null)
	    ((Canvas2)messageLabel).setVisible(false);
	if (s instanceof Coin) {
	    Coin c = (Coin)s;
	    c.setPosition(c.getBoundingBox().getCenter());
	    CoinPile p = c.getPile();
	    if (p != null)
		p.removeCoin(c);
	}
    }
    /**
     * Intentionally empty; the answer is checked on release only.
     */
    public void buttonPressed(Clickable source) {
    }
    public void buttonReleased(Clickable source) {
	// Compared by identity, so only the Check button built by the current layout triggers a check.
	if (source == checkButton)
	    checkAnswer();
    }
    /**
     * Keys are ignored as typed; the count-money answer is checked on Enter or Check.
     */
    public void keyTyped(KeyEvent field, char c) {
    }
    /**
     * Check the answer and show the result in the message label.
     */
    private final void checkAnswer() {
	// Local result codes; the second switch turns each one into a message and a colour.
	final int OK = 0;
	final int INVALID_INPUT = 1;
	final int NOT_ENOUGH = 2;
	final int TOO_MUCH = 3;
	final int WRONG_COIN_DENOMINATIONS = 4;
	final int MISSING_INPUT = 5;

	// Stays OK for any mode whose case does not set it.
	int code = OK;
	switch (mode) {
	    case MODE_PLACE_MONEY:
	        // The drawer total must equal 100 cents exactly.
	        int value = drawer.getTotalValue();
		if (value < correctAmount)
		    code = NOT_ENOUGH;
		else if (value > correctAmount)
		    code = TOO_MUCH;
		else
		    code = OK;
		break;
	    case MODE_COUNT_MONEY:
		// The content begins with "$", so it is filtered down to digits and the separator. For
		// example "$1.25" becomes "1.25", while "$1,25" with '.' as separator becomes "125", read
		// as 12500 cents.
		String amountString = amountField.getContent();
		int value1 = 0;
		String moneyText = "";
		if (amountString != null && amountString.length() > 0) {
		    for (int k = 0; k < amountString.length(); k++) {
			char ch = amountString.charAt(k);
			if (Character.isDigit(ch) || ch == decimalSeparator)
			    moneyText += ch;
		    }
		}
		try {
		    if (moneyText != null && moneyText.length() > 0) {
		        // Rounding to the nearest cent absorbs float error: 1.1f times 100 is slightly
		        // above 110 and rounds to 110.
		        float value2 = (float) ((Canvas2)this).parseNumber(moneyText);
		        value1 = Math.round(value2 * 100);
		    }
		}
		catch (ParseException ex) {
		    code = INVALID_INPUT;
		}
		// A parse failure skips the comparison so the "Try again." message is shown.
		if (code == INVALID_INPUT)
		    break;
		// Text left empty by the filter, such as a lone "$", was never parsed and value1 is still
		// 0, so this case reports missing input instead of not enough.
		if (moneyText.length() == 0) {
		    code = MISSING_INPUT;
		    break;
		}
		if (value1 < correctAmount)
		    code = NOT_ENOUGH;
		else if (value1 > correctAmount)
		    code = TOO_MUCH;
		else
		    code = OK;
		break;
	    case MODE_MAKE_CHANGE:
		// Totals are tested first, so a single coin of the wrong value reports too much or not
		// enough; only an exact total made of one coin, the same value as the coin to be changed,
		// is rejected.
		int value3 = drawer.getTotalValue();
		if (value3 < correctAmount)
		    code = NOT_ENOUGH;
		else if (value3 > correctAmount)
		    code = TOO_MUCH;
		else if (drawer.getCoinCount() == 1)
		    code = WRONG_COIN_DENOMINATIONS;
		else
		    code = OK;
		break;
	    case MODE_GIVE_CHANGE:
		// correctAmount is the big coin's value minus the price, e.g. 1000 and 370 give 630 cents
		// of change.
		int value4 = drawer.getTotalValue();
		if (value4 < correctAmount)
		    code = NOT_ENOUGH;
		else if (value4 > correctAmount)
		    code = TOO_MUCH;
		else
		    code = OK;
		break;
	    case MODE_PLACE_AMOUNT:
		// Compared with expectedAmount, the sum startMode took from the tray.
		int value5 = drawer.getTotalValue();
		if (value5 < expectedAmount)
		    code = NOT_ENOUGH;
		else if (value5 > expectedAmount)
		    code = TOO_MUCH;
		else
		    code = OK;
		break;
	    case MODE_COUNT_DRAWER:
		break;
	}
	// The label is made visible after this switch whatever the code is.
	switch (code) {
	    case OK:
		messageLabel.setText("That's correct!");
		messageLabel.setTextColor(Color2.SUCCESS);
		break;
	    case TOO_MUCH:
		messageLabel.setText("That is too much.");
		messageLabel.setTextColor(Color2.FAILURE);
		break;
	    case NOT_ENOUGH:
		messageLabel.setText("That isn't enough.");
		messageLabel.setTextColor(Color2.FAILURE);
		break;
	    case INVALID_INPUT:
		messageLabel.setText("Try again.");
		messageLabel.setTextColor(Color2.FAILURE);
		break;
	    case MISSING_INPUT:
		messageLabel.setText("You must enter a value.");
		messageLabel.setTextColor(Color2.FAILURE);
		break;
	    case WRONG_COIN_DENOMINATIONS:
		messageLabel.setText("You must use different currency.");
		messageLabel.setTextColor(Color2.FAILURE);
		break;
	}
	((Canvas2)messageLabel).setVisible(true);
    }
    /**
     * Piles are painted first, so whatever super.draw paints lands on top of them.
     */
    public void draw(Graphics2 g) {
	if (box != null)
	    box.paintPiles(g);
	if (tray != null)
	    tray.paintPile(g);
	if (drawer != null)
	    drawer.paintPile(g);
	super.draw(g);
    }
    /**
     * Every transformed shape is cast to Coin. A holder is chosen by the coin's centre or bounds;
     * if none accepts it, the coin is moved to its stored position and that point is tested again.
     */
    public void endTransformation(Shape s) {
	Coin coin = (Coin)s;
	boolean action = false;
	switch(mode) {
	    case MODE_PLACE_MONEY:
	    case MODE_PLACE_AMOUNT:
		// The tray is tested before the drawer, so a centre inside both goes to the tray.
		if (tray != null
		&& tray.containsPoint(coin.getBoundingBox().getCenter())) {
		    tray.addCoin(coin);
		    action = true;
		}
		else if (drawer != null
		&& drawer.containsPoint(coin.getBoundingBox().getCenter())) {
		    drawer.addCoin(coin);
		    action = true;
		}
		if (!action) {
		    Point p = coin.getPosition();
		    coin.moveTo(p);
		    if (tray.containsPoint(p))
		        tray.addCoin(coin);
		    else if (drawer.containsPoint(p))
		        drawer.addCoin(coin);
		}
	        break;
	    case MODE_MAKE_CHANGE:
	    case MODE_GIVE_CHANGE:
		// The table accepts a coin that lies inside or merely overlaps it; dropCoin's return value
		// says whether it took the coin, and a refusal lets the drawer try next.
		if (box != null
		&& (box.containsRect(coin.getBoundingBox())
		|| box.overlapsRect(coin.getBoundingBox()))) {
		    action = box.dropCoin(coin);
		}
		if (!action && drawer != null
		&& drawer.containsPoint(coin.getBoundingBox().getCenter())) {
		    drawer.addCoin(coin);
		    action = true;
		}
		if (!action) {
		    Point p = coin.getPosition();
		    coin.moveTo(p);
		    if (box.containsPoint(p))
		        box.dropCoin(coin);
		    else if (drawer.containsPoint(p))
		        drawer.addCoin(coin);
		}
	        break;
	    case MODE_COUNT_DRAWER:
		if (box != null
		&& (box.containsRect(coin.getBoundingBox())
		|| box.overlapsRect(coin.getBoundingBox()))) {
		    action = box.dropCoin(coin);
		}
		else if (tray != null
		&& tray.containsPoint(coin.getBoundingBox().getCenter())) {
		    tray.addCoin(coin);
		    action = true;
		}
		if (!action) {
		    Point p = coin.getPosition();
		    coin.moveTo(p);
		    if (tray.containsPoint(p))
			tray.addCoin(coin);
		    else if (box.containsPoint(p))
			box.dropCoin(coin);
		}
		// Refreshed after every drop in this mode, e.g. a table total of 1234 shows "$12.34".
		amountLabel.setText("$" + formatMoney(box.totalCoinValue()));
		break;
	}
	((Canvas2)this).redraw();
    }

    /**
     * Enter checks only in count-money mode; other scenes need the Check button.
     */
    public void enterPressed(KeyEvent field) {
	if (mode == MODE_COUNT_MONEY)
	    checkAnswer();
    }

    /**
     * Uses the holders, labels and field made by the layout for the same mode, so setupComponent
     * must run first. removeAllShapes drops every coin of the previous round, including a fixed
     * big coin.
     */
    public void startMode() {
	Rectangle worldClip
	= ((Scene)this).toWorld(((Canvas2)this).getScreenBounds().withLocation(0, 0));
	((matti.shapes.ShapeContainer)this).removeAllShapes();
	if (messageLabel != null)
	    ((Canvas2)messageLabel).setVisible(false);
	switch (mode) {
	    case MODE_PLACE_MONEY:
		((Canvas2)messageLabel).setVisible(false);
		applet.setMessage(placeOneDollarText);
		tray.fillFromPattern();
		drawer.clearCoins();
		correctAmount = 100; // $1.
		break;
	    case MODE_COUNT_MONEY:
		((Canvas2)messageLabel).setVisible(false);
		// The answer is whatever total the random fill produced.
		applet.setMessage(countMoneyText);
		amountField.setContent("$");
		tray.fillRandomly();
		correctAmount = tray.getTotalValue();
		break;
	    case MODE_MAKE_CHANGE:
		applet.setMessage(makeChangeText);
		{
		    box.fillCoins();
		    drawer.clearCoins();
		    // Picks an index into Coin.VALUES; the give-change case uses bounds 5 and 9 instead.
		    int monedaValueIndex = matti.util.RandomUtil.randomInt(1, 9);
		    Coin big = new Coin(this, null,
			Coin.VALUES[monedaValueIndex]);
		    // Placed 470 horizontal units across and 100 vertical units in from the world's max y,
		    // both scaled, and made immovable so only loose coins can be dragged.
		    big.moveTo(new Point(470.0*((Scene)this).getHorizontalScale(),
			worldClip.getMaxY() - 100.0*((Scene)this).getVerticalScale()));
		    big.setMovable(false);
		    ((matti.shapes.ShapeContainer)this).addShape(big);
		    correctAmount = big.getValue();
		}
		break;
	    case MODE_GIVE_CHANGE:
		applet.setMessage(giveChangeText);
		{
		    box.fillCoins();
		    drawer.clearCoins();
		    int monedaValueIndex = matti.util.RandomUtil.randomInt(5, 9);
		    Coin big = new Coin(this, null,
			Coin.VALUES[monedaValueIndex]);
		    big.moveTo(new Point(470.0*((Scene)this).getHorizontalScale(),
			worldClip.getMaxY() - 100.0*((Scene)this).getVerticalScale()));
		    big.setMovable(false);
		    ((matti.shapes.ShapeContainer)this).addShape(big);
		    // The price is drawn with bounds 1 and the big value minus one cent, and the change
		    // expected is what remains.
		    expectedAmount = matti.util.RandomUtil.randomInt(1, big.getValue() - 1);
		    String text = formatMoney(expectedAmount);
		    amountLabel.setText("Price: $" + text);
		    correctAmount = big.getValue() - expectedAmount;
		}
		break;
	    case MODE_PLACE_AMOUNT:
		tray.fillRandomly();
		drawer.clearCoins();
		// Only expectedAmount is set here; checkAnswer reads it for this mode.
		expectedAmount = tray.sumRandomCoins();
		String text = formatMoney(expectedAmount);
		applet.setMessages(placeAmountFormat, text);
		break;
	    case MODE_COUNT_DRAWER:
		applet.setMessage(countDrawerText);
		tray.fillRandomly();
		// Clears the table and resets the running total that endTransformation updates after each
		// drop.
		box.clearPiles();
		amountLabel.setText("$0.00");
		amountField.setContent("$");
		break;
	}
	((Canvas2)this).redraw();
    }
    /**
     * Splits a non-negative cent amount into whole dollars and two cent digits, padding a single
     * digit with 0: 705 gives "7.05", 1230 gives "12.30".
     */
    private final String formatMoney(int valueInCents) {
	String result = "";
	String dec;
	if (valueInCents % 100 < 10)
	    dec = ".0" + (valueInCents % 100);
	else
	    dec = "." + (valueInCents % 100);
	result += (valueInCents / 100) + dec;
	return result;
    }
    /**
     * Only stores the mode; the scene changes when setupComponent and startMode run.
     */
    public void setMode(int mode) {
	this.mode = mode;
    }
    /**
     * Lay out a coin table together with ten coins of value 1 and
     * ten coins of value 100.
     */
    private final void layoutCoinPiles() {
	Rectangle worldClip = ((Scene)this).toWorld(((Canvas2)this).getScreenBounds());
        double hwm = ((Scene)this).getHorizontalScale();
        double vwm = ((Scene)this).getVerticalScale();

	box = new CoinTable(this,
	    new matti.d.Rectangle(2.0*hwm, worldClip.getWidth() - 4.0*hwm,
	    worldClip.getHeight()/2.0, worldClip.getHeight() - 2.0*vwm));
	for (int j = 0; j < 10; j++) {
	    Coin c;
	    c = new Coin(this, null, 1);
	    // Each coin is shifted 0.2 world units in both directions, so the ten sit in a short
	    // diagonal stack up to 1.8 units from the centre.
	    c.moveTo(worldClip.getCenter().offset(0.2*j, 0.2*j));
	    ((matti.shapes.ShapeContainer)this).addShape(c);
	}
	for (int j = 0; j < 10; j++) {
	    Coin c;
	    c = new Coin(this, null, 100);
	    c.moveTo(worldClip.getCenter().offset(0.2*j, 0.2*j));
	    ((matti.shapes.ShapeContainer)this).addShape(c);
	}
    }
    /**
     * Same table, drawer, arrows and button as the make-change scene, with the button at y 220 to
     * make room for the price label above it.
     */
    private final void layoutGiveChange() {
	matti.geom.IntRectangle screenClip = ((Canvas2)this).getScreenBounds().withLocation(0, 0);
	Rectangle worldClip  = ((Scene)this).toWorld(screenClip);
        double hwm = ((Scene)this).getHorizontalScale();
        double vwm = ((Scene)this).getVerticalScale();

	// A band 380 scaled units wide and 200 tall, ending 5 units inside the world's max y.
	Rectangle r = new matti.d.Rectangle(2.0*hwm, 380.0*hwm,
	worldClip.getMaxY() - 205.0*vwm, worldClip.getMaxY() - 5.0*vwm);
	box = new CoinTable(this, r);
	// Arrow positions are fixed pixels, not scaled with the world.
	leftArrow = new ImageSprite(((Canvas2)this).getImage("arrow_left.gif"),
	    new matti.geom.IntPoint(410, 100));
	((Canvas2)this).addWidget(leftArrow);
	downArrow = new ImageSprite(((Canvas2)this).getImage("arrow_down.gif"),
	    new matti.geom.IntPoint(180, 220));
	((Canvas2)this).addWidget(downArrow);

	r = new matti.d.Rectangle(2.0*hwm, 380.0*hwm,
	worldClip.getMinY() - 2.0*vwm, 120.0*vwm);
	drawer = new CoinPile(this, r, -1);
	drawer.setLayoutMode(3);

	checkButton = new Button(this, "Check");
	checkButton.setBounds(420, 220, 80, buttonHeight);
	((Canvas2)checkButton).setFont(smallFont);
	checkButton.addButtonListener(this);

	// Shows the price text set by startMode.
	amountLabel = new matti.text.TextLabel(this);
	((Canvas2)amountLabel).setBounds(420, 170, 150, 30);
	((Canvas2)amountLabel).setAlignment(matti.gui.Alignment.CENTER);
	amountLabel.setBorderVisible(false);
	((Canvas2)amountLabel).setBackgroundColor(((Canvas2)this).getBackgroundColor());
	amountLabel.setFont(amountFont);

	// Spans from x 385 to 2 pixels short of the right edge; for a 600-pixel width it is 213 wide.
	// Hidden until checkAnswer shows it.
	messageLabel = new matti.text.TextLabel(this);
	((Canvas2)messageLabel).setBounds(385, screenClip.height - 80,
	    screenClip.width - 387, 60);
	((Canvas2)messageLabel).setAlignment(matti.gui.Alignment.CENTER);
	messageLabel.setBorderVisible(false);
	messageLabel.setFont(messageFont);
	((Canvas2)messageLabel).setBackgroundColor(((Canvas2)this).getBackgroundColor());
	((Canvas2)messageLabel).setVisible(false);
    }

    /**
     * A mode matching none of the cases builds nothing, leaving earlier fields in place.
     */
    protected void setupComponent() {
	switch (mode) {
	    case MODE_PLACE_MONEY:
		layoutPlaceMoney();
	        break;
	    case MODE_COUNT_MONEY:
		layoutCountMoney();
		break;
	    case MODE_MAKE_CHANGE:
		layoutMakeChange();
	        break;
	    case MODE_GIVE_CHANGE:
		layoutGiveChange();
	        break;
	    case MODE_PLACE_AMOUNT:
		layoutPlaceAmount();
		break;
	    case MODE_COUNT_DRAWER:
		layoutCountDrawer();
	        break;
	}
    }
    /**
     * Works in pixels and converts each rectangle to world units. The tray runs across the top
     * with 30-pixel side margins at y 20, and the 380 by 120 drawer is centred 30 pixels below it.
     */
    private final void layoutPlaceMoney() {
	matti.geom.IntRectangle screenClip = ((Canvas2)this).getScreenBounds().withLocation(0, 0);
	int hwm =  30; // Left and right margins
	int vwm =  20; // Top margin
	int trayWidth = screenClip.width - (2*hwm);
	int trayHeight = 100;

	Rectangle r = ((Scene)this).toWorld(new matti.geom.IntRectangle(hwm, vwm,
	    trayWidth, trayHeight));
	tray = new RandomPile(this, r);

	matti.gui.Image2 image
	    = ((Canvas2)this).getImage("arrow_down.gif");
        // For a 600-pixel width the arrow's x is 288.
        int xi = (screenClip.width - 23)/2;
	matti.geom.IntPoint point
	    = new matti.geom.IntPoint(xi, vwm + trayHeight + 5);
	downArrow = new ImageSprite(image, point);
	((Canvas2)this).addWidget(downArrow);

	int drawerWidth = 380;
	int drawerHeight = 120;
	int xi2 = screenClip.width/2 - drawerWidth/2;
	r = ((Scene)this).toWorld(
	new matti.geom.IntRectangle(xi2, vwm + trayHeight + 30,
	drawerWidth, drawerHeight));
	drawer = new CoinPile(this, r, -1);
	drawer.setLayoutMode(3);

	matti.geom.IntRectangle drawerClip = ((Scene)this).toScreen(drawer.getBounds());

	int checkHeight = 30;
	int buttonWidth = 80;
	int xi4 = screenClip.width / 2 - buttonWidth/2;
	// Centres the button in the gap under the drawer: with a 400-pixel height and the drawer
	// ending at 270, y is 270 + 65 - 15 = 320.
	int yi5 = (drawerClip.y + drawerClip.height) + (screenClip.height - (drawerClip.y
	+ drawerClip.height)) / 2 - checkHeight / 2;
	checkButton = new Button(this, "Check");
	checkButton.setBounds(xi4, yi5, buttonWidth, checkHeight);
	((Canvas2)checkButton).setFont(smallFont);
	checkButton.addButtonListener(this);

	matti.geom.IntRectangle buttonClip = ((Canvas2)checkButton).getScreenBounds();
	// The message sits 2 pixels right of the button; with the button at x 260 it starts at 342 and
	// is 254 wide on a 600-pixel screen.
	int xi5 = buttonClip.x
	    + buttonClip.width + 2;
	int labelWidth6 = screenClip.width - xi5 - 4;
	int labelHeight = 30;
	int yi6 = buttonClip.y
	    - (labelHeight - checkHeight)/2;
	messageLabel = new matti.text.TextLabel(this);
	((Canvas2)messageLabel).setBounds(xi5, yi6, labelWidth6, labelHeight);
	((Canvas2)messageLabel).setAlignment(matti.gui.Alignment.CENTER);
	messageLabel.setWordWrap(false);
	messageLabel.setBorderVisible(false);
	messageLabel.setFont(messageFont);
	((Canvas2)messageLabel).setBackgroundColor(((Canvas2)this).getBackgroundColor());
	((Canvas2)messageLabel).setVisible(false);
    }
    /**
     * The tray fills a band near the world's max y; the heading, amount field and Check button
     * share one row 100 pixels above the screen bottom, centred around the middle.
     */
    private final void layoutCountMoney() {
	matti.geom.IntRectangle screenClip = ((Canvas2)this).getScreenBounds().withLocation(0, 0);
	Rectangle worldClip  = ((Scene)this).toWorld(screenClip);

	Rectangle r = new matti.d.Rectangle(
	worldClip.getMinX() + 30*((Scene)this).getHorizontalScale(),
	worldClip.getMaxX() - 20*((Scene)this).getHorizontalScale(),
	worldClip.getMaxY() - 250*((Scene)this).getVerticalScale(),
	worldClip.getMaxY() - 5*((Scene)this).getVerticalScale());
	tray = new RandomPile(this, r);

	heading = new matti.text.TextLabel(this);
	((Canvas2)heading).setBounds(
	screenClip.x + screenClip.width/2 - 200,
	screenClip.y + screenClip.height - 100, 200, 30);
	heading.setText("How much money?");
	((Canvas2)heading).setAlignment(matti.gui.Alignment.CENTER);
	((Canvas2)heading).setBackgroundColor(((Canvas2)this).getBackgroundColor());
	heading.setFont(headingFont);
	heading.setHighlightColor(Color2.HEADING);
	heading.setBorderVisible(false);

	amountField = new KeyEvent(this);
	((Canvas2)amountField).setBounds(
	screenClip.x + screenClip.width/2,
	screenClip.y + screenClip.height - 100, 100, 30);
	amountField.setContent("$");
	// A content such as "$123.45", with its leading "$", is exactly seven characters.
	amountField.setMaxLength(7);
	amountField.addKeyListener(this);

	checkButton = new Button(this, "Check");
	checkButton.setBounds(
	screenClip.x + screenClip.width/2 + 105,
	screenClip.y + screenClip.height - 100, 80, buttonHeight);
	((Canvas2)checkButton).setFont(smallFont);
	checkButton.addButtonListener(this);

	int msgWidth = 350;
	int msgHeight = 55;
	// Centred on the canvas width, e.g. x 125 for a 600-pixel canvas.
	int msgXi = (((Canvas2)this).width - msgWidth)/2;
	int msgYi = screenClip.y + screenClip.height - msgHeight - 5;
	messageLabel = new matti.text.TextLabel(this);
	((Canvas2)messageLabel).setBounds(msgXi, msgYi, msgWidth, msgHeight);
	((Canvas2)messageLabel).setAlignment(matti.gui.Alignment.CENTER);
	messageLabel.setBorderVisible(false);
	messageLabel.setFont(messageFont);
	((Canvas2)messageLabel).setBackgroundColor(((Canvas2)this).getBackgroundColor());
	((Canvas2)messageLabel).setVisible(false);
	messageLabel.setWordWrap(true);
    }
    /**
     * Same table, drawer and arrows as give-change, without a price label; the button sits at y
     * 200 and the message 100 pixels above the bottom.
     */
    private final void layoutMakeChange() {
	matti.geom.IntRectangle screenClip = ((Canvas2)this).getScreenBounds().withLocation(0, 0);
	Rectangle worldClip  = ((Scene)this).toWorld(screenClip);
        double hwm = ((Scene)this).getHorizontalScale();
        double vwm = ((Scene)this).getVerticalScale();

	Rectangle r = new matti.d.Rectangle(2.0*hwm, 380.0*hwm,
	worldClip.getMaxY() - 205.0*vwm, worldClip.getMaxY() - 5.0*vwm);
	box = new CoinTable(this, r);
	leftArrow = new ImageSprite(((Canvas2)this).getImage("arrow_left.gif"),
	    new matti.geom.IntPoint(410, 100));
	((Canvas2)this).addWidget(leftArrow);
	downArrow = new ImageSprite(((Canvas2)this).getImage("arrow_down.gif"),
	    new matti.geom.IntPoint(180, 220));
	((Canvas2)this).addWidget(downArrow);

	r = new matti.d.Rectangle(2.0*hwm, 380.0*hwm,
	worldClip.getMinY() - 2.0*vwm, 120.0*vwm);
	drawer = new CoinPile(this, r, -1);
	drawer.setLayoutMode(3);

	checkButton = new Button(this, "Check");
	checkButton.setBounds(420, 200, 80, buttonHeight);
	((Canvas2)checkButton).setFont(smallFont);
	checkButton.addButtonListener(this);

	messageLabel = new matti.text.TextLabel(this);
	((Canvas2)messageLabel).setBounds(385, screenClip.height - 100,
	    screenClip.width - 387, 60);
	messageLabel.setBorderVisible(false);
	messageLabel.setFont(messageFont);
	((Canvas2)messageLabel).setBackgroundColor(((Canvas2)this).getBackgroundColor());
	((Canvas2)messageLabel).setVisible(false);
    }
    /**
     * Same pixel layout as layoutPlaceMoney, with the centring written as half of the free width.
     */
    private final void layoutPlaceAmount() {
	matti.geom.IntRectangle screenClip = ((Canvas2)this).getScreenBounds().withLocation(0, 0);
	int hwm =  30; // Left and right margins
	int trayWidth = screenClip.width - (2*hwm);
	int vwm =  20; // Top margin
	int trayHeight = 100;

	Rectangle r = ((Scene)this).toWorld(new matti.geom.IntRectangle(hwm, vwm,
	    trayWidth, trayHeight));
	tray = new RandomPile(this, r);

	matti.gui.Image2 image
	    = ((Canvas2)this).getImage("arrow_down.gif");
        int xi = (screenClip.width - 23)/2;
	matti.geom.IntPoint point
	    = new matti.geom.IntPoint(xi, vwm + trayHeight + 5);
	downArrow = new ImageSprite(image, point);
	((Canvas2)this).addWidget(downArrow);

	int drawerWidth = 380;
	int drawerHeight = 120;
	int xi2 = (screenClip.width - drawerWidth)/2;
	r = ((Scene)this).toWorld(
	new matti.geom.IntRectangle(xi2, vwm + trayHeight + 30,
	drawerWidth, drawerHeight));
	drawer = new CoinPile(this, r, -1);
	drawer.setLayoutMode(3);

	matti.geom.IntRectangle drawerClip = ((Scene)this).toScreen(drawer.getBounds());

	int checkHeight = 30;
	int buttonWidth = 80;
	int xi4 = (screenClip.width - buttonWidth)/2;
	int yi5 = (drawerClip.y + drawerClip.height) + (screenClip.height - (drawerClip.y
	+ drawerClip.height) - checkHeight)/2;
	checkButton = new Button(this, "Check");
	checkButton.setBounds(xi4, yi5, buttonWidth, checkHeight);
	((Canvas2)checkButton).setFont(smallFont);
	checkButton.addButtonListener(this);

	matti.geom.IntRectangle buttonClip = ((Canvas2)checkButton).getScreenBounds();
	int xi5 = buttonClip.x
	    + buttonClip.width + 2;
	int labelWidth6 = screenClip.width - xi5 - 4;
	int labelHeight = 30;
	int yi6 = buttonClip.y
	    - (labelHeight - checkHeight)/2;
	messageLabel = new matti.text.TextLabel(this);
	((Canvas2)messageLabel).setBounds(xi5, yi6, labelWidth6, labelHeight);
	((Canvas2)messageLabel).setAlignment(matti.gui.Alignment.CENTER);
	messageLabel.setWordWrap(false);
	messageLabel.setBorderVisible(false);
	messageLabel.setFont(messageFont);
	((Canvas2)messageLabel).setBackgroundColor(((Canvas2)this).getBackgroundColor());
	((Canvas2)messageLabel).setVisible(false);
    }
    /**
     * The tray runs along a band near the world's max y, leaving 180 units on the right for the
     * question and amount field. No Check button or message label is built here; the large running
     * total in amountLabel shows the table's sum instead.
     */
    private final void layoutCountDrawer() {
	matti.geom.IntRectangle screenClip = ((Canvas2)this).getScreenBounds().withLocation(0, 0);
	Rectangle worldClip  = ((Scene)this).toWorld(screenClip);
	double hwm = ((Scene)this).getHorizontalScale();
	double vwm = ((Scene)this).getVerticalScale();

	Rectangle r = new matti.d.Rectangle(
	worldClip.getMinX() + 25.0*((Scene)this).getHorizontalScale(),
	worldClip.getMaxX() - 180.0*((Scene)this).getHorizontalScale(),
	worldClip.getMaxY() - 100.0*((Scene)this).getVerticalScale(),
	worldClip.getMaxY() - 5.0*((Scene)this).getVerticalScale());
	tray = new RandomPile(this, r);

	questionLabel = new matti.text.TextLabel(this);
	((Canvas2)questionLabel).setBounds(screenClip.width - 175, 50, 170, 30);
	questionLabel.setText("How much money?");
	((Canvas2)questionLabel).setAlignment(matti.gui.Alignment.CENTER);
	((Canvas2)questionLabel).setBackgroundColor(((Canvas2)this).getBackgroundColor());
	questionLabel.setBorderVisible(false);

	amountField = new KeyEvent(this);
	((Canvas2)amountField).setBounds(screenClip.width - 165, 80, 120, 30);
	amountField.setContent("$");
	amountField.addKeyListener(this);

	downArrow = new ImageSprite(((Canvas2)this).getImage("arrow_down.gif"),
	new matti.geom.IntPoint(180, 120));
	((Canvas2)this).addWidget(downArrow);

	r = new matti.d.Rectangle(2.0*hwm, 380.0*hwm,
	worldClip.getMaxY() - 355.0*vwm, worldClip.getMaxY() - 155.0*vwm);
	box = new CoinTable(this, r);
	// Sets one layout mode on every pile of the table.
	box.setAllPileModes(1);

	heading = new matti.text.TextLabel(this);
	((Canvas2)heading).setBounds(410, 190, 180, 30);
	heading.setText("Amount in cash drawer:");
	((Canvas2)heading).setAlignment(matti.gui.Alignment.CENTER);
	((Canvas2)heading).setBackgroundColor(((Canvas2)this).getBackgroundColor());
	heading.setFont(headingFont);
	heading.setBorderVisible(false);

	amountLabel = new matti.text.TextLabel(this);
	((Canvas2)amountLabel).setBounds(450, 225, 140, 45);
	((Canvas2)amountLabel).setAlignment(matti.gui.Alignment.CENTER);
	amountLabel.setBorderVisible(false);
	((Canvas2)amountLabel).setBackgroundColor(((Canvas2)this).getBackgroundColor());
	amountLabel.setFont(new Font2("SansSerif", 1, 30));
    }
    /**
     * Nothing happens while a shape moves; only the start and end of a drag are handled.
     */
    public void transforming(Shape s) {
    }
    /**
     * Registering as transformation listener routes every drag to beginTransformation and
     * endTransformation.
     */
    public CashRegisterGame(MoneyApplet applet) {
        super(applet);
	this.applet = applet;
        ((Scene)this).setWorldMapping(0, 100, 0);
	((matti.shapes.ShapeContainer)this).addTransformationListener(this);
	((Canvas2)this).setBackgroundColor(Color2.BACKGROUND);
	mode = MODE_COUNT_MONEY;
	// In a locale that writes one and a quarter as 1,25 the separator becomes ','.
	decimalSeparator = new DecimalFormatSymbols(
	((MApplet)applet).getLocale()).getDecimalSeparator();
    }
}
