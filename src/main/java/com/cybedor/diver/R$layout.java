/*
 * Maps each layout resource name to the fixed integer ID that Android resource APIs take, such as
 * LayoutInflater.inflate and Activity.setContentView, so code names a layout without a string
 * lookup at run time. Every value packs three fields: the top byte 0x7f marks the app's own
 * package, the next byte 0x03 marks the layout type, and the low 16 bits hold the entry index. The
 * indices run from 0x0000 to 0x016a with one constant per index, 363 in all, rising in step with
 * the names' sorted order. There is no state and no call order to keep, since every member is a
 * static final int read directly.
 */
package com.cybedor.diver;

/**
 * There are no instance members, so an object of this class would carry nothing; final only blocks
 * subclassing. Callers read fields through the class name, and because the values are constant
 * expressions, no field lookup remains in their bytecode.
 */
public final class R$layout {
    /**
     * Index 0x0000 starts the layout run. Each value is a compile-time constant, so javac copies
     * the number into every class that uses it. If a value changes here, classes compiled earlier
     * keep the old number until they are rebuilt. They would then ask the platform for the wrong
     * index and get another layout or a Resources.NotFoundException.
     */
    public static final int activity_about=0x7f030000;
	/**
	 * Every value here is positive, because the top byte 0x7f is below 0x80. None is 0, which the
	 * platform treats as the absence of a resource, so a zero held where a layout ID is expected
	 * never matches any name in this class.
	 */
	public static final int activity_activity=0x7f030001;
	public static final int activity_add_group=0x7f030002;
	public static final int activity_add_more=0x7f030003;
	public static final int activity_addgroup=0x7f030004;
	public static final int activity_albumcover=0x7f030005;
	public static final int activity_alterpas=0x7f030006;
	public static final int activity_appointment=0x7f030007;
	public static final int activity_auth_secend=0x7f030008;
	public static final int activity_authentication_start=0x7f030009;
	public static final int activity_barpost_search=0x7f03000a;
	public static final int activity_bind_account=0x7f03000b;
	public static final int activity_buddy_apply=0x7f03000c;
	public static final int activity_buddy_news=0x7f03000d;
	/**
	 * Worked decoding: 0x7f03000e >>> 16 gives 0x7f03, the package and layout type, and 0x7f03000e
	 * & 0xffff gives 0x000e = 14. That makes this the fifteenth layout, after the fourteen names
	 * above it.
	 */
	public static final int activity_chat=0x7f03000e;
	public static final int activity_chat_friend_info=0x7f03000f;
	public static final int activity_chat_group_info=0x7f030010;
	public static final int activity_chat_group_info_new=0x7f030011;
	public static final int activity_check_permissions=0x7f030012;
	public static final int activity_clippicture=0x7f030013;
	public static final int activity_club_detail=0x7f030014;
	public static final int activity_collect_barpost=0x7f030015;
	public static final int activity_collect_item_dive_equip=0x7f030016;
	public static final int activity_collect_item_dive_tour=0x7f030017;
	public static final int activity_collect_item_dive_tour_point=0x7f030018;
	public static final int activity_collect_view=0x7f030019;
	public static final int activity_comment=0x7f03001a;
	public static final int activity_confirm_record=0x7f03001b;
	public static final int activity_contact_add=0x7f03001c;
	public static final int activity_contact_detail=0x7f03001d;
	public static final int activity_contacts=0x7f03001e;
	public static final int activity_create_group=0x7f03001f;
	public static final int activity_creategroup=0x7f030020;
	/**
	 * Names that share a prefix, as the activity_details group does, are still separate entries
	 * with consecutive indices 0x21 to 0x25. The ID records only where the full name sits in the
	 * sequence, never any grouping taken from the parts of the name.
	 */
	public static final int activity_details=0x7f030021;
	public static final int activity_details_appointment=0x7f030022;
	public static final int activity_details_barpost=0x7f030023;
	public static final int activity_details_browse=0x7f030024;
	public static final int activity_details_new=0x7f030025;
	public static final int activity_diver_equip=0x7f030026;
	public static final int activity_diver_partner=0x7f030027;
	public static final int activity_diver_place_detail_new=0x7f030028;
	public static final int activity_diver_places=0x7f030029;
	public static final int activity_diver_search=0x7f03002a;
	public static final int activity_diver_shop_add=0x7f03002b;
	public static final int activity_diver_shop_detail=0x7f03002c;
	public static final int activity_diver_shop_detail_introduce=0x7f03002d;
	public static final int activity_diver_shop_detail_old=0x7f03002e;
	public static final int activity_diver_shop_detail_place=0x7f03002f;
	public static final int activity_diver_shop_detail_service_scope=0x7f030030;
	public static final int activity_diver_shops=0x7f030031;
	public static final int activity_diver_tour_detail=0x7f030032;
	public static final int activity_diverauth=0x7f030033;
	public static final int activity_diverauth_finish=0x7f030034;
	public static final int activity_diverauth_success=0x7f030035;
	public static final int activity_diverauthing=0x7f030036;
	public static final int activity_diverdot=0x7f030037;
	public static final int activity_diverecord=0x7f030038;
	public static final int activity_divertours=0x7f030039;
	public static final int activity_divertours_list=0x7f03003a;
	/**
	 * Being constant variables, these IDs can serve as case labels in a switch over a layout ID.
	 * The compiler rejects a switch with two equal labels, so if two names here ever shared a
	 * value, such a switch would stop compiling; each index must stay unique.
	 */
	public static final int activity_dynamic=0x7f03003b;
	public static final int activity_edit_email=0x7f03003c;
	public static final int activity_edit_group=0x7f03003d;
	public static final int activity_edit_group_name=0x7f03003e;
	public static final int activity_edit_group_notice=0x7f03003f;
	public static final int activity_edit_name=0x7f030040;
	public static final int activity_edit_singup=0x7f030041;
	public static final int activity_equip_detail=0x7f030042;
	public static final int activity_ever_login=0x7f030043;
	public static final int activity_group=0x7f030044;
	public static final int activity_group_info=0x7f030045;
	public static final int activity_groupmember=0x7f030046;
	public static final int activity_history_details=0x7f030047;
	public static final int activity_history_guide=0x7f030048;
	public static final int activity_history_list=0x7f030049;
	public static final int activity_image_browse=0x7f03004a;
	public static final int activity_image_preview=0x7f03004b;
	public static final int activity_improve_information=0x7f03004c;
	public static final int activity_information=0x7f03004d;
	public static final int activity_invitation=0x7f03004e;
	public static final int activity_invite_partner=0x7f03004f;
	public static final int activity_joingroup=0x7f030050;
	public static final int activity_loading=0x7f030051;
	public static final int activity_login=0x7f030052;
	/**
	 * 0x53 = 83, the eighty-fourth entry. When this number reaches the platform, the layout is
	 * found by the type byte 0x03 and index 83, not by the field name. The number, not the name,
	 * is what must agree with the packaged resources.
	 */
	public static final int activity_main=0x7f030053;
	public static final int activity_member_info=0x7f030054;
	public static final int activity_message=0x7f030055;
	public static final int activity_mine=0x7f030056;
	public static final int activity_mine_new=0x7f030057;
	public static final int activity_my_collection=0x7f030058;
	public static final int activity_new_friend=0x7f030059;
	public static final int activity_notifitrasit=0x7f03005a;
	public static final int activity_personalalbum=0x7f03005b;
	public static final int activity_phone_contact=0x7f03005c;
	public static final int activity_photoalbum=0x7f03005d;
	public static final int activity_photoselect=0x7f03005e;
	/**
	 * Other resource kinds of this app share the 0x7f top byte but use a different second byte:
	 * 0x05 for raw, 0x07 for style and 0x0c for menu. A layout ID such as 0x7f03005f therefore
	 * never equals a raw, style or menu ID, even where the low indices match, as 0x7f030000 and
	 * the raw 0x7f050000 do.
	 */
	public static final int activity_pk=0x7f03005f;
	public static final int activity_pk_firend=0x7f030060;
	public static final int activity_play_video=0x7f030061;
	public static final int activity_posts_details=0x7f030062;
	public static final int activity_push_message_font=0x7f030063;
	public static final int activity_push_message_web=0x7f030064;
	public static final int activity_recode_details=0x7f030065;
	public static final int activity_recodegraph_details=0x7f030066;
	public static final int activity_recommend=0x7f030067;
	public static final int activity_record_list=0x7f030068;
	public static final int activity_record_ranking=0x7f030069;
	public static final int activity_record_tab=0x7f03006a;
	public static final int activity_record_top=0x7f03006b;
	public static final int activity_register=0x7f03006c;
	public static final int activity_register_statement=0x7f03006d;
	public static final int activity_register_success=0x7f03006e;
	public static final int activity_scan_camera=0x7f03006f;
	public static final int activity_scan_qr_code=0x7f030070;
	public static final int activity_seal_details=0x7f030071;
	public static final int activity_seal_list=0x7f030072;
	public static final int activity_seal_me_list=0x7f030073;
	public static final int activity_select_buddy=0x7f030074;
	public static final int activity_select_city=0x7f030075;
	public static final int activity_select_contacts=0x7f030076;
	public static final int activity_select_group_member=0x7f030077;
	public static final int activity_select_photo=0x7f030078;
	public static final int activity_select_site=0x7f030079;
	public static final int activity_selectrecord_search=0x7f03007a;
	public static final int activity_send_appointment=0x7f03007b;
	public static final int activity_sendbar=0x7f03007c;
	public static final int activity_setting=0x7f03007d;
	public static final int activity_share_friend=0x7f03007e;
	public static final int activity_signature=0x7f03007f;
	public static final int activity_signup=0x7f030080;
	public static final int activity_singuptext=0x7f030081;
	public static final int activity_site_detail=0x7f030082;
	public static final int activity_suggest=0x7f030083;
	public static final int activity_third_party_auth=0x7f030084;
	public static final int activity_tourshotlist=0x7f030085;
	public static final int activity_update_note_name=0x7f030086;
	public static final int activity_user_home_appointment_tab=0x7f030087;
	public static final int activity_user_home_bar_tab=0x7f030088;
	public static final int activity_user_home_header_new=0x7f030089;
	/**
	 * Converting a hex index to a list position: 0x8a is 8 × 16 + 10 = 138. Counting
	 * activity_about as entry 1, this is entry 139.
	 */
	public static final int activity_user_home_page_new=0x7f03008a;
	public static final int activity_user_home_tab_footer=0x7f03008b;
	public static final int activity_userinfo=0x7f03008c;
	public static final int activity_video_new=0x7f03008d;
	public static final int activity_video_new_cut=0x7f03008e;
	public static final int activity_video_new_select=0x7f03008f;
	public static final int activity_video_play=0x7f030090;
	public static final int activity_video_record=0x7f030091;
	public static final int activity_welcome=0x7f030092;
	/**
	 * The activity_ names end at 0x92 and this entry takes 0x93 straight after, so the numbering
	 * does not restart for a new name prefix. All names share one index sequence in sorted order,
	 * where "activity" sorts before "add".
	 */
	public static final int add_and_sub_view=0x7f030093;
	public static final int buddy_news_details=0x7f030094;
	public static final int dialog_home_long_stamp=0x7f030095;
	public static final int dialog_view_list=0x7f030096;
	public static final int discovery_photos_grid_item=0x7f030097;
	public static final int equip_category_detail_activity=0x7f030098;
	public static final int equip_category_tab_gridview=0x7f030099;
	/**
	 * fragment_activity (0x9a) and activity_activity (0x01) share words but are unrelated entries;
	 * only the exact full name leads to a given index.
	 */
	public static final int fragment_activity=0x7f03009a;
	public static final int fragment_circle=0x7f03009b;
	public static final int fragment_community=0x7f03009c;
	public static final int fragment_contacts=0x7f03009d;
	public static final int fragment_divebar=0x7f03009e;
	public static final int fragment_equip=0x7f03009f;
	public static final int fragment_find=0x7f0300a0;
	public static final int fragment_find_top=0x7f0300a1;
	public static final int fragment_home=0x7f0300a2;
	public static final int fragment_home_new=0x7f0300a3;
	public static final int fragment_main=0x7f0300a4;
	public static final int fragment_message=0x7f0300a5;
	public static final int fragment_mine=0x7f0300a6;
	public static final int fragment_record=0x7f0300a7;
	public static final int fragment_set_pass=0x7f0300a8;
	public static final int fragment_success=0x7f0300a9;
	public static final int home_view_account_info=0x7f0300aa;
	public static final int home_view_divers=0x7f0300ab;
	public static final int home_view_equip_tour=0x7f0300ac;
	public static final int item_activity_activity=0x7f0300ad;
	public static final int item_albumcover_grid=0x7f0300ae;
	public static final int item_appointment_details_listview=0x7f0300af;
	public static final int item_appointment_listview=0x7f0300b0;
	public static final int item_barpost_details_listview=0x7f0300b1;
	public static final int item_barpost_img=0x7f0300b2;
	public static final int item_barpost_listview=0x7f0300b3;
	public static final int item_barpost_listview_multitudeimg=0x7f0300b4;
	public static final int item_barpost_listview_singimg=0x7f0300b5;
	public static final int item_barpost_listview_txt=0x7f0300b6;
	public static final int item_barpost_videoplayer=0x7f0300b7;
	/**
	 * In the order used here, an underscore sorts before a letter. That is why
	 * item_barpost_videoplayer at 0xb7 comes before this name at 0xb8.
	 */
	public static final int item_barpostsearch_listview=0x7f0300b8;
	public static final int item_buddy_apply_list=0x7f0300b9;
	public static final int item_buddy_news_more=0x7f0300ba;
	public static final int item_buddy_news_more_item=0x7f0300bb;
	public static final int item_buddy_news_one=0x7f0300bc;
	public static final int item_chat_from_base=0x7f0300bd;
	public static final int item_chat_more=0x7f0300be;
	public static final int item_chat_to_base=0x7f0300bf;
	public static final int item_check_permissions_listview=0x7f0300c0;
	public static final int item_circle_comment_list=0x7f0300c1;
	public static final int item_circle_mine_listview=0x7f0300c2;
	public static final int item_circle_mutilimg_listview=0x7f0300c3;
	public static final int item_circle_singleimg_listview=0x7f0300c4;
	public static final int item_circle_singletext_listview=0x7f0300c5;
	public static final int item_comment_list=0x7f0300c6;
	public static final int item_confirm_record=0x7f0300c7;
	public static final int item_contact_listview=0x7f0300c8;
	public static final int item_contact_new=0x7f0300c9;
	public static final int item_details_linear=0x7f0300ca;
	public static final int item_dialog_listview=0x7f0300cb;
	public static final int item_diver_equip=0x7f0300cc;
	public static final int item_diver_place=0x7f0300cd;
	public static final int item_diver_place_detail_club=0x7f0300ce;
	public static final int item_diver_place_listview=0x7f0300cf;
	public static final int item_diver_record_listview=0x7f0300d0;
	public static final int item_diver_shop=0x7f0300d1;
	public static final int item_diver_tour=0x7f0300d2;
	public static final int item_diverecord_info_grid=0x7f0300d3;
	public static final int item_divershop_listview=0x7f0300d4;
	public static final int item_divesite_listview=0x7f0300d5;
	public static final int item_dynamic_listview=0x7f0300d6;
	public static final int item_equip_category_detail_gridview=0x7f0300d7;
	public static final int item_equip_category_gridview=0x7f0300d8;
	public static final int item_face=0x7f0300d9;
	public static final int item_function_gridview=0x7f0300da;
	public static final int item_group_listview=0x7f0300db;
	/**
	 * item_group_member (0xdc) and item_group_member_listview (0xdd) differ by one word. Because
	 * both are plain ints, passing one in place of the other compiles without complaint and
	 * inflates the other layout; the type system gives no protection between layouts.
	 */
	public static final int item_group_member=0x7f0300dc;
	public static final int item_group_member_listview=0x7f0300dd;
	public static final int item_history_details=0x7f0300de;
	public static final int item_history_details_right=0x7f0300df;
	public static final int item_history_list=0x7f0300e0;
	public static final int item_home_pop_gridview=0x7f0300e1;
	public static final int item_home_stamp_listview=0x7f0300e2;
	public static final int item_homepage_appointment_left=0x7f0300e3;
	public static final int item_homepage_appointment_right=0x7f0300e4;
	public static final int item_homepage_barpost_listview=0x7f0300e5;
	public static final int item_information_listview=0x7f0300e6;
	public static final int item_invite_contact_listview=0x7f0300e7;
	public static final int item_invite_email_listview=0x7f0300e8;
	public static final int item_invite_phone_listview=0x7f0300e9;
	public static final int item_message_listview=0x7f0300ea;
	public static final int item_mine_listview=0x7f0300eb;
	public static final int item_newfriend=0x7f0300ec;
	public static final int item_partner_listview=0x7f0300ed;
	public static final int item_personalbum_listview=0x7f0300ee;
	public static final int item_phonecontact_listview=0x7f0300ef;
	public static final int item_photo=0x7f0300f0;
	public static final int item_photoalbum_listview=0x7f0300f1;
	public static final int item_photoselect_listview=0x7f0300f2;
	public static final int item_pkfriend_listview=0x7f0300f3;
	public static final int item_pop_menu=0x7f0300f4;
	public static final int item_popup_text=0x7f0300f5;
	public static final int item_praise_img=0x7f0300f6;
	public static final int item_ranking_listview=0x7f0300f7;
	public static final int item_recommend_listview=0x7f0300f8;
	public static final int item_seal_details_img=0x7f0300f9;
	public static final int item_seal_list=0x7f0300fa;
	public static final int item_search_listview=0x7f0300fb;
	public static final int item_select_contact_listview=0x7f0300fc;
	public static final int item_select_divepartner=0x7f0300fd;
	public static final int item_select_member_photos=0x7f0300fe;
	public static final int item_select_photo_list=0x7f0300ff;
	/**
	 * Index 0x100 = 256, the first index above one byte. It still fits the 16-bit entry field,
	 * which reaches 0xffff, and the 363 layouts here use only a small part of that range.
	 */
	public static final int item_select_site_listview=0x7f030100;
	public static final int item_service=0x7f030101;
	public static final int item_signupimg_grid=0x7f030102;
	public static final int item_singleimg_grid=0x7f030103;
	public static final int item_singleselect_listview=0x7f030104;
	public static final int item_video_new_cut=0x7f030105;
	public static final int item_video_new_select_gridview=0x7f030106;
	public static final int item_view_video_img=0x7f030107;
	public static final int item_weather_grid=0x7f030108;
	/**
	 * Index 0x109 = 265, which equals this constant's zero-based position in the list. That gives
	 * a quick check when lines are added or removed: keeping the run gapless means every later
	 * value moves by one.
	 */
	public static final int notification_push_message=0x7f030109;
	public static final int pop_menu=0x7f03010a;
	public static final int popupwindow_appointment=0x7f03010b;
	public static final int popupwindow_buddy_news=0x7f03010c;
	public static final int popupwindow_driver_shop=0x7f03010d;
	public static final int popupwindow_homepage=0x7f03010e;
	public static final int pull_to_refresh_footer=0x7f03010f;
	public static final int pull_to_refresh_header=0x7f030110;
	public static final int qr_code_tab=0x7f030111;
	public static final int radiogroup_diver_dot=0x7f030112;
	public static final int radiogroup_diver_tours=0x7f030113;
	public static final int refresh_footer_view=0x7f030114;
	public static final int refresh_header_view=0x7f030115;
	public static final int scenic_spot_activity=0x7f030116;
	public static final int seal_photos_grid_item=0x7f030117;
	public static final int select_photo_dialog=0x7f030118;
	public static final int share_dialog_grid_item=0x7f030119;
	public static final int share_dialog_util=0x7f03011a;
	public static final int share_dialog_util_gridview=0x7f03011b;
	public static final int tab_chart_list=0x7f03011c;
	public static final int tab_emails=0x7f03011d;
	public static final int tab_friends=0x7f03011e;
	public static final int tab_listview_list=0x7f03011f;
	public static final int tab_msg=0x7f030120;
	public static final int view_appointment_details_headview=0x7f030121;
	public static final int view_appointment_details_headview_head=0x7f030122;
	public static final int view_barpost_details_headview=0x7f030123;
	public static final int view_barpost_details_headview_head=0x7f030124;
	public static final int view_chat_animo=0x7f030125;
	public static final int view_chat_record=0x7f030126;
	public static final int view_chat_shanre=0x7f030127;
	public static final int view_chat_single_img=0x7f030128;
	public static final int view_chat_sound=0x7f030129;
	public static final int view_chat_vacrd=0x7f03012a;
	public static final int view_circle_corner_img=0x7f03012b;
	public static final int view_city_select=0x7f03012c;
	public static final int view_comment_popu=0x7f03012d;
	public static final int view_contact_top=0x7f03012e;
	public static final int view_contacts_header=0x7f03012f;
	/**
	 * Dialog layouts draw from the same ID space as activities and fragments. Nothing in the
	 * number says what kind of screen or view the layout serves, so a dialog ID passed where a
	 * full screen is expected still resolves and inflates.
	 */
	public static final int view_custom_dialog=0x7f030130;
	public static final int view_dialog_activity_sign_up=0x7f030131;
	public static final int view_dialog_appointment_apply=0x7f030132;
	public static final int view_dialog_bind=0x7f030133;
	public static final int view_dialog_bind_register=0x7f030134;
	public static final int view_dialog_home_stemp=0x7f030135;
	public static final int view_dialog_home_stemp_img=0x7f030136;
	public static final int view_dialog_img=0x7f030137;
	public static final int view_dialog_img_portrait=0x7f030138;
	public static final int view_dialog_input_address=0x7f030139;
	public static final int view_dialog_mine=0x7f03013a;
	public static final int view_dialog_phone_contact=0x7f03013b;
	public static final int view_dialog_pk=0x7f03013c;
	public static final int view_dialog_seal=0x7f03013d;
	public static final int view_discovery_photos=0x7f03013e;
	public static final int view_dive_graph=0x7f03013f;
	public static final int view_dive_record_chart=0x7f030140;
	public static final int view_diver_places=0x7f030141;
	public static final int view_download_notify=0x7f030142;
	public static final int view_equid_classes=0x7f030143;
	/**
	 * The spacing around the equals sign differs from the neighbouring lines and changes nothing.
	 * The value 0x7f030144 (index 324) still sits between 0x143 and 0x145. The shorter name
	 * view_face comes before view_face_pager in the sort.
	 */
	public static final int view_face = 0x7f030144;
	public static final int view_face_pager=0x7f030145;
	public static final int view_get_photos=0x7f030146;
	public static final int view_history_details=0x7f030147;
	public static final int view_invitation_sent_stamp=0x7f030148;
	public static final int view_list=0x7f030149;
	public static final int view_main_actionbar=0x7f03014a;
	public static final int view_message_actionbar=0x7f03014b;
	public static final int view_mine_info=0x7f03014c;
	public static final int view_more_head=0x7f03014d;
	public static final int view_ranking_header=0x7f03014e;
	public static final int view_recode_img_help=0x7f03014f;
	public static final int view_record_aduio=0x7f030150;
	public static final int view_record_chart=0x7f030151;
	public static final int view_record_dive_date=0x7f030152;
	public static final int view_record_dive_objective=0x7f030153;
	public static final int view_record_dive_site=0x7f030154;
	public static final int view_record_dive_visibility=0x7f030155;
	public static final int view_record_dive_watertemp=0x7f030156;
	public static final int view_record_dive_weather=0x7f030157;
	public static final int view_record_seal_item=0x7f030158;
	public static final int view_search=0x7f030159;
	public static final int view_select_photo_popu=0x7f03015a;
	public static final int view_select_record=0x7f03015b;
	public static final int view_select_record_list=0x7f03015c;
	public static final int view_select_seal=0x7f03015d;
	public static final int view_select_seal_item=0x7f03015e;
	public static final int view_send_appointment_date=0x7f03015f;
	/**
	 * Code that holds only a name string can reach the same number through Resources.getIdentifier
	 * with type "layout". That call searches at run time and returns 0 when no entry matches,
	 * whereas a constant like this one is checked when the calling code is compiled.
	 */
	public static final int view_title=0x7f030160;
	public static final int view_title_bar=0x7f030161;
	public static final int view_title_new=0x7f030162;
	public static final int view_toursinterest=0x7f030163;
	public static final int view_user_home_page_headview=0x7f030164;
	public static final int view_user_home_page_headview_head=0x7f030165;
	public static final int view_userhomepage_refresh_head=0x7f030166;
	public static final int view_userinfo_item=0x7f030167;
	public static final int view_video_play=0x7f030168;
	public static final int view_wheel_accurate=0x7f030169;
    /**
     * This is the highest layout index, 0x016a = 362, and index 0 belongs to activity_about,
     * giving 363 layouts. No index is skipped, so a new name that sorts before this one could only
     * be added by moving each later value up by one. No ID above 0x7f03016a has a name in this
     * class.
     */
    public static final int webview_video_loading_progress=0x7f03016a;
}
