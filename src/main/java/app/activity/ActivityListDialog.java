/*
 * Shows a modal list of activities and returns the one the user picked, or null. chooseActivity
 * builds a fresh dialog, clears the shared static selected, and blocks in setVisible(true) until a
 * button listener hides the dialog; it then disposes the dialog and returns selected. A mouse
 * click on a list entry records that entry in selected and enables Open, and a double-click also
 * presses Open. Cancel clears selected before hiding. Title and button text come from
 * AppFrame.bundle through loadLabels.
 */
package app.activity;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/** Implements a custom dialog for picking an activity from a list. */
public class ActivityListDialog extends BaseDialog {

    /**
     * Result slot shared between the static entry point and the listeners; list clicks set it, and
     * chooseActivity reads it after the modal dialog closes.
     */
    public static Object selected;
    /**
     * The dialog being shown, which the button listeners use to hide it; null between calls.
     */
    private static ActivityListDialog instance;

    private String title;
    private String openText;
    private String cancelText;
    private String listLabel;

    JList activityList;

    public static Object chooseActivity(AppFrame app,
            Component parent, Vector activities) {
        Frame rootParent = JOptionPane.getFrameForComponent(parent);
        instance = new ActivityListDialog(app, rootParent, activities);
        // Cleared before showing so a choice from an earlier call cannot be returned by this one.
        selected = null;

        instance.setLocationRelativeTo(parent);
        // Blocks here because the dialog is modal; control returns once a listener calls
        // setVisible(false).
        instance.setVisible(true);

        instance.dispose();
        instance = null;
        return selected;
    }

    private ActivityListDialog(final AppFrame app,
            Frame rootParent, Vector activities) {

        super(rootParent, "", true);
        setSize(330, 310);

        Container contentPane = this.getContentPane();

        // Labels must be loaded before setTitle and the buttons use them; a missing key stops
        // loading at that key and leaves it and the later labels null.
        loadLabels(AppFrame.bundle);
        setTitle(title);

        final JButton button = new JButton(openText);
        // Stays disabled until a click lands on a list entry, so neither the button nor Enter on
        // the default button can close the dialog before selected holds a value.
        button.setEnabled(false);
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                // Only hides the dialog; selected already holds the value recorded by the last
                // list click.
                instance.setVisible(false);
            }

        });

        final AbstractButton cancelButton = new JButton(cancelText);
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                selected = null;
                instance.setVisible(false);
            }
        });
        this.getRootPane().setDefaultButton(button);

        // build the buttons
        JPanel buttonsPanel = new JPanel();
        buttonsPanel.setLayout(new BoxLayout(buttonsPanel, BoxLayout.X_AXIS));
        buttonsPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
        buttonsPanel.add(Box.createHorizontalGlue());
        buttonsPanel.add(button);
        buttonsPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        buttonsPanel.add(cancelButton);

        activityList = new JList(activities);
        activityList.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        activityList.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // getSelectedIndex is -1 when nothing is selected, for example after a click in an
                // empty list; that disables Open and leaves selected unchanged.
                int index = activityList.getSelectedIndex();
                button.setEnabled(index != -1);
                if (index != -1) {
                    selected = activityList.getSelectedValue();
                }
                // A double-click on an entry has just enabled Open, so doClick runs its listener
                // and closes the dialog with that entry.
                if (e.getClickCount() == 2) {
                    button.doClick();
                }
            }

        });
        JScrollPane scrollPane = new JScrollPane(activityList);
        scrollPane.setPreferredSize(new Dimension(300, 200));
        scrollPane.setMinimumSize(new Dimension(300, 200));
        scrollPane.setAlignmentX(Component.LEFT_ALIGNMENT);

        JPanel listPanel = new JPanel();
        listPanel.setLayout(new BoxLayout(listPanel, BoxLayout.Y_AXIS));
        JLabel label = new JLabel(listLabel);
        label.setLabelFor(activityList);
        listPanel.add(label);
        listPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        listPanel.add(scrollPane);
        listPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        contentPane.add(listPanel, BorderLayout.WEST);
        contentPane.add(buttonsPanel, BorderLayout.SOUTH);
    }

    private void loadLabels(ResourceBundle bundle) {
        try {
            title = bundle.getString("OPEN_ACTIVITIES");
            openText = bundle.getString("OPEN");
            cancelText = bundle.getString("CANCEL");
            listLabel = bundle.getString("ACTIVITIES");
        } catch (MissingResourceException e) {
            System.out.println(e);
        }
    }


}
