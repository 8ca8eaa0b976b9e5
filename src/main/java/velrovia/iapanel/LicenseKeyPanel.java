package velrovia.iapanel;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileWriter;
import java.net.URL;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import valnovo.BrowserLauncher;
import valnovo.KeyValidator;

public class LicenseKeyPanel extends CustomCodeAction implements ActionListener, WindowListener {

	/**
	 * LicenseKeyPanel - a custom installer action used to obtain and
	 * validate the user's license key during setup.
	 * 
	 * If the user's license key is validated successfully, it is written to a
	 * key file in the installation directory.
	 * 
	 */

	// IAS product ID for NLVM.

	private static final char cProductID = KeyValidator.PK_ENGLISH;

	// Proxy for the install process.
	InstallerProxy ip;

	// ResourceBundle, containing externalized strings for localization.
	public ResourceBundle rb;

	// Main frame, which holds the dialog controls.
	JFrame myFrame;

	// Set to "true" while the frame is active.
	boolean bDialogDisplayed = true;

	// Buttons on the dialog.

	JButton submitButton;
	JButton cancelButton;
	JButton purchaseButton;
	JButton trialButton;

	// License key entry fields.

	int nKeySegments = 4;
	JTextField[] atfSegments;

	// Prompt label, which encourages the user to enter the key,
	// and displays messages in case of error conditions.

	JLabel lblPrompt;

	// Strings used for the text contents of dialog controls.

	private String MSG_TITLE = "License Key";
	private String MSG_PROMPT = "Please enter your NLVM license key:";
	private String MSG_INVALID_KEY = "Invalid key. Please verify your key and try again.";
	private String MSG_SUBMIT = "Submit";
	private String MSG_CANCEL = "Cancel";
	private String MSG_EXPLANATION = "If you do not have a license, you can:";
	private String MSG_PURCHASE = "Purchase a License";
	private String MSG_TRIAL = "Install the Trial Version";
	private String MSG_PURCHASE_URL = "http://www.vendor.example/en/nav/purchinfo.html?src=app";

	// Installation language used for I/O of text.

	private String sLanguage = "en";

	// Set to true when an invalid key is entered.
	boolean bInvalid = false;

	String sInstallDir;
	
	public void install(InstallerProxy ip) {
		this.ip = ip;
		sInstallDir = ip.substitute("$USER_INSTALL_DIR$") + File.separator;
		showLicenseKeyDialog();
	}

	// loadMessages() - loads strings used in the dialog from the localized
	// resource bundle and sets the dialog fonts.
	private void loadMessages() {
		sLanguage = ip.substitute("$LANGUAGE$");
		String sCountry = ip.substitute("$COUNTRY$");
		Locale locale = new Locale(sLanguage, sCountry);
		try {
			rb = Utf8ResourceBundle.getBundle("velrovia.iapanel.LicenseKeyPanel", locale);
			MSG_TITLE = rb.getString("TITLE");
			MSG_PROMPT = rb.getString("PROMPT");
			MSG_INVALID_KEY = rb.getString("INVALID_KEY");
			MSG_SUBMIT = rb.getString("SUBMIT");
			MSG_CANCEL = rb.getString("CANCEL");
			MSG_EXPLANATION = rb.getString("EXPLANATION");
			MSG_PURCHASE = rb.getString("PURCHASE");
			MSG_TRIAL = rb.getString("TRIAL");
			MSG_PURCHASE_URL = rb.getString("PURCHASE_URL");
		} catch (Exception e) {
			log(e);
		}
		// FIX Java fonts
		Font newFont = null;
		if ("zh".equals(sLanguage)) {
			newFont = new Font("SIMSUN", Font.PLAIN, 14);
		} else {
			newFont = new Font(((Font) UIManager.get("Button.font")).getFamily(), Font.PLAIN, 14);
		}
		String[] asAttrs = new String[] { "Button.font", "Label.font" // add any other attribute names that you need to change
		};
		// loop through the list of attribute names
		for (int nAttr = 0; nAttr < asAttrs.length; nAttr++) {
			UIManager.put(asAttrs[nAttr], newFont);
		}
	}

	private void log(Exception e) {
		log(e.toString());
	}

	private void log(String sMsg) {
		System.out.println(sMsg);
	}

	// showLicenseKeyDialog() - builds and shows the dialog, then waits
	// until bDialogDisplayed is set to false when the dialog is closed.

	private void showLicenseKeyDialog() {
		loadMessages();
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
		}
		try {
			myFrame = new JFrame(MSG_TITLE);
			if (ip != null) {
				URL url = ip.getResource("keydlgicon.gif");

				if (url != null) {
					log(url.toString());
					Toolkit tk = Toolkit.getDefaultToolkit();
					Image icon = tk.createImage(url);
					if (icon != null) {
						myFrame.setIconImage(icon);
					}
				}
			}
			Container contentPanel = myFrame.getContentPane();
			contentPanel.setLayout(null);
			boolean bMac = (System.getProperty("os.name").toLowerCase().indexOf("mac") != -1);
			myFrame.addWindowListener(this);
			Dimension bounds = Toolkit.getDefaultToolkit().getScreenSize();
			int nDialogWidth = 460;
			int nDialogHeight = 280;
			int nLeft = (bounds.width - nDialogWidth) / 2;
			int nTop = (bounds.height - nDialogHeight) / 2;
			myFrame.setBounds(nLeft, nTop, nDialogWidth, nDialogHeight);
			int nBorder = 10;

			// prompt/warning label at top of dialog
			lblPrompt = new JLabel(MSG_PROMPT);
			lblPrompt.setHorizontalAlignment(SwingConstants.CENTER);
			contentPanel.add(lblPrompt);
			int nLabelHeight = 26;
			nTop = nBorder;
			lblPrompt.setBounds(0, nTop, nDialogWidth, nLabelHeight);
			nTop += nLabelHeight + nBorder;
			atfSegments = new KeyTextField[nKeySegments];
			Font font = new Font("Monospaced", Font.PLAIN, 14);
			int nFieldHeight = nLabelHeight;
			int nFieldWidth = 60;
			nLeft = (nDialogWidth - (nKeySegments * nFieldWidth + (nKeySegments - 1) * nBorder)) / 2;
			for (int nSegment = 0; nSegment < nKeySegments; nSegment++) {
				KeyTextField tf = new KeyTextField(this, 4, this);
				tf.setFont(font);
				tf.setBounds(nLeft, nTop, nFieldWidth, nFieldHeight);
				contentPanel.add(tf);
				nLeft += nFieldWidth + nBorder;
				atfSegments[nSegment] = tf;
			}
			nTop = (int) (nTop + (nLabelHeight + 1.2 * nBorder));
			int nButtonWidth = 140;
			int nButtonHeight = nFieldHeight;
			nLeft = (nDialogWidth - (2 * nButtonWidth + nBorder)) / 2;
			submitButton = new JButton(MSG_SUBMIT);
			submitButton.addActionListener(this);
			submitButton.setBounds(nLeft, nTop, nButtonWidth, nButtonHeight);
			contentPanel.add(submitButton);
			nLeft += (nButtonWidth + nBorder);
			cancelButton = new JButton(MSG_CANCEL);
			cancelButton.addActionListener(this);
			cancelButton.setBounds(nLeft, nTop, nButtonWidth, nButtonHeight);
			contentPanel.add(cancelButton);
			nTop = (int) (nTop + (nLabelHeight + 1.4 * nBorder));
			JLabel lblExplanation = new JLabel(MSG_EXPLANATION);
			lblExplanation.setHorizontalAlignment(SwingConstants.CENTER);
			contentPanel.add(lblExplanation);
			lblExplanation.setBounds(nBorder, nTop, nDialogWidth - (2 * nBorder), nLabelHeight);
			nTop += nLabelHeight + 4;
			nButtonWidth = 2 * nButtonWidth + nBorder;
			nLeft = (nDialogWidth - nButtonWidth) / 2;
			purchaseButton = new JButton(MSG_PURCHASE);
			purchaseButton.addActionListener(this);
			purchaseButton.setBounds(nLeft, nTop, nButtonWidth, nButtonHeight);
			contentPanel.add(purchaseButton);
			nTop += nLabelHeight + 4;
			trialButton = new JButton(MSG_TRIAL);
			trialButton.addActionListener(this);
			trialButton.setBounds(nLeft, nTop, nButtonWidth, nButtonHeight);
			contentPanel.add(trialButton);
			myFrame.show();
			while (bDialogDisplayed) {
				Thread.sleep(1000);
			}
		} catch (Exception e) {
			log(e);
		}
	}

	// writeKey(sKey) - write a new key file holding the encoded install date
	// and, if given, the key the user entered.
	private void writeKey(String sKey) {
		try {

			// if directory doesn't exist, create it now
			File installDir = new File(sInstallDir);
			if (!installDir.exists()) {
				installDir.mkdirs();
			}
			String sKeyFile = sInstallDir + "nlvm.key";
			File keyFile = new File(sKeyFile);
			if (sKey != null || !keyFile.exists()) {
				FileWriter keyWriter = new FileWriter(keyFile);
				keyWriter.write(KeyValidator.dateString() + "\r\n");
				if (sKey != null) {
					keyWriter.write(sKey + "\r\n");
				}
				keyWriter.flush();
				keyWriter.close();
			}
		} catch (Exception e) {
			log(e);
		}
	}

	private boolean validateLicenseKey(String sKey, boolean bValidate) {
		boolean bValid = (!bValidate) ? true : (KeyValidator.isKeyValid(sKey, cProductID) == KeyValidator.VALID_KEY);
		if (!bValid) {
			bInvalid = true;
			lblPrompt.setForeground(Color.red);
			lblPrompt.setText(MSG_INVALID_KEY);
		} else {
			// a trial install leaves an existing key file untouched
			if (ip != null) {
				writeKey(sKey);
			}
		}
		return bValid;
	}

	// submitKey() - submit the key that the user typed
	// and close the dialog if it is accepted
	private void submitKey(boolean bValidate) {
		String sKey = atfSegments[0].getText() + atfSegments[1].getText() + atfSegments[2].getText() + atfSegments[3].getText();
		if (sKey.length() == 0) {
			sKey = null;
		}
		if (validateLicenseKey(sKey, bValidate)) {
			bDialogDisplayed = false;
			myFrame.dispose();
		}
	}

	public void actionPerformed(ActionEvent ae) {
		JButton source = (JButton) ae.getSource();
		if (source == cancelButton) {
			myFrame.dispose();
			bDialogDisplayed = false;
			if (ip != null) {
				ip.abortInstallation(0);
			}
		} else if (source == submitButton) {
			submitKey(true);
		} else if (source == purchaseButton) {
			try {
				BrowserLauncher.openURL(MSG_PURCHASE_URL);
			} catch (Exception e) {
				log(e);
			}
		} else if (source == trialButton) {
			submitKey(false);
		}
	}

	public void uninstall(UninstallerProxy up) {
		return;
	}

	public String getInstallStatusMessage() {
		return "Displaying a small installation message...";
	}

	public String getUninstallStatusMessage() {
		return "Displaying a long uninstallation message...";
	}

	public void windowClosed(WindowEvent arg0) {
	}

	public void windowClosing(WindowEvent arg0) {
		bDialogDisplayed = false;
		myFrame.dispose();
		if (ip != null) {
			ip.abortInstallation(0);
		}
	}

	public void windowActivated(WindowEvent arg0) {
	}

	public void windowDeactivated(WindowEvent arg0) {
		myFrame.requestFocus();
	}

	public void windowDeiconified(WindowEvent arg0) {
	}

	public void windowIconified(WindowEvent arg0) {
	}

	public void windowOpened(WindowEvent arg0) {
	}

	static class KeyTextField extends JTextField {
		LicenseKeyPanel panel;
		final LicenseKeyPanel owner;

		protected KeyTextField(LicenseKeyPanel nlm, int nColumns, LicenseKeyPanel keyPanel) {
			super(nColumns);
			owner = nlm;
			panel = keyPanel;
			enableEvents(AWTEvent.KEY_EVENT_MASK);
			setAlignmentX(CENTER_ALIGNMENT);
		}

		protected void processKeyEvent(KeyEvent e) {
			switch (e.getID()) {
				case KeyEvent.KEY_TYPED: {
					char c = e.getKeyChar();
					//  allow backspace
					if (c == '\b') {
						super.processKeyEvent(e);
						break;
					}
					//  eat non-uppercase letters
					if (Character.isLetter(c) && (!Character.isUpperCase(c))) {
						e.consume();
						break;
					}
					super.processKeyEvent(e);
					break;
				}
				case KeyEvent.KEY_PRESSED: {
					switch (e.getKeyCode()) {
						// pass editing keys through
						case KeyEvent.VK_SHIFT:
							super.processKeyEvent(e);
							break;
						case KeyEvent.VK_BACK_SPACE:
						case KeyEvent.VK_DELETE:
							super.processKeyEvent(e);
							break;
						case KeyEvent.VK_LEFT:
							super.processKeyEvent(e);
							break;
						case KeyEvent.VK_RIGHT:
							super.processKeyEvent(e);
							break;
						case KeyEvent.VK_ENTER:
							panel.submitKey(true);
							break;
						default: {
							KeyTextField ktf = (KeyTextField) e.getSource();
							String sText = ktf.getText();
							int nChars = sText.length();
							char c = e.getKeyChar();
							// eat excess text
							if ((nChars >= 4) && ((ktf.getSelectedText() == null) || (ktf.getSelectedText().length() == 0)) || !Character.isLetterOrDigit(c)) {
								e.consume();
								break;
							}
							// capitalize letters
							if (Character.isLetter(c) && !Character.isUpperCase(c)) {
								int nCaret = ktf.getCaretPosition();
								ktf.setText(sText.substring(0, ktf.getSelectionStart()) + Character.toUpperCase(c) + sText.substring(ktf.getSelectionEnd(), sText.length()));
								ktf.setCaretPosition(nCaret + 1);
								e.consume();
								break;
							}
							super.processKeyEvent(e);
						}
					}
					break;
				}
				case KeyEvent.KEY_RELEASED:
					KeyTextField ktf = (KeyTextField) e.getSource();
					switch (e.getKeyCode()) {
						case KeyEvent.VK_BACK_SPACE:
							super.processKeyEvent(e);
							break;
						case KeyEvent.VK_LEFT:
							if (ktf != null && ktf.getCaretPosition() == 0 && (ktf.getSelectedText() == null || ktf.getSelectedText().length() == 0)) {
								if (ktf == owner.atfSegments[1]) {
									owner.atfSegments[0].requestFocus();
								} else if (ktf == owner.atfSegments[2]) {
									owner.atfSegments[1].requestFocus();
								} else if (ktf == owner.atfSegments[3]) {
									owner.atfSegments[2].requestFocus();
								}
								e.consume();
							}
							break;
						default:
							char c = e.getKeyChar();
							if (Character.isLetterOrDigit(c) && ktf.getText().length() == 4) {
								// a full last segment moves focus to the submit button
								if (ktf == owner.atfSegments[3]) {
									owner.submitButton.requestFocus();
								} else {
									((KeyTextField) e.getSource()).nextFocus();
								}
							}
							break;
					}
			}
		}
	}
}
