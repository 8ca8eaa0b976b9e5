/*
 * Holds one question's clue texts, choice labels and the index of the correct choice, keeping the
 * arrays as given.
 */
package nlvm.decmc;

// Class Question

public class Question {
	public String[] clues;
	public String[] choices;
	public int answerIndex;
	
	///////////////////////////////////////
	// Question
	///////////////////////////////////////
	
	public Question(String[] clues, String[] choices, int answerIndex) {
		this.clues = clues;
		this.choices = choices;
		this.answerIndex = answerIndex;
	}
}
