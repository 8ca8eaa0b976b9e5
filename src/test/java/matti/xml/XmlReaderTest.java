/*
 * Writes a small ActivitySet document in ISO-8859-1 into a JUnit temporary directory and loads it
 * with XmlReader from a file: URL in that charset. It then checks typed attribute getters, their
 * defaults, the element's text, iteration over named children, and the state the reader is left in
 * after a failed load.
 */
package matti.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Reading an activity set the way the program reads it: a file: URL in ISO-8859-1. */
class XmlReaderTest {

    @Test
    void readsAttributesChildrenAndDefaults(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("activityset_asid_1.xml");
        // The accented letter is a single byte in ISO-8859-1, so it only comes back unchanged if
        // the reader decodes with that charset. The Other element between the two Activity
        // elements checks that getChildren filters by name, and " 12 " supplies the text content.
        Files.write(file, ("<ActivitySet title='Tri\u00e1ngulo' applet_width='600' can_save='true'>"
                + "<Activity id='a1'/><Other/><Activity id='a2'/> 12 </ActivitySet>").getBytes(StandardCharsets.ISO_8859_1));
        XmlReader reader = new XmlReader();
        // The reader's error message is the assertion message, so a failed load reports its cause.
        assertTrue(reader.load("file:" + file, "ISO-8859-1"), reader.getErrorMessage());
        XmlElement root = reader.getRoot();
        assertEquals("Tri\u00e1ngulo", root.getString("title"));
        assertEquals(600, root.getInt("applet_width"));
        assertTrue(root.getBoolean("can_save", false));
        // Neither attribute is present in the file, so both getters must return the default they
        // are given.
        assertEquals("default", root.getString("workspace_dir", "default"));
        assertEquals(7, root.getInt("applet_id", 7));
        // The spaces around " 12 " are gone from the value.
        assertEquals("12", root.getValue());
        XmlElementList activities = root.getChildren("Activity");
        // nextElement and next advance the same list, giving a1 and then a2 with Other skipped.
        // Nothing is left afterwards.
        assertEquals("a1", activities.nextElement().getString("id"));
        assertEquals("a2", activities.next().getString("id"));
        assertFalse(activities.hasMoreElements());
        // Asking for a root name the document does not have gives null.
        assertNull(reader.getRootElement("NlvmIndex"));
    }

    @Test
    void brokenFileGivesErrorMessage(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("broken.xml");
        // The root tag is never closed, so parsing must fail.
        Files.writeString(file, "<ActivitySet title='x'>");
        XmlReader reader = new XmlReader();
        assertFalse(reader.load("file:" + file, "ISO-8859-1"));
        // A failed load leaves an error message and no root.
        assertTrue(reader.getErrorMessage() != null && reader.getRoot() == null);
    }
}
