package com.draneto.CloudSee.customer;

/**
 * The class is final and holds only nested constant holders, so it cannot be subclassed. No
 * constructor is declared, so Java supplies a default one. An instance would carry no state, since
 * every member is static.
 */
public final class R2 {

    /**
     * Because each value is a compile-time constant, it can serve as a switch case label or an
     * annotation element value. If two fields in this class shared a number, using both as case
     * labels in one switch would not compile. In the code shown, no two fields share a number.
     */
    public static final class styleable {

        /**
         * Every field here is a static final int set to a literal, which makes it a constant
         * variable in Java terms. Classes that read it get the number copied into their own
         * compiled code instead of a reference to this field. If a value here changes, every class
         * that uses it must be recompiled, or it keeps the old number.
         */
        public static final int AVLoadingIndicatorVerView_indicatorColor = 0x3b90;

        public static final int AVLoadingIndicatorVerView_indicatorName = 0x3b91;

        public static final int AVLoadingIndicatorVerView_maxHeight = 0x3b92;

        public static final int AVLoadingIndicatorVerView_maxWidth = 0x3b93;

        public static final int AVLoadingIndicatorVerView_minHeight = 0x3b94;

        public static final int AVLoadingIndicatorVerView_minWidth = 0x3b95;

        /**
         * The six AVLoadingIndicatorVerView fields above hold 0x3b90 through 0x3b95, so the next
         * group starts at 0x3b90 + 6 = 0x3b96. Moving a field up or down in this list does not
         * change its value, because each number is written out as a literal.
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
         * This field sits after the ActionBar_ fields and takes the next value, 0x3bb3, following
         * the previous 0x3bb2. In plain character order it would sort before them, because 'L'
         * comes before '_'. The numbers follow where a field is declared, not how its name sorts.
         * A new field should not be given a value by guessing from alphabetical position.
         */
        public static final int ActionBarLayout_android_layout_gravity = 0x3bb3;

        public static final int ActionMenuItemView_android_minWidth = 0x3bb4;

        public static final int ActionMode_background = 0x3bb5;

        public static final int ActionMode_backgroundSplit = 0x3bb6;

        public static final int ActionMode_closeItemLayout = 0x3bb7;

        public static final int ActionMode_height = 0x3bb8;

        public static final int ActionMode_subtitleTextStyle = 0x3bb9;

        public static final int ActionMode_titleTextStyle = 0x3bba;

        public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 0x3bbb;

        public static final int ActivityChooserView_initialActivityCount = 0x3bbc;

        public static final int AlertDialog_android_layout = 0x3bbd;

        public static final int AlertDialog_buttonIconDimen = 0x3bbe;

        public static final int AlertDialog_buttonPanelSideLayout = 0x3bbf;

        public static final int AlertDialog_listItemLayout = 0x3bc0;

        public static final int AlertDialog_listLayout = 0x3bc1;

        public static final int AlertDialog_multiChoiceItemLayout = 0x3bc2;

        public static final int AlertDialog_showTitle = 0x3bc3;

        public static final int AlertDialog_singleChoiceItemLayout = 0x3bc4;

        /**
         * The AnimatedStateListDrawable groups (Compat, Item, Transition) take 0x3bc5 through
         * 0x3bd0, twelve values with no break. Each group follows directly on the one before it,
         * so inserting a field in the middle with the next number would collide with a value
         * already in use.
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

        public static final int AppBarLayout_android_background = 0x3bd1;

        public static final int AppBarLayout_android_keyboardNavigationCluster = 0x3bd2;

        public static final int AppBarLayout_android_touchscreenBlocksFocus = 0x3bd3;

        public static final int AppBarLayout_elevation = 0x3bd4;

        public static final int AppBarLayout_expanded = 0x3bd5;

        public static final int AppBarLayout_liftOnScroll = 0x3bd6;

        public static final int AppBarLayoutStates_state_collapsed = 0x3bd7;

        public static final int AppBarLayoutStates_state_collapsible = 0x3bd8;

        public static final int AppBarLayoutStates_state_liftable = 0x3bd9;

        public static final int AppBarLayoutStates_state_lifted = 0x3bda;

        public static final int AppBarLayout_Layout_layout_scrollFlags = 0x3bdb;

        public static final int AppBarLayout_Layout_layout_scrollInterpolator = 0x3bdc;

        /**
         * Each number is unique only within this file. Nothing here checks that the numbers differ
         * from values held elsewhere, so a match with another constant outside this class means
         * nothing.
         */
        public static final int AppCompatImageView_android_src = 0x3bdd;

        public static final int AppCompatImageView_srcCompat = 0x3bde;

        public static final int AppCompatImageView_tint = 0x3bdf;

        public static final int AppCompatImageView_tintMode = 0x3be0;

        public static final int AppCompatSeekBar_android_thumb = 0x3be1;

        public static final int AppCompatSeekBar_tickMark = 0x3be2;

        public static final int AppCompatSeekBar_tickMarkTint = 0x3be3;

        public static final int AppCompatSeekBar_tickMarkTintMode = 0x3be4;

        public static final int AppCompatTextHelper_android_drawableBottom = 0x3be5;

        public static final int AppCompatTextHelper_android_drawableEnd = 0x3be6;

        public static final int AppCompatTextHelper_android_drawableLeft = 0x3be7;

        public static final int AppCompatTextHelper_android_drawableRight = 0x3be8;

        public static final int AppCompatTextHelper_android_drawableStart = 0x3be9;

        public static final int AppCompatTextHelper_android_drawableTop = 0x3bea;

        public static final int AppCompatTextHelper_android_textAppearance = 0x3beb;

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

        /**
         * The values rise by one in declaration order, and hex digits carry as usual. The field
         * above is 0x3bff, and this one is 0x3c00, which is 15359 plus 1, or 15360 in decimal. The
         * jump in the leading digits is the carry and not a gap.
         */
        public static final int AppCompatTextView_textLocale = 0x3c00;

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

        public static final int BatteryView_bat_height = 0x3c99;

        public static final int BatteryView_bat_width = 0x3c9a;

        public static final int BatteryView_cap_height = 0x3c9b;

        public static final int BatteryView_cap_width = 0x3c9c;

        public static final int BatteryView_power_color = 0x3c9d;

        public static final int BatteryView_power_max = 0x3c9e;

        public static final int BatteryView_power_value = 0x3c9f;

        public static final int BatteryView_stroke_color = 0x3ca0;

        public static final int BatteryView_stroke_width = 0x3ca1;

        public static final int BorderGridView_borderFlag = 0x3ca2;

        public static final int BorderGridView_horizontalBorderColor = 0x3ca3;

        public static final int BorderGridView_horizontalBorderWidth = 0x3ca4;

        public static final int BorderGridView_verticalBorderColor = 0x3ca5;

        public static final int BorderGridView_verticalBorderWidth = 0x3ca6;

        public static final int BottomAppBar_backgroundTint = 0x3ca7;

        public static final int BottomAppBar_fabAlignmentMode = 0x3ca8;

        public static final int BottomAppBar_fabCradleMargin = 0x3ca9;

        public static final int BottomAppBar_fabCradleRoundedCornerRadius = 0x3caa;

        public static final int BottomAppBar_fabCradleVerticalOffset = 0x3cab;

        public static final int BottomAppBar_hideOnScroll = 0x3cac;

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
         * The attribute part of these names starts after BottomSheetBehavior_Layout_, and the
         * numbering goes on from the BottomNavigationView_ group without a break: 0x3cb6 above,
         * then 0x3cb7 here. Group boundaries leave no spare values, except for the single hole
         * before ChipGroup_checkedChip.
         */
        public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 0x3cb7;

        public static final int BottomSheetBehavior_Layout_behavior_hideable = 0x3cb8;

        public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 0x3cb9;

        public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 0x3cba;

        public static final int ButtonBarLayout_allowStacking = 0x3cbb;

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
         * No constant in this class takes the eight values 0x3ce3 through 0x3cea, so numbering
         * jumps from 0x3ce2 above to 0x3ceb here. Code that walks these fields by adding one to
         * the previous value would reach values that match no name. Any rule built on the numbers
         * should treat the sequence as having holes.
         */
        public static final int ChipGroup_checkedChip = 0x3ceb;

        public static final int ChipGroup_chipSpacing = 0x3cec;

        public static final int ChipGroup_chipSpacingHorizontal = 0x3ced;

        public static final int ChipGroup_chipSpacingVertical = 0x3cee;

        public static final int ChipGroup_singleLine = 0x3cef;

        /**
         * This is the highest value in the class, 0x3cf0, which is 15600 in decimal. Every value
         * from 0x3b90 (15248) up to here is positive and fits easily in an int. A field added
         * after this one with the next free number would take 0x3cf1.
         */
        public static final int ChipGroup_singleSelection = 0x3cf0;
    }
}
