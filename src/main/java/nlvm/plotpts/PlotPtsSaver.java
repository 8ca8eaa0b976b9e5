/*
 * Serializes a PlotPtsApplet as XML. write emits a root element carrying a problem_type attribute,
 * then hands off to one of two private writers chosen by the same problem-type test. Both writers
 * emit an Answer section built from the student's graph and a Problem section built from the
 * applet's statement and target points. The line variant also writes the drawn line and the
 * expected slope. All output goes through the inherited writeLine, and every point is formatted by
 * one shared ColorCodec.
 */
package nlvm.plotpts;

import java.util.Enumeration;

import matti.geom.Point;
import matti.util.GraphElement;
import matti.gui.MApplet;
import matti.xml.XmlAppletSaver;
import matti.xml.ColorCodec;

import nlvm.eqnline.EquationSlopeLine;
import nlvm.eqnline.PointMarker;

/**
 * Writes the state of a PlotPtsApplet as XML.
 */
public class PlotPtsSaver extends XmlAppletSaver {

  /**
   * Same object as the one passed to the superclass, kept with its concrete type so the writers
   * can query problem, graph and target data.
   */
  private PlotPtsApplet applet;
  private ColorCodec pointWriter = new ColorCodec();

  /** No preparation needed. */
  protected void prepare() {
  }

  /**
   * Write XML document.
   */
  public void write() {

    writeLine("<?xml version='1.0'?>");

    // Applet
    int problem = applet.getProblemType();
    // Only the value 1 selects plot_points; any other value, for example 2 or 0, is written as
    // draw_line.
    String strProblem = (1 == problem) ? "plot_points" : "draw_line";
    writeLine("<PlotPtsApplet problem_type='" + strProblem + "'>");
    // Uses the same test as the attribute, so the body always matches the declared problem_type.
    if (problem == 1) {
      writePlotPoints();
    } else {
      writeDrawLine();
    }
    writeLine("</PlotPtsApplet>");
  }

  /**
   * Writes out XML indicating student's answer and the problem asked.
   */
  private final void writePlotPoints() {

    // Answer
    writeLine("  <Answer>");
    writeLine("    <Points>");
    GraphElement defPts = applet.getGraph().getCurves();
    if (defPts != null) {
      Enumeration e = defPts.elements();
      while (e.hasMoreElements()) {
        // Every curve element on the graph must be a PointMarker, otherwise the cast throws; only
        // its position is written.
        Point marker = ((PointMarker) e.nextElement()).position;
        writeLine(this.pointWriter.format(marker));
      }
    }
    writeLine("    </Points>");
    writeLine("  </Answer>");

    // Problem
    writeLine("  <Problem>");
    writeLine("    <Statement>" + applet.getStatement() + "</Statement>");
    writeLine("    <Points>");
    GraphElement eqnPtsE = applet.getTargetPoints();
    if (eqnPtsE != null) {
      Enumeration e = eqnPtsE.elements();
      while (e.hasMoreElements()) {
        Object obj = e.nextElement();
        // Target points are stored as plain Point objects, unlike the answer's markers.
        Point marker = (Point) obj;
        writeLine(this.pointWriter.format(marker));
      }
    }
    writeLine("    </Points>");
    writeLine("  </Problem>");
  }

  /**
   * Writes out XML indicating student's answer and the problem asked.
   */
  private final void writeDrawLine() {

    // Answer
    writeLine("  <Answer>");
    EquationSlopeLine line = applet.getGraph()
        .getLine();
    // With no line drawn, the Answer element is written empty.
    if (line != null) {
      Point pt1 = line.getPoint(1);
      Point pt2 = line.getPoint(2);
      Point dir = line.getDirection();
      // The slope is the direction's y over its x as an unreduced fraction, so a direction of (2,
      // 4) yields slope='4/2'.
      writeLine("    <Line pt1='" + pointWriter.format(pt1, 5) + "' pt2='"
          + pointWriter.format(pt2, 5) + "' slope='" + dir.y + "/"
          + dir.x + "' />");
    }
    writeLine("  </Answer>");

    // Problem
    writeLine("  <Problem>");
    writeLine("    <Statement>" + applet.getStatement() + "</Statement>");
    writeLine("    <Points>");
    GraphElement eqnPtsE = applet.getTargetPoints();
    if (eqnPtsE != null) {
      Enumeration e = eqnPtsE.elements();
      while (e.hasMoreElements()) {
        Object obj = e.nextElement();
        Point marker = (Point) obj;
        writeLine(this.pointWriter.format(marker));
      }
    }
    writeLine("    </Points>");
    writeLine("    <Slope numerator='" + applet.getSlopeNumerator()
        + "' denominator='" + applet.getSlopeDenominator() + "' />");
    writeLine("  </Problem>");

  }

  /**
   * Constructor
   *
   * @param applet
   *          the applet who utilizes this I/O object for saving.
   */
  public PlotPtsSaver(MApplet applet) {
    super(applet);
    // Throws ClassCastException if the applet is not a PlotPtsApplet.
    this.applet = (PlotPtsApplet) applet;
  }

}
