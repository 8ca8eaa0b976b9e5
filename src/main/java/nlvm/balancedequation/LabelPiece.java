/*
 * A Tile drawn from its gridUnit image at outline corner 3 that also holds a bold 16-point font;
 * PieceStack counts it apart from ImagePiece.
 */
package nlvm.balancedequation;

import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.Image;
import matti.board.Board;

public class LabelPiece extends Tile {
	
	Font2 labelFont;

	public void draw(Graphics2 g2) {
		
		g2.drawImage(super.gridUnit, outline.getCorner(3));
	}

	protected LabelPiece(Board owner, Image image, boolean sign) {
		super(owner, image, sign);
		labelFont = new Font2("Helvetica", 1, 16);
	}
}
