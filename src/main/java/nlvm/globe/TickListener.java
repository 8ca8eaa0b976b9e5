/*
 * Callback that Ticker invokes on its own thread after each sleep interval until it is cancelled.
 */
package nlvm.globe;

public interface TickListener
{
public void onTick(Ticker t);
}
