/*
 * lets the user pick one of three function plots, give it a color and limit the x values it is
 * drawn over. The toolbar buttons switch currentEntry among the three plots handed to the
 * constructor. refreshFromEntry then copies that plot's domain, color and restriction state into
 * the widgets. The restrict toggle and the number fields write back through clearDomain or
 * applyDomainFields, and each of these paths ends with the applet's applyParameters. Each plot is
 * also cast to Entry, so all three must implement it.
 */
package nlvm.functiongrapher;

import matti.expr.entry.Entry;
import matti.expr.plot.FunctionPlot;
import matti.geom.Point;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Picture;
import matti.gui.TextLabel;
import matti.gui.button.Button;
import matti.gui.button.ButtonBar;
import matti.gui.button.Clickable;
import matti.gui.button.ColorListener;
import matti.gui.button.ColorPicker;
import matti.gui.button.ImageButton;
import matti.input.NumberField;

/**
 *  given an entry to edit, the domain restrict panel
 *  displays information about the selected entry.
 *  the information includes the entry name, the domain
 *  information of the entry, and whether or not the
 *  entry is being used.
 *
 *  the restrict button is used to both enabled editing
 *  of domain boundaries as well as to apply the entries
 *  domain.
 */
public class DomainRestrictPanel extends BevelledComponent implements ColorListener {


  private FunctionGrapherApplet applet;

  /**
   * the three plots the panel edits, plus the one currently selected; currentEntry starts at
   * entryF, matching the toolbar's default button.
   */
  private FunctionPlot entryF = null,
                                entryG = null,
                                entryH = null,
                                currentEntry = null;

  private ButtonBar toolbar;
  private ImageButton buttonF, 
                                buttonG,
                                buttonH;
  private TextLabel domainLabel;
  private ColorPicker colorPicker;
  /**
   * handed to the color picker in the same order as f, g and h, and the constructor paints each
   * plot with its color, so picker index 0 (blue) lines up with the initially selected f.
   */
  private Color2 blueColor = new Color2(0,0,255),
                                           redColor = new Color2(191,0,0),
                                           greenColor = new Color2(23,123,83);


  private BorderedTextField minField,
                            maxField;

  /**
   * the last bounds read from the fields; set back to -10 and 10 whenever the fields are reset.
   */
  private double domainMin=-10,
                 domainMax=10;

  private Button applyButton,
                 restrictButton;

  /**
   * true means the plot uses its full domain and the bound fields are disabled; refreshFromEntry
   * sets it from isFullDomain, and the restrict button shows down while this is false.
   */
  private boolean restrictDomain=true;


  /**
   * on buttons pushes.
   */
  public void buttonReleased(Clickable source) {
    if (source==restrictButton)
    {
      // flipping to true clears the plot's restriction; flipping to false applies whatever bounds
      // are already in the fields, so pressing the toggle alone restricts the plot.
      restrictDomain = !restrictDomain;
      setDomainEnabled();
      if (restrictDomain)
      {
        currentEntry.clearDomain();
      }
      else
      {
        applyDomainFields();
      }
      // pushes the changed domain to the applet before the panel lays out and redraws.
      applet.applyParameters();
      updateLayout();
      redraw();
      return;
    }
    else if (source==applyButton)
    {
      // returns early because applying bounds keeps the same plot selected, so the refresh and
      // selectPlot steps below are skipped.
      applyDomainFields();
      redraw();
      return;
    }
    else if (source==buttonF)
    {
      currentEntry = entryF;
    }
    else if (source==buttonG)
    {
      currentEntry = entryG;
    }
    else if (source==buttonH) {
      currentEntry = entryH;
    }

    // a plot with no definition gets its bound fields reset before the refresh; a source that
    // matches none of the buttons leaves currentEntry as it was and just refreshes it.
    if (!((Entry)currentEntry).isDefined()) {
      resetDomainFields();
    }

    refreshFromEntry();
    // tells the applet which plot is now active, then lays out this panel and the status line.
    applet.selectPlot(currentEntry);

    updateLayout();
    applet.statusLine.updateLayout();
    redraw();
  }


  /**
   * on domain field changing.
   */
  public void onFieldChanged(NumberField field) {
    applyDomainFields();
  }


  /**
   * layout components on screen.
   */
  protected void layoutComponents() {
    // worked positions: fields at x 20 and 165, 75 wide, on row 90 plus inset; the label starts at
    // 20 + 75 + 2 = 97, two pixels lower, between them.
    int gap=2;
    int leftEdge=20,
        rightEdge=165;

    int row=90+inset,
        fieldWidth=75,
        fieldHeight=30;

    minField.place(leftEdge,row,fieldWidth,fieldHeight);
    maxField.place(rightEdge,row,fieldWidth,fieldHeight);

    leftEdge = leftEdge + fieldWidth + (gap);

    domainLabel.place(leftEdge,
                    row + (gap),66,25);

    toolbar.place(30,
                10+inset,200,39);
    colorPicker.place(72,53+inset,160,30);
    restrictButton.place(5, 125 + inset,
                       130,30);
    applyButton.place(140,
                    125+inset,112,30);
  }


  /**
   * select function f.
   */
  public void selectF() {
    resetDomainFields();
    currentEntry = entryF;
    toolbar.select(buttonF);
    updateLayout();
  }


  /**
   * set color for current function.
   */
  public void setCurveColor(Color2 color) {
    // the color goes onto whichever plot is selected, and the function editor is refreshed so it
    // shows the new color too.
    currentEntry.setColor(color);
    applet.refreshFunctionEditor();
    redraw();
  }


  private final void resetDomainFields() {
    domainMin=-10;
    domainMax=10;

    minField.setContent(formatNumber(domainMin,1));
    maxField.setContent(formatNumber(domainMax,1));
  }


  /**
   * setup components.
   */
  protected void setupComponent() {
    minField = new BorderedTextField(this,"");
    // the fields, label and apply button start inactive because restrictDomain starts true;
    // setDomainEnabled switches them together later.
    minField.setActive(false);
    minField.addFieldListener(this);
    maxField = new BorderedTextField(this,"");
    maxField.setActive(false);
    maxField.addFieldListener(this);

    Font2 labelFont = new Font2(20);

    domainLabel = new TextLabel(this,"<  x  <");
    domainLabel.setFont(labelFont);
    domainLabel.setActive(false);

    Font2 buttonFont = new Font2("SansSerif",1,12);

    applyButton = new Button(this,"Apply");
    applyButton.addButtonListener(this);
    applyButton.setImages("BlankBtn_112_N.gif","BlankBtn_112_D.gif");
    applyButton.setBackColor(backColor);
    applyButton.setFont(buttonFont);
    applyButton.setTextColor(Color2.BUTTON_TEXT);

    restrictButton = new Button(this,"Restrict Domain");
    restrictButton.addButtonListener(this);
    restrictButton.setImages("BlankBtn_130_N.gif","BlankBtn_130_D.gif");
    restrictButton.setBackColor(backColor);
    restrictButton.setFont(buttonFont);
    // a toggle button whose down state setDomainEnabled sets directly from the flag.
    restrictButton.setToggle(true);
    restrictButton.setTextColor(Color2.BUTTON_TEXT);


    toolbar = new ButtonBar(this);
    toolbar.addBarListener(this);
    toolbar.setCellSize(60,39);
    toolbar.setCellGap(2,1);
    // exclusive, so only one of f, g and h is selected at a time.
    toolbar.setExclusive();
    toolbar.setBackColor(backColor);

    Picture normalImage = toolbar.loadPicture("f(x)_n.gif");
    buttonF = new ImageButton(normalImage);

    Picture disabledImage = toolbar.loadPicture("f(x)_d.gif");
    buttonF.setDownImage(disabledImage);

    toolbar.addButton(buttonF);

    normalImage = toolbar.loadPicture("g(x)_n.gif");
    buttonG = new ImageButton(normalImage);

    disabledImage = toolbar.loadPicture("g(x)_d.gif");
    buttonG.setDownImage(disabledImage);

    toolbar.addButton(buttonG);

    normalImage = toolbar.loadPicture("h(x)_n.gif");
    buttonH = new ImageButton(normalImage);

    disabledImage = toolbar.loadPicture("h(x)_d.gif");
    buttonH.setDownImage(disabledImage);

    toolbar.addButton(buttonH);

    toolbar.setDefaultButton(buttonF);

    Color2[] colors = new Color2[3];

    colors[0] = blueColor;
    colors[1] = redColor;
    colors[2] = greenColor;

    colorPicker = new ColorPicker(this,colors);
    colorPicker.setCellSize(30,30);
    colorPicker.setCellGap(4,2);
    colorPicker.setExclusive();
    // highlight index 0 matches blue, the color the constructor gives to entryF.
    colorPicker.setHighlight(true,0);
    colorPicker.addColorListener(this);
    colorPicker.setBackColor(backColor);

    layoutComponents();
    resetDomainFields();

  }


  public void setActive(boolean state) {
    super.setActive(state);
    if (state)
    {
      // reloads the plot's state each time the panel becomes active.
      refreshFromEntry();
    }
  }


  private final void refreshFromEntry() {
    if (((Entry)currentEntry).isDefined()) {
      // isFullDomain true means no restriction, so the fields stay disabled and keep their last
      // text; only a restricted plot loads its bounds into them.
      restrictDomain = currentEntry.isFullDomain();

      setDomainEnabled();

      if (!restrictDomain)
      {
        Point range = currentEntry.getDomain();
        minField.setContent(formatNumber(range.min,1));
        maxField.setContent(formatNumber(range.max,1));
      }
    }
    else
    {
      // an undefined plot is shown as unrestricted with default bounds of -10 and 10.
      resetDomainFields();
      restrictDomain = true;
      setDomainEnabled();
    }

    // runs in both branches so the picker always shows the selected plot's color.
    colorPicker.setSelectedColor(currentEntry.getColor());
    updateLayout();
  }


  /**
   * refreshes the panel from the current entry when it is shown.
   */
  public void refreshIfShown() {
    // does nothing while hidden; setActive refreshes when the panel is shown.
    if (isDisplayed()) {
      refreshFromEntry();
      updateLayout();
    }
  }


  private final void setDomainEnabled() {
    // one flag drives all five widgets: the editing widgets are active only while the domain is
    // restricted, the same case in which the restrict button shows down.
    applyButton.setActive(!restrictDomain);
    minField.setActive(!restrictDomain);
    maxField.setActive(!restrictDomain);
    domainLabel.setActive(!restrictDomain);
    restrictButton.setDown(!restrictDomain);
  }


  /**
   * parse for current entries in domain fields.
   */
  private final void applyDomainFields() {
    Double fix, fax;
    boolean valid;

    fix = minField.getNumber();
    fax = maxField.getNumber();

    // a field without a parseable number makes the entry invalid and the plot keeps its old
    // domain.
    valid = !(fix==null) && !(fax==null);

    if (valid)
    {
      // the bounds are stored before the order check, so a pair such as 5 and 2 still lands in
      // domainMin and domainMax, while the plot is left unchanged because 5 < 2 fails.
      domainMin = fix.doubleValue();
      domainMax = fax.doubleValue();

      valid = domainMin < domainMax;

      if (valid)
      {
        currentEntry.setDomain(domainMin,domainMax);
      }
    }

    // an empty message clears an earlier error; applyParameters runs whether or not the bounds
    // were accepted.
    applet.showMessage(valid?"":"Invalid Entry");
    applet.applyParameters();
  }


  /**
   * create a new domain panel.
   */
  public DomainRestrictPanel(FunctionGrapherApplet applet,
                             FunctionPlot entryF,
                             FunctionPlot entryG,
                             FunctionPlot entryH)
  {

    super(applet);

    this.applet = applet;

    this.entryF = entryF;
    // each plot gets the color at its matching picker slot, so the picker and the plots agree from
    // the start.
    this.entryF.setColor(blueColor);

    this.entryG = entryG;
    this.entryG.setColor(redColor);

    this.entryH = entryH;
    this.entryH.setColor(greenColor);

    this.currentEntry = entryF;
  }
}
