package matti.d;

public class d {
	public int new_;
	public int for_;
	public int int_;
	public int do_;

	public d(int a0, int a1, int a2, int a3) {
		this.for_ = a0;
		this.new_ = a1;
		this.int_ = a2;
		this.do_ = a3;
	}

	public d() {
	}

	public boolean if_(matti.d.PixelPos a0) {
		return a0.x >= for_ && a0.x <= for_ + int_ && a0.y >= new_ && a0.y <= new_ + do_;
	}
}
