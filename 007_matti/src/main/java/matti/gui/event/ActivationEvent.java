package matti.gui.event;

import matti.input.InputField;

public class ActivationEvent {
    public <T extends InputField> T getSource() {
        throw new UnsupportedOperationException("not written yet");
    }
}
