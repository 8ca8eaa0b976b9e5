/*
 * collects the graph's viewing window, an x range and a y range, in four number fields and hands
 * it to the applet with setViewBounds. applyFields is the single path to the applet: field edits,
 * the Apply button and applyWindow all end there. It falls back to -10 to 10 on both axes when any
 * bound is missing or out of order. resetWindow and the Default Window button put that default
 * back into the fields and apply it. setFieldValues only changes the displayed text, so values
 * reach the applet only when applyFields runs.
 */
package nlvm.functiongrapher;

import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.TextLabel;
import matti.gui.button.Button;
import matti.gui.button.Clickable;
import matti.input.NumberField;

 /**
  * window settings panel.
  */
 public class WindowSettingsPanel extends BevelledComponent 
                                  {

                                  private FunctionGrapherApplet applet;
                                  /**
                                   * min and max bounds for x and y; all four are read together and
                                   * applied only as a set.
                                   */
                                  private BorderedTextField minXField, maxXField,
                                                            minYField, maxYField;
                                  private TextLabel xLabel,
                                            yLabel;
                                  private Button defaultWindowButton, applyButton;

                                  /** 
                                  * when a button is pressed.
                                  */
                                  public void buttonPressed(Clickable source) {
                                    // any source other than the default button applies the fields,
                                    // which covers the Apply button.
                                    if (source==defaultWindowButton)
                                    {
                                      resetWindow();
                                    }
                                    else
                                    {
                                      applyFields();
                                    }
                                    redraw();
                                  }


                                  /**
                                  * applies the fields when one of them changes.
                                  */
                                  public void onFieldChanged(NumberField field) {
                                    // every edit applies the whole window at once, so all four
                                    // fields must be valid at that moment.
                                    applyFields();
                                  }


                                  /**
                                  * sets the layout for the components.
                                  */
                                  protected void layoutComponents() {
                                    // worked layout: fields at x 20 and 165, 70 wide, on rows 25
                                    // and 75 plus inset; each label starts at 20 + 70 + 2 = 92,
                                    // two pixels below its row, and is (165 - 92) - 2 = 71 wide.
                                    int gap=2;
                                    int leftEdge=20,
                                        rightEdge=165;

                                    int yRow1=25+inset,
                                        yRow2=75+inset,
                                        fieldWidth=70,
                                        fieldHeight=30;

                                    minXField.place(leftEdge,yRow1,fieldWidth,fieldHeight);
                                    maxXField.place(rightEdge,yRow1,fieldWidth,fieldHeight);
                                    minYField.place(leftEdge,yRow2,fieldWidth,fieldHeight);
                                    maxYField.place(rightEdge,yRow2,fieldWidth,fieldHeight);

                                    leftEdge = leftEdge + 
                                                   fieldWidth + (gap);
                                    yRow1 +=2;
                                    yRow2 +=2;

                                    xLabel.place(leftEdge,yRow1,
                                       (rightEdge-leftEdge) - gap,25);
                                    yLabel.place(leftEdge,yRow2,
                                       (rightEdge-leftEdge) - gap,25);


                                    defaultWindowButton.place(5,
                                      125 + inset,130,30);
                                    applyButton.place(
                                      140,125+inset,112,30);

                                    // each layout pass also rewrites the four fields to the
                                    // default text; the applet's view is not changed here.
                                    setFieldValues(-10,10,-10,10);

                                  }


                                  public void resetWindow() {
                                    // shows the default window in the fields and then applies it,
                                    // so the applet's view follows.
                                    setFieldValues(-10,10,-10,10);
                                    applyFields();
                                  }


                                  /**
                                  * setup the components.
                                  */
                                  protected void setupComponent() 
                                   {
                                    // the fields start empty; setFieldValues at the end of setup
                                    // fills them.
                                    minXField = new BorderedTextField(this,"");
                                    minXField.addFieldListener(this);
                                    maxXField = new BorderedTextField(this,"");
                                    maxXField.addFieldListener(this);
                                    minYField = new BorderedTextField(this,"");
                                    minYField.addFieldListener(this);
                                    maxYField = new BorderedTextField(this,"");
                                    maxYField.addFieldListener(this);
                                    Font2 labelFont = new Font2(20);

                                    xLabel = new TextLabel(this,"<  x  <");
                                    xLabel.setFont(labelFont);
                                    yLabel = new TextLabel(this,"<  y  <");
                                    yLabel.setFont(labelFont);

                                    Font2 buttonFont = new Font2("SansSerif",1,12);
                                    defaultWindowButton = new Button(this,
                                                                     "Default Window");

                                    defaultWindowButton.setImages("BlankBtn_130_N.gif","BlankBtn_130_D.gif");
                                    defaultWindowButton.setFont(buttonFont);
                                    defaultWindowButton.setTextColor(Color2.BUTTON_TEXT);
                                    defaultWindowButton.setBackColor(backColor);
                                    defaultWindowButton.addButtonListener(this);

                                    applyButton = new Button(this,"Apply");
                                    applyButton.setImages("BlankBtn_112_N.gif","BlankBtn_112_D.gif");
                                    applyButton.setFont(buttonFont);
                                    applyButton.setTextColor(Color2.BUTTON_TEXT);
                                    applyButton.setBackColor(backColor);
                                    applyButton.addButtonListener(this);

                                    layoutComponents();

                                    setFieldValues(-10,10,-10,10);
                                  }

                                  /**
                                  * refreshes the size of the graph.
                                  */
                                  public void applyWindow(double minX, double maxX,
                                                          double minY, double maxY) {
                                    // brings up the view panel when this panel is not displayed,
                                    // then fills and applies the fields.
                                    if (!isDisplayed())
                                    {
                                      applet.showViewPanel();
                                    }

                                    // the incoming bounds go through the fields and applyFields,
                                    // so they are checked the same way as typed input, and an
                                    // invalid set falls back to the default.
                                    setFieldValues(minX,maxX,minY,maxY);
                                    applyFields();

                                  }


                                  void setFieldValues(double minX, double maxX,
                                                      double minY, double maxY) {

                                    // each bound is passed to formatNumber with 2, unlike the 1
                                    // used by the domain panels.
                                    minXField.setContent(formatNumber(minX,2));
                                    maxXField.setContent(formatNumber(maxX,2));
                                    minYField.setContent(formatNumber(minY,2));
                                    maxYField.setContent(formatNumber(maxY,2));
                                  }


                                  /**
                                  * parses field for valid data.
                                  */
                                  public void applyFields() {
                                    boolean valid;
                                    double minX, minY, maxX, maxY;
                                    Double fix, fay, fax, fey;

                                    fix = minXField.getNumber();
                                    fay = minYField.getNumber();
                                    fax = maxXField.getNumber();
                                    fey = maxYField.getNumber();


                                    // all four fields must hold numbers for the window to be
                                    // considered.
                                    valid = !(fix==null) && !(fax==null) &&
                                     !(fey==null) && !(fay==null);


                                    if (valid)
                                    {
                                      minX = fix.doubleValue();
                                      maxX = fax.doubleValue();

                                      minY = fay.doubleValue();
                                      maxY = fey.doubleValue();

                                      // both axes must be strictly ordered; equal bounds such as
                                      // minX 3 and maxX 3 fail because 3 < 3 is false, and the
                                      // negated form also rejects NaN.
                                      if ( !(minX < maxX)  || !(minY < maxY))
                                      {
                                        valid = false;
                                      }
                                      else
                                      {
                                        // the applet gets the new bounds only when both checks
                                        // pass.
                                        applet.setViewBounds(minX,maxX,minY,maxY);
                                      }
                                    }

                                    // one bad value resets both axes; minY 5 with maxY 2 also
                                    // discards a valid x range and puts -10 to 10 in all four
                                    // fields.
                                    if (!valid)
                                    {
                                      setFieldValues(-10,10,-10,10);
                                      applet.setViewBounds(-10,10,-10,10);
                                    }

                                    // an empty message clears an earlier error.
                                    applet.showMessage(valid?"":"Invalid Entry");
                                  }


                                  /**
                                   * Creates a new window settings panel.
                                   */
                                  public WindowSettingsPanel(FunctionGrapherApplet parent) {
                                    super(parent);
                                    // only the applet reference is kept here; the fields, labels
                                    // and buttons are created in setupComponent.
                                    applet=parent;
                                  }
                                }
