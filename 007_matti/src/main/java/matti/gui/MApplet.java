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

    /** Runs the applet's own set-up hook once, then reports ready. */
    public void init() {
        initialize();
        ready = true;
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
        return new matti.timer.Timer(this, listener, delay);
    }

    public void removeTimer(matti.timer.Timer timer) {
        timer.stop();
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
        timer.stop();
    }

    public void remove(matti.timer.BaseTimer timer) {
        timer.stop();
    }

    public String getMessage(String s) {
        throw new UnsupportedOperationException("not written yet");
    }

    public String formatMessage(String s, String[] strings) {
        throw new UnsupportedOperationException("not written yet");
    }

    public String formatMessage(String s, String s2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public String localize(String text) {
        return translate(text);
    }

    public k getTextGraphics() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setFocusField(Object o) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setFocusOwner(Object o) {
        throw new UnsupportedOperationException("not written yet");
    }

    public k getGraphics2() {
        return new k(getGraphics());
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

    public void register(Canvas2 canvas2) {
        registerComponent(canvas2);
    }

    public String formatText(String s) {
        throw new UnsupportedOperationException("not written yet");
    }

    public java.applet.AudioClip loadAudioClip(String s) {
        throw new UnsupportedOperationException("not written yet");
    }

    public c_2 getPanelColor() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addPanel(Canvas2 canvas2) {
        throw new UnsupportedOperationException("not written yet");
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
        throw new UnsupportedOperationException("not written yet");
    }

    public void setFocus(Object o) {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getResourceBase() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isStarted() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String format(String s, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public String translate(String text) {
        // No translation table is loaded: the English text is shown as it is.
        return text;
    }

    public matti.timer.Timer scheduleTask(MApplet mApplet, int n) {
        return startTimer(mApplet, n);
    }

    public String localizeFormat(String s, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public k g7() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String i(String s) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void refreshDisplay() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean usesTranslation() {
        // No translation table is loaded (see translate).
        return false;
    }

    public String format(String s, int n, int n2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public String translateWithNumbers(String s, int n, int n2) {
        return format(s, n, n2);
    }

    public GuiImage loadImage(String s) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addDragHandler(matti.board.Board board) {
        throw new UnsupportedOperationException("not written yet");
    }

    public String format(String s, Integer[] integers) {
        throw new UnsupportedOperationException("not written yet");
    }

    public String formatMessage(String s, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public String formatDecimal(double d, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    /** A number written in the default locale's form. */
    public double parseNumber(String s) throws java.text.ParseException {
        return java.text.NumberFormat.getInstance().parse(s).doubleValue();
    }

    public void refresh() {
        repaint();
    }

    public void loadingFinished() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void repaintAll() {
        repaint();
    }

    public String formatNumber(double d, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public String formatMessage2(String s, String[] strings) {
        throw new UnsupportedOperationException("not written yet");
    }

    public String formatMessage(String s, int n, int n2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getLocalizedString(String s) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void removeTicker(matti.timer.Ticker ticker) {
        throw new UnsupportedOperationException("not written yet");
    }

    public matti.timer.Timer startTicker(Canvas2 canvas2, int n) {
        return startTimer(canvas2, n);
    }

    public void redrawAll() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String formatString(String s, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    /** The fonts this applet's widgets start with. */
    protected FontSet fonts = new FontSet();

    public FontSet getFonts() {
        return fonts;
    }

    public void addComponent(matti.board.Board board) {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getString(String s) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void refreshAll() {
        throw new UnsupportedOperationException("not written yet");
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
        throw new UnsupportedOperationException("not written yet");
    }

    public k getGraphicsContext() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getText(String s) {
        throw new UnsupportedOperationException("not written yet");
    }

    public matti.util.AppletTimer createTimer(MApplet mApplet, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public k getPaintContext() {
        return getGraphics2();
    }

    public String fillValues(String s, Double[] doubles) {
        throw new UnsupportedOperationException("not written yet");
    }

    public String formatNumber(double d) {
        throw new UnsupportedOperationException("not written yet");
    }

    public c_2 getDefaultFillColor() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String formatWithNumbers(String s, int n, int n2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public String formatWithStrings(String s, String[] strings) {
        throw new UnsupportedOperationException("not written yet");
    }

    public String translateWithArgs(String s, Object[] objects) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int translateWithCount(String s, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void animate(matti.util.Animatable animatable, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    protected void restart() {
        throw new UnsupportedOperationException("not written yet");
    }

    protected void updateView() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean canLoadFiles() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getAppletBackground() {
        throw new UnsupportedOperationException("not written yet");
    }

    public c_2 getDefaultForeground() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String substitute(String s, String s2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public String stripFormat(String s) {
        throw new UnsupportedOperationException("not written yet");
    }

    public String formatRate(double d) {
        throw new UnsupportedOperationException("not written yet");
    }

    public String substituteInt(String s, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public String formatMoney(double d) {
        throw new UnsupportedOperationException("not written yet");
    }

    public String cleanNumber(String s) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void showWindowPanel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void redrawGraph() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void selectEntry(Object o) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setStatusMessage(String s) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getBaseColor() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isRunning() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object gO() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String format(String s, Object[] objects) {
        throw new UnsupportedOperationException("not written yet");
    }

    public k getScratchGraphics() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String format(double d, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isInitialized() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getPageColor() {
        throw new UnsupportedOperationException("not written yet");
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
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isReadOnly() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void applySettings() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String formatPair(String s, int n, int n2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void notifyChanged() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getHeaderColor() {
        throw new UnsupportedOperationException("not written yet");
    }

    public matti.timer.Timer scheduleTimer(Canvas2 canvas2, int n) {
        return startTimer(canvas2, n);
    }

    public matti.timer.Timer addTimer(Canvas2 canvas2, int n) {
        return startTimer(canvas2, n);
    }

    public String format(String s, String[] strings) {
        throw new UnsupportedOperationException("not written yet");
    }

    public String formatSingle(String s, String s2) {
        return format(s, new String[] { s2 });
    }

    public boolean isResultFirst() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isRightToLeft() {
        throw new UnsupportedOperationException("not written yet");
    }

    public matti.anim.Animation startAnimation(MApplet mApplet, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addListener(matti.gui.input.KeyHandler keyHandler) {
        throw new UnsupportedOperationException("not written yet");
    }

    public String formatNumber(double d, int n, boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void contentChanged() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String formatText(String s, Integer[] integers) {
        throw new UnsupportedOperationException("not written yet");
    }

    public String formatMessage(String s, Integer[] integers) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isLeftToRight() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void showStage(int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void gT() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String formatMessage(String s, Object[] objects) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setBackgroundColor(Color color) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setPanelColor(Color color) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setBackgroundColour(Color color) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setAppletBackground(Color color) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setPageColor(Color color) {
        throw new UnsupportedOperationException("not written yet");
    }

    public k getMeasureGraphics() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void gV() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void do_(Canvas2 canvas2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void if_(Canvas2 canvas2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public String fillValue(String s, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void registerCaret(Canvas2 canvas2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public java.applet.AudioClip loadAudioClip(String s, String s2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public matti.anim.Animation createAnimation(Canvas2 canvas2, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void removeAnimation(matti.anim.Animation animation) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void removeTask(matti.anim.Task task) {
        throw new UnsupportedOperationException("not written yet");
    }

    public matti.util.Task startTask(Canvas2 canvas2, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setBaseColor(Color color) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void buttonPressed(matti.gui.controls.Clickable clickable) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void buttonReleased(matti.gui.controls.Clickable clickable) {
        throw new UnsupportedOperationException("not written yet");
    }

    /** The applet's set-up hook: subclasses build their widgets here. */
    protected void initialize() {
    }

    /** The applet's layout hook: subclasses place their widgets here. */
    protected void layoutComponents() {
    }

    public void refreshLayout() {
        layoutComponents();
    }

    public void redrawBoard() {
        throw new UnsupportedOperationException("not written yet");
    }

    public matti.f.m a(Canvas2 canvas2, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void onPlayerChosen(matti.gui.controls.CheckBox checkBox) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void colorSelected(Color2 color2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void eventOccurred(matti.gui.controls.MouseEvent mouseEvent) {
        throw new UnsupportedOperationException("not written yet");
    }

    public String translateWithValue(String s, Object o) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void onSliderReleased(matti.gui.slider.Slider slider) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setControlColor(Color color) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void registerFocusable(matti.gui.b.Slider slider) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean hasFileAccess() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setBackdrop(Color color) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isLocalized() {
        throw new UnsupportedOperationException("not written yet");
    }

    public matti.util.Animator startAnimator(Canvas2 canvas2, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getDefaultBackground() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void reshape(int x, int y, int w, int h) {
        super.reshape(x, y, w, h);
        width = w;
        height = h;
    }

    public void removeTicker(matti.util.Ticker ticker) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void removeTask(matti.util.Task task) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void removeTimer(matti.util.Timer timer) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void removeTimer(matti.timing.Timer timer) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void removeTicker(matti.timing.Ticker ticker) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setLocale(java.util.Locale l) {
        super.setLocale(l);
        locale = l;
    }

    public String translate(matti.geom.IntPoint intPoint) {
        throw new UnsupportedOperationException("not written yet");
    }

    public matti.timer.Timer startTicker(MApplet mApplet, int n) {
        return startTimer(mApplet, n);
    }

    public matti.util.Ticker addTicker(matti.board.Board board, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public String createMessage(String s) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addWidget(Canvas2 widget) {
        if (!widgets.contains(widget)) {
            widgets.addElement(widget);
        }
    }

    public void paint(java.awt.Graphics g) {
        super.paint(g);
        k pencil = new k(g);
        for (int i = 0; i < widgets.size(); i++) {
            ((Canvas2) widgets.elementAt(i)).paintInto(pencil);
        }
    }
}
