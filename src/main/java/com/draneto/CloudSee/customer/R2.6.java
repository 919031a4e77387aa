package com.draneto.CloudSee.customer;

/**
 * Holds view identifier constants in the nested id class.
 */
public final class R2 {

    /**
     * Every field here is public static final int with a literal initializer, so each one is a
     * compile-time constant. Java copies such values into the class files of the code that reads
     * them. A changed value therefore reaches that code only after it is recompiled. Being
     * constants also lets these fields serve as switch case labels and annotation arguments.
     */
    public static final class id {
        /**
         * These seventy-three constants are declared first but hold the highest values, 7153
         * through 7225. They continue the numbering directly after devsetvalue_textview = 7152 at
         * the end of the nested class, so declaration order is not numeric order.
         */
        public static final int dial_iv = 7153; public static final int dial_submit_btn = 7154; public static final int dialog_button = 7155; public static final int dialog_cancel = 7156; public static final int dialog_input_pwd = 7157;
        public static final int dialog_select = 7158; public static final int dialog_submit = 7159; public static final int dialog_sure = 7160; public static final int dialog_view = 7161; public static final int disableHome = 7162;
        public static final int discount_tv = 7163; public static final int divider = 7164; public static final int divider_bottom_long = 7165; public static final int divider_bottom_short = 7166; public static final int divider_feedback = 7167;
        public static final int divider_short_0 = 7168; public static final int divider_short_1 = 7169; public static final int divider_top = 7170; public static final int divider_vertical = 7171; public static final int dnset = 7172;
        public static final int dot_container = 7173; public static final int double_animation_btn = 7174; public static final int doublecall_close_img = 7175; public static final int doublecall_layout = 7176; public static final int doublecall_ver_btn = 7177;
        public static final int doublecall_ver_tv = 7178; public static final int down = 7179; public static final int down_img = 7180; public static final int down_trangle = 7181; public static final int download_bg_hor_img = 7182;
        public static final int download_bg_ver_img = 7183; public static final int download_himg = 7184; public static final int download_img = 7185; public static final int download_layout = 7186; public static final int download_size = 7187;
        public static final int download_status = 7188; public static final int download_success = 7189; public static final int download_success_size = 7190; public static final int download_success_status = 7191; public static final int download_text = 7192;
        /**
         * dqjb_tv_ ends with an underscore, like drink_iv_, drink_title_tv_ and bottom_ll_. The
         * underscore is part of the name, and none of these names without it is declared in this
         * class.
         */
        public static final int dqjb_tv_ = 7193; public static final int drag_content_view = 7194; public static final int draw_count_tv = 7195; public static final int draw_get_count_btn = 7196; public static final int draw_money = 7197;
        public static final int draw_money_btn = 7198; public static final int draw_money_info_rv = 7199; public static final int draw_money_rv = 7200; public static final int draw_money_state_tv = 7201; public static final int draw_money_vs = 7202;
        /**
         * drawerContentContainer (7203) follows draw_money_vs (7202) because "draw_" sorts before
         * "drawe" under the same ordering rule.
         */
        public static final int drawerContentContainer = 7203; public static final int drawerLayout = 7204; public static final int drink_fl = 7205; public static final int drink_iv_ = 7206; public static final int drink_ll = 7207;
        public static final int drink_sign_in_ = 7208; public static final int drink_title_tv_ = 7209; public static final int duiba_image_id = 7210; public static final int earning_tv = 7211; public static final int easyRecyclerView = 7212;
        public static final int edit_imageview = 7213; public static final int edit_query = 7214; public static final int edit_search = 7215; public static final int edit_verity = 7216; public static final int edittext1 = 7217;
        public static final int edittext2 = 7218; public static final int effects_left_iv = 7219; public static final int effects_right_iv = 7220; public static final int em_activity_h5_floatlayout = 7221; public static final int em_activity_h5_video_full_container = 7222;
        public static final int em_item_view_pager_template_container = 7223; public static final int empty = 7224; public static final int encode_failed = 7225;
        /**
         * This is the lowest value in the class, 6693. From here to 7225, every integer is used
         * exactly once: 7225 - 6693 + 1 = 533 constants, with no gaps and no duplicates. The
         * values must stay distinct wherever they serve as switch case labels, because two equal
         * labels in one switch do not compile.
         */
        public static final int anythink_plugin_splash_desc = 6693; public static final int anythink_plugin_splash_native = 6694; public static final int anythink_plugin_splash_right_area = 6695;
        public static final int anythink_plugin_splash_self_ad_logo = 6696; public static final int anythink_plugin_splash_skip = 6697; public static final int anythink_policy_agree_view = 6698;
        public static final int anythink_policy_content_view = 6699; public static final int anythink_policy_loading_view = 6700; public static final int anythink_policy_reject_view = 6701;
        public static final int anythink_policy_webview_area = 6702; public static final int anythink_rl_content = 6703; public static final int anythink_rl_playing_close = 6704;
        public static final int anythink_sound_switch = 6705; public static final int anythink_sv_starlevel = 6706; public static final int anythink_temp_container = 6707;
        public static final int anythink_tips = 6708; public static final int anythink_tips_area = 6709; public static final int anythink_title_layout = 6710; public static final int anythink_top_control = 6711;
        public static final int anythink_tv_appdesc = 6712; public static final int anythink_tv_apptitle = 6713; public static final int anythink_tv_count = 6714; public static final int anythink_tv_cta = 6715;
        public static final int anythink_tv_desc = 6716; public static final int anythink_tv_install = 6717; public static final int anythink_tv_nuater = 6718; public static final int anythink_tv_nuater_layout = 6719;
        public static final int anythink_tv_vasttag = 6720; public static final int anythink_tv_vasttitle = 6721; public static final int anythink_vfpv = 6722;
        public static final int anythink_video_common_alertview_cancel_button = 6723; public static final int anythink_video_common_alertview_confirm_button = 6724;
        public static final int anythink_video_common_alertview_contentview = 6725; public static final int anythink_video_common_alertview_titleview = 6726;
        public static final int anythink_video_templete_container = 6727; public static final int anythink_video_templete_progressbar = 6728; public static final int anythink_video_templete_videoview = 6729;
        public static final int anythink_video_templete_webview_parent = 6730; public static final int anythink_viewgroup_ctaroot = 6731; public static final int anythink_windwv_close = 6732;
        public static final int anythink_windwv_content_rl = 6733; public static final int ap_device_recyclerview = 6734; public static final int app_bar = 6735;
        public static final int app_icon_iv = 6736; public static final int app_name_tv = 6737; public static final int app_set_layout = 6738; public static final int app_store_tv = 6739;
        public static final int appdownloader_action = 6740; public static final int appdownloader_desc = 6741; public static final int appdownloader_download_progress = 6742;
        public static final int appdownloader_download_progress_new = 6743; public static final int appdownloader_download_size = 6744; public static final int appdownloader_download_status = 6745;
        public static final int appdownloader_download_success = 6746; public static final int appdownloader_download_success_size = 6747;
        public static final int appdownloader_download_success_status = 6748; public static final int appdownloader_download_text = 6749;
        public static final int appdownloader_icon = 6750; public static final int appdownloader_root = 6751; public static final int arc_progress_rl_ = 6752; public static final int arrow = 6753;
        public static final int arrow_img = 6754; public static final int as = 6755; public static final int async = 6756; public static final int attachPopupContainer = 6757;
        public static final int attach_listener = 6758; public static final int author_icon = 6759; public static final int author_name = 6760; public static final int auto = 6761;
        public static final int auto_focus = 6762; public static final int auto_img = 6763; public static final int auto_time_set_layout = 6764; public static final int auto_track_tag_view_fragment_name = 6765;
        /**
         * autoselect (6767) comes after auto_focus (6762) and the auto_track_ names, because the
         * underscore sorts before "s".
         */
        public static final int auto_track_tag_view_onclick_timestamp = 6766; public static final int autoselect = 6767; public static final int autotest_infos = 6768;
        public static final int autotest_scrollview = 6769; public static final int autotest_sure = 6770; public static final int back_fl = 6771; public static final int background_iv = 6772;
        public static final int balance_history_ll = 6773; public static final int balance_ll = 6774; public static final int balance_number_tv = 6775; public static final int balance_tv = 6776;
        /**
         * Values rise with the names in character-code order, where capital letters sort before
         * the underscore and the underscore sorts before lower-case letters. So bannerArcView
         * (6778) through bannerViewPager (6783) come before banner_bottom (6784).
         */
        public static final int banner = 6777; public static final int bannerArcView = 6778; public static final int bannerBottomView = 6779; public static final int bannerContainer = 6780;
        public static final int bannerDefaultImage = 6781; public static final int bannerTitle = 6782; public static final int bannerViewPager = 6783; public static final int banner_bottom = 6784;
        public static final int banner_close = 6785; public static final int banner_container_line1 = 6786; public static final int banner_container_line2 = 6787; public static final int banner_fl = 6788;
        public static final int banner_img_big = 6789; public static final int banner_img_icon = 6790; public static final int banner_iv = 6791; public static final int banner_rl = 6792;
        public static final int baseline = 6793; public static final int bb_layout = 6794; public static final int bbd_img = 6795; public static final int bbx_img = 6796; public static final int beginning = 6797;
        public static final int bg_iv = 6798; public static final int bg_wave = 6799; public static final int bind_phone_divider = 6800; public static final int bj_bb_layout = 6801; public static final int bj_layout = 6802;
        public static final int bjd_img = 6803; public static final int bjx_img = 6804; public static final int blocking = 6805; public static final int body = 6806; public static final int body_rl = 6807;
        public static final int bold = 6808; public static final int bonus_iv = 6809; public static final int bottom = 6810; public static final int bottomPopupContainer = 6811;
        public static final int bottom_bar = 6812; public static final int bottom_bar_inner = 6813; public static final int bottom_func_layout = 6814; public static final int bottom_gray_high_divider = 6815;
        public static final int bottom_layout = 6816; public static final int bottom_layout_cache_child = 6817; public static final int bottom_layout_delete = 6818; public static final int bottom_layout_delete_cancel = 6819;
        public static final int bottom_line = 6820; public static final int bottom_line_long = 6821; public static final int bottom_line_short = 6822; public static final int bottom_ll_ = 6823;
        public static final int bottom_longline_img = 6824; public static final int bottom_operate = 6825; public static final int bottom_view = 6826; public static final int browser_controller_back = 6827;
        public static final int browser_controller_back2 = 6828; public static final int browser_controller_close = 6829; public static final int browser_controller_title = 6830;
        public static final int bt_draw_video_adinfo = 6831; public static final int bt_draw_video_finish = 6832; public static final int bt_video_follow = 6833;
        public static final int btn = 6834; public static final int btn_ad_close = 6835; public static final int btn_add = 6836; public static final int btn_alarm_soundlight = 6837;
        public static final int btn_album = 6838; public static final int btn_all_day = 6839; public static final int btn_apply_delete = 6840; public static final int btn_area = 6841;
        public static final int btn_audio = 6842; public static final int btn_auto = 6843; public static final int btn_bind = 6844; public static final int btn_call = 6845;
        public static final int btn_call_change_mode = 6846; public static final int btn_calling = 6847; public static final int btn_cancel = 6848;
        public static final int btn_capture = 6849; public static final int btn_check = 6850; public static final int btn_click = 6851; public static final int btn_collection = 6852;
        public static final int btn_commit = 6853; public static final int btn_conn = 6854; public static final int btn_cta = 6855; public static final int btn_del = 6856;
        public static final int btn_delete = 6857; public static final int btn_divider = 6858; public static final int btn_door = 6859; public static final int btn_down = 6860;
        public static final int btn_download = 6861; public static final int btn_expand = 6862; public static final int btn_finish = 6863; public static final int btn_fullscreen = 6864;
        public static final int btn_guest = 6865; public static final int btn_ignore = 6866; public static final int btn_jf_close = 6867; public static final int btn_jf_send = 6868;
        public static final int btn_jf_to_wechat = 6869; public static final int btn_jump = 6870; public static final int btn_jump_wifi = 6871;
        public static final int btn_land_album = 6872; public static final int btn_land_audio = 6873; public static final int btn_land_auto = 6874;
        public static final int btn_land_call = 6875; public static final int btn_land_capture = 6876; public static final int btn_land_down = 6877;
        public static final int btn_land_hide_bottombar = 6878; public static final int btn_land_left = 6879; public static final int btn_land_lock = 6880;
        public static final int btn_land_privacy_mask = 6881; public static final int btn_land_ptz = 6882; public static final int btn_land_record = 6883;
        public static final int btn_land_remote = 6884; public static final int btn_land_right = 6885; public static final int btn_land_span = 6886;
        public static final int btn_land_stream = 6887; public static final int btn_land_up = 6888; public static final int btn_left = 6889; public static final int btn_lock = 6890;
        public static final int btn_login = 6891; public static final int btn_logout = 6892; public static final int btn_look = 6893; public static final int btn_look_video = 6894;
        public static final int btn_luck_draw = 6895; public static final int btn_move = 6896; public static final int btn_mute = 6897; public static final int btn_negative = 6898;
        public static final int btn_next = 6899; public static final int btn_ok = 6900; public static final int btn_pause = 6901; public static final int btn_play = 6902;
        public static final int btn_positive = 6903; public static final int btn_privacy_mask = 6904; public static final int btn_read = 6905; public static final int btn_record = 6906;
        public static final int btn_refresh = 6907; public static final int btn_register = 6908; public static final int btn_remote = 6909; public static final int btn_reply = 6910;
        public static final int btn_reset = 6911; public static final int btn_result = 6912; public static final int btn_right = 6913; public static final int btn_save = 6914;
        public static final int btn_setting = 6915; public static final int btn_share = 6916; public static final int btn_start = 6917; public static final int btn_stop = 6918;
        public static final int btn_stream = 6919; public static final int btn_submit = 6920; public static final int btn_submit_delete = 6921; public static final int btn_sure = 6922;
        public static final int btn_switch_net = 6923; public static final int btn_up = 6924; public static final int btn_wifi_reset = 6925; public static final int btn_yt = 6926;
        public static final int bubble_rl = 6927; public static final int bus_ll = 6928; public static final int button = 6929; public static final int buttonPanel = 6930;
        public static final int button_tv_ = 6931; public static final int buyView = 6932; public static final int bzzzik_tv = 6933; public static final int calendarViewPager = 6934;
        public static final int calendar_layout = 6935; public static final int call_close_img = 6936; public static final int call_himg = 6937; public static final int call_layout = 6938;
        public static final int call_movebtn = 6939; public static final int calling_textview = 6940; public static final int camera = 6941; public static final int cancel_action = 6942;
        public static final int cancel_btn = 6943; public static final int cancel_tv = 6944; public static final int capb = 6945; public static final int caption = 6946;
        public static final int capture_himg = 6947; public static final int capture_img = 6948; public static final int capture_layout = 6949; public static final int capture_layout_and_share = 6950;
        public static final int capture_textview = 6951; public static final int card = 6952; public static final int card_view = 6953; public static final int center = 6954;
        /**
         * centerCrop (6955) and center_crop (6958) are separate constants with different values,
         * and so are centerInside (6956) and center_inside (6961). Writing one where the other is
         * meant gives a different id with no compile error.
         */
        public static final int centerCrop = 6955; public static final int centerInside = 6956; public static final int centerPopupContainer = 6957; public static final int center_crop = 6958;
        public static final int center_horizontal = 6959; public static final int center_img = 6960; public static final int center_inside = 6961; public static final int center_title = 6962;
        public static final int center_title1 = 6963; public static final int center_title2 = 6964; public static final int center_title_tv = 6965; public static final int center_vertical = 6966;
        public static final int change_mode_recycler_view = 6967; public static final int change_wifi = 6968; public static final int changestream_close_img = 6969;
        public static final int changestream_gridview = 6970; public static final int changestream_himg = 6971; public static final int changeto_picture_mode = 6972;
        public static final int changeto_video_mode = 6973; public static final int changingstream_textview = 6974; public static final int channel_gridView = 6975;
        public static final int channel_id_btn = 6976; public static final int channel_listview = 6977; public static final int channel_name = 6978; public static final int channel_recycler_view = 6979;
        public static final int channel_switch = 6980; public static final int chart_layout = 6981; public static final int check = 6982; public static final int check_ap_textview = 6983;
        public static final int check_layout = 6984; public static final int check_view = 6985; public static final int checkbox = 6986; public static final int checkbox_agree = 6987;
        public static final int checkbox_layout = 6988; public static final int checked = 6989; public static final int childview = 6990; public static final int chronometer = 6991;
        public static final int circleIndicator = 6992; public static final int circular = 6993; public static final int ck_all = 6994; public static final int ck_del_switch = 6995;
        public static final int ck_ip_conn = 6996; public static final int ck_not_prompt = 6997; public static final int ck_selected = 6998; public static final int ck_switch = 6999;
        /**
         * closeView (7003) precedes close_button (7004), because a capital letter sorts before the
         * underscore.
         */
        public static final int clip_horizontal = 7000; public static final int clip_vertical = 7001; public static final int clock_img = 7002; public static final int closeView = 7003;
        public static final int close_button = 7004; public static final int close_detail_imageview = 7005; public static final int close_fl = 7006; public static final int close_imageview = 7007;
        public static final int close_iv = 7008; public static final int close_tv = 7009; public static final int cloud_protocol = 7010; public static final int cloud_protocol_dropdown = 7011;
        public static final int cloud_protocol_layout = 7012; public static final int cloudseeidet = 7013; public static final int cnxh = 7014; public static final int collapseActionView = 7015;
        public static final int collection_img = 7016; public static final int collection_img_fullScreen = 7017; public static final int color = 7018;
        public static final int column = 7019; public static final int column_reverse = 7020; public static final int commodity_rl = 7021; public static final int common_watch_mode_layout = 7022;
        public static final int confirm_tv = 7023; public static final int container = 7024; public static final int container_top_id = 7025; public static final int content = 7026;
        public static final int contentPanel = 7027; public static final int content_ll = 7028; public static final int content_lyt = 7029; public static final int content_lyt2 = 7030;
        public static final int content_rl_ = 7031; public static final int content_set = 7032; public static final int content_view = 7033; public static final int continue_idiom_btn = 7034;
        public static final int continue_play = 7035; public static final int control_tv = 7036; public static final int conversion_tv = 7037; public static final int coordinator = 7038;
        public static final int coordinatorLayout = 7039; public static final int countDownView = 7040; public static final int coupon_ll = 7041; public static final int coupon_number_tv = 7042;
        public static final int cover = 7043; public static final int cover_img = 7044; public static final int cpname = 7045; public static final int cpname2 = 7046;
        public static final int crop_activity = 7047; public static final int crop_close = 7048; public static final int crop_sure = 7049; public static final int cruiseline_setting = 7050;
        public static final int csj_container = 7051; public static final int current_gold_tv = 7052; public static final int current_gold_tv_ = 7053; public static final int current_pos_hor_textview = 7054;
        public static final int current_pos_ver_textview = 7055; public static final int current_progress_tv = 7056; public static final int current_time_textview = 7057;
        public static final int current_time_textview_hor = 7058; public static final int current_wifi = 7059; public static final int current_wifi_name = 7060;
        public static final int currentimage = 7061; public static final int cursor = 7062; public static final int custom = 7063; public static final int customPanel = 7064;
        public static final int custom_container = 7065; public static final int dash_line = 7066; public static final int data_layout = 7067; public static final int date_imageview = 7068;
        public static final int date_recycler_view = 7069; public static final int date_tv = 7070; public static final int daywheel = 7071; public static final int ddc_alarm_mode_layout = 7072;
        public static final int ddc_move_area = 7073; public static final int ddc_move_auto_trace = 7074; public static final int ddc_move_sensitiveness = 7075;
        public static final int decode = 7076; public static final int decode_failed = 7077; public static final int decode_succeeded = 7078; public static final int decor_content_parent = 7079;
        public static final int default_activity_button = 7080; public static final int delete_face_imageview = 7081; public static final int delete_full = 7082; public static final int delete_img = 7083;
        public static final int delete_img_fullScreen = 7084; public static final int demo_rv = 7085; public static final int desc = 7086; public static final int desc_iv = 7087;
        public static final int desc_iv_ = 7088; public static final int desc_tv = 7089; public static final int deset_btn_neg = 7090; public static final int deset_btn_pos = 7091;
        public static final int design_bottom_sheet = 7092; public static final int design_menu_item_action_area = 7093; public static final int design_menu_item_action_area_stub = 7094;
        public static final int design_menu_item_text = 7095; public static final int design_navigation_view = 7096; public static final int detail = 7097; public static final int detail_btn = 7098;
        public static final int detail_desc_tv = 7099; public static final int detail_go = 7100; public static final int detail_image_ = 7101; public static final int detail_info_layout = 7102;
        public static final int detail_layout = 7103; public static final int detail_ll = 7104; public static final int detail_reward_tv = 7105; public static final int detail_rl = 7106;
        public static final int detail_rv = 7107; public static final int detail_tips_ll = 7108; public static final int dev_share_state = 7109; public static final int dev_type_icon = 7110;
        public static final int devguid_textview = 7111; public static final int device_info_img = 7112; public static final int device_info_permission_layout = 7113;
        public static final int devlist_layout = 7114; public static final int devnumber_textview = 7115; public static final int devset_alarm_mode_invade = 7116;
        public static final int devset_alarm_mode_move = 7117; public static final int devset_alarmarea_delete = 7118; public static final int devset_alarmarea_save = 7119;
        public static final int devset_checkbox = 7120; public static final int devset_divider_bottom = 7121; public static final int devset_gray_bottom = 7122; public static final int devset_img = 7123;
        public static final int devset_itemview = 7124; public static final int devset_osdchange_tip = 7125; public static final int devset_rec_alarm = 7126; public static final int devset_rec_alarm_check = 7127;
        public static final int devset_rec_alarm_tv = 7128; public static final int devset_rec_allday = 7129; public static final int devset_rec_allday_check = 7130;
        public static final int devset_rec_allday_tv = 7131; public static final int devset_rec_stop = 7132; public static final int devset_rec_stop_check = 7133;
        public static final int devset_rec_stop_tv = 7134; public static final int devset_resetpwd_eye = 7135; public static final int devset_resetpwd_pwd = 7136;
        public static final int devset_resetpwd_user = 7137; public static final int devset_selected = 7138; public static final int devset_sensity_progress = 7139;
        public static final int devset_sensity_seek = 7140; public static final int devset_system_resetpwd_pwd = 7141; public static final int devset_system_resetpwd_user = 7142;
        public static final int devset_zone_checkbox = 7143; public static final int devset_zone_textview = 7144; public static final int devset_zone_top = 7145;
        public static final int devsetname_textview = 7146; public static final int devsetright_img = 7147; public static final int devsetright_text = 7148;
        public static final int devsettings_alarm_sound_listview = 7149; public static final int devsettings_listview_layout2 = 7150; public static final int devsettings_main_listview = 7151;
        /**
         * This is the highest value of the lower run. Numbering resumes with dial_iv = 7153 at the
         * top of the nested class.
         */
        public static final int devsetvalue_textview = 7152;
    }

}
