/*
 * Runs LicenseKeyPanel.install into a temporary folder while a daemon thread looks for the trial
 * button and clicks it. The test then checks that the install was not aborted and that nlvm.key
 * holds a single 25-digit line.
 */
package velrovia.iapanel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import com.zerog.ia.api.pub.InstallerProxy;

class LicenseKeyPanelTest {

	@Test
	@Timeout(60)
	void trialWritesOnlyTheInstallDateLine(@TempDir Path dir) throws Exception {
		// The button label comes from the panel's own resource bundle, so the search matches the
		// text shown in the current locale.
		String trial = ResourceBundle.getBundle("velrovia.iapanel.LicenseKeyPanel").getString("TRIAL");
		// install is called on the test thread, so a second thread scans the showing windows every
		// 100 ms until the button appears.
		Thread clicker = new Thread(() -> {
			JButton button = null;
			while (button == null) {
				for (Window w : Window.getWindows()) {
					if (button == null && w.isShowing()) {
						button = find(w, trial);
					}
				}
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					return;
				}
			}
			// The click is queued on the Swing event thread.
			SwingUtilities.invokeLater(button::doClick);
		});
		// As a daemon, the thread cannot keep the JVM alive if the button never shows; the 60 s
		// timeout bounds the test.
		clicker.setDaemon(true);
		clicker.start();
		InstallerProxy proxy = new InstallerProxy(dir.toString());
		new LicenseKeyPanel().install(proxy);
		assertFalse(proxy.isAborted());
		List<String> lines = Files.readAllLines(dir.resolve("nlvm.key"));
		assertEquals(1, lines.size());
		assertTrue(lines.get(0).matches("[1-9][0-9]{24}"), lines.get(0));
	}

	/**
	 * Depth-first over nested containers; returns the first JButton whose text equals label, or
	 * null if there is none.
	 */
	private static JButton find(Container c, String label) {
		for (Component k : c.getComponents()) {
			if (k instanceof JButton && label.equals(((JButton) k).getText())) {
				return (JButton) k;
			}
			if (k instanceof Container) {
				JButton b = find((Container) k, label);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}
}
