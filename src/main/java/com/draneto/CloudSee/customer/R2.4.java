package com.draneto.CloudSee.customer;

/**
 * Holds only int constants grouped into nested classes, so callers read them as R2.string.x,
 * R2.layout.x or R2.menu.x. Every field is static final with a literal initializer, which makes it
 * a compile-time constant. Javac copies such values into each class that reads them, so changing a
 * number here has no effect on already-compiled callers until they are rebuilt too.
 */
public final class R2 
{

    /**
     * Has a single entry, whose value 12143 falls between the layout range (ends at 10828) and the
     * string range (starts at 14132), clear of both.
     */
    public static final class menu 
    {	 
         /**
          * Its name shares the ucrop_ prefix with five entries in string. The value is separate
          * from those (14234 to 14238), so the names must not be swapped between the two groups.
          */
         public static final int ucrop_menu_activity = 12143;

    }

    /**
     * Entries are sorted by name and numbered one apart with no gaps. The first is 14132 and the
     * last 14563, so the group holds 14563 - 14132 + 1 = 432 names, one per line. Inserting a name
     * in the middle means either renumbering everything after it (which forces all readers to
     * recompile) or breaking the one-apart pattern.
     */
    public static final class string 
    {
        /**
         * First entry of the group. Anything placed before it in sort order would need a value of
         * 14131 or lower, or a renumbering of the whole run.
         */
        public static final int tt_appdownloader_duration_minutes = 14132;
        public static final int tt_appdownloader_duration_seconds = 14133;
        public static final int tt_appdownloader_jump_unknown_source = 14134;
        public static final int tt_appdownloader_label_cancel = 14135;
        public static final int tt_appdownloader_label_cancel_directly = 14136;
        public static final int tt_appdownloader_label_ok = 14137;
        public static final int tt_appdownloader_label_reserve_wifi = 14138;
        public static final int tt_appdownloader_notification_download = 14139;
        public static final int tt_appdownloader_notification_download_complete_open = 14140;
        public static final int tt_appdownloader_notification_download_complete_with_install = 14141;
        public static final int tt_appdownloader_notification_download_complete_without_install = 14142;
        public static final int tt_appdownloader_notification_download_continue = 14143;
        public static final int tt_appdownloader_notification_download_delete = 14144;
        public static final int tt_appdownloader_notification_download_failed = 14145;
        public static final int tt_appdownloader_notification_download_install = 14146;
        public static final int tt_appdownloader_notification_download_open = 14147;
        public static final int tt_appdownloader_notification_download_pause = 14148;
        public static final int tt_appdownloader_notification_download_restart = 14149;
        public static final int tt_appdownloader_notification_download_resume = 14150;
        public static final int tt_appdownloader_notification_download_space_failed = 14151;
        public static final int tt_appdownloader_notification_download_waiting_net = 14152;
        public static final int tt_appdownloader_notification_download_waiting_wifi = 14153;
        public static final int tt_appdownloader_notification_downloading = 14154;
        public static final int tt_appdownloader_notification_install_finished_open = 14155;
        public static final int tt_appdownloader_notification_insufficient_space_error = 14156;
        public static final int tt_appdownloader_notification_need_wifi_for_size = 14157;
        public static final int tt_appdownloader_notification_no_internet_error = 14158;
        public static final int tt_appdownloader_notification_no_wifi_and_in_net = 14159;
        public static final int tt_appdownloader_notification_paused_in_background = 14160;
        public static final int tt_appdownloader_notification_pausing = 14161;
        public static final int tt_appdownloader_notification_prepare = 14162;
        public static final int tt_appdownloader_notification_request_btn_no = 14163;
        public static final int tt_appdownloader_notification_request_btn_yes = 14164;
        public static final int tt_appdownloader_notification_request_message = 14165;
        public static final int tt_appdownloader_notification_request_title = 14166;
        public static final int tt_appdownloader_notification_waiting_download_complete_handler = 14167;
        public static final int tt_appdownloader_resume_in_wifi = 14168;
        public static final int tt_appdownloader_tip = 14169;
        public static final int tt_appdownloader_wifi_recommended_body = 14170;
        public static final int tt_appdownloader_wifi_recommended_title = 14171;
        public static final int tt_appdownloader_wifi_required_body = 14172;
        public static final int tt_appdownloader_wifi_required_title = 14173;
        /**
         * The tt_appdownloader_ run ends at 14173 with 42 entries (14132 to 14173). The shorter
         * tt_ names follow because the underscore after tt_a sorts after the letter p in
         * appdownloader.
         */
        public static final int tt_auto_play_cancel_text = 14174;
        public static final int tt_cancel = 14175;
        public static final int tt_click_replay = 14176;
        public static final int tt_comment_num = 14177;
        public static final int tt_comment_num_backup = 14178;
        public static final int tt_comment_score = 14179;
        public static final int tt_common_download_app_detail = 14180;
        public static final int tt_common_download_app_privacy = 14181;
        public static final int tt_common_download_cancel = 14182;
        public static final int tt_confirm_download = 14183;
        public static final int tt_confirm_download_have_app_name = 14184;
        public static final int tt_dislike_comment_hint = 14185;
        public static final int tt_dislike_feedback_repeat = 14186;
        public static final int tt_dislike_feedback_success = 14187;
        public static final int tt_dislike_header_tv_back = 14188;
        public static final int tt_dislike_header_tv_title = 14189;
        public static final int tt_dislike_other_suggest = 14190;
        public static final int tt_dislike_other_suggest_out = 14191;
        public static final int tt_dislike_submit = 14192;
        public static final int tt_download = 14193;
        public static final int tt_download_finish = 14194;
        public static final int tt_feedback = 14195;
        public static final int tt_full_screen_skip_tx = 14196;
        public static final int tt_image_download_apk = 14197;
        public static final int tt_install = 14198;
        public static final int tt_label_cancel = 14199;
        public static final int tt_label_ok = 14200;
        public static final int tt_no_network = 14201;
        public static final int tt_open_app_detail_developer = 14202;
        public static final int tt_open_app_detail_privacy = 14203;
        public static final int tt_open_app_detail_privacy_list = 14204;
        public static final int tt_open_app_name = 14205;
        public static final int tt_open_app_version = 14206;
        public static final int tt_open_landing_page_app_name = 14207;
        public static final int tt_permission_denied = 14208;
        public static final int tt_playable_btn_play = 14209;
        public static final int tt_quit = 14210;
        public static final int tt_request_permission_descript_external_storage = 14211;
        public static final int tt_request_permission_descript_location = 14212;
        public static final int tt_request_permission_descript_read_phone_state = 14213;
        public static final int tt_reward_feedback = 14214;
        public static final int tt_reward_screen_skip_tx = 14215;
        public static final int tt_splash_backup_ad_btn = 14216;
        public static final int tt_splash_backup_ad_title = 14217;
        public static final int tt_splash_click_bar_text = 14218;
        public static final int tt_splash_skip_tv_text = 14219;
        public static final int tt_tip = 14220;
        public static final int tt_unlike = 14221;
        public static final int tt_video_bytesize = 14222;
        public static final int tt_video_bytesize_M = 14223;
        public static final int tt_video_bytesize_MB = 14224;
        public static final int tt_video_continue_play = 14225;
        public static final int tt_video_dial_phone = 14226;
        public static final int tt_video_dial_replay = 14227;
        public static final int tt_video_download_apk = 14228;
        public static final int tt_video_mobile_go_detail = 14229;
        public static final int tt_video_retry_des_txt = 14230;
        public static final int tt_video_without_wifi_tips = 14231;
        public static final int tt_web_title_default = 14232;
        public static final int tt_will_play = 14233;
        /**
         * The ucrop_ string entries occupy 14234 to 14238. They are kept apart from the menu
         * constant of the same prefix, which lives at 12143.
         */
        public static final int ucrop_error_input_data_is_absent = 14234;
        public static final int ucrop_label_edit_photo = 14235;
        public static final int ucrop_label_original = 14236;
        public static final int ucrop_menu_crop = 14237;
        public static final int ucrop_mutate_exception_hint = 14238;
        /**
         * The udesk_ run spans 14239 to 14326, 88 entries. Several names keep spellings like
         * uavailabl, inti, survy and persion. Callers refer to them exactly as written, so
         * correcting a name here means changing every reader in the same build.
         */
        public static final int udesk_agent_connecting = 14239;
        public static final int udesk_agent_connecting_error_net_uavailabl = 14240;
        public static final int udesk_agent_inti = 14241;
        public static final int udesk_all_video = 14242;
        public static final int udesk_api_error = 14243;
        public static final int udesk_audio_permission_error = 14244;
        public static final int udesk_can_not_be_evaluated = 14245;
        public static final int udesk_can_not_be_video = 14246;
        public static final int udesk_cancel = 14247;
        public static final int udesk_close_chart = 14248;
        public static final int udesk_common = 14249;
        public static final int udesk_copy = 14250;
        public static final int udesk_customer_leavemsg = 14251;
        public static final int udesk_download_failure = 14252;
        public static final int udesk_edit_hint_msg = 14253;
        public static final int udesk_error = 14254;
        public static final int udesk_fail_save_image = 14255;
        public static final int udesk_file_not_exist = 14256;
        public static final int udesk_file_to_large = 14257;
        public static final int udesk_get_more_history = 14258;
        public static final int udesk_gps_downfile_tips = 14259;
        public static final int udesk_gps_tips = 14260;
        public static final int udesk_has_bad_net = 14261;
        public static final int udesk_has_downed = 14262;
        public static final int udesk_has_download = 14263;
        public static final int udesk_has_not_open_robot = 14264;
        public static final int udesk_has_send = 14265;
        public static final int udesk_has_survey = 14266;
        public static final int udesk_has_uncomplete_tip = 14267;
        public static final int udesk_has_wrong_net = 14268;
        public static final int udesk_helper_loadding = 14269;
        public static final int udesk_im_record_error = 14270;
        public static final int udesk_im_time_format_dby = 14271;
        public static final int udesk_im_time_format_yday = 14272;
        public static final int udesk_img_video = 14273;
        public static final int udesk_in_the_line = 14274;
        public static final int udesk_in_the_line_max_send = 14275;
        public static final int udesk_label_customer_offline = 14276;
        public static final int udesk_label_hint_cancel = 14277;
        public static final int udesk_label_no_sd = 14278;
        public static final int udesk_label_search_fail = 14279;
        public static final int udesk_label_send_commondity_link = 14280;
        public static final int udesk_loading_more = 14281;
        public static final int udesk_max_tips = 14282;
        public static final int udesk_msg_busy_default_to_form = 14283;
        public static final int udesk_msg_busyline_to_form = 14284;
        public static final int udesk_msg_busyline_to_wait = 14285;
        public static final int udesk_msg_offline_to_form = 14286;
        public static final int udesk_navi_helper_input_hint = 14287;
        public static final int udesk_navi_helper_title_main = 14288;
        public static final int udesk_navi_open_im = 14289;
        public static final int udesk_no_app_handle = 14290;
        public static final int udesk_no_more_history = 14291;
        public static final int udesk_no_sdktoken = 14292;
        public static final int udesk_no_set_survey = 14293;
        public static final int udesk_nonexistent_agent = 14294;
        public static final int udesk_nonexistent_groupId = 14295;
        public static final int udesk_offline_reply_msg = 14296;
        public static final int udesk_ok = 14297;
        public static final int udesk_options_agentgroup = 14298;
        public static final int udesk_original_photos = 14299;
        public static final int udesk_photo_pre = 14300;
        public static final int udesk_release_to_get_more = 14301;
        public static final int udesk_remark_must = 14302;
        public static final int udesk_robot_title = 14303;
        public static final int udesk_rollback_tips = 14304;
        public static final int udesk_save = 14305;
        public static final int udesk_selector_action_done_photo_pre = 14306;
        public static final int udesk_selector_action_done_photos = 14307;
        public static final int udesk_selector_photo_index_num = 14308;
        public static final int udesk_selector_photos = 14309;
        public static final int udesk_send_message = 14310;
        public static final int udesk_send_message_empty = 14311;
        public static final int udesk_service = 14312;
        public static final int udesk_service_line = 14313;
        public static final int udesk_service_offline = 14314;
        public static final int udesk_statify = 14315;
        public static final int udesk_success_save_image = 14316;
        public static final int udesk_sure = 14317;
        public static final int udesk_survey_error = 14318;
        public static final int udesk_thanks_survy = 14319;
        public static final int udesk_titlebar_back = 14320;
        public static final int udesk_too_short = 14321;
        public static final int udesk_transfer_persion = 14322;
        public static final int udesk_transfer_success = 14323;
        public static final int udesk_unstatify = 14324;
        public static final int udesk_upload_img_error = 14325;
        public static final int udesk_voice_init = 14326;
        /**
         * This entry breaks the lowercase pattern with a capital C and a digit suffix. Where it
         * sorts depends on character codes: 'W' (87) is less than '_' (95), which is less than 'd'
         * (100). Hence unbindWeChat_1 and unbindWeChat_2 precede unbind_platform, and
         * unbind_platform precedes unknown.
         */
        public static final int unbindWeChat_1 = 14327;
        public static final int unbindWeChat_2 = 14328;
        public static final int unbind_platform = 14329;
        public static final int unknown = 14330;
        public static final int update = 14331;
        public static final int update_device_to_support_this_func = 14332;
        public static final int update_info = 14333;
        public static final int use_gesture_for_login = 14334;
        public static final int use_password_login = 14335;
        public static final int use_pre_load = 14336;
        public static final int use_qr_share = 14337;
        public static final int use_safe_alert = 14338;
        public static final int use_safe_pop = 14339;
        public static final int user_account_way_mail = 14340;
        public static final int user_account_way_phone = 14341;
        public static final int user_delete_alarm = 14342;
        public static final int user_delete_alarm_first = 14343;
        public static final int user_delete_alarm_forth = 14344;
        public static final int user_delete_alarm_second = 14345;
        public static final int user_delete_alarm_third = 14346;
        public static final int user_delete_apply = 14347;
        public static final int user_delete_des_tip = 14348;
        public static final int user_delete_des_tip_to_bind = 14349;
        public static final int user_delete_ing = 14350;
        public static final int user_delete_input_code_tip = 14351;
        public static final int user_delete_jst_with_xw_des = 14352;
        public static final int user_delete_send_code_to_phone = 14353;
        public static final int user_delete_submit = 14354;
        public static final int user_delete_success = 14355;
        public static final int user_delete_title = 14356;
        public static final int user_delete_to_bind = 14357;
        public static final int user_delete_verify_code_empty = 14358;
        public static final int user_or_pwd_wrong = 14359;
        public static final int user_or_pwd_wrong_please_enter = 14360;
        public static final int usercenter_bind_check_bindemail = 14361;
        public static final int usercenter_bind_check_bindphone = 14362;
        public static final int usercenter_bind_check_fail = 14363;
        public static final int usercenter_bind_check_load = 14364;
        public static final int usercenter_bind_inputilegal = 14365;
        public static final int usercenter_bind_rightnow = 14366;
        public static final int usercenter_bind_success = 14367;
        public static final int usercenter_bind_verity = 14368;
        public static final int usercenter_bind_verity_get = 14369;
        public static final int usercenter_bind_verity_get_again = 14370;
        public static final int usercenter_bindemail_address = 14371;
        public static final int usercenter_bindphone_number = 14372;
        public static final int usercenter_clear_cache = 14373;
        public static final int usercenter_clear_cache_ok = 14374;
        public static final int usercenter_friend_recommendation = 14375;
        public static final int usercenter_head_save_fail = 14376;
        public static final int usercenter_headimg_choose = 14377;
        public static final int usercenter_headimg_new = 14378;
        public static final int usercenter_headimg_tip = 14379;
        public static final int usercenter_main_bindemail = 14380;
        public static final int usercenter_main_bindphone = 14381;
        public static final int usercenter_main_headimg = 14382;
        public static final int usercenter_main_nickname = 14383;
        public static final int usercenter_main_nickname_set = 14384;
        public static final int usercenter_main_resetpwd = 14385;
        public static final int usercenter_main_title = 14386;
        public static final int usercenter_main_unbind = 14387;
        public static final int usercenter_main_unbind_mail = 14388;
        public static final int usercenter_main_unbind_phone = 14389;
        public static final int usercenter_mtu_failed = 14390;
        public static final int usercenter_mtu_success = 14391;
        public static final int usercenter_neophyty_operation = 14392;
        public static final int usercenter_nickname_change_fali = 14393;
        public static final int usercenter_nickname_change_not_proper = 14394;
        public static final int usercenter_nickname_fail = 14395;
        public static final int usercenter_nickname_hint = 14396;
        public static final int usercenter_reset_commit = 14397;
        public static final int usercenter_reset_new_ilegal = 14398;
        public static final int usercenter_reset_pwd_ilegal = 14399;
        public static final int usercenter_reset_pwd_notmatch = 14400;
        public static final int usercenter_reset_success = 14401;
        public static final int usercenter_resetpwd_new = 14402;
        public static final int usercenter_resetpwd_newagain = 14403;
        public static final int usercenter_resetpwd_old = 14404;
        public static final int usercenter_set_dev = 14405;
        public static final int usercenter_set_devmode_multi = 14406;
        public static final int usercenter_set_devmode_multi_tip = 14407;
        public static final int usercenter_set_devmode_single = 14408;
        public static final int usercenter_set_mtu = 14409;
        public static final int usercenter_set_mtu_title = 14410;
        /**
         * The two mtu value entries are distinct constants, 14411 and 14412. Code that steps from
         * one to the other by adding 1 relies on them staying adjacent.
         */
        public static final int usercenter_set_mtu_value_1 = 14411;
        public static final int usercenter_set_mtu_value_2 = 14412;
        public static final int usercenter_set_push_msg = 14413;
        public static final int usercenter_set_push_msg_switch = 14414;
        public static final int usercenter_set_push_sound = 14415;
        public static final int usercenter_set_push_sound_tip = 14416;
        public static final int usercenter_set_push_sound_voice = 14417;
        public static final int usercenter_set_push_title = 14418;
        public static final int usercenter_set_push_vibrate = 14419;
        public static final int usercenter_set_scene_title = 14420;
        public static final int usercenter_set_screen = 14421;
        public static final int usercenter_set_slide = 14422;
        public static final int usercenter_set_title = 14423;
        public static final int usercenter_sure_change = 14424;
        public static final int username = 14425;
        public static final int v_cache = 14426;
        public static final int v_delay = 14427;
        public static final int vdec = 14428;
        public static final int venc_dynamic = 14429;
        public static final int venc_init = 14430;
        public static final int verification_code = 14431;
        public static final int verification_error_times = 14432;
        public static final int verification_error_with_login_tip = 14433;
        public static final int verification_gesture = 14434;
        public static final int verification_input_old_gesture = 14435;
        public static final int verification_login = 14436;
        public static final int verify_accout = 14437;
        public static final int verify_accout_failed = 14438;
        public static final int version_Information = 14439;
        public static final int version_name = 14440;
        public static final int video = 14441;
        public static final int video_alarm = 14442;
        public static final int video_change = 14443;
        public static final int video_codec = 14444;
        public static final int video_disconnect = 14445;
        public static final int video_download = 14446;
        public static final int video_download_failed = 14447;
        public static final int video_download_success = 14448;
        public static final int video_from = 14449;
        public static final int video_intelligent = 14450;
        public static final int video_kind = 14451;
        public static final int video_load_failed = 14452;
        public static final int video_motion = 14453;
        public static final int video_nodata_failed = 14454;
        public static final int video_normal = 14455;
        public static final int video_path = 14456;
        public static final int video_play = 14457;
        public static final int video_searching = 14458;
        public static final int video_start_time = 14459;
        public static final int video_time = 14460;
        public static final int voice_call_voice_mode = 14461;
        public static final int voice_call_voice_switch_des = 14462;
        public static final int voice_send = 14463;
        public static final int voice_stop = 14464;
        public static final int voice_tips1 = 14465;
        public static final int voice_tips2 = 14466;
        public static final int wait_change_one_screen = 14467;
        public static final int wait_connect = 14468;
        public static final int wait_restart = 14469;
        public static final int waiting = 14470;
        public static final int warning_alarm_area_point_less = 14471;
        public static final int warning_alarm_area_regin_max = 14472;
        public static final int warning_alarm_line_no_direction = 14473;
        public static final int wave_config_first_highlight = 14474;
        public static final int wave_config_first_tips1 = 14475;
        public static final int wave_config_first_tips2 = 14476;
        public static final int wave_config_hint_SSID = 14477;
        public static final int wave_config_last_tips1 = 14478;
        public static final int wave_config_last_tips1_1 = 14479;
        public static final int wave_config_last_tips2 = 14480;
        public static final int wave_config_last_tips2_1 = 14481;
        public static final int wave_config_search_tips1 = 14482;
        public static final int wave_config_search_tips1_1 = 14483;
        public static final int wave_config_search_tips2 = 14484;
        public static final int wave_config_second_tips1 = 14485;
        public static final int wave_config_second_tips2 = 14486;
        public static final int wave_config_start_text = 14487;
        public static final int wave_config_success = 14488;
        public static final int wave_config_third_tips1 = 14489;
        public static final int wave_config_third_tips1_1 = 14490;
        public static final int wave_config_third_tips2 = 14491;
        public static final int wave_config_third_tips2_1 = 14492;
        public static final int wave_send_btn_text = 14493;
        public static final int wave_wifi_pwd_hint = 14494;
        public static final int weak_password_cancel = 14495;
        public static final int weak_password_confirm = 14496;
        public static final int weak_password_warn = 14497;
        public static final int weak_username_confirm = 14498;
        public static final int weak_username_warn = 14499;
        /**
         * The digits in these names are part of the identifiers only. The constants' own values
         * are 14500 to 14505, unrelated to the digits in the names.
         */
        public static final int web_error_000 = 14500;
        public static final int web_error_407 = 14501;
        public static final int web_error_601 = 14502;
        public static final int web_error_602 = 14503;
        public static final int web_error_603 = 14504;
        public static final int web_error_604 = 14505;
        public static final int wechat = 14506;
        public static final int week = 14507;
        public static final int welcome_tips = 14508;
        public static final int why_ap_set_failed = 14509;
        public static final int why_ap_set_failed_detail = 14510;
        public static final int wifi_config = 14511;
        public static final int wifi_info = 14512;
        public static final int wifi_set_failed_lead_to_ap = 14513;
        public static final int wifi_set_failed_lead_to_ap_detail = 14514;
        public static final int x5web_app_name = 14515;
        public static final int yesterday = 14516;
        public static final int yl_ad = 14517;
        public static final int yl_ad_s = 14518;
        public static final int yl_ad_skip = 14519;
        public static final int yl_cancel = 14520;
        public static final int yl_comment_del_fail = 14521;
        public static final int yl_comment_del_success = 14522;
        public static final int yl_comment_fail = 14523;
        public static final int yl_comment_must_login = 14524;
        public static final int yl_comment_success = 14525;
        public static final int yl_del_comment = 14526;
        public static final int yl_delete = 14527;
        public static final int yl_download_now = 14528;
        public static final int yl_input_empty_comment = 14529;
        public static final int yl_like_comment_fail = 14530;
        public static final int yl_like_comment_must_login = 14531;
        public static final int yl_like_comment_phone = 14532;
        public static final int yl_like_comment_success = 14533;
        public static final int yl_mp_continue_to_play = 14534;
        public static final int yl_mp_error_tip = 14535;
        public static final int yl_mp_lightness = 14536;
        public static final int yl_mp_loading = 14537;
        public static final int yl_mp_play_again = 14538;
        public static final int yl_mp_retry_text = 14539;
        public static final int yl_mp_tip = 14540;
        public static final int yl_mp_use_mobile_play = 14541;
        public static final int yl_mp_use_mobile_play_tip = 14542;
        public static final int yl_mp_volume = 14543;
        public static final int yl_mp_wrong_url = 14544;
        public static final int yl_n_reply = 14545;
        public static final int yl_now = 14546;
        public static final int yl_ok = 14547;
        public static final int yl_relate_fail = 14548;
        public static final int yl_relate_title = 14549;
        public static final int yl_reply_ta = 14550;
        public static final int yl_see_all_reply = 14551;
        public static final int yl_ub_fail_data = 14552;
        public static final int yl_ub_loading = 14553;
        public static final int yl_ub_net_data = 14554;
        public static final int yl_ub_net_error = 14555;
        public static final int yl_ub_net_frequently = 14556;
        public static final int yl_ub_no_more_data = 14557;
        public static final int yl_ub_tip = 14558;
        public static final int yl_video_null = 14559;
        public static final int yst_id = 14560;
        public static final int yzappsdk_save_image = 14561;
        public static final int yzappsdk_save_image_failed = 14562;
        /**
         * Last entry of the group. A name sorting after this one can take 14564 without
         * renumbering anything. That value does not clash with menu or layout, which both use
         * lower numbers.
         */
        public static final int yzappsdk_save_image_succeed = 14563;

    }

    /**
     * Eight entries numbered one apart from 10821 to 10828. This is the lowest range in the class,
     * well below menu's 12143. Adding a ninth as 10829 keeps it consecutive and still clear of
     * every other group.
     */
    public static final class layout 
    {
        /**
         * The extra spaces only line up the = signs; they do not change the values. Two names here
         * are long enough that the = touches them with no space. That is still valid Java.
         */
        public static final int abc_action_bar_title_item          = 10821;
        public static final int abc_action_bar_up_container        = 10822;
        /**
         * The name runs into the = sign with no space between them. The value is 10823 all the
         * same, one above the entry before it.
         */
        public static final int abc_action_bar_view_list_nav_layout= 10823;
        public static final int abc_action_menu_item_layout        = 10824;
        public static final int abc_action_menu_layout             = 10825;
        public static final int abc_action_mode_bar                = 10826;
        public static final int abc_action_mode_close_item_material= 10827;
        /**
         * Highest layout value. A caller written to loop from 10821 through this number would read
         * all eight constants, and would silently miss any entry added later unless the bound is
         * moved with it.
         */
        public static final int abc_activity_chooser_view          = 10828;
     }
}
