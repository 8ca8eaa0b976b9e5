/*
 * Callbacks a KeyEvent entry box makes to each added listener.
 */
package matti.fields;

public interface KeyListener {
    /**
     * Called after a typed character is appended, before onBallotChanged.
     */
    void filterVoteInput(matti.fields.KeyEvent keyEvent, char c);

    /**
     * Called after each appended character or Backspace removal.
     */
    void onBallotChanged(matti.fields.KeyEvent keyEvent);
}
