package matti.gui;

public class Font2 extends java.awt.Font {
    /** Installed faces with the widths of Times, the face the serif names stand for where the applets were laid out. */
    private static final String[] TIMES_FACES = {"Times New Roman", "Liberation Serif", "Nimbus Roman", "Tinos"};

    private static String timesFace;

    public Font2(String name, int style, int size) {
        super(face(name), style, size);
    }

    public Font2(int size) {
        super(GuiFonts.getFontName(), PLAIN, size);
    }

    public Font2() {
        super(GuiFonts.getFontName(), PLAIN, 12);
    }

    /**
     * The face drawn for a family name. The serif names (TimesRoman, Serif) get an installed face with
     * Times' widths: the applets place their text by those widths, and the system's own serif face may
     * be far wider (DejaVu Serif is two fifths wider), which runs lines past their panels.
     */
    static String face(String name) {
        if (name == null || !name.replace(" ", "").equalsIgnoreCase("TimesRoman") && !name.equalsIgnoreCase("Serif")) {
            return name;
        }
        if (timesFace == null) {
            java.util.List<String> installed = java.util.Arrays.asList(
                    java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
            timesFace = "Serif";
            for (String f : TIMES_FACES) {
                if (installed.contains(f)) {
                    timesFace = f;
                    break;
                }
            }
        }
        return timesFace;
    }
}
