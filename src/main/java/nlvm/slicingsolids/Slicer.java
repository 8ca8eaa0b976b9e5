package nlvm.slicingsolids;

import java.util.Enumeration;

import matti.planar.Polygon2D;
import matti.planar.ScreenPoint;
import matti.space.Face;
import matti.space.Vector3;
import matti.util.ElementList;

/**
 * Intersects the solid shown in a SolidView with its cutting plane.  It
 * returns a record containing the segments along which the plane crosses
 * the faces of the solid,  one segment per cut face.
 */

class Slicer {

    private SolidView view;
    private CuttingPlane plane;
    private ScreenPoint[] startPoints;
    private ScreenPoint[] endPoints;
    private int count;
    private double epsilon = 0.01;

    /**
     * Each face adds at most one segment and the arrays have one slot per face, so count stays
     * within their length.
     */
    private final void addSegment(ScreenPoint segmentStart, ScreenPoint segmentEnd) {
      startPoints[ count ] = segmentStart;
      endPoints[ count++ ] = segmentEnd;
    }

/** Computes the cross-section of the entire solid at the plane's position. */

    public SliceResult computeSlice() {
       plane = view.getPlane();


      // New arrays on every call, so an earlier SliceResult is not overwritten.
      startPoints = new ScreenPoint[ view.getScene().count() ];
      endPoints = new ScreenPoint[ view.getScene().count() ];
      count = 0;

       for (int i=0; i < view.getScene().count(); i++)  {
          SectionFace face = (SectionFace) view.getScene().getFace(i);
          splitFace( face );
       }

       SliceResult r = new SliceResult();
       r.starts = startPoints;
       r.ends = endPoints;
       r.count = count;
       return r;
    }


/**
 * Determines how the plane cuts the given face: stores the part of the face
 * above the plane as its section,  and records the segment where the plane
 * crosses the face.
 */


    private final void splitFace( SectionFace face) {
      // Resets per-face state so a section from an earlier slice is not drawn again.
      face.setShowOutline(true);
      face.setSection( null );
      if ( ! straddlesPlane(face) ) {
         // For a face not cut by the plane, vertex 0 decides whether it is shown. A vertex exactly
         // on the plane counts as not above.
         face.setShowOutline( isAbovePlane(face.getVertex(0).getPosition()) );
         face.setShowEdges(false);
      }
      else {
        boolean above = isAbovePlane( face.getVertex(0).getPosition() );
        ScreenPoint entry = null;
        ScreenPoint exit = null;
        Vector3 vEntry = null;
        Vector3 vExit = null;
        int entry_index = 0, exit_index = 0;


        // Finds the first edge where the vertices switch sides. entry_index is that edge's first
        // vertex.
        for (int i = 1;; i++) {
          if (i >= face.getVertexCount())
             break;
          if (isAbovePlane(face.getVertex(i).getPosition()) != above) {
            vEntry = intersect(
                      view.rotate( face.getVertex(i - 1).getPosition() ),
                      view.rotate( face.getVertex(i).getPosition() ) );
            entry = view.project(vEntry, true);
            entry_index = i-1;
            above = !above;
            break;
          }
        }

        // With above flipped, this scan finds the next switch back, which is the second crossing.
        for (int i = entry_index+1;; i++) {
          if (i >= face.getVertexCount())
             break;
          if (isAbovePlane(face.getVertex(i).getPosition()) != above) {
            vExit = intersect(
                      view.rotate( face.getVertex(i - 1).getPosition() ),
                      view.rotate( face.getVertex(i).getPosition() ) );
            exit = view.project(vExit, true);
            exit_index = (i-1);
            break;
          }
        }

      // No second switch between consecutive vertices means the plane crosses the closing edge,
      // from the last vertex back to vertex 0.
      if ( exit == null ) {
         exit_index = (face.getVertexCount() - 1);
         vExit = intersect(
                      view.rotate( face.getVertex(exit_index).getPosition() ),
                      view.rotate( face.getVertex(0).getPosition() ) );
         exit = view.project(vExit, true);
     }


      rebuildFace( face, entry_index, exit_index, vEntry, vExit );

            addSegment( entry, exit );

        face.setEntryExit( entry, exit );
        face.setShowEdges(true);
      }
    }

/** Stitch together the intersection segments into a cross-section polygon */

   private final Polygon2D buildCap() {
      Polygon2D cap = new Polygon2D();
      if (count == 0) return null;
      ElementList startNodes = new ElementList();
      startNodes.addElement( startPoints[0] );
      ScreenPoint xStart = startPoints[0];
      ScreenPoint xEnd = endPoints[0];
      startNodes.addElement(xEnd);
      for (int index = 0; index < count; index++) {

           if ( startPoints[index].matches( xEnd ) ) {
                        startNodes.addElement( endPoints[index] );
                        xEnd = endPoints[index];
                        if ( xEnd.matches( xStart ) )
                            break;
                        index=0;
                        continue;
            }

         }

         Enumeration enu = startNodes.enumerate();
      while (enu.hasMoreElements()) {
         Object o = enu.nextElement();
            cap.addPoint((ScreenPoint) o);
      }
      return cap;
    }

    /**
     * Builds the part of the face above the plane. For a square with only vertices 1 and 2 above,
     * entry_i = 0 and exit_i = 2, giving entry, v1, v2, exit.
     */
    private final void rebuildFace(SectionFace face, int entry_i, int exit_i, Vector3 vEntry, Vector3 vExit) {
       Polygon2D gp = new Polygon2D();
       int j = face.getVertexCount();
       int entry1 = (entry_i+1) % j;
       if ( isAbovePlane(face.getVertex(entry1).getPosition()) ) {
          gp.addPoint( view.project( vEntry, true ) );
          while ( entry1 != exit_i ) {
             // Vertices are model coordinates, so they use projectModel. The crossing points are
             // already rotated, so they use project.
             gp.addPoint( view.projectModel( face.getVertex(entry1).getPosition() ) );
             entry1 = (entry1+1) % j;
          }
          gp.addPoint( view.projectModel( face.getVertex(exit_i).getPosition() ) );
          gp.addPoint( view.project( vExit, true ) );
       }
       else if ( isAbovePlane(face.getVertex((exit_i+1) % j).getPosition()) ) {
          gp.addPoint( view.project( vExit, true ) );
          int exit1 = (exit_i+1) % j;
          while ( exit1 != entry_i ) {
             gp.addPoint( view.projectModel( face.getVertex(exit1).getPosition() ) );
             exit1 = (exit1+1) % j;
          }
          gp.addPoint( view.projectModel( face.getVertex(entry_i).getPosition() ) );
          gp.addPoint( view.project( vEntry, true ) );
       }

       face.setSection( gp );

    }


/** Determines whether the given face contains a portion that is above the
    plane  and a portion that is below the plane -- i.e.,  whether the plane
    actually  intersects the polygon or just touches one side of it.
    Return false if the polygon does not intersect the plane. */

    private final boolean straddlesPlane(Face face) {
      // Requires heights strictly below and strictly above zero, so a face only touching the plane
      // is not cut.
      double d0 = plane.heightAbove(
                    view.rotate(face.getVertex(0).getPosition())),top_d = d0, bot_d = d0;
      for (int i = 1; i < face.getVertexCount(); i++){
        d0 = plane.heightAbove(
               view.rotate(face.getVertex(i).getPosition()));
        bot_d = Math.min( bot_d, d0 );
        top_d = Math.max( top_d, d0 );
      }
      return bot_d < 0 && top_d > 0;
    }

/**
 * Computes the point at which the segment connecting the two points specified
 * crosses the cutting plane.
 */

    private final Vector3 intersect(Vector3 v0, Vector3 v1) {
        // Both endpoints must lie on opposite sides of the plane. With h0 = 1, h1 = 3 and distance
        // 8, t = 2, a quarter of the way from v0.
        double h0 = Math.abs(plane.heightAbove(v0));
        double h1 = Math.abs(plane.heightAbove(v1));
        double t = (v0.distance( v1 ) * h0) / (h0 + h1);
        return v0.plus( v1.minus(v0).normalized().times( t ) );
    }


/** Determines whether the given point lies above the cutting plane. */

    private final boolean isAbovePlane(Vector3 v) {
        // Takes model coordinates; pass positions that are not already rotated.
        v = view.rotate( v );
        return plane.heightAbove(v) > 0.0;
    }

    Slicer(SolidView plot) {
        view = plot;
    }

}
