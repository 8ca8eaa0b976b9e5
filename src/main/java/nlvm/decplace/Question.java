/*
 * Holds a clue, its digit string and the correct gap index.
 */
package nlvm.decplace;

public class Question {
	public String clue;
	public String digits;
	public int answerPosition;
	
	public Question( String c, String d, int a) {
		clue = c;
		digits = d;
		answerPosition = a;
	}
}
