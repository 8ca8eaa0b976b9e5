package matti.gui.event;

/** A change of state, told with the object it happened to. */
public class StateEvent {
    protected Object source;

    public StateEvent(Object source) {
        this.source = source;
    }

    public StateEvent() {
    }

    public Object getSource() {
        return source;
    }
}
