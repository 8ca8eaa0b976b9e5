package matti.gui.display;

import matti.gui.TextLabel;

/** A line of status text: a {@link TextLabel} under another name, which draws its text. */
public class StatusLabel extends TextLabel {
}
