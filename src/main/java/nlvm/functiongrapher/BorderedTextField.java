package nlvm.functiongrapher;

import matti.g.TextBox;

public class BorderedTextField extends TextBox
{
    /**
     * Constructor
     * @param canvas base canvas in which the component is to be included
     * @param text display
     */
    public BorderedTextField(BevelledComponent canvas, String text)
    {
        super(canvas, text);
        enableEditing();
        setColumns(3);
        setBorderShown(true);
        setOpaque(true);
        // Input is capped at seven characters. Three columns only set the visible width.
        setMaxLength(7);
    }
}
