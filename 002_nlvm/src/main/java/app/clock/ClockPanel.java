package app.clock;

import matti.geom.Circle;
import matti.geom.Point;
import matti.geom.Rect;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.FrameStyle;
import matti.gui.Graphics2;
import matti.gui.Image2;
import matti.gui.control.MouseEvent;
import matti.gui.control.SpinListener;
import matti.gui.label.Label;
import matti.widget.TitleToggle;

public class ClockPanel extends ClockBase implements SpinListener {
  /**
   * All three fonts are built once per panel with style 1; only the family and the point size
   * differ.
   */
  Font2 bigFont = new Font2("TimesRoman", 1, 40);
  Font2 ampmFont = new Font2("TimesRoman", 1, 24);
  Font2 labelFont = new Font2("Helvetica", 1, 13);

  /**
   * Not initialized here, so this and faceBounds stay null until assigned.
   */
  Image2 backgroundImage;
  Rect faceBounds;
  e_placeholder_removed_marker_do_not_use digitPositionsMarker;
}
