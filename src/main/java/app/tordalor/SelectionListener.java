/*
 * Declares three callbacks, each given the hover component that triggered it.
 */
package app.tordalor;

public interface SelectionListener {

    public void onAdd(HoverComponent source);

    public void onRemove(HoverComponent source);

    public void onChange(HoverComponent source);

}
