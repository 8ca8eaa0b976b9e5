package matti.gui;

public class Pencil extends Graphics2 {
    public Pencil(Graphics2 graphics2) {
        super(graphics2);
    }

    public Pencil() {
        
    }
}
