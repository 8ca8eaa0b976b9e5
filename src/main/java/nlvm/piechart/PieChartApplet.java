/*
 * Builds a workspace of up to eight name and number rows, a Show Key check box, a chart panel and
 * Draw Chart and Reset buttons, and feeds the filled rows to the chart panel. Drawing packs each
 * row that has both a name and a number into the shared names and values arrays and passes the
 * count to PieChartPanel.setData. Reset clears every row and the chart. The loader and saver work
 * through the public accessors: getCategoryNames and getValueStrings read the raw field text,
 * while setCategory, setShowKey and redraw fill the workspace back in.
 */
package nlvm.piechart;

import matti.gui.Color;
import matti.gui.Font2;
import matti.gui.MApplet;
import matti.gui.Style;
import matti.gui.TextLabel;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.CheckBox;
import matti.gui.controls.CheckBoxListener;
import matti.gui.controls.Clickable;
import matti.text.TextField;
import matti.text.TitleLabel;
import matti.text.ValueField;

/**
 * tiny demo shows off how to make piecharts
 */
public class PieChartApplet extends MApplet implements ButtonListener, CheckBoxListener
{
  //------------------------------------------------------------------------------
  // data
  
  // gui elements

  Button resetButton;
  Button drawButton;
  
  PieChartPanel chart;
  
  int categoryCount;
  /**
   * maxCategories sizes all four arrays and the row loop in initialize, so it bounds every index
   * used with them.
   */
  final int maxCategories = 8;
  
  private TextField[] nameFields = new TextField[maxCategories];
  private ValueField[] valueFields = new ValueField[maxCategories];
  
  /**
   * Filled from index 0 by collectCategories; only the first categoryCount entries are current,
   * and later entries may still hold values from an earlier draw.
   */
  public String[]  names  = new String[maxCategories];
  public double[]  values = new double[maxCategories];

  public TextLabel categoryLabel;
  public TextLabel numberLabel;
  public TitleLabel titleLabel;

  public CheckBox showKeyBox;
    
  //------------------------------------------------------------------------------
  
  public void buttonPressed(Clickable pEvent)
  {
    // no action
  }
  
  /**
   * notifyChanged runs after either action, and also for a click from any other source.
   */
  public void buttonReleased(Clickable pEvent)
  {
    if (pEvent == resetButton)
    {
      reset();
    }
    else if (pEvent == drawButton)
    {
      drawChart();
    }
    
    notifyChanged();
  }
  
  /**
   * redraw the chart
   */
  public void checkBoxChanged(CheckBox pCheckBox)
  { 
    // Names and values are not collected again here, so edits made since the last Draw Chart are
    // not passed to the chart.
    chart.repaint();
    notifyChanged();
  }
  
  /**
   * draw the chart using the selected data
   */
  public void drawChart()
  {
    collectCategories();
    chart.setData(names, values, categoryCount);
  }
  
  //------------------------------------------------------------------------------
  // accessors
  
  /**
   * return the list of categories in the workspace
   */
  public String[] getCategoryNames()
  {
    // Returns the text of every row, blank ones included, so the saver always gets all eight rows.
    String[] result = new String[nameFields.length];
    for (int i=0; i<nameFields.length; i++)
    {
      result[i] = nameFields[i].getText();
    }
    return result;
  }

  /**
   * return the values as typed in the workspace
   */
  public String[] getValueStrings()
  {
    String[] result = new String[valueFields.length];
    for (int i=0; i<valueFields.length; i++)
    {
      result[i] = valueFields[i].getText();
    }
    return result;
  }

  public boolean isShowKey()
  {
    return showKeyBox.isChecked();
  }

  //------------------------------------------------------------------------------
  // initialisation
  
  protected void initialize()
  {
    final int margin = 10;
    final int spacing = 5;
    final int buttonHeight = 30;
    
    int y = margin;
    int h = 75;
    
    titleLabel = new TitleLabel(this, "Pie Chart");
    titleLabel.setBounds(margin, y, 200, h);
    titleLabel.setFont(new Font2("TimesRoman", 1, 26));
    titleLabel.setBackground(getBackgroundColor());
    titleLabel.setStyle(Style.LABEL);
    titleLabel.setEditable(false);
    titleLabel.setCentered(true);
    titleLabel.setTextColor(Color.DARK_GRAY);
    
    y += h + spacing;
    
    Font2 labelFont = new Font2("TimesRoman", 1, 16);
    h = 30;
    categoryLabel = new TextLabel(this, "Category");
    categoryLabel.setBounds(margin, y, 115, h);
    categoryLabel.setFont(labelFont);
    categoryLabel.setStyle(Style.LABEL);
    categoryLabel.centerText();
    
    numberLabel = new TextLabel(this, "Number");
    numberLabel.setBounds(margin+115+spacing, y, 80, h);
    numberLabel.setFont(labelFont);
    numberLabel.setStyle(Style.LABEL);
    numberLabel.centerText();
    
    y += h + spacing;
    
    h = 24;
    final int yPlus = spacing;
    
    // one row of fields per category
    for (int i=0; i<maxCategories; i++)
    {
      nameFields[i] = new TextField(this, "");
      nameFields[i].setBounds(margin, y, 115, h);
      nameFields[i].setInset(3);
      nameFields[i].setMaxLength(14);
      nameFields[i].setBackground(Color.WHITE);
      
      valueFields[i] = new ValueField(this, "");
      valueFields[i].setBounds(margin+115+yPlus, y, 80, h);
      valueFields[i].setInset(3);
      valueFields[i].setBackground(Color.WHITE);
      valueFields[i].setDecimalAllowed(true);
      valueFields[i].setNegativeAllowed(false);
      valueFields[i].setMaxLength(7);
      
      // Each row takes 24 plus 5 pixels, so the eight rows start at y = 125 and end at 125 + 8*29
      // = 357, and the check box goes below them at 357.
      y += h + yPlus;
    }
    
    // show key check box

    h = 30;
    showKeyBox = new CheckBox(this, "Show Key");
    showKeyBox.setBounds(margin, y, 200, h);
    showKeyBox.setBackground(Color.LIGHT_GRAY);
    showKeyBox.setFont(new Font2("TimesRoman", 0, 14));
    showKeyBox.setChecked(true);
    showKeyBox.addCheckBoxListener(this);
    
    y += h;
    int x = 200 + margin + spacing;
    int w = getWidth() - x - margin;
    // The check box ends at y = 387, so h = 387 - 10 = 377 and the chart is as tall as the whole
    // left column, placed beside it at x = 215.
    h = y - margin;
    int h2;

    // create the chart area

    y = margin;
    chart = new PieChartPanel(this);
    chart.setBounds(x, y, w, h);
    
    // create the buttons
    
    y += h;
    h = getHeight() - y;
    
    h2 = 30;
    // The buttons are centred vertically in the strip below y = 387. The x below centres two
    // 180-wide buttons with an 80-pixel gap; a width of 800 gives x = 180 for Draw Chart and 440
    // for Reset.
    y += (h - h2) / 2;
    
    int buttonCount = 2;
    x = (super.width - (buttonCount*180) - 80) / 2;
    drawButton = new Button(this, "Draw Chart");
    drawButton.setBounds(x, y, 180, h2);
    drawButton.addButtonListener(this);
    
    x += 180 + 80;
    resetButton = new Button(this, "Reset");
    resetButton.setBounds(x, y, 180, h2);
    resetButton.addButtonListener(this);
  }

  /**
   * put the cursor in the first name field
   */
  protected void setInitialFocus()
  {
    nameFields[0].requestFocus();
  }

  //------------------------------------------------------------------------------
  // private
  
  /**
   * assemble the names/values into a form the PieChartPanel can use
   */
  private final void collectCategories()
  {
    int count = 0;
    for (int i=0; i<maxCategories; i++)
    {
      String name = nameFields[i].getText();
      Double val = valueFields[i].getNumber();
      // Rows missing either part are skipped and later rows move up. For example, if rows 0 and 2
      // are filled and row 1 has no number, names[0] comes from row 0, names[1] comes from row 2,
      // and categoryCount is 2.
      if (name != null && val != null)
      {
        names[count] = name;
        values[count++] = val.doubleValue();
      }
    }
    categoryCount = count;
  }

  /**
   * clear all fields
   */
  public void reset()
  {
    // The literal 8 matches maxCategories, so every row is cleared.
    for (int i=0; i<8; i++)
    {
      nameFields[i].setText("");
      valueFields[i].setText("");
    }
    categoryCount = 0;
    chart.reset();
    nameFields[0].requestFocus();
  }

  //------------------------------------------------------------------------------
  // loader accessors

  public void setCategory(int index, String name, String value)
  {
    // index must lie in 0 to 7, the size of the field arrays. The value is stored as text and is
    // read as a number only when the chart is drawn.
    valueFields[index].setText(value);
    nameFields[index].setText(name);
  }

  public void setShowKey(boolean show)
  {
    showKeyBox.setChecked(show);
  }

  public void redraw()
  {
    drawChart();
  }
}
