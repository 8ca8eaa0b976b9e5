package matti.plane;

public class PlanePoint {
}
