package matti.gui.controls;

/** The panel item under the toolbar's name. */
public class ToolbarItem extends matti.gui.panel.PanelItem {
    public ToolbarItem() {
    }
}
