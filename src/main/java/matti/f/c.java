package matti.f;

/** The list matti.util.GraphElement under another name. */
public class c extends matti.util.ObjectList {

    public c() {
        super();
    }

    public c(int capacity) {
        super(capacity);
    }

    public c(java.util.Collection<?> items) {
        super(items);
    }

    public c(Object[] items, int size) {
        super(items, size);
    }
}
