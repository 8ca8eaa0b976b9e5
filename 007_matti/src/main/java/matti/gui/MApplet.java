package matti.gui;

import java.applet.Applet;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

/**
 * The base of every applet: it runs inside the program's window (or a frame of its own) without a
 * browser, so its code base, resource folder and parameters are handed in by the host.
 */
public class MApplet extends Applet {
    private String baseUrl;
    private String resourceUrl;
    private final Hashtable parameters = new Hashtable();
    private boolean ready;

    /** The folder URL (ending in a separator) that the applet's documents are found under. */
    public void setBaseUrl(String url) {
        baseUrl = url;
    }

    public void setCodeBase(String url) {
        setBaseUrl(url);
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /** The folder URL of the applet's images and sounds. */
    public void setResourceUrl(String url) {
        resourceUrl = url;
    }

    public void setResourceBase(String url) {
        setResourceUrl(url);
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setParameter(String name, String value) {
        parameters.put(name.toLowerCase(), value);
    }

    /** A parameter given by the host. */
    public String getParameter(String name) {
        return (String) parameters.get(name.toLowerCase());
    }

    public URL getCodeBase() {
        return toUrl(baseUrl);
    }

    public URL getDocumentBase() {
        return toUrl(baseUrl);
    }

    private static URL toUrl(String url) {
        try {
            return url == null ? null : new URL(url);
        } catch (MalformedURLException e) {
            return null;
        }
    }

    public void init() {
        ready = true;
    }

    /** True once init has run. */
    public boolean isReady() {
        return ready;
    }
}
