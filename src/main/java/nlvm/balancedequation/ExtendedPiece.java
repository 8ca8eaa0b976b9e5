package nlvm.balancedequation;

import matti.geom.Rectangle;
import matti.gui.Canvas2;
import matti.gui.Image;
import matti.board.Board;

/**
 * Dispenser that makes label pieces.
 */
public class ExtendedPiece extends Dispenser
{

	/**
	 * <p>
	 * Make a new LabelPiece. Replaces superclass method so that
	 * we generate the specific subclass.
	 */
	public LabelPiece createPiece(Board context, Image unit, boolean positive) {
		// Each call builds a new LabelPiece from the given board, sizing picture and sign. The
		// return type is narrowed to LabelPiece.
		return new LabelPiece(context, unit, positive);
	}


	// creation
	
	
	/**
	 * <p>
	 * Make a dispenser.
	 */
    public ExtendedPiece(Canvas2 sprite, Rectangle boundingBox, String imageBase, boolean positive) {
		// All arguments go unchanged to the Dispenser constructor.
		super(sprite, boundingBox, imageBase, positive);
	}

}
