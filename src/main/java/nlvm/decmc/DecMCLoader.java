package nlvm.decmc;

import matti.gui.MApplet;
import matti.xml.XmlAppletLoader;
import matti.xml.XmlElement;
import matti.xml.XmlElementList;

public class DecMCLoader extends XmlAppletLoader {
	
	///////////////////////////////////////
	// readText
	///////////////////////////////////////
	
	private final String readText(XmlElementList xlist) {
		// The caller must have advanced the list with advance() first. The text is taken from the
		// element's first child.
		XmlElement xelement = xlist.current();
		xelement = xelement.getFirstChild();
		String rawText = xelement.getText();
		return decodeEntities(rawText);
	}
	
	///////////////////////////////////////
	// decodeEntities
	///////////////////////////////////////
	
	private final String decodeEntities(String text) {
		// Every "&lt;" is replaced. For example, "a &lt; b" becomes "a < b", and i + 4
		// skips the four characters of the entity.
		int i = text.indexOf("&lt;");
		while (i != -1) {
			text = text.substring(0, i) + "<" + text.substring(i + 4, text.length());
			i = text.indexOf("&lt;", i + 1);
		}
		return text;
	}
	
	///////////////////////////////////////
	// loadApplet
	///////////////////////////////////////
	
	public void loadApplet() {
		
		DecMCApplet applet = (DecMCApplet) getMApplet();
		
		try {
			
			// Load the XmlElement for the applet
			
			XmlElement xapplet = getElement("decmcapplet");
			
			// Set the instructions
			
			XmlElement xinstructions = xapplet.getChild("instructions");
			xinstructions = xinstructions.getFirstChild();
			applet.setInstructions(xinstructions.getText());
			
			// Load the questions
			
			XmlElement xquestions = xapplet.getChild("questions");
			XmlElementList qlist = xquestions.getChildren("question");
			
			while (qlist.advance()) {
				
				XmlElement xquestion = qlist.current();
				XmlElementList clist = xquestion.getChildren("clue");
				XmlElementList alist = xquestion.getChildren("choice");
				
				int clen = clist.size();
				int alen = alist.size();
				
				// A question with no clue or no choice is skipped after printing its two counts.
				if (clen <= 0 || alen <= 0) {
					System.out.println(
						new StringBuffer("")
						.append(clen).append(",").append(alen).toString()
					);
					// Error
					continue;
				}
				
				// The arrays are sized from size(), and the advance() loop fills them in document
				// order.
				String[] clues = new String[clen];
				int i = 0;
				while (clist.advance()) {
					clues[i++] = readText(clist);
				}
				
				String[] choices = new String[alen];
				i = 0;
				while (alist.advance()) {
					choices[i++] = readText(alist);
				}

				// The answer attribute is passed on as an index into choices and is compared
				// against the button positions in QuestionPanel.
				int ai = xquestion.getInt("answer");
				applet.addQuestion(clues, choices, ai);
			}
			
			// The first question is shown only after every question has been added.
			applet.nextQuestion();
		} catch(Exception ex) {
			// Any exception replaces the instructions with this message. Questions that were
			// already added stay in the list.
			applet.setInstructions("An error occured while reading the questions file.");
		}

	}
	
	///////////////////////////////////////
	// DecMCLoader
	///////////////////////////////////////
	
	public DecMCLoader(MApplet mapplet) {
		super(mapplet);
	}
}
