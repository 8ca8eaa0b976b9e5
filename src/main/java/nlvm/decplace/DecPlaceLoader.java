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
			matti.xml.c root = a("decplaceapplet");
			
			// Retrieve instructions
			matti.xml.c instructionsElement = root.if_("instructions");
			
			String instructions = instructionsElement.goto_().char_();			
			applet.showMessage(instructions, instructionsElement.a("font_size", 18));
			
			// Retrieve multiple-choice questions
			matti.xml.c questions = root.if_("questions");		
			matti.xml.b questionElements = questions.for_("question");			
			while (questionElements.do_()) {
				matti.xml.c question = questionElements.if_();
				matti.xml.c queElement = question.if_("clue");
				String que = queElement.goto_().char_();
				matti.xml.c digitsElement = question.if_("choice");
				String digits = digitsElement.goto_().char_();
				// The answer counts from the right end of the digits; addQuestion turns it into a
				// gap index counted from the left.
				int errorsInEnd = question.case_("answer");
				applet.addQuestion(que, digits, errorsInEnd);
			}
			
			// Start with the first question
			applet.nextProblem();
		}
		
		catch (Exception e) {
			// Any exception while reading, including one thrown by nextProblem, ends here and
			// replaces the instructions with this message.
			applet.showMessage("An error occured while reading the questions file.", 18);
		}	
    }
}
