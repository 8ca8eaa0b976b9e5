/*
 * Serialises the applet's problems as XML. Each Term becomes one problem element with a
 * description, three vertices, three sides, three angles, optional student answers and a
 * measure_mode. Values are concatenated into single-quoted attributes as they are; only the
 * description goes through ColorCodec.encode. getProblems is called first, so the current problem
 * is synced before anything is written.
 */
package app.tordalor;

import matti.geom.Point;
import matti.gui.MApplet;
import matti.util.ObjectList;
import matti.xml.ColorCodec;
import matti.xml.XmlAppletSaver;

public class TordaLorSaver extends XmlAppletSaver{

	private static final int TRIANGLE_SIDES = 3;

	private TordaLorApplet applet;

	/**
	 * Writes the same element structure that TordaLorLoader parses.
	 */
	public void write(){
		writeLine("<?xml version='1.0'?>");
		writeLine("<TordaLorApplet>");

		writeProblems();

		writeLine("</TordaLorApplet>");
	}

	private final void writeProblems(){
		ObjectList problems = applet.getProblems();
		// Every problem is written in degrees, whatever its content.
		String measureMode = "degrees";
		for( int i=0;i<problems.size();i++ ){
            Term term = (Term)problems.getItem(i);
			String label = ColorCodec.encode(term.getLabel());
            TriangleState state = term.getSource();
			writeLine("   <problem>");
			writeLine("      <description value='"+label+"' />");
			writeLine("      <vertices>");
			writeVertices(state);
			writeLine("      </vertices>");
			writeLine("      <sides>");
			writeSides(state);
			writeLine("      </sides>");
			writeLine("      <angles>");
			writeAngles(state);
			writeLine("      </angles>");
			// The student_answers block appears only when the Term reports a second set.
			if( term.hasSecond() ){
				writeLine("      <student_answers>");
				writeAnswers(term);
				writeLine("      </student_answers>");
			}
			writeLine("      <measure_mode value='"+measureMode+"' />");
			writeLine("   </problem>");
		}
	}

	private final void writeVertices(TriangleState state){
		for( int j=0;j<TRIANGLE_SIDES;j++ ){
			Point point = state.vectors[j];
			String name = state.labels[j];
			writeLine("        <vertex id='"+j+"'"+
						  " label='"+name+"'"+
						  " x='"+point.x+"'"+
						  " y='"+point.y+"' />");
		}
	}

	private final void writeSides(TriangleState state){
		for( int j=0;j<TRIANGLE_SIDES;j++ ){
            String id = state.symbols[j];
            String value = state.texts[j];
            // known comes from isComplete and to_find from isKnown for the same symbol. The loader
            // reads these back as answered flags and to-find symbols.
            String known = ""+state.isComplete(id);
            String toFind = ""+state.isKnown(id);
			writeLine("        <side id='"+j+"'"+
						 " label='"+id+"'"+
						 " value='"+value+"'"+
						 " known='"+known+"'"+
						 " to_find='"+toFind+"'"+
						 " />");
		}
	}

	private final void writeAngles(TriangleState state){
		for( int j=0;j<TRIANGLE_SIDES;j++ ){
            String id = state.ids[j];
            String value = state.values[j];
            String known = ""+state.isComplete(id);
            String toFind = ""+state.isKnown(id);
            // Angle symbols are turned back into names, the inverse of the loader's symbolForName;
            // side labels are written unchanged.
            String label = TriangleState.nameForSymbol(state.ids[j]);
			writeLine("        <angle id='"+j+"'"+
						  " label='"+label+"'"+
						  " value='"+value+"'"+
						  " known='"+known+"'"+
						  " to_find='"+toFind+"'"+
						  " />");
		}
	}

	private final void writeAnswers(Term term){
		String var, val;
		ObjectList answerVariables = term.getFirstSet();
		ObjectList answerValues = term.getSecondSet();
        TriangleState state = term.getSource();
		for(int i=0;i<answerVariables.size();i++){
			var = (String)answerVariables.getItem(i);
			val = (String)answerValues.getItem(i);
            // Only variables that are ids of this state are converted back to names; any other
            // variable is written as stored.
            if( state.containsId(var) ) var = TriangleState.nameForSymbol(var);
			writeLine("        <answer variable='"+var+"' value='"+val+"' />");
		}
	}

	public TordaLorSaver(MApplet parent){
		super(parent);
		applet = (TordaLorApplet)parent;
	}

}
