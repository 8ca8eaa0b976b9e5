package matti.gui;

public class Graphics extends Pencil {
    public Graphics(Graphics2 graphics2) {
        super(graphics2);
    }

    public Graphics() {
        
    }
}
