package matti.gui;

public class Color extends java.awt.Color {
    public static c_2 MARKER = new c_2(255, 230, 120);

    public static c_2 TEXT = new c_2(0, 0, 0);

    public static c_2 NOTICE = new c_2(238, 238, 238);

    public static c_2 TRAY = new c_2(238, 238, 238);

    public static c_2 SWAP_NODE = new c_2(238, 238, 238);

    public static c_2 TEXT_BOX = new c_2(255, 255, 255);

    public static c_2 BLACK = new c_2(0, 0, 0);

    public static c_2 BORDER = new c_2(0, 0, 0);

    public static c_2 ACCENT = new c_2(230, 120, 40);

    public static c_2 HIGHLIGHT = new c_2(0, 128, 128);

    public static c_2 LIGHT_GRAY = new c_2(192, 192, 192);

    public static c_2 DARK_GRAY = new c_2(64, 64, 64);

    public static c_2 BACKGROUND = new c_2(238, 238, 238);

    public static c_2 CARET = new c_2(255, 230, 120);

    public static c_2 ACTIVE_BACKGROUND = new c_2(255, 230, 120);

    public static c_2 TITLE = new c_2(0, 0, 0);

    public static c_2 WHITE = new c_2(255, 255, 255);

    public static c_2 BLUE = new c_2(0, 0, 255);

    public static c_2 RED = new c_2(255, 0, 0);

    public static c_2 LINE = new c_2(0, 0, 0);

    public static c_2 SELECTION = new c_2(255, 230, 120);

    public static c_2 MARKED = new c_2(255, 230, 120);

    public static c_2 FIELD = new c_2(238, 238, 238);

    public static c_2 SELECTED_TEXT = new c_2(255, 230, 120);

    public static c_2 FIELD_ACCENT = new c_2(238, 238, 238);

    public static c_2 gray = new c_2(128, 128, 128);

    public static c_2 blue = new c_2(0, 0, 255);

    public static c_2 red = new c_2(255, 0, 0);

    public static c_2 inactive = new c_2(255, 230, 120);

    public static c_2 fieldFill = new c_2(238, 238, 238);

    public static c_2 DEFAULT = new c_2(238, 238, 238);

    public static c_2 black = new c_2(0, 0, 0);

    public static c_2 YELLOW = new c_2(255, 255, 0);

    public static c_2 lightGray = new c_2(192, 192, 192);

    public static c_2 white = new c_2(255, 255, 255);

    public static c_2 DISABLED = new c_2(200, 200, 200);

    public static c_2 FOREGROUND = new c_2(0, 0, 0);

    public static c_2 yellow = new c_2(255, 255, 0);

    public static c_2 WARNING = new c_2(200, 0, 0);

    public static c_2 PANEL = new c_2(238, 238, 238);

    public static c_2 BUTTON_FACE = new c_2(238, 238, 238);

    public static c_2 GRAY = new c_2(128, 128, 128);

    public static c_2 MAGENTA = new c_2(255, 0, 255);

    public static c_2 ORANGE = new c_2(255, 165, 0);

    public static c_2 CYAN = new c_2(0, 255, 255);

    public static c_2 LIME = new c_2(0, 255, 0);

    public static c_2 PURPLE = new c_2(128, 0, 128);

    public static c_2 PINK = new c_2(255, 175, 175);

    public static c_2 OUTLINE = new c_2(0, 0, 0);

    public static c_2 FILL = new c_2(120, 170, 230);

    public static c_2 HANDLE = new c_2(128, 128, 128);

    public static c_2 SUCCESS = new c_2(0, 150, 0);

    public static c_2 FAILURE = new c_2(200, 0, 0);

    public static c_2 HEADING = new c_2(0, 0, 0);

    public static c_2 INK = new c_2(0, 0, 0);

    public static c_2 ALERT = new c_2(200, 0, 0);

    public static c_2 MESSAGE = new c_2(0, 0, 180);

    public static c_2 PALETTE_0 = new c_2(230, 25, 75);

    public static c_2 PALETTE_2 = new c_2(0, 130, 200);

    public static c_2 PALETTE_3 = new c_2(245, 130, 48);

    public static c_2 PALETTE_4 = new c_2(145, 30, 180);

    public static c_2 PALETTE_14 = new c_2(170, 255, 195);

    public static c_2 PALETTE_15 = new c_2(128, 128, 0);

    public static c_2 SURFACE = new c_2(238, 238, 238);

    public static c_2 SIDE = new c_2(238, 238, 238);

    public static c_2 SHADOW = new c_2(96, 96, 96);

    public static c_2 ERROR = new c_2(200, 0, 0);

    public static c_2 CURVE = new c_2(0, 0, 0);

    /** The first and second of a pair of data colours (heads and tails, two series): blue and red. */
    public static c_2 PRIMARY = new c_2(0, 0, 204);

    public static c_2 SECONDARY = new c_2(204, 0, 0);

    public static c_2 DARK = new c_2(96, 96, 96);

    public static c_2 LIGHT = new c_2(200, 200, 200);

    public static c_2 EVEN_TILE = new c_2(100, 160, 220);

    public static c_2 ODD_TILE = new c_2(230, 140, 60);

    /** The fill of a dot, point or cell given none (the second of four dots, a point just plotted): violet, seen on the light grounds. */
    public static c_2 DEFAULT_FILL = new c_2(170, 110, 210);

    public static c_2 LABEL = new c_2(0, 0, 0);

    public static c_2 GREEN = new c_2(0, 160, 0);

    public static c_2 EDGE = new c_2(0, 0, 0);

    /** "No colour": the background itself, so a cell or edge in it does not show (and compares equal to it). */
    public static c_2 NONE = BACKGROUND;

    public static c_2 GUIDE = new c_2(200, 200, 200);

    public static c_2 PATTERN_EDGE = new c_2(0, 0, 0);

    public static c_2 MARK_COUNTING = new c_2(255, 230, 120);

    public static c_2 MARK_EVEN = new c_2(255, 230, 120);

    public static c_2 MARK_THREES = new c_2(255, 230, 120);

    public static c_2 MARK_REMAINDER = new c_2(255, 230, 120);

    public static c_2 dark = new c_2(96, 96, 96);

    public static c_2 accent = new c_2(200, 0, 0);

    public static c_2 HOVER = new c_2(255, 230, 120);

    public static c_2 shade = new c_2(96, 96, 96);

    public static c_2 FLASH = new c_2(255, 230, 120);

    public static c_2 SOLVED_INTEGER = new c_2(0, 150, 0);

    public static c_2 SOLVED_DECIMAL = new c_2(0, 150, 0);

    public static c_2 SOLVED_WHOLE = new c_2(0, 150, 0);

    public static c_2 SOLVED_OTHER = new c_2(0, 150, 0);

    public static c_2 ACTIVE = new c_2(255, 230, 120);

    public static c_2 AXIS = new c_2(0, 0, 0);

    public static c_2 series1 = new c_2(60, 180, 75);

    public static c_2 series2 = new c_2(0, 130, 200);

    public static c_2 text = new c_2(0, 0, 0);

    public static c_2 panel = new c_2(238, 238, 238);

    public static int field;

    public static c_2 DATA_POINT = new c_2(255, 0, 0);

    public static c_2 SQUARE_FILL = new c_2(255, 128, 0);

    public static c_2 HEXAGON_FILL = new c_2(255, 220, 0);

    public static c_2 TRIANGLE_FILL = new c_2(0, 170, 0);

    public static c_2 null_ = new c_2(128, 128, 128);

    public static c_2 bj = new c_2(128, 128, 128);

    public static c_2 aI = new c_2(128, 128, 128);

    public static c_2 aC = new c_2(128, 128, 128);

    public static c_2 PALETTE_FIRST = new c_2(255, 0, 0);

    public static c_2 PALETTE_SECOND = new c_2(255, 128, 0);

    public static c_2 PALETTE_THIRD = new c_2(255, 220, 0);

    public static c_2 PALETTE_FOURTH = new c_2(0, 170, 0);

    public static c_2 PALETTE_FIFTH = new c_2(64, 151, 255);

    public static c_2 PALETTE_SIXTH = new c_2(128, 0, 128);

    public static c_2 LABEL_BACKGROUND = new c_2(255, 255, 255);

    public static c_2 LABEL_TEXT = new c_2(0, 0, 0);

    public static c_2 bd = new c_2(255, 255, 255);

    public static c_2 RHOMBUS_FILL = new c_2(64, 151, 255);

    public static c_2 TRAPEZOID_FILL = new c_2(255, 0, 0);

    public static c_2 DIAMOND_FILL = new c_2(255, 255, 200);

    public static c_2 ALT_SQUARE_FILL = new c_2(238, 238, 238);

    public static c_2 CORRECT = new c_2(0, 150, 0);

    public static c_2 INCORRECT = new c_2(200, 0, 0);

    public static c_2 INPUT_BACKGROUND = new c_2(238, 238, 238);

    public static c_2 MESSAGE_TEXT = new c_2(0, 0, 0);

    public static c_2 NEGATIVE = new c_2(200, 0, 0);

    public static c_2 ORIGIN = new c_2(238, 238, 238);

    public static c_2 TICK = new c_2(0, 0, 0);

    public static c_2 DRAG_START = new c_2(238, 238, 238);

    public static c_2 QUATERNARY = new c_2(230, 140, 0);

    public static c_2 APPLET_BACKGROUND = new c_2(238, 238, 238);

    public static c_2 GRID_BACKGROUND = new c_2(200, 200, 200);

    public static c_2 GRID_LINE = new c_2(120, 120, 120);

    public static c_2 PRIMARY_FILL = new c_2(0, 0, 204);

    public static c_2 SECONDARY_FILL = new c_2(204, 0, 0);

    public static c_2 TERTIARY_FILL = new c_2(0, 150, 0);

    public static c_2 QUATERNARY_FILL = new c_2(230, 140, 0);

    public static c_2 POSITIVE = new c_2(0, 150, 0);

    public static c_2 ALT_HIGHLIGHT = new c_2(128, 0, 128);

    public static c_2 TERTIARY = new c_2(0, 150, 0);

    public static c_2 ALT_FILL = new c_2(255, 210, 120);

    public static c_2 GRID = new c_2(200, 200, 200);

    public static c_2 ALT_ACCENT = new c_2(40, 110, 200);

    public static c_2 OVERLAP = new c_2(150, 190, 110);

    public static c_2 NAVY = new c_2(0, 0, 128);

    public static c_2 DARK_GREEN = new c_2(0, 100, 0);

    public static c_2 DARK_RED = new c_2(139, 0, 0);

    public static c_2 DARK_PURPLE = new c_2(75, 0, 110);

    public static c_2 DARK_ORANGE = new c_2(255, 140, 0);

    public static c_2 TRACK = new c_2(200, 200, 200);

    public static c_2 PANEL_BACKGROUND = new c_2(238, 238, 238);

    public static c_2 INFO_BACKGROUND = new c_2(238, 238, 238);

    public static c_2 BOARD_BACKGROUND = new c_2(238, 238, 238);

    public static c_2 SELECTION_INNER = new c_2(255, 230, 120);

    public static c_2 SELECTION_MIDDLE = new c_2(255, 230, 120);

    public static c_2 SELECTION_OUTER = new c_2(255, 230, 120);

    public static c_2 BROWN = new c_2(139, 69, 19);

    public static c_2 GOLD = new c_2(255, 215, 0);

    public static c_2 BLANK = new c_2(238, 238, 238);

    public static c_2 CONTROL = new c_2(238, 238, 238);

    public static c_2 PAPER = new c_2(238, 238, 238);

    /** RGB values (for the int forms of the colour setters). */
    public static int neutral = 0x808080;

    public static int stripBackground = 0xFFFFFF;

    public static int inputBackground = 0xFFFFFF;

    public static int checkboxBackground = 0xEEEEEE;

    public static c_2 paletteColor0 = new c_2(230, 25, 75);

    public static c_2 paletteColor1 = new c_2(60, 180, 75);

    public static c_2 paletteColor2 = new c_2(0, 130, 200);

    public static c_2 paletteColor3 = new c_2(245, 130, 48);

    public static c_2 paletteColor4 = new c_2(145, 30, 180);

    public static c_2 paletteColor5 = new c_2(70, 240, 240);

    public static c_2 paletteColor6 = new c_2(240, 50, 230);

    public static c_2 paletteColor7 = new c_2(210, 245, 60);

    public static c_2 paletteColor8 = new c_2(250, 190, 190);

    public static c_2 paletteColor9 = new c_2(0, 128, 128);

    public static c_2 paletteColor10 = new c_2(230, 190, 255);

    public static c_2 paletteColor11 = new c_2(170, 110, 40);

    public static c_2 paletteColor12 = new c_2(255, 250, 200);

    public static c_2 paletteColor13 = new c_2(128, 0, 0);

    public static c_2 paletteColor14 = new c_2(170, 255, 195);

    public static c_2 paletteColor15 = new c_2(128, 128, 0);

    public static c_2 BACKDROP = new c_2(238, 238, 238);

    public static c_2 PLAIN = new c_2(238, 238, 238);

    public static c_2 SHADE = new c_2(96, 96, 96);

    public static c_2 ITEM_FILL = new c_2(0, 0, 0);

    public static c_2 MUTED = new c_2(200, 200, 200);

    public static c_2 DARK_BLUE = new c_2(0, 0, 139);

    public static c_2 EMPHASIS = new c_2(255, 230, 120);

    public static c_2 CONTRAST = new c_2(96, 96, 96);

    public static c_2 BUTTON_BASE = new c_2(238, 238, 238);

    public static c_2 INACTIVE = new c_2(255, 230, 120);

    public static c_2 success = new c_2(0, 150, 0);

    public static c_2 error = new c_2(200, 0, 0);

    public static c_2 entry = new c_2(238, 238, 238);

    public static c_2 SHADED = new c_2(96, 96, 96);

    public static c_2 WRONG = new c_2(200, 0, 0);

    public static c_2 FIELD_BACKGROUND = new c_2(238, 238, 238);

    public static c_2 FIRST_DOT = new c_2(220, 40, 40);

    public static c_2 THIRD_DOT = new c_2(40, 160, 40);

    public static c_2 FOURTH_DOT = new c_2(40, 80, 220);

    public static c_2 FIRST_OPPOSITE = new c_2(250, 170, 170);

    public static c_2 SECOND_OPPOSITE = new c_2(220, 185, 240);

    public static c_2 THIRD_OPPOSITE = new c_2(170, 230, 170);

    public static c_2 FOURTH_OPPOSITE = new c_2(170, 190, 250);

    public static c_2 WARNING_TEXT = new c_2(200, 0, 0);

    public static c_2 ALTERNATE = new c_2(0, 90, 210);

    /** The second of three number line dots, beside FIRST_DOT and THIRD_DOT: violet, as DEFAULT_FILL (the spare dots keep the ground's grey). */
    public static c_2 SECOND_DOT = new c_2(170, 110, 210);

    public static c_2 FIRST_SPARE_DOT = new c_2(238, 238, 238);

    public static c_2 SECOND_SPARE_DOT = new c_2(238, 238, 238);

    public static c_2 THIRD_SPARE_DOT = new c_2(238, 238, 238);

    public static c_2 BUTTON_FILL = new c_2(238, 238, 238);

    public static c_2 RANGE_FILL = new c_2(238, 238, 238);

    public static c_2 HIGHLIGHT_TEXT = new c_2(0, 128, 128);

    public static c_2 RANGE_COLOR = new c_2(238, 238, 238);

    public static int darkGray;

    public static c_2 PALETTE_1 = new c_2(60, 180, 75);

    public static c_2 PALETTE_5 = new c_2(70, 240, 240);

    public static c_2 PALETTE_6 = new c_2(240, 50, 230);

    public static c_2 PALETTE_7 = new c_2(210, 245, 60);

    public static c_2 PALETTE_8 = new c_2(250, 190, 190);

    public static c_2 ink = new c_2(0, 0, 0);

    public static c_2 HEADER = new c_2(238, 238, 238);

    public static c_2 DEFAULT_MARKER = new c_2(255, 230, 120);

    public static c_2 SECOND_MARKER = new c_2(255, 230, 120);

    public static c_2 THIRD_BASE = new c_2(238, 238, 238);

    public static c_2 FOURTH_MARKER = new c_2(255, 230, 120);

    public static c_2 FIFTH_BASE = new c_2(238, 238, 238);

    public static c_2 CANVAS = new c_2(238, 238, 238);

    public static c_2 PROMPT = new c_2(0, 0, 0);

    public static c_2 TRANSPARENT = null;

    public static c_2 DISK_COLOR = new c_2(238, 238, 238);

    public static c_2 GRAPH_BACKGROUND = new c_2(255, 255, 255);

    public static c_2 BUTTON_TEXT = new c_2(0, 0, 0);

    public static c_2 BUTTON = new c_2(238, 238, 238);

    public static c_2 PALE = new c_2(200, 200, 200);

    public static c_2 FACE = new c_2(238, 238, 238);

    public static c_2 background = new c_2(238, 238, 238);

    public static int foreground;

    public static int highlight;

    public static c_2 SCALE = new c_2(238, 238, 238);

    public static c_2 RANGE = new c_2(238, 238, 238);

    public static c_2 PRESET = new c_2(238, 238, 238);

    public static c_2 PLOT = new c_2(0, 0, 255);

    public static c_2 BUTTON_COLOR = new c_2(238, 238, 238);

    public static c_2 NEUTRAL = new c_2(200, 200, 200);

    public static c_2 FIRST_PARAM = new c_2(255, 0, 0);

    public static c_2 SECOND_PARAM = new c_2(0, 160, 0);

    public static c_2 THIRD_PARAM = new c_2(255, 0, 255);

    public static c_2 BOX_FILL = new c_2(238, 238, 238);

    public static c_2 BOX_OUTLINE = new c_2(0, 0, 0);

    public static c_2 DEVIATION = new c_2(238, 238, 238);

    public static c_2 BAR_FILL = new c_2(238, 238, 238);

    public static c_2 TOOLTIP = new c_2(238, 238, 238);

    public static c_2 LIGHT_LINE = new c_2(200, 200, 200);

    public static c_2 labelFill = new c_2(0, 0, 0);

    public static c_2 labelText = new c_2(0, 0, 0);

    /** The attribute blocks' four colours, the very objects AttributeBlock.colorValues holds (matched by identity). */
    public static c_2 FOURTH_BLOCK_COLOR = YELLOW;

    public static c_2 FIRST_BLOCK_COLOR = GREEN;

    public static c_2 SECOND_BLOCK_COLOR = RED;

    public static c_2 THIRD_BLOCK_COLOR = BLUE;

    public static c_2 ALTERNATE_OUTLINE = new c_2(0, 0, 0);

    public static int darkShadow;

    public static int shadow;

    public static c_2 FORMULA = new c_2(0, 0, 0);

    /** The text colour of the Make a Deal quiz's first question (each question has its own). */
    public static c_2 QUESTION_ONE = new c_2(0, 0, 160);

    public static c_2 QUESTION_TWO = new c_2(0, 112, 0);

    public static c_2 QUESTION_THREE = new c_2(160, 0, 0);

    public static c_2 STATS_BACKGROUND = new c_2(238, 238, 238);

    public static c_2 OPERATOR = new c_2(0, 0, 0);

    public static c_2 BOARD = new c_2(238, 238, 238);

    /** The background of a box the user types in (RGB): white. */
    public static int editBackground = 0xFFFFFF;

    public static c_2 textColor = new c_2(0, 0, 0);

    public static c_2 MARK = new c_2(255, 230, 120);

    public static c_2 SHINE = new c_2(238, 238, 238);

    public static c_2 VALUE_TEXT = new c_2(0, 0, 0);

    public static c_2 DEFAULT_PEG = new c_2(238, 238, 238);

    public static c_2 FRAME = new c_2(0, 0, 0);

    public static c_2 ICON_FILL = new c_2(238, 238, 238);

    public static c_2 SQUARE_TILE = new c_2(238, 238, 238);

    public static c_2 TILE = new c_2(238, 238, 238);

    public static c_2 BASE = new c_2(238, 238, 238);

    public static c_2 SODA_ONE = new c_2(120, 60, 30);

    public static c_2 FOAM_ONE = new c_2(190, 150, 110);

    public static c_2 SODA_TWO = new c_2(255, 140, 0);

    public static c_2 FOAM_TWO = new c_2(255, 200, 120);

    public static c_2 SODA_THREE = new c_2(110, 40, 140);

    public static c_2 FOAM_THREE = new c_2(180, 130, 200);

    public static c_2 SODA_FOUR = new c_2(60, 170, 60);

    public static c_2 FOAM_FOUR = new c_2(160, 220, 150);

    public static c_2 SODA_FIVE = new c_2(200, 20, 40);

    public static c_2 FOAM_FIVE = new c_2(240, 130, 140);

    public static c_2 FOAM_SIX = new c_2(220, 240, 210);

    public static c_2 PAGE_BACKGROUND = new c_2(238, 238, 238);

    public static c_2 green = new c_2(0, 160, 0);

    public static c_2 FAINT = new c_2(200, 200, 200);

    public static c_2 CELL_BACKGROUND = new c_2(238, 238, 238);

    public static c_2 BAR = new c_2(238, 238, 238);

    public static c_2 highlightColor = new c_2(255, 230, 120);

    public static c_2 highlightTextColor = new c_2(0, 0, 0);

    public static c_2 scrollbarColor = new c_2(238, 238, 238);

    public static c_2 SLIDER_BACKGROUND = new c_2(238, 238, 238);

    public static c_2 TOOLBAR = new c_2(238, 238, 238);

    public static c_2 HINT = new c_2(200, 200, 200);

    public static c_2 SCENE = new c_2(238, 238, 238);

    public static c_2 PRIMARY_LIGHT = new c_2(200, 200, 200);

    public static c_2 SECONDARY_LIGHT = new c_2(200, 200, 200);

    public static c_2 CONTROL_PANEL = new c_2(238, 238, 238);

    public static c_2 VIEW_PANEL = new c_2(238, 238, 238);

    public static c_2 GRADIENT_HIGH = new c_2(238, 238, 238);

    public static c_2 STATUS_TEXT = new c_2(0, 0, 0);

    public static c_2 ACTION = new c_2(238, 238, 238);

    public Color(int r, int g, int b) {
        super(r, g, b);
    }

    public Color(java.awt.Color color) {
        super(color.getRGB(), true);
    }

    public Color() {
        super(0, 0, 0);
    }

    /** A brighter version of this colour, kept as a library colour. */
    @Override
    public Color brighter() {
        return new Color(super.brighter());
    }
}
