package app.activity;

/** Opens a URL in the user's web browser. */
class BrowserLauncher extends valnovo.BrowserLauncher {
    static void launch(String url) throws Exception {
        openURL(url);
    }
}
