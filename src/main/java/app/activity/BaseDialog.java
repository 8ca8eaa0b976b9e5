package app.activity;

import java.awt.Frame;

import javax.swing.JDialog;

/** The base of the program's dialogs. */
public class BaseDialog extends JDialog {
    public BaseDialog(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
    }
}
