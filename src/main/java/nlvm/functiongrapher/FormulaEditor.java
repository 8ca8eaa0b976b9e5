package nlvm.functiongrapher;

import matti.editor.FormulaField;

/**
 * The applet's formula editor: it shows the formula of the current function after its prefix,
 * such as "f(x) = ", and takes input from the formula toolbar.
 */
public class FormulaEditor extends FormulaField
{
    public FormulaEditor(FunctionGrapherApplet applet)
    {
        super(applet);
    }
}
