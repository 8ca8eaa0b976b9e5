/*
 * Writes the activity as XML in the form PlaceValueNumLineLoader reads. The output is a root
 * element with the applet's mode, preview and show flags, then a workspace element with scale
 * mode, negatives and dot count. Inside come one Dot element for each line dot and an optional
 * Problem element, with each value concatenated into attribute text.
 */
package nlvm.placevaluenumline;

import java.util.Enumeration;

import matti.gui.MApplet;
import matti.util.ScaleRange;
import matti.xml.ColorCodec;
import matti.xml.XmlAppletSaver;

import nlvm.explorenumline.NumberDot;

public class PlaceValueNumLineSaver extends XmlAppletSaver {

  private ColorCodec xmlWriter = new ColorCodec();
  private PlaceValueNumLineApplet applet;
  private PlaceValueNumLine model;
  private ScaleRange scale;

  /**
   * XmlAppletSaver implementation.
   */
  public void write() {
    writeLine("<?xml version='1.0'?>");
    append("<PlaceValueNumLineApplet ");
    append("mode='" + applet.getMode() + "' ");
    append("preview='" + applet.isPreview() + "' ");
    append("show_difficulty='" + applet.isShowDifficulty() + "' ");
    append("show_dot_total='" + applet.isShowDotTotal() + "' ");
    append("show_mode='" + applet.isShowMode() + "' ");
    append("show_check_button='" + applet.isShowCheckButton() + "' ");
    writeLine("show_next_problem_button='" + applet.isShowNextButton() + "'>");
    writeWorkspace();
    writeLine("</PlaceValueNumLineApplet>");
  }

  private final void writeWorkspace() {
    append("  <PlaceValueNumLineWorkspace ");
    append("difficulty='" + model.getScaleMode() + "' ");
    append("negative='" + model.isAllowNegative() + "' ");
    writeLine("dots='" + model.getDotCount() + "'>");
    // Dots come from the model's line-dot enumeration, and each Dot's value is looked up by the
    // dot's own index, not by its place in the enumeration.
    Enumeration dots = model.getLineDots();
    while (dots.hasMoreElements()) {
      NumberDot dot = (NumberDot) dots.nextElement();
      writeDot(dot);
    }
    writeProblem();
    writeLine("  </PlaceValueNumLineWorkspace>");
  }

  private final void writeProblem() {
    Object[] messageArgs = model.getMessageArgs();
    // The array is read at indexes 0 to 3, matching the four parameters the loader reads back.
    if (messageArgs != null) {
      append("    <Problem ");
      append("param0='" + messageArgs[0] + "' ");
      append("param1='" + messageArgs[1] + "' ");
      append("param2='" + messageArgs[2] + "' ");
      writeLine("param3='" + messageArgs[3] + "' />");
    }
  }

  private final void writeDot(NumberDot dot) {
    double[] dotValues = model.getDotValues();
    double[] targetValues = model.getTargetValues();
    int index = dot.getIndex();
    // Write the dot's primary value.
    append("    <Dot");
    append(" value='" + dotValues[index] + "'");
    // Write the dot's problem value.
    if (targetValues != null) {
      if (!Double.isInfinite(targetValues[index])) {
        append(" problem_value='" + targetValues[index] + "'");
      }
    }
    // Write the currently selected dot.
    if (model.getSelectedDot() == null) {
      model.setSelectedDot(dot);
    }
    if (dot == model.getSelectedDot()) {
      append(" previous_dot='true'");
    }
    writeLine(" />");
  }

  /**
   * Requires a PlaceValueNumLineApplet whose model already exists, since the reference is captured
   * here.
   */
  public PlaceValueNumLineSaver(MApplet applet) {
    super(applet);
    this.applet = (PlaceValueNumLineApplet) applet;
    model = this.applet.getModel();
    scale = new ScaleRange(model);
    xmlWriter.setPrecision(3);
    scale.setRange( -300.0, 300.0);
  }
}
