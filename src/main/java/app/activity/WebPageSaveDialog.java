/*
 * Shows a modal dialog that asks where to save a web page and returns the choice as one
 * comma-separated string. showDialog builds the dialog, blocks while it is visible, and then
 * returns resultPath, which stays null unless the file chooser is approved. The Save button hides
 * the dialog and calls chooseFile, which lazily builds a chooser limited to HTML files; the
 * chooser's approveSelection asks before replacing an existing file. Label texts load from the
 * resource bundle into static fields shared by the dialog and its nested chooser. For example,
 * choosing "/x/page" with the box ticked after pressing Save yields "/x/page.html,true,yes".
 */
package app.activity;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

public class WebPageSaveDialog extends BaseDialog
  {
   /**
    * Static so the button listeners and the chooser can reach the showing dialog; it is cleared
    * after dispose, so only one dialog is expected at a time.
    */
   private static WebPageSaveDialog activeDialog;  
   /**
    * Reset to null by each showDialog and set only when the chooser is approved.
    */
   private static String resultPath;
   
   private JFileChooser  fileChooser;  
   /**
    * Static, so the checkbox's starting state carries over to later dialogs; it is updated only on
    * approval.
    */
   private static boolean openAfterCreating = true;
   private JCheckBox openCheckBox;
   
   private static String makeActivityTitle;
   private static String cancelText;
   private static String overwriteConfirmText;
   private static String overwriteTitle;
   private static String saveText;
   private static String webPageFilterDescription;
   private static String openAfterCreatingText;
   private static String instructionsText;
   private static String warningText;
   private static String trialVersionText;
 
   /**
    * The Save listener sets this to false before calling chooseFile, and the result string records
    * its negation.
    */
   private static boolean overwriteFlag = true;
  
   public static String showDialog(AppFrame appFrame, Component parentComponent)
    {
     java.awt.Frame parent = JOptionPane.getFrameForComponent(parentComponent);
     activeDialog = new WebPageSaveDialog(appFrame, parent);
     resultPath = null;
     
     activeDialog.setLocationRelativeTo(parentComponent);
     // The dialog is modal (the constructor passes true), so this call returns only after Cancel
     // or Save hides it.
     activeDialog.setVisible(true);
  
     activeDialog.dispose();
     activeDialog = null;  
     return resultPath;
    }
   
   public WebPageSaveDialog(AppFrame appFrame, Frame parentFrame)
    {
     super(parentFrame, "", true);
     setSize(500,250);     
     // Must run before setTitle and before any component is built, because every label text is
     // read from the static fields it fills.
     loadStrings(AppFrame.bundle);
     setTitle(makeActivityTitle);
     
     JPanel content = new JPanel();
     content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
     
     content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));   
     setContentPane(content);     
     
     final JButton cancelButton = new JButton(cancelText);
   
     cancelButton.addActionListener(new ActionListener()
       {
        public void actionPerformed(ActionEvent e)
         {
          // Hiding without touching resultPath makes showDialog return null.
          activeDialog.setVisible(false);
         }
       });    
     JPanel cancelPanel = new JPanel(new FlowLayout());
    
     openCheckBox = new JCheckBox(openAfterCreatingText + "   ", openAfterCreating);
     cancelPanel.add(openCheckBox);     
     cancelPanel.add(cancelButton);
     
     final JButton saveButton = new JButton(saveText);
     
     saveButton.addActionListener(new ActionListener()
       {
        public void actionPerformed(ActionEvent e)
         {
          activeDialog.setVisible(false);         
          overwriteFlag = false;
          chooseFile(saveText, webPageFilterDescription);
         }
       });    
     JPanel savePanel = new JPanel(new FlowLayout()); 
     
    	savePanel.add(saveButton); 

     // In trial mode Save is disabled, so only Cancel can close the dialog and the result is null.
     if (AppFrame.trialMode)
     {
      saveButton.setEnabled(false);
     }    	
    
     // HTML markup centres the instructions and bolds either the trial notice or the warning below
     // them.
     JLabel textLabel = new JLabel(    		
      "<html>"
    		+"<center>"    		
    		+instructionsText 
    		+"<br><br>"
 	    +"<b>"
 	    +(AppFrame.trialMode ? trialVersionText : warningText) +
    		"</b>"	  
    		+"</center></html>"); 

    	 	
    	textLabel.setSize(460, 110);
    	
    	JPanel textPanel = new JPanel();    	
     // With a null layout, the setSize calls on the label and panel fix their bounds directly.
     textPanel.setLayout(null);
     textPanel.setSize(450, 110);     
     textPanel.add(textLabel);     
    	content.add(textPanel);        	
     // Capping the height stops BoxLayout from stretching the button rows to fill the dialog.
     Dimension dim = new Dimension(400, 40);     
     savePanel.setMaximumSize(dim);
     content.add(savePanel);    	
    	cancelPanel.setMaximumSize(dim);
    	content.add(cancelPanel);
  
    }
   
   private void loadStrings(ResourceBundle bundle)
    {
     try {
          makeActivityTitle = bundle.getString("MAKE_ACTIVITY");
          cancelText = bundle.getString("CANCEL");
          overwriteConfirmText = bundle.getString("OK_OVERWRITE_WEB_PAGE");
          overwriteTitle = bundle.getString("OVERWRITE_WEB_PAGE");
          saveText = bundle.getString("SAVE_WEB_PAGE");          
          webPageFilterDescription = bundle.getString("WEB_PAGE_FILE_FILTER");
          openAfterCreatingText = bundle.getString("OPEN_AFTER_CREATING");
          instructionsText =  bundle.getString("AM_INSTRUCTIONS");
      warningText =  bundle.getString("AM_WARNING");
      trialVersionText = bundle.getString("AM_TRIAL_VERSION");
          // Changes the global Swing default, so the cancel button of choosers created afterwards
          // shows the bundle's text.
          UIManager.put("FileChooser.cancelButtonText", cancelText);         
      }
     catch(MissingResourceException e)
      {
        // On a missing key the remaining fields keep their earlier values, which are null the
        // first time.
        System.out.println(e);
      }
    }
   
   
   public  void chooseFile(String title, String filterDescription)
    {
     // Built once per dialog instance and reused if chooseFile is called again.
     if (fileChooser == null)
      {
       fileChooser = new WebPageFileChooser(this);

       HtmlFileFilter filter = new HtmlFileFilter(this, filterDescription);
       fileChooser.addChoosableFileFilter(filter);
       fileChooser.setFileFilter(filter);
       // With the accept-all filter removed, the HTML filter is the only one offered.
       fileChooser.setAcceptAllFileFilterUsed(false);
      }
     
     // APPROVE_OPTION comes back only if approveSelection passed the choice on to the superclass.
     int result = fileChooser.showDialog(activeDialog, title);
     
     if(result == JFileChooser.APPROVE_OPTION) 
      {
       // The extension is added here with the same rule approveSelection used, so the returned
       // path is the file that was checked for overwriting.
       resultPath = withHtmlExtension(fileChooser.getSelectedFile().getAbsolutePath());

       resultPath += overwriteFlag ? ",false" : ",true";       
       
       openAfterCreating = openCheckBox.isSelected(); 
       resultPath += openAfterCreating ? ",yes" : ",no";       
      }
     // Clears the selection so a reused chooser starts empty.
     fileChooser.setSelectedFile(null);   
    }
   
  /**
   * The path with ".html" added unless it ends in .html or .htm. The check ignores case, like the
   * filter, which lowercases the extension. For example, "/x/page" becomes "/x/page.html".
   */
  static String withHtmlExtension(String path)
    {
     String lowerPath = path.toLowerCase();
     return lowerPath.endsWith(".html")||lowerPath.endsWith(".htm") ? path : path + ".html";
    }

  public static class WebPageFileChooser extends JFileChooser
    { 
     private final WebPageSaveDialog dialog;
 
     public WebPageFileChooser(WebPageSaveDialog dialog)
      {
       this.dialog = dialog;    
      }
     
     public void approveSelection()
      {
       // Applies the extension first so the existence check targets the file that will actually be
       // written.
       String resultPath =  withHtmlExtension(getSelectedFile().getAbsolutePath());
       File file = new File(resultPath);
    
       if(file.exists()) 
        {
         int overwriteFlag =
           JOptionPane.showConfirmDialog(dialog.getContentPane(), resultPath + " " +
             overwriteConfirmText, overwriteTitle, JOptionPane.YES_NO_OPTION);
      
         // Answering No or closing the prompt leaves the chooser open for another choice.
         if(overwriteFlag == JOptionPane.YES_OPTION)
          {
           super.approveSelection();
          }
        }
       else
        {
         super.approveSelection();
        }
      }
    }

 public static class HtmlFileFilter extends FileFilter
  {
   private final WebPageSaveDialog dialog;
   private String description;
   
   public HtmlFileFilter(WebPageSaveDialog dialog, String description)
    {
     this.dialog = dialog;  
     this.description = description;
    }
   
   public boolean accept(File f) 
    {
     // Directories pass so the user can still browse into them.
     if (f.isDirectory()) 
      {
       return true;
      }
     String extension = getExtension(f);
     if(extension != null) 
      {
       if (extension.equals("html") || extension.equals("htm")) 
        {
         return true;
        }   
       else
        {
         return false;
        }
      }
     return false;
    }
   
   public String getDescription() 
    {
     return description;
    }
      
   public String getExtension(File f)
    {
     String result = null;
     String fileName = f.getName();
     int i = fileName.lastIndexOf('.');
     // i > 0 rejects names that start with their only dot, and the upper bound rejects a trailing
     // dot; "Page.HTM" gives "htm", while ".html" and "page." give null.
     if(i>0 &&  i<fileName.length()-1)
      {
       result = fileName.substring(i+1).toLowerCase();
      }
     return result;
    }
  }  
 
   
      
  }
