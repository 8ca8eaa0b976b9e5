/*
 * Writes the board to XML in the format WorkspaceLoader reads: one Cell element, with row, col and
 * color attributes, for each cell whose fill is not the background color. A fill that matches
 * neither the green nor the blue palette color is written as red, so any other color comes back
 * red when the file is loaded.
 */
package nlvm.pascal;

import java.util.Enumeration;

import matti.gui.Color2;
import matti.gui.MApplet;
import matti.xml.XmlAppletSaver;

public class WorkspaceSaver
    extends XmlAppletSaver
{

    private PascalPatternPanel board;
    public void write() {
	writeLine("<?xml version='1.0'?>");
	writeLine("<PascalApplet>");
	writeLine("<PascalWorkspace>");

	String sredColor = "red";
	Color2 greenColor = new Color2(10, 200, 50);
	Color2 blueColor = new Color2(10, 90, 250);

	// Write the non-empty cells
	Enumeration iter = board.getElements();
	while (iter.hasMoreElements()) {
	    Cell cell = (Cell) iter.nextElement();
	    Color2 fc = cell.getFillColor();
	    // Background cells are skipped, so a cleared board produces an empty workspace element,
	    // which the loader then ignores.
	    if (fc.matches(Color2.BACKGROUND)) {
		continue;
	    }
	    String scol = "red";
	    if (fc.matches(greenColor)) {
		scol = "green";
	    }
	    else if (fc.matches(blueColor)) {
		scol = "blue";
	    }
	    // Attribute values are single-quoted integers and fixed color names.
	    writeLine(" <Cell row='"+cell.getRow()+"' col='"+cell.getCol()+
		      "' color='"+scol+"' />");
	}

	writeLine("</PascalWorkspace>");
	writeLine("</PascalApplet>");
    }

    public WorkspaceSaver(MApplet applet)
    {
	super(applet);
	board = ((PascalApplet)applet).getBoard();
    }
}
