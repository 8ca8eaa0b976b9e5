/*
 * Shows a one-line label above a text editor inside a bordered panel. setupComponent creates both
 * children and measures the label row height from the panel font; the editor fills the remaining
 * height. getText and setText use the editor, so they need setupComponent to have run first.
 */
package nlvm.text;

import matti.gui.Border;
import matti.gui.Canvas2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.MFont;
import matti.gui.label.Label;

public class ExplanationPanel extends matti.gui.Canvas2 {

	private final static int TEXT_MARGIN=3;
	private Label textArea;
	private String explanation="Explanation:";
	private TextEditor editor;
	private MFont font=new MFont("SansSerif",0,14);
	/**
	 * Font height measured in setupComponent; it is zero until then, so the label row and editor
	 * offset are both zero before setup.
	 */
	private int lineHeight;

	public ExplanationPanel(MApplet applet) {
		super(applet);
	}

	public ExplanationPanel(Canvas2 parent) {
		super(parent);
	}

	public void setExplanation(String explanation) {
		this.explanation=explanation;
		// Before setup the label does not exist yet; the stored string becomes the label text when
		// setupComponent creates it.
		if (isSetup())
			textArea.setText(this.explanation);
	}

	public String getExplanation() {
		return explanation;
	}
	
	public String getText() {
		return editor.getText();
	}

	protected void layoutChildren() {
		// Layout is skipped until setup, since both children are created in setupComponent.
		if (isSetup()) {
			((matti.gui.Canvas2) textArea).setRect(0,0,100,lineHeight);
			((Canvas2) editor).setBounds(0,
								lineHeight,
								width,
								height-lineHeight);
		}
	}

	public void setBounds(int x,int y,int W,int H) {
		super.setBounds(x,y,W,H);
		layoutChildren();
	}

	public void setText(String s) {
		editor.setText(s);
	}

	public void setupComponent() {
		setBorder(Border.PANEL);
		textArea = new Label(explanation);
		textArea.setLabelFont(font);
		textArea.setTransparent();
		add(textArea);
		editor = new TextEditor(this);
		editor.setScrollMode(editor.MODE_WORD);
		Graphics2 dummyGraph=getApplet().getGraphics2();
		dummyGraph.setFont(font);
		lineHeight=dummyGraph.getFontHeight();
		// Runs after lineHeight is known, so the editor starts exactly one label row down.
		layoutChildren();
	}
}
