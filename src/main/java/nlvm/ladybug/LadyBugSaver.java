/*
 * Writes the applet's workspace as XML in the form LadyBugLoader reads: a root element and a
 * workspace element holding the mode, show_problem flag, and maze index or leaf position. One Step
 * element per recorded board move follows, its type derived from the move's angle and distance.
 */
package nlvm.ladybug;

import matti.util.Parser;
import matti.gui.MApplet;
import matti.xml.XmlAppletSaver;
import matti.geom.Pixel;

/**
 Saves problem, history and leaf data from the
 LadyBugApplet to a xml format.
 */
public class LadyBugSaver extends XmlAppletSaver
{
	private LadyBugApplet applet;

	public void write()
	{
		writeLine("<?xml version='1.0'?>");
		writeLine("<LadyBugApplet>");
		writeWorkspace();
		writeLine("</LadyBugApplet>");
	}

	private final void writeWorkspace()
	{
		int mode = applet.getMode();
		String mode_text = (mode == LadyBugApplet.MODE_MAZE) ? "maze" : "leaf";
		write(" <LadyBugWorkspace mode='" + mode_text + "'");
		write(" show_problem='" + applet.isRunning() + "'");
		if (mode == LadyBugApplet.MODE_MAZE)
		{
			write(" maze_index='" + applet.getMazeIndex() + "'");
		}
		else if (mode == LadyBugApplet.MODE_LEAF)
		{
			Pixel pos = applet.getBoardView().getLeafPosition();
			write(" leaf_position='" + pos.x + "," + pos.y + "'");
		}
		writeLine(" >");
		BugView board = applet.getBoard();
		Move[] moves = board.getMoves();
		int move_count = board.getMoveCount();
		String type = "";
		for (int i = 0; i < move_count; ++i)
		{
			// The angle is scaled by 1.25 and rounded, so 0.8 gives 1 (turn_right_45) and 1.6
			// gives 2 (turn_right_90); any other rounded value, including 0, is treated as a
			// straight move.
			switch (Parser.round(moves[i].getAngle() * 1.25))
			{
				case 1:
					type = "turn_right_45";
					break;
				case 2:
					type = "turn_right_90";
					break;
				case -1:
					type = "turn_left_45";
					break;
				case -2:
					type = "turn_left_90";
					break;
				case 0:
				default:
					// A distance of zero or less is written as backward.
					if (moves[i].getDistance() > 0)
					{
						type = "forward";
					}
					else
					{
						type = "backward";
					}
					break;
			}
			writeLine("  <Step type='" + type + "' />");
		}
		writeLine(" </LadyBugWorkspace>");
	}

	public LadyBugSaver(MApplet theApplet)
	{
		super(theApplet);
		applet = (LadyBugApplet) theApplet;
	}
}
