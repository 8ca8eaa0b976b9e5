package nlvm.functiongrapher;

import matti.editor.model.Formula;
import matti.xml.XmlElement;

/**
 * Reads the formula of a function element of the applet XML into one of the applet's formulas.
 */
class FunctionReader
{
    private Formula formula;

    /**
     * The text of the element is the formula, for example "a*x^2 + b".
     */
    void load(XmlElement function)
    {
        formula.setText(function.getText().trim());
    }

    FunctionReader(Formula formula)
    {
        this.formula = formula;
    }
}
