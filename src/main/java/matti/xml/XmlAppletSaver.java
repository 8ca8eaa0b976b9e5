package matti.xml;

import matti.gui.MApplet;

/** Writes an applet's state as XML. Each applet that keeps state has its own subclass. */
public abstract class XmlAppletSaver {
    private MApplet applet;
    private StringBuffer buffer = new StringBuffer();
    /** The text written so far; ColorCodec writes polygons straight into it. */
    protected final StringBuffer out = buffer;
    protected final StringBuffer output = buffer;

    public XmlAppletSaver(MApplet applet) {
        this.applet = applet;
    }

    /** Writes the applet's state with writeLine. */
    protected abstract void write();

    public MApplet getMApplet() {
        return applet;
    }

    public void writeLine(String line) {
        println(line);
    }

    /** Writes the line; writeLine comes here, so a saver may indent in writeLine (WorkspaceXmlWriter). */
    public void println(String line) {
        buffer.append(line).append('\n');
    }

    public void appendLine(String line) {
        writeLine(line);
    }

    /** Writes text without ending the line. */
    public void print(String text) {
        buffer.append(text);
    }

    public void append(String text) {
        print(text);
    }

    public void writeText(String text) {
        print(text);
    }

    public void write(String text) {
        print(text);
    }

    public MApplet getApplet() {
        return applet;
    }

    /**
     * Sends the applet's state to a server: posts the XML text to url, with params (a query string,
     * may be empty) added to the url.
     */
    public void writeToURL(String url, String params) throws java.io.IOException {
        String target = params == null || params.length() == 0 ? url
                : url + (url.indexOf('?') < 0 ? "?" : "&") + params;
        byte[] xml = writeToString().getBytes("UTF-8");
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(target).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
        try (java.io.OutputStream body = connection.getOutputStream()) {
            body.write(xml);
        }
        int status = connection.getResponseCode();
        connection.disconnect();
        if (status >= 400)
            throw new java.io.IOException("Saving to " + url + " failed: HTTP " + status);
    }

    /** Prints the applet's state as XML, to check a saver by eye. */
    public static void testXml(MApplet applet) {
        XmlAppletSaver saver = create(applet);
        System.out.println(saver == null ? "No saver for " + applet.getClass().getName() : saver.writeToString());
    }

    /** The applet's state as XML text. */
    public String writeToString() {
        buffer.setLength(0);
        write();
        return buffer.toString();
    }

    /** The saver of this applet: the class named like the applet with Saver for Applet, else the
     * one saver in the applet's package. */
    public static XmlAppletSaver create(MApplet applet) {
        return (XmlAppletSaver) XmlAppletLoader.createFor(applet, "Saver", XmlAppletSaver.class);
    }

    public static XmlAppletSaver create(String className, MApplet applet) {
        return (XmlAppletSaver) XmlAppletLoader.createNamed(className, applet, XmlAppletSaver.class);
    }
}
