package nlvm.factortree;

import matti.geom.Point;
import matti.shape.ShapeView;

/**
 * FactorNodeView shows a FactorNode and passes transformations
 * on to the views of its children.
 *
 * @see FactorNode
 */
public class FactorNodeView extends ShapeView
{
  FactorNodeView left = null;
  FactorNodeView right = null;

  public void beginTransformation(Point delta)
  {
    super.beginTransformation(delta);
    if (left != null)
    {
      left.beginTransformation(delta);
    }
    if (right != null)
    {
      right.beginTransformation(delta);
    }
  }

  public void endTransformation(Point delta)
  {
    super.endTransformation(delta);
    if (left != null)
    {
      left.endTransformation(delta);
    }
    if (right != null)
    {
      right.endTransformation(delta);
    }
  }

  public void transform(Point delta)
  {
    super.transform(delta);
    if (left != null)
    {
      left.transform(delta);
    }
    if (right != null)
    {
      right.transform(delta);
    }
  }

  /**
   * Creates views for "node" and all of its children.
   */
  public FactorNodeView(FactorTreePanel tree, FactorNode node)
  {
    super(tree, node);
    
    // only a node without a parent stays movable on its own
    if (node.parent != null)
    {
      // Child views then move only through the transforms forwarded from their root.
      setMovable(false);
    }

    if (node.left != null)
    {
      left = new FactorNodeView(tree, node.left);
    }

    if (node.right != null)
    {
      right = new FactorNodeView(tree, node.right);
    }
  }
}
