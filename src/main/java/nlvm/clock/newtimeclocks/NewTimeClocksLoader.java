/*
 * Reads a newTimeClocksConfig XML root and turns each problem element into an addProblem call on
 * the applet, then shows the first problem. Each of the eleven tags is read from its first
 * matching child. A problem is added only when its tag count, ignoring the two optional am/pm
 * tags, is nine.
 */
package nlvm.clock.newtimeclocks;

import matti.gui.MApplet;
import matti.xml.XmlAppletLoader;
import matti.xml.XmlElementList;
import matti.xml.XmlElement;

public class NewTimeClocksLoader extends XmlAppletLoader{
	protected void loadApplet() {
		String problemStatement = "";
		String type = "";
		String startHour = "";
		String startMinute = "";
		String startSecond = "";
		String startAmPm = "";
		String expectedHour = "";
		String expectedMinute = "";
		String expectedSecond = "";
		String expectedAmPm = "";
		String showSeconds = "";
		// With no config root the method returns before clearing anything, so the applet keeps
		// whatever problems it already had.
		XmlElement root = getRootElement("newTimeClocksConfig");

		if(root == null)
			return;

		((NewTimeClocksApplet)applet).resetProblems();
		// The list is cleared first, so a reload replaces the problems instead of adding to them.
		XmlElementList rootChildren = root.getChildren("problem");
		while(rootChildren.hasNext()){
			XmlElement e = rootChildren.next();
			XmlElementList list;
			// Counts the tags found in this problem; only the first child of each name is read.
			int numChildren = 0;

			list = e.getChildren("problem_statement");
			if(list.hasNext()){
				problemStatement = list.next().getText();
				numChildren++;
			}
			list = e.getChildren("clocktype");
			if(list.hasNext()){
				type = list.next().getText();
				numChildren++;
			}
			list = e.getChildren("start_hour");
			if(list.hasNext()){
				startHour = list.next().getText();
				numChildren++;
			}
			list = e.getChildren("start_minute");
			if(list.hasNext()){
				startMinute = list.next().getText();
				numChildren++;
			}
			list = e.getChildren("start_second");
			if(list.hasNext()){
				startSecond = list.next().getText();
				numChildren++;
			}
			// The two am/pm values are reset when absent because these variables outlive each loop
			// pass; other missing tags keep the previous problem's value, but such a problem fails
			// the count check and is skipped.
			list = e.getChildren("start_ampm");
			if(list.hasNext()){
				startAmPm = list.next().getText();
				numChildren++;
			}else{
				startAmPm = ""; //not given, set to empty.
			}
			list = e.getChildren("target_hour");
			if(list.hasNext()){
				expectedHour = list.next().getText();
				numChildren++;
			}
			list = e.getChildren("target_minute");
			if(list.hasNext()){
				expectedMinute = list.next().getText();
				numChildren++;
			}
			list = e.getChildren("target_second");
			if(list.hasNext()){
				expectedSecond = list.next().getText();
				numChildren++;
			}
			list = e.getChildren("target_ampm");
			if(list.hasNext()){
				expectedAmPm = list.next().getText();
				numChildren++;
			}else{
				expectedAmPm = ""; //not given, set to empty.
			}
			list = e.getChildren("use_seconds");
			if(list.hasNext()){
				showSeconds = list.next().getText();
				numChildren++;
			}

			// Accepts 9 to 11 tags, with all nine required tags present, so only start_ampm,
			// target_ampm or both may be left out. Any other problem is printed and skipped, and
			// the remaining problems still load.
			if(numChildren - (e.getChildren("start_ampm").hasNext() ? 1 : 0)
					- (e.getChildren("target_ampm").hasNext() ? 1 : 0) != 9){
				System.out.println("Wrong number of children in <problem> tag. " +
					"Found "+numChildren+
					" but there should be 9 or 11.");
			}else{
				((NewTimeClocksApplet)applet).addProblem(problemStatement,
				type, startHour, startMinute, startSecond, startAmPm,
				expectedHour, expectedMinute, expectedSecond, expectedAmPm,
				showSeconds
				);
			}
		}
		((NewTimeClocksApplet)applet).loadProblem();
	}

	/**
	 * Empties the applet's problem list and index; onReset does nothing in the applet.
	 */
	public void reset(){
		((NewTimeClocksApplet)applet).resetProblems();
		((NewTimeClocksApplet)applet).onReset();
	}

	public NewTimeClocksLoader(MApplet applet){
		super(applet);
	}
}
