/*
 * Holds one int constant per string resource that the UI code can look up. Each constant is passed
 * to platform calls such as Context.getString or Resources.getString, which return the text for
 * the current configuration. There are no methods and no mutable state; the class is a flat table
 * of compile-time constants. Because of that, Java copies each number into every class that reads
 * it, so a changed value only reaches classes that are recompiled. Values rise in the same order
 * as the names sort, with gaps between some neighbours, so callers must use the names and never
 * compute one id from another.
 */
package com.faceunity.ui;

/**
 * Final with a private constructor, so it can be neither subclassed nor instantiated; the static
 * fields below are the only way in.
 */
public final class R$string {

    /**
     * 2131886088 is 0x7F120008 in hex. In the platform's resource id layout the top byte is the
     * package, the next byte is the resource type and the low 16 bits are the entry. Every
     * constant here lies between 0x7F120008 and 0x7F12072F, so all of them share the 0x7F12 prefix
     * and differ only in the entry.
     */
    public static final int abc_action_bar_home_description = 2131886088;

    /**
     * Exactly one above the field before it (2131886088 + 1). The abc_ run keeps this step of one
     * through abc_toolbar_collapse_description at 2131886114, but the step does not hold across
     * the whole class.
     */
    public static final int abc_action_bar_up_description = 2131886089;

    public static final int abc_action_menu_overflow_description = 2131886090;

    public static final int abc_action_mode_done = 2131886091;

    public static final int abc_activity_chooser_view_see_all = 2131886092;

    public static final int abc_activitychooserview_choose_application = 2131886093;

    public static final int abc_capital_off = 2131886094;

    public static final int abc_capital_on = 2131886095;

    public static final int abc_menu_alt_shortcut_label = 2131886096;

    public static final int abc_menu_ctrl_shortcut_label = 2131886097;

    public static final int abc_menu_delete_shortcut_label = 2131886098;

    public static final int abc_menu_enter_shortcut_label = 2131886099;

    public static final int abc_menu_function_shortcut_label = 2131886100;

    public static final int abc_menu_meta_shortcut_label = 2131886101;

    public static final int abc_menu_shift_shortcut_label = 2131886102;

    public static final int abc_menu_space_shortcut_label = 2131886103;

    public static final int abc_menu_sym_shortcut_label = 2131886104;

    public static final int abc_prepend_shortcut_label = 2131886105;

    /**
     * The value sits inside the abc_ run, so inserting or removing an abc_ name would shift every
     * later id in that run. Callers that stored the raw number rather than the field would then
     * resolve a different string.
     */
    public static final int abc_search_hint = 2131886106;

    public static final int abc_searchview_description_clear = 2131886107;

    public static final int abc_searchview_description_query = 2131886108;

    public static final int abc_searchview_description_search = 2131886109;

    public static final int abc_searchview_description_submit = 2131886110;

    public static final int abc_searchview_description_voice = 2131886111;

    public static final int abc_shareactionprovider_share_with = 2131886112;

    public static final int abc_shareactionprovider_share_with_application = 2131886113;

    public static final int abc_toolbar_collapse_description = 2131886114;

    /**
     * Jumps from 2131886114 to 2131886125, and the ten values between are declared nowhere in this
     * class. Adding an offset to a neighbouring field therefore does not reliably land on a
     * declared string.
     */
    public static final int animoji_filter = 2131886125;

    /**
     * Two ids, 2131886126 and 2131886127, are skipped before this one; the entry is resolved like
     * any other, by passing the field to a getString call.
     */
    public static final int app_name = 2131886128;

    public static final int appbar_scrolling_view_behavior = 2131886130;

    /**
     * The avatar_ entries climb by one from 2131886132 to 2131886153 with no holes, in sorted name
     * order. For example, avatar_chin_height is 132 and avatar_chin_width is 133, because "height"
     * sorts before "width".
     */
    public static final int avatar_chin_height = 2131886132;

    public static final int avatar_chin_width = 2131886133;

    public static final int avatar_down_lip_thickness = 2131886134;

    public static final int avatar_eye_corner_height = 2131886135;

    public static final int avatar_eye_height = 2131886136;

    public static final int avatar_eye_position = 2131886137;

    public static final int avatar_eye_width = 2131886138;

    /**
     * avatar_face_customize (2131886139) comes before avatar_face_eye (2131886140) only because
     * "c" sorts before "e". The ids follow the names, not any grouping in the UI.
     */
    public static final int avatar_face_customize = 2131886139;

    public static final int avatar_face_eye = 2131886140;

    public static final int avatar_face_face = 2131886141;

    public static final int avatar_face_hair = 2131886142;

    public static final int avatar_face_length = 2131886143;

    public static final int avatar_face_lip = 2131886144;

    public static final int avatar_face_nose = 2131886145;

    public static final int avatar_face_width = 2131886146;

    public static final int avatar_lip_width = 2131886147;

    public static final int avatar_mouth_position = 2131886148;

    public static final int avatar_nose_height = 2131886149;

    public static final int avatar_nose_position = 2131886150;

    public static final int avatar_nose_width = 2131886151;

    public static final int avatar_save_succeed = 2131886152;

    public static final int avatar_up_lip_thickness = 2131886153;

    /**
     * 2131886154 ends the avatar_ run. A gap of six ids (155 to 160) follows before bailiang_1.
     */
    public static final int back = 2131886154;

    /**
     * bailiang_1 to bailiang_7 map to 2131886161 to 2131886167, so here suffix n gives 2131886160
     * + n. That only works because no suffix in this group is skipped, and later groups break the
     * pattern.
     */
    public static final int bailiang_1 = 2131886161;

    public static final int bailiang_2 = 2131886162;

    public static final int bailiang_3 = 2131886163;

    public static final int bailiang_4 = 2131886164;

    public static final int bailiang_5 = 2131886165;

    public static final int bailiang_6 = 2131886166;

    public static final int bailiang_7 = 2131886167;

    /**
     * Starts after a gap: 2131886168 and 2131886169 are not declared. The beautify_ names then run
     * from 2131886170 to 2131886173.
     */
    public static final int beautify_head_slim = 2131886170;

    public static final int beautify_hip_slim = 2131886171;

    public static final int beautify_leg_thin_slim = 2131886172;

    public static final int beautify_shoulder = 2131886173;

    /**
     * The beauty_box_ names fill 2131886174 to 2131886196 one by one. The cheek variants come
     * first because "cheek" sorts before "color", "eye" and the rest.
     */
    public static final int beauty_box_cheek_goddess = 2131886174;

    public static final int beauty_box_cheek_long_face = 2131886175;

    public static final int beauty_box_cheek_narrow = 2131886176;

    public static final int beauty_box_cheek_natural = 2131886177;

    public static final int beauty_box_cheek_round_face = 2131886178;

    public static final int beauty_box_cheek_short = 2131886179;

    public static final int beauty_box_cheek_small = 2131886180;

    public static final int beauty_box_cheek_thinning = 2131886181;

    public static final int beauty_box_cheek_v = 2131886182;

    /**
     * beauty_box_cheekbones (2131886183) sorts after every beauty_box_cheek_ name. An underscore
     * (0x5F) is lower than the letter b (0x62), so "cheek_v" precedes "cheekbones".
     */
    public static final int beauty_box_cheekbones = 2131886183;

    public static final int beauty_box_color_level = 2131886184;

    public static final int beauty_box_eye_bright = 2131886185;

    public static final int beauty_box_eye_circle = 2131886186;

    public static final int beauty_box_eye_enlarge = 2131886187;

    public static final int beauty_box_heavy_blur_fine = 2131886188;

    public static final int beauty_box_intensity_chin = 2131886189;

    public static final int beauty_box_intensity_forehead = 2131886190;

    public static final int beauty_box_intensity_mouth = 2131886191;

    public static final int beauty_box_intensity_nose = 2131886192;

    public static final int beauty_box_lower_jaw = 2131886193;

    public static final int beauty_box_red_level = 2131886194;

    public static final int beauty_box_sharpen = 2131886195;

    public static final int beauty_box_tooth_whiten = 2131886196;

    /**
     * The style ids run 2131886197 for _1 up to 2131886203 for _7. They are followed by _none at
     * 2131886204 and _toast at 2131886205, since letters sort after digits.
     */
    public static final int beauty_face_style_1 = 2131886197;

    public static final int beauty_face_style_2 = 2131886198;

    public static final int beauty_face_style_3 = 2131886199;

    public static final int beauty_face_style_4 = 2131886200;

    public static final int beauty_face_style_5 = 2131886201;

    public static final int beauty_face_style_6 = 2131886202;

    public static final int beauty_face_style_7 = 2131886203;

    public static final int beauty_face_style_none = 2131886204;

    public static final int beauty_face_style_toast = 2131886205;

    public static final int beauty_micro_canthus = 2131886206;

    public static final int beauty_micro_eye_rotate = 2131886207;

    public static final int beauty_micro_eye_space = 2131886208;

    public static final int beauty_micro_long_nose = 2131886209;

    public static final int beauty_micro_nasolabial = 2131886210;

    public static final int beauty_micro_philtrum = 2131886211;

    public static final int beauty_micro_pouch = 2131886212;

    public static final int beauty_micro_smile = 2131886213;

    /**
     * The four beauty_radio_ entries sit at 2131886214 to 2131886217, directly after the
     * beauty_micro_ run, with no gap.
     */
    public static final int beauty_radio_face_shape = 2131886214;

    public static final int beauty_radio_filter = 2131886215;

    public static final int beauty_radio_skin_beauty = 2131886216;

    public static final int beauty_radio_style = 2131886217;

    /**
     * The bg_seg_green_ group covers twelve consecutive ids, 2131886218 to 2131886229. The last
     * one, bg_seg_green_smooth, is followed by a gap of thirteen values.
     */
    public static final int bg_seg_green_alpha = 2131886218;

    public static final int bg_seg_green_background = 2131886219;

    public static final int bg_seg_green_beach = 2131886220;

    public static final int bg_seg_green_classroom = 2131886221;

    public static final int bg_seg_green_forest = 2131886222;

    public static final int bg_seg_green_graphic = 2131886223;

    public static final int bg_seg_green_ink = 2131886224;

    public static final int bg_seg_green_key_color = 2131886225;

    public static final int bg_seg_green_safe_area = 2131886226;

    public static final int bg_seg_green_science = 2131886227;

    public static final int bg_seg_green_similarity = 2131886228;

    public static final int bg_seg_green_smooth = 2131886229;

    /**
     * 2131886243 follows 2131886229, so the thirteen ids 230 to 242 are absent from this class.
     */
    public static final int bottom_sheet_behavior = 2131886243;

    public static final int camera_dialog_back = 2131886253;

    public static final int camera_dialog_message = 2131886254;

    public static final int camera_dialog_open = 2131886255;

    public static final int camera_dialog_title = 2131886256;

    /**
     * cancel (2131886257) sorts after camera_dialog_title (2131886256) because "can" follows
     * "cam". This shows again that ids track the alphabetical order of names.
     */
    public static final int cancel = 2131886257;

    public static final int cartoon_filter = 2131886261;

    /**
     * Three character_counter_ ids run 2131886264 to 2131886266, after a gap of two following
     * cartoon_filter at 2131886261.
     */
    public static final int character_counter_content_description = 2131886264;

    public static final int character_counter_overflowed_content_description = 2131886265;

    public static final int character_counter_pattern = 2131886266;

    public static final int chip_text = 2131886269;

    public static final int clear_text_end_icon_content_description = 2131886272;

    /**
     * confirm is 2131886277, four past clear_text_end_icon_content_description at 2131886272. The
     * ids between are undeclared here.
     */
    public static final int confirm = 2131886277;

    public static final int delete_avatar_model = 2131886294;

    public static final int dialog_confirm_delete = 2131886299;

    /**
     * The dialog_ entries are not contiguous. dialog_i_know (2131886303) is followed by
     * dialog_no_track_face (2131886305), then dialog_reset_avatar_model (2131886311).
     */
    public static final int dialog_face_rotation_not_valid = 2131886300;

    public static final int dialog_got = 2131886301;

    public static final int dialog_guide_bg_seg_green = 2131886302;

    public static final int dialog_i_know = 2131886303;

    public static final int dialog_no_track_face = 2131886305;

    public static final int dialog_reset_avatar_model = 2131886311;

    public static final int download_error = 2131886314;

    public static final int edit_avatar_model = 2131886316;

    public static final int error_icon_content_description = 2131886332;

    public static final int exposed_dropdown_menu_content_description = 2131886375;

    public static final int fab_transformation_scrim_behavior = 2131886376;

    public static final int fab_transformation_sheet_behavior = 2131886377;

    /**
     * fennen_3 is 2131886383 and fennen_5 is 2131886384. Suffix 4 has no field, yet the ids stay
     * consecutive, so within this group the suffix is not an offset from a base id.
     */
    public static final int fennen_1 = 2131886381;

    public static final int fennen_2 = 2131886382;

    public static final int fennen_3 = 2131886383;

    public static final int fennen_5 = 2131886384;

    public static final int fennen_6 = 2131886385;

    public static final int fennen_7 = 2131886386;

    public static final int fennen_8 = 2131886387;

    /**
     * The fu_base_ names occupy 2131886396 to 2131886399. fu_lm_koreaheart follows at 2131886401,
     * skipping 2131886400.
     */
    public static final int fu_base_debug = 2131886396;

    public static final int fu_base_input_type_double = 2131886397;

    public static final int fu_base_input_type_single = 2131886398;

    public static final int fu_base_is_tracking_text = 2131886399;

    public static final int fu_lm_koreaheart = 2131886401;

    public static final int future_warrior = 2131886402;

    /**
     * The gexing_ suffixes sort as strings, not as numbers. gexing_1 is 2131886408, gexing_10 is
     * 2131886409, gexing_11 is 2131886410 and gexing_2 is 2131886411. Iterating these fields by id
     * gives 1, 10, 11, 2, 3, 4, 5, 7.
     */
    public static final int gexing_1 = 2131886408;

    public static final int gexing_10 = 2131886409;

    public static final int gexing_11 = 2131886410;

    public static final int gexing_2 = 2131886411;

    public static final int gexing_3 = 2131886412;

    public static final int gexing_4 = 2131886413;

    public static final int gexing_5 = 2131886414;

    public static final int gexing_7 = 2131886415;

    /**
     * heibai_1 to heibai_4 run 2131886419 to 2131886422 without holes.
     */
    public static final int heibai_1 = 2131886419;

    public static final int heibai_2 = 2131886420;

    public static final int heibai_3 = 2131886421;

    public static final int heibai_4 = 2131886422;

    public static final int hez_ztt_fu = 2131886424;

    public static final int hide_bottom_view_on_scroll_behavior = 2131886425;

    /**
     * Starts after a jump of 51 ids, from 2131886425 to 2131886476.
     */
    public static final int icon_content_description = 2131886476;

    public static final int image_file_does_not_exist = 2131886478;

    public static final int item_view_role_description = 2131886498;

    public static final int jet_mask = 2131886499;

    /**
     * The same string ordering applies here. lengsediao_11 (2131886502) sits between lengsediao_1
     * (2131886501) and lengsediao_2 (2131886503), and suffixes 5, 6, 9 and 10 have no field.
     */
    public static final int lengsediao_1 = 2131886501;

    public static final int lengsediao_11 = 2131886502;

    public static final int lengsediao_2 = 2131886503;

    public static final int lengsediao_3 = 2131886504;

    public static final int lengsediao_4 = 2131886505;

    public static final int lengsediao_7 = 2131886506;

    public static final int lengsediao_8 = 2131886507;

    /**
     * The double underscore in live_photo__delete_all puts it first in the live_photo_ group at
     * 2131886508, because "_" sorts before "b". The name must be used exactly as spelled.
     */
    public static final int live_photo__delete_all = 2131886508;

    public static final int live_photo_back_not_save = 2131886509;

    public static final int live_photo_btn_cancel = 2131886510;

    public static final int live_photo_btn_delete = 2131886511;

    /**
     * live_photo_btn_delete_ (2131886512) and live_photo_btn_delete (2131886511) differ only by a
     * trailing underscore but are separate fields. Each resolves to its own entry, so swapping one
     * for the other selects a different string.
     */
    public static final int live_photo_btn_delete_ = 2131886512;

    public static final int live_photo_delete_effect = 2131886513;

    public static final int live_photo_empty_list_tip = 2131886514;

    public static final int live_photo_save_succeed = 2131886515;

    /**
     * Jumps 24 ids from live_photo_save_succeed at 2131886515 to 2131886539.
     */
    public static final int long_legs = 2131886539;

    public static final int luhantongkuan_ztt_fu = 2131886540;

    /**
     * The makeup_ block is the largest in the class. It runs from 2131886544 to 2131886627 in
     * sorted order, with one hole inside it (see makeup_lip_fog).
     */
    public static final int makeup_blusher_apple = 2131886544;

    public static final int makeup_blusher_eye_corner = 2131886545;

    public static final int makeup_blusher_fan = 2131886546;

    public static final int makeup_blusher_slight_drunk = 2131886547;

    public static final int makeup_boyfriend = 2131886548;

    public static final int makeup_clear = 2131886549;

    /**
     * The combination names sit in alphabetical order from 2131886550 to 2131886571. In this group
     * the id order tells nothing beyond the spelling of the names.
     */
    public static final int makeup_combination_chaomo = 2131886550;

    public static final int makeup_combination_charming = 2131886551;

    public static final int makeup_combination_chuju = 2131886552;

    public static final int makeup_combination_chuqiu = 2131886553;

    public static final int makeup_combination_diadiatu = 2131886554;

    public static final int makeup_combination_dongling = 2131886555;

    public static final int makeup_combination_gangfeng = 2131886556;

    public static final int makeup_combination_guofeng = 2131886557;

    public static final int makeup_combination_hongfeng = 2131886558;

    public static final int makeup_combination_hunxie = 2131886559;

    public static final int makeup_combination_jianling = 2131886560;

    public static final int makeup_combination_neighbor = 2131886561;

    public static final int makeup_combination_nuandong = 2131886562;

    public static final int makeup_combination_occident = 2131886563;

    public static final int makeup_combination_qianzhihe = 2131886564;

    public static final int makeup_combination_renyu = 2131886565;

    public static final int makeup_combination_rose = 2131886566;

    public static final int makeup_combination_sexy = 2131886567;

    public static final int makeup_combination_shaonv = 2131886568;

    public static final int makeup_combination_sweet = 2131886569;

    public static final int makeup_combination_yanshimao = 2131886570;

    public static final int makeup_combination_ziyun = 2131886571;

    public static final int makeup_customize = 2131886572;

    public static final int makeup_eye_linear_cat = 2131886573;

    public static final int makeup_eye_linear_circular = 2131886574;

    public static final int makeup_eye_linear_drooping = 2131886575;

    public static final int makeup_eye_linear_long = 2131886576;

    public static final int makeup_eye_linear_pull_close = 2131886577;

    public static final int makeup_eye_linear_pull_open = 2131886578;

    /**
     * The eye shadow variants run 2131886579 to 2131886584, with double before single before
     * triple, as the names sort.
     */
    public static final int makeup_eye_shadow_double1 = 2131886579;

    public static final int makeup_eye_shadow_double2 = 2131886580;

    public static final int makeup_eye_shadow_double3 = 2131886581;

    public static final int makeup_eye_shadow_single = 2131886582;

    public static final int makeup_eye_shadow_triple1 = 2131886583;

    public static final int makeup_eye_shadow_triple2 = 2131886584;

    public static final int makeup_eyebrow_daily = 2131886585;

    public static final int makeup_eyebrow_hill = 2131886586;

    public static final int makeup_eyebrow_japan = 2131886587;

    public static final int makeup_eyebrow_one_word = 2131886588;

    public static final int makeup_eyebrow_shape = 2131886589;

    public static final int makeup_eyebrow_standard = 2131886590;

    public static final int makeup_eyebrow_willow = 2131886591;

    public static final int makeup_eyelash_exaggerate1 = 2131886592;

    public static final int makeup_eyelash_exaggerate2 = 2131886593;

    public static final int makeup_eyelash_natural1 = 2131886594;

    public static final int makeup_eyelash_natural2 = 2131886595;

    public static final int makeup_eyelash_thick1 = 2131886596;

    public static final int makeup_eyelash_thick2 = 2131886597;

    public static final int makeup_grapefruit = 2131886598;

    public static final int makeup_highlight_one = 2131886599;

    public static final int makeup_highlight_two = 2131886600;

    public static final int makeup_lip_bitelip = 2131886601;

    public static final int makeup_lip_fog = 2131886602;

    /**
     * makeup_lip_fog is 2131886602 and makeup_lip_moist1 is 2131886604. 2131886603 lies inside the
     * makeup_ block but has no field here.
     */
    public static final int makeup_lip_moist1 = 2131886604;

    public static final int makeup_lip_moist2 = 2131886605;

    public static final int makeup_lip_pearl = 2131886606;

    public static final int makeup_peach_blossom = 2131886607;

    /**
     * makeup_pupil_1 to makeup_pupil_8 take 2131886608 to 2131886615, so here suffix n gives
     * 2131886607 + n.
     */
    public static final int makeup_pupil_1 = 2131886608;

    public static final int makeup_pupil_2 = 2131886609;

    public static final int makeup_pupil_3 = 2131886610;

    public static final int makeup_pupil_4 = 2131886611;

    public static final int makeup_pupil_5 = 2131886612;

    public static final int makeup_pupil_6 = 2131886613;

    public static final int makeup_pupil_7 = 2131886614;

    public static final int makeup_pupil_8 = 2131886615;

    /**
     * The makeup_radio_ ids run 2131886616 to 2131886626 and are followed by makeup_shadow_one at
     * 2131886627, which ends the makeup_ block.
     */
    public static final int makeup_radio_blusher = 2131886616;

    public static final int makeup_radio_contact_lens = 2131886617;

    public static final int makeup_radio_eye_liner = 2131886618;

    public static final int makeup_radio_eye_shadow = 2131886619;

    public static final int makeup_radio_eyebrow = 2131886620;

    public static final int makeup_radio_eyelash = 2131886621;

    public static final int makeup_radio_foundation = 2131886622;

    public static final int makeup_radio_highlight = 2131886623;

    public static final int makeup_radio_lipstick = 2131886624;

    public static final int makeup_radio_remove = 2131886625;

    public static final int makeup_radio_shadow = 2131886626;

    public static final int makeup_shadow_one = 2131886627;

    /**
     * material_slider_range_end (2131886634) sorts before _start (2131886635) because "e" precedes
     * "s".
     */
    public static final int material_slider_range_end = 2131886634;

    public static final int material_slider_range_start = 2131886635;

    /**
     * A gap of 38 ids, 2131886636 to 2131886673, precedes mitao_1. The mitao_ group itself runs
     * 2131886674 to 2131886681.
     */
    public static final int mitao_1 = 2131886674;

    public static final int mitao_2 = 2131886675;

    public static final int mitao_3 = 2131886676;

    public static final int mitao_4 = 2131886677;

    public static final int mitao_5 = 2131886678;

    public static final int mitao_6 = 2131886679;

    public static final int mitao_7 = 2131886680;

    public static final int mitao_8 = 2131886681;

    public static final int model_empty_tip = 2131886684;

    public static final int mtrl_badge_numberless_content_description = 2131886687;

    public static final int mtrl_chip_close_icon_content_description = 2131886688;

    public static final int mtrl_exceed_max_badge_number_content_description = 2131886689;

    public static final int mtrl_exceed_max_badge_number_suffix = 2131886690;

    /**
     * The mtrl_picker_ names occupy 2131886691 to 2131886721 consecutively. They form the densest
     * block after the makeup_ names.
     */
    public static final int mtrl_picker_a11y_next_month = 2131886691;

    public static final int mtrl_picker_a11y_prev_month = 2131886692;

    public static final int mtrl_picker_announce_current_selection = 2131886693;

    public static final int mtrl_picker_cancel = 2131886694;

    public static final int mtrl_picker_confirm = 2131886695;

    public static final int mtrl_picker_date_header_selected = 2131886696;

    public static final int mtrl_picker_date_header_title = 2131886697;

    public static final int mtrl_picker_date_header_unselected = 2131886698;

    public static final int mtrl_picker_day_of_week_column_header = 2131886699;

    public static final int mtrl_picker_invalid_format = 2131886700;

    public static final int mtrl_picker_invalid_format_example = 2131886701;

    public static final int mtrl_picker_invalid_format_use = 2131886702;

    public static final int mtrl_picker_invalid_range = 2131886703;

    public static final int mtrl_picker_navigate_to_year_description = 2131886704;

    public static final int mtrl_picker_out_of_range = 2131886705;

    public static final int mtrl_picker_range_header_only_end_selected = 2131886706;

    public static final int mtrl_picker_range_header_only_start_selected = 2131886707;

    public static final int mtrl_picker_range_header_selected = 2131886708;

    public static final int mtrl_picker_range_header_title = 2131886709;

    public static final int mtrl_picker_range_header_unselected = 2131886710;

    public static final int mtrl_picker_save = 2131886711;

    public static final int mtrl_picker_text_input_date_hint = 2131886712;

    public static final int mtrl_picker_text_input_date_range_end_hint = 2131886713;

    public static final int mtrl_picker_text_input_date_range_start_hint = 2131886714;

    public static final int mtrl_picker_text_input_day_abbr = 2131886715;

    public static final int mtrl_picker_text_input_month_abbr = 2131886716;

    public static final int mtrl_picker_text_input_year_abbr = 2131886717;

    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131886718;

    public static final int mtrl_picker_toggle_to_day_selection = 2131886719;

    public static final int mtrl_picker_toggle_to_text_input_mode = 2131886720;

    public static final int mtrl_picker_toggle_to_year_selection = 2131886721;

    /**
     * new_avatar_model is 2131886725, three past mtrl_picker_toggle_to_year_selection at
     * 2131886721.
     */
    public static final int new_avatar_model = 2131886725;

    public static final int nuansediao_1 = 2131886731;

    public static final int nuansediao_2 = 2131886732;

    /**
     * origin is 2131886750, a gap of 17 after nuansediao_2 at 2131886732.
     */
    public static final int origin = 2131886750;

    public static final int password_toggle_content_description = 2131886760;

    public static final int path_password_eye = 2131886761;

    public static final int path_password_eye_mask_strike_through = 2131886762;

    public static final int path_password_eye_mask_visible = 2131886763;

    public static final int path_password_strike_through = 2131886764;

    /**
     * Jumps 94 ids, from path_password_strike_through at 2131886764 to 2131886858.
     */
    public static final int poster_change_face_error = 2131886858;

    public static final int poster_take_photo = 2131886859;

    public static final int poster_template_face_none = 2131886860;

    /**
     * Jumps 310 ids, from 2131886860 to 2131887170. Values in this range are still below
     * Integer.MAX_VALUE (2147483647), so every field stays a positive int.
     */
    public static final int pta_human_full_body = 2131887170;

    public static final int pta_human_half_body = 2131887171;

    public static final int push_hand = 2131887174;

    public static final int qingqing_ztt_fu = 2131887176;

    /**
     * Jumps 561 ids, from qingqing_ztt_fu at 2131887176 to 2131887737. This is the widest gap in
     * the class.
     */
    public static final int recover = 2131887737;

    public static final int safe_area_tips = 2131887748;

    /**
     * The save_ names run 2131887749 to 2131887753. save_photo_success precedes the save_video_
     * group because "p" sorts before "v".
     */
    public static final int save_photo_success = 2131887749;

    public static final int save_video_failed = 2131887750;

    public static final int save_video_success = 2131887751;

    public static final int save_video_too_short = 2131887752;

    public static final int save_video_wait = 2131887753;

    public static final int sdx2 = 2131887757;

    public static final int search_menu_title = 2131887759;

    /**
     * The select_data_ ids are 2131887762 to 2131887765. select_data_title (2131887764) falls
     * between the photo and video entries purely by spelling.
     */
    public static final int select_data_photo = 2131887762;

    public static final int select_data_photo_or_video = 2131887763;

    public static final int select_data_title = 2131887764;

    public static final int select_data_video = 2131887765;

    public static final int slimming = 2131887779;

    /**
     * sorry_no_permission is 2131887781, two past slimming at 2131887779.
     */
    public static final int sorry_no_permission = 2131887781;

    /**
     * The two ssd_thread_ ids are consecutive, 2131887799 and 2131887800; ssd_thread_cute sorts
     * first.
     */
    public static final int ssd_thread_cute = 2131887799;

    public static final int ssd_thread_six = 2131887800;

    public static final int status_bar_notification_info_overflow = 2131887804;

    public static final int thin_waist = 2131887827;

    public static final int tip_dual_face = 2131887829;

    /**
     * toast_delete_failed and toast_delete_succeed are 2131887844 and 2131887845.
     * toast_not_detect_body follows at 2131887849.
     */
    public static final int toast_delete_failed = 2131887844;

    public static final int toast_delete_succeed = 2131887845;

    public static final int toast_not_detect_body = 2131887849;

    public static final int toast_not_detect_gesture = 2131887850;

    public static final int video_file_does_not_exist = 2131887889;

    public static final int xiaobianzi_zh_fu = 2131887891;

    /**
     * xiaoqingxin_ suffixes 1, 3, 4 and 6 map to the consecutive ids 2131887892 to 2131887895, so
     * the suffix and the id offset disagree after the first entry.
     */
    public static final int xiaoqingxin_1 = 2131887892;

    public static final int xiaoqingxin_3 = 2131887893;

    public static final int xiaoqingxin_4 = 2131887894;

    public static final int xiaoqingxin_6 = 2131887895;

    public static final int xiaoxueshen_ztt_fu = 2131887896;

    /**
     * zhiganhui_1 to zhiganhui_8 run 2131887904 to 2131887911, so here suffix n gives 2131887903 +
     * n.
     */
    public static final int zhiganhui_1 = 2131887904;

    public static final int zhiganhui_2 = 2131887905;

    public static final int zhiganhui_3 = 2131887906;

    public static final int zhiganhui_4 = 2131887907;

    public static final int zhiganhui_5 = 2131887908;

    public static final int zhiganhui_6 = 2131887909;

    public static final int zhiganhui_7 = 2131887910;

    public static final int zhiganhui_8 = 2131887911;

    /**
     * ziran_1 to ziran_8 take 2131887912 to 2131887919, directly after zhiganhui_8 with no gap.
     */
    public static final int ziran_1 = 2131887912;

    public static final int ziran_2 = 2131887913;

    public static final int ziran_3 = 2131887914;

    public static final int ziran_4 = 2131887915;

    public static final int ziran_5 = 2131887916;

    public static final int ziran_6 = 2131887917;

    public static final int ziran_7 = 2131887918;

    /**
     * 2131887919 is the largest value in the class. In hex it is 0x7F12072F, so its entry, 0x072F
     * or 1839, is still well inside the 16-bit entry field.
     */
    public static final int ziran_8 = 2131887919;

    /**
     * An empty private constructor: combined with the final class, no instance of this table can
     * be made, and every read goes through the static fields.
     */
    private R$string() { }
}
