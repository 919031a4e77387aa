package com.draneto.CloudSee.customer;

/**
 * Every field in this class is a static final int with a constant initializer, so Java treats it
 * as a compile-time constant and copies the value into each class that reads it. A class compiled
 * against an older value keeps that old number until it is recompiled, so changing a number here
 * does not reach already-compiled callers.
 */
public final class R2 {
    /**
     * String ids run without gaps from 12144 to 12233, one per field: 12233 - 12144 + 1 = 90
     * entries. Names are in ascending character-code order and each value is one more than the one
     * above it.
     */
    public static final class string {
        /**
         * This is the lowest string id in the table. A value below 12144 would fall outside the
         * run that the other string entries form.
         */
        public static final int a_cache = 12144;
        public static final int a_delay = 12145;
        public static final int abc_action_bar_home_description = 12146;
        public static final int abc_action_bar_home_description_format = 12147;
        public static final int abc_action_bar_home_subtitle_description_format = 12148;
        public static final int abc_action_bar_up_description = 12149;
        public static final int abc_action_menu_overflow_description = 12150;
        public static final int abc_action_mode_done = 12151;
        public static final int abc_activity_chooser_view_see_all = 12152;
        public static final int abc_activitychooserview_choose_application = 12153;
        public static final int abc_capital_off = 12154;
        public static final int abc_capital_on = 12155;
        public static final int abc_font_family_body_1_material = 12156;
        public static final int abc_font_family_body_2_material = 12157;
        public static final int abc_font_family_button_material = 12158;
        public static final int abc_font_family_caption_material = 12159;
        public static final int abc_font_family_display_1_material = 12160;
        public static final int abc_font_family_display_2_material = 12161;
        public static final int abc_font_family_display_3_material = 12162;
        public static final int abc_font_family_display_4_material = 12163;
        public static final int abc_font_family_headline_material = 12164;
        public static final int abc_font_family_menu_material = 12165;
        public static final int abc_font_family_subhead_material = 12166;
        public static final int abc_font_family_title_material = 12167;
        public static final int abc_menu_alt_shortcut_label = 12168;
        public static final int abc_menu_ctrl_shortcut_label = 12169;
        public static final int abc_menu_delete_shortcut_label = 12170;
        public static final int abc_menu_enter_shortcut_label = 12171;
        public static final int abc_menu_function_shortcut_label = 12172;
        public static final int abc_menu_meta_shortcut_label = 12173;
        public static final int abc_menu_shift_shortcut_label = 12174;
        public static final int abc_menu_space_shortcut_label = 12175;
        public static final int abc_menu_sym_shortcut_label = 12176;
        public static final int abc_prepend_shortcut_label = 12177;
        public static final int abc_search_hint = 12178;
        public static final int abc_searchview_description_clear = 12179;
        public static final int abc_searchview_description_query = 12180;
        public static final int abc_searchview_description_search = 12181;
        public static final int abc_searchview_description_submit = 12182;
        public static final int abc_searchview_description_voice = 12183;
        public static final int abc_shareactionprovider_share_with = 12184;
        public static final int abc_shareactionprovider_share_with_application = 12185;
        public static final int abc_toolbar_collapse_description = 12186;
        /**
         * This is where the abc_ prefix ends. The run continues without a break into the next
         * name, so abnormal_closed takes 12187, one more than abc_toolbar_collapse_description at
         * 12186.
         */
        public static final int abnormal_closed = 12187;
        public static final int abnormal_speed_not_allow_this_func = 12188;
        public static final int about = 12189;
        public static final int about_base_call = 12190;
        public static final int about_base_copyright = 12191;
        public static final int about_base_homepage = 12192;
        public static final int about_base_more = 12193;
        public static final int about_base_send = 12194;
        public static final int about_base_serverdeal = 12195;
        public static final int about_base_service = 12196;
        public static final int about_base_service_denied = 12197;
        public static final int about_base_share = 12198;
        public static final int about_base_share2friend = 12199;
        public static final int about_base_share_success = 12200;
        public static final int about_base_spit_contact = 12201;
        public static final int about_base_spit_detail = 12202;
        public static final int about_base_spitslot = 12203;
        public static final int about_base_statement = 12204;
        public static final int about_base_title = 12205;
        public static final int about_base_update = 12206;
        public static final int about_base_update_check = 12207;
        public static final int about_base_update_error_io = 12208;
        public static final int about_base_update_error_no_net = 12209;
        public static final int about_base_update_loading = 12210;
        public static final int about_base_update_msg = 12211;
        public static final int about_base_update_preload = 12212;
        public static final int about_base_update_tip = 12213;
        public static final int about_base_version = 12214;
        public static final int about_share_invite = 12215;
        public static final int about_spit_contact = 12216;
        public static final int about_spit_hint = 12217;
        public static final int about_spit_tip = 12218;
        public static final int about_us_item = 12219;
        public static final int accessibility_fingerprint_dialog_help_area = 12220;
        public static final int account_do_login = 12221;
        public static final int account_safe = 12222;
        public static final int add = 12223;
        public static final int add_all_device = 12224;
        public static final int add_bolcked_tips = 12225;
        public static final int add_channel = 12226;
        public static final int add_dev = 12227;
        public static final int add_dev_ap = 12228;
        /**
         * Names are used exactly as written, digits included. The 64 is part of the name only and
         * is not compared with anything in this class.
         */
        public static final int add_dev_channel_count_greater_than_64 = 12229;
        public static final int add_dev_channel_count_less_than_1 = 12230;
        public static final int add_dev_channel_digit_only = 12231;
        public static final int add_dev_channel_illegal = 12232;
        /**
         * This is the highest string id in the table. The next value used in this file, 14975,
         * belongs to the style table, so 12234 through 14974 do not appear here.
         */
        public static final int add_dev_channel_not_empty = 12233;
    }
    /**
     * Style ids run without gaps from 14975 to 15247, which is 15247 - 14975 + 1 = 273 entries.
     * That range does not overlap the string range of 12144 to 12233, so a number from either
     * table matches exactly one name across both.
     */
    public static final class style {
        /**
         * This is the lowest style id in the table. It is 2742 above the last string id, 12233, so
         * the two runs are kept apart by a fixed gap.
         */
        public static final int Theme_AppCompat_DayNight_Dialog = 14975;
        /**
         * DialogWhenLarge sorts between Dialog and Dialog_Alert because 'W' (87) is below '_'
         * (95). Its value sits between theirs: 14975 < 14976 < 14977.
         */
        public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 14976;
        public static final int Theme_AppCompat_DayNight_Dialog_Alert = 14977;
        public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 14978;
        public static final int Theme_AppCompat_DayNight_NoActionBar = 14979;
        public static final int Theme_AppCompat_Dialog = 14980;
        public static final int Theme_AppCompat_DialogWhenLarge = 14981;
        public static final int Theme_AppCompat_Dialog_Alert = 14982;
        public static final int Theme_AppCompat_Dialog_MinWidth = 14983;
        public static final int Theme_AppCompat_Light = 14984;
        public static final int Theme_AppCompat_Light_DarkActionBar = 14985;
        public static final int Theme_AppCompat_Light_Dialog = 14986;
        public static final int Theme_AppCompat_Light_DialogWhenLarge = 14987;
        public static final int Theme_AppCompat_Light_Dialog_Alert = 14988;
        public static final int Theme_AppCompat_Light_Dialog_MinWidth = 14989;
        public static final int Theme_AppCompat_Light_NoActionBar = 14990;
        public static final int Theme_AppCompat_NoActionBar = 14991;
        public static final int Theme_Audio_Record_Button = 14992;
        public static final int Theme_CustomDialog = 14993;
        public static final int Theme_Design = 14994;
        public static final int Theme_Design_BottomSheetDialog = 14995;
        public static final int Theme_Design_Light = 14996;
        public static final int Theme_Design_Light_BottomSheetDialog = 14997;
        public static final int Theme_Design_Light_NoActionBar = 14998;
        public static final int Theme_Design_NoActionBar = 14999;
        public static final int Theme_Dialog_TTDownload = 15000;
        public static final int Theme_Dialog_TTDownloadOld = 15001;
        public static final int Theme_MaterialComponents = 15002;
        public static final int Theme_MaterialComponents_BottomSheetDialog = 15003;
        public static final int Theme_MaterialComponents_Bridge = 15004;
        public static final int Theme_MaterialComponents_CompactMenu = 15005;
        public static final int Theme_MaterialComponents_Dialog = 15006;
        public static final int Theme_MaterialComponents_DialogWhenLarge = 15007;
        public static final int Theme_MaterialComponents_Dialog_Alert = 15008;
        public static final int Theme_MaterialComponents_Dialog_MinWidth = 15009;
        public static final int Theme_MaterialComponents_Light = 15010;
        public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 15011;
        public static final int Theme_MaterialComponents_Light_Bridge = 15012;
        public static final int Theme_MaterialComponents_Light_DarkActionBar = 15013;
        public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 15014;
        public static final int Theme_MaterialComponents_Light_Dialog = 15015;
        public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 15016;
        public static final int Theme_MaterialComponents_Light_Dialog_Alert = 15017;
        public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 15018;
        public static final int Theme_MaterialComponents_Light_NoActionBar = 15019;
        public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 15020;
        public static final int Theme_MaterialComponents_NoActionBar = 15021;
        public static final int Theme_MaterialComponents_NoActionBar_Bridge = 15022;
        public static final int Theme_Widget_Text = 15023;
        /**
         * Theme_dialog follows Theme_Widget_Text because a lower-case 'd' sorts after an
         * upper-case 'W'. The ordering is by character code, not case-insensitive.
         */
        public static final int Theme_dialog = 15024;
        /**
         * TransDilaog sorts before TranslucentActivityStyle because an upper-case 'D' comes before
         * a lower-case 'l'. Both keep the one-step increase: 15025, then 15026.
         */
        public static final int TransDilaog = 15025;
        public static final int TranslucentActivityStyle = 15026;
        /**
         * A name that is a prefix of another sorts first, so Transparent (15027) comes before
         * TransparentDialog (15028). The same holds for Dialog and the names that extend it in the
         * AppCompat entries above.
         */
        public static final int Transparent = 15027;
        public static final int TransparentDialog = 15028;
        public static final int TransparentDialogActivity = 15029;
        public static final int TransparentStyle = 15030;
        /**
         * Udesk_Theme and the lower-case udesk_ styles further down are separate constants with
         * separate values (15031 versus 15240 to 15243). Because the ordering is case-sensitive,
         * entries that share a prefix apart from case are not placed next to each other.
         */
        public static final int Udesk_Theme = 15031;
        public static final int WhiteTheme = 15032;
        public static final int Widget_AppCompat_ActionBar = 15033;
        public static final int Widget_AppCompat_ActionBar_Solid = 15034;
        public static final int Widget_AppCompat_ActionBar_TabBar = 15035;
        public static final int Widget_AppCompat_ActionBar_TabText = 15036;
        public static final int Widget_AppCompat_ActionBar_TabView = 15037;
        public static final int Widget_AppCompat_ActionButton = 15038;
        public static final int Widget_AppCompat_ActionButton_CloseMode = 15039;
        public static final int Widget_AppCompat_ActionButton_Overflow = 15040;
        public static final int Widget_AppCompat_ActionMode = 15041;
        public static final int Widget_AppCompat_ActivityChooserView = 15042;
        public static final int Widget_AppCompat_AutoCompleteTextView = 15043;
        public static final int Widget_AppCompat_Button = 15044;
        public static final int Widget_AppCompat_ButtonBar = 15045;
        public static final int Widget_AppCompat_ButtonBar_AlertDialog = 15046;
        public static final int Widget_AppCompat_Button_Borderless = 15047;
        public static final int Widget_AppCompat_Button_Borderless_Colored = 15048;
        public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 15049;
        public static final int Widget_AppCompat_Button_Colored = 15050;
        public static final int Widget_AppCompat_Button_Small = 15051;
        public static final int Widget_AppCompat_CompoundButton_CheckBox = 15052;
        public static final int Widget_AppCompat_CompoundButton_RadioButton = 15053;
        public static final int Widget_AppCompat_CompoundButton_Switch = 15054;
        public static final int Widget_AppCompat_DrawerArrowToggle = 15055;
        public static final int Widget_AppCompat_DropDownItem_Spinner = 15056;
        public static final int Widget_AppCompat_EditText = 15057;
        public static final int Widget_AppCompat_ImageButton = 15058;
        public static final int Widget_AppCompat_Light_ActionBar = 15059;
        public static final int Widget_AppCompat_Light_ActionBar_Solid = 15060;
        public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 15061;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar = 15062;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 15063;
        public static final int Widget_AppCompat_Light_ActionBar_TabText = 15064;
        public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 15065;
        public static final int Widget_AppCompat_Light_ActionBar_TabView = 15066;
        public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 15067;
        public static final int Widget_AppCompat_Light_ActionButton = 15068;
        public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 15069;
        public static final int Widget_AppCompat_Light_ActionButton_Overflow = 15070;
        public static final int Widget_AppCompat_Light_ActionMode_Inverse = 15071;
        public static final int Widget_AppCompat_Light_ActivityChooserView = 15072;
        public static final int Widget_AppCompat_Light_AutoCompleteTextView = 15073;
        public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 15074;
        public static final int Widget_AppCompat_Light_ListPopupWindow = 15075;
        public static final int Widget_AppCompat_Light_ListView_DropDown = 15076;
        public static final int Widget_AppCompat_Light_PopupMenu = 15077;
        public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 15078;
        public static final int Widget_AppCompat_Light_SearchView = 15079;
        public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 15080;
        public static final int Widget_AppCompat_ListMenuView = 15081;
        public static final int Widget_AppCompat_ListPopupWindow = 15082;
        public static final int Widget_AppCompat_ListView = 15083;
        public static final int Widget_AppCompat_ListView_DropDown = 15084;
        public static final int Widget_AppCompat_ListView_Menu = 15085;
        public static final int Widget_AppCompat_NotificationActionContainer = 15086;
        public static final int Widget_AppCompat_NotificationActionText = 15087;
        public static final int Widget_AppCompat_PopupMenu = 15088;
        public static final int Widget_AppCompat_PopupMenu_Overflow = 15089;
        public static final int Widget_AppCompat_PopupWindow = 15090;
        public static final int Widget_AppCompat_ProgressBar = 15091;
        public static final int Widget_AppCompat_ProgressBar_Horizontal = 15092;
        public static final int Widget_AppCompat_RatingBar = 15093;
        public static final int Widget_AppCompat_RatingBar_Indicator = 15094;
        public static final int Widget_AppCompat_RatingBar_Small = 15095;
        public static final int Widget_AppCompat_SearchView = 15096;
        public static final int Widget_AppCompat_SearchView_ActionBar = 15097;
        public static final int Widget_AppCompat_SeekBar = 15098;
        public static final int Widget_AppCompat_SeekBar_Discrete = 15099;
        public static final int Widget_AppCompat_Spinner = 15100;
        public static final int Widget_AppCompat_Spinner_DropDown = 15101;
        public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 15102;
        public static final int Widget_AppCompat_Spinner_Underlined = 15103;
        public static final int Widget_AppCompat_TextView = 15104;
        public static final int Widget_AppCompat_TextView_SpinnerItem = 15105;
        public static final int Widget_AppCompat_Toolbar = 15106;
        public static final int Widget_AppCompat_Toolbar_Button_Navigation = 15107;
        public static final int Widget_Compat_NotificationActionContainer = 15108;
        public static final int Widget_Compat_NotificationActionText = 15109;
        public static final int Widget_Design_AppBarLayout = 15110;
        public static final int Widget_Design_BottomNavigationView = 15111;
        public static final int Widget_Design_BottomSheet_Modal = 15112;
        public static final int Widget_Design_CollapsingToolbar = 15113;
        public static final int Widget_Design_CoordinatorLayout = 15114;
        public static final int Widget_Design_FloatingActionButton = 15115;
        public static final int Widget_Design_NavigationView = 15116;
        public static final int Widget_Design_ScrimInsetsFrameLayout = 15117;
        public static final int Widget_Design_Snackbar = 15118;
        public static final int Widget_Design_TabLayout = 15119;
        public static final int Widget_Design_TextInputLayout = 15120;
        public static final int Widget_GifView = 15121;
        public static final int Widget_MaterialComponents_BottomAppBar = 15122;
        public static final int Widget_MaterialComponents_BottomAppBar_Colored = 15123;
        public static final int Widget_MaterialComponents_BottomNavigationView = 15124;
        public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 15125;
        public static final int Widget_MaterialComponents_BottomSheet_Modal = 15126;
        public static final int Widget_MaterialComponents_Button = 15127;
        public static final int Widget_MaterialComponents_Button_Icon = 15128;
        public static final int Widget_MaterialComponents_Button_OutlinedButton = 15129;
        public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 15130;
        public static final int Widget_MaterialComponents_Button_TextButton = 15131;
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 15132;
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 15133;
        public static final int Widget_MaterialComponents_Button_TextButton_Icon = 15134;
        public static final int Widget_MaterialComponents_Button_UnelevatedButton = 15135;
        public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 15136;
        public static final int Widget_MaterialComponents_CardView = 15137;
        public static final int Widget_MaterialComponents_ChipGroup = 15138;
        public static final int Widget_MaterialComponents_Chip_Action = 15139;
        public static final int Widget_MaterialComponents_Chip_Choice = 15140;
        public static final int Widget_MaterialComponents_Chip_Entry = 15141;
        public static final int Widget_MaterialComponents_Chip_Filter = 15142;
        public static final int Widget_MaterialComponents_FloatingActionButton = 15143;
        public static final int Widget_MaterialComponents_NavigationView = 15144;
        public static final int Widget_MaterialComponents_Snackbar = 15145;
        public static final int Widget_MaterialComponents_Snackbar_FullWidth = 15146;
        public static final int Widget_MaterialComponents_TabLayout = 15147;
        public static final int Widget_MaterialComponents_TabLayout_Colored = 15148;
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 15149;
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 15150;
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 15151;
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 15152;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 15153;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 15154;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 15155;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 15156;
        public static final int Widget_MaterialComponents_Toolbar = 15157;
        public static final int Widget_SeekBar_Normal = 15158;
        public static final int Widget_Support_CoordinatorLayout = 15159;
        public static final int WindowStyle = 15160;
        public static final int XPopupTitle = 15161;
        public static final int YDBaseThemeCC = 15162;
        public static final int YDBase_cc_Base_AppTheme = 15163;
        public static final int YLAppTheme = 15164;
        public static final int YLAppTheme_Base = 15165;
        public static final int YLFragmentDialogAnimation = 15166;
        public static final int YLVideoTheme = 15167;
        /**
         * The first name here starts with a lower-case letter, which sorts after every upper-case
         * initial. The upper-case block therefore ends at YLVideoTheme (15167), and anim_activity
         * takes the next value, 15168.
         */
        public static final int anim_activity = 15168;
        public static final int anythink_myoffer_feedback_dialog = 15169;
        public static final int anythink_myoffer_feedback_textview_style = 15170;
        public static final int anythink_myoffer_feedback_textview_style_land = 15171;
        public static final int anythink_myoffer_half_screen = 15172;
        public static final int anythink_myoffer_single_line = 15173;
        public static final int anythink_reward_theme = 15174;
        public static final int anythink_style_full_screen_translucent_dialog = 15175;
        public static final int anythink_transparent_theme = 15176;
        public static final int appdownloader_style_detail_download_progress_bar = 15177;
        public static final int appdownloader_style_notification_text = 15178;
        public static final int appdownloader_style_notification_title = 15179;
        public static final int appdownloader_style_progress_bar = 15180;
        public static final int appdownloader_style_progress_bar_new = 15181;
        public static final int button_default_style = 15182;
        public static final int customDialog = 15183;
        public static final int custom_dialog2 = 15184;
        public static final int edit_bottom_default_style = 15185;
        public static final int edit_default_style = 15186;
        public static final int edit_middle_default_style = 15187;
        public static final int edit_style_modify_pwd = 15188;
        public static final int edit_top_default_style = 15189;
        public static final int emLoadingDialog = 15190;
        public static final int hd_reward_loading_dialog = 15191;
        public static final int hd_single_dialog_theme = 15192;
        public static final int jad_native_insert_dialog = 15193;
        public static final int ksad_Base_V14_Widget_Design_KSAppBarLayout = 15194;
        public static final int ksad_Base_V21_Widget_Design_KSAppBarLayout = 15195;
        public static final int ksad_Base_V26_Widget_Design_KSAppBarLayout = 15196;
        public static final int ksad_Base_Widget_Design_KSAppBarLayout = 15197;
        public static final int ksad_RewardCardBtnInstall = 15198;
        public static final int ksad_RewardCardTag = 15199;
        public static final int ksad_Widget_Design_KSADCoordinatorLayout = 15200;
        public static final int ksad_Widget_Design_KSAppBarLayout = 15201;
        public static final int master_color_bg = 15202;
        public static final int master_color_text = 15203;
        public static final int menu_text = 15204;
        public static final int mintegral_reward_theme = 15205;
        public static final int mintegral_transparent_theme = 15206;
        public static final int myRatingBar = 15207;
        public static final int my_loading_dialog = 15208;
        public static final int picture_alert_dialog = 15209;
        public static final int picture_default_style = 15210;
        public static final int popwin_anim_style = 15211;
        public static final int quick_option_dialog = 15212;
        public static final int text_size = 15213;
        public static final int text_size_big = 15214;
        public static final int theme4activity = 15215;
        public static final int transparent = 15216;
        /**
         * The tt_ entries and the non-prefixed appdownloader_ entries above use different values
         * even though the rest of their names match. For example, appdownloader_style_progress_bar
         * is 15180 and tt_appdownloader_style_progress_bar is 15221. A lookup by value must use
         * the exact name that carries that value.
         */
        public static final int tt_Widget_ProgressBar_Horizontal = 15217;
        public static final int tt_appdownloader_style_detail_download_progress_bar = 15218;
        public static final int tt_appdownloader_style_notification_text = 15219;
        public static final int tt_appdownloader_style_notification_title = 15220;
        public static final int tt_appdownloader_style_progress_bar = 15221;
        public static final int tt_appdownloader_style_progress_bar_new = 15222;
        public static final int tt_back_view = 15223;
        public static final int tt_custom_dialog = 15224;
        public static final int tt_dialog_full = 15225;
        public static final int tt_dislikeDialog = 15226;
        public static final int tt_dislikeDialogAnimation = 15227;
        public static final int tt_dislikeDialog_new = 15228;
        public static final int tt_full_screen = 15229;
        public static final int tt_full_screen_interaction = 15230;
        public static final int tt_ss_popup_toast_anim = 15231;
        public static final int tt_wg_insert_dialog = 15232;
        public static final int tt_widget_gifView = 15233;
        public static final int ttdownloader_translucent_dialog = 15234;
        public static final int ucrop_ImageViewWidgetIcon = 15235;
        public static final int ucrop_TextViewCropAspectRatio = 15236;
        public static final int ucrop_TextViewWidgetText = 15237;
        public static final int ucrop_WrapperIconState = 15238;
        public static final int ucrop_WrapperRotateButton = 15239;
        public static final int udesk_dialog = 15240;
        public static final int udesk_navi_button_text_style = 15241;
        public static final int udesk_survy_anim = 15242;
        public static final int udesk_titlebar_button_text_style = 15243;
        public static final int updateDialog = 15244;
        public static final int update_progress_horizontal = 15245;
        public static final int yd_base_reward_loading_dialog = 15246;
        /**
         * This is the highest style id: 14975 + 273 - 1 = 15247. Any name that sorts after
         * yl_style_little_progressBar would come after this line.
         */
        public static final int yl_style_little_progressBar = 15247;
    }
}
