/*
 * Loads preset problems from the applet's XML into SignedAdditionApplet. It clears earlier presets
 * first, then builds one Problem for each problem child of colorchipsapplet. The signed flag is
 * false only for type signed_subtraction, font_size defaults to 0, and instructions are stored by
 * step number.
 */
package nlvm.colorchips.signedaddition;

import matti.gui.MApplet;
import matti.xml.XmlAppletLoader;
import matti.xml.XmlElement;
import matti.xml.XmlElementList;

public class SignedAdditionLoader extends XmlAppletLoader {

  protected void loadApplet() {
		SignedAdditionApplet applet = (SignedAdditionApplet)getMApplet();
		applet.clearProblems();

		XmlElement xmlDoc =
				findElement("colorchipsapplet");
		// Without the root element the list stays cleared, so the applet generates problems.
		if (xmlDoc == null) {
			return;
		}

    XmlElementList problemElements = xmlDoc.getChildren("problem");
    while (problemElements.hasNext()) {
    	XmlElement problemElement = problemElements.next();
    	boolean signed = !"signed_subtraction".equals(
    		problemElement.getAttribute("type"));
			int term1 = problemElement.getInt("term1");
			int term2 = problemElement.getInt("term2");
			int fontSize = problemElement.getIntAttribute("font_size", 0);
			String[] instructions = new String[6];
    	XmlElementList instructionElements = problemElement.getChildren("instructions");
    	while (instructionElements.hasNext()) {
    		XmlElement instructionElement = instructionElements.next();
  			int step = instructionElement.getInt("step");
    		// Steps outside 0 to 5 are skipped; a repeated step overwrites the earlier text, and
    		// steps never given stay null.
    		if (step < 0 || step >= instructions.length) continue;
    		instructions[step] = instructionElement.getContentElement().getText();
    	}
  		Problem problem = new Problem(signed, term1, term2, instructions, fontSize);
	  	applet.addProblem(problem);
  	}
  	
  }
  
	public SignedAdditionLoader(MApplet applet) {
		super(applet);
	}
}
