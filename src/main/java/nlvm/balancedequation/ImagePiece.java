/*
 * A Tile that draws its gridUnit image at corner 3 of its outline.
 */
package nlvm.balancedequation;

import matti.gui.Graphics2;
import matti.gui.Image;
import matti.board.Board;

public class ImagePiece extends Tile {
	
	public void draw(Graphics2 g2) 
	{
		g2.drawImage(super.gridUnit, outline.getCorner(3));
	}

	protected ImagePiece(Board owner, Image image, boolean sign) {
		super(owner, image, sign);
	}
}
