/*
 * For the English and Spanish locale folders, reads the library page as ISO-8859-1 and lists the
 * controller set files. Each file must load as XML, be linked from the page by its set number, and
 * name a class on the class path that extends Applet.
 */
package app.activity;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import matti.xml.XmlReader;

/** Every activity set names an applet of the build, and the library page links to it. */
class ActivitySetsTest {

    @ParameterizedTest
    @ValueSource(strings = { "en", "es" })
    void everySetOpensAnAppletLinkedFromTheLibrary(String language) throws Exception {
        Path locale = Path.of("locales", language);
        String library = Files.readString(locale.resolve("nav/vlibrary.html"), java.nio.charset.StandardCharsets.ISO_8859_1);
        File[] sets = locale.resolve("config/controller").toFile().listFiles();
        assertTrue(sets.length >= 121);
        for (File set : sets) {
            XmlReader reader = new XmlReader();
            assertTrue(reader.load(set.toURI().toString(), "ISO-8859-1"), set + ": " + reader.getErrorMessage());
            // A name such as activityset_asid_12.xml gives "12"; a name that does not fit the
            // pattern is left whole.
            String id = set.getName().replaceAll("activityset_asid_(\\d+)\\.xml", "$1");
            assertTrue(library.contains("href=\"asid_" + id + "_1\""), set.getName());
            Class<?> applet = Class.forName(reader.getRoot().getString("applet_class"));
            assertTrue(java.applet.Applet.class.isAssignableFrom(applet), applet.getName());
        }
    }
}
