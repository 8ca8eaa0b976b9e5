package matti.edit.node;

import matti.expr.core.Expression;

/** An Expression under the name the graph canvas gives it. */
public class Node extends Expression {
}
