/*
 * Signed addition applet with its inherited isAddition flag cleared after construction.
 */
package nlvm.colorchips.signedsubtraction;

import nlvm.colorchips.signedaddition.SignedAdditionApplet;

public class SignedSubtractionApplet extends SignedAdditionApplet {

public SignedSubtractionApplet() {
  super();
  isAddition = false;
};

};
