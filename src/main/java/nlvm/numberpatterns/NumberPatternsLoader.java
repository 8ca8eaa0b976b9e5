/*
 * Reads author-defined sequences from the applet's XML and hands them to the pattern panel, which
 * then shows them in place of random problems.
 */
package nlvm.numberpatterns;

import java.util.Vector;

import matti.gui.MApplet;
import matti.util.ItemList;
import matti.util.TextUtil;
import matti.xml.XmlAppletLoader;
import matti.xml.XmlElement;
import matti.xml.XmlElementList;

public class NumberPatternsLoader extends XmlAppletLoader {
    private nlvm.numberpatterns.PatternPanel patternPanel;

    protected void loadApplet() {
	ItemList presetTables =
	    new ItemList(10);

	XmlElement doc = getElement("NumberPatternsApplet");
	if (doc == null)
	    return;

	XmlElement root = doc.getChild("Sequences");
	if (root != null) {
	    int numSequences = 0;
	    XmlElementList nodeList = root.getChildren("Sequence");
	    // Stops after ten accepted sequences; rejected ones do not count toward the limit.
	    while (nodeList.hasMore() && numSequences < 10) {
		try {
		    // Any exception while reading an entry just skips that entry.
		    String data = nodeList.next().getFirstChild().getValue();

		    if (data != null) {
			Vector knownVals =
			    TextUtil.tokenize(data);

			// Needs at least seven tokens: five shown terms plus the two answers at positions 5
			// and 6.
			if (knownVals.size() > 6) {
			    presetTables.add(knownVals);
			    numSequences++;
			}
			else {
			    System.out.println("Invalid custom sequence: "+ data +
					   ". You must specify at least 7 elements in your sequence.");
			}
		    }
		}
		catch (Exception e) { }
	    }

	    if (presetTables.size() > 0)
		patternPanel.setCustomSequences(presetTables);
	}
    }

    /**
     * resetState changes nothing, so reset only repaints the current problem.
     */
    public void reset() {
	patternPanel.resetState();

	patternPanel.redraw();
    }

    public NumberPatternsLoader(MApplet aj) {
	super(aj);
	patternPanel = ((NumberPatternsApplet)aj).getPatternPanel();
    }
}
