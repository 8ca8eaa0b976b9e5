package nlvm.plotpts;

import matti.geom.Point;
import matti.gui.MApplet;
import matti.util.PointList;
import matti.xml.XmlAppletLoader;
import matti.xml.XmlElementList;
import matti.xml.XmlElement;
import matti.xml.ColorParser;

import nlvm.eqnline.EquationApplet;

/**
 * Loads problems and solutions for the PlotPts applet from XML.
 */
public class PlotPtsLoader extends XmlAppletLoader {

    private PlotPtsApplet applet;
    private ColorParser pointReader = new ColorParser();

    /**
     * Load the problem from the XML.  The graph is cleared first, and data is only
     * extracted if the XML problem type matches the applet's problem type.
     * @see matti.xml.XmlAppletLoader#loadApplet()
     */
    protected void loadApplet() {
        // Clear first so that an absent element or a mismatched type still leaves an empty graph.
        reset();
        XmlElement plotPtsApplet = findElement("PlotPtsApplet");
        if (plotPtsApplet == null) {
            return;
        }
        String problemType = plotPtsApplet.getAttribute("problem_type");
        // Data is only loaded when the XML type matches the mode the applet is already in.
        if ("plot_points".equals(problemType) && applet.getProblemType() == PlotPtsApplet.MODE_PLOT_POINTS) {
            loadPointsProblem(plotPtsApplet);
        }
        else if ("draw_line".equals(problemType) && applet.getProblemType() == PlotPtsApplet.MODE_DRAW_LINE) {
            loadLineProblem(plotPtsApplet);
        }
    }

    // Load a problem whose objective is to plot one or more points on the Cartesian grid.
    private final void loadPointsProblem(XmlElement e) {

        // Get the graph.
        EquationApplet graph = applet.getGraph();

        // Load the solution.
        XmlElement answer = e.findChild("Answer");
        if (answer != null) {
            XmlElement points = answer.findChild("Points");
            if (points != null) {
                for (XmlElementList i = points.getChildren("CPoint"); i.hasNext(); ) {
                    XmlElement cpt = i.next();
                    Point p = pointReader.parsePoint(cpt);
                    // Add the point, but don't make it draggable
                    graph.addCurve(p,false);
                }
            }
        }

        // Load the problem.
        XmlElement problem = e.findChild("Problem");
        if (problem != null) {
            // Marks the targets as preset, so startProblem will not replace them with random ones.
            applet.setHasPoints(true);
            XmlElement points = problem.findChild("Points");
            if (points != null) {
                // The applet's own list is emptied and refilled in place, so the applet sees the
                // new targets without another setter.
                PointList cPoint = applet.getTargetPoints();  // the applet's target points, replaced by those in the XML.
                cPoint.removeAllElements();        // cPoint is indeed an instance of java.util.Vector, so it has this method
                for (XmlElementList i = points.getChildren("CPoint"); i.hasNext(); ) {
                    XmlElement cpt = i.next();
                    Point p = pointReader.parsePoint(cpt);
                    // Math.rint rounds halves to even, so 2.5 becomes 2 and 3.5 becomes 4.
                    p.set(Math.rint(p.x), Math.rint(p.y));  // round the target point to a whole number.
                    cPoint.add(p);                          // add it to the target list that we loaded from XML.
                }
            }
            // Targets are loaded before the statement is formatted, so it shows the new points.
            XmlElement statement = problem.findChild("Statement");
            if (statement != null) {
                if (statement.getContentElement() != null) {
                    String str = statement.getContentElement().getText();
                    applet.setStatement(str);   // set the text of the problem statement from the XML
                }
                else
                    applet.updateStatement();            
                
            }
            else
                applet.updateStatement();        
        }
        graph.repaint();
    }

    // Load a problem whose objective is to draw a line on the Cartesian grid.
    private final void loadLineProblem(XmlElement e) {

        // Get the graph
        EquationApplet graph = applet.getGraph();

        // Load the solution
        XmlElement answer = e.findChild("Answer");
        if (answer != null) {
            // Get the line for the solution
            XmlElement line = answer.findChild("Line");
            if (line != null) {
                // Get the two points coding the line
                String str1 = line.getAttribute("pt1");
                String str2 = line.getAttribute("pt2");
                // The line is only set when both pt1 and pt2 are present.
                if (str1 != null && str2 != null) {
                    Point p1 = ColorParser.parsePoint(str1);
                    Point p2 = ColorParser.parsePoint(str2);
                    // Setting both points makes further clicks leave the loaded line alone.
                    applet.setFirstPoint(p1);
                    applet.setSecondPoint(p2);
                    graph.setLine(p1,p2);
                }
            }
        }

        // Load the problem
        XmlElement problem = e.findChild("Problem");

        if (problem != null) {
            applet.setHasPoints(true);
            XmlElement points = problem.findChild("Points");
            if (points != null) {
                PointList pl = applet.getTargetPoints();
                pl.removeAllElements();
                // Only the first CPoint is used.
                points = points.getChild("CPoint");     // for the problem statement, only one point needed
                Point p = pointReader.parsePoint(points);
                pl.add(p);
            }
            XmlElement slope = problem.findChild("Slope");
            if (slope != null) {
                String numerator = slope.getAttribute("numerator");
                String denominator = slope.getAttribute("denominator");
                // The slope is only replaced when both attributes are present.
                if (numerator != null && denominator != null) {
                    applet.setSlopeNumerator(Integer.parseInt(numerator));
                    applet.setSlopeDenominator(Integer.parseInt(denominator));
                }
            }
            // Read after Slope, because the statement formats the slope current at that moment.
            XmlElement statement = problem.findChild("Statement");
            if (statement != null) {
                if (statement.getContentElement() != null) {
                    String str = statement.getContentElement().getText();
                    applet.setStatement(str);
                }
                else
                    applet.updateStatement();
            }
            else
                applet.updateStatement();
        }
        graph.repaint();
    }

    /**
     * Reset the applet's graph to prepare for a new problem.
     */
    public void reset() {
        applet.clearGraph();   // clear the graph
    }

    public PlotPtsLoader(MApplet applet) {
        super(applet);
        // The applet passed in must be a PlotPtsApplet; the cast throws otherwise.
        this.applet = (PlotPtsApplet)applet;
    }
}
