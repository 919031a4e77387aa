package com.draneto.CloudSee.customer;

// Resource identifier constants, grouped by resource type.
public final class R2 {

	/**
	 * Every field in R2 is a static final int set from a literal, so javac treats it as a
	 * compile-time constant and copies the number into each class that reads it. If a number here
	 * changes, callers compiled earlier keep the old number until they are rebuilt too, so the
	 * same name can mean two values in one build. Being constants also lets these fields serve as
	 * switch case labels and annotation arguments. The numbers in dimen are keys, not
	 * measurements. For example, abc_action_bar_default_height_material is 2073 as an identifier,
	 * not a height of 2073 pixels, and abc_disabled_alpha_material_dark holds a key, not an alpha
	 * value.
	 */
	public static final class dimen {
		/**
		 * The dimen block runs without gaps from 2071 here to 2117 on its last line. That makes 47
		 * names, each one greater than the name above it, in the same order as the names sort.
		 */
		public static final int abc_action_bar_content_inset_material                    = 2071;
		public static final int abc_action_bar_content_inset_with_nav                    = 2072;
		public static final int abc_action_bar_default_height_material                   = 2073;
		public static final int abc_action_bar_default_padding_end_material              = 2074;
		public static final int abc_action_bar_default_padding_start_material            = 2075;
		public static final int abc_action_bar_elevation_material                        = 2076;
		public static final int abc_action_bar_icon_vertical_padding_material            = 2077;
		public static final int abc_action_bar_overflow_padding_end_material             = 2078;
		public static final int abc_action_bar_overflow_padding_start_material           = 2079;
		public static final int abc_action_bar_progress_bar_size                         = 2080;
		public static final int abc_action_bar_stacked_max_height                        = 2081;
		public static final int abc_action_bar_stacked_tab_max_width                     = 2082;
		public static final int abc_action_bar_subtitle_bottom_margin_material           = 2083;
		public static final int abc_action_bar_subtitle_top_margin_material              = 2084;
		public static final int abc_action_button_min_height_material                    = 2085;
		public static final int abc_action_button_min_width_material                     = 2086;
		public static final int abc_action_button_min_width_overflow_material            = 2087;
		public static final int abc_alert_dialog_button_bar_height                       = 2088;
		public static final int abc_alert_dialog_button_dimen                            = 2089;
		public static final int abc_button_inset_horizontal_material                     = 2090;
		public static final int abc_button_inset_vertical_material                       = 2091;
		public static final int abc_button_padding_horizontal_material                   = 2092;
		public static final int abc_button_padding_vertical_material                     = 2093;
		public static final int abc_cascading_menus_min_smallest_width                   = 2094;
		public static final int abc_config_prefDialogWidth                               = 2095;
		public static final int abc_control_corner_material                              = 2096;
		public static final int abc_control_inset_material                               = 2097;
		public static final int abc_control_padding_material                             = 2098;
		public static final int abc_dialog_corner_radius_material                        = 2099;
		/**
		 * The fixed_height, fixed_width and min_width names come in major and minor pairs on
		 * adjacent numbers. For example, abc_dialog_fixed_height_major is 2100 and
		 * abc_dialog_fixed_height_minor is 2101, so reordering a pair swaps which key each name
		 * gives.
		 */
		public static final int abc_dialog_fixed_height_major                            = 2100;
		public static final int abc_dialog_fixed_height_minor                            = 2101;
		public static final int abc_dialog_fixed_width_major                             = 2102;
		public static final int abc_dialog_fixed_width_minor                             = 2103;
		public static final int abc_dialog_list_padding_bottom_no_buttons                = 2104;
		public static final int abc_dialog_list_padding_top_no_title                     = 2105;
		public static final int abc_dialog_list_padding_vertical_material                = 2106;
		public static final int abc_dialog_min_width_major                               = 2107;
		public static final int abc_dialog_min_width_minor                               = 2108;
		public static final int abc_dialog_padding_material                              = 2109;
		public static final int abc_dialog_padding_top_material                          = 2110;
		public static final int abc_dialog_title_divider_material                        = 2111;
		public static final int abc_disabled_alpha_material_dark                         = 2112;
		public static final int abc_disabled_alpha_material_light                        = 2113;
		public static final int abc_dropdownitem_icon_width                              = 2114;
		public static final int abc_dropdownitem_text_padding_left                       = 2115;
		public static final int abc_dropdownitem_text_padding_right                      = 2116;
		/**
		 * Last dimen entry. A name appended after it continues the sequence only if it takes 2118.
		 * Any number from 5964 to 6327 is already used in drawable, and reusing one would give two
		 * names one key and break any switch that lists both.
		 */
		public static final int abc_edit_text_inset_bottom_material                      = 2117;
	}

	/**
	 * The drawable block runs without gaps from 5964 to 6327, one name per number: 6327 - 5964 + 1
	 * = 364 names. The names are in sorted order, and the numbers rise with that order. In that
	 * order an underscore sorts before a letter, so tt_ names come before ttdownloader_, udesk_
	 * before udeskv_, and yd_ before ydsdk_. Inserting a name in the middle keeps this pattern
	 * only if every later number moves up by one. Because of inlining, every class that reads a
	 * moved name must then be recompiled.
	 */
	public static final class drawable {
		/**
		 * Names beginning tt_ take 5964 through 6014, which is 51 numbers.
		 */
		public static final int tt_refreshing_video_textpage                     = 5964;
		public static final int tt_refreshing_video_textpage_normal              = 5965;
		public static final int tt_refreshing_video_textpage_pressed             = 5966;
		public static final int tt_reward_countdown_bg                           = 5967;
		public static final int tt_reward_dislike_icon                           = 5968;
		public static final int tt_reward_full_new_bar_bg                        = 5969;
		public static final int tt_reward_full_new_bar_btn_bg                    = 5970;
		public static final int tt_reward_full_video_backup_btn_bg               = 5971;
		public static final int tt_reward_video_download_btn_bg                  = 5972;
		public static final int tt_right_arrow                                   = 5973;
		public static final int tt_seek_progress                                 = 5974;
		public static final int tt_seek_thumb                                    = 5975;
		public static final int tt_seek_thumb_fullscreen                         = 5976;
		public static final int tt_seek_thumb_fullscreen_press                   = 5977;
		public static final int tt_seek_thumb_fullscreen_selector                = 5978;
		public static final int tt_seek_thumb_normal                             = 5979;
		public static final int tt_seek_thumb_press                              = 5980;
		public static final int tt_shadow_btn_back                               = 5981;
		public static final int tt_shadow_btn_back_withoutnight                  = 5982;
		public static final int tt_shadow_fullscreen_top                         = 5983;
		public static final int tt_shadow_lefterback_titlebar                    = 5984;
		public static final int tt_shadow_lefterback_titlebar_press              = 5985;
		public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 5986;
		public static final int tt_shadow_lefterback_titlebar_withoutnight       = 5987;
		public static final int tt_shrink_fullscreen                             = 5988;
		public static final int tt_shrink_video                                  = 5989;
		public static final int tt_skip_text_bg                                  = 5990;
		public static final int tt_splash_ad_backup_bg                           = 5991;
		public static final int tt_splash_ad_backup_btn_bg                       = 5992;
		public static final int tt_splash_click_bar_go                           = 5993;
		public static final int tt_splash_click_bar_style                        = 5994;
		public static final int tt_splash_mute                                   = 5995;
		public static final int tt_splash_unmute                                 = 5996;
		public static final int tt_star_empty_bg                                 = 5997;
		public static final int tt_star_full_bg                                  = 5998;
		public static final int tt_stop_movebar_textpage                         = 5999;
		public static final int tt_suggestion_logo                               = 6000;
		public static final int tt_titlebar_close_drawable                       = 6001;
		public static final int tt_titlebar_close_for_dark                       = 6002;
		public static final int tt_titlebar_close_press                          = 6003;
		public static final int tt_titlebar_close_press_for_dark                 = 6004;
		public static final int tt_titlebar_close_seletor                        = 6005;
		public static final int tt_titlebar_close_seletor_for_dark               = 6006;
		/**
		 * tt_unmute sorts after every tt_shadow_, tt_splash_ and tt_titlebar_ name and before
		 * tt_video_, so its number sits between those groups rather than beside tt_splash_mute at
		 * 5995.
		 */
		public static final int tt_unmute                                        = 6007;
		public static final int tt_video_black_desc_gradient                     = 6008;
		public static final int tt_video_close_drawable                          = 6009;
		public static final int tt_video_loading_progress_bar                    = 6010;
		public static final int tt_video_progress_drawable                       = 6011;
		public static final int tt_video_traffic_continue_play_bg                = 6012;
		public static final int tt_white_lefterbackicon_titlebar                 = 6013;
		public static final int tt_white_lefterbackicon_titlebar_press           = 6014;
		/**
		 * Names beginning ttdownloader_ take 6015 through 6037, which is 23 numbers. They follow
		 * the last tt_ name directly because the underscore after tt sorts first.
		 */
		public static final int ttdownloader_bg_ad_corner_red_button             = 6015;
		public static final int ttdownloader_bg_ad_install_vivo                  = 6016;
		public static final int ttdownloader_bg_ad_left_corner_gray              = 6017;
		public static final int ttdownloader_bg_ad_right_corner_gray             = 6018;
		public static final int ttdownloader_bg_ad_white_top_corner              = 6019;
		public static final int ttdownloader_bg_appinfo_btn                      = 6020;
		public static final int ttdownloader_bg_appinfo_dialog                   = 6021;
		public static final int ttdownloader_bg_button_blue_corner               = 6022;
		public static final int ttdownloader_bg_huawei_btn1                      = 6023;
		public static final int ttdownloader_bg_huawei_btn2                      = 6024;
		public static final int ttdownloader_bg_kllk_btn1                        = 6025;
		public static final int ttdownloader_bg_kllk_btn2                        = 6026;
		public static final int ttdownloader_bg_phone_border                     = 6027;
		public static final int ttdownloader_bg_phone_cover                      = 6028;
		public static final int ttdownloader_bg_transparent                      = 6029;
		public static final int ttdownloader_bg_vivo_btn1                        = 6030;
		public static final int ttdownloader_bg_vivo_btn2                        = 6031;
		public static final int ttdownloader_bg_white_corner                     = 6032;
		public static final int ttdownloader_dash_line                           = 6033;
		public static final int ttdownloader_icon_back_arrow                     = 6034;
		public static final int ttdownloader_icon_download                       = 6035;
		public static final int ttdownloader_icon_finger                         = 6036;
		public static final int ttdownloader_icon_yes                            = 6037;
		/**
		 * tv_flag is the only name between the tt groups and the ucrop_ group, so it alone holds
		 * 6038.
		 */
		public static final int tv_flag                                          = 6038;
		/**
		 * Names beginning ucrop_ take 6039 through 6052, which is 14 numbers.
		 */
		public static final int ucrop_ic_angle                                   = 6039;
		public static final int ucrop_ic_crop                                    = 6040;
		public static final int ucrop_ic_cross                                   = 6041;
		public static final int ucrop_ic_delete_photo                            = 6042;
		public static final int ucrop_ic_done                                    = 6043;
		public static final int ucrop_ic_next                                    = 6044;
		public static final int ucrop_ic_reset                                   = 6045;
		public static final int ucrop_ic_rotate                                  = 6046;
		public static final int ucrop_ic_scale                                   = 6047;
		public static final int ucrop_oval_true                                  = 6048;
		public static final int ucrop_shadow_upside                              = 6049;
		public static final int ucrop_vector_ic_crop                             = 6050;
		public static final int ucrop_vector_loader                              = 6051;
		public static final int ucrop_vector_loader_animated                     = 6052;
		/**
		 * Names beginning udesk_ take 6053 through 6158, which is 106 numbers and the longest run
		 * with one prefix apart from yl_. udesk_001 sorts first because a digit sorts before any
		 * letter.
		 */
		public static final int udesk_001                                        = 6053;
		public static final int udesk_anim_progress                              = 6054;
		public static final int udesk_audio_tip                                  = 6055;
		public static final int udesk_bg_commodity_link                          = 6056;
		public static final int udesk_bg_selected_frame_photos                   = 6057;
		public static final int udesk_camer_normal1                              = 6058;
		public static final int udesk_cancle                                     = 6059;
		public static final int udesk_cancle_audio                               = 6060;
		public static final int udesk_checkbox_selector                          = 6061;
		public static final int udesk_checkphoto_bg_select_false                 = 6062;
		public static final int udesk_checkphoto_bg_select_true                  = 6063;
		public static final int udesk_close                                      = 6064;
		public static final int udesk_defalut_image_loading                      = 6065;
		public static final int udesk_defualt_failure                            = 6066;
		public static final int udesk_dlg_select_singlechoice_check_mark_light   = 6067;
		public static final int udesk_event_bg                                   = 6068;
		public static final int udesk_express_noraml_bg                          = 6069;
		public static final int udesk_express_pressed_bg                         = 6070;
		public static final int udesk_file_icon                                  = 6071;
		public static final int udesk_helper_shape_bg                            = 6072;
		public static final int udesk_helpersearch_editext                       = 6073;
		public static final int udesk_ic_arrow                                   = 6074;
		public static final int udesk_ic_cheat_add                               = 6075;
		public static final int udesk_ic_cheat_emo                               = 6076;
		public static final int udesk_ic_cheat_keyboard                          = 6077;
		public static final int udesk_ic_cheat_voice                             = 6078;
		public static final int udesk_ic_emoji_del                               = 6079;
		public static final int udesk_ic_placeholder                             = 6080;
		public static final int udesk_ic_search                                  = 6081;
		public static final int udesk_im_default_agent_avatar                    = 6082;
		public static final int udesk_im_default_user_avatar                     = 6083;
		public static final int udesk_im_input_bg                                = 6084;
		public static final int udesk_im_item_bg_left                            = 6085;
		public static final int udesk_im_item_bg_right                           = 6086;
		/**
		 * The eight udesk_im_record_ names run from 6087 to 6094. The left-side names come first,
		 * but udesk_im_record_play_left and udesk_im_record_play_right fall between the two sides
		 * because "play" sorts between "left" and "right".
		 */
		public static final int udesk_im_record_left_default                     = 6087;
		public static final int udesk_im_record_left_play1                       = 6088;
		public static final int udesk_im_record_left_play2                       = 6089;
		public static final int udesk_im_record_play_left                        = 6090;
		public static final int udesk_im_record_play_right                       = 6091;
		public static final int udesk_im_record_right_default                    = 6092;
		public static final int udesk_im_record_right_play1                      = 6093;
		public static final int udesk_im_record_right_play2                      = 6094;
		public static final int udesk_im_retry                                   = 6095;
		public static final int udesk_image_normal1                              = 6096;
		public static final int udesk_image_placeholder                          = 6097;
		public static final int udesk_imgroup_bg_selector                        = 6098;
		public static final int udesk_location_normal                            = 6099;
		public static final int udesk_navigation_bg                              = 6100;
		public static final int udesk_offline_status                             = 6101;
		public static final int udesk_online_status                              = 6102;
		public static final int udesk_orgin_pressed                              = 6103;
		public static final int udesk_origin_normal                              = 6104;
		public static final int udesk_page_selected                              = 6105;
		public static final int udesk_page_unselected                            = 6106;
		public static final int udesk_photo_time_bg                              = 6107;
		public static final int udesk_pop_background                             = 6108;
		public static final int udesk_popvodieo_bg                               = 6109;
		public static final int udesk_progress_drawable                          = 6110;
		public static final int udesk_progressbar                                = 6111;
		public static final int udesk_puw_bg_corners                             = 6112;
		public static final int udesk_puw_bg_left_corners                        = 6113;
		public static final int udesk_puw_bg_left_false_corners                  = 6114;
		public static final int udesk_puw_bg_right_corners                       = 6115;
		public static final int udesk_puw_bg_right_false_corners                 = 6116;
		public static final int udesk_puw_bt_selecter_left                       = 6117;
		public static final int udesk_puw_bt_selecter_right                      = 6118;
		public static final int udesk_queue_status                               = 6119;
		public static final int udesk_radio_checkbox                             = 6120;
		public static final int udesk_radio_uncheckbox                           = 6121;
		public static final int udesk_record_button_normal                       = 6122;
		public static final int udesk_record_button_recoding                     = 6123;
		public static final int udesk_recorder                                   = 6124;
		public static final int udesk_remark_bg                                  = 6125;
		public static final int udesk_remark_tag_checked_bg                      = 6126;
		public static final int udesk_remark_tag_uncheck_bg                      = 6127;
		public static final int udesk_select_picture_icon                        = 6128;
		public static final int udesk_selector_common_item                       = 6129;
		public static final int udesk_selector_edit_focus                        = 6130;
		public static final int udesk_selector_view_pager_indicator              = 6131;
		public static final int udesk_send_msg_bg                                = 6132;
		public static final int udesk_shape_bottom_gray                          = 6133;
		public static final int udesk_shape_bottom_green                         = 6134;
		public static final int udesk_shape_oval                                 = 6135;
		public static final int udesk_shape_session_btn_voice_normal             = 6136;
		public static final int udesk_shape_session_btn_voice_press              = 6137;
		public static final int udesk_shape_tab_normal                           = 6138;
		public static final int udesk_shape_tab_press                            = 6139;
		public static final int udesk_star_off                                   = 6140;
		public static final int udesk_star_on                                    = 6141;
		public static final int udesk_struct_bg                                  = 6142;
		public static final int udesk_submit_remark_bg                           = 6143;
		public static final int udesk_survy_cancle                               = 6144;
		public static final int udesk_survy_common                               = 6145;
		public static final int udesk_survy_img                                  = 6146;
		public static final int udesk_survy_normal                               = 6147;
		public static final int udesk_survy_statify                              = 6148;
		public static final int udesk_survy_unstatify                            = 6149;
		public static final int udesk_switch_camera                              = 6150;
		public static final int udesk_tip_agent                                  = 6151;
		public static final int udesk_titlebar_back                              = 6152;
		public static final int udesk_video_cancle                               = 6153;
		public static final int udesk_video_icon                                 = 6154;
		public static final int udesk_video_item_img                             = 6155;
		public static final int udesk_video_item_r_img                           = 6156;
		public static final int udesk_video_normal                               = 6157;
		public static final int udesk_video_play                                 = 6158;
		/**
		 * For udeskv_1 through udeskv_7 the number is 6158 plus the suffix; for example, udeskv_4
		 * is 6162. This holds only while no name is inserted before them.
		 */
		public static final int udeskv_1                                         = 6159;
		public static final int udeskv_2                                         = 6160;
		public static final int udeskv_3                                         = 6161;
		public static final int udeskv_4                                         = 6162;
		public static final int udeskv_5                                         = 6163;
		public static final int udeskv_6                                         = 6164;
		public static final int udeskv_7                                         = 6165;
		/**
		 * From up to wifi_flag_close_bg, names without a shared prefix take 6166 through 6180,
		 * which is 15 numbers.
		 */
		public static final int up                                               = 6166;
		public static final int user_ame_photo                                   = 6167;
		public static final int user_delete_icon                                 = 6168;
		public static final int video_close                                      = 6169;
		public static final int video_icon                                       = 6170;
		public static final int video_list_bg                                    = 6171;
		public static final int video_pause                                      = 6172;
		public static final int video_play                                       = 6173;
		public static final int video_poster                                     = 6174;
		public static final int voice_to_short                                   = 6175;
		public static final int warning                                          = 6176;
		public static final int wave_newone                                      = 6177;
		public static final int wave_showimg                                     = 6178;
		public static final int white_radius                                     = 6179;
		public static final int wifi_flag_close_bg                               = 6180;
		/**
		 * Names beginning yd_ take 6181 through 6193, which is 13 numbers. ydsdk_error_button
		 * follows at 6194 because the underscore after yd sorts before the s.
		 */
		public static final int yd_base_back_enabled                             = 6181;
		public static final int yd_base_back_normal                              = 6182;
		public static final int yd_base_back_pressed                             = 6183;
		public static final int yd_base_back_selector                            = 6184;
		public static final int yd_base_back_selector1                           = 6185;
		public static final int yd_base_back_unenabled                           = 6186;
		public static final int yd_base_dialog_native                            = 6187;
		public static final int yd_base_loading_bg                               = 6188;
		public static final int yd_base_loading_icon                             = 6189;
		public static final int yd_base_round_white                              = 6190;
		public static final int yd_dialog_native_skip_selected                   = 6191;
		public static final int yd_reward_video_icon                             = 6192;
		public static final int yd_sh_top_logo                                   = 6193;
		public static final int ydsdk_error_button                               = 6194;
		/**
		 * Names beginning yl_ take 6195 through 6325, which is 131 numbers and the largest group
		 * in drawable. Within it, the order of the second segment is ad, back, bg, cp, drawable,
		 * feed, follow, ic, icon, little, mp, native, player, sdk, ub, ui, ul.
		 */
		public static final int yl_ad_bg_media_item_tag                          = 6195;
		public static final int yl_ad_bg_red                                     = 6196;
		public static final int yl_ad_bg_right                                   = 6197;
		public static final int yl_ad_bg_video_place_holder                      = 6198;
		public static final int yl_ad_ic_media_item_play                         = 6199;
		public static final int yl_ad_little_bg                                  = 6200;
		public static final int yl_ad_little_look                                = 6201;
		public static final int yl_ad_little_look_yellow                         = 6202;
		public static final int yl_ad_splash_skip                                = 6203;
		public static final int yl_ad_time_out                                   = 6204;
		public static final int yl_back_ad_time                                  = 6205;
		public static final int yl_back_head                                     = 6206;
		public static final int yl_back_head_feed                                = 6207;
		public static final int yl_back_head_gray                                = 6208;
		public static final int yl_bg_album                                      = 6209;
		public static final int yl_bg_black_corner_9                             = 6210;
		public static final int yl_bg_cp_ui_bottom                               = 6211;
		/**
		 * yl_bg_ff8c00_corner_9 sorts by its characters as they stand, so the digits after ff
		 * place it ahead of the name beginning yl_bg_little.
		 */
		public static final int yl_bg_ff8c00_corner_9                            = 6212;
		public static final int yl_bg_little_ui                                  = 6213;
		public static final int yl_bg_white_alpha_5_corner_5                     = 6214;
		public static final int yl_bg_white_corner                               = 6215;
		public static final int yl_bg_white_corner_5                             = 6216;
		public static final int yl_bg_white_stroke                               = 6217;
		public static final int yl_bg_yellow_corner                              = 6218;
		public static final int yl_cp_like                                       = 6219;
		public static final int yl_drawable_ges_progess                          = 6220;
		public static final int yl_drawable_star                                 = 6221;
		public static final int yl_feed_bg_title                                 = 6222;
		public static final int yl_feed_bg_title_round                           = 6223;
		public static final int yl_follow_bg_enter                               = 6224;
		public static final int yl_ic_ad_cancel                                  = 6225;
		public static final int yl_ic_ad_enter                                   = 6226;
		public static final int yl_ic_ad_icon                                    = 6227;
		public static final int yl_ic_comment_edit                               = 6228;
		public static final int yl_ic_cp_like_count                              = 6229;
		public static final int yl_ic_follow_enter                               = 6230;
		public static final int yl_ic_howto_icon                                 = 6231;
		public static final int yl_ic_ks_ad_icon                                 = 6232;
		public static final int yl_ic_ks_like                                    = 6233;
		public static final int yl_ic_like                                       = 6234;
		public static final int yl_ic_liked                                      = 6235;
		public static final int yl_ic_window_cancel                              = 6236;
		public static final int yl_ic_window_enter                               = 6237;
		public static final int yl_icon_ad_down                                  = 6238;
		public static final int yl_icon_ad_img_ic                                = 6239;
		public static final int yl_icon_ad_logo                                  = 6240;
		public static final int yl_icon_ad_text                                  = 6241;
		public static final int yl_icon_ad_text_enter                            = 6242;
		public static final int yl_icon_ad_text_ic                               = 6243;
		public static final int yl_icon_follow                                   = 6244;
		public static final int yl_icon_frequently                               = 6245;
		public static final int yl_icon_game                                     = 6246;
		public static final int yl_icon_good_normal                              = 6247;
		public static final int yl_icon_good_select                              = 6248;
		public static final int yl_icon_hand                                     = 6249;
		public static final int yl_icon_heart                                    = 6250;
		public static final int yl_icon_herat_gry                                = 6251;
		public static final int yl_icon_howto_rect                               = 6252;
		public static final int yl_icon_link                                     = 6253;
		public static final int yl_icon_little_video_comment                     = 6254;
		public static final int yl_icon_little_video_share                       = 6255;
		public static final int yl_icon_look                                     = 6256;
		public static final int yl_icon_pgc_style                                = 6257;
		public static final int yl_icon_play_big                                 = 6258;
		public static final int yl_icon_scroll                                   = 6259;
		public static final int yl_icon_search                                   = 6260;
		public static final int yl_icon_search_del                               = 6261;
		public static final int yl_icon_search_gray                              = 6262;
		public static final int yl_icon_search_item                              = 6263;
		public static final int yl_icon_ugc_style                                = 6264;
		public static final int yl_icon_unfollow                                 = 6265;
		public static final int yl_icon_video_follow                             = 6266;
		public static final int yl_little_bg                                     = 6267;
		public static final int yl_little_look_yellow                            = 6268;
		public static final int yl_little_player_icon                            = 6269;
		public static final int yl_little_player_progress                        = 6270;
		public static final int yl_mp_bg_loading                                 = 6271;
		public static final int yl_mp_bg_topbar                                  = 6272;
		public static final int yl_mp_bt_backgound                               = 6273;
		public static final int yl_mp_footbar_background                         = 6274;
		public static final int yl_mp_ic_back_left                               = 6275;
		public static final int yl_mp_ic_center_pause                            = 6276;
		public static final int yl_mp_ic_center_play                             = 6277;
		public static final int yl_mp_ic_expand                                  = 6278;
		public static final int yl_mp_ic_progress_thumb                          = 6279;
		public static final int yl_mp_ic_replay                                  = 6280;
		public static final int yl_mp_ic_shrink                                  = 6281;
		public static final int yl_mp_ic_watermark                               = 6282;
		public static final int yl_mp_ic_watermark_large                         = 6283;
		public static final int yl_mp_live_buffering                             = 6284;
		public static final int yl_mp_progress_seekbar_bg                        = 6285;
		public static final int yl_native_look                                   = 6286;
		public static final int yl_native_look_yellow                            = 6287;
		public static final int yl_player_replay                                 = 6288;
		public static final int yl_player_share                                  = 6289;
		/**
		 * The yl_sdk_ names hold 6290 through 6292, apart from the yl_ names they resemble. For
		 * example, yl_sdk_icon_look is 6292, while yl_icon_look is 6256, so the two names are
		 * never interchangeable keys.
		 */
		public static final int yl_sdk_back_head_feed                            = 6290;
		public static final int yl_sdk_icon_ad_down                              = 6291;
		public static final int yl_sdk_icon_look                                 = 6292;
		/**
		 * yl_ub_ sorts before yl_ui_ and yl_ul_ because b comes before i and l, which places
		 * yl_ul_retry_bg last in the yl_ group at 6325.
		 */
		public static final int yl_ub_ic_back_black                              = 6293;
		public static final int yl_ub_ic_back_left                               = 6294;
		public static final int yl_ub_ic_black_style_no_net                      = 6295;
		public static final int yl_ub_ic_cp_header_round                         = 6296;
		public static final int yl_ub_ic_loading_error                           = 6297;
		public static final int yl_ub_shape_12_white                             = 6298;
		public static final int yl_ui_bg_comment_edit                            = 6299;
		public static final int yl_ui_bg_cp_follow                               = 6300;
		public static final int yl_ui_bg_cp_followed                             = 6301;
		public static final int yl_ui_bg_gray                                    = 6302;
		public static final int yl_ui_bg_item_media_header                       = 6303;
		public static final int yl_ui_bg_media_item_tag                          = 6304;
		public static final int yl_ui_bg_media_label                             = 6305;
		public static final int yl_ui_bg_text_ad                                 = 6306;
		public static final int yl_ui_bg_video_place_holder                      = 6307;
		public static final int yl_ui_bg_video_place_holder_vertical             = 6308;
		public static final int yl_ui_comm_et_bg                                 = 6309;
		public static final int yl_ui_comment_empty                              = 6310;
		public static final int yl_ui_ic_cancel_w                                = 6311;
		public static final int yl_ui_ic_center_play                             = 6312;
		public static final int yl_ui_ic_comm                                    = 6313;
		public static final int yl_ui_ic_loading_error                           = 6314;
		public static final int yl_ui_ic_media_item_eye                          = 6315;
		public static final int yl_ui_ic_media_item_play                         = 6316;
		public static final int yl_ui_ic_share                                   = 6317;
		public static final int yl_ui_ic_video_comment                           = 6318;
		public static final int yl_ui_ic_video_praise                            = 6319;
		public static final int yl_ui_ic_video_praised                           = 6320;
		public static final int yl_ui_ic_video_share                             = 6321;
		public static final int yl_ui_no_follow                                  = 6322;
		public static final int yl_ui_shape_indicate_normal                      = 6323;
		public static final int yl_ui_shape_indicate_select                      = 6324;
		public static final int yl_ul_retry_bg                                   = 6325;
		/**
		 * yz_loading at 6326 and zoom at 6327 close the block. A name appended after zoom
		 * continues the sequence only if it takes 6328.
		 */
		public static final int yz_loading                                       = 6326;
		public static final int zoom                                             = 6327;
	}
}
