/*
 * A modal dialog for choosing a stored configuration (open mode) or naming one to save (save
 * mode). The list is filled from a Vector of AppFrame.ConfigEntry. showDialog builds a fresh
 * dialog and blocks in setVisible(true) until a button listener hides it. It then returns the
 * static result in save mode or the static selectedValue in open mode. The listeners,
 * ConfigListMouseHandler and showDialog pass state through static fields (dialog, store,
 * selectedValue, result and the label strings), so only one such dialog can work at a time. In
 * open mode, Delete removes an entry from the list model and forwards its index to
 * store.deleteConfig.
 */
package app.activity;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

public class ConfigDialog extends BaseDialog
{
    /**
     * Set anew by each constructor call and read by the Delete listener.
     */
    private static AppFrame store = null;
    /**
     * The button listeners reach the live dialog through this field to hide it.
     */
    private static ConfigDialog dialog;

	/**
	 * Written by ConfigListMouseHandler on each list click, and cleared by Cancel and Delete.
	 */
	public static Object selectedValue;
	/**
	 * Null after a cancelled save or a declined overwrite, and the empty string if Save is pressed
	 * with no text.
	 */
	private static String result; // used for save, last typed value in textField
	
	/**
	 * Created only in save mode and null in open mode. ConfigListMouseHandler writes to it only
	 * when the save flag is set.
	 */
	JTextField nameField;
	private Vector configs;
	
	ConfigList list;
	
	
	public static Object showDialog(AppFrame store, Component parent, Vector configs, boolean save)
	{		
		Frame frame = JOptionPane.getFrameForComponent(parent);
        dialog = new ConfigDialog(store, frame, configs, save);
        
        // Cleared after construction but before the dialog is shown, so values from an earlier
        // call cannot leak into this one.
        selectedValue = null;
        result = null;

        dialog.setLocationRelativeTo(parent);
        // The dialog is modal, so this call returns only after a listener calls setVisible(false).
        dialog.setVisible(true);
        
        dialog.list = null;
        dialog.dispose();
        dialog = null;
        
        // In save mode this returns the typed name, with quotes already replaced. In open mode it
        // returns the clicked ConfigEntry, or null after Cancel.
        if (save) 
        	return result;
        else
        	return selectedValue;
	}
	
	private ConfigDialog(AppFrame store, Frame frame, Vector configs, boolean save)
	{
        super(frame, "", true);
        setSize(350, 330);
        
        this.configs = configs;
        ConfigDialog.store = store;
        
        // Must run before the title, labels and buttons are built, because they read the static
        // strings it sets.
        loadStrings(AppFrame.bundle);
        
        setTitle(save? saveTitle : openTitle);
        
        Container contentPane = getContentPane();
        
        JPanel namePanel = null;
        
        if (save)
        {
            // Each call builds a new instance, so this field is always null here and the field is
            // always created.
            if (nameField == null)
                nameField = new JTextField();
                
            nameField.setAlignmentX(JTextField.LEFT_ALIGNMENT);

            // create the label
            JLabel nameLabel = new JLabel(nameLabelText);
            nameLabel.setBackground(Color.red);
            nameLabel.setLabelFor(nameField);            
        
            namePanel = new JPanel();
            namePanel.setLayout(new BoxLayout(namePanel, BoxLayout.Y_AXIS ));
            
            namePanel.add(nameLabel);
            namePanel.add(nameField);            
            
            namePanel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
        }
        
        // create the buttons
        final boolean bShowOpenButton = !save;
        // Built in both modes, because ConfigListMouseHandler always toggles it and it is the
        // default button in open mode.
        final JButton openButton = new JButton(openButtonText);
        if (bShowOpenButton)
        {
            openButton.setEnabled(false);
            openButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    // Open only hides the dialog. The value returned is whatever the mouse handler
                    // last stored in selectedValue.
                    dialog.setVisible(false);
                }
            });
        }

        final boolean bShowSaveButton = save;
        JButton saveButton = new JButton(saveButtonText);
        saveButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                result = nameField.getText();
                
                // An empty name leaves the dialog open.
                if (result == null || result.length() <= 0)
                    return;
                    
                // The overwrite check below compares the name after replacement. For example,
                // my'cfg is checked as my cfg.
                result = replaceQuotes(result);
                    
                // check for overwrite
                boolean okToSet = true;
                AppFrame.ConfigEntry ent;
                Enumeration enum1 = configs.elements();
                while (enum1.hasMoreElements())
                {
                    ent = (AppFrame.ConfigEntry) enum1.nextElement();
                    if (ent.configName != null && ent.configName.equals(result))
                    {
                        int answer = JOptionPane.showConfirmDialog(getContentPane(), 
                            result + " " + overwriteMessage,
                            bShowSaveButton ? saveTitle : openTitle,
                                JOptionPane.YES_NO_OPTION);
                                
                        // Declining the overwrite clears result and keeps the dialog open so the
                        // user can type another name. Only the first matching entry is checked.
                        if (answer != JOptionPane.YES_OPTION)
                        {
                            okToSet = false;
                            result = null;
                        }
                        break;
                    }
                }
                
                if (okToSet)
                    dialog.setVisible(false);
            }                        
        });
        
        final boolean bShowDeleteButton = !save;
        JButton deleteButton = new JButton(deleteButtonText);
        if (bShowDeleteButton)
        {
            deleteButton.setEnabled(false);
            deleteButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    // The model was filled in the order of configs, so this index counts positions
                    // in that order when it is passed to store.deleteConfig.
                    int index = list.getSelectedIndex();                    
                    if (index != -1)
                        list.getListModel().remove(index);
                        
                    store.deleteConfig(index);
                    
                    if (bShowOpenButton)
                        openButton.setEnabled(false);
                        
                    deleteButton.setEnabled(false);
                    
                    // Clearing the selection means the Open button cannot return the deleted
                    // entry.
                    selectedValue = null;
                }
            });
        }
    
        AbstractButton cancelButton = new JButton(cancelButtonText);
        cancelButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                selectedValue = null;
                dialog.setVisible(false);
            }
        });
        
        // Pressing Enter triggers Save in save mode and Open in open mode.
        getRootPane().setDefaultButton(save? saveButton : openButton);


        // create the button panel
        JPanel buttonPanel = new JPanel();
        
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS)); 
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(0,10,10,10));
        
        // The glue pushes the buttons to the right-hand edge.
        buttonPanel.add(Box.createHorizontalGlue());
        
        if (bShowOpenButton)
            buttonPanel.add(openButton);

        if (bShowSaveButton)
            buttonPanel.add(saveButton);
            
        buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        
        if (bShowDeleteButton)
        {
            buttonPanel.add(deleteButton);
            buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));        
        }

        buttonPanel.add(cancelButton);                
        
        // The list is built after the buttons, because its mouse handler needs references to them.
        list = new ConfigList(this);
        DefaultListModel model = list.getListModel();
        
        // Add the configurations
        Enumeration enum1 = configs.elements();        
        // The ConfigEntry objects themselves go into the model, so the JList shows each one
        // through its toString.
        while (enum1.hasMoreElements())        
            model.addElement(enum1.nextElement());
        
        list.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        list.addMouseListener(new ConfigListMouseHandler(this, openButton,
            bShowDeleteButton, deleteButton, bShowSaveButton, bShowOpenButton, saveButton));
        
        JComponent scroller = new JScrollPane(list);
        scroller.setPreferredSize(new Dimension(200, 160));  
        scroller.setMinimumSize(new Dimension(200, 160));  
        scroller.setAlignmentX(JComponent.LEFT_ALIGNMENT);          

        // create the label
        JPanel listPanel = new JPanel();
        listPanel.setLayout(new BoxLayout(listPanel, BoxLayout.Y_AXIS ));        
        
        JLabel listLabel = new JLabel(listLabelText);
        listLabel.setLabelFor(list);
        
        listPanel.add(listLabel);
        listPanel.add(scroller);                        
        
        listPanel.setBorder(BorderFactory.createEmptyBorder(0,10,10,10));

        
        // add components to contentPane
        if (save)                
            contentPane.add(namePanel, BorderLayout.NORTH);
            
        contentPane.add(listPanel, BorderLayout.CENTER);
        contentPane.add(buttonPanel, BorderLayout.SOUTH);                        
	}
	
	
	/**
	 * List of configurations backed by a DefaultListModel.
	 */
	static class ConfigList extends JList
	{
		private final ConfigDialog dialog;


		ConfigList(ConfigDialog dialog) {
			super(new DefaultListModel());
			this.dialog = dialog;
		}

		DefaultListModel getListModel(){
		    return (DefaultListModel) getModel();
        }
	}
	
	// replaces single quotes with spaces
    private static String replaceQuotes(String s)
    {
        // The pattern is a single apostrophe, and every one in the string is replaced.
        return s.replaceAll("\'"," ");
    }	

    
    private static String openTitle;
    private static String saveTitle;
    private static String nameLabelText;
    private static String openButtonText;
    private static String saveButtonText;
    private static String cancelButtonText;
    private static String deleteButtonText;
    private static String listLabelText;
    private static String overwriteMessage;
    
    private void loadStrings(ResourceBundle bundle)
    {
        // Five strings get English defaults first. The bundle lookups then stop at the first
        // missing key, so strings after that key keep their defaults or their values from an
        // earlier dialog.
        openTitle = "Open Configurations";
        openButtonText = "Open";
        cancelButtonText = "Cancel";
        deleteButtonText = "Delete";
        listLabelText = "Configurations:";
    	try
    	{ 
	    	openTitle = bundle.getString("OPEN_CONFIG");
	    	saveTitle = bundle.getString("SAVE_CONFIG");
	    	nameLabelText = bundle.getString("CONFIG_NAME");
	    	openButtonText = bundle.getString("OPEN");
	    	saveButtonText = bundle.getString("SAVE");
	    	cancelButtonText = bundle.getString("CANCEL");
	    	deleteButtonText = bundle.getString("DELETE");
	    	listLabelText = bundle.getString("CONFIGS");
        	overwriteMessage = bundle.getString("OK_OVERWRITE_CONFIG");
    	}
    	catch (MissingResourceException e)
    	{
    		System.out.println(e);
    	}
    } 
}
