/*
 * Rebuilds a grid problem from the appliedgridsapplet XML element. The unknown attribute picks a
 * mode index from 0 to 3. If any of the four values is blank, a new problem of that mode is
 * generated. Otherwise the values, the optional units, hint and quiz flags, and the user's saved
 * answers for each step are applied, and the grid then leaves updating and is redrawn. The
 * constructor takes the grid from the applet, so the applet's initialize must already have run.
 */
package nlvm.percentgridsap.appliedgrids;

import matti.gui.MApplet;
import matti.xml.ColorParser;
import matti.xml.XmlAppletLoader;
import matti.xml.XmlElement;

public class AppliedGridsLoader extends XmlAppletLoader {
    protected ColorParser parser = new ColorParser();
    protected AppliedGridsApplet applet;
    protected PercentGridMathlet grid;

    protected void loadApplet() {
        XmlElement parent = findElement("appliedgridsapplet");
        if (parent == null)
            return;

        XmlElement values = parent.getChild("values");
        if (values == null)
            return;

        String unknownProp = values.getAttribute("unknown", "svalue");
        // Indices 0 to 3 match the name array in AppliedGridsSaver; an unrecognised name leaves 3,
        // the svalue mode.
        int unknown = 3;
        if (unknownProp.equalsIgnoreCase("gpercent"))
            unknown = 0;
        if (unknownProp.equalsIgnoreCase("spercent"))
            unknown = 1;
        if (unknownProp.equalsIgnoreCase("gvalue"))
            unknown = 2;
        if (unknownProp.equalsIgnoreCase("svalue"))
            unknown = 3;

        if (values.attributeValue("svalue").length() == 0 ||
                values.attributeValue("gvalue").length() == 0 ||
                values.attributeValue("spercent").length() == 0 ||
                values.attributeValue("gpercent").length() == 0) {

            // A blank value means no stored problem, so a fresh one is generated and showing is
            // enabled.
            GridSettings settings = grid.createProblem(unknown);
            grid.startProblem(settings);
            grid.setShowEnabled(true);
            return;
        }

        Double[] dbls = new Double[4];

        // The order gpercent, spercent, gvalue, svalue matches the array the saver writes. Text
        // that is not a number makes new Double throw NumberFormatException.
        dbls[0] = new Double(values.attributeValue("gpercent"));
        dbls[1] = new Double(values.attributeValue("spercent"));
        dbls[2] = new Double(values.attributeValue("gvalue"));
        dbls[3] = new Double(values.attributeValue("svalue"));

        // now the children
        XmlElement userq1 = parent.getChild("userq1");
        XmlElement userq2 = parent.getChild("userq2");
        XmlElement userq3 = parent.getChild("userq3");
        XmlElement units = parent.getChild("units");
        XmlElement allowHint = parent.getChild("allowhint");
        XmlElement saveMode = parent.getChild("quiz");

        // MODIFY THE NEW GRID DEPENDING ON HINTS, QUIZ, ANSWERS, AND FILLED FIELDS
        GridSettings setting = new GridSettings("", dbls, unknown, units != null);
        // The allowhint and quiz children count by presence alone; units also carries the preset
        // text.
        grid.startProblem(setting);
        if (allowHint != null)
            grid.setShowEnabled(true);

        grid.setSaveMode(saveMode != null);

        // percent units
        if (units != null)
            grid.setPercentText(units.getAttribute("preset", ""));

        // filled value fields, if any
        if (userq1 != null)
            grid.fillFourFields(userq1.getAttribute("gpercent", ""), userq1.getAttribute("spercent", ""), userq1.getAttribute("gvalue", ""), userq1.getAttribute("svalue", ""));
        if (userq2 != null) {
            grid.fillPartFields(userq2.getAttribute("v1", ""), userq2.getAttribute("v2", ""), userq2.getAttribute("v3", ""));
            // Each later step's fields are filled before the grid is advanced to that step.
            grid.advanceSteps(1);
        }
        if (userq3 != null) {
            grid.fillRatioFields(userq3.getAttribute("v1", ""), userq3.getAttribute("v2", ""), userq3.getAttribute("v3", ""));
            grid.advanceSteps(2);
        }

        // repaint and signal done
        grid.setUpdating(false);
        grid.redraw();
    }

    public AppliedGridsLoader(MApplet applet) {
        super(applet);
        this.applet = (AppliedGridsApplet) applet;
        grid = this.applet.getGrid();
    }
}
