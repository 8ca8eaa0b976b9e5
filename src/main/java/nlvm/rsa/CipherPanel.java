/*
 * One panel acts as either an RSA encoder or an RSA decoder, chosen by setEncoding before
 * setupComponent builds its widgets. The user types three letters when encoding or a number when
 * decoding, and the action button runs process. process turns the input into a number, hands it to
 * the ModPowPanel for the modular power, fills the RsaTable with letter and code pairs, and shows
 * the converted result. The resultShown flag marks a finished run and drives both the highlight
 * frame and isIdle.
 */
package nlvm.rsa;

import matti.geom.Bounded;
import matti.text.KeyEvent;
import matti.text.KeyListener;
import matti.text.InputField;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Component2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.Layout;
import matti.gui.MApplet;
import matti.gui.button.Button;
import matti.gui.button.ButtonListener;
import matti.gui.button.Clickable;
import matti.gui.label.TextLabel;

public class CipherPanel extends Component2 implements ButtonListener, KeyListener
{
	private static final int margin = 5, gapSize = 2;
	private static final int inputWidth = 75, buttonWidth = 100;
	private MApplet applet;
	private TextLabel titleLabel, modulusLabel, statusLabel, inputLabel;
	private InputField inputField;
	private ModPowPanel modPowPanel;
	private RsaTable tablePanel;
	private TextLabel outputLabel;
	private KeyEvent outputField;
	private Font2 plainFont = new Font2("SansSerif", 0, 16);
	private Font2 titleFont = new Font2("SansSerif", 1, 16);
	private int rowHeight;
	private Button actionButton;
	/**
	 * This must be set before setupComponent runs, because the title, input limits, labels and row
	 * order all read it.
	 */
	private boolean encoding = true;
	private boolean resultShown = false;
	/**
	 * This box is drawn only while a result is shown, and layoutComponents computes its rectangle.
	 */
	private Bounded highlightBox = new Bounded();
	
	public void setResetListener(ResetListener listener)
	{
	}
	
	public void buttonPressed(Clickable button)
	{
	}

	public void buttonReleased(Clickable button)
	{
		if (button == actionButton)
			process();
	}

	public void onCharTyped(KeyEvent field, char theChar)
	{
		String theInput = inputField.getText();
		// Encoding needs exactly three letters, while decoding needs five or six characters, since
		// the field holds at most six.
		boolean highEnough = (encoding) ? theInput.length() == 3 : theInput.length() >= 5;
		actionButton.setEnabled(highEnough);
	}
	
	// A..Z become the two-digit codes 01..26
	private final String letterToCode(char theLetter)
	{
		// Character.getNumericValue gives 10 for A up to 35 for Z in either case, so subtracting 9
		// yields 1 to 26; for example, C becomes 3 and is padded to 03.
		int theCode = Character.getNumericValue(theLetter) - 9;
		String answer;
		if (theCode < 10)
			answer = "0" + theCode;
		else
			answer = "" + theCode;
		return answer;
	}
	
	public void clearForm()
	{
		inputField.setText("");
		modPowPanel.setBase(null);
		tablePanel.setColumns(null, null);
		outputLabel.setVisible(false);
		outputField.setVisible(false);
		resultShown = false;
		actionButton.setEnabled(false);
	}

	private final String codeToLetter(int theCode)
	{
		char theLetter;
		// Adding 64 maps 1 to 'A' and 26 to 'Z'; codes outside 1 to 26, such as 00 or 27, show as
		// '?'.
		if (theCode > 0 && theCode < 27)
			theLetter = (char) (theCode + 64);
		else
			theLetter = '?';
		return "" + theLetter;
	}

	public void draw(Graphics2 g)
	{
		if (resultShown)
		{
			g.setColor(Color2.BLACK);
			g.drawBox(highlightBox);
		}
		super.draw(g);
	}
	
	private final void process()
	{
		// resultShown is set before the input check, so an empty input still leaves the panel
		// marked as not idle. setBase must run before fillColumns and computeOutput, because both
		// read the modular power result it computes.
		resultShown = true;
		String theInput = buildInput();
		if (theInput == null)
			return;
		modPowPanel.setBase(theInput);
		fillColumns();
		String theResult = computeOutput();
		outputLabel.setVisible(true);
		outputField.setText(theResult);
		outputField.setVisible(true);
		repaint();
	}
	
	public void onFieldEvent(KeyEvent e)
	{
	}
	
	private final String buildInput()
	{
		String theInput = inputField.getText();
		if (encoding)
		{
			if (theInput == null || theInput.length() <= 0)
				return null;
			String theCodes = "";
			// Exactly three characters are read, matching the length at which onCharTyped enables
			// the button. Example: CAT becomes 03, 01, 20, which gives 030120.
			theCodes += letterToCode(theInput.charAt(0));
			theCodes += letterToCode(theInput.charAt(1));
			theCodes += letterToCode(theInput.charAt(2));
			theInput = theCodes;
		}
		return theInput;
	}
	
	public String computeOutput()
	{
		final int letterCount = 3;
		String theInterim;
		String theOutput = "";
		String theResult = modPowPanel.getResult();
		if (theResult != null)
		{
			theInterim = theResult;
			if (encoding)
				theOutput += theResult;
			else
			{
				// A parse failure ends decoding early, and the letters built so far are returned.
				try
				{
					// The decrypted number has lost its leading zeros, so it is padded back to six
					// digits before being cut into pairs; 30120 becomes 030120, read as 03, 01,
					// 20, which gives CAT.
					while (theInterim.length() < 2 * letterCount)
						theInterim = "0" + theInterim;
					for (int i = 0; i < letterCount; ++i)
					{
						String s = theInterim.substring(2 * i, 2 * i + 2);
						int code = Integer.parseInt(s);
						String sl = codeToLetter(code);
						theOutput += sl;
					}
				}
				catch (Exception e)
				{
				}
			}
		}
		return theOutput;
	}

	public void hideOutput()
	{
		// The output is hidden only while no result has been shown, so a finished run stays
		// visible when the panel is shown again.
		if (!resultShown)
		{
			outputField.setVisible(false);
			repaint();
		}
	}
	
	public boolean isIdle()
	{
		return !resultShown;
	}
	
	protected void layoutComponents()
	{
		int x = margin, y = 10;
		int panelWidth = width, height = rowHeight, titleHeight = 12;
		titleLabel.setRect(x, y, panelWidth, titleHeight);
		y += titleHeight + margin;
		modulusLabel.setRect(x, y, panelWidth, height);
		y += height + margin;
		statusLabel.setRect(x, y, panelWidth, height);
		Graphics2 g = getGraphics();
		g.setFont(plainFont);
		y += height + 10;
		int w = g.stringWidth(applet.localize("Input:")) + margin;
		inputLabel.setRect(x, y, w, height);
		x += w + margin;
		inputField.setBounds(x, y, inputWidth, height);
		x += inputWidth + 10;
		actionButton.setBounds(x, y, buttonWidth, height);
		x = 5;
		y += height + 15;
		// frame around the table row and the modular power row
		highlightBox.y = y - gapSize - 1;
		highlightBox.x = x - 1;
		highlightBox.width = width - 2 * margin + 1;
		highlightBox.height = height + margin + height + 4;
		w = width - 2 * margin;
		// When encoding, the rows read top-down as letters to codes and then codes to ciphertext;
		// when decoding, the power comes first and the codes are then turned back into letters.
		if (encoding)
		{
			tablePanel.setBounds(x, y, w, height);
			y += height + margin;
			modPowPanel.setBounds(x, y, w, height);
		}
		else
		{
			modPowPanel.setBounds(x, y, w, height);
			y += height + margin;
			tablePanel.setBounds(x, y, w, height);
		}
		x = 5;
		y += height + 15;
		int delta = g.stringWidth(applet.localize("Encoded Message:"));
		outputLabel.setRect(x, y, delta, height);
		outputField.setBounds(x + delta + 10, y, inputWidth, height);
	}

	public void setColorScheme(Color2 theBase, Color2 theResult, Color2 theLeft, Color2 theRight)
	{
		modPowPanel.setBaseColor(theBase);
		modPowPanel.setResultColor(theResult);
		tablePanel.setLeftColor(theLeft);
		tablePanel.setRightColor(theRight);
	}

	public void setEncoding(boolean isEncoding)
	{
		encoding = isEncoding;
	}

	public void setStatus(String theStatus)
	{
		statusLabel.setText(theStatus);
		repaint();
	}

	public void setStatusPair(String a, String b)
	{
		statusLabel.setTexts(a, b);
		repaint();
	}

	public void setKeys(int pub, int n, int priv)
	{
		modPowPanel.setKeys(pub, n, priv);
		// The encoder receives a private key of 0, so ModPowPanel raises to the public exponent
		// and only public values are listed.
		if (encoding)
			modulusLabel.setFormatted("(public keys {p0} and {p1})", pub, n);
		else
			modulusLabel.setText(applet.format("(private key {p0}; public keys {p1} and {p2})", new Integer[] { new Integer(priv), new Integer(pub), new Integer(n) }));
		repaint();
	}

	public void setupComponent()
	{
		setLayout(Layout.BORDER);
		setBackground(getApplet().getBackgroundColor());
		Graphics2 g = getGraphics();
		g.setFont(titleFont);
		// Every row is sized from the title font's height plus 10 pixels.
		rowHeight = g.fontHeight() + 10;
		String title = (encoding) ? "RSA Encoder" : "RSA Decoder";
		titleLabel = new TextLabel(title);
		titleLabel.setFont(titleFont);
		add(titleLabel);
		modulusLabel = new TextLabel();
		modulusLabel.setFont(titleFont);
		add(modulusLabel);
		statusLabel = new TextLabel();
		statusLabel.setFont(plainFont);
		statusLabel.resize();
		add(statusLabel);
		inputLabel = new TextLabel("Input:");
		inputLabel.setFont(plainFont);
		inputLabel.resize();
		add(inputLabel);
		inputField = new InputField(this);
		inputField.setColumns(4);
		inputField.initCursor();
		if (encoding)
		{
			inputField.setLetters(false);
			inputField.setMaxLength(3);
		}
		else
		{
			inputField.setDigits(false);
			inputField.setMaxLength(6);
		}
		inputField.addKeyListener(this);
		actionButton = new Button(this, (encoding ? "Encode" : "Decode"));
		actionButton.setFont(plainFont);
		actionButton.setEnabled(false);
		actionButton.addButtonListener(this);
		modPowPanel = new ModPowPanel(this);
		tablePanel = new RsaTable(this);
		outputLabel = new TextLabel(encoding ? "Encoded message:" : "Decoded message:");
		outputLabel.setFont(plainFont);
		add(outputLabel);
		outputLabel.setVisible(false);
		outputField = new KeyEvent(this);
		outputField.setColumns(4);
		outputField.initCursor();
		outputField.setEditable(false);
		outputField.setVisible(false);
		outputField.setCaretColor(Color2.BLACK);
		// Layout runs last because it needs rowHeight and every widget created above.
		layoutComponents();
	}

	private final void fillColumns()
	{
		final int letterCount = 3;
		String[] a = new String[letterCount];
		String[] b = new String[letterCount];
		// Any exception, such as input shorter than three characters or a missing result, clears
		// the table instead of filling it.
		try
		{
			if (encoding)
				for (int i = 0; i < letterCount; ++i)
				{
					// When encoding, the left cells are the typed letters and the right cells are
					// their two-digit codes from buildInput.
					String s = inputField.getText();
					String s2 = buildInput();
					a[i] = "" + s.charAt(i);
					b[i] = "" + s2.substring(2 * i, 2 * i + 2);
				}
			else
			{
				// When decoding, the left cells are the padded code pairs of the decrypted number
				// and the right cells are the letters from computeOutput; a shorter letter string
				// throws and clears the table.
				String A = modPowPanel.getResult();
				while (A.length() < 2 * letterCount)
					A = "0" + A;
				String B = computeOutput();
				for (int i = 0; i < letterCount; ++i)
				{
					a[i] = "" + A.substring(2 * i, 2 * i + 2);
					b[i] = "" + B.charAt(i);
				}
			}
			tablePanel.setColumns(a, b);
		}
		catch (Exception e)
		{
			tablePanel.setColumns(null, null);
		}
	}

	public CipherPanel(Canvas2 canvas)
	{
		super(canvas);
		// The applet reference serves localize in layout and format in setKeys.
		applet = canvas.getApplet();
	}
	
	public CipherPanel(MApplet applet)
	{
		super(applet);
		this.applet = applet;
	}
}
