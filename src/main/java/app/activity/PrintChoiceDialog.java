/*
 * Shows a modal dialog offering print, customize or cancel, and returns which one the user picked.
 * show() builds the dialog and blocks until a button listener stores a code in the static result
 * and hides it through the static instance. It then disposes the dialog and returns that code. The
 * constructor loads every label from the app resource bundle before placing components at fixed
 * pixel positions.
 */
package app.activity;

import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class PrintChoiceDialog extends BaseDialog
{
   /**
    * Codes that the button listeners store in result and that show returns.
    */
   public static int RESULT_CANCEL= 0;
   public static int RESULT_MANIPULATIVE= 1;
   public static int RESULT_PRINT= 2;
   public static int RESULT_CUSTOMIZE= 3;

   private static PrintChoiceDialog instance;
   private static int result;

   /**
    * Filled by loadStrings on each construction; the constructor reads them right after.
    */
   private static String dialogTitle;
   private static String manipulativeLabel;
   private static String instructionsText;
   private static String customizeText;
   private static String cancelLabel;
   private static String explanation1;
   private static String explanation2;

   /**
    * Returns the value stored in result by a button listener, or RESULT_CANCEL when no button was
    * pressed. Only one dialog should be open
    * at a time, since instance and result are shared statics.
    */
   public static int show(AppFrame app, Component comp)
   {
      Frame f= JOptionPane.getFrameForComponent(comp);
      // Reset first, so closing the window without pressing a button still returns RESULT_CANCEL.
      result= RESULT_CANCEL;
      instance= new PrintChoiceDialog(app, f);
      instance.setLocationRelativeTo(comp);
      // The dialog is modal, so this call blocks until a listener hides it or the window is
      // closed.
      instance.setVisible(true);
      instance.dispose();
      instance= null;

      return result;
   }

   private PrintChoiceDialog(AppFrame app, Frame parent)
   {
      super(parent, "", true);

      int width= 280;
      int height= 260;
      int x, y;
      int fieldWidth= 200;
      int fieldHeight= 26;
      int inset= 10;

      setSize(width, height);
      // Must run before the buttons and labels below are created, since they read these static
      // strings.
      loadStrings(AppFrame.bundle);
      setTitle(dialogTitle);

      Container container= getContentPane();
      // With no layout manager, each component is placed by setBounds while y moves down after
      // each row.
      container.setLayout(null);

      JButton button;
      JButton printButton;

      // Centers the 200-pixel buttons in the 280-pixel dialog: (280 - 200) / 2 = 40.
      x= (width - fieldWidth) / 2;
      y= inset;

      button= new JButton(instructionsText);
      button.addActionListener(
         new ActionListener()
            {
               public void actionPerformed(ActionEvent event)
               {
                  result= RESULT_PRINT;
                  instance.setVisible(false);
               }
            });
      button.setBounds(x, y, fieldWidth, fieldHeight);
      container.add(button);
      printButton= button;
      y+= inset + fieldHeight;

      button= new JButton(customizeText);
      button.addActionListener(
         new ActionListener()
            {
               public void actionPerformed(ActionEvent event)
               {
                  result= RESULT_CUSTOMIZE;
                  instance.setVisible(false);
               }
            });
      // y is advanced a second time before placing this button, so it sits at 82 instead of 46,
      // one empty row below the first button. The labels follow at 113 and 139, and cancel at 170.
      y+= inset + fieldHeight;
      button.setBounds(x, y, fieldWidth, fieldHeight);
      container.add(button);

      JLabel label;
      JPanel panel;
      label= new JLabel(explanation1);
      y+= inset / 2 + fieldHeight;
      panel= new JPanel(new FlowLayout(FlowLayout.CENTER));
      // Each label row spans the dialog width minus both insets (260 pixels), and its flow layout
      // centers the text.
      panel.setBounds(inset, y, width - 2 * inset, fieldHeight);
      panel.add(label);
      container.add(panel);

      label= new JLabel(explanation2);
      y+= fieldHeight;
      panel= new JPanel(new FlowLayout(FlowLayout.CENTER));
      panel.setBounds(inset, y, width - 2 * inset, fieldHeight);
      panel.add(label);
      container.add(panel);

      button= new JButton(cancelLabel);
      button.addActionListener(
         new ActionListener()
            {
               public void actionPerformed(ActionEvent event)
               {
                  result= RESULT_CANCEL;
                  instance.setVisible(false);
               }
            });

      x= (width - fieldWidth) / 2;
      y+= inset / 2 + fieldHeight;
      button.setBounds(x, y, fieldWidth, fieldHeight);
      container.add(button);

      // Pressing Enter triggers the first button, which returns RESULT_PRINT.
      getRootPane().setDefaultButton(printButton);
      setResizable(false);
   }

   private void loadStrings(ResourceBundle bundle)
   {
      try
      {
         dialogTitle= bundle.getString("PRINT_DLG_TITLE");
         manipulativeLabel= bundle.getString("PRINT_MANIPULATIVE");
         instructionsText= bundle.getString("PRINT_INSTRUCTIONS");
         customizeText= bundle.getString("PRINT_CUSTOMIZE_INSTRUCTIONS");
         cancelLabel= bundle.getString("CANCEL");
         explanation1= bundle.getString("CUSTOMIZE_EXPLANATION1");
         explanation2= bundle.getString("CUSTOMIZE_EXPLANATION2");
      }
      catch (MissingResourceException e)
      {
         // A missing key stops loading at that key. Later fields keep their values from an earlier
         // dialog, or stay null on the first one.
         System.out.println(e);
       }
   }
}
