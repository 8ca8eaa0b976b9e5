/*
 * Hosts the Fill 'n Pour puzzle: the constructor fixes a 550 by 400 size, initialize creates the
 * FillNPourPage to fill the applet less a 2-pixel margin, and loadParameters then sets its problem
 * from applet parameters.
 */
package nlvm.fillnpour;

import matti.gui.Color2;
import matti.gui.MApplet;

/**

The applet for the Fill 'n Pour puzzle. */
public class FillNPourApplet extends MApplet
{
    FillNPourPage       puzzle;
    protected void initialize()
    {
        puzzle = new FillNPourPage(this);
        puzzle.setBounds(2,2,getWidth()-4,getHeight()-4);
        puzzle.setBackgroundColor(getBackgroundColor());
    }

    protected void loadParameters()
    {
        try {
            String size1_str = getParameter("size1");
            String size2_str = getParameter("size2");
            String target_str = getParameter("target");
            // size1, size2 and target must all be present and parse as integers. A missing value,
            // or any exception from parsing or setProblem, falls through to newProblem; puzzle
            // must already have been created by initialize.
            if ((size1_str != null) && (size2_str != null) &&
                (target_str != null)) {
                int size1 = Integer.parseInt(size1_str);
                int size2 = Integer.parseInt(size2_str);
                int target = Integer.parseInt(target_str);
                puzzle.setProblem(size1, size2, target);
                return;
            }
        }
        catch (Exception e) {
        }
        // Missing or invalid parameters: pick a problem instead
        puzzle.newProblem();
    }

    public FillNPourPage getPuzzle() { return puzzle; }
    
    public
    FillNPourApplet()
    {
        setSize(550,400);
        setBackgroundColor(Color2.BACKGROUND);
    }
}
