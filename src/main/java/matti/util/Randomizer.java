package matti.util;

import matti.geom.Point;

/** RandomUtil under another name; its randomPoint takes the corners (x0, y0) and (x1, y1). */
public class Randomizer extends RandomUtil {

    public static Point randomPoint(double x0, double y0, double x1, double y1) {
        return RandomUtil.randomPoint(x0, x1, y0, y1);
    }
}
