/*
 * Callback interface with a single no-argument reset notification.
 */
package nlvm.rsa;

public interface ResetListener
{
	void onReset();
}
