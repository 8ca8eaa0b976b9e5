package matti.function.model;

import matti.edit.node.Node;

/** The expression a function editor edits, under the name the editor's users give it. */
public class FunctionGraph extends Node {
}
