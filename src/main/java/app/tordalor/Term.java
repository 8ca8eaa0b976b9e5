package app.tordalor;

import matti.util.ObjectList;

/**
 * Class that stores a symbol, a hint, a source state and two sets of answers for a term.
 */
public class Term {

    private String label;
    private String hint;
    private TriangleState source;
    private ObjectList firstSet;
    private ObjectList secondSet;

    /**
     * @return whether the second set contains any elements.
     */
    public boolean hasSecond() {
        // secondSet is null until setSets has been called.
        return secondSet != null && secondSet.size() > 0;
    }

    /**
     * @return the symbol for this term.
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets new symbol for this term.
     */
    public void setLabel(String value) {
        label = value;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String value) {
        hint = value;
    }

    /**
     * See {@link #hasSecond() hasSecond}.
     * @return second set of answers for this term.
     */
    public ObjectList getSecondSet() {
        return secondSet;
    }

    /**
     * @return first set of answers for this term.
     */
    public ObjectList getFirstSet() {
        return firstSet;
    }

    /**
     * Sets new first and second sets for this term (as copies).
     */
    public void setSets(ObjectList first, ObjectList second) {
        // Copies are stored, so later changes to the caller's lists do not reach this term. The
        // getters return these stored lists themselves.
        firstSet = new ObjectList(first);
        secondSet = new ObjectList(second);
    }

    public TriangleState getSource() {
        return source;
    }

    public void setSource(TriangleState state) {
        source = state;
    }

}
