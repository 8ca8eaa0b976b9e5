/*
 * Gathers the program's named colours as public static fields on a subclass of java.awt.Color, so
 * one class is both a colour type and a palette. Every field is set when the class is first
 * initialised, in textual order, and most hold a fresh PaletteColor built from red, green and blue
 * values in 0–255. No field is final, so any code may replace one at run time; readers see the new
 * object afterwards, but a field that copied it earlier, such as NONE or the block colours, keeps
 * the old one. A few int fields hold packed 0xRRGGBB values instead, and the constructors and
 * brighter build instances from channels or from another colour.
 */
package matti.gui;

/**
 * The superclass is written in full because inside this package the simple name Color means this
 * class. Fields below that share names with java.awt.Color's constants (BLACK, GREEN, ORANGE,
 * darkGray and others) hide them, so Color.GREEN here is (0,160,0) while java.awt.Color.GREEN is
 * (0,255,0).
 */
public class Color extends java.awt.Color {
    /**
     * The pale yellow (255,230,120) recurs in many fields (CARET, SELECTION, HOVER, the MARK_
     * fields and more); each is built separately, so they are distinct objects and == between any
     * two of them is false even though their channels match.
     */
    public static PaletteColor MARKER = new PaletteColor(255, 230, 120);

    public static PaletteColor TEXT = new PaletteColor(0, 0, 0);

    public static PaletteColor NOTICE = new PaletteColor(238, 238, 238);

    public static PaletteColor TRAY = new PaletteColor(238, 238, 238);

    public static PaletteColor SWAP_NODE = new PaletteColor(238, 238, 238);

    public static PaletteColor TEXT_BOX = new PaletteColor(255, 255, 255);

    /**
     * Hides java.awt.Color.BLACK; code in this package that writes Color.BLACK gets this object,
     * not the library constant.
     */
    public static PaletteColor BLACK = new PaletteColor(0, 0, 0);

    public static PaletteColor BORDER = new PaletteColor(0, 0, 0);

    public static PaletteColor ACCENT = new PaletteColor(230, 120, 40);

    public static PaletteColor HIGHLIGHT = new PaletteColor(0, 128, 128);

    public static PaletteColor LIGHT_GRAY = new PaletteColor(192, 192, 192);

    public static PaletteColor DARK_GRAY = new PaletteColor(64, 64, 64);

    /**
     * The common light grey (238,238,238), the same value as the packed int 0xEEEEEE, since 0xEE
     * is 238. NONE is set to this very object, so NONE == BACKGROUND holds until either field is
     * reassigned.
     */
    public static PaletteColor BACKGROUND = new PaletteColor(238, 238, 238);

    public static PaletteColor CARET = new PaletteColor(255, 230, 120);

    public static PaletteColor ACTIVE_BACKGROUND = new PaletteColor(255, 230, 120);

    public static PaletteColor TITLE = new PaletteColor(0, 0, 0);

    public static PaletteColor WHITE = new PaletteColor(255, 255, 255);

    public static PaletteColor BLUE = new PaletteColor(0, 0, 255);

    public static PaletteColor RED = new PaletteColor(255, 0, 0);

    public static PaletteColor LINE = new PaletteColor(0, 0, 0);

    public static PaletteColor SELECTION = new PaletteColor(255, 230, 120);

    public static PaletteColor MARKED = new PaletteColor(255, 230, 120);

    public static PaletteColor FIELD = new PaletteColor(238, 238, 238);

    public static PaletteColor SELECTED_TEXT = new PaletteColor(255, 230, 120);

    public static PaletteColor FIELD_ACCENT = new PaletteColor(238, 238, 238);

    /**
     * Lower-case fields such as gray, blue and red hide java.awt.Color's lower-case constants, and
     * they are separate objects from their upper-case twins GRAY, BLUE and RED here.
     */
    public static PaletteColor gray = new PaletteColor(128, 128, 128);

    public static PaletteColor blue = new PaletteColor(0, 0, 255);

    public static PaletteColor red = new PaletteColor(255, 0, 0);

    public static PaletteColor inactive = new PaletteColor(255, 230, 120);

    public static PaletteColor fieldFill = new PaletteColor(238, 238, 238);

    public static PaletteColor DEFAULT = new PaletteColor(238, 238, 238);

    public static PaletteColor black = new PaletteColor(0, 0, 0);

    /**
     * FOURTH_BLOCK_COLOR is initialised from this field, so YELLOW must stay declared above it; a
     * static field read before its own initializer has run is still null.
     */
    public static PaletteColor YELLOW = new PaletteColor(255, 255, 0);

    public static PaletteColor lightGray = new PaletteColor(192, 192, 192);

    public static PaletteColor white = new PaletteColor(255, 255, 255);

    public static PaletteColor DISABLED = new PaletteColor(200, 200, 200);

    public static PaletteColor FOREGROUND = new PaletteColor(0, 0, 0);

    public static PaletteColor yellow = new PaletteColor(255, 255, 0);

    public static PaletteColor WARNING = new PaletteColor(200, 0, 0);

    public static PaletteColor PANEL = new PaletteColor(238, 238, 238);

    public static PaletteColor BUTTON_FACE = new PaletteColor(238, 238, 238);

    public static PaletteColor GRAY = new PaletteColor(128, 128, 128);

    public static PaletteColor MAGENTA = new PaletteColor(255, 0, 255);

    /**
     * Differs from java.awt.Color.ORANGE, which is (255,200,0).
     */
    public static PaletteColor ORANGE = new PaletteColor(255, 165, 0);

    public static PaletteColor CYAN = new PaletteColor(0, 255, 255);

    public static PaletteColor LIME = new PaletteColor(0, 255, 0);

    public static PaletteColor PURPLE = new PaletteColor(128, 0, 128);

    public static PaletteColor PINK = new PaletteColor(255, 175, 175);

    public static PaletteColor OUTLINE = new PaletteColor(0, 0, 0);

    public static PaletteColor FILL = new PaletteColor(120, 170, 230);

    public static PaletteColor HANDLE = new PaletteColor(128, 128, 128);

    public static PaletteColor SUCCESS = new PaletteColor(0, 150, 0);

    public static PaletteColor FAILURE = new PaletteColor(200, 0, 0);

    public static PaletteColor HEADING = new PaletteColor(0, 0, 0);

    public static PaletteColor INK = new PaletteColor(0, 0, 0);

    public static PaletteColor ALERT = new PaletteColor(200, 0, 0);

    public static PaletteColor MESSAGE = new PaletteColor(0, 0, 180);

    /**
     * PALETTE_n and paletteColorn share channel values for the same n (PALETTE_0 and paletteColor0
     * are both (230,25,75)) but are separate objects.
     */
    public static PaletteColor PALETTE_0 = new PaletteColor(230, 25, 75);

    public static PaletteColor PALETTE_2 = new PaletteColor(0, 130, 200);

    public static PaletteColor PALETTE_3 = new PaletteColor(245, 130, 48);

    public static PaletteColor PALETTE_4 = new PaletteColor(145, 30, 180);

    public static PaletteColor PALETTE_14 = new PaletteColor(170, 255, 195);

    public static PaletteColor PALETTE_15 = new PaletteColor(128, 128, 0);

    public static PaletteColor SURFACE = new PaletteColor(238, 238, 238);

    public static PaletteColor SIDE = new PaletteColor(238, 238, 238);

    public static PaletteColor SHADOW = new PaletteColor(96, 96, 96);

    /**
     * Shares (200,0,0) with WARNING, FAILURE, ALERT, INCORRECT, NEGATIVE, WRONG and others; each
     * is its own object, so reassigning one leaves the rest unchanged.
     */
    public static PaletteColor ERROR = new PaletteColor(200, 0, 0);

    public static PaletteColor CURVE = new PaletteColor(0, 0, 0);

    /** The first and second of a pair of data colours (heads and tails, two series): blue and red. */
    public static PaletteColor PRIMARY = new PaletteColor(0, 0, 204);

    /**
     * PRIMARY_FILL and SECONDARY_FILL repeat the channels of PRIMARY (0,0,204) and of this field
     * (204,0,0) as separate objects, so reassigning one pair member does not change its twin.
     */
    public static PaletteColor SECONDARY = new PaletteColor(204, 0, 0);

    public static PaletteColor DARK = new PaletteColor(96, 96, 96);

    public static PaletteColor LIGHT = new PaletteColor(200, 200, 200);

    public static PaletteColor EVEN_TILE = new PaletteColor(100, 160, 220);

    public static PaletteColor ODD_TILE = new PaletteColor(230, 140, 60);

    /** The fill of a dot, point or cell given none (the second of four dots, a point just plotted): violet, seen on the light grounds. */
    public static PaletteColor DEFAULT_FILL = new PaletteColor(170, 110, 210);

    public static PaletteColor LABEL = new PaletteColor(0, 0, 0);

    /**
     * Darker than java.awt.Color.GREEN (0,255,0). The lower-case green also reads (0,160,0) as a
     * separate object, while FIRST_BLOCK_COLOR holds this same object.
     */
    public static PaletteColor GREEN = new PaletteColor(0, 160, 0);

    public static PaletteColor EDGE = new PaletteColor(0, 0, 0);

    /** "No colour": the background itself, so a cell or edge in it does not show (and compares equal to it). */
    public static PaletteColor NONE = BACKGROUND;

    public static PaletteColor GUIDE = new PaletteColor(200, 200, 200);

    public static PaletteColor PATTERN_EDGE = new PaletteColor(0, 0, 0);

    /**
     * The four MARK_ fields start with the same yellow but are separate objects, so each can be
     * reassigned on its own.
     */
    public static PaletteColor MARK_COUNTING = new PaletteColor(255, 230, 120);

    public static PaletteColor MARK_EVEN = new PaletteColor(255, 230, 120);

    public static PaletteColor MARK_THREES = new PaletteColor(255, 230, 120);

    public static PaletteColor MARK_REMAINDER = new PaletteColor(255, 230, 120);

    public static PaletteColor dark = new PaletteColor(96, 96, 96);

    /**
     * Lower-case accent is a red (200,0,0), unlike ACCENT's orange (230,120,40); the case of the
     * name decides which colour a caller gets.
     */
    public static PaletteColor accent = new PaletteColor(200, 0, 0);

    public static PaletteColor HOVER = new PaletteColor(255, 230, 120);

    public static PaletteColor shade = new PaletteColor(96, 96, 96);

    public static PaletteColor FLASH = new PaletteColor(255, 230, 120);

    /**
     * The four SOLVED_ fields all start as the green (0,150,0) also used by SUCCESS and CORRECT,
     * each as its own object.
     */
    public static PaletteColor SOLVED_INTEGER = new PaletteColor(0, 150, 0);

    public static PaletteColor SOLVED_DECIMAL = new PaletteColor(0, 150, 0);

    public static PaletteColor SOLVED_WHOLE = new PaletteColor(0, 150, 0);

    public static PaletteColor SOLVED_OTHER = new PaletteColor(0, 150, 0);

    public static PaletteColor ACTIVE = new PaletteColor(255, 230, 120);

    public static PaletteColor AXIS = new PaletteColor(0, 0, 0);

    public static PaletteColor series1 = new PaletteColor(60, 180, 75);

    public static PaletteColor series2 = new PaletteColor(0, 130, 200);

    public static PaletteColor text = new PaletteColor(0, 0, 0);

    public static PaletteColor panel = new PaletteColor(238, 238, 238);

    /**
     * An int with no initializer, so it is 0; read as packed RGB, 0 is black.
     */
    public static int field;

    public static PaletteColor DATA_POINT = new PaletteColor(255, 0, 0);

    public static PaletteColor SQUARE_FILL = new PaletteColor(255, 128, 0);

    public static PaletteColor HEXAGON_FILL = new PaletteColor(255, 220, 0);

    public static PaletteColor TRIANGLE_FILL = new PaletteColor(0, 170, 0);

    public static PaletteColor null_ = new PaletteColor(128, 128, 128);

    public static PaletteColor bj = new PaletteColor(128, 128, 128);

    public static PaletteColor aI = new PaletteColor(128, 128, 128);

    public static PaletteColor aC = new PaletteColor(128, 128, 128);

    /**
     * The six PALETTE_ ordinals run red, orange, yellow, green, blue and purple. Several shape
     * fills reuse these channels as separate objects: DATA_POINT and TRAPEZOID_FILL match
     * PALETTE_FIRST, SQUARE_FILL the second, HEXAGON_FILL the third, TRIANGLE_FILL the fourth and
     * RHOMBUS_FILL the fifth.
     */
    public static PaletteColor PALETTE_FIRST = new PaletteColor(255, 0, 0);

    public static PaletteColor PALETTE_SECOND = new PaletteColor(255, 128, 0);

    public static PaletteColor PALETTE_THIRD = new PaletteColor(255, 220, 0);

    public static PaletteColor PALETTE_FOURTH = new PaletteColor(0, 170, 0);

    public static PaletteColor PALETTE_FIFTH = new PaletteColor(64, 151, 255);

    public static PaletteColor PALETTE_SIXTH = new PaletteColor(128, 0, 128);

    public static PaletteColor LABEL_BACKGROUND = new PaletteColor(255, 255, 255);

    public static PaletteColor LABEL_TEXT = new PaletteColor(0, 0, 0);

    public static PaletteColor bd = new PaletteColor(255, 255, 255);

    public static PaletteColor RHOMBUS_FILL = new PaletteColor(64, 151, 255);

    public static PaletteColor TRAPEZOID_FILL = new PaletteColor(255, 0, 0);

    public static PaletteColor DIAMOND_FILL = new PaletteColor(255, 255, 200);

    public static PaletteColor ALT_SQUARE_FILL = new PaletteColor(238, 238, 238);

    public static PaletteColor CORRECT = new PaletteColor(0, 150, 0);

    public static PaletteColor INCORRECT = new PaletteColor(200, 0, 0);

    public static PaletteColor INPUT_BACKGROUND = new PaletteColor(238, 238, 238);

    public static PaletteColor MESSAGE_TEXT = new PaletteColor(0, 0, 0);

    public static PaletteColor NEGATIVE = new PaletteColor(200, 0, 0);

    public static PaletteColor ORIGIN = new PaletteColor(238, 238, 238);

    public static PaletteColor TICK = new PaletteColor(0, 0, 0);

    public static PaletteColor DRAG_START = new PaletteColor(238, 238, 238);

    public static PaletteColor QUATERNARY = new PaletteColor(230, 140, 0);

    public static PaletteColor APPLET_BACKGROUND = new PaletteColor(238, 238, 238);

    public static PaletteColor GRID_BACKGROUND = new PaletteColor(200, 200, 200);

    public static PaletteColor GRID_LINE = new PaletteColor(120, 120, 120);

    public static PaletteColor PRIMARY_FILL = new PaletteColor(0, 0, 204);

    public static PaletteColor SECONDARY_FILL = new PaletteColor(204, 0, 0);

    public static PaletteColor TERTIARY_FILL = new PaletteColor(0, 150, 0);

    public static PaletteColor QUATERNARY_FILL = new PaletteColor(230, 140, 0);

    public static PaletteColor POSITIVE = new PaletteColor(0, 150, 0);

    public static PaletteColor ALT_HIGHLIGHT = new PaletteColor(128, 0, 128);

    public static PaletteColor TERTIARY = new PaletteColor(0, 150, 0);

    public static PaletteColor ALT_FILL = new PaletteColor(255, 210, 120);

    public static PaletteColor GRID = new PaletteColor(200, 200, 200);

    public static PaletteColor ALT_ACCENT = new PaletteColor(40, 110, 200);

    public static PaletteColor OVERLAP = new PaletteColor(150, 190, 110);

    public static PaletteColor NAVY = new PaletteColor(0, 0, 128);

    public static PaletteColor DARK_GREEN = new PaletteColor(0, 100, 0);

    public static PaletteColor DARK_RED = new PaletteColor(139, 0, 0);

    public static PaletteColor DARK_PURPLE = new PaletteColor(75, 0, 110);

    public static PaletteColor DARK_ORANGE = new PaletteColor(255, 140, 0);

    public static PaletteColor TRACK = new PaletteColor(200, 200, 200);

    public static PaletteColor PANEL_BACKGROUND = new PaletteColor(238, 238, 238);

    public static PaletteColor INFO_BACKGROUND = new PaletteColor(238, 238, 238);

    public static PaletteColor BOARD_BACKGROUND = new PaletteColor(238, 238, 238);

    public static PaletteColor SELECTION_INNER = new PaletteColor(255, 230, 120);

    public static PaletteColor SELECTION_MIDDLE = new PaletteColor(255, 230, 120);

    public static PaletteColor SELECTION_OUTER = new PaletteColor(255, 230, 120);

    public static PaletteColor BROWN = new PaletteColor(139, 69, 19);

    public static PaletteColor GOLD = new PaletteColor(255, 215, 0);

    public static PaletteColor BLANK = new PaletteColor(238, 238, 238);

    public static PaletteColor CONTROL = new PaletteColor(238, 238, 238);

    public static PaletteColor PAPER = new PaletteColor(238, 238, 238);

    /** RGB values (for the int forms of the colour setters). */
    public static int neutral = 0x808080;

    /**
     * The int fields hold packed 0xRRGGBB values. 0xFFFFFF is (255,255,255), white, and neutral's
     * 0x808080 is (128,128,128), the channels of GRAY.
     */
    public static int stripBackground = 0xFFFFFF;

    public static int inputBackground = 0xFFFFFF;

    /**
     * 0xEEEEEE unpacks to (238,238,238), the grey of BACKGROUND and most panel fields.
     */
    public static int checkboxBackground = 0xEEEEEE;

    /**
     * Sixteen colours numbered 0 to 15 in their names, all with different channels; for example,
     * paletteColor9 is the same teal (0,128,128) as HIGHLIGHT.
     */
    public static PaletteColor paletteColor0 = new PaletteColor(230, 25, 75);

    public static PaletteColor paletteColor1 = new PaletteColor(60, 180, 75);

    public static PaletteColor paletteColor2 = new PaletteColor(0, 130, 200);

    public static PaletteColor paletteColor3 = new PaletteColor(245, 130, 48);

    public static PaletteColor paletteColor4 = new PaletteColor(145, 30, 180);

    public static PaletteColor paletteColor5 = new PaletteColor(70, 240, 240);

    public static PaletteColor paletteColor6 = new PaletteColor(240, 50, 230);

    public static PaletteColor paletteColor7 = new PaletteColor(210, 245, 60);

    public static PaletteColor paletteColor8 = new PaletteColor(250, 190, 190);

    public static PaletteColor paletteColor9 = new PaletteColor(0, 128, 128);

    public static PaletteColor paletteColor10 = new PaletteColor(230, 190, 255);

    public static PaletteColor paletteColor11 = new PaletteColor(170, 110, 40);

    public static PaletteColor paletteColor12 = new PaletteColor(255, 250, 200);

    public static PaletteColor paletteColor13 = new PaletteColor(128, 0, 0);

    public static PaletteColor paletteColor14 = new PaletteColor(170, 255, 195);

    public static PaletteColor paletteColor15 = new PaletteColor(128, 128, 0);

    public static PaletteColor BACKDROP = new PaletteColor(238, 238, 238);

    public static PaletteColor PLAIN = new PaletteColor(238, 238, 238);

    public static PaletteColor SHADE = new PaletteColor(96, 96, 96);

    public static PaletteColor ITEM_FILL = new PaletteColor(0, 0, 0);

    public static PaletteColor MUTED = new PaletteColor(200, 200, 200);

    public static PaletteColor DARK_BLUE = new PaletteColor(0, 0, 139);

    public static PaletteColor EMPHASIS = new PaletteColor(255, 230, 120);

    public static PaletteColor CONTRAST = new PaletteColor(96, 96, 96);

    public static PaletteColor BUTTON_BASE = new PaletteColor(238, 238, 238);

    public static PaletteColor INACTIVE = new PaletteColor(255, 230, 120);

    public static PaletteColor success = new PaletteColor(0, 150, 0);

    public static PaletteColor error = new PaletteColor(200, 0, 0);

    public static PaletteColor entry = new PaletteColor(238, 238, 238);

    public static PaletteColor SHADED = new PaletteColor(96, 96, 96);

    public static PaletteColor WRONG = new PaletteColor(200, 0, 0);

    public static PaletteColor FIELD_BACKGROUND = new PaletteColor(238, 238, 238);

    /**
     * Each dot colour pairs with a lighter OPPOSITE field: FIRST_OPPOSITE through FOURTH_OPPOSITE
     * have every channel higher than the matching DOT, e.g. FIRST_DOT (220,40,40) against
     * FIRST_OPPOSITE (250,170,170).
     */
    public static PaletteColor FIRST_DOT = new PaletteColor(220, 40, 40);

    public static PaletteColor THIRD_DOT = new PaletteColor(40, 160, 40);

    public static PaletteColor FOURTH_DOT = new PaletteColor(40, 80, 220);

    public static PaletteColor FIRST_OPPOSITE = new PaletteColor(250, 170, 170);

    public static PaletteColor SECOND_OPPOSITE = new PaletteColor(220, 185, 240);

    public static PaletteColor THIRD_OPPOSITE = new PaletteColor(170, 230, 170);

    public static PaletteColor FOURTH_OPPOSITE = new PaletteColor(170, 190, 250);

    public static PaletteColor WARNING_TEXT = new PaletteColor(200, 0, 0);

    public static PaletteColor ALTERNATE = new PaletteColor(0, 90, 210);

    /** The second of three number line dots, beside FIRST_DOT and THIRD_DOT: violet, as DEFAULT_FILL (the spare dots keep the ground's grey). */
    public static PaletteColor SECOND_DOT = new PaletteColor(170, 110, 210);

    public static PaletteColor FIRST_SPARE_DOT = new PaletteColor(238, 238, 238);

    public static PaletteColor SECOND_SPARE_DOT = new PaletteColor(238, 238, 238);

    public static PaletteColor THIRD_SPARE_DOT = new PaletteColor(238, 238, 238);

    public static PaletteColor BUTTON_FILL = new PaletteColor(238, 238, 238);

    public static PaletteColor RANGE_FILL = new PaletteColor(238, 238, 238);

    public static PaletteColor HIGHLIGHT_TEXT = new PaletteColor(0, 128, 128);

    public static PaletteColor RANGE_COLOR = new PaletteColor(238, 238, 238);

    /**
     * Redeclared as an int, this hides java.awt.Color.darkGray, which is a Color. Color.darkGray
     * in this package is therefore the int 0, since it has no initializer, not a grey, and it
     * cannot be passed where a colour object is expected.
     */
    public static int darkGray;

    public static PaletteColor PALETTE_1 = new PaletteColor(60, 180, 75);

    public static PaletteColor PALETTE_5 = new PaletteColor(70, 240, 240);

    public static PaletteColor PALETTE_6 = new PaletteColor(240, 50, 230);

    public static PaletteColor PALETTE_7 = new PaletteColor(210, 245, 60);

    public static PaletteColor PALETTE_8 = new PaletteColor(250, 190, 190);

    public static PaletteColor ink = new PaletteColor(0, 0, 0);

    public static PaletteColor HEADER = new PaletteColor(238, 238, 238);

    public static PaletteColor DEFAULT_MARKER = new PaletteColor(255, 230, 120);

    public static PaletteColor SECOND_MARKER = new PaletteColor(255, 230, 120);

    public static PaletteColor THIRD_BASE = new PaletteColor(238, 238, 238);

    public static PaletteColor FOURTH_MARKER = new PaletteColor(255, 230, 120);

    public static PaletteColor FIFTH_BASE = new PaletteColor(238, 238, 238);

    public static PaletteColor CANVAS = new PaletteColor(238, 238, 238);

    public static PaletteColor PROMPT = new PaletteColor(0, 0, 0);

    /**
     * Null, not a colour with zero alpha: any code that calls a method on it throws
     * NullPointerException, so a caller has to check for null first.
     */
    public static PaletteColor TRANSPARENT = null;

    public static PaletteColor DISK_COLOR = new PaletteColor(238, 238, 238);

    /**
     * White, unlike the grey (238,238,238) used by most other background fields.
     */
    public static PaletteColor GRAPH_BACKGROUND = new PaletteColor(255, 255, 255);

    public static PaletteColor BUTTON_TEXT = new PaletteColor(0, 0, 0);

    public static PaletteColor BUTTON = new PaletteColor(238, 238, 238);

    public static PaletteColor PALE = new PaletteColor(200, 200, 200);

    public static PaletteColor FACE = new PaletteColor(238, 238, 238);

    public static PaletteColor background = new PaletteColor(238, 238, 238);

    /**
     * foreground and highlight, like darkShadow and shadow below, are ints left at 0, which as
     * packed RGB is black. They are unrelated to PaletteColor fields with similar names such as
     * FOREGROUND and highlightColor.
     */
    public static int foreground;

    public static int highlight;

    public static PaletteColor SCALE = new PaletteColor(238, 238, 238);

    public static PaletteColor RANGE = new PaletteColor(238, 238, 238);

    public static PaletteColor PRESET = new PaletteColor(238, 238, 238);

    public static PaletteColor PLOT = new PaletteColor(0, 0, 255);

    public static PaletteColor BUTTON_COLOR = new PaletteColor(238, 238, 238);

    public static PaletteColor NEUTRAL = new PaletteColor(200, 200, 200);

    public static PaletteColor FIRST_PARAM = new PaletteColor(255, 0, 0);

    public static PaletteColor SECOND_PARAM = new PaletteColor(0, 160, 0);

    public static PaletteColor THIRD_PARAM = new PaletteColor(255, 0, 255);

    public static PaletteColor BOX_FILL = new PaletteColor(238, 238, 238);

    public static PaletteColor BOX_OUTLINE = new PaletteColor(0, 0, 0);

    public static PaletteColor DEVIATION = new PaletteColor(238, 238, 238);

    public static PaletteColor BAR_FILL = new PaletteColor(238, 238, 238);

    public static PaletteColor TOOLTIP = new PaletteColor(238, 238, 238);

    public static PaletteColor LIGHT_LINE = new PaletteColor(200, 200, 200);

    public static PaletteColor labelFill = new PaletteColor(0, 0, 0);

    public static PaletteColor labelText = new PaletteColor(0, 0, 0);

    /** The attribute blocks' four colours, the very objects AttributeBlock.colorValues holds (matched by identity). */
    public static PaletteColor FOURTH_BLOCK_COLOR = YELLOW;

    /**
     * Copies the object held in GREEN when this line runs, just as the other block colours copy
     * RED, BLUE and YELLOW. All four sources are declared above, so none is null here; reassigning
     * GREEN later leaves this field on the old object.
     */
    public static PaletteColor FIRST_BLOCK_COLOR = GREEN;

    public static PaletteColor SECOND_BLOCK_COLOR = RED;

    public static PaletteColor THIRD_BLOCK_COLOR = BLUE;

    public static PaletteColor ALTERNATE_OUTLINE = new PaletteColor(0, 0, 0);

    public static int darkShadow;

    public static int shadow;

    public static PaletteColor FORMULA = new PaletteColor(0, 0, 0);

    /** The text colour of the Make a Deal quiz's first question (each question has its own). */
    public static PaletteColor QUESTION_ONE = new PaletteColor(0, 0, 160);

    public static PaletteColor QUESTION_TWO = new PaletteColor(0, 112, 0);

    public static PaletteColor QUESTION_THREE = new PaletteColor(160, 0, 0);

    public static PaletteColor STATS_BACKGROUND = new PaletteColor(238, 238, 238);

    public static PaletteColor OPERATOR = new PaletteColor(0, 0, 0);

    public static PaletteColor BOARD = new PaletteColor(238, 238, 238);

    /** The background of a box the user types in (RGB): white. */
    public static int editBackground = 0xFFFFFF;

    public static PaletteColor textColor = new PaletteColor(0, 0, 0);

    public static PaletteColor MARK = new PaletteColor(255, 230, 120);

    public static PaletteColor SHINE = new PaletteColor(238, 238, 238);

    public static PaletteColor VALUE_TEXT = new PaletteColor(0, 0, 0);

    public static PaletteColor DEFAULT_PEG = new PaletteColor(238, 238, 238);

    public static PaletteColor FRAME = new PaletteColor(0, 0, 0);

    public static PaletteColor ICON_FILL = new PaletteColor(238, 238, 238);

    public static PaletteColor SQUARE_TILE = new PaletteColor(238, 238, 238);

    public static PaletteColor TILE = new PaletteColor(238, 238, 238);

    public static PaletteColor BASE = new PaletteColor(238, 238, 238);

    /**
     * SODA_ and FOAM_ fields pair by number. For one to five, each FOAM_ has every channel at or
     * above its SODA_, e.g. SODA_TWO (255,140,0) and FOAM_TWO (255,200,120).
     */
    public static PaletteColor SODA_ONE = new PaletteColor(120, 60, 30);

    public static PaletteColor FOAM_ONE = new PaletteColor(190, 150, 110);

    public static PaletteColor SODA_TWO = new PaletteColor(255, 140, 0);

    public static PaletteColor FOAM_TWO = new PaletteColor(255, 200, 120);

    public static PaletteColor SODA_THREE = new PaletteColor(110, 40, 140);

    public static PaletteColor FOAM_THREE = new PaletteColor(180, 130, 200);

    public static PaletteColor SODA_FOUR = new PaletteColor(60, 170, 60);

    public static PaletteColor FOAM_FOUR = new PaletteColor(160, 220, 150);

    public static PaletteColor SODA_FIVE = new PaletteColor(200, 20, 40);

    public static PaletteColor FOAM_FIVE = new PaletteColor(240, 130, 140);

    public static PaletteColor FOAM_SIX = new PaletteColor(220, 240, 210);

    public static PaletteColor PAGE_BACKGROUND = new PaletteColor(238, 238, 238);

    public static PaletteColor green = new PaletteColor(0, 160, 0);

    public static PaletteColor FAINT = new PaletteColor(200, 200, 200);

    public static PaletteColor CELL_BACKGROUND = new PaletteColor(238, 238, 238);

    public static PaletteColor BAR = new PaletteColor(238, 238, 238);

    public static PaletteColor highlightColor = new PaletteColor(255, 230, 120);

    public static PaletteColor highlightTextColor = new PaletteColor(0, 0, 0);

    public static PaletteColor scrollbarColor = new PaletteColor(238, 238, 238);

    public static PaletteColor SLIDER_BACKGROUND = new PaletteColor(238, 238, 238);

    public static PaletteColor TOOLBAR = new PaletteColor(238, 238, 238);

    public static PaletteColor HINT = new PaletteColor(200, 200, 200);

    public static PaletteColor SCENE = new PaletteColor(238, 238, 238);

    /**
     * PRIMARY_LIGHT and SECONDARY_LIGHT are both (200,200,200), the grey of LIGHT, not tints of
     * PRIMARY or SECONDARY.
     */
    public static PaletteColor PRIMARY_LIGHT = new PaletteColor(200, 200, 200);

    public static PaletteColor SECONDARY_LIGHT = new PaletteColor(200, 200, 200);

    public static PaletteColor CONTROL_PANEL = new PaletteColor(238, 238, 238);

    public static PaletteColor VIEW_PANEL = new PaletteColor(238, 238, 238);

    public static PaletteColor GRADIENT_HIGH = new PaletteColor(238, 238, 238);

    public static PaletteColor STATUS_TEXT = new PaletteColor(0, 0, 0);

    /**
     * Last of the named fields. Initialisation runs top to bottom, so a new field that copies
     * another must be placed after its source.
     */
    public static PaletteColor ACTION = new PaletteColor(238, 238, 238);

    /**
     * Builds an opaque colour with alpha 255; java.awt.Color rejects any channel outside 0–255
     * with IllegalArgumentException.
     */
    public Color(int r, int g, int b) {
        super(r, g, b);
    }

    /**
     * Copies another colour including its alpha. getRGB packs alpha, red, green and blue into one
     * int, and true tells the superclass to read the alpha byte rather than force 255. A null
     * argument throws NullPointerException at getRGB.
     */
    public Color(java.awt.Color color) {
        super(color.getRGB(), true);
    }

    /**
     * Opaque black, (0,0,0) with alpha 255.
     */
    public Color() {
        super(0, 0, 0);
    }

    /** A brighter version of this colour, kept as a library colour. */
    @Override
    public Color brighter() {
        // Wraps the library result so callers keep this subclass, and the alpha carries over
        // through the copy constructor. The library divides each channel by 0.7 and caps it at
        // 255, so EVEN_TILE (100,160,220) becomes (142,228,255), and black becomes (3,3,3). Only
        // brighter is overridden here, so darker still returns a plain java.awt.Color.
        return new Color(super.brighter());
    }
}
