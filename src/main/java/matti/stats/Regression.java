package matti.stats;

import matti.geom.Point;

/** Least-squares line through the first n points. */
public class Regression {

   /** The line y = m x + b as the point (m, b); a vertical cloud gives an infinite or NaN slope. */
   public static Point fit(Point[] data, int n) {
      double sx = 0, sy = 0, sxx = 0, sxy = 0;
      for (int i = 0; i < n; i++) {
         sx += data[i].x;
         sy += data[i].y;
         sxx += data[i].x * data[i].x;
         sxy += data[i].x * data[i].y;
      }
      double m = (n * sxy - sx * sy) / (n * sxx - sx * sx);
      double b = (sy - m * sx) / n;
      return new Point(m, b);
   }

   /** Pearson's correlation coefficient r, between -1 and 1. */
   public static double correlation(Point[] data, int n) {
      double sx = 0, sy = 0, sxx = 0, syy = 0, sxy = 0;
      for (int i = 0; i < n; i++) {
         double x = data[i].x, y = data[i].y;
         sx += x; sy += y; sxx += x * x; syy += y * y; sxy += x * y;
      }
      return (n * sxy - sx * sy) / Math.sqrt((n * sxx - sx * sx) * (n * syy - sy * sy));
   }
}
