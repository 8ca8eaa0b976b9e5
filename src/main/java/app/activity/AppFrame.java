/*
 * Runs a desktop activity browser. A card layout switches between an HTML navigation card ("nav")
 * and an activity card ("as"); the activity card hosts an applet that is loaded at run time,
 * beside HTML instructions and a button strip. Static fields hold the locale, the localized labels
 * and the base URLs that depend on the locale; setLocale recomputes them and, once the frame
 * exists, reloads pages and relabels buttons. Start-up runs through runArgs in a fixed order: look
 * and feel and locale, then an install or license check, then the frame on the event thread.
 * Opening an activity reads its XML descriptor and creates the applet; saved configurations are
 * XML files listed per activity in a user folder.
 */
package app.activity;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.ScrollPane;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.image.ImageProducer;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Random;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.AbstractDocument;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.StyleSheet;

import index.SearchPageWriter;

import matti.gui.GuiFonts;
import matti.gui.MApplet;
import matti.xml.ColorCodec;
import matti.xml.XmlAppletLoader;
import matti.xml.XmlAppletSaver;
import matti.xml.XmlElement;
import matti.xml.XmlElementList;
import matti.xml.XmlReader;

import vm14.VM14Printer;

/**
 * The single application window. It also handles the Previous, Next, Print, Close and
 * open-in-browser buttons through actionPerformed, and the Ctrl+L shortcut through keyPressed.
 */
public class AppFrame extends JFrame implements ActionListener, KeyListener {
    /**
     * Set in createAndShow. Static methods such as setLocale and applyFont touch the frame only
     * while this is non-null, so they can also run during start-up before the frame exists.
     */
    static AppFrame instance; // makes new AppFrame available to static methods

    /**
     * Holds the "nav" card built by buildNavPane and the "as" card built lazily by buildLayout;
     * showPanel switches between them by name.
     */
    private CardLayout cardLayout = new CardLayout(0, 0);

    /**
     * Created in the constructor only when at least two locale folders exist. Otherwise it stays
     * null and multiLanguage becomes false, so no later code touches it.
     */
    private JComboBox languageBox;

    // Language names
    private static String languageNames[] = { "English", "Español", "Français", "中国"};
    // Locale codes in the same order as in languageNames
    private static String localeCodes[] = { "en_US", "es_PR", "fr_CA", "zh_CN" };

    /**
     * Size of the language combo. It sets the combo's size and is also used to place it, either
     * against the bottom-right corner of the nav view or centred under the applet.
     */
    private final static int COMBO_HEIGHT = 30;
    private final static int COMBO_WIDTH = 120;

    // false if only one language is available and we don't need to show combo box
    private static boolean multiLanguage = true;
    // true if software runs in trial mode (limited number of days)
    static boolean trialMode = false;

    // locale and language
    private static Locale locale;
    /**
     * Two-letter language code. Many content-type and file-encoding choices compare it with "zh"
     * (and sometimes "ar") to pick UTF-8 over ISO-8859-1.
     */
    static String languageCode;
    static String countryCode;

    // resource bundle
    public static ResourceBundle bundle;
    /**
     * The labels below are copied from the bundle by loadBundle. Button labels double as action
     * commands in actionPerformed, and appTitle may gain a trial-days suffix in checkLicense.
     */
    private static String appTitle;
    private static String previousLabel;
    private static String nextLabel;
    private static String closeLabel;
    private static String printLabel;
    private static String keywordSearchLabel;
    private static String noActivitiesMessage;
    private static String openConfigLabel;
    private static String noSavedConfigsMessage;
    private static String launchErrorTitle;
    private static String invalidKeyMessage;
    private static String expiredKeyMessage;
    private static String purchaseUrl;
    private static String insertCdMessage;
    private static String tryAgainLabel;
    private static String trialDaysLabel;
    private static String openInBrowserLabel;
    static String attributionText;

    /**
     * Falls back to "invalid" when the property is missing; isMac is then false and canWriteDir
     * asks the file system instead of test-writing a file.
     */
    private static String osName = System.getProperty("os.name", "invalid");
    static boolean isMac = osName.toLowerCase().indexOf("mac") != -1;

    /**
     * Working directory plus a trailing separator. The locale folders, the saved_configs_dir file
     * and the first key-file location are all resolved under it.
     */
    static String appDir = new String(System.getProperty("user.dir") + File.separator);
    /**
     * Home directory with a trailing separator. It is the default root for saved configurations
     * and the second place the key file is looked for.
     */
    private static String userHome = new String(System.getProperty("user.home") + File.separator);

    /* Directory of the selected locale */
    static String localeDir;
    /* Url depends on the selected locale */
    private static String fileBaseUrl;
    /* Base URLs depend on the selected locale */
    private static String navBaseUrl;
    /**
     * These are all set together by updateBaseUrls from the language code. Each ends with a
     * separator except vlibraryUrl, which names a page.
     */
    private static String vlibraryUrl;
    private static String resourcesUrl;
    private static String configUrl;
    private static String controllerUrl;
    private static String docUrl;

    /**
     * First line of the saved_configs_dir file, if there is one. When it is null, configDirFor
     * uses a folder under the user's home.
     */
    private static String savedConfigsDir;

    /* Url of current navigation page, may be null, see navBaseUrl */
    private static String navPageUrl;

    /**
     * Shows library pages, whose links are handled by NavHyperlinkHandler, and also the HTML
     * written by searchAndShow.
     */
    private JEditorPane navEditor;
    private JScrollPane navScroll;

    /**
     * Structure to hold all information needed to load an activity.
     */
    class ActivitySet {
        String title;
        /**
         * Set id taken from the key, the part before the underscore. It builds the descriptor,
         * config-list and config file names.
         */
        String activityId;
        AppletSpec applet;
        String workspaceDir;
        String helpPage;
        String teacherPage;
        boolean teacherDone;
        /**
         * ActivityEntry items from the descriptor's Activity elements, in document order. navigate
         * and selectActivity index into this list.
         */
        Vector activities = new Vector();
        /**
         * Saved ConfigEntry items. addConfigEntry puts the newest first, and writeConfigList
         * writes the list back in this order.
         */
        Vector configs = new Vector();
        String configListName;
        /**
         * Normally "none", "instructions", "activities" or "teacher", or a mode name passed to
         * openActivityWithOptions. It chooses the first content page and whether StateLoader runs.
         */
        String autoOpen;
        /**
         * Index into activities, or -1 when nothing is selected. openActivityPage reads it when
         * autoOpen is "activities", so it must then be in range.
         */
        int activityIndex = -1;
        /**
         * Full key passed to openActivityWithOptions. refreshContent uses it to reopen the same
         * activity after a language change.
         */
        String currentFile;

        public ActivitySet(String activityId) {
            this.applet = new AppletSpec();
            this.activityId = new String(activityId);
        }

        /**
         * Linear search by configId: with duplicate ids the first match wins, and no match resets
         * activityIndex to -1. configId must not be null, since equals is called on it.
         */
        public void selectActivity(String configId) {
            for (int i = 0; i < activities.size(); i++) {
                ActivityEntry activity = (ActivityEntry) activities.elementAt(i);
                if (configId.equals(activity.configId)) {
                    activityIndex = i;
                    return;
                }
            }
            activityIndex = -1;
        }
    }

    /**
     * Applet settings read from the descriptor, plus the live Applet instance once
     * openActivityPage creates it.
     */
    class AppletSpec {
        int appletId;
        Applet applet;
        String className;
        String jarList;
        int width;
        int height;
        /**
         * AppletParam entries from the PARAM elements, in order. Both PlainAppletStub.getParameter
         * and MApplet.setParameter read them.
         */
        Vector params = new Vector();
        /**
         * Forced true when a PARAM named init_file exists. openActivityEntry loads saved state
         * only when this is set.
         */
        boolean canLoad;
        /**
         * Gives the first digit of the header menu page name built by menuPageName.
         */
        boolean canSave;
    }

    /**
     * Hands an applet its set's parameters, base URL and browser context, as a browser does (an
     * MApplet takes its parameters and base URL from the calls above and reads only the context).
     */
    class PlainAppletStub implements AppletStub {
        private final AppletSpec spec;

        PlainAppletStub(AppletSpec spec) {
            this.spec = spec;
        }

        /**
         * Matches the name without regard to case. The first matching param wins, and null means
         * there is no such parameter.
         */
        public String getParameter(String name) {
            for (Enumeration e = spec.params.elements(); e.hasMoreElements();) {
                AppletParam param = (AppletParam) e.nextElement();
                if (param.paramName.equalsIgnoreCase(name))
                    return param.paramValue;
            }
            return null;
        }

        /**
         * Built from the current locale folder on every call, so a language change moves it. A
         * malformed URL gives null.
         */
        public URL getDocumentBase() {
            try {
                return new URL(fileBaseUrl);
            } catch (MalformedURLException e) {
                return null;
            }
        }

        /**
         * The code base is the same folder as the document base.
         */
        public URL getCodeBase() {
            return getDocumentBase();
        }

        public boolean isActive() {
            return true;
        }

        /**
         * Returns a fresh context on each call; the context holds no state.
         */
        public AppletContext getAppletContext() {
            return new PlainAppletContext();
        }

        /**
         * The applet's size comes from the descriptor and from AppletHolder.doLayout, so resize
         * requests are ignored.
         */
        public void appletResize(int width, int height) {
        }
    }

    /** The plain applet's browser: a document it shows opens in the user's web browser. */
    class PlainAppletContext implements AppletContext {
        /**
         * Shows the URL in the user's browser through openBrowser rather than inside the frame.
         */
        public void showDocument(URL url) {
            openBrowser(url.toString());
        }

        /**
         * The target frame name is ignored.
         */
        public void showDocument(URL url, String target) {
            showDocument(url);
        }

        /**
         * Status text only goes to standard output.
         */
        public void showStatus(String status) {
            log(status);
        }

        public java.applet.AudioClip getAudioClip(URL url) {
            return Applet.newAudioClip(url);
        }

        public Image getImage(URL url) {
            return Toolkit.getDefaultToolkit().getImage(url);
        }

        /**
         * There are no sibling applets: lookups give null and the enumeration is empty.
         */
        public Applet getApplet(String name) {
            return null;
        }

        public Enumeration getApplets() {
            return new Vector().elements();
        }

        /**
         * Streams are not kept, so getStream always returns null and there are no keys.
         */
        public void setStream(String key, java.io.InputStream stream) {
        }

        public java.io.InputStream getStream(String key) {
            return null;
        }

        public java.util.Iterator getStreamKeys() {
            return new Vector().iterator();
        }
    }

    /**
     * Name/value pair from one PARAM element of the descriptor.
     */
    class AppletParam {
        String paramName;
        String paramValue;
    }

    /**
     * An activity: its instruction page file, plus the id, title and optional state file inherited
     * from ConfigEntry.
     */
    class ActivityEntry extends ConfigEntry {
        /**
         * Page under the workspace's doc folder that showInstruction displays.
         */
        String activityFile;

        public ActivityEntry(String fileName, String configId, String configName, String configFile) {
            super(configId, configName, configFile);
            if (fileName != null) {
                this.activityFile = new String(fileName);
            }
        }
    }

    /**
     * A saved configuration: an id, a display name and a file name relative to the config
     * directory. A null argument leaves its field null.
     */
    class ConfigEntry {
        String configId;
        String configName;
        String configFile;

        public ConfigEntry(String configId, String configName, String configFile) {
            if (configId != null) {
                this.configId = new String(configId);
            }
            if (configName != null) {
                this.configName = new String(configName);
            }
            if (configFile != null) {
                this.configFile = new String(configFile);
            }
        }

        /**
         * Returns the display name, which may be null.
         */
        public String toString() {
            return configName;
        }

        /**
         * Equality is by name only, so entries with different ids or files but the same name
         * compare equal. An entry with a null name never equals anything, and the argument must be
         * a ConfigEntry.
         */
        public boolean equals(Object obj) {
            return configName != null && configName.equals(((ConfigEntry) obj).configName);
        }
    }

    /**
     * Repositions the language combo whenever the nav editor's page property changes, since a new
     * page can change the size and scroll bars the combo is placed against.
     */
    private class PageListener implements PropertyChangeListener {
        public void propertyChange(PropertyChangeEvent pce) {
            layoutLanguageCombo();
        }
    }

    /**
     * Fires a hyperlink EXITED event with no URL to the header's hyperlink listeners whenever the
     * mouse leaves the pane; the other mouse events do nothing.
     */
    class HeaderMouseListener implements MouseListener {
        private JEditorPane editor;

        public HeaderMouseListener(JEditorPane editor) {
            this.editor = editor;
        }

        public void mouseClicked(MouseEvent me) {
        }

        public void mouseEntered(MouseEvent me) {
        }

        public void mouseExited(MouseEvent me) {
            editor.fireHyperlinkUpdate(new HyperlinkEvent(this, HyperlinkEvent.EventType.EXITED, null));
        }

        public void mousePressed(MouseEvent me) {
        }

        public void mouseReleased(MouseEvent me) {
        }
    }

    /**
     * Closing the window ends the whole VM.
     */
    static class CloseListener extends WindowAdapter {
        private final AppFrame appFrame;

        CloseListener(AppFrame afr) {
            this.appFrame = afr;
        }

        public void windowClosing(WindowEvent we) {
            System.exit(0);
        }
    }

    /* Waits for the applet to become ready, then loads the state of the current activity. */
    static class StateLoader extends Thread {
        private final AppFrame appFrame;

        StateLoader(AppFrame afr) {
            this.appFrame = afr;
        }

        /**
         * Polls up to 21 times, 200 ms apart (about 4 seconds in all), and loads the current
         * activity's state as soon as the applet reports ready. It does nothing for applets that
         * are not MApplets and gives up quietly if the applet never becomes ready.
         */
        public void run() {
            int attempts = 0;
            if (appFrame.activity.applet.applet instanceof MApplet) {
                do {
                    // The lambda reads activity and activityIndex when it runs on the event
                    // thread, not when it is queued. The ready check itself runs on this
                    // background thread.
                    if (((MApplet) appFrame.activity.applet.applet).isReady()) {
                        // Loaded on the event thread, so no paint runs halfway through the load.
                        SwingUtilities.invokeLater(() -> appFrame.loadState(((ActivityEntry) appFrame.activity.activities.elementAt(appFrame.activity.activityIndex)).configFile));
                        return;
                    }
                    try {
                        Thread.sleep(200L);
                    } catch (Exception e) {
                    }
                } while (++attempts <= 20);
            }
        }
    }

    /**
     * Currently open activity set. It stays null until the first openActivityPage, which is also
     * when buildLayout creates the activity card.
     */
    ActivitySet activity;

    private JSplitPane splitMain;
    private JSplitPane splitTop;
    private JSplitPane splitBottom;
    private HeaderPane headerPane;
    private NavScroll navHolder;
    private AppletHolder appletHolder;
    private ContentPane contentPane;
    private JScrollPane contentScroll;
    private JPanel buttonPanel;
    private JButton previousButton;
    private JButton nextButton;
    private JButton closeButton;
    private JButton printButton;
    private JButton browserButton;
    /**
     * Shared search index. Each locale's pages are registered with it through addLocale when that
     * locale is set.
     */
    private static SearchPageWriter searchEngine = new SearchPageWriter();

    /**
     * Name of the look and feel's button font, captured on the first applyFont call and reused
     * whenever a locale needs no special font.
     */
    static String defaultFontName = null;

    /**
     * Mode constants index modeNames; refreshContent passes modeNames[modeIndex] as the auto-open
     * mode when it reopens an activity.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_INSTRUCTIONS = 1;
    public static final int MODE_ACTIVITIES = 2;
    public static final int MODE_TEACHER = 3;

    /**
     * Which content is showing. showInstruction sets it, and Close resets it to MODE_NONE.
     */
    int modeIndex;

    /**
     * Position in the combo list, used by the Ctrl+L cycling in nextLocale.
     */
    int localeIndex = 0;

    final String[] modeNames = { "none", "instructions", "activities", "teacher" };

    /**
     * Builds the frame before any activity exists. It filters the language list down to locale
     * folders on disk, sizes the window, builds the nav card and reads the saved-config directory.
     * languageCode and the bundle must already be set (initLookAndFeel does this), since the first
     * loop calls equals on languageCode.
     */
    public AppFrame() {
        super();
        int height = 0;
        int width = 0;
        loadIcon();
        cardLayout.setHgap(0);
        cardLayout.setVgap(0);
        getContentPane().setLayout(cardLayout);

        // Rebuilds languageNames and localeCodes so they hold only locales whose folder exists
        // under locales, with the current language first.
        if (multiLanguage) {
            String baseDir = appDir + "locales" + File.separator;
            String lNames[] = new String[languageNames.length];
            String lCodes[] = new String[languageNames.length];

            int i, k;

            // try to add current language
            k = 0;
            for (i = 0; i < languageNames.length; i++) {
                // Only the two-letter language part is compared, and it is also the folder name:
                // "fr_CA" is looked for as locales/fr.
                String code = localeCodes[i].substring(0, 2);
                if (languageCode.equals(code)) {
                    if ((new File(baseDir + code)).exists()) {
                        lNames[k] = languageNames[i];
                        lCodes[k] = localeCodes[i];
                        k++;
                    }
                    // The break stops at the first table row with this language, whether or not
                    // its folder was found.
                    break;
                }
            }
            // Reached when languageCode is not in the table or its folder is missing. English is
            // placed first without checking its folder, the pages are read from its folder, and the
            // next loop skips it because languageCode is now "en", so it is never listed twice.
            if (lNames[0] == null) {
                // current is not supported, move English to the first

                lNames[0] = languageNames[0];
                lCodes[0] = localeCodes[0];

                // Only the code and the URLs change here. The bundle and locale loaded earlier
                // stay as they were, and the search engine registers them under English with the
                // English folders.
                languageCode = "en";
                updateBaseUrls(languageCode);
                searchEngine.addLocale(new Locale(languageCode, "US"), fileBaseUrl, navBaseUrl, bundle);
                k++;
            }

            // add the rest of languages that are supported (and are available)
            for (i = 0; i < languageNames.length; i++) {
                String code = localeCodes[i].substring(0, 2);
                // Every other table language whose folder exists follows, in table order; the
                // current one is skipped because it is already first.
                if (!languageCode.equals(code) && (new File(baseDir + code)).exists()) {
                    lNames[k] = languageNames[i];
                    lCodes[k] = localeCodes[i];
                    k++;
                }
            }

            // copy really supported Locales and names
            languageNames = new String[k];
            // k counts the kept entries, so both arrays shrink to exactly the available locales.
            // Example: starting in Spanish with only en and fr folders, the first loop keeps
            // nothing, English is added (k = 1), and the second loop adds Français (k = 2).
            System.arraycopy(lNames, 0, languageNames, 0, k);
            localeCodes = new String[k];
            System.arraycopy(lCodes, 0, localeCodes, 0, k);

            // A combo with one choice would be pointless. With k of 1, multiLanguage turns off,
            // and the listeners and combo layouts below and in showPanel are skipped.
            if (k > 1) {
                // it makes sense to have the combo
                languageBox = new JComboBox(languageNames);
                languageBox.setFont(new Font("SansSerif", Font.PLAIN, 16));
                languageBox.setSize(COMBO_WIDTH, COMBO_HEIGHT);

                // A heavyweight popup can show over the AWT ScrollPane and applet that the combo
                // sits beside on the activity card.
                languageBox.setLightWeightPopupEnabled(false);
                languageBox.addItemListener(new ItemListener() {
                    public void itemStateChanged(ItemEvent ie) {
                        if (ie.getStateChange() == ItemEvent.SELECTED) {
                            // Selecting an entry switches the whole application locale. The index
                            // matches the trimmed localeCodes array.
                            setLocaleByIndex(languageBox.getSelectedIndex());
                        }
                    }
                });
            } else {
                multiLanguage = false;
            }
        }

        Rectangle bounds = null;
        try {
            // Uses the usable screen area when the platform provides it. On any failure it uses
            // the full screen bounds, with 80 pixels fewer in height on a Mac.
            bounds = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
            height = bounds.height;
            width = bounds.width;
        } catch (Throwable t) {
            bounds = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration()
                    .getBounds();
            height = bounds.height;
            width = bounds.width;
            if (isMac) {
                height -= 80;
            }
        }

        // Caps the window at 1280 by 1000. For example, a 1920x1040 work area gives a 1280x1000
        // frame, while 1024x738 is kept as is.
        if (width > 1280) {
            width = 1280;
        }
        if (height > 1000) {
            height = 1000;
        }

        setSize(width, height);

        // The nav card must exist before displayNavPage, which createAndShow calls right after
        // construction.
        buildNavPane();
        loadSavedConfigsDir();

        addWindowListener(new CloseListener(this));
        // Resizing the frame moves the combo so it stays in the nav view's corner.
        if (multiLanguage) {
            addComponentListener(new ComponentListener() {
                public void componentHidden(ComponentEvent ce) {
                }

                public void componentMoved(ComponentEvent ce) {
                }

                public void componentResized(ComponentEvent ce) {
                    layoutLanguageCombo();
                }

                public void componentShown(ComponentEvent ce) {
                }
            });
        }
    }

    /**
     * Pins the combo to the bottom-right of the visible nav area, moved inward past any scroll
     * bar. A bar is assumed when the editor's preferred size exceeds the scroll pane's size.
     * Example: a 1000x700 view with a 15-pixel vertical bar gives x = 1000-120-15 = 865 and y =
     * 700-30 = 670. It acts only in nav mode; on the activity card doLayout places the combo
     * instead.
     */
    private void layoutLanguageCombo() {
        // add/show combo only if we are in NLVM mode
        if (navMode) {
            Dimension editorDn = navScroll.getSize();
            Dimension docDn = navEditor.getPreferredSize();
            boolean verticalScroll = editorDn.height < docDn.height;
            boolean horizontalScroll = editorDn.width < docDn.width;

            int x = editorDn.width - COMBO_WIDTH;
            if (verticalScroll) {
                x -= navScroll.getVerticalScrollBar().getWidth();
            }
            int y = editorDn.height - COMBO_HEIGHT;
            if (horizontalScroll) {
                y -= navScroll.getHorizontalScrollBar().getHeight();
            }
            languageBox.setLocation(x, y);
        }
    }

    /**
     * Reads one line naming the directory for saved configs. A missing file or any read error
     * leaves savedConfigsDir null.
     */
    private void loadSavedConfigsDir() {
        BufferedReader fr;
        File f;
        try {
            f = new File(appDir + "saved_configs_dir");
            if (f.exists()) {
                fr = new BufferedReader(new FileReader(f));
                savedConfigsDir = fr.readLine();
                fr.close();
            }
        } catch (Exception e) {
        }
    }

    /**
     * The icon path is relative to the working directory; any failure is ignored.
     */
    private void loadIcon() {
        try {
            Image iimg = Toolkit.getDefaultToolkit().createImage("icon.gif");
            if (iimg != null) {
                setIconImage(iimg);
            }
        } catch (Throwable t) {
        }
    }

    /**
     * All diagnostics in this class go to standard output.
     */
    private static void log(String text) {
        System.out.println(text);
    }

    /**
     * Turns the three entities used in descriptor titles into plain quotes, so "It&#39;s" becomes
     * "It's". Other entities stay as they are.
     */
    static String decodeEntities(String value) {
        value = replaceAll(value, "&#39;", "'");
        value = replaceAll(value, "&quot;", "\"");
        value = replaceAll(value, "&#8217;", "'");
        return value;
    }

    /**
     * Literal, non-regex replacement scanning left to right without overlaps. Example: "a/b/c"
     * with "/" to "\" finds 1, then 3, appends the tail "c", and gives a\b\c. source and pattern
     * must be non-null and pattern non-empty.
     */
    static String replaceAll(String source, String pattern, String dest) {
        int start = 0;
        int stop = -1;
        String result = "";
        stop = source.indexOf(pattern, start);
        while (stop != -1) {
            result += source.substring(start, stop) + dest;
            stop += pattern.length();
            start = stop;
            stop = source.indexOf(pattern, start);
        }
        result += source.substring(start, source.length());
        return result;
    }

    /**
     * On a Mac every mounted volume is scanned, since the installation may be on any of them.
     * Elsewhere a null dir falls back to the working directory, but only if that directory is
     * write-protected. Any error counts as invalid.
     */
    private static boolean isInstallDirValid(String dir) {
        try {
            if (isMac) {
                return hasReadmeOnAnyVolume(osName);
            } else {
                if (dir == null) {
                    dir = findInstallDir();
                    if (dir == null) {
                        return false;
                    }
                }
                return hasReadmeFile(dir);
            }
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * Looks for one README file on any of the volumes attached to the computer.
     */
    private static boolean hasReadmeOnAnyVolume(String osName) {
        // Non-Mac systems scan the entries of the root directory.
        String volumesLoc = "/";
        if (isMac) {
            volumesLoc = "/Volumes";
        }
        File volumesDir = new File(volumesLoc);
        if (volumesDir == null || !volumesDir.exists()) {
            return false;
        }

        String[] volumes = volumesDir.list();
        if (volumes == null) {
            return false;
        }

        String volumePath = volumesLoc; // = "/" for anything other than Mac.
        if (isMac) {
            volumePath = volumesLoc + "/";
        }

        // Each candidate path ends with a separator, such as /Volumes/Disc/ on a Mac or /Disc/
        // elsewhere; the first volume with the file ends the scan.
        for (int i = 0; i < volumes.length; i++) {
            if (hasReadmeFile(volumePath + volumes[i] + "/")) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns true if the specified directory can be written to.
     */
    private static boolean canWriteDir(String dir) {
        // On these Windows versions, test write access by creating and deleting a file.
        if (osName.startsWith("Windows 2000") || osName.startsWith("Windows XP") || osName.startsWith("Windows NT")
                || osName.startsWith("Windows Vista")) {
            try {
                // Writes one character to a file named t in the directory, then deletes it.
                // Failure to create or write the file means the directory is not writable.
                String path = dir + File.separator + "t";
                FileWriter fw = new FileWriter(path);
                int i = 1;
                fw.write(i);
                fw.flush();
                fw.close();

                File handle = new File(path);
                handle.delete();
                return true;
            } catch (Throwable t) {
                return false;
            }
        } else {
            // other platforms: ask the file system
            if ((new File(dir)).canWrite()) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Returns the working directory only when it is write-protected, otherwise null. It also
     * prints the directory for diagnosis.
     */
    private static String findInstallDir() {
        // A writable working directory is not a valid install location.
        String currentDir = System.getProperty("user.dir");
        System.out.println("user.dir = " + currentDir);

        if (canWriteDir(currentDir)) {
            return null;
        }

        // the working directory is write protected, so use it
        return currentDir;
    }

    /**
     * dir may end with a separator or not. Only a write-protected directory can pass.
     */
    private static boolean hasReadmeFile(String dir) {
        try {
            if (dir == null) {
                return false;
            }
            // only a write protected directory qualifies
            if (canWriteDir(dir)) {
                return false;
            }
            // Checks both dir + README.TXT and dir + separator + README.TXT, so dir works with or
            // without a trailing separator. The name is matched exactly as written.
            if ((new File(dir + "README.TXT")).exists()) {
                return true;
            }

            if ((new File(dir + File.separator + "README.TXT")).exists()) {
                return true;
            }
        } catch (Throwable t) {
        }
        return false;
    }

    /**
     * Loops until the install check passes. Try Again repeats the check; Close or dismissing the
     * dialog (which returns -1) exits. The labels come from the bundle, so the locale must be
     * loaded first.
     */
    static void checkInstall(String appDir) {
        while (!isInstallDirValid(appDir)) {
            Object[] buttons = new Object[2];
            buttons[0] = tryAgainLabel;
            buttons[1] = closeLabel;

            int n = JOptionPane.showOptionDialog(null, insertCdMessage, appTitle, JOptionPane.DEFAULT_OPTION,
                    JOptionPane.WARNING_MESSAGE, null, buttons, buttons[0]);

            if (n != 0) {
                System.exit(0);
            }
        }
    }

    /**
     * Installs a 14-point font for common Swing keys, using the given name or the original button
     * font name. The style comes from the current Button.font. Buttons that already exist keep
     * their old font, so they are updated directly.
     */
    private static void applyFont(String name) {
        Font  f = (Font) UIManager.get("Button.font");
        // Captured once, before the first put replaces Button.font, so later calls with null
        // restore the original family rather than an earlier override.
        if (defaultFontName == null) {
            defaultFontName = f.getFontName();
        }
        String fontName = name != null ? name : defaultFontName;
        Font nf = new Font(fontName, f.getStyle(), 14);

        String[] keys = { "Button.font",
                          "OptionPane.font",
                          "OptionPane.messageFont",
                          "OptionPane.buttonFont",
                          "CheckBox.font",
                          "List.font",
                          "Label.font",
                          "TextField.font",
                          "ComboBox.font" };

        for (String k : keys) {
            UIManager.put(k, nf);
        }

        // The buttons exist only after buildLayout, and all are created together, so checking
        // previousButton guards them all.
        if (instance != null && instance.previousButton != null) {
            instance.previousButton.setFont(nf);
            instance.nextButton.setFont(nf);
            instance.closeButton.setFont(nf);
            instance.printButton.setFont(nf);
            instance.browserButton.setFont(nf);
        }
    }

    /**
     * index refers to the trimmed localeCodes built in the constructor, which matches the combo's
     * order.
     */
    static void setLocaleByIndex(int index) {
        setLocaleFromString(localeCodes[index]);
    }

    /**
     * Central locale switch. It sets the codes, URLs, default locale, fonts and bundle, registers
     * the locale with search, then refreshes the frame if it exists. The order matters: loadBundle
     * needs the new locale, and the page reloads and relabels need the new URLs and labels.
     */
    static void setLocale(String lang, String country) {
        languageCode = lang;
        countryCode = country;

        updateBaseUrls(lang);

        locale = new Locale(languageCode, countryCode);
        Locale.setDefault(locale);

        try {
            // Reinstalling the current look and feel after setting the default locale makes newly
            // created components use it; a failure is only printed.
            UIManager.setLookAndFeel(UIManager.getLookAndFeel());
        } catch (Exception e) {
            System.out.println(e);
        }

        // Chinese text uses the SIMSUN font in both GuiFonts and the Swing defaults; other
        // languages go back to the default font.
        if ("zh".equals(lang)) {
            GuiFonts.setFontName("SIMSUN");
            applyFont("SIMSUN");
        } else {
            GuiFonts.setFontName(null);
            applyFont(null);
        }

        loadBundle();

        searchEngine.addLocale(locale, fileBaseUrl, navBaseUrl, bundle);

        if (instance != null) {
            // Reloads the same nav page file from the new locale's nav folder; the nav card is
            // shown only if it was the active card.
            if (navPageUrl != null) {
                instance.loadNavigationPage(navMode);
            }

            // When the activity card is showing, its content is reopened in the new language.
            if (!navMode) {
                instance.refreshContent(!navMode);
            }

            // The labels also serve as action commands, so relabelling keeps actionPerformed
            // matching the new button texts.
            if (instance.previousButton != null) {
                instance.previousButton.setText(previousLabel);
                instance.nextButton.setText(nextLabel);
                instance.closeButton.setText(closeLabel);
                instance.printButton.setText(printLabel);
                instance.browserButton.setText(openInBrowserLabel);
            }
        }

    }

    /**
     * Derives every locale folder from appDir. For example, lang "fr" with appDir /opt/app/ gives
     * fileBaseUrl file:/opt/app/locales/fr/ and navBaseUrl file:/opt/app/locales/fr/nav/.
     * File.separator is used inside these URLs, so on Windows they contain backslashes.
     */
    private static void updateBaseUrls(String lang) {
        localeDir = appDir + "locales" + File.separator + lang + File.separator;
        fileBaseUrl = "file:" + localeDir;
        navBaseUrl = fileBaseUrl + "nav" + File.separator;
        vlibraryUrl = navBaseUrl + "vlibrary.html";
        resourcesUrl = fileBaseUrl + "resources" + File.separator;
        configUrl = fileBaseUrl + "config" + File.separator;
        controllerUrl = configUrl + "controller" + File.separator;
        docUrl = fileBaseUrl + "doc" + File.separator;
    }

    /**
     * Reloads the whole current activity through openActivityWithOptions, using the current mode,
     * activity index and panel width. This creates a new applet and reloads the header and help in
     * the new locale.
     */
    private void refreshContent(boolean reopen) {
        // Sets the charset before the reload, so the page's bytes are decoded in the locale's
        // encoding.
        if ("zh".equals(languageCode)) {
            contentPane.setContentType("text/html; charset=utf8");
        } else {
            contentPane.setContentType("text/html; charset=iso-8859-1");
        }

        if (activity != null) {
            openActivityWithOptions(activity.currentFile, isNavWideEnough(), true, modeNames[modeIndex],
                    activity.activityIndex);
        }
    }

    /**
     * Keeps only the file name of the current nav page and resolves it against navBaseUrl, so
     * after a language switch the same page comes from the new locale. For example,
     * file:/app/locales/en/nav/fractions.html becomes file:/app/locales/fr/nav/fractions.html.
     * isTopPage decides whether the nav card is shown.
     */
    private void loadNavigationPage(boolean isTopPage) {
        int slashPos = navPageUrl.lastIndexOf(File.separator);

        if (slashPos == -1) {
            slashPos = navPageUrl.lastIndexOf('/');
        } else if (slashPos == -1) {
            slashPos = navPageUrl.lastIndexOf('\\');
        }

        // When no separator is found, lastIndexOf gives -1 and the increment makes it 0, so the
        // whole string is treated as the file name.
        slashPos++;

        String filePart = navPageUrl.substring(slashPos);
        String newUrl = navBaseUrl + filePart;

        displayNavigationPage(newUrl, isTopPage);
        setTitle(appTitle);
    }

    /**
     * Cycles to the next available locale, wrapping from the last to the first; with three locales
     * the index goes 2 to 0. Setting the combo afterwards fires its item listener, so setLocale
     * runs a second time with the same value.
     */
    private void nextLocale() {
        if (languageBox == null) {
            return;
        }
        localeIndex = languageBox.getSelectedIndex();
        localeIndex = localeIndex < (localeCodes.length - 1) ? localeIndex + 1 : 0;
        setLocaleFromString(localeCodes[localeIndex]);
        languageBox.setSelectedIndex(localeIndex);
    }

    /**
     * Ctrl+L is the only key handled. The nav editor and the main split pane both register this
     * listener.
     */
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_L && e.isControlDown()) {
            nextLocale();
        }
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
    }

    /**
     * Splits "ll_CC" by position, so "fr_CA" gives fr and CA. null, or a string of four characters
     * or fewer, falls back to en_US.
     */
    private static void setLocaleFromString(String localeString) {
        /* Set default country and language, wrap unguarded method call. */
        if (localeString != null && localeString.length() > 4) {
            try {
                languageCode = localeString.substring(0, 2);
                countryCode = localeString.substring(3, 5);
            } catch (Throwable ignored) {
                languageCode = "en";
                countryCode = "US";
            }
        } else {
            languageCode = "en";
            countryCode = "US";
        }

        setLocale(languageCode, countryCode);
    }

    /**
     * Chinese goes through BundleLoader; other languages use the standard ResourceBundle lookup. A
     * missing key is only logged, and every label after it in the list keeps its earlier value,
     * which is null at start-up.
     */
    private static void loadBundle() {
        if ("zh".equals(languageCode)) {
            bundle = BundleLoader.loadBundle("valnovo.ValnoVo", locale);
        } else {
            bundle = ResourceBundle.getBundle("valnovo.ValnoVo", locale);
        }

        try {
            appTitle = bundle.getString("APP_TITLE");
            previousLabel = bundle.getString("PREVIOUS");
            nextLabel = bundle.getString("NEXT");
            closeLabel = bundle.getString("CLOSE");
            printLabel = bundle.getString("PRINT");
            keywordSearchLabel = bundle.getString("KEYWORD_SEARCH");
            noActivitiesMessage = bundle.getString("NO_ACTIVITIES");
            openConfigLabel = bundle.getString("OPEN_CONFIG");
            noSavedConfigsMessage = bundle.getString("NO_SAVED_CONFIGS");
            launchErrorTitle = bundle.getString("LAUNCH_ERROR");
            invalidKeyMessage = bundle.getString("INVALID_KEY");
            expiredKeyMessage = bundle.getString("EXPIRED_KEY");
            purchaseUrl = bundle.getString("PURCHASE_URL");
            insertCdMessage = bundle.getString("INSERT_CD");
            tryAgainLabel = bundle.getString("TRY_AGAIN");
            trialDaysLabel = bundle.getString("TRIAL_VERSION_DAYS");
            openInBrowserLabel = bundle.getString("OPEN_IN_BROWSER");
            attributionText = bundle.getString("AM_ATTRIBUTION");

            // Localize the standard option pane and file chooser texts.
            UIManager.put("OptionPane.okButtonText", bundle.getString("OK"));
            UIManager.put("OptionPane.yesButtonText", bundle.getString("YES"));
            UIManager.put("OptionPane.noButtonText", bundle.getString("NO"));
            UIManager.put("OptionPane.cancelButtonText", bundle.getString("CANCEL"));
            UIManager.put("FileChooser.newFolderButtonText", bundle.getString("FC_NEW_FOLDER"));
            UIManager.put("FileChooser.filesOfTypeLabelText", bundle.getString("FC_FILE_TYPES"));
            UIManager.put("FileChooser.fileNameLabelText", bundle.getString("FC_FILE_NAME"));
        } catch (MissingResourceException mre) {
            log(mre.toString());
        }
    }

    /**
     * Overrides Component.getWidth to return the frame size width; callers use it to place the
     * split divider.
     */
    public int getWidth() {
        return getSize().width;
    }

    /**
     * Dispatches on the button text, so the labels must be distinct. Any other command, Previous
     * included, is treated as paging, and it pages forward only for the Next label.
     */
    public void actionPerformed(ActionEvent ae) {
        String command = ae.getActionCommand();
        if (command.equals(closeLabel)) {
            // Close moves the divider fully to the right, which hides the content side.
            splitMain.setDividerLocation(1.0);
            modeIndex = MODE_NONE;
        } else if (command.equals(printLabel)) {
            PagePrinter printer = new PagePrinter();
            printer.printEditorPane(contentPane);
        } else if (command.equals(openInBrowserLabel)) {
            // Opens the page currently shown in the content pane in the user's browser.
            openBrowser(contentPane.getPage().toString());
        } else {
            boolean pageForward = command.equals(nextLabel);
            navigate(pageForward);
        }
    }

    /**
     * Steps activityIndex with wrap-around. With 3 entries, Next from 2 goes to 0 and Previous
     * from 0 goes to 2; from -1, Next gives 0 and Previous gives 2.
     */
    private void navigate(boolean pageForward) {
        int count = activity.activities.size();
        if (pageForward) {
            if (activity.activityIndex < count - 1) {
                activity.activityIndex++;
            } else {
                activity.activityIndex = 0;
            }
        } else {
            if (activity.activityIndex > 0) {
                activity.activityIndex--;
            } else {
                activity.activityIndex = count - 1;
            }
        }
        ActivityEntry entry = (ActivityEntry) activity.activities.elementAt(activity.activityIndex);
        // The wide flag is passed on as isMultiPage, so the paging buttons stay visible only when
        // there is more than one activity.
        openActivityEntry(entry, count > 1);
    }

    /**
     * Loads a page from doc/<workspaceDir>/ into the content pane. If the content side is narrower
     * than 100 pixels it opens to 300. The button strip is 108 pixels tall with paging buttons and
     * 74 without. modeIndex is recorded even when the page fails to load.
     */
    void showInstruction(int modeIndex, String page, boolean isMultiPage) {
        String url = docUrl + activity.workspaceDir + File.separator + page;
        try {
            contentPane.setPage(url);
            if (!isNavWideEnough()) {
                splitMain.setDividerLocation(getWidth() - 300);
            }
            splitBottom.setDividerLocation(isMultiPage ? 108 : 74);
            nextButton.setVisible(isMultiPage);
            previousButton.setVisible(isMultiPage);
        } catch (Exception e) {
            log("Unable to display instruction page: " + url);
        }
        this.modeIndex = modeIndex;
    }

    private boolean isNavWideEnough() {
        /* Returns whether the section right of the main divider is at least 100 pixels wide. */
        return (getWidth() - splitMain.getDividerLocation()) >= 100;
    }

    /**
     * Creates the nav card: a read-only HTML pane whose links go to NavHyperlinkHandler, inside a
     * scroll pane. The pane receives Ctrl+L through this frame's key listener.
     */
    public void buildNavPane() {
        navEditor = new JEditorPane();
        if (multiLanguage) {
            // Needed only when a combo exists to reposition.
            navEditor.addPropertyChangeListener("page", new PageListener());
        }
        navEditor.addKeyListener(this);

        navScroll = new JScrollPane();

        if ("zh".equals(languageCode)) {
            navEditor.setContentType("text/html; charset=utf8");
        } else {
            navEditor.setContentType("text/html; charset=iso-8859-1");
        }

        ClickableHtmlEditorKit navEditorKit = new ClickableHtmlEditorKit();

        navEditor.setEditorKit(navEditorKit);

        navEditor.setEditable(false);
        navEditor.addHyperlinkListener(new NavHyperlinkHandler(navEditor, this));
        navScroll.setViewportView(navEditor);
        getContentPane().add(navScroll, "nav");
    }

    /**
     * Always reveals the nav card.
     */
    public void displayNavPage(String page) {
        displayNavigationPage(page, true);
    }

    /**
     * With a null page, the library page loads only if no nav page has been shown yet; after that,
     * null keeps the current page. A load failure is logged, and the card is still revealed when
     * asked.
     */
    public void displayNavigationPage(String page, boolean reveal) {
        try {
            if (page == null && navPageUrl == null) {
                navEditor.setPage(vlibraryUrl);
                navPageUrl = vlibraryUrl;
            } else if (page != null) {
                // The charset is set before each load, so pages are decoded in the current
                // locale's encoding.
                if ("zh".equals(languageCode)) {
                    navEditor.setContentType("text/html; charset=utf8");
                } else {
                    navEditor.setContentType("text/html; charset=iso-8859-1");
                }
                navEditor.setPage(page);
                navPageUrl = new String(page);
            }
        } catch (Exception e) {
            log("Exception in displayNavigationPage " + e);
        }
        if (reveal) {
            showPanel("nav");
            setTitle(appTitle);
        }
    }

    /* Scroll pane that holds the applet container. */
    static class NavScroll extends ScrollPane {
        /**
         * A minimum width of 100 lets the split divider shrink the applet side down to 100 pixels;
         * the preferred size follows the applet.
         */
        private Dimension minSize;
        private Dimension prefSize;
        private final AppFrame appFrame;

        NavScroll(AppFrame afr) {
            super();
            this.appFrame = afr;
            minSize = new Dimension(100, 0);
            prefSize = new Dimension(600, 400);
        }

        /**
         * Ignores any bounds with a y of 10 or less, and otherwise pins y to 45 while x, w and h
         * pass through.
         */
        public void setBounds(int x, int y, int w, int h) {
            if (y > 10) {
                super.setBounds(x, 45, w, h);
            }
        }

        /**
         * Set to the applet's size when an activity opens.
         */
        public void setPreferredSizeHint(Dimension ps) {
            prefSize = ps;
        }

        public Dimension getPreferredSize() {
            return prefSize;
        }

        public Dimension getMinimumSize() {
            return minSize;
        }
    }

    /**
     * Container that tiles a background texture and centres the applet. It also calls init on the
     * applet the first time it paints after a new activity is added.
     */
    static class AppletHolder extends Container {
        /**
         * Reset to false by openActivityPage, so the next paint runs init once for the new applet.
         */
        boolean initialized;
        Image background;
        Rectangle tileRect;
        private Dimension prefSize;
        private final AppFrame appFrame;

        AppletHolder(AppFrame afr) {
            super();
            this.appFrame = afr;
            initialized = false;
            prefSize = new Dimension(600, 400);
        }

        public void setPreferredSizeHint(Dimension ps) {
            prefSize = ps;
        }

        public Dimension getPreferredSize() {
            return prefSize;
        }

        public Dimension getMinimumSize() {
            return new Dimension(0, 0);
        }

        public void paint(Graphics g) {
            try {
                // The texture is loaded once from the nav images folder and waited for with
                // MediaTracker, so its tile size is known before tiling.
                if (background == null) {
                    background = Toolkit.getDefaultToolkit().createImage(
                            (ImageProducer) new URL(navBaseUrl + "/" + "images" + "/"
                                    + "graytexture.gif").getContent());
                    MediaTracker tracker = new MediaTracker(this);
                    tracker.addImage(background, 0);
                    try {
                        tracker.waitForAll();
                    } catch (InterruptedException ie) {
                    }
                    tileRect = new Rectangle(0, 0, background.getWidth(this), background.getHeight(this));
                }
                Rectangle box = getBounds();
                // Tiles from the top-left corner, using tileRect as the cursor. For example, a
                // 64x64 tile over a 200x130 holder draws 4 columns and 3 rows.
                for (tileRect.y = 0; tileRect.y < box.height; tileRect.y += tileRect.height) {
                    for (tileRect.x = 0; tileRect.x < box.width; tileRect.x += tileRect.width) {
                        g.drawImage(background, tileRect.x, tileRect.y, tileRect.width, tileRect.height, this);
                    }
                }
            } catch (Exception e) {
                // A failed texture load is only logged; the children are still painted.
                log("Exception caught in VMPane.paintComponent " + e);
            }
            paintComponents(g);
            // init runs on the painting thread, only after the holder and its children have
            // painted once.
            if (!initialized && appFrame.activity != null && appFrame.activity.applet != null) {
                appFrame.activity.applet.applet.init();
                initialized = true;
            }
        }

        /**
         * Centres the applet in the left side of the split; the divider location minus 6 gives the
         * usable width. Example: a divider at 980 with a 600-wide applet gives x = (974-600)/2 =
         * 187. Offsets are clamped at 0, and the size passed is the applet's size reduced by the
         * holder's own location. With multiple languages, the combo goes 4 pixels below the
         * applet, centred under it.
         */
        public void doLayout() {
            if (appFrame.activity == null || appFrame.activity.applet.applet == null) {
                return;
            }
            int apportioned = appFrame.splitMain.getDividerLocation() - 6;
            int height = getSize().height;
            int x = Math.max(0, (apportioned - appFrame.activity.applet.width) / 2);
            int y = Math.max(0, (height - appFrame.activity.applet.height) / 2);
            appFrame.activity.applet.applet.setBounds(x, y, appFrame.activity.applet.width - getLocation().x,
                    appFrame.activity.applet.height - getLocation().y);
            appFrame.activity.applet.applet.validate();

            // set language combo position
            if (AppFrame.multiLanguage) {
                appFrame.languageBox.setLocation(x + (appFrame.activity.applet.width - COMBO_WIDTH) / 2, y
                        + appFrame.activity.applet.height + 4);
            }
        }
    }

    static class HeaderPane extends JEditorPane {
        private final AppFrame appFrame;

        HeaderPane(AppFrame afr) {
            super();
            this.appFrame = afr;
        }

        /**
         * Bounds of height 10 or less are ignored, so the header keeps its earlier bounds.
         */
        public void setBounds(int x, int y, int w, int h) {
            if (h > 10) {
                super.setBounds(x, y, w, h);
            }
        }
    }

    static class ContentPane extends JEditorPane {
        private final AppFrame appFrame;

        ContentPane(AppFrame afr) {
            super();
            this.appFrame = afr;
        }

        /**
         * When the content pane comes within 100 pixels of the frame width, the applet side is
         * collapsed to zero width while its height is kept.
         */
        public void setBounds(int x, int y, int w, int h) {
            super.setBounds(x, y, w, h);
            if ((AppFrame.instance.getWidth() - w) < 100) {
                Dimension size = appFrame.navHolder.getSize();
                appFrame.navHolder.setSize(0, size.height);
            }
        }
    }

    /* Builds the activity panel shown in the card layout. */
    public void buildLayout() {
        // Called once, from openActivityPage before the first activity opens.
        navHolder = new NavScroll(this);
        appletHolder = new AppletHolder(this);
        contentPane = new ContentPane(this);
        contentPane.setBorder(BorderFactory.createEmptyBorder());
        // Arabic content flows right to left.
        if ("ar".equals(languageCode)) {
            contentPane.setAlignmentY(Component.RIGHT_ALIGNMENT);
            contentPane.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        }

        contentScroll = new JScrollPane();
        headerPane = new HeaderPane(this);
        headerPane.setBorder(BorderFactory.createEmptyBorder());
        // splitMain holds splitTop (header over the applet scroll) on the left and splitBottom
        // (buttons over the content) on the right. A resize weight of 1.0 gives all extra width to
        // the left side.
        splitMain = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true);
        splitMain.setBorder(BorderFactory.createEmptyBorder());
        splitMain.setResizeWeight(1.0);
        splitTop = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true);
        splitTop.setBorder(BorderFactory.createEmptyBorder());
        splitBottom = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true);
        splitBottom.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));

        splitMain.add(splitTop);
        splitMain.add(splitBottom);
        splitTop.add(headerPane);
        splitTop.add(navHolder);
        buttonPanel = new JPanel();

        Color bgColor = new Color(255, 255, 240);
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.PAGE_AXIS));
        buttonPanel.setBackground(bgColor);

        JPanel buttonPanel1 = new JPanel();
        buttonPanel1.setLayout(new BoxLayout(buttonPanel1, BoxLayout.LINE_AXIS));
        buttonPanel1.setBackground(bgColor);

        JPanel buttonPanel2 = new JPanel();
        buttonPanel2.setLayout(new BoxLayout(buttonPanel2, BoxLayout.LINE_AXIS));
        buttonPanel2.setBackground(bgColor);

        JPanel buttonPanel3 = new JPanel();
        buttonPanel3.setLayout(new BoxLayout(buttonPanel3, BoxLayout.LINE_AXIS));
        buttonPanel3.setBackground(bgColor);

        // Rows from top to bottom: the browser button, then Print and Close, then Previous and
        // Next. The splitBottom divider decides how much of this strip shows.
        buttonPanel.add(Box.createRigidArea(new Dimension(0, 3)));
        buttonPanel.add(buttonPanel3);
        buttonPanel.add(Box.createRigidArea(new Dimension(0, 3)));
        buttonPanel.add(buttonPanel2);
        buttonPanel.add(Box.createRigidArea(new Dimension(0, 3)));
        buttonPanel.add(buttonPanel1);

        splitBottom.add(buttonPanel);
        splitBottom.add(contentScroll);
        navHolder.add(appletHolder);
        contentScroll.setViewportView(contentPane);

        headerPane.addMouseListener(new HeaderMouseListener(headerPane));
        headerPane.setContentType("text/html");
        headerPane.setEditorKit(new ClickableHtmlEditorKit());
        headerPane.setEditable(false);
        headerPane.setBorder(BorderFactory.createEmptyBorder());
        // Header links go to CommandLinkHandler, which is given this frame.
        headerPane.addHyperlinkListener(new CommandLinkHandler(headerPane, this));
        headerPane.setPreferredSize(new Dimension(splitMain.getWidth(), 44));
        headerPane.setMinimumSize(new Dimension(100, 44));

        previousButton = new JButton(previousLabel);
        previousButton.addActionListener(this);
        buttonPanel1.add(previousButton);

        nextButton = new JButton(nextLabel);
        nextButton.addActionListener(this);
        buttonPanel1.add(Box.createRigidArea(new Dimension(3, 0)));
        buttonPanel1.add(nextButton);

        closeButton = new JButton(closeLabel);
        closeButton.addActionListener(this);

        printButton = new JButton(printLabel);
        printButton.addActionListener(this);
        buttonPanel2.add(printButton);
        buttonPanel2.add(Box.createRigidArea(new Dimension(3, 0)));
        buttonPanel2.add(closeButton);

        browserButton = new JButton(openInBrowserLabel);
        browserButton.addActionListener(this);
        buttonPanel3.add(browserButton);

        // Chinese and Arabic content is decoded as UTF-8, other languages as ISO-8859-1.
        if ("zh".equals(languageCode) || "ar".equals(languageCode)) {
            contentPane.setContentType("text/html; charset=utf-8");
        } else {
            contentPane.setContentType("text/html; charset=ISO-8859-1");
        }
        bgColor = new Color(255, 255, 240);
        contentPane.setBackground(bgColor);
        contentPane.setEditable(false);
        contentPane.addHyperlinkListener(new LinkHandler(contentPane, this));
        contentScroll.setPreferredSize(new Dimension(300, splitMain.getHeight()));

        splitMain.setDividerSize(5);

        splitMain.setOneTouchExpandable(true);
        splitMain.addKeyListener(this);
        // The header is a fixed 46 pixels with a hidden divider; the button strip starts at 64
        // pixels.
        splitTop.setDividerLocation(46);
        splitTop.setDividerSize(0);
        splitBottom.setDividerLocation(64);
        splitBottom.setDividerSize(3);
        // This panel becomes the "as" card that showPanel selects.
        getContentPane().add(splitMain, "as");
    }

    /**
     * Builds the header menu file name from three flags in a fixed order. For example, an applet
     * that can save, with activities and the teacher page not done, gives menu110.html.
     */
    private String menuPageName() {
        // "menu" followed by flags for can save, has activities and teacher page done
        String result = "menu";
        if (activity.applet.canSave) {
            result += "1";
        } else {
            result += "0";
        }

        if (activity.activities.size() > 0) {
            result += "1";
        } else {
            result += "0";
        }

        if (activity.teacherDone) { // teacher activity done
            result += "1";
        } else {
            result += "0";
        }

        return result + ".html";
    }

    /**
     * The autoOpen flag is passed on as the wide-layout flag.
     */
    private void openActivity(ActivitySet as, boolean autoOpen) {
        openActivityPage(as, autoOpen, false);
    }

    /**
     * Creates and wires the applet, swaps it into the holder, then loads the header and the first
     * content page and shows the activity card. activity is replaced only after the applet is
     * created, so a failure in Class.forName or newInstance is logged and leaves the old activity
     * in place.
     */
    private void openActivityPage(ActivitySet as, boolean wide, boolean hideHelp) {
        if (activity == null) {
            buildLayout();
        }
        try {
            // className must name a public Applet subclass with a no-argument constructor.
            as.applet.applet = (Applet) Class.forName(as.applet.className).newInstance();
            // The stub is installed before any parameters are set and before init, which runs
            // later from AppletHolder.paint.
            as.applet.applet.setStub(new PlainAppletStub(as.applet));
            if (as.applet.applet instanceof MApplet) {
                ((MApplet) as.applet.applet).setBaseUrl(fileBaseUrl);
                Enumeration e = as.applet.params.elements();
                while (e.hasMoreElements()) {
                    AppletParam param = (AppletParam) e.nextElement();
                    ((MApplet) as.applet.applet).setParameter(param.paramName, param.paramValue);
                }
                // Language and country parameters are added only for locales other than en_US.
                if (languageCode != null && countryCode != null) {
                    if (!"en".equals(languageCode) || !"US".equals(countryCode)) {
                        ((MApplet) as.applet.applet).setParameter("language", languageCode);
                        ((MApplet) as.applet.applet).setParameter("country", countryCode);
                    }
                }
                // Resource folder: the class's package without its first segment. For example,
                // org.vm.geo.Shapes gives org.vm.geo, then vm/geo, so resources come from
                // resources/vm/geo/. A one-segment package keeps its name, and a class with no
                // package uses the class name.
                String temp = new String(as.applet.className);
                int end = temp.lastIndexOf(".") != -1 ? temp.lastIndexOf(".") : temp.length();
                String classDir = temp.substring(0, end);
                if (classDir.indexOf(".") != -1) {
                    classDir = classDir.substring(classDir.indexOf(".") + 1).replace('.', File.separatorChar);
                }
                String url = resourcesUrl + classDir + File.separator;
                ((MApplet) as.applet.applet).setResourceUrl(url);
            }
            // The old applet is removed before the field points at the new set.
            if (activity != null && activity.applet.applet != null) {
                appletHolder.remove(activity.applet.applet);
            }

            System.gc();

            activity = as;

            Dimension appletDims = new Dimension(as.applet.width, as.applet.height);
            appletHolder.setPreferredSizeHint(appletDims);
            navHolder.setPreferredSizeHint(appletDims);
            // Lets the next paint call init on the new applet.
            appletHolder.initialized = false;

            appletHolder.add(as.applet.applet);

            String headerFile = navBaseUrl + menuPageName();
            headerPane.setPage(headerFile);

            // The help page is the default. Each auto-open mode picks its own page, forces the
            // wide layout and sets the button strip height.
            String autoPageName = as.helpPage;
            if ("activities".equals(as.autoOpen)) {
                // Uses activityIndex as set by the caller, so it must be a valid index when
                // auto-open is "activities".
                ActivityEntry current = (ActivityEntry) as.activities.elementAt(as.activityIndex);
                autoPageName = current.activityFile;
                splitBottom.setDividerLocation(95);
                wide = true;
            } else if ("instructions".equals(as.autoOpen)) {
                wide = true;
                splitBottom.setDividerLocation(64);
            } else if ("teacher".equals(as.autoOpen)) {
                wide = true;
                autoPageName = as.teacherPage;
                splitBottom.setDividerLocation(64);
            }

            try {
                String pageFile = docUrl + as.workspaceDir + "/" + autoPageName;
                contentPane.setPage(pageFile);
            } catch (Exception e) {
                // When the chosen page fails to load, the default workspace help page is shown
                // instead.
                contentPane.setPage(docUrl + "default/help.html");
            }
            showPanel("as");
            // Wide leaves 300 pixels for the content side; otherwise the divider goes to the far
            // right and only the applet side shows.
            if (wide) {
                splitMain.setDividerLocation(getWidth() - 300);
            } else {
                splitMain.setDividerLocation(getWidth());
            }
            setTitle(decodeEntities(as.title) + " - " + appTitle);
            // autoOpen must be non-null; loadActivitySet defaults it to "none". Saved state then
            // loads in the background once the applet reports ready.
            if (as.autoOpen.equals("activities")) {
                (new StateLoader(this)).start();
            }
        } catch (Exception e) {
            log("Unable to initialize class: " + as.applet.className + "\n" + e);
        }
    }

    // Indicate whether frame is in NLVM or regular mode
    private static boolean navMode = false;

    // Switch to regular application panels or NLVM menu
    private void showPanel(String panelName) {

        // Moves the combo between the layered pane, where it floats over the nav card, and the
        // applet holder, where doLayout places it under the applet. It moves only when the mode
        // changes, so the combo has one parent at a time.
        if (multiLanguage) {
            boolean currentMode = "nav".equals(panelName);

            if (currentMode != navMode) {

                navMode = currentMode;

                if (navMode) {
                    // to the NLVM mode
                    if (appletHolder != null)
                        appletHolder.remove(languageBox);
                    // Layer 2 is above the default layer 0 of the content, so the combo floats
                    // over the nav page.
                    getLayeredPane().add(languageBox, new Integer(2), 0);
                } else {
                    // remove from the layered Pane
                    getLayeredPane().remove(languageBox);
                    // and add it to the AppletHolder
                    appletHolder.add(languageBox);
                }
            }
        }

        cardLayout.show(getContentPane(), panelName);

        if (multiLanguage) {
            // Runs after the card switch so the combo is placed against the nav view's current
            // size.
            layoutLanguageCombo();
        }

    }

    /**
     * Reads activityset_asid_<id>.xml from the controller folder into a new ActivitySet, then adds
     * the user's saved config list for that set if one exists. It returns null only when the
     * descriptor fails to load; a config list that fails to load leaves configs empty and the name
     * "Configuration".
     */
    private ActivitySet loadActivitySet(String id) {
        ActivitySet as = new ActivitySet(id);

        String url = controllerUrl + "activityset_asid_" + as.activityId + ".xml";

        XmlReader reader = new XmlReader();
        // Chinese and Arabic descriptors are read as UTF-8, others as ISO-8859-1.
        if (!reader.load(url, ("zh".equals(languageCode) || "ar".equals(languageCode)) ? "utf8" : "ISO-8859-1")) {
            // failed to load the activity set
            log("Failed to load: " + url + "\n" + reader.getErrorMessage());
            return null;
        }
        XmlElement root = reader.getRoot();

        as.title = root.getString("title");
        as.applet.className = root.getString("applet_class");
        as.applet.width = root.getInt("applet_width");
        as.applet.height = root.getInt("applet_height");
        as.applet.canSave = root.getBoolean("can_save", false);
        as.applet.canLoad = root.getBoolean("can_load", false);
        // Optional attributes get defaults: workspace "default", teacher.html, help.html and
        // auto-open "none".
        as.workspaceDir = root.getString("workspace_dir", "default");
        as.teacherPage = root.getString("teacher_page", "teacher.html");
        as.teacherDone = root.getBoolean("teacher_page_done", false);
        as.helpPage = root.getString("help_page", "help.html");
        as.autoOpen = root.getString("auto_open", "none");
        as.applet.appletId = root.getInt("applet_id", 0);
        as.applet.jarList = root.getString("jars");

        XmlElementList activities = root.getChildren("Activity");
        String fileName;
        String configId;
        String configName;
        String configFile;
        ActivityEntry entry;
        while (activities.hasNext()) {
            XmlElement activity = activities.next();
            fileName = activity.getString("file");
            configId = activity.getString("id");
            configName = activity.getString("title");
            configName = decodeEntities(configName);
            // config_file is optional. A null value makes loadState reset the applet instead of
            // loading a file.
            String configStateFile = activity.getString("config_file", null);
            entry = new ActivityEntry(fileName, configId, configName, configStateFile);
            as.activities.addElement(entry);
        }

        XmlElementList parameters = root.getChildren("PARAM");
        AppletParam param;
        while (parameters.hasNext()) {
            XmlElement parameter = parameters.next();
            param = new AppletParam();
            param.paramName = parameter.getString("name");
            // An init_file parameter turns loading on even when can_load is false.
            if ("init_file".equals(param.paramName)) {
                as.applet.canLoad = true;
            }
            param.paramValue = parameter.getString("value");
            as.applet.params.addElement(param);
        }

        // The config list sits in the user's config directory as a plain path. It is tested with
        // File and read through a file: URL in UTF-8.
        String listUrl = configDirFor(as.workspaceDir) + "configlist_" + as.activityId + ".xml";

        File f = new File(listUrl);
        as.configListName = "Configuration";
        if (f.exists()) {
            reader = new XmlReader();
            String localUrl = "file:" + f.toString();
            if (!reader.load(localUrl, "utf8")) {
                // failed to load config list, return what we have
                return as;
            }
            XmlElement configRoot = reader.getRoot();
            as.configListName = configRoot.getString("name", "Configuration");
            XmlElementList configs = configRoot.getChildren("Config");
            ConfigEntry config;
            while (configs.hasNext()) {
                XmlElement entryElement = configs.next();
                configId = entryElement.getString("id");
                configName = entryElement.getString("name");
                configFile = entryElement.getString("file");
                config = new ConfigEntry(configId, configName, configFile);
                as.configs.addElement(config);
            }
        }
        return as;
    }

    /**
     * Opens by key with the first activity selected and the descriptor's own auto_open mode.
     */
    void openActivityFile(String key, boolean autoOpen) {
        openActivityWithOptions(key, autoOpen, false, null, 0);
    }

    /**
     * key has the form <setId>_<rest>, and only the part before the first underscore picks the
     * descriptor, so "12_3" loads set 12. With no underscore, or if loading fails, nothing
     * changes. A non-null autoOpenMode overrides the descriptor's auto_open.
     */
    void openActivityWithOptions(String key, boolean autoOpen, boolean hideHelp, String autoOpenMode, int activityIndex) {
        int upos = key.indexOf('_');

        if (upos == -1)
            return; // key should be of the form <set_id>_<activity_id>

        String setId = key.substring(0, upos);

        ActivitySet as = loadActivitySet(setId);
        if (as == null) {
            return;
        }
        as.currentFile = key;
        as.activityIndex = activityIndex;
        if (autoOpenMode != null) {
            as.autoOpen = autoOpenMode;
        }
        openActivityPage(as, autoOpen, hideHelp);
    }

    /**
     * Renders the applet at its descriptor size into an RGB image through print and writes it with
     * the JPEG encoder. The whole path is lower-cased and .jpg appended if missing, so
     * Pictures/Shape becomes pictures/shape.jpg. Errors are only logged.
     */
    private void exportJpeg(String fileName) {
        fileName = fileName.toLowerCase();
        if (!fileName.endsWith(".jpg")) {
            fileName += ".jpg";
        }
        try (FileOutputStream fos = new FileOutputStream(fileName)) {
            JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(fos);
            BufferedImage image = new BufferedImage(activity.applet.width, activity.applet.height,
                    BufferedImage.TYPE_INT_RGB);
            Graphics gr = image.createGraphics();
            activity.applet.applet.print(gr);
            encoder.encode(image);
            gr.dispose();
            fos.close();
        } catch (Exception e) {
            log(e.toString());
        }
    }

    /**
     * When the dialog returns a name, the applet's state is saved under it.
     */
    void promptSaveConfig() {
        String configName = (String) ConfigDialog.showDialog(this, getContentPane(), activity.configs, true);
        if (configName != null) {
            saveConfigFile(configName);
        }
    }

    void promptExportJpeg() {
        String fileName = ImageSaver.chooseSavePath(this, getContentPane());
        if (fileName != null) {
            exportJpeg(fileName);
        }
    }

    /**
     * Requires the current applet to be an MApplet.
     */
    String serializeApplet() {
        XmlAppletSaver saver = XmlAppletSaver.create((MApplet) activity.applet.applet);
        return saver.writeToString();
    }

    /**
     * Picks a random non-negative id whose file does not yet exist, trying up to four times. It
     * writes the XML there and adds the entry only if the file then exists.
     */
    private void saveConfigFile(String configName) {
        String content = serializeApplet();
        try {
            String configFile = null;
            String configId = null;
            int retry;
            for (retry = 1; retry < 5; ++retry) {
                int rand = (new Random()).nextInt();
                if (rand < 0) { // use the absolute value
                    rand *= -1;
                }
                configId = new String(new Integer(rand).toString());
                configFile = "config_asid_" + activity.activityId + "_" + configId + ".xml";
                File f = new File(currentConfigDir() + configFile);
                if (!f.exists()) {
                    break;
                }
            }
            // retry reaches 5 only when all four tries hit an existing file; a free name found on
            // the first try leaves retry at 1.
            if (retry != 5) {
                writeTextFile(currentConfigDir() + configFile, content);
                if (new File(currentConfigDir() + configFile).exists()) {
                    addConfigEntry(configId, configName, configFile);
                }
            } else {
                log("Unable to create a valid file name for config file.");
            }
        } catch (Exception e) {
            log(e.toString());
        }
    }

    /**
     * Removes the first entry with the same name, puts the new entry first, then rewrites the list
     * file.
     */
    private void addConfigEntry(String configId, String configName, String configFile) {
        ConfigEntry config = new ConfigEntry(configId, configName, configFile);
        int position = 0;
        Enumeration e = activity.configs.elements();
        while (e.hasMoreElements()) {
            ConfigEntry entry = (ConfigEntry) e.nextElement();
            if (entry.configName != null && entry.configName.equals(configName)) {
                activity.configs.removeElementAt(position);
                break;
            }
            position++;
        }
        activity.configs.insertElementAt(config, 0);
        writeConfigList();
    }

    /**
     * Deletes the state file, drops the entry at index and rewrites the list. index must be in
     * range.
     */
    public void deleteConfig(int index) {
        ConfigEntry entry = (ConfigEntry) activity.configs.elementAt(index);
        File file = new File(currentConfigDir() + entry.configFile);
        file.delete();
        activity.configs.removeElementAt(index);
        writeConfigList();
    }

    /**
     * Rewrites the whole list in UTF-8 in its current order. The set name, ids and names are
     * escaped for the single-quoted attributes; forward slashes in the path become the platform
     * separator.
     */
    private void writeConfigList() {
        String fileName = replaceAll(currentConfigDir() + "configlist_" + activity.activityId + ".xml", "/",
                File.separator);
        try {
            FileOutputStream fos = new FileOutputStream(fileName);
            OutputStreamWriter ows = new OutputStreamWriter(fos, "utf8");
            PrintWriter out = new PrintWriter(ows);
            out.println("<?xml version='1.0'?>");
            out.println("<ConfigList name='" + ColorCodec.escape(activity.configListName) + "'>");
            Enumeration elements = activity.configs.elements();
            while (elements.hasMoreElements()) {
                ConfigEntry entry = (ConfigEntry) elements.nextElement();
                out.println(" <Config id='" + ColorCodec.escape(entry.configId) + "' name='" + ColorCodec.escape(entry.configName) + "' file='"
                        + entry.configFile + "' />");
            }
            out.println("</ConfigList>");
            out.flush();
            out.close();
            ows.close();
            fos.close();
        } catch (Exception e) {
            log(e.toString());
        }
    }

    /**
     * Creates missing parent folders, writes the content in UTF-8, and deletes a partly written
     * file on error. fileName must contain a separator after the slash conversion.
     */
    void writeTextFile(String fileName, String content) {
        fileName = replaceAll(fileName, "/", File.separator);
        String dirName = fileName.substring(0, fileName.lastIndexOf(File.separator));
        File file = new File(dirName);
        if (!file.exists()) {
            file.mkdirs();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(fileName);
            OutputStreamWriter ows = new OutputStreamWriter(fos, "utf8");
            PrintWriter out = new PrintWriter(ows);
            out.print(content);
            out.flush();
            out.close();
            // PrintWriter hides I/O errors, so checkError is what turns a failed write into the
            // exception that triggers the cleanup.
            if (out.checkError()) {
                throw new IOException("Unable to write " + fileName);
            }
            ows.close();
            fos.close();
        } catch (Exception e) {
            log(e.toString());
            if (fos != null) {
                new File(fileName).delete();
            }
        }
    }

    /**
     * For example, workspace "geometry" with no override gives <home>/nlvm/config/geometry/; with
     * an override D it gives D/geometry/.
     */
    private String configDirFor(String workspaceDir) {
        if (savedConfigsDir == null) {
            return userHome + "nlvm" + File.separator + "config" + File.separator + workspaceDir + File.separator;
        } else {
            return savedConfigsDir + File.separator + workspaceDir + File.separator;
        }
    }

    private String currentConfigDir() {
        return configDirFor(activity.workspaceDir);
    }

    /**
     * Cancelled or empty input does nothing.
     */
    void promptSearch() {
        String rawTerm = JOptionPane.showInputDialog(getContentPane(), "", keywordSearchLabel, JOptionPane.PLAIN_MESSAGE);
        if (rawTerm != null && rawTerm.length() > 0) {
            searchAndShow(rawTerm);
        }
    }

    /**
     * A null result shows the index page. Otherwise the result HTML goes straight into the nav
     * editor, and the document's stream property is set to blank.html in the nav folder, which
     * getPage then reports.
     */
    void searchAndShow(String rawTerm) {
        try {
            String resultText = searchEngine.search(rawTerm);
            if (resultText == null) {
                displayNavPage(navBaseUrl + "vmindex.html");
            } else {
                if ("zh".equals(languageCode)) {
                    navEditor.setContentType("text/html; charset=utf8");
                } else {
                    navEditor.setContentType("text/html; charset=iso-8859-1");
                }
                navEditor.setText(resultText);
                navEditor.setEditable(false);
                URL url = new URL(navBaseUrl + "blank.html");
                navEditor.getDocument().putProperty("stream", url);
            }
        } catch (Exception e) {
            log(e.toString());
        }
    }

    /**
     * Launch errors are only logged.
     */
    static void openBrowser(String uri) {
        try {
            BrowserLauncher.launch(uri);
        } catch (Exception e) {
            log(e.toString());
        }
    }

    /**
     * A null url resets the applet to its initial state; otherwise the state is read from the url
     * as UTF-8. Requires an MApplet.
     */
    private void loadAppletXml(String url) {
        XmlAppletLoader loader = XmlAppletLoader.create((MApplet) activity.applet.applet);
        if (url == null) {
            loader.reset();
        } else {
            loader.loadFromFile(url, "utf8");
        }
    }

    /**
     * Built-in states come from config/<workspace>/ under the locale folder, unlike user configs,
     * which loadConfig reads from the user config directory.
     */
    private void loadState(String configFile) {
        if (configFile == null) {
            loadAppletXml(null);
        } else {
            String url = configUrl + activity.workspaceDir + File.separator + configFile;
            loadAppletXml(url);
        }
    }

    private void loadConfig(ConfigEntry entry) {
        String url = entry == null ? null : "file:" + currentConfigDir() + entry.configFile;
        loadAppletXml(url);
    }

    /**
     * Shows the activity's page, loads its state when the applet can load, then records the
     * selection by id. A null entry does nothing.
     */
    private void openActivityEntry(ActivityEntry entry, boolean wide) {
        if (entry == null) {
            return;
        }
        showInstruction(MODE_ACTIVITIES, entry.activityFile, wide);
        if (activity.applet.canLoad) {
            loadState(entry.configFile);
        }
        // Because selection is by id, duplicate ids can leave the index pointing at an earlier
        // entry.
        activity.selectActivity(entry.configId);
    }

    /**
     * No activities shows a message. One activity opens directly without paging buttons; several
     * open a chooser, and the chosen one opens with paging buttons.
     */
    void showActivityPicker() {
        switch (activity.activities.size()) {
        case 0:
            JOptionPane.showMessageDialog(getContentPane(), noActivitiesMessage);
            break;
        case 1:
            openActivityEntry((ActivityEntry) activity.activities.elementAt(0), false);
            break;
        default:
            ActivityEntry ae = (ActivityEntry) ActivityListDialog.chooseActivity(this, getContentPane(),
                    activity.activities);
            openActivityEntry(ae, true);
            break;
        }
    }

    /**
     * With no saved configs a message is shown; otherwise the chosen config, if any, is loaded
     * into the applet.
     */
    void openConfigPicker() {
        if (activity.configs.size() == 0) {
            JOptionPane.showMessageDialog(getContentPane(), noSavedConfigsMessage, openConfigLabel,
                    JOptionPane.INFORMATION_MESSAGE);
        } else {
            ConfigEntry chosen = (ConfigEntry) ConfigDialog.showDialog(this, getContentPane(), activity.configs, false);
            if (chosen != null) {
                loadConfig(chosen);
            }
        }
    }

    /**
     * The dialog returns a comma-separated descriptor whose part before the first comma is the
     * file name. ",true" anywhere sets the second flag and ",yes" the third, so
     * "page.html,true,yes" gives writeActivityHtml("page.html", true, true).
     */
    void promptOpenUrl() {
        String descriptor = WebPageSaveDialog.showDialog(this, getContentPane());
        if (descriptor != null) {
            ActivityPackager wiz = new ActivityPackager(this);
            String filename = descriptor.substring(0, descriptor.indexOf(','));
            if (descriptor.indexOf(",true") != -1) {
                wiz.writeActivityHtml(filename, true, descriptor.indexOf(",yes") != -1);
            } else {
                wiz.writeActivityHtml(filename, false, descriptor.indexOf(",yes") != -1);
            }
        }
    }

    /**
     * Prints the applet at its descriptor size, titled with the activity title.
     */
    void printApplet2() {
        VM14Printer printer = new VM14Printer(activity.title);
        printer.printApplet(activity.applet.applet, activity.applet.width, activity.applet.height);
    }

    /**
     * Logs the editor's current HTML. A document that is not an HTMLDocument fails the cast, and
     * the failure is logged.
     */
    void dumpHtml(JEditorPane editor) {
        try {
            AbstractDocument doc = (HTMLDocument) editor.getDocument();
            StringWriter stringWriter = new StringWriter();
            editor.getEditorKit().write(stringWriter, doc, 0, doc.getLength());
            log(stringWriter.toString());
        } catch (Exception e) {
            log("outputHTML-failed " + e);
        }
    }

    /**
     * Logs every style in the sheet, one per line.
     */
    private void dumpStyles(StyleSheet ss) {
        log("-------------StyleSheet---------------");
        Enumeration en = ss.getStyleNames();
        while (en.hasMoreElements()) {
            log(ss.getStyle((String) en.nextElement()).toString());
        }
    }

    /*
     * Returns the license key letter that corresponds to the current language code.
     */
    private static char localeLetter() {
        if ("es".equals(languageCode)) {
            return 'C';
        } else if ("fr".equals(languageCode)) {
            return 'D';
        } else if ("zh".equals(languageCode)) {
            return 'E';
        } else {
            // Every other language, English included, maps to 'B'.
            return 'B';
        }
    }

    /**
     * Creates the folder if needed and writes a newly generated key as one line ending in CRLF.
     * Returns 0, or 1 on an I/O error.
     */
    private static int writeLicenseFile(String keyDirName, File keyFile) {
        try {
            // create nlvm directory if it does not already exist
            File keyDir = new File(keyDirName);
            if (!keyDir.exists()) {
                keyDir.mkdirs();
            }
            FileWriter fw = new FileWriter(keyFile);
            String trialKey = LicenseKey.generateKey();
            fw.write(trialKey + "\r\n");
            fw.flush();
            fw.close();
            return 0;
        } catch (IOException ioe) {
            return 1;
        }
    }

    /**
     * Looks for nlvm.key in the install folder, then in the user's nlvm folder. A single line
     * means trial mode: the days left are computed from it and shown in the title, and fewer than
     * 1 day expires the trial. A second line is a key checked against the locale letter. Any
     * non-zero code shows a dialog and exits, so the bundle must be loaded first.
     */
    private static void checkLicense() {
        int errcode = 0;
        try {
            File keyFile = new File(appDir + "nlvm.key");
            if (!keyFile.exists()) {
                String keyDirName = userHome + File.separator + "nlvm" + File.separator;
                keyFile = new File(keyDirName + "nlvm.key");
                if (!keyFile.exists()) {
                    errcode = 1;
                }
            }

            // If no key file found, we can't do anything else
            if (errcode == 0) {
                BufferedReader br = new BufferedReader(new FileReader(keyFile));
                String prui = br.readLine();
                String key = br.readLine();
                br.close();

                if (prui == null) {
                    errcode = 1;
                } else if (key == null) {
                    trialMode = true;
                    int daysTrial = LicenseKey.computeRemaining(prui);
                    if (daysTrial < 1) {
                        errcode = 2;
                    } else {
                        appTitle = appTitle + " (" + trialDaysLabel + " " + daysTrial + ")";
                    }
                } else {
                    errcode = LicenseKey.validateKey(key, localeLetter());
                }
            }
        } catch (Exception e) {
            log(e.toString());
            errcode = 1;
        }
        if (errcode != 0) {
            // Code 2 offers to open the purchase page; the program exits after either answer.
            if (errcode == 2) {
                int b = JOptionPane.showConfirmDialog(null, expiredKeyMessage, launchErrorTitle, JOptionPane.YES_NO_OPTION);
                if (JOptionPane.YES_OPTION == b) {
                    try {
                        BrowserLauncher.launch(purchaseUrl);
                    } catch (Exception e) {
                        // ignore
                    }
                }
            } else {
                // Messages are indexed by error code: 1 invalid, 2 expired.
                String[] errorMessages = new String[] { "", invalidKeyMessage, expiredKeyMessage };
                JOptionPane.showMessageDialog(null, errorMessages[errcode], launchErrorTitle,
                        JOptionPane.QUESTION_MESSAGE);
            }
            System.exit(0);
        }
    }

    /**
     * Keeps the default look and feel if the system one fails, then sets the locale, which also
     * loads the bundle that the start-up dialogs need.
     */
    static void initLookAndFeel(String locale) {
        // Set look and feel to native platform
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
        }

        setLocaleFromString(locale);
    }

    /**
     * Builds and shows the frame with the library page on the event thread, then, if a key was
     * given, opens that activity in a second event-thread task. Any failure prints the trace and
     * exits.
     */
    static void createAndShow(String activityFilePath) {
        try {
            // The frame is built on the event thread: the library page loads while it lays out.
            SwingUtilities.invokeAndWait(() -> {
            instance = new AppFrame();
            instance.displayNavPage(null);
            instance.setVisible(true);
            });
            if (activityFilePath != null) {
                SwingUtilities.invokeAndWait(() -> instance.openActivityFile(activityFilePath, false));
            }
        } catch (Throwable t) {
            t.printStackTrace();
            System.exit(0);
        }
    }

    /**
     * @param appPath
     *            directory checked for the README file of the installation
     * @param setup
     *            true to check the installation, false to check the license key
     */
    static void startApp(String appPath, boolean setup) {
        // Exactly one check runs, chosen by setup; each one exits the program on failure.
        if (setup) {
            checkInstall(appPath);
        } else {
            checkLicense();
        }
    }

    /**
     * @param args
     *            args[0] - locale code such as en_US, args[1] - installation directory (if any),
     *            args[2] - activity key to open (if any)
     */
    static void runArgs(String[] args, boolean setup) {
        // The order matters: the bundle must be loaded before the install or license dialogs, and
        // the frame is built last.
        initLookAndFeel(args.length > 0 ? args[0] : null);
        startApp(args.length > 1 ? args[1] : null, setup);
        createAndShow(args.length > 2 ? args[2] : null);
    }
}
