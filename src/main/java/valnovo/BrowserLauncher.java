package valnovo;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

public class BrowserLauncher {

	// opens the URL in the system's browser; throws when there is none
	// (UnsupportedOperationException) or the URL is malformed
	public static void openURL(String sURL) throws IOException, URISyntaxException {
		Desktop.getDesktop().browse(new URI(sURL));
	}
}
