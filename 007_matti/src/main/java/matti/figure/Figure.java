package matti.figure;

public class Figure {
	public Figure(matti.figure.Board a0) {
		throw new UnsupportedOperationException("not written yet");
	}

	public Figure() {
	}
}
