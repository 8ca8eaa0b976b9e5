/*
 * Polygon piece that carries a string; FractionEditor reads the text to draw its label.
 */
package nlvm.fractionpieces;

import matti.board.Board;
import matti.board.PolygonShape;
import matti.geom.Polygon;

public class TextPiece extends PolygonShape {
	String text;

	public String getText() {
		return text;
	}

	public TextPiece(Board board, Polygon polygon, String text) {
		super(board, polygon);
		this.text = text;
	}
}
