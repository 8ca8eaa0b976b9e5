package matti.gui;

public class Color2 extends java.awt.Color {
    public static c_2 MARKER;

    public static c_2 TEXT;

    public static c_2 NOTICE;

    public static c_2 TRAY;

    public static c_2 SWAP_NODE;

    public static c_2 TEXT_BOX;

    public static c_2 BLACK;

    public static c_2 BORDER;

    public static c_2 ACCENT;

    public static c_2 HIGHLIGHT;

    public static c_2 LIGHT_GRAY;

    public static c_2 DARK_GRAY;

    public static c_2 BACKGROUND;

    public static c_2 CARET;

    public static c_2 ACTIVE_BACKGROUND;

    public static c_2 TITLE;

    public static c_2 WHITE;

    public static c_2 BLUE;

    public static c_2 RED;

    public static c_2 LINE;

    public static c_2 SELECTION;

    public static c_2 MARKED;

    public static c_2 FIELD;

    public static c_2 SELECTED_TEXT;

    public static c_2 FIELD_ACCENT;

    public static c_2 gray;

    public static c_2 blue;

    public static c_2 red;

    public static c_2 inactive;

    public static c_2 fieldFill;

    public static c_2 DEFAULT;

    public static c_2 black;

    public static c_2 YELLOW;

    public static c_2 lightGray;

    public static c_2 white;

    public static c_2 DISABLED;

    public static c_2 FOREGROUND;

    public static c_2 yellow;

    public static c_2 WARNING;

    public static c_2 PANEL;

    public static c_2 BUTTON_FACE;

    public static c_2 GRAY;

    public static c_2 MAGENTA;

    public static c_2 ORANGE;

    public static c_2 CYAN;

    public static c_2 LIME;

    public static c_2 PURPLE;

    public static c_2 PINK;

    public static c_2 OUTLINE;

    public static c_2 FILL;

    public static c_2 HANDLE;

    public static c_2 SUCCESS;

    public static c_2 FAILURE;

    public static c_2 HEADING;

    public static c_2 INK;

    public static c_2 ALERT;

    public static c_2 MESSAGE;

    public static c_2 PALETTE_0;

    public static c_2 PALETTE_2;

    public static c_2 PALETTE_3;

    public static c_2 PALETTE_4;

    public static c_2 PALETTE_14;

    public static c_2 PALETTE_15;

    public static c_2 SURFACE;

    public static c_2 SIDE;

    public static c_2 SHADOW;

    public static c_2 ERROR;

    public static c_2 CURVE;

    public static c_2 PRIMARY;

    public static c_2 SECONDARY;

    public static c_2 DARK;

    public static c_2 LIGHT;

    public static c_2 EVEN_TILE;

    public static c_2 ODD_TILE;

    public static c_2 DEFAULT_FILL;

    public static c_2 LABEL;

    public static c_2 GREEN;

    public static c_2 EDGE;

    public static c_2 NONE;

    public static c_2 GUIDE;

    public static c_2 PATTERN_EDGE;

    public static c_2 MARK_COUNTING;

    public static c_2 MARK_EVEN;

    public static c_2 MARK_THREES;

    public static c_2 MARK_REMAINDER;

    public static c_2 dark;

    public static c_2 accent;

    public static c_2 HOVER;

    public static c_2 shade;

    public static c_2 FLASH;

    public static c_2 SOLVED_INTEGER;

    public static c_2 SOLVED_DECIMAL;

    public static c_2 SOLVED_WHOLE;

    public static c_2 SOLVED_OTHER;

    public static c_2 ACTIVE;

    public static c_2 AXIS;

    public static c_2 series1;

    public static c_2 series2;

    public static c_2 text;

    public static c_2 panel;

    public static int field;

    public static c_2 DATA_POINT;

    public static c_2 SQUARE_FILL;

    public static c_2 HEXAGON_FILL;

    public static c_2 TRIANGLE_FILL;

    public static c_2 null_;

    public static c_2 bj;

    public static c_2 aI;

    public static c_2 aC;

    public static c_2 PALETTE_FIRST;

    public static c_2 PALETTE_SECOND;

    public static c_2 PALETTE_THIRD;

    public static c_2 PALETTE_FOURTH;

    public static c_2 PALETTE_FIFTH;

    public static c_2 PALETTE_SIXTH;

    public static c_2 LABEL_BACKGROUND;

    public static c_2 LABEL_TEXT;

    public static c_2 bd;

    public static c_2 RHOMBUS_FILL;

    public static c_2 TRAPEZOID_FILL;

    public static c_2 DIAMOND_FILL;

    public static c_2 ALT_SQUARE_FILL;

    public static c_2 CORRECT;

    public static c_2 INCORRECT;

    public static c_2 INPUT_BACKGROUND;

    public static c_2 MESSAGE_TEXT;

    public static c_2 NEGATIVE;

    public static c_2 ORIGIN;

    public static c_2 TICK;

    public static c_2 DRAG_START;

    public static c_2 QUATERNARY;

    public static c_2 APPLET_BACKGROUND;

    public static c_2 GRID_BACKGROUND;

    public static c_2 GRID_LINE;

    public static c_2 PRIMARY_FILL;

    public static c_2 SECONDARY_FILL;

    public static c_2 TERTIARY_FILL;

    public static c_2 QUATERNARY_FILL;

    public static c_2 POSITIVE;

    public static c_2 ALT_HIGHLIGHT;

    public static c_2 TERTIARY;

    public static c_2 ALT_FILL;

    public static c_2 GRID;

    public static c_2 ALT_ACCENT;

    public static c_2 OVERLAP;

    public static c_2 NAVY;

    public static c_2 DARK_GREEN;

    public static c_2 DARK_RED;

    public static c_2 DARK_PURPLE;

    public static c_2 DARK_ORANGE;

    public static c_2 TRACK;

    public static c_2 PANEL_BACKGROUND;

    public static c_2 INFO_BACKGROUND;

    public static c_2 BOARD_BACKGROUND;

    public static c_2 SELECTION_INNER;

    public static c_2 SELECTION_MIDDLE;

    public static c_2 SELECTION_OUTER;

    public static c_2 BROWN;

    public static c_2 GOLD;

    public static c_2 BLANK;

    public static c_2 CONTROL;

    public static c_2 PAPER;

    public static int neutral;

    public static int stripBackground;

    public static int inputBackground;

    public static int checkboxBackground;

    public static c_2 paletteColor0;

    public static c_2 paletteColor1;

    public static c_2 paletteColor2;

    public static c_2 paletteColor3;

    public static c_2 paletteColor4;

    public static c_2 paletteColor5;

    public static c_2 paletteColor6;

    public static c_2 paletteColor7;

    public static c_2 paletteColor8;

    public static c_2 paletteColor9;

    public static c_2 paletteColor10;

    public static c_2 paletteColor11;

    public static c_2 paletteColor12;

    public static c_2 paletteColor13;

    public static c_2 paletteColor14;

    public static c_2 paletteColor15;

    public static c_2 BACKDROP;

    public static c_2 PLAIN;

    public static c_2 SHADE;

    public static c_2 ITEM_FILL;

    public static c_2 MUTED;

    public static c_2 DARK_BLUE;

    public static c_2 EMPHASIS;

    public static c_2 CONTRAST;

    public static c_2 BUTTON_BASE;

    public static c_2 INACTIVE;

    public static c_2 success;

    public static c_2 error;

    public static c_2 entry;

    public static c_2 SHADED;

    public static c_2 WRONG;

    public static c_2 FIELD_BACKGROUND;

    public static c_2 FIRST_DOT;

    public static c_2 THIRD_DOT;

    public static c_2 FOURTH_DOT;

    public static c_2 FIRST_OPPOSITE;

    public static c_2 SECOND_OPPOSITE;

    public static c_2 THIRD_OPPOSITE;

    public static c_2 FOURTH_OPPOSITE;

    public static c_2 WARNING_TEXT;

    public static c_2 ALTERNATE;

    public static c_2 SECOND_DOT;

    public static c_2 FIRST_SPARE_DOT;

    public static c_2 SECOND_SPARE_DOT;

    public static c_2 THIRD_SPARE_DOT;

    public static c_2 BUTTON_FILL;

    public static c_2 RANGE_FILL;

    public static c_2 HIGHLIGHT_TEXT;

    public static c_2 RANGE_COLOR;

    public static int darkGray;

    public static c_2 PALETTE_1;

    public static c_2 PALETTE_5;

    public static c_2 PALETTE_6;

    public static c_2 PALETTE_7;

    public static c_2 PALETTE_8;

    public static c_2 ink;

    public static c_2 HEADER;

    public static c_2 DEFAULT_MARKER;

    public static c_2 SECOND_MARKER;

    public static c_2 THIRD_BASE;

    public static c_2 FOURTH_MARKER;

    public static c_2 FIFTH_BASE;

    public static c_2 CANVAS;

    public static c_2 PROMPT;

    public static c_2 TRANSPARENT;

    public static c_2 DISK_COLOR;

    public static c_2 GRAPH_BACKGROUND;

    public static c_2 BUTTON_TEXT;

    public static c_2 BUTTON;

    public static c_2 PALE;

    public static c_2 FACE;

    public static c_2 background;

    public static int foreground;

    public static int highlight;

    public static c_2 SCALE;

    public static c_2 RANGE;

    public static c_2 PRESET;

    public static c_2 PLOT;

    public static c_2 BUTTON_COLOR;

    public static c_2 NEUTRAL;

    public static c_2 FIRST_PARAM;

    public static c_2 SECOND_PARAM;

    public static c_2 THIRD_PARAM;

    public static c_2 BOX_FILL;

    public static c_2 BOX_OUTLINE;

    public static c_2 DEVIATION;

    public static c_2 BAR_FILL;

    public static c_2 TOOLTIP;

    public static c_2 LIGHT_LINE;

    public static c_2 labelFill;

    public static c_2 labelText;

    public static c_2 FOURTH_BLOCK_COLOR;

    public static c_2 FIRST_BLOCK_COLOR;

    public static c_2 SECOND_BLOCK_COLOR;

    public static c_2 THIRD_BLOCK_COLOR;

    public static c_2 ALTERNATE_OUTLINE;

    public static int darkShadow;

    public static int shadow;

    public static c_2 FORMULA;

    public static c_2 QUESTION_ONE;

    public static c_2 QUESTION_TWO;

    public static c_2 QUESTION_THREE;

    public static c_2 STATS_BACKGROUND;

    public static c_2 OPERATOR;

    public static c_2 BOARD;

    public static int editBackground;

    public static c_2 textColor;

    public static c_2 MARK;

    public static c_2 SHINE;

    public static c_2 VALUE_TEXT;

    public static c_2 DEFAULT_PEG;

    public static c_2 FRAME;

    public static c_2 ICON_FILL;

    public static c_2 SQUARE_TILE;

    public static c_2 TILE;

    public static c_2 BASE;

    public static c_2 SODA_ONE;

    public static c_2 FOAM_ONE;

    public static c_2 SODA_TWO;

    public static c_2 FOAM_TWO;

    public static c_2 SODA_THREE;

    public static c_2 FOAM_THREE;

    public static c_2 SODA_FOUR;

    public static c_2 FOAM_FOUR;

    public static c_2 SODA_FIVE;

    public static c_2 FOAM_FIVE;

    public static c_2 FOAM_SIX;

    public static c_2 PAGE_BACKGROUND;

    public static c_2 green;

    public static c_2 FAINT;

    public static c_2 CELL_BACKGROUND;

    public static c_2 BAR;

    public static c_2 highlightColor;

    public static c_2 highlightTextColor;

    public static c_2 scrollbarColor;

    public static c_2 SLIDER_BACKGROUND;

    public static c_2 TOOLBAR;

    public static c_2 HINT;

    public static c_2 SCENE;

    public static c_2 PRIMARY_LIGHT;

    public static c_2 SECONDARY_LIGHT;

    public static c_2 CONTROL_PANEL;

    public static c_2 VIEW_PANEL;

    public static c_2 GRADIENT_HIGH;

    public static c_2 STATUS_TEXT;

    public static c_2 ACTION;

    public Color2(int r, int g, int b) {
        super(r, g, b);
    }

    public Color2(Color2 color) {
        super(color.getRGB(), true);
    }

    public Color2(java.awt.Color color) {
        super(color.getRGB(), true);
    }

    public Color2() {
        super(0, 0, 0);
    }

    public boolean matches(Color2 color2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object sameAs(Color2 color2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object toAwtColor() {
        throw new UnsupportedOperationException("not written yet");
    }

    public c_2 getColor() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object toColor() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getAwtColor() {
        throw new UnsupportedOperationException("not written yet");
    }

    public c_2 darker() {
        throw new UnsupportedOperationException("not written yet");
    }

    public c_2 lighter() {
        throw new UnsupportedOperationException("not written yet");
    }
}
