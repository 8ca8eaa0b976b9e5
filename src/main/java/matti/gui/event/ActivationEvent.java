package matti.gui.event;

import matti.input.InputField;

/** Tells a listener which input field was activated. */
public class ActivationEvent {
    private final InputField source;

    public ActivationEvent(InputField source) {
        this.source = source;
    }

    public <T extends InputField> T getSource() {
        return (T) source;
    }
}
