package nlvm.factortree;

import java.util.Enumeration;

import matti.collection.ElementEnumeration;
import matti.collection.ListBuilder;
import matti.collection.PointsListener;
import matti.geom.Circle;
import matti.geom.Point;
import matti.geom.Rectangle;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.board.PolygonShape;

/**
 * FactorNode is a node in a tree of factors.
 *
 * @see PolygonShape
 */
class FactorNode extends PolygonShape implements PointsListener
{
  /**
   * Width of node shapes.
   */
  static double UNIT = 1;

  /**
   * Height of node shapes.
   */
  static double HALF_UNIT = 0.5;

  private FactorTreePanel tree;
  private int value = 1;
  private boolean prime = true;
  boolean showValue = false;
  boolean hovered = false;
  
  FactorNode parent = null;
  FactorNode left = null;
  FactorNode right = null;
  FactorNode source = null;

  private Color2 nodeColor;

  boolean hidden = false;

  /**
   * Calling this on a node will cause left and right children to be
   * added to it. After this method is called, the node can be
   * considered an internal node, or a branch. Leaf nodes have no
   * children.
   */
  public void createChildren()
  {
    /*
     * The children start below this node, one to the right and
     * one to the left.
     */
    Point p = getLocation();
    // A step of 1.5 units, the same vertical step that layoutChildren uses.
    p.y -= 3.0 * HALF_UNIT;
    p.x += 1.5 * UNIT;
    right = new FactorNode(tree, this, p);
    right.nodeColor = nodeColor;
    
    p = getLocation();
    p.y -= 3.0 * HALF_UNIT;
    p.x -= 1.5 * UNIT;
    left = new FactorNode(tree, this, p);
    left.nodeColor = nodeColor;

    layoutChildren();
  }

  /**
   * Draws this node.
   */
  public void draw(Graphics2 g)
  {
    if (hidden)
    {
      return;
    }
    
    // A shown prime is drawn as a circle of radius 0.4 × 1.5 = 0.6 units, filled with the node
    // color only while selected and not hovered.
    if (showValue && isPrime())
    {
      Circle circle = new Circle(getLocation(),
                                 0.4 * (UNIT + HALF_UNIT));
      g.setColor((hovered || !isSelected()) ?
                   Color2.BACKGROUND : nodeColor);
      g.fill(circle);
      g.setColor(Color2.FOREGROUND);
      g.draw(circle);
    }
    else
    {
      g.setColor(Color2.BACKGROUND);
      // Blanks the box area before the outline is drawn.
      g.fillRect(getBoundingBox());
      super.draw(g);
    }

    if (showValue)
    {
      if (isPrime())
      {
        g.useFont(new Font2("Serif", 1, 22));
      }
      else
      {
        g.useFont(new Font2(20));
      }
      g.setColor(Color2.FOREGROUND);

      g.drawCentered("" + value, getBoundingBox());
    }
  }

  public void drawEdges(Graphics2 g)
  {
    if (left != null)
    {
      left.drawEdges(g);
    }

    if (right != null)
    {
      right.drawEdges(g);
    }

    if (parent != null)
    {
      g.setColor(Color2.FOREGROUND);
      // Each node draws only the edge to its parent, so the root draws none.
      g.drawLine(getLocation(), parent.getLocation(), 2);
    }
  }

  /**
   * Gets all the leaves in the subtree with this node as the root.
   * This may include this node.
   */
  public ElementEnumeration getLeaves()
  {
    ListBuilder leaves = new ListBuilder();

    if (left != null)
    {
      for (Enumeration i = left.getLeaves(); i.hasMoreElements(); )
      {
        leaves.add(i.nextElement());
      }

      // Safe without a null check only because children always come in pairs. Leaves come out left
      // to right.
      for (Enumeration i = right.getLeaves(); i.hasMoreElements(); )
      {
        leaves.add(i.nextElement());
      }
    }
    else
    {
      leaves.add(this);
    }

    return leaves.elements();
  }

  public int getValue()
  {
    return value;
  }

  /**
   * Counts the leaves in this subtree -- including this node.
   */
  public int countLeaves()
  {
    int count = 0;

    if (left != null)
    {
      count += left.countLeaves();
    }

    if (right != null)
    {
      count += right.countLeaves();
    }

    // when we're at the leaf (and only at the leaf), we want to
    // count one leaf.
    if (count == 0)
    {
      // A leaf counts as one, so a subtree never counts zero.
      ++count;
    }

    return count;
  }

  /**
   * Locates this node or one of its direct children that contains
   * point p. If none contains that point, returns null.
   */
  public FactorNode findNodeAt(Point p)
  {
    // Searches only one level deep. Grandchildren are never found.
    if (contains(p))
    {
      return this;
    }

    if ((left != null) && left.contains(p))
    {
      return left;
    }

    if ((right != null) && right.contains(p))
    {
      return right;
    }

    return null;
  }

  public boolean hasRightChild()
  {
    return right != null;
  }
  
  /**
   * @return true if node is in the subtree with this node as root.
   */
  public boolean containsNode(FactorNode node)
  {
    if (this == node)
    {
      return true;
    }

    if ((left != null) && left.containsNode(node))
    {
      return true;
    }

    if ((right != null) && right.containsNode(node))
    {
      return true;
    }

    return false;
  }

  public boolean isPrime()
  {
    return prime;
  }

  /**
   * Repositions the child nodes of this node, (and their children...)
   * to form a pretty tree.
   */
  public void layoutChildren()
  {
    // Nodes with fewer than two children are left where they are.
    if ((this.left == null) || (right == null))
    {
      return; // no children at all.
    }

    Point p = getLocation();
    double y = 0;
    double x = 0;

    y = -3.0 * HALF_UNIT;
    
    if (this.left.countLeaves() == 1)
    {
      x = -1.25 * UNIT;
    }
    else
    {
      int leaves = this.left.right.countLeaves();
      // Spacing is 2.5 units per leaf in the inner subtree. Example: 2 leaves in left.right put
      // the left child 5 units left.
      x = -(2 * UNIT) * (double)leaves
          - 0.5 * UNIT * (double)leaves;
    }

    Point offset = new Point(x, y);
    ((PolygonShape) this.left).setLocation(p.plus(offset));
    this.left.layoutChildren();

    if (right.countLeaves() == 1)
    {
      x = 1.25 * UNIT;
    }
    else
    {
      int leaves = right.left.countLeaves();
      x = (2 * UNIT) * (double)leaves
          + 0.5 * UNIT * (double)leaves;
    }

    offset = new Point(x, y);
    ((PolygonShape) this.right).setLocation(p.plus(offset));
    this.right.layoutChildren();
  }

  /**
   * Defines a "less than" relationship on nodes, so they can be
   * sorted.
   */
  public boolean isLessThan(PointsListener node)
  {
    // Orders by value only. The argument must be a FactorNode or the cast throws.
    return value < ((FactorNode) node).value;
  }

  public void setHidden(boolean hide)
  {
    hidden = hide;
  }
  
  public void setValue(int value)
  {
    this.value = value;
    this.prime = true;

    /*
     * Determine if "value" is prime or not.
     */
    int q = (int) Math.sqrt(value);

    if (this.value != 0 && this.value != 1)
    {
      for (int i = 2; i <= q; ++i)
      {
        if (this.value % i == 0)
        {
          this.prime = false;
          break;
        }
      }
    }
    else
    {
      this.prime = false;
    }
  }

  /**
   * Creates a node with the same value and location as
   * an existing node. This is done to copy node structures.
   */
  FactorNode(FactorNode n)
  {
    // Copies location, color and value but not children. The copy always shows its value and keeps
    // a link to its original.
    this(n.tree, n.nodeColor, n.getLocation());

    value = n.value;
    prime = n.prime;
    showValue = true;
    source = n;
  }

  FactorNode(FactorTreePanel tp, Color2 color, Point p)
  {
    // The box is UNIT by HALF_UNIT at p. Every node registers itself with the panel as a shape.
    super(tp, new Rectangle(p, UNIT, HALF_UNIT));
    tree = tp;
    tp.addShape(this);
    nodeColor = color;
    setShapeColor(nodeColor);
  }
  

  /**
   * This constructor creates a subnode of "sub".
   */
  private FactorNode(FactorTreePanel tp, FactorNode sub, Point p)
  {
    this(tp, sub.nodeColor, p);
    parent = sub;
  }
}
