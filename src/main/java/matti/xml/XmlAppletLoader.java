package matti.xml;

import java.io.File;
import java.lang.reflect.Constructor;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;
import java.util.jar.JarEntry;

import matti.gui.MApplet;

/**
 * Restores an applet's state from an XML configuration. Each applet that keeps state has its own
 * subclass in its package; create finds it by name.
 */
public abstract class XmlAppletLoader extends XmlReader {
    protected MApplet applet;

    public XmlAppletLoader(MApplet applet) {
        this.applet = applet;
    }

    /** Reads the document that the reader holds into the applet. */
    protected abstract void loadApplet();

    /** Puts the applet back to its start state. */
    public void reset() {
    }

    public MApplet getMApplet() {
        return applet;
    }

    /** The root element when it has this name, otherwise null. */
    public XmlElement getElement(String name) {
        return getRootElement(name);
    }

    public XmlElement findElement(String name) {
        return getRootElement(name);
    }

    public XmlElement findRoot(String name) {
        return getRootElement(name);
    }

    public XmlElement getChild(String name) {
        return getRootElement(name);
    }

    /** The root element, whatever its name. */
    public XmlElement getRootElement() {
        return getRoot();
    }

    public XmlElement getDocumentRoot() {
        return getRoot();
    }

    public XmlElement getDocument() {
        return getRoot();
    }

    /** The encoding loadFromFile(String) reads in. */
    private String encoding = "utf8";

    /**
     * Reads the configuration at a URL in the encoding and loads it into the applet, through
     * loadFromFile(String), which a loader whose file is not XML overrides (StatGraphLoader).
     */
    public void loadFromFile(String url, String encoding) {
        this.encoding = encoding;
        applet.configurationRead(this, url);
        loadFromFile(url);
    }

    /** Reads the configuration at a URL and loads it into the applet. */
    public void loadFromFile(String url) {
        if (!load(url, encoding)) {
            System.out.println("Unable to load " + url + ": " + getErrorMessage());
            return;
        }
        loadApplet();
    }

    /** The loader of this applet: the class named like the applet with Loader for Applet, else the
     * one loader in the applet's package. */
    public static XmlAppletLoader create(MApplet applet) {
        return (XmlAppletLoader) createFor(applet, "Loader", XmlAppletLoader.class);
    }

    /** Makes the applet's own subclass of type, found by name in the applet's package. */
    static Object createFor(MApplet applet, String suffix, Class type) {
        String name = applet.getClass().getName();
        Vector candidates = new Vector();
        candidates.add(name.replaceFirst("Applet\\d*$", "") + suffix);
        candidates.addAll(classesInPackage(applet.getClass(), suffix));
        for (Enumeration e = candidates.elements(); e.hasMoreElements();) {
            Object made = createNamed((String) e.nextElement(), applet, type);
            if (made != null)
                return made;
        }
        return null;
    }

    /** Makes the named class when it is a type with a constructor taking the applet, else null. */
    static Object createNamed(String className, MApplet applet, Class type) {
        try {
            Class c = Class.forName(className, true, applet.getClass().getClassLoader());
            if (!type.isAssignableFrom(c))
                return null;
            Constructor[] constructors = c.getConstructors();
            for (int i = 0; i < constructors.length; i++) {
                Class[] params = constructors[i].getParameterTypes();
                if (params.length == 1 && params[0].isInstance(applet))
                    return constructors[i].newInstance(new Object[] { applet });
            }
        } catch (ClassNotFoundException e) {
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /** Names of the classes in c's package whose names end with suffix. */
    private static Vector classesInPackage(Class c, String suffix) {
        Vector names = new Vector();
        String pkg = c.getPackage() == null ? "" : c.getPackage().getName();
        String path = pkg.replace('.', '/');
        try {
            // A package may sit in more than one folder or jar (e.g. main and test classes).
            for (Enumeration urls = c.getClassLoader().getResources(path); urls.hasMoreElements();) {
            URL url = (URL) urls.nextElement();
            if ("jar".equals(url.getProtocol())) {
                Enumeration entries = ((JarURLConnection) url.openConnection()).getJarFile().entries();
                while (entries.hasMoreElements()) {
                    String entry = ((JarEntry) entries.nextElement()).getName();
                    if (entry.startsWith(path + "/") && entry.indexOf('/', path.length() + 1) < 0)
                        addClassName(names, pkg, entry.substring(path.length() + 1), suffix);
                }
            } else {
                String[] files = new File(url.toURI()).list();
                for (int i = 0; files != null && i < files.length; i++)
                    addClassName(names, pkg, files[i], suffix);
            }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return names;
    }

    private static void addClassName(Vector names, String pkg, String file, String suffix) {
        if (file.endsWith(suffix + ".class"))
            names.add(pkg + "." + file.substring(0, file.length() - 6));
    }
}
