/*
 * Runs a counterfeit-coin puzzle. coinCount coins worth 10 are dealt into a main tray, except one
 * coin worth 9 or 11, and the player drags coins between a good tray, a one-slot pan and a balance
 * scale. Drags arrive through beginTransformation and endTransformation. handleClick resolves a
 * single coin and releaseCoins resolves a run of stacked coins; a drop onto the scale calls
 * applet.startWeighing. A coin in the pan triggers updateResult, whose flags drawStatus turns into
 * messages. configure must run before setupComponent, which builds the scale and calls newGame.
 */
package nlvm.coinproblem;

import java.applet.AudioClip;

import matti.board.Board;
import matti.board.BoardHost;
import matti.board.Shape;
import matti.board.PolygonShape;
import matti.board.Transformer;
import matti.board.TransformListener;
import matti.board.transform.GroupTransformation;
import matti.board.transform.Transformation;
import matti.geom.Point;
import matti.d.Rectangle;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.DrawMode;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.Scene;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;

public class CoinProblemScene extends BoardHost implements ButtonListener, TransformListener
{
    private CoinProblemApplet applet;
    private Coin[] coins = null;
    /**
     * Group drag in progress, or null when only a single coin is being dragged or nothing is.
     */
    private Transformation move = null;

    private int coinCount;
    private boolean hardMode;
    private boolean choiceEnabled;
    private int optimalWeighings;
    private boolean showHints;

    private CoinTray mainTray;
    private CoinTray goodTray;
    /**
     * One-slot tray for the coin the player accuses; its total drives updateResult.
     */
    private CoinTray weighPan;

    private BalanceScale coinBin;

    private AnswerChoice choice;

    /**
     * weighings is raised by countWeighing, and guessCount counts drops onto the pan.
     */
    private int weighings;
    private int guessCount;

    private final int tenValue = 10;
    private final int nineValue = 9;
    private final int elevenValue = 11;
    private final int slotWidth = 45;
    private final int slotHeight = 15;

    /**
     * Message flags set by updateResult and read by drawStatus; resetState clears all five.
     */
    private boolean showingResult;
    private boolean showingWrong;
    private boolean showingGuessing;
    private boolean choiceCorrect;
    private boolean choiceWrong;

    private Font2 boldFont;
    private Font2 plainFont;

    private AudioClip correctSound;
    private AudioClip wrongSound;
    private AudioClip lockSound;

    private String lockedText;
    private String goodText;
    private String badText;
    private String weighingsText;
    private String correctText;
    private String incorrectText;
    private String foundText;
    private String foundOnlyText;
    private String guessCountText;
    private String maybeLuckyText;
    private String justGuessingText;
    private String tryAgainText;
    private String fewerText;
    private String heavyOrLightText;
    private String lighterText;
    private String heavierText;

    public void beginTransformation(Shape shape)
    {
        Coin coin;
        Coin[] coins;
        Transformer transformer;

        coin = (Coin)shape;
        // coinsAfter returns null for the randomly placed main tray or for the last coin in a run,
        // and then no group transformation is set up.
        coins = coin.getStack().coinsAfter(coin);
        if (coins != null)
        {
            // Any leftover group is cleared before a new one replaces it.
            if (move != null)
                move.clear();
            move = new GroupTransformation(this);
            move.add(coin);
            // The array from coinsAfter ends with a null entry, which stops this loop.
            for (int index = 0; coins[index] != null; index++)
                move.add(coins[index]);
            transformer = ((BoardHost)this).getTransformer();
            transformer.setTransformation(move);
            // Restarts the transformer's drag with the group in place of the single coin.
            transformer.beginTransformation(transformer.getTransformIndex());
        }
    }

    public void buttonPressed(Clickable clickable)
    {
        // Only the answer choice is handled here; a new selection re-judges the coin already in
        // the pan.
        if (clickable == choice)
        {
            updateResult();
            ((Canvas2)this).repaint();
        }
    }

    public void buttonReleased(Clickable clickable)
    {
    }

    private final void updateResult()
    {
        int selection;

        resetState();
        // An empty pan leaves every flag false, so no message is shown and the choice is disabled.
        if (weighPan.totalValue() > 0)
        {
            // Accusing a coin before any weighing counts as guessing, whatever that coin is.
            if (weighings == 0)
                showingGuessing = true;
            else if (weighPan.totalValue() > 0)
            {
                showingGuessing = false;
                // A genuine coin weighs 10, so any other total means the counterfeit was picked
                if (weighPan.totalValue() != 10)
                {
                    showingResult = true;
                    showingWrong = false;
                }
                else
                {
                    showingResult = false;
                    showingWrong = true;
                }
            }
        }
        if (showingResult)
        {
            // The choice becomes usable only once the counterfeit sits in the pan.
            if (choice != null)
                choice.setEnabled(true);
            choiceCorrect = false;
            choiceWrong = false;
            // Without the choice feature, finding the coin is enough and both choice flags stay
            // false.
            if (choiceEnabled)
            {
                selection = choice.getSelection();
                // Selection 1 pairs with a light coin and selection 2 with a heavy one: a 9 in the
                // pan with selection 1 is correct, and a 9 with selection 2 is wrong.
                if ((weighPan.totalValue() < 10) && (selection == 1))
                    choiceCorrect = true;
                else if ((weighPan.totalValue() > 10) && (selection == 2))
                    choiceCorrect = true;
                else
                    choiceWrong = true;
            }
        }
        else
        {
            if (choice != null)
                choice.setEnabled(false);
        }
    }

    private final void resetState()
    {
        this.showingResult = false;
        this.showingWrong = false;
        this.showingGuessing = false;
        this.choiceCorrect = false;
        this.choiceWrong = false;
    }

    public void clearBoard()
    {
        ((BoardHost)this).clearSelection();
        resetState();
        if (mainTray != null)
            mainTray.clearSlots();
        if (goodTray != null)
            goodTray.clearSlots();
        if (weighPan != null)
            weighPan.clearSlots();
        if (coins == null)
            return;
        // Only the coin references are dropped; the array keeps its length for the next deal.
        for (int index = 0; index < this.coinCount; index++)
            coins[index] = null;
    }

    protected void draw(Graphics2 graphics2)
    {
        Rectangle rectangle;
        int x;
        int y;

        drawStatus(graphics2);
        // Centred on x = 270: a text 140 wide starts at x = 200.
        x = 270 - graphics2.stringWidth(weighingsText) / 2;
        y = 250;
        graphics2.setColor(Color2.INK);
        graphics2.setFont(plainFont);
        graphics2.drawString(weighingsText, x, y);
        if (goodTray != null)
        {
            graphics2.setColor(Color2.INK);
            graphics2.setFont(plainFont);
            rectangle = goodTray.getBounds();
            // Each label is centred over its tray and raised by the font ascent from the tray's
            // minY. A tray 65 wide with text 35 wide puts the label 15 in from minX.
            x = (int)(rectangle.getMinX() + (rectangle.getWidth() - graphics2.stringWidth(goodText)) / 2.0);
            y = (int)(rectangle.getMinY() - graphics2.getAscent());
            graphics2.drawStringAt(goodText, new Point(x, y));
            goodTray.draw(graphics2);
        }
        if (weighPan != null)
        {
            graphics2.setColor(Color2.ALERT);
            graphics2.setFont(plainFont);
            rectangle = weighPan.getBounds();
            x = (int)(rectangle.getMinX() + (rectangle.getWidth() - graphics2.stringWidth(badText)) / 2.0);
            y = (int)(rectangle.getMinY() - graphics2.getAscent());
            graphics2.drawStringAt(badText, new Point(x, y));
            weighPan.draw(graphics2);
        }
        if (coinBin != null)
            coinBin.draw(graphics2);
        // The locked banner shows while the scale reports that it is balanced.
        if (coinBin.isBalanced())
        {
            graphics2.setColor(Color2.INK);
            graphics2.setFont(boldFont);
            x = 270 - graphics2.stringWidth(lockedText) / 2;
            graphics2.drawString(lockedText, x, 175);
        }
        if (choice != null)
            choice.draw(graphics2);
        ((BoardHost)this).drawBoard(graphics2);
    }

    public void drawStatus(Graphics2 graphics2)
    {
        int x;
        int y;
        int i;
        int index;
        String share;
        String share2;
        String share3;

        // Messages start at x = 100 and y = 20, one per 20-pixel row; index counts the rows used
        // so far.
        x = 100;
        y = 20;
        i = 20;
        index = 0;
        graphics2.setColor(Color2.MESSAGE);
        graphics2.setFont(plainFont);
        if (showingGuessing)
        {
            graphics2.drawString(justGuessingText, x, y + (index)*i);
            index += 1;
        }
        else if (showingResult)
        {
            graphics2.drawString(correctText, x, y + index*i);
            index += 1;
            // Fewer weighings than optimal is suspicious. With one coin tested it may be luck;
            // otherwise the guess-count text and a retry prompt are shown.
            if (weighings < optimalWeighings)
            {
                share = foundOnlyText;
                if (guessCount == 1)
                {
                    share2 = maybeLuckyText;
                    share3 = "";
                }
                else
                {
                    share2 = guessCountText;
                    share3 = tryAgainText;
                }
            }
            else if (weighings == optimalWeighings)
            {
                // At the optimum the praise stands alone unless more than one coin was tested.
                share = foundOnlyText;
                if (guessCount > 1)
                {
                    share2 = guessCountText;
                    share3 = tryAgainText;
                }
                else
                {
                    share2 = "";
                    share3 = "";
                }
            }
            else
            {
                // Above the optimum the player is asked to find it with fewer weighings.
                share = foundText;
                share2 = fewerText;
                share3 = "";
            }
            // Three rows are always drawn here; empty strings leave those rows blank.
            graphics2.drawString(share, x, y + (index)*i);
            index += 1;
            graphics2.drawString(share2, x, y + (index)*i);
            index += 1;
            graphics2.drawString(share3, x, y + (index)*i);
            index += 1;
        }
        else if (showingWrong)
        {
            graphics2.drawString(incorrectText, x, y + index*i);
            index += 1;
        }
        if (showingResult)
            if (choiceEnabled)
            {
                // A blank row separates the heavy/light verdict from the result lines. The verdict
                // reads the pan total: below 10 is lighter, and anything else is heavier.
                index += 1;
                share = "";
                if (choiceWrong)
                    share = heavyOrLightText;
                else if (this.choiceCorrect)
                {
                    if (weighPan.totalValue() < 10)
                        share = lighterText;
                    else
                        share = heavierText;
                }
                graphics2.drawString(share, x, y + index*i);
                index += 1;
            }
    }

    public void endTransformation(Shape shape)
    {
        // An emptied pan clears the result messages, for example after the accused coin is dragged
        // back out.
        if (weighPan.isEmpty())
        {
            showingGuessing = false;
            showingResult = false;
            showingWrong = false;
        }
        if (move != null)
            releaseCoins(((BoardHost)this).getTransformer().getPoint());
        else
            handleClick();
        if (move == null)
            return;
        // The group is torn down after the drop so the next drag starts fresh; single-coin drags
        // skip this.
        move.clear();
        ((BoardHost)this).removeTransformation(move);
        move = null;
        ((BoardHost)this).setTransformation(null);
    }

    public void createTrays()
    {
        Rectangle rectangle;

        rectangle = new Rectangle(420.0, 590.0, 20.0, 230.0);
        mainTray = new CoinTray(this, rectangle, coinCount, 45, 15);
        // The main tray scatters coins at random and is compacting, so removals never pull its
        // coins to slot centres.
        mainTray.setRandomPlacement(true);
        mainTray.setCompacting(true);
        // This tray's last bound grows by 15 per coin so that every coin can fit.
        rectangle = new Rectangle(20.0, 85.0, 140.0, 160 + coinCount*15);
        goodTray = new CoinTray(this, rectangle, coinCount, 45, 15);
        rectangle = new Rectangle(20.0, 85.0, 80.0, 115.0);
        // The pan has one slot, so its totalValue is either one coin's value or 0.
        weighPan = new CoinTray(this, rectangle, 1, 45, 15);
    }

    private final void dealCoins()
    {
        int fakeIndex;
        Color2[] colors;
        int colorCount;
        int coinValue;
        int i;
        int x;
        Color2 tmp;

        ((Canvas2)this).clearCanvas();
        ((BoardHost)this).clearSelection();
        // Math.random is below 1, so fakeIndex lies in 0 to coinCount - 1; the check guards that
        // edge.
        fakeIndex = (int)(Math.random() * coinCount);
        if (fakeIndex == coinCount)
            fakeIndex--;
        colorCount = 16;
        colors = new Color2[]{Color2.PALETTE_0, new Color2(200, 240, 255), Color2.PALETTE_2, Color2.PALETTE_3, Color2.PALETTE_4, new Color2(150, 0, 0), new Color2(0, 150, 0), new Color2(255, 100, 100), new Color2(100, 200, 0), new Color2(0, 100, 200), new Color2(150, 100, 100), new Color2(150, 100, 150), new Color2(0, 200, 255), new Color2(100, 150, 150), Color2.PALETTE_14, Color2.PALETTE_15};
        // Swap a random-length front block of colors with the block behind it
        x = (int)(Math.random() * colorCount / 2.0);
        // With x = 3, colours 0, 1 and 2 swap with 3, 4 and 5; x is 0 to 7, so indices stay below
        // 16.
        for (i = 0; i < x; i++)
        {
            tmp = colors[x + i];
            colors[x + i] = colors[i];
            colors[i] = tmp;
        }
        // Coin i takes colour i, so coinCount can be at most 16.
        coins = new Coin[coinCount];
        for (i = 0; i < coinCount; i++)
        {
            if (i == fakeIndex)
            {
                // With the choice on, the fake is 9 or 11 at even odds. Without it, the fake is 11
                // unless hardMode, which keeps 9.
                coinValue = 9;
                if (choiceEnabled)
                {
                    if (Math.random() < 0.5)
                        coinValue = 11;
                }
                else
                if (!hardMode)
                    coinValue = 11;
                coins[i] = new Coin(this, coinValue, 45, 15);
            }
            else
                coins[i] = new Coin(this, 10, 45, 15);
            coins[i].setColor(colors[i]);
            ((BoardHost)this).addShape(coins[i]);
            // false makes the randomly placing main tray scatter the coin inside its bounds.
            mainTray.placeCoin(coins[i], false);
        }
    }

    public void newGame()
    {
        weighings = 0;
        guessCount = 0;
        showingResult = false;
        showingWrong = false;
        showingGuessing = false;
        choiceCorrect = false;
        choiceWrong = false;
        // The trays must exist before dealCoins, which places every coin in mainTray.
        createTrays();
        dealCoins();
        if (choiceEnabled)
        {
            // The choice is built once and reused across games, and it stays disabled until
            // updateResult finds the coin.
            if (choice == null)
            {
                String light;
                String heavy;
                
                light = ((MApplet)applet).translate("Light");
                heavy = ((MApplet)applet).translate("Heavy");
                choice = new AnswerChoice(this, new Rectangle(10.0, 95.0, 10.0, 45.0), light, heavy);
                choice.addListener(this);
                choice.setEnabled(false);
            }
        }
        else
            choice = null;
        updateTexts();

        // guessCountText is built here and rebuilt whenever guessCount changes.
        updateGuessText();
    }

    public void mousePressed(Point position)
    {
        // Clicks on the answer choice go to it and never reach the board.
        if ((choice != null) && choice.contains(position))
            choice.handleClick(position);
        else
            super.mousePressed(position);
    }

    private final void handleClick()
    {
        boolean good;
        boolean bin;
        Coin coin;
        Point position;
        CoinTray stack;

        // The coin's position after the drag picks its destination. Trays are tested in the order
        // good tray, scale, pan, and the main tray is the fallback.
        coin = (Coin)((BoardHost)this).getSelected();
        if (coin != null)
        {
            resetState();
            position = ((PolygonShape)coin).getPosition();
            good = false;
            bin = false;
            stack = coin.getStack();
            if (goodTray.contains(position))
            {
                if (stack != null)
                    stack.removeCoin(coin);
                good = goodTray.placeCoin(coin, false);
            }
            else
            if (coinBin.contains(position))
            {
                stack.removeCoin(coin);
                good = coinBin.dropCoinAt(coin, position);
                bin = good;
            }
            else
            if (weighPan.contains(position))
            {
                if (stack != null)
                    stack.removeCoin(coin);
                good = weighPan.placeCoin(coin, false);
                // Every drop onto the pan counts as a tested coin, and the result is re-judged at
                // once.
                this.guessCount += 1;
                updateGuessText();
                updateResult();
            }
            else
            {
                if (stack != null)
                    stack.removeCoin(coin);
                // true keeps the coin where it was dropped inside the main tray.
                good = mainTray.placeCoin(coin, true);
            }
            // A full destination sends the coin back to its home position.
            if (!good)
                coin.setPosition(coin.getHomePosition());
            // && binds tighter than ||. Weighing starts after a drop on the scale, or after a
            // successful move of a coin whose stack was none of the three trays.
            if (bin || (good) && (stack != mainTray) && (stack != goodTray) && (stack != weighPan))
                applet.startWeighing();
        }
    }

    private final void releaseCoins(Point position)
    {
        boolean good;
        boolean bin;
        int count;
        Coin coin;
        CoinTray stack;
        Point point;

        point = position;
        count = move.size();
        // The group came from one tray's run, so the first coin's stack stands for all of its
        // coins.
        stack = ((Coin)move.get(0)).getStack();
        good = false;
        bin = false;
        // Unlike a single drop, a group cannot go into the pan. A point outside the other trays
        // leaves good false, and each coin is returned.
        for (int index = 0; index < count; index++)
        {
            coin = (Coin)move.get(index);
            if (goodTray.contains(point))
            {
                if (stack != null)
                {
                    stack.removeCoin(coin);
                    coin.setStack(null);
                }
                good = goodTray.placeCoin(coin, false);
            }
            else
            if (coinBin.contains(point))
            {
                if (stack != null)
                {
                    stack.removeCoin(coin);
                    coin.setStack(null);
                }
                good = coinBin.dropCoinAt(coin, point);
                bin = good;
            }
            else if (mainTray.contains(point))
            {
                if (stack != null)
                {
                    stack.removeCoin(coin);
                    coin.setStack(null);
                }
                good = mainTray.placeCoin(coin, false);
            }
            // A coin that did not fit goes back into its old tray if it had left it, then returns
            // to its home position.
            if (!good)
            {
                if (coin.getStack() == null)
                    stack.placeCoin(coin, false);
                coin.setPosition(coin.getHomePosition());
            }
        }
        // good here reflects only the last coin of the group.
        if (bin || (good) && (stack != mainTray) && (stack != goodTray) && (stack != weighPan))
            applet.startWeighing();
    }

    public void restart()
    {
        weighings = 0;
        guessCount = 0;
        showingGuessing = false;
        showingResult = false;
        showingWrong = false;
        newGame();
        // newGame already resets counters and texts; the scale is settled here, and the choice is
        // reset and disabled.
        coinBin.settle();
        if (choice != null)
        {
            choice.reset();
            choice.setEnabled(false);
        }
        updateTexts();
        ((Canvas2)this).repaint();
    }

    public void clearBin()
    {
        coinBin.startSettling();
    }

    public void configure(int coinCount, int optimalWeighings, boolean hardMode, boolean choiceEnabled, boolean showHints)
    {
        // Must be called before setupComponent, because coinCount sizes the scale and every tray.
        this.coinCount = coinCount;
        this.hardMode = hardMode;
        this.choiceEnabled = choiceEnabled;
        this.optimalWeighings = optimalWeighings;
        this.showHints = showHints;
    }

    protected void setupComponent()
    {
        Rectangle rectangle;

        rectangle = new Rectangle(130.0, 430.0, 65.0, 180.0);
        // The scale is built only once here; newGame rebuilds the trays and coins each game.
        coinBin = new BalanceScale(this, rectangle, coinCount, 45, 15);
        newGame();
        ((Canvas2)this).repaint();
    }

    public void transforming(Shape shape)
    {
    }

    public boolean isBinEmpty()
    {
        // Advances coinBin by one step and passes its result on unchanged.
        return coinBin.step();
    }

    private final void updateGuessText()
    {
        guessCountText = ((MApplet)applet).format("But you tested {p0} coins. Maybe you were guessing.", guessCount);
    }

    private final void updateTexts()
    {
        // These strings embed weighings, so they are rebuilt whenever it changes.
        weighingsText = ((MApplet)applet).format("Number of weighings: {p0}", weighings);
        foundText = ((MApplet)applet).format("You found the counterfeit coin in {p0} weighings!", weighings);
        foundOnlyText = ((MApplet)applet).format("You found the counterfeit coin in only {p0} weighings!", weighings);
    }

    public void countWeighing()
    {
        // Old result messages are cleared once a new weighing is counted.
        showingGuessing = false;
        showingResult = false;
        showingWrong = false;
        coinBin.reset();
        weighings += 1;
        updateTexts();
    }

    public CoinProblemScene(CoinProblemApplet applet, int cameraY)
    {
        super(applet);
        this.applet = applet;
        ((Scene)this).setEye(0.0, cameraY, 0.0);
        ((Canvas2)this).setMode(DrawMode.DEFAULT);
        ((BoardHost)this).setListener(this);
        ((BoardHost)this).setSelectable(false);
        ((Board)this).setDraggable(false);
        boldFont = new Font2("TimesRoman", 1, 18);
        plainFont = new Font2("TimesRoman", 0, 18);
        lockedText = ((MApplet)this.applet).translate("Locked");
        goodText = ((MApplet)this.applet).translate("Good");
        badText = ((MApplet)this.applet).translate("Bad");
        correctText = ((MApplet)this.applet).translate("That's correct!");
        incorrectText = ((MApplet)this.applet).translate("No, that isn't correct.");
        maybeLuckyText = ((MApplet)this.applet).translate("However, maybe you got lucky. Can you do it again?");
        justGuessingText = ((MApplet)this.applet).translate("You're just guessing!");
        tryAgainText = ((MApplet)this.applet).translate("Can you do it again?");
        fewerText = ((MApplet)this.applet).translate("Can you find it with fewer?");
        heavyOrLightText = ((MApplet)this.applet).translate("Is the coin heavy or light?");
        lighterText = ((MApplet)this.applet).translate("Yes, the counterfeit coin is lighter.");
        heavierText = ((MApplet)this.applet).translate("Yes, the counterfeit coin is heavier.");
    }
}
