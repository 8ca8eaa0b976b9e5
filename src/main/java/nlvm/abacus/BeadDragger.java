/*
 * Moves abacus beads the moment one is pressed; transform and endTransformation are empty, so
 * dragging adds nothing. beginTransformation finds the bead in the board's arrays and snaps a run
 * of beads in its column between their two y limits, flipping their raised flags.
 */
package nlvm.abacus;

import matti.a.BoardPiece;
import matti.a.PieceTransformation;
import matti.a.PieceBoard;
import matti.d.DoublePoint;

public class BeadDragger extends PieceTransformation {

	AbacusBoard board;

	public void beginTransformation(DoublePoint p) {

		Bead bead = (Bead) getPiece();

		// find the column and row of the bead
		int i=0, j=0;
		// At p.bev of 2 or more the upper array is searched, otherwise the lower one; i and j stay
		// 0 when no match is found.
		if (p.bev >= 2) {
			outer2: for (int row=0; row<10; row++)
				for (int col=0; col<2; col++) {
					if (board.upperBeads[row][col] == bead) {
						i=row;
						j=col;
						break outer2;
					}
				}
		
			// For upper beads raised means sent down to restY: a raised bead and raised ones above
			// it go back to activeY, an unraised one and unraised ones below it go to restY, each
			// loop stopping at the first bead already in place.
			if (bead.isRaised()) {
				for (int k=j; k<=1; k++) {
					if (!board.upperBeads[i][k].isRaised())
						break;
					
					// move bead down
					board.upperBeads[i][k].placeAt(
						new DoublePoint(
							board.upperBeads[i][k].position.beu,
							board.upperBeads[i][k].activeY));
					board.upperBeads[i][k].setRaised(false);
				}
			}
			else {
				for (int k=j; k>=0; k--) {
					if (board.upperBeads[i][k].isRaised())
						break;
				
					// move bead up
					board.upperBeads[i][k].placeAt(
						new DoublePoint(
							board.upperBeads[i][k].position.beu,
							board.upperBeads[i][k].restY));
					board.upperBeads[i][k].setRaised(true);
				}	
			}
		}
		else {
			outer1: for (int row=0; row<10; row++)
				for (int col=0; col<5; col++) {
					if (board.lowerBeads[row][col] == bead) {
						i=row;
						j=col;
						break outer1;
					}
				}
		
			// Lower beads run the other way: bead j and unraised beads above it rise to activeY,
			// or, if raised, it and raised ones below drop to restY.
			if (!bead.isRaised()) {
				for (int k=j; k<=4; k++) {
					if (board.lowerBeads[i][k].isRaised())
						break;
					
					// move bead up
					board.lowerBeads[i][k].placeAt(
						new DoublePoint(
							board.lowerBeads[i][k].position.beu,
							board.lowerBeads[i][k].activeY));
					board.lowerBeads[i][k].setRaised(true);
				}
			}
			else {
				for (int k=j; k>=0; k--) {
					if (!board.lowerBeads[i][k].isRaised())
						break;
				
					// move bead down
					board.lowerBeads[i][k].placeAt(
						new DoublePoint(
							board.lowerBeads[i][k].position.beu,
							board.lowerBeads[i][k].restY));
					board.lowerBeads[i][k].setRaised(false);
				}	
			}
		}
	}

	public void transform(DoublePoint p) {
		
	}

	public void endTransformation(DoublePoint p) {

	}
	
	// Constructors
	public BeadDragger(PieceBoard board, BoardPiece s) {

		super(board, s);
		this.board = (AbacusBoard)board;
	}
}
