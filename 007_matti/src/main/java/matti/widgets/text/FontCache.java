package matti.widgets.text;

public class FontCache {
    public FontCache() {
    }

    public void preload(String string, int n) {
        throw new UnsupportedOperationException("not written yet");
    }
}
