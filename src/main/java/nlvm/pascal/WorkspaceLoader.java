/*
 * Loads a saved workspace from XML into the applet's board. Each Cell element becomes a board
 * entry with its row, its column and a color chosen from its color name, and the board is then
 * refreshed once. Nothing on the board changes unless the root, the workspace element and at least
 * one Cell element are all present. reset disables the current pattern and clears the board.
 */
package nlvm.pascal;

import matti.gui.Color2;
import matti.gui.MApplet;
import matti.xml.XmlAppletLoader;
import matti.xml.XmlElement;
import matti.xml.XmlElementList;

public class WorkspaceLoader
    extends XmlAppletLoader
{

    private PascalPatternPanel board;

    protected void loadApplet() {
	XmlElement root = getElement("PascalApplet");
	if (root == null) {
	    return;
	}
	XmlElement workspace = root.getElement("PascalWorkspace");
	if (workspace == null) {
	    return;
	}
	XmlElementList cellList = workspace.getElements("Cell");
	if (!cellList.hasNext()) {
	    return;
	}
	board.beginEntryMode();
	// These match palette entries 1 and 2 of the applet by value.
	Color2 greenColor = new Color2(10, 200, 50);
	Color2 blueColor = new Color2(10, 90, 250);
	while (cellList.hasNext()) {
	    XmlElement cell = cellList.next();
	    int row = cell.getInt("row");
	    int col = cell.getInt("col");
	    String color = cell.getString("color");
	    // A missing or unrecognised color name leaves the entry at the background color.
	    Color2 theColor = Color2.BACKGROUND;
	    if ("red".equals(color)) {
		theColor = Color2.RED;
	    }
	    if ("green".equals(color)) {
		theColor = greenColor;
	    }
	    else if ("blue".equals(color)) {
		theColor = blueColor;
	    }
	    board.addEntry(row,col,theColor);
	}
	// Refreshes only once, after every entry has been added.
	board.refresh(null);
    }

    public void reset() {
	board.disablePattern();
	board.clearTree();
    }

    public WorkspaceLoader(MApplet applet)
    {
	super(applet);
	// The applet must already have built its board, because the reference is taken once here.
	board = ((PascalApplet)applet).getBoard();
    }
}
