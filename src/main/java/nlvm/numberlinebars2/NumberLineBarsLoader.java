/*
 * Loads an XML description into a NumberLineBarsApplet: it clears the applet, then applies the
 * first step and zoom elements, every bar element, up to two example captions, the first origin
 * (or centres the view when none exists), and the first bracket, in that order. Each element's
 * values are passed to the applet's public methods without range checks.
 */
package nlvm.numberlinebars2;

import matti.gui.Color2;
import matti.gui.MApplet;
import matti.xml.XmlAppletLoader;
import matti.xml.XmlElement;
import matti.xml.XmlElementList;

public class NumberLineBarsLoader extends XmlAppletLoader
{
    public NumberLineBarsLoader(MApplet loader)
    {   super(loader); }
        
    public void reset()
    {   ((NumberLineBarsApplet)getMApplet()).resetAll(); }
        
    protected void loadApplet()
    {   int defaultOrigin = 1;
        ((NumberLineBarsApplet) getMApplet()).clearApplet();
        
        XmlElementList stepElems = getRoot().getElements("step");
        if (stepElems.hasNext())
        {   XmlElement c = stepElems.next();
            int step = c.getInt("value");
            // Moves the step one toward zero, which setStep() then moves back out: 4 becomes 3 and
            // then 4 again, -3 becomes -2 and then -3. Values 0 and -1 pass unchanged, so
            // setStep() turns them into 1 and -2.
            if (step > 0) {step--; }
            else if (step < -1) { step++; }
            ((NumberLineBarsApplet) getMApplet()).setStep(step);
        }  
      { XmlElementList zoomList = getRoot().getElements("zoom");
        if (zoomList.hasNext())
        {   XmlElement c = zoomList.next();
            ((NumberLineBarsApplet) getMApplet()).setZoom(c.getInt("value"));
         }
       }
       XmlElementList bars = getRoot().getElements("bar");
       while (bars.hasNext())
       {   XmlElement c = bars.next();
           int colorIndex = c.getInt("colorindex");
           // colorindex must lie in 0..3; any other value throws an index exception from the array
           // lookup.
           Color2 color = ((NumberLineBarsApplet) getMApplet()).barColors[colorIndex];
           int units = c.getInt("units");
           int queues = c.getInt("denominator");
           // startval is kept as text and passed as the bar's direction name.
           String pos = c.getString("startval");
           int row  = c.getInt("row");
           ((NumberLineBarsApplet) getMApplet()).addBar(units, queues, color, pos,
               row);
        }
       XmlElementList captions = getRoot().getElements("example");
       // i is 0 for the first caption and 1 for the second, so setLabel() puts them top and
       // bottom; further elements are ignored.
       for (int i = 0; captions.hasNext() && i < 2; i++) // Max. of 2.
       {   XmlElement c = captions.next();
           ((NumberLineBarsApplet) getMApplet()).setExample(c.getString("image"), i);
       }
       
       XmlElementList origins = getRoot().getElements("origin");
       if (origins.hasNext())
       {   XmlElement c = origins.next();
           ((NumberLineBarsApplet) getMApplet()).setOrigin(c.getInt("value"));
           // An explicit origin stops the default centring below.
           defaultOrigin = 0;
       }
       if (defaultOrigin > 0)
         { ((NumberLineBarsApplet) getMApplet()).showOrigin(); }
       
       XmlElementList brackets = getRoot().getElements("bracket");
       // Only the first bracket element is applied.
       if (brackets.hasNext())
       {   XmlElement c = brackets.next();
           ((NumberLineBarsApplet) getMApplet()).setBracket(
               c.getInt("start"), c.getInt("end"));
       }
    }
}
