/*
 * Holds the integer keys that Android resource lookups take, with one nested holder class for each
 * resource kind and no behavior of its own. Callers pass a constant such as
 * R_2.layout.fragment_recorder or R_2.string.app_name to platform calls that inflate views, load
 * text or read colours, and the number alone selects the resource at run time. Outside styleable,
 * every constant in a nested class shares the same upper two bytes, so the kind of resource can be
 * read from the value. The styleable class instead pairs int arrays of attr ids with small index
 * constants that address slots in those arrays. Nothing here runs logic or needs its members used
 * in a particular order.
 */
package com.aldetia.soundrecorder2;

/**
 * Serves only as a namespace: it is final and every member is a static nested class, so no
 * subclass or instance can add state. All int fields below are static final with literal
 * initializers, which makes them constant variables under the Java language rules. Each use site
 * gets the number copied in when it is compiled, so a changed value here reaches other classes
 * only after they are compiled again.
 */
public final class R_2 {

    /**
     * Private so the holder is never instantiated. Every nested class repeats the same guard for
     * itself, and no member reads or writes instance state.
     */
    private R_2() {}

    /**
     * Animation resource ids. Each value here starts with 0x7f01, the prefix this class uses for
     * its kind, so an anim id can be told apart from, say, a layout id (0x7f0c...) by its third
     * byte alone. The number carries no timing or curve; the platform loads the animation
     * definition from resources when the id is used.
     */
    public static final class anim {
        /**
         * The in and out variants sit one apart, 0x7f01000c and 0x7f01000d, because entries are
         * numbered in name order. Only the names tie the two together, so code should refer to
         * each by name rather than derive one from the other by adding one.
         */
        public static final int bottom_sheet_slide_in = 0x7f01000c;
        public static final int bottom_sheet_slide_out = 0x7f01000d;
        public static final int fade_in = 0x7f01001e;
        public static final int fade_out = 0x7f01001f;
        public static final int scale_fade_in = 0x7f010034;
        public static final int scale_fade_out = 0x7f010035;

        private anim() {}
    }

    /**
     * Array resource ids, all with the prefix 0x7f03. An id here names a whole array, and its
     * elements are read at run time with calls such as getStringArray or getIntArray. Nothing in
     * this class links an options array to a values array with a similar name. Any code that pairs
     * two of them by index therefore depends on the resource files keeping both arrays the same
     * length.
     */
    public static final class array {
        public static final int M4AOptions = 0x7f030000;
        public static final int M4AValues = 0x7f030001;
        public static final int encodingOptions = 0x7f030002;
        /**
         * encodingValues (0x7f030003) and encodings_values (0x7f030004) are two separate arrays
         * whose names differ only by an s and an underscore. Both are plain ints, so passing one
         * where the other was meant compiles and then loads different data without any error.
         */
        public static final int encodingValues = 0x7f030003;
        public static final int encodings_values = 0x7f030004;
        public static final int listBitRateOption = 0x7f030005;
        public static final int listBitRateValues = 0x7f030006;
        public static final int listOptionsMP3 = 0x7f030007;
        public static final int listOptionsTheme = 0x7f030008;
        public static final int listOptionsWAV = 0x7f030009;
        public static final int listSamplRateOption = 0x7f03000a;
        public static final int listSamplRateValues = 0x7f03000b;
        public static final int listSourceOptions = 0x7f03000c;
        public static final int listSourceValues = 0x7f03000d;
        public static final int listValuesMP3 = 0x7f03000e;
        public static final int listValuesTheme = 0x7f03000f;
        public static final int listValuesWAV = 0x7f030010;

        private array() {}
    }

    /**
     * Attribute ids, with the prefix 0x7f04. Custom views and themes use these as keys to look up
     * values, and a theme query such as Theme.resolveAttribute takes one of them to find what the
     * current theme assigns. The styleable arrays near the end of this class are built from these
     * same numbers.
     */
    public static final class attr {
        public static final int anim_scale_factor = 0x7f04003c;
        public static final int appWidgetBackgroundColor = 0x7f040043;
        public static final int appWidgetTextColor = 0x7f040044;
        public static final int cardViewElevation = 0x7f0400b1;
        public static final int categoryCardColor = 0x7f0400be;
        public static final int circle_end_color = 0x7f0400e7;
        public static final int circle_start_color = 0x7f0400e8;
        public static final int cutColor = 0x7f040184;
        public static final int dots_primary_color = 0x7f0401a9;
        public static final int dots_secondary_color = 0x7f0401aa;
        public static final int iconColorPrimary = 0x7f040264;
        public static final int icon_size = 0x7f04026d;
        public static final int icon_type = 0x7f04026e;
        public static final int is_enabled = 0x7f040289;
        public static final int like_drawable = 0x7f040300;
        /**
         * attr.liked (0x7f040301) is an attribute id, whereas styleable.LikeButton_liked is the
         * index 9 used to read that attribute from a TypedArray. Calls that take attribute ids and
         * calls that take TypedArray indexes are not interchangeable, even though both accept an
         * int.
         */
        public static final int liked = 0x7f040301;
        public static final int recColor = 0x7f0403fc;
        public static final int roundButton = 0x7f040408;
        public static final int secondBackground = 0x7f040415;
        public static final int titleColor = 0x7f04050e;
        public static final int unlike_drawable = 0x7f040540;
        /**
         * The six vumeter attributes hold consecutive values, 0x7f040552 through 0x7f040557, in
         * the same order as the vumeter_VuMeterView array. That keeps the array ascending and lets
         * its index constants run from 0 to 5.
         */
        public static final int vumeter_backgroundColor = 0x7f040552;
        public static final int vumeter_blockNumber = 0x7f040553;
        public static final int vumeter_blockSpacing = 0x7f040554;
        public static final int vumeter_speed = 0x7f040555;
        public static final int vumeter_startOff = 0x7f040556;
        public static final int vumeter_stopSize = 0x7f040557;
        /**
         * The three waveform colour attributes also run consecutively, 0x7f04055f to 0x7f040561.
         * They close the AppWidgetAttrs array as its last three entries, at indexes 4, 5 and 6.
         */
        public static final int waveformGridLineColor = 0x7f04055f;
        public static final int waveformSelectedColor = 0x7f040560;
        public static final int waveformUnSelectedColor = 0x7f040561;

        private attr() {}
    }

    /**
     * Boolean resource ids, with the prefix 0x7f05. The constant names the resource, not its
     * value: is_tablet is read with getBoolean at run time. Resources may have alternatives for
     * different configurations, so the answer can differ between devices or after a configuration
     * change while this number stays fixed.
     */
    public static final class bool {
        public static final int is_tablet = 0x7f050006;

        private bool() {}
    }

    /**
     * Colour resource ids, with the prefix 0x7f06. These are lookup keys, not colours: getColor or
     * ContextCompat.getColor turns one into an ARGB int for the current theme and configuration.
     * Handing the raw id to a method that wants a colour still compiles. For example, 0x7f0603b7
     * read as ARGB gives alpha 0x7f, roughly half opacity, plus whatever RGB the low bytes happen
     * to form.
     */
    public static final class color {
        public static final int add_category_iconcolor = 0x7f06001b;
        public static final int all_records_iconcolor = 0x7f06001c;
        public static final int all_records_itembackground = 0x7f06001d;
        public static final int all_records_textcolor = 0x7f06001e;
        public static final int black_800 = 0x7f060025;
        public static final int black_900 = 0x7f060026;
        public static final int blue_200 = 0x7f060027;
        public static final int blue_400 = 0x7f060028;
        public static final int blue_700 = 0x7f060029;
        public static final int cat_records_iconcolor = 0x7f06003c;
        public static final int cat_records_itembackground = 0x7f06003d;
        public static final int cat_records_textcolor = 0x7f06003e;
        public static final int colorWhite = 0x7f06003f;
        /**
         * colortransparent (0x7f060040) and transparent (0x7f0603b0) are separate entries. Nothing
         * in this class makes them equal, so swapping one for the other depends on what the two
         * resource definitions hold.
         */
        public static final int colortransparent = 0x7f060040;
        public static final int dark_white = 0x7f06004c;
        public static final int divider = 0x7f060077;
        public static final int divider_light = 0x7f060078;
        public static final int fav_records_iconcolor = 0x7f06007b;
        public static final int fav_records_itembackground = 0x7f06007c;
        public static final int fav_records_textcolor = 0x7f06007d;
        public static final int highlight_light = 0x7f060080;
        public static final int ic_launcher_background = 0x7f060083;
        public static final int icon_background = 0x7f060084;
        public static final int icon_color_amber = 0x7f060085;
        public static final int icon_color_blue = 0x7f060086;
        public static final int icon_color_green = 0x7f060087;
        public static final int icon_color_pink = 0x7f060088;
        public static final int icon_color_purple = 0x7f060089;
        public static final int icon_color_red = 0x7f06008a;
        public static final int icon_color_teal = 0x7f06008b;
        public static final int light_blue_600 = 0x7f06008c;
        public static final int light_blue_900 = 0x7f06008d;
        public static final int m4a_teal = 0x7f060241;
        public static final int m4a_text_color = 0x7f060242;
        public static final int m4a_vumeter = 0x7f060243;
        public static final int md_amber_200 = 0x7f0602e8;
        public static final int md_amber_300 = 0x7f0602e9;
        public static final int md_amber_800 = 0x7f0602ea;
        public static final int md_amber_900 = 0x7f0602eb;
        public static final int md_black_1000 = 0x7f0602ec;
        public static final int md_blue_300 = 0x7f0602ed;
        public static final int md_blue_400 = 0x7f0602ee;
        public static final int md_blue_500 = 0x7f0602ef;
        public static final int md_blue_600 = 0x7f0602f0;
        public static final int md_blue_700 = 0x7f0602f1;
        public static final int md_blue_700x = 0x7f0602f2;
        public static final int md_blue_800 = 0x7f0602f3;
        public static final int md_blue_gray_500 = 0x7f0602f4;
        public static final int md_blue_gray_700 = 0x7f0602f5;
        public static final int md_brown_400 = 0x7f0602f6;
        public static final int md_brown_500 = 0x7f0602f7;
        public static final int md_brown_600 = 0x7f0602f8;
        public static final int md_brown_700 = 0x7f0602f9;
        public static final int md_brown_7002 = 0x7f0602fa;
        public static final int md_brown_800 = 0x7f0602fb;
        public static final int md_brown_900 = 0x7f0602fc;
        public static final int md_deep_orange_500 = 0x7f0602fd;
        public static final int md_deep_orange_800 = 0x7f0602fe;
        public static final int md_deep_orange_900 = 0x7f0602ff;
        public static final int md_deep_orange_A400 = 0x7f060300;
        public static final int md_deep_purple_500 = 0x7f060301;
        public static final int md_deep_purple_700 = 0x7f060302;
        public static final int md_deep_purple_700x = 0x7f060303;
        public static final int md_green_100 = 0x7f060304;
        public static final int md_green_200 = 0x7f060305;
        public static final int md_green_300 = 0x7f060306;
        public static final int md_green_400 = 0x7f060307;
        public static final int md_green_500 = 0x7f060308;
        public static final int md_green_600 = 0x7f060309;
        public static final int md_green_700 = 0x7f06030a;
        public static final int md_green_800 = 0x7f06030b;
        public static final int md_grey_100 = 0x7f06030c;
        public static final int md_grey_100_75 = 0x7f06030d;
        public static final int md_grey_200 = 0x7f06030e;
        public static final int md_grey_300 = 0x7f06030f;
        public static final int md_grey_400 = 0x7f060310;
        public static final int md_grey_500 = 0x7f060311;
        public static final int md_grey_600 = 0x7f060312;
        public static final int md_grey_700 = 0x7f060313;
        public static final int md_grey_800 = 0x7f060314;
        public static final int md_grey_800xxx = 0x7f060315;
        public static final int md_grey_800xxxx = 0x7f060316;
        public static final int md_grey_900 = 0x7f060317;
        public static final int md_grey_900x = 0x7f060318;
        public static final int md_lime_300 = 0x7f060319;
        public static final int md_lime_400 = 0x7f06031a;
        public static final int md_lime_500 = 0x7f06031b;
        public static final int md_lime_600 = 0x7f06031c;
        public static final int md_pink_200 = 0x7f06031d;
        public static final int md_pink_300 = 0x7f06031e;
        public static final int md_pink_400 = 0x7f06031f;
        public static final int md_pink_500 = 0x7f060320;
        public static final int md_pink_600 = 0x7f060321;
        public static final int md_pink_700 = 0x7f060322;
        public static final int md_pink_800 = 0x7f060323;
        public static final int md_pink_800x = 0x7f060324;
        public static final int md_pink_900 = 0x7f060325;
        public static final int md_purple_100 = 0x7f060326;
        public static final int md_purple_200 = 0x7f060327;
        public static final int md_purple_300 = 0x7f060328;
        public static final int md_purple_400 = 0x7f060329;
        public static final int md_purple_500 = 0x7f06032a;
        public static final int md_purple_600 = 0x7f06032b;
        public static final int md_purple_700 = 0x7f06032c;
        public static final int md_purple_800 = 0x7f06032d;
        public static final int md_purple_900 = 0x7f06032e;
        public static final int md_red_100 = 0x7f06032f;
        public static final int md_red_200 = 0x7f060330;
        public static final int md_red_300 = 0x7f060331;
        public static final int md_red_400 = 0x7f060332;
        /**
         * Entries are numbered in the string order of their names, not the numeric order of the
         * digits inside them. md_red_400 is 0x7f060332, md_red_50 is 0x7f060333 and md_red_500 is
         * 0x7f060334, because the text "50" sorts between "400" and "500".
         */
        public static final int md_red_50 = 0x7f060333;
        public static final int md_red_500 = 0x7f060334;
        public static final int md_red_700 = 0x7f060335;
        public static final int md_red_900 = 0x7f060336;
        public static final int md_red_900x = 0x7f060337;
        public static final int md_teal_200 = 0x7f060338;
        public static final int md_teal_300 = 0x7f060339;
        public static final int md_teal_400 = 0x7f06033a;
        public static final int md_teal_500 = 0x7f06033b;
        public static final int md_teal_700 = 0x7f06033c;
        public static final int md_teal_700x = 0x7f06033d;
        public static final int md_teal_800 = 0x7f06033e;
        public static final int md_teal_900 = 0x7f06033f;
        public static final int md_yellow_800F = 0x7f060340;
        public static final int md_yellow_900F = 0x7f060341;
        public static final int md_yellow_A700 = 0x7f060342;
        public static final int menu_itemicon_all_rec_color_selector = 0x7f060343;
        public static final int menu_itemicon_cat_color_selector = 0x7f060344;
        public static final int menu_itemicon_fav_color_selector = 0x7f060345;
        public static final int menu_itemtext_all_rec_color_selector = 0x7f060346;
        public static final int menu_itemtext_categories_color_selector = 0x7f060347;
        public static final int menu_itemtext_fav_color_selector = 0x7f060348;
        public static final int mp3_red = 0x7f060349;
        public static final int mp3_text_color = 0x7f06034a;
        public static final int mp3_vumeter = 0x7f06034b;
        public static final int negative_choice_red_color = 0x7f060383;
        public static final int playerFab = 0x7f060386;
        public static final int positive_choice_green_color = 0x7f060387;
        public static final int purple_200 = 0x7f060391;
        public static final int purple_700 = 0x7f060392;
        public static final int rate_app_iconcolor = 0x7f060393;
        public static final int recorderFab = 0x7f060394;
        public static final int red_200 = 0x7f060395;
        public static final int red_600 = 0x7f060396;
        public static final int selected_item_color = 0x7f06039d;
        public static final int settings_iconcolor = 0x7f06039e;
        public static final int share_icon_color = 0x7f06039f;
        public static final int tab_color = 0x7f0603a6;
        public static final int text_primary_dark = 0x7f0603a7;
        public static final int text_primary_light = 0x7f0603a8;
        public static final int text_primary_light2 = 0x7f0603a9;
        public static final int text_secondary_dark = 0x7f0603aa;
        public static final int text_secondary_light = 0x7f0603ab;
        public static final int timecode = 0x7f0603ac;
        public static final int timecode_shadow = 0x7f0603ad;
        public static final int transparent = 0x7f0603b0;
        public static final int wav_purple = 0x7f0603b1;
        public static final int wav_text_color = 0x7f0603b2;
        public static final int wav_vumeter = 0x7f0603b3;
        public static final int waveform_selected = 0x7f0603b4;
        public static final int waveform_unselected = 0x7f0603b5;
        public static final int waveform_unselected_bkgnd_overlay1 = 0x7f0603b6;
        public static final int white = 0x7f0603b7;
        public static final int white_50 = 0x7f0603b8;
        public static final int white_transparent_10 = 0x7f0603b9;
        public static final int white_transparent_20 = 0x7f0603ba;
        public static final int white_transparent_50 = 0x7f0603bb;
        public static final int white_transparent_80 = 0x7f0603bc;
        public static final int white_transparent_88 = 0x7f0603bd;

        private color() {}
    }

    /**
     * Dimension resource ids, with the prefix 0x7f07. The size itself lives in resources and is
     * read with getDimension, getDimensionPixelSize or getDimensionPixelOffset, which scale it for
     * the display density. Digits in a name such as dimen_16 belong to the name only; the constant
     * itself holds 0x7f070098.
     */
    public static final class dimen {
        public static final int border = 0x7f070052;
        public static final int bottom_pnl_small_btn_size = 0x7f070053;
        public static final int dimen_0 = 0x7f070092;
        public static final int dimen_10 = 0x7f070093;
        public static final int dimen_100 = 0x7f070094;
        public static final int dimen_12 = 0x7f070095;
        public static final int dimen_14 = 0x7f070096;
        public static final int dimen_150 = 0x7f070097;
        public static final int dimen_16 = 0x7f070098;
        public static final int dimen_18 = 0x7f070099;
        /**
         * String-order numbering shows here too. dimen_2 is 0x7f07009a, placed after dimen_18 at
         * 0x7f070099, and dimen_100 (0x7f070094) comes before dimen_12 (0x7f070095). Comparing
         * these constants numerically therefore says nothing about which size is larger.
         */
        public static final int dimen_2 = 0x7f07009a;
        public static final int dimen_20 = 0x7f07009b;
        public static final int dimen_24 = 0x7f07009c;
        public static final int dimen_250 = 0x7f07009d;
        public static final int dimen_28 = 0x7f07009e;
        public static final int dimen_32 = 0x7f07009f;
        public static final int dimen_34 = 0x7f0700a0;
        public static final int dimen_36 = 0x7f0700a1;
        public static final int dimen_38 = 0x7f0700a2;
        public static final int dimen_4 = 0x7f0700a3;
        public static final int dimen_40 = 0x7f0700a4;
        public static final int dimen_48 = 0x7f0700a5;
        public static final int dimen_6 = 0x7f0700a6;
        public static final int dimen_64 = 0x7f0700a7;
        public static final int dimen_8 = 0x7f0700a8;
        public static final int fragment_horizontal_margin = 0x7f0700ae;
        public static final int fragment_vertical_margin = 0x7f0700af;
        public static final int list_item_spacing = 0x7f0700ba;
        public static final int list_item_spacing_half = 0x7f0700bb;
        public static final int notification_btn = 0x7f07032e;
        public static final int playerbutton_margin = 0x7f07033b;
        public static final int spacing_double = 0x7f070344;
        public static final int spacing_huge = 0x7f070345;
        public static final int spacing_medium = 0x7f070346;
        public static final int spacing_normal = 0x7f070347;
        public static final int spacing_small = 0x7f070348;
        public static final int spacing_tiny = 0x7f070349;
        public static final int spacing_xcard = 0x7f07034a;
        public static final int spacing_xdouble = 0x7f07034b;
        public static final int spacing_xnormal = 0x7f07034c;
        public static final int spacing_xsmall = 0x7f07034d;
        public static final int spacing_xtiny = 0x7f07034e;
        public static final int spacing_xxcard = 0x7f07034f;
        public static final int spacing_xxdouble = 0x7f070350;
        public static final int spacing_xxnormal = 0x7f070351;
        public static final int spacing_xxxcard = 0x7f070352;
        public static final int spacing_xxxdouble = 0x7f070353;
        public static final int spacing_xxxxdouble = 0x7f070354;
        public static final int text_medium = 0x7f070355;
        public static final int text_normal = 0x7f070356;
        public static final int text_small = 0x7f070357;
        public static final int text_smallest = 0x7f070358;
        public static final int text_xlarge = 0x7f070359;
        public static final int widget_margin = 0x7f070362;
        public static final int widget_margin_end = 0x7f070363;
        public static final int widget_margin_start = 0x7f070364;

        private dimen() {}
    }

    /**
     * Drawable resource ids, with the prefix 0x7f08. They go to calls such as setImageResource,
     * setBackgroundResource or ContextCompat.getDrawable. Launcher icons sit in mipmap under
     * 0x7f0f, a separate kind with its own numbering.
     */
    public static final class drawable {
        public static final int arrow_forward_ios_24px = 0x7f08007c;
        public static final int baseline_cloud_done_24 = 0x7f08007f;
        public static final int baseline_more_vert_24 = 0x7f080080;
        public static final int baseline_radio_button_unchecked_24 = 0x7f080081;
        public static final int circular_background = 0x7f08008a;
        public static final int circular_background1 = 0x7f08008b;
        public static final int ic_account_circle_black_24dp__1__1 = 0x7f0800a6;
        public static final int ic_account_circle_black_36dp_1 = 0x7f0800a7;
        public static final int ic_bitrate_24px = 0x7f0800aa;
        public static final int ic_cancel = 0x7f0800b1;
        public static final int ic_check_circle_24px = 0x7f0800b2;
        public static final int ic_cloudfolder = 0x7f0800b5;
        public static final int ic_delete_24px = 0x7f0800b6;
        public static final int ic_duration_24px = 0x7f0800b7;
        public static final int ic_edit_24px = 0x7f0800b8;
        public static final int ic_encoding = 0x7f0800b9;
        public static final int ic_encoding_24px = 0x7f0800ba;
        public static final int ic_favorite_24px = 0x7f0800bb;
        public static final int ic_favorite_border_24px = 0x7f0800bc;
        public static final int ic_file_24px = 0x7f0800bd;
        public static final int ic_folder_24px = 0x7f0800be;
        public static final int ic_grade_24px = 0x7f0800bf;
        public static final int ic_home_24px = 0x7f0800c0;
        public static final int ic_import_24px = 0x7f0800c1;
        public static final int ic_label_24px = 0x7f0800c3;
        public static final int ic_logout_black_24dp = 0x7f0800c4;
        public static final int ic_marker_left = 0x7f0800c8;
        public static final int ic_marker_right = 0x7f0800c9;
        public static final int ic_mic_none_24px = 0x7f0800ca;
        public static final int ic_network_check_black_24dp = 0x7f0800cf;
        public static final int ic_outline_fast_forward_24 = 0x7f0800d0;
        public static final int ic_outline_fast_rewind_24 = 0x7f0800d1;
        public static final int ic_outline_report_problem_24 = 0x7f0800d2;
        public static final int ic_pause = 0x7f0800d3;
        public static final int ic_pause_24 = 0x7f0800d4;
        public static final int ic_play = 0x7f0800d5;
        public static final int ic_play_arrow_24 = 0x7f0800d6;
        public static final int ic_playlist_add_24px = 0x7f0800d7;
        public static final int ic_record = 0x7f0800d8;
        public static final int ic_recording_paused = 0x7f0800d9;
        public static final int ic_recording_progress = 0x7f0800da;
        /**
         * ic_recording_progress_0, _1 and _2 hold 0x7f0800db, 0x7f0800dc and 0x7f0800dd, right
         * after ic_recording_progress at 0x7f0800da. Arithmetic such as ic_recording_progress_0 +
         * 2 lands on _2 only because no other name sorts between them. Choosing frames by name,
         * for example through an array of these constants, does not depend on that accident.
         */
        public static final int ic_recording_progress_0 = 0x7f0800db;
        public static final int ic_recording_progress_1 = 0x7f0800dc;
        public static final int ic_recording_progress_2 = 0x7f0800dd;
        public static final int ic_rename_24px = 0x7f0800de;
        public static final int ic_restart_alt_24px = 0x7f0800df;
        public static final int ic_sampling_rate_24px = 0x7f0800e0;
        public static final int ic_save_24px = 0x7f0800e1;
        public static final int ic_schedule_24px = 0x7f0800e2;
        public static final int ic_search_24px = 0x7f0800e3;
        public static final int ic_settings_24px = 0x7f0800e5;
        public static final int ic_share_24px = 0x7f0800e6;
        public static final int ic_skip_next_24px = 0x7f0800e7;
        public static final int ic_skip_previous_24px = 0x7f0800e8;
        public static final int ic_star_black_24dp_1 = 0x7f0800e9;
        public static final int ic_stop = 0x7f0800ea;
        public static final int ic_sync_black_24dp = 0x7f0800eb;
        public static final int ic_theme_24px = 0x7f0800ec;
        public static final int ic_tick = 0x7f0800ed;
        public static final int ic_user_account = 0x7f0800ee;
        public static final int ic_vector_app_icon = 0x7f0800ef;
        public static final int ic_warning_amber_black_24dp = 0x7f0800f0;
        public static final int icon_bg = 0x7f0800f1;
        public static final int menu_item_all_records_background_color = 0x7f080108;
        public static final int menu_item_background_color = 0x7f080109;
        public static final int menu_item_text_color = 0x7f08010a;
        public static final int nav_drawer_itemtext_selected_all = 0x7f080130;
        public static final int nav_drawer_itemtext_selected_cat = 0x7f080131;
        public static final int nav_drawer_itemtext_selected_fav = 0x7f080132;
        public static final int nav_drawer_selected_all = 0x7f080133;
        public static final int nav_drawer_selected_categories = 0x7f080134;
        public static final int nav_drawer_selected_fav = 0x7f080135;
        public static final int nav_drawer_selected_item = 0x7f080136;
        public static final int navigation_view_background = 0x7f080138;
        public static final int outline_network_cell_24 = 0x7f080148;
        public static final int popup_menu_background = 0x7f080149;
        /**
         * recording_0 to recording_2 form a second run of values one apart, so 0x7f08014b + 2 =
         * 0x7f08014d, which is recording_2. The same caution applies as for the
         * ic_recording_progress run: the spacing comes from name order, not from any link between
         * the resources.
         */
        public static final int recording_0 = 0x7f08014b;
        public static final int recording_1 = 0x7f08014c;
        public static final int recording_2 = 0x7f08014d;
        public static final int ripple_rounded = 0x7f08014e;
        public static final int rounded_searchview_bg = 0x7f08014f;
        public static final int single_widget_background = 0x7f080150;
        public static final int tab_indicator = 0x7f080151;

        private drawable() {}
    }

    /**
     * View, menu item and navigation ids, with the prefix 0x7f09. findViewById and
     * MenuItem.getItemId compare against these numbers. If two views in one hierarchy share an id,
     * findViewById returns whichever one it meets first, and the other cannot be reached by that
     * id.
     */
    public static final class id {
        public static final int abort_imageview = 0x7f09000e;
        public static final int account_type_icon = 0x7f090032;
        public static final int action_driveLogin_pop = 0x7f090040;
        public static final int action_reset = 0x7f090047;
        public static final int action_save = 0x7f090048;
        public static final int ad_view = 0x7f09004c;
        public static final int all_records = 0x7f090054;
        public static final int app_bar_layout = 0x7f09005b;
        public static final int app_layout = 0x7f09005c;
        public static final int arrow = 0x7f09005e;
        public static final int audio_play_anim = 0x7f090061;
        public static final int auto_upload_switch = 0x7f090066;
        public static final int backup_to_drive = 0x7f090068;
        public static final int bitratetxtview = 0x7f09006f;
        public static final int btn_stop = 0x7f09007b;
        public static final int buttons_layout = 0x7f09007d;
        /**
         * card_view here is 0x7f090081, while layout.card_view is 0x7f0c0022, so equal names in
         * different nested classes are different resources. Both are int, so passing
         * R_2.layout.card_view to findViewById, or R_2.id.card_view to an inflater, compiles and
         * then finds nothing or fails at run time.
         */
        public static final int card_view = 0x7f090081;
        public static final int category_name_text_input_exittext = 0x7f090083;
        public static final int category_name_txtview = 0x7f090084;
        public static final int cellular_icon_imgview = 0x7f090085;
        public static final int choose_storage_layout = 0x7f090090;
        public static final int circle = 0x7f090092;
        public static final int cloud_files_layout = 0x7f090099;
        public static final int container = 0x7f09009e;
        public static final int controls_card_view = 0x7f0900a3;
        public static final int controls_layout = 0x7f0900a4;
        public static final int counterView = 0x7f0900a7;
        public static final int counter_textview = 0x7f0900a8;
        public static final int created_date_layout = 0x7f0900ab;
        public static final int current_progress_text_view = 0x7f0900ad;
        public static final int delete = 0x7f0900b8;
        public static final int details = 0x7f0900c0;
        public static final int detailsheader = 0x7f0900c1;
        public static final int dots = 0x7f0900ca;
        public static final int drawerLayout = 0x7f0900d3;
        public static final int driveDetails = 0x7f0900d4;
        public static final int driveLogin = 0x7f0900d5;
        public static final int durationtxtview = 0x7f0900d7;
        public static final int editor_toolbar = 0x7f0900df;
        public static final int editor_waveform = 0x7f0900e0;
        public static final int empty_view = 0x7f0900e3;
        public static final int encoding_button_group = 0x7f0900e4;
        public static final int encoding_layout = 0x7f0900e5;
        public static final int encodingtxtview = 0x7f0900e6;
        public static final int endmarker = 0x7f0900e9;
        public static final int endtext = 0x7f0900ea;
        public static final int ext_textview = 0x7f0900f1;
        public static final int fab_play = 0x7f0900f2;
        public static final int fav_records = 0x7f0900f4;
        public static final int favorite = 0x7f0900f5;
        public static final int ffwd = 0x7f0900f6;
        public static final int file_date_added_text = 0x7f0900f7;
        public static final int file_length_text_view = 0x7f0900f8;
        public static final int file_name_text = 0x7f0900f9;
        public static final int file_name_txt_view = 0x7f0900fa;
        public static final int file_size_layout = 0x7f0900fb;
        public static final int filedetailslayout = 0x7f0900fc;
        public static final int filenametxtview = 0x7f0900fd;
        public static final int filepath_layout = 0x7f0900fe;
        public static final int filepathtxtview = 0x7f0900ff;
        public static final int files_list_view = 0x7f090100;
        public static final int finalVisibility = 0x7f090105;
        public static final int folder_id_layout = 0x7f09010e;
        public static final int folder_name_layout = 0x7f09010f;
        public static final int folder_path_txt = 0x7f090110;
        public static final int fwd = 0x7f090115;
        public static final int fwd_5 = 0x7f090116;
        public static final int google_sign_in_button = 0x7f09011b;
        public static final int group1 = 0x7f09011e;
        public static final int group2 = 0x7f09011f;
        public static final int header_layout = 0x7f090123;
        public static final int icon = 0x7f09012c;
        public static final int import_audio = 0x7f090135;
        public static final int import_files_txtview = 0x7f090136;
        public static final int info = 0x7f090139;
        public static final int info_avalibale_space_txtview = 0x7f09013a;
        public static final int info_textview = 0x7f09013b;
        public static final int item_delete = 0x7f09013f;
        public static final int item_edit = 0x7f090140;
        public static final int item_set_category = 0x7f090141;
        public static final int item_share = 0x7f090142;
        public static final int labelTitle = 0x7f090146;
        public static final int label_details = 0x7f090147;
        public static final int label_settings = 0x7f090148;
        public static final int linearLayoutCompat = 0x7f090152;
        public static final int linear_progress_ind = 0x7f090153;
        public static final int list_row_date_duration = 0x7f090156;
        public static final int listrow_title_layout = 0x7f090157;
        public static final int loading = 0x7f090158;
        public static final int login = 0x7f09015a;
        public static final int login_description = 0x7f09015b;
        public static final int lottielayout = 0x7f09015c;
        public static final int mark_end = 0x7f09015f;
        public static final int mark_start = 0x7f090160;
        public static final int mediation_test = 0x7f09017a;
        public static final int message_txt_view = 0x7f09017c;
        public static final int morepopup = 0x7f090185;
        public static final int mp3_button = 0x7f090187;
        public static final int nav_about_us = 0x7f0901a0;
        public static final int nav_add_category = 0x7f0901a1;
        public static final int nav_host_fragment = 0x7f0901a3;
        public static final int nav_missing_files = 0x7f0901a5;
        public static final int nav_privacy_policy = 0x7f0901a6;
        public static final int nav_rate_the_app = 0x7f0901a7;
        public static final int nav_schedule_recording = 0x7f0901a8;
        public static final int nav_settings = 0x7f0901a9;
        public static final int nav_view = 0x7f0901aa;
        /**
         * id.navigation (0x7f0901ab) is unrelated to navigation.navigation (0x7f100000) further
         * down. The first is an entry of the id kind, and the second names the navigation resource
         * file itself.
         */
        public static final int navigation = 0x7f0901ab;
        public static final int negative_button = 0x7f0901b3;
        public static final int notif_layout = 0x7f0901bc;
        public static final int notif_message_textview = 0x7f0901bd;
        public static final int notif_timer = 0x7f0901be;
        public static final int notif_title = 0x7f0901bf;
        public static final int notif_title_small = 0x7f0901c0;
        public static final int notification_progressbar = 0x7f0901c4;
        public static final int password = 0x7f0901e4;
        public static final int placeholder = 0x7f0901eb;
        /**
         * play appears both here (0x7f0901ec) and in string (0x7f130126). Code that compares a
         * view or item id must use this one, because the string constant never matches any id of
         * this kind.
         */
        public static final int play = 0x7f0901ec;
        public static final int playback_timer_layout = 0x7f0901ed;
        public static final int playback_timer_textview = 0x7f0901ee;
        public static final int player_fragment = 0x7f0901ef;
        public static final int player_seekbar = 0x7f0901f0;
        public static final int popupmenu_layout = 0x7f0901f1;
        public static final int positive_button = 0x7f0901f3;
        public static final int recorder_fab = 0x7f0901fd;
        public static final int recorder_state_textview = 0x7f0901fe;
        public static final int recorder_timer_layout = 0x7f0901ff;
        public static final int recordsListLayout = 0x7f090200;
        public static final int records_state_progress = 0x7f090201;
        public static final int remove_category = 0x7f090204;
        public static final int remove_from_cloud_drive = 0x7f090205;
        public static final int rename = 0x7f090206;
        public static final int rename_category = 0x7f090207;
        public static final int rename_text_input_exittext = 0x7f090208;
        public static final int rew = 0x7f09020b;
        public static final int rwd = 0x7f090213;
        public static final int rwd_5 = 0x7f090214;
        public static final int sampling_rate_layout = 0x7f090215;
        public static final int samplingratetxtview = 0x7f090216;
        public static final int save_imageview = 0x7f090217;
        public static final int savedrecordingslist = 0x7f09021a;
        public static final int search_menu_Item = 0x7f09022a;
        public static final int seekbar = 0x7f09022e;
        public static final int select_all_menu = 0x7f090230;
        public static final int sep = 0x7f090234;
        public static final int set_category = 0x7f090235;
        public static final int settings = 0x7f090236;
        public static final int settings_toolbar = 0x7f090237;
        public static final int share = 0x7f090238;
        public static final int signin_layout = 0x7f09023f;
        public static final int signin_progress_indicator = 0x7f090240;
        public static final int signout_layout = 0x7f090241;
        public static final int sizeanddatetxtview = 0x7f090243;
        public static final int snackbar_bottom = 0x7f09024a;
        public static final int startmarker = 0x7f090260;
        public static final int starttext = 0x7f090261;
        public static final int storage_indicator = 0x7f090265;
        public static final int storage_space_des = 0x7f090266;
        public static final int tabs = 0x7f09026d;
        public static final int textField = 0x7f09027e;
        public static final int timer_layout = 0x7f09028e;
        public static final int timer_textview = 0x7f09028f;
        public static final int toolbar_drive_activity = 0x7f090294;
        public static final int toolbar_signin = 0x7f090295;
        public static final int txt_name = 0x7f0902a4;
        public static final int upload_frequency_des_txtview = 0x7f0902a9;
        public static final int upload_frequency_txtview = 0x7f0902aa;
        public static final int upload_progress = 0x7f0902ab;
        public static final int upload_progress_txtview = 0x7f0902ac;
        public static final int upload_to_cloud_drive = 0x7f0902ad;
        public static final int user_details_layout = 0x7f0902af;
        public static final int user_display_name_txtview = 0x7f0902b0;
        public static final int user_email_txtview = 0x7f0902b1;
        public static final int user_image = 0x7f0902b2;
        public static final int user_name = 0x7f0902b3;
        public static final int username = 0x7f0902b4;
        public static final int view_container = 0x7f0902b7;
        public static final int view_pager = 0x7f0902b9;
        public static final int wav_button = 0x7f0902c2;
        public static final int waveform = 0x7f0902c3;
        public static final int waveform_view = 0x7f0902c4;
        public static final int wifi_switch = 0x7f0902c7;

        private id() {}
    }

    /**
     * Layout resource ids, with the prefix 0x7f0c. A layout id is what setContentView,
     * LayoutInflater.inflate and RemoteViews take. The inflated views carry ids from the id class,
     * not these values.
     */
    public static final class layout {
        public static final int activity_drive_sign_in = 0x7f0c001c;
        public static final int activity_main = 0x7f0c001d;
        public static final int activity_missing_files = 0x7f0c001e;
        public static final int card_view = 0x7f0c0022;
        public static final int choose_storage_dialog = 0x7f0c0023;
        public static final int dialog_category = 0x7f0c0034;
        public static final int dialog_file_save = 0x7f0c0035;
        public static final int dialog_import_audio = 0x7f0c0036;
        public static final int dialog_progress = 0x7f0c0037;
        public static final int dialog_rename = 0x7f0c0038;
        public static final int drive_details_fragment = 0x7f0c0039;
        public static final int drive_login_fragment = 0x7f0c003a;
        public static final int editor = 0x7f0c003b;
        public static final int fragment_file_details = 0x7f0c003d;
        public static final int fragment_google_sign_in = 0x7f0c003e;
        public static final int fragment_player2 = 0x7f0c003f;
        public static final int fragment_recorder = 0x7f0c0040;
        public static final int fragment_records = 0x7f0c0041;
        public static final int likeview = 0x7f0c0045;
        public static final int mtrl_select_dialog_singlechoice = 0x7f0c0079;
        public static final int nav_header_main = 0x7f0c007a;
        public static final int nav_layout_counter = 0x7f0c007b;
        public static final int notification_big = 0x7f0c007e;
        public static final int notification_small = 0x7f0c007f;
        public static final int record_widget = 0x7f0c0095;
        public static final int search_view = 0x7f0c0096;
        public static final int settings_activity = 0x7f0c009a;
        public static final int upload_notification_big = 0x7f0c009c;
        public static final int upload_notification_small = 0x7f0c009d;

        private layout() {}
    }

    /**
     * Menu resource ids, with the prefix 0x7f0e, passed to MenuInflater.inflate. The items in an
     * inflated menu report their own ids through getItemId, and those ids belong to the id kind,
     * not to this class.
     */
    public static final class menu {
        public static final int action_menu = 0x7f0e0000;
        public static final int activity_main_drawer = 0x7f0e0001;
        public static final int contextual_menu = 0x7f0e0002;
        public static final int edit_options = 0x7f0e0003;
        public static final int records_popup_menu = 0x7f0e0004;

        private menu() {}
    }

    /**
     * Mipmap resource ids, with the prefix 0x7f0f. They resolve through the same Resources calls
     * as drawables, but they form their own kind, so their numbers cannot collide with drawable
     * ids starting 0x7f08.
     */
    public static final class mipmap {
        public static final int ic_launcher = 0x7f0f0000;
        public static final int ic_launcher_foreground = 0x7f0f0001;
        public static final int ic_launcher_round = 0x7f0f0002;

        private mipmap() {}
    }

    /**
     * Navigation resource ids, with the prefix 0x7f10. The single entry names a navigation
     * resource as a whole, which is distinct from any id of the id kind.
     */
    public static final class navigation {
        public static final int navigation = 0x7f100000;

        private navigation() {}
    }

    /**
     * Plural resource ids, with the prefix 0x7f11, read with getQuantityString(id, quantity,
     * formatArgs...). The quantity picks the grammatical form using the current locale's plural
     * rules. It is separate from the format arguments, so a form that prints the count needs the
     * count passed again, as in getQuantityString(R_2.plurals.files_uploaded, 3, 3).
     */
    public static final class plurals {
        public static final int files_uploaded = 0x7f110000;
        /**
         * record_deleted_plural (0x7f110002) and files_uploaded (0x7f110000) are the two plural
         * keys in this class. Each must be loaded with getQuantityString, because getString is
         * meant for string resources and takes no quantity to choose a form.
         */
        public static final int record_deleted_plural = 0x7f110002;

        private plurals() {}
    }

    /**
     * String resource ids, with the prefix 0x7f13. getString and getText turn one into text for
     * the current locale, and getString(id, args...) also fills placeholders. The constant is only
     * a key and says nothing about how many placeholders its text contains, so the Java compiler
     * does not check argument counts against the text.
     */
    public static final class string {
        public static final int abort_button_desc = 0x7f13001b;
        public static final int acces_play = 0x7f13001c;
        public static final int account_details_label = 0x7f13001d;
        public static final int action_sign_in = 0x7f13001e;
        public static final int action_sign_in_short = 0x7f13001f;
        public static final int ad_unit_id = 0x7f130020;
        public static final int alert_ok_button = 0x7f130021;
        public static final int alert_title_failure = 0x7f130022;
        public static final int alert_title_success = 0x7f130023;
        public static final int app_name = 0x7f130025;
        public static final int atn_remove_category = 0x7f130027;
        public static final int atn_rename_category = 0x7f130028;
        public static final int auto_upload_label = 0x7f130029;
        public static final int bad_extension_error = 0x7f13002a;
        public static final int banner_ad_unit_id = 0x7f13002b;
        public static final int bitrate = 0x7f13002c;
        public static final int cab_files_selected = 0x7f130033;
        public static final int card_ext_txt = 0x7f13003b;
        public static final int category_none = 0x7f13003c;
        public static final int cloud_folder_id_label = 0x7f130041;
        public static final int cloud_folder_name_label = 0x7f130042;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f130043;
        public static final int db = 0x7f130058;
        public static final int default_web_client_id = 0x7f130059;
        public static final int delete_menu = 0x7f13005a;
        public static final int deleting_files_label = 0x7f13005b;
        public static final int desc_more_options = 0x7f13005c;
        public static final int details_menu = 0x7f13005e;
        public static final int dialog_action_cancel = 0x7f13005f;
        public static final int dialog_action_no = 0x7f130060;
        public static final int dialog_action_ok = 0x7f130061;
        public static final int dialog_action_yes = 0x7f130062;
        public static final int dialog_open_settings = 0x7f130063;
        public static final int dialog_text_cancel_recording = 0x7f130064;
        public static final int dialog_text_delete = 0x7f130065;
        public static final int dialog_text_delete_multiple = 0x7f130066;
        public static final int dialog_title_cancel_recording = 0x7f130067;
        public static final int dialog_title_delete = 0x7f130068;
        public static final int dialog_title_delete_multiple = 0x7f130069;
        public static final int dialog_title_rename = 0x7f13006a;
        public static final int dialog_whats_new_message = 0x7f13006b;
        public static final int dialog_whats_new_title = 0x7f13006c;
        public static final int drawer_close = 0x7f13006d;
        public static final int drawer_open = 0x7f13006e;
        public static final int drive_permission_err_des = 0x7f13006f;
        public static final int drive_permission_err_label = 0x7f130070;
        public static final int drive_space_placeholder = 0x7f130071;
        public static final int duration = 0x7f130072;
        public static final int edit = 0x7f130073;
        public static final int end_label = 0x7f130074;
        public static final int end_marker = 0x7f130075;
        public static final int fav_btn_desc = 0x7f13007f;
        public static final int fav_nofiles = 0x7f130080;
        public static final int file_path = 0x7f130081;
        public static final int file_save_title = 0x7f130082;
        public static final int filename = 0x7f130083;
        public static final int firebase_database_url = 0x7f130084;
        public static final int freq_daily = 0x7f130085;
        public static final int freq_every_30_mins = 0x7f130086;
        public static final int freq_every_hour = 0x7f130087;
        public static final int fwd_btn_desc = 0x7f130088;
        public static final int gcm_defaultSenderId = 0x7f130089;
        public static final int google_api_key = 0x7f13008a;
        public static final int google_app_id = 0x7f13008b;
        public static final int google_crash_reporting_api_key = 0x7f13008c;
        public static final int google_storage_bucket = 0x7f13008d;
        public static final int hint_category_name = 0x7f13008f;
        public static final int hint_is_empty = 0x7f130090;
        public static final int hint_search = 0x7f130091;
        public static final int invalid_password = 0x7f130093;
        public static final int invalid_username = 0x7f130094;
        public static final int login_failed = 0x7f130096;
        public static final int menu_reset = 0x7f1300bd;
        public static final int menu_save = 0x7f1300be;
        public static final int mime_type = 0x7f1300bf;
        public static final int nagivation_view_rate_the_app = 0x7f1300fe;
        public static final int navigation_view_add_category = 0x7f130104;
        public static final int navigation_view_all_recordings = 0x7f130105;
        public static final int navigation_view_favorites = 0x7f130106;
        public static final int navigation_view_import = 0x7f130107;
        public static final int navigation_view_schd_rec = 0x7f130108;
        public static final int network_error_des = 0x7f130109;
        public static final int no_extension_error = 0x7f13010a;
        public static final int no_space_error = 0x7f13010b;
        public static final int no_unique_filename = 0x7f13010c;
        public static final int notif_pause = 0x7f13010e;
        public static final int notif_resume = 0x7f13010f;
        public static final int notif_stop = 0x7f130110;
        public static final int notif_string_inter_msg = 0x7f130111;
        public static final int notif_string_recording_interrrupted = 0x7f130112;
        public static final int open_settings_label = 0x7f13011e;
        public static final int paused_prompt = 0x7f130124;
        public static final int permission_required = 0x7f130125;
        public static final int play = 0x7f130126;
        public static final int play_error = 0x7f130127;
        public static final int pref_category_audio_source = 0x7f130128;
        public static final int pref_category_recorder = 0x7f130129;
        public static final int pref_category_storage = 0x7f13012a;
        public static final int pref_category_ui = 0x7f13012b;
        public static final int pref_choose_folder_path = 0x7f13012c;
        public static final int pref_file_will_be_removed_when_app_uninstalled = 0x7f13012d;
        public static final int pref_folder_path = 0x7f13012e;
        public static final int pref_main_mic = 0x7f13012f;
        public static final int pref_sec_mic = 0x7f130130;
        public static final int pref_store_in_app_folder = 0x7f130131;
        public static final int pref_theme = 0x7f130132;
        public static final int pref_theme_dark = 0x7f130133;
        public static final int pref_theme_default = 0x7f130134;
        public static final int pref_theme_light = 0x7f130135;
        public static final int progress_dialog_loading = 0x7f130137;
        public static final int progress_dialog_saving = 0x7f130138;
        public static final int project_id = 0x7f130139;
        public static final int prompt_email = 0x7f13013a;
        public static final int prompt_password = 0x7f13013b;
        public static final int read_error = 0x7f13013c;
        public static final int record_button_desc = 0x7f13013d;
        public static final int record_not_saved_toast_err = 0x7f13013e;
        public static final int recorder_prompt = 0x7f13013f;
        public static final int recording_prompt = 0x7f130140;
        public static final int remove_from_cloud_label = 0x7f130141;
        public static final int rename_menu = 0x7f130142;
        public static final int rwd_btn_desc = 0x7f130143;
        public static final int sampling_rate = 0x7f13014b;
        public static final int save_button_desc = 0x7f13014c;
        public static final int saved_prompt = 0x7f13014d;
        public static final int savedrecoding_nofiles = 0x7f13014e;
        public static final int search_view_desc = 0x7f130150;
        public static final int select_all_label = 0x7f130154;
        public static final int send_to = 0x7f130155;
        public static final int set_category_menu = 0x7f130156;
        public static final int settings_activity_name = 0x7f130157;
        public static final int settings_bitrate = 0x7f130158;
        public static final int settings_encoding = 0x7f130159;
        public static final int settings_file_extension = 0x7f13015a;
        public static final int settings_label = 0x7f13015b;
        public static final int settings_mic_source = 0x7f13015c;
        public static final int settings_sampling_rate = 0x7f13015d;
        public static final int share_menu = 0x7f13015e;
        public static final int sign_in_label = 0x7f130161;
        public static final int sign_in_req_des = 0x7f130162;
        public static final int sign_in_req_label = 0x7f130163;
        public static final int sign_out_label = 0x7f130164;
        public static final int start_label = 0x7f130165;
        public static final int start_marker = 0x7f130166;
        public static final int stop = 0x7f130168;
        public static final int sync_enable_label = 0x7f13016a;
        public static final int sync_feature_des_1 = 0x7f13016b;
        public static final int sync_feature_des_2 = 0x7f13016c;
        public static final int sync_feature_des_3 = 0x7f13016d;
        public static final int sync_feature_des_4 = 0x7f13016e;
        public static final int sync_feature_des_5 = 0x7f13016f;
        public static final int tab_text_recorder = 0x7f130170;
        public static final int tab_text_saved_recordings = 0x7f130171;
        public static final int test_banner_ad_unit_id = 0x7f130172;
        public static final int toast_added_to = 0x7f130173;
        public static final int toast_already_exists = 0x7f130174;
        public static final int toast_file_not_found = 0x7f130175;
        public static final int toast_mic_in_use = 0x7f130176;
        /**
         * toast_record_added_to and toast_records_added_to are two plain string entries, not a
         * plurals entry. Picking one of them by count is left to the calling code, unlike the
         * plurals keys, where the platform chooses the form.
         */
        public static final int toast_record_added_to = 0x7f130177;
        public static final int toast_records_added_to = 0x7f130178;
        public static final int toast_storage_location_error = 0x7f130179;
        public static final int toast_unknown_error = 0x7f13017a;
        public static final int today = 0x7f13017b;
        public static final int too_small_error = 0x7f13017c;
        public static final int upload_complete_label = 0x7f13017d;
        public static final int upload_failed_err = 0x7f13017e;
        public static final int upload_over_cell_label = 0x7f13017f;
        public static final int upload_to_cloud_label = 0x7f130180;
        public static final int uploaded_label = 0x7f130181;
        public static final int uploading_label = 0x7f130182;
        public static final int welcome = 0x7f130186;
        public static final int write_error = 0x7f130187;
        public static final int yesterday = 0x7f130188;

        private string() {}
    }

    /**
     * Style and theme resource ids, with the prefix 0x7f14. A dotted resource name appears with
     * underscores in Java, so a style written Theme.MyApp in resources is reached here as
     * Theme_MyApp. Declaration order does not follow value order in this class: AlertDialogTheme
     * is 0x7f140005 yet comes before Alert_Button_Neutral at 0x7f140001, so no code should assume
     * ascending values.
     */
    public static final class style {
        public static final int ActionMode = 0x7f140000;
        public static final int AlertDialogTheme = 0x7f140005;
        public static final int Alert_Button_Neutral = 0x7f140001;
        public static final int Alert_Button_Positive = 0x7f140002;
        public static final int Animation_MyTheme_BottomSheet_Modal = 0x7f14000f;
        public static final int AppTheme_AlertDialogTheme = 0x7f140010;
        public static final int Base_Theme_MaterialThemeBuilder = 0x7f14007e;
        public static final int Base_Theme_MyApp = 0x7f14007f;
        public static final int Base_Theme_VoiceRecorder4 = 0x7f140080;
        public static final int DialogTheme_transparent = 0x7f14012c;
        public static final int PopupAnimationStyle = 0x7f14014f;
        public static final int PopupMenu = 0x7f140150;
        public static final int ShapeAppearance_Image_PILL = 0x7f140181;
        public static final int ShapeAppearance_MyTheme_LargeComponent = 0x7f1401ad;
        public static final int ShapeAppearance_MyTheme_MediumComponent = 0x7f1401ae;
        public static final int ShapeAppearance_MyTheme_SmallComponent = 0x7f1401af;
        public static final int ThemeOverlay_MyTheme_BottomSheetDialog = 0x7f14031a;
        /**
         * Theme_MyApp (0x7f1402a5) and Base_Theme_MyApp (0x7f14007f) are separate style ids.
         * setTheme applies whichever one it is given, and only the resource definitions decide
         * whether one inherits from the other.
         */
        public static final int Theme_MyApp = 0x7f1402a5;
        public static final int Theme_VoiceRecorder4 = 0x7f1402a7;
        public static final int VoiceRecorder4_navigationView = 0x7f14031b;
        public static final int negativeButton = 0x7f14049e;
        public static final int popupOverflowMenu = 0x7f14049f;
        public static final int positiveButton = 0x7f1404a0;
        public static final int roundedFab = 0x7f1404a1;

        private style() {}
    }

    /**
     * Attribute lists and slot indexes for reading custom attributes. Each int[] lists attr ids,
     * and each int whose name begins with that array's name gives a position in it.
     * obtainStyledAttributes(set, R_2.styleable.LikeButton) returns a TypedArray whose slot i
     * holds the value of the ith attribute in the array, so an index constant means something only
     * together with its own array.
     */
    public static final class styleable {
        /**
         * The AppWidgetAttrs indexes 0 to 6 match the seven positions of the AppWidgetAttrs array.
         * For example, index 2 reads the slot filled from attr.cardViewElevation, which is the
         * array's third element.
         */
        public static final int AppWidgetAttrs_appWidgetBackgroundColor = 0;
        public static final int AppWidgetAttrs_appWidgetTextColor = 1;
        public static final int AppWidgetAttrs_cardViewElevation = 2;
        public static final int AppWidgetAttrs_categoryCardColor = 3;
        public static final int AppWidgetAttrs_waveformGridLineColor = 4;
        public static final int AppWidgetAttrs_waveformSelectedColor = 5;
        public static final int AppWidgetAttrs_waveformUnSelectedColor = 6;
        /**
         * The LikeButton indexes run from 0 to 10 over the eleven elements of the LikeButton
         * array. They follow the order of the attr ids, from anim_scale_factor at 0x7f04003c up to
         * unlike_drawable at 0x7f040540. Inserting an attribute into the array therefore means
         * renumbering every index after it.
         */
        public static final int LikeButton_anim_scale_factor = 0;
        public static final int LikeButton_circle_end_color = 1;
        public static final int LikeButton_circle_start_color = 2;
        public static final int LikeButton_dots_primary_color = 3;
        public static final int LikeButton_dots_secondary_color = 4;
        public static final int LikeButton_icon_size = 5;
        public static final int LikeButton_icon_type = 6;
        public static final int LikeButton_is_enabled = 7;
        public static final int LikeButton_like_drawable = 8;
        /**
         * Worked case: LikeButton_liked is 9, and the tenth element of LikeButton is
         * R_2.attr.liked (0x7f040301), so TypedArray.getBoolean(LikeButton_liked, fallback) reads
         * the liked attribute. If an index and the array drifted apart by one, the same call would
         * read like_drawable at slot 8 or unlike_drawable at slot 10 instead.
         */
        public static final int LikeButton_liked = 9;
        public static final int LikeButton_unlike_drawable = 10;
        /**
         * PitchView's two indexes pair with its two-element array: index 0 reads cutColor
         * (0x7f040184) and index 1 reads recColor (0x7f0403fc), in ascending order like the other
         * arrays.
         */
        public static final int PitchView_cutColor = 0;
        public static final int PitchView_recColor = 1;
        /**
         * The vumeter_VuMeterView indexes 0 to 5 follow six consecutive attr ids, so index n reads
         * attr 0x7f040552 + n. For example, vumeter_speed at index 3 corresponds to 0x7f040555.
         */
        public static final int vumeter_VuMeterView_vumeter_backgroundColor = 0;
        public static final int vumeter_VuMeterView_vumeter_blockNumber = 1;
        public static final int vumeter_VuMeterView_vumeter_blockSpacing = 2;
        public static final int vumeter_VuMeterView_vumeter_speed = 3;
        public static final int vumeter_VuMeterView_vumeter_startOff = 4;
        public static final int vumeter_VuMeterView_vumeter_stopSize = 5;
        /**
         * Each array is filled once, when styleable is initialized. Its elements are constant
         * expressions taken from attr, so they hold the literal numbers and do not depend on attr
         * being initialized first. Every array here lists its ids in ascending order, for example
         * 0x7f040043, 0x7f040044 and 0x7f0400b1 for the first three elements.
         * obtainStyledAttributes expects that sorted order, so a new attribute must go in at its
         * numeric place, with the indexes shifted to match.
         */
        public static final int[] AppWidgetAttrs = new int[]{R_2.attr.appWidgetBackgroundColor, R_2.attr.appWidgetTextColor, R_2.attr.cardViewElevation, R_2.attr.categoryCardColor, R_2.attr.waveformGridLineColor, R_2.attr.waveformSelectedColor, R_2.attr.waveformUnSelectedColor};
        /**
         * LikeButton's eleven ids are also in ascending order. The array's length, 11, is one more
         * than the highest LikeButton index, 10, so a TypedArray built from it has exactly the
         * slots those indexes address.
         */
        public static final int[] LikeButton = new int[]{R_2.attr.anim_scale_factor, R_2.attr.circle_end_color, R_2.attr.circle_start_color, R_2.attr.dots_primary_color, R_2.attr.dots_secondary_color, R_2.attr.icon_size, R_2.attr.icon_type, R_2.attr.is_enabled, R_2.attr.like_drawable, R_2.attr.liked, R_2.attr.unlike_drawable};
        /**
         * Two ids give two slots, and cutColor comes first because 0x7f040184 is lower than
         * 0x7f0403fc.
         */
        public static final int[] PitchView = new int[]{R_2.attr.cutColor, R_2.attr.recColor};
        /**
         * Six ids from 0x7f040552 to 0x7f040557 with no gaps make the simplest case of the
         * position rule: slot n holds the nth vumeter attribute in declaration order.
         */
        public static final int[] vumeter_VuMeterView = new int[]{R_2.attr.vumeter_backgroundColor, R_2.attr.vumeter_blockNumber, R_2.attr.vumeter_blockSpacing, R_2.attr.vumeter_speed, R_2.attr.vumeter_startOff, R_2.attr.vumeter_stopSize};

        private styleable() {}
    }

    /**
     * XML resource ids, with the prefix 0x7f16, for files kept in raw XML form; getXml returns an
     * XmlResourceParser over one of them. As with every other kind here, the ids are keys only,
     * and the file contents are parsed only when a caller loads them.
     */
    public static final class xml {
        public static final int authenticator = 0x7f160000;
        public static final int firebase_remote_configs = 0x7f160001;
        public static final int network_security_config = 0x7f160003;
        /**
         * An xml-kind id such as preferences is not a layout id, so LayoutInflater does not take
         * it. The preference framework's addPreferencesFromResource and setPreferencesFromResource
         * do accept xml resource ids.
         */
        public static final int preferences = 0x7f160004;
        public static final int provider_path = 0x7f160005;
        public static final int syncadapter = 0x7f160006;

        private xml() {}
    }
}
