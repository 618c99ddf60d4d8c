package mk.ekstrakt.fiscalit.service;

public class Commands {

    public static final byte[] CTL_LF = {0x0a};
    public static final byte[] BEEPER = {0x1B, 0x42, 0x05, 0x09};

    public static final byte[] LINE_SPACE_24 = {0x1B, 0x33, 24};
    public static final byte[] LINE_SPACE_30 = {0x1B, 0x33, 30};

    public static final byte[] SELECT_BIT_IMAGE_MODE = {0x1B, 0x2A, 33};



    public static final byte[] HW_INIT = {0x1b, 0x40};
    public static final byte[] CD_KICK_2 = {0x1b, 0x70, 0x00}; // Sends a pulse to pin 2
    public static final byte[] CD_KICK_5 = {0x1b, 0x70, 0x01}; // Sends a pulse to pin 5
    public static final byte[] PAPER_FULL_CUT = {0x1d, 0x56, 0x00}; // Full cut paper
    public static final byte[] PAPER_PART_CUT = {0x1d, 0x56, 0x01}; // Partial cut paper

    public static final byte[] TXT_NORMAL = {0x1B, 0x21, 0x00}; // Normal text
    public static final byte[] TXT_2HEIGHT = {0x1B, 0x21, 0x10}; // Double height text
    public static final byte[] TXT_2WIDTH = {0x1B, 0x21, 0x20}; // Double width text
    public static final byte[] TXT_4SQUARE = {0x1B, 0x21, 0x30}; // Quad area text

    public static final byte[] TXT_UNDERL_OFF = {0x1B, 0x2D, 0x00}; // Underline font OFF
    public static final byte[] TXT_UNDERL_ON = {0x1B, 0x2D, 0x01}; // Underline font 1-dot ON
    public static final byte[] TXT_UNDERL2_ON = {0x1B, 0x2D, 0x02}; // Underline font 2-dot ON
    public static final byte[] TXT_BOLD_OFF = {0x1B, 0x45, 0x00}; // Bold font OFF
    public static final byte[] TXT_BOLD_ON = {0x1B, 0x45, 0x01}; // Bold font ON
    public static final byte[] TXT_FONT_A = {0x1b, 0x4d, 0x00}; // Font type A
    public static final byte[] TXT_FONT_B = {0x1b, 0x4d, 0x01}; // Font type B
    public static final byte[] TXT_ALIGN_LT = {0x1b, 0x61, 0x00}; // Left justification
    public static final byte[] TXT_ALIGN_CT = {0x1b, 0x61, 0x01}; // Centering
    public static final byte[] TXT_ALIGN_RT = {0x1b, 0x61, 0x02}; // Right justification

    public static final byte[] CHARCODE_PC437 = {0x1b, 0x74, 0x00}; // USA: Standard Europe
    public static final byte[] CHARCODE_JIS = {0x1b, 0x74, 0x01}; // Japanese Katakana
    public static final byte[] CHARCODE_PC850 = {0x1b, 0x74, 0x02}; // Multilingual
    public static final byte[] CHARCODE_PC860 = {0x1b, 0x74, 0x03}; // Portuguese
    public static final byte[] CHARCODE_PC863 = {0x1b, 0x74, 0x04}; // Canadian-French
    public static final byte[] CHARCODE_PC865 = {0x1b, 0x74, 0x05}; // Nordic
    public static final byte[] CHARCODE_WEU = {0x1b, 0x74, 0x06};
    public static final byte[] CHARCODE_GREEK = {0x1b, 0x74, 0x07};
    public static final byte[] CHARCODE_HEBREW = {0x1b, 0x74, 0x08};
    public static final byte[] CHARCODE_PC1252 = {0x1b, 0x74, 0x10};
    public static final byte[] CHARCODE_PC866 = {0x1b, 0x74, 0x12}; //Cyrillic
    public static final byte[] CHARCODE_PC852 = {0x1b, 0x74, 0x13}; //Latin2
    public static final byte[] CHARCODE_PC858 = {0x1b, 0x74, 0x14}; //Euro
    public static final byte[] CHARCODE_THAI42 = {0x1b, 0x74, 0x15}; //Thai character code 42
    public static final byte[] CHARCODE_THAI11 = {0x1b, 0x74, 0x16}; //Thai character code 11
    public static final byte[] CHARCODE_THAI13 = {0x1b, 0x74, 0x17}; //Thai character code 13
    public static final byte[] CHARCODE_THAI14 = {0x1b, 0x74, 0x18}; //Thai character code 14
    public static final byte[] CHARCODE_THAI16 = {0x1b, 0x74, 0x19}; //Thai character code 16
    public static final byte[] CHARCODE_THAI17 = {0x1b, 0x74, 0x1A}; //Thai character code 17
    public static final byte[] CHARCODE_THAI18 = {0x1b, 0x74, 0x1B}; //Thai character code 18

    public static final byte[] BARCODE_TXT_OFF = {0x1d, 0x48, 0x00}; // HRI barcode chars OFF
    public static final byte[] BARCODE_TXT_ABV = {0x1d, 0x48, 0x01}; // HRI barcode chars above
    public static final byte[] BARCODE_TXT_BLW = {0x1d, 0x48, 0x02}; // HRI barcode chars below
    public static final byte[] BARCODE_TXT_BTH = {0x1d, 0x48, 0x03}; // HRI barcode chars both above and below
    public static final byte[] BARCODE_FONT_A = {0x1d, 0x66, 0x00}; // Font type A for HRI barcode chars
    public static final byte[] BARCODE_FONT_B = {0x1d, 0x66, 0x01}; // Font type B for HRI barcode chars
    public static final byte[] BARCODE_HEIGHT = {0x1d, 0x68, 100}; // Barcode Height [1-255]
    public static final byte[] BARCODE_WIDTH = {0x1d, 0x77, 3}; // Barcode Width [2-6]
    public static final byte[] BARCODE_UPC_A = {0x1d, 0x6b, 0x00}; // Barcode type UPC-A
    public static final byte[] BARCODE_UPC_E = {0x1d, 0x6b, 0x01}; // Barcode type UPC-E
    public static final byte[] BARCODE_EAN13 = {0x1d, 0x6b, 0x02}; // Barcode type EAN13
    public static final byte[] BARCODE_EAN8 = {0x1d, 0x6b, 0x03}; // Barcode type EAN8
    public static final byte[] BARCODE_CODE39 = {0x1d, 0x6b, 0x04}; // Barcode type CODE39
    public static final byte[] BARCODE_ITF = {0x1d, 0x6b, 0x05}; // Barcode type ITF
    public static final byte[] BARCODE_NW7 = {0x1d, 0x6b, 0x06}; // Barcode type NW7

    public static final byte[] PD_N50 = {0x1d, 0x7c, 0x0}; //Printer density -50.0%
    public static final byte[] PD_N37 = {0x1d, 0x7c, 0x1}; //Printer density -37.5%
    public static final byte[] PD_N25 = {0x1d, 0x7c, 0x2}; //Printer density -25.0%
    public static final byte[] PD_N12 = {0x1d, 0x7c, 0x3}; //Printer density -12.5%
    public static final byte[] PD_0 = {0x1d, 0x7c, 0x4}; // Printer density default
    public static final byte[] PD_P50 = {0x1d, 0x7c, 0x8}; //Printer density +50.0%
    public static final byte[] PD_P37 = {0x1d, 0x7c, 0x7}; //Printer density +37.5%
    public static final byte[] PD_P25 = {0x1d, 0x7c, 0x6}; //Printer density +25.0%
    public static final byte[] PD_P12 = {0x1d, 0x7c, 0x5}; //Printer density +12.5%

    private Commands(){}
}
