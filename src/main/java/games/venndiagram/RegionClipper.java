/*
 * Cuts line segments against circles: each public method takes an array of segments and returns a
 * new array holding the parts outside a circle, the parts inside it, or the chord where a segment
 * fully crosses it. Since input and output are both Segment arrays, calls can be chained to clip
 * against several circles in turn. Each per-segment choice rests on Geometry.intersections and,
 * when no crossing is reported, on which side of the circle the start point lies.
 */
package games.venndiagram;

import java.util.Enumeration;
import java.util.Vector;

import matti.geom.Circle;
import matti.geom.Geometry;
import matti.geom.Point;
import matti.geom.Segment;
import matti.util.ItemList;

class RegionClipper
  {

  /**
   * Casts each item to Segment, so the list must hold only segments; an empty list gives an empty
   * array.
   */
  Segment[] toArray(ItemList
      l)
    {
    Segment[] r=new Segment[l.size()];
    for (int i=0;i<r.length;i++)
      r[i]=(Segment)l.item(i);
    return r;
    }

  /**
   * One input segment can yield zero, one or two outside pieces, so pieces are gathered in a list
   * and the array is sized only at the end.
   */
  Segment[] clipOutside(Circle circle,Segment[] l)
    {
    ItemList
        l2=new ItemList();
    for (int i=0;i<l.length;i++)
      {
      Enumeration e=clipOutsideSegment(circle,l[i]).enumerate();
      while (e.hasMoreElements())
        {
        l2.add(e.nextElement());
        }
      }
    return toArray(l2);
    }

  private final ItemList
  clipOutsideSegment(Circle circle,Segment s)
    {
    Point p1=s.getStart();
    Point p2=s.getEnd();
    Vector v=Geometry.intersections(circle,s); // Points of intersection
    ItemList
        results=new ItemList();
    // With no crossing the segment is wholly in or out, so the start point alone decides; a start
    // exactly on the circle is not kept.
    if (v.size()==0)
      {
      if (p1.distance(circle.center)>circle.radius)
        results.add(s);
      }
    else
      if (v.size()==1)
        {
        Point q=(Point)v.elementAt(0);
        if (circle.center.distance(p1)<circle.radius)
          results.add(new Segment(q,p2));
        else
          results.add(new Segment(q,p1));
        }
      else
        {
        Point
            q=(Point)v.elementAt(0);
        Point r=(Point)v.elementAt(1);

        // Orders the two crossings so q is nearer p1; then p1..q and r..p2 are the two outside
        // ends, and the chord q..r between them is dropped.
        if (q.distance(p1)>r.distance(p1))
          {
          Point t=r;
          r=q;
          q=t;
          }
        results.add(new Segment(p1,q));
        results.add(new Segment(r,p2));
        }

    return results;
    }

  Segment[] collectCrossings(Circle c1,Segment[] l1)
    {
    ItemList
        l2=new ItemList();
    for (int i=0;i<l1.length;i++)
      {
      Vector
          v=Geometry.intersections(c1,l1[i]);
      // Segments with fewer than two crossings are skipped, so the result can be shorter than the
      // input.
      if (v.size()>1) // Have crossings
        l2.add(v);

      }
    Segment[] r=new Segment[l2.size()];
    int n=0;
    Enumeration e=l2.enumerate();
    while (e.hasMoreElements())
      {
      ItemList
          v=(ItemList)e.nextElement();
      r[n++]=new Segment((Point)v.elementAt(0),(Point)v.elementAt(1));
      }
    return r;
    }


  Segment[] clipInside(Circle circle,Segment[] l)
    {
    ItemList
        l2=new ItemList();
    for (int i=0;i<l.length;i++)
      {
      Segment s=clipInsideSegment(circle,l[i]);
      if (s!=null)
        l2.add(s);
      }

    return toArray(l2);
    }

  final private Segment clipInsideSegment(Circle circle,Segment s)
    {
    Point p1=s.getStart();
    Point p2=s.getEnd();

    Vector
        v=Geometry.intersections(circle,s);
    ItemList
        r=new ItemList();
    // With no crossing only the start point is tested; a start exactly on the circle counts as
    // outside and the segment is dropped.
    if (v.size()==0)
      {
      if (p1.distance(circle.center)<circle.radius)
        return s;
      else
        return null;
      }
    else
      if (v.size()==1)
        {
        // With one crossing only one end lies inside, so the kept piece runs from the crossing to
        // that end.
        Point p=(Point)v.elementAt(0);
        if (circle.center.distance(p1)<circle.radius)
          return new Segment(p,p1);
        else
          return new Segment(p,p2);
        }
      else
        {
       return new Segment((Point)v.elementAt(0),(Point)v.elementAt(1));
        }
    }

  }
