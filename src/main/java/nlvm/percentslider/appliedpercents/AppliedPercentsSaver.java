/*
 * Writes the applet's current problem back out as XML that uses the same element and attribute
 * names the applet reads. write emits the XML header and the root element, then writeProblem emits
 * the appliedproblem block. Each value element records the slider's current field text as
 * studentval, so a saved file can reload the student's entries. Every other field is copied from
 * the stored problem XML, with a default for any attribute that is missing.
 */
package nlvm.percentslider.appliedpercents;

import matti.gui.MApplet;
import matti.xml.ColorCodec;
import matti.xml.XmlAppletSaver;
import matti.xml.XmlElement;

public class AppliedPercentsSaver extends XmlAppletSaver
{
private ColorCodec xmlWriter = new ColorCodec();
private AppliedPercentsApplet applet;

public
void writeProblem( XmlElement problemXml )
    {
    if( problemXml == null )
        return;
    writeLine("\t<appliedproblem>");
    XmlElement textContainer = problemXml.getChild("text");
    if( textContainer != null )
        writeLine("\t\t<text>"+ColorCodec.escape( textContainer.getTextNode().getText() )+"</text>");
    XmlElement subtextContainer = problemXml.getChild("subtext");
    if( subtextContainer != null )
        writeLine("\t\t<subtext>"+ColorCodec.escape( subtextContainer.getTextNode().getText() )+"</subtext>");
    XmlElement presetvalContainer1 = problemXml.getChild("num1");
    XmlElement presetvalContainer2 = problemXml.getChild("den1");
    XmlElement presetvalContainer3 = problemXml.getChild("num2");
    XmlElement presetvalContainer4 = problemXml.getChild("den2");

    // The indexes 0 to 3 match num1, den1, num2 and den2, the same order the applet uses and the
    // slider field index passed to getFieldText.
    XmlElement [] ele = new XmlElement[4];
    ele[0] = presetvalContainer1;
    ele[1] = presetvalContainer2;
    ele[2] = presetvalContainer3;
    ele[3] = presetvalContainer4;
    String [] fields = {"num1","den1","num2","den2"};

    for( int q = 0 ; q < ele.length ; q++ )
        {
        if( ele[q] == null )
            continue;
        writeText("\t\t<"+fields[q]+" ");
        // The text is taken from the live slider rather than the stored XML, so it reflects what
        // is on screen when the file is saved.
        writeText("studentval=\""+ColorCodec.escape( applet.getSlider().getFieldText( q ) )+"\" ");
        writeText("presetval=\""+ColorCodec.escape( ele[q].getAttribute( "presetval", "" ) )+"\" ");
        writeText("autoupdate=\""+ele[q].getAttribute( "autoupdate", "no" )+"\" ");
        writeText("correctval=\""+ColorCodec.escape( ele[q].getAttribute( "correctval", "" ) )+"\" ");
        writeLine("hidden=\""+ele[q].getAttribute( "hidden", "no" )+"\"/>");
        }

    XmlElement thumb = problemXml.getChild("thumb");
    if( thumb != null )
        {
        writeLine("\t\t<thumb pos=\""+thumb.getAttribute( "pos", "" )+"\"/>");
        }

    XmlElement randomproblem = problemXml.getChild("randomproblem");
    // Without this element, a reload treats the problem as fixed; with it, num and den values are
    // generated again instead of read.
    if( randomproblem != null )
        writeLine("\t\t<randomproblem unknown=\""+randomproblem.getAttribute( "unknown", "num1" )+"\"/>");

    XmlElement twostep = problemXml.getChild("twostep");
    if( twostep != null )
        writeLine("\t\t<twostep unknown=\""+twostep.getAttribute( "unknown", "num1" )+"\"/>");

    XmlElement showAnswerButton = problemXml.getChild( "showanswerbutton" );
    if(  showAnswerButton != null )
        writeLine("\t\t<showanswerbutton available=\""+showAnswerButton.getAttribute("available", "yes")+"\"/>");

    if( problemXml.getChild( "nofeedback" ) != null )
        writeLine("\t\t<nofeedback/>");

    writeLine("\t</appliedproblem>");
    }
/**
 * Write all details of the current state of the applet to the buffer.
 */
public void write()
    {
    // The order matters: the root element must wrap the appliedproblem block written by
    // writeProblem.
    writeLine("<?xml version='1.0'?>");
    writeLine("<appliedpercentsapplet>");
    writeProblem( applet.getProblemXml() );
    writeLine("</appliedpercentsapplet>");
    }
public
AppliedPercentsSaver( MApplet applet )
    {
    super( applet );
    // The applet field is set only for an AppliedPercentsApplet; for any other applet it stays
    // null.
    if( applet instanceof AppliedPercentsApplet )
        this.applet = (AppliedPercentsApplet)applet;
    }
}
