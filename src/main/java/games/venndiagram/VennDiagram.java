/*
 * Shows a three-circle Venn diagram whose eight regions are hatched by clicking them or by
 * pressing the A, B and C buttons. setupComponent places the circles, creates the regions and then
 * calls computeRegions, which gives each region three hatch overlays cut by RegionClipper from
 * families of parallel lines. Each circle holds the four regions inside it as primary and the four
 * outside as secondary, so a button press reveals or hides a whole group, while a click acts on
 * one region. highlightRegions and draw share the highlighted and redrawing flags to paint a
 * one-off highlight.
 */
package games.venndiagram;

import java.awt.Font;

import matti.geom.Geometry;
import matti.geom.Point;
import matti.geom.Segment;
import matti.gui.BorderStyle;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.Scene;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;
import matti.util.ItemList;

public class VennDiagram extends Scene implements ButtonListener
{

  private Button buttonA,buttonB,buttonC;
  /**
   * True only while draw asks for its own repaint, so a draw entered during that call skips the
   * highlight branch and the extra super.draw.
   */
  boolean redrawing=false;
  /**
   * Region indices follow the clipping below: 0 is outside all circles, 1, 2 and 3 are inside only
   * A, B or C, 4 is A and C, 5 is A and B, 6 is B and C, and 7 is inside all three.
   */
  private final void computeRegions()
    {
    // Gap between neighbouring hatch lines in diagram units; x running from -6.0 to 2.0 in these
    // steps gives about 95 lines.
    final double dist=0.085;
    RegionClipper clipper=new RegionClipper();
    Point focus=new Point(10.0,-10.0);
    Point p;
    // Three families of parallel segments covering the diagram
    ItemList
        s1=new ItemList();
    // Each line starts on y=2.0 and runs by (10,-10), a diagonal long enough to cross all circles,
    // whose centres lie 0.7 from the origin with radius 1.
    double x=-6.0;
    while(x<2.0)
      {
      p=new Point(x,2.0);
      s1.add(new Segment(p,p.add(focus)));
      x+=dist;
      }
    Segment[]
        l1=clipper.toArray(s1);
    ItemList
        s2=new ItemList();
    // Changing focus after l1 is built turns the step into (-10,-10), the mirror-image diagonal.
    focus.x=-10.0;
    x=+6.0;
    while(x>-2.0)
      {
      p=new Point(x,2.0);
      s2.add(new Segment(p,p.add(focus)));
      x-=dist;
      }
    Segment[] l2=clipper.toArray(s2);
    ItemList
        s3=new ItemList();
    double y=-10.0;
    while(y<10.0)
      {
      p=new Point(-10.0,y);
      s3.add(new Segment(p,p.translate(20.0,0.0)));
      y+=dist;
      }
    Segment[]
        l3=clipper.toArray(s3);
    // Circles are shrunk slightly while clipping so the segments stay inside their outlines
    circleA.radius-=0.02;
    // collectCrossings keeps only full chords of A, so every set later cut from ait, ati and tit
    // lies within A.
    Segment[] ait=clipper.collectCrossings(circleA,l1);
    Segment[] ati=clipper.collectCrossings(circleA,l2);
    Segment[] tit=clipper.collectCrossings(circleA,l3);
    circleA.radius+=0.02;

    circleC.radius-=0.02;
    // Chords of A outside B and inside C form region 4; each region receives its three views in
    // the same order: diagonal, mirrored diagonal, horizontal.
    VennShapeView
    cacb=new VennShapeView(clipper.clipInside(circleC,clipper.clipOutside(circleB,ait)));
    VennShapeView cabc=new VennShapeView(clipper.clipInside(circleC,clipper.clipOutside(circleB,ati)));
    VennShapeView cbac=new VennShapeView(clipper.clipInside(circleC,clipper.clipOutside(circleB,tit)));
    regions[4].setOverlays(cacb,cabc,cbac);
    circleC.radius+=0.02;

    circleC.radius-=0.02;
    circleB.radius-=0.02;
    VennShapeView
    cbcb=new VennShapeView(clipper.clipInside(circleC,clipper.clipInside(circleB,ait)));
    VennShapeView cbbc=new VennShapeView(clipper.clipInside(circleC,clipper.clipInside(circleB,ati)));
    VennShapeView cbbb=new VennShapeView(clipper.clipInside(circleC,clipper.clipInside(circleB,tit)));
    regions[7].setOverlays(cbcb,cbbc,cbbb);
    circleC.radius+=0.02;
    circleB.radius+=0.02;

    circleB.radius-=0.02;
    VennShapeView
        bcbc=new VennShapeView(clipper.clipInside(circleB,clipper.clipOutside(circleC,ait)));
    VennShapeView bcac=new VennShapeView(clipper.clipInside(circleB,clipper.clipOutside(circleC,ati)));
    VennShapeView bcbb=new VennShapeView(clipper.clipInside(circleB,clipper.clipOutside(circleC,tit)));
    regions[5].setOverlays(bcbc,bcac,bcbb);
    circleB.radius+=0.02;

    // Clipping outside B and C on their full radii leaves the part of A in neither, region 1.
    VennShapeView
        bbbc=new VennShapeView(clipper.clipOutside(circleB,clipper.clipOutside(circleC,ait)));
    VennShapeView bbac=new VennShapeView(clipper.clipOutside(circleB,clipper.clipOutside(circleC,ati)));
    VennShapeView bbbb=new VennShapeView(clipper.clipOutside(circleB,clipper.clipOutside(circleC,tit)));
    regions[1].setOverlays(bbbc,bbac,bbbb);

    // Chords of C cut outside A and B give region 3; cut outside A and inside B below, they give
    // region 6.
    circleC.radius-=0.02;
    Segment[] cit=clipper.collectCrossings(circleC,l1);
    Segment[] ict=clipper.collectCrossings(circleC,l2);
    Segment[] tct=clipper.collectCrossings(circleC,l3);
    circleC.radius+=0.02;
    VennShapeView cbcc=new VennShapeView(clipper.clipOutside(circleA,clipper.clipOutside(circleB,cit)));
    VennShapeView cbac1=new VennShapeView(clipper.clipOutside(circleA,clipper.clipOutside(circleB,ict)));
    VennShapeView cbbc1=new VennShapeView(clipper.clipOutside(circleA,clipper.clipOutside(circleB,tct)));
    regions[3].setOverlays(cbcc,cbac1,cbbc1);

    circleB.radius-=0.02;
    VennShapeView
        bcbb1=new VennShapeView(clipper.clipInside(circleB,clipper.clipOutside(circleA,cit)));
    VennShapeView bcab=new VennShapeView(clipper.clipInside(circleB,clipper.clipOutside(circleA,ict)));
    VennShapeView bcbc1=new VennShapeView(clipper.clipInside(circleB,clipper.clipOutside(circleA,tct)));
    regions[6].setOverlays(bcbb1,bcab,bcbc1);
    circleB.radius+=0.02;

    circleB.radius-=0.02;
    Segment[]
        b1=clipper.collectCrossings(circleB,l1);
    Segment[]
        b2=clipper.collectCrossings(circleB,l2);
    Segment[]
        b3=clipper.collectCrossings(circleB,l3);
    circleB.radius+=0.02;

    VennShapeView
        abac=new VennShapeView(clipper.clipOutside(circleA,clipper.clipOutside(circleC,b1)));
    VennShapeView aabb=new VennShapeView(clipper.clipOutside(circleA,clipper.clipOutside(circleC,b2)));
    VennShapeView aabc=new VennShapeView(clipper.clipOutside(circleA,clipper.clipOutside(circleC,b3)));
    regions[2].setOverlays(abac,aabb,aabc);

    // Region 0 has no circle to take chords from, so the full line families are clipped outside
    // all three circles.
    VennShapeView
    abbb=new VennShapeView(clipper.clipOutside(circleC,clipper.clipOutside(circleA,clipper.clipOutside(circleB,l1))));
    VennShapeView aacc=new VennShapeView(clipper.clipOutside(circleC,clipper.clipOutside(circleA,clipper.clipOutside(circleB,l2))));
    VennShapeView aaaa=new VennShapeView(clipper.clipOutside(circleC,clipper.clipOutside(circleA,clipper.clipOutside(circleB,l3))));
    regions[0].setOverlays(abbb,aacc,aaaa);

    }

  private boolean []
      highlighted=null;

  /**
   * When a highlight is pending, the flagged regions are filled with the highlight colour after
   * the scene is drawn, then another repaint is requested with redrawing set.
   */
  protected void draw(Graphics2 g)
    {
    super.draw(g);
    if (highlighted!=null && !redrawing)
       {
      for (int i=0;i<8;i++)
        if (highlighted[i])
        regions[i].drawRegion(g,Color2.HIGHLIGHT);
      redrawing=true;
      redraw();
      redrawing=false;
      }

    else
      {
      if (!redrawing)
        super.draw(g);
      drawCircles(g);
      }

    }

  void drawCircles(Graphics2 g)
    {
    circleA.drawShadow(g);
    circleB.drawShadow(g);
    circleC.drawShadow(g);
    }

  private VennRegionGroup
      circleA;
  private VennRegionGroup
      circleB;
  private VennRegionGroup
      circleC;
  private VennRegion[] regions=new VennRegion[8];
  private int selectedRegion=1;
  private Color2 defaultColor=Color2.FOREGROUND;
  private double scale;


  int getSelectedRegion()
    {
    return selectedRegion;
    }


  /**
   * Returns a fresh array, true where a region has any visible overlay; the regions exist only
   * after setupComponent.
   */
  public boolean[] getRegionStates()
    {
    boolean[]
        r1=new boolean[8];
    for (int i=0;i<8;i++)
      r1[i]=regions[i].hasVisibleOverlay();
    return r1;
    }

  /**
   * The cast requires the applet to be a VennDiagramApplet. The break stops at the first region
   * containing the point, so one click changes at most one region; with meta held its overlays are
   * hidden.
   */
  public void mousePressed(Point p)
    {
    ((VennDiagramApplet)getApplet()).showFeedback(-1);
    for (int i=0;i<8;i++)
      if (regions[i].inRegion(p))
        {
        if (!isMetaDown())
          regions[i].revealOverlay();
        else
          regions[i].hideOverlays();
        break;
        }

    redraw();
    }

  void setSelectedRegion(int i)
    {
    selectedRegion=i;
    }

  void clearRegions()
    {
    for (int i=0;i<8;i++)
      {
      regions[i].hideOverlays();
      }
    redraw();
    }

  public void buttonReleased(Clickable button)
    {
    }

  /**
   * Any button other than A or B is treated as C; meta held gives type 0, the hiding action, and
   * shift switches to the regions outside the circle.
   */
  public void buttonPressed(Clickable button)
    {
    VennRegionGroup current; // The circle currently being manipulated
    int type; // Selects between the select and deselect actions
    boolean shift; // Selects the outside actions instead of the inside ones

    if (button==buttonA)
      {
      current=circleA;
      type=buttonA.isMetaDown()?0:1;
      shift=buttonA.isShiftDown();
      }
    else
      if (button==buttonB)
        {
        current=circleB;
        type=buttonB.isMetaDown()?0:1;
        shift=buttonB.isShiftDown();
        }
      else
        {
        current=circleC;
        type=buttonC.isMetaDown()?0:1;
        shift=buttonC.isShiftDown();
        }

    if (shift)
      if (type==1)
        current.revealSecondaryOverlays();
      else
        current.hideSecondaryOverlays();

    else
      if (type==1)
        current.revealPrimaryOverlays();
      else
        current.hidePrimaryOverlays();

    redraw();
    }

  protected void setupComponent()
    {
    setCoordinateRange(-2.1,2.1,-1.65);
    scale=getScale();

    setFont(new Font2(40));

    double radius=1.0;
    Point
        centre=new Point(0.0,0.7);
    circleA=new VennRegionGroup(centre,radius);
    // B and C are A's centre rotated about the origin by two and four times the same angle, so the
    // three equal circles overlap symmetrically.
    circleB=new VennRegionGroup(Geometry.rotate(centre,1.0471975511965976*2.0),radius);
    circleC=new VennRegionGroup(Geometry.rotate(centre,1.0471975511965976*4),radius);
    redraw();
    // Regions are built after the circles they are given and before computeRegions, which sets
    // their overlays.
    for (int i=0;i<8;i++)
      regions[i]=new VennRegion(this,i,circleA,circleB,circleC);
    computeRegions();
    VennRegion[] A=new VennRegion[4],B=new VennRegion[7];

    // These groups match the indices built in computeRegions; buttonPressed reveals or hides them.
    circleA.setPrimaryRegions(regions[1],regions[4],regions[5],regions[7]);
    circleA.setSecondaryRegions(regions[0],regions[2],regions[3],regions[6]);
    circleB.setPrimaryRegions(regions[2],regions[5],regions[6],regions[7]);
    circleB.setSecondaryRegions(regions[0],regions[1],regions[3],regions[4]);
    circleC.setPrimaryRegions(regions[3],regions[4],regions[6],regions[7]);
    circleC.setSecondaryRegions(regions[0],regions[1],regions[2],regions[5]);

    for (int i=0;i<8;i++)
      addChild(regions[i]);

    // Bounds are in canvas pixels, so B and C are placed from canvasHeight and canvasWidth near
    // the lower corners.
    buttonA.setBounds(50,20,50,50);
    buttonB.setBounds(30,canvasHeight-80,50,50);
    buttonC.setBounds(canvasWidth-70,canvasHeight-80,50,50);
    }

  /**
   * flags needs at least eight entries. Overlays are cleared first, highlighted is set for one
   * redraw with double buffering off, then reset to null so later draws skip the highlight, and
   * finally the flagged regions get their overlays revealed.
   */
  void highlightRegions(boolean []
                        flags)
    {
    clearRegions();
    redraw();
    setDoubleBuffered(false);
    highlighted=flags;
    redraw();
    highlighted=null;
    setDoubleBuffered(true);
    for (int i=0;i<8;i++)
      if (flags[i])
        regions[i].revealOverlay();
    }

  /**
   * All three buttons share one font and report to this scene, so buttonPressed receives every
   * press.
   */
  public VennDiagram(MApplet parent)
    {
    super(parent);
    setBorderStyle(BorderStyle.NONE);
    buttonA=new Button(this,"A");
    Font2
        font=new Font2("SansSerif",Font.PLAIN,40);
    buttonA.setFont(font);
    buttonA.setLabelColor(Color2.FOREGROUND);
    buttonA.addButtonListener(this);

    buttonB=new Button(this,"B");
    buttonB.setFont(font);
    buttonB.setLabelColor(Color2.FOREGROUND);
    buttonB.addButtonListener(this);

    buttonC=new Button(this,"C");
    buttonC.setFont(font);
    buttonC.setLabelColor(Color2.FOREGROUND);
    buttonC.addButtonListener(this);
    }


  }
