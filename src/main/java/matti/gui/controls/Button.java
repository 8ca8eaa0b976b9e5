package matti.gui.controls;

public class Button extends matti.gui.Widget implements matti.gui.controls.Clickable, matti.gui.button.Clickable, matti.gui.c.Clickable, matti.gui.control.Clickable, matti.gui.buttons.Clickable, matti.gui.widgets.Clickable, matti.gui.event.Clickable, matti.gui.controls.ButtonControl {
    public matti.gui.controls.ButtonPainter painter;
    /** The look a button subclass sets its colours on (the ladybug's icon buttons). */
    public matti.gui.Widget skin = new matti.gui.Widget();

    protected matti.gui.Color2 accentColor;
    protected matti.geom.IntRectangle area;
    protected matti.gui.Color2 backdrop;
    protected matti.gui.Color2 borderColor;
    protected matti.gui.Color2 buttonColor;
    protected java.util.Vector buttonListeners = new java.util.Vector();
    protected String caption;
    protected boolean clickable;
    protected matti.gui.Color2 color;
    protected String dimImage;
    protected String disabledImage;
    protected boolean down;
    protected boolean enabled = true;
    protected matti.gui.Color2 faceColor;
    protected matti.gui.Color2 hoverColor;
    protected matti.gui.Image2 icon;
    /** Pictures that fill the face when up and when pressed (setImages), or null. */
    protected matti.gui.Image2 upImage;
    protected matti.gui.Image2 downImage;
    protected matti.gui.Color2 labelColor;
    protected boolean latched;
    protected matti.geom.ScreenPoint location;
    protected boolean pressed;
    protected boolean highlighted;
    protected matti.gui.Color2 pressedFaceColor;
    protected boolean raised;
    protected boolean selected;
    protected matti.geom.Region shape;
    protected boolean toggle;
    protected boolean toggleMode;

    public Button(matti.gui.MApplet mApplet, String string) {
        super(mApplet);
        setLabel(string);
    }

    public Button(matti.gui.Canvas2 canvas2, String string) {
        super(canvas2);
        setLabel(string);
    }

    public Button(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    /** A button held by no widget yet: the widget that gets it adds it. */
    public Button(String string) {
        super(string);
        setLabel(string);
    }

    public Button(matti.gui.Canvas2 canvas2) {
        super(canvas2);
    }

    public void addButtonListener(matti.gui.controls.ButtonListener buttonListener) {
        if (!buttonListeners.contains(buttonListener)) {
            buttonListeners.addElement(buttonListener);
        }
    }

    public void addListener(matti.gui.controls.ButtonListener buttonListener) {
        if (!buttonListeners.contains(buttonListener)) {
            buttonListeners.addElement(buttonListener);
        }
    }

    /**
     * Sets the frame drawn around the button once its face is drawn: Border.PRESSED (sunken) or
     * Border.NORMAL (raised), as the button's draw picks them from its state.
     */
    public void drawBorder(matti.gui.Appearance appearance) {
        borderStyle = appearance;
    }

    /** The font the label is drawn in; a plain 12 point one until setFont. */
    public matti.gui.Font2 getFont() {
        if (font == null) {
            font = new matti.gui.Font2();
        }
        return font;
    }

    /**
     * The face (its face colour, else a button grey; pressed colour while held or latched down),
     * the frame, the icon or the label centred, shifted one pixel while pressed. The background
     * colour does not paint the face.
     */
    protected void draw(matti.gui.Graphics2 g) {
        if (width <= 0 || height <= 0) {
            // A button never placed (given no frame) is not shown.
            return;
        }
        boolean in = pressed || down;
        if (painter != null) {
            // A painter draws the whole face in the button's frame, in the label colour.
            painter.setBounds(0, 0, width, height);
            painter.color = labelColor != null ? labelColor : getForeground();
            painter.pressed = in;
            painter.setFont(getFont());
            g.setFont(getFont());
            painter.draw(g);
            return;
        }
        matti.gui.Color2 face = in && pressedFaceColor != null ? pressedFaceColor
                : faceColor != null ? faceColor : buttonColor != null ? buttonColor : color != null ? color : getFillColor();
        if (face == null) {
            face = new matti.gui.Color2(in ? matti.gui.Color.LIGHT_GRAY : matti.gui.Color.BUTTON_FACE);
        }
        if (highlighted && !in && hoverColor != null && enabled) {
            face = hoverColor;
        }
        g.setColor((java.awt.Color) face);
        if (outlinePolygon != null) {
            // A shaped button: the polygon filled in the face colour, its lines over it.
            g.fillPolygon(outlinePolygon);
            g.setColor((java.awt.Color) (borderColor != null ? borderColor : matti.gui.Color.DARK_GRAY));
            g.drawPolygon(outlinePolygon);
            return;
        }
        g.fillRect(0, 0, width, height);
        int push = in ? 1 : 0;
        matti.gui.Image2 faceImage = in && downImage != null ? downImage : upImage;
        if (faceImage != null && faceImage.getImage() != null) {
            g.drawImage(faceImage, new java.awt.Point(0, 0));
        }
        if (icon != null) {
            g.drawImage(icon, new java.awt.Point((width - icon.getWidth()) / 2 + push, (height - icon.getHeight()) / 2 + push));
        }
        String s = caption != null ? caption : label != null && label.length() > 0 ? label : text;
        if (s != null && s.length() > 0) {
            g.setFont(getFont());
            java.awt.Color ink = !enabled ? matti.gui.Color.GRAY : labelColor != null ? labelColor : getForeground();
            g.setColor(ink);
            int tx = (width - g.stringWidth(s)) / 2 + push;
            int ty = (height + g.getAscent() - g.getDescent()) / 2 + push;
            g.drawString(s, tx, ty);
        }
        if (borderStyle == null || borderStyle == matti.gui.Border.NORMAL || borderStyle == matti.gui.Border.PRESSED) {
            drawBorder(in ? matti.gui.Border.PRESSED : matti.gui.Border.NORMAL);
        }
    }

    /**
     * A press on an enabled button shows it pressed (a toggle button changes between down and up
     * here, so the listeners read its new state) and tells the listeners.
     */
    public void mousePressed(matti.geom.Point point) {
        if (!enabled) {
            return;
        }
        pressed = true;
        if (toggle || toggleMode) {
            down = !down;
        }
        repaint();
        for (int i = 0; i < buttonListeners.size(); i++) {
            ((matti.gui.controls.ButtonListener) buttonListeners.elementAt(i)).buttonPressed(this);
        }
    }

    /** While held, the button shows pressed only with the pointer over it. */
    public void mouseDragged(matti.geom.Point point) {
        boolean over = point.x >= 0 && point.y >= 0 && point.x < width && point.y < height;
        if (enabled && pressed != over && (over || pressed)) {
            pressed = over;
            repaint();
        }
    }

    /** Releasing over the button completes the click: the listeners are told with the button. */
    public void mouseReleased(matti.geom.Point point) {
        boolean over = point == null || point.x >= 0 && point.y >= 0 && point.x < width && point.y < height;
        boolean was = pressed;
        pressed = false;
        if (!enabled || !was || !over) {
            repaint();
            return;
        }
        repaint();
        for (int i = 0; i < buttonListeners.size(); i++) {
            ((matti.gui.controls.ButtonListener) buttonListeners.elementAt(i)).buttonReleased(this);
        }
    }

    /** The press and release made the click: it goes no further than the button. */
    public void mouseClicked(matti.geom.Point point) {
    }

    public void mouseEntered(matti.geom.Point point) {
        highlighted = true;
        repaint();
    }

    public void mouseExited(matti.geom.Point point) {
        highlighted = false;
        repaint();
    }

    public boolean isDown() {
        return down;
    }

    public boolean isToggled() {
        return isDown();
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** A button is active while it is enabled (subclasses draw themselves dim otherwise). */
    public boolean isActive() {
        return isEnabled();
    }

    public boolean isMetaDown() {
        return super.isMetaDown();
    }

    public boolean isPressed() {
        return pressed;
    }

    /** Whether the pointer is over the button. */
    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean flag) {
        this.highlighted = flag;
    }

    /** Whether the button is selected: latched down (isDown), as a toggle press leaves it. */
    public boolean isSelected() {
        return isDown();
    }

    public boolean isShown() {
        return isVisible();
    }

    public void placeAt(int n, int n1, int n2, int n3) {
        setBounds(n, n1, n2, n3);
    }

    public void setAccentColor(matti.gui.Color2 color2) {
        this.accentColor = color2;
    }

    /** The button's frame in its holder (a copy is kept: callers move their rectangle on). */
    public void setArea(matti.geom.IntRectangle intRectangle) {
        this.area = new matti.geom.IntRectangle(intRectangle.x, intRectangle.y, intRectangle.width, intRectangle.height);
        setRegion(intRectangle.x, intRectangle.y, intRectangle.width, intRectangle.height);
    }

    /** Offers the button again (or not) after setActive(false) greyed it: as setActive. */
    public void setAvailable(boolean flag) {
        setActive(flag);
    }

    public void setBackdrop(matti.gui.Color2 color2) {
        this.backdrop = color2;
    }

    public void setBorderColor(matti.gui.Color2 color2) {
        this.borderColor = color2;
    }

    public void setButtonColor(matti.gui.Color2 color2) {
        this.buttonColor = color2;
    }

    public void setButtonEnabled(boolean flag) {
        setEnabled(flag);
    }

    public void setHandler(matti.gui.controls.ButtonListener buttonListener) {
        setButtonListener(buttonListener);
    }

    public void setButtonListener(matti.gui.controls.ButtonListener buttonListener) {
        buttonListeners.removeAllElements();
        buttonListeners.addElement(buttonListener);
    }

    public void setCaption(String string) {
        this.caption = string;
    }

    /** Whether the button answers clicks: as setEnabled. */
    public void setClickable(boolean flag) {
        this.clickable = flag;
        setEnabled(flag);
    }

    /** An inactive button answers no clicks and shows dim: as setEnabled. */
    public void setActive(boolean flag) {
        super.setActive(flag);
        setEnabled(flag);
    }

    public void setColor(matti.gui.Color2 color2) {
        this.color = color2;
    }

    public void setDimImage(String string) {
        this.dimImage = string;
    }

    public void setDisabledImage(String string) {
        this.disabledImage = string;
    }

    public void setDown(boolean flag) {
        this.down = flag;
        repaint();
    }

    public void setEnabled(boolean flag) {
        this.enabled = flag;
        if (!flag) {
            pressed = false;
        }
        repaint();
    }

    public void setFaceColor(matti.gui.Color2 color2) {
        this.faceColor = color2;
    }

    public void setHoverColor(matti.gui.Color2 color2) {
        this.hoverColor = color2;
    }

    public void setIcon(matti.gui.Image2 image2) {
        this.icon = image2;
    }

    /** The picture drawn on the face, loaded from the applet's resource folder. */
    public void setImage(String string) {
        setImage(applet.loadImage(string));
    }

    public void setImage(matti.gui.Image2 image2) {
        this.icon = image2;
        repaint();
    }

    /** The pictures of the face when up and when pressed, from the applet's resource folder. */
    public void setImages(String string, String string1) {
        setImages(applet.loadImage(string), applet.loadImage(string1));
    }

    public void setImages(matti.gui.Image image, matti.gui.Image image1) {
        this.upImage = image;
        this.downImage = image1;
        repaint();
    }

    public String getLabel() {
        return label;
    }

    public void setLabelColor(matti.gui.Color2 color2) {
        this.labelColor = color2;
    }

    public void setLatched(boolean flag) {
        this.latched = flag;
    }

    public void setListener(matti.gui.controls.ButtonListener buttonListener) {
        buttonListeners.removeAllElements();
        buttonListeners.addElement(buttonListener);
    }

    public void setLocation(matti.geom.ScreenPoint screenPoint) {
        this.location = screenPoint;
    }

    public void setPlacement(int n, int n1, int n2, int n3) {
        setBounds(n, n1, n2, n3);
    }

    public void setPressed(boolean flag) {
        this.pressed = flag;
    }

    public void setPressedFaceColor(matti.gui.Color2 color2) {
        this.pressedFaceColor = color2;
    }

    public void setRaised(boolean flag) {
        this.raised = flag;
    }

    /** setDown under the name the toggle users give it. */
    public void setSelected(boolean flag) {
        this.selected = flag;
        setDown(flag);
    }

    public void setShape(matti.geom.Outline outline) {
        setShape(outline.polygon);
    }

    /** The button's outline in its own pixels: it is drawn as this polygon instead of a box. */
    protected matti.geom.IntPolygon outlinePolygon;

    public void setShape(matti.geom.IntPolygon intPolygon) {
        this.outlinePolygon = intPolygon;
        repaint();
    }

    public void setShape(matti.geom.Region region) {
        this.shape = region;
    }

    /** The words on the button: as setLabel. */
    public void setTitle(String string) {
        setLabel(string);
        repaint();
    }

    public void setToggle(boolean flag) {
        this.toggle = flag;
    }

    public void setToggleMode(boolean flag) {
        this.toggleMode = flag;
    }
}
