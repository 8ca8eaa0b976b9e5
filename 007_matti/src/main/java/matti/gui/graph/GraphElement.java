package matti.gui.graph;

import matti.gui.MApplet;

/** matti.gui.slider.GraphElement (a slider's value) under another name. */
public class GraphElement extends matti.gui.slider.GraphElement {
   public GraphElement(MApplet applet) { super(applet); }
}
