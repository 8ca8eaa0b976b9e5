package matti.gui.display;

import matti.gui.Scene;

public class StatusLabel extends Scene {
}
