/*
 * Gives each name a fixed int resource ID of the Android id type, the kind of value passed to
 * findViewById and returned by View.getId. The class holds 1462 public static final int constants
 * and no methods or mutable state, so nothing needs to be called or set up before use. Every value
 * starts with 0x7f0b, and only the low 16 bits differ; they run from 0x0000 at layout_content to
 * 0x05b5 at action_settings. Fields are listed in ASCII order of their names, not by value, so a
 * field's neighbours in the source say nothing about its number.
 */
package com.cybedor.diver;

/**
 * Declared final, so no class can extend it. It declares no constructor, so Java supplies a public
 * no-argument one, though an instance would carry no state because every member is static and is
 * read as R$id.name. The dollar sign is an ordinary identifier character in Java, so R$id is
 * written out in full wherever it is referenced.
 */
public final class R$id {
	/**
	 * Names starting with a capital letter come first because ASCII puts uppercase letters (0x41
	 * to 0x5A) before lowercase ones (0x61 to 0x7A). Under the Android resource ID layout the
	 * value splits into three parts: 0x7f is the package byte, 0x0b is the type byte and 0x0239 is
	 * the entry, 569 in decimal. The whole int is 2131427897.
	 */
	public static final int LinearLayout2 = 0x7f0b0239;
	/**
	 * Holds entry 0x00ad, which is 173 and well below the 569 of the field above, so values do not
	 * rise with the names. Code must not expect a field's neighbour in this listing to have a
	 * neighbouring ID.
	 */
	public static final int LinearLayout_details = 0x7f0b00ad;
	public static final int LinearLayout_details_home = 0x7f0b035d;
	/**
	 * Sorts after both LinearLayout names because the seventh character is '_' (0x5F) here and 'L'
	 * (0x4C) there; the two prefixes differ at that point even though both begin with Linear.
	 */
	public static final int Linear_text = 0x7f0b03eb;
	/**
	 * Comes before action_settings because the third characters compare 'i' (0x69) with 't'
	 * (0x74). Java identifiers are compared exactly as spelled, so every spelling, however close
	 * to another, is a separate constant with its own value, here 0x02b1.
	 */
	public static final int acitivity_signup_btn_commit = 0x7f0b02b1;
	public static final int acitivity_signup_comment = 0x7f0b02b0;
	public static final int acitivity_signup_contact = 0x7f0b02ae;
	public static final int acitivity_signup_phone = 0x7f0b02af;
	/**
	 * Entry 0x05b5 is 1461, which makes the full int 2131428789. The 1462 fields span entries
	 * 0x0000 to 0x05b5, exactly 1462 values, so a table indexed by entry needs 1462 slots to reach
	 * from the lowest field to this one.
	 */
	public static final int action_settings = 0x7f0b05b5;
	/**
	 * Entry 0x001c is 28. It sits directly after webview_about (0x001a) and list (0x001b), which
	 * have quite different prefixes, so the numbers do not follow the name prefixes.
	 */
	public static final int activity_add_group_edit_search = 0x7f0b001c;
	public static final int activity_add_group_listview = 0x7f0b001d;
	/**
	 * By name btn_add comes before btn_create, but the values run the other way: btn_create is
	 * 0x001e (30) and btn_add is 0x001f (31). Code that handles these two together must tell them
	 * apart by name, never by their order.
	 */
	public static final int activity_addmore_btn_add = 0x7f0b001f;
	public static final int activity_addmore_btn_create = 0x7f0b001e;
	/**
	 * The three chat_view fields hold 0x003c, 0x0044 and 0x0043. They are not contiguous, and
	 * faceview's entry is one above more's even though faceview sorts first.
	 */
	public static final int activity_chat_view_edit_message = 0x7f0b003c;
	public static final int activity_chat_view_faceview = 0x7f0b0044;
	public static final int activity_chat_view_more = 0x7f0b0043;
	/**
	 * Differs from the next field only in the case of one letter, 'I' against 'i'. Java treats
	 * them as two unrelated identifiers with values 0x0045 and 0x0047, so a reference that uses
	 * the other case either names the other field or fails to compile.
	 */
	public static final int activity_chatfriendInfo_view_share = 0x7f0b0045;
	public static final int activity_chatfriendinfo_view_clear = 0x7f0b0047;
	/**
	 * All five chatgroupInfo fields sort ahead of the five chatgroupinfo fields below because
	 * capital 'I' (0x49) is smaller than 'i' (0x69). Case alone can therefore split names with a
	 * shared stem into two separate runs.
	 */
	public static final int activity_chatgroupInfo_name = 0x7f0b0059;
	public static final int activity_chatgroupInfo_notice = 0x7f0b0052;
	public static final int activity_chatgroupInfo_title = 0x7f0b005f;
	public static final int activity_chatgroupInfo_view_name = 0x7f0b0058;
	public static final int activity_chatgroupInfo_view_notice = 0x7f0b0050;
	/**
	 * In source order the five chatgroupinfo values are 0x0053, 0x0055, 0x0057, 0x0056 and 0x0054.
	 * Sorted, they form the unbroken run 0x0053 to 0x0057, so a contiguous block of entries can be
	 * scattered across the name order.
	 */
	public static final int activity_chatgroupinfo_message = 0x7f0b0053;
	public static final int activity_chatgroupinfo_txt_members = 0x7f0b0055;
	public static final int activity_chatgroupinfo_view_deletechat = 0x7f0b0057;
	public static final int activity_chatgroupinfo_view_invite = 0x7f0b0056;
	public static final int activity_chatgroupinfo_view_members = 0x7f0b0054;
	public static final int activity_collect_list = 0x7f0b007f;
	public static final int activity_comment_edit_name = 0x7f0b0080;
	/**
	 * The two activity_contacts fields share a prefix, but their entries, 0x01db (475) and 0x009c
	 * (156), are 319 apart. A shared prefix tells nothing about numeric distance.
	 */
	public static final int activity_contacts_listview = 0x7f0b01db;
	public static final int activity_contacts_txt_letter = 0x7f0b009c;
	/**
	 * Holds 0x00a1. With the three creategroup edit fields below it (0x009f, 0x009e and 0x00a0) it
	 * forms the run 0x009e to 0x00a1, entries 158 to 161, in an order unrelated to the names.
	 */
	public static final int activity_creategroup_btn_create = 0x7f0b00a1;
	public static final int activity_creategroup_edit_describe = 0x7f0b009f;
	public static final int activity_creategroup_edit_name = 0x7f0b009e;
	public static final int activity_creategroup_edit_notice = 0x7f0b00a0;
	/**
	 * The eight activity_details fields fill entries 0x00ca to 0x00d1 with no gaps, but the name
	 * order shuffles them. progress is 0x00ca, the lowest, and btn_comment is 0x00d1, the highest,
	 * even though btn_comment sorts first.
	 */
	public static final int activity_details_btn_comment = 0x7f0b00d1;
	public static final int activity_details_btn_praise = 0x7f0b00ce;
	public static final int activity_details_img_praise = 0x7f0b00cf;
	public static final int activity_details_progress = 0x7f0b00ca;
	public static final int activity_details_txt_praise = 0x7f0b00d0;
	public static final int activity_details_view_toolbar = 0x7f0b00cd;
	public static final int activity_details_view_top = 0x7f0b00cc;
	public static final int activity_details_viewpager = 0x7f0b00cb;
	/**
	 * The eight activity_editgroup fields cover 0x0152 to 0x0159 exactly. Each view_ field sits
	 * one below its txt_ or img_ partner, for example view_name 0x0154 and txt_name 0x0155. This
	 * is an observed pattern only, and no value should be computed from it.
	 */
	public static final int activity_editgroup_img_portrait = 0x7f0b0153;
	public static final int activity_editgroup_txt_description = 0x7f0b0157;
	public static final int activity_editgroup_txt_name = 0x7f0b0155;
	public static final int activity_editgroup_txt_notice = 0x7f0b0159;
	public static final int activity_editgroup_view_description = 0x7f0b0156;
	public static final int activity_editgroup_view_name = 0x7f0b0154;
	public static final int activity_editgroup_view_notice = 0x7f0b0158;
	/**
	 * Has the lowest editgroup entry, 0x0152, yet sorts last of the eight, which confirms that
	 * names here are ordered independently of values.
	 */
	public static final int activity_editgroup_view_portrait = 0x7f0b0152;
	public static final int activity_editgroupname_edit_name = 0x7f0b015a;
	/**
	 * The five editrealname fields fill 0x014d to 0x0151. edit_name is lowest at 0x014d and
	 * btn_submit highest at 0x0151, while this btn_authCode field is in the middle at 0x014f.
	 */
	public static final int activity_editrealname_btn_authCode = 0x7f0b014f;
	public static final int activity_editrealname_btn_submit = 0x7f0b0151;
	public static final int activity_editrealname_edit_authCode = 0x7f0b014e;
	public static final int activity_editrealname_edit_name = 0x7f0b014d;
	public static final int activity_editrealname_txt_hint = 0x7f0b0150;
	/**
	 * Entry 0x0336 is 822. Other activity_ list views such as activity_groupmember_listview
	 * (0x0176) and activity_groups_listview (0x016d) are hundreds of entries away.
	 */
	public static final int activity_friend_group_listview = 0x7f0b0336;
	public static final int activity_groupmember_listview = 0x7f0b0176;
	public static final int activity_groupmember_txt_letter = 0x7f0b0177;
	public static final int activity_groups_listview = 0x7f0b016d;
	public static final int activity_groups_txt_letter = 0x7f0b016e;
	/**
	 * The four image_browse values, 0x0183, 0x018a, 0x0189 and 0x0184, form two separated pairs.
	 * Entries 0x0185 to 0x0188 in between belong to fields with other prefixes, such as img_more
	 * (0x0185) and select_photo_btn_enter (0x0188).
	 */
	public static final int activity_image_browse_progress = 0x7f0b0183;
	public static final int activity_image_browse_txt_pages = 0x7f0b018a;
	public static final int activity_image_browse_view_top = 0x7f0b0189;
	public static final int activity_image_browse_viewpager = 0x7f0b0184;
	/**
	 * Like every field here, this is a static final int with a constant initializer, so the Java
	 * compiler copies 0x7f0b02b2 into each class that reads it. Changing the number here has no
	 * effect on such a class until that class is compiled again.
	 */
	public static final int activity_onlytext_edit_content = 0x7f0b02b2;
	/**
	 * Entries 0x01da to 0x01de are spread over fields with three different prefixes: the two
	 * photoalbum fields, the two photoselect fields, and activity_contacts_listview at 0x01db.
	 */
	public static final int activity_photoalbum_gridview = 0x7f0b01dc;
	public static final int activity_photoalbum_listview = 0x7f0b01da;
	public static final int activity_photoselect_gridview = 0x7f0b01dd;
	public static final int activity_photoselect_view_message = 0x7f0b01de;
	/**
	 * The fourteen activity_posts fields cover the unbroken run 0x01fb to 0x0207 plus
	 * view_faceview at 0x020a. The gap is filled by other prefixes: view_send_message is 0x0208
	 * and edit_comment is 0x0209.
	 */
	public static final int activity_posts_gridview = 0x7f0b01ff;
	public static final int activity_posts_gridview_praise = 0x7f0b0205;
	public static final int activity_posts_img_picture = 0x7f0b01fe;
	public static final int activity_posts_img_portrait = 0x7f0b01fb;
	public static final int activity_posts_imgbtn_comment = 0x7f0b0202;
	public static final int activity_posts_list_comment = 0x7f0b0207;
	public static final int activity_posts_txt_content = 0x7f0b01fd;
	public static final int activity_posts_txt_delete = 0x7f0b0201;
	public static final int activity_posts_txt_name = 0x7f0b01fc;
	public static final int activity_posts_txt_praise = 0x7f0b0204;
	public static final int activity_posts_txt_time = 0x7f0b0200;
	public static final int activity_posts_view_comment = 0x7f0b0203;
	public static final int activity_posts_view_divider = 0x7f0b0206;
	public static final int activity_posts_view_faceview = 0x7f0b020a;
	/**
	 * activity_sign_ sorts before activity_signature_ because '_' (0x5F) is smaller than 'a'
	 * (0x61). For the same reason activity_signature_ comes before activity_signup_, since 'a' is
	 * smaller than 'u'.
	 */
	public static final int activity_sign_grayline = 0x7f0b02a4;
	public static final int activity_signature_edit_content = 0x7f0b02a0;
	/**
	 * Entry 0x0286 is 26 below the 0x02a0 of activity_signature_edit_content above it. It sits
	 * right after the edit_ run 0x0281 to 0x0285 (edit_origin through edit_content).
	 */
	public static final int activity_signature_txt_size = 0x7f0b0286;
	public static final int activity_signup_authed = 0x7f0b02aa;
	public static final int activity_signup_authedheadimg = 0x7f0b02ab;
	public static final int activity_signup_authedicon = 0x7f0b02ad;
	public static final int activity_signup_btn_auth = 0x7f0b02a9;
	/**
	 * Ten of the twelve activity_signup fields lie in 0x02a1 to 0x02ad. This one (0x015d) and
	 * activity_signup_gridview (0x015e) are the two exceptions, more than 320 entries lower.
	 */
	public static final int activity_signup_edit_content = 0x7f0b015d;
	public static final int activity_signup_gridview = 0x7f0b015e;
	public static final int activity_signup_headimg = 0x7f0b02a6;
	public static final int activity_signup_item = 0x7f0b02a1;
	public static final int activity_signup_qualification = 0x7f0b02a8;
	public static final int activity_signup_unauth = 0x7f0b02a5;
	public static final int activity_signup_username_authed = 0x7f0b02ac;
	public static final int activity_signup_username_unauth = 0x7f0b02a7;
	/**
	 * The activity_userinfo fields, together with img_userinfo_1 to 6, imgview5, textview3,
	 * userinfo_linear_authen and setting_btn_changepsw, fill every entry from 0x02cc to 0x02e6.
	 * They interleave as view_X, then txt_X, with an image field in between.
	 */
	public static final int activity_userinfo_img_portrait = 0x7f0b02cd;
	public static final int activity_userinfo_txt_city = 0x7f0b02db;
	public static final int activity_userinfo_txt_email = 0x7f0b02e1;
	public static final int activity_userinfo_txt_loginno = 0x7f0b02d4;
	public static final int activity_userinfo_txt_realname = 0x7f0b02cf;
	public static final int activity_userinfo_txt_referees = 0x7f0b02e5;
	public static final int activity_userinfo_txt_sex = 0x7f0b02d8;
	public static final int activity_userinfo_txt_signature = 0x7f0b02de;
	public static final int activity_userinfo_txt_userno = 0x7f0b02d2;
	public static final int activity_userinfo_view_auth = 0x7f0b02d5;
	public static final int activity_userinfo_view_city = 0x7f0b02da;
	public static final int activity_userinfo_view_email = 0x7f0b02e0;
	/**
	 * Holds 0x02cc, the start of that userinfo block, one below activity_userinfo_img_portrait at
	 * 0x02cd, although by name it sorts near the end of the group.
	 */
	public static final int activity_userinfo_view_portrait = 0x7f0b02cc;
	public static final int activity_userinfo_view_realname = 0x7f0b02ce;
	public static final int activity_userinfo_view_referees = 0x7f0b02e4;
	public static final int activity_userinfo_view_sex = 0x7f0b02d7;
	public static final int activity_userinfo_view_signature = 0x7f0b02dd;
	public static final int activity_view_time = 0x7f0b03cf;
	/**
	 * A name that is a prefix of another sorts before it, so add comes ahead of add_photo_tips.
	 * Its entry 0x0319 begins a run with editText (0x031a) and down (0x031b).
	 */
	public static final int add = 0x7f0b0319;
	public static final int add_photo_tips = 0x7f0b028b;
	public static final int addgroup_txt_create = 0x7f0b0020;
	public static final int addgroup_txt_join = 0x7f0b0021;
	public static final int address = 0x7f0b006d;
	/**
	 * The alterpas fields take 0x0023 for oldpas, 0x0024 for newpas and 0x0025 for btn_submit. The
	 * name order lists them the other way round.
	 */
	public static final int alterpas_btn_submit = 0x7f0b0025;
	public static final int alterpas_edit_newpas = 0x7f0b0024;
	public static final int alterpas_edit_oldpas = 0x7f0b0023;
	public static final int animo_emoji = 0x7f0b0551;
	public static final int arrow = 0x7f0b0046;
	public static final int authentication_txt_cancel = 0x7f0b0031;
	public static final int authentication_txt_submit = 0x7f0b0030;
	/**
	 * Entry 0x000a is 10. Together with decode (0x000b) and the fields down to
	 * search_book_contents_succeeded (0x0015), it fills the twelve consecutive entries from 10 to
	 * 21.
	 */
	public static final int auto_focus = 0x7f0b000a;
	/**
	 * Twenty-one of the twenty-three barpost_ fields lie in 0x03a0 to 0x03b8. The other two,
	 * barpost_txt_title (0x04c1) and barpost_view_video (0x04c5), are far outside that range.
	 */
	public static final int barpost_btn_addfriend = 0x7f0b03b2;
	public static final int barpost_img_authlevel = 0x7f0b03ae;
	public static final int barpost_img_collect = 0x7f0b03a2;
	public static final int barpost_img_portrait = 0x7f0b03ac;
	public static final int barpost_img_praise = 0x7f0b03a5;
	public static final int barpost_img_send = 0x7f0b03a7;
	public static final int barpost_linear_bottom = 0x7f0b03a0;
	public static final int barpost_linear_collect = 0x7f0b03a1;
	public static final int barpost_linear_praise = 0x7f0b03a4;
	public static final int barpost_linear_sended = 0x7f0b03a6;
	public static final int barpost_txt_addfriend = 0x7f0b03b3;
	public static final int barpost_txt_authlevel = 0x7f0b03af;
	public static final int barpost_txt_content = 0x7f0b03b4;
	public static final int barpost_txt_location = 0x7f0b03b6;
	public static final int barpost_txt_name = 0x7f0b03ad;
	public static final int barpost_txt_recordcounts = 0x7f0b03b1;
	public static final int barpost_txt_send = 0x7f0b03a8;
	public static final int barpost_txt_sendtime = 0x7f0b03b0;
	/**
	 * One of the two barpost_ outliers. 0x04c1 is 265 above the highest value of the main barpost_
	 * block, 0x03b8.
	 */
	public static final int barpost_txt_title = 0x7f0b04c1;
	public static final int barpost_view_image = 0x7f0b03b8;
	public static final int barpost_view_images = 0x7f0b03b5;
	public static final int barpost_view_top = 0x7f0b03ab;
	public static final int barpost_view_video = 0x7f0b04c5;
	/**
	 * Five barpostsearch fields fill 0x03bb to 0x03bf (955 to 959). barpostsearch_listview_post
	 * below them is 0x0032, just 50, even though it shares the prefix.
	 */
	public static final int barpostsearch_img_portrait = 0x7f0b03bc;
	public static final int barpostsearch_listview_post = 0x7f0b0032;
	public static final int barpostsearch_txt_content = 0x7f0b03bf;
	public static final int barpostsearch_txt_time = 0x7f0b03be;
	public static final int barpostsearch_txt_username = 0x7f0b03bd;
	public static final int barpostsearch_view_top = 0x7f0b03bb;
	/**
	 * Entry 0x03b9 lies between barpost_view_image (0x03b8) and tvcache (0x03ba), which shows that
	 * unrelated names can get adjacent IDs.
	 */
	public static final int bbvideoview = 0x7f0b03b9;
	public static final int bg_relative = 0x7f0b0397;
	public static final int blan_page_appointment_view = 0x7f0b02cb;
	public static final int blan_page_barpost_view = 0x7f0b02ca;
	public static final int blan_page_linearlayout = 0x7f0b0029;
	/**
	 * The three values 0x0016, 0x0017 and 0x0018, held by both, pullDownFromTop and
	 * pullUpFromBottom, are consecutive even though these names sort far apart.
	 */
	public static final int both = 0x7f0b0016;
	public static final int bottom_linearLayout = 0x7f0b0168;
	/**
	 * The btn_ fields range from 0x002b here to 0x054a at btn_finish, so the prefix does not mark
	 * any numeric band.
	 */
	public static final int btn_add = 0x7f0b002b;
	/**
	 * Sorts after btn_add and before btn_add_qrcode because each shorter name is a prefix of the
	 * next, and 'a' (0x61) is smaller than 'q' (0x71) once the names diverge.
	 */
	public static final int btn_add_attent = 0x7f0b011a;
	public static final int btn_add_qrcode = 0x7f0b0252;
	public static final int btn_attent = 0x7f0b011b;
	public static final int btn_bind = 0x7f0b02b9;
	public static final int btn_black_list = 0x7f0b01af;
	public static final int btn_cancel = 0x7f0b0067;
	public static final int btn_city = 0x7f0b04d6;
	public static final int btn_code = 0x7f0b0384;
	public static final int btn_comment = 0x7f0b04d9;
	public static final int btn_complete = 0x7f0b0064;
	public static final int btn_confirm = 0x7f0b027a;
	public static final int btn_confirm_record_all = 0x7f0b0082;
	public static final int btn_destroygroup = 0x7f0b004d;
	public static final int btn_enter = 0x7f0b0069;
	public static final int btn_face = 0x7f0b0042;
	public static final int btn_finish = 0x7f0b054a;
	public static final int btn_join = 0x7f0b0174;
	public static final int btn_login = 0x7f0b0036;
	public static final int btn_microphone = 0x7f0b0040;
	public static final int btn_more = 0x7f0b003f;
	public static final int btn_next = 0x7f0b0385;
	/**
	 * Because these fields are compile-time constants they can be case labels in a switch over a
	 * clicked view's getId(). Two case labels with the same value would not compile, so such a
	 * switch also checks that its chosen IDs differ.
	 */
	public static final int btn_ok = 0x7f0b03f3;
	public static final int btn_photos = 0x7f0b0289;
	public static final int btn_praise = 0x7f0b04d7;
	public static final int btn_province = 0x7f0b04d5;
	public static final int btn_recordaudio = 0x7f0b0038;
	public static final int btn_register = 0x7f0b0166;
	public static final int btn_remove = 0x7f0b0178;
	public static final int btn_reply = 0x7f0b01a5;
	public static final int btn_report = 0x7f0b01b0;
	public static final int btn_rotate = 0x7f0b0068;
	public static final int btn_say_hi = 0x7f0b009a;
	public static final int btn_scan_barcode = 0x7f0b024f;
	public static final int btn_selectall = 0x7f0b0179;
	public static final int btn_send = 0x7f0b003e;
	public static final int btn_send_message = 0x7f0b01ad;
	public static final int btn_start = 0x7f0b0316;
	public static final int btn_submit = 0x7f0b0140;
	public static final int btn_through_verification = 0x7f0b01ae;
	public static final int btn_to_edit = 0x7f0b0353;
	public static final int btn_verify = 0x7f0b03fc;
	public static final int buddy_apply_img_portrait = 0x7f0b03c0;
	public static final int buddy_apply_txt_name = 0x7f0b03c1;
	public static final int category_name = 0x7f0b0424;
	public static final int category_photo = 0x7f0b0423;
	/**
	 * Entry 0x0228 (552) sits in the 0x0226 to 0x022c stretch alongside record_imageview1,
	 * relativelayout_nitrox, linearLayout_tank and the two tank_ start and end fields.
	 */
	public static final int cbox_switch = 0x7f0b0228;
	public static final int chat_img_isread = 0x7f0b03cb;
	public static final int chat_txt_again = 0x7f0b03cd;
	public static final int check_btn = 0x7f0b002a;
	public static final int check_permitdown_linearlayout = 0x7f0b013b;
	public static final int check_permitup_linearlayout = 0x7f0b0136;
	public static final int check_revive = 0x7f0b011c;
	public static final int check_show = 0x7f0b011d;
	/**
	 * Sorts before checkbox_message_Stick because it is a prefix of that name. Its value 0x040d is
	 * unrelated to the 0x004a of that field.
	 */
	public static final int checkbox = 0x7f0b040d;
	/**
	 * The two checkbox fields (0x004a and 0x004c) interleave with relative_message_Stick (0x0049)
	 * and relative_no_disturb (0x004b), so each relative_ field is one below the checkbox with the
	 * same suffix.
	 */
	public static final int checkbox_message_Stick = 0x7f0b004a;
	public static final int checkbox_no_disturb = 0x7f0b004c;
	public static final int circle_comment_view = 0x7f0b03ef;
	public static final int circle_corner_bg = 0x7f0b0328;
	public static final int circle_corner_img = 0x7f0b0324;
	public static final int circle_photo_parent_linear = 0x7f0b0022;
	public static final int circle_praise_txt = 0x7f0b04d8;
	public static final int circle_send_false_txt = 0x7f0b03e3;
	/**
	 * src_pic (0x0065), clipview (0x0066), btn_cancel (0x0067), btn_rotate (0x0068) and btn_enter
	 * (0x0069) form one contiguous run of five.
	 */
	public static final int clipview = 0x7f0b0066;
	/**
	 * The bare collect_img_tour holds 0x0078 and the field named with a trailing 1,
	 * collect_img_tour1, holds 0x0077. A numeric suffix does not mean a higher value.
	 */
	public static final int collect_img_tour = 0x7f0b0078;
	public static final int collect_img_tour1 = 0x7f0b0077;
	public static final int collect_txt = 0x7f0b007c;
	public static final int collect_txt_contry = 0x7f0b007b;
	public static final int collect_txt_intro = 0x7f0b007a;
	public static final int collect_txt_name = 0x7f0b0079;
	/**
	 * Each collection_txt_ pair sits just above a mycollection_ field, making triples that repeat
	 * every three entries: 0x01c7 to 0x01c9 for divepoint, up to 0x01d6 to 0x01d8 for information.
	 */
	public static final int collection_txt_buddy = 0x7f0b01d4;
	public static final int collection_txt_buddynum = 0x7f0b01d5;
	public static final int collection_txt_divebar = 0x7f0b01d1;
	public static final int collection_txt_divebarnum = 0x7f0b01d2;
	public static final int collection_txt_diveequip = 0x7f0b01ce;
	public static final int collection_txt_diveequipnum = 0x7f0b01cf;
	public static final int collection_txt_divepoint = 0x7f0b01c8;
	public static final int collection_txt_divepointnum = 0x7f0b01c9;
	public static final int collection_txt_divetour = 0x7f0b01cb;
	public static final int collection_txt_divetournum = 0x7f0b01cc;
	public static final int collection_txt_information = 0x7f0b01d7;
	public static final int collection_txt_informationnum = 0x7f0b01d8;
	public static final int comment_img_portrait = 0x7f0b03ea;
	public static final int confirm_record_list = 0x7f0b0083;
	public static final int contact = 0x7f0b0070;
	/**
	 * Each contact_txt_top_ field is followed by an item_contact_txt_ counts field one entry
	 * higher: newfriend 0x04da and 0x04db, flock 0x04dc and 0x04dd, group 0x04de and 0x04df, serve
	 * 0x04e0 and 0x04e1.
	 */
	public static final int contact_txt_top_flock = 0x7f0b04dc;
	public static final int contact_txt_top_group = 0x7f0b04de;
	public static final int contact_txt_top_newfriend = 0x7f0b04da;
	public static final int contact_txt_top_serve = 0x7f0b04e0;
	public static final int content_layout = 0x7f0b04ab;
	public static final int content_view = 0x7f0b02c6;
	public static final int create_btn_submit = 0x7f0b00a5;
	public static final int creategroup_edit_name = 0x7f0b00a2;
	public static final int creategroup_edit_notice = 0x7f0b00a4;
	public static final int creategroup_edit_remark = 0x7f0b00a3;
	public static final int cursor = 0x7f0b0118;
	/**
	 * The thirteen custom_dialog fields cover 0x04e5 to 0x04f1 exactly. btn_1 to btn_3 are 0x04ed,
	 * 0x04ee and 0x04ef, so btn_1 + 2 equals btn_3 here, but code should name each button rather
	 * than add offsets.
	 */
	public static final int custom_dialog_btn_1 = 0x7f0b04ed;
	public static final int custom_dialog_btn_2 = 0x7f0b04ee;
	public static final int custom_dialog_btn_3 = 0x7f0b04ef;
	public static final int custom_dialog_edit_input = 0x7f0b04e9;
	public static final int custom_dialog_txt_message = 0x7f0b04e8;
	public static final int custom_dialog_txt_progress = 0x7f0b04f1;
	public static final int custom_dialog_txt_title = 0x7f0b04e7;
	public static final int custom_dialog_view_buttons = 0x7f0b04ec;
	public static final int custom_dialog_view_content = 0x7f0b04e5;
	public static final int custom_dialog_view_custom = 0x7f0b04ea;
	public static final int custom_dialog_view_listview = 0x7f0b04eb;
	public static final int custom_dialog_view_progress = 0x7f0b04f0;
	public static final int custom_dialog_view_title = 0x7f0b04e6;
	public static final int custom_emoji = 0x7f0b0552;
	/**
	 * Entry 0x000b is 11. With the decode_ and encode_ fields after it, entries 11 to 15 are taken
	 * in name order, one of the few places where name and value rise together.
	 */
	public static final int decode = 0x7f0b000b;
	public static final int decode_failed = 0x7f0b000c;
	public static final int decode_succeeded = 0x7f0b000d;
	/**
	 * The details_ prefix spans values from 0x00b1 (details_list_comment) to 0x0449
	 * (details_images_barpost). This submit button is 0x00c5, one above details_et_content at
	 * 0x00c4.
	 */
	public static final int details_btn_submit = 0x7f0b00c5;
	public static final int details_et_content = 0x7f0b00c4;
	public static final int details_grid_praise = 0x7f0b00b5;
	public static final int details_images_barpost = 0x7f0b0449;
	public static final int details_img_buy = 0x7f0b0162;
	public static final int details_img_collect = 0x7f0b00b7;
	public static final int details_img_face = 0x7f0b00c3;
	public static final int details_img_photo = 0x7f0b00c1;
	/**
	 * details_img_portrait (0x039a) and the details_txt_ and details_view_images fields fill
	 * 0x039a to 0x039f, six contiguous entries.
	 */
	public static final int details_img_portrait = 0x7f0b039a;
	public static final int details_img_praise = 0x7f0b00bd;
	public static final int details_img_reservation = 0x7f0b0128;
	public static final int details_linear_buy = 0x7f0b0161;
	public static final int details_linear_collect = 0x7f0b00b6;
	public static final int details_linear_commont = 0x7f0b00b9;
	public static final int details_linear_itemlinear = 0x7f0b03fd;
	public static final int details_linear_praise = 0x7f0b00bc;
	public static final int details_linear_reservation = 0x7f0b0127;
	public static final int details_linear_share = 0x7f0b010d;
	public static final int details_linear_type = 0x7f0b00bf;
	public static final int details_list_comment = 0x7f0b00b1;
	public static final int details_txt_delete = 0x7f0b039f;
	public static final int details_txt_endTime = 0x7f0b039c;
	public static final int details_txt_name = 0x7f0b039b;
	public static final int details_txt_postcontent = 0x7f0b039d;
	public static final int details_view_bottom = 0x7f0b00c6;
	public static final int details_view_faceview = 0x7f0b00c8;
	public static final int details_view_images = 0x7f0b039e;
	public static final int details_view_photo = 0x7f0b00c0;
	public static final int details_view_photoview = 0x7f0b00c7;
	public static final int detailsbarpost_img_bottom_comment = 0x7f0b00ba;
	/**
	 * The name ending in a bare underscore sorts before dialog_btn_Invitationaddrecord because it
	 * is a prefix of it. Its value 0x0506 is one above dialog_btn_local (0x0505).
	 */
	public static final int dialog_btn_ = 0x7f0b0506;
	public static final int dialog_btn_Invitationaddrecord = 0x7f0b04ff;
	public static final int dialog_btn_local = 0x7f0b0505;
	public static final int dialog_btn_newrecord = 0x7f0b04fe;
	public static final int dialog_btn_oldrecord = 0x7f0b0500;
	public static final int dialog_btn_selectphoto = 0x7f0b04b0;
	public static final int dialog_btn_takephoto = 0x7f0b04af;
	/**
	 * The dialog_edit_ fields are country 0x0502, city 0x0503 and street 0x0504. They sit right
	 * after dialog_img_portrait at 0x0501.
	 */
	public static final int dialog_edit_city = 0x7f0b0503;
	public static final int dialog_edit_country = 0x7f0b0502;
	public static final int dialog_edit_street = 0x7f0b0504;
	/**
	 * The dialog_home_stemp fields, with relative3 at 0x04fb, fill 0x04f7 to 0x04fd. txt_title is
	 * lowest at 0x04f7 and txt_bottom highest at 0x04fd.
	 */
	public static final int dialog_home_stemp_img = 0x7f0b04fc;
	public static final int dialog_home_stemp_img_right = 0x7f0b04f8;
	public static final int dialog_home_stemp_list = 0x7f0b04f9;
	public static final int dialog_home_stemp_txt_all_end = 0x7f0b04fa;
	public static final int dialog_home_stemp_txt_bottom = 0x7f0b04fd;
	public static final int dialog_home_stemp_txt_title = 0x7f0b04f7;
	public static final int dialog_img_portrait = 0x7f0b0501;
	public static final int divebar_relative = 0x7f0b0026;
	public static final int diver_equip_viewpager = 0x7f0b0105;
	public static final int diver_record_linear = 0x7f0b0143;
	public static final int diver_relative = 0x7f0b0142;
	public static final int diver_shop_no_site_near = 0x7f0b0122;
	/**
	 * The main diverauth_ block and its check_ and btn_submit neighbours run from 0x012a
	 * (diverauth_view_org) to 0x0140 (btn_submit). Four other diverauth_ fields lie near 0x002c.
	 */
	public static final int diverauth_down_img = 0x7f0b013d;
	public static final int diverauth_down_img_camera = 0x7f0b013f;
	public static final int diverauth_down_img_camera_bg = 0x7f0b013e;
	/**
	 * finish_img_1 to 3 are 0x0130, 0x0131 and 0x0132, but finish_img_4 jumps to 0x0135 because
	 * view_card (0x0133) and txt_card (0x0134) come in between. Adding 3 to finish_img_1 does not
	 * give finish_img_4.
	 */
	public static final int diverauth_finish_img_1 = 0x7f0b0130;
	public static final int diverauth_finish_img_2 = 0x7f0b0131;
	public static final int diverauth_finish_img_3 = 0x7f0b0132;
	public static final int diverauth_finish_img_4 = 0x7f0b0135;
	/**
	 * The four permit fields cover 0x002c to 0x002f. view_permitup is 0x002c, img_permitup 0x002d,
	 * view_permitdown 0x002e and img_permitdown 0x002f.
	 */
	public static final int diverauth_img_permitdown = 0x7f0b002f;
	public static final int diverauth_img_permitup = 0x7f0b002d;
	public static final int diverauth_photo_down_linearlayout = 0x7f0b013c;
	public static final int diverauth_photo_up_linearlayout = 0x7f0b0137;
	public static final int diverauth_txt_card = 0x7f0b0134;
	public static final int diverauth_txt_level = 0x7f0b012d;
	public static final int diverauth_txt_org = 0x7f0b012b;
	public static final int diverauth_txt_time = 0x7f0b012f;
	public static final int diverauth_up_img = 0x7f0b0138;
	public static final int diverauth_up_img_camera = 0x7f0b013a;
	public static final int diverauth_up_img_camera_bg = 0x7f0b0139;
	public static final int diverauth_view_card = 0x7f0b0133;
	public static final int diverauth_view_level = 0x7f0b012c;
	public static final int diverauth_view_org = 0x7f0b012a;
	public static final int diverauth_view_permitdown = 0x7f0b002e;
	public static final int diverauth_view_permitup = 0x7f0b002c;
	public static final int diverauth_view_time = 0x7f0b012e;
	/**
	 * diverdot_viewpager 0x0141, diver_relative 0x0142 and diver_record_linear 0x0143 are
	 * consecutive, although their names sort in the opposite order.
	 */
	public static final int diverdot_viewpager = 0x7f0b0141;
	public static final int diverdotdetail_btn = 0x7f0b010b;
	public static final int diverdotdetail_linear = 0x7f0b010a;
	public static final int diverdotdetail_name = 0x7f0b0108;
	public static final int diverdotdetail_remark = 0x7f0b0109;
	public static final int divertours_viewpager = 0x7f0b014b;
	public static final int divider = 0x7f0b0094;
	public static final int down = 0x7f0b031b;
	public static final int driver_gray = 0x7f0b040b;
	/**
	 * Nine dynamic_ fields fill 0x041a to 0x0422. dynamic_listview is the one exception, at 0x014c
	 * (332).
	 */
	public static final int dynamic_img_newdynamic = 0x7f0b0422;
	public static final int dynamic_img_portrait = 0x7f0b041a;
	public static final int dynamic_linear = 0x7f0b041c;
	public static final int dynamic_listview = 0x7f0b014c;
	public static final int dynamic_relative = 0x7f0b041b;
	public static final int dynamic_relative_content = 0x7f0b0421;
	public static final int dynamic_txt_content = 0x7f0b0420;
	public static final int dynamic_txt_name = 0x7f0b041d;
	public static final int dynamic_txt_time = 0x7f0b041f;
	public static final int dynamic_txt_title = 0x7f0b041e;
	/**
	 * editText sorts ahead of edit_account because 'T' (0x54) is smaller than '_' (0x5F). Its
	 * value 0x031a continues the run started by add (0x0319).
	 */
	public static final int editText = 0x7f0b031a;
	public static final int editText_country = 0x7f0b0220;
	public static final int edit_account = 0x7f0b0033;
	public static final int edit_code = 0x7f0b0382;
	public static final int edit_comment = 0x7f0b0209;
	public static final int edit_contact = 0x7f0b044e;
	public static final int edit_content = 0x7f0b0285;
	public static final int edit_data = 0x7f0b0283;
	public static final int edit_days = 0x7f0b0284;
	public static final int edit_destination = 0x7f0b0282;
	public static final int edit_detailed_address = 0x7f0b018f;
	public static final int edit_message = 0x7f0b0041;
	public static final int edit_name = 0x7f0b018d;
	public static final int edit_note_name = 0x7f0b02bd;
	/**
	 * edit_origin (0x0281), edit_destination, edit_data, edit_days and edit_content (0x0285) are
	 * consecutive, in an order that differs from the alphabetical order of their names.
	 */
	public static final int edit_origin = 0x7f0b0281;
	public static final int edit_pass = 0x7f0b0034;
	public static final int edit_phonenum = 0x7f0b018e;
	public static final int edit_search = 0x7f0b0084;
	public static final int edit_site = 0x7f0b0584;
	/**
	 * 0x0380 starts a run through linear_code (0x0381), edit_code (0x0382), view_1 (0x0383),
	 * btn_code (0x0384) and btn_next (0x0385).
	 */
	public static final int edit_tel_or_mail = 0x7f0b0380;
	public static final int editname_txt = 0x7f0b015b;
	public static final int email = 0x7f0b0072;
	public static final int encode_failed = 0x7f0b000e;
	public static final int encode_succeeded = 0x7f0b000f;
	/**
	 * From layout_classes (0x0540) to txt_new_post (0x0549), IDs come in threes: an equid_linear_
	 * field, then a txt_ title, then a txt_ value. For example, classify is 0x0541,
	 * txt_all_class_title 0x0542 and txt_all_class 0x0543.
	 */
	public static final int equid_linear_brand = 0x7f0b0544;
	public static final int equid_linear_classify = 0x7f0b0541;
	public static final int equid_linear_newst = 0x7f0b0547;
	public static final int equip_category_detail_gridview = 0x7f0b0331;
	public static final int equip_details_linear_collect = 0x7f0b015f;
	public static final int et_qr_string = 0x7f0b0251;
	/**
	 * face_emoji (0x0550), animo_emoji (0x0551) and custom_emoji (0x0552) are consecutive in a
	 * different order from their names.
	 */
	public static final int face_emoji = 0x7f0b0550;
	public static final int find_dot_linear = 0x7f0b033c;
	/**
	 * Each find_item_ field here is followed by a find_txt_ count one entry higher: divebarpost
	 * 0x033d and 0x033e, appointment 0x033f and 0x0340, friendcircle 0x0341 and 0x0342.
	 */
	public static final int find_item_appointment = 0x7f0b033f;
	public static final int find_item_divebarpost = 0x7f0b033d;
	public static final int find_item_divedot = 0x7f0b0347;
	public static final int find_item_diveequip = 0x7f0b0349;
	public static final int find_item_diveexam = 0x7f0b034d;
	public static final int find_item_divegesture = 0x7f0b034a;
	public static final int find_item_divelines = 0x7f0b0346;
	public static final int find_item_divesecure = 0x7f0b034e;
	public static final int find_item_diveshop = 0x7f0b0348;
	public static final int find_item_diveteach = 0x7f0b034c;
	public static final int find_item_friendcircle = 0x7f0b0341;
	public static final int find_item_oceanorganism = 0x7f0b034b;
	public static final int find_txt_appointmentnum = 0x7f0b0340;
	public static final int find_txt_barpost_tips = 0x7f0b0343;
	public static final int find_txt_barpostnum = 0x7f0b033e;
	public static final int find_txt_buddy_tips = 0x7f0b0344;
	public static final int find_txt_circle_tips = 0x7f0b0345;
	public static final int find_txt_friendcirclenum = 0x7f0b0342;
	public static final int find_viewpager_top = 0x7f0b033a;
	public static final int fragment_activity_btn_friend = 0x7f0b0334;
	public static final int fragment_activity_btn_mine = 0x7f0b0335;
	public static final int fragment_circle_edit_message = 0x7f0b0288;
	public static final int grid = 0x7f0b0110;
	public static final int grid_buddy = 0x7f0b00fb;
	/**
	 * From 0x00ee to 0x00f9, IDs come in groups of four: relativelayout_, tv_, grid_ seal and
	 * view_line_. For example, dive_guide is 0x00ee, 0x00ef, 0x00f0 and 0x00f1.
	 */
	public static final int grid_dive_guide_seal = 0x7f0b00f0;
	public static final int grid_dive_shop_seal = 0x7f0b00f4;
	public static final int grid_diver_seal = 0x7f0b00f8;
	public static final int grid_group_members = 0x7f0b005b;
	public static final int grid_infos = 0x7f0b0225;
	public static final int grid_partner = 0x7f0b0107;
	public static final int grid_photos = 0x7f0b0511;
	public static final int gridview_equip = 0x7f0b0332;
	/**
	 * The capital 'B' inside the name has no effect on sorting here, because the name already
	 * differs from head_view at 'p' against 'v'. Entry 0x056b is 1387.
	 */
	public static final int head_progressBar = 0x7f0b056b;
	public static final int head_view = 0x7f0b05a7;
	public static final int header = 0x7f0b02c8;
	public static final int header_picture = 0x7f0b02bf;
	/**
	 * Most history_ fields sit near 0x017a to 0x0182, but history_img_details_photo is 0x0554 and
	 * history_img_win is 0x0555. The prefix spans more than a thousand entries.
	 */
	public static final int history_btn_submit = 0x7f0b017d;
	public static final int history_btn_win = 0x7f0b017e;
	public static final int history_edit_leave = 0x7f0b017c;
	public static final int history_img_details_photo = 0x7f0b0554;
	public static final int history_img_details_portrait = 0x7f0b0434;
	public static final int history_img_photo = 0x7f0b0181;
	public static final int history_img_state = 0x7f0b0437;
	public static final int history_img_win = 0x7f0b0555;
	public static final int history_list = 0x7f0b0182;
	public static final int history_list_details = 0x7f0b017a;
	public static final int history_relative_details_bottom = 0x7f0b017b;
	public static final int history_txt_content = 0x7f0b0438;
	public static final int history_txt_details_content = 0x7f0b0436;
	public static final int history_txt_details_name = 0x7f0b0435;
	public static final int history_txt_time = 0x7f0b0439;
	/**
	 * 0x031d and 0x031e are followed at once by the home_pup_ run, 0x031f (gridview_stamp) to
	 * 0x0323 (txt_stamp_number).
	 */
	public static final int home_animation_img = 0x7f0b031d;
	public static final int home_animation_img_a = 0x7f0b031e;
	public static final int home_item_divedot = 0x7f0b0363;
	public static final int home_item_record = 0x7f0b036c;
	public static final int home_item_seal = 0x7f0b036f;
	public static final int home_item_shop = 0x7f0b0369;
	public static final int home_item_view_appointmen = 0x7f0b0364;
	public static final int home_item_view_be_sealed = 0x7f0b036e;
	public static final int home_item_view_divebarpost = 0x7f0b035e;
	public static final int home_item_view_divedot = 0x7f0b0362;
	public static final int home_item_view_diveequip = 0x7f0b036a;
	public static final int home_item_view_record = 0x7f0b036b;
	public static final int home_item_view_shop = 0x7f0b0368;
	public static final int home_item_view_travel = 0x7f0b0361;
	public static final int home_pup_gridview_stamp = 0x7f0b031f;
	public static final int home_pup_img_stamp = 0x7f0b0322;
	public static final int home_pup_txt_center_hint = 0x7f0b0320;
	public static final int home_pup_txt_stamp_num = 0x7f0b0321;
	public static final int home_pup_txt_stamp_number = 0x7f0b0323;
	public static final int home_relative_parent = 0x7f0b0354;
	public static final int home_txt_appointmen = 0x7f0b0366;
	public static final int home_txt_appointment_count = 0x7f0b0367;
	public static final int home_txt_barpost = 0x7f0b035f;
	public static final int home_txt_barpost_count = 0x7f0b0360;
	public static final int home_txt_be_sealed_count = 0x7f0b0371;
	public static final int home_txt_record = 0x7f0b036d;
	public static final int home_txt_seal = 0x7f0b0370;
	public static final int icon_arrow = 0x7f0b0463;
	public static final int image_mine_qrcdoe = 0x7f0b01c4;
	public static final int imageview = 0x7f0b03e9;
	/**
	 * imageview1 holds 0x019c, while imageview holds 0x03e9 and imageview2 holds 0x0590. A digit
	 * suffix neither orders nor spaces the values.
	 */
	public static final int imageview1 = 0x7f0b019c;
	public static final int imageview2 = 0x7f0b0590;
	public static final int img_account = 0x7f0b0164;
	public static final int img_add = 0x7f0b04b7;
	public static final int img_arrow = 0x7f0b040f;
	public static final int img_auth = 0x7f0b0351;
	public static final int img_auth_tips = 0x7f0b0376;
	public static final int img_bar = 0x7f0b00e9;
	public static final int img_bg = 0x7f0b0112;
	public static final int img_chat_portrait = 0x7f0b03ca;
	public static final int img_check = 0x7f0b047e;
	/**
	 * img_circle_0 to 2 take the consecutive entries 0x0097 to 0x0099, one of the runs where
	 * adding the suffix digit to img_circle_0 does reach the right field.
	 */
	public static final int img_circle_0 = 0x7f0b0097;
	public static final int img_circle_1 = 0x7f0b0098;
	public static final int img_circle_2 = 0x7f0b0099;
	public static final int img_club = 0x7f0b040a;
	public static final int img_club_detail = 0x7f0b006a;
	public static final int img_club_details = 0x7f0b006e;
	public static final int img_code = 0x7f0b049b;
	public static final int img_code_border = 0x7f0b049c;
	public static final int img_comment = 0x7f0b03a3;
	/**
	 * img_contact_0 to 4 take 0x0390 to 0x0394 in suffix order. img_equip (0x0395) follows
	 * directly after them.
	 */
	public static final int img_contact_0 = 0x7f0b0390;
	public static final int img_contact_1 = 0x7f0b0391;
	public static final int img_contact_2 = 0x7f0b0392;
	public static final int img_contact_3 = 0x7f0b0393;
	public static final int img_contact_4 = 0x7f0b0394;
	public static final int img_content = 0x7f0b046b;
	public static final int img_country = 0x7f0b0221;
	public static final int img_delete = 0x7f0b0329;
	public static final int img_dive_equip = 0x7f0b0074;
	public static final int img_dive_point = 0x7f0b007e;
	public static final int img_enter = 0x7f0b0399;
	public static final int img_equid = 0x7f0b0400;
	public static final int img_equip = 0x7f0b0395;
	public static final int img_go = 0x7f0b0096;
	public static final int img_group_owner = 0x7f0b042f;
	public static final int img_icon = 0x7f0b0398;
	public static final int img_icon_add = 0x7f0b0484;
	public static final int img_image = 0x7f0b016f;
	public static final int img_initiate_portrait = 0x7f0b058b;
	public static final int img_left = 0x7f0b0598;
	public static final int img_logo = 0x7f0b048a;
	public static final int img_mean = 0x7f0b0318;
	public static final int img_more = 0x7f0b0185;
	public static final int img_national_flag = 0x7f0b00d9;
	public static final int img_news = 0x7f0b03c8;
	public static final int img_owner_portrait = 0x7f0b0171;
	public static final int img_photo = 0x7f0b0464;
	public static final int img_place = 0x7f0b0448;
	/**
	 * img_place_main (0x0404) and txt_place_intro (0x0405) are followed by img_place_0 to 2
	 * (0x0406 to 0x0408), while the bare img_place is 0x0448.
	 */
	public static final int img_place_0 = 0x7f0b0406;
	public static final int img_place_1 = 0x7f0b0407;
	public static final int img_place_2 = 0x7f0b0408;
	public static final int img_place_main = 0x7f0b0404;
	public static final int img_portrait = 0x7f0b004e;
	public static final int img_positioning = 0x7f0b0223;
	public static final int img_protrait = 0x7f0b051f;
	public static final int img_qrcode = 0x7f0b0507;
	public static final int img_record = 0x7f0b0524;
	public static final int img_resend = 0x7f0b0326;
	public static final int img_right = 0x7f0b059b;
	public static final int img_seal = 0x7f0b050c;
	public static final int img_search = 0x7f0b0085;
	public static final int img_search_time = 0x7f0b027d;
	public static final int img_select_photo = 0x7f0b028d;
	public static final int img_select_video = 0x7f0b028e;
	public static final int img_sex = 0x7f0b008b;
	public static final int img_shop = 0x7f0b0113;
	public static final int img_start_play = 0x7f0b0300;
	public static final int img_state = 0x7f0b057f;
	public static final int img_tip = 0x7f0b0451;
	public static final int img_top = 0x7f0b0396;
	public static final int img_tour = 0x7f0b02a2;
	public static final int img_user_home_page = 0x7f0b02c0;
	/**
	 * img_userinfo_1 to 6 are 0x02d0, 0x02d9, 0x02dc, 0x02df, 0x02e2 and 0x02e6, with uneven gaps
	 * of 9, 3, 3, 3 and 4 between them.
	 */
	public static final int img_userinfo_1 = 0x7f0b02d0;
	public static final int img_userinfo_2 = 0x7f0b02d9;
	public static final int img_userinfo_3 = 0x7f0b02dc;
	public static final int img_userinfo_4 = 0x7f0b02df;
	public static final int img_userinfo_5 = 0x7f0b02e2;
	public static final int img_userinfo_6 = 0x7f0b02e6;
	public static final int img_value = 0x7f0b03d1;
	public static final int img_video = 0x7f0b0488;
	public static final int img_video_type = 0x7f0b0489;
	public static final int img_volumn_left = 0x7f0b057d;
	public static final int img_volumn_right = 0x7f0b057e;
	public static final int img_wifi = 0x7f0b0557;
	public static final int img_zoom = 0x7f0b018c;
	public static final int imgview5 = 0x7f0b02d1;
	public static final int include_details = 0x7f0b04bc;
	public static final int include_details_appointment = 0x7f0b00af;
	public static final int include_details_bar = 0x7f0b00c9;
	public static final int include_search = 0x7f0b0278;
	public static final int invitation_edit_content = 0x7f0b0191;
	public static final int invitation_txt_photo = 0x7f0b0192;
	public static final int item_bar_txt_delete = 0x7f0b03b7;
	public static final int item_chat_more_image = 0x7f0b03cc;
	public static final int item_chat_txt_messagecount = 0x7f0b0450;
	public static final int item_circle_img_mybg = 0x7f0b03d7;
	public static final int item_circle_img_myportrait = 0x7f0b03d8;
	public static final int item_circle_img_portrait = 0x7f0b03da;
	public static final int item_circle_img_praise = 0x7f0b03e4;
	public static final int item_circle_imgbtn_comment = 0x7f0b03e1;
	public static final int item_circle_imgs = 0x7f0b03de;
	public static final int item_circle_list_comment = 0x7f0b03e7;
	public static final int item_circle_progress = 0x7f0b0337;
	public static final int item_circle_txt_all = 0x7f0b03dd;
	public static final int item_circle_txt_content = 0x7f0b03dc;
	public static final int item_circle_txt_delete = 0x7f0b03e0;
	public static final int item_circle_txt_myname = 0x7f0b03d9;
	public static final int item_circle_txt_name = 0x7f0b03db;
	public static final int item_circle_txt_praise = 0x7f0b03e5;
	public static final int item_circle_txt_time = 0x7f0b03df;
	public static final int item_circle_view_comment = 0x7f0b03e2;
	public static final int item_contact_img_check = 0x7f0b03fb;
	public static final int item_contact_img_portrait = 0x7f0b03f7;
	public static final int item_contact_txt_counts = 0x7f0b03f8;
	public static final int item_contact_txt_flockcounts = 0x7f0b04dd;
	public static final int item_contact_txt_groupcounts = 0x7f0b04df;
	public static final int item_contact_txt_headchar = 0x7f0b03f6;
	public static final int item_contact_txt_newfriendcounts = 0x7f0b04db;
	public static final int item_contact_txt_nickname = 0x7f0b03f9;
	public static final int item_contact_txt_servecounts = 0x7f0b04e1;
	public static final int item_contact_txt_signature = 0x7f0b03fa;
	public static final int item_contact_view_head = 0x7f0b0431;
	public static final int item_contact_view_item = 0x7f0b0432;
	public static final int item_delete_user = 0x7f0b005e;
	public static final int item_dialog_listview_img_check = 0x7f0b03ff;
	public static final int item_dialog_listview_txt_name = 0x7f0b03fe;
	public static final int item_face_image_big = 0x7f0b0426;
	public static final int item_face_image_emoji = 0x7f0b0425;
	public static final int item_group_img_portrait = 0x7f0b042b;
	public static final int item_group_txt_groupdescribe = 0x7f0b042d;
	public static final int item_group_txt_groupname = 0x7f0b042c;
	public static final int item_group_txt_headchar = 0x7f0b0429;
	public static final int item_group_view_head = 0x7f0b0428;
	public static final int item_group_view_item = 0x7f0b042a;
	public static final int item_groupmember_img_check = 0x7f0b0433;
	public static final int item_home_pop_img_portrait = 0x7f0b043a;
	public static final int item_home_pop_txt_name = 0x7f0b043b;
	public static final int item_home_stamp_img_portrait = 0x7f0b043d;
	public static final int item_home_stamp_txt_city = 0x7f0b043f;
	public static final int item_home_stamp_txt_depth = 0x7f0b0442;
	public static final int item_home_stamp_txt_dive_dot = 0x7f0b0440;
	public static final int item_home_stamp_txt_dive_time = 0x7f0b0443;
	public static final int item_home_stamp_txt_name = 0x7f0b043e;
	public static final int item_home_stamp_txt_time = 0x7f0b0441;
	public static final int item_img_check = 0x7f0b0419;
	public static final int item_img_portrait = 0x7f0b042e;
	public static final int item_invitation_user = 0x7f0b005d;
	public static final int item_lv = 0x7f0b03c5;
	public static final int item_phone_contact_txt_name = 0x7f0b0461;
	public static final int item_phone_contact_txt_state = 0x7f0b0462;
	/**
	 * item_photoalbum_img_1 and 2 are 0x045b and 0x045c, but img_3 is 0x045e, because
	 * item_photoalbum_view_photoright takes 0x045d. Adding 2 to img_1 therefore gives
	 * view_photoright rather than img_3.
	 */
	public static final int item_photoalbum_img_1 = 0x7f0b045b;
	public static final int item_photoalbum_img_2 = 0x7f0b045c;
	public static final int item_photoalbum_img_3 = 0x7f0b045e;
	public static final int item_photoalbum_img_4 = 0x7f0b045f;
	public static final int item_photoalbum_img_photo = 0x7f0b0465;
	public static final int item_photoalbum_txt_content = 0x7f0b0460;
	public static final int item_photoalbum_txt_day = 0x7f0b0455;
	public static final int item_photoalbum_txt_month = 0x7f0b0456;
	public static final int item_photoalbum_txt_name = 0x7f0b0466;
	public static final int item_photoalbum_view_date = 0x7f0b0454;
	public static final int item_photoalbum_view_head = 0x7f0b0453;
	public static final int item_photoalbum_view_image = 0x7f0b0458;
	public static final int item_photoalbum_view_item = 0x7f0b0457;
	public static final int item_photoalbum_view_photoleft = 0x7f0b045a;
	public static final int item_photoalbum_view_photoright = 0x7f0b045d;
	public static final int item_photoalbum_view_photos = 0x7f0b0459;
	public static final int item_photoselect_cbox_select = 0x7f0b046a;
	public static final int item_photoselect_img_bg = 0x7f0b0469;
	public static final int item_photoselect_img_photo = 0x7f0b0468;
	public static final int item_photoselect_view_item = 0x7f0b0467;
	public static final int item_place_txt_address = 0x7f0b040c;
	public static final int item_praise_img = 0x7f0b03a9;
	/**
	 * Entry 0x046e is one above item_ranking_txt (0x046d). item_ranking_txt_name (0x046f) and
	 * item_ranking_txt_grade (0x0470) follow it directly.
	 */
	public static final int item_ranking_img_portrait = 0x7f0b046e;
	public static final int item_ranking_txt = 0x7f0b046d;
	public static final int item_ranking_txt_grade = 0x7f0b0470;
	public static final int item_ranking_txt_name = 0x7f0b046f;
	public static final int item_record_img_status = 0x7f0b040e;
	public static final int item_record_txt_address = 0x7f0b0410;
	public static final int item_record_txt_date = 0x7f0b0413;
	public static final int item_record_txt_depths = 0x7f0b0412;
	public static final int item_record_txt_initiate = 0x7f0b0411;
	public static final int item_seal_btn_have = 0x7f0b0478;
	public static final int item_seal_btn_money = 0x7f0b0475;
	public static final int item_seal_img = 0x7f0b0474;
	public static final int item_seal_img_new = 0x7f0b0473;
	public static final int item_seal_txt_content = 0x7f0b0477;
	public static final int item_seal_txt_name = 0x7f0b0476;
	public static final int item_search_img_portrait = 0x7f0b047a;
	public static final int item_search_img_sex = 0x7f0b047c;
	public static final int item_search_txt_describe = 0x7f0b047d;
	public static final int item_search_txt_name = 0x7f0b047b;
	public static final int item_search_view_item = 0x7f0b0479;
	public static final int item_select_photo_enter = 0x7f0b0480;
	public static final int item_select_photo_img = 0x7f0b047f;
	public static final int item_select_photo_name = 0x7f0b0481;
	public static final int item_select_photo_num = 0x7f0b0482;
	public static final int item_txt_address = 0x7f0b0483;
	public static final int item_txt_name = 0x7f0b0418;
	public static final int item_txt_nick = 0x7f0b046c;
	public static final int item_video_new_img = 0x7f0b0485;
	public static final int item_video_new_select_img = 0x7f0b0486;
	public static final int item_video_new_select_txt_time = 0x7f0b0487;
	public static final int item_view_single_img = 0x7f0b0006;
	public static final int itme_circle_view_divider = 0x7f0b03e6;
	/**
	 * ivFacebook 0x0169, ivTwitter 0x016a, ivWeixin 0x016b and ivWeibo 0x016c are consecutive. By
	 * name, though, ivWeibo comes before ivWeixin ('b' is smaller than 'x'), the reverse of their
	 * values.
	 */
	public static final int ivFacebook = 0x7f0b0169;
	public static final int ivTwitter = 0x7f0b016a;
	public static final int ivWeibo = 0x7f0b016c;
	public static final int ivWeixin = 0x7f0b016b;
	public static final int iv_cover = 0x7f0b044a;
	/**
	 * The location fields fill 0x0270 to 0x0277, alternating tv_ and iv_: tv_location_country
	 * 0x0270, this field 0x0271, tv_location_province 0x0272, iv_location_country 0x0273, and so
	 * on up to lv_location_name_list 0x0277.
	 */
	public static final int iv_location_chau = 0x7f0b0271;
	public static final int iv_location_country = 0x7f0b0273;
	public static final int iv_location_province = 0x7f0b0275;
	public static final int iv_photo = 0x7f0b0120;
	/**
	 * Each ll_ field is one below its iv_ partner: popularity 0x032b and 0x032c, sales 0x032d and
	 * 0x032e, price 0x032f and 0x0330.
	 */
	public static final int iv_popularity = 0x7f0b032c;
	public static final int iv_price = 0x7f0b0330;
	public static final int iv_qr_image = 0x7f0b0253;
	public static final int iv_sales = 0x7f0b032e;
	public static final int iv_shop = 0x7f0b0123;
	public static final int iv_user_icon = 0x7f0b02b7;
	public static final int joingroup_edit_name = 0x7f0b0196;
	public static final int launch_product_query = 0x7f0b0010;
	/**
	 * Entry 0x0003 is one of the first ten. layout_content (0x0000) through layout_main_frame
	 * (0x0009) fill entries 0 to 9, and those from 0x000a onward continue without a gap to 0x001c.
	 */
	public static final int layout_account_info = 0x7f0b0003;
	public static final int layout_circle = 0x7f0b0093;
	public static final int layout_circle_count = 0x7f0b0388;
	public static final int layout_classes = 0x7f0b0540;
	public static final int layout_clubs = 0x7f0b006c;
	public static final int layout_contact_count = 0x7f0b038a;
	/**
	 * Entry 0x0000 is the smallest a 16-bit entry can be. The full int 0x7f0b0000 is 2131427328,
	 * still non-zero because the package and type bytes are set.
	 */
	public static final int layout_content = 0x7f0b0000;
	public static final int layout_diver_msgs = 0x7f0b04e3;
	public static final int layout_divers = 0x7f0b0004;
	public static final int layout_equip_tour = 0x7f0b0005;
	public static final int layout_favorite_count = 0x7f0b038c;
	public static final int layout_img_divers = 0x7f0b038f;
	public static final int layout_img_places = 0x7f0b0401;
	public static final int layout_img_portrait = 0x7f0b03f1;
	public static final int layout_level = 0x7f0b008d;
	public static final int layout_levels = 0x7f0b0352;
	public static final int layout_list = 0x7f0b054b;
	public static final int layout_main_frame = 0x7f0b0009;
	public static final int layout_new_friends = 0x7f0b04e2;
	public static final int layout_record_count = 0x7f0b0386;
	public static final int layout_services = 0x7f0b04e4;
	public static final int layout_slide = 0x7f0b03f0;
	public static final int layout_title = 0x7f0b0001;
	public static final int layout_txts = 0x7f0b0198;
	public static final int line = 0x7f0b026c;
	public static final int line_view = 0x7f0b0339;
	public static final int linear = 0x7f0b00d7;
	public static final int linearLayout1 = 0x7f0b0073;
	public static final int linearLayout_address = 0x7f0b0222;
	public static final int linearLayout_country = 0x7f0b021f;
	public static final int linearLayout_data = 0x7f0b0224;
	public static final int linearLayout_discovery = 0x7f0b00ea;
	public static final int linearLayout_tank = 0x7f0b0229;
	public static final int linear_auth = 0x7f0b01a6;
	public static final int linear_cancle_apply = 0x7f0b00a9;
	public static final int linear_code = 0x7f0b0381;
	public static final int linear_collect = 0x7f0b0492;
	public static final int linear_invitation = 0x7f0b0190;
	public static final int linear_message = 0x7f0b01a4;
	public static final int linear_nick = 0x7f0b01a1;
	public static final int linear_photo_album = 0x7f0b01ab;
	public static final int linear_region = 0x7f0b008e;
	public static final int linear_sex = 0x7f0b01a8;
	public static final int linear_share = 0x7f0b0491;
	public static final int linear_signature = 0x7f0b01aa;
	public static final int linear_tel = 0x7f0b0091;
	public static final int linear_top = 0x7f0b019f;
	public static final int linearlayout = 0x7f0b0119;
	public static final int linearlayout_apply = 0x7f0b00a8;
	public static final int linearlayout_bottom = 0x7f0b00a7;
	public static final int linearlayout_cancle = 0x7f0b00aa;
	public static final int linearlayout_location = 0x7f0b0124;
	public static final int linearlayout_seal = 0x7f0b00d5;
	public static final int linearlayout_select = 0x7f0b02b3;
	/**
	 * Sorts before listview and list_contacts because it is a prefix of both. Its value 0x001b is
	 * far from their values, 0x0063 and 0x0338.
	 */
	public static final int list = 0x7f0b001b;
	public static final int list_contacts = 0x7f0b0338;
	public static final int list_emails = 0x7f0b04b6;
	public static final int list_friends = 0x7f0b04b8;
	public static final int list_partners = 0x7f0b0194;
	public static final int list_phones = 0x7f0b04ba;
	public static final int listview = 0x7f0b0063;
	public static final int listview_post = 0x7f0b0028;
	public static final int listview_recomments = 0x7f0b0089;
	public static final int ll_popularity = 0x7f0b032b;
	public static final int ll_price = 0x7f0b032f;
	public static final int ll_sales = 0x7f0b032d;
	public static final int loading_relative = 0x7f0b0197;
	/**
	 * The two long_press_stamp fields are 0x00fe and 0x00ff, just after record_select_moveView
	 * (0x00fd). Before that come txt_next (0x00fc), grid_buddy (0x00fb) and relativeLayout_bottom
	 * (0x00fa).
	 */
	public static final int long_press_stamp_imageview1 = 0x7f0b00fe;
	public static final int long_press_stamp_imageview2 = 0x7f0b00ff;
	public static final int lv_location_name_list = 0x7f0b0277;
	/**
	 * main_radio_btn_find (0x055a) through main_txt_newfriend_tips (0x0564) form one run that
	 * includes the three message_radio_btn_ fields at 0x0561 to 0x0563. main_radio_btn_diverecord
	 * and main_radio_btn_message sit apart at 0x02c2 and 0x02c3.
	 */
	public static final int main_img_circle_tips = 0x7f0b055d;
	public static final int main_img_mine_tips = 0x7f0b0560;
	public static final int main_radio_btn_contact = 0x7f0b055c;
	public static final int main_radio_btn_diverecord = 0x7f0b02c2;
	public static final int main_radio_btn_find = 0x7f0b055a;
	public static final int main_radio_btn_home = 0x7f0b055b;
	public static final int main_radio_btn_message = 0x7f0b02c3;
	public static final int main_txt_find_tips = 0x7f0b055e;
	public static final int main_txt_message_tips = 0x7f0b055f;
	public static final int main_txt_newfriend_tips = 0x7f0b0564;
	public static final int menu_listview = 0x7f0b048c;
	public static final int message_radio_btn_circle = 0x7f0b0563;
	public static final int message_radio_btn_contact = 0x7f0b0562;
	public static final int message_radio_btn_message = 0x7f0b0561;
	public static final int message_txt_nointernet = 0x7f0b0372;
	/**
	 * The mine_ fields hold values from 0x01b1 (mine_img_portrait) up to 0x01c6
	 * (mine_txt_activity), except mine_btn_divepapers1 (0x0375) and mine_view_divepapers (0x0374).
	 */
	public static final int mine_btn_advise = 0x7f0b01bf;
	public static final int mine_btn_collect = 0x7f0b01be;
	public static final int mine_btn_divepapers = 0x7f0b01bc;
	public static final int mine_btn_divepapers1 = 0x7f0b0375;
	public static final int mine_btn_exit = 0x7f0b01c1;
	public static final int mine_btn_information = 0x7f0b01bb;
	public static final int mine_btn_photo = 0x7f0b01bd;
	public static final int mine_btn_seal = 0x7f0b01c5;
	public static final int mine_btn_setting = 0x7f0b01c0;
	public static final int mine_img_portrait = 0x7f0b01b1;
	public static final int mine_linear_authenimg = 0x7f0b01b3;
	public static final int mine_linear_barpost = 0x7f0b01b5;
	public static final int mine_linear_buddy = 0x7f0b01b9;
	public static final int mine_linear_diverecord = 0x7f0b01b7;
	public static final int mine_relative_userinfo = 0x7f0b01c2;
	public static final int mine_txt_activity = 0x7f0b01c6;
	public static final int mine_txt_name = 0x7f0b01b2;
	public static final int mine_view_divepapers = 0x7f0b0374;
	/**
	 * The six mycollection_ fields are three entries apart, from 0x01c7 to 0x01d6. Each starts the
	 * triple completed by two collection_txt_ fields.
	 */
	public static final int mycollection_buddy = 0x7f0b01d3;
	public static final int mycollection_divebar = 0x7f0b01d0;
	public static final int mycollection_divepoint = 0x7f0b01c7;
	public static final int mycollection_divequip = 0x7f0b01cd;
	public static final int mycollection_divetour = 0x7f0b01ca;
	public static final int mycollection_information = 0x7f0b01d6;
	public static final int newfriend_listview = 0x7f0b01d9;
	public static final int no_date_txt = 0x7f0b0126;
	public static final int page_header = 0x7f0b02be;
	public static final int pager = 0x7f0b02c7;
	public static final int pager_diver_place = 0x7f0b0538;
	public static final int phone = 0x7f0b006f;
	/**
	 * The pk_dialog fields are relative 0x0508, btn_submit 0x0509 and btn_cancel 0x050a, so they
	 * are separate from the other pk_ fields, which stop at 0x01f9.
	 */
	public static final int pk_dialog_btn_cancel = 0x7f0b050a;
	public static final int pk_dialog_btn_submit = 0x7f0b0509;
	public static final int pk_dialog_relative = 0x7f0b0508;
	/**
	 * The twenty-seven other pk_ fields cover 0x01df to 0x01f9 exactly. pk_img_PK sorts before
	 * pk_img_friend_depth because 'P' (0x50) is smaller than 'f' (0x66).
	 */
	public static final int pk_img_PK = 0x7f0b01e2;
	public static final int pk_img_friend_depth = 0x7f0b01f8;
	public static final int pk_img_friend_num = 0x7f0b01ea;
	public static final int pk_img_friend_time = 0x7f0b01f1;
	public static final int pk_img_friendportrait = 0x7f0b01e3;
	public static final int pk_img_me_depth = 0x7f0b01f6;
	public static final int pk_img_me_num = 0x7f0b01e8;
	public static final int pk_img_me_time = 0x7f0b01ef;
	public static final int pk_img_userportrait = 0x7f0b01e0;
	public static final int pk_linear_depth = 0x7f0b01f3;
	public static final int pk_linear_medepth = 0x7f0b01f5;
	public static final int pk_linear_menum = 0x7f0b01e7;
	public static final int pk_linear_metime = 0x7f0b01ee;
	public static final int pk_linear_num = 0x7f0b01e5;
	public static final int pk_linear_time = 0x7f0b01ec;
	public static final int pk_progress_depth_friend = 0x7f0b01f9;
	public static final int pk_progress_depth_me = 0x7f0b01f7;
	public static final int pk_progress_num_friend = 0x7f0b01eb;
	public static final int pk_progress_num_me = 0x7f0b01e9;
	public static final int pk_progress_time_friend = 0x7f0b01f2;
	public static final int pk_progress_time_me = 0x7f0b01f0;
	public static final int pk_relative = 0x7f0b01df;
	public static final int pk_txt_friendname = 0x7f0b01e4;
	public static final int pk_txt_thumb_depth = 0x7f0b01f4;
	public static final int pk_txt_thumb_num = 0x7f0b01e6;
	public static final int pk_txt_thumb_time = 0x7f0b01ed;
	public static final int pk_txt_username = 0x7f0b01e1;
	/**
	 * view_popup (0x022d), popup_txt_title (0x022e), popup_view_content (0x022f), view_popup_data
	 * (0x0230) and popup_view_content_data (0x0231) are consecutive, despite two different
	 * prefixes.
	 */
	public static final int popup_txt_title = 0x7f0b022e;
	public static final int popup_view_content = 0x7f0b022f;
	public static final int popup_view_content_data = 0x7f0b0231;
	public static final int preview_view = 0x7f0b024d;
	public static final int progress_indicator = 0x7f0b05b4;
	public static final int pullDownFromTop = 0x7f0b0017;
	public static final int pullUpFromBottom = 0x7f0b0018;
	/**
	 * pullDownFromTop and pullUpFromBottom sort ahead of this name because 'D' (0x44) and 'U'
	 * (0x55) are both smaller than '_' (0x5F). Its value 0x00ac is far from the pull_to_ fields
	 * between 0x0496 and 0x04aa.
	 */
	public static final int pull_refresh_view = 0x7f0b00ac;
	public static final int pull_to_load_image = 0x7f0b04a8;
	public static final int pull_to_load_progress = 0x7f0b04a6;
	public static final int pull_to_load_text = 0x7f0b04a7;
	/**
	 * The pull_to_refresh_footer_ pair takes 0x0496 and 0x0497, while pull_to_refresh_header
	 * (0x04a5) starts a later run that the pull_to_load_ fields (0x04a6 to 0x04a8) break up before
	 * pull_to_refresh_image (0x04a9).
	 */
	public static final int pull_to_refresh_footer_progress = 0x7f0b0496;
	public static final int pull_to_refresh_footer_text = 0x7f0b0497;
	public static final int pull_to_refresh_header = 0x7f0b04a5;
	public static final int pull_to_refresh_image = 0x7f0b04a9;
	public static final int pull_to_refresh_progress = 0x7f0b0499;
	public static final int pull_to_refresh_text = 0x7f0b0498;
	public static final int pull_to_refresh_updated_at = 0x7f0b04aa;
	public static final int qq = 0x7f0b0071;
	public static final int quit = 0x7f0b0011;
	public static final int radio_btn_appointment = 0x7f0b0495;
	public static final int radio_btn_barpost = 0x7f0b0494;
	public static final int radio_btn_code = 0x7f0b0264;
	public static final int radio_btn_comment = 0x7f0b048f;
	public static final int radio_btn_email = 0x7f0b0266;
	public static final int radio_btn_equip_brand = 0x7f0b0103;
	public static final int radio_btn_equip_category = 0x7f0b0102;
	public static final int radio_btn_equip_hot = 0x7f0b0101;
	public static final int radio_btn_friend = 0x7f0b0265;
	public static final int radio_btn_msg = 0x7f0b0267;
	public static final int radio_btn_signup = 0x7f0b0490;
	/**
	 * Each radiogroup is one below its radio buttons. radiogroup_diverdot (0x049d) precedes hot,
	 * feature and bourn (0x049e to 0x04a0), and radiogroup_divertour (0x04a1) precedes hot, bourn
	 * and interest (0x04a2 to 0x04a4).
	 */
	public static final int radio_diverdot_bourn = 0x7f0b04a0;
	public static final int radio_diverdot_feature = 0x7f0b049f;
	public static final int radio_diverdot_hot = 0x7f0b049e;
	public static final int radio_divertours_bourn = 0x7f0b04a3;
	public static final int radio_divertours_hot = 0x7f0b04a2;
	public static final int radio_divertours_interest = 0x7f0b04a4;
	public static final int radio_group = 0x7f0b053a;
	public static final int radio_group_buddytype = 0x7f0b0263;
	public static final int radio_group_buddytype_relative = 0x7f0b0262;
	public static final int radiobutton_title_left = 0x7f0b059f;
	public static final int radiobutton_title_right = 0x7f0b05a0;
	public static final int radiogroup_actions = 0x7f0b02c1;
	public static final int radiogroup_diverdot = 0x7f0b049d;
	public static final int radiogroup_divertour = 0x7f0b04a1;
	public static final int radiogroup_equip = 0x7f0b0100;
	public static final int radiogroup_home_page = 0x7f0b05a5;
	public static final int radiogroup_homepage = 0x7f0b0493;
	public static final int radiogroup_sign_up = 0x7f0b048e;
	public static final int radiogroup_title = 0x7f0b059e;
	/**
	 * By name the ranking_ order is one, three, two, but by value it is two (0x0570), one
	 * (0x0574), three (0x0578). Each places entry starts a block of four, and ranking_txt_me
	 * (0x057c) follows.
	 */
	public static final int ranking_img_one = 0x7f0b0574;
	public static final int ranking_img_oneportrait = 0x7f0b0575;
	public static final int ranking_img_three = 0x7f0b0578;
	public static final int ranking_img_threeportrait = 0x7f0b0579;
	public static final int ranking_img_two = 0x7f0b0570;
	public static final int ranking_img_twoportrait = 0x7f0b0572;
	public static final int ranking_layout = 0x7f0b056c;
	public static final int ranking_list = 0x7f0b0237;
	public static final int ranking_txt_divenum = 0x7f0b056e;
	public static final int ranking_txt_divetime = 0x7f0b056f;
	public static final int ranking_txt_me = 0x7f0b057c;
	public static final int ranking_txt_one_grade = 0x7f0b0577;
	public static final int ranking_txt_one_name = 0x7f0b0576;
	public static final int ranking_txt_three_grade = 0x7f0b057b;
	public static final int ranking_txt_three_name = 0x7f0b057a;
	public static final int ranking_txt_two_grade = 0x7f0b0573;
	public static final int ranking_txt_two_name = 0x7f0b0571;
	/**
	 * rg (0x0114) is one below rb_introduce (0x0115), rb_service_scope (0x0116) and rb_place
	 * (0x0117). rb_service_scope sorts last among them but is not the highest.
	 */
	public static final int rb_introduce = 0x7f0b0115;
	public static final int rb_place = 0x7f0b0117;
	public static final int rb_service_scope = 0x7f0b0116;
	/**
	 * recode_ sorts before record_ because 'd' is smaller than 'r'. Their values interleave in the
	 * single run 0x020e (recode_edit_date) to 0x0219 (record_img_status).
	 */
	public static final int recode_edit_address = 0x7f0b020f;
	public static final int recode_edit_date = 0x7f0b020e;
	public static final int recode_edit_divernum = 0x7f0b0212;
	public static final int recode_edit_objective = 0x7f0b0211;
	public static final int recode_edit_visibility = 0x7f0b0216;
	public static final int recode_edit_watertemp = 0x7f0b0218;
	public static final int recode_prove_txt_person = 0x7f0b0214;
	public static final int recommend_linear_addfriend = 0x7f0b0232;
	public static final int record_btn_equip = 0x7f0b0213;
	public static final int record_btn_location = 0x7f0b0210;
	public static final int record_btn_move = 0x7f0b037c;
	public static final int record_btn_weather = 0x7f0b0217;
	public static final int record_char_dive = 0x7f0b023e;
	public static final int record_chart_btn_pgend = 0x7f0b0529;
	public static final int record_chart_btn_pgstart = 0x7f0b0528;
	public static final int record_chart_edit_abt = 0x7f0b0536;
	/**
	 * record_chart_ IDs come in threes: view_dive_N, then divedepthN, then divetimeN. For example,
	 * view_dive_1 is 0x052b, divedepth1 0x052c and divetime1 0x052d, so divedepth1 to divedepth3
	 * are 0x052c, 0x052f and 0x0532, three apart.
	 */
	public static final int record_chart_edit_divedepth1 = 0x7f0b052c;
	public static final int record_chart_edit_divedepth2 = 0x7f0b052f;
	public static final int record_chart_edit_divedepth3 = 0x7f0b0532;
	public static final int record_chart_edit_divetime1 = 0x7f0b052d;
	public static final int record_chart_edit_divetime2 = 0x7f0b0530;
	public static final int record_chart_edit_divetime3 = 0x7f0b0533;
	public static final int record_chart_edit_rnt = 0x7f0b0535;
	public static final int record_chart_edit_safetime = 0x7f0b0534;
	public static final int record_chart_edit_tbt = 0x7f0b0537;
	public static final int record_chart_txt_sleeptiem = 0x7f0b0527;
	public static final int record_dialog_btn_cancel = 0x7f0b0510;
	public static final int record_dialog_btn_submit = 0x7f0b050f;
	public static final int record_dive_depth_linearlayout = 0x7f0b023c;
	public static final int record_dive_num_linearlayout = 0x7f0b023a;
	public static final int record_dive_time_linearlayout = 0x7f0b023b;
	public static final int record_grid_partner = 0x7f0b0215;
	public static final int record_help_txt = 0x7f0b0525;
	/**
	 * record_imageview0, 1 and 2 are 0x021b, 0x0226 and 0x022c, with gaps of 11 and 6. Nothing
	 * about their suffixes fixes the spacing.
	 */
	public static final int record_imageview0 = 0x7f0b021b;
	public static final int record_imageview1 = 0x7f0b0226;
	public static final int record_imageview2 = 0x7f0b022c;
	public static final int record_img_auth = 0x7f0b0146;
	public static final int record_img_authen = 0x7f0b01a0;
	public static final int record_img_message = 0x7f0b035a;
	public static final int record_img_message_tip = 0x7f0b035c;
	public static final int record_img_next = 0x7f0b023f;
	public static final int record_img_previous = 0x7f0b0240;
	public static final int record_img_scan = 0x7f0b035b;
	public static final int record_img_status = 0x7f0b0219;
	public static final int record_img_userportrait = 0x7f0b0356;
	public static final int record_linear = 0x7f0b056d;
	public static final int record_relative = 0x7f0b00d2;
	public static final int record_relative_authenimg = 0x7f0b01a2;
	public static final int record_relative_divernum = 0x7f0b0145;
	public static final int record_seal = 0x7f0b0580;
	public static final int record_select_moveView = 0x7f0b00fd;
	public static final int record_tab_viewpager = 0x7f0b0238;
	public static final int record_txt_authen = 0x7f0b0378;
	public static final int record_txt_chattext = 0x7f0b0241;
	public static final int record_txt_dive_depth = 0x7f0b01ba;
	public static final int record_txt_dive_num = 0x7f0b01b6;
	public static final int record_txt_dive_time = 0x7f0b01b8;
	public static final int record_txt_pk = 0x7f0b037b;
	public static final int record_txt_ranking = 0x7f0b037a;
	public static final int record_txt_upgrade = 0x7f0b0379;
	public static final int record_txt_userauthen = 0x7f0b0357;
	public static final int record_txt_userauthenname = 0x7f0b0358;
	public static final int record_txt_username = 0x7f0b0061;
	public static final int record_view_circleplan = 0x7f0b0377;
	public static final int record_view_listview = 0x7f0b014a;
	/**
	 * The recordlist_ fields fill 0x0233 to 0x0236. They are followed by ranking_list (0x0237),
	 * record_tab_viewpager (0x0238) and LinearLayout2 (0x0239).
	 */
	public static final int recordlist_radio_btn_chart = 0x7f0b0234;
	public static final int recordlist_radio_btn_list = 0x7f0b0235;
	public static final int recordlist_radio_group_buddytype = 0x7f0b0233;
	public static final int recordlist_view_slider = 0x7f0b0236;
	public static final int recordlog_imageview1 = 0x7f0b037d;
	public static final int recordlog_imageview4 = 0x7f0b037e;
	public static final int recordlog_imageview5 = 0x7f0b037f;
	public static final int recyclerview_horizontal = 0x7f0b02f7;
	public static final int refresh_view = 0x7f0b02c5;
	/**
	 * From view2 (0x0242), the register_ fields and web_view fill 0x0243 to 0x024c, with web_view
	 * at 0x024a between register_cb and the two register_btn_ fields.
	 */
	public static final int register_btn_diverauth = 0x7f0b024b;
	public static final int register_btn_skipauth = 0x7f0b024c;
	public static final int register_cb = 0x7f0b0249;
	public static final int register_edit_account = 0x7f0b0243;
	public static final int register_edit_invite = 0x7f0b0246;
	public static final int register_edit_nickname = 0x7f0b0244;
	public static final int register_edit_psw = 0x7f0b0245;
	public static final int register_edit_recommend = 0x7f0b0247;
	public static final int register_txt_web = 0x7f0b0248;
	/**
	 * The relative family sorts relative, relative3, relative4, relativeLayout, relativeLayout8
	 * and so on, then relative_1, then relativelayout_, because '3' is smaller than 'L', 'L' is
	 * smaller than '_', and '_' is smaller than 'l'.
	 */
	public static final int relative = 0x7f0b00da;
	public static final int relative3 = 0x7f0b04fb;
	public static final int relative4 = 0x7f0b043c;
	public static final int relativeLayout = 0x7f0b0317;
	public static final int relativeLayout8 = 0x7f0b02f6;
	public static final int relativeLayout_bottom = 0x7f0b00fa;
	public static final int relativeLayout_resend = 0x7f0b0325;
	public static final int relativeLayout_search = 0x7f0b04b9;
	public static final int relativeLayout_top = 0x7f0b021e;
	public static final int relative_1 = 0x7f0b0355;
	public static final int relative_look_data = 0x7f0b0048;
	public static final int relative_message_Stick = 0x7f0b0049;
	public static final int relative_no_disturb = 0x7f0b004b;
	/**
	 * The trailing underscore makes this a separate name from the relativelayout_dive group that
	 * follows. Its value 0x051a is unrelated to their values near 0x00ee to 0x00f6.
	 */
	public static final int relativelayout_ = 0x7f0b051a;
	public static final int relativelayout_dive = 0x7f0b00f6;
	public static final int relativelayout_dive_guide = 0x7f0b00ee;
	public static final int relativelayout_dive_shop = 0x7f0b00f2;
	public static final int relativelayout_nitrox = 0x7f0b0227;
	public static final int relativelayout_seal = 0x7f0b050b;
	public static final int reocrd_txt_plane_time = 0x7f0b0359;
	public static final int restart_preview = 0x7f0b0012;
	public static final int return_scan_result = 0x7f0b0013;
	public static final int rg = 0x7f0b0114;
	public static final int scrollview = 0x7f0b00ae;
	/**
	 * seal_details_img (0x0254) through seal_list_me (0x025f) form one run that also holds
	 * seal_textview (0x0255) and view_seal_details (0x0257).
	 */
	public static final int seal_btn_details_add = 0x7f0b025c;
	public static final int seal_btn_details_delete = 0x7f0b025d;
	public static final int seal_corner_bg = 0x7f0b04ae;
	public static final int seal_corner_img = 0x7f0b04ad;
	public static final int seal_details_img = 0x7f0b0254;
	public static final int seal_details_img_color = 0x7f0b0471;
	public static final int seal_details_img_color_gou = 0x7f0b0472;
	public static final int seal_details_radiogroup = 0x7f0b0256;
	public static final int seal_details_relative = 0x7f0b0258;
	public static final int seal_details_txt_content = 0x7f0b025b;
	public static final int seal_details_txt_money = 0x7f0b025a;
	public static final int seal_details_txt_name = 0x7f0b0259;
	public static final int seal_list = 0x7f0b025e;
	public static final int seal_list_me = 0x7f0b025f;
	public static final int seal_textview = 0x7f0b0255;
	public static final int seal_view_parent = 0x7f0b04ac;
	public static final int search_book_contents_failed = 0x7f0b0014;
	public static final int search_book_contents_succeeded = 0x7f0b0015;
	public static final int seekbar = 0x7f0b0587;
	/**
	 * select_buddy_imageview1 to 4 are 0x0261, 0x026b, 0x026e and 0x026f, and line (0x026c) and
	 * viewpager (0x026d) fall between the second and third.
	 */
	public static final int select_buddy_imageview1 = 0x7f0b0261;
	public static final int select_buddy_imageview2 = 0x7f0b026b;
	public static final int select_buddy_imageview3 = 0x7f0b026e;
	public static final int select_buddy_imageview4 = 0x7f0b026f;
	public static final int select_phone_btn = 0x7f0b044f;
	public static final int select_photo_btn_enter = 0x7f0b0188;
	public static final int select_photo_grid_photo = 0x7f0b027c;
	public static final int select_record_list = 0x7f0b027e;
	/**
	 * Most select_record_list_ fields are between 0x058d and 0x0596, but
	 * select_record_list_txt_place is 0x00dc and select_record_listhead_txt_wait is 0x0081.
	 */
	public static final int select_record_list_horizontal_gray1 = 0x7f0b0596;
	public static final int select_record_list_txt_day = 0x7f0b0592;
	public static final int select_record_list_txt_dive_buddy = 0x7f0b0595;
	public static final int select_record_list_txt_dive_captain = 0x7f0b0594;
	public static final int select_record_list_txt_dive_depth = 0x7f0b058d;
	public static final int select_record_list_txt_dive_time = 0x7f0b058e;
	public static final int select_record_list_txt_place = 0x7f0b00dc;
	public static final int select_record_list_txt_time = 0x7f0b0593;
	public static final int select_record_listhead_txt_wait = 0x7f0b0081;
	/**
	 * The four sendbar share fields fill 0x0291 to 0x0294, view_sharecircle first and
	 * cbox_sharebar last, and setting_relative_volume continues the run at 0x0295.
	 */
	public static final int sendbar_cbox_sharebar = 0x7f0b0294;
	public static final int sendbar_cbox_sharecircel = 0x7f0b0292;
	public static final int sendbar_linear = 0x7f0b0287;
	public static final int sendbar_media = 0x7f0b028c;
	public static final int sendbar_view_sharebar = 0x7f0b0293;
	public static final int sendbar_view_sharecircle = 0x7f0b0291;
	/**
	 * Eleven of the twelve setting_ fields fill 0x0295 to 0x029f exactly. setting_btn_changepsw is
	 * the exception at 0x02e3, inside the userinfo block.
	 */
	public static final int setting_btn_about = 0x7f0b029f;
	public static final int setting_btn_avoid = 0x7f0b0298;
	public static final int setting_btn_blacklist = 0x7f0b029a;
	public static final int setting_btn_changepsw = 0x7f0b02e3;
	public static final int setting_btn_checkupdate = 0x7f0b029d;
	public static final int setting_btn_clearchat = 0x7f0b029c;
	public static final int setting_btn_language = 0x7f0b0299;
	public static final int setting_cbox_findme = 0x7f0b029b;
	public static final int setting_cbox_vibration = 0x7f0b0297;
	public static final int setting_cbox_volume = 0x7f0b0296;
	public static final int setting_relative_volume = 0x7f0b0295;
	public static final int setting_txt_version = 0x7f0b029e;
	public static final int share_grid = 0x7f0b04b4;
	public static final int share_name = 0x7f0b04b2;
	public static final int share_title = 0x7f0b04cc;
	public static final int share_type = 0x7f0b04b1;
	public static final int share_viewpager = 0x7f0b04b3;
	public static final int src_pic = 0x7f0b0065;
	public static final int suggest_btn_service = 0x7f0b02b6;
	public static final int suggest_btn_submit = 0x7f0b02b5;
	public static final int suggest_edit = 0x7f0b02b4;
	public static final int tab_chart_moveView = 0x7f0b04b5;
	/**
	 * tank_depth (0x0520) and tank_time (0x0521) are far from tank_start (0x022a) and tank_end
	 * (0x022b), which follow linearLayout_tank (0x0229).
	 */
	public static final int tank_depth = 0x7f0b0520;
	public static final int tank_end = 0x7f0b022b;
	public static final int tank_start = 0x7f0b022a;
	public static final int tank_time = 0x7f0b0521;
	public static final int text_top_tips = 0x7f0b0280;
	/**
	 * textview, textview1, textview2 and textview3 are 0x017f, 0x0180, 0x03ed and 0x02d3, so the
	 * suffix order does not match the value order beyond the first two.
	 */
	public static final int textview = 0x7f0b017f;
	public static final int textview1 = 0x7f0b0180;
	public static final int textview2 = 0x7f0b03ed;
	public static final int textview3 = 0x7f0b02d3;
	public static final int top_img = 0x7f0b034f;
	public static final int top_img_news = 0x7f0b03c3;
	public static final int top_layout = 0x7f0b0111;
	public static final int top_relativelayout = 0x7f0b03c2;
	public static final int top_txt = 0x7f0b0350;
	public static final int top_txt_title = 0x7f0b03c4;
	public static final int tourshot_list = 0x7f0b02bc;
	public static final int toursinterest_grid = 0x7f0b05a3;
	public static final int toursinterest_txt = 0x7f0b032a;
	public static final int tv_data = 0x7f0b058f;
	public static final int tv_discovery = 0x7f0b00eb;
	public static final int tv_dive_guide = 0x7f0b00ef;
	public static final int tv_dive_shop = 0x7f0b00f3;
	public static final int tv_diver = 0x7f0b00f7;
	public static final int tv_ensure = 0x7f0b02bb;
	public static final int tv_focuson = 0x7f0b0417;
	public static final int tv_image_description = 0x7f0b033b;
	public static final int tv_introduce = 0x7f0b0121;
	public static final int tv_location = 0x7f0b0125;
	public static final int tv_location_city = 0x7f0b0274;
	public static final int tv_location_city_sec = 0x7f0b0276;
	public static final int tv_location_country = 0x7f0b0270;
	public static final int tv_location_province = 0x7f0b0272;
	public static final int tv_members = 0x7f0b005a;
	public static final int tv_name = 0x7f0b0416;
	public static final int tv_nick = 0x7f0b0430;
	public static final int tv_scan_result = 0x7f0b0250;
	public static final int tv_source = 0x7f0b044b;
	public static final int tv_time = 0x7f0b044c;
	public static final int tv_title = 0x7f0b011f;
	public static final int tv_user_name = 0x7f0b02b8;
	public static final int tv_user_note = 0x7f0b02ba;
	public static final int tvcache = 0x7f0b03ba;
	/**
	 * The txt_ fields span values from 0x0002 at txt_name to 0x05a2 at txt_newfriend_tips, so code
	 * cannot identify a txt_ field by any numeric range.
	 */
	public static final int txt_account = 0x7f0b0165;
	public static final int txt_add_group_chat = 0x7f0b0088;
	public static final int txt_add_phone_contact = 0x7f0b0086;
	public static final int txt_add_scan_contact = 0x7f0b0087;
	public static final int txt_address = 0x7f0b00dd;
	public static final int txt_all_brand = 0x7f0b0546;
	public static final int txt_all_brand_title = 0x7f0b0545;
	public static final int txt_all_class = 0x7f0b0543;
	public static final int txt_all_class_title = 0x7f0b0542;
	public static final int txt_appointmen = 0x7f0b0365;
	public static final int txt_auth = 0x7f0b01a7;
	public static final int txt_back = 0x7f0b053f;
	public static final int txt_bar = 0x7f0b00e8;
	public static final int txt_bar_tip = 0x7f0b00e7;
	public static final int txt_bind_tips = 0x7f0b0035;
	public static final int txt_bind_tips_account = 0x7f0b04f6;
	public static final int txt_buddy = 0x7f0b0452;
	public static final int txt_buy = 0x7f0b0163;
	public static final int txt_cancle = 0x7f0b04f5;
	public static final int txt_chatfrom = 0x7f0b03ec;
	public static final int txt_chatto = 0x7f0b03ee;
	public static final int txt_circle_count = 0x7f0b0389;
	public static final int txt_collect = 0x7f0b0402;
	public static final int txt_collectcounts = 0x7f0b00b8;
	public static final int txt_comment_content = 0x7f0b03d6;
	public static final int txt_comment_one = 0x7f0b03d3;
	public static final int txt_comment_reply = 0x7f0b03d4;
	public static final int txt_comment_two = 0x7f0b03d5;
	public static final int txt_commoncounts = 0x7f0b00bb;
	public static final int txt_commont = 0x7f0b0160;
	public static final int txt_contact_count = 0x7f0b038b;
	public static final int txt_content = 0x7f0b0195;
	public static final int txt_contry = 0x7f0b02a3;
	public static final int txt_countries = 0x7f0b00d8;
	public static final int txt_counts = 0x7f0b0148;
	public static final int txt_counts_title = 0x7f0b0149;
	public static final int txt_current_time = 0x7f0b0559;
	public static final int txt_data = 0x7f0b00e2;
	public static final int txt_data_top = 0x7f0b00db;
	public static final int txt_day = 0x7f0b0446;
	public static final int txt_delete = 0x7f0b03f5;
	public static final int txt_depth = 0x7f0b00e0;
	public static final int txt_describe = 0x7f0b0173;
	public static final int txt_description = 0x7f0b004f;
	public static final int txt_detail = 0x7f0b0403;
	public static final int txt_details = 0x7f0b04bd;
	public static final int txt_divedepth = 0x7f0b051c;
	public static final int txt_diver_friends = 0x7f0b038e;
	public static final int txt_diver_num = 0x7f0b0415;
	public static final int txt_diver_place_tips = 0x7f0b0539;
	public static final int txt_divertime = 0x7f0b03f4;
	public static final int txt_emailcounts = 0x7f0b0269;
	public static final int txt_enter = 0x7f0b04f3;
	public static final int txt_face_name = 0x7f0b0427;
	public static final int txt_favorite_count = 0x7f0b038d;
	/**
	 * txt_foget_pwd (0x0167) and txt_forget_pwd (0x0037) are two distinct constants. A lookup with
	 * either spelling finds only the view that carries that exact value.
	 */
	public static final int txt_foget_pwd = 0x7f0b0167;
	public static final int txt_forget_pwd = 0x7f0b0037;
	public static final int txt_friendcounts = 0x7f0b0268;
	public static final int txt_hint = 0x7f0b009d;
	public static final int txt_imgnotes = 0x7f0b04d1;
	public static final int txt_initiate_name = 0x7f0b058c;
	public static final int txt_into = 0x7f0b00b3;
	public static final int txt_intro = 0x7f0b006b;
	public static final int txt_intro_layout = 0x7f0b007d;
	public static final int txt_invite_sending = 0x7f0b0558;
	public static final int txt_key = 0x7f0b03d0;
	public static final int txt_left = 0x7f0b0599;
	public static final int txt_level = 0x7f0b0147;
	public static final int txt_login = 0x7f0b0199;
	public static final int txt_members = 0x7f0b0170;
	public static final int txt_message = 0x7f0b020c;
	public static final int txt_message_tips = 0x7f0b05a1;
	public static final int txt_message_title = 0x7f0b020b;
	public static final int txt_month = 0x7f0b0447;
	public static final int txt_msgcounts = 0x7f0b026a;
	public static final int txt_name = 0x7f0b0002;
	public static final int txt_new_post = 0x7f0b0549;
	public static final int txt_new_post_title = 0x7f0b0548;
	public static final int txt_newfriend_tips = 0x7f0b05a2;
	public static final int txt_news_details = 0x7f0b03c9;
	public static final int txt_next = 0x7f0b00fc;
	public static final int txt_nick = 0x7f0b008a;
	public static final int txt_nickname = 0x7f0b03f2;
	public static final int txt_note_name = 0x7f0b01a3;
	public static final int txt_notice = 0x7f0b0051;
	public static final int txt_number = 0x7f0b008c;
	public static final int txt_objective = 0x7f0b00e6;
	public static final int txt_owner_name = 0x7f0b0172;
	public static final int txt_partner = 0x7f0b0106;
	public static final int txt_place_intro = 0x7f0b0405;
	/**
	 * The name with a trailing underscore sorts after txt_plantime because the shorter name is its
	 * prefix, but its value is one lower: 0x0516 against 0x0517. txt_starttime_ (0x0513) and
	 * txt_starttime (0x0514) follow the same pattern.
	 */
	public static final int txt_plantime = 0x7f0b0517;
	public static final int txt_plantime_ = 0x7f0b0516;
	public static final int txt_praisecounts = 0x7f0b00be;
	public static final int txt_price = 0x7f0b0076;
	public static final int txt_record_count = 0x7f0b0387;
	public static final int txt_record_size = 0x7f0b0315;
	public static final int txt_record_time = 0x7f0b0314;
	public static final int txt_region = 0x7f0b008f;
	public static final int txt_register = 0x7f0b019a;
	public static final int txt_resend = 0x7f0b0327;
	public static final int txt_reservation = 0x7f0b0129;
	public static final int txt_right = 0x7f0b059a;
	public static final int txt_safe_distance_left = 0x7f0b0585;
	public static final int txt_safe_distance_right = 0x7f0b0588;
	public static final int txt_safedepth = 0x7f0b051e;
	public static final int txt_seal = 0x7f0b050d;
	public static final int txt_seal_name = 0x7f0b050e;
	public static final int txt_sex = 0x7f0b01a9;
	public static final int txt_share = 0x7f0b010e;
	public static final int txt_shop = 0x7f0b0414;
	public static final int txt_shop_tips = 0x7f0b010f;
	public static final int txt_show_detail = 0x7f0b0409;
	public static final int txt_signature = 0x7f0b0090;
	public static final int txt_signup_type = 0x7f0b04c3;
	public static final int txt_signup_type_mine = 0x7f0b04c0;
	public static final int txt_singup_num = 0x7f0b04c4;
	public static final int txt_starttime = 0x7f0b0514;
	public static final int txt_starttime_ = 0x7f0b0513;
	public static final int txt_tag = 0x7f0b044d;
	public static final int txt_tel = 0x7f0b0092;
	public static final int txt_time = 0x7f0b00e1;
	public static final int txt_tip_title = 0x7f0b03ce;
	public static final int txt_tips = 0x7f0b00c2;
	public static final int txt_tips_content = 0x7f0b03d2;
	public static final int txt_title = 0x7f0b03c7;
	public static final int txt_title2 = 0x7f0b059c;
	public static final int txt_to_circle = 0x7f0b0095;
	public static final int txt_top_tips = 0x7f0b0062;
	public static final int txt_top_title = 0x7f0b04c8;
	public static final int txt_type = 0x7f0b0193;
	public static final int txt_username = 0x7f0b0144;
	public static final int txt_userno = 0x7f0b01b4;
	public static final int txt_userno_new = 0x7f0b01c3;
	public static final int txt_value = 0x7f0b0586;
	public static final int txt_visibility = 0x7f0b00e4;
	public static final int txt_watertemp = 0x7f0b00e3;
	public static final int txt_weather = 0x7f0b00e5;
	public static final int userinfo_linear_authen = 0x7f0b02d6;
	/**
	 * The capital 'V' puts video_VideoView before video_frame and the other lowercase video_
	 * names. Entry 0x02ff directly follows video_new_select_gridview at 0x02fe.
	 */
	public static final int video_VideoView = 0x7f0b02ff;
	public static final int video_frame = 0x7f0b0310;
	public static final int video_fullView = 0x7f0b031c;
	public static final int video_img = 0x7f0b0303;
	public static final int video_img_center = 0x7f0b030f;
	public static final int video_img_center_speed = 0x7f0b0304;
	public static final int video_img_delete = 0x7f0b0290;
	public static final int video_img_full = 0x7f0b030a;
	public static final int video_img_last = 0x7f0b0306;
	public static final int video_img_next = 0x7f0b0308;
	public static final int video_img_pres_front = 0x7f0b0311;
	public static final int video_img_start = 0x7f0b0307;
	public static final int video_img_voice = 0x7f0b0309;
	/**
	 * The video_new_cut fields fill 0x02f3 to 0x02fd, except for relativeLayout8 (0x02f6) and
	 * recyclerview_horizontal (0x02f7), which take two entries in the middle.
	 */
	public static final int video_new_cut_img_bg = 0x7f0b02f5;
	public static final int video_new_cut_img_left = 0x7f0b02fb;
	public static final int video_new_cut_img_right = 0x7f0b02fc;
	public static final int video_new_cut_relative = 0x7f0b02f3;
	public static final int video_new_cut_relative1 = 0x7f0b02f8;
	public static final int video_new_cut_txt_left = 0x7f0b02f9;
	public static final int video_new_cut_txt_right = 0x7f0b02fa;
	public static final int video_new_cut_txt_time = 0x7f0b02fd;
	public static final int video_new_cut_videoview = 0x7f0b02f4;
	/**
	 * The video_new_ fields begin with video_new_surfaceview at 0x02e7 and run through 0x02fe.
	 * This back button is 0x02e8.
	 */
	public static final int video_new_img_back = 0x7f0b02e8;
	public static final int video_new_img_delete = 0x7f0b02ef;
	public static final int video_new_img_enter = 0x7f0b02f2;
	public static final int video_new_img_flashlight = 0x7f0b02e9;
	public static final int video_new_img_right = 0x7f0b02ea;
	public static final int video_new_img_start = 0x7f0b02f0;
	public static final int video_new_img_time_atlast = 0x7f0b02ec;
	public static final int video_new_img_time_start = 0x7f0b02ee;
	public static final int video_new_img_video = 0x7f0b02f1;
	public static final int video_new_relative = 0x7f0b02eb;
	public static final int video_new_seekbar = 0x7f0b02ed;
	public static final int video_new_select_gridview = 0x7f0b02fe;
	public static final int video_new_surfaceview = 0x7f0b02e7;
	public static final int video_progress = 0x7f0b0301;
	public static final int video_relative_buttom = 0x7f0b0305;
	public static final int video_txt_current_time = 0x7f0b030b;
	public static final int video_txt_max_time = 0x7f0b030d;
	public static final int video_txt_progress = 0x7f0b0302;
	/**
	 * The fields ending in 1 near here, video_videoview_pres_bg1 (0x05ac) and pres_front1
	 * (0x05ad), are far from their counterparts without the suffix at 0x030c and 0x030e. view_pro
	 * (0x05ab) follows this field.
	 */
	public static final int video_txt_progress_num = 0x7f0b05aa;
	public static final int video_videoview_pres_bg = 0x7f0b030c;
	public static final int video_videoview_pres_bg1 = 0x7f0b05ac;
	public static final int video_videoview_pres_front = 0x7f0b030e;
	public static final int video_videoview_pres_front1 = 0x7f0b05ad;
	public static final int view = 0x7f0b0075;
	public static final int view1 = 0x7f0b021c;
	public static final int view2 = 0x7f0b0242;
	public static final int view3 = 0x7f0b023d;
	public static final int view_1 = 0x7f0b0383;
	/**
	 * Sorts after view_1 and before view_actionbar because '1' (0x31) is smaller than 'L' (0x4C),
	 * which is smaller than 'a' (0x61). Its value is 0x009b.
	 */
	public static final int view_LetterIndexView = 0x7f0b009b;
	public static final int view_actionbar = 0x7f0b019b;
	public static final int view_add = 0x7f0b019d;
	public static final int view_add_grid = 0x7f0b019e;
	public static final int view_animo = 0x7f0b04cf;
	public static final int view_apply = 0x7f0b00b2;
	public static final int view_back = 0x7f0b04f4;
	public static final int view_background = 0x7f0b0444;
	public static final int view_bg = 0x7f0b0518;
	public static final int view_bottom = 0x7f0b003b;
	public static final int view_button = 0x7f0b0333;
	public static final int view_canvas = 0x7f0b0519;
	public static final int view_check = 0x7f0b04f2;
	public static final int view_code = 0x7f0b049a;
	public static final int view_content = 0x7f0b0279;
	public static final int view_cursor = 0x7f0b02c4;
	public static final int view_data = 0x7f0b011e;
	public static final int view_data_relative = 0x7f0b03aa;
	public static final int view_date = 0x7f0b0581;
	public static final int view_del_or_invitation_user = 0x7f0b005c;
	public static final int view_details = 0x7f0b05a4;
	public static final int view_detailsa = 0x7f0b04be;
	/**
	 * view_dive_1 to 3 are 0x052b, 0x052e and 0x0531, three apart, because each begins the
	 * record_chart_ triple described above.
	 */
	public static final int view_dive_1 = 0x7f0b052b;
	public static final int view_dive_2 = 0x7f0b052e;
	public static final int view_dive_3 = 0x7f0b0531;
	public static final int view_divedepth = 0x7f0b051b;
	public static final int view_divegraph = 0x7f0b021d;
	public static final int view_diver_relative = 0x7f0b0522;
	public static final int view_dot = 0x7f0b0186;
	public static final int view_download_img_icon = 0x7f0b053b;
	public static final int view_download_progress = 0x7f0b053e;
	public static final int view_download_txt_msg = 0x7f0b053d;
	public static final int view_download_txt_title = 0x7f0b053c;
	public static final int view_enter = 0x7f0b0187;
	public static final int view_face_pager_btn_delete = 0x7f0b054e;
	public static final int view_face_pager_gridview = 0x7f0b0553;
	public static final int view_face_radiogroup = 0x7f0b054d;
	public static final int view_face_select = 0x7f0b054f;
	public static final int view_face_viewpager = 0x7f0b054c;
	public static final int view_faceview = 0x7f0b028a;
	public static final int view_footer = 0x7f0b02c9;
	public static final int view_gif = 0x7f0b04c7;
	public static final int view_grid = 0x7f0b0589;
	public static final int view_header = 0x7f0b05a6;
	public static final int view_headview_head_top = 0x7f0b04bf;
	public static final int view_hide_record = 0x7f0b0039;
	public static final int view_horizontal = 0x7f0b010c;
	public static final int view_img = 0x7f0b04c6;
	public static final int view_img_messages = 0x7f0b0007;
	public static final int view_img_portarit = 0x7f0b04c9;
	public static final int view_img_screen = 0x7f0b018b;
	public static final int view_include = 0x7f0b04bb;
	public static final int view_initiate = 0x7f0b058a;
	public static final int view_input = 0x7f0b0583;
	public static final int view_intercept_scroll = 0x7f0b00d4;
	public static final int view_invitation_sent_stamp = 0x7f0b0556;
	public static final int view_item = 0x7f0b03e8;
	public static final int view_left = 0x7f0b0597;
	public static final int view_line = 0x7f0b00b4;
	public static final int view_line2 = 0x7f0b00ed;
	public static final int view_line_1 = 0x7f0b0526;
	public static final int view_line_2 = 0x7f0b052a;
	public static final int view_line_dive_guide = 0x7f0b00f1;
	public static final int view_line_diver = 0x7f0b00f9;
	public static final int view_line_shop = 0x7f0b00f5;
	public static final int view_list = 0x7f0b0582;
	public static final int view_manage = 0x7f0b0175;
	public static final int view_member_photos = 0x7f0b027b;
	public static final int view_message_horizontal = 0x7f0b0373;
	public static final int view_middle = 0x7f0b00b0;
	public static final int view_mine_img_portrait = 0x7f0b0566;
	public static final int view_mine_info = 0x7f0b0565;
	public static final int view_mine_info_img_auth = 0x7f0b0567;
	public static final int view_mine_txt_account = 0x7f0b0569;
	public static final int view_mine_txt_level = 0x7f0b056a;
	public static final int view_mine_txt_name = 0x7f0b0568;
	public static final int view_news = 0x7f0b03c6;
	public static final int view_parent = 0x7f0b015c;
	public static final int view_parents = 0x7f0b00ab;
	public static final int view_photo = 0x7f0b01ac;
	public static final int view_photoview = 0x7f0b00ec;
	public static final int view_plan = 0x7f0b0515;
	public static final int view_pop = 0x7f0b048b;
	public static final int view_popup = 0x7f0b022d;
	public static final int view_popup_data = 0x7f0b0230;
	public static final int view_pro = 0x7f0b05ab;
	public static final int view_radio = 0x7f0b059d;
	public static final int view_record = 0x7f0b00d6;
	public static final int view_record_imageview = 0x7f0b0523;
	public static final int view_record_state = 0x7f0b003a;
	public static final int view_refresh = 0x7f0b0027;
	public static final int view_relayout = 0x7f0b04d2;
	public static final int view_right = 0x7f0b003d;
	public static final int view_safedepth = 0x7f0b051d;
	public static final int view_scroll = 0x7f0b027f;
	public static final int view_seal_details = 0x7f0b0257;
	public static final int view_search = 0x7f0b0008;
	public static final int view_select_photo_list = 0x7f0b0591;
	public static final int view_send_message = 0x7f0b0208;
	public static final int view_send_time = 0x7f0b0445;
	public static final int view_ship = 0x7f0b0512;
	public static final int view_signup_num = 0x7f0b04c2;
	public static final int view_single = 0x7f0b04d0;
	public static final int view_slider = 0x7f0b0104;
	public static final int view_title = 0x7f0b0019;
	public static final int view_title1 = 0x7f0b021a;
	public static final int view_title_relative = 0x7f0b0260;
	public static final int view_title_top = 0x7f0b00d3;
	public static final int view_top = 0x7f0b0060;
	public static final int view_top1 = 0x7f0b00de;
	public static final int view_top_line = 0x7f0b00df;
	public static final int view_top_pop = 0x7f0b048d;
	public static final int view_txt_address = 0x7f0b04cb;
	public static final int view_txt_content = 0x7f0b04ce;
	public static final int view_txt_date = 0x7f0b04ca;
	/**
	 * findViewById returns null when no view in the current hierarchy carries the ID, so a
	 * constant that exists here still gives null if the inflated layout lacks that view.
	 */
	public static final int view_txt_name = 0x7f0b04d4;
	public static final int view_txt_time = 0x7f0b04d3;
	public static final int view_txt_title = 0x7f0b04cd;
	public static final int view_userinfo_txt_authencontent = 0x7f0b05a9;
	public static final int view_userinfo_txt_authenname = 0x7f0b05a8;
	public static final int view_video = 0x7f0b01fa;
	public static final int view_video_img = 0x7f0b028f;
	public static final int view_video_screen = 0x7f0b0313;
	public static final int view_video_screen_frame = 0x7f0b0312;
	/**
	 * view_wheel_accurate1 to 6 take the six consecutive entries 0x05ae to 0x05b3. Only
	 * progress_indicator (0x05b4) and action_settings (0x05b5) lie above them.
	 */
	public static final int view_wheel_accurate1 = 0x7f0b05ae;
	public static final int view_wheel_accurate2 = 0x7f0b05af;
	public static final int view_wheel_accurate3 = 0x7f0b05b0;
	public static final int view_wheel_accurate4 = 0x7f0b05b1;
	public static final int view_wheel_accurate5 = 0x7f0b05b2;
	public static final int view_wheel_accurate6 = 0x7f0b05b3;
	/**
	 * preview_view (0x024d), this field (0x024e), btn_scan_barcode (0x024f), tv_scan_result
	 * (0x0250), et_qr_string (0x0251), btn_add_qrcode (0x0252) and iv_qr_image (0x0253) are
	 * consecutive.
	 */
	public static final int viewfinder_view = 0x7f0b024e;
	/**
	 * Entry 0x026d sits between line (0x026c) and select_buddy_imageview3 (0x026e), and is
	 * unrelated to the many other viewpager-named fields such as share_viewpager at 0x04b3.
	 */
	public static final int viewpager = 0x7f0b026d;
	/**
	 * web_message and web_view sort before webview and webview_about because '_' (0x5F) is smaller
	 * than 'v' (0x76). Their values 0x020d, 0x024a, 0x00a6 and 0x001a follow no matching order.
	 */
	public static final int web_message = 0x7f0b020d;
	public static final int web_view = 0x7f0b024a;
	public static final int webview = 0x7f0b00a6;
	/**
	 * The last field by name holds entry 0x001a, 26, which shows once more that the end of the
	 * alphabetical listing is not the end of the numeric range.
	 */
	public static final int webview_about = 0x7f0b001a;
}
