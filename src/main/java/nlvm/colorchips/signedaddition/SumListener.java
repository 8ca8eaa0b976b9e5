/*
 * Callback that receives the chip tray's plus and minus counts after changes.
 */
package nlvm.colorchips.signedaddition;

public interface SumListener
{
	public void onSumChanged(int plusCount, int minusCount);
}
