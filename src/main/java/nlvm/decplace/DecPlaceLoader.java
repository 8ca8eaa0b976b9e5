/*
 * Reads the XML questions file into the DecPlaceApplet: it shows the instructions text at the size
 * read from font_size, adds each question's clue, digit string and answer in document order, then
 * shows the first question.
 */
package nlvm.decplace;

import matti.gui.MApplet;
import matti.xml.XmlAppletLoader;

public class DecPlaceLoader extends XmlAppletLoader {

    public DecPlaceLoader(MApplet applet) {
        super(applet);
    }

    public void loadApplet() {

		DecPlaceApplet applet = (DecPlaceApplet) getMApplet();

		try {
			// Retrieve top level element
			matti.xml.XmlElement root = getElement("decplaceapplet");
			
			// Retrieve instructions
			matti.xml.XmlElement instructionsElement = root.getElement("instructions");
			
			String instructions = instructionsElement.getFirstChild().getValue();			
			applet.showMessage(instructions, instructionsElement.getInt("font_size", 18));
			
			// Retrieve multiple-choice questions
			matti.xml.XmlElement questions = root.getElement("questions");		
			matti.xml.XmlElementList questionElements = questions.getChildren("question");			
			while (questionElements.advance()) {
				matti.xml.XmlElement question = questionElements.current();
				matti.xml.XmlElement queElement = question.getElement("clue");
				String que = queElement.getFirstChild().getValue();
				matti.xml.XmlElement digitsElement = question.getElement("choice");
				String digits = digitsElement.getFirstChild().getValue();
				// The answer is a digit count from the right; addQuestion turns it into a gap
				// index.
				int errorsInEnd = question.getInt("answer");
				applet.addQuestion(que, digits, errorsInEnd);
			}
			
			// Start with the first question
			applet.nextProblem();
		}
		
		catch (Exception e) {
			// Questions added before the failure stay in the list, and nextProblem is not reached.
			applet.showMessage("An error occured while reading the questions file.", 18);
		}	
    }
}
