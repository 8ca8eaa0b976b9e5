/*
 * Displays a formula held in a MathEditor, reformatting it and recomputing the drawing origin from
 * the alignment whenever text, font or alignment change. Text passed to a constructor is kept
 * until setupComponent hands it to the editor, so origin is computed against the label's final
 * size.
 */
package brilara.gui;

import matti.formula.editor.DrawContext;
import matti.formula.editor.FormulaEditor;
import matti.formula.model.Formula;
import matti.geom.Point;
import matti.gui.Border;
import matti.gui.Component;
import matti.gui.Graphics;
import matti.gui.MApplet;
import matti.util.MathUtil;

import brilara.text.tools.MathEditor;

public class MathLabel extends Component {
	
  /**
   * ALIGN_NONE matches no case in format, so origin keeps whatever setInitialPoint last gave it.
   */
  public static final int ALIGN_NONE          = 0;
  public static final int ALIGN_LEFT          = 1;
  public static final int ALIGN_CENTER        = 2;
  public static final int ALIGN_RIGHT         = 3;
  
  protected MathEditor editor;
  private int alignment = ALIGN_LEFT;
  
  private Point origin;
  private String initialText;
  
  protected void draw (Graphics ctx) {
		if (editor != null) {
			DrawContext mtToolkit = new DrawContext(ctx, origin);
			mtToolkit.setColor (getForeground());
			editor.drawText (mtToolkit, false);
		}
	}
  
  public void format () {
  	editor.format ();
    // The baseline sits at half the height; an 80-wide formula centred in a 200-wide label starts
    // at x = 60, and right alignment keeps 4 pixels clear when a border is present.
    int y = MathUtil.round (0.5d * height);
  	switch (alignment) {
  		case ALIGN_LEFT:
  			origin = new Point(5, y);
  			break;
  	  case ALIGN_CENTER:
  			origin = new Point(MathUtil.round (0.5d * (width - editor.getWidth ())), y);
  			break;
  		case ALIGN_RIGHT:
  			origin = new Point(width - editor.getWidth () - (hasBorder() ? 4 : 0), y);
  			break;
  	}
  }
  
  public MathEditor getMathEditor() {
  	return editor;
  }
  
  public Formula getText() {
  	// Casts the editor to FormulaEditor to reach its formula.
  	return ((FormulaEditor) editor).getFormula ();
  }
  
  private final void initialize() {
  	editor = new MathEditor ();
  	origin = new Point(0, 0);
  	initialText = "";
  	// A label without a parent takes the applet's default background, otherwise it matches its
  	// parent.
  	if (getParent() == null) setBackground (getApplet().getDefaultBackground());
  	else setBackground (getParent().getBackground());
  	setBorder (Border.NONE);
  }
  
  public void setAlign (int align) {
  	alignment = align;
    format ();
  }
  
  public void setFontNumber(int number) {
  	this.editor.setFontNumber(number);
    format ();
  }
  
  public void setInitialPoint(Point p) {
    if (p == null) p = new Point (0, 0);
    origin = p;
  }
  
  public void setText(String s) {
  	if (s == null) s = "";
  	editor.setText(s);
  	format ();
  	// The repaint is skipped while hidden; the new origin still applies at the next paint.
  	if (isShowing ()) repaint ();
  }
  
  public void setText(Formula text) {
    // A null formula clears the editor instead of being stored.
    if (text != null) editor.setText (text);
    else editor.resetText ();
    format ();
    if (isShowing ()) repaint ();
  }
  
  protected void setupComponent () {
    if (initialText != null && initialText.length () > 0) {
      editor.setText (initialText);
      initialText = "";
    }
    format ();
  }
  
  public MathLabel(MApplet context) {
    super(context);
    initialize();
  }
  
  public MathLabel(MApplet context, String s) {
    this (context);
    // Assigned after initialize, which resets initialText to empty, so the string survives until
    // setupComponent.
    initialText = s;
  }
  
  public MathLabel(Component parent) {
    super(parent);
    initialize();
  }
  
  public MathLabel(Component parent, String s) {
    this (parent);
    initialText = s;
  }
  
}
