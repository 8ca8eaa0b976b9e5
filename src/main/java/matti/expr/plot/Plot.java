package matti.expr.plot;

import matti.expr.entry.Entry;

/** An entry of the function list drawn on a graph; it can be switched off. */
public class Plot extends Entry {
   protected boolean enabled = true;

   public boolean isEnabled() { return enabled; }
   public void setEnabled(boolean b) { enabled = b; }
}
