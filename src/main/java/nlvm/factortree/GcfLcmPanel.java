/*
 * Asks the user for the GCF and LCM of two numbers and checks both answers against values computed
 * when the problem is shown. showProblem stores the expected results and sets the labels; the
 * Check button's release evaluates each field and reports one verdict. Every verdict goes to the
 * owning FactorTreePanel, so the owner passed in must be one, or the cast in the constructor
 * fails. setupComponent must build the fields before showProblem or setActive use them.
 */
package nlvm.factortree;

import matti.gui.Canvas2;
import matti.gui.Font2;
import matti.gui.MApplet;
import matti.gui.control.Button;
import matti.gui.control.ButtonListener;
import matti.gui.control.Clickable;
import matti.gui.draw.TextLabel;
import matti.math.expr.NumericValue;
import matti.math.expr.eval.Evaluator;
import matti.math.number.NumberTheory;
import matti.text.InputField;
import matti.text.InputFieldListener;

public class GcfLcmPanel
  extends Canvas2
  implements ButtonListener, InputFieldListener
{
  MApplet applet;
  FactorTreePanel owner;
  
  Button checkButton;

  InputField gcfField;
  InputField lcmField;
  
  TextLabel gcfLabel;
  TextLabel lcmLabel;

  long lcmValue;
  long gcfValue;
  
  public void buttonPressed(Clickable button)
  {
  }

  public void buttonReleased(Clickable button)
  {
    // One evaluator serves both fields, and each entry is read as a numeric expression instead of
    // being parsed as a plain integer.
    Evaluator acal = new Evaluator();
    
    String failureMessage = null;
    
    NumericValue gcf = gcfField.getValue(acal);
    if ((gcf == null) || !gcf.isNumber())
    {
      failureMessage = "Your GCF is not a number.";
    }
    else
    {
      // An answer counts as correct within 0.5, so with a GCF of 6 an entry of 6.4 passes and 6.6
      // fails.
      if (Math.abs(gcfValue - gcf.doubleValue()) > 0.5)
      {
	failureMessage = "Your GCF is not correct.";
      }
    }

    // The LCM is only checked once the GCF has passed, so only the first failure is reported.
    if (failureMessage == null)
    {
      NumericValue lcm = lcmField.getValue(acal);
      if ((lcm == null) || !lcm.isNumber())
      {
	failureMessage = "Your LCM is not a number.";
      }
      else
      {
	if (Math.abs(lcmValue - lcm.doubleValue()) > 0.5)
	{
	  failureMessage = "Your LCM is not correct.";
	}
      }
    }
    
    if (failureMessage == null)
    {
      showMessage(applet.localize("Correct!"), true);
    }
    else
    {
      showMessage(applet.localize(failureMessage), false);
    }
  }
  
  public void onKeyTyped(InputField textField, char c)
  {
  }

  public void onFieldFocus(InputField textField)
  {
  }

  /**
   * Call this to display a GCF/LCM question. The variables a
   * and b are the two numbers that you will use in the display.
   */
  public void showProblem(int a, int b)
  {
    NumberTheory calc = new NumberTheory();
    gcfValue = calc.gcd(a, b);
    lcmValue = calc.lcm(a, b);
    
    gcfLabel.setFormattedText("GCF({p0},{p1}) = ", a, b);
    lcmLabel.setFormattedText("LCM({p0},{p1}) = ", a, b);

    gcfField.focus();
    // The owner gets a null message marked as success, as it also does from setActive.
    showMessage(null, true);
  }

  private final void showMessage(String message, boolean success)
  {
      owner.showMessage(message, success);
  }
  
  protected void setupComponent()
  {
    int margin = 3;
    int height = 30;
    int x = margin;
    int y = getViewHeight() - height - margin;
    
    int count = 4;
    int width = 150;
    // Four cells of 150 with three gaps of 5 take 615, centered; for a view width of 815 left1 is
    // 100, placing the GCF label at 100, its field at 255, the LCM label at 410 and its field at
    // 565.
    int left1 = (getViewWidth() - (count * width + (count - 1) * 5)) / 2;

    Font2 font = new Font2("Serif", 0, 21);
    
    y += 2;
    
    gcfLabel = new TextLabel();
    gcfLabel.setArea(left1, y, width, height);
    gcfLabel.centerText();
    gcfLabel.setLabelFont(font);
    addDrawable(gcfLabel);

    gcfField = new InputField(this);
    gcfField.addInputFieldListener(this);
    gcfField.setBounds(left1 + width + 5, y, width, height);
    gcfField.setTabIndex(1);
    gcfField.enableTabbing();

    left1 += width + 5;
    left1 += width + 5;

    lcmLabel = new TextLabel();
    lcmLabel.setArea(left1, y, width, height);
    lcmLabel.centerText();
    lcmLabel.setLabelFont(font);
    addDrawable(lcmLabel);

    lcmField = new InputField(this);
    lcmField.addInputFieldListener(this);
    lcmField.setBounds(left1 + width + 5, y, width, height);
    lcmField.setTabIndex(2);
    lcmField.enableTabbing();

    left1 += width + 5;

    width = 110;
    height = 25;
    // The Check button sits in the top right, 126 pixels in from the right edge once the 13-pixel
    // shift below is applied.
    x = getViewWidth() - width - 3;
    y = 1;

    font = new Font2("Serif", 1, 15);

    x -= 13;
    checkButton = new Button(this, "Check");
    checkButton.setBounds(x, y, width, height);
    checkButton.setFont(font);
    checkButton.addButtonListener(this);
  }

  public void setActive(boolean b)
  {
    super.setActive(b);
    // Activating the panel empties both fields and puts focus on the GCF field, but deactivating
    // it changes nothing here.
    if (b)
    {
      gcfField.focus();
      showMessage(null, true);
      gcfField.setInputText("");
      lcmField.setInputText("");
    }
  }
  
  public void onFieldChanged(InputField textField)
  {
  }

  public void onFieldEntered(InputField textField)
  {
  }

  public GcfLcmPanel(Canvas2 owner)
  {
    super(owner);
    this.owner = (FactorTreePanel)owner;
    this.applet = owner.getApplet();
  }
}
