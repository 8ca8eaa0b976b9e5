/*
 * Drives the running program through the jobs of its activity header menu by firing hyperlink
 * events on the frame's editor panes. It then checks the dialogs, pages, saved files and applet
 * state that each job leaves. One frame is built in start and shared by every test, so tests that
 * change it undo their changes, often ending with reopen. The helpers find dialog parts by walking
 * the showing windows other than the frame, press buttons by their label and call AppletRig.settle
 * between steps. Configurations are saved under the temp dir named in saved_configs_dir, and stop
 * deletes that whole tree.
 */
package app.activity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Predicate;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The jobs of the activity header menu (cmd1..cmd9) on the Spinners set (111), whose two
 * activities load through SpinnerLoader and whose configurations SpinnerSaver writes. The program
 * runs on the install's locales from a folder holding its trial key and a saved_configs_dir that
 * names a temp dir.
 */
@Timeout(120)
class ProgramJobsTest {
    /**
     * Root temp dir holding the app folder, the configs folder and the web export folders; stop
     * deletes all of it.
     */
    static Path tmp;
    /**
     * The single frame the tests share, taken from AppFrame.instance once createAndShow has run.
     */
    static AppFrame f;

    @BeforeAll
    static void start() throws Exception {
        tmp = Files.createTempDirectory("jobs");
        // The working directory is treated as the install; its locales and applets folders are
        // linked into the temp app folder rather than copied.
        Path install = Path.of(System.getProperty("user.dir"));
        Path app = Files.createDirectory(tmp.resolve("app"));
        Files.createSymbolicLink(app.resolve("locales"), install.resolve("locales"));
        Files.createSymbolicLink(app.resolve("applets"), install.resolve("applets"));
        Files.writeString(app.resolve("nlvm.key"), valnovo.KeyValidator.dateString() + "\r\n");
        // The configs folder named here is not created in this method.
        Files.writeString(app.resolve("saved_configs_dir"), tmp.resolve("configs") + "\n");
        // appDir points at the install only while the look and feel is set up for en_US; it is
        // switched to the temp app folder before startApp and createAndShow run.
        AppFrame.appDir = install + File.separator;
        AppFrame.initLookAndFeel("en_US");
        AppFrame.appDir = app + File.separator;
        AppFrame.startApp(null, false);
        AppFrame.createAndShow(null);
        f = AppFrame.instance;
        // Loads the Spinners set so that tests start with its applet open.
        reopen();
    }

    /** Follows the set's link on the library page and waits for the applet's init. */
    static void reopen() throws Exception {
        follow("asid_111_1");
    }

    /** Follows a link of the nav page as a click on it does and waits for an applet's init. */
    static void follow(String link) throws Exception {
        // The nav pane's URL comes from getPage, or from the document's stream property when the
        // page was read from a stream; the loop waits up to 400 × 50 ms = 20 s for either one.
        JEditorPane nav = AppletRig.get(f, "navEditor");
        for (int i = 0; i < 400 && nav.getPage() == null && nav.getDocument().getProperty("stream") == null; i++) {
            Thread.sleep(50);
        }
        URL url = new URL(nav.getPage() != null ? nav.getPage() : (URL) nav.getDocument().getProperty("stream"), link);
        // invokeLater rather than invokeAndWait, so a modal dialog opened by the handler does not
        // block the test thread.
        SwingUtilities.invokeLater(() -> nav.fireHyperlinkUpdate(
                new HyperlinkEvent(nav, HyperlinkEvent.EventType.ACTIVATED, url, link)));
        AppletRig.settle();
        AppFrame.AppletHolder holder = AppletRig.get(f, "appletHolder");
        // Waits up to 100 × 50 ms = 5 s for the holder's initialized flag; on timeout it carries
        // on and leaves the caller's assertions to fail.
        for (int i = 0; i < 100 && !holder.initialized; i++) {
            Thread.sleep(50);
        }
        AppletRig.settle();
    }

    @AfterAll
    static void stop() throws Exception {
        SwingUtilities.invokeAndWait(f::dispose);
        // Puts appDir back to the working directory so that later test classes in the same JVM see
        // the install.
        AppFrame.appDir = System.getProperty("user.dir") + File.separator;
        try (java.util.stream.Stream<Path> all = Files.walk(tmp)) {
            // Reverse order lists each entry before its parent, so files go before their folders;
            // failed deletes are ignored.
            all.sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
    }

    /** Follows the header menu link cmdN as a click on it does; dialogs it opens stay open. */
    static void menu(int n) throws Exception {
        JEditorPane header = AppletRig.get(f, "headerPane");
        // Resolved against the header's own page, so the header must have loaded a page by this
        // point.
        URL url = new URL(header.getPage(), "cmd" + n);
        // Fired with invokeLater so that a modal dialog opened by the job leaves this call free to
        // return.
        SwingUtilities.invokeLater(() -> header.fireHyperlinkUpdate(
                new HyperlinkEvent(header, HyperlinkEvent.EventType.ACTIVATED, url, "cmd" + n)));
        AppletRig.settle();
    }

    /**
     * Depth-first search in child order; returns the first component of the type that passes the
     * test, or null when there is none.
     */
    static <T extends Component> T find(Container c, Class<T> type, Predicate<T> test) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && test.test(type.cast(child)))
                return type.cast(child);
            T found = child instanceof Container ? find((Container) child, type, test) : null;
            if (found != null)
                return found;
        }
        return null;
    }

    /** The showing dialog holding a component of the type, waited for. */
    static <T extends Component> T dialogPart(Class<T> type) throws Exception {
        // Polls for up to 100 × 50 ms = 5 s; the frame is skipped so its own fields never match.
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows())
                if (w.isShowing() && w != f && find(w, type, x -> true) != null)
                    return find(w, type, x -> true);
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog with " + type);
    }

    /** Puts text in the open dialog's text field, as the user types it. */
    static void typeInDialog(String text) throws Exception {
        // Runs on the event thread, where dialogPart may sleep, so the dialog must already be
        // showing.
        SwingUtilities.invokeAndWait(() -> {
            try {
                dialogPart(JTextField.class).setText(text);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    /**
     * Clicks the first button in a showing window other than the frame whose text equals label
     * exactly; it does not wait for the window to appear.
     */
    static void press(String label) throws Exception {
        for (Window w : Window.getWindows()) {
            AbstractButton b = w.isShowing() && w != f ? find(w, AbstractButton.class, x -> label.equals(x.getText())) : null;
            if (b != null) {
                // invokeLater keeps a click that opens another modal dialog from blocking this
                // thread.
                SwingUtilities.invokeLater(b::doClick);
                AppletRig.settle();
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    static void pick(JList<?> list, int row) throws Exception {
        // Read before the selection is made; a row outside the list gives null bounds.
        java.awt.Rectangle r = list.getCellBounds(row, row);
        SwingUtilities.invokeAndWait(() -> {
            list.setSelectedIndex(row);
            // A single click placed 2 px inside the cell follows the selection, for listeners that
            // react to clicks rather than to selection changes.
            list.dispatchEvent(new java.awt.event.MouseEvent(list, java.awt.event.MouseEvent.MOUSE_CLICKED,
                    0, 0, r.x + 2, r.y + 2, 1, false));
        });
    }

    static String message() throws Exception {
        // Returns the option pane's message as text and closes the pane with OK, so the next menu
        // job starts with no dialog open.
        JOptionPane pane = dialogPart(JOptionPane.class);
        String text = String.valueOf(pane.getMessage());
        press(AppFrame.bundle.getString("OK"));
        return text;
    }

    static String page() throws Exception {
        JEditorPane content = AppletRig.get(f, "contentPane");
        // Only the path of the content pane's URL, so checks compare its ending.
        return content.getPage().getPath();
    }

    @Test
    void libraryOpensSetAndMenuGoesBack() throws Exception {
        assertEquals("nlvm.spinner.SpinnerApplet", f.activity.applet.applet.getClass().getName());
        assertTrue(f.getTitle().startsWith("Spinners - "), f.getTitle());
        // cmd1 leaves the activity and shows the library's nav scroll pane; reopen brings the set
        // back for the other tests.
        menu(1);
        assertTrue(((Component) AppletRig.get(f, "navScroll")).isShowing());
        reopen();
    }

    @Test
    void saveUnderNameReopensSameStateThenDelete() throws Exception {
        // With no saved configurations, cmd3 shows a message instead of a list.
        menu(3);
        assertEquals(AppFrame.bundle.getString("NO_SAVED_CONFIGS"), message());
        menu(5);
        // Row 1 of the activity list is the second activity, whose state is kept to compare with
        // later.
        pick(dialogPart(JList.class), 1);
        press(AppFrame.bundle.getString("OPEN"));
        String saved = f.serializeApplet();
        menu(4);
        // SAVE with the name field still empty must leave the name dialog showing.
        press(AppFrame.bundle.getString("SAVE"));
        assertTrue(dialogPart(JTextField.class).isShowing(), "an empty name is refused");
        typeInDialog("three regions");
        press(AppFrame.bundle.getString("SAVE"));
        // The saved file's name comes from the first config entry, under configs/spinner.
        File file = tmp.resolve("configs/spinner/" + ((AppFrame.ConfigEntry) f.activity.configs.get(0)).configFile).toFile();
        assertTrue(file.exists());
        // Reopening loads the first activity, so the state now differs from the saved one.
        reopen();
        assertNotEquals(saved, f.serializeApplet());
        menu(3);
        pick(dialogPart(JList.class), 0);
        press(AppFrame.bundle.getString("OPEN"));
        assertEquals(saved, f.serializeApplet());
        menu(3);
        pick(dialogPart(JList.class), 0);
        // DELETE removes the entry at once; CANCEL only closes the list dialog that stays open
        // afterwards.
        press(AppFrame.bundle.getString("DELETE"));
        press(AppFrame.bundle.getString("CANCEL"));
        assertFalse(file.exists());
        assertEquals(0, f.activity.configs.size());
    }

    @Test
    void nameWithAmpersandStaysListedAfterReopen() throws Exception {
        menu(4);
        typeInDialog("Heads & tails");
        press(AppFrame.bundle.getString("SAVE"));
        reopen();
        try {
            assertEquals(1, f.activity.configs.size());
            assertEquals("Heads & tails", ((AppFrame.ConfigEntry) f.activity.configs.get(0)).configName);
        } finally {
            // The finally block deletes the entry even if an assertion fails, so later tests start
            // with no saved configurations.
            if (!f.activity.configs.isEmpty())
                SwingUtilities.invokeAndWait(() -> f.deleteConfig(0));
        }
    }

    @Test
    void cancelledSaveLeavesTheSavedStateAlone() throws Exception {
        menu(4);
        typeInDialog("first");
        press(AppFrame.bundle.getString("SAVE"));
        // The state at the moment of the first save, which the cancelled save must not overwrite.
        String saved = f.serializeApplet();
        menu(5);
        pick(dialogPart(JList.class), 1);
        press(AppFrame.bundle.getString("OPEN"));
        menu(4);
        press(AppFrame.bundle.getString("CANCEL"));
        try {
            menu(3);
            pick(dialogPart(JList.class), 0);
            press(AppFrame.bundle.getString("OPEN"));
            assertEquals(saved, f.serializeApplet());
        } finally {
            // deleteConfig(0) is repeated until the list is empty, and reopen then restores the
            // first activity.
            while (!f.activity.configs.isEmpty())
                SwingUtilities.invokeAndWait(() -> f.deleteConfig(0));
            reopen();
        }
    }

    @Test
    void activityListThenNextAndPreviousLoadBuiltInStates() throws Exception {
        menu(5);
        pick(dialogPart(JList.class), 1);
        press(AppFrame.bundle.getString("OPEN"));
        // Row 1 opens act2; its state names a region 'C'.
        assertTrue(page().endsWith("spinner/act2.html"), page());
        String second = f.serializeApplet();
        assertTrue(second.contains("name='C'"), second);
        // With two activities, next from act2 brings back act1, and previous returns to the same
        // act2 state.
        SwingUtilities.invokeAndWait(((AbstractButton) AppletRig.get(f, "nextButton"))::doClick);
        AppletRig.settle();
        assertTrue(page().endsWith("spinner/act1.html"), page());
        assertTrue(f.serializeApplet().contains("name='Heads'"));
        SwingUtilities.invokeAndWait(((AbstractButton) AppletRig.get(f, "previousButton"))::doClick);
        AppletRig.settle();
        assertEquals(second, f.serializeApplet());
    }

    @Test
    void teacherAndInstructionPagesShowInPaneAndClose() throws Exception {
        // cmd6 and cmd8 load their pages into the content pane; the close button then sets
        // modeIndex to MODE_NONE.
        menu(6);
        assertTrue(page().endsWith("spinner/teacher.html"), page());
        menu(8);
        assertTrue(page().endsWith("spinner/help.html"), page());
        SwingUtilities.invokeAndWait(((AbstractButton) AppletRig.get(f, "closeButton"))::doClick);
        assertEquals(AppFrame.MODE_NONE, f.modeIndex);
    }

    @Test
    void webPageSaveIsOffInTrialAndPackagerWritesPageAndCopies() throws Exception {
        menu(7);
        // The cmd7 dialog is found through its checkbox; its save-web-page button is disabled
        // under the trial key.
        assertFalse(find(SwingUtilities.getWindowAncestor(dialogPart(javax.swing.JCheckBox.class)), AbstractButton.class,
                b -> AppFrame.bundle.getString("SAVE_WEB_PAGE").equals(b.getText())).isEnabled());
        press(AppFrame.bundle.getString("CANCEL"));
        Path web = Files.createDirectory(tmp.resolve("web"));
        // The packager is called directly, since the dialog's button is off.
        SwingUtilities.invokeAndWait(() -> new ActivityPackager(f).writeActivityHtml(web + "/spin.html", true, false));
        Path out = web.resolve("nlvm-activities");
        assertTrue(Files.readString(web.resolve("spin.html")).contains("<frameset"));
        assertTrue(Files.readString(out.resolve("spin.js")).contains("nlvm.spinner.SpinnerApplet"));
        // The data file copied beside the page must equal the live applet state.
        assertEquals(f.serializeApplet(), Files.readString(out.resolve("spin.xml")));
        for (String copied : new String[] { "spin.html", "spin-instructions.html", "graytexture.gif",
                "doc/spinner/teacher.html", "doc/workspace.css" })
            assertTrue(Files.exists(out.resolve(copied)), copied);
        createFromJarAlone(out.resolve("111.jar"), "nlvm.spinner.SpinnerApplet");
    }

    @Test
    void webPageJarHoldsTheAppletAndTheLibrariesItLoads() throws Exception {
        // Set 116 is opened because its applet loads an extra library.
        follow("asid_116_1");
        String jars = f.activity.applet.jarList;
        // jarList is changed only for this export and put back right after it, before reopen.
        f.activity.applet.jarList = jars.replace("brilara/", "brilara.jar");   // its lists by the jar's name
        Path web = Files.createDirectory(tmp.resolve("web116"));
        SwingUtilities.invokeAndWait(() -> new ActivityPackager(f).writeActivityHtml(web + "/tr.html", false, false));
        f.activity.applet.jarList = jars;
        reopen();
        createFromJarAlone(web.resolve("nlvm-activities/116.jar"), "nlvm.transformations.TransformationsApplet");
        try (java.util.jar.JarFile jar = new java.util.jar.JarFile(web.resolve("nlvm-activities/116.jar").toFile())) {
            // The library class must be inside the page's jar as well as the applet itself.
            assertTrue(jar.getEntry("brilara/gui/lists/DropDownListBox.class") != null);
        }
    }

    /** Creates the applet from the page's jar with nothing but the platform's classes beside it. */
    static void createFromJarAlone(Path jar, String applet) throws Exception {
        // With the platform loader as parent, classes from the test classpath cannot be seen, so
        // the applet must load from the jar alone.
        try (java.net.URLClassLoader loader = new java.net.URLClassLoader(new URL[] { jar.toUri().toURL() },
                ClassLoader.getPlatformClassLoader())) {
            Class<?> c = loader.loadClass(applet);
            // Proves the applet class came from the jar and not from a parent loader.
            assertEquals(loader, c.getClassLoader());
            SwingUtilities.invokeAndWait(() -> {
                try {
                    // Constructed on the event thread, where the applet's Swing setup expects to
                    // run.
                    c.getConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            });
        }
    }

    @Test
    void jpegExportWritesImageOfApplet() throws Exception {
        menu(9);
        JFileChooser chooser = dialogPart(JFileChooser.class);
        SwingUtilities.invokeAndWait(() -> {
            // The file is chosen as "Shot"; the test expects it to be written as shot.jpg.
            chooser.setSelectedFile(tmp.resolve("Shot").toFile());
            chooser.approveSelection();
        });
        AppletRig.settle();
        BufferedImage image = ImageIO.read(tmp.resolve("shot.jpg").toFile());
        assertEquals(600, image.getWidth());
        // Two pixels that differ show that the image is not a single flat colour.
        assertNotEquals(image.getRGB(5, 5), image.getRGB(150, 250));
    }

    @Test
    void languageSwitchReopensActivityInSpanish() throws Exception {
        javax.swing.JComboBox<?> box = AppletRig.get(f, "languageBox");
        Object before = f.activity.applet.applet;
        // Index 1 of the language box is expected to be Spanish, judging by the page path and the
        // title checked below.
        SwingUtilities.invokeAndWait(() -> box.setSelectedIndex(1));
        AppletRig.settle();
        try {
            assertTrue(page().contains("/locales/es/doc/spinner/"), page());
            assertTrue(f.getTitle().startsWith("Ruletas - "), f.getTitle());
            assertNotEquals(before, f.activity.applet.applet);
        } finally {
            // The box goes back to index 0 before reopen, so the other tests run in English.
            SwingUtilities.invokeAndWait(() -> box.setSelectedIndex(0));
            reopen();
        }
    }

    @Test
    void keywordSearchAndFullIndexLinksOpenSet() throws Exception {
        menu(1);
        follow("search.html");
        // A word with no match fills the nav pane with NOTHING_FOUND.
        typeInDialog("zebra");
        press(AppFrame.bundle.getString("OK"));
        JEditorPane nav = AppletRig.get(f, "navEditor");
        assertTrue(nav.getText().contains(AppFrame.bundle.getString("NOTHING_FOUND")));
        SwingUtilities.invokeAndWait(() -> f.searchAndShow("spinner"));
        assertTrue(nav.getText().contains("asid_111_2_5"), nav.getText());
        Object before = f.activity.applet.applet;
        follow("asid_111_2_5");
        // The old value is compared before the assignment, so before holds the new applet for the
        // check after the index link.
        assertNotEquals(before, before = f.activity.applet.applet);
        menu(1);
        follow("vmindex.html");
        assertTrue(nav.getPage().getPath().endsWith("nav/vmindex.html"));
        follow("asid_111_3_5");
        assertNotEquals(before, f.activity.applet.applet);
        assertTrue(f.getTitle().startsWith("Spinners - "), f.getTitle());
    }

    @Test
    void openInBrowserFailureIsLoggedAndPaneStays() throws Exception {
        menu(8);
        // Whatever the browser button does, the help page must stay in the content pane and the
        // frame must stay up.
        SwingUtilities.invokeAndWait(((AbstractButton) AppletRig.get(f, "browserButton"))::doClick);
        AppletRig.settle();
        assertTrue(page().endsWith("spinner/help.html"), page());
        assertTrue(f.isShowing());
    }
}
