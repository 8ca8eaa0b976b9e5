/*
 * Reads a percentgridsapplet XML document into the applet. It clears the step lists, loads the
 * problemstatement, solution and practice sections of the problem element into the matching slots,
 * then sets the mode from the problem's type and shows step 0. A missing root or problem element
 * stops loading right after the reset. An unrecognised type stops it after the steps are added,
 * leaving the mode and the displayed step as they were.
 */
package nlvm.percentgridsap.percentgridsap;

import matti.gui.Color2;
import matti.gui.MApplet;
import matti.xml.ColorParser;
import matti.xml.XmlAppletLoader;
import matti.xml.XmlElement;
import matti.xml.XmlElementList;

public class PercentGridsApLoader extends XmlAppletLoader
{
	private ColorParser xmlParser;
	private PercentGridsApApplet applet;

	protected void loadApplet()
	{
		applet.resetSteps();

		XmlElement ml = findRoot("percentgridsapplet");
		if (ml == null)
		{
			return;
		}
		XmlElement problem = ml.findElement("problem");
		if (problem == null)
		{
			return;
		}
		XmlElement step;
		step = problem.getChild("problemstatement");
		if (step != null)
		{
			loadSteps(step, PercentGridsApApplet.SLOT_STATEMENT);
		}

		step = problem.getChild("solution");
		if (step != null)
		{
			loadSteps(step, PercentGridsApApplet.SLOT_SOLUTION);
		}
		
		step = problem.getChild("practice");
		if (step != null)
		{
			loadSteps(step, PercentGridsApApplet.SLOT_PRACTICE);
		}
		
		String type = problem.getAttribute("type");
		if ("choose".equals(type))
		{
			applet.setMode(PracticeGrid.MODE_CHOOSE);
		}
		else if ("demo".equals(type))
		{
			applet.setMode(PracticeGrid.MODE_DEMO);
		}
		else if ("practice".equals(type))
		{
			applet.setMode(PracticeGrid.MODE_PRACTICE);
		}
		else
		{
			return;
		}
		applet.setCanChange(false);

		applet.showStep(0);
	}

	/**
	 * Builds one ProblemStep per step child of s and hands each to addStep in document order; s is
	 * reused as the loop variable.
	 */
	private final void loadSteps(XmlElement s, int slot)
	{
		String instructions;
		Color2 shadedColor;
		Color2 unshadedColor;
		boolean show;
		boolean displayGridlines;
		int displayedPercent;
		boolean canChange;
		int fontSize;
		String gridUnits;
		ProblemStep step;
		XmlElementList list = s.getChildren("step");
		while (list.hasMoreElements())
		{
			s = list.nextElement();
			XmlElement instructionsNode = s.getChild("instructions");
			instructions = null;
			// Without an instructions element, the text stays null and fontSize stays 0.
			fontSize = 0;
			if (instructionsNode != null)
			{
				fontSize = instructionsNode.getIntAttribute("font_size");
				instructions = instructionsNode.getTextNode().getText();
			}

			XmlElement workspaceNode = s.getChild("workspace");
			// Defaults for a step with no workspace element: hidden grid, gridlines on, 0 percent,
			// changeable, no colours and no units.
			show = false;
			displayGridlines = true;
			displayedPercent = 0;
			canChange = true;
			shadedColor = null;
			unshadedColor = null;
			gridUnits = null;
			if (workspaceNode != null)
			{
				gridUnits = workspaceNode.getAttribute("units");
				String shadedColorStr = workspaceNode.getAttribute("shaded_color");
				// An empty shaded_color attribute falls back to Color2.SHADED, while an empty
				// unshaded_color gives null.
				shadedColor = shadedColorStr.length() == 0 ?
					Color2.SHADED :
					ColorParser.parseColor(shadedColorStr);
				String unshadedColorStr = workspaceNode.getAttribute("unshaded_color");
				unshadedColor = unshadedColorStr.length() == 0 ?
					null :
					ColorParser.parseColor(unshadedColorStr);

				// Inside a workspace, show defaults to true and can_change defaults to false,
				// unlike the no-workspace defaults above.
				show = workspaceNode.getBoolean("show", true);
				displayGridlines = workspaceNode.getBoolean(
					"display_gridlines", displayGridlines);
				displayedPercent = workspaceNode.getInt(
					"displayed_percent", displayedPercent);
				canChange = workspaceNode.getBoolean("can_change", false);
			}

			step = new ProblemStep(instructions, show, displayGridlines,
				gridUnits, shadedColor, unshadedColor,
				displayedPercent, canChange,
				fontSize);
			applet.addStep(step, slot);
		}
	}

	public PercentGridsApLoader(MApplet applet)
	{
		super(applet);
		xmlParser = new ColorParser();
		this.applet = (PercentGridsApApplet) applet;
	}
}
