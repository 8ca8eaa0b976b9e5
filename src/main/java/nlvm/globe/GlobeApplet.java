/*
 * Hosts a GlobeCanvas that fills the applet and turns mouse input into globe motion and page
 * navigation. init reads city names and a semicolon-separated list of lat,lon pairs from applet
 * parameters, falls back to built-in defaults, and hands both to the canvas. mouseDown, mouseDrag
 * and mouseUp share the last mouse position and the last drag delta. A plain drag rotates the
 * globe, and a drag with the meta key zooms it. A second mouseUp within the click threshold opens
 * the url parameter with the globe's current latitude and longitude in the target frame, and an
 * optional Ticker replays the last drag delta every 100 ms.
 */
package nlvm.globe;

import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.BorderLayout;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.net.MalformedURLException;
import java.net.URL;

public class GlobeApplet
    extends Applet
    implements TickListener
{
/**
 * Two mouseUp events whose event timestamps are closer than this many milliseconds count as a
 * double-click.
 */
private static long clickThresholdMs = 300;			// double-click interval

private GlobeCanvas  globe = null;
String               targetFrame;			// named frame for target URL
String               baseUrl;				// document we navigate to

private long lastClickTime = 0;				// ms of last click

float lastMouseY;
float lastMouseX;					// last mouse coordinates
boolean autoSpin = false;

Ticker     spinner;
float      spinDx;
float      spinDy;


public String getAppletInfo()
    {
    return "GlobeApplet 96-04-14 JDOE";
    }


public void print(Graphics g)
    {
    paintGlobe(g);
    }


public void paintGlobe(Graphics g)
    {
    globe.paintAll(g);
    }


public void init()
    {

    setLayout(new BorderLayout(0, 0));

    setFont(new Font("TimesRoman", Font.PLAIN, 14));
    globe = new GlobeCanvas();

    globe.setSize(size().width, size().height);
    add("Center", globe);

    String coords = null;
    String ctys  = null;

    try
	{
	targetFrame = getParameter("target");
	baseUrl	= getParameter("url");
	coords 	= getParameter("coords");
	ctys 	= getParameter("cities");
	}
    catch (Throwable e)
	{
	}

    if (ctys == null)
	ctys =	"Atlanta,New York,Chicago,San Francisco,Honolulu," +
		"Bombay,Cape Town,Hong Kong,London,Moscow,Rome," +
		"Sydney,Tokyo,S\u00e3o Paulo,Auckland,";

    if (coords == null)
	coords =
	    "33,-84;40,-73;41,-87;37,-122;21,-157;19,72;-33,18;22,114;" +
	    "51,0;55,37;41,14;-34,151;35,139;-23,-46;-37,174;";

    // Rows are counted by semicolons, so every lat,lon pair, including the last, must end with ';'
    // or its values are never stored.
    int coordCount = 0;
    for (int i = 0; i < coords.length(); i++)
	if (coords.charAt(i) == ';')
	    coordCount++;

    double dcoords[][] = new double[coordCount][2];
    int index = 0;
    Double t;
    String acc = "";
    // Characters accumulate in acc; a ',' stores it as latitude in column 0, and a ';' stores it
    // as longitude in column 1 and moves to the next row, so "33,-84;" becomes {33, -84}.
    for (int i = 0; i < coords.length(); i++)
	{
	if (coords.charAt(i) == ';')
	    {
	    t = (Double.valueOf(acc));
	    dcoords[index][1] = t.doubleValue();
	    index++;
	    acc = "";
	    }

	if (coords.charAt(i) == ',')
	    {
	    t = (Double.valueOf(acc));
	    dcoords[index][0] = t.doubleValue();
	    acc = "";
	    }

	if ((coords.charAt(i) != ';') && (coords.charAt(i) != ','))
	    acc += coords.charAt(i);
	}

    float	x, y;
    // The starting rotation comes from the applet size: for 400 by 600, x = 20.25 and y = -54, and
    // rotate(y, x) moves longitude by -54 (wrapped to 306) and latitude by 20.25.
    x = (90.0f * 90.0f) / size().width;
    y = -3600.0f * 9.0f / size().height;

    globe.rotate(y, x);
    globe.setCityCoords(dcoords, coordCount);
    globe.setCityNames(ctys);

    }


public boolean mouseDown(Event evt, int x, int y)
    {
    // A press stops any auto-spin and clears the spin delta before the new drag records fresh
    // motion.
    if (spinner != null)
	{
	spinDx = 0.0f;
	spinner.cancel();
	spinner = null;
	}

    lastMouseX = x;
    lastMouseY = y;

    return true;
    }


public boolean
mouseDrag(Event evt, int x, int y)
    {
    if ((evt.modifiers & Event.META_MASK) != 0)
	{
	// Dragging through the full applet height changes zoom by 10; for example, 60 px upward on a
	// 600 px applet adds 1.0.
	float zdiff = (lastMouseY - y) * 10.0f / size().height;
	globe.zoom(zdiff);
	}
    else
	{
	// Drag distance maps to degrees: the full width is 360 and the full height 180, so 100 px
	// across a 400 px width turns 90 degrees before rotate divides by zoom. The negated deltas are
	// kept as the spin velocity.
	float dy = (lastMouseY - y) * 180.0f / size().height;
	float dx = (x - lastMouseX) * 360.0f / size().width;
	globe.rotate(-dx, -dy);

	spinDx = -dx;
	spinDy = -dy;
	}

    lastMouseX = x;
    lastMouseY = y;

    return true;
    }



/*
 * detect doubleclick & open the url with the globe's current lat/lon
 */
public boolean mouseUp(Event evt, int x, int y)
    {
    long currentEventMs = evt.when;
	
    // The absolute gap is used, so timestamps that arrive out of order still compare correctly.
    long timeSinceLast = currentEventMs - lastClickTime;
    if (timeSinceLast < 0)
	timeSinceLast = -timeSinceLast;
	
    if (clickThresholdMs > timeSinceLast)
	{		// 2 presses in short succession--doubleclick
	try
	    {
	    String u = "";
	    u = baseUrl + "?lat=" + Double.toString(globe.getLatitude());
	    u = u + "&lon=" + Double.toString(globe.getLongitude());
	    URL targetUrl = new URL(u);
	    AppletContext appContext = getAppletContext();
	    appContext.showDocument(targetUrl, targetFrame);
	    System.out.println(baseUrl);
	    System.out.println(targetFrame);
	    }
	catch (MalformedURLException e)
	    {
	    System.out.println("Malformed URL: Check Applet Tag.");
	    }

	// Resetting to zero keeps a third quick click from being read as another double-click.
	lastClickTime = 0;
	}
    else
	{
	lastClickTime = currentEventMs;
	// Auto-spin starts only when it is enabled and the last drag delta exceeds 5 in the positive
	// direction on either axis; otherwise any running spinner is cancelled. autoSpin starts false.
	if (autoSpin && (spinDx > 5.0f || spinDy > 5.0f))
	    {
	    if (spinner == null)
		spinner = new Ticker(this, 100);
	    }
	else if (spinner != null)
	    {
	    Ticker t = spinner;
	    spinner = null;
	    t.cancel();
	    }
	}

    return true;
    }

/**
 * Runs on the Ticker thread and reapplies the last drag delta on each tick.
 */
public void
onTick(Ticker t)
    {
    globe.rotate(spinDx, spinDy);
    }

}
