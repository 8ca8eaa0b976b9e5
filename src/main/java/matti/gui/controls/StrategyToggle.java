package matti.gui.controls;

/**
 * A toggle button of a panel's strategy row: a click changes it between selected and not, and its
 * toggle listeners hear it as toggleSelected (the panel keeps the row exclusive). It takes no
 * clicks while disabled.
 */
public class StrategyToggle extends matti.gui.controls.ToggleButton {
    protected boolean enabled = true;

    public StrategyToggle(matti.gui.Panel panel, String string) {
        super();
        panel.add(this);
        setLabel(string);
    }

    public void setEnabled(boolean flag) {
        this.enabled = flag;
        repaint();
    }

    public void mousePressed(matti.geom.Point point) {
        if (enabled) {
            super.mousePressed(point);
        }
    }
}
