/*
 * Connects data entry, frequency classification and display in one applet. Numbers typed into
 * inputField are added to valueList by onEnter. The resulting values are then passed to itemTable,
 * to chartPanel together with the width of the first class, and to itemList as one row per class.
 * The slider changes the number of classes, the checkbox switches valueList between ordered and
 * plain layout, and Clear empties every view. Table selections return through itemSelected to
 * highlight a row in itemList. postInitialize relies on the controls that initialize creates, and
 * it loads a built-in sample before enabling Clear.
 */
package nlvm.datasort;

import matti.geom.Point;
import matti.gui.MApplet;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Checkbox2;
import matti.gui.controls.CheckboxListener;
import matti.gui.controls.Clickable;
import matti.gui.slider.IntSlider;
import matti.gui.slider.Slider;
import matti.gui.slider.SliderListener;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Label2;
import matti.stats.table.FrequencyClass;
import matti.text.KeyEvent;
import matti.text.KeyListener;
import matti.util.Numbers;

public class SortApplet extends MApplet implements CheckboxListener,
        ButtonListener, SliderListener, KeyListener {
    private ValueList valueList;
    private ItemTable itemTable;
    private ItemList itemList;
    private DataStatsPanel chartPanel;
    private IntSlider slider;
    private InputField inputField;
    private Label2 messageLabel, titleLabel;
    private Label2 statusLabel = null;
    private Checkbox2 orderCheck;
    private Button clearButton, enterButton;


    public void onKeyPressed(KeyEvent e, int code) {
    }


    public void dragStarted(Slider c) {
    }


    public void buttonPressed(Clickable c) {
    }


    //-------------------------------------------------------------------
    //  Handle user events: for all buttons, set message to be
    //  empty.  If the user clicked "enter", then s/he wants to
    //  enter data into the scratch pad.
    //-------------------------------------------------------------------

    public void buttonReleased(Clickable c) {
        // Every view is emptied, not just the input, and focus returns to the field for new entry.
        if (c == clearButton) {
            itemTable.clearData();
            itemTable.redraw();
            valueList.reset();
            chartPanel.reset();
            itemList.reset();
            messageLabel.setText("");
            inputField.setText("");
            inputField.focusField();
        } else if (c == enterButton) {
            // The button reuses the keyboard Enter path; onEnter ignores its argument, so null is
            // acceptable.
            onEnter(null);
        }
    }

    //-------------------------------------------------------------------
    //  The user has selected a table item, and so it is highlighted in
    //  the list.
    //-------------------------------------------------------------------
    void itemSelected(FrequencyClass item) {
        // Called by ItemTable whenever its selection changes.
        itemList.select(item);
    }


    public void onKeyTyped(KeyEvent e, char c) {
    }


    public void checkboxChanged(Checkbox2 c) {
        // Only the layout of valueList changes; the table and chart are not recomputed.
        valueList.setOrdered(c.isChecked());
    }

    public final void updateView() {
    }

    //---------------------------------------------------------------
    //  This method sets the text in the input field.  It is called
    //  by the valuelist when the user selects a label for editing.
    //---------------------------------------------------------------
    void setInputText(String s) {
        // Called by ValueList when a label is clicked, so the value can be edited and entered
        // again.
        inputField.setText(s);
        inputField.focusField();
    }

    public void dragEnded(Slider c) {
    }


    //---------------------------------------------------------------
    //  Takes the text of the input field.  If the field holds a
    //  value, it is added to the list (or replaces the selected
    //  label).  An empty field deletes the selected label; any
    //  other text is reported as not a number.  Afterwards a
    //  new analysis is performed.
    //---------------------------------------------------------------
    public void onEnter(KeyEvent f) {
        messageLabel.setText("");
        String s = inputField.getText();
        boolean validLabel = true;
        // If hasText reports a value, the text is added or replaces the selected label, and the
        // return value of addValue is ignored.
        if (inputField.hasText()) {
            valueList.addValue(s);
            inputField.setText("");
        } else {
            // An empty field passes "" to addValue, which deletes the selected label and returns
            // true; with no label selected it returns false, which produces "Not a number."
            if (inputField.getText().length() == 0) { // delete selected label
                validLabel = valueList.addValue(s);
            } else {
                // Non-empty text that is not a value is rejected without touching valueList, so
                // any selected label stays selected.
                validLabel = false;
            }
        }
        if (!validLabel) {
            messageLabel.setText("Not a number.");
            return;
        }
        double v[] = valueList.getValues();
        itemTable.setData(v);
        // The width of the first class is used as the chart cell width; a class [26,28) gives a
        // width of 2.
        Point pp = itemTable.getItems()[0].getInterval();
        chartPanel.setData(v, (pp.high - pp.low));
        // Rows are rebuilt only when there is data; getClassCount sets how many classes get rows.
        if (v.length > 0) itemList.populate
                (itemTable.getItems(), itemTable.getClassCount());
    }

    protected void initialize() {
        // The value 15 serves as the slider tick count, the initial slider value and the table
        // class count, so the slider and table agree from the start.
        int v = 15, initialVisible = v;

        Label2 h = new Label2(this, "Data Input");
        h.setFont(new Font2("TimesRoman", 1, 17));
        h.place(35, 5, 85, 30);
        h.setCentered();


        enterButton = new Button(this, "Enter");
        enterButton.addButtonListener(this);
        enterButton.place(95, 40, 60, 30);

        inputField = new InputField(this);
        inputField.setFontSize(18);
        inputField.place(5, 40, 85, 30);
        inputField.setBackgroundColor(Color2.LIGHT);
        inputField.addKeyListener(this);

        messageLabel = new Label2(this);
        messageLabel.setCentered();
        messageLabel.setTextColor(Color2.ALERT);
        messageLabel.place(5, 70, 150, 20);

        valueList = new ValueList(this);
        valueList.place(5, 95, 150, 80);

        orderCheck = new Checkbox2(this, "Order Data");
        orderCheck.place(10, 175, 120, 30);
        orderCheck.addCheckboxListener(this);

        slider = new IntSlider(this);
        slider.place(5, 205, 150, 30);
        slider.setTickCount(v);
        // Class counts from 1 to 25 can be chosen.
        slider.setRange(1.0, 25.0); // available limits
        slider.setIntValue(initialVisible);
        slider.addSliderListener(this);

        chartPanel = new DataStatsPanel(this);
        chartPanel.place(5, 240, 150, 110);

        itemTable = new ItemTable(this);
        // The right column starts at x = 160 and is width - 165 wide, which is 455 pixels at the
        // 620-pixel size set in the constructor.
        itemTable.place(160, 5, super.width - 165, 270);
        itemTable.setClassCount(v);

        LabelPanel keyPanel = new LabelPanel(this);
        keyPanel.place(160, 275, super.width - 165, 25);

        itemList = new ItemList(this);
        itemList.place(160, 300, super.width - 165, 100);

        clearButton = new Button(this, "Clear");
        clearButton.setBackgroundColor(Color2.BUTTON_FACE);
        clearButton.place(50, super.height - 50, 60, 30);
        clearButton.addButtonListener(this);
        // Clear stays inactive until postInitialize has loaded the sample data.
        clearButton.setActive(false);
    }


    protected void postInitialize() {
        // The checkbox and valueList are both set to ordered so that the control matches the
        // layout.
        orderCheck.setChecked(true);
        valueList.setOrdered(true);
        // Loads 51 sample values; repeated values such as 31.8, which appears three times, each
        // become a separate label.
        valueList.addValue("32.5");
        valueList.addValue("50.6");
        valueList.addValue("33.3");
        valueList.addValue("29.5");
        valueList.addValue("42.5");
        valueList.addValue("36.1");
        valueList.addValue("50.0");
        valueList.addValue("51.3");
        valueList.addValue("45.5");
        valueList.addValue("33.9");
        valueList.addValue("35.1");
        valueList.addValue("35.8");
        valueList.addValue("31.8");
        valueList.addValue("40.4");
        valueList.addValue("39.0");
        valueList.addValue("32.3");
        valueList.addValue("35.7");
        valueList.addValue("33.5");
        valueList.addValue("29.0");
        valueList.addValue("33.3");
        valueList.addValue("40.3");
        valueList.addValue("42.7");
        valueList.addValue("48.2");
        valueList.addValue("38.5");
        valueList.addValue("28.1");
        valueList.addValue("32.5");
        valueList.addValue("29.6");
        valueList.addValue("31.8");
        valueList.addValue("37.0");
        valueList.addValue("36.0");
        valueList.addValue("48.7");
        valueList.addValue("29.4");
        valueList.addValue("47.0");
        valueList.addValue("31.0");
        valueList.addValue("27.9");
        valueList.addValue("38.3");
        valueList.addValue("30.1");
        valueList.addValue("40.6");
        valueList.addValue("46.6");
        valueList.addValue("43.0");
        valueList.addValue("32.6");
        valueList.addValue("26.9");
        valueList.addValue("33.9");
        valueList.addValue("32.3");
        valueList.addValue("32.0");
        valueList.addValue("37.9");
        valueList.addValue("34.7");
        valueList.addValue("37.8");
        valueList.addValue("32.9");
        valueList.addValue("38.7");
        valueList.addValue("31.8");
        // Performs the same recompute as onEnter, so the table, chart and list show the sample as
        // soon as the applet starts.
        double v[] = valueList.getValues();
        itemTable.setData(v);
        Point pp = itemTable.getItems()[0].getInterval();
        chartPanel.setData(v, (pp.high - pp.low));
        if (v.length > 0) itemList.populate
                (itemTable.getItems(), itemTable.getClassCount());
        clearButton.setActive(true);
    }


    public void valueChanged(Slider c) {
        // The slider value is rounded to a whole number of classes.
        int cnt = Numbers.round(c.getValue());
        itemTable.setClassCount(cnt);
        // With no data only the class count is stored; the chart cell width and the list rows are
        // left unchanged.
        if (itemTable.getDataCount() > 0) {
            Point pp = itemTable.getItems()[0].getInterval();
            // Only the chart cell width is updated here, because the values themselves have not
            // changed.
            chartPanel.setCellWidth(pp.high - pp.low);
            itemList.populate(itemTable.getItems(), cnt);
        }
    }

    public SortApplet() {
        // initialize places the controls using this 620 by 410 size through width and height.
        super.setSize(620, 410);
    }
}
