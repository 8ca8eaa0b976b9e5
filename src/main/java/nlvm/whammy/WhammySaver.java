package nlvm.whammy;

import java.util.Enumeration;

import matti.gui.MApplet;
import matti.xml.XmlAppletSaver;

public class WhammySaver extends XmlAppletSaver
{
    /**
     * Tag and attribute names must match those WhammyLoader reads, or saved files will not load
     * back.
     */
    public void write()
    {
	// This is the prologue
	this.writeLine("<?xml version='1.0'?>");

	// Start the whammyConfig tag
	this.writeLine("<whammyConfig>");

	// Write element "votercount"
	this.writeLine("  <votercount>" + this.whammyApplet.getVoterCount() + "</votercount>");

	// Write the "vote" elements
	writeVotes();

	// Close the whammyConfig tag
	this.writeLine("</whammyConfig>");
    }

    /**
     * Each row needs at least three entries; only the first three are written.
     */
    private final void writeVotes()
    {
	int[] row;
	Enumeration rows = this.whammyApplet.buildBallotMatrix();
	while (rows.hasMoreElements())
	{
	    // Get the next row
	    row = (int[])rows.nextElement();

	    // Write that row in XML format
	    this.writeLine(	"  <vote" +
				// Write the first option number
				" option1='" 		+ row[0] + "'" +
				// Write the second option number
				" option2='" 		+ row[1] + "'" +
				// Write the third option number
				" option3='" 		+ row[2] + "'" +
				" />");
	}
    }

    public WhammySaver(MApplet applet)
    {
	super(applet);

	// Fails with ClassCastException unless the applet is a WhammyApplet.
	this.whammyApplet = (WhammyApplet)applet;
    }

    private WhammyApplet whammyApplet;
}
