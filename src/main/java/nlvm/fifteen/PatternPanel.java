/*
 * Shows each target pattern the model offers as a small labelled TileBoard, possible ones first
 * and impossible ones below, and turns a click on one into the model's selected mode.
 * setupComponent must run before draw or mouseClicked, because it creates the label and board
 * arrays and sets the counts those loops use. Boards are added as child components, while the
 * titles and labels are kept aside and painted by draw itself after super.draw.
 */
package nlvm.fifteen;

import matti.geom.Point2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.Panel2;
import matti.gui.Style;
import matti.gui.text.UILabel;

/**
 * Lists the possible and impossible target patterns of the 15 puzzle.
 * <P>
 * Clicking a pattern highlights it and makes it the model's current pattern. */

public
class PatternPanel extends Panel2{

    FifteenModel                model;
    UILabel                     possibleTitle, impossibleTitle;
    UILabel                     possibleLabels[];
    UILabel                     impossibleLabels[];
    TileBoard                   possibleBoards[];
    TileBoard                   impossibleBoards[];
    int                         possibleCount = 0;
    int                         impossibleCount = 0;
    /**
     * Holds a mode number from the model, not an index into the board arrays.
     */
    int                         selectedPattern = 0;

    public void draw(Graphics2 g)
    {
        super.draw(g);
        possibleTitle.draw(g);
        for (int i = 0; i < possibleCount; i++){
            possibleLabels[i].draw(g);
        }
        impossibleTitle.draw(g);
        for (int i = 0; i < impossibleCount; i++){
            impossibleLabels[i].draw(g);
        }
    }

    public
    int getSelectedPattern(){return selectedPattern;}

    public void mouseClicked(Point2 pos)
    {
        // Both loops visit every board, so the board that was hit is highlighted and all others
        // cleared; a click outside every board clears all highlights but leaves selectedPattern
        // and the model's mode unchanged.
        for(int i = 0; i < possibleCount; i++) {
            if(possibleBoards[i].hitTest(pos)) {
                possibleBoards[i].setHighlighted(true);
                // The board index becomes a mode number through the same lookup setupComponent
                // used when it built that board.
                selectedPattern = model.getEnabledMode(i);
                model.setSelectedMode(selectedPattern);
            }
            else {
                possibleBoards[i].setHighlighted(false);
            }
        }
        for(int i = 0; i < impossibleCount; i++) {
            if(impossibleBoards[i].hitTest(pos)) {
                impossibleBoards[i].setHighlighted(true);
                selectedPattern = model.getAdvancedMode(i);
                model.setSelectedMode(selectedPattern);
            }
            else {
                impossibleBoards[i].setHighlighted(false);
            }
        }
        redraw();
    }

    public
    void setupComponent() 
    {
        Font2 font = new Font2("Sans Serif", 0, 10);
        Font2 bold = new Font2("Sans Serif", 1, 14);

        int x = 2, y = 2;
        int w = getArea().width;
        
        // Layout runs top to bottom: a 20-high title followed by a 25-pixel step, then for each
        // pattern an 18-pixel label, a 65-pixel board and a 5-pixel gap. With two possible
        // patterns the title sits at y = 2, the boards at y = 45 and 133, and y ends at 203, where
        // the impossible title begins.
        possibleCount = model.getEnabledModeCount();
        possibleLabels = new UILabel[possibleCount];
        possibleBoards = new TileBoard[possibleCount];
        String s = getOwner().translate ("Possible patterns:");
        possibleTitle = new UILabel(s, x, y, w - 2 * x, 20);
        possibleTitle.setFont(bold);
        y += 25;
        for (int i = 0; i < possibleCount; i++) {
            int pat = model.getEnabledMode(i);
            possibleLabels[i] = new UILabel(
                model.getModeName(pat) + ":", 2, y, 200, 18);
            possibleLabels[i].setFont(font);
            y += 18;
            possibleBoards[i] = new TileBoard(
                model.getModeSequence(pat), w/2 - 35, y, 65, 65);
            add(possibleBoards[i]);
            y += 70;
        }
        
        impossibleCount = model.getAdvancedModeCount();
        impossibleLabels = new UILabel[impossibleCount];
        impossibleBoards = new TileBoard[impossibleCount];
        s = getOwner().translate ("Impossible patterns:");
        impossibleTitle = new UILabel(s, x, y, w - 2 * x, 20);
        impossibleTitle.setFont(bold);
        y += 25;
        for (int i = 0; i < impossibleCount; i++) {
            int pat = model.getAdvancedMode(i);
            impossibleLabels[i] = new UILabel(
                model.getModeName(pat) + ":", 2, y, 200, 18);
            impossibleLabels[i].setFont(font);
            y += 18;
            impossibleBoards[i] = new TileBoard(
                model.getModeSequence(pat), w/2 - 35, y, 65, 65);
            add(impossibleBoards[i]);
            y += 70;
        }
        // The first possible board starts highlighted, which needs at least one enabled mode; with
        // none, this index throws.
        possibleBoards[0].setHighlighted(true);
        // The content height reaches 20 pixels past the last board.
        setContentSize(getArea().width, y + 20);
    }
    public 
    PatternPanel(MApplet parent, FifteenModel m){
        super(parent);
        model = m;
        setStyle(Style.PLAIN);
    }
}
