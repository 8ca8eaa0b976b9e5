/*
 * A Dispenser whose createPiece builds a new ImagePiece on the given board, with the given image
 * and sign, on every call.
 */
package nlvm.balancedequation;

import matti.geom.Rectangle;
import matti.gui.Canvas2;
import matti.gui.Image;
import matti.board.Board;

public class PieceDispenser extends Dispenser {
	
	public ImagePiece createPiece(Board owner, Image image, boolean sign) {
		
		ImagePiece piece = new ImagePiece(owner, image, sign);
		return piece;
	}
	
	public PieceDispenser(Canvas2 app, 
					Rectangle dispenserBounds, String imageFile, boolean isObject) { 
		
		super(app, dispenserBounds, imageFile, isObject);
	}
}
