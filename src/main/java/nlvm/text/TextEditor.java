/*
 * Editable text canvas with a caret, keyboard editing and two layouts. In WORD_WRAP mode, draw
 * splits the text into space-ended chunks and wraps them at wrapWidth, recording caretLine and
 * lineCount as side effects. moveCaretTo repeats the same splitting to turn a click into a caret
 * index. Any other wrap mode stacks one centered character per line. updateMetrics reads font
 * metrics from the applet's graphics, so setupComponent, setFont or setZoom must run before layout
 * is meaningful. Key edits then call ensureCaretVisible, which scrolls using the caretLine from
 * the last draw.
 */
package nlvm.text;

import java.awt.Event;

import matti.gui.Border;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.MFont;
import matti.gui.input.TextInput;

public class TextEditor extends matti.gui.ScrollCanvas implements TextInput {

	/**
	 * Static, so all TextEditor instances share it; a nonzero value makes refreshAfterEdit redraw
	 * and grow the content area.
	 */
	private static int scrollMode=0;

	/**
	 * Only this wrapMode value selects word wrapping; any other value uses the
	 * one-character-per-line layout.
	 */
	static final int WORD_WRAP=2000;
	static final int MODE_LINE=1;
	static final int MODE_WORD=2;
	static final int MODE_CHAR=3;

	public final static int ALIGN_LEFT=0;
	public final static int ALIGN_CENTER=1;
	public final static int ALIGN_RIGHT=2;

	private int lineHeight;

	// Text buffer
	private String text=new String();
	/**
	 * First character drawn in the per-character layout; initDefaults sets it to 0.
	 */
	private int firstIndex;
	private int topPadding;
	private int leftPadding;
	private int rightMargin;
	private int bottomPadding;
	private int selectionWidth;
	private int lineGap;
	private int ascent;
	private boolean focused;
	private boolean caretOn;
	private boolean scrollable;
	private boolean caretBlinking;
	private int selectionAnchor;
	/**
	 * Line index of the caret, written by draw in word-wrap mode and read by ensureCaretVisible.
	 */
	private int caretLine;
	private int caretPos;
	private int caretX;
	/**
	 * Index of the last laid-out line, written by draw; refreshAfterEdit counts lineCount+1 lines.
	 */
	private int lineCount;
	private int wrapMode=WORD_WRAP;

	// The width to wrap the text at
	private int wrapWidth;
	private int caretColumn;

	private matti.util.DataModel model;

	// Can the editor be edited?
	private boolean editable=true;

	// Font
	private MFont font=new MFont("SansSerif",0,14);

	// Zoom factor
	private double zoom=1.0;

	public TextEditor(MApplet applet) {
		super(applet);
		initDefaults();
	}

	public TextEditor(Canvas2 parent) {
		super(parent);
		initDefaults();
	}

	/**
	 * Removes the character before the caret and moves the caret back; for "abc" with the caret at
	 * 2, the result is "ac" with the caret at 1. Nothing happens at position 0.
	 */
	public void deleteBeforeCaret() {
		if (caretPos>0) {
			text=text.substring(0,caretPos-1)
				+text.substring(caretPos,text.length());
			caretPos--;
		}
	}

	/**
	 * Toggles only while caretBlinking is set, which gainFocus sets and loseFocus clears.
	 */
	public void blinkCaret() {
		if (caretBlinking) {
			caretOn=!caretOn;
			redraw();
		}
	}

	private final void moveCaretTo(matti.geom.Point2 point) {
		int newPos,startx,starty,lineLength=0,curPos,i;
		Graphics2 dummyG=getApplet().getGraphics2();
		dummyG.setFont(font);
		if (wrapMode==WORD_WRAP) {
			boolean lastLine=false;
			curPos=0;
			startx=leftPadding;
			starty=topPadding+lineHeight;
			curPos=0;
			lineLength= (text==null?0:text.length());
			int line=0;
			while (curPos<lineLength) {
				int startIndex=curPos;
				newPos=text.indexOf(' ',startIndex);
				int nlIndex=text.indexOf('\n',startIndex);
				// The chunk ends at a newline when the newline comes before the next space, or
				// when no space is found after index 0; that chunk also ends the line.
				if ((nlIndex!=-1)&&((newPos<=0)||(newPos>=nlIndex))) {
					newPos=nlIndex;
					lastLine=true;
				} else if (newPos==-1) {
					newPos=lineLength;
				} else {
					// Now skip the spaces
					while ((newPos<lineLength)&&(text.charAt(newPos)==' '))
						newPos++;
				}
				String temp=text.substring(startIndex,newPos);
				int wordwidth=dummyG.stringWidth(temp);
				int wordLength=newPos-startIndex;
		
				// Now check for the word wrap
				if (startx+wordwidth>wrapWidth) {
					// Word would be outside the allowed area
					if (leftPadding!=startx) {
						startx=leftPadding;
						starty+=lineHeight;
					}
					while ((startx+wordwidth>wrapWidth)&&((newPos-startIndex)>1)) {
						newPos--;
						lastLine=false;
						temp=text.substring(startIndex,newPos);
						wordwidth=dummyG.stringWidth(temp);
					}
				}
				
				// The click falls in this chunk when it is above the chunk's baseline and left of
				// the chunk's right edge.
				if ((point.y<starty)&&
						(point.x<(startx+wordwidth))) {
					// The caret corresponds to the current
					// word
					int curx=startx+wordwidth;
					if (wordwidth>1) {
						// See how close we are
						while ((point.x<curx)&&((newPos-startIndex)>0)) {
							newPos--;
							curx=startx+dummyG.stringWidth(text.substring(startIndex,newPos));
						}
					}
					caretPos=newPos;
					return;
				}
		
				// Go to the next line
				startx+=wordwidth;
				if (lastLine) {
					startx=leftPadding;
					starty+=lineHeight;
					// Steps past the newline so the next chunk starts on the following character.
					newPos++;
					lastLine=false;
				}
		
				line++;
				curPos=newPos;
			}
			// Caret should go to the end of the text buffer
			caretPos=lineLength;
			return;
		}
		
		// Character or Line mode
		// Assume one char per line for now
		startx=leftPadding;
		starty=topPadding+lineHeight;
		curPos=0;
		int line=0;
		lineLength=(text==null?0:text.length());
		int tH=lineLength*ascent;
		// When the stacked characters fit, they are centered vertically; for 5 characters, ascent
		// 16 and height 200, tH=80 and y=60+16=76.
		int y=(tH>height?lineHeight:((height-tH)/2)+ascent);
		matti.geom.Point2 lineStart=new matti.geom.Point2(0,y);
		for (int a=firstIndex; a<lineLength; a++) {
			
			String temp=text.substring(a,a+1);
			int tl=dummyG.stringWidth(temp);
			lineStart.x=(width-tl)/2;
			// The caret goes before the first character whose baseline is below the click. A click
			// below the last character leaves caretPos unchanged.
			if (point.y<lineStart.y) {
				caretPos=a;
				return;
			}
			lineStart.y+=ascent;
		}
	}

	public boolean canGainFocus() {
		return editable;
	}

	public void deleteAfterCaret() {
		if (caretPos<text.length()) {
			text=text.substring(0,caretPos)
				+text.substring(caretPos+1,text.length());
		}
	}

	public void draw(Graphics2 graph) {
		graph.setColor(Color2.TEXT);
		graph.setFont(font);
		int tL,startx,starty,startIndex,newPos,lineLength;
		boolean lastLine=false;
		// The caret is drawn only when editable and in the visible blink phase.
		boolean drawCaret=editable&caretOn;
		starty=topPadding+lineHeight;
		startx=leftPadding;
		startIndex=0;
		lineLength=(text==null?0:text.length());
		int line=0;
		int po=0;
		if (caretOn)
			caretColumn=0;
		if (wrapMode==WORD_WRAP) {
			while (startIndex<lineLength) {
				newPos=text.indexOf(' ',startIndex);
				int nlIndex=text.indexOf('\n',startIndex);
				if ((nlIndex!=-1)&&((newPos<=0)||(newPos>=nlIndex))) {
					newPos=nlIndex;
					lastLine=true;
				} else if (newPos==-1) {
					newPos=lineLength;
				} else {
					// Now skip the spaces
					while ((newPos<lineLength)&&(text.charAt(newPos)==' '))
						newPos++;
				}
				String temp=text.substring(startIndex,newPos);
				int wordwidth=graph.stringWidth(temp);
				int wordLength=newPos-startIndex;
		
				// Now check for the word wrap
				if (startx+wordwidth>wrapWidth) {
					// Word would be outside the allowed area
					if (leftPadding!=startx) {
						startx=leftPadding;
						starty+=lineHeight;
						line++;
						if (drawCaret) {
							caretColumn+=po;
							po=0;
						}
					}
					while ((startx+wordwidth>wrapWidth)&&((newPos-startIndex)>1)) {
						newPos--;
						lastLine=false;
						temp=text.substring(startIndex,newPos);
						wordwidth=graph.stringWidth(temp);
					}
				}
				graph.drawString(temp,startx,starty);
				if (drawCaret) {
					// The caret belongs to the first chunk that ends at or after it. For "hi
					// there" with the caret at 4, "hi " ends at 3, so the caret lands in "there"
					// at startx plus the width of "t".
					if (newPos>=caretPos) {
						caretLine=line;
						caretX=startx+graph.stringWidth(text.substring(startIndex,caretPos));
						graph.drawLine(caretX,starty-ascent+2,caretX,starty);
						drawCaret=false;
					} else
						po+=(newPos-startIndex);
				}
		
				startx+=wordwidth;
				if (lastLine) {
					startx=leftPadding;
					starty+=lineHeight;
					line++;
					lastLine=false;
					if (drawCaret) {
						caretColumn+=po;
						po=0;
					}
					newPos++;
				}
		
				startIndex=newPos;
			}
			// Reached when the caret lies past every chunk, for example with empty text.
			if (drawCaret) {
				// Draw caret at the end of the text
				graph.drawLine(startx,starty-ascent+2,startx,starty);
				caretLine=line++;
			}
			lineCount=line;
		} else {
			int tH=lineLength*ascent;
			int y=(tH>height?lineHeight:((height-tH)/2)+ascent);
			matti.geom.Point2 lineStart=new matti.geom.Point2(width/2,y);
			for (int a=firstIndex; a<lineLength; a++) {
				
				String temp=text.substring(a,a+1);
				int tl=graph.stringWidth(temp);
				lineStart.x=(width-tl)/2;
				graph.drawText(temp,lineStart);
				if (drawCaret&(a==caretPos)) {
					// The caret should be shown here
					graph.drawLine(lineStart.x,
											lineStart.y-ascent+2,
											lineStart.x,
											lineStart.y);
					drawCaret=false;
				}
				
				lineStart.y+=ascent;
			}
			if (drawCaret) {
				// Draw caret at the end of the text
				graph.drawLine(lineStart.x,
										lineStart.y-ascent+2,
										lineStart.x,
										lineStart.y);
				po=0;
			}
		}
	}

	private final void updateMetrics() {
		Graphics2 dummyG=getApplet().getGraphics2();
		dummyG.setFont(font);
		// Zoom scales only the line height; the font itself is unchanged.
		lineHeight=(int) (dummyG.getFontHeight()*zoom);
		// Room is left for the right border, plus 17 px when a vertical scrollbar is shown. For
		// width 300, a right border of 2 and a scrollbar, text wraps at 281.
		wrapWidth=width
			-(rightMargin
				+((hasVerticalScrollbar())?17:0));
		ascent=lineHeight-2;
	}

	public void gainFocus() {
		focused=true;
		caretBlinking=true;
	}

	public boolean isEditable() {
		return editable;
	}

	public String getText() {
		return text;
	}

	/**
	 * Causes the character to be put in the current
	 * caret position;
	 * @param c the character to insert
	 */
	public void insertChar(char c) {
		text=text.substring(0,caretPos)+c
			+text.substring(caretPos,text.length());
		caretPos++;
		refreshAfterEdit();
	}

	public void loseFocus() {
		focused=caretBlinking=false;
		redraw();
	}

	private final void ensureCaretVisible() {
		int cy=(caretLine+1)*lineHeight+topPadding;
		int topLimit=-getScrollPosition().y
			+2*lineHeight;
		// Treats the view as spanning -scrollY to -scrollY+height. It scrolls down when the caret
		// line passes the bottom, and up when the caret is within two lines of the top.
		if (cy>=-getScrollPosition().y+height) {
			// Move the screen upwards
			scrollTo(new matti.geom.Point2(0,cy-height));
			redraw();
		} else if (cy<topLimit) {
			// Move the screen downwards
			scrollTo(new matti.geom.Point2(0,cy-2*lineHeight));
			redraw();
		}
	}

	public void mousePressed(matti.geom.Point2 mousePos) {
		// user clicked on the canvas
		getApplet().setFocus(this);
		moveCaretTo(mousePos);
	}

	public void moveCaretDown(int amount) {
	}

	public void moveCaretEnd() {
		caretPos=text.length();
	}

	public void moveCaretHome() {
		caretPos=0;
	}

	public void moveCaretUp(int amount) {
	}

	/*
	 * Handles a key press: inserts the character, or edits
	 * the text and moves the caret for control keys
	 */
	public void processKeyEvent(matti.gui.input.KeyInput evt) {
		if (editable) {
			// Printable keys and '?' are inserted as text; every other key is handled by its key
			// code.
			if (evt.isPrintable()||(evt.keyChar=='?')) {
				// Just insert the character
				insertChar(evt.keyChar);
			} else {
				switch (evt.keyCode) {
					case Event.RIGHT:
						if (caretPos<text.length())
							caretPos++;
						break;
					case Event.LEFT:
						if (caretPos>0)
							caretPos--;
						break;
					case Event.DOWN:
						moveCaretDown(1);
						break;
					case Event.UP:
						moveCaretUp(1);
						break;
					case Event.HOME:
						moveCaretHome();
						break;
					case Event.END:
						moveCaretEnd();
						break;
					case Event.BACK_SPACE:
						deleteBeforeCaret();
						break;
					case Event.ENTER:
						insertChar('\n');
						break;
					case Event.DELETE:
						deleteAfterCaret();
						break;
					default:
						break;
				}
			}
			// Runs after every key, using the caretLine from the most recent draw.
			ensureCaretVisible();
			redraw();
		}
	}

	public void setWrapMode(int width) {
		// The argument is stored as the wrap mode; WORD_WRAP selects wrapping.
		wrapMode=width;
	}

	/**
	 * Initialize some widget attributes to their default values.
	 */
	private final void initDefaults() {
		setBackground(Color2.BACKGROUND);
		setBorder(Border.INPUT);
		firstIndex=0;
		matti.gui.Border metrics =
			getBorder();
		// Text starts 5 px inside the left border.
		leftPadding=(5+metrics.getLeft());
		rightMargin=metrics.getRight();
		topPadding=metrics.getTop();
		bottomPadding=metrics.getBottom();
		selectionWidth=1;
		lineGap=5;
		focused=false;
		caretOn=false;
		scrollable=true;
		selectionAnchor=-1;
		caretPos=0;
	}

	public void setEditable(boolean newVal) {
		editable=newVal;
	}

	public void setFont(MFont newFont) {
		font=newFont;
		updateMetrics();
	}

	public void setZoom(double val) {
		zoom=val;
		updateMetrics();
		if (isSetup())
			redraw();
	}

	public void setScrollMode(int newMode) {
		scrollMode=newMode;
	}

	public void setText(String s) {
		MApplet myApplet=getApplet();
		// A null string stays null; otherwise the applet translates it when it uses translation.
		text=(s==null?null:
							(myApplet==null||!myApplet.usesTranslation())?s:
							myApplet.translate(s));
		// The caret is clamped to the new text; with the caret at 9 and new text "hello", it
		// becomes 5.
		if (text!=null&&caretPos>text.length())
			caretPos=text.length();
		// Refresh needs the metrics from setupComponent, so it is skipped before setup.
		if (isSetup())
			refreshAfterEdit();
		redraw();
	}

	public void setTextColor(matti.gui.Color2 newColor) {
	}

	public void setupComponent() {
		// Metrics need the applet's graphics, which are available once the component is set up.
		updateMetrics();
		getApplet().registerCaret(this);
	}

	public void setFocused(boolean focused) {
		this.focused=focused;
	}

	private final void refreshAfterEdit() {
		if (scrollMode!=0) {
			// Drawing here refreshes lineCount before the content height is computed from it.
			draw(getCanvasGraphics());
			// Grow the scrollable area when the text no longer fits
			int contentHeight=(lineCount+1)*lineHeight+2*topPadding;
			int viewHeight=getViewSize().height;
			// With lineCount 9, lineHeight 18 and topPadding 2, the content height is 184; since
			// 186 exceeds a 150-px view, the content grows to 184.
			if (contentHeight+topPadding>viewHeight) {
				setContentSize(width,contentHeight);
				// Metrics are recomputed because a scrollbar may now be shown, which narrows
				// wrapWidth.
				updateMetrics();
			}
		}

	}
}
