package nlvm.whammy;

import matti.gui.MApplet;
import matti.xml.XmlAppletLoader;
import matti.xml.XmlElement;
import matti.xml.XmlElementList;

public class WhammyLoader extends XmlAppletLoader
{
    /**
     * If the root element is absent, nothing is cleared and the applet keeps its previous votes.
     */
    protected void loadApplet()
    {
	int i;

	// Grab the root element, "whammyConfig"
	XmlElement theRoot = this.getElement("whammyConfig");

	// In case it isn't found...
	if (theRoot == null) return;

	// Clear the Applet before writing to it
	((WhammyApplet)super.applet).clearVotes();

	// Handle "votercount"
	XmlElementList list = theRoot.getElements("votercount");
	// Only the first "votercount" element is read; any further ones are ignored.
	if (list.hasMore())
	{
	    // Grab the voter count
	    XmlElement element = list.next();

	    // Set the votercount
	    ((WhammyApplet)super.applet).setVoterCountFromText(element.getText());
	}

	// Handle "vote" s
	i = 0;
	// Rows are numbered by document order from 0, so the third "vote" element fills row 2.
	list = theRoot.getElements("vote");
	while (list.hasMore())
	{
	    // Grab the next element
	    XmlElement element = list.next();

	    // Set it's votes in ballot item i
	    ((WhammyApplet)super.applet).setVoteRow(	i,
							element.getAttribute(  "option1" ),
							element.getAttribute(  "option2" ),
							element.getAttribute(  "option3" ));
	    
	    // Go to next vote
	    i++;	   
	}
    }

    public void reset()
    {
	((WhammyApplet)super.applet).clearVotes();
    }

    public WhammyLoader(MApplet applet)
    {
	super(applet);
    }
}
