package nlvm.ladybug;

import matti.util.Parser;
import matti.gui.MApplet;
import matti.xml.XmlAppletLoader;
import matti.xml.XmlElement;
import matti.xml.XmlElementList;
import matti.geom.Pixel;

/**
 Resets the applet and loads the saved workspace data into it.
 */
public class LadyBugLoader extends XmlAppletLoader
{
	private LadyBugApplet applet;

	protected void loadApplet()
	{
		// A missing root or workspace element leaves the applet as it is, without a reset.
		XmlElement root_node = getChild("LadyBugApplet");
		if (root_node == null)
		{
			return;
		}
		XmlElement workspace = root_node.getChild("LadyBugWorkspace");
		if (workspace == null)
		{
			return;
		}
		applyWorkspace(workspace);
	}

	private final void applyWorkspace(XmlElement workspace)
	{
		applet.resetBoard();
		// Mode is set before setRunning, which picks maze or leaf by mode. Any mode value other
		// than "maze" loads as leaf.
		if (workspace.getAttribute("mode", "leaf").equals("maze"))
		{
			applet.setMode(LadyBugApplet.MODE_MAZE);
			int maze_index = workspace.getIntAttribute("maze_index", 0);
			// This shows the maze; show_problem below may hide it again.
			applet.setMazeIndex(maze_index);
		}
		else
		{
			applet.setMode(LadyBugApplet.MODE_LEAF);
			String leaf_str = workspace.getStringAttribute("leaf_position");
			if (leaf_str.length() > 0)
			{
				// Expects "x,y" as the saver writes it, and uses only the first two numbers.
				int ipoint[] = Parser.parseInts(leaf_str);
				Pixel leaf_position = new Pixel(ipoint[0], ipoint[1]);
				applet.getBoardView().setLeafPosition(leaf_position);
			}
		}
		applet.setRunning(workspace.getBooleanAttribute("show_problem", false));
		XmlElementList leaf_elements = workspace.getElements("Step");
		int step_count = 0;
		while (leaf_elements.hasNext())
		{
			XmlElement leaf_element = leaf_elements.next();
			applet.runStep(leaf_element.getAttribute("type", "none"));
			step_count++;
		}
		// setRunning set editing from the step count before the steps were replayed, so start and
		// pause are set here from the replayed step count.
		applet.setEditingEnabled(step_count > 0);
		if (workspace.getAttribute("start_immediately", "false").equals("true"))
		{
			applet.startRunning();
		}
	}

	/**
	 Resets the applet, clearing all problem, history and
	 leaf data.
	 */
	public void reset()
	{
		applet.resetBoard();
	}

	public LadyBugLoader(MApplet theApplet)
	{
		super(theApplet);
		applet = (LadyBugApplet) theApplet;
	}
}
