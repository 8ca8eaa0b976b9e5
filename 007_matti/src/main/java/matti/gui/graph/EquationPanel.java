package matti.gui.graph;

import matti.gui.Canvas2;

/** matti.gui.slider.EquationPanel (a slider) under another name. */
public class EquationPanel extends matti.gui.slider.EquationPanel {
   public EquationPanel(Canvas2 parent) { super(parent); }
}
