/*
 * An integer pixel point; the empty constructor leaves it at (0,0).
 */
package matti.geom;

public class DevicePoint {
	public int x;
	public int y;

	public DevicePoint(int a0, int a1) {
		this.x = a0;
		this.y = a1;
	}

	public DevicePoint() {
	}
}
