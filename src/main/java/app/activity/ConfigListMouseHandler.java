/*
 * Listens for clicks on ConfigDialog's list and keeps the dialog in step with the selection. On
 * each click it enables Open, and Delete when that button is shown, only while an item is
 * selected. In save mode it copies the entry's text into the name field. It then stores the
 * selection in ConfigDialog.selectedValue. On a double-click it presses Open or Save, whichever
 * the mode shows.
 */
package app.activity;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

class ConfigListMouseHandler extends MouseAdapter {
    private final JButton openButton;
    private final boolean showDeleteButton;
    private final JButton deleteButton;
    private final boolean showSaveButton;
    private final boolean showOpenButton;
    private final JButton saveButton;
    private final ConfigDialog dialog;

    ConfigListMouseHandler(ConfigDialog dialog, JButton openButton,
            boolean showDeleteButton, JButton deleteButton,
            boolean showSaveButton, boolean showOpenButton, JButton saveButton) {
        this.dialog = dialog;
        this.openButton = openButton;
        this.showDeleteButton = showDeleteButton;
        this.deleteButton = deleteButton;
        this.showSaveButton = showSaveButton;
        this.showOpenButton = showOpenButton;
        this.saveButton = saveButton;
    }

    public void mouseClicked(MouseEvent e) {
        // enable or disable open button
        openButton.setEnabled(dialog.list.getSelectedIndex() != -1);

        if (showDeleteButton)
            deleteButton.setEnabled(dialog.list.getSelectedIndex() != -1);
            
        // nameField exists only in save mode, hence the guard on the save flag. The text comes
        // from the entry's toString.
        if (showSaveButton && dialog.list.getSelectedValue() != null)
            dialog.nameField.setText(dialog.list.getSelectedValue().toString());
        
        ConfigDialog.selectedValue = dialog.list.getSelectedValue();
        
        // check if double-clicked
        if (e.getClickCount() == 2)
        {
            // The first click of a double-click has already updated the selection and the buttons,
            // so doClick acts on the current entry.
            if (showOpenButton)
                openButton.doClick();
            
            if (showSaveButton)
                saveButton.doClick(); 
        }
    }
}
