package matti.coords;

/** A list of board points: the ObjectList under another name. */
public class PointList extends matti.util.ObjectList {
}
