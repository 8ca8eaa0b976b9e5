/*
 * Hosts an RSA encoder panel and a decoder panel in the same rectangle, one visible at a time,
 * with a button below that swaps them. restart gives both panels the same public exponent and
 * modulus, gives the decoder the private exponent as well, and sets matching colours.
 */
package nlvm.rsa;

import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.MApplet;
import matti.gui.button.Button;
import matti.gui.button.ButtonListener;
import matti.gui.button.Clickable;

public class RSAApplet extends MApplet implements ButtonListener, ResetListener
{
	private static final int publicExponent = 257, modulus = 262831, privateExponent = 212897;
	private static final int margin = 5, buttonHeight = 30, buttonWidth = 200;
	private CipherPanel encoderPanel, decoderPanel;
	private Button toggleButton;
	private String decoderLabel = "Go to Decoder", encoderLabel = "Go to Encoder";

	public void buttonPressed(Clickable button)
	{
	}

	public void buttonReleased(Clickable button)
	{
		if (encoderPanel.isVisible())
		{
			encoderPanel.setVisible(false);
			decoderPanel.setVisible(true);
			toggleButton.setLabel(encoderLabel);
			// The encoder's last ciphertext, if any, is offered in the decoder's status line so
			// the user can type it in.
			String theOutput = encoderPanel.computeOutput();
			if (theOutput.length() > 0)
				decoderPanel.setStatusPair("Type in an encoded message ({p0}).", theOutput);
			else
				decoderPanel.setStatus("Type in an encoded message.");
			if (decoderPanel.isIdle())
				decoderPanel.hideOutput();
		}
		else
		{
			// Going back to the encoder empties the decoder form, so each visit to the decoder
			// starts fresh.
			decoderPanel.clearForm();
			decoderPanel.setVisible(false);
			encoderPanel.setVisible(true);
			encoderPanel.hideOutput();
			toggleButton.setLabel(decoderLabel);
		}
	}

	public void onReset()
	{
	}

	protected void initialize()
	{
		encoderPanel = new CipherPanel(this);
		encoderPanel.setResetListener(this);

		decoderPanel = new CipherPanel(this);
		decoderPanel.setEncoding(false);
		decoderPanel.setVisible(false);
		decoderPanel.setResetListener(this);

		toggleButton = new Button(this, decoderLabel);
		toggleButton.addButtonListener(this);
		toggleButton.setFont(new Font2("SansSerif", 0, 16));
		layoutComponents();
	}

	protected void layoutComponents()
	{
		// Both panels get the same bounds, and only visibility decides which one shows.
		int panelHeight = height - (buttonHeight + 3*margin);
		int panelWidth = width - 2*margin;
		encoderPanel.setBounds(margin, margin, panelWidth, panelHeight);
		decoderPanel.setBounds(margin, margin, panelWidth, panelHeight);
		int buttonTop = height - (buttonHeight + margin);
		toggleButton.setBounds(width/2 - buttonWidth/2, buttonTop, buttonWidth, buttonHeight);
	}

	protected void restart()
	{
		encoderPanel.setKeys(publicExponent, modulus, 0);
		decoderPanel.setKeys(publicExponent, modulus, privateExponent);
		encoderPanel.setStatus("Type in a three-letter message to encode.");

		Color2 lightColor = Color2.LIGHT;
		Color2 darkColor = Color2.DARK;
		Color2 middleColor = Color2.BLACK;
		// The two schemes keep meanings fixed across panels: letters are black, two-digit codes
		// light and the ciphertext dark, whether they appear as a base, a result or a table
		// column.
		encoderPanel.setColorScheme(lightColor, darkColor, middleColor, lightColor);
		decoderPanel.setColorScheme(darkColor, lightColor, lightColor, middleColor);
	}
}
