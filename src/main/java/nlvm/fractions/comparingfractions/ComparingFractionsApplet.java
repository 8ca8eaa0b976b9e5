/*
 * Lays out a fraction-comparison applet as an instruction label above a game page, with a centred
 * button below, and shows instruction text chosen by the current step. Callers push state in
 * through setFractions and setStep, and each call rewrites the label. setStep also refreshes the
 * game page. A step outside 1 to 4 leaves the label's text unchanged.
 */
package nlvm.fractions.comparingfractions;

import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.controls.Button;

import nlvm.fractions.FractionApplet;
import nlvm.fractions.RichTextLabel;

public class ComparingFractionsApplet extends FractionApplet {
  
  /**
   * Selects the instruction text: 1 through 4 each have a message, and any other value shows
   * nothing new.
   */
  private int step;
  private int  firstNumerator;
  private int  firstDenominator;
  private int  secondNumerator;
  private int  secondDenominator;
  private RichTextLabel numberLine;
  
  /** Here is where the applet is layed out */
  protected void initialize() {
    
    int ybounding   = 4;
    int xbounding   = 4;
    int xpage       = ybounding;
    int ypage       = ybounding;
    // Leaves a 4-pixel margin on each side, so with the constructor's width of 650 the label and
    // page are 642 wide.
    int pageWidth   = this.getWidth() - 2 * xpage;
    int pageHeight  = 90;
    numberLine = new RichTextLabel(this);
    numberLine.setBounds(xpage, ypage, pageWidth, pageHeight);
    numberLine.setLineSpacing(1.0);
    numberLine.setMargin(5);
    numberLine.setMainFont(new Font2("TimesRoman", 0, 19));
    
    // Places the game page below the label and a gap: 4 + 90 + 4 = 98. After the page, ypage
    // becomes 448.
    ypage  = ypage + pageHeight + ybounding;
    pageHeight = 350;
    this.game = new ComparingFractionsPage(this);
    this.game.setBounds(xpage, ypage, pageWidth, pageHeight);
    ypage  = ypage + pageHeight;
    
    int buttonWidth  = 160;
    int buttonHeight = 28;
    int xbutton = (this.getWidth() - buttonWidth) / 2;
    // Centres the button vertically in the space left under the page: with height 482, 448 + (482
    // - 448 - 28) / 2 = 451.
    int ybutton = ypage + (this.getHeight() - ypage - buttonHeight) / 2;
    this.button = new Button(this, "New Fractions");
    this.button.addListener(this);
    this.button.setColor(Color2.BUTTON_COLOR);
    this.button.setBounds(xbutton, ybutton, buttonWidth, buttonHeight);
  }
  
  
  /** Shows the instruction text that belongs to the current step */
  protected void updateInstruction() {
    if (this.step==1) {
      String s  = this.translate("Find different names for the two fractions using the same number of division pieces (the same denominator).");
      this.numberLine.setText(s);
    }
    else if (this.step==2) {
      String s  = this.translateWithNumbers("Good! Now click on the number line to show where <f {p0} {p1} > is located.", this.firstNumerator, this.firstDenominator);
      this.numberLine.setText(s);
    }
    else if (this.step==3) {
      String s  = this.translateWithNumbers("Good! Now click on the number line to show where <f {p0} {p1} > is located.", this.secondNumerator, this.secondDenominator);
      this.numberLine.setText(s);
    }
    else if (this.step==4) {
      // Four placeholders are needed here, so the values go through the array form of translation.
      String s  = "Now change the number of number line divisions to find a fraction between <f {p0} {p1} > and <f {p2} {p3} > .";
      Integer[] values = new Integer[4];
      values[0] = new Integer(this.firstNumerator);
      values[1] = new Integer(this.firstDenominator);
      values[2] = new Integer(this.secondNumerator);
      values[3] = new Integer(this.secondDenominator);
      String s2  = this.translateWithArgs(s, values);
      this.numberLine.setText(s2);
    }
  }
    
  public void setFractions(int firstNumerator, int firstDenominator, int secondNumerator, int secondDenominator) {
    this.firstNumerator   = firstNumerator;
    this.firstDenominator = firstDenominator;
    this.secondNumerator  = secondNumerator;
    this.secondDenominator= secondDenominator;
    // Rewrites the label at once so the texts for steps 2 to 4 show the new numbers.
    updateInstruction();
  } 
  
  public void setStep(int step) {
    this.step  = step;
    this.updateInstruction();
    this.game.refresh();
  }
  
  public ComparingFractionsApplet() {
    // initialize reads getWidth and getHeight, so its layout depends on this size.
    this.setSize(650, 482);
  }
}
