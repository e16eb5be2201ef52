/*
 * Names the mipmap images the UI uses and gives each the int ID that Android resource calls take,
 * so code can write icon_beauty_back where an ID is needed. Each field is a compile-time constant,
 * so any class that reads one gets the number built in when it is compiled and keeps that number
 * until it is compiled again. Values rise in the same order as the field names sort, and all of
 * them share the high bytes 0x7F0F, the app's own package with one resource type. The class holds
 * no state and needs no call order.
 */
package com.faceunity.ui;

/**
 * Final, and its only constructor is private, so it can be neither subclassed nor instantiated
 * from outside. The fields are read statically, for example R$mipmap.icon_live_back.
 */
public final class R$mipmap {
    /**
     * Worked example of the ID layout: 2131689482 is 0x7F0F000A. The top byte 0x7F is the app
     * package, the next byte 0x0F is the resource type shared by every field here, and the low 16
     * bits give entry 10.
     */
    public static final int bg_live_seek_bar_light = 2131689482;
    /**
     * Bg_popup is entry 0x11 (17), seven above the previous field's entry 10. IDs follow name
     * order but are not dense, so no ID can be worked out by adding an offset to a neighbour's.
     */
    public static final int bg_popup = 2131689489;
    public static final int bg_poster_tip_dual_face = 2131689490;
    public static final int bg_selected_btn = 2131689491;
    /**
     * The value 2131689595 is 0x7F0F007B, which is entry 123.
     */
    public static final int icon_arrow_back = 2131689595;
    public static final int icon_arrow_next = 2131689596;
    public static final int icon_avatar_circle_dot = 2131689601;
    /**
     * The value 2131689611 is 0x7F0F008B. The beauty box entries start at the next value.
     */
    public static final int icon_beauty_back = 2131689611;
    /**
     * Most beauty box items come as four fields in sorting order: close_checked, close_normal,
     * open_checked, open_normal. Their values are consecutive because the names sort side by side,
     * here 2131689612 to 2131689615.
     */
    public static final int icon_beauty_box_angle_close_checked = 2131689612;
    public static final int icon_beauty_box_angle_close_normal = 2131689613;
    public static final int icon_beauty_box_angle_open_checked = 2131689614;
    public static final int icon_beauty_box_angle_open_normal = 2131689615;
    public static final int icon_beauty_box_buffing_close_checked = 2131689616;
    public static final int icon_beauty_box_buffing_close_normal = 2131689617;
    public static final int icon_beauty_box_buffing_open_checked = 2131689618;
    public static final int icon_beauty_box_buffing_open_normal = 2131689619;
    public static final int icon_beauty_box_cheek_bones_close_checked = 2131689620;
    public static final int icon_beauty_box_cheek_bones_close_normal = 2131689621;
    public static final int icon_beauty_box_cheek_bones_open_checked = 2131689622;
    public static final int icon_beauty_box_cheek_bones_open_normal = 2131689623;
    public static final int icon_beauty_box_chin_close_checked = 2131689624;
    public static final int icon_beauty_box_chin_close_normal = 2131689625;
    public static final int icon_beauty_box_chin_open_checked = 2131689626;
    public static final int icon_beauty_box_chin_open_normal = 2131689627;
    public static final int icon_beauty_box_color_close_checked = 2131689628;
    public static final int icon_beauty_box_color_close_normal = 2131689629;
    public static final int icon_beauty_box_color_open_checked = 2131689630;
    public static final int icon_beauty_box_color_open_normal = 2131689631;
    public static final int icon_beauty_box_dark_circles_close_checked = 2131689632;
    public static final int icon_beauty_box_dark_circles_close_normal = 2131689633;
    public static final int icon_beauty_box_dark_circles_open_checked = 2131689634;
    public static final int icon_beauty_box_dark_circles_open_normal = 2131689635;
    public static final int icon_beauty_box_distance_close_checked = 2131689636;
    public static final int icon_beauty_box_distance_close_normal = 2131689637;
    public static final int icon_beauty_box_distance_open_checked = 2131689638;
    public static final int icon_beauty_box_distance_open_normal = 2131689639;
    public static final int icon_beauty_box_enlarge_eye_level_close_checked = 2131689640;
    public static final int icon_beauty_box_enlarge_eye_level_close_normal = 2131689641;
    public static final int icon_beauty_box_enlarge_eye_level_open_checked = 2131689642;
    public static final int icon_beauty_box_enlarge_eye_level_open_normal = 2131689643;
    public static final int icon_beauty_box_eyes_bright_close_checked = 2131689644;
    public static final int icon_beauty_box_eyes_bright_close_normal = 2131689645;
    public static final int icon_beauty_box_eyes_bright_open_checked = 2131689646;
    public static final int icon_beauty_box_eyes_bright_open_normal = 2131689647;
    public static final int icon_beauty_box_face_cheekthin_level_close_checked = 2131689648;
    public static final int icon_beauty_box_face_cheekthin_level_close_normal = 2131689649;
    public static final int icon_beauty_box_face_cheekthin_level_open_checked = 2131689650;
    public static final int icon_beauty_box_face_cheekthin_level_open_normal = 2131689651;
    public static final int icon_beauty_box_face_goddess_level_close_checked = 2131689652;
    public static final int icon_beauty_box_face_goddess_level_close_normal = 2131689653;
    public static final int icon_beauty_box_face_goddess_level_open_checked = 2131689654;
    public static final int icon_beauty_box_face_goddess_level_open_normal = 2131689655;
    public static final int icon_beauty_box_face_little_close_checked = 2131689656;
    public static final int icon_beauty_box_face_little_close_normal = 2131689657;
    public static final int icon_beauty_box_face_little_open_checked = 2131689658;
    public static final int icon_beauty_box_face_little_open_normal = 2131689659;
    public static final int icon_beauty_box_face_long_close_checked = 2131689660;
    public static final int icon_beauty_box_face_long_close_normal = 2131689661;
    public static final int icon_beauty_box_face_long_open_checked = 2131689662;
    public static final int icon_beauty_box_face_long_open_normal = 2131689663;
    public static final int icon_beauty_box_face_narrow_close_checked = 2131689664;
    public static final int icon_beauty_box_face_narrow_close_normal = 2131689665;
    public static final int icon_beauty_box_face_narrow_open_checked = 2131689666;
    public static final int icon_beauty_box_face_narrow_open_normal = 2131689667;
    public static final int icon_beauty_box_face_natural_close_checked = 2131689668;
    public static final int icon_beauty_box_face_natural_close_normal = 2131689669;
    public static final int icon_beauty_box_face_natural_open_checked = 2131689670;
    public static final int icon_beauty_box_face_natural_open_normal = 2131689671;
    public static final int icon_beauty_box_face_round_close_checked = 2131689672;
    public static final int icon_beauty_box_face_round_close_normal = 2131689673;
    public static final int icon_beauty_box_face_round_open_checked = 2131689674;
    public static final int icon_beauty_box_face_round_open_normal = 2131689675;
    /**
     * Face_shape has only two fields, close_normal at 2131689676 and open_normal at 2131689677.
     * Neither checked name exists, so code that builds on the four-field pattern gets no constant
     * for them.
     */
    public static final int icon_beauty_box_face_shape_close_normal = 2131689676;
    public static final int icon_beauty_box_face_shape_open_normal = 2131689677;
    public static final int icon_beauty_box_face_short_close_checked = 2131689678;
    public static final int icon_beauty_box_face_short_close_normal = 2131689679;
    public static final int icon_beauty_box_face_short_open_checked = 2131689680;
    public static final int icon_beauty_box_face_short_open_normal = 2131689681;
    public static final int icon_beauty_box_face_v_close_checked = 2131689682;
    public static final int icon_beauty_box_face_v_close_normal = 2131689683;
    public static final int icon_beauty_box_face_v_open_checked = 2131689684;
    public static final int icon_beauty_box_face_v_open_normal = 2131689685;
    public static final int icon_beauty_box_forehead_close_checked = 2131689686;
    public static final int icon_beauty_box_forehead_close_normal = 2131689687;
    public static final int icon_beauty_box_forehead_open_checked = 2131689688;
    public static final int icon_beauty_box_forehead_open_normal = 2131689689;
    public static final int icon_beauty_box_lower_jaw_close_checked = 2131689690;
    public static final int icon_beauty_box_lower_jaw_close_normal = 2131689691;
    public static final int icon_beauty_box_lower_jaw_open_checked = 2131689692;
    public static final int icon_beauty_box_lower_jaw_open_normal = 2131689693;
    /**
     * The mouth entries do not follow the four-field pattern. Mouth_bones has only close_normal,
     * and mouth has close_checked, open_checked and open_normal. Because no
     * icon_beauty_box_mouth_close_normal field exists, a reference to it will not compile.
     */
    public static final int icon_beauty_box_mouth_bones_close_normal = 2131689694;
    public static final int icon_beauty_box_mouth_close_checked = 2131689695;
    public static final int icon_beauty_box_mouth_open_checked = 2131689696;
    public static final int icon_beauty_box_mouth_open_normal = 2131689697;
    public static final int icon_beauty_box_open_eyes_close_checked = 2131689698;
    public static final int icon_beauty_box_open_eyes_close_normal = 2131689699;
    public static final int icon_beauty_box_open_eyes_open_checked = 2131689700;
    public static final int icon_beauty_box_open_eyes_open_normal = 2131689701;
    public static final int icon_beauty_box_proboscis_close_checked = 2131689702;
    public static final int icon_beauty_box_proboscis_close_normal = 2131689703;
    public static final int icon_beauty_box_proboscis_open_checked = 2131689704;
    public static final int icon_beauty_box_proboscis_open_normal = 2131689705;
    public static final int icon_beauty_box_red_close_checked = 2131689706;
    public static final int icon_beauty_box_red_close_normal = 2131689707;
    public static final int icon_beauty_box_red_open_checked = 2131689708;
    public static final int icon_beauty_box_red_open_normal = 2131689709;
    public static final int icon_beauty_box_round_eye_level_close_checked = 2131689710;
    public static final int icon_beauty_box_round_eye_level_close_normal = 2131689711;
    public static final int icon_beauty_box_round_eye_level_open_checked = 2131689712;
    public static final int icon_beauty_box_round_eye_level_open_normal = 2131689713;
    public static final int icon_beauty_box_sharpen_close_checked = 2131689714;
    public static final int icon_beauty_box_sharpen_close_normal = 2131689715;
    public static final int icon_beauty_box_sharpen_open_checked = 2131689716;
    public static final int icon_beauty_box_sharpen_open_normal = 2131689717;
    public static final int icon_beauty_box_shrinking_close_checked = 2131689718;
    public static final int icon_beauty_box_shrinking_close_normal = 2131689719;
    public static final int icon_beauty_box_shrinking_open_checked = 2131689720;
    public static final int icon_beauty_box_shrinking_open_normal = 2131689721;
    public static final int icon_beauty_box_smile_close_checked = 2131689722;
    public static final int icon_beauty_box_smile_close_normal = 2131689723;
    public static final int icon_beauty_box_smile_open_checked = 2131689724;
    public static final int icon_beauty_box_smile_open_normal = 2131689725;
    /**
     * Style icons come in pairs (checked, then normal) for styles 1 to 7 and for none, spanning
     * 2131689726 to 2131689741. Style_none comes last because the digit characters sort before the
     * letter n.
     */
    public static final int icon_beauty_box_style_1_checked = 2131689726;
    public static final int icon_beauty_box_style_1_normal = 2131689727;
    public static final int icon_beauty_box_style_2_checked = 2131689728;
    public static final int icon_beauty_box_style_2_normal = 2131689729;
    public static final int icon_beauty_box_style_3_checked = 2131689730;
    public static final int icon_beauty_box_style_3_normal = 2131689731;
    public static final int icon_beauty_box_style_4_checked = 2131689732;
    public static final int icon_beauty_box_style_4_normal = 2131689733;
    public static final int icon_beauty_box_style_5_checked = 2131689734;
    public static final int icon_beauty_box_style_5_normal = 2131689735;
    public static final int icon_beauty_box_style_6_checked = 2131689736;
    public static final int icon_beauty_box_style_6_normal = 2131689737;
    public static final int icon_beauty_box_style_7_checked = 2131689738;
    public static final int icon_beauty_box_style_7_normal = 2131689739;
    public static final int icon_beauty_box_style_none_checked = 2131689740;
    public static final int icon_beauty_box_style_none_normal = 2131689741;
    public static final int icon_beauty_box_teeth_close_checked = 2131689742;
    public static final int icon_beauty_box_teeth_close_normal = 2131689743;
    public static final int icon_beauty_box_teeth_open_checked = 2131689744;
    public static final int icon_beauty_box_teeth_open_normal = 2131689745;
    public static final int icon_beauty_box_thin_nose_close_checked = 2131689746;
    public static final int icon_beauty_box_thin_nose_close_normal = 2131689747;
    public static final int icon_beauty_box_thin_nose_open_checked = 2131689748;
    public static final int icon_beauty_box_thin_nose_open_normal = 2131689749;
    public static final int icon_beauty_box_wrinkle_close_checked = 2131689750;
    public static final int icon_beauty_box_wrinkle_close_normal = 2131689751;
    public static final int icon_beauty_box_wrinkle_open_checked = 2131689752;
    public static final int icon_beauty_box_wrinkle_open_normal = 2131689753;
    /**
     * A single field with no state variants.
     */
    public static final int icon_beauty_face_contrast = 2131689754;
    /**
     * Filter icons have one field per filter, with no checked or normal pair. Their values run
     * without a break from 2131689755 to 2131689818 across every filter family, even where the
     * numbers in the names skip.
     */
    public static final int icon_beauty_filter_bailiang_1 = 2131689755;
    public static final int icon_beauty_filter_bailiang_2 = 2131689756;
    public static final int icon_beauty_filter_bailiang_3 = 2131689757;
    public static final int icon_beauty_filter_bailiang_4 = 2131689758;
    public static final int icon_beauty_filter_bailiang_5 = 2131689759;
    public static final int icon_beauty_filter_bailiang_6 = 2131689760;
    public static final int icon_beauty_filter_bailiang_7 = 2131689761;
    /**
     * Filter_cancel sorts between the bailiang and fennen names, so its value 2131689762 falls in
     * the middle of the filter IDs rather than at either end.
     */
    public static final int icon_beauty_filter_cancel = 2131689762;
    public static final int icon_beauty_filter_fennen_1 = 2131689763;
    public static final int icon_beauty_filter_fennen_2 = 2131689764;
    public static final int icon_beauty_filter_fennen_3 = 2131689765;
    /**
     * There is no fennen_4 field, so fennen_5 takes 2131689766, one above fennen_3's 2131689765.
     * The number in a name cannot be turned into an ID by arithmetic.
     */
    public static final int icon_beauty_filter_fennen_5 = 2131689766;
    public static final int icon_beauty_filter_fennen_6 = 2131689767;
    public static final int icon_beauty_filter_fennen_7 = 2131689768;
    public static final int icon_beauty_filter_fennen_8 = 2131689769;
    public static final int icon_beauty_filter_gexing_1 = 2131689770;
    /**
     * Names compare character by character, so gexing_10 and gexing_11 sort after gexing_1 and
     * before gexing_2. That gives 2131689770 for gexing_1, 2131689771 for gexing_10, 2131689772
     * for gexing_11 and 2131689773 for gexing_2.
     */
    public static final int icon_beauty_filter_gexing_10 = 2131689771;
    public static final int icon_beauty_filter_gexing_11 = 2131689772;
    public static final int icon_beauty_filter_gexing_2 = 2131689773;
    public static final int icon_beauty_filter_gexing_3 = 2131689774;
    public static final int icon_beauty_filter_gexing_4 = 2131689775;
    public static final int icon_beauty_filter_gexing_5 = 2131689776;
    public static final int icon_beauty_filter_gexing_7 = 2131689777;
    public static final int icon_beauty_filter_heibai_1 = 2131689778;
    public static final int icon_beauty_filter_heibai_2 = 2131689779;
    public static final int icon_beauty_filter_heibai_3 = 2131689780;
    public static final int icon_beauty_filter_heibai_4 = 2131689781;
    public static final int icon_beauty_filter_lengsediao_1 = 2131689782;
    /**
     * As with gexing, lengsediao_11 sorts directly after lengsediao_1, so it takes 2131689783, and
     * lengsediao_2 takes 2131689784.
     */
    public static final int icon_beauty_filter_lengsediao_11 = 2131689783;
    public static final int icon_beauty_filter_lengsediao_2 = 2131689784;
    public static final int icon_beauty_filter_lengsediao_3 = 2131689785;
    public static final int icon_beauty_filter_lengsediao_4 = 2131689786;
    public static final int icon_beauty_filter_lengsediao_7 = 2131689787;
    public static final int icon_beauty_filter_lengsediao_8 = 2131689788;
    public static final int icon_beauty_filter_natural_1 = 2131689789;
    public static final int icon_beauty_filter_natural_2 = 2131689790;
    public static final int icon_beauty_filter_natural_3 = 2131689791;
    public static final int icon_beauty_filter_natural_4 = 2131689792;
    public static final int icon_beauty_filter_natural_5 = 2131689793;
    public static final int icon_beauty_filter_natural_6 = 2131689794;
    public static final int icon_beauty_filter_natural_7 = 2131689795;
    public static final int icon_beauty_filter_natural_8 = 2131689796;
    public static final int icon_beauty_filter_nuansediao_1 = 2131689797;
    public static final int icon_beauty_filter_nuansediao_2 = 2131689798;
    public static final int icon_beauty_filter_peach_1 = 2131689799;
    public static final int icon_beauty_filter_peach_2 = 2131689800;
    public static final int icon_beauty_filter_peach_3 = 2131689801;
    public static final int icon_beauty_filter_peach_4 = 2131689802;
    public static final int icon_beauty_filter_peach_5 = 2131689803;
    public static final int icon_beauty_filter_peach_6 = 2131689804;
    public static final int icon_beauty_filter_peach_7 = 2131689805;
    public static final int icon_beauty_filter_peach_8 = 2131689806;
    /**
     * Texture_gray 1 to 8 is one of the few filter runs whose name numbers and IDs both advance by
     * one, from 2131689807 to 2131689814.
     */
    public static final int icon_beauty_filter_texture_gray_1 = 2131689807;
    public static final int icon_beauty_filter_texture_gray_2 = 2131689808;
    public static final int icon_beauty_filter_texture_gray_3 = 2131689809;
    public static final int icon_beauty_filter_texture_gray_4 = 2131689810;
    public static final int icon_beauty_filter_texture_gray_5 = 2131689811;
    public static final int icon_beauty_filter_texture_gray_6 = 2131689812;
    public static final int icon_beauty_filter_texture_gray_7 = 2131689813;
    public static final int icon_beauty_filter_texture_gray_8 = 2131689814;
    public static final int icon_beauty_filter_xiaoqingxin_1 = 2131689815;
    public static final int icon_beauty_filter_xiaoqingxin_3 = 2131689816;
    public static final int icon_beauty_filter_xiaoqingxin_4 = 2131689817;
    public static final int icon_beauty_filter_xiaoqingxin_6 = 2131689818;
    /**
     * Body icons start at 2131689828, ten above the last filter value 2131689818. They follow the
     * four-field close/open, checked/normal pattern for all seven items, from hip to waist.
     */
    public static final int icon_body_hip_close_checked = 2131689828;
    public static final int icon_body_hip_close_normal = 2131689829;
    public static final int icon_body_hip_open_checked = 2131689830;
    public static final int icon_body_hip_open_normal = 2131689831;
    public static final int icon_body_little_head_close_checked = 2131689832;
    public static final int icon_body_little_head_close_normal = 2131689833;
    public static final int icon_body_little_head_open_checked = 2131689834;
    public static final int icon_body_little_head_open_normal = 2131689835;
    public static final int icon_body_shoulder_close_checked = 2131689836;
    public static final int icon_body_shoulder_close_normal = 2131689837;
    public static final int icon_body_shoulder_open_checked = 2131689838;
    public static final int icon_body_shoulder_open_normal = 2131689839;
    public static final int icon_body_slimming_close_checked = 2131689840;
    public static final int icon_body_slimming_close_normal = 2131689841;
    public static final int icon_body_slimming_open_checked = 2131689842;
    public static final int icon_body_slimming_open_normal = 2131689843;
    public static final int icon_body_stovepipe_close_checked = 2131689844;
    public static final int icon_body_stovepipe_close_normal = 2131689845;
    public static final int icon_body_stovepipe_open_checked = 2131689846;
    public static final int icon_body_stovepipe_open_normal = 2131689847;
    public static final int icon_body_thin_leg_close_checked = 2131689848;
    public static final int icon_body_thin_leg_close_normal = 2131689849;
    public static final int icon_body_thin_leg_open_checked = 2131689850;
    public static final int icon_body_thin_leg_open_normal = 2131689851;
    public static final int icon_body_waist_close_checked = 2131689852;
    public static final int icon_body_waist_close_normal = 2131689853;
    public static final int icon_body_waist_open_checked = 2131689854;
    public static final int icon_body_waist_open_normal = 2131689855;
    public static final int icon_bsg_transparent = 2131689856;
    /**
     * Eleven control icons with consecutive values 2131689883 to 2131689893, one field per name
     * with no state variants.
     */
    public static final int icon_control_add = 2131689883;
    public static final int icon_control_confirm = 2131689884;
    public static final int icon_control_delete_all = 2131689885;
    public static final int icon_control_download = 2131689886;
    public static final int icon_control_edit = 2131689887;
    public static final int icon_control_loading = 2131689888;
    public static final int icon_control_none = 2131689889;
    public static final int icon_control_placeholder = 2131689890;
    public static final int icon_control_recover = 2131689891;
    public static final int icon_control_return = 2131689892;
    public static final int icon_control_square_add = 2131689893;
    /**
     * Green_color has only a checked/normal pair. Similarityr, smooth and transparency each have
     * all four close/open, checked/normal fields.
     */
    public static final int icon_green_color_checked = 2131689921;
    public static final int icon_green_color_normal = 2131689922;
    public static final int icon_green_safe_area1 = 2131689923;
    public static final int icon_green_safe_area2 = 2131689924;
    /**
     * Safe_area has only the two normal variants, close and open. Safe_area1 and safe_area2 are
     * separate fields.
     */
    public static final int icon_green_safe_area_close_normal = 2131689925;
    public static final int icon_green_safe_area_open_normal = 2131689926;
    public static final int icon_green_similarityr_close_checked = 2131689927;
    public static final int icon_green_similarityr_close_normal = 2131689928;
    public static final int icon_green_similarityr_open_checked = 2131689929;
    public static final int icon_green_similarityr_open_normal = 2131689930;
    public static final int icon_green_smooth_close_checked = 2131689931;
    public static final int icon_green_smooth_close_normal = 2131689932;
    public static final int icon_green_smooth_open_checked = 2131689933;
    public static final int icon_green_smooth_open_normal = 2131689934;
    /**
     * Green_straw sorts between smooth and transparency, so its value 2131689935 sits between
     * those two groups.
     */
    public static final int icon_green_straw = 2131689935;
    public static final int icon_green_transparency_close_checked = 2131689936;
    public static final int icon_green_transparency_close_normal = 2131689937;
    public static final int icon_green_transparency_open_checked = 2131689938;
    public static final int icon_green_transparency_open_normal = 2131689939;
    public static final int icon_green_transparent = 2131689940;
    /**
     * The value 2131690000 is 0x7F0F0210, which is entry 528. The live icons run consecutively to
     * 2131690008.
     */
    public static final int icon_live_back = 2131690000;
    public static final int icon_live_camera_change = 2131690001;
    public static final int icon_live_debug = 2131690002;
    public static final int icon_live_light_moon = 2131690003;
    public static final int icon_live_light_sun = 2131690004;
    public static final int icon_live_light_thumb = 2131690005;
    public static final int icon_live_more = 2131690006;
    public static final int icon_live_photo = 2131690007;
    public static final int icon_live_photograph_focus = 2131690008;
    public static final int icon_poster_back = 2131690073;
    public static final int icon_poster_no_track_face = 2131690074;
    public static final int icon_poster_save = 2131690075;
    public static final int icon_poster_take_bottom_bg = 2131690076;
    public static final int icon_poster_take_close = 2131690077;
    public static final int icon_poster_take_confirm = 2131690078;
    public static final int icon_poster_take_rect = 2131690079;
    public static final int icon_selected_photo = 2131690114;
    public static final int icon_selected_video = 2131690115;
    public static final int icon_show_save = 2131690134;
    public static final int icon_show_save_enable = 2131690135;
    public static final int icon_show_video_play = 2131690136;
    /**
     * The highest value here is 2131690137, which is 0x7F0F0299, entry 665. It is still type 0x0F,
     * like every field above.
     */
    public static final int icon_show_video_replay = 2131690137;

    /**
     * Kept private so that no instance is ever created. The class is only a holder for constants.
     */
    private R$mipmap() {
    }
}
