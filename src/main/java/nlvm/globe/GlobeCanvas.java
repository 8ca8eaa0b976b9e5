/*
 * Draws a rotatable globe in the top 400 by 400 square and a flat map in the 200-pixel strip below
 * it, with city dots and labels; both are traced from the StarCatalog polylines. latitude,
 * longitude, tilt and zoom change through rotate, zoom and the setters. Each paint first calls
 * updateView, which turns them into three basis vectors that every projection is dotted against.
 * Clicking a first and then a second city starts a 30 ms Ticker whose onTick advances animFrame,
 * so drawArc and drawRoute grow a green great-circle arc and a red lat/lon route frame by frame.
 * update double-buffers each frame.
 */
package nlvm.globe;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Vector;


/**
 * a 3-d globe drawn as projection, with a flat map below it.
 */
class GlobeCanvas
    extends Canvas
    implements TickListener
    {

    static final int        STATE_IDLE = 0;
    static final int        STATE_START = 1;
    static final int        STATE_END = 2;
    static final double     DEG_TO_RAD = 0.01745329;
    static final double     RAD_TO_DEG = 57.29578778556937;
    /**
     * Marks that no city is selected in firstIndex or secondIndex.
     */
    static final int        NONE = -1;

    /**
     * Shared by all canvases and built by the first constructor call.
     */
    static StarCatalog      catalog = null;


    double  latitude;
    double  longitude;
    double  tilt;
    /**
     * size is the side of the square globe area in pixels; radius and diameter follow zoom.
     */
    int     size;
    int     diameter;
    int     radius;
    int     centerX;
    float zoom;
    /**
     * Added to projected coordinates. offsetY is negative because y values are negated when drawn,
     * so a projected height p lands at screen y centerX - p.
     */
    int     offsetX;
    int     offsetY;

    /**
     * Basis set by updateView: view gives screen x, up gives screen y, and norm points at the
     * viewer, so a positive dot product with norm means the point is on the visible side.
     */
    private double  viewX;
    private double  viewY;
    private double  viewZ;
    private double  upX;
    private double  upY;
    private double  upZ;
    private double  normX;
    private double  normY;
    private double  normZ;
    private double  cosTilt;
    private double  cosLat;
    private double  cosLon;
    private double  sinTilt;
    private double  sinLon;
    private double  sinLat;
    private double  scale;

    private Image           backBuffer;
    private Dimension       bufferSize;
    private Graphics        bufferGraphics;

    /**
     * Unit-sphere city positions stored as component * 1000 + 1000, in the order cos(lat)cos(lon),
     * sin(lat), cos(lat)sin(lon); paint reads them back with the first and third swapped.
     */
    double          cartesian[][];
    int             cityCount;

    /**
     * Selected cities, as indexes into cityCoords.
     */
    int             firstIndex = NONE;
    int             secondIndex = NONE;
    /**
     * One row per city: column 0 is latitude and column 1 is longitude, in degrees.
     */
    double          cityCoords[][];
    Vector          cityNames;
    Font            labelFont =
                        new Font("SansSerif", Font.PLAIN, 12);

    /**
     * Screen position where each city was last drawn; mouseUp uses it for hit testing.
     */
    int     hitX[];
    int     hitY[];

    Ticker          animator;
    /**
     * stepCount is the number of animation frames and route points; segmentCount is the number of
     * chord points in the arc.
     */
    int             stepCount;
    int             segmentCount;


    /**
     * Current animation frame, running from 0 up to stepCount.
     */
    int             animFrame;

    double          distance;
    double          auxDist;
    String          distanceLabel;

    String          caption;
    /**
     * First chord point and the increment per segment, both set by computeArc.
     */
    double          startX;
    double          startZ;
    double          startY;
    double          stepX;
    double          stepY;
    double          stepZ;

    /**
     * Arc resolution: one chord segment per 200 miles, but never fewer than minSteps.
     */
    double milesPerStep = 200;
    int minSteps = 10;

    private int height;
    private int infoWidth, infoHeight;

    /**
     * Center of the flat map in canvas coordinates: (200, 500) for the fixed sizes.
     */
    private int originX;
    private int originY;

    /**
     * Built on the first drawMap and reused after that.
     */
    private Image  mapImage;



    /**
     *  Compute length of great-circle arc and the steps along its chord.
     *  Uses Haversine formula for great circle distance.
     */
    private final void
    computeArc()
        {
        // Both selected indexes must be set before this runs.
        double lat1 = cityCoords[firstIndex][0];
        double lon1 = cityCoords[firstIndex][1];
        double lat2 = cityCoords[secondIndex][0];
        double lon2 = cityCoords[secondIndex][1];

        double lon1r = lon1 * DEG_TO_RAD;
        double lat1r = lat1 * DEG_TO_RAD;
        double lon2r = lon2 * DEG_TO_RAD;
        double lat2r = lat2 * DEG_TO_RAD;

        // d is the haversine term. 2·atan2(√d, √(1−d)) is the central angle in radians, and
        // scaling by 3961 gives the miles shown in the label.
        double d = Math.pow(Math.sin((lat2r - lat1r) / 2.0), 2) +
                       Math.cos(lat1r) * Math.cos(lat2r) *
                       Math.pow(Math.sin((lon2r - lon1r) / 2.0), 2);

        distance = 3961.0 *
                    (2.0 * Math.atan2(Math.sqrt(d), Math.sqrt(1 - d)));
        // Example: 1000 miles gives 5 segments, which is raised to 10; 4000 miles gives 20.
        segmentCount = (int)(distance / milesPerStep);

        if (segmentCount < minSteps)
            segmentCount = minSteps;

        distanceLabel = (int)(distance) + " miles";

        // Endpoints on the unit sphere as (cos lat sin lon, sin lat, cos lat cos lon), the same
        // convention drawRoute and the projections use.
        double c1 = Math.cos(lat1 * DEG_TO_RAD);
        double s1 = Math.sin(lat1 * DEG_TO_RAD);
        double c2 = Math.cos(lon1 * DEG_TO_RAD);
        double xs = c1 * Math.sin(lon1 * DEG_TO_RAD);
        double ys = s1;
        double zs = c1 * c2;

        c1 = Math.cos(lat2 * DEG_TO_RAD);
        s1 = Math.sin(lat2 * DEG_TO_RAD);
        c2 = Math.cos(lon2 * DEG_TO_RAD);
        double xe = c1 * Math.sin(lon2 * DEG_TO_RAD);
        double ye = s1;
        double ze = c1 * c2;

        startX = xs;
        startY = ys;
        startZ = zs;
        // The steps run along the straight chord. Dividing by segmentCount - 1 makes point
        // segmentCount - 1 land exactly on the end city.
        stepX = (xe - xs) / (segmentCount - 1);
        stepY = (ye - ys) / (segmentCount - 1);
        stepZ = (ze - zs) / (segmentCount - 1);

        // There are 20% more frames than arc points, so the arc completes and then holds while the
        // route finishes; 20 segments give 24 frames.
        stepCount = (int)(segmentCount * 1.2);

        if (stepCount < minSteps)
            stepCount = minSteps;
        }



    /**
     *  Compute screen x
     */
    int
    screenX(double x, double y, double z)
        {
        // Projection onto the view axis, scaled by radius; callers add the center offset.
        return (int)(scale * (viewX * x + viewY * y + viewZ * z));
        }


    /**
     *  Compute screen y
     */
    int
    screenY(double x, double y, double z)
        {
        // Projection onto the up axis; paint adds offsetY and negates the sum because screen y
        // grows downward.
        return (int)(scale * (upX * x + upY * y + upZ * z));
        }


    /**
     *  Compute depth of vector
     */
    double
    depth(double x, double y, double z)
        {
        // Positive on the visible hemisphere and negative on the far side.
        return normX * x + normY * y + normZ * z;
        }


    /**
     *  Draw great-circle arc on globe
     */
    private final void
    drawArc(Graphics g)
        {
        int nGood = 0;
        double x, y, z, mag;
        int screenX, screenY;

        // Sized to animFrame, which is never smaller than end, so every drawn point fits.
        int xPts[] = new int[animFrame];
        int yPts[] = new int[animFrame];

        g.setColor(Color.green);

        int end;

        // Frames past segmentCount keep drawing the whole arc.
        if (animFrame > segmentCount)
            end = segmentCount;
        else
            end = animFrame;


        for (int i = 0; i < end; i++)
            {
            x = startX + i * stepX;
            y = startY + i * stepY;
            z = startZ + i * stepZ;

            // Chord points lie inside the sphere; dividing by their length pushes them out to the
            // surface, so the chord renders as the great-circle arc.
            mag = Math.sqrt(Math.pow(x, 2.0) + Math.pow(y, 2.0) +
                         Math.pow(z, 2.0));

            x /= mag;
            y /= mag;
            z /= mag;

            screenX = centerX + (int)(scale * (viewX * x + viewY * y + viewZ * z));
            screenY = centerX - (int)(scale * (upX * x + upY * y + upZ * z));

            // A hidden point flushes the visible run drawn so far and starts a new one, so the arc
            // breaks where it passes behind the globe.
            if ((normX * x + normY * y + normZ * z) > 0.0)
                {
                xPts[nGood] = screenX;
                yPts[nGood] = screenY;
                nGood++;
                }
            else
                {
                g.drawPolyline(xPts, yPts, nGood);
                nGood = 0;
                }
            }

            // Flushes the last visible run.
            g.drawPolyline(xPts, yPts, nGood);
        }



    /**
     *  Draw intermediate route on globe
     */
    private final void
    drawRoute(Graphics g)
        {
        int nGood;

        double s1;
        double c1;
        double c2;
        double x;
        double y;
        double z;
        int screenX;
        int screenY;

        double lat1 = cityCoords[firstIndex][0];
        double lon1 = cityCoords[firstIndex][1];
        double lat2 = cityCoords[secondIndex][0];
        double lon2 = cityCoords[secondIndex][1];

        double dLat = lat2 - lat1;
        double dLon = lon2 - lon1;
        int stepLen;
        double dLonStep = 0;
        double dLatStep = 0;

        // Takes the shorter way around in longitude: from 139 to -122, dLon is -261, so 99 degrees
        // eastward is spread over stepCount - 1 steps.
        if (Math.abs(dLon) < 180.0)
            dLonStep = dLon / (double)(stepCount - 1);
        else if (dLon > 0.0)
            dLonStep = (dLon - 360.0) / (double)(stepCount - 1);
        else
            dLonStep = (dLon + 360.0) / (double)(stepCount - 1);

        // Latitude is interpolated linearly, so the red route is straight in lat/lon, unlike the
        // green arc.
        dLatStep = dLat / (double)(stepCount - 1);

        // Frames past stepCount keep the full route.
        if (animFrame > stepCount)          // draw line to final position
            stepLen = stepCount;
        else
            stepLen = animFrame;

        int xPts[] = new int[stepLen];
        int yPts[] = new int[stepLen];
        nGood = 0;

        g.setColor(Color.red);

        for (int i = 0; i < stepLen; i++)
            {
            double lon = lon1 + dLonStep * i;
            double lat = lat1 + dLatStep * i;

            c1 = Math.cos(lat * DEG_TO_RAD);
            s1 = Math.sin(lat * DEG_TO_RAD);
            c2 = Math.cos(lon * DEG_TO_RAD);

            x = c1 * Math.sin(lon * DEG_TO_RAD);
            y = s1;
            z = c1 * c2;

            screenX = centerX + (int)(scale * (viewX * x + viewY * y + viewZ * z));
            screenY = centerX - (int)(scale * (upX * x + upY * y + upZ * z));

            // Same visibility split as drawArc: a hidden point ends the current polyline.
            if ((normX * x + normY * y + normZ * z) > 0.0)
                {
                xPts[nGood] = screenX;
                yPts[nGood] = screenY;
                nGood++;
                }
            else
                {
                g.drawPolyline(xPts, yPts, nGood);
                nGood = 0;
                }
            }

            if (nGood > 0)
                g.drawPolyline(xPts, yPts, nGood);
        }



    private final void
    drawMap(Graphics g)
        {
        int pcount = 0;
        int oldX = 0;
        int oldY = 0;
        // One degree maps to 1.1 pixels on the flat map.
        double scaler = 1.1;

        double aLat;
        double aLon;

        Graphics mapGraphics = null;


        // The static layer (ocean, coastlines and city dots) is rendered once into mapImage; later
        // calls only copy it and draw the route line.
        if (mapImage == null)
            {
            mapImage = createImage(size, height);
            mapGraphics = mapImage.getGraphics();

            mapGraphics.clearRect(0, 0, size, height);

            mapGraphics.setColor(Color.blue);
            mapGraphics.fillRect(0, 0, size, height);

            mapGraphics.setColor(Color.white);

            int x0;
            int y0;

            int x;
            int y;
            int z;
            double xcomp;
            double ycomp;
            double zcomp;
            // Both loops walk the catalog backward. The inner loop breaks at a -1,-1,-1 row or at
            // a rejected segment, and the outer i-- then steps past that row with pcount reset, so
            // a new run begins.
            for (int i = catalog.getSize() - 1; i >= 0; i--)
                {
                for (;i >= 0; i--)
                    {
                    x = catalog.getPoint(i, 0);
                    y = catalog.getPoint(i, 1);
                    z = catalog.getPoint(i, 2);

                    if (x == -1 && y == -1 && z == -1)
                        break;

                    // Stored values are unit-vector components times 1000 plus 1000.
                    xcomp = x / 1000.0 - 1.0;
                    ycomp = y / 1000.0 - 1.0;
                    zcomp = z / 1000.0 - 1.0;

                    // atan2 of the first and third components gives the longitude angle, held in
                    // aLat, and asin of the second gives the latitude, held in aLon.
                    aLat = scaler * RAD_TO_DEG * Math.atan2(xcomp, zcomp);
                    aLon = scaler * RAD_TO_DEG * Math.asin(ycomp);

                    // Map pixel: x = 1.1·lon + 200, and the drawn y is -(1.1·lat - 92), so
                    // latitude 0 sits at y 92 and latitude 80 at y 4 within the 200-pixel image.
                    x0 = (int)aLat + originX;
                    y0 = (int)aLon - (height / 2) + 8;

                    if (pcount != 0)
                        {
                        int delta = x0 - oldX;

                        // A jump of more than 300 pixels is a wrap across the ±180 meridian; the
                        // run ends instead of drawing a line across the map.
                        if (x0 < 0 || oldX < 0 || Math.abs(delta) > 300)
                            break;

                        mapGraphics.drawLine(oldX, -1 * oldY, x0, -1 * y0);
                        }

                    pcount++;
                    oldX = x0;
                    oldY = y0;
                    }

                pcount = 0;
                }

            mapGraphics.setColor(Color.red);

            // City dots use the same mapping and are drawn into the cached image, so only cities
            // set before the first paint appear on the map.
            if (cityNames != null)
                for (int i = 0; i < cityCount; i++)
                    mapGraphics.fillOval((int)(scaler * cityCoords[i][1]) + originX - 2, -1 * ((int)(scaler * cityCoords[i][0]) -
                                     (height / 2) + 8) - 2, 4, 4);
            }

            // Copies the map below the globe square, at y = size.
            g.drawImage(mapImage, 0, size, Color.blue, null);


        if (firstIndex != NONE && secondIndex != NONE)
            {
            double startLon = cityCoords[firstIndex][1];
            double startLat = cityCoords[firstIndex][0];
            double endLon = cityCoords[secondIndex][1];
            double endLat = cityCoords[secondIndex][0];
            double deltaLon = Math.abs(endLon - startLon);
            double deltaLat = Math.abs(endLat - startLat);

            // Same mapping plus the 400-pixel offset, so canvas y = 492 - (int)(1.1·lat).
            int fX = (int)(scaler * startLon) + originX;
            int fY = -1 * ((int)(scaler * startLat) - originY + 8);
            int tX = (int)(scaler * endLon) + originX;
            int tY = -1 * ((int)(scaler * endLat) - originY + 8);

            g.setColor(Color.red);

            // Routes more than 180 degrees apart in longitude are drawn as two pieces to the map
            // edges, each rising by deltaLat times its pixel width over theta. For Tokyo (35,139)
            // to Honolulu (21,-157), theta is 64; the first piece runs from (352,454) to (398,464)
            // and the second from (2,464) to (28,469).
            if (deltaLon > 180.0 && deltaLat < 90.0)
                {
                double theta = 360.0 - deltaLon;
                int x;

                x = (startLon < 0.0) ? originX + (int)(-180.0 * scaler) :
                                       originX + (int)(180.0 * scaler);

                g.drawLine(fX, fY, x, fY + ((tY > fY) ?
                    (int)(deltaLat * Math.abs(fX - x) / theta) :
                    -1 * (int)(deltaLat * Math.abs(fX - x) / theta)));

                x = (endLon < 0.0) ? originX + (int)(-180.0 * scaler) :
                                     originX + (int)(180.0 * scaler);
                g.drawLine(x, tY + ((tY > fY) ?
                          -(int)(deltaLat * Math.abs(tX - x) / theta) :
                          ((int)(deltaLat * Math.abs(tX - x) / theta))),
                          tX, tY);
                }
            else
                g.drawLine(fX, fY, tX, tY);
            }
        }



    /**
     *  Accessor for latitude
     */
    double
    getLatitude()
        {
        return latitude;
        }

    double
    getLongitude()
        {
        return longitude;
        }

    double
    getTilt()
        {
        return tilt;
        }


    /**
     *  Compute cartesian coords of city
     */
    public void
    setCityCoords(double cityLoc[][], int npairs)
        {
        // Keeps the caller's array for lat/lon lookups; npairs must not exceed its length.
        cityCoords = cityLoc;

        cartesian = new double[npairs][3];
        cityCount = npairs;

        for (int i = 0; i < npairs; i++)
            {
            double c1 = Math.cos(cityLoc[i][0] * DEG_TO_RAD);
            double s1 = Math.sin(cityLoc[i][0] * DEG_TO_RAD);
            double c2 = Math.cos(cityLoc[i][1] * DEG_TO_RAD);
            double s2 = Math.sin(cityLoc[i][1] * DEG_TO_RAD);

            // Encoded like the catalog points, as component * 1000 + 1000, but with cos·cos first.
            cartesian[i][0] = (c1 * c2) * 1000 + 1000.0;
            cartesian[i][1] = s1 * 1000.0 + 1000.0;
            cartesian[i][2] = (c1 * s2) * 1000 + 1000.0;
            }

            // create space for city location info
            hitX = new int[npairs];
            hitY = new int[npairs];
        }



    public boolean
    mouseUp(Event e, int x, int y)
        {
        boolean handled = false;
        int bounds = 8;

        // A click within 7 pixels of a city's last drawn position on both axes advances the
        // selection: from empty to first; from first only to second, which also starts the
        // animation; and from both set to a restart with this city as first. When several cities
        // are in range, each advances the selection in index order.
        for (int i = 0; i < cityCount; i++)
            {
            if (Math.abs(hitX[i] - x) < bounds && Math.abs(hitY[i] - y) < bounds)
                {
                if (firstIndex == NONE)
                    {
                    firstIndex = i;
                    }
                else if (secondIndex == NONE)
                    {
                    secondIndex = i;
                    startAnimation();
                    }
                else
                    {
                    firstIndex = i;
                    secondIndex = NONE;
                    }

                repaint();
                }
            }

        // Always false, so the event still passes on to the containing applet.
        return handled;
        }


    /**
     *  Compute normalized angle
     */
    private final double
    normalizeAngle(double arg)
        {
        double angle = arg;

        // Wraps by one turn only: 370 becomes 10 and -30 becomes 330, while values more than one
        // turn outside [0, 360) stay out of range.
        if (angle >= 360.0)
            angle -= 360.0;
        if (angle < 0.0)
            angle += 360.0;

        return angle;
        }


    /**
     *  Repaint method
     */
    public void
    paint(Graphics g)
        {
        int screenX = 0, screenY = 0;
        int oldX = 0, oldY = 0;
        int pcount = 0;

        int x, y, z;
        double xcomp, ycomp, zcomp;

        // updateView must run first, because every projection below reads the basis it sets.
        updateView();
        g.setColor(Color.black);
        g.fillRect(0, 0, size, size);
        g.setColor(Color.blue);
        g.fillOval(centerX - radius, centerX - radius, diameter, diameter);
        g.setColor(Color.white);


        // Same backward run walk as drawMap.
        for (int i = catalog.getSize() - 1; i >= 0; i--)
            {
            for (;i >= 0; i--)
                {
                x = catalog.getPoint(i, 0);
                y = catalog.getPoint(i, 1);
                z = catalog.getPoint(i, 2);

                if (x == -1 && y == -1 && z == -1)
                    break;

                // Components are read with the first and third swapped and passed back swapped, so
                // the projection uses them in catalog order.
                xcomp = z / 1000.0 - 1.0;
                ycomp = y / 1000.0 - 1.0;
                zcomp = x / 1000.0 - 1.0;

                // Don't draw if on side facing away
                if ((normX * zcomp + normY * ycomp + normZ * xcomp) < 0.0)
                    break;

                // Reached only for visible points; a hidden point ended the inner loop above, so
                // the line restarts after it instead of crossing the far side.
                screenX = offsetX + (int)(scale * (viewX * zcomp + viewY * ycomp + viewZ * xcomp));
                screenY = offsetY + (int)(scale * (upX * zcomp + upY * ycomp + upZ * xcomp));

                if (pcount != 0)
                    g.drawLine(oldX, -1 * oldY, screenX, -1 * screenY);

                pcount++;
                oldX = screenX;
                oldY = screenY;
                }

            pcount = 0;
            }


        // draw cities if they exist
        if (cityNames != null)
            {
            g.setFont(labelFont);

            for (int i = 0; i < cityCount; i++)
                {
                // Decodes the unit components and passes them as (cos lat sin lon, sin lat, cos
                // lat cos lon) to the visibility test and the projection.
                double c1 = cartesian[i][0] / 1000.0 - 1.0;
                double s1 = cartesian[i][1] / 1000.0 - 1.0;
                double c2 = cartesian[i][2] / 1000.0 - 1.0;

                if ((normX * c2 + normY * s1 + normZ * c1) > 0.0)
                    {
                    screenX = offsetX + (int)(scale * (c2 * viewX + s1 * viewY + c1 * viewZ));
                    screenY = offsetY + screenY(c2, s1, c1);

                    // Yellow marks the first selection, green the second, and red all other
                    // cities.
                    if (i == firstIndex)
                        g.setColor(Color.yellow);
                    else if (i == secondIndex)
                        g.setColor(Color.green);
                    else
                        g.setColor(Color.red);

                    // Negating screenY gives the downward screen coordinate, centerX minus the
                    // projected height.
                    g.fillOval(screenX - 4, -1 * screenY - 4, 8, 8);
                    g.setColor(Color.white);

                    // record screen position in x-y arrays
                    hitX[i] = screenX;
                    hitY[i] = -1 * screenY;

                    g.drawString((String)cityNames.elementAt(i), screenX, -1 * screenY);
                    }
                }
            }


        // The second selection runs computeArc through startAnimation, which fills distanceLabel
        // and the step fields read here.
        if (firstIndex != NONE && secondIndex != NONE)
            {
            g.setColor(Color.white);
            g.fillRect(2, 2, infoWidth, infoHeight);
            g.setColor(Color.green.darker().darker());
            g.drawString("Great circle:", 4, 14);
            g.drawString(distanceLabel, 4, 28);

            drawArc(g);
            drawRoute(g);
            }

        // Drawn last, below the globe square.
        drawMap(g);

        }


    /**
     *  Spin globe
     */
    public void
    spinLongitude(double delta)
        {
        // Unlike rotate, this does not divide the delta by zoom.
        longitude += (delta);

        longitude = normalizeAngle(longitude);

        repaint();
        }


    /**
     *  Rotate globe
     */
    public void
    rotate(double dLon, double dLat)
        {
        // Dividing by zoom slows turning when magnified: at zoom 2, a 90-degree drag moves 45
        // degrees. Latitude is wrapped into [0, 360) the same way as longitude.
        longitude += dLon / zoom;
        longitude = normalizeAngle(longitude);
        latitude += dLat / zoom;
        latitude = normalizeAngle(latitude);
        repaint();
        }



    /**
     *  Set cities
     */
    public void
    setCityNames(String cities)
        {
        if (cities == null)
            return;

        cityNames = new Vector();
        int first = 0;

        // Splits on commas and skips empty names, so the default list's trailing comma adds
        // nothing, and text after the last comma becomes a final name. paint looks names up by
        // city index, so there must be at least as many names as coordinate pairs.
        for (int i = 0; i < cities.length(); i++)
            {
            if (cities.charAt(i) == ',')
                {
                if (i > first)
                    cityNames.addElement(cities.substring(first, i));

                first = i + 1;
                }
            }

        if (first < cities.length())
            cityNames.addElement(cities.substring(first, cities.length()));
        }



    /**
     *  Set latitude
     */
    void
    setLatitude(Double value)
        {
        // The value is wrapped into [0, 360) before use.
        latitude = normalizeAngle(value.doubleValue());
        repaint();
        }

    /**
     *  Set longitude
     */
    void
    setLongitude(Double value)
        {
        longitude = normalizeAngle(value.doubleValue());
        repaint();
        }


    /**
     *  Set tilt
     */
    void
    setTilt(Double value)
        {
        tilt = normalizeAngle(value.doubleValue());
        repaint();
        }

    /**
     *  Compute view parameters for current lat, lon and tilt
     */
    void
    updateView()
        {
        double lon = longitude;
        double lat = latitude;
        double tt = tilt;

        // Projections are scaled by radius, so zoom changes the apparent size through it.
        scale = 1.0 * radius;

        if (latitude < 0.0)
            lat = 360.0 - lat;
        if (longitude < 0.0)
            lon = 360.0 - lon;

        // With latitude, longitude and tilt all 0, view = (1,0,0), up = (0,1,0) and norm =
        // (0,0,1), so the point at lat 0, lon 0 faces the viewer at the globe's center.
        sinLat = Math.sin(lat * DEG_TO_RAD);
        cosLat = Math.cos(lat * DEG_TO_RAD);
        sinLon = Math.sin(lon * DEG_TO_RAD);
        cosLon = Math.cos(lon * DEG_TO_RAD);
        sinTilt = Math.sin(tt * DEG_TO_RAD);
        cosTilt = Math.cos(tt * DEG_TO_RAD);

        /**
         *  (viewX, viewY, viewZ) is the screen-view axis
         */
        viewX = cosLon * cosTilt + sinLat * sinTilt * sinLon;
        viewY = -cosLat * sinTilt;
        viewZ = cosLon * sinTilt * sinLat - sinLon * cosTilt;

        /**
         *  (upX, upY, upZ) is the vertical axis
         */
        upX = cosLon * sinTilt - sinLon * cosTilt * sinLat;
        upY = cosLat * cosTilt;
        upZ = -cosLon * cosTilt * sinLat - sinLon * sinTilt;

        /**
         *  (normX, normY, normZ) is the axis to center of canvas
         */
        normX = sinLon * cosLat;
        normY = sinLat;
        normZ = cosLon * cosLat;
        }



    private final void
    startAnimation()
        {
        // Ignored while an animation runs. computeArc must finish before the Ticker starts,
        // because onTick and the draw methods read stepCount and the step fields.
        if (animator == null)
            {
            computeArc();
            animFrame = 0;
            // With 30 ms ticks, a 24-frame animation lasts at least 0.72 s.
            animator = new Ticker(this, 30);
            }
        }



    /**
     *  Timer for animation
     */
    public void
    onTick(Ticker t)
        {
        // Called on the Ticker thread. After the last frame, it clears animator before cancelling,
        // so startAnimation can begin a new animation.
        if (animFrame < stepCount)
            animFrame++;
        else
            {
            Ticker t2 = animator;
            animator = null;
            t2.cancel();
            }

        repaint();
        }



    public final synchronized void
    update(Graphics g)
        {
        // Replaces the default clear-then-paint: the frame is painted off-screen and copied in one
        // drawImage. The buffer is recreated whenever the component size changes.
        Dimension size = size();

        if (backBuffer == null || size.width != bufferSize.width ||
            size.height != bufferSize.height)
            {
            backBuffer = createImage(size.width, size.height);
            bufferSize = size;
            bufferGraphics = backBuffer.getGraphics();
            }

        bufferGraphics.clearRect(0, 0, size.width, size.height);
        paint(bufferGraphics);
        g.drawImage(backBuffer, 0, 0, null);
        }



    public void
    zoom(float delta)
        {
        zoom += delta;

        // Zoom has a floor of 0.7 and no upper bound; radius follows it, so zoom 1.5 gives a
        // radius of 300.
        if (zoom < 0.7f)
            zoom = 0.7f;

        // At zoom 1 this gives 200, while the constructor sets 190.
        radius = (int)(size * zoom / 2.0f);
        diameter = radius * 2;

        repaint();
        }


    /**
     *  Constructor
     */
    public
    GlobeCanvas()
        {

        // The catalog is static, so only the first canvas builds it.
        if (catalog == null)
            {
            catalog = new StarCatalog();
            }

        // Fixed layout: a 400-pixel square for the globe with a 200-pixel map strip beneath it,
        // independent of the component size.
        size = 400;
        latitude = 0.0;
        longitude = 0.0;
        tilt = 0.0;
        zoom = 1.0f;

        diameter = (size - 20);
        radius = diameter / 2;
        centerX = 200;

        height = 200;
        infoWidth = 76;
        infoHeight = 30;

        originX = size / 2;
        // Map center: x = 200 and y = 400 + 100 = 500.
        originY = size + (height / 2);

        offsetX = centerX;
        offsetY = -1 * centerX;
        }
    }
