package matti.faces;

public class FaceUtil {
	public static void update(matti.faces.FaceSet a0) {
		throw new UnsupportedOperationException("not written yet");
	}
}
