package nlvm.percentslider.appliedpercents;

import matti.gui.MApplet;
import matti.xml.ColorParser;
import matti.xml.XmlAppletLoader;
import matti.xml.XmlElement;

public class AppliedPercentsLoader extends XmlAppletLoader
{
    protected ColorParser xmlParser = new ColorParser();
    protected AppliedPercentsApplet applet;

/**
 * Using the supplied XML-based definition file, make the adjustments
 * to your base MApplet object to make it conform to the specification
 * in the definition file.
 * This method is the one you must supply the details for.
 */

protected void loadApplet()
    {
    XmlElement problemElement;

    // If either element is missing, the applet's problem XML is left as it was.
    XmlElement appletElement = getElement("appliedpercentsapplet");
    if( appletElement == null )     return;
    problemElement = appletElement.getChild("appliedproblem");
    if( problemElement == null )    return;

    applet.setProblemXml( problemElement );
    applet.reloadProblem();
    }

public
AppliedPercentsLoader( MApplet inputApplet )
    {
    super( inputApplet );
    // Throws ClassCastException for any other applet type.
    applet = (AppliedPercentsApplet)inputApplet;
    }
}
