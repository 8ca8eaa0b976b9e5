package matti.gui.panel;

public class PanelItem {
    public <T extends Object> T getValue() {
        throw new UnsupportedOperationException("not written yet");
    }
}
