/*
 * Maps each style and theme name to its packed resource ID, the form taken by theme and style APIs
 * such as Activity.setTheme and the defStyleRes argument of view constructors. Every value has top
 * byte 0x7f, type byte 0x07 and a 16-bit entry index. Unlike the other resource classes here, the
 * fields are not listed in index order. Even so, the 87 constants cover each index from 0x00 to
 * 0x56 exactly once, so the order of the lines carries no meaning.
 */
package com.cybedor.diver;

public final class R$style {
    /**
     * AppBaseTheme is index 3, not 0. The lowest index, 0x0000, belongs to t1 further down, with
     * h1 and h2 at 1 and 2. Reordering these lines changes nothing, since each value is fixed on
     * its own line.
     */
    public static final int AppBaseTheme = 0x7f070003;
    public static final int AppTheme = 0x7f070004;
    public static final int dialogWindowAnim = 0x7f070005;
    /**
     * The arrow styles are listed as 0x17, 0x18 and 0x16. To find a free index or check for a
     * clash, sort the entries by value instead of reading down the list.
     */
    public static final int arrow_item_right_gray_style = 0x7f070017;
    public static final int arrow_item_right_white_style = 0x7f070018;
    public static final int arrow_right_gray_style = 0x7f070016;
    public static final int button_blue_style = 0x7f070029;
    public static final int button_default_blue_style = 0x7f070028;
    public static final int button_default_style = 0x7f07002d;
    public static final int button_default_white_style = 0x7f07002b;
    public static final int button_green_style = 0x7f07002a;
    public static final int button_spinner_white_style = 0x7f07002e;
    public static final int button_submit_white_style = 0x7f07002c;
    public static final int cbox_switch_style = 0x7f070049;
    public static final int comment_view_amin = 0x7f07003d;
    public static final int dialog_style = 0x7f07003c;
    public static final int divider_blue_horizontal_style = 0x7f070013;
    public static final int divider_gray_horizontal_style = 0x7f070012;
    /**
     * divider_horizontal_gray_style (0x4a) and divider_gray_horizontal_style (0x12) hold the same
     * words in a different order, yet they are separate entries with unrelated indices. Swapping
     * one for the other compiles and applies a different style.
     */
    public static final int divider_horizontal_gray_style = 0x7f07004a;
    public static final int divider_light_grey_black_style = 0x7f070011;
    public static final int divider_vertical_gray_style = 0x7f07004b;
    public static final int edit_default_style = 0x7f070030;
    public static final int edit_dive_record_bg = 0x7f070036;
    public static final int edit_white_style = 0x7f07002f;
    public static final int h1 = 0x7f070001;
    public static final int h2 = 0x7f070002;
    public static final int home_img_divers_style = 0x7f07001d;
    public static final int home_img_equip_tour_style = 0x7f07001e;
    public static final int home_txt_count_style = 0x7f07001f;
    public static final int home_txt_count_tips_style = 0x7f070020;
    public static final int home_txt_item_style = 0x7f070021;
    public static final int img_diver_palce_style = 0x7f070022;
    public static final int image_grid_diver_shop_style = 0x7f07000d;
    public static final int image_portrait_chat_style = 0x7f07000c;
    public static final int image_portrait_default_style = 0x7f07001a;
    public static final int image_portrait_style = 0x7f07000b;
    public static final int image_userinfo_arrows_style = 0x7f070009;
    public static final int img_circle_style = 0x7f070019;
    public static final int img_hor_divide_style = 0x7f070010;
    public static final int img_photoalbum_style = 0x7f07000e;
    public static final int item_diver_auth_style = 0x7f070037;
    public static final int item_diverauth_content_style = 0x7f070039;
    public static final int item_diverauth_tag_style = 0x7f070038;
    public static final int item_record_style = 0x7f070031;
    public static final int item_register_edit_style = 0x7f070026;
    public static final int item_register_style = 0x7f070024;
    public static final int item_register_tag_style = 0x7f070025;
    public static final int item_send_appointment_style = 0x7f070056;
    public static final int item_setting_style = 0x7f07003a;
    public static final int item_single_white_style = 0x7f070014;
    public static final int item_single_white_style_relative = 0x7f070015;
    public static final int item_tab_mine_single_style = 0x7f070008;
    public static final int item_userinfo_default_style = 0x7f070027;
    public static final int item_white_style_relative = 0x7f070051;
    public static final int layout_button_style = 0x7f07004d;
    public static final int line_record_slash_bg = 0x7f070035;
    public static final int line_ver_style = 0x7f07000f;
    public static final int list_style = 0x7f07000a;
    public static final int popuwindow_view_amin = 0x7f07003e;
    public static final int radio_btn_buddy_style = 0x7f07001c;
    public static final int radio_btn_main_style = 0x7f07001b;
    public static final int radio_btn_titleview_style = 0x7f070055;
    public static final int record_detail_bottom_style = 0x7f07004f;
    public static final int record_detail_bottom_style_ll = 0x7f070050;
    public static final int record_detail_top_style = 0x7f07004e;
    public static final int home_layout_style = 0x7f070052;
    public static final int home_layout_style_small = 0x7f070053;
    public static final int home_txt_style = 0x7f070054;
    /**
     * Index 0x0000. Together with h1 and h2, t1 holds the three lowest style indices, ahead of the
     * two themes at 3 and 4.
     */
    public static final int t1 = 0x7f070000;
    public static final int text_chat_time = 0x7f07003f;
    public static final int three_radiobtn_style = 0x7f07004c;
    public static final int translucent_dialog = 0x7f07003b;
    public static final int txt_big_char_style = 0x7f070047;
    public static final int txt_hint_gray_style = 0x7f070046;
    public static final int txt_little_gray_style = 0x7f070045;
    public static final int txt_name_style = 0x7f070006;
    public static final int txt_record_chart_bg = 0x7f070034;
    public static final int txt_record_content_style = 0x7f070033;
    public static final int txt_find_style = 0x7f070041;
    public static final int txt_record_tag_style = 0x7f070032;
    public static final int txt_red_tip_style = 0x7f070048;
    public static final int txt_setting_style = 0x7f070044;
    public static final int txt_signature_style = 0x7f070007;
    public static final int txt_userinfo_left_style = 0x7f070040;
    public static final int txt_userinfo_right_style = 0x7f070042;
    public static final int txt_userinfo_right_style_relative = 0x7f070043;
    /**
     * Worked check of the packing: 0x7f070023 & 0xffff = 0x23 = 35. The highest index in this
     * class is 0x56 = 86, on item_send_appointment_style, which gives 87 entries when index 0 is
     * counted.
     */
    public static final int view_title_btn_style = 0x7f070023;
}
