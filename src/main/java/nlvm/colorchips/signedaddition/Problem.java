/*
 * Holds one problem: the signed flag, two terms, optional step texts, and a font only when
 * fontSize is positive.
 */
package nlvm.colorchips.signedaddition;

import matti.gui.Font2;

public class Problem {

  boolean signed;
  int count = 1;
	String[] steps;
	Font2 font;
	int term1, term2;
 	public Problem(boolean signed, int term1, int term2, String[] steps, int fontSize) {
 		this.signed = signed;
 		this.term1 = term1;
 		this.term2 = term2;
 		this.steps = steps;
 		if (fontSize > 0) font = new Font2(fontSize);
 	}
}
