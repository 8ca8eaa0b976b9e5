/*
 * Builds the interactive page for drawing a path through integer grid points and keeps its widgets
 * in step with a PairBoard. initialize creates the title, instructions, board, four arrow buttons,
 * a list box and Undo/Clear buttons, then calls layoutComponents to place them. The board reports
 * each new point through appendPathEntry, so the list box mirrors the path. The remaining public
 * methods are called by AllPairsLoader and AllPairsSaver: they pass a configuration into the board
 * or read its state back out.
 */
package nlvm.allpairs;

import matti.collections.ListEnumeration;
import matti.gui.Alignment;
import matti.gui.Font2;
import matti.gui.Image2;
import matti.gui.Label;
import matti.gui.MApplet;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;
import matti.text.TextPanel;
import matti.xml.XmlAppletLoader;
import matti.xml.XmlAppletSaver;

import brilara.gui.lists.ListBox;
import brilara.gui.lists.ListItem;

/**
 * Interactive graphical interface for counting all pairs of grid points;
 * uses class <code>PairBoard</code>.
 */
public class AllPairsApplet extends MApplet implements ButtonListener {
    
    private PairBoard board;
    private Label titleLabel;
    private TextPanel instructionLabel;
    
    private Button leftArrowButton;
    private Button rightArrowButton;
    private Button upArrowButton;
    private Button downArrowButton;
    
    private Button undoButton;
    private Button clearButton;
    
    /**
     * Holds one entry per path point, in path order; Undo and Clear keep it aligned with the
     * board's path.
     */
    private ListBox pointList;
    
    /**
     * Called by PairBoard.addPathPoint with the path size after the add, so entries are numbered
     * from 1, e.g. "1->(0,0)". It scrolls to the bottom so the newest entry stays visible.
     */
    public void appendPathEntry(int index, int[] point) {
        pointList.addItem(new ListItem(index + "->(" + point[0] + "," + point[1] + ")", null));
        pointList.scrollToBottom();
    }
    
    //--- board interaction ---------------------------
    
    // may be called by loader
    public void addPoint(int x, int y) {
        // Unlike a mouse click, this goes straight to addPathPoint, so loaded points are not
        // checked for duplicates or against the visible grid.
        board.addPathPoint(x, y);
    }
    
    //--- button interaction --------------------------
    
    public void buttonPressed(Clickable source) {}
    
    /**
     * Each branch acts on one button only. The arrow states at the end are refreshed after every
     * release, whichever button was released.
     */
    public void buttonReleased(Clickable source) {
        if (source == clearButton) {
            clearAll();
        } else 
        if (source == leftArrowButton) {
            board.scrollLeft();
        } else
        if (source == rightArrowButton) {
            board.scrollRight();
        } else
        if (source == upArrowButton) {
            board.scrollUp();
        } else
        if (source == downArrowButton) {
            board.scrollDown();
        } else
        if (source == undoButton) {
            board.removeLastPoint();
            
            // The last list entry is removed alongside the board's last point so that numbering
            // stays consistent. The count check keeps an Undo on an empty list from reaching
            // getItem(-1).
            int itemCount = pointList.getItemCount();
            if (itemCount > 0) {
                pointList.removeItem(pointList.getItem(itemCount - 1));
            }
        }
        
        // Enables or disables the arrows according to the board's current scroll limits.
        leftArrowButton.setActive(board.canScrollLeft());
        rightArrowButton.setActive(board.canScrollRight());
        upArrowButton.setActive(board.canScrollUp());
        downArrowButton.setActive(board.canScrollDown());
    }
    
    public int getLowerLeftX() {
        return board.getLowerLeftX();
    }
    
    public int getLowerLeftY() {
        return board.getLowerLeftY();
    }

    public ListEnumeration getPathPoints() {
        return board.getPath();
    }
    
    public int getGridWidth() {
        return board.getGridWidth();
    }
    
    public int getGridHeight() {
        return board.getGridHeight();
    }
    
    /**
     * Every component must exist before layoutComponents runs, because that call places each of
     * them.
     */
    public void initialize() {
        Font2 titleFont = new Font2("SansSerif", 1, 20);
        Font2 instructionFont = new Font2("SansSerif", 0, 16);
        Font2 pointListFont = new Font2("SansSerif", 0, 13);
        Font2 buttonFont = new Font2("SansSerif", 1, 14);
        
        titleLabel = new Label(this, "Counting All Pairs");
        titleLabel.setFont(titleFont);
        
        instructionLabel = new TextPanel(this, "The points below have " + 
                "integer coordinates. To draw a path, click on points " +
                "one at a time. Your list will appear at the left.");
        instructionLabel.setFont(instructionFont);
        instructionLabel.setBordered(false);
        instructionLabel.setBackgroundColor(this.getBackgroundColor());
        instructionLabel.setAlignment(Alignment.CENTER);
        
        // The board is given this applet and calls back into it through appendPathEntry.
        board = new PairBoard(this);
        
        upArrowButton = new Button(this);
        Image2 upImage = upArrowButton.loadImage("uparrow.gif");
        upArrowButton.setImage(upImage);
        upArrowButton.addButtonListener(this);
        
        downArrowButton = new Button(this);
        Image2 downImage = downArrowButton.loadImage("downarrow.gif");
        downArrowButton.setImage(downImage);
        downArrowButton.addButtonListener(this);
        
        leftArrowButton = new Button(this);
        Image2 leftImage = leftArrowButton.loadImage("leftarrow.gif");
        leftArrowButton.setImage(leftImage);
        leftArrowButton.addButtonListener(this);
        
        rightArrowButton = new Button(this);
        Image2 rightImage = rightArrowButton.loadImage("rightarrow.gif");
        rightArrowButton.setImage(rightImage);
        rightArrowButton.addButtonListener(this);
        
        pointList = new ListBox(this);
        pointList.setFont(pointListFont);
        pointList.setVisibleLines(17);
        
        undoButton = new Button(this, "Undo");
        undoButton.setFont(buttonFont);
        undoButton.addButtonListener(this);
        clearButton = new Button(this, "Clear");
        clearButton.setFont(buttonFont);
        clearButton.addButtonListener(this);
        
        layoutComponents();
    }
    
    /**
     * Stacks the title and instructions at the top, with the board below them, the list and
     * Undo/Clear on the left, and arrow buttons on the right edge and the bottom edge. With
     * integer division top starts at 2, the instructions at 35 and the board at 115.
     */
    public void layoutComponents() {
        int margin = 5;
        int rowPitch = 3;
        int spaceAfterTitle = 10;
        int boardMargin = 12;
        
        int top = margin / 2;
        int titleHeight = 30;
        titleLabel.place(margin, top, 
                getWidth() - (margin * 2), titleHeight);
        
        top += titleHeight + rowPitch;
        int instructionHeight = 70;
        instructionLabel.place(margin / 2, top, 
                getWidth() - 4, instructionHeight);
        
        top += instructionHeight + spaceAfterTitle;
        int boardTop = top;
        int sideMargin = 100;
        int boardLeft = sideMargin;
        // The board starts 100 px from the left to leave room for the list, and keeps 24 px spare
        // on the right and bottom for the arrows. For a 600x400 applet it is 476x261.
        int boardWidth = getWidth() - sideMargin - (boardMargin * 2);
        int boardHeight = getHeight() - boardTop - (boardMargin * 2);
        board.place(boardLeft, boardTop, boardWidth, boardHeight);
        
        int buttonLeft = getWidth() - 21;
        int buttonTop = getHeight() - 21;
        int buttonWidth = 18;
        int buttonHeight = 60;
        // The up and down buttons are each 60 px tall and stacked so that their shared edge sits
        // at the board's vertical centre.
        top = boardTop + (boardHeight / 2) - buttonHeight;
        upArrowButton.place(buttonLeft, top, buttonWidth, buttonHeight);
        downArrowButton.place(buttonLeft, top + buttonHeight, buttonWidth, buttonHeight);
        
        // The width and height are swapped here, so the left and right buttons are 60 wide and 18
        // high, and their shared edge sits at the board's horizontal centre, 21 px above the
        // bottom.
        buttonLeft = boardLeft + (boardWidth / 2) - buttonHeight;
        buttonTop = getHeight() - 21;
        int buttonSwap = buttonWidth;
        buttonWidth = buttonHeight;
        buttonHeight = buttonSwap;
        leftArrowButton.place(buttonLeft, buttonTop, buttonWidth, buttonHeight);
        rightArrowButton.place(buttonLeft + buttonWidth, buttonTop, buttonWidth, buttonHeight);
        
        top = boardTop;
        int controlHeight = 25;
        buttonLeft = margin;
        buttonTop = getHeight() - (controlHeight * 2) - margin;
        buttonWidth = 90;
        // The list runs from the board's top down to 55 px above the bottom, leaving room for the
        // two 25 px buttons below it.
        buttonHeight = buttonTop - top;
        pointList.place(buttonLeft, top, buttonWidth, buttonHeight);
        
        buttonWidth = 90;
        buttonHeight = controlHeight;
        buttonLeft = margin;
        undoButton.place(buttonLeft, getHeight() - 54, buttonWidth, buttonHeight);
        buttonLeft = margin;
        clearButton.place(buttonLeft, getHeight() - 28, buttonWidth, buttonHeight);
    }
    
    //--- init ----------------------------------------
    
    /**
     * Loads scenario from XML file stated in parameters.
     */
    public void loadConfig() {
        // Both parameters must be present and non-empty, otherwise nothing is loaded and the
        // default grid stays.
        String xmlFile = getParameter("configfile");
        String xmlPath = getParameter("xmlpath");
        
        if (xmlPath != null && xmlPath.length() > 0 &&
                xmlFile != null && xmlFile.length() > 0) {
            
            AllPairsLoader loader = (AllPairsLoader) XmlAppletLoader.create(this);
            // The path parameter is joined to the file name with no separator added, so it must
            // supply any trailing separator itself.
            loader.loadFromFile(xmlPath + xmlFile);
        }
    }
    
    //--- main functions ---------------------------
    
    /**
     * Clears all data.
     */
    public void clearAll() {
        // Empties the list, then resets the board's path and view; the grid size is kept.
        pointList.clear();
        pointList.scrollToTop();
        board.clear();
    }
    
    public void saveConfig() {
        // The saver is chosen by class name, and the XML goes only to standard output.
        XmlAppletSaver saver = XmlAppletSaver.create("nlvm.allpairs.AllPairsSaver", this);
        String xml = saver.writeToString();
        System.out.println(xml);
    }

    /**
     * Does not redraw; the loader calls refreshBoard after it has applied all settings.
     */
    public void setLowerLeft(int x, int y) {
        board.setLowerLeft(x, y);
    }
    
    public void setGridSize(int w, int h) {
        board.setGridSize(w, h);
    }

    public void refreshBoard() {
        board.redraw();
    }

}
