package matti.gui;

public class Font2 extends java.awt.Font {
    /** Installed faces with the widths of Times, the face the serif names stand for where the applets were laid out. */
    private static final String[] TIMES_FACES = {"Times New Roman", "Liberation Serif", "Nimbus Roman", "Tinos"};

    /**
     * Installed monospaced faces of their own, for the names Monospaced and Courier: the logical
     * Monospaced measures as tall as the tallest of its fallback faces (20 px at 14 pt here, where
     * Courier is 16), which runs six rows of Equation of a Line's solution past their panel.
     */
    private static final String[] COURIER_FACES = {"Courier New", "Liberation Mono", "Cousine", "DejaVu Sans Mono", "Noto Mono"};

    private static String timesFace;

    private static String courierFace;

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
     * be far wider (DejaVu Serif is two fifths wider), which runs lines past their panels. The
     * monospaced names (Monospaced, Courier) get an installed monospaced face, with its own height.
     */
    static String face(String name) {
        if (name == null) {
            return name;
        }
        if (name.replace(" ", "").equalsIgnoreCase("TimesRoman") || name.equalsIgnoreCase("Serif")) {
            if (timesFace == null) {
                timesFace = installed(TIMES_FACES, "Serif");
            }
            return timesFace;
        }
        if (name.equalsIgnoreCase("Monospaced") || name.equalsIgnoreCase("Courier")) {
            if (courierFace == null) {
                courierFace = installed(COURIER_FACES, "Monospaced");
            }
            return courierFace;
        }
        return name;
    }

    /** The first of the faces that is installed, or the fallback name. */
    private static String installed(String[] faces, String fallback) {
        java.util.List<String> installed = java.util.Arrays.asList(
                java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
        for (String f : faces) {
            if (installed.contains(f)) {
                return f;
            }
        }
        return fallback;
    }
}
