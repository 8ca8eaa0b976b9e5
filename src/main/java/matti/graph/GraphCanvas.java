package matti.graph;

import matti.gui.Canvas2;
import matti.gui.MApplet;

/** The canvas of a graph panel. */
public class GraphCanvas extends Canvas2 {
   public GraphCanvas(MApplet applet) { super(applet); }
   public GraphCanvas(Canvas2 parent) { super(parent); }
}
