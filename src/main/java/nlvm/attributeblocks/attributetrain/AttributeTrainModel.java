/*
 * Tracks which path slots hold blocks in a train puzzle. setLayout picks one of five fixed slot
 * paths, rebuilds the per-slot filled, placed and highlight arrays, and stops any running timer.
 * tryPlace or placeAtFreeSlot snap blocks into slots after checking overlap and, when enabled, the
 * criteria item for that slot, and removeBlock frees them. paint draws each slot with arrows in
 * path order, while the timer walks along the slots, highlighting one block per tick and the group
 * of slots covered by one pass over the criteria.
 */
package nlvm.attributeblocks.attributetrain;

import matti.BaseObject;
import matti.a.PolygonShape;
import matti.geom.Circle;
import matti.geom.IntPoint;
import matti.geom.Point;
import matti.d.Rectangle;
import matti.f.RandomUtil;
import matti.f.Timer;
import matti.f.TimerListener;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Graphics2;

import nlvm.attributeblocks.AttributeBlock;

public class AttributeTrainModel extends BaseObject implements TimerListener {

  AttributeTrainScreen canvas;

  AttributeCriteria criteria;
  /**
   * When false, tryPlace ignores criteria and accepts any free overlapping slot.
   */
  boolean criteriaEnabled = true;
  Timer timer;
  /**
   * Slot the next timer tick highlights; reset to 0 by startTimer and when onTick wraps.
   */
  int tickIndex;

  int layoutId = 1;

  int slotCount = 0;
  /**
   * Refers to one of the layoutNSlots arrays itself once setLayout has run; array order is the
   * path order used for criteria matching and arrows.
   */
  Rectangle[] slots = null;

  /**
   * Parallel arrays, each slotCount long and rebuilt by setLayout; every method that changes
   * filled also sets placed for the same slot.
   */
  boolean[] filled;
  AttributeBlock[] placed;
  Color2[] highlight;

  // Definitions of layouts for slots
  Rectangle[] layout1Slots = {
    new Rectangle( 1,10, 55, 64), new Rectangle(11, 21, 55, 64), new Rectangle(22, 32, 55, 64),
    new Rectangle(33,43, 55, 64), new Rectangle(44, 54, 55, 64), new Rectangle(55, 65, 55, 64),
    new Rectangle(66,76, 55, 64), new Rectangle(77, 87, 55, 64), new Rectangle(88, 98, 55, 64),
    new Rectangle(88,98, 45, 54), new Rectangle(88, 98, 35, 44),
    new Rectangle(77,87, 35, 44),
    new Rectangle(66,76, 35, 44), new Rectangle(66, 76, 25, 34), new Rectangle(66, 76, 15, 24) } ;
  Rectangle[] layout2Slots = {
    new Rectangle(1, 10, 55, 64), new Rectangle(11, 21, 55, 64), new Rectangle(22, 32, 55, 64),
    new Rectangle(22, 32, 45, 54), new Rectangle(22, 32, 35, 44),
    new Rectangle(33, 43, 35, 44),
    new Rectangle(44, 54, 35, 44),
    new Rectangle(44, 54, 45, 54), new Rectangle(44, 54, 55, 64),
    new Rectangle(55, 65, 55, 64),
    new Rectangle(66, 76, 55, 64), new Rectangle(77, 87, 55, 64),
    new Rectangle(88, 98, 55, 64), new Rectangle(88, 98, 45, 54), new Rectangle(88, 98, 35, 44), new Rectangle(88, 98, 25, 34)
    };

  Rectangle[] layout3Slots = {
      new Rectangle(1, 10, 55, 64),
      new Rectangle(1, 10, 45, 54),
      new Rectangle(1, 10, 35, 44),
      new Rectangle(1, 10, 25, 34),
      new Rectangle(1, 10, 15, 24),
      new Rectangle(1, 10, 5,  14),
      new Rectangle(11, 21, 5,  14),
      new Rectangle(22, 32, 5,  14),
      new Rectangle(33, 43, 5,  14),
      new Rectangle(44, 54, 5,  14),  // 10
      new Rectangle(44, 54, 15, 24),
      new Rectangle(44, 54, 25, 34),
      new Rectangle(55, 65, 25, 34),
      new Rectangle(66, 76, 25, 34),
      new Rectangle(77, 87, 25, 34)
    };

  Rectangle[] layout4Slots = {
      new Rectangle(1, 10, 55, 64),
      new Rectangle(1, 10, 45, 54),
      new Rectangle(1, 10, 35, 44),
      new Rectangle(1, 10, 25, 34),
      new Rectangle(1, 10, 15, 24),
      new Rectangle(1, 10, 5,  14),
      new Rectangle(11, 21, 5,  14),
      new Rectangle(22, 32, 5,  14),
      new Rectangle(33, 43, 5,  14),
      new Rectangle(44, 54, 5,  14),  // 10
      new Rectangle(44, 54, 15, 24),
      new Rectangle(44, 54, 25, 34),
      new Rectangle(44, 54, 35, 44),
      new Rectangle(44, 54, 45, 54),
      new Rectangle(55, 65, 45, 54)
    };

  Rectangle[] layout5Slots = {
    new Rectangle(44, 54, 33, 42),
    new Rectangle(55, 65, 33, 42),
    new Rectangle(55, 65, 43, 52),
    new Rectangle(55, 65, 53, 62),
    new Rectangle(44, 54, 53, 62),
    new Rectangle(33, 43, 53, 62),
    new Rectangle(22, 32, 53, 62),
    new Rectangle(22, 32, 43, 52),
    new Rectangle(22, 32, 33, 42),
    new Rectangle(22, 32, 23, 32),  // 10
    new Rectangle(22, 32, 13, 22),
    new Rectangle(33, 43, 13, 22),
    new Rectangle(44, 54, 13, 22),
    new Rectangle(55, 65, 13, 22),
    new Rectangle(66, 76, 13, 22),
    new Rectangle(77, 87, 13, 22)
  };

  /**
   * Highest id selectDefaultLayout can draw; setLayout only knows ids 1 to 5.
   */
  int layoutCount = 5;

  /**
   * Snaps the block to the first unfilled slot in path order, offsetting shape 1 by (0,1) from the
   * centre; if every slot is filled, the block is left where it is.
   */
  public void placeAtFreeSlot(AttributeBlock b) {
    int i=0;
    while (i<slotCount && filled[i]) i++;
    if (i<slotCount) {
      if (b.getShape() == 1)
        ((PolygonShape)b).setCenter(slots[i].getCenter().add(new Point(0, 1)));
      else
        ((PolygonShape)b).setCenter(slots[i].getCenter());
      filled[i] = true;
      placed[i] = b;
    }
  }

  /**
   * True when the filled slots form an unbroken run from slot 0: it skips leading filled slots,
   * then fails on any later filled one, e.g. [T,T,F,F] gives true and [T,F,T] gives false.
   */
  public boolean isUnused() {
    boolean unused = true;
    int i = 0;
    while (i<slotCount && filled[i]) i++;
    while (i<slotCount) {
      if (filled[i]) unused = false;
      i++;
    }
    return unused;
  }

  public void selectDefaultLayout() {
    // RandomUtil.between with bounds 1 and layoutCount picks the layout id.
    setLayout(RandomUtil.between(1, layoutCount));
  }

  /**
   * An unknown id keeps the previous slots array; if no layout was ever set, slots is null and
   * slots.length throws NullPointerException. canvas must already be set, since its scale and size
   * are read.
   */
  public void setLayout(int layoutId) {
    this.layoutId = layoutId;
    switch (this.layoutId) {
      case 1: slots = layout1Slots; break;
      case 2: slots = layout2Slots; break;
      case 3: slots = layout3Slots; break;
      case 4: slots = layout4Slots; break;
      case 5: slots = layout5Slots; break;
    }

    slotCount = slots.length;
    double scaleX = canvas.getScaleX();
    double scaleY = canvas.getScaleY();
    double sceneWidth = canvas.getWidthInPixels() * scaleX;
    double sceneHeight = canvas.getHeightInPixels() * scaleY;

    double slotSize = 9;
    double gap = 9;
    double slotDx = 0;
    double slotDy = 0;
    double xStart = 0;
    double yStart = 0;

    // make all free, not allocated in any particular slot
    filled = new boolean[slotCount];
    placed = new AttributeBlock[slotCount];
    highlight = new Color2[slotCount];
    for (int i=0; i<slotCount; i++) {
       filled[i] = false;
       placed[i] = null;
       highlight[i] = Color2.BACKGROUND;
    }
    // onTick indexes placed by tickIndex, and the fresh placed array holds only nulls, so the
    // animation must stop.
    if (timer != null)
      timer.stop();
  }

  /**
   * Frees every slot but keeps the highlight colours and the layout.
   */
  public void clearAssignments() {
    for (int i=0; i<slotCount; i++) {
      filled[i] = false;
      placed[i] = null;
    }
  }

  /**
   * True if any slot contains or overlaps the block's bounding box, with overlap tested both ways;
   * unlike tryPlace it ignores filled state and criteria, and it stops at the first hit.
   */
  public boolean touchesSlot(AttributeBlock b) {
    boolean hits = false;
    matti.geom.Rectangle shapeRect = ((PolygonShape)b).getBoundingBox();
    for (int i=0; i<slotCount && !hits; i++) {
      if (slots[i].contains(shapeRect) || slots[i].overlaps(shapeRect) ||
          shapeRect.overlaps(slots[i])) {
        hits = true;
      }
    }
    return hits;
  }

  public void paint(Graphics2 g2) {
    // Nothing is drawn before setLayout has chosen slots.
    if (slots != null) {
      for (int i=0; i<slotCount; i++) {
        // Outer rectangle
        g2.setColor(Color2.HIGHLIGHT);
        g2.drawLine(slots[i].getUpperRight(), slots[i].getLowerRight());
        g2.drawLine(slots[i].getLowerLeft(), slots[i].getLowerRight());
        g2.setColor(Color2.SHADOW);
        g2.drawLine(slots[i].getUpperLeft(), slots[i].getLowerLeft());
        g2.drawLine(slots[i].getUpperLeft(), slots[i].getUpperRight());

        // Slot fill
        g2.setColor(highlight[i]);
        // Inset by one pixel on each side so the fill leaves the bevel lines visible.
        g2.fillRect(slots[i].grow(-g2.getPixelSizeX(), -g2.getPixelSizeY()));
        g2.drawRect(slots[i].grow(-g2.getPixelSizeX(), -g2.getPixelSizeY()));

        // Arrow from one slot to the next, if applicable
        g2.setColor(Color2.FOREGROUND);
        // A 10-pixel arrow centred on this slot points toward the next one; a horizontal
        // difference wins over a vertical one, and equal x with p2.y not greater draws toward
        // smaller pixel y.
        if (i < slotCount-1) {
          IntPoint p1 = g2.toPixel(slots[i].getCenter());
          IntPoint p2 = g2.toPixel(slots[i+1].getCenter());
          if (p2.x > p1.x) {
            g2.drawArrow(p1.x-5, p1.y, p1.x+5, p1.y);   // -->
          } else if (p2.x < p1.x) {
            g2.drawArrow(p1.x+5, p1.y, p1.x-5, p1.y);   // <--
          } else if (p2.y > p1.y) {
            g2.drawArrow(p1.x, p1.y-5, p1.x, p1.y+5);
          } else {
            g2.drawArrow(p1.x, p1.y+5, p1.x, p1.y-5);
          }
        } else {
          // The last slot gets a small circle instead, marking the end of the path.
          g2.drawCircle(new Circle(slots[i].getCenter(), 0.75));
        }

      }
    }
  }

  /**
   * Equals slotCount after setLayout; throws NullPointerException before any layout is set.
   */
  public int getSlotCount() {
    return slots.length;
  }

  public AttributeBlock getBlockAt(int slotIndex) {
    return placed[slotIndex];
  }

  /**
   * Each layout has a fixed anchor in scene units converted to screen pixels; layouts 3 to 5 sit 3
   * units inside the visible area's maximum y, and unknown ids fall back to pixel (10,10).
   */
  public IntPoint getLabelPosition() {
    matti.geom.Rectangle coords = canvas.getVisibleArea();
    switch (layoutId) {
      case 1: return canvas.toScreen(new Point(1,53));
      case 2: return canvas.toScreen(new Point(1,37));
      case 3: return canvas.toScreen(new Point(12,coords.getMaxY()-3));
      case 4: return canvas.toScreen(new Point(12,coords.getMaxY()-3));
      case 5: return canvas.toScreen(new Point(1,coords.getMaxY()-3));
    }
    return new IntPoint(10,10);
  }

  /**
   * Fixed region per layout, partly taken from the canvas edges; unknown ids get the canvas
   * extents shrunk by 4, and by 35 at the maximum x.
   */
  public Rectangle getLayoutBounds() {
    switch (layoutId) {
      case 1: return new Rectangle(4, 65, canvas.getMinY()+4, 41);
      case 2: return new Rectangle(4, canvas.getMaxX()-4, canvas.getMinY()+10, 24);
      case 3: return new Rectangle(15, canvas.getMaxX()-4, 43, 58);
      case 4: return new Rectangle(56, canvas.getMaxX()-4, canvas.getMinY()+10, 46);
      case 5: return new Rectangle(70, canvas.getMaxX()-4, 24, canvas.getMaxY()-4);
    }
    return new Rectangle(canvas.getMinX()+4, canvas.getMaxX()-35, canvas.getMinY()+4, canvas.getMaxY()-4);
  }

  public int countPlaced() {
    int count = 0;
    for (int i=0; i<slotCount; i++) {
      if (filled[i]) count++;
    }
    return count;
  }

  /**
   * Returns layoutCount, the number of layouts, not the current layoutId.
   */
  public int getDefaultLayout() {
    return layoutCount;
  }

  /**
   * Stops at the first empty slot; a layout with no slots counts as full.
   */
  public boolean isFull() {
    boolean full = true;
    int i=0;
    while (i<slotCount && full) {
      full = filled[i];
      i++;
    }
    return full;
  }

  /**
   * Scans slots in path order and snaps the block into the first one whose rectangle contains or
   * overlaps its bounding box, that is empty or already holds this block, and whose criterion for
   * that index matches when criteria are on; with two criteria items, slot 3 is checked against
   * item 1 (3 % 2).
   */
  public boolean tryPlace(AttributeBlock b) {
    // This local shadows the field, hence this.placed below.
    boolean placed = false;
    for (int i=0; i<slotCount && !placed; i++) {
      matti.geom.Rectangle shapeRect = ((PolygonShape)b).getBoundingBox();
      if (slots[i].contains(shapeRect) || slots[i].overlaps(shapeRect)) {
        if (!filled[i] || this.placed[i] == b) {
          // While enabled, criteria must have been given through setCriteria and hold at least one
          // item.
          if (!criteriaEnabled || (criteriaEnabled && criteria.matches(b, i))) {
            if (b.getShape() == 1)
              ((PolygonShape)b).setCenter(slots[i].getCenter().add(new Point(0, 1)));
            else
              ((PolygonShape)b).setCenter(slots[i].getCenter());
            filled[i] = true;
            this.placed[i] = b;
            placed = true;
          }
        }
      }
    }
    return placed;
  }

  /**
   * Frees only the first slot holding this block; nothing changes if it is absent.
   */
  public void removeBlock(AttributeBlock b) {
    boolean removed = false;
    for (int i=0; i<slotCount && !removed; i++) {
      if (placed[i] == b) {
        removed = true;
        placed[i] = null;
        filled[i] = false;
      }
    }
  }

  /**
   * Registers this model with the canvas timers using period 500; onTick then repeats until
   * setLayout stops it.
   */
  public void startTimer() {
    timer = ((Canvas2)canvas).getTimers().start(this, 500);
    tickIndex = 0;
  }

  public void setCriteria(AttributeCriteria criteria) {
    this.criteria = criteria;
  }

  /**
   * Each tick highlights the block at tickIndex, clears the previous one, and colours the current
   * criteria group: groupStart rounds tickIndex down to a multiple of the item count, so 3 items
   * and tickIndex 4 give groupStart 3 and light slots 3 to 5. Every slot must hold a block and
   * criteria must be non-empty.
   */
  public void onTick(Timer t) {
    // Past the last slot, it clears the last block's highlight and all slot colours, redraws, and
    // restarts at 0 within the same tick.
    if (tickIndex >= slotCount) {
      placed[slotCount-1].setHighlighted(false);
      for (int i=0; i<slotCount; i++)
        highlight[i] = Color2.BACKGROUND;
      ((Canvas2)canvas).redraw();
      tickIndex = 0;
    }

    int itemsPerSet = criteria.getCount();
    for (int i=0; i<slotCount; i++) {
      int groupStart = (tickIndex/itemsPerSet)*itemsPerSet;
      if (i >= groupStart && i < groupStart+itemsPerSet) {
        highlight[i] = Color2.HIGHLIGHT;
      } else {
        highlight[i] = Color2.BACKGROUND;
      }
    }

    if (tickIndex > 0) {
      placed[tickIndex-1].setHighlighted(false);
    }
    placed[tickIndex].setHighlighted(true);

    ((Canvas2)canvas).redraw();
    tickIndex++;
  }

  public void setCriteriaEnabled(boolean enabled) {
    criteriaEnabled = enabled;
  }

  /**
   * setLayout, getLabelPosition, getLayoutBounds and startTimer all read canvas.
   */
  public AttributeTrainModel(AttributeTrainScreen canvas) {
    this.canvas = canvas;
  }

}
