/*
 * Writes the current grid problem as the appliedgridsapplet XML that AppliedGridsLoader reads
 * back. The four values and the unknown mode go into a values element. The user's answers go into
 * userq1 to userq3, according to the problem's question level. The units, allowhint and quiz
 * elements appear only when the grid shows percent units, allows hints or is in save mode.
 */
package nlvm.percentgridsap.appliedgrids;

import matti.field.KeyEvent;
import matti.gui.MApplet;
import matti.xml.ColorCodec;
import matti.xml.XmlAppletSaver;

public class AppliedGridsSaver extends XmlAppletSaver {
    private ColorCodec writer = new ColorCodec();
    private AppliedGridsApplet applet;
    private PercentGridMathlet grid;

    public void write() {
        // Indexed by the problem's mode, giving the names the loader maps back to 0 to 3.
        String[] unknown = {"gpercent", "spercent", "gvalue", "svalue"};

        writeLine("<?xml version='1.0'?>");
        writeLine("<appliedgridsapplet>");

        // Values are written as Double text, such as 25.0, which the loader parses with new
        // Double. The userq elements are cumulative: a question level of 1 writes userq1 and
        // userq2, and the loader advances one step for each later element. The units text goes
        // through ColorCodec.escape before it is quoted.
        GridSettings setting = grid.getCurrentProblem();
        // answers
        writeLine("\t<values svalue=\"" + setting.values[3] + "\" " +
                "spercent=\"" + setting.values[1] + "\"  " +
                "gvalue=\"" + setting.values[2] + "\" " +
                "gpercent=\"" + setting.values[0] + "\" " +
                "unknown=\"" + unknown[setting.mode] + "\" />");
        // user-supplied
        if (setting.questionLevel >= 0)
            writeLine("\t<userq1 svalue=\"" + ((KeyEvent) grid.answerFields[3]).getText() + "\" " +
                    "spercent=\"" + ((KeyEvent) grid.answerFields[1]).getText() + "\"  " +
                    "gvalue=\"" + ((KeyEvent) grid.answerFields[2]).getText() + "\" " +
                    "gpercent=\"" + ((KeyEvent) grid.answerFields[0]).getText() + "\" />");
        // user-supplied - first step
        if (setting.questionLevel >= 1)
            writeLine("\t<userq2 v1=\"" + ((KeyEvent) grid.partFields[0]).getText() + "\" " +
                    "v2=\"" + ((KeyEvent) grid.partFields[1]).getText() + "\" " +
                    "v3=\"" + ((KeyEvent) grid.partFields[2]).getText() + "\" />");
        // user-supplied - second step
        if (setting.questionLevel >= 2)
            writeLine("\t<userq3 v1=\"" + ((KeyEvent) grid.ratioFields[0]).getText() + "\" " +
                    "v2=\"" + ((KeyEvent) grid.ratioFields[1]).getText() + "\" " +
                    "v3=\"" + ((KeyEvent) grid.ratioFields[2]).getText() + "\" />");

        // conditionals
        if (grid.percentFields[0].isShown())
            writeLine("\t<units preset=\"" + ColorCodec.escape(grid.percentFields[0].getText()) + "\" />");
        if (grid.showEnabled)
            writeLine("\t<allowhint />");
        if (grid.saveMode)
            writeLine("\t<quiz />");

        writeLine("</appliedgridsapplet>");
    }

    public AppliedGridsSaver(MApplet applet) {
        super(applet);
        // The grid is read through this.applet, so the applet given must be an AppliedGridsApplet
        // whose initialize has run.
        if (applet instanceof AppliedGridsApplet)
            this.applet = (AppliedGridsApplet) applet;
        grid = this.applet.getGrid();
    }
}
