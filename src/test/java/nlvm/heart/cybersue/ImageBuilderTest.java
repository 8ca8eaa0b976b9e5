/*
 * Runs the card sheet builder's entry point and checks that it finishes loading with no thread
 * dying of an uncaught exception. A temporary default handler records any throwable that escapes a
 * thread. The test then finds the builder as the first component of a displayable frame, polls its
 * done flag and disposes the frame.
 */
package nlvm.heart.cybersue;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** The card sheet builder (ImageBuilder.main): it loads the cards once, in its shown frame. */
@Timeout(120)
class ImageBuilderTest {

    @Test
    void mainBuildsTheSheetWithNoThreadFailing() throws Exception {
        // One-slot holder the handler lambda can write into; a later failure overwrites an earlier
        // one.
        Throwable[] failure = new Throwable[1];
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> failure[0] = e);
        try {
            ImageBuilder.main(new String[0]);
            ImageBuilder ib = null;
            for (Frame f : Frame.getFrames())
                if (f.isDisplayable() && f.getComponentCount() > 0 && f.getComponent(0) instanceof ImageBuilder)
                    ib = (ImageBuilder) f.getComponent(0);
            for (int i = 0; i < 100 && !ib.done; i++)
                Thread.sleep(50);
            assertTrue(ib.done);
            assertNull(failure[0]);
            ib.frame.dispose();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(old);
        }
    }
}
