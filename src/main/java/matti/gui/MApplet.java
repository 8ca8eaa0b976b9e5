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

    /**
     * An image read from url. No browser hosts the applet, so it is read here, at once (the
     * callers measure it right away); null when there is none.
     */
    public java.awt.Image getImage(URL url) {
        try {
            return url == null ? null : javax.imageio.ImageIO.read(url);
        } catch (java.io.IOException e) {
            return null;
        }
    }

    /** A sound read from url (no browser hosts the applet, so it is read here). */
    public java.applet.AudioClip getAudioClip(URL url) {
        return url == null ? null : newAudioClip(url);
    }

    private static URL toUrl(String url) {
        try {
            return url == null ? null : new URL(url);
        } catch (MalformedURLException e) {
            return null;
        }
    }

    /**
     * Runs the applet's own set-up hook once, sets up the widgets it made, then applies the
     * settings (which may use what the widgets set up, e.g. DominoGame's tray), puts the applet in
     * its start state (restart, e.g. NumberPuzzle's first level and its instructions), refreshes the
     * display from it and reports ready.
     */
    public void init() {
        initialize();
        Object[] items = widgets.toArray();
        for (int i = 0; i < items.length; i++) {
            ((Canvas2) items[i]).setUp();
        }
        applySettings();
        // The applet now has its size: it lays its widgets out (onResize) and refreshes its layout
        // (How High? makes its first problem there).
        onResize();
        refreshLayout();
        restart();
        // Brings the display up to date with the start state (e.g. Powers of Ten's digit row).
        refresh();
        ready = true;
        postInitialize();
        repaint();
        // No browser calls start here: the applet starts as soon as it is set up.
        start();
    }

    /** The applet's hook for what needs its widgets set up and the applet ready (e.g. filling them); runs once, at the end of init. */
    protected void postInitialize() {
    }

    /** Runs the applet's start hook (timers that run from the start begin there). */
    public void start() {
        restartTimer();
    }

    /**
     * The start hook under the name the clock applets give it (they start their live time or
     * their first problem there); unless the applet says otherwise it runs onStart.
     */
    public void restartTimer() {
        onStart();
    }

    /** Runs the applet's stop hook. */
    public void stop() {
        onStop();
    }

    /** The applet's start hook; a plain applet has nothing to start but what startApplet starts. */
    protected void onStart() {
        startApplet();
    }

    /** The start hook under the name some applets give it (NumberPatterns shows its first problem there). */
    public void startApplet() {
        autoStart();
    }

    /** The start hook under the name TordaLor gives it (it shows its first problem there). */
    public void autoStart() {
        startActivity();
    }

    /** The start hook under the name JuliaSet gives it (it draws its first views there). */
    protected void startActivity() {
        onNewProblemRequest();
    }

    /** The start hook under the name Color Chips gives it (it shows its first problem there). */
    public void onNewProblemRequest() {
        redrawBoard();
    }

    /** The applet's stop hook; a plain applet has nothing to stop. */
    protected void onStop() {
    }

    /** True once init has run. */
    public boolean isReady() {
        return ready;
    }

    /** The widgets placed directly on the applet, painted in order. */
    protected java.util.Vector widgets = new java.util.Vector();

    /** The applet's size, kept by reshape (the applets read these fields directly). */
    public int width;

    public int height;

    /** The applet's locale, kept by setLocale (the applets read this field directly). */
    public java.util.Locale locale = java.util.Locale.getDefault();

    public boolean verbose;

    public boolean showStatusChanges;

    public boolean confirmOnExit;

    public boolean featureFlag;

    public boolean debug;

    public boolean autoStart;

    public java.text.NumberFormat numberFormat = java.text.NumberFormat.getNumberInstance();

    public boolean initFlag;

    /** Whether the applet lays its widgets out itself when resized. */
    public boolean autoLayout;

    /** Starts a timer that calls listener back every delay milliseconds until it is stopped. */
    public matti.timer.Timer startTimer(Object listener, int delay) {
        matti.timer.Timer timer = new matti.timer.Timer(this, listener, delay);
        timers.addElement(timer);
        return timer;
    }

    /** The timers this applet started and that were not removed; they stop when it leaves the window. */
    private final java.util.Vector timers = new java.util.Vector();

    public void removeTimer(matti.timer.Timer timer) {
        remove(timer);
    }

    /** Leaving the window (another activity opens) stops the applet and every timer it runs. */
    public void removeNotify() {
        stop();
        while (!timers.isEmpty()) {
            remove((matti.timer.BaseTimer) timers.lastElement());
        }
        super.removeNotify();
    }

    public matti.timer.Timer addAlarm(Object listener, int delay) {
        return startTimer(listener, delay);
    }

    public matti.timer.Timer schedule(Object listener, int delay) {
        return startTimer(listener, delay);
    }

    public matti.timer.Timer start(Object listener, int delay) {
        return startTimer(listener, delay);
    }

    public void removeAlarm(matti.timer.BaseTimer timer) {
        remove(timer);
    }

    public void remove(matti.timer.BaseTimer timer) {
        timer.stop();
        timers.removeElement(timer);
    }

    public String getMessage(String s) {
        return translate(s);
    }

    public String formatMessage(String s, String[] strings) {
        return format(s, strings);
    }

    public String formatMessage(String s, String s2) {
        return format(s, new Object[] { s2 });
    }

    public String localize(String text) {
        return translate(text);
    }

    public k getTextGraphics() {
        return getGraphics2();
    }

    public void setFocusField(Object o) {
        setFocus(o);
    }

    public void setFocusOwner(Object o) {
        setFocus(o);
    }

    /** The widget or field that gets the keys; null if none. */
    public Object getFocusOwner() {
        return focusOwner;
    }

    /** A painting context on the applet; before it is on the screen, one on a scratch image (for measuring text). */
    public k getGraphics2() {
        java.awt.Graphics g = getGraphics();
        if (g == null) {
            g = new java.awt.image.BufferedImage(1, 1, java.awt.image.BufferedImage.TYPE_INT_RGB).createGraphics();
            g.setFont(getFont() != null ? getFont() : new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));
        }
        return new k(g);
    }

    public k createGraphics2() {
        return getGraphics2();
    }

    public k createGraphics() {
        return getGraphics2();
    }

    public void redraw() {
        repaintAll();
    }

    /** Shows the widget among the applet's own, unless it already sits inside a panel. */
    public void register(Canvas2 canvas2) {
        if (canvas2.getParent() == null) {
            registerComponent(canvas2);
        }
    }

    public String formatText(String s) {
        return translate(s);
    }

    public java.applet.AudioClip loadAudioClip(String s) {
        return loadAudioClip(resourceUrl, s);
    }

    public c_2 getPanelColor() {
        return getBackgroundColor();
    }

    public void addPanel(Canvas2 canvas2) {
        addWidget(canvas2);
    }

    public c_2 getBackgroundColor() {
        return c_2.of(getBackground());
    }

    public c_2 getBackdrop() {
        return getBackgroundColor();
    }

    public matti.timer.Timer createTimer(matti.board.Board board, int n) {
        return startTimer(board, n);
    }

    public Object getBackgroundColour() {
        return getBackgroundColor();
    }

    public void setFocus(Object o) {
        Object before = focusOwner;
        if (before == o) {
            return;
        }
        focusOwner = o;
        if (before instanceof matti.gui.a.Focusable) {
            ((matti.gui.a.Focusable) before).loseFocus();
        } else if (before instanceof matti.gui.a.i) {
            ((matti.gui.a.i) before).loseFocus();
        } else if (before instanceof matti.gui.event.Focusable) {
            ((matti.gui.event.Focusable) before).loseFocus();
        } else if (before instanceof matti.gui.focus.Focusable) {
            ((matti.gui.focus.Focusable) before).loseFocus();
        } else if (before instanceof matti.gui.input.Focusable) {
            ((matti.gui.input.Focusable) before).loseFocus();
        } else if (before instanceof matti.text.KeyEvent) {
            ((matti.text.KeyEvent) before).loseFocus();
        }
        if (o instanceof matti.gui.a.Focusable) {
            ((matti.gui.a.Focusable) o).gainFocus();
        } else if (o instanceof matti.gui.a.i) {
            ((matti.gui.a.i) o).gainFocus();
        } else if (o instanceof matti.gui.event.Focusable) {
            ((matti.gui.event.Focusable) o).gainFocus();
        } else if (o instanceof matti.gui.focus.Focusable) {
            ((matti.gui.focus.Focusable) o).gainFocus();
        } else if (o instanceof matti.gui.input.Focusable) {
            ((matti.gui.input.Focusable) o).gainFocus();
        } else if (o instanceof matti.text.KeyEvent) {
            ((matti.text.KeyEvent) o).gainFocus();
        }
        if (o != null) {
            requestFocus();
            startCaretTimer();
        }
    }

    public String getResourceBase() {
        return getResourceUrl();
    }

    public boolean isStarted() {
        return isReady();
    }

    public String format(String s, int n) {
        return format(s, new Object[] { Integer.valueOf(n) });
    }

    public String translate(String text) {
        // No translation table is loaded: the English text is shown as it is.
        return text;
    }

    public matti.timer.Timer scheduleTask(MApplet mApplet, int n) {
        return startTimer(mApplet, n);
    }

    public String localizeFormat(String s, int n) {
        return format(s, n);
    }

    public k g7() {
        return getGraphics2();
    }

    public String i(String s) {
        return translate(s);
    }

    public void refreshDisplay() {
        repaint();
    }

    public boolean usesTranslation() {
        // No translation table is loaded (see translate).
        return false;
    }

    public String format(String s, int n, int n2) {
        return format(s, new Object[] { Integer.valueOf(n), Integer.valueOf(n2) });
    }

    public String translateWithNumbers(String s, int n, int n2) {
        return format(s, n, n2);
    }

    public GuiImage loadImage(String s) {
        java.awt.Image image = getImage(toUrl(resourceUrl), s);
        return image == null ? null : new GuiImage(image);
    }

    /** The board shapes are dragged onto from the applet's other widgets (a catalog). */
    protected matti.board.Board dragTarget;

    public void addDragHandler(matti.board.Board board) {
        dragTarget = board;
    }

    public String format(String s, Integer[] integers) {
        return format(s, (Object[]) integers);
    }

    public String formatMessage(String s, int n) {
        return format(s, n);
    }

    /** formatNumber under another name: exactly n digits after the decimal point. */
    public String formatDecimal(double d, int n) {
        return formatNumber(d, n);
    }

    /** A number written in the default locale's form. */
    public double parseNumber(String s) throws java.text.ParseException {
        return java.text.NumberFormat.getInstance().parse(s).doubleValue();
    }

    public void refresh() {
        repaint();
    }

    /** A loader has put the saved state in place: it is shown. */
    public void loadingFinished() {
        repaintAll();
    }

    public void repaintAll() {
        repaint();
    }

    /** The number in the applet's number format with exactly n digits after the decimal point. */
    public String formatNumber(double d, int n) {
        java.text.NumberFormat f = (java.text.NumberFormat) numberFormat.clone();
        f.setMinimumFractionDigits(n);
        f.setMaximumFractionDigits(n);
        return f.format(d);
    }

    public String formatMessage2(String s, String[] strings) {
        return format(s, strings);
    }

    public String formatMessage(String s, int n, int n2) {
        return format(s, n, n2);
    }

    public String getLocalizedString(String s) {
        return translate(s);
    }

    public void removeTicker(matti.timer.Ticker ticker) {
        remove(ticker);
    }

    public matti.timer.Timer startTicker(Canvas2 canvas2, int n) {
        return startTimer(canvas2, n);
    }

    public void redrawAll() {
        repaint();
    }

    public String formatString(String s, int n) {
        return format(s, n);
    }

    /** The fonts this applet's widgets start with. */
    protected FontSet fonts = new FontSet();

    public FontSet getFonts() {
        return fonts;
    }

    public void addComponent(matti.board.Board board) {
        addWidget(board);
    }

    public String getString(String s) {
        return translate(s);
    }

    public void refreshAll() {
        repaint();
    }

    /** The canvas that holds the applet's work (its workspace). */
    protected Canvas2 mainComponent;

    public void setMainComponent(Canvas2 canvas2) {
        mainComponent = canvas2;
    }

    public void registerWorkspace(Canvas2 canvas2) {
        setMainComponent(canvas2);
    }

    public void registerComponent(Canvas2 canvas2) {
        addWidget(canvas2);
    }

    public k getGraphicsContext() {
        return getGraphics2();
    }

    public String getText(String s) {
        return translate(s);
    }

    public matti.util.AppletTimer createTimer(MApplet mApplet, int n) {
        return startTimer(mApplet, n);
    }

    public k getPaintContext() {
        return getGraphics2();
    }

    /** The text with each {pN} taking the N-th number, written in the applet's number format. */
    public String fillValues(String s, Double[] doubles) {
        String[] values = new String[doubles.length];
        for (int i = 0; i < doubles.length; i++) {
            values[i] = formatNumber(doubles[i].doubleValue());
        }
        return format(s, (Object[]) values);
    }

    /** The number in the applet's number format (see numberFormat). */
    public String formatNumber(double d) {
        return numberFormat.format(d);
    }

    public c_2 getDefaultFillColor() {
        // Boxes are filled white unless the applet gives another colour.
        return c_2.of(java.awt.Color.white);
    }

    public String formatWithNumbers(String s, int n, int n2) {
        return format(s, n, n2);
    }

    public String formatWithStrings(String s, String[] strings) {
        return format(s, strings);
    }

    public String translateWithArgs(String s, Object[] objects) {
        return format(s, objects);
    }

    public String translateWithCount(String s, int n) {
        return format(s, n);
    }

    /**
     * Moves the animation on one frame every n milliseconds until it reports it is finished. The
     * frames run on a thread of their own: the caller may wait for the last one (a path animation
     * suspends the thread that started it until then), so they cannot come from the event thread.
     */
    public void animate(matti.util.Animatable animatable, int n) {
        final boolean[] done = new boolean[1];
        final matti.util.AnimationTicker ticker = new matti.util.AnimationTicker() {
            public void finish() {
                done[0] = true;
            }

            public void stop() {
                done[0] = true;
            }
        };
        Thread frames = new Thread(() -> {
            while (!done[0]) {
                try {
                    Thread.sleep(Math.max(n, 1));
                } catch (InterruptedException e) {
                    return;
                }
                animatable.advance(ticker);
                repaint();
            }
        }, "animation");
        frames.setDaemon(true);
        frames.start();
    }

    /**
     * Puts the applet in its start state: its reset hook (onReset) runs, and the configuration last
     * read into it (its problem, e.g. Unit Conversion's statement and values) is read again.
     */
    protected void restart() {
        onReset();
        if (configuration != null) {
            configuration.loadFromFile(configurationUrl);
        }
    }

    /** The loader that last read a configuration into the applet, and its URL (restart reads it again). */
    private matti.xml.XmlAppletLoader configuration;

    private String configurationUrl;

    /** A loader reads the configuration at url into the applet. */
    public void configurationRead(matti.xml.XmlAppletLoader loader, String url) {
        configuration = loader;
        configurationUrl = url;
    }

    /** The applet's reset hook (a new problem, a cleared display); restart calls it. */
    protected void onReset() {
        resetApplet();
    }

    /** The reset hook under the name some applets give it (Towers of Hanoi deals its first tower there). */
    protected void resetApplet() {
    }

    protected void updateView() {
        repaint();
    }

    public boolean canLoadFiles() {
        return hasFileAccess();
    }

    public Object getAppletBackground() {
        return getBackgroundColor();
    }

    public c_2 getDefaultForeground() {
        return c_2.of(getForeground());
    }

    public String substitute(String s, String s2) {
        return format(s, new Object[] { s2 });
    }



    public String substituteInt(String s, int n) {
        return format(s, n);
    }



    public void redrawGraph() {
        repaint();
    }

    public Object getBaseColor() {
        return getBackgroundColor();
    }

    /** True once the applet is set up and started. */
    public boolean isRunning() {
        return isReady();
    }

    /** The applet's background colour, for widgets that blend into it. */
    public Object gO() {
        return getBackgroundColor();
    }

    public String format(String s, Object[] objects) {
        // The text is translated first; then each {pN} takes the N-th value.
        String text = translate(s);
        if (text == null || objects == null) {
            return text;
        }
        for (int i = objects.length - 1; i >= 0; i--) {
            String key = "{p" + i + "}";
            String value = String.valueOf(objects[i]);
            for (int at = text.indexOf(key); at >= 0; at = text.indexOf(key, at + value.length())) {
                text = text.substring(0, at) + value + text.substring(at + key.length());
            }
        }
        return text;
    }

    public k getScratchGraphics() {
        return getGraphics2();
    }

    public String format(double d, int n) {
        return formatNumber(d, n);
    }

    public boolean isInitialized() {
        return isReady();
    }

    public Object getPageColor() {
        return getBackgroundColor();
    }

    /** What a child applet shares with the applet that made it: strings, settings, images, context. */
    protected Object sharedStrings, sharedSettings, sharedImages, sharedContext;

    public Object getSharedStrings() {
        return sharedStrings;
    }

    public Object getSharedSettings() {
        return sharedSettings;
    }

    public Object getSharedImages() {
        return sharedImages;
    }

    public Object getSharedContext() {
        return sharedContext;
    }

    public String formatNumber(long l) {
        // In the applet's number format (grouping as the applet sets it).
        return numberFormat.format(l);
    }

    /** Whether the applet only shows its state and takes no typed input: never, as it runs here. */
    public boolean isReadOnly() {
        return false;
    }

    public void applySettings() {
        // The applet's settings hook, run once set up; a plain applet has none to apply.
        applyDefaults();
    }

    /** applySettings under the name some applets give it. */
    public void applyDefaults() {
        applyParameters();
    }

    /** applySettings under another name (the coin toss reads its parameters into its fields here). */
    public void applyParameters() {
        loadParameters();
    }

    /** The applet's hook that reads its parameters into its widgets, run once they are set up. */
    protected void loadParameters() {
        initDefaults();
    }

    /** loadParameters under the name the fraction bars give it (what they show when no file is named). */
    protected void initDefaults() {
    }

    public String formatPair(String s, int n, int n2) {
        return format(s, n, n2);
    }

    /** What the applet shows changed: it is painted anew. */
    public void notifyChanged() {
        repaint();
    }

    public Object getHeaderColor() {
        return getBackgroundColor();
    }

    public matti.timer.Timer scheduleTimer(Canvas2 canvas2, int n) {
        return startTimer(canvas2, n);
    }

    public matti.timer.Timer addTimer(Canvas2 canvas2, int n) {
        return startTimer(canvas2, n);
    }

    public String format(String s, String[] strings) {
        return format(s, (Object[]) strings);
    }

    public String formatSingle(String s, String s2) {
        return format(s, new String[] { s2 });
    }

    /** Whether an equation is written result first ("Part = ..."), as a left-to-right page reads it. */
    public boolean isResultFirst() {
        return !isRightToLeft();
    }

    public boolean isRightToLeft() {
        return !getComponentOrientation().isLeftToRight();
    }

    public matti.anim.Animation startAnimation(MApplet mApplet, int n) {
        return startTimer(mApplet, n);
    }

    /** Handlers told of every key the applet gets, after the focus owner. */
    protected java.util.Vector keyHandlers = new java.util.Vector();

    public void addListener(matti.gui.input.KeyHandler keyHandler) {
        if (!keyHandlers.contains(keyHandler)) {
            keyHandlers.addElement(keyHandler);
        }
    }

    /** The number with at most n decimals; with b always n (trailing zeros kept). */
    public String formatNumber(double d, int n, boolean b) {
        java.text.NumberFormat f = (java.text.NumberFormat) numberFormat.clone();
        f.setMinimumFractionDigits(b ? n : 0);
        f.setMaximumFractionDigits(n);
        return f.format(d);
    }

    /** A widget's content changed (fireChanged): the applet is painted anew. */
    public void contentChanged() {
        repaint();
    }

    public String formatText(String s, Integer[] integers) {
        return format(s, integers);
    }

    public String formatMessage(String s, Integer[] integers) {
        return format(s, integers);
    }

    public boolean isLeftToRight() {
        return !isRightToLeft();
    }

    /** Repaints the applet. */
    public void gT() {
        repaint();
    }

    public String formatMessage(String s, Object[] objects) {
        return format(s, objects);
    }

    public void setBackgroundColor(Color color) {
        setBackground(color);
        repaint();
    }

    public void setPanelColor(Color color) {
        setBackgroundColor(color);
    }

    public void setBackgroundColour(Color color) {
        setBackgroundColor(color);
    }

    public void setAppletBackground(Color color) {
        setBackgroundColor(color);
    }

    public void setPageColor(Color color) {
        setBackgroundColor(color);
    }

    public k getMeasureGraphics() {
        return getGraphics2();
    }

    /** An open list closed: what lay under it is painted again. */
    public void gV() {
        repaint();
    }

    /** Takes the widget among those that take the focus and blink (see registerCaret). */
    public void do_(Canvas2 canvas2) {
        registerCaret(canvas2);
    }

    public void if_(Canvas2 canvas2) {
        // Puts the widget's top-level widget last, so it is painted over the others (an open list).
        Canvas2 top = canvas2;
        while (top.getParent() != null) {
            top.getParent().bringToFront(top);
            top = top.getParent();
        }
        if (widgets.removeElement(top)) {
            widgets.addElement(top);
        }
        repaint();
    }

    public String fillValue(String s, int n) {
        return format(s, n);
    }

    /** Has the applet blink this widget's caret, with the focus owner's, twice a second. */
    public void registerCaret(Canvas2 canvas2) {
        if (!carets.contains(canvas2)) {
            carets.addElement(canvas2);
        }
        startCaretTimer();
    }

    public java.applet.AudioClip loadAudioClip(String s, String s2) {
        return getAudioClip(toUrl(s), s2);
    }

    public matti.anim.Animation createAnimation(Canvas2 canvas2, int n) {
        return startTimer(canvas2, n);
    }

    public void removeAnimation(matti.anim.Animation animation) {
        remove(animation);
    }

    public void removeTask(matti.anim.Task task) {
        remove(task);
    }

    public matti.util.Task startTask(Canvas2 canvas2, int n) {
        return startTimer(canvas2, n);
    }

    public void setBaseColor(Color color) {
        setBackgroundColor(color);
    }

    /**
     * A button press: handed to the form of the button listener that the applet implements under
     * another package's name (this class method hides those interfaces' passing-on defaults); an
     * applet with none of them has no use for a press.
     */
    public void buttonPressed(matti.gui.controls.Clickable clickable) {
        passButtonEvent(clickable, true);
    }

    public void buttonReleased(matti.gui.controls.Clickable clickable) {
        passButtonEvent(clickable, false);
    }

    private void passButtonEvent(matti.gui.controls.Clickable c, boolean press) {
        if (this instanceof matti.gui.c.ButtonListener && c instanceof matti.gui.c.Clickable) {
            matti.gui.c.ButtonListener l = (matti.gui.c.ButtonListener) this;
            if (press) l.buttonPressed((matti.gui.c.Clickable) c); else l.buttonReleased((matti.gui.c.Clickable) c);
        } else if (this instanceof matti.gui.c.n && c instanceof matti.gui.c.e) {
            matti.gui.c.n l = (matti.gui.c.n) this;
            if (press) l.buttonPressed((matti.gui.c.e) c); else l.buttonReleased((matti.gui.c.e) c);
        } else if (this instanceof matti.gui.control.ButtonListener && c instanceof matti.gui.control.Clickable) {
            matti.gui.control.ButtonListener l = (matti.gui.control.ButtonListener) this;
            if (press) l.buttonPressed((matti.gui.control.Clickable) c); else l.buttonReleased((matti.gui.control.Clickable) c);
        } else if (this instanceof matti.gui.button.ButtonListener && c instanceof matti.gui.button.Clickable) {
            matti.gui.button.ButtonListener l = (matti.gui.button.ButtonListener) this;
            if (press) l.buttonPressed((matti.gui.button.Clickable) c); else l.buttonReleased((matti.gui.button.Clickable) c);
        } else if (this instanceof matti.gui.buttons.ButtonListener && c instanceof matti.gui.buttons.Clickable) {
            matti.gui.buttons.ButtonListener l = (matti.gui.buttons.ButtonListener) this;
            if (press) l.buttonPressed((matti.gui.buttons.Clickable) c); else l.buttonReleased((matti.gui.buttons.Clickable) c);
        } else if (this instanceof matti.gui.widgets.ButtonListener && c instanceof matti.gui.widgets.Clickable) {
            matti.gui.widgets.ButtonListener l = (matti.gui.widgets.ButtonListener) this;
            if (press) l.buttonPressed((matti.gui.widgets.Clickable) c); else l.buttonReleased((matti.gui.widgets.Clickable) c);
        } else if (this instanceof matti.gui.event.ButtonListener && c instanceof matti.gui.event.Clickable) {
            matti.gui.event.ButtonListener l = (matti.gui.event.ButtonListener) this;
            if (press) l.buttonPressed((matti.gui.event.Clickable) c); else l.buttonReleased((matti.gui.event.Clickable) c);
        }
    }

    /** The applet's set-up hook: subclasses build their widgets here. */
    protected void initialize() {
    }

    /** The applet's layout hook: subclasses place their widgets here. */
    protected void layoutComponents() {
    }

    /** The applet got its size (at start): it places its widgets for it. */
    public void onResize() {
    }

    /**
     * The applet's layout is brought up to date for its size; init calls it once the widgets are set
     * up. The applets that lay themselves out do so in initialize (layoutComponents), so a plain
     * applet has nothing more to do here.
     */
    public void refreshLayout() {
    }

    /** The start hook under the name Diffy gives it (it makes its first problem there); a plain applet is painted anew. */
    public void redrawBoard() {
        repaint();
    }

    /** Starts a timer that calls the canvas back (as its tick listener) every n milliseconds. */
    public matti.timer.BaseTimer a(Canvas2 canvas2, int n) {
        return startTimer(canvas2, n);
    }

    /** A check box this applet listens to was checked or unchecked (see CheckBoxListener). */
    public void onPlayerChosen(matti.gui.controls.CheckBox checkBox) {
    }

    public void colorSelected(Color2 color2) {
        // A colour chosen on a palette the applet listens to: handed on under the listener's other name.
        if (this instanceof matti.gui.controls.ColorListener) {
            ((matti.gui.controls.ColorListener) this).colorChanged(color2);
        }
    }

    /** A mouse event that a control hands on to its applet; a plain applet lets it pass. */
    public void eventOccurred(matti.gui.controls.MouseEvent mouseEvent) {
    }

    public String translateWithValue(String s, Object o) {
        return format(s, new Object[] { o });
    }

    public void onSliderReleased(matti.gui.slider.Slider slider) {
        // Nothing to do when a slider is let go, unless the applet says so: a slider listener
        // hears it further on (sliderReleased, onAdjusted).
        if (this instanceof matti.gui.slider.SliderListener) {
            ((matti.gui.slider.SliderListener) this).sliderReleased((matti.gui.slider.AbstractSlider) slider);
        }
    }

    public void setControlColor(Color color) {
        setBackgroundColor(color);
    }

    /** The widgets that take the keyboard focus in turn, in the order they registered. */
    protected java.util.Vector focusables = new java.util.Vector();

    public void registerFocusable(matti.gui.b.Slider slider) {
        if (!focusables.contains(slider)) {
            focusables.addElement(slider);
        }
    }

    /** True when the applet may read the user's local files (no security manager forbids it). */
    @SuppressWarnings("removal")
    public boolean hasFileAccess() {
        try {
            SecurityManager sm = System.getSecurityManager();
            if (sm != null) {
                sm.checkRead(System.getProperty("user.home"));
            }
            return true;
        } catch (SecurityException e) {
            return false;
        }
    }

    public void setBackdrop(Color color) {
        setBackgroundColor(color);
    }

    /** Whether a translation table is loaded (see translate): none is, texts show as written. */
    public boolean isLocalized() {
        return false;
    }

    public matti.util.Animator startAnimator(Canvas2 canvas2, int n) {
        return startTimer(canvas2, n);
    }

    public Object getDefaultBackground() {
        return getBackgroundColor();
    }

    public void reshape(int x, int y, int w, int h) {
        super.reshape(x, y, w, h);
        width = w;
        height = h;
    }

    /** The size the applet was given, so that a layout holding it (a window's panel) keeps it. */
    public java.awt.Dimension getPreferredSize() {
        return width > 0 && height > 0 ? new java.awt.Dimension(width, height) : super.getPreferredSize();
    }

    public void removeTicker(matti.util.Ticker ticker) {
        remove(ticker);
    }

    public void removeTask(matti.util.Task task) {
        remove(task);
    }

    public void removeTimer(matti.util.Timer timer) {
        remove(timer);
    }

    public void removeTimer(matti.timing.Timer timer) {
        remove(timer);
    }

    public void removeTicker(matti.timing.Ticker ticker) {
        remove(ticker);
    }

    public void setLocale(java.util.Locale l) {
        super.setLocale(l);
        locale = l;
    }

    public matti.timer.Timer startTicker(MApplet mApplet, int n) {
        return startTimer(mApplet, n);
    }

    public matti.util.Ticker addTicker(matti.board.Board board, int n) {
        return startTimer(board, n);
    }

    public String createMessage(String s) {
        return translate(s);
    }

    // The event path: the applet takes the AWT mouse and key events itself and hands each mouse
    // event to the widget it concerns, in that widget's pixels (see Canvas2's mouse forms), and
    // each key to the focus owner (see setFocus).
    {
        enableEvents(java.awt.AWTEvent.MOUSE_EVENT_MASK | java.awt.AWTEvent.MOUSE_MOTION_EVENT_MASK
                | java.awt.AWTEvent.KEY_EVENT_MASK);
        // Tab is a key for the widgets (a field hands on the focus, a table moves a cell), not AWT's.
        setFocusTraversalKeysEnabled(false);
    }

    /** The widget that took the press: it gets the drags and the release. */
    private Canvas2 pressedWidget;

    /** The widget the last press and release went to: a click reaches it only while it is still under the pointer. */
    private Canvas2 releasedWidget;

    /** The widget under the pointer. */
    private Canvas2 hoverWidget;

    /** The topmost widget at (px, py) in the applet's pixels; null if none. */
    private Canvas2 widgetAt(int px, int py) {
        for (int i = widgets.size() - 1; i >= 0; i--) {
            Canvas2 widget = (Canvas2) widgets.elementAt(i);
            Canvas2 hit = widget.widgetAt(px - widget.x, py - widget.y);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    /** Hands a mouse event (0 press, 1 release, 2 drag, 3 move, 4 click, 5 enter, 6 exit) to a widget. */
    private static void deliver(Canvas2 widget, int what, int px, int py) {
        for (Canvas2 c = widget; c != null; c = c.parent) {
            px -= c.x - c.scrollX;
            py -= c.y - c.scrollY;
        }
        widget.mouseX = px;
        widget.mouseY = py;
        matti.geom.Point2 p = new matti.geom.Point2(px, py);
        switch (what) {
        case 0: widget.mousePressed(p); break;
        case 1: widget.mouseReleased(p); break;
        case 2: widget.mouseDragged(p); break;
        case 3: widget.mouseMoved(p); break;
        case 4: widget.mouseClicked(p); break;
        case 5: widget.mouseEntered(p); break;
        default: widget.mouseExited(p); break;
        }
    }

    /** Tells the widgets the pointer left that it left them, and those it entered that it entered them. */
    private void hover(Canvas2 now, int px, int py) {
        Canvas2 before = hoverWidget;
        hoverWidget = now;
        for (Canvas2 c = before; c != null; c = c.parent) {
            if (!holds(c, now)) {
                deliver(c, 6, px, py);
            }
        }
        java.util.Vector entered = new java.util.Vector();
        for (Canvas2 c = now; c != null; c = c.parent) {
            if (!holds(c, before)) {
                entered.insertElementAt(c, 0);
            }
        }
        for (int i = 0; i < entered.size(); i++) {
            deliver((Canvas2) entered.elementAt(i), 5, px, py);
        }
    }

    /** True if widget is outer or inside it. */
    private static boolean holds(Canvas2 outer, Canvas2 widget) {
        for (Canvas2 c = widget; c != null; c = c.parent) {
            if (c == outer) {
                return true;
            }
        }
        return false;
    }

    /** The widget or field that gets the keys (set by setFocus). */
    private Object focusOwner;

    /** The widgets whose caret blinks (registerCaret), and the timer that blinks them and the focus owner's. */
    private final java.util.Vector carets = new java.util.Vector();

    private javax.swing.Timer caretTimer;

    private void startCaretTimer() {
        if (caretTimer == null) {
            caretTimer = new javax.swing.Timer(500, e -> {
                if (!isDisplayable()) {
                    // The applet left the window: it blinks no more until a widget takes the focus again.
                    caretTimer.stop();
                    caretTimer = null;
                    return;
                }
                for (int i = 0; i < carets.size(); i++) {
                    blinkCaret(carets.elementAt(i));
                }
                if (!carets.contains(focusOwner)) {
                    blinkCaret(focusOwner);
                }
            });
            caretTimer.start();
        }
    }

    private static void blinkCaret(Object o) {
        if (o instanceof matti.gui.a.Focusable) {
            ((matti.gui.a.Focusable) o).blinkCaret();
        } else if (o instanceof matti.gui.a.i) {
            ((matti.gui.a.i) o).blinkCaret();
        } else if (o instanceof matti.gui.event.Focusable) {
            ((matti.gui.event.Focusable) o).blinkCaret();
        } else if (o instanceof matti.gui.input.Focusable) {
            ((matti.gui.input.Focusable) o).blinkCaret();
        } else if (o instanceof matti.text.KeyEvent) {
            ((matti.text.KeyEvent) o).blinkCaret();
        }
    }

    /**
     * Hands a key to the focus owner the way the widgets read keys: a typed character with its
     * character as key code, an arrow, page or function key with its java.awt.Event key code.
     */
    protected void processKeyEvent(java.awt.event.KeyEvent e) {
        super.processKeyEvent(e);
        Canvas2.eventModifiers = e.getModifiersEx();
        int code;
        int id;
        char ch = e.getKeyChar();
        if (e.getID() == java.awt.event.KeyEvent.KEY_TYPED) {
            if (ch == java.awt.event.KeyEvent.CHAR_UNDEFINED) {
                return;
            }
            code = ch;
            id = java.awt.Event.KEY_PRESS;
        } else if (e.getID() == java.awt.event.KeyEvent.KEY_PRESSED) {
            code = actionKey(e.getKeyCode());
            if (code == 0) {
                return;
            }
            ch = 0;
            id = java.awt.Event.KEY_ACTION;
        } else {
            return;
        }
        Object owner = focusOwner;
        if (owner instanceof matti.gui.a.Focusable) {
            matti.gui.a.KeyPress key = new matti.gui.a.KeyPress();
            key.keyCode = code;
            key.keyChar = ch;
            key.awtEvent = id;
            ((matti.gui.a.Focusable) owner).processKeyEvent(key);
        } else if (owner instanceof matti.gui.a.i) {
            matti.gui.a.d key = new matti.gui.a.d();
            key.int_ = code;
            ((matti.gui.a.i) owner).processKeyEvent(key);
        } else if (owner instanceof matti.gui.input.Focusable) {
            matti.gui.input.KeyInput key = new matti.gui.input.KeyInput();
            key.key = code;
            key.keyCode = code;
            key.keyChar = ch;
            ((matti.gui.input.Focusable) owner).processKeyEvent(key);
        } else if (owner instanceof matti.text.KeyEvent) {
            matti.gui.event.KeyEvent key = new matti.gui.event.KeyEvent();
            key.keyCode = code;
            key.keyChar = ch;
            ((matti.text.KeyEvent) owner).processKeyEvent(key);
        } else if (owner instanceof matti.gui.event.InputHandler) {
            matti.gui.event.KeyInput key = new matti.gui.event.KeyInput();
            key.key = code;
            key.keyCode = code;
            key.keyChar = ch;
            key.awtEvent = new java.awt.Event(this, e.getWhen(), id, 0, 0, code, e.getModifiers());
            ((matti.gui.event.InputHandler) owner).processKeyEvent(key);
        } else if (owner instanceof matti.gui.event.Focusable) {
            matti.gui.event.KeyEvent2 key = new matti.gui.event.KeyEvent2();
            key.keyCode = code;
            ((matti.gui.event.Focusable) owner).processKeyEvent(key);
        }
        for (int i = 0; i < keyHandlers.size(); i++) {
            Object h = keyHandlers.elementAt(i);
            if (h instanceof matti.gui.event.KeyListener) {
                matti.gui.event.KeyEvent key = new matti.gui.event.KeyEvent();
                key.keyCode = code;
                key.keyChar = ch;
                ((matti.gui.event.KeyListener) h).processKeyEvent(key);
            } else {
                matti.gui.input.KeyInput key = new matti.gui.input.KeyInput();
                key.key = code;
                key.keyCode = code;
                key.keyChar = ch;
                ((matti.gui.input.KeyHandler) h).processKeyEvent(key);
            }
        }
    }

    /** The java.awt.Event code of an arrow, page, function or editing key; 0 for other keys. */
    private static int actionKey(int vk) {
        switch (vk) {
        case java.awt.event.KeyEvent.VK_HOME: return java.awt.Event.HOME;
        case java.awt.event.KeyEvent.VK_END: return java.awt.Event.END;
        case java.awt.event.KeyEvent.VK_PAGE_UP: return java.awt.Event.PGUP;
        case java.awt.event.KeyEvent.VK_PAGE_DOWN: return java.awt.Event.PGDN;
        case java.awt.event.KeyEvent.VK_UP: return java.awt.Event.UP;
        case java.awt.event.KeyEvent.VK_DOWN: return java.awt.Event.DOWN;
        case java.awt.event.KeyEvent.VK_LEFT: return java.awt.Event.LEFT;
        case java.awt.event.KeyEvent.VK_RIGHT: return java.awt.Event.RIGHT;
        case java.awt.event.KeyEvent.VK_INSERT: return java.awt.Event.INSERT;
        default:
            if (vk >= java.awt.event.KeyEvent.VK_F1 && vk <= java.awt.event.KeyEvent.VK_F12) {
                return java.awt.Event.F1 + vk - java.awt.event.KeyEvent.VK_F1;
            }
            return 0;
        }
    }

    protected void processMouseEvent(java.awt.event.MouseEvent e) {
        super.processMouseEvent(e);
        Canvas2.eventModifiers = e.getModifiersEx();
        int px = e.getX();
        int py = e.getY();
        switch (e.getID()) {
        case java.awt.event.MouseEvent.MOUSE_PRESSED:
            requestFocus();
            pressedWidget = widgetAt(px, py);
            if (pressedWidget != null) {
                deliver(pressedWidget, 0, px, py);
            }
            break;
        case java.awt.event.MouseEvent.MOUSE_RELEASED:
            Canvas2 released = pressedWidget;
            pressedWidget = null;
            releasedWidget = released;
            if (released != null) {
                deliver(released, 1, px, py);
            }
            hover(widgetAt(px, py), px, py);
            break;
        case java.awt.event.MouseEvent.MOUSE_CLICKED:
            Canvas2 clicked = widgetAt(px, py);
            if (clicked != null && clicked == releasedWidget) {
                deliver(clicked, 4, px, py);
            }
            break;
        case java.awt.event.MouseEvent.MOUSE_ENTERED:
            hover(widgetAt(px, py), px, py);
            break;
        case java.awt.event.MouseEvent.MOUSE_EXITED:
            if (pressedWidget == null) {
                hover(null, px, py);
            }
            break;
        default:
            break;
        }
    }

    protected void processMouseMotionEvent(java.awt.event.MouseEvent e) {
        super.processMouseMotionEvent(e);
        Canvas2.eventModifiers = e.getModifiersEx();
        int px = e.getX();
        int py = e.getY();
        if (e.getID() == java.awt.event.MouseEvent.MOUSE_DRAGGED) {
            if (pressedWidget != null) {
                deliver(pressedWidget, 2, px, py);
            }
        } else if (e.getID() == java.awt.event.MouseEvent.MOUSE_MOVED) {
            Canvas2 now = widgetAt(px, py);
            if (now != hoverWidget) {
                hover(now, px, py);
            }
            if (now != null) {
                deliver(now, 3, px, py);
            }
        }
    }

    /** The widgets placed directly on the applet, in the order they were added. */
    public java.util.Enumeration children() {
        return widgets.elements();
    }

    public void addWidget(Canvas2 widget) {
        if (!widgets.contains(widget)) {
            widgets.addElement(widget);
        }
    }

    /** The picture that update paints into before showing it whole (no flicker). */
    private java.awt.Image offscreen;

    /** Paints the applet into an image of its size, then puts the image on the screen at once. */
    public void update(java.awt.Graphics g) {
        int w = getWidth(), h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        if (offscreen == null || offscreen.getWidth(null) != w || offscreen.getHeight(null) != h) {
            offscreen = createImage(w, h);
        }
        if (offscreen == null) {
            paint(g);
            return;
        }
        java.awt.Graphics og = offscreen.getGraphics();
        try {
            og.setClip(g.getClip());
            paint(og);
        } finally {
            og.dispose();
        }
        g.drawImage(offscreen, 0, 0, null);
    }

    /**
     * Paints the applet's background and then its widgets in the order they were added (later ones
     * on top). print (the printer and the JPEG export) comes here too.
     */
    public void paint(java.awt.Graphics g) {
        painting = true;
        try {
            paintWidgets(g);
        } finally {
            painting = false;
        }
    }

    /** True while paint runs: a redraw asked for by a widget's drawing is then queued, not painted inside it. */
    private boolean painting;

    /** Paints the part (x, y, w, h) of the applet on the screen now; once the applet is showing. */
    void paintNow(int x, int y, int w, int h) {
        java.awt.Graphics g = painting || !isShowing() ? null : getGraphics();
        if (g == null) {
            repaint();
            return;
        }
        try {
            g.clipRect(x, y, w, h);
            update(g);
        } finally {
            g.dispose();
        }
        getToolkit().sync();
    }

    private void paintWidgets(java.awt.Graphics g) {
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
        super.paint(g);
        if (!ready) {
            // The widgets are drawn once init has built them.
            return;
        }
        k pencil = new k(g);
        for (int i = 0; i < widgets.size(); i++) {
            ((Canvas2) widgets.elementAt(i)).paintInto(pencil);
        }
    }
}
