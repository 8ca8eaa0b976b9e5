package matti.gui.graph;

/** Coordinate axes over [xMin, xMax] x [yMin, yMax], with a label for each axis. */
public class Axes {
   public double xMin, xMax, yMin, yMax;
   public String xLabel = "x";
   public String yLabel = "y";

   public Axes(double xMin, double xMax, double yMin, double yMax) {
      this.xMin = xMin;
      this.xMax = xMax;
      this.yMin = yMin;
      this.yMax = yMax;
   }
}
