/*
 * Maps layout names to the fixed int identifiers that layout-inflation and view-lookup calls take.
 * The fields are grouped by name prefix. Most take their value in the declaration. The rest are
 * declared without a value and set once in the static block at the end, which runs when the class
 * is first initialised. Every value shares the 0x7f0d high half, and declaration order is
 * alphabetical, with values rising along it.
 */
package com.faceunity.ui;

/**
 * Declared final with a private constructor, so it works only as a namespace of static constants
 * and can be neither subclassed nor instantiated.
 */
public final class R$layout {
  /**
   * A static final int initialised with a literal is a compile-time constant. A caller such as a
   * switch on a layout id then embeds the number itself, so a caller compiled earlier keeps the
   * old number if this value changes.
   */
  public static final int abc_action_bar_title_item = 0x7f0d0014;
  
  public static final int abc_action_bar_up_container = 0x7f0d0015;
  
  public static final int abc_action_menu_item_layout = 0x7f0d0016;
  
  public static final int abc_action_menu_layout = 0x7f0d0017;
  
  public static final int abc_action_mode_bar = 0x7f0d0018;
  
  public static final int abc_action_mode_close_item_material = 0x7f0d0019;
  
  public static final int abc_activity_chooser_view = 0x7f0d001a;
  
  public static final int abc_activity_chooser_view_list_item = 0x7f0d001b;
  
  public static final int abc_alert_dialog_button_bar_material = 0x7f0d001c;
  
  public static final int abc_alert_dialog_material = 0x7f0d001d;
  
  public static final int abc_alert_dialog_title_material = 0x7f0d001e;
  
  public static final int abc_cascading_menu_item_layout = 0x7f0d001f;
  
  public static final int abc_dialog_title_material = 0x7f0d0020;
  
  public static final int abc_expanded_menu_layout = 0x7f0d0021;
  
  public static final int abc_list_menu_item_checkbox = 0x7f0d0022;
  
  public static final int abc_list_menu_item_icon = 0x7f0d0023;
  
  public static final int abc_list_menu_item_layout = 0x7f0d0024;
  
  public static final int abc_list_menu_item_radio = 0x7f0d0025;
  
  public static final int abc_popup_menu_header_item_layout = 0x7f0d0026;
  
  public static final int abc_popup_menu_item_layout = 0x7f0d0027;
  
  public static final int abc_screen_content_include = 0x7f0d0028;
  
  public static final int abc_screen_simple = 0x7f0d0029;
  
  public static final int abc_screen_simple_overlay_action_mode = 0x7f0d002a;
  
  public static final int abc_screen_toolbar = 0x7f0d002b;
  
  public static final int abc_search_dropdown_item_icons_2line = 0x7f0d002c;
  
  public static final int abc_search_view = 0x7f0d002d;
  
  public static final int abc_select_dialog_material = 0x7f0d002e;
  
  public static final int abc_tooltip = 0x7f0d002f;
  
  /**
   * Values jump between prefix groups, from 0x7f0d002f to 0x7f0d00b7 here. So ids are unique but
   * not contiguous, and no code should compute one id from a neighbour's offset.
   */
  public static final int custom_dialog = 0x7f0d00b7;
  
  public static final int design_bottom_navigation_item = 0x7f0d00ca;
  
  public static final int design_bottom_sheet_dialog = 0x7f0d00cb;
  
  public static final int design_layout_snackbar = 0x7f0d00cc;
  
  public static final int design_layout_snackbar_include = 0x7f0d00cd;
  
  public static final int design_layout_tab_icon = 0x7f0d00ce;
  
  public static final int design_layout_tab_text = 0x7f0d00cf;
  
  public static final int design_menu_item_action_area = 0x7f0d00d0;
  
  public static final int design_navigation_item = 0x7f0d00d1;
  
  public static final int design_navigation_item_header = 0x7f0d00d2;
  
  public static final int design_navigation_item_separator = 0x7f0d00d3;
  
  public static final int design_navigation_item_subheader = 0x7f0d00d4;
  
  public static final int design_navigation_menu = 0x7f0d00d5;
  
  public static final int design_navigation_menu_item = 0x7f0d00d6;
  
  public static final int design_text_input_end_icon = 0x7f0d00d7;
  
  public static final int design_text_input_start_icon = 0x7f0d00d8;
  
  /**
   * Declared without a value, so this is a blank final and not a compile-time constant. It cannot
   * be a switch case label, and it is read at run time from this class. The static block below
   * must assign it exactly once, or compilation fails.
   */
  public static final int dialog_confirm;
  
  public static final int dialog_not_track_face;
  
  public static final int dialog_prompt;
  
  /**
   * Initialised inline, so it is a true constant, unlike the three dialog_ fields above it. It
   * continues their sequence at 0x7f0d00dd, one past dialog_prompt's 0x7f0d00dc.
   */
  public static final int dialog_toast_live_photo = 0x7f0d00dd;
  
  /**
   * The five layout_*_control and anchor blank finals here get 0x7f0d0156 through 0x7f0d015a in
   * the static block. That keeps them below layout_control_animo's 0x7f0d015c, in line with
   * alphabetical order.
   */
  public static final int layout_animo_control;
  
  public static final int layout_avatar_control;
  
  public static final int layout_bg_seg_green_control;
  
  public static final int layout_body_beauty_control;
  
  public static final int layout_bsg_anchor;
  
  /**
   * The layout_control_* constants run contiguously from 0x7f0d015c to 0x7f0d0167, one entry per
   * name in order.
   */
  public static final int layout_control_animo = 0x7f0d015c;
  
  public static final int layout_control_avatar = 0x7f0d015d;
  
  public static final int layout_control_body_beauty = 0x7f0d015e;
  
  public static final int layout_control_bsg = 0x7f0d015f;
  
  public static final int layout_control_face_beauty = 0x7f0d0160;
  
  public static final int layout_control_fine_sticker = 0x7f0d0161;
  
  public static final int layout_control_hair_beauty = 0x7f0d0162;
  
  public static final int layout_control_light_makeup = 0x7f0d0163;
  
  public static final int layout_control_makeup = 0x7f0d0164;
  
  public static final int layout_control_music_filter = 0x7f0d0165;
  
  public static final int layout_control_prop = 0x7f0d0166;
  
  public static final int layout_control_prop_custom = 0x7f0d0167;
  
  /**
   * Blank finals again, assigned 0x7f0d0168 to 0x7f0d016f in the static block. The values resume
   * directly after layout_control_prop_custom's 0x7f0d0167, keeping the ascending order across
   * inline and block-assigned fields.
   */
  public static final int layout_effect_control;
  
  public static final int layout_face_beauty_control;
  
  public static final int layout_fine_sticker;
  
  public static final int layout_hair_beauty_control;
  
  public static final int layout_light_makeup;
  
  public static final int layout_make_up_control;
  
  /**
   * The seven list_item_control_* ids are set in the static block to the contiguous run 0x7f0d017d
   * to 0x7f0d0183. list_item_poster, initialised inline, takes the next value, 0x7f0d0184.
   */
  public static final int list_item_control_colorful_circle;
  
  public static final int list_item_control_fine_sticker;
  
  public static final int list_item_control_image_circle;
  
  public static final int list_item_control_image_square;
  
  public static final int list_item_control_title;
  
  public static final int list_item_control_title_image_circle;
  
  public static final int list_item_control_title_image_square;
  
  public static final int list_item_poster = 0x7f0d0184;
  
  /**
   * The mtrl_ group occupies 0x7f0d0197 to 0x7f0d01b2 with no gaps between its own entries.
   */
  public static final int mtrl_alert_dialog = 0x7f0d0197;
  
  public static final int mtrl_alert_dialog_actions = 0x7f0d0198;
  
  public static final int mtrl_alert_dialog_title = 0x7f0d0199;
  
  public static final int mtrl_alert_select_dialog_item = 0x7f0d019a;
  
  public static final int mtrl_alert_select_dialog_multichoice = 0x7f0d019b;
  
  public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0d019c;
  
  public static final int mtrl_calendar_day = 0x7f0d019d;
  
  public static final int mtrl_calendar_day_of_week = 0x7f0d019e;
  
  public static final int mtrl_calendar_days_of_week = 0x7f0d019f;
  
  public static final int mtrl_calendar_horizontal = 0x7f0d01a0;
  
  public static final int mtrl_calendar_month = 0x7f0d01a1;
  
  public static final int mtrl_calendar_month_labeled = 0x7f0d01a2;
  
  public static final int mtrl_calendar_month_navigation = 0x7f0d01a3;
  
  public static final int mtrl_calendar_months = 0x7f0d01a4;
  
  public static final int mtrl_calendar_vertical = 0x7f0d01a5;
  
  public static final int mtrl_calendar_year = 0x7f0d01a6;
  
  public static final int mtrl_layout_snackbar = 0x7f0d01a7;
  
  public static final int mtrl_layout_snackbar_include = 0x7f0d01a8;
  
  public static final int mtrl_picker_actions = 0x7f0d01a9;
  
  public static final int mtrl_picker_dialog = 0x7f0d01aa;
  
  public static final int mtrl_picker_fullscreen = 0x7f0d01ab;
  
  public static final int mtrl_picker_header_dialog = 0x7f0d01ac;
  
  public static final int mtrl_picker_header_fullscreen = 0x7f0d01ad;
  
  public static final int mtrl_picker_header_selection_text = 0x7f0d01ae;
  
  public static final int mtrl_picker_header_title_text = 0x7f0d01af;
  
  public static final int mtrl_picker_header_toggle = 0x7f0d01b0;
  
  public static final int mtrl_picker_text_input_date = 0x7f0d01b1;
  
  public static final int mtrl_picker_text_input_date_range = 0x7f0d01b2;
  
  /**
   * Within the notification_ group some values are skipped, for example 0x7f0d01b8 between the
   * big_media entries. A lookup by name is the dependable way to reach these ids.
   */
  public static final int notification_action = 0x7f0d01b3;
  
  public static final int notification_action_tombstone = 0x7f0d01b4;
  
  public static final int notification_media_action = 0x7f0d01b5;
  
  public static final int notification_media_cancel_action = 0x7f0d01b6;
  
  public static final int notification_template_big_media = 0x7f0d01b7;
  
  public static final int notification_template_big_media_narrow = 0x7f0d01b9;
  
  public static final int notification_template_custom_big = 0x7f0d01bb;
  
  public static final int notification_template_icon_group = 0x7f0d01bc;
  
  public static final int notification_template_media = 0x7f0d01be;
  
  public static final int notification_template_part_chronometer = 0x7f0d01c0;
  
  public static final int notification_template_part_time = 0x7f0d01c1;
  
  /**
   * Assigned 0x7f0d01fc in the static block. It sits between the notification_ values and
   * select_dialog_item_material's 0x7f0d02c4, as its name's position requires.
   */
  public static final int popup_dual_face;
  
  public static final int select_dialog_item_material = 0x7f0d02c4;
  
  public static final int select_dialog_multichoice_material = 0x7f0d02c5;
  
  public static final int select_dialog_singlechoice_material = 0x7f0d02c6;
  
  public static final int support_simple_spinner_dropdown_item = 0x7f0d02ca;
  
  /**
   * Ordinary constants like the rest; the test_ prefix has no effect on how they are declared or
   * resolved here.
   */
  public static final int test_action_chip = 0x7f0d02cb;
  
  public static final int test_chip_zero_corner_radius = 0x7f0d02cc;
  
  public static final int test_design_checkbox = 0x7f0d02cd;
  
  public static final int test_design_radiobutton = 0x7f0d02ce;
  
  public static final int test_reflow_chipgroup = 0x7f0d02cf;
  
  public static final int test_toolbar = 0x7f0d02d0;
  
  public static final int test_toolbar_custom_background = 0x7f0d02d1;
  
  public static final int test_toolbar_elevation = 0x7f0d02d2;
  
  public static final int test_toolbar_surface = 0x7f0d02d3;
  
  public static final int text_view_with_line_height_from_appearance = 0x7f0d02d4;
  
  public static final int text_view_with_line_height_from_layout = 0x7f0d02d5;
  
  public static final int text_view_with_line_height_from_style = 0x7f0d02d6;
  
  public static final int text_view_with_theme_line_height = 0x7f0d02d7;
  
  public static final int text_view_without_line_height = 0x7f0d02d8;
  
  /**
   * The largest value in the class, 0x7f0d02e5; in decimal that is 2131559141.
   */
  public static final int utils_toast_view = 0x7f0d02e5;
  
  static {
    // Runs once, when the class is initialised, and gives each blank final its only value. Until
    // it completes these fields read as 0. As a worked number, dialog_confirm is 0x7f0d0000
    // (2131558400) plus 0xda (218), giving 2131558618.
    dialog_confirm = 0x7f0d00da;
    dialog_not_track_face = 0x7f0d00db;
    dialog_prompt = 0x7f0d00dc;
    layout_animo_control = 0x7f0d0156;
    layout_avatar_control = 0x7f0d0157;
    layout_bg_seg_green_control = 0x7f0d0158;
    layout_body_beauty_control = 0x7f0d0159;
    layout_bsg_anchor = 0x7f0d015a;
    layout_effect_control = 0x7f0d0168;
    layout_face_beauty_control = 0x7f0d0169;
    layout_fine_sticker = 0x7f0d016a;
    layout_hair_beauty_control = 0x7f0d016b;
    layout_light_makeup = 0x7f0d016c;
    layout_make_up_control = 0x7f0d016f;
    list_item_control_colorful_circle = 0x7f0d017d;
    list_item_control_fine_sticker = 0x7f0d017e;
    list_item_control_image_circle = 0x7f0d017f;
    list_item_control_image_square = 0x7f0d0180;
    list_item_control_title = 0x7f0d0181;
    list_item_control_title_image_circle = 0x7f0d0182;
    list_item_control_title_image_square = 0x7f0d0183;
    popup_dual_face = 0x7f0d01fc;
  }
  
  /**
   * Private and empty, so the class can never be instantiated, not even from within its own
   * package.
   */
  private R$layout() {}
}
