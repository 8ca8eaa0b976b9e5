package nlvm.slicingsolids;

import matti.planar.ScreenPoint;

/*
 * A record-like class that contains an array of corners representing segments
 * and a count of how many such objects are valid.
 */

public class SliceResult {
   /**
    * Only the first count entries hold segments; the arrays have one slot per face.
    */
   ScreenPoint[] starts, ends;
   int count;
}
