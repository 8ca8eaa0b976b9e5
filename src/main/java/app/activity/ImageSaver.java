/*
 * Asks the user for a path to save a JPEG image and returns it, or null on cancel. chooseSavePath
 * clears the static savedPath and runs showDialog, which sets it only when the chooser is
 * approved. One chooser and its labels are built on first use and reused by later calls.
 * OverwriteFileChooser asks for confirmation before approving an existing .jpg file, and
 * JpegFileFilter lists only directories and .jpg files.
 */
package app.activity;

import java.awt.Component;
import java.io.File;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

/** Implements a custom wrapper for JFileChooser using saving feature. */
public class ImageSaver {

    /**
     * Created lazily on the first showDialog and shared by every later call, so the labels and the
     * filter are set up only once.
     */
    private static JFileChooser chooser;
    private static String cancelText;
    private static String saveText;
    private static String filterDescription;
    private static String overwriteMessage;
    private static String dialogTitle;
    private static String savedPath;

    /**
     * Parent of the overwrite confirmation; set by each showDialog before the chooser opens.
     */
    private Component parentComponent;

    public static String chooseSavePath(AppFrame app, Component parent) {
        try {
            // a cancelled dialog must not hand back an earlier choice
            savedPath = null;
            new ImageSaver().showDialog(parent);
            return savedPath;
        } catch (MissingResourceException e) {
            System.out.println(e);
            return null;
        }
    }

    private static void loadLabels(ResourceBundle bundle) {
        try {
            cancelText = bundle.getString("CANCEL");
            saveText = bundle.getString("SAVE_IMAGE");
            filterDescription = bundle.getString("IMAGE_FILE_FILTER");
            overwriteMessage = bundle.getString("OK_OVERWRITE_IMAGE");
            dialogTitle = bundle.getString("SAVE_IMAGE");

            // this sets the cancel button text for all file choosers
            UIManager.put("FileChooser.cancelButtonText", cancelText);
        } catch (MissingResourceException e) {
            System.out.println(e);
        }
    }

    public void showDialog(Component parentComponent) {
        this.parentComponent = parentComponent;
        if (null == chooser) {
            chooser = new OverwriteFileChooser(this);

            loadLabels(AppFrame.bundle);

            JpegFileFilter filter = new JpegFileFilter(this, filterDescription);
            chooser.addChoosableFileFilter(filter);
            chooser.setFileFilter(filter);
            // Leaves the JPEG filter as the only entry in the filter list.
            chooser.setAcceptAllFileFilterUsed(false);
        }

        int status = chooser.showDialog(parentComponent, saveText);
        if (JFileChooser.APPROVE_OPTION == status) {
            // The path is stored as the user selected it, without the .jpg suffix that
            // approveSelection appends only for its existence check.
            savedPath = chooser.getSelectedFile().getAbsolutePath();
        }
        // Clearing the selection keeps the next opening of the shared chooser from offering this
        // file name again.
        chooser.setSelectedFile(null);
    }

    /** A JFileChooser whose approveSelection asks before overwriting an existing file. */
    public static class OverwriteFileChooser extends JFileChooser {

        private final ImageSaver imageSaver;

        public OverwriteFileChooser(ImageSaver imageSaver) {
            super();
            this.imageSaver = imageSaver;
        }

        public void approveSelection() {
            File file = getSelectedFile();
            // The whole path is lowercased, so "/Img/Cat" is checked as "/img/cat.jpg".
            String fileName = file.getAbsolutePath().toLowerCase();
            // Checked as exportJpeg writes it, lowercased, so "photo.JPG" is checked as "photo.jpg".
            if (!fileName.endsWith(".jpg")) {
                fileName += ".jpg";
            }
            file = new File(fileName);
            if (file.exists()) {
                int response = JOptionPane.showConfirmDialog(imageSaver.parentComponent,
                        fileName + " " + ImageSaver.overwriteMessage,
                        ImageSaver.dialogTitle, JOptionPane.YES_NO_OPTION);
                // Answering No skips super.approveSelection, so the chooser stays open for another
                // name.
                if (response == JOptionPane.YES_OPTION) {
                    super.approveSelection();
                }
            } else {
                super.approveSelection();
            }
        }
    }

    /**
     * A FileFilter that filters out all files except those that have a jpg extension.
     */
    public static class JpegFileFilter extends FileFilter {

        private String description;
        private final ImageSaver imageSaver;

        public JpegFileFilter(ImageSaver imageSaver, String description) {
            super();
            this.imageSaver = imageSaver;
            this.description = description;
        }

        public boolean accept(File f) {
            // Directories pass so the user can browse into them.
            if (f.isDirectory()) {
                return true;
            }

            String extension = getExtension(f);
            if (null != extension) {
                if ("jpg".equals(extension)) {
                    return true;
                }
            }
            return false;
        }

        public String getDescription() {
            return description;
        }

        public String getExtension(File f) {
            String ext = null;
            String s = f.getName();
            int i = s.lastIndexOf('.');

            // The dot must be neither the first nor the last character: "a.JPG" yields "jpg",
            // while ".jpg" and "a." yield null and are rejected.
            if (i > 0 && i < s.length() - 1) {
                ext = s.substring(i+1).toLowerCase();
            }

            return ext;
        }
    }
}
