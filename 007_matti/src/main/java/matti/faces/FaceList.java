package matti.faces;

public class FaceList {
}
