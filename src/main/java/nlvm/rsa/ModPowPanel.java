/*
 * Computes and shows one modular power, base^exponent mod modulus, as a row of text in four fixed
 * columns. setKeys supplies the exponent and modulus and setBase supplies the base, and whichever
 * arrives second triggers the computation. The panel draws nothing until a valid base is set.
 * getResult returns the unpadded result to the cipher panel.
 */
package nlvm.rsa;

import java.math.BigInteger;

import matti.geom.TextCursor;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Component2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.Layout;
import matti.gui.MApplet;

public class ModPowPanel extends Component2
{
	private static Font2 titleFont = new Font2("SansSerif", 1, 14);
	private static final int margin = 5, columnCount = 3;
	private MApplet applet;
	private String resultText = "";
	private String modPowText = "";
	/**
	 * A value of -1 marks one that has not been set yet.
	 */
	private int base = -1, exponent = -1, modulus = -1;
	private int lineHeight;
	private int[] columnX = new int[5];
	private int resultDigits = 6;
	private Color2 baseColor = Color2.LIGHT, resultColor = Color2.DARK;
	
	public void draw(Graphics2 g)
	{
		if (base == -1)
			return;
		g.setFont(titleFont);
		g.setColor(Color2.BLACK);
		TextCursor here = new TextCursor(margin, lineHeight);
		String s = "" + base, t = "" + exponent;
		String u = s + t;
		int w = g.stringWidth(u);
		here.x = columnX[1] - w / 2;
		g.setColor(baseColor);
		g.drawText(s, here);
		g.setColor(Color2.BLACK);
		here.x += g.stringWidth(s);
		g.drawSuperscript("", t, here);
		String theEquals = "=";
		here.x = columnX[2];
		g.drawText(theEquals, here);
		w = g.stringWidth(modPowText);
		here.x = columnX[3] - w / 2;
		g.setColor(resultColor);
		g.drawText(modPowText, here);
		u = " mod " + modulus;
		w = g.stringWidth(u);
		here.x = columnX[4] - w / 2;
		g.setColor(Color2.BLACK);
		g.drawText(u, here);
	}
	
	private final void computeModPow(int theBase)
	{
		// BigInteger.modPow avoids overflow: a six-digit base raised to a large exponent far
		// exceeds int range, while the result stays below the modulus.
		BigInteger b0 = new BigInteger("" + theBase);
		BigInteger e0 = new BigInteger("" + exponent);
		BigInteger n0 = new BigInteger("" + modulus);
		int modPow = b0.modPow(e0, n0).intValue();
		modPowText = "" + modPow;
		// Only the displayed text is padded to resultDigits, so 30120 shows as 030120 while
		// getResult returns 30120.
		while (modPowText.length() < resultDigits)
			modPowText = "0" + modPowText;
		if (modPow == -1)
			resultText = null;
		else
			resultText = modPow + "";
	}

	public String getResult()
	{
		return resultText;
	}
	
	private final void computeColumns()
	{
		// These are the column centres at x = 110, 175, 235 and 325; draw reads indices 1 to 4.
		columnX[1] = 110;
		columnX[2] = columnX[1] + 65;
		columnX[3] = columnX[2] + 60;
		columnX[4] = columnX[3] + 90;
	}

	public void setBase(String theBase)
	{
		try
		{
			// Leading zeros vanish here, so the code string 030120 becomes 30120. A null or
			// non-numeric string falls into the catch and blanks the panel.
			base = Integer.parseInt(theBase);
			if (exponent != -1)
				computeModPow(base);
		}
		catch (Exception e)
		{
			base = -1;
			resultText = "";
		}
	}

	public void setBaseColor(Color2 theBase)
	{
		baseColor = theBase;
	}
	
	public void setKeys(int publicKey, int mod, int privateKey)
	{
		// A private key of 0 means encrypting with the public exponent; any other value decrypts
		// with it.
		exponent = (privateKey == 0) ? publicKey : privateKey;
		modulus = mod;
		if (base == -1)
			return;
		computeModPow(base);
	}

	public void setResultColor(Color2 theResult)
	{
		resultColor = theResult;
	}

	public void setDigits(int digits)
	{
		resultDigits = digits;
	}

	public void setupComponent()
	{
		setBackground(getParent().getBackground());
		setLayout(Layout.BORDER);
		Graphics2 g = getGraphics();
		g.setFont(titleFont);
		lineHeight = g.fontHeight();
		computeColumns();
	}

	public ModPowPanel(Canvas2 canvas)
	{
		super(canvas);
	}

	public ModPowPanel(MApplet theApplet)
	{
		super(theApplet);
	}
}
