/*
 * Holds 238 public static final int constants and nothing else but a private constructor: there
 * are no methods and no mutable state, so other code only reads names off it to get fixed numbers.
 * Each field is a compile-time constant, so javac copies its value into every class that reads it,
 * and changing a number here does not reach those callers until they are recompiled as well.
 * Values rise with the alphabetical order of the names, starting at 2131820544 and stepping by
 * one, except for a single skipped value after search_menu_title.
 */
package com.brarelor.module_mine;

/**
 * Declared final and paired with the private constructor at the bottom, so the class can be
 * neither subclassed nor instantiated and is used only through static access such as
 * R$string.close; because the fields are constant expressions, they are also valid as case labels
 * in a switch on an int.
 */
public final class R$string {

    /**
     * Lowest value in the table and the base for the rest: up to search_menu_title, each constant
     * equals 2131820544 plus its zero-based position, so abc_action_bar_up_description at position
     * 1 is 2131820545 and agreement at position 27 is 2131820571.
     */
    public static final int abc_action_bar_home_description = 2131820544;

    public static final int abc_action_bar_up_description = 2131820545;

    public static final int abc_action_menu_overflow_description = 2131820546;

    public static final int abc_action_mode_done = 2131820547;

    public static final int abc_activity_chooser_view_see_all = 2131820548;

    public static final int abc_activitychooserview_choose_application = 2131820549;

    public static final int abc_capital_off = 2131820550;

    public static final int abc_capital_on = 2131820551;

    public static final int abc_menu_alt_shortcut_label = 2131820552;

    public static final int abc_menu_ctrl_shortcut_label = 2131820553;

    public static final int abc_menu_delete_shortcut_label = 2131820554;

    public static final int abc_menu_enter_shortcut_label = 2131820555;

    public static final int abc_menu_function_shortcut_label = 2131820556;

    public static final int abc_menu_meta_shortcut_label = 2131820557;

    public static final int abc_menu_shift_shortcut_label = 2131820558;

    public static final int abc_menu_space_shortcut_label = 2131820559;

    public static final int abc_menu_sym_shortcut_label = 2131820560;

    public static final int abc_prepend_shortcut_label = 2131820561;

    public static final int abc_search_hint = 2131820562;

    public static final int abc_searchview_description_clear = 2131820563;

    public static final int abc_searchview_description_query = 2131820564;

    public static final int abc_searchview_description_search = 2131820565;

    public static final int abc_searchview_description_submit = 2131820566;

    public static final int abc_searchview_description_voice = 2131820567;

    public static final int abc_shareactionprovider_share_with = 2131820568;

    public static final int abc_shareactionprovider_share_with_application = 2131820569;

    /**
     * Closes the run of 27 abc_ names at 2131820570; agreement follows at 2131820571 with no gap,
     * since value order and alphabetical order match through the whole table.
     */
    public static final int abc_toolbar_collapse_description = 2131820570;

    public static final int agreement = 2131820571;

    public static final int androidx_startup = 2131820572;

    /**
     * app_name (2131820573) and cv_app_name (2131820583) are distinct constants ten apart; a
     * lookup by one never returns the other, so any code comparing ids has to name the exact
     * constant it wants.
     */
    public static final int app_name = 2131820573;

    public static final int appbar_scrolling_view_behavior = 2131820574;

    public static final int bottom_sheet_behavior = 2131820575;

    public static final int bottomsheet_action_expand_halfway = 2131820576;

    public static final int character_counter_content_description = 2131820577;

    public static final int character_counter_overflowed_content_description = 2131820578;

    public static final int character_counter_pattern = 2131820579;

    public static final int chip_text = 2131820580;

    public static final int clear_text_end_icon_content_description = 2131820581;

    public static final int close = 2131820582;

    public static final int cv_app_name = 2131820583;

    public static final int error_icon_content_description = 2131820584;

    public static final int exposed_dropdown_menu_content_description = 2131820585;

    public static final int fab_transformation_scrim_behavior = 2131820586;

    public static final int fab_transformation_sheet_behavior = 2131820587;

    public static final int feedback = 2131820588;

    /**
     * The three-letter names fri, mon, sat, sun, thu, tue and wed are spread through the table by
     * alphabetical position, at 2131820589, 2131820616, 2131820657, 2131820661, 2131820662,
     * 2131820781 and 2131820782, so their values cannot serve as an ordered index; a caller that
     * needs another order must map each name itself.
     */
    public static final int fri = 2131820589;

    public static final int hide_bottom_view_on_scroll_behavior = 2131820590;

    /**
     * hours_ago, just_now and minutes_ago sit at 2131820591, 2131820599 and 2131820615; the gaps
     * come only from names sorted between them, so no one of these values can be computed from
     * another by adding an offset.
     */
    public static final int hours_ago = 2131820591;

    public static final int icon_content_description = 2131820592;

    /**
     * The five index_ constants run from 2131820593 to 2131820597; each is a plain literal, so
     * adding or removing another field elsewhere leaves these numbers unchanged unless they are
     * edited by hand.
     */
    public static final int index_almanac = 2131820593;

    public static final int index_calendar = 2131820594;

    public static final int index_fortune = 2131820595;

    public static final int index_tools = 2131820596;

    public static final int index_video = 2131820597;

    public static final int item_view_role_description = 2131820598;

    public static final int just_now = 2131820599;

    /**
     * The 15 material_ constants cover 2131820600 to 2131820614 with no gaps;
     * material_timepicker_am at 2131820608 is position 64, which matches the base-plus-position
     * rule.
     */
    public static final int material_clock_display_divider = 2131820600;

    public static final int material_clock_toggle_content_description = 2131820601;

    public static final int material_hour_selection = 2131820602;

    public static final int material_hour_suffix = 2131820603;

    public static final int material_minute_selection = 2131820604;

    public static final int material_minute_suffix = 2131820605;

    public static final int material_slider_range_end = 2131820606;

    public static final int material_slider_range_start = 2131820607;

    public static final int material_timepicker_am = 2131820608;

    public static final int material_timepicker_clock_mode_description = 2131820609;

    public static final int material_timepicker_hour = 2131820610;

    public static final int material_timepicker_minute = 2131820611;

    public static final int material_timepicker_pm = 2131820612;

    public static final int material_timepicker_select_time = 2131820613;

    public static final int material_timepicker_text_input_mode_description = 2131820614;

    public static final int minutes_ago = 2131820615;

    public static final int mon = 2131820616;

    /**
     * The 35 mtrl_ constants span 2131820617 to 2131820651, and the 31 with the mtrl_picker_
     * prefix start at 2131820621; the prefixes end up grouped only because the names are in
     * alphabetical order, and nothing in the class ties a prefix to a number range.
     */
    public static final int mtrl_badge_numberless_content_description = 2131820617;

    public static final int mtrl_chip_close_icon_content_description = 2131820618;

    public static final int mtrl_exceed_max_badge_number_content_description = 2131820619;

    public static final int mtrl_exceed_max_badge_number_suffix = 2131820620;

    public static final int mtrl_picker_a11y_next_month = 2131820621;

    public static final int mtrl_picker_a11y_prev_month = 2131820622;

    public static final int mtrl_picker_announce_current_selection = 2131820623;

    public static final int mtrl_picker_cancel = 2131820624;

    public static final int mtrl_picker_confirm = 2131820625;

    public static final int mtrl_picker_date_header_selected = 2131820626;

    public static final int mtrl_picker_date_header_title = 2131820627;

    public static final int mtrl_picker_date_header_unselected = 2131820628;

    public static final int mtrl_picker_day_of_week_column_header = 2131820629;

    public static final int mtrl_picker_invalid_format = 2131820630;

    public static final int mtrl_picker_invalid_format_example = 2131820631;

    public static final int mtrl_picker_invalid_format_use = 2131820632;

    public static final int mtrl_picker_invalid_range = 2131820633;

    public static final int mtrl_picker_navigate_to_year_description = 2131820634;

    public static final int mtrl_picker_out_of_range = 2131820635;

    public static final int mtrl_picker_range_header_only_end_selected = 2131820636;

    public static final int mtrl_picker_range_header_only_start_selected = 2131820637;

    public static final int mtrl_picker_range_header_selected = 2131820638;

    public static final int mtrl_picker_range_header_title = 2131820639;

    public static final int mtrl_picker_range_header_unselected = 2131820640;

    public static final int mtrl_picker_save = 2131820641;

    public static final int mtrl_picker_text_input_date_hint = 2131820642;

    public static final int mtrl_picker_text_input_date_range_end_hint = 2131820643;

    public static final int mtrl_picker_text_input_date_range_start_hint = 2131820644;

    public static final int mtrl_picker_text_input_day_abbr = 2131820645;

    public static final int mtrl_picker_text_input_month_abbr = 2131820646;

    public static final int mtrl_picker_text_input_year_abbr = 2131820647;

    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131820648;

    public static final int mtrl_picker_toggle_to_day_selection = 2131820649;

    public static final int mtrl_picker_toggle_to_text_input_mode = 2131820650;

    public static final int mtrl_picker_toggle_to_year_selection = 2131820651;

    /**
     * password_toggle_content_description and the four path_password_ names hold 2131820652 to
     * 2131820656, the last values before the search_menu_title boundary, after which numbering no
     * longer equals base plus position.
     */
    public static final int password_toggle_content_description = 2131820652;

    public static final int path_password_eye = 2131820653;

    public static final int path_password_eye_mask_strike_through = 2131820654;

    public static final int path_password_eye_mask_visible = 2131820655;

    public static final int path_password_strike_through = 2131820656;

    public static final int sat = 2131820657;

    /**
     * Last constant that equals 2131820544 plus its position (position 114 gives 2131820658); the
     * next field is 2131820660, so 2131820659 is assigned to no name in this class, and code must
     * not assume every number in the range has a constant.
     */
    public static final int search_menu_title = 2131820658;

    /**
     * From here to the end, each value is 2131820545 plus its zero-based position, one more than
     * before the gap; this entry at position 115 gives 2131820660.
     */
    public static final int status_bar_notification_info_overflow = 2131820660;

    public static final int sun = 2131820661;

    public static final int thu = 2131820662;

    /**
     * The 49 tt_appdownloader_ constants fill 2131820663 to 2131820711 consecutively;
     * tt_appdownloader_tip, at position 162, is 2131820545 + 162 = 2131820707.
     */
    public static final int tt_appdownloader_button_cancel_download = 2131820663;

    public static final int tt_appdownloader_button_queue_for_wifi = 2131820664;

    public static final int tt_appdownloader_button_start_now = 2131820665;

    public static final int tt_appdownloader_download_percent = 2131820666;

    public static final int tt_appdownloader_download_remaining = 2131820667;

    public static final int tt_appdownloader_download_unknown_title = 2131820668;

    public static final int tt_appdownloader_duration_hours = 2131820669;

    public static final int tt_appdownloader_duration_minutes = 2131820670;

    public static final int tt_appdownloader_duration_seconds = 2131820671;

    public static final int tt_appdownloader_jump_unknown_source = 2131820672;

    public static final int tt_appdownloader_label_cancel = 2131820673;

    public static final int tt_appdownloader_label_cancel_directly = 2131820674;

    public static final int tt_appdownloader_label_ok = 2131820675;

    public static final int tt_appdownloader_label_reserve_wifi = 2131820676;

    public static final int tt_appdownloader_notification_download = 2131820677;

    public static final int tt_appdownloader_notification_download_complete_open = 2131820678;

    public static final int tt_appdownloader_notification_download_complete_with_install = 2131820679;

    public static final int tt_appdownloader_notification_download_complete_without_install = 2131820680;

    public static final int tt_appdownloader_notification_download_continue = 2131820681;

    public static final int tt_appdownloader_notification_download_delete = 2131820682;

    public static final int tt_appdownloader_notification_download_failed = 2131820683;

    public static final int tt_appdownloader_notification_download_install = 2131820684;

    public static final int tt_appdownloader_notification_download_open = 2131820685;

    public static final int tt_appdownloader_notification_download_pause = 2131820686;

    public static final int tt_appdownloader_notification_download_restart = 2131820687;

    public static final int tt_appdownloader_notification_download_resume = 2131820688;

    public static final int tt_appdownloader_notification_download_space_failed = 2131820689;

    public static final int tt_appdownloader_notification_download_waiting_net = 2131820690;

    public static final int tt_appdownloader_notification_download_waiting_wifi = 2131820691;

    public static final int tt_appdownloader_notification_downloading = 2131820692;

    public static final int tt_appdownloader_notification_install_finished_open = 2131820693;

    public static final int tt_appdownloader_notification_insufficient_space_error = 2131820694;

    public static final int tt_appdownloader_notification_need_wifi_for_size = 2131820695;

    public static final int tt_appdownloader_notification_no_internet_error = 2131820696;

    public static final int tt_appdownloader_notification_no_wifi_and_in_net = 2131820697;

    public static final int tt_appdownloader_notification_paused_in_background = 2131820698;

    public static final int tt_appdownloader_notification_pausing = 2131820699;

    public static final int tt_appdownloader_notification_prepare = 2131820700;

    public static final int tt_appdownloader_notification_request_btn_no = 2131820701;

    public static final int tt_appdownloader_notification_request_btn_yes = 2131820702;

    public static final int tt_appdownloader_notification_request_message = 2131820703;

    public static final int tt_appdownloader_notification_request_title = 2131820704;

    public static final int tt_appdownloader_notification_waiting_download_complete_handler = 2131820705;

    public static final int tt_appdownloader_resume_in_wifi = 2131820706;

    public static final int tt_appdownloader_tip = 2131820707;

    public static final int tt_appdownloader_wifi_recommended_body = 2131820708;

    public static final int tt_appdownloader_wifi_recommended_title = 2131820709;

    public static final int tt_appdownloader_wifi_required_body = 2131820710;

    public static final int tt_appdownloader_wifi_required_title = 2131820711;

    /**
     * The 69 ttdp_ constants take 2131820712 to 2131820780 without gaps and form the largest
     * block; it ends just before tue and wed, which sort after every ttdp_ name.
     */
    public static final int ttdp_back_tip = 2131820712;

    public static final int ttdp_complete = 2131820713;

    public static final int ttdp_dislike_index_dislike_hint = 2131820714;

    public static final int ttdp_dislike_index_dislike_text = 2131820715;

    public static final int ttdp_dislike_toast = 2131820716;

    public static final int ttdp_dislike_video = 2131820717;

    public static final int ttdp_draw_item_native_ad_click_retry_text = 2131820718;

    public static final int ttdp_news_draw_video_text = 2131820719;

    public static final int ttdp_news_error_toast_text = 2131820720;

    public static final int ttdp_news_favor_cancel_text = 2131820721;

    public static final int ttdp_news_favor_success_text = 2131820722;

    public static final int ttdp_news_favor_text = 2131820723;

    public static final int ttdp_news_has_favor_text = 2131820724;

    public static final int ttdp_news_has_like_text = 2131820725;

    public static final int ttdp_news_like_text = 2131820726;

    public static final int ttdp_news_loading_text = 2131820727;

    public static final int ttdp_news_no_data = 2131820728;

    public static final int ttdp_news_no_network_tip = 2131820729;

    public static final int ttdp_news_no_update_toast_text = 2131820730;

    public static final int ttdp_news_share_text = 2131820731;

    public static final int ttdp_news_stick_text = 2131820732;

    public static final int ttdp_news_update_toast_text = 2131820733;

    public static final int ttdp_news_update_toast_text_for_recommendation = 2131820734;

    public static final int ttdp_no_more_data_tip = 2131820735;

    public static final int ttdp_open_live_from_micro_video_failed_hint = 2131820736;

    public static final int ttdp_privacy_desc = 2131820737;

    public static final int ttdp_red_first_tip = 2131820738;

    public static final int ttdp_report_fail_tip = 2131820739;

    public static final int ttdp_report_item_select_tip = 2131820740;

    public static final int ttdp_report_no_network_tip = 2131820741;

    public static final int ttdp_report_original_correct_link_tip = 2131820742;

    public static final int ttdp_report_original_link_tip = 2131820743;

    public static final int ttdp_report_success_tip = 2131820744;

    public static final int ttdp_request_fail_tip = 2131820745;

    public static final int ttdp_search_related = 2131820746;

    public static final int ttdp_str_author_page_error = 2131820747;

    public static final int ttdp_str_back = 2131820748;

    public static final int ttdp_str_cancel = 2131820749;

    public static final int ttdp_str_choose = 2131820750;

    /**
     * ttdp_str_comment_count and ttdp_str_comment_count2 are adjacent ids, 2131820751 and
     * 2131820752; the trailing 2 is part of the name only and says nothing about the value.
     */
    public static final int ttdp_str_comment_count = 2131820751;

    public static final int ttdp_str_comment_count2 = 2131820752;

    public static final int ttdp_str_comment_tag1 = 2131820753;

    public static final int ttdp_str_comment_tag2 = 2131820754;

    public static final int ttdp_str_copy_success = 2131820755;

    public static final int ttdp_str_copylink = 2131820756;

    public static final int ttdp_str_draw_comment_error = 2131820757;

    public static final int ttdp_str_draw_guide = 2131820758;

    public static final int ttdp_str_draw_more = 2131820759;

    public static final int ttdp_str_draw_ringtone = 2131820760;

    public static final int ttdp_str_error_tip1 = 2131820761;

    public static final int ttdp_str_look_more = 2131820762;

    public static final int ttdp_str_network_error = 2131820763;

    public static final int ttdp_str_network_error_retry = 2131820764;

    public static final int ttdp_str_no_comment_tip = 2131820765;

    /**
     * Three constants end in no_network_tip: ttdp_news_no_network_tip (2131820729),
     * ttdp_report_no_network_tip (2131820741) and this one (2131820766); they are separate ids, so
     * swapping one for another in calling code selects a different entry.
     */
    public static final int ttdp_str_no_network_tip = 2131820766;

    public static final int ttdp_str_no_wifi_tip = 2131820767;

    public static final int ttdp_str_privacy_setting = 2131820768;

    public static final int ttdp_str_report = 2131820769;

    public static final int ttdp_str_retry = 2131820770;

    public static final int ttdp_str_seek_net_tip = 2131820771;

    public static final int ttdp_str_settle = 2131820772;

    public static final int ttdp_str_share_tag1 = 2131820773;

    public static final int ttdp_str_video_error = 2131820774;

    public static final int ttdp_str_video_replay = 2131820775;

    public static final int ttdp_title_personalized_recommendation = 2131820776;

    public static final int ttdp_today_hot = 2131820777;

    /**
     * ttdp_video_card_load_text, ttdp_video_card_refresh_text and ttdp_video_card_text take the
     * last three ttdp_ values, 2131820778 to 2131820780; the shortest name sorts last because,
     * after the shared ttdp_video_card_ part, its next letter t comes after l and r.
     */
    public static final int ttdp_video_card_load_text = 2131820778;

    public static final int ttdp_video_card_refresh_text = 2131820779;

    public static final int ttdp_video_card_text = 2131820780;

    public static final int tue = 2131820781;

    /**
     * Highest value in the class, 2131820782, at position 237 of 238; 2131820545 + 237 reproduces
     * it, so the skip after search_menu_title is the only break in the sequence.
     */
    public static final int wed = 2131820782;

    /**
     * Private and empty so no instance can be created from outside; with every member static, an
     * instance would carry no data anyway.
     */
    private R$string() {
    }
}
