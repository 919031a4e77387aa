/*
 * Maps resource names to fixed int values, grouped into nested classes by resource kind:
 * styleable, string, style, menu, layout, id, dimen and drawable. Each field is a static final int
 * set from a literal, so Java treats it as a compile-time constant. That lets it appear in
 * annotation arguments and switch case labels, and it is copied into the class files of any code
 * that reads it. There are no methods and no mutable state; callers read a value as
 * R2.<kind>.<name>. Across kinds the shown values rise in the order dimen, drawable, id, layout,
 * menu, string, style, styleable, with one last id run placed just above styleable.
 */
package com.draneto.CloudSee.customer;

/**
 * Declared final, so no subclass can add or hide constants. No constructor is written, so Java
 * supplies a public no-argument one, but nothing shown needs an instance because the nested
 * classes and their fields are static. Editing a value here reaches already-compiled callers only
 * after they are recompiled, because each constant read is inlined at compile time.
 */
public final class R2 {


    /**
     * Each name joins a group and an attribute with an underscore, as in ActionBar_title, and an
     * android_ infix marks an attribute from the android namespace, as in
     * AppCompatImageView_android_src. Values are hex literals starting at 0x3b90, which is 15248,
     * one above the last style value 15247. They rise by one per entry in group-then-attribute
     * order, so a new name placed in sorted position would shift every later value.
     */
    public static final class styleable {


        /**
         * Six entries, 0x3b90 through 0x3b95. They are sorted by attribute name, so maxHeight,
         * maxWidth, minHeight and minWidth take consecutive values in that alphabetical order, not
         * in height/width pairs. The group name is used exactly as written, and a reference with
         * different spelling would not compile.
         */
        public static final int AVLoadingIndicatorVerView_indicatorColor = 0x3b90;

        public static final int AVLoadingIndicatorVerView_indicatorName = 0x3b91;

        public static final int AVLoadingIndicatorVerView_maxHeight = 0x3b92;

        public static final int AVLoadingIndicatorVerView_maxWidth = 0x3b93;

        public static final int AVLoadingIndicatorVerView_minHeight = 0x3b94;

        public static final int AVLoadingIndicatorVerView_minWidth = 0x3b95;

        /**
         * The ActionBar group runs from 0x3b96 (15254) to 0x3bb2 (15282), which is 29 entries in
         * attribute order. Inserting an attribute in the middle while keeping that order would
         * move every later styleable value up by one. Callers compiled against the old numbers
         * would then hold stale values until they are rebuilt.
         */
        public static final int ActionBar_background = 0x3b96;

        public static final int ActionBar_backgroundSplit = 0x3b97;

        public static final int ActionBar_backgroundStacked = 0x3b98;

        public static final int ActionBar_contentInsetEnd = 0x3b99;

        public static final int ActionBar_contentInsetEndWithActions = 0x3b9a;

        public static final int ActionBar_contentInsetLeft = 0x3b9b;

        public static final int ActionBar_contentInsetRight = 0x3b9c;

        public static final int ActionBar_contentInsetStart = 0x3b9d;

        public static final int ActionBar_contentInsetStartWithNavigation = 0x3b9e;

        public static final int ActionBar_customNavigationLayout = 0x3b9f;

        public static final int ActionBar_displayOptions = 0x3ba0;

        public static final int ActionBar_divider = 0x3ba1;

        public static final int ActionBar_elevation = 0x3ba2;

        public static final int ActionBar_height = 0x3ba3;

        public static final int ActionBar_hideOnContentScroll = 0x3ba4;

        public static final int ActionBar_homeAsUpIndicator = 0x3ba5;

        public static final int ActionBar_homeLayout = 0x3ba6;

        public static final int ActionBar_icon = 0x3ba7;

        public static final int ActionBar_indeterminateProgressStyle = 0x3ba8;

        public static final int ActionBar_itemPadding = 0x3ba9;

        public static final int ActionBar_logo = 0x3baa;

        public static final int ActionBar_navigationMode = 0x3bab;

        public static final int ActionBar_popupTheme = 0x3bac;

        public static final int ActionBar_progressBarPadding = 0x3bad;

        public static final int ActionBar_progressBarStyle = 0x3bae;

        public static final int ActionBar_subtitle = 0x3baf;

        public static final int ActionBar_subtitleTextStyle = 0x3bb0;

        public static final int ActionBar_title = 0x3bb1;

        public static final int ActionBar_titleTextStyle = 0x3bb2;

        /**
         * ActionBarLayout and ActionMenuItemView hold one entry each, 0x3bb3 and 0x3bb4, and both
         * name android-namespace attributes. They sort after ActionBar_titleTextStyle because the
         * whole ActionBar group comes first. A character-by-character sort of full names would
         * have put ActionBarLayout first, since 'L' (76) is below '_' (95).
         */
        public static final int ActionBarLayout_android_layout_gravity = 0x3bb3;

        public static final int ActionMenuItemView_android_minWidth = 0x3bb4;

        /**
         * ActionMode reuses attribute names from ActionBar (background, backgroundSplit, height,
         * subtitleTextStyle, titleTextStyle), but the group prefix gives them their own values.
         * For example, ActionBar_height is 0x3ba3 and ActionMode_height is 0x3bb8. Both are plain
         * ints, so using one in place of the other still compiles and silently yields the other
         * number.
         */
        public static final int ActionMode_background = 0x3bb5;

        public static final int ActionMode_backgroundSplit = 0x3bb6;

        public static final int ActionMode_closeItemLayout = 0x3bb7;

        public static final int ActionMode_height = 0x3bb8;

        public static final int ActionMode_subtitleTextStyle = 0x3bb9;

        public static final int ActionMode_titleTextStyle = 0x3bba;

        /**
         * Two entries, 0x3bbb and 0x3bbc. They follow ActionMode_titleTextStyle at 0x3bba because
         * the group name ActionMode sorts before ActivityChooserView ('o' before 'v' at the fifth
         * letter).
         */
        public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 0x3bbb;

        public static final int ActivityChooserView_initialActivityCount = 0x3bbc;

        /**
         * AlertDialog has eight entries, 0x3bbd to 0x3bc4. android_layout comes first because
         * "android_layout" sorts before "buttonIconDimen". The attribute part is compared in full,
         * including any android_ infix.
         */
        public static final int AlertDialog_android_layout = 0x3bbd;

        public static final int AlertDialog_buttonIconDimen = 0x3bbe;

        public static final int AlertDialog_buttonPanelSideLayout = 0x3bbf;

        public static final int AlertDialog_listItemLayout = 0x3bc0;

        public static final int AlertDialog_listLayout = 0x3bc1;

        public static final int AlertDialog_multiChoiceItemLayout = 0x3bc2;

        public static final int AlertDialog_showTitle = 0x3bc3;

        public static final int AlertDialog_singleChoiceItemLayout = 0x3bc4;

        /**
         * The three AnimatedStateListDrawable groups hold 6, 2 and 4 entries across 0x3bc5 to
         * 0x3bd0, ordered Compat, Item, Transition by group name. android_drawable appears in both
         * Item (0x3bcb) and Transition (0x3bcd). The same attribute gets a separate value in each
         * group that declares it.
         */
        public static final int AnimatedStateListDrawableCompat_android_constantSize = 0x3bc5;

        public static final int AnimatedStateListDrawableCompat_android_dither = 0x3bc6;

        public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 0x3bc7;

        public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 0x3bc8;

        public static final int AnimatedStateListDrawableCompat_android_variablePadding = 0x3bc9;

        public static final int AnimatedStateListDrawableCompat_android_visible = 0x3bca;

        public static final int AnimatedStateListDrawableItem_android_drawable = 0x3bcb;

        public static final int AnimatedStateListDrawableItem_android_id = 0x3bcc;

        public static final int AnimatedStateListDrawableTransition_android_drawable = 0x3bcd;

        public static final int AnimatedStateListDrawableTransition_android_fromId = 0x3bce;

        public static final int AnimatedStateListDrawableTransition_android_reversible = 0x3bcf;

        public static final int AnimatedStateListDrawableTransition_android_toId = 0x3bd0;

        /**
         * AppBarLayout covers 0x3bd1 to 0x3bd6. Its elevation entry (0x3bd4) is distinct from
         * ActionBar_elevation (0x3ba2) and BottomNavigationView_elevation (0x3cad). Each group
         * keeps its own number even for the same attribute name.
         */
        public static final int AppBarLayout_android_background = 0x3bd1;

        public static final int AppBarLayout_android_keyboardNavigationCluster = 0x3bd2;

        public static final int AppBarLayout_android_touchscreenBlocksFocus = 0x3bd3;

        public static final int AppBarLayout_elevation = 0x3bd4;

        public static final int AppBarLayout_expanded = 0x3bd5;

        public static final int AppBarLayout_liftOnScroll = 0x3bd6;

        /**
         * AppBarLayoutStates (0x3bd7 to 0x3bda) comes before AppBarLayout_Layout (0x3bdb, 0x3bdc)
         * because 'S' (83) sorts below '_' (95) at the character where the two group names differ.
         */
        public static final int AppBarLayoutStates_state_collapsed = 0x3bd7;

        public static final int AppBarLayoutStates_state_collapsible = 0x3bd8;

        public static final int AppBarLayoutStates_state_liftable = 0x3bd9;

        public static final int AppBarLayoutStates_state_lifted = 0x3bda;

        public static final int AppBarLayout_Layout_layout_scrollFlags = 0x3bdb;

        public static final int AppBarLayout_Layout_layout_scrollInterpolator = 0x3bdc;

        /**
         * Four entries, 0x3bdd to 0x3be0, for an image group that pairs the android src attribute
         * with srcCompat, tint and tintMode. The next group name, AppCompatSeekBar, continues at
         * 0x3be1.
         */
        public static final int AppCompatImageView_android_src = 0x3bdd;

        public static final int AppCompatImageView_srcCompat = 0x3bde;

        public static final int AppCompatImageView_tint = 0x3bdf;

        public static final int AppCompatImageView_tintMode = 0x3be0;

        /**
         * AppCompatSeekBar takes 0x3be1 to 0x3be4. android_thumb sorts ahead of the tickMark
         * entries ('a' before 't'). tickMark, tickMarkTint and tickMarkTintMode sort shortest
         * first because each is a prefix of the next.
         */
        public static final int AppCompatSeekBar_android_thumb = 0x3be1;

        public static final int AppCompatSeekBar_tickMark = 0x3be2;

        public static final int AppCompatSeekBar_tickMarkTint = 0x3be3;

        public static final int AppCompatSeekBar_tickMarkTintMode = 0x3be4;

        /**
         * AppCompatTextHelper spans 0x3be5 to 0x3beb, and its android_textAppearance is 0x3beb.
         * AppCompatTextView_android_textAppearance on the next line is 0x3bec. The two are
         * adjacent ints, so a mix-up between them compiles and differs by only one.
         */
        public static final int AppCompatTextHelper_android_drawableBottom = 0x3be5;

        public static final int AppCompatTextHelper_android_drawableEnd = 0x3be6;

        public static final int AppCompatTextHelper_android_drawableLeft = 0x3be7;

        public static final int AppCompatTextHelper_android_drawableRight = 0x3be8;

        public static final int AppCompatTextHelper_android_drawableStart = 0x3be9;

        public static final int AppCompatTextHelper_android_drawableTop = 0x3bea;

        public static final int AppCompatTextHelper_android_textAppearance = 0x3beb;

        /**
         * AppCompatTextView runs from 0x3bec to 0x3c00, 21 entries. The step from textAllCaps
         * (0x3bff) to textLocale (0x3c00) is an ordinary +1 that carries into the third hex digit:
         * 15359 becomes 15360.
         */
        public static final int AppCompatTextView_android_textAppearance = 0x3bec;

        public static final int AppCompatTextView_autoSizeMaxTextSize = 0x3bed;

        public static final int AppCompatTextView_autoSizeMinTextSize = 0x3bee;

        public static final int AppCompatTextView_autoSizePresetSizes = 0x3bef;

        public static final int AppCompatTextView_autoSizeStepGranularity = 0x3bf0;

        public static final int AppCompatTextView_autoSizeTextType = 0x3bf1;

        public static final int AppCompatTextView_drawableBottomCompat = 0x3bf2;

        public static final int AppCompatTextView_drawableEndCompat = 0x3bf3;

        public static final int AppCompatTextView_drawableLeftCompat = 0x3bf4;

        public static final int AppCompatTextView_drawableRightCompat = 0x3bf5;

        public static final int AppCompatTextView_drawableStartCompat = 0x3bf6;

        public static final int AppCompatTextView_drawableTint = 0x3bf7;

        public static final int AppCompatTextView_drawableTintMode = 0x3bf8;

        public static final int AppCompatTextView_drawableTopCompat = 0x3bf9;

        public static final int AppCompatTextView_firstBaselineToTopHeight = 0x3bfa;

        public static final int AppCompatTextView_fontFamily = 0x3bfb;

        public static final int AppCompatTextView_fontVariationSettings = 0x3bfc;

        public static final int AppCompatTextView_lastBaselineToBottomHeight = 0x3bfd;

        public static final int AppCompatTextView_lineHeight = 0x3bfe;

        public static final int AppCompatTextView_textAllCaps = 0x3bff;

        public static final int AppCompatTextView_textLocale = 0x3c00;

        /**
         * AppCompatTheme is the largest group shown, from 0x3c01 (15361) to 0x3c7d (15485), which
         * is 125 entries. Its first value is one above AppCompatTextView_textLocale (0x3c00), and
         * its last is one below Banner_banner_default_image (0x3c7e).
         */
        public static final int AppCompatTheme_actionBarDivider = 0x3c01;

        public static final int AppCompatTheme_actionBarItemBackground = 0x3c02;

        public static final int AppCompatTheme_actionBarPopupTheme = 0x3c03;

        public static final int AppCompatTheme_actionBarSize = 0x3c04;

        public static final int AppCompatTheme_actionBarSplitStyle = 0x3c05;

        public static final int AppCompatTheme_actionBarStyle = 0x3c06;

        public static final int AppCompatTheme_actionBarTabBarStyle = 0x3c07;

        public static final int AppCompatTheme_actionBarTabStyle = 0x3c08;

        public static final int AppCompatTheme_actionBarTabTextStyle = 0x3c09;

        public static final int AppCompatTheme_actionBarTheme = 0x3c0a;

        public static final int AppCompatTheme_actionBarWidgetTheme = 0x3c0b;

        public static final int AppCompatTheme_actionButtonStyle = 0x3c0c;

        public static final int AppCompatTheme_actionDropDownStyle = 0x3c0d;

        public static final int AppCompatTheme_actionMenuTextAppearance = 0x3c0e;

        public static final int AppCompatTheme_actionMenuTextColor = 0x3c0f;

        public static final int AppCompatTheme_actionModeBackground = 0x3c10;

        public static final int AppCompatTheme_actionModeCloseButtonStyle = 0x3c11;

        public static final int AppCompatTheme_actionModeCloseDrawable = 0x3c12;

        public static final int AppCompatTheme_actionModeCopyDrawable = 0x3c13;

        public static final int AppCompatTheme_actionModeCutDrawable = 0x3c14;

        public static final int AppCompatTheme_actionModeFindDrawable = 0x3c15;

        public static final int AppCompatTheme_actionModePasteDrawable = 0x3c16;

        public static final int AppCompatTheme_actionModePopupWindowStyle = 0x3c17;

        public static final int AppCompatTheme_actionModeSelectAllDrawable = 0x3c18;

        public static final int AppCompatTheme_actionModeShareDrawable = 0x3c19;

        public static final int AppCompatTheme_actionModeSplitBackground = 0x3c1a;

        public static final int AppCompatTheme_actionModeStyle = 0x3c1b;

        public static final int AppCompatTheme_actionModeWebSearchDrawable = 0x3c1c;

        public static final int AppCompatTheme_actionOverflowButtonStyle = 0x3c1d;

        public static final int AppCompatTheme_actionOverflowMenuStyle = 0x3c1e;

        public static final int AppCompatTheme_activityChooserViewStyle = 0x3c1f;

        public static final int AppCompatTheme_alertDialogButtonGroupStyle = 0x3c20;

        public static final int AppCompatTheme_alertDialogCenterButtons = 0x3c21;

        public static final int AppCompatTheme_alertDialogStyle = 0x3c22;

        public static final int AppCompatTheme_alertDialogTheme = 0x3c23;

        /**
         * The two android-namespace entries sit between alertDialogTheme and
         * autoCompleteTextViewStyle. Sorting uses the whole attribute text, so "android_..." falls
         * after "alertDialog..." ('l' before 'n') and before "auto..." ('n' before 'u').
         */
        public static final int AppCompatTheme_android_windowAnimationStyle = 0x3c24;

        public static final int AppCompatTheme_android_windowIsFloating = 0x3c25;

        public static final int AppCompatTheme_autoCompleteTextViewStyle = 0x3c26;

        public static final int AppCompatTheme_borderlessButtonStyle = 0x3c27;

        public static final int AppCompatTheme_buttonBarButtonStyle = 0x3c28;

        public static final int AppCompatTheme_buttonBarNegativeButtonStyle = 0x3c29;

        public static final int AppCompatTheme_buttonBarNeutralButtonStyle = 0x3c2a;

        public static final int AppCompatTheme_buttonBarPositiveButtonStyle = 0x3c2b;

        public static final int AppCompatTheme_buttonBarStyle = 0x3c2c;

        public static final int AppCompatTheme_buttonStyle = 0x3c2d;

        public static final int AppCompatTheme_buttonStyleSmall = 0x3c2e;

        public static final int AppCompatTheme_checkboxStyle = 0x3c2f;

        public static final int AppCompatTheme_checkedTextViewStyle = 0x3c30;

        /**
         * The color entries run from colorAccent (0x3c31) to colorSwitchThumbNormal (0x3c3a).
         * colorPrimary precedes colorPrimaryDark because a name that is a prefix of another sorts
         * first.
         */
        public static final int AppCompatTheme_colorAccent = 0x3c31;

        public static final int AppCompatTheme_colorBackgroundFloating = 0x3c32;

        public static final int AppCompatTheme_colorButtonNormal = 0x3c33;

        public static final int AppCompatTheme_colorControlActivated = 0x3c34;

        public static final int AppCompatTheme_colorControlHighlight = 0x3c35;

        public static final int AppCompatTheme_colorControlNormal = 0x3c36;

        public static final int AppCompatTheme_colorError = 0x3c37;

        public static final int AppCompatTheme_colorPrimary = 0x3c38;

        public static final int AppCompatTheme_colorPrimaryDark = 0x3c39;

        public static final int AppCompatTheme_colorSwitchThumbNormal = 0x3c3a;

        public static final int AppCompatTheme_controlBackground = 0x3c3b;

        public static final int AppCompatTheme_dialogCornerRadius = 0x3c3c;

        public static final int AppCompatTheme_dialogPreferredPadding = 0x3c3d;

        public static final int AppCompatTheme_dialogTheme = 0x3c3e;

        public static final int AppCompatTheme_dividerHorizontal = 0x3c3f;

        public static final int AppCompatTheme_dividerVertical = 0x3c40;

        public static final int AppCompatTheme_dropDownListViewStyle = 0x3c41;

        public static final int AppCompatTheme_dropdownListPreferredItemHeight = 0x3c42;

        public static final int AppCompatTheme_editTextBackground = 0x3c43;

        public static final int AppCompatTheme_editTextColor = 0x3c44;

        public static final int AppCompatTheme_editTextStyle = 0x3c45;

        public static final int AppCompatTheme_homeAsUpIndicator = 0x3c46;

        public static final int AppCompatTheme_imageButtonStyle = 0x3c47;

        /**
         * listChoiceBackgroundIndicator through listPreferredItemPaddingStart occupy 0x3c48 to
         * 0x3c54. Within the padding entries, End, Left, Right and Start keep alphabetical order
         * rather than any layout order.
         */
        public static final int AppCompatTheme_listChoiceBackgroundIndicator = 0x3c48;

        public static final int AppCompatTheme_listChoiceIndicatorMultipleAnimated = 0x3c49;

        public static final int AppCompatTheme_listChoiceIndicatorSingleAnimated = 0x3c4a;

        public static final int AppCompatTheme_listDividerAlertDialog = 0x3c4b;

        public static final int AppCompatTheme_listMenuViewStyle = 0x3c4c;

        public static final int AppCompatTheme_listPopupWindowStyle = 0x3c4d;

        public static final int AppCompatTheme_listPreferredItemHeight = 0x3c4e;

        public static final int AppCompatTheme_listPreferredItemHeightLarge = 0x3c4f;

        public static final int AppCompatTheme_listPreferredItemHeightSmall = 0x3c50;

        public static final int AppCompatTheme_listPreferredItemPaddingEnd = 0x3c51;

        public static final int AppCompatTheme_listPreferredItemPaddingLeft = 0x3c52;

        public static final int AppCompatTheme_listPreferredItemPaddingRight = 0x3c53;

        public static final int AppCompatTheme_listPreferredItemPaddingStart = 0x3c54;

        public static final int AppCompatTheme_panelBackground = 0x3c55;

        public static final int AppCompatTheme_panelMenuListTheme = 0x3c56;

        public static final int AppCompatTheme_panelMenuListWidth = 0x3c57;

        public static final int AppCompatTheme_popupMenuStyle = 0x3c58;

        public static final int AppCompatTheme_popupWindowStyle = 0x3c59;

        public static final int AppCompatTheme_radioButtonStyle = 0x3c5a;

        public static final int AppCompatTheme_ratingBarStyle = 0x3c5b;

        public static final int AppCompatTheme_ratingBarStyleIndicator = 0x3c5c;

        public static final int AppCompatTheme_ratingBarStyleSmall = 0x3c5d;

        public static final int AppCompatTheme_searchViewStyle = 0x3c5e;

        public static final int AppCompatTheme_seekBarStyle = 0x3c5f;

        public static final int AppCompatTheme_selectableItemBackground = 0x3c60;

        public static final int AppCompatTheme_selectableItemBackgroundBorderless = 0x3c61;

        public static final int AppCompatTheme_spinnerDropDownItemStyle = 0x3c62;

        public static final int AppCompatTheme_spinnerStyle = 0x3c63;

        public static final int AppCompatTheme_switchStyle = 0x3c64;

        public static final int AppCompatTheme_textAppearanceLargePopupMenu = 0x3c65;

        public static final int AppCompatTheme_textAppearanceListItem = 0x3c66;

        public static final int AppCompatTheme_textAppearanceListItemSecondary = 0x3c67;

        public static final int AppCompatTheme_textAppearanceListItemSmall = 0x3c68;

        public static final int AppCompatTheme_textAppearancePopupMenuHeader = 0x3c69;

        public static final int AppCompatTheme_textAppearanceSearchResultSubtitle = 0x3c6a;

        public static final int AppCompatTheme_textAppearanceSearchResultTitle = 0x3c6b;

        public static final int AppCompatTheme_textAppearanceSmallPopupMenu = 0x3c6c;

        public static final int AppCompatTheme_textColorAlertDialogListItem = 0x3c6d;

        public static final int AppCompatTheme_textColorSearchUrl = 0x3c6e;

        public static final int AppCompatTheme_toolbarNavigationButtonStyle = 0x3c6f;

        public static final int AppCompatTheme_toolbarStyle = 0x3c70;

        public static final int AppCompatTheme_tooltipForegroundColor = 0x3c71;

        public static final int AppCompatTheme_tooltipFrameBackground = 0x3c72;

        public static final int AppCompatTheme_viewInflaterClass = 0x3c73;

        /**
         * The window entries end the group: windowActionBar is 0x3c74 and windowNoTitle is 0x3c7d.
         * The fixed-size and min-width names sort Height before Width and Major before Minor.
         */
        public static final int AppCompatTheme_windowActionBar = 0x3c74;

        public static final int AppCompatTheme_windowActionBarOverlay = 0x3c75;

        public static final int AppCompatTheme_windowActionModeOverlay = 0x3c76;

        public static final int AppCompatTheme_windowFixedHeightMajor = 0x3c77;

        public static final int AppCompatTheme_windowFixedHeightMinor = 0x3c78;

        public static final int AppCompatTheme_windowFixedWidthMajor = 0x3c79;

        public static final int AppCompatTheme_windowFixedWidthMinor = 0x3c7a;

        public static final int AppCompatTheme_windowMinWidthMajor = 0x3c7b;

        public static final int AppCompatTheme_windowMinWidthMinor = 0x3c7c;

        public static final int AppCompatTheme_windowNoTitle = 0x3c7d;

        /**
         * Banner has 15 entries, 0x3c7e to 0x3c8c. Its attribute names contain underscores
         * themselves, for example banner_default_image. In names such as Banner_indicator_margin,
         * only the first underscore separates group from attribute.
         */
        public static final int Banner_banner_default_image = 0x3c7e;

        public static final int Banner_banner_layout = 0x3c7f;

        public static final int Banner_delay_time = 0x3c80;

        public static final int Banner_image_scale_type = 0x3c81;

        public static final int Banner_indicator_drawable_selected = 0x3c82;

        public static final int Banner_indicator_drawable_unselected = 0x3c83;

        public static final int Banner_indicator_height = 0x3c84;

        public static final int Banner_indicator_margin = 0x3c85;

        public static final int Banner_indicator_width = 0x3c86;

        public static final int Banner_is_auto_play = 0x3c87;

        public static final int Banner_scroll_time = 0x3c88;

        public static final int Banner_title_background = 0x3c89;

        public static final int Banner_title_height = 0x3c8a;

        public static final int Banner_title_textcolor = 0x3c8b;

        public static final int Banner_title_textsize = 0x3c8c;

        /**
         * BarcodeScannerView holds 12 entries, 0x3c8d to 0x3c98. They are sorted by attribute:
         * borderAlpha, borderColor, borderLength, borderWidth, then cornerRadius and the rest.
         */
        public static final int BarcodeScannerView_borderAlpha = 0x3c8d;

        public static final int BarcodeScannerView_borderColor = 0x3c8e;

        public static final int BarcodeScannerView_borderLength = 0x3c8f;

        public static final int BarcodeScannerView_borderWidth = 0x3c90;

        public static final int BarcodeScannerView_cornerRadius = 0x3c91;

        public static final int BarcodeScannerView_finderOffset = 0x3c92;

        public static final int BarcodeScannerView_laserColor = 0x3c93;

        public static final int BarcodeScannerView_laserEnabled = 0x3c94;

        public static final int BarcodeScannerView_maskColor = 0x3c95;

        public static final int BarcodeScannerView_roundedCorner = 0x3c96;

        public static final int BarcodeScannerView_shouldScaleToFill = 0x3c97;

        public static final int BarcodeScannerView_squaredFinder = 0x3c98;

        /**
         * BatteryView holds nine entries, 0x3c99 to 0x3ca1. The attribute names mix snake case
         * (bat_height, power_max) with the camel case used by other groups, and each name is used
         * exactly as written.
         */
        public static final int BatteryView_bat_height = 0x3c99;

        public static final int BatteryView_bat_width = 0x3c9a;

        public static final int BatteryView_cap_height = 0x3c9b;

        public static final int BatteryView_cap_width = 0x3c9c;

        public static final int BatteryView_power_color = 0x3c9d;

        public static final int BatteryView_power_max = 0x3c9e;

        public static final int BatteryView_power_value = 0x3c9f;

        public static final int BatteryView_stroke_color = 0x3ca0;

        public static final int BatteryView_stroke_width = 0x3ca1;

        /**
         * Five entries, 0x3ca2 to 0x3ca6. borderFlag sorts before the horizontal and vertical
         * pairs, and each pair sorts Color before Width.
         */
        public static final int BorderGridView_borderFlag = 0x3ca2;

        public static final int BorderGridView_horizontalBorderColor = 0x3ca3;

        public static final int BorderGridView_horizontalBorderWidth = 0x3ca4;

        public static final int BorderGridView_verticalBorderColor = 0x3ca5;

        public static final int BorderGridView_verticalBorderWidth = 0x3ca6;

        /**
         * BottomAppBar holds six entries, 0x3ca7 to 0x3cac. The four fabCradle-related names sort
         * together because they share the fab prefix.
         */
        public static final int BottomAppBar_backgroundTint = 0x3ca7;

        public static final int BottomAppBar_fabAlignmentMode = 0x3ca8;

        public static final int BottomAppBar_fabCradleMargin = 0x3ca9;

        public static final int BottomAppBar_fabCradleRoundedCornerRadius = 0x3caa;

        public static final int BottomAppBar_fabCradleVerticalOffset = 0x3cab;

        public static final int BottomAppBar_hideOnScroll = 0x3cac;

        /**
         * BottomNavigationView holds ten entries, 0x3cad to 0x3cb6. itemTextAppearanceActive comes
         * before itemTextAppearanceInactive ('A' before 'I'), and both come before itemTextColor.
         */
        public static final int BottomNavigationView_elevation = 0x3cad;

        public static final int BottomNavigationView_itemBackground = 0x3cae;

        public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 0x3caf;

        public static final int BottomNavigationView_itemIconSize = 0x3cb0;

        public static final int BottomNavigationView_itemIconTint = 0x3cb1;

        public static final int BottomNavigationView_itemTextAppearanceActive = 0x3cb2;

        public static final int BottomNavigationView_itemTextAppearanceInactive = 0x3cb3;

        public static final int BottomNavigationView_itemTextColor = 0x3cb4;

        public static final int BottomNavigationView_labelVisibilityMode = 0x3cb5;

        public static final int BottomNavigationView_menu = 0x3cb6;

        /**
         * BottomSheetBehavior_Layout takes 0x3cb7 to 0x3cba. ButtonBarLayout's single entry is
         * 0x3cbb, because "Bo" sorts before "Bu".
         */
        public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 0x3cb7;

        public static final int BottomSheetBehavior_Layout_behavior_hideable = 0x3cb8;

        public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 0x3cb9;

        public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 0x3cba;

        public static final int ButtonBarLayout_allowStacking = 0x3cbb;

        /**
         * CardView holds 13 entries, 0x3cbc to 0x3cc8. The two android-namespace sizes come first,
         * and contentPadding precedes its Bottom, Left, Right and Top variants because it is their
         * common prefix.
         */
        public static final int CardView_android_minHeight = 0x3cbc;

        public static final int CardView_android_minWidth = 0x3cbd;

        public static final int CardView_cardBackgroundColor = 0x3cbe;

        public static final int CardView_cardCornerRadius = 0x3cbf;

        public static final int CardView_cardElevation = 0x3cc0;

        public static final int CardView_cardMaxElevation = 0x3cc1;

        public static final int CardView_cardPreventCornerOverlap = 0x3cc2;

        public static final int CardView_cardUseCompatPadding = 0x3cc3;

        public static final int CardView_contentPadding = 0x3cc4;

        public static final int CardView_contentPaddingBottom = 0x3cc5;

        public static final int CardView_contentPaddingLeft = 0x3cc6;

        public static final int CardView_contentPaddingRight = 0x3cc7;

        public static final int CardView_contentPaddingTop = 0x3cc8;

        /**
         * Chip is the second-largest group, 26 entries from 0x3cc9 to 0x3ce2. The checkedIcon,
         * chipIcon and closeIcon families each list the base name before its Enabled, Size, Tint
         * or Visible forms.
         */
        public static final int Chip_android_checkable = 0x3cc9;

        public static final int Chip_android_ellipsize = 0x3cca;

        public static final int Chip_android_maxWidth = 0x3ccb;

        public static final int Chip_android_text = 0x3ccc;

        public static final int Chip_android_textAppearance = 0x3ccd;

        public static final int Chip_checkedIcon = 0x3cce;

        public static final int Chip_checkedIconEnabled = 0x3ccf;

        public static final int Chip_checkedIconVisible = 0x3cd0;

        public static final int Chip_chipBackgroundColor = 0x3cd1;

        public static final int Chip_chipCornerRadius = 0x3cd2;

        public static final int Chip_chipEndPadding = 0x3cd3;

        public static final int Chip_chipIcon = 0x3cd4;

        public static final int Chip_chipIconEnabled = 0x3cd5;

        public static final int Chip_chipIconSize = 0x3cd6;

        public static final int Chip_chipIconTint = 0x3cd7;

        public static final int Chip_chipIconVisible = 0x3cd8;

        public static final int Chip_chipMinHeight = 0x3cd9;

        public static final int Chip_chipStartPadding = 0x3cda;

        public static final int Chip_chipStrokeColor = 0x3cdb;

        public static final int Chip_chipStrokeWidth = 0x3cdc;

        public static final int Chip_closeIcon = 0x3cdd;

        public static final int Chip_closeIconEnabled = 0x3cde;

        public static final int Chip_closeIconEndPadding = 0x3cdf;

        public static final int Chip_closeIconSize = 0x3ce0;

        public static final int Chip_closeIconStartPadding = 0x3ce1;

        public static final int Chip_closeIconTint = 0x3ce2;

        /**
         * ChipGroup starts at 0x3ceb, eight above Chip_closeIconTint's 0x3ce2, and its six values
         * run to 0x3cf0 (15600). That is the highest styleable value, and the extra id constants
         * further down continue from 0x3cf1.
         */
        public static final int ChipGroup_checkedChip = 0x3ceb;

        public static final int ChipGroup_chipSpacing = 0x3cec;

        public static final int ChipGroup_chipSpacingHorizontal = 0x3ced;

        public static final int ChipGroup_chipSpacingVertical = 0x3cee;

        public static final int ChipGroup_singleLine = 0x3cef;

        public static final int ChipGroup_singleSelection = 0x3cf0;
    }

    /**
     * Lowercase string is a separate name from java.lang.String because Java is case-sensitive.
     * The shown values mix decimal literals (12144 to 12233 and 14132 to 14563) with zero-padded
     * hex (0x00003381 to 0x00003552, which is 13185 to 13650). Leading zeros do not change a hex
     * value, and all three runs rise together in name order.
     */
    public static final class string {

        /**
         * a_cache is 12144, one above menu.ucrop_menu_activity at 12143. a_cache and a_delay come
         * before the abc_ names because '_' (95) sorts below 'b' (98).
         */
        public static final int a_cache = 12144;
        public static final int a_delay = 12145;
        /**
         * The abc_ entries run from 12146 to 12186, which is 41 values. The font-family names step
         * from body_1 through title in alphabetical order, with digits sorting before letters.
         */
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
        /**
         * The nine shortcut-label entries, 12168 to 12176, are consecutive. Adding another label
         * in sorted position would bump every later decimal string value by one.
         */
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
         * about_base_homepage (12192), about_base_service (12196), about_base_share (12198),
         * about_base_statement (12204), about_base_update (12206) and about_base_version (12214)
         * share names with entries in R2.id, which have different values. Writing R2.string where
         * R2.id was meant still compiles, because both are int.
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
        /**
         * The about_share, about_spit and about_us entries (12215 to 12219) follow
         * about_base_version. "about_base" sorts before "about_share" ('b' before 's').
         */
        public static final int about_share_invite = 12215;
        public static final int about_spit_contact = 12216;
        public static final int about_spit_hint = 12217;
        public static final int about_spit_tip = 12218;
        public static final int about_us_item = 12219;
        public static final int accessibility_fingerprint_dialog_help_area = 12220;
        /**
         * The account and add entries run 12221 to 12233. add sorts before add_all_device because
         * a name that is a prefix of another comes first.
         */
        public static final int account_do_login = 12221;
        public static final int account_safe = 12222;
        public static final int add = 12223;
        public static final int add_all_device = 12224;
        public static final int add_bolcked_tips = 12225;
        public static final int add_channel = 12226;
        public static final int add_dev = 12227;
        public static final int add_dev_ap = 12228;
        public static final int add_dev_channel_count_greater_than_64 = 12229;
        public static final int add_dev_channel_count_less_than_1 = 12230;
        public static final int add_dev_channel_digit_only = 12231;
        public static final int add_dev_channel_illegal = 12232;
        public static final int add_dev_channel_not_empty = 12233;
    



        /**
         * The hex run begins here at 0x00003381, which is 13185. The helper_feedback entries fill
         * 0x3381 to 0x338f, 15 values.
         */
        public static final int helper_feedback_hint_reason = 0x00003381;
        public static final int helper_feedback_mail_company = 0x00003382;
        public static final int helper_feedback_mail_failed = 0x00003383;
        public static final int helper_feedback_mail_fbname = 0x00003384;
        public static final int helper_feedback_mail_name = 0x00003385;
        public static final int helper_feedback_mail_phone = 0x00003386;
        public static final int helper_feedback_mail_reason = 0x00003387;
        public static final int helper_feedback_mail_success = 0x00003388;
        public static final int helper_feedback_notice_detail = 0x00003389;
        public static final int helper_feedback_tip_company_empty = 0x0000338a;
        public static final int helper_feedback_tip_fbname_empty = 0x0000338b;
        public static final int helper_feedback_tip_name_empty = 0x0000338c;
        public static final int helper_feedback_tip_phone_empty = 0x0000338d;
        public static final int helper_feedback_tip_phone_error = 0x0000338e;
        public static final int helper_feedback_tip_reason_empty = 0x0000338f;
        public static final int hide_bottom_view_on_scroll_behavior = 0x00003390;
        public static final int hide_other_alarm_area = 0x00003391;
        public static final int host = 0x00003392;
        public static final int host_info = 0x00003393;
        public static final int hours_ago = 0x00003394;
        public static final int http_1st_pkt_time = 0x00003395;
        /**
         * In this stretch, i_agree through i_see come before ignore_this_version because '_' (95)
         * is below 'g' (103). Later, isLiveAdaptive (0x339f), is_playing (0x33a0) and isloading
         * (0x33a1) show the same ordering rule: 'L' 76 < '_' 95 < 'l' 108.
         */
        public static final int i_agree = 0x00003396;
        public static final int i_know = 0x00003397;
        public static final int i_known = 0x00003398;
        public static final int i_ok = 0x00003399;
        public static final int i_see = 0x0000339a;
        public static final int ignore_this_version = 0x0000339b;
        public static final int ijkplayer_dummy = 0x0000339c;
        public static final int input_device_num = 0x0000339d;
        public static final int ipc_modify_tip_nvr = 0x0000339e;
        public static final int isLiveAdaptive = 0x0000339f;
        public static final int is_playing = 0x000033a0;
        public static final int isloading = 0x000033a1;
        public static final int jad_ad_txt = 0x000033a2;
        public static final int jad_download_now = 0x000033a3;
        public static final int jad_logo_txt = 0x000033a4;
        public static final int jad_sdk_name = 0x000033a5;
        /**
         * The jf_auto_reply_group entries (0x33a6 to 0x33ad) sort by the digits in their names as
         * text, for example group01_05 before group02_01. The digits are only part of each
         * identifier.
         */
        public static final int jf_auto_reply_group01_01 = 0x000033a6;
        public static final int jf_auto_reply_group01_02 = 0x000033a7;
        public static final int jf_auto_reply_group01_03 = 0x000033a8;
        public static final int jf_auto_reply_group01_04 = 0x000033a9;
        public static final int jf_auto_reply_group01_05 = 0x000033aa;
        public static final int jf_auto_reply_group02_01 = 0x000033ab;
        public static final int jf_auto_reply_group03_01 = 0x000033ac;
        public static final int jf_auto_reply_group04_01 = 0x000033ad;
        public static final int jf_nav_button = 0x000033ae;
        public static final int jf_nav_title = 0x000033af;
        public static final int js_describe = 0x000033b0;
        public static final int js_toast = 0x000033b1;
        public static final int js_toast_copy = 0x000033b2;
        public static final int just_now = 0x000033b3;
        public static final int jv_news_dynamic = 0x000033b4;
        /**
         * keyboard_demo_new sorts before keyboard_demo_new2 and new3 because it is their prefix.
         * The keyboard_key1 to keyboard_key5 entries follow at 0x33b8 to 0x33bc.
         */
        public static final int keyboard_demo_new = 0x000033b5;
        public static final int keyboard_demo_new2 = 0x000033b6;
        public static final int keyboard_demo_new3 = 0x000033b7;
        public static final int keyboard_key1 = 0x000033b8;
        public static final int keyboard_key2 = 0x000033b9;
        public static final int keyboard_key3 = 0x000033ba;
        public static final int keyboard_key4 = 0x000033bb;
        public static final int keyboard_key5 = 0x000033bc;
        public static final int keyboard_system = 0x000033bd;
        /**
         * This prefix run holds 90 entries, from 0x33be (13246) to 0x3417 (13335). It is the
         * longest single-prefix block in the hex stretch.
         */
        public static final int ksad_ad_default_adDescription_normal = 0x000033be;
        public static final int ksad_ad_default_author = 0x000033bf;
        public static final int ksad_ad_default_username = 0x000033c0;
        public static final int ksad_ad_default_username_normal = 0x000033c1;
        public static final int ksad_ad_function_disable = 0x000033c2;
        public static final int ksad_buy_good = 0x000033c3;
        public static final int ksad_click_to_next_video = 0x000033c4;
        public static final int ksad_comment_tip = 0x000033c5;
        public static final int ksad_content_loading_network_weak = 0x000033c6;
        public static final int ksad_content_loading_retry = 0x000033c7;
        public static final int ksad_data_error_toast = 0x000033c8;
        public static final int ksad_deep_link_dialog_content = 0x000033c9;
        public static final int ksad_default_no_more_tip_or_toast_txt = 0x000033ca;
        public static final int ksad_double_click_like_tips = 0x000033cb;
        public static final int ksad_download_kwai_waiting = 0x000033cc;
        public static final int ksad_draw_ad_force_look_count_down_format = 0x000033cd;
        public static final int ksad_entry_tab_like_format = 0x000033ce;
        public static final int ksad_half_page_loading_error_tip = 0x000033cf;
        public static final int ksad_half_page_loading_no_comment_tip = 0x000033d0;
        public static final int ksad_half_page_loading_no_related_tip = 0x000033d1;
        public static final int ksad_has_joined_blacklist = 0x000033d2;
        public static final int ksad_has_removed_blacklist = 0x000033d3;
        public static final int ksad_home_banner_installed_format = 0x000033d4;
        public static final int ksad_home_banner_uninstalled_format = 0x000033d5;
        public static final int ksad_in_blacklist = 0x000033d6;
        public static final int ksad_install_tips = 0x000033d7;
        public static final int ksad_launch_tips = 0x000033d8;
        public static final int ksad_load_more_tip = 0x000033d9;
        public static final int ksad_loading_retry_when_disconnected = 0x000033da;
        public static final int ksad_look_related_button = 0x000033db;
        public static final int ksad_look_related_title = 0x000033dc;
        public static final int ksad_network_dataFlow_tip = 0x000033dd;
        public static final int ksad_network_error_retry = 0x000033de;
        public static final int ksad_network_error_toast = 0x000033df;
        public static final int ksad_news_expand_tip = 0x000033e0;
        public static final int ksad_news_feed_title = 0x000033e1;
        public static final int ksad_no_more_tip = 0x000033e2;
        public static final int ksad_no_network = 0x000033e3;
        public static final int ksad_no_network_tip = 0x000033e4;
        public static final int ksad_no_network_toast = 0x000033e5;
        public static final int ksad_no_title_common_dialog_negativebtn_title = 0x000033e6;
        public static final int ksad_no_title_common_dialog_positivebtn_title = 0x000033e7;
        public static final int ksad_operation_failed_tips = 0x000033e8;
        public static final int ksad_out_blacklist = 0x000033e9;
        public static final int ksad_page_load_more_tip = 0x000033ea;
        public static final int ksad_page_load_no_more_tip = 0x000033eb;
        public static final int ksad_page_loading_data_error_sub_title = 0x000033ec;
        public static final int ksad_page_loading_data_error_title = 0x000033ed;
        public static final int ksad_page_loading_data_limit_error_title = 0x000033ee;
        public static final int ksad_page_loading_error_retry = 0x000033ef;
        public static final int ksad_page_loading_network_error_sub_title = 0x000033f0;
        public static final int ksad_page_loading_network_error_title = 0x000033f1;
        public static final int ksad_panel_load_error = 0x000033f2;
        public static final int ksad_panel_no_more_tip = 0x000033f3;
        public static final int ksad_photo_hot_enter_label_text = 0x000033f4;
        public static final int ksad_photo_hot_enter_watch_count_format = 0x000033f5;
        public static final int ksad_photo_hot_enter_watch_extra_button_format = 0x000033f6;
        public static final int ksad_photo_hot_enter_watch_extra_button_format_v2 = 0x000033f7;
        public static final int ksad_photo_hot_scroll_more_hot_label = 0x000033f8;
        public static final int ksad_profile_no_more_data = 0x000033f9;
        public static final int ksad_progress_panel_text_format = 0x000033fa;
        public static final int ksad_request_install_content = 0x000033fb;
        public static final int ksad_request_install_nagative = 0x000033fc;
        public static final int ksad_request_install_positive = 0x000033fd;
        public static final int ksad_request_install_title = 0x000033fe;
        /**
         * The value steps from 0x33ff (13311) here to 0x3400 (13312) on the next line. This is an
         * ordinary +1 that carries into the third hex digit, so nothing special happens at this
         * boundary.
         */
        public static final int ksad_return_back = 0x000033ff;
        public static final int ksad_reward_default_tip = 0x00003400;
        public static final int ksad_reward_success_tip = 0x00003401;
        public static final int ksad_shield_relief = 0x00003402;
        public static final int ksad_shield_tip = 0x00003403;
        public static final int ksad_slide_left_tips = 0x00003404;
        public static final int ksad_slide_up_tips = 0x00003405;
        public static final int ksad_slide_up_tips_2 = 0x00003406;
        public static final int ksad_text_placeholder = 0x00003407;
        public static final int ksad_trend_is_no_valid = 0x00003408;
        public static final int ksad_trend_list_item_photo_count_format = 0x00003409;
        public static final int ksad_trend_list_panel_title = 0x0000340a;
        public static final int ksad_trend_title_info_format = 0x0000340b;
        public static final int ksad_tube_author_name_label_text = 0x0000340c;
        public static final int ksad_tube_detail_no_more_tip = 0x0000340d;
        public static final int ksad_tube_enter_paly_count = 0x0000340e;
        public static final int ksad_tube_episode_index = 0x0000340f;
        public static final int ksad_tube_hot_list_label_string = 0x00003410;
        public static final int ksad_tube_more_episode = 0x00003411;
        public static final int ksad_tube_profile_no_more_tip = 0x00003412;
        public static final int ksad_tube_update_default = 0x00003413;
        public static final int ksad_tube_update_finished_format_text = 0x00003414;
        public static final int ksad_tube_update_unfinished_format_text = 0x00003415;
        public static final int ksad_video_no_found = 0x00003416;
        public static final int ksad_watch_next_video = 0x00003417;
        public static final int lan_device_not_support_this_func = 0x00003418;
        public static final int lan_devices_no_data_selected = 0x00003419;
        public static final int last_error = 0x0000341a;
        public static final int later_on = 0x0000341b;
        public static final int lead_to_ap_set = 0x0000341c;
        public static final int light_set_sucess = 0x0000341d;
        public static final int link_all = 0x0000341e;
        /**
         * The live entries span 0x341f to 0x3439, 27 values. liveAEncInit precedes liveAudioBufLen
         * because uppercase 'E' (69) sorts before lowercase 'u' (117), and uppercase letters
         * inside names affect the order throughout this run.
         */
        public static final int liveAEncInit = 0x0000341f;
        public static final int liveAudioBufLen = 0x00003420;
        public static final int liveAudioBufTime = 0x00003421;
        public static final int liveAudioTotalBytes = 0x00003422;
        public static final int liveBandwidth = 0x00003423;
        public static final int liveComment = 0x00003424;
        public static final int liveDroppedTotal = 0x00003425;
        public static final int liveE2EDelay = 0x00003426;
        public static final int liveFirstScreenTimeCodecOpen = 0x00003427;
        public static final int liveFirstScreenTimeDecode = 0x00003428;
        public static final int liveFirstScreenTimeDnsAnalyze = 0x00003429;
        public static final int liveFirstScreenTimeDroppedDuration = 0x0000342a;
        public static final int liveFirstScreenTimeHttpConnect = 0x0000342b;
        public static final int liveFirstScreenTimeInputOpen = 0x0000342c;
        public static final int liveFirstScreenTimePktRecv = 0x0000342d;
        public static final int liveFirstScreenTimePreDecode = 0x0000342e;
        public static final int liveFirstScreenTimeRender = 0x0000342f;
        public static final int liveFirstScreenTimeStreamFind = 0x00003430;
        public static final int liveFirstScreenTimeTotal = 0x00003431;
        public static final int liveFirstScreenTimeWaitForPlay = 0x00003432;
        public static final int liveHostInfo = 0x00003433;
        public static final int livePlayingBitrate = 0x00003434;
        public static final int liveVEncDynamic = 0x00003435;
        public static final int liveVEncInit = 0x00003436;
        public static final int liveVideoBufLen = 0x00003437;
        public static final int liveVideoBufTime = 0x00003438;
        public static final int liveVideoTotalBytes = 0x00003439;
        public static final int load_failed = 0x0000343a;
        public static final int load_failed_error = 0x0000343b;
        public static final int load_failed_nodata = 0x0000343c;
        public static final int load_finish = 0x0000343d;
        public static final int loading = 0x0000343e;
        public static final int location = 0x0000343f;
        public static final int location_denied = 0x00003440;
        /**
         * The login entries span 0x3441 to 0x347d, 61 values, and login_register alone covers
         * 0x3463 to 0x347b. The _1 and _2 suffixed names each sit right after their unsuffixed
         * base name.
         */
        public static final int login = 0x00003441;
        public static final int login_account_hint = 0x00003442;
        public static final int login_account_registered = 0x00003443;
        public static final int login_and_register = 0x00003444;
        public static final int login_by_other_way = 0x00003445;
        public static final int login_error_name_not_empty = 0x00003446;
        public static final int login_error_pwd_illegal = 0x00003447;
        public static final int login_error_pwd_not_empty = 0x00003448;
        public static final int login_error_random_code = 0x00003449;
        public static final int login_error_too_much = 0x0000344a;
        public static final int login_find_account_cannot_null = 0x0000344b;
        public static final int login_find_account_check = 0x0000344c;
        public static final int login_find_account_not_exist = 0x0000344d;
        public static final int login_find_commiting = 0x0000344e;
        public static final int login_find_find_pwd = 0x0000344f;
        public static final int login_find_find_pwd_1 = 0x00003450;
        public static final int login_find_find_pwd_2 = 0x00003451;
        public static final int login_find_find_pwd_rule = 0x00003452;
        public static final int login_find_find_verity = 0x00003453;
        public static final int login_find_success = 0x00003454;
        public static final int login_find_title = 0x00003455;
        public static final int login_find_title_new = 0x00003456;
        public static final int login_find_verity_send = 0x00003457;
        public static final int login_find_verity_sent = 0x00003458;
        public static final int login_find_verity_sent_fail = 0x00003459;
        public static final int login_find_verity_sent_success = 0x0000345a;
        public static final int login_guest = 0x0000345b;
        public static final int login_hint_password = 0x0000345c;
        public static final int login_hint_random_code = 0x0000345d;
        public static final int login_hint_username = 0x0000345e;
        public static final int login_info_error = 0x0000345f;
        public static final int login_name = 0x00003460;
        public static final int login_pwd_error = 0x00003461;
        public static final int login_quick = 0x00003462;
        public static final int login_register_account_hint = 0x00003463;
        public static final int login_register_account_hint_oem = 0x00003464;
        public static final int login_register_check = 0x00003465;
        public static final int login_register_login = 0x00003466;
        public static final int login_register_login_had = 0x00003467;
        public static final int login_register_more = 0x00003468;
        public static final int login_register_next = 0x00003469;
        public static final int login_register_regist = 0x0000346a;
        public static final int login_register_register_and = 0x0000346b;
        public static final int login_register_register_deal = 0x0000346c;
        public static final int login_register_register_deal_1 = 0x0000346d;
        public static final int login_register_register_deal_2 = 0x0000346e;
        public static final int login_register_register_error_deal = 0x0000346f;
        public static final int login_register_register_error_pwd2 = 0x00003470;
        public static final int login_register_register_pwd_1 = 0x00003471;
        public static final int login_register_register_pwd_2 = 0x00003472;
        public static final int login_register_register_success = 0x00003473;
        public static final int login_register_register_verity = 0x00003474;
        public static final int login_register_register_verity_get = 0x00003475;
        public static final int login_register_right = 0x00003476;
        public static final int login_register_title = 0x00003477;
        public static final int login_register_wrong_email = 0x00003478;
        public static final int login_register_wrong_exist = 0x00003479;
        public static final int login_register_wrong_exist_code = 0x0000347a;
        public static final int login_register_wrong_phone = 0x0000347b;
        public static final int login_tips_old_account = 0x0000347c;
        public static final int login_visitor = 0x0000347d;
        public static final int logout = 0x0000347e;
        public static final int logout_out = 0x0000347f;
        public static final int look_pic = 0x00003480;
        public static final int lookup_devices = 0x00003481;
        public static final int lose_to_close = 0x00003482;
        public static final int lose_to_stop = 0x00003483;
        /**
         * mLabelTextSize falls between lose_to_stop and mail because uppercase 'L' (76) sorts
         * below lowercase 'a' (97). A new entry must follow this case-sensitive order to keep
         * values rising with the name order.
         */
        public static final int mLabelTextSize = 0x00003484;
        public static final int mail = 0x00003485;
        public static final int manage_guesture_pwd = 0x00003486;
        public static final int mine = 0x00003487;
        public static final int mine_normal_function = 0x00003488;
        public static final int mine_normal_function_my_album = 0x00003489;
        public static final int mine_third_service = 0x0000348a;
        /**
         * This 22-entry prefix run covers 0x348b to 0x34a0. Its download-notify names sort among
         * themselves, so cancel comes first and update_package last.
         */
        public static final int mintegral_download_notify_cancel = 0x0000348b;
        public static final int mintegral_download_notify_continue = 0x0000348c;
        public static final int mintegral_download_notify_download_failed = 0x0000348d;
        public static final int mintegral_download_notify_download_finish_to_install = 0x0000348e;
        public static final int mintegral_download_notify_download_interrupt = 0x0000348f;
        public static final int mintegral_download_notify_downloading = 0x00003490;
        public static final int mintegral_download_notify_network_error = 0x00003491;
        public static final int mintegral_download_notify_pause = 0x00003492;
        public static final int mintegral_download_notify_prefix_download = 0x00003493;
        public static final int mintegral_download_notify_prefix_pause = 0x00003494;
        public static final int mintegral_download_notify_start_download = 0x00003495;
        public static final int mintegral_download_notify_update_finish_to_install = 0x00003496;
        public static final int mintegral_download_notify_update_package = 0x00003497;
        public static final int mintegral_reward_appdesc = 0x00003498;
        public static final int mintegral_reward_apptitle = 0x00003499;
        public static final int mintegral_reward_clickable_cta_btntext = 0x0000349a;
        public static final int mintegral_reward_endcard_ad = 0x0000349b;
        public static final int mintegral_reward_endcard_vast_notice = 0x0000349c;
        public static final int mintegral_reward_install = 0x0000349d;
        public static final int mintegral_splash_count_time_can_skip = 0x0000349e;
        public static final int mintegral_splash_count_time_can_skip_not = 0x0000349f;
        public static final int mintegral_splash_count_time_can_skip_s = 0x000034a0;
        /**
         * minute (0x34a1) and minutes_ago (0x34a2) are adjacent. minute comes first because it is
         * a prefix of minutes_ago.
         */
        public static final int minute = 0x000034a1;
        public static final int minutes_ago = 0x000034a2;
        public static final int mobile_net_tip = 0x000034a3;
        public static final int modify = 0x000034a4;
        public static final int modify_channel = 0x000034a5;
        public static final int modify_gesture = 0x000034a6;
        public static final int modify_pwd = 0x000034a7;
        public static final int modify_pwd_for_device_admin = 0x000034a8;
        public static final int move_up_cancel = 0x000034a9;
        public static final int mtrl_chip_close_icon_content_description = 0x000034aa;
        public static final int multi_call_click_tip = 0x000034ab;
        public static final int multi_call_longclick_tip = 0x000034ac;
        public static final int multi_guide_double_click = 0x000034ad;
        public static final int multi_guide_double_click_title = 0x000034ae;
        public static final int multi_guide_slider = 0x000034af;
        public static final int multi_singlecall_tip = 0x000034b0;
        public static final int my_music = 0x000034b1;
        public static final int mydev_modify_title = 0x000034b2;
        public static final int mydev_permission_deny = 0x000034b3;
        public static final int mydevice = 0x000034b4;
        public static final int myshared_users = 0x000034b5;
        public static final int name_enter_to_save = 0x000034b6;
        public static final int name_exist = 0x000034b7;
        public static final int name_max_length = 0x000034b8;
        public static final int name_max_length_tips = 0x000034b9;
        public static final int network_error_tips = 0x000034ba;
        /**
         * The new, news and next entries sit between 0x34bb and 0x34c2. new_pwd names sort before
         * news because '_' (95) is below 's' (115).
         */
        public static final int new_pwd_not_empty_tip = 0x000034bb;
        public static final int new_pwd_not_match_rule_tip = 0x000034bc;
        public static final int news = 0x000034bd;
        public static final int news_acct_auth = 0x000034be;
        public static final int news_acct_name = 0x000034bf;
        public static final int news_acct_type = 0x000034c0;
        public static final int next = 0x000034c1;
        public static final int next_tip = 0x000034c2;
        public static final int nickname = 0x000034c3;
        public static final int no_alert = 0x000034c4;
        public static final int no_alert_this_time = 0x000034c5;
        public static final int no_music = 0x000034c6;
        public static final int no_power_speak_state = 0x000034c7;
        public static final int no_share_user_device = 0x000034c8;
        public static final int no_snap_this_date = 0x000034c9;
        public static final int no_time_plan_delete = 0x000034ca;
        public static final int no_video = 0x000034cb;
        public static final int normal_speed = 0x000034cc;
        /**
         * The not_ entries run 0x34cd to 0x34dc. not_supportx86 comes after not_supported_wifi
         * because 'e' sorts before 'x'. The digits in that name are part of the identifier only.
         */
        public static final int not_currently_supported = 0x000034cd;
        public static final int not_dratelor_dev = 0x000034ce;
        public static final int not_logged_in = 0x000034cf;
        public static final int not_logged_in_message = 0x000034d0;
        public static final int not_save_protect = 0x000034d1;
        public static final int not_set = 0x000034d2;
        public static final int not_set_finger = 0x000034d3;
        public static final int not_share_device = 0x000034d4;
        public static final int not_support_chat = 0x000034d5;
        public static final int not_support_finger = 0x000034d6;
        public static final int not_support_finger_new = 0x000034d7;
        public static final int not_support_this_add_way = 0x000034d8;
        public static final int not_support_this_func = 0x000034d9;
        public static final int not_supported_wifi = 0x000034da;
        public static final int not_supportx86 = 0x000034db;
        public static final int notwifi_forbid_func = 0x000034dc;
        public static final int o_ok = 0x000034dd;
        public static final int offline = 0x000034de;
        public static final int offline_alarm_msg = 0x000034df;
        public static final int online = 0x000034e0;
        public static final int open_by_other = 0x000034e1;
        public static final int open_decoder = 0x000034e2;
        public static final int open_input = 0x000034e3;
        public static final int openning_call = 0x000034e4;
        public static final int out_of_time = 0x000034e5;
        public static final int overflow = 0x000034e6;
        /**
         * The password entries are 0x34e7 to 0x34eb, and the path_password entries follow at
         * 0x34ec to 0x34ef. "pas" sorts before "pat".
         */
        public static final int password = 0x000034e7;
        public static final int password_null = 0x000034e8;
        public static final int password_so_easy = 0x000034e9;
        public static final int password_tip = 0x000034ea;
        public static final int password_toggle_content_description = 0x000034eb;
        public static final int path_password_eye = 0x000034ec;
        public static final int path_password_eye_mask_strike_through = 0x000034ed;
        public static final int path_password_eye_mask_visible = 0x000034ee;
        public static final int path_password_strike_through = 0x000034ef;
        /**
         * The permission entries take 12 values, 0x34f0 to 0x34fb. They sit between
         * personnal_center_edit_head's neighbours in plain alphabetical order.
         */
        public static final int permission_audio = 0x000034f0;
        public static final int permission_camera = 0x000034f1;
        public static final int permission_contacts = 0x000034f2;
        public static final int permission_content = 0x000034f3;
        public static final int permission_denied = 0x000034f4;
        public static final int permission_denied_forever = 0x000034f5;
        public static final int permission_location = 0x000034f6;
        public static final int permission_miss = 0x000034f7;
        public static final int permission_miss_install = 0x000034f8;
        public static final int permission_request = 0x000034f9;
        public static final int permission_request_for_login = 0x000034fa;
        public static final int permission_storage = 0x000034fb;
        public static final int personnal_center_edit_head = 0x000034fc;
        public static final int phone = 0x000034fd;
        public static final int photo = 0x000034fe;
        public static final int photo_denied = 0x000034ff;
        /**
         * The value steps from 0x34ff (photo_denied) to 0x3500 (picture_all_audio), which is 13567
         * to 13568. The picture entries then run 40 values to 0x3527.
         */
        public static final int picture_all_audio = 0x00003500;
        public static final int picture_audio = 0x00003501;
        public static final int picture_audio_empty = 0x00003502;
        public static final int picture_audio_error = 0x00003503;
        public static final int picture_camera = 0x00003504;
        public static final int picture_camera_roll = 0x00003505;
        public static final int picture_cancel = 0x00003506;
        public static final int picture_completed = 0x00003507;
        public static final int picture_confirm = 0x00003508;
        public static final int picture_done = 0x00003509;
        public static final int picture_done_front_num = 0x0000350a;
        public static final int picture_empty = 0x0000350b;
        public static final int picture_empty_audio_title = 0x0000350c;
        public static final int picture_empty_title = 0x0000350d;
        public static final int picture_error = 0x0000350e;
        public static final int picture_jurisdiction = 0x0000350f;
        public static final int picture_long_chart = 0x00003510;
        public static final int picture_message_max_num = 0x00003511;
        public static final int picture_message_video_max_num = 0x00003512;
        public static final int picture_min_img_num = 0x00003513;
        public static final int picture_min_video_num = 0x00003514;
        public static final int picture_pause_audio = 0x00003515;
        public static final int picture_photograph = 0x00003516;
        public static final int picture_play_audio = 0x00003517;
        public static final int picture_please = 0x00003518;
        public static final int picture_please_select = 0x00003519;
        public static final int picture_preview = 0x0000351a;
        public static final int picture_prompt = 0x0000351b;
        public static final int picture_prompt_content = 0x0000351c;
        public static final int picture_quit_audio = 0x0000351d;
        public static final int picture_record_video = 0x0000351e;
        public static final int picture_rule = 0x0000351f;
        public static final int picture_save_error = 0x00003520;
        public static final int picture_save_success = 0x00003521;
        public static final int picture_stop_audio = 0x00003522;
        public static final int picture_take_picture = 0x00003523;
        public static final int picture_tape = 0x00003524;
        public static final int picture_video_error = 0x00003525;
        public static final int picture_video_toast = 0x00003526;
        public static final int picture_warning = 0x00003527;
        /**
         * The play entries run 0x3528 to 0x352f, followed by player_config_info at 0x3530. play_
         * names precede player because '_' (95) sorts below 'e' (101).
         */
        public static final int play_accelerate = 0x00003528;
        public static final int play_decelerate = 0x00003529;
        public static final int play_failed = 0x0000352a;
        public static final int play_over = 0x0000352b;
        public static final int play_recommend_empty = 0x0000352c;
        public static final int play_restore = 0x0000352d;
        public static final int play_stop = 0x0000352e;
        public static final int play_timeout = 0x0000352f;
        public static final int player_config_info = 0x00003530;
        public static final int playhelp_cloud = 0x00003531;
        public static final int playhelp_zoom = 0x00003532;
        public static final int please_add_mic_to_device = 0x00003533;
        public static final int please_agree_cloudsee_agreement = 0x00003534;
        public static final int please_enter_new_mail = 0x00003535;
        public static final int please_enter_new_phone = 0x00003536;
        public static final int please_enter_normal_format = 0x00003537;
        public static final int please_enter_start_end_time = 0x00003538;
        public static final int please_login = 0x00003539;
        public static final int please_select_time = 0x0000353a;
        public static final int please_select_time_period = 0x0000353b;
        public static final int popup_test = 0x0000353c;
        public static final int positive_btn = 0x0000353d;
        public static final int pre_first_frame_decode = 0x0000353e;
        public static final int pre_load_finish = 0x0000353f;
        public static final int prepare = 0x00003540;
        public static final int press_modify_pwd = 0x00003541;
        public static final int press_record = 0x00003542;
        public static final int press_to_open = 0x00003543;
        public static final int press_to_talk = 0x00003544;
        public static final int previous = 0x00003545;
        public static final int privacy_statement = 0x00003546;
        /**
         * ptz (0x3547) precedes the ptz_setttinging and ptz_setttings entries. The last one shown,
         * ptz_setttings_add_preset_error7, is 0x3552 (13650), the highest hex string value; the
         * decimal values that follow start higher, at 14132.
         */
        public static final int ptz = 0x00003547;
        public static final int ptz_setttinging_cannot_do = 0x00003548;
        public static final int ptz_setttings = 0x00003549;
        public static final int ptz_setttings_add_cruiseline = 0x0000354a;
        public static final int ptz_setttings_add_preset = 0x0000354b;
        public static final int ptz_setttings_add_preset_error1 = 0x0000354c;
        public static final int ptz_setttings_add_preset_error2 = 0x0000354d;
        public static final int ptz_setttings_add_preset_error3 = 0x0000354e;
        public static final int ptz_setttings_add_preset_error4 = 0x0000354f;
        public static final int ptz_setttings_add_preset_error5 = 0x00003550;
        public static final int ptz_setttings_add_preset_error6 = 0x00003551;
        public static final int ptz_setttings_add_preset_error7 = 0x00003552;
    


        /**
         * Decimal literals resume at 14132, above the hex run's 13650, so the order still rises
         * across the change of literal style. This prefix block covers 14132 to 14173, 42 values.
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
         * The shorter tt_ entries continue from 14174 to 14233. tt_video_bytesize,
         * tt_video_bytesize_M and tt_video_bytesize_MB sort shortest first because each is a
         * prefix of the next.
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
         * Five entries, 14234 to 14238, sit between the tt_ block and the next prefix block. They
         * are sorted by the text after the shared prefix.
         */
        public static final int ucrop_error_input_data_is_absent = 14234;
        public static final int ucrop_label_edit_photo = 14235;
        public static final int ucrop_label_original = 14236;
        public static final int ucrop_menu_crop = 14237;
        public static final int ucrop_mutate_exception_hint = 14238;
        /**
         * This 88-entry prefix block runs 14239 to 14326. The two im_time_format entries, dby and
         * yday, sort by those suffixes.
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
         * unbindWeChat_1 and unbindWeChat_2 (14327, 14328) come before unbind_platform because
         * uppercase 'W' (87) sorts below '_' (95).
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
        /**
         * The user_delete entries run 14342 to 14358. user_delete_alarm precedes its _first,
         * _forth, _second and _third variants, which sort alphabetically rather than by the
         * ordinal in their names.
         */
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
        /**
         * The usercenter entries fill 64 values, 14361 to 14424. usercenter_set_mtu_value_1 and _2
         * are separate constants (14411, 14412), and their digits are only part of each name.
         */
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
        /**
         * The video entries run 14441 to 14460. string.video_play (14457) shares its name with
         * drawable.video_play (6173), and the class qualifier decides which number a caller gets.
         */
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
        /**
         * The wave_config entries span 14474 to 14492. Each _1 suffixed tip sorts right after its
         * base tip, for example wave_config_last_tips1 at 14478 and wave_config_last_tips1_1 at
         * 14479.
         */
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
         * web_error_000 through web_error_604 (14500 to 14505) sort by the digits as text. The
         * digits are part of the names only; no constant here holds those numbers.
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
        /**
         * The yl_ entries run 14517 to 14559. Within them, yl_mp and yl_ub form sub-runs because
         * names sort by their full text after the yl_ prefix.
         */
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
         * yzappsdk_save_image_succeed is 14563, the highest string value shown. The style class
         * starts above it, at 14975.
         */
        public static final int yzappsdk_save_image_succeed = 14563;
    }

    /**
     * The style values run 14975 to 15247, 273 entries. Names beginning with uppercase letters,
     * such as Theme_AppCompat_Dialog, come before all lowercase names, such as anim_activity,
     * because uppercase letters sort lower.
     */
    public static final class style {

        /**
         * The Theme_AppCompat entries take 14975 to 14991. A name directly followed by longer
         * forms, such as Theme_AppCompat_Dialog (14980) and Theme_AppCompat_Dialog_Alert (14982),
         * keeps the shortest-first rule for shared prefixes.
         */
        public static final int Theme_AppCompat_DayNight_Dialog = 14975;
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
        /**
         * The Theme_MaterialComponents entries take 15002 to 15022. Each _Bridge variant sits
         * directly after its base style because it extends that style's name.
         */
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
        public static final int Theme_dialog = 15024;
        /**
         * TransDilaog is used as written. Transparent (15027) and the lowercase transparent
         * (15216) are different fields because Java is case-sensitive, so R2.style.Transparent and
         * R2.style.transparent yield different numbers.
         */
        public static final int TransDilaog = 15025;
        public static final int TranslucentActivityStyle = 15026;
        public static final int Transparent = 15027;
        public static final int TransparentDialog = 15028;
        public static final int TransparentDialogActivity = 15029;
        public static final int TransparentStyle = 15030;
        public static final int Udesk_Theme = 15031;
        public static final int WhiteTheme = 15032;
        /**
         * The Widget_AppCompat entries fill 15033 to 15107, 75 values, with the Light variants
         * grouped at 15059 to 15080. A Light name sorts after the base names that start with
         * letters before 'L'.
         */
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
        /**
         * The Widget_Design entries run 15110 to 15120. Widget_Compat sits just before them
         * because "Com" sorts below "Des".
         */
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
        /**
         * The Widget_MaterialComponents entries take 15122 to 15157. The TextInputEditText and
         * TextInputLayout variants each list FilledBox before OutlinedBox and put every _Dense
         * form right after its base.
         */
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
        /**
         * YDBaseThemeCC (15162) comes before YDBase_cc_Base_AppTheme (15163) because 'T' (84)
         * sorts below '_' (95) at the first character where the two names differ.
         */
        public static final int YDBaseThemeCC = 15162;
        public static final int YDBase_cc_Base_AppTheme = 15163;
        public static final int YLAppTheme = 15164;
        public static final int YLAppTheme_Base = 15165;
        public static final int YLFragmentDialogAnimation = 15166;
        public static final int YLVideoTheme = 15167;
        /**
         * anim_activity (15168) is the first lowercase style name. Every uppercase-initial name
         * shown comes before it.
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
        /**
         * style.picture_alert_dialog (15209) has the same name as layout.picture_alert_dialog
         * (11778). Passing the wrong kind's constant compiles, because both are int, and yields
         * the other number.
         */
        public static final int picture_alert_dialog = 15209;
        public static final int picture_default_style = 15210;
        public static final int popwin_anim_style = 15211;
        public static final int quick_option_dialog = 15212;
        public static final int text_size = 15213;
        public static final int text_size_big = 15214;
        public static final int theme4activity = 15215;
        public static final int transparent = 15216;
        /**
         * The tt_ style entries run 15217 to 15234. tt_Widget_ProgressBar_Horizontal leads them
         * because uppercase 'W' sorts below the lowercase letters of the other names.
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
        /**
         * yd_base_reward_loading_dialog, at 15247 plus the entry on the next line, closes the
         * style range. styleable resumes at 15248 (0x3b90).
         */
        public static final int yd_base_reward_loading_dialog = 15246;
        public static final int yl_style_little_progressBar = 15247;
    }


    /**
     * menu holds one entry. Its value, 12143, is one below string.a_cache (12144).
     */
    public static final class menu {
	 
         public static final int ucrop_menu_activity = 12143;
    }


    /**
     * The layout values shown run 10821 to 10828 and then 11669 to 12097, all decimal. The
     * differing spaces around '=' and the column alignment have no effect on the values.
     */
    public static final class layout {

        /**
         * The eight abc_ layout entries take 10821 to 10828. abc_action_bar_title_item precedes
         * abc_action_bar_up_container because 't' sorts before 'u'.
         */
        public static final int abc_action_bar_title_item          = 10821;
        public static final int abc_action_bar_up_container        = 10822;
        public static final int abc_action_bar_view_list_nav_layout= 10823;
        public static final int abc_action_menu_item_layout        = 10824;
        public static final int abc_action_menu_layout             = 10825;
        public static final int abc_action_mode_bar                = 10826;
        public static final int abc_action_mode_close_item_material= 10827;
        public static final int abc_activity_chooser_view          = 10828;
     



        /**
         * "public final static" means the same as "public static final", since Java accepts
         * modifiers in any order. These fields are constants exactly like the others and start
         * here at 11669.
         */
        public final static int ksad_view_entryphoto_video_player=11669;
        public final static int ksad_view_hotspot_entry_layout=11670;
        public final static int ksad_web_exit_intercept_content_layout=11671;
        public final static int ksad_widget_price=11672;
        /**
         * The layout_ entries span 11673 to 11701. layout_play_back_speed and its _land variant
         * (11688, 11689) are adjacent, with the shorter name first.
         */
        public final static int layout_alarm_hor_bar=11673;
        public final static int layout_alarm_line_direction=11674;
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
        public final static int list_device_child_item=11702;
        public final static int list_device_group_item=11703;
        public final static int list_item_glass=11704;
        public final static int list_item_glass_empty=11705;
        public final static int list_item_glass_plus=11706;
        public final static int list_item_page_select=11707;
        public final static int list_item_select=11708;
        public final static int list_item_select_land=11709;
        public final static int listview_widget=11710;
        public final static int loading_alert=11711;
        /**
         * The luck entries take 21 values, 11712 to 11732. luck_history_acceptance_item follows
         * luck_history_acceptance and precedes luck_history_item ('a' before 'i').
         */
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
        /**
         * The notification entries span 16 values, 11759 to 11774. notification_template_big_media
         * precedes its _custom, _narrow and _narrow_custom forms in shortest-first and then
         * alphabetical order.
         */
        public final static int notification_action=11759;
        public final static int notification_action_tombstone=11760;
        public final static int notification_media_action=11761;
        public final static int notification_media_cancel_action=11762;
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
        /**
         * The picture entries run 11775 to 11789. layout.picture_alert_dialog here is 11778, while
         * style.picture_alert_dialog is 15209.
         */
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
        /**
         * The s2s, select, share and sign_in entries cover 11810 to 11841. sign_in alone takes 22
         * values, 11820 to 11841.
         */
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
         * The tt_ layout entries run 11847 to 11934. In the tt_activity_full_image_model names,
         * the digits sort as text, so "173" precedes "33", which precedes "3_178".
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
        /**
         * The tt_interaction_style names sort their digit groups as text: 16_9 comes before 1_1
         * because '6' (54) is below '_' (95). 2_3 precedes 2_3_h because a name that is a prefix
         * of another comes first.
         */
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
        /**
         * The ttdownloader layout entries occupy 11935 to 11945. The tt_ names before them all
         * sort lower because '_' (95) is below 'd' (100).
         */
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
        /**
         * This 66-entry prefix block runs 11954 to 12019. The paired _l and _r item layouts are
         * consecutive, so each left/right pair differs by one.
         */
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
        public final static int udesknavigatiion_fragment=12019;
        /**
         * The view_ and xbanner entries take 12020 to 12028, just before the yd_ block.
         */
        public final static int view_alarm_bottom=12020;
        public final static int view_draw_video=12021;
        public final static int view_loading=12022;
        public final static int view_multi_bar=12023;
        public final static int view_multi_capture=12024;
        public final static int view_multi_land_capture=12025;
        public final static int view_option_item=12026;
        public final static int view_slide_banner=12027;
        public final static int xbanner_item_image=12028;
        /**
         * The yd_ and ydsdk_ entries take 12029 to 12038. ydsdk_web_error comes after the yd_
         * names because '_' (95) sorts below 's' (115).
         */
        public final static int yd_base_dialog_load=12029;
        public final static int yd_base_dialog_native=12030;
        public final static int yd_base_error = 12031;
        public final static int yd_base_root_container = 12032;
        public final static int yd_base_topic_bar = 12033;
        public final static int yd_sdk_activity_video_content = 12034;
        public final static int yd_sdk_ad_item_slide_banner = 12035;
        public final static int yd_sdk_ad_item_slide_default = 12036;
        public final static int yd_sdk_ad_view_slide_banner = 12037;
        public final static int ydsdk_web_error = 12038;
        /**
         * The yl_ layout entries run 12039 to 12097. The final one shown, yl_layout_ad_foot at
         * 12097, stays below menu's 12143.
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
        public final static int yl_layout_ad_foot = 12097;
    }
/**
 * Holds view identifier constants in the nested id class.
 */


    public static final class id {

        /**
         * Five constants share this line; Java allows several field declarations on one line, and
         * each is still a separate constant. The values 7153 to 7157 start a run that continues on
         * the following lines to encode_failed at 7225.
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
         * dqjb_tv_, drink_iv_, drink_sign_in_ and drink_title_tv_ end with an underscore. That is
         * legal in a Java identifier, and callers must write the trailing underscore to reach
         * these values.
         */
        public static final int dqjb_tv_ = 7193; public static final int drag_content_view = 7194; public static final int draw_count_tv = 7195; public static final int draw_get_count_btn = 7196; public static final int draw_money = 7197;
        public static final int draw_money_btn = 7198; public static final int draw_money_info_rv = 7199; public static final int draw_money_rv = 7200; public static final int draw_money_state_tv = 7201; public static final int draw_money_vs = 7202;
        public static final int drawerContentContainer = 7203; public static final int drawerLayout = 7204; public static final int drink_fl = 7205; public static final int drink_iv_ = 7206; public static final int drink_ll = 7207;
        public static final int drink_sign_in_ = 7208; public static final int drink_title_tv_ = 7209; public static final int duiba_image_id = 7210; public static final int earning_tv = 7211; public static final int easyRecyclerView = 7212;
        public static final int edit_imageview = 7213; public static final int edit_query = 7214; public static final int edit_search = 7215; public static final int edit_verity = 7216; public static final int edittext1 = 7217;
        public static final int edittext2 = 7218; public static final int effects_left_iv = 7219; public static final int effects_right_iv = 7220; public static final int em_activity_h5_floatlayout = 7221; public static final int em_activity_h5_video_full_container = 7222;
        /**
         * encode_failed (7225) is the highest value in this part of the id class. The next line
         * drops to 6693, so the fields are not in rising order in the source text, though the
         * values themselves stay in name order.
         */
        public static final int em_item_view_pager_template_container = 7223; public static final int empty = 7224; public static final int encode_failed = 7225;
        /**
         * This run starts at 6693 and climbs, in name order, to devsetvalue_textview at 7152. That
         * is one below dial_iv's 7153, where the earlier lines start, so the two runs meet
         * numerically even though the source lists them in the other order.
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
        public static final int auto_track_tag_view_onclick_timestamp = 6766; public static final int autoselect = 6767; public static final int autotest_infos = 6768;
        public static final int autotest_scrollview = 6769; public static final int autotest_sure = 6770; public static final int back_fl = 6771; public static final int background_iv = 6772;
        public static final int balance_history_ll = 6773; public static final int balance_ll = 6774; public static final int balance_number_tv = 6775; public static final int balance_tv = 6776;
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
        /**
         * The btn_ entries span 6834 to 6926. btn_land names (6872 to 6888) come after
         * btn_jump_wifi and before btn_left because "la" sorts below "le".
         */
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
         * centerCrop (6955) and center_crop (6958) are different identifiers with different
         * values, as are centerInside (6956) and center_inside (6961). Uppercase letters sort
         * before '_', which is why the camel-case forms come first.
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
        /**
         * decode (7076), decode_failed (7077) and decode_succeeded (7078) are consecutive.
         * decode_progrss, further down, is a separate constant at 0x3d00.
         */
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
        /**
         * The devset_ entries run 7116 to 7145. Each recording-mode triple lists the bare name,
         * then _check, then _tv, as with devset_rec_alarm, devset_rec_alarm_check and
         * devset_rec_alarm_tv at 7126 to 7128.
         */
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
        public static final int devsetvalue_textview = 7152;

        // ids that @BindView needs and the generated pieces lacked
        public static final int about_base_deal = 0x3cf1;
        /**
         * This hex run starts one line above at 0x3cf1 (15601), one past the last styleable value
         * 0x3cf0, and ends at 0x3d0d (15629): 29 entries. about_base_homepage here is 0x3cf2
         * (15602), while string.about_base_homepage is 12192, so the kind qualifier decides which
         * value a caller gets.
         */
        public static final int about_base_homepage = 0x3cf2;
        public static final int about_base_homepic = 0x3cf3;
        public static final int about_base_service = 0x3cf4;
        public static final int about_base_share = 0x3cf5;
        public static final int about_base_spitslop = 0x3cf6;
        public static final int about_base_statement = 0x3cf7;
        public static final int about_base_update = 0x3cf8;
        public static final int about_base_version = 0x3cf9;
        /**
         * The four alarm_device entries take 0x3cfa to 0x3cfd. content precedes content_more
         * because a name that is a prefix of another sorts first.
         */
        public static final int alarm_device_content = 0x3cfa;
        public static final int alarm_device_content_more = 0x3cfb;
        public static final int alarm_device_name = 0x3cfc;
        public static final int alarm_device_state = 0x3cfd;
        /**
         * btn_play_video (0x3cfe, 15614) is distinct from the earlier btn_play (6902). The two
         * names share a prefix but are separate constants.
         */
        public static final int btn_play_video = 0x3cfe;
        public static final int cur_channel_name = 0x3cff;
        /**
         * The step from cur_channel_name (0x3cff) to decode_progrss (0x3d00) carries into the
         * third hex digit: 15615 becomes 15616.
         */
        public static final int decode_progrss = 0x3d00;
        public static final int ib_cancel = 0x3d01;
        public static final int img_play_alarm = 0x3d02;
        public static final int img_play_check = 0x3d03;
        public static final int ll_phone = 0x3d04;
        public static final int look_video_progress = 0x3d05;
        public static final int over_msg_layout = 0x3d06;
        public static final int share_divider = 0x3d07;
        /**
         * tv_about_mail through tv_phone take 0x3d08 to 0x3d0b. These sit in the same nested id
         * class as the decimal entries above, so every one is read as R2.id.<name>.
         */
        public static final int tv_about_mail = 0x3d08;
        public static final int tv_about_qq = 0x3d09;
        public static final int tv_copyright = 0x3d0a;
        public static final int tv_phone = 0x3d0b;
        public static final int update_divider = 0x3d0c;
        /**
         * view_divider is 0x3d0d (15629), the highest value in the file. Any constant added after
         * it in this run would go above 15629 to keep the run rising.
         */
        public static final int view_divider = 0x3d0d;
    }
// Resource identifier constants, grouped by resource type.


    public static final class dimen {

		/**
		 * The dimen values shown run 2071 to 2117, 47 entries, the lowest values in the file. The
		 * tabs and padded column before '=' change nothing about the values.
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
		/**
		 * abc_alert_dialog_button_bar_height (2088) precedes abc_alert_dialog_button_dimen (2089)
		 * because 'b' sorts before 'd' after the shared prefix.
		 */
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
		 * The abc_dialog entries take 2099 to 2111. fixed_height and fixed_width each list major
		 * before minor, matching the order used by the window fixed-size names in styleable.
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
		 * abc_edit_text_inset_bottom_material is 2117, the last dimen value shown. The drawable
		 * values start far higher, at 5964.
		 */
		public static final int abc_edit_text_inset_bottom_material                      = 2117;
    }


    public static final class drawable {

		/**
		 * The drawable values shown run 5964 to 6327, 364 entries. tt_refreshing_video_textpage
		 * precedes its _normal and _pressed forms because it is their common prefix.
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
		/**
		 * tt_seek_thumb_fullscreen, _press and _selector (5976 to 5978) sort by suffix, and
		 * tt_seek_thumb_normal follows at 5979 because "fullscreen" sorts before "normal".
		 */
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
		public static final int tt_unmute                                        = 6007;
		public static final int tt_video_black_desc_gradient                     = 6008;
		public static final int tt_video_close_drawable                          = 6009;
		public static final int tt_video_loading_progress_bar                    = 6010;
		public static final int tt_video_progress_drawable                       = 6011;
		public static final int tt_video_traffic_continue_play_bg                = 6012;
		public static final int tt_white_lefterbackicon_titlebar                 = 6013;
		public static final int tt_white_lefterbackicon_titlebar_press           = 6014;
		/**
		 * The ttdownloader entries take 6015 to 6037. The bg_ entries within them (6015 to 6032)
		 * sort before dash_line and the icon_ entries.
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
		 * tv_flag is 6038. It falls between the ttdownloader block and the next prefix block
		 * because "tv" sorts after "tt" ('v' above 't').
		 */
		public static final int tv_flag                                          = 6038;
		/**
		 * The fourteen entries from 6039 to 6052 share one prefix. ucrop_vector_loader precedes
		 * ucrop_vector_loader_animated because it is that name's prefix.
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
		 * This prefix block runs 6053 to 6158. The separately named udeskv_1 to udeskv_7 follow at
		 * 6159 to 6165, because 'v' sorts after '_'. The digits there are only part of each name.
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
		public static final int udeskv_1                                         = 6159;
		public static final int udeskv_2                                         = 6160;
		public static final int udeskv_3                                         = 6161;
		public static final int udeskv_4                                         = 6162;
		public static final int udeskv_5                                         = 6163;
		public static final int udeskv_6                                         = 6164;
		public static final int udeskv_7                                         = 6165;
		/**
		 * up (6166) is a drawable name, and the short name has no special meaning to Java. It is
		 * reached as R2.drawable.up and does not conflict with fields of the same spelling in
		 * other nested classes.
		 */
		public static final int up                                               = 6166;
		public static final int user_ame_photo                                   = 6167;
		public static final int user_delete_icon                                 = 6168;
		public static final int video_close                                      = 6169;
		public static final int video_icon                                       = 6170;
		public static final int video_list_bg                                    = 6171;
		public static final int video_pause                                      = 6172;
		/**
		 * drawable.video_play (6173) and string.video_play (14457) share a name. video_pause
		 * (6172) comes before it because 'a' sorts before 'l'.
		 */
		public static final int video_play                                       = 6173;
		public static final int video_poster                                     = 6174;
		public static final int voice_to_short                                   = 6175;
		public static final int warning                                          = 6176;
		public static final int wave_newone                                      = 6177;
		public static final int wave_showimg                                     = 6178;
		public static final int white_radius                                     = 6179;
		public static final int wifi_flag_close_bg                               = 6180;
		/**
		 * The yd_ drawables take 6181 to 6194. yd_base_back_selector and yd_base_back_selector1
		 * (6184, 6185) are separate constants, with the shorter name first.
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
		 * The yl_ drawables run 6195 to 6325. yl_ad names come before yl_back names, and yl_ub and
		 * yl_ui form later sub-runs in the same text order.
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
		/**
		 * The yl_mp entries take 6271 to 6287. yl_mp_ic_watermark precedes
		 * yl_mp_ic_watermark_large because it is that name's prefix.
		 */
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
		public static final int yl_sdk_back_head_feed                            = 6290;
		public static final int yl_sdk_icon_ad_down                              = 6291;
		public static final int yl_sdk_icon_look                                 = 6292;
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
		 * zoom, at 6327, closes the drawable class. It is far below the id run that starts at
		 * 6693.
		 */
		public static final int yz_loading                                       = 6326;
		public static final int zoom                                             = 6327;
    }
}
