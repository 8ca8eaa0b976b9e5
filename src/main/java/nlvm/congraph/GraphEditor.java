/*
 * Interactive scene for drawing a planar graph and then counting its parts by clicking. In drawing
 * modes, mousePressed starts an edge, dragEdgeEnd moves its free end and recomputes candidate
 * vertices, and onRelease does one of three things: it discards the edge, records the first edge's
 * two ends as vertices, or snaps the end, splits crossed edges and adds the candidates as
 * vertices. Edges and faces are stored as scene children, while vertices, candidates and polygon
 * points live in separate lists. In mode 0 a click instead marks the hovered vertex, edge or face,
 * or else the outer face, and updateCounts passes the totals to every registered Boundable.
 */
package nlvm.congraph;

import java.util.Enumeration;
import java.util.Hashtable;

import matti.geom.Circle;
import matti.geom.Geometry;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.gui.Border;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.Scene;
import matti.gui.widget.WidgetStyle;
import matti.util.ObjectEnumeration;
import matti.util.ObjectList;

public class GraphEditor
   extends Scene
{
   /**
    * Boundable instances that receive the four counts whenever updateCounts runs.
    */
   private ObjectList listeners;
   /**
    * 0 is counting mode, where clicks mark objects instead of drawing; any other value draws
    * edges, and isPolygonMode decides whether clicks collect polygon vertices.
    */
   private int mode;
   /**
    * False until the first edge is released. After that, a new edge can start only at a hovered
    * vertex or at a point on a hovered edge, and its end is snapped to existing geometry.
    */
   private boolean extending;
   /**
    * Scene units per screen pixel, set in setupComponent; every tolerance in this class is a
    * multiple of it.
    */
   private double pixelSize;
   private ObjectList vertices;
   /**
    * Points that become vertices when the current edge is released: its ends that are not joined
    * to another edge, plus its interior crossings. findCandidates rebuilds the list.
    */
   private ObjectList candidates;
   /**
    * The edge being dragged, already added as a scene child. It is null whenever no drag is in
    * progress, and only then does updateHover look for hovered objects.
    */
   private Segment currentEdge;
   private Face hoveredFace;
   private Segment hoveredEdge;
   private MarkedPoint hoveredVertex;
   private Color2 vertexColor;
   private Color2 edgeColor;
   private Color2 hoverEdgeColor;
   private Color2 defaultColor;
   private Color2 markedColor;
   private Color2 faceColor;
   /**
    * Six pixels: the hover radius, and the minimum distance from an edge end at which a split is
    * allowed; joinDistance is twice this.
    */
   private double snapDistance;
   private double joinDistance;
   /**
    * Marks the unbounded outer face, which has no Face object; it adds one to the face count and
    * changes the background color.
    */
   private boolean faceMarked;
   /**
    * Vertices clicked in polygon mode, in click order, until the polygon closes.
    */
   private ObjectList polygonVertices;

   /**
    * Completes the collected polygon as a face and empties the collection
    * of polygon vertices.
    */
   private final void completePolygon()
   {
      // One extra slot lets the first point be repeated at the end, closing the ring passed to
      // Face.
      Point[] vd = new Point[polygonVertices.size()+1];
      int i = 0;
      for(Enumeration e = polygonVertices.enumerate() ; e.hasMoreElements() ;
         vd[i++] = (Point)e.nextElement());
      vd[i] = vd[0];
      Face f = new Face(vd);
      addChild(f);
      polygonVertices.clearItems();
      // Moved behind the other children, as addFace also does.
      toBack(f);
      refresh();
   }

   /**
    * Adds a predefined polygon as a face.
    */
   void addFace(Polygon p)
   {
      Face f = new Face(p);
      addChild(f);
      toBack(f);
   }

   /**
    * Adds a listener that is informed about the object counts.
    * @param b  the instance to be added as a listener.
    */
   public void addListener(Boundable b)
   {
      listeners.add(b);
   }

   /**
    * Splits the edges crossing the current edge. Also adds the candidate
    * vertices and splits the current edge at the vertices laying on it.
    */
   private final void splitCrossingEdges()
   {
      // Collects the far halves of split edges; they become children only after the loop, so the
      // loop tests only edges that existed before any split.
      ObjectList l = new ObjectList();
      Point pa = currentEdge.getStart();
      Point pb = currentEdge.getEnd();
      for(Enumeration e = getEdges() ; e.hasMoreElements() ; )
      {
         Segment s = (Segment)e.nextElement();
         // The current edge is skipped, as judged by matchesSegment, so it is never intersected
         // with itself.
         if(!s.matchesSegment(currentEdge))
         {
            Point p = Geometry.intersection(s, currentEdge);
            if(p != null)
            {
               // splitEdgeAt shortens s in place so it ends at p and returns the far half, or
               // returns null when p lies within snapDistance of an end of s.
               s = splitEdgeAt(s,p);
               if(s!=null)
               {
                  l.add(s);
               }
            }
         }
      }
      Enumeration e = l.enumerate();
      while(e.hasMoreElements())
      {
         addChild((Segment)e.nextElement());
      }
      // Candidates become real vertices here; the caller clears the candidate list afterwards.
      e = candidates.enumerate();
      while(e.hasMoreElements())
      {
         vertices.add(new MarkedPoint((MarkedPoint)e.nextElement()));
      }
      // Existing vertices lying along the current edge, including those just added, at which the
      // current edge itself must be split.
      ObjectList v = verticesAlongEdge(currentEdge);
      if(v.size()>0)
      {
         ObjectList v2 = new ObjectList(v.size());
         Hashtable h = new Hashtable(v.size());
         // Selection sort by distance from the start pa: each pass takes the nearest vertex not
         // yet recorded in h. A vertex 300 or more away from pa is never picked.
         for(int i = 0; i<v.size();i++)
         {
            double best=300;
            MarkedPoint bp=null;
            for(e=v.enumerate(); e.hasMoreElements(); )
            {
               MarkedPoint p = (MarkedPoint)e.nextElement();
               if(!h.containsKey(p))
               {
                  if(p.distance(pa)>snapDistance && p.distance(pb)>snapDistance)
                  {
                     double dist = pa.distance(p);
                     if(dist<best)
                     {
                        best=dist;
                        bp=p;
                     }
                  }
               }
            }
            if(bp!=null)
            {
               v2.add(bp);
               h.put(bp,bp);
            }
         }
         // l is reused to hold the pieces of the current edge.
         l.clearItems();
         e = v2.enumerate();
         // Ascending order matters because each split keeps the near part in the old segment and
         // returns the far part, which the next vertex then splits. For example, an edge from x=0
         // to x=6 with vertices at 4 and 2 is split at 2 into [0,2] and [2,6], then [2,6] is split
         // at 4 into [2,4] and [4,6].
         while(e.hasMoreElements())
         {
            MarkedPoint vt = (MarkedPoint)e.nextElement();
            Segment s2 = splitEdgeAt(currentEdge, vt);
            if(s2!=null)
            {
               currentEdge = s2;
               l.add(currentEdge);
            }
         }
         e = l.enumerate();
         while(e.hasMoreElements())
         {
            addChild((Segment)e.nextElement());
         }
      }
   }

   /**
    * Adds an edge to graph. This routine handles adding all needed vertices.
    * @param e  the edge to be added.
    */
   public void addEdge(Segment e)
   {
      // A vertex is added for each end unless an existing vertex lies within 8 pixels. The edge
      // itself is added without splitting any edge it crosses.
      MarkedPoint p = new MarkedPoint(e.getStart());
      if(nearestVertex(p) == null)
      {
         vertices.add(p);
      }
      p = new MarkedPoint(e.getEnd());
      if(nearestVertex(p) == null)
      {
         vertices.add(p);
      }
      addChild(e);
   }

   /**
    * Splits the given edge at given point. An edge will not be split if the
    * joint point is too close to either one of the edge's own vertices.
    * @param e  the edge to be split.
    * @param p  the joint point where the edge is split.
    * @return the new part of the edge, or null if the edge was not split.
    */
   private final Segment splitEdgeAt(Segment e, Point p)
   {
      // With snapDistance 0.3, splitting a segment from (0,0) to (2,0) at (0.2,0) is refused.
      // Splitting it at (1,0) leaves (0,0)-(1,0) in e and returns (1,0)-(2,0).
      if(!(e.getStart().distance(p) < snapDistance
         || e.getEnd().distance(p) < snapDistance))
      {
         // The copy is made before e changes, so it still carries e's original end.
         Segment e2 = new Segment(e);
         e.setEnd(p);
         e2.setStart(p);
         return e2;
      }
      return null;
   }

   /**
    * Counts the marked and the uncounted objects and informs the listeners
    * about the counts.
    */
   public void updateCounts()
   {
      // Each loop's update clause raises uncounted once per vertex, edge and face; the marked ones
      // are subtracted afterwards.
      int vertex=0, edge=0, face=0, uncounted=0;
      for(Enumeration e = vertices.enumerate() ; e.hasMoreElements() ; uncounted++)
      {
         MarkedPoint p = (MarkedPoint)e.nextElement();
         if(p.marked)
         {
            vertex++;
         }
      }
      for(Enumeration e = getEdges() ; e.hasMoreElements() ; uncounted++)
      {
         Segment s = (Segment)e.nextElement();
         if(s.highlighted)
         {
            edge++;
         }
      }
      for(Enumeration e = getFaces() ; e.hasMoreElements() ; uncounted++)
      {
         Face p = (Face)e.nextElement();
         if(p.filled)
         {
            face++;
         }
      }
      // The outer face has no Face child, so its mark is counted here.
      if(faceMarked)
      {
         face++;
      }
      // Adds the outer face to the total. A triangle with one inner face gives 3+3+1+1 = 8
      // uncounted; once all eight are marked, the panel shows V - E + F = 3 - 3 + 2 = 2.
      uncounted++;
      uncounted-=(vertex+edge+face);
      for(Enumeration e = listeners.enumerate() ; e.hasMoreElements() ; )
      {
         Boundable b = (Boundable)e.nextElement();
         b.setCounts(vertex, edge, face, uncounted);
      }
   }

   /**
    * Computes the new vertex candidates of the current edge. This routine
    * should be called after the end of current edge is altered. The ends of
    * the current edge that are not near an end of another edge, and the
    * crossings with other edges that are not near any of the ends, are
    * added to candidates.
    */
   private final void findCandidates()
   {
      // Rebuilt from scratch on each call, because the end of the current edge may have moved.
      candidates.clearItems();
      Point pa = new MarkedPoint(currentEdge.getStart());
      Point pb = new MarkedPoint(currentEdge.getEnd());
      // a and b stay true only while no other edge has an end within joinDistance of the start or
      // of the end, respectively.
      boolean a=true, b=true;
      for(Enumeration e = getEdges() ; e.hasMoreElements() ; )
      {
         Segment s = (Segment)e.nextElement();
         MarkedPoint ea = new MarkedPoint(s.getStart());
         MarkedPoint eb = new MarkedPoint(s.getEnd());
         if(!s.matchesSegment(currentEdge))
         {
            if(pa.distance(ea)<joinDistance || pa.distance(eb)<joinDistance)
            {
               a=false;
            }
            else if(pb.distance(ea)<joinDistance || pb.distance(eb)<joinDistance)
            {
               b=false;
            }
            Point p = Geometry.intersection(s, currentEdge);
            if(p!=null)
            {
               // A crossing counts only if it is farther than joinDistance from all four ends, so
               // touching at or near an existing end creates no new vertex.
               if(p.distance(pb)>joinDistance && p.distance(pa)>joinDistance
               && p.distance(eb)>joinDistance && p.distance(ea)>joinDistance)
               {
                  candidates.add(new MarkedPoint(p));
               }
            }
         }
      }
      if(a)
      {
         candidates.add(pa);
      }
      if(b)
      {
         candidates.add(pb);
      }
   }

   /**
    * Finds the vertex, edge or face under the given point.
    */
   private final void updateHover(Point p)
   {
      // All three are cleared first, so at most one is set afterwards. The priority is vertex,
      // then edge, then face, and each search stops at the first match.
      hoveredVertex = null;
      hoveredEdge = null;
      hoveredFace = null;
      // While an edge is being dragged, nothing counts as hovered.
      if(currentEdge == null)
      {
         for(Enumeration e = vertices.enumerate() ; e.hasMoreElements() ; )
         {
            MarkedPoint vt = (MarkedPoint)e.nextElement();
            if(p.distance(vt)<snapDistance)
            {
               hoveredVertex = vt;
               break;
            }
         }
         if(hoveredVertex == null)
         {
            for(Enumeration e=getEdges() ; e.hasMoreElements() ; )
            {
               Segment s = (Segment)e.nextElement();
               if(s.isNear(p,snapDistance))
               {
                  hoveredEdge = s;
                  break;
               }
            }
         }
         if(hoveredVertex == null && hoveredEdge == null)
         {
            for(Enumeration e=getFaces() ; e.hasMoreElements() ; )
            {
               Face f = (Face)e.nextElement();
               if(f.contains(p))
               {
                  hoveredFace = f;
                  break;
               }
            }
         }
      }
      // The background is refreshed on each call, because it reflects faceMarked.
      updateFillColor();
   }
   
   void onUpdate()
   {}
   
   /**
    * Faces are filled first, then super.draw paints the children so edges lie over the fills, and
    * the circles are drawn last as overlays.
    */
   public void draw(Graphics2 g)
   {
      drawFaces(g);
      super.draw(g);
      if(hoveredEdge != null)
      {
         g.setColor(hoverEdgeColor);
         g.drawLine(hoveredEdge,4);
      }
      // A single circle of radius snapDistance is moved to each vertex in turn instead of building
      // a new one per vertex.
      Circle s = new Circle(new Point(0.0,0.0),snapDistance);
      for(Enumeration e=vertices.enumerate() ; e.hasMoreElements() ; )
      {
         MarkedPoint p = (MarkedPoint)e.nextElement();
         g.setColor(p.marked ? vertexColor : edgeColor);
         s.moveTo(p);
         g.drawCircle(s);
      }
      g.setColor(edgeColor);
      if(currentEdge != null)
      {
         // While extending, the start lies on an existing vertex or edge, so only the free end
         // gets a circle.
         if(!extending)
         {
            g.drawCircle(new Circle(currentEdge.getStart(), snapDistance));
         }
         g.drawCircle(new Circle(currentEdge.getEnd(), snapDistance));
      }
      for(Enumeration e = candidates.enumerate() ; e.hasMoreElements() ; )
      {
         Point p = (Point)e.nextElement();
         g.drawCircle(new Circle((MarkedPoint)p,snapDistance));
      }
      if(hoveredVertex != null)
      {
         g.setColor(Color2.ACCENT);
         // Six pixels equals snapDistance, so the accent ring coincides with the vertex's own
         // circle.
         g.drawCircle(new Circle(hoveredVertex,6*pixelSize));
      }
   }

   private final void drawFaces(Graphics2 g)
   {
      for(Enumeration e = getFaces() ; e.hasMoreElements() ; )
      {
         Face f = (Face)e.nextElement();
         g.setColor(f.filled ? markedColor : faceColor);
         g.fillPolygon(f);
      }
   }

   /**
    * Finds the vertices that are clearly along the given edge. Goes through
    * all vertices, checking if they are along the edge. Returns them in a
    * list. Does NOT return vertices that are "at ends".
    */
   private final ObjectList verticesAlongEdge(Segment s)
   {
      // A vertex counts if its closest point on s is less than 2*snapDistance away, which is twice
      // the radius used to exclude the ends.
      ObjectList v = new ObjectList();
      Point pa = s.getStart();
      Point pb = s.getEnd();
      for(Enumeration e=vertices.enumerate() ; e.hasMoreElements() ; )
      {
         Point p = (MarkedPoint)e.nextElement();
         if(p.distance(pa)>snapDistance && p.distance(pb)>snapDistance)
         {
            if(s.closestPoint(p).distance(p)<2*snapDistance)
            {
               v.add(p);
            }
         }
      }
      return v;
   }

   /**
    * Finds a segment that has an end near the given point. If the near end
    * is the segment's end, the ends of the segment are swapped.
    * @param v the list containing the candidate segments.
    * @param ref the segment that is skipped.
    * @param p the point near which an end is searched.
    */
   private final Segment findNearbyEdge(ObjectList v, Segment ref, Point p)
   {
      // The segment found is modified, so that its start is the end near p. ea and eb are made as
      // new points before either end changes, so the swap writes the original coordinates.
      for(Enumeration e = v.enumerate() ; e.hasMoreElements() ; )
      {
         Segment s = (Segment)e.nextElement();
         if(!s.matchesSegment(ref))
         {
            Point ea = new Point(s.getStart());
            Point eb = new Point(s.getEnd());
            if(p.distance(ea)<joinDistance)
            {
               return s;
            }
            else if(p.distance(eb)<joinDistance)
            {
               s.setStart(eb);
               s.setEnd(ea);
               return s;
            }
         }
      }
      return null;
   }

   /**
    * Enumerates all faces in the scene.
    */
   private final ObjectEnumeration getFaces()
   {
      // Returns a snapshot list, so children added or removed while a caller iterates do not
      // affect the enumeration.
      ObjectList vg = new ObjectList();
      for(Enumeration e = getChildren() ; e.hasMoreElements() ; )
      {
         Object o = e.nextElement();
         if(o instanceof Face)
         {
            vg.add(o);
         }
      }
      return vg.enumerate();
   }

   /**
    * Enumerates all edges in the scene.
    */
   private final ObjectEnumeration getEdges()
   {
      // Also a snapshot, which lets splitCrossingEdges add children while holding this
      // enumeration.
      return collectEdges().enumerate();
   }

   private final ObjectList collectEdges()
   {
      ObjectList vg = new ObjectList();
      for(Enumeration e = getChildren() ; e.hasMoreElements() ; )
      {
         Object o = e.nextElement();
         if(o instanceof Segment)
         {
            vg.add(o);
         }
      }
      return vg;
   }

   public void dragEdgeEnd(Point p)
   {
      if(currentEdge != null)
      {
         // The end follows the pointer through snap. Candidates are recomputed on every move so
         // that draw shows where new vertices will appear.
         currentEdge.setEnd(snap(p));
         findCandidates();
         refresh();
      }
   }

   public void onEnter(Point p)
   {
      // The hint is shown only in counting mode.
      if(mode == 0)
      {
         showHint();
      }
      else
      {
         hideHint();
      }
   }

   public void onExit(Point p)
   {
      hideHint();
      refresh();
   }

   public void onMove(Point p)
   {
      updateHover(p);
      refresh();
   }

   public void mousePressed(Point p)
   {
      // In counting mode, one click marks the first hovered object, in the priority vertex, edge,
      // face; a click over nothing marks the outer face. The hovered reference is then cleared, so
      // its hover highlight is dropped until the next move.
      if(mode == 0)
      {
         updateHover(p);
         if(hoveredEdge != null)
         {
            hoveredEdge.highlighted = true;
            hoveredEdge = null;
         }
         else if(hoveredVertex != null)
         {
            hoveredVertex.marked = true;
            hoveredVertex = null;
         }
         else if(hoveredFace != null)
         {
            hoveredFace.filled = true;
            hoveredFace = null;
         }
         else
         {
            faceMarked = true;
            updateFillColor();
         }
         refresh();
         // Counts are pushed after each mark, so listeners show the new totals at once.
         updateCounts();
         return;
      }
      else if(isPolygonMode() &&
         hoveredVertex != null &&
         currentEdge == null)
      {
         polygonVertices.add(hoveredVertex);
         // The polygon closes when a later click lands within joinDistance of the first clicked
         // vertex.
         if(polygonVertices.size() > 1)
         {
            if(((Point)hoveredVertex).distance(
               (MarkedPoint)polygonVertices.itemAt(0)) < joinDistance)
            {
               completePolygon();
            }
         }
      }
      else if(currentEdge == null)
      {
         // After the first edge, drawing must begin on existing geometry; a press anywhere else
         // starts nothing.
         if(extending)
         {
            if(hoveredVertex != null)
            {
               currentEdge = new Segment(hoveredVertex, hoveredVertex);
               addChild(currentEdge);
               hoveredVertex = null;
            }
            else if(hoveredEdge != null)
            {
               // The edge starts at the closest point on the hovered edge. That point is not yet a
               // vertex, but findCandidates can add it on release.
               Point pi = hoveredEdge.closestPoint(p);
               currentEdge = new Segment(pi, pi);
               addChild(currentEdge);
               hoveredEdge = null;
            }
         }
         else
         {
            // The first edge may start anywhere, at the snapped pointer.
            Point pi = snap(p);
            currentEdge = new Segment(pi, pi);
            addChild(currentEdge);
            showHint();
         }
         refresh();
      }
   }

   public void onRelease(Point p)
   {
      // In counting mode a release does nothing.
      if(mode == 0)
      {
         return;
      }
      if(currentEdge != null)
      {
         // An edge shorter than 5 pixels is discarded, as happens after a click with no drag; with
         // pixelSize 0.05 that is any length under 0.25.
         if(currentEdge.length() < 5 * pixelSize)
         {
            removeChild(currentEdge);
            hideHint();
         }
         else if(extending)
         {
            // The end snaps to a vertex within 8 pixels, otherwise to a point within 7 pixels on
            // another edge, and otherwise stays where it was dragged.
            Point pe = nearestVertex(p);
            if(pe == null)
            {
               pe = nearestEdgePoint(p,7 * pixelSize);
            }
            if(pe != null)
            {
               currentEdge.setEnd(pe);
            }
            findCandidates();
            // With no candidates, the edge stays as drawn and no edge is split.
            if(candidates.size() > 0)
            {
               splitCrossingEdges();
               candidates.clearItems();
            }
         }
         else
         {
            // For the first edge, both ends become vertices directly, and the end vertex becomes
            // hovered so the next press can continue from it.
            vertices.add(new MarkedPoint(currentEdge.getStart()));
            vertices.add(
               hoveredVertex = new MarkedPoint(currentEdge.getEnd()));
            extending = true;
         }
         // Ends the drag; the edge remains a child unless it was removed above.
         currentEdge = null;
         refresh();
      }
   }

   /**
    * Returns to the state before the first edge; resetting extending lets the next edge start
    * anywhere.
    */
   public void clearAll()
   {
      candidates.clearItems();
      polygonVertices.clearItems();
      vertices.clearItems();
      removeAllChildren();
      showHint();
      extending = false;
      faceMarked = false;
      updateFillColor();
      updateCounts();
      refresh();
   }

   public void setMode(int m)
   {
      mode = m;
      if(mode == 0)
      {
         showHint();
      }
      else
      {
         hideHint();
      }
   }

   /**
    * Tolerances are set here and are zero before this runs. For example, pixelSize 0.04 gives
    * snapDistance 0.24 and joinDistance 0.48.
    */
   protected void setupComponent()
   {
      setBackgroundColor(faceColor);
      pixelSize = getPixelSize();
      snapDistance = pixelSize * 6;
      joinDistance = 2 * snapDistance;
      // Segment and Face receive the tolerance and the marked color through static calls, not per
      // instance.
      Segment.setTolerance(joinDistance);
      Face.setFaceColor(markedColor);
      WidgetStyle.setDefaultMargin(0.0);
      showHint();
      refresh();
   }

   /**
    * Returns the first vertex within 8 pixels, which is not necessarily the closest one.
    */
   private final Point nearestVertex(Point p)
   {
      for(Enumeration e=vertices.enumerate() ; e.hasMoreElements() ; )
      {
         Point vt = (Point)e.nextElement();
         if(vt.distance(p) < 8 * pixelSize)
         {
            return vt;
         }
      }
      return null;
   }

   /**
    * Returns the closest point on the first qualifying edge; currentEdge is skipped so its end
    * does not snap onto itself.
    */
   private final Point nearestEdgePoint(Point p, double dist)
   {
      for(Enumeration e = getEdges() ; e.hasMoreElements() ; )
      {
         Segment s = (Segment)e.nextElement();
         if(s != currentEdge)
         {
            Point p2 = s.closestPoint(p);
            if(p2.distance(p) < dist)
            {
               return p2;
            }
         }
      }
      return null;
   }

   private final void updateFillColor()
   {
      // The background stands for the outer face, so it shows markedColor once faceMarked is set.
      setBackgroundColor(faceMarked ? markedColor : faceColor);
   }

   /**
    * Colors and empty lists are set here; tolerances wait until setupComponent.
    */
   public GraphEditor(MApplet a)
   {
      super(a);
      listeners = new ObjectList();
      mode = 0;
      extending = false;
      vertices = new ObjectList();
      candidates = new ObjectList();
      vertexColor = Color2.ACCENT;
      edgeColor = Color2.LINE;
      hoverEdgeColor = Color2.HOVER;
      defaultColor = Color2.LINE;
      markedColor = new Color2(255,255,153);
      faceColor = Color2.FILL;
      faceMarked = false;
      polygonVertices = new ObjectList();
      setRange(-10.0,10.0,-10.0);
      setBorder(Border.NONE);
   }
}
