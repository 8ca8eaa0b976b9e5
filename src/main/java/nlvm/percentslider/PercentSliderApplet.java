/*
 * Runs a percent number-line exercise with three tabs (Explore, Represent, Name), each producing
 * its own kind of problem. Selecting a tab records its index, reconfigures the slider, shows or
 * hides the Next button, and loads a fresh problem; pressing Next loads another problem for the
 * same tab. nextProblem keeps a separate count per tab, so the first six problems on a tab use a
 * whole of 100 before switching to random wholes.
 */
package nlvm.percentslider;

import java.util.Random;

import matti.gui.MApplet;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;
import matti.gui.controls.TabButton;
import matti.gui.controls.TabListener;
import matti.gui.controls.ToggleButton;
import matti.gui.b.Slider;
import matti.math.MathUtil;

public class PercentSliderApplet extends MApplet implements TabListener, ButtonListener
{
	static class RandomIndexSource extends Random
	{
		/**
		 * nextDouble lies in [0, 1), so the result runs from 0 to range - 1; for example, range 4
		 * gives 0 to 3.
		 */
		int nextIndex(int range)
		{
			return (int)(nextDouble() * range);
		}
	}

	/**
	 * Shared by every instance because it is static, so all applets draw from the same random
	 * sequence.
	 */
	protected static RandomIndexSource random = new RandomIndexSource();

	/**
	*The number line element that displays and interacts with the current problem.
	**/
	protected PercentSlider numberLine;

	/**
	*An array of buttons that represent problem "styles."
	**/
	protected TabButton[] tabButtons;

	protected Button nextButton;

	protected int selectedTab;

	/**
	 * Starts at zero for each of the three tabs.
	 */
	protected int[] tabHistory;

	/**
	 * Indexed by tab and incremented by nextProblem each time it builds a problem, including
	 * Explore problems, which never read it.
	 */
	protected int[] problemCounts;

	public void buttonPressed(Clickable button)
	{
	}

	/**
	 * Next is the only button that registers this listener, so each release loads a new problem
	 * for the tab that is currently selected.
	 */
	public void buttonReleased(Clickable button)
	{
		numberLine.setProblem(nextProblem());
	}

	public PercentProblem nextProblem()
	{
		// Post-increment, so count is 0 for the first problem on a tab; counts 0 to 5 keep the
		// whole at 100.
		int count = problemCounts[selectedTab]++;
		boolean[] pathTypeList;
		PercentProblem result;
		switch (selectedTab)
		{
			case 0:
			{
				pathTypeList = new boolean[] { false, true, false, false };
				Double[] problemNumbers = new Double[] { null, null, null, new Double(100) };
				Double[] solutionNumbers = new Double[] { null, null, null, null };

				boolean[] solutionList = new boolean[] { true, false, true, false };
				String questionString = "Use the mouse to explore the percentage values represented by the number line.";

				result = new PercentProblem(
					questionString,
					problemNumbers,
					pathTypeList,
					solutionNumbers,
					solutionList,
					null,
					false,
					null);
				break;
			}
			case 1:
			{
				pathTypeList = new boolean[] { false, true, false, false };
				Double[] problemNumbers = new Double[] { null, null, null, null };
				// determine percent of denominator
				if (count < 6)
				{
					problemNumbers[3] = new Double(100);
				}
				else
				{
					// nextIndex(4) gives 0 to 3, so the whole is 100, 200, 300 or 400.
					problemNumbers[3] = new Double((1 + random.nextIndex(4)) * 100);
				}
				Double[] solutionNumbers = new Double[] { null, null, problemNumbers[2], problemNumbers[3] };
				// A multiple of 5 from 5 to 100, since nextIndex(20) gives 0 to 19.
				int resultPer100 = (1 + random.nextIndex(20)) * 5;
				// Scales the chosen per-100 value to the current whole; for example, a whole of
				// 300 with resultPer100 35 gives 300 * 35 / 100 = 105.
				solutionNumbers[1] = new Double(MathUtil.round((solutionNumbers[3].doubleValue() * resultPer100) / 100.0, 1));
				String questionString = new StringBuffer().append("Show ").append(solutionNumbers[1]).append("% on the number line.").toString();
				boolean[] solutionList = new boolean[] { true, true,
					true, false };

				result = new PercentProblem(
					questionString,
					problemNumbers,
					pathTypeList,
					solutionNumbers,
					solutionList,
					null,
					false,
					null);
				break;
			}
			case 2:
			{
				pathTypeList = new boolean[] { false, false, false, false };
				Double[] problemNumbers = new Double[] { null, null, null, null };
				if (count < 6)
				{
					problemNumbers[3] = new Double(100);
				}
				else
				{
					problemNumbers[3] = new Double((1 + random.nextIndex(4)) * 100);
				}
				int resultPer100 = (1 + random.nextIndex(20)) * 5;
				Double[] solutionNumbers = new Double[] { null, null, null, problemNumbers[3] };
				solutionNumbers[1] = new Double(MathUtil.round((solutionNumbers[3].doubleValue() * resultPer100) / 100.0, 1));
				problemNumbers[3] = solutionNumbers[3];
				// Double.toString puts a decimal part in the text, so a whole of 100 reads as
				// "100.0%".
				String questionString = new StringBuffer().append("The entire number line represents ").append(solutionNumbers[3].toString()).append("%.").append(
					" What is the percentage shown below?").toString();

				boolean[] solutionList = new boolean[] { true, false, true, false };

				result = new PercentProblem(
					questionString,
					problemNumbers,
					pathTypeList,
					solutionNumbers,
					solutionList,
					new Double(resultPer100),
					false,
					null);
				break;
			}
			default:
				// Reached only if selectedTab falls outside 0 to 2, in which case setProblem
				// receives null.
				result = null;
				break;
		}

		return result;
	}

	public void initialize()
	{
		int sliderWidth = 550;
		int sliderHeight = 240;

		int margin = 0;

		int tabWidth = 100;
		int tabHeight = 40;

		int nextWidth = 180;
		int nextHeight = 30;
		int nextMargin = 5;

		String[] tabTitles = new String[] { "Explore", "Represent", "Name" };

		selectedTab = 0;
		tabHistory = new int[] { 0, 0, 0 };
		problemCounts = new int[] { 0, 0, 0 };

		numberLine = new PercentSlider(this, false);
		// Insets the number line by 5 on every side of a 550 by 240 area, giving 540 by 230.
		numberLine.setFrame(
			nextMargin,
			nextMargin,
			sliderWidth + margin - 2 * nextMargin,
			sliderHeight + margin - 2 * nextMargin );
		

		tabButtons = new TabButton[tabTitles.length];

		for (int i = 0; i < tabTitles.length; ++i)
		{
			tabButtons[i] = new TabButton(this, tabTitles[i]);
			// Tabs sit side by side along the bottom edge, starting at x = 10 and spaced 100
			// apart.
			tabButtons[i].setFrame(
				10 + i * tabWidth,
				height - tabHeight,
				tabWidth,
				tabHeight - 1);
			tabButtons[i].addTabListener(this);
		}

		((ToggleButton)tabButtons[selectedTab]).setSelected(true);

		nextButton = new Button(this,"Next Problem");
		// Hidden at first because the applet opens on the Explore tab.
		nextButton.setDisplayed(false);
		nextButton.setFrame(
			width - nextWidth - nextMargin * 4,
			height - nextHeight - nextMargin,
			nextWidth,
			nextHeight - 1);
		nextButton.addButtonListener(this);
	}

	public void restart()
	{
		numberLine.setProblem(nextProblem());
		nextButton.setDisplayed(false);
		numberLine.setButtonStates(false, false);
	}

	public void onTabSelected(TabButton button)
	{
		// Clears the selection on every tab except the one clicked and stores the clicked tab's
		// index for nextProblem.
		for (int i = 0; i < tabButtons.length; ++i)
		{
			if (tabButtons[i] != button)
			{
				((ToggleButton)tabButtons[i]).setSelected(false);
			}
			else
			{
				selectedTab = i;
			}
		}

		Slider numberSlider = numberLine.getSlider();

		// Represent uses a range of 0 to 20 with finer ticks; every other tab uses 0 to 100.
		if (((ToggleButton)tabButtons[1]).isSelected())
		{
			numberSlider.setMaximum(20);
			numberSlider.setTickSpacing(2, 1);
		}
		else
		{
			numberSlider.setMaximum(100);
			numberSlider.setTickSpacing(10, 5);
		}

		if (((ToggleButton)tabButtons[0]).isSelected())
		{
			nextButton.setDisplayed(false);
			numberLine.setButtonStates(false, false);
		}
		else
		{
			nextButton.setDisplayed(true);
			numberLine.setButtonStates(true, false);
		}

		// Runs after selectedTab and the slider are updated, so the new problem matches the new
		// tab.
		numberLine.setProblem(nextProblem());
	}
}
