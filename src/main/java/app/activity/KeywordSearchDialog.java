/*
 * Shows a small modal dialog with one text field and returns the entered text, or null if the user
 * cancels. showKeywordSearch builds a fresh dialog, clears the static result and blocks in
 * setVisible(true). The OK listener copies the field text into result before hiding the dialog,
 * while Cancel only hides it. Focus gained by the dialog is passed on to the search field.
 */
package app.activity;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/** Implements a custom dialog for searching for keywords. */
public class KeywordSearchDialog extends BaseDialog {

    private static KeywordSearchDialog instance;
    /**
     * Written by the OK listener and read after the modal dialog closes; static so that the
     * listeners and the static entry point share it.
     */
    private static String result;

    private String title;
    private String okText;
    private String cancelText;
    private JTextField searchField;

    public static String showKeywordSearch(AppFrame app, Component parent) {
        Frame rootParent = JOptionPane.getFrameForComponent(parent);
        instance = new KeywordSearchDialog(app, rootParent);
        instance.enableEvents(AWTEvent.FOCUS_EVENT_MASK);

        if (null != instance) {
            // Reset before showing so that Cancel, which never writes result, yields null instead
            // of an earlier search.
            result = null;
            instance.setLocationRelativeTo(parent);
            instance.setVisible(true);
        }
        instance.dispose();
        instance = null;
        // result is set from listener
        return result;
    }

    /**
     * Receives the dialog's focus events because showKeywordSearch enables FOCUS_EVENT_MASK. Focus
     * gained is handed to the search field, and all other focus events are dropped without
     * reaching the superclass.
     */
    public void processFocusEvent(FocusEvent fe) {
        switch (fe.getID()) {
            case FocusEvent.FOCUS_GAINED: {
                searchField.requestFocus();
                break;
            }
        }
    }

    public KeywordSearchDialog(final AppFrame app, Frame rootParent) {
        super(rootParent, "", true);
        setSize(170, 120);

        loadLabels(AppFrame.bundle);
        setTitle(title);

        searchField = new JTextField();
        // With the field's own Enter binding removed, Enter is left to the root pane's default
        // button, so pressing it submits like OK.
        searchField.getKeymap().removeKeyStrokeBinding(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        final AbstractButton cancelButton = new JButton(cancelText);
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                instance.setVisible(false);
            }
        });
        final JButton okButton = new JButton(okText);
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                // An empty field gives an empty string, not null.
                result = searchField.getText();
                instance.setVisible(false);
            }
        });
        this.getRootPane().setDefaultButton(okButton);

        // build the buttons
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(okButton);
        buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        buttonPanel.add(cancelButton);

        // build the content pane
        JPanel contentPane = new JPanel();
        this.setContentPane(contentPane);
        contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));
        contentPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        // Under this BoxLayout the components stack from top to bottom in the order added: the
        // field, a 10-pixel gap, then the buttons.
        contentPane.add(searchField, BorderLayout.NORTH);
        contentPane.add(Box.createRigidArea(new Dimension(0, 10)), BorderLayout.CENTER);
        contentPane.add(buttonPanel, BorderLayout.SOUTH);
    }

    private void loadLabels(ResourceBundle bundle) {
        try {
            title = bundle.getString("KEYWORD_SEARCH");
            okText = bundle.getString("OK");
            cancelText = bundle.getString("CANCEL");
        } catch (MissingResourceException e) {
            System.out.println(e);
        }
    }

}
