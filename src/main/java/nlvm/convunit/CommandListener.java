/*
 * Callback interface whose single method receives a TabControl to handle.
 */
package nlvm.convunit;

public interface CommandListener {
	void handle(TabControl c);
}
