package nlvm.colorsequences;

import matti.gui.MApplet;
import matti.xml.ColorParser;
import matti.xml.XmlAppletLoader;
import matti.xml.XmlElement;


/**
  Loader for the Color Sequences applet's XML data.
*/
public class ColorSequencesLoader extends XmlAppletLoader { 

protected ColorParser xmlParser;

protected ColorSequencesApplet applet;
protected SequenceGame game;

/**
  Looks up the colorsequences element and its sequence element.
*/
protected void loadApplet() {

	XmlElement wcgElement = findElement("colorsequences");
	// A missing colorsequences or sequence element ends loading without error.
	if(wcgElement == null) return;

	XmlElement sequenceElement = wcgElement.getChild("sequence");
	if(sequenceElement == null) return;

}

/**
  Constructs the loader object for an applet.
*/
public ColorSequencesLoader(MApplet applet) {
	super(applet);
	
	this.xmlParser = new ColorParser();
	
	// The cast throws ClassCastException for any MApplet that is not a ColorSequencesApplet.
	this.applet = (ColorSequencesApplet)applet;
	this.game = this.applet.getGame();
}

}
