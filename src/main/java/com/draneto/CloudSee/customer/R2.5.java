package com.draneto.CloudSee.customer;

/**
 * Every field below is a public static final int initialised with a literal, so each one is a
 * compile-time constant. Java copies such values into every class that reads them when that class
 * is compiled. If a value here changes, code compiled against the old value keeps the old number
 * until it is compiled again, so rebuild all callers together with this file. Being constants,
 * these fields can also be used as switch case labels and as annotation element values, which a
 * non-final or computed field cannot.
 */
public final class R2 {
    /**
     * Holds one int per name, read as R2.layout.NAME. The table has two rules a hand edit must
     * keep. Names run in ascending character-code order, so an underscore (0x5F) sorts before any
     * lowercase letter or digit above it: yd_sdk_ad_view_slide_banner comes before
     * ydsdk_web_error, and model_33_h comes before model_3_178_h. Values rise by exactly one per
     * line, with no gaps and no repeats. Inserting a name in the middle therefore shifts the value
     * of every name after it by one. Removing a name pulls the later values down by one. Both
     * cases mean every caller must be compiled again.
     */
    public static final class layout {
        /**
         * First entry and the low end of the range: 11669. The table covers 11669 through 12097
         * inclusive, which is 12097 - 11669 + 1 = 429 names, one per line. An entry's value is
         * 11669 plus its zero-based position in this list.
         */
        public final static int ksad_view_entryphoto_video_player=11669;
        public final static int ksad_view_hotspot_entry_layout=11670;
        public final static int ksad_web_exit_intercept_content_layout=11671;
        public final static int ksad_widget_price=11672;
        public final static int layout_alarm_hor_bar=11673;
        public final static int layout_alarm_line_direction=11674;
        /**
         * In character-code order, layout_changestream sorts after layout_alarm_line_direction
         * ('c' after 'a'). It takes the next value, 11675, six above the first entry because it is
         * the seventh name.
         */
        public final static int layout_changestream=11675;
        public final static int layout_custom_dialog=11676;
        public final static int layout_dialog_start_ad=11677;
        public final static int layout_doublevoicecall=11678;
        public final static int layout_down_notify=11679;
        public final static int layout_finger_login=11680;
        public final static int layout_fresco_imageview=11681;
        public final static int layout_keyboard_containor=11682;
        public final static int layout_link_state=11683;
        public final static int layout_loading=11684;
        public final static int layout_multi_call=11685;
        public final static int layout_multi_yt=11686;
        public final static int layout_native_right=11687;
        public final static int layout_play_back_speed=11688;
        public final static int layout_play_back_speed_land=11689;
        public final static int layout_play_hor_bar=11690;
        public final static int layout_play_ver_bar=11691;
        public final static int layout_playfunction=11692;
        public final static int layout_ptz=11693;
        public final static int layout_recording=11694;
        public final static int layout_recycler_view=11695;
        public final static int layout_remote_date_picker=11696;
        public final static int layout_remote_hor_bar=11697;
        public final static int layout_siglevoicecall=11698;
        public final static int layout_tip_for_multi_share=11699;
        public final static int layout_top_bar=11700;
        public final static int layout_verify_code_dialog=11701;
        /**
         * The prefix changes here from layout_ to list_, and the counting goes on unbroken.
         * layout_verify_code_dialog holds 11701, so list_device_child_item holds 11702. A new
         * prefix never restarts the numbering.
         */
        public final static int list_device_child_item=11702;
        public final static int list_device_group_item=11703;
        public final static int list_item_glass=11704;
        public final static int list_item_glass_empty=11705;
        public final static int list_item_glass_plus=11706;
        public final static int list_item_page_select=11707;
        public final static int list_item_select=11708;
        public final static int list_item_select_land=11709;
        /**
         * listview_widget sorts after list_item_select_land because "list_" comes before "listv"
         * ('_' is 0x5F, 'v' is 0x76). Its value, 11710, is one above that entry's 11709.
         */
        public final static int listview_widget=11710;
        public final static int loading_alert=11711;
        public final static int luck_activity_full_news=11712;
        public final static int luck_activity_idiom=11713;
        public final static int luck_activity_web=11714;
        public final static int luck_ad_layout=11715;
        public final static int luck_dialog=11716;
        public final static int luck_dialog_hint=11717;
        public final static int luck_dialog_native=11718;
        public final static int luck_history=11719;
        public final static int luck_history_acceptance=11720;
        public final static int luck_history_acceptance_item=11721;
        public final static int luck_history_item=11722;
        public final static int luck_home=11723;
        public final static int luck_home_background=11724;
        public final static int luck_home_body=11725;
        public final static int luck_home_head=11726;
        public final static int luck_item_home_task=11727;
        public final static int luck_item_home_ticket=11728;
        public final static int luck_item_idiom_demo=11729;
        public final static int luck_item_idiom_panel=11730;
        public final static int luck_item_task_notice=11731;
        public final static int luck_rule=11732;
        public final static int media_item=11733;
        public final static int mediafolder_item=11734;
        public final static int medialist_layout=11735;
        public final static int menu_left=11736;
        public final static int messagelist_head=11737;
        public final static int mintegral_bt_container=11738;
        public final static int mintegral_jscommon_authoritylayout=11739;
        public final static int mintegral_more_offer_activity=11740;
        public final static int mintegral_nativex_fullbasescreen=11741;
        public final static int mintegral_nativex_fullscreen_top=11742;
        public final static int mintegral_nativex_mtgmediaview=11743;
        public final static int mintegral_nativex_playerview=11744;
        public final static int mintegral_playercommon_player_view=11745;
        public final static int mintegral_reward_activity_video_templete=11746;
        public final static int mintegral_reward_activity_video_templete_transparent=11747;
        public final static int mintegral_reward_clickable_cta=11748;
        public final static int mintegral_reward_endcard_h5=11749;
        public final static int mintegral_reward_endcard_native_hor=11750;
        public final static int mintegral_reward_endcard_native_land=11751;
        public final static int mintegral_reward_endcard_vast=11752;
        public final static int mintegral_reward_videoview_item=11753;
        public final static int mintegral_video_common_alertview=11754;
        public final static int ms_banner=11755;
        public final static int mtrl_layout_snackbar=11756;
        public final static int mtrl_layout_snackbar_include=11757;
        public final static int network_ttnet_inner_debug_activity=11758;
        public final static int notification_action=11759;
        public final static int notification_action_tombstone=11760;
        public final static int notification_media_action=11761;
        public final static int notification_media_cancel_action=11762;
        /**
         * The notification_template_* names sort among themselves by character code.
         * notification_template_big_media comes before notification_template_big_media_custom
         * because a shorter prefix sorts first. Their values go up by one each, in the same order:
         * 11763, then 11764, and so on.
         */
        public final static int notification_template_big_media=11763;
        public final static int notification_template_big_media_custom=11764;
        public final static int notification_template_big_media_narrow=11765;
        public final static int notification_template_big_media_narrow_custom=11766;
        public final static int notification_template_custom_big=11767;
        public final static int notification_template_icon_group=11768;
        public final static int notification_template_lines=11769;
        public final static int notification_template_lines_media=11770;
        public final static int notification_template_media=11771;
        public final static int notification_template_media_custom=11772;
        public final static int notification_template_part_chronometer=11773;
        public final static int notification_template_part_time=11774;
        public final static int picture_activity_external_preview=11775;
        public final static int picture_activity_video_play=11776;
        public final static int picture_album_folder_item=11777;
        public final static int picture_alert_dialog=11778;
        public final static int picture_audio_dialog=11779;
        public final static int picture_camera_pop_layout=11780;
        public final static int picture_empty=11781;
        public final static int picture_image_grid_item=11782;
        public final static int picture_image_preview=11783;
        public final static int picture_item_camera=11784;
        public final static int picture_preview=11785;
        public final static int picture_selector=11786;
        public final static int picture_title_bar=11787;
        public final static int picture_wind_base_dialog_xml=11788;
        public final static int picture_window_folder=11789;
        public final static int play_video_layout=11790;
        public final static int play_video_viewpager=11791;
        public final static int playback_view_normal=11792;
        public final static int playback_view_speed=11793;
        public final static int pop_main_menu=11794;
        public final static int popupwindow_channel=11795;
        public final static int popupwindow_del_shade_large=11796;
        public final static int popupwindow_del_shade_search=11797;
        public final static int popupwindow_del_shade_small=11798;
        public final static int popupwindow_layout=11799;
        public final static int popwindow_stream=11800;
        public final static int preference_category_widget=11801;
        public final static int preference_item_widget=11802;
        public final static int ptr_classic_default_header=11803;
        public final static int ptr_classic_default_header_mydevice=11804;
        public final static int recycle_view_bottom=11805;
        public final static int refresh_head_layout=11806;
        public final static int remote_lay_1=11807;
        public final static int remote_lay_2=11808;
        public final static int remotesetting_layout=11809;
        public final static int s2s_activity_reward_video=11810;
        public final static int s2s_template_view_img=11811;
        public final static int s2s_template_view_left_img_right_word=11812;
        public final static int s2s_template_view_top_word_bottom_img_with_btn=11813;
        public final static int select_dialog_item_material=11814;
        public final static int select_dialog_multichoice_material=11815;
        public final static int select_dialog_singlechoice_material=11816;
        public final static int shanhu_reward_view=11817;
        public final static int share_dialog=11818;
        public final static int share_item=11819;
        public final static int sign_in_activity_detail=11820;
        public final static int sign_in_activity_full_news=11821;
        public final static int sign_in_activity_idiom=11822;
        public final static int sign_in_activity_web=11823;
        public final static int sign_in_ad_layout=11824;
        public final static int sign_in_dialog=11825;
        public final static int sign_in_dialog_hint=11826;
        public final static int sign_in_dialog_native=11827;
        public final static int sign_in_history=11828;
        public final static int sign_in_history_current=11829;
        public final static int sign_in_home=11830;
        public final static int sign_in_home_background=11831;
        public final static int sign_in_home_body=11832;
        public final static int sign_in_home_head=11833;
        public final static int sign_in_item_history=11834;
        public final static int sign_in_item_history_current=11835;
        public final static int sign_in_item_home_task=11836;
        public final static int sign_in_item_home_ticket=11837;
        public final static int sign_in_item_idiom_demo=11838;
        public final static int sign_in_item_idiom_panel=11839;
        public final static int sign_in_item_rank=11840;
        public final static int sign_in_rule=11841;
        public final static int song_list_item=11842;
        public final static int support_simple_spinner_dropdown_item=11843;
        public final static int title_year_month=11844;
        public final static int tooltip=11845;
        public final static int topbar_layout=11846;
        /**
         * The numbers inside these names are compared as characters, not as numbers. So
         * tt_activity_full_image_model_173_h (11847) comes before
         * tt_activity_full_image_model_33_h (11849), because '1' sorts before '3'. A new name with
         * digits must go where its characters place it, not where its numeric value would.
         */
        public final static int tt_activity_full_image_model_173_h=11847;
        public final static int tt_activity_full_image_model_173_v=11848;
        public final static int tt_activity_full_image_model_33_h=11849;
        public final static int tt_activity_full_image_model_33_v=11850;
        public final static int tt_activity_full_image_model_3_178_h=11851;
        public final static int tt_activity_full_image_model_3_178_v=11852;
        public final static int tt_activity_full_image_model_3_191_h=11853;
        public final static int tt_activity_full_image_model_3_191_v=11854;
        public final static int tt_activity_full_video=11855;
        public final static int tt_activity_full_video_default_style=11856;
        public final static int tt_activity_full_video_new_bar_3_style=11857;
        public final static int tt_activity_full_video_new_bar_style=11858;
        public final static int tt_activity_full_video_newstyle=11859;
        public final static int tt_activity_full_video_no_bar_style=11860;
        public final static int tt_activity_lite_web_layout=11861;
        public final static int tt_activity_middle_page=11862;
        /**
         * Position check in the middle of the table: tt_activity_reward_and_full_endcard is entry
         * 194 counting from zero, so 11669 + 194 = 11863. The names on either side hold 11862 and
         * 11864.
         */
        public final static int tt_activity_reward_and_full_endcard=11863;
        public final static int tt_activity_reward_and_full_video_bar=11864;
        public final static int tt_activity_reward_and_full_video_new_bar=11865;
        public final static int tt_activity_reward_video_newstyle=11866;
        public final static int tt_activity_rewardvideo=11867;
        public final static int tt_activity_rewardvideo_new_bar_3_style=11868;
        public final static int tt_activity_ttlandingpage=11869;
        public final static int tt_activity_ttlandingpage_playable=11870;
        public final static int tt_activity_video_scroll_landingpage=11871;
        public final static int tt_activity_videolandingpage=11872;
        public final static int tt_adinfo_dialog_layout=11873;
        public final static int tt_app_detail_dialog=11874;
        public final static int tt_app_detail_full_dialog=11875;
        public final static int tt_app_detail_full_dialog_list_head=11876;
        public final static int tt_app_detail_listview_item=11877;
        public final static int tt_app_privacy_dialog=11878;
        public final static int tt_appdownloader_notification_layout=11879;
        public final static int tt_backup_ad=11880;
        public final static int tt_backup_ad1=11881;
        public final static int tt_backup_ad2=11882;
        public final static int tt_backup_banner_layout1=11883;
        public final static int tt_backup_banner_layout2=11884;
        public final static int tt_backup_banner_layout3=11885;
        public final static int tt_backup_draw=11886;
        public final static int tt_backup_feed_horizontal=11887;
        public final static int tt_backup_feed_img_group=11888;
        public final static int tt_backup_feed_img_small=11889;
        public final static int tt_backup_feed_vertical=11890;
        public final static int tt_backup_feed_video=11891;
        public final static int tt_backup_full_reward=11892;
        public final static int tt_backup_insert_layout1=11893;
        public final static int tt_backup_insert_layout2=11894;
        public final static int tt_backup_insert_layout3=11895;
        public final static int tt_backup_splash=11896;
        public final static int tt_browser_download_layout=11897;
        public final static int tt_browser_titlebar=11898;
        public final static int tt_browser_titlebar_for_dark=11899;
        public final static int tt_common_download_dialog=11900;
        public final static int tt_custom_dailog_layout=11901;
        public final static int tt_dialog_listview_item=11902;
        public final static int tt_dislike_comment_layout=11903;
        public final static int tt_dislike_dialog_layout=11904;
        public final static int tt_dislike_dialog_layout1=11905;
        public final static int tt_dislike_dialog_layout2=11906;
        public final static int tt_dislike_flowlayout_tv=11907;
        public final static int tt_insert_ad_layout=11908;
        public final static int tt_insert_express_ad_layout=11909;
        public final static int tt_install_dialog_layout=11910;
        public final static int tt_interaction_style_16_9_h=11911;
        public final static int tt_interaction_style_16_9_v=11912;
        public final static int tt_interaction_style_1_1=11913;
        public final static int tt_interaction_style_2_3=11914;
        public final static int tt_interaction_style_2_3_h=11915;
        public final static int tt_interaction_style_3_2=11916;
        public final static int tt_interaction_style_3_2_h=11917;
        public final static int tt_interaction_style_9_16_h=11918;
        public final static int tt_interaction_style_9_16_v=11919;
        public final static int tt_native_video_ad_view=11920;
        public final static int tt_native_video_img_cover_layout=11921;
        public final static int tt_playable_loading_layout=11922;
        public final static int tt_playable_view_layout=11923;
        public final static int tt_splash_icon_view=11924;
        public final static int tt_splash_view=11925;
        public final static int tt_top_full_1=11926;
        public final static int tt_top_reward_1=11927;
        public final static int tt_top_reward_dislike_2=11928;
        public final static int tt_video_ad_cover_layout=11929;
        public final static int tt_video_detail_layout=11930;
        public final static int tt_video_draw_btn_layout=11931;
        public final static int tt_video_play_layout_for_live=11932;
        public final static int tt_video_traffic_tip=11933;
        public final static int tt_video_traffic_tips_layout=11934;
        public final static int ttdownloader_activity_app_detail_info=11935;
        public final static int ttdownloader_activity_app_privacy_policy=11936;
        public final static int ttdownloader_dialog_apk_install_guide=11937;
        public final static int ttdownloader_dialog_appinfo=11938;
        public final static int ttdownloader_dialog_reserve_wifi=11939;
        public final static int ttdownloader_dialog_select_operation=11940;
        public final static int ttdownloader_item_permission=11941;
        public final static int ttdownloader_layout_install_hijack_huawei=11942;
        public final static int ttdownloader_layout_install_hijack_kllk=11943;
        public final static int ttdownloader_layout_install_hijack_vivo=11944;
        public final static int ttdownloader_layout_install_hijack_xiaomi=11945;
        public final static int ucrop_activity_photobox=11946;
        public final static int ucrop_aspect_ratio=11947;
        public final static int ucrop_controls=11948;
        public final static int ucrop_layout_rotate_wheel=11949;
        public final static int ucrop_layout_scale_wheel=11950;
        public final static int ucrop_picture_activity_multi_cutting=11951;
        public final static int ucrop_picture_gf_adapter_edit_list=11952;
        public final static int ucrop_view=11953;
        public final static int udesk_activity_base=11954;
        public final static int udesk_activity_im=11955;
        public final static int udesk_activity_picture_videoplay=11956;
        public final static int udesk_activity_preview=11957;
        public final static int udesk_activity_select=11958;
        public final static int udesk_activity_small_camera=11959;
        public final static int udesk_articleactivity_view=11960;
        public final static int udesk_base_webview=11961;
        public final static int udesk_camera_view=11962;
        public final static int udesk_chat_event_item=11963;
        public final static int udesk_chat_in_line_item=11964;
        public final static int udesk_chat_leavemsg_item_txt_l=11965;
        public final static int udesk_chat_leavemsg_item_txt_r=11966;
        public final static int udesk_chat_msg_item_audiot_l=11967;
        public final static int udesk_chat_msg_item_audiot_r=11968;
        public final static int udesk_chat_msg_item_file_l=11969;
        public final static int udesk_chat_msg_item_file_r=11970;
        public final static int udesk_chat_msg_item_imgt_l=11971;
        public final static int udesk_chat_msg_item_imgt_r=11972;
        public final static int udesk_chat_msg_item_location_r=11973;
        public final static int udesk_chat_msg_item_product_r=11974;
        public final static int udesk_chat_msg_item_redirect=11975;
        public final static int udesk_chat_msg_item_smallvideo_l=11976;
        public final static int udesk_chat_msg_item_smallvideo_r=11977;
        public final static int udesk_chat_msg_item_txt_l=11978;
        public final static int udesk_chat_msg_item_txt_r=11979;
        public final static int udesk_chat_msg_item_video_l=11980;
        public final static int udesk_chat_msg_item_video_r=11981;
        public final static int udesk_chat_msg_itemstruct_l=11982;
        public final static int udesk_chat_rich_item_txt=11983;
        public final static int udesk_confirm_pop_dialog=11984;
        public final static int udesk_default_progressbar=11985;
        public final static int udesk_dialog=11986;
        public final static int udesk_dialog_audio_record_button=11987;
        public final static int udesk_emotion_layout=11988;
        public final static int udesk_emotion_tab=11989;
        public final static int udesk_expandlayout_xml=11990;
        public final static int udesk_folder_item_view=11991;
        public final static int udesk_fragment_preview=11992;
        public final static int udesk_im_commodity_item=11993;
        public final static int udesk_im_footview=11994;
        public final static int udesk_img_itemview=11995;
        public final static int udesk_include_func_layout=11996;
        public final static int udesk_item_preview_photo=11997;
        public final static int udesk_layout_emoji_item=11998;
        public final static int udesk_layout_get_more=11999;
        public final static int udesk_layout_helper_item=12000;
        public final static int udesk_layout_optionagentgroup_item=12001;
        public final static int udesk_line_horizontal=12002;
        public final static int udesk_line_vertical=12003;
        public final static int udesk_loading_view=12004;
        public final static int udesk_multi_horizontal_menu_item=12005;
        public final static int udesk_multi_horizontal_popmenu=12006;
        public final static int udesk_options_agentgroup_view=12007;
        public final static int udesk_photo_select_grid=12008;
        public final static int udesk_picture_item=12009;
        public final static int udesk_privew_selected_item=12010;
        public final static int udesk_survy_type_express_item=12011;
        public final static int udesk_survy_type_star_item=12012;
        public final static int udesk_survy_type_text_item=12013;
        public final static int udesk_survy_view=12014;
        public final static int udesk_tag_view=12015;
        public final static int udesk_text_view=12016;
        public final static int udesk_title_bar=12017;
        public final static int udesk_zoom_imageview=12018;
        /**
         * udesknavigatiion_fragment sorts after every udesk_ name, because the 'n' after "udesk"
         * (0x6E) comes after the underscore (0x5F). Its value, 12019, follows udesk_zoom_imageview
         * at 12018.
         */
        public final static int udesknavigatiion_fragment=12019;
        public final static int view_alarm_bottom=12020;
        public final static int view_draw_video=12021;
        public final static int view_loading=12022;
        public final static int view_multi_bar=12023;
        public final static int view_multi_capture=12024;
        public final static int view_multi_land_capture=12025;
        public final static int view_option_item=12026;
        public final static int view_slide_banner=12027;
        public final static int xbanner_item_image=12028;
        public final static int yd_base_dialog_load=12029;
        public final static int yd_base_dialog_native=12030;
        /**
         * From here to the end the entries are written with spaces around the equals sign. The
         * compiler treats both spellings the same. Position check for the rule above:
         * yd_base_error is entry 362 counting from zero, so 11669 + 362 = 12031, which matches its
         * value.
         */
        public final static int yd_base_error = 12031;
        public final static int yd_base_root_container = 12032;
        public final static int yd_base_topic_bar = 12033;
        public final static int yd_sdk_activity_video_content = 12034;
        public final static int yd_sdk_ad_item_slide_banner = 12035;
        public final static int yd_sdk_ad_item_slide_default = 12036;
        public final static int yd_sdk_ad_view_slide_banner = 12037;
        /**
         * ydsdk_web_error follows all yd_ and yd_sdk_ names for the same underscore-before-letter
         * reason. It holds 12038, one above yd_sdk_ad_view_slide_banner at 12037.
         */
        public final static int ydsdk_web_error = 12038;
        /**
         * The yl_ entries continue the count with no gap, from 12039 here to 12097 on the last
         * line, which is 59 names.
         */
        public final static int yl_activity_cpdetail = 12039;
        public final static int yl_activity_cpfollow = 12040;
        public final static int yl_activity_littlealbum = 12041;
        public final static int yl_activity_littlevideo = 12042;
        public final static int yl_activity_search = 12043;
        public final static int yl_activity_video = 12044;
        public final static int yl_activity_video_album = 12045;
        public final static int yl_activity_video_header = 12046;
        public final static int yl_activity_video_header2 = 12047;
        public final static int yl_ad_goods = 12048;
        public final static int yl_ad_layout_banner = 12049;
        public final static int yl_ad_layout_img = 12050;
        public final static int yl_ad_layout_pre = 12051;
        public final static int yl_ad_layout_text_img = 12052;
        public final static int yl_cpdetail_head = 12053;
        public final static int yl_cpdetail_holder = 12054;
        public final static int yl_dialog_download = 12055;
        public final static int yl_dialog_download_star = 12056;
        public final static int yl_feed_video = 12057;
        public final static int yl_follow_head_holder = 12058;
        public final static int yl_follow_viewholder = 12059;
        public final static int yl_fragment_add_comment = 12060;
        public final static int yl_fragment_channel = 12061;
        public final static int yl_fragment_comment = 12062;
        public final static int yl_fragment_comment_detail = 12063;
        public final static int yl_fragment_feed = 12064;
        public final static int yl_fragment_little = 12065;
        public final static int yl_fragment_little_video = 12066;
        public final static int yl_fragment_video = 12067;
        public final static int yl_fragment_video2 = 12068;
        public final static int yl_input_comment = 12069;
        public final static int yl_item_ad_banner = 12070;
        public final static int yl_item_ad_banner_indicates = 12071;
        public final static int yl_item_ad_qs_videoview = 12072;
        public final static int yl_item_ad_videoview = 12073;
        public final static int yl_item_album = 12074;
        public final static int yl_item_big_img_ad = 12075;
        public final static int yl_item_bottom_feed_ad = 12076;
        public final static int yl_item_bottom_feed_video_ad = 12077;
        public final static int yl_item_comment = 12078;
        public final static int yl_item_comment_detail = 12079;
        public final static int yl_item_cp_pgc = 12080;
        public final static int yl_item_feed_ad = 12081;
        public final static int yl_item_feed_express = 12082;
        public final static int yl_item_ks_search_result = 12083;
        public final static int yl_item_left_img_ad = 12084;
        public final static int yl_item_media = 12085;
        public final static int yl_item_media_detail = 12086;
        public final static int yl_item_media_detail2 = 12087;
        public final static int yl_item_media_detail_ad = 12088;
        public final static int yl_item_media_detail_body = 12089;
        public final static int yl_item_media_detail_header = 12090;
        public final static int yl_item_no_comment = 12091;
        public final static int yl_item_qsvideoview = 12092;
        public final static int yl_item_right_img_ad = 12093;
        public final static int yl_item_search_history = 12094;
        public final static int yl_item_search_result = 12095;
        public final static int yl_item_videoview = 12096;
        /**
         * Last entry and the high end of the range: 12097 = 11669 + 428, the 429th name. A name
         * sorting after this one would take 12098. Because no two entries share a value, a switch
         * over these constants never hits a duplicate-label compile error. If a hand edit gives
         * two names the same number, any switch that uses both as case labels stops compiling.
         */
        public final static int yl_layout_ad_foot = 12097;
    }
}
