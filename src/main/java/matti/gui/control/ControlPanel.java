/*
 * An empty subclass of matti.gui.Pane that adds no state.
 */
package matti.gui.control;

public class ControlPanel extends matti.gui.Pane {
    public ControlPanel() {
    }
}
