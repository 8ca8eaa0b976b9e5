/*
 * Restores a saved activity from XML. The root element's attributes set the applet's mode and
 * control visibility, then the PlaceValueNumLineWorkspace child sets the model's scale, dot count,
 * negatives, per-dot values and optional problem before the model is redrawn. Applet settings load
 * first because the workspace step asks the applet for its mode to decide how problem values are
 * applied. A missing root or workspace element stops loading with no redraw. The attribute names
 * match those PlaceValueNumLineSaver writes.
 */
package nlvm.placevaluenumline;

import matti.gui.MApplet;
import matti.util.ScaleRange;
import matti.xml.XmlAppletLoader;
import matti.xml.XmlElement;
import matti.xml.XmlElementList;

public class PlaceValueNumLineLoader extends XmlAppletLoader {

  private PlaceValueNumLineApplet applet;
  private PlaceValueNumLine model;
  private ScaleRange scale;

  /**
   * XmlAppletLoader implementation.
   */
  protected void loadApplet() {
    XmlElement xmlElement = getRootElement();
    if (xmlElement == null) {
      return;
    }
    loadAppletSettings(xmlElement);
    xmlElement = xmlElement.getChild("PlaceValueNumLineWorkspace");
    if (xmlElement == null) {
      return;
    }
    loadWorkspace(xmlElement);
    model.redraw();
  }

  private final void loadAppletSettings(XmlElement xmlElement) {
    // Get the mode.
    int mode = xmlElement.getInt("mode", -1);
    if (mode >= 0) {
      applet.setMode(mode);
    }
    // Get the preview mode.
    String preview = xmlElement.getAttribute("preview");
    // Unlike the show attributes, any non-empty value is read here, and anything but true turns
    // preview off.
    if (preview != null && preview.length() > 0) {
      applet.setPreview("true".equals(preview));
    }
    String showDifficulty = xmlElement.getAttribute("show_difficulty");
    if (showDifficulty != null && showDifficulty.length() > 1) {
      applet.setShowDifficulty("true".equals(showDifficulty));
    }
    String showDotTotal = xmlElement.getAttribute("show_dot_total");
    if (showDotTotal != null && showDotTotal.length() > 1) {
      applet.setShowDotTotal("true".equals(showDotTotal));
    }
    String showMode = xmlElement.getAttribute("show_mode");
    if (showMode != null && showMode.length() > 1) {
      // setShowMode also rewrites preview, so when both attributes are present show_mode decides:
      // preview='true' with show_mode='false' ends with preview off.
      applet.setShowMode("true".equals(showMode));
    }
    String showCheckButton = xmlElement.getAttribute("show_check_button");
    if (showCheckButton != null && showCheckButton.length() > 1) {
      applet.setShowCheckButton("true".equals(showCheckButton));
    }
    String showNextButton = xmlElement.getAttribute("show_next_problem_button");
    if (showNextButton != null && showNextButton.length() > 1) {
      applet.setShowNextButton("true".equals(showNextButton));
    }
  }

  private final void loadWorkspace(XmlElement xmlElement) {
    // Get the difficulty.
    int difficulty = xmlElement.getInt("difficulty", -1);
    if (difficulty >= 0) {
      model.setScaleMode(difficulty);
    }
    // Get the dots.
    int numberOfDots = xmlElement.getIntAttribute("dots");
    // The count is applied before the arrays below are sized from getDotCount.
    if (numberOfDots > 0) {
      model.resetDotCount(numberOfDots);
    }
    // Get the negative setting.
    String  neg = xmlElement.getString("negative", "false");
    if (neg != null && neg.length() > 1) {
      model.setAllowNegative("true".equals(neg));
    }
    // Get the dots' values.
    double[] dotValues = new double[model.getDotCount()];
    double[] problemValues = new double[model.getDotCount()];
    int i = 0;
    XmlElementList xmlElements = xmlElement.getChildren("Dot");
    while (xmlElements.hasNext()) {
      XmlElement dotElement = xmlElements.next();
      dotValues[i] = dotElement.getDouble("value", Double.NEGATIVE_INFINITY);
      problemValues[i] = dotElement.getDouble("problem_value", Double.NEGATIVE_INFINITY);
      // The Dot flagged previous_dot becomes the selected dot, chosen by its position.
      if ("true".equals(dotElement.getAttribute("previous_dot"))) {
        model.selectDotByIndex(i);
      }
      i++;
    }
    xmlElement = xmlElement.getChild("Problem");
    if (xmlElement != null) {
      // Four optional parameters, and empty or missing ones stay null. When param3 equals greater,
      // the comparison flag passed to showTwoDotMessage with the problem values is set.
      Object[] messageArgs = new Object[4];
      String value = xmlElement.getAttribute("param0");
      if (value != null && value.length() > 0) {
        messageArgs[0] = value;
      }
      value = xmlElement.getAttribute("param1");
      if (value != null && value.length() > 0) {
        messageArgs[1] = value;
      }
      value = xmlElement.getAttribute("param2");
      if (value != null && value.length() > 0) {
        messageArgs[2] = value;
      }
      value = xmlElement.getAttribute("param3");
      if (value != null && value.length() > 0) {
        messageArgs[3] = value;
      }
      model.showTwoDotMessage("greater".equals(messageArgs[3]), problemValues,
                              messageArgs);
    }
    int mode = applet.getMode();
    int dotCount = model.getDotCount();
    // In explore, problem values become target labels. Otherwise they become target values for one
    // dot and labels for three dots, while two dots rely on the problem message above.
    if (mode == PlaceValueNumLineApplet.MODE_EXPLORE) {
      model.setTargetLabels(problemValues);
    }
    else {
      if (dotCount == 1) {
        model.setTargetValues(problemValues);
      }
      else if (dotCount == 3) {
        model.updateThreeDotLabels(problemValues);
      }
    }
    // Dot values are applied after the targets and labels, then passed through updateDotValues.
    model.setDotValues(dotValues);
    model.updateDotValues();
  }

  /**
   * The applet must be a PlaceValueNumLineApplet whose initialize has run, because the model
   * reference is captured once here.
   */
  public PlaceValueNumLineLoader(MApplet applet) {
    super(applet);
    this.applet = (PlaceValueNumLineApplet) applet;
    model = this.applet.getModel();
    scale = new ScaleRange(model);
    scale.setRange( -300.0, 300.0);
  }
}
