/*
 * Drives the program's static start-up: startApp checks the licence key and createAndShow opens
 * the frame, both reading statics such as appDir and instance that the tests set first. Several
 * tests clear or restore those statics afterwards, because later tests and AppletRig reuse the
 * same frame state. One test answers a modal dialog from a helper thread, another runs the install
 * check in a separate JVM, and the last queries the search engine kept in a static field.
 */
package app.activity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Permission;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import valnovo.KeyValidator;

/** The program's start as ValnoVoStation and ValnoVoMobile run it, in the install folder. */
class AppStartTest {

    @BeforeAll
    static void english() {
        // Runs once, before any test; the language test switches to another locale and switches
        // back to this one.
        AppFrame.initLookAndFeel("en_US");
    }

    @Test
    @Timeout(60)
    void trialKeyOpensLibraryWithDaysLeftInTitle(@TempDir Path dir) throws Exception {
        // A key line dated today makes a trial with its full count of days, so the title is
        // expected to end in " 60)".
        Files.writeString(dir.resolve("nlvm.key"), KeyValidator.dateString() + "\r\n");
        AppFrame.appDir = dir + File.separator;
        AppFrame.startApp(null, false);
        AppFrame.createAndShow(null);
        assertTrue(AppFrame.trialMode);
        assertTrue(AppFrame.instance.getTitle().endsWith(" 60)"), AppFrame.instance.getTitle());
        // The frame is disposed on the event thread and instance cleared, so the next start builds
        // a new frame.
        SwingUtilities.invokeAndWait(AppFrame.instance::dispose);
        AppFrame.instance = null;
    }

    /** Started in a language whose folder isn't installed, the program shows the English library page. */
    @Test
    @Timeout(60)
    void languageWithoutFolderOpensEnglishLibrary(@TempDir Path dir) throws Exception {
        Path install = Path.of(System.getProperty("user.dir"));
        // The temp install holds only a link to the real English folder, so es_PR finds no folder
        // of its own and must fall back.
        Files.createSymbolicLink(Files.createDirectory(dir.resolve("locales")).resolve("en"), install.resolve("locales/en"));
        java.lang.reflect.Field shown = AppFrame.class.getDeclaredField("navPageUrl");
        shown.setAccessible(true);
        Object before = shown.get(null);
        // The page already shown is cleared, so the start picks one from the language; the saved
        // value is put back in finally.
        shown.set(null, null);
        AppFrame.instance = null;
        AppFrame.appDir = dir + File.separator;
        try {
            AppFrame.initLookAndFeel("es_PR");
            AppFrame.createAndShow(null);
            javax.swing.JEditorPane nav = AppletRig.get(AppFrame.instance, "navEditor");
            // The page loads after createAndShow returns, so this polls up to 100 times at 100 ms
            // (about 10 s).
            for (int i = 0; i < 100 && nav.getPage() == null; i++)
                sleep();
            String page = String.valueOf(nav.getPage());
            assertTrue(page.endsWith(dir.resolve("locales/en/nav/vlibrary.html").toString()), page);
        } finally {
            if (AppFrame.instance != null)
                SwingUtilities.invokeAndWait(AppFrame.instance::dispose);
            AppFrame.instance = null;
            // Restores the real install folder and English, so later tests start as if this one
            // had not run.
            AppFrame.appDir = install + File.separator;
            AppFrame.initLookAndFeel("en_US");
            shown.set(null, before);
        }
    }

    @Test
    @Timeout(60)
    void missingKeyShowsInvalidKeyAndExits(@TempDir Path dir) throws Exception {
        AppFrame.appDir = dir + File.separator;
        // With appDir and userHome both at the empty temp folder, no key file can be found.
        java.lang.reflect.Field home = AppFrame.class.getDeclaredField("userHome");
        home.setAccessible(true);
        home.set(null, dir.toString());
        String[] shown = new String[1];
        // startApp blocks on the modal dialog, so a separate thread polls the windows, records the
        // pane's message and clicks a button on the event thread. As a daemon it cannot keep the
        // JVM alive.
        Thread clicker = new Thread(() -> {
            while (shown[0] == null) {
                for (Window w : Window.getWindows()) {
                    JOptionPane pane = w.isShowing() ? find(w, JOptionPane.class) : null;
                    if (pane != null) {
                        shown[0] = String.valueOf(pane.getMessage());
                        // find returns the first JButton in depth-first order.
                        SwingUtilities.invokeLater(find(w, JButton.class)::doClick);
                    }
                }
                sleep();
            }
        });
        clicker.setDaemon(true);
        clicker.start();
        // Turns System.exit into an exception that carries the status, so the test keeps running
        // and can check for exit 0; every other permission is allowed.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission p) {
            }

            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            SecurityException exit = assertThrows(SecurityException.class, () -> AppFrame.startApp(null, false));
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        // shown[0] was filled by the clicker thread before the click that led to the exit.
        assertEquals(AppFrame.bundle.getString("INVALID_KEY"), shown[0]);
    }

    /** ValnoVoMobile's check, run as a user that can't write the folder (root writes any folder). */
    @Test
    @Timeout(60)
    void installCheckWantsReadOnlyFolderWithReadme(@TempDir Path dir) throws Exception {
        Path cd = Files.createDirectory(dir.resolve("cd"));
        Files.writeString(cd.resolve("README.TXT"), "disc");
        Path empty = Files.createDirectory(dir.resolve("empty"));
        // Lets every user enter the temp folder, so a probe run as another user can reach cd and
        // empty.
        dir.toFile().setExecutable(true, false);
        assertEquals("true", installCheck(cd.toString()));
        // The trailing separator checks that a path ending in one is handled too; without
        // README.TXT the folder must fail.
        assertEquals("false", installCheck(empty.toString() + File.separator));
    }

    private static String installCheck(String folder) throws Exception {
        String java = System.getProperty("java.home") + "/bin/java";
        String probe = Probe.class.getName();
        ProcessBuilder pb;
        if ("root".equals(System.getProperty("user.name"))) {
            // The other user gets its own readable copy of the compiled classes.
            Path cp = Files.createDirectories(Path.of(folder).getParent().resolve("cp"));
            for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
                Path from = Path.of(entry);
                if (Files.isDirectory(from))
                    try (java.util.stream.Stream<Path> all = Files.walk(from)) {
                        // Files.walk lists a folder before its contents, so each directory is
                        // created before its files are copied; entries already present are
                        // skipped.
                        for (Path p : (Iterable<Path>) all::iterator)
                            if (!Files.exists(cp.resolve(from.relativize(p).toString())))
                                Files.copy(p, cp.resolve(from.relativize(p).toString()));
                    }
            }
            // runuser starts the probe as nobody, who cannot write the folder, so the read-only
            // check is really met.
            pb = new ProcessBuilder("runuser", "-u", "nobody", "--", java, "-cp", cp.toString(), probe, folder);
        } else {
            pb = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), probe, folder);
        }
        Process p = pb.redirectErrorStream(true).start();
        // All output is read before waitFor, so the child never blocks on a full pipe.
        String out = new String(p.getInputStream().readAllBytes()).trim();
        p.waitFor();
        // Only the last line is kept, so anything else the JVM prints through the merged error
        // stream is ignored.
        return out.substring(out.lastIndexOf('\n') + 1);
    }

    /** Prints whether the folder passes the install check. */
    static class Probe {
        public static void main(String[] args) throws Exception {
            // isInstallDirValid is private and static, so it is called by reflection with a null
            // target; its result prints as true or false.
            java.lang.reflect.Method valid = AppFrame.class.getDeclaredMethod("isInstallDirValid", String.class);
            valid.setAccessible(true);
            System.out.println(valid.invoke(null, args[0]));
        }
    }

    @Test
    void keywordSearchListsMatchesOrSaysNothingFound() throws Exception {
        java.lang.reflect.Field field = AppFrame.class.getDeclaredField("searchEngine");
        field.setAccessible(true);
        index.SearchPageWriter engine = (index.SearchPageWriter) field.get(null);
        String found = engine.search("pascal");
        assertTrue(found.contains("Pascal's Triangle") && found.contains("href='asid_1_"), found);
        String none = engine.search("zebra");
        assertTrue(none.contains(AppFrame.bundle.getString("NOTHING_FOUND")), none);
        // A bare "*" gives null instead of a page.
        assertNull(engine.search("*"));
    }

    /**
     * Depth-first search of nested containers; returns null when no component of the type is
     * found.
     */
    private static <T> T find(Container c, Class<T> type) {
        for (Component k : c.getComponents()) {
            if (type.isInstance(k))
                return type.cast(k);
            T found = k instanceof Container ? find((Container) k, type) : null;
            if (found != null)
                return found;
        }
        return null;
    }

    private static void sleep() {
        try {
            // An interruption only ends this pause early; the callers keep polling.
            Thread.sleep(100);
        } catch (InterruptedException e) {
        }
    }
}
