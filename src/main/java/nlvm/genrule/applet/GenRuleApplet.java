/*
 * Builds an applet screen with a data table, a figure area, an explanation panel and a submit
 * button, and on submit saves the state to a server. initialize() creates the widgets, seeds the
 * figure with a shape chosen by the shape_type parameter and then lays the widgets out.
 * GenRuleLoader and GenRuleSaver reach the widgets through getWidget().
 */
package nlvm.genrule.applet;

import java.net.URL;

import matti.geom.Point;
import matti.geom.Polygon;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.MApplet;
import matti.gui.button.Button;
import matti.gui.button.ButtonListener;
import matti.gui.button.Clickable;
import matti.function.model.FunctionGraph;

import nlvm.genrule.FigureSpace;
import nlvm.spreadsheet.ChangeListener;
import nlvm.spreadsheet.ChartDialog;
import nlvm.text.ExplanationPanel;
import nlvm.text.GraphFunctionPanel;
import nlvm.text.GraphListener;

public class GenRuleApplet extends MApplet implements GraphListener, ChangeListener, ButtonListener {
  /**
   * Indices for getWidget(); the loader and saver use them to fetch widgets.
   */
  static final int COMPONENT_FIGURE = 0;
  static final int COMPONENT_TABLE = 1;
  static final int COMPONENT_FORMULA = 2;
  static final int COMPONENT_UNUSED = 3;
  static final int COMPONENT_EXPLANATION = 4;
  private static final int EXPLANATION_HEIGHT = 70;
  private static final int MARGIN = 5;
  private static final int TABLE_WIDTH = 100;
  private static final int SPACING = 24;
  private static final int UNUSED_SIZE = 100;
  private static final int BUTTON_HEIGHT = 26;

  private FigureSpace figure;
  private ChartDialog dataTable;
  private GraphFunctionPanel formula;
  private ExplanationPanel explanation;
  private Button submitButton;

  public void buttonPressed(Clickable b) {
  }
  /**
   * Only the release of the submit button does anything; presses and the other listener callbacks
   * do nothing.
   */
  public void buttonReleased(Clickable b) {
    if (b == submitButton)
      submitAnswers();
  }

  public void changed(ChartDialog t) {
  }
  public void graphChanged(GraphFunctionPanel p, FunctionGraph x) {
  }

  /**
   * Returns null for COMPONENT_UNUSED and for any index not listed.
   */
  public Canvas2 getWidget(int i) {
    switch (i) {
      case COMPONENT_FIGURE:
        return figure;
      case COMPONENT_TABLE:
        return dataTable;
      case COMPONENT_FORMULA:
        return formula;
      case COMPONENT_EXPLANATION:
        return explanation;
      default:
        return null;
    }
  }
  protected void initialize() {
    figure = new FigureSpace(this);

    // Any other value, including a missing parameter, falls through to the triangle.
    String type = getParameter("shape_type");
    if ("square".equals(type)) {
      // Square of side 0.7 with its lower-left corner at the origin.
      double size = 0.7;
      Point points[] = new Point[4];
      points[0] = new Point(0.0, 0.0);
      points[1] = new Point(size, 0.0);
      points[2] = new Point(size, size);
      points[3] = new Point(0.0, size);
      figure.setDefaults(new Polygon(points), Color2.SQUARE_FILL);
    } else if ("hexagon".equals(type)) {
      double size = 0.7;
      // 60 degrees in radians.
      double angle = 1.0471975511965976;
      // With size 0.7: dx ≈ 0.606 and dy = 0.35.
      double dx = size * Math.sin(angle);
      double dy = size * Math.cos(angle);

      // The second set of corners replaces the first one.
      Point points[] = new Point[6];
      points[0] = new Point(dx, 0.0);
      points[1] = new Point(dx + size, 0.0);
      points[2] = new Point(dx + size + dx, dy);
      points[3] = new Point(dx + size, 2 * dy);
      points[4] = new Point(dx, 2 * dy);
      points[5] = new Point(0.0, dy);
      // These corners give a hexagon with vertical left and right sides. Each slanted edge is
      // sqrt(dx² + dy²) = 0.7 long, so all six sides are 0.7, the width is 2·dx ≈ 1.212 and the
      // height is 2·dy + 0.7 = 1.4.
      points[0] = new Point(dx, 0.0);
      points[1] = new Point(2 * dx, dy);
      points[2] = new Point(2 * dx, dy + size);
      points[3] = new Point(dx, 2 * dy + size);
      points[4] = new Point(0.0, dy + size);
      points[5] = new Point(0.0, dy);
      figure.setDefaults(new Polygon(points), Color2.HEXAGON_FILL);
    } else {
      // Equilateral triangle of side 1: the apex (0.5, 0.866) lies about 1 from both base corners.
      Point points[] = new Point[3];
      points[0] = new Point(0.0, 0.0);
      points[1] = new Point(1.0, 0.0);
      points[2] = new Point(0.5, 0.866);
      figure.setDefaults(new Polygon(points), Color2.TRIANGLE_FILL);
    }

    dataTable = new ChartDialog(this);
    dataTable.setTitle("Data:");
    dataTable.setButtonVisible(false);
    dataTable.setTitleVisible(false);

    explanation = new ExplanationPanel(this);
    explanation.setExplanation("Equation or formula:");

    submitButton = new Button(this, "Submit Answers");
    submitButton.setFont(new Font2("SansSerif", 1, 16));
    submitButton.addButtonListener(this);

    // Runs last because layoutComponents() calls place() on every widget created above.
    layoutComponents();
  }
  /**
   * Example with width 600 and height 400: h1 = 400 − 20 − 26 − 70 = 284. The table gets (5, 5,
   * 100, 284), the figure (110, 5, 485, 284), the explanation (5, 294, 590, 70) and the button (5,
   * 369, 590, 26), leaving a 5-pixel bottom margin.
   */
  public final void layoutComponents() {
    int x = MARGIN;
    int y = MARGIN;
    int w = width - MARGIN * 2;
    int h = height - MARGIN * 2;

    // height - (MARGIN + BUTTON_HEIGHT + MARGIN + h1 + MARGIN + EXPLANATION_HEIGHT + MARGIN) =
    //      height - MARGIN - BUTTON_HEIGHT - MARGIN - h1 - MARGIN - EXPLANATION_HEIGHT - MARGIN = 0
    // height - h1 - MARGIN * 4 - BUTTON_HEIGHT - EXPLANATION_HEIGHT = 0
    // h1 = height - MARGIN * 4 - BUTTON_HEIGHT - EXPLANATION_HEIGHT
    int h1 = height - MARGIN * 4 - BUTTON_HEIGHT - EXPLANATION_HEIGHT;
    int x1 = x;
    int y1 = y;
    int w1 = TABLE_WIDTH;
    int bottomY = y1 + h1;

    dataTable.place(x1, y1, w1, h1);
    x1 += TABLE_WIDTH + MARGIN;
    w1 = width - x1 - MARGIN;
    y1 = MARGIN;
    h1 = bottomY - y1;
    figure.place(x1, y1, w1, h1);

    x1 = x;
    y1 = bottomY + MARGIN;
    w1 = width - MARGIN * 2;
    h1 = EXPLANATION_HEIGHT;
    explanation.place(x1, y1, w1, h1);
    y1 = bottomY + MARGIN + EXPLANATION_HEIGHT + MARGIN;
    submitButton.place(x1, y1, w1, BUTTON_HEIGHT);
  }

  private final void submitAnswers() {
    try {
      String saveUrl = getParameter("save_url");
      String nextActivityUrl = getParameter("next_activity_url");
      String nextActivityFrame = getParameter("next_activity_frame");

      // Nothing is saved or opened without save_url. The next page opens only after writeToURL
      // returns, so a failed write skips navigation.
      if (saveUrl != null) {
        // Parameters are appended to the code base text, so they act as paths relative to it.
        String codeBase = getCodeBase().toString();
        GenRuleSaver s = new GenRuleSaver(this);
        s.writeToURL(codeBase + saveUrl, "");

        if (nextActivityUrl != null) {
          if (nextActivityFrame != null) {
            getAppletContext().showDocument(new URL(codeBase + nextActivityUrl), nextActivityFrame);
          } else {
            getAppletContext().showDocument(new URL(codeBase + nextActivityUrl));
          }
        }
      }
    } catch (Exception ex) {
      // Failures, including a malformed URL, are only printed and not rethrown.
      System.out.println("Unable to save xml data. " + ex.toString());
    }
  }
}
