package matti.edit.build;

import matti.edit.node.Node;

/** Makes the empty expressions that the graph code fills. */
public class NodeBuilder {
   public Node createNode() {
      return new Node();
   }
}
