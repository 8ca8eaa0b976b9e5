/*
 * Makes a component react to the pointer and notify every registered SelectionListener. Entering
 * highlights it, shows a hand pointer, redraws and calls onAdd. Leaving reverses this and calls
 * onRemove. A press calls onChange. Turning hover off silences only the enter and exit handling.
 */
package app.tordalor;

import java.util.Enumeration;

import matti.geom.PointerEvent;
import matti.gui.Canvas2;
import matti.gui.Pointer;
import matti.util.ObjectList;
import matti.widgets.KeyEvent;

public class HoverComponent
    extends KeyEvent{

	private boolean hoverEnabled = true;
	/**
	 * Either style method sets this, so setupComponent keeps the chosen style instead of applying
	 * the default one.
	 */
	private boolean styleSet = false;
	private ObjectList listeners = new ObjectList();

	public void addListener(SelectionListener that){
		listeners.add(that);
	}

	public void useStyleOne(){
		super.setStyle(1);
		styleSet = true;
	}

	public void useStyleThree(){
		super.setStyle(3);
		styleSet = true;
	}

	public void mouseEntered(PointerEvent e){
		// While hover is disabled, the highlight, the pointer shape and the listeners are all left
		// untouched.
		if( hoverEnabled == false ) return;
		highlight();
		setPointer(Pointer.HAND);
		redraw();
		Enumeration en = listeners.enumerate();
		while( en.hasMoreElements() ){
			SelectionListener that = (SelectionListener)en.nextElement();
			that.onAdd(this);
		}
	}

	public void mouseExited(PointerEvent e){
		if( hoverEnabled == false ) return;
		unhighlight();
		setPointer(Pointer.DEFAULT);
		redraw();
		Enumeration en = listeners.enumerate();
		while( en.hasMoreElements() ){
			SelectionListener that = (SelectionListener)en.nextElement();
			that.onRemove(this);
		}
	}

	/**
	 * This is not gated by hoverEnabled, so listeners still hear presses while hover feedback is
	 * off.
	 */
	public void mousePressed(PointerEvent e){
		Enumeration en = listeners.enumerate();
		while( en.hasMoreElements() ){
			SelectionListener that = (SelectionListener)en.nextElement();
			that.onChange(this);
		}
	}

	public void setupComponent(){
		if( styleSet == false )
			applyDefaultStyle();

		setTextColor(SolverPanel.COLOR_TEXT);
		super.setupComponent();
	}

	public void setHoverEnabled(boolean on_off){
		hoverEnabled = on_off;
	}

	public HoverComponent(Canvas2 parent){ super(parent); }
	public HoverComponent(Canvas2 parent, String label){
		super(parent,label);
	}

}
