package matti.gui;

public class GraphicsContext extends Graphics {
    public GraphicsContext(Graphics2 graphics2) {
        super(graphics2);
    }

    public GraphicsContext() {
        
    }
}
