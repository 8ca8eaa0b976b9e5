package nlvm.graph;

/**
  EditListener listens for the edit done event
in a graph program. It can be attatched to any
EditField.
  */

public interface EditListener {

    /**
     * Called after Enter and again on focus loss, so one edit may report twice.
     */
    void onEditDone(EditField e);

}
