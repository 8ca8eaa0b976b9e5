/*
 * holds the allowed range and current value of three constants a, b and c and edits one of them at
 * a time. selected (1, 2 or 3) says which constant the shared min field, max field, slider and
 * labels currently show. Picking a toolbar button copies that constant's stored range and value
 * into those widgets. The slider, the fields and the apply button write back into the selected
 * constant's range and value and then call the applet's applyParameters. The applet can read the
 * stored values by name or index. setDomainA, setDomainB and setDomainC store values for any
 * constant but refresh the widgets only for the selected one.
 */
package nlvm.functiongrapher;

import matti.geom.Point;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Picture;
import matti.gui.TextLabel;
import matti.gui.button.Button;
import matti.gui.button.ButtonBar;
import matti.gui.button.Clickable;
import matti.gui.button.ImageButton;
import matti.gui.slider.Slider;
import matti.gui.slider.SliderListener;
import matti.gui.slider.ValueSlider;
import matti.input.NumberField;
import matti.util.MathUtil;

/**
           * function grapher panel.
           */
          public class FunctionGrapherPanel extends BevelledComponent 
                                            implements SliderListener {

            /**
             * the two bound fields, the slider and the value label are shared by all three
             * constants; what they show belongs to the constant named by selected.
             */
            private BorderedTextField minField, maxField;
            private ValueSlider graph;
            private TextLabel valueLabel, 
                                  selectorLabel;
            /**
             * current values of a, b and c, shown by the value label and set on the slider.
             */
            private double stepA = 1,
                           stepB = 1,
                           stepC = 1;
            /**
             * allowed range of each constant, used as the slider range; each starts at -10 to 10.
             */
            private Point rangeA = new Point(-10,10),
                               rangeB = new Point(-10,10),
                               rangeC = new Point(-10,10);

            /**
             * 1, 2 or 3 for a, b or c; the label, slider and getStep code treat any other value as
             * c, while applyDomain's switch stores nothing for it.
             */
            private int selected=1;
            private ImageButton buttonA, buttonB, buttonC;
            private ButtonBar toolbar;
            private Button applyButton;
            private FunctionGrapherApplet applet;


            /**
             * slider domain events need no action here; this panel sets the slider's range
             * directly.
             */
            public void onDomainEvent(Slider event) {
              // not needed by this panel.
            }


            /**
            * refresh domain for entry.
            */
            public void buttonReleased(Clickable source) {
              double min=-10, 
                              max=-10, 
                              step=1;

              // apply keeps the current constant and just re-reads the bound fields.
              if (source==applyButton)
              {
                applyDomain();
                updateLayout();
                redraw();
                return;
              }

              // each button records which constant is selected and fetches that constant's stored
              // range and value.
              if (source==buttonA)
              {
                min = rangeA.min;
                max = rangeA.max;
                step = stepA;
                selected=1;
              }
              else if (source==buttonB)
              {
                min = rangeB.min;
                max = rangeB.max;
                step = stepB;
                selected=2;
              }
              else if (source==buttonC)
              {
                min = rangeC.min;
                max = rangeC.max;
                step = stepC;
                selected=3;
              }

              // loads the chosen constant into the shared slider, fields and labels; the message
              // line is then cleared and the applet recomputes with the stored values.
              graph.setRange(min,max);
              graph.setValue(step);

              minField.setContent(formatNumber(min,1));
              maxField.setContent(formatNumber(max,1));

              updateValueLabel();
              updateSelectorLabel();

              updateLayout();

              // clears any "Invalid Entry" left over from the previously selected constant.
              applet.showMessage("");

              applet.applyParameters();

              redraw();
            }


            public void onRedrawEvent(Slider event) {
              // the slider asks for a repaint of the panel.
              redraw();
            }


            public void onFieldChanged(NumberField endpoint) {
              // each edit in a bound field is applied at once, the same as pressing Apply.
              applyDomain();
            }

            double getMaxByName(String name) {
              // only the exact lowercase strings "a", "b" and "c" are recognised; any other name
              // yields 0, and a null name throws because equals is called on it.
              if (name.equals("a"))
              {
                return rangeA.max;
              }
              else if (name.equals("b"))
              {
                return rangeB.max;
              }
              else if (name.equals("c"))
              {
                return rangeC.max;
              }
              return 0;
            }

            double getMinByName(String name) {
              if (name.equals("a"))
              {
                return rangeA.min;
              }
              else if (name.equals("b"))
              {
                return rangeB.min;
              }
              else if (name.equals("c"))
              {
                return rangeC.min;
              }
              return 0;
            }


            /**
             * same name rules as the range lookups: an unknown name gives a value of 0.
             */
            double getStepByName(String name) {
              if (name.equals("a"))
              {
                return stepA;
              }
              else if (name.equals("b"))
              {
                return stepB;
              }
              else if (name.equals("c"))
              {
                return stepC;
              }
              return 0;
            }


            public double getStep(int constant) {
              // by index, 1 gives a, 2 gives b, and every other index, including 0 or 4, gives c.
              switch (constant)
              {
                case 1:
                  return stepA;
                case 2:
                  return stepB;
              }
              return stepC;
            }


            public void resetDomains() {
                // selected is set to each constant's number just before its setter, so every call
                // also refreshes the shared widgets; doing a last leaves the fields, slider and
                // value label showing a, matching the toolbar selection.
                selected=3;
                setDomainC(-10,10,1);
                selected=2;
                setDomainB(-10,10,1);
                selected=1;
                setDomainA(-10,10,1);
                updateSelectorLabel();
                toolbar.select(buttonA);
              }


              /**
              * sets current domain for panel.
              */
              public void setDomainA(double min, double max, double step) {
                rangeA.min = min;
                rangeA.max = max;
                stepA = step;

                // only the selected constant is mirrored into the shared widgets; otherwise just
                // the stored values change, and a later button press loads them.
                if (selected==1) {
                  minField.setContent(formatNumber(min,1));
                  maxField.setContent(formatNumber(max,1));

                  graph.setRange(rangeA.min,rangeA.max);
                  graph.setValue(stepA);
                  updateValueLabel();
                }
              }


              /**
              * sets current domain for panel.
              */
              public void setDomainB(double min, double max, double step) {
                rangeB.min = min;
                rangeB.max = max;
                stepB = step;

                // same rule as setDomainA, for b.
                if (selected==2)
                {
                  minField.setContent(formatNumber(min,1));
                  maxField.setContent(formatNumber(max,1));

                  graph.setRange(min,max);
                  graph.setValue((step));
                  updateValueLabel();
                }
              }


              /**
              * sets current domain for panel.
              */
              public void setDomainC(double min, double max, double step) {
                rangeC.min = min;
                rangeC.max = max;
                stepC = step;

                // same rule as setDomainA, for c.
                if (selected==3)
                {
                  minField.setContent(formatNumber(min,1));
                  maxField.setContent(formatNumber(max,1));

                  graph.setRange(min,max);
                  graph.setValue((step));
                  updateValueLabel();
                }
              }

              /** 
              * setup component 
              */
              protected void setupComponent() 
              {
                // worked layout: fields at x 20 and 165, 70 wide; the selector label starts at 20
                // + 70 + 2 = 92 and spans (165 - 90) - 4 = 71 pixels, leaving two pixels spare on
                // each side between the fields.
                int xMin=20;
                int xMax=165;
                int top=15+inset;

                minField.place(xMin,top,70,30);
                maxField.place(xMax,top,70,30);

                xMin=xMin + 70;
                selectorLabel.place(xMin + 2,top + 2, (
                                    xMax - xMin) - (2*2), 25);

                // the slider spans the panel width less 15 on each side.
                graph.place(15,50+inset,width-30,30);
                graph.setMargin(15);
                graph.setValue(1);

                valueLabel.place(20,85+inset,width -40, 25);

                toolbar.place(2,118+inset,136,39);
                applyButton.place(140,125+inset,112,30);
              }


              public void onStepChanged(Slider control) {
                // the slider's value goes to the selected constant; any selected value other than
                // 1 or 2 writes c.
                if (selected==1)
                {
                  stepA = control.getValue();
                }
                else if (selected==2)
                {
                  stepB = control.getValue();
                }
                else
                {
                  stepC = control.getValue();
                }
                updateValueLabel();
                // the applet recomputes with the new value on every slider change.
                applet.applyParameters();
              }


              /**
              * updates the selector label between
              * the min and max fields.
              */
              private final void updateSelectorLabel() {
                String text;

                // the text between the bound fields names the constant they limit, for example "<
                // b  <" when selected is 2.
                if (selected==1)
                {
                  text = "<  a  <";
                }
                else if (selected==2)
                {
                  text = "<  b  <";
                }
                else
                {
                  text = "<  c  <";
                }
                selectorLabel.setText(text);
              }


              /**
              * updates the value label for the selected constant.
              */
              private final void updateValueLabel() {
                double step;
                String symbol;

                if (selected==1)
                {
                  step = stepA;
                  symbol="a = {p0}";
                }
                else if (selected==2)
                {
                  step = stepB;
                  symbol="b = {p0}";
                }
                else
                {
                  step = stepC;
                  symbol="c = {p0}";
                }

                // {p0} in the pattern is filled with formatNumber(step,2), so the label reads "a =
                // " followed by the formatted value when a is selected.
                valueLabel.setPatternText(symbol,formatNumber(step,2));
              }


              /**
              * checks to see if a number is there
              * and reacts appropriately.
              */
              public void applyDomain() {
                boolean valid;
                double min, max;
                Double fix, fax;

                fix = minField.getNumber();
                fax = maxField.getNumber();


                // both fields must hold numbers; if either does not, the fields and the slider
                // fall back to -10 and 10.
                valid = !(fix==null) && !(fax==null);

                if (!valid)
                {
                  min=-10;
                  max=10;

                  // the default bounds are written back into the fields so the displayed text
                  // matches the range that gets stored.
                  minField.setContent(formatNumber(min,1));
                  maxField.setContent(formatNumber(max,1));

                  graph.setRange(min,max);
                }
                else
                {
                  min = fix.doubleValue();
                  max = fax.doubleValue();

                  // the negated test also rejects NaN, since any comparison with NaN is false; an
                  // unordered pair such as 5 and 2 fails and leaves the slider range alone.
                  if ( !(min<max) )
                  {
                    valid = false;
                  }

                  if (valid) {
                    graph.setRange(min,max);
                  }
                }

                applet.showMessage(valid?"":"Invalid Entry");

                // the stored range changes in two cases: accepted bounds, or the -10 to 10
                // fallback for a non-number field. A failed order check such as 5 and 2 stores
                // nothing, though "Invalid Entry" is shown for both failing cases.
                if (valid || fix==null || fax==null)
                switch (selected)
                {
                  case 1:
                    rangeA.min = min;
                    rangeA.max = max;
                    // the constant's value is refitted to the new range with MathUtil.fitStep and
                    // pushed to the slider.
                    stepA = MathUtil.fitStep(stepA,min,max);
                    graph.setValue(stepA);
                    break;
                  case 2:
                    rangeB.min = min;
                    rangeB.max = max;
                    stepB = MathUtil.fitStep(stepB,min,max);
                    graph.setValue(stepB);
                    break;
                  case 3:
                    rangeC.min = min;
                    rangeC.max = max;
                    stepC = MathUtil.fitStep(stepC,min,max);
                    graph.setValue(stepC);
                    break;
                }


                // runs in every case so the label and the graph reflect whatever values are now
                // stored.
                updateValueLabel();
                applet.applyParameters();
                updateLayout();
              }


              /**
              * creates the function grapher panel for the applet.
              */
              public FunctionGrapherPanel(FunctionGrapherApplet parent) {

                super(parent);

                this.applet = parent;
                
                Font2 labelFont = new Font2(20);

                // the fields start with the text of the default range.
                minField = new BorderedTextField(this,"-10.0");
                maxField = new BorderedTextField(this,"10.0");
                minField.addFieldListener(this);
                maxField.addFieldListener(this);
                
                selectorLabel = new TextLabel(this);
                selectorLabel.setFont(labelFont);
                selectorLabel.centerText();
                selectorLabel.setBackColor(backColor);

                // a SteppedSlider serves as the shared value slider.
                graph = new SteppedSlider(this);
                graph.addSliderListener(this);
                graph.setBackColor(backColor);

                valueLabel = new TextLabel(this);
                valueLabel.setFont(labelFont);
                valueLabel.centerText();
                valueLabel.setBackColor(backColor);

                toolbar = new ButtonBar(this);
                toolbar.addBarListener(this);
                toolbar.setExclusive();
                toolbar.setCellSize(45,39);
                toolbar.setCellGap(1,1);
                toolbar.addBarListener(this);
                toolbar.setBackColor(backColor);
                
                Picture normalImage = toolbar.loadPicture("btna_n.gif");
                buttonA = new ImageButton(normalImage);

                Picture disabledImage = toolbar.loadPicture("btna_d.gif");
                buttonA.setDownImage(disabledImage);

                toolbar.addButton(buttonA);

                normalImage = toolbar.loadPicture("btnb_n.gif");
                buttonB = new ImageButton(normalImage);

                disabledImage = toolbar.loadPicture("btnb_d.gif");
                buttonB.setDownImage(disabledImage);

                toolbar.addButton(buttonB);

                normalImage = toolbar.loadPicture("btnc_n.gif");
                buttonC = new ImageButton(normalImage);

                disabledImage = toolbar.loadPicture("btnc_d.gif");
                buttonC.setDownImage(disabledImage);

                toolbar.addButton(buttonC);

                Font2 buttonFont = new Font2("SansSerif",1,12);
                applyButton = new Button(this,"Apply");
                applyButton.setImages("BlankBtn_112_N.gif","BlankBtn_112_D.gif");
                applyButton.setFont(buttonFont);
                applyButton.setTextColor(Color2.BUTTON_TEXT);
                applyButton.addButtonListener(this);
                applyButton.setBackColor(backColor);

                // a is the default, consistent with resetDomains selecting buttonA and leaving
                // selected at 1.
                toolbar.setDefaultButton(buttonA);
                // resetDomains uses the fields, slider, labels, toolbar and buttonA, so it runs
                // only after all of them are built.
                resetDomains();
              }
            }
