/*
 * Rebuilds the applet's problem list from an XML document rooted at TordaLorApplet. Each problem
 * element is read into three-slot arrays for vertices, sides and angles, plus lists of to-find
 * symbols and student answers. These are packed into a TriangleState inside a Term and handed to
 * the applet, which keeps the Term only if it solves. The lists are cleared after every problem,
 * while the arrays are overwritten slot by slot. Once parsing ends, the applet is told to show its
 * next problem.
 */
package app.tordalor;

import matti.core.Point;
import matti.gui.MApplet;
import matti.util.ObjectList;
import matti.xml.ColorParser;
import matti.xml.XmlAppletLoader;
import matti.xml.XmlElement;
import matti.xml.XmlElementList;

public class TordaLorLoader extends XmlAppletLoader{

	/**
	 * Set from the constructor's parent, which must be a TordaLorApplet or the cast throws
	 * ClassCastException.
	 */
	private TordaLorApplet applet;

	/**
	 * Without a TordaLorApplet root nothing changes. Otherwise existing problems are cleared
	 * before the parsed ones are added.
	 */
	protected void loadApplet(){
        XmlElement appletParent = getRootElement("TordaLorApplet");
		if( appletParent == null ) return;

		reset();
		// The loaded problems are shown in turn instead of generated ones.
		applet.setReuseProblems(false);

		parseProblems(appletParent);

		// After reset the index is -1, so with loaded problems this shows index 0; with none it
		// generates a new problem.
		applet.showNextProblem();
	}

	public void reset(){
		applet.clearProblems();
	}

	private static final int TRIANGLE_SIDES = 3;

	private final void parseProblems(XmlElement appletParent){
		// Allocated once and filled slot by slot for each problem; each loop reads at most three
		// child elements.
		String[] names = new String[TRIANGLE_SIDES];
		Point[] vectors = new Point[TRIANGLE_SIDES];
        String[] symbols = new String[TRIANGLE_SIDES];
        String[] texts = new String[TRIANGLE_SIDES];
        boolean[] answered = new boolean[TRIANGLE_SIDES];
        String[] ids = new String[TRIANGLE_SIDES];
        String[] values = new String[TRIANGLE_SIDES];
        boolean[] solved = new boolean[TRIANGLE_SIDES];
		ObjectList unknowns = new ObjectList();
		ObjectList answerVariables = new ObjectList();
		ObjectList answerValues = new ObjectList();
		String comment = "";
		for( XmlElementList iter = appletParent.children("problem");
		     iter.hasNext(); ){
			XmlElement problemParent = iter.next();
			XmlElement problem = problemParent;
			// description, vertices, sides, angles and measure_mode are taken with next() without
			// a hasNext check, so each problem must contain them. student_answers and img are
			// optional.
			String label = problem.children("description").next().getString("value","");
			label = ColorParser.decode(label);
			XmlElement problemParts = problem.children("vertices").next();
			XmlElement verticesParent = problemParts;	//get <vertices>
			XmlElementList verticesIter = verticesParent.children("vertex");
			for(int i=0;i<TRIANGLE_SIDES&&verticesIter.hasNext();i++){
				XmlElement vertexElement = verticesIter.next();
				names[i] = vertexElement.getAttribute("label");
				// A missing coordinate reads as -1.
				double x = vertexElement.getDouble("x",-1);
				double y = vertexElement.getDouble("y",-1);
				vectors[i] = new Point(x,y);
			}
			problemParts = problem.children("sides").next();
			XmlElement sidesParent = problemParts;	//get <sides>
			XmlElementList sidesIter = sidesParent.children("side");
			for(int i=0;i<TRIANGLE_SIDES&&sidesIter.hasNext();i++){
				XmlElement sideElement = sidesIter.next();
				symbols[i] = sideElement.getAttribute("label");
                texts[i] = sideElement.getAttribute("value");
                answered[i] = sideElement.getBoolean("known",false);

                // Sides marked to_find add their label to the unknowns list; known goes into
                // answered.
                boolean toFind = sideElement.getBoolean("to_find",false);
                if( toFind ) unknowns.addElement(symbols[i]);
			}
			problemParts = problem.children("angles").next();
			XmlElement anglesParent = problemParts;	//get <angles>
			XmlElementList anglesIter = anglesParent.children("angle");
			for(int i=0;i<TRIANGLE_SIDES&&anglesIter.hasNext();i++){
				XmlElement angleElement = anglesIter.next();
				ids[i] = angleElement.getAttribute("label");
                values[i] = angleElement.getAttribute("value");
                solved[i] = angleElement.getBoolean("known",false);

                boolean toFind = angleElement.getBoolean("to_find",false);
				// Angle labels are converted by symbolForName before storage, so ids and the
				// to-find list hold symbols. Side labels stay as written.
				ids[i] = TriangleState.symbolForName(ids[i]);
				if( toFind ) unknowns.addElement(ids[i]);
			}
			XmlElementList studentAnswersElement =
				problem.children("student_answers");
			if( studentAnswersElement.hasNext() ){
				XmlElementList answersIter =
					studentAnswersElement.next().children("answer");
				for( int i=0;i<TRIANGLE_SIDES&&answersIter.hasNext();i++ ){
					XmlElement answerElement = answersIter.next();
					String var = answerElement.getAttribute("variable");
					String val = answerElement.getAttribute("value");
					// A variable that symbolForName maps is stored as its symbol; when the result
					// is null the name is kept as written.
					String symbol = TriangleState.symbolForName(var);
					if( symbol != null ) var = symbol;
					answerVariables.addElement(var);
					answerValues.addElement(val);
				}
			}
			XmlElementList imgElement = problem.children("img");
			// Only the first img element is read, and its src becomes the Term's hint.
			if( imgElement.hasNext() ) comment = imgElement.next().getString("src","");

			problem.children("measure_mode").next().getString("value","");

			Term problemTerm = new Term();
			problemTerm.setLabel(label);
			problemTerm.setHint(comment);
			problemTerm.setSets(answerVariables, answerValues);
            TriangleState state = new TriangleState();
            state.setLabels(names);
            state.setVectors(vectors);
            state.setSymbols(symbols);
            state.setIds(ids);
            state.setTexts(texts);
            state.setValues(values);
            state.setSolved(solved);
            state.setAnswered(answered);
			// Receives the to-find symbols collected from both sides and angles.
			state.setKnown(unknowns);
			problemTerm.setSource(state);

			applet.addLoadedProblem(problemTerm);

			// Cleared so the next problem starts with empty to-find and answer lists.
			unknowns.clear();
			answerVariables.clear();
			answerValues.clear();
		}//foreach problem
	}//parseProblems
	
	public TordaLorLoader(MApplet parent){
		super(parent);
		applet = (TordaLorApplet)parent;
	}

}
