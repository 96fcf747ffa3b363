/*
 * Maps each string resource name, as written in the @string tags above the fields, to the int ID
 * that Android lookups such as Context.getString and Resources.getString take. Code can then name
 * a string by a compile-checked Java identifier instead of a text key. The constants are listed in
 * name order, and their values grow down the list in step with that order. Every field is a static
 * final int with a constant initializer, so the Java compiler copies its value into each class
 * that reads it. A changed ID therefore reaches a caller only after that caller is compiled again
 * against this class.
 */
package com.brarelor.module_calendar;

/**
 * The class is final and holds only static constants, so it acts purely as a namespace. Callers
 * read a field directly, as in R$string.app_name, and hand the int to a resource lookup, which
 * returns the text for the current configuration. An ID only means something to the resource table
 * it was generated with. If an ID has no entry in the Resources object it is passed to,
 * Resources.getString throws Resources.NotFoundException rather than returning null.
 */
public final class R$string {
  /**
   * @string/abc_action_bar_home_description
   */
  public static final int abc_action_bar_home_description=0x7f110000;
  /**
   * @string/abc_action_bar_up_description
   */
  public static final int abc_action_bar_up_description=0x7f110001;
  /**
   * @string/abc_action_menu_overflow_description
   */
  public static final int abc_action_menu_overflow_description=0x7f110002;
  /**
   * @string/abc_action_mode_done
   */
  public static final int abc_action_mode_done=0x7f110003;
  /**
   * @string/abc_activity_chooser_view_see_all
   */
  public static final int abc_activity_chooser_view_see_all=0x7f110004;
  /**
   * @string/abc_activitychooserview_choose_application
   */
  public static final int abc_activitychooserview_choose_application=0x7f110005;
  /**
   * @string/abc_capital_off
   */
  public static final int abc_capital_off=0x7f110006;
  /**
   * @string/abc_capital_on
   */
  public static final int abc_capital_on=0x7f110007;
  /**
   * @string/abc_menu_alt_shortcut_label
   */
  public static final int abc_menu_alt_shortcut_label=0x7f110008;
  /**
   * @string/abc_menu_ctrl_shortcut_label
   */
  public static final int abc_menu_ctrl_shortcut_label=0x7f110009;
  /**
   * @string/abc_menu_delete_shortcut_label
   */
  public static final int abc_menu_delete_shortcut_label=0x7f11000a;
  /**
   * @string/abc_menu_enter_shortcut_label
   */
  public static final int abc_menu_enter_shortcut_label=0x7f11000b;
  /**
   * @string/abc_menu_function_shortcut_label
   */
  public static final int abc_menu_function_shortcut_label=0x7f11000c;
  /**
   * @string/abc_menu_meta_shortcut_label
   */
  public static final int abc_menu_meta_shortcut_label=0x7f11000d;
  /**
   * @string/abc_menu_shift_shortcut_label
   */
  public static final int abc_menu_shift_shortcut_label=0x7f11000e;
  /**
   * @string/abc_menu_space_shortcut_label
   */
  public static final int abc_menu_space_shortcut_label=0x7f11000f;
  /**
   * @string/abc_menu_sym_shortcut_label
   */
  public static final int abc_menu_sym_shortcut_label=0x7f110010;
  /**
   * @string/abc_prepend_shortcut_label
   */
  public static final int abc_prepend_shortcut_label=0x7f110011;
  /**
   * @string/abc_search_hint
   */
  public static final int abc_search_hint=0x7f110012;
  /**
   * @string/abc_searchview_description_clear
   */
  public static final int abc_searchview_description_clear=0x7f110013;
  /**
   * @string/abc_searchview_description_query
   */
  public static final int abc_searchview_description_query=0x7f110014;
  /**
   * @string/abc_searchview_description_search
   */
  public static final int abc_searchview_description_search=0x7f110015;
  /**
   * @string/abc_searchview_description_submit
   */
  public static final int abc_searchview_description_submit=0x7f110016;
  /**
   * @string/abc_searchview_description_voice
   */
  public static final int abc_searchview_description_voice=0x7f110017;
  /**
   * @string/abc_shareactionprovider_share_with
   */
  public static final int abc_shareactionprovider_share_with=0x7f110018;
  /**
   * @string/abc_shareactionprovider_share_with_application
   */
  public static final int abc_shareactionprovider_share_with_application=0x7f110019;
  /**
   * @string/abc_toolbar_collapse_description
   */
  public static final int abc_toolbar_collapse_description=0x7f11001a;
  /**
   * @string/agreement
   */
  public static final int agreement=0x7f11001b;
  /**
   * @string/androidx_startup
   */
  public static final int androidx_startup=0x7f11001c;
  /**
   * @string/app_name
   */
  public static final int app_name=0x7f11001d;
  /**
   * @string/appbar_scrolling_view_behavior
   */
  public static final int appbar_scrolling_view_behavior=0x7f11001e;
  /**
   * @string/bottom_sheet_behavior
   */
  public static final int bottom_sheet_behavior=0x7f11001f;
  /**
   * @string/bottomsheet_action_expand_halfway
   */
  public static final int bottomsheet_action_expand_halfway=0x7f110020;
  /**
   * @string/character_counter_content_description
   */
  public static final int character_counter_content_description=0x7f110021;
  /**
   * @string/character_counter_overflowed_content_description
   */
  public static final int character_counter_overflowed_content_description=0x7f110022;
  /**
   * @string/character_counter_pattern
   */
  public static final int character_counter_pattern=0x7f110023;
  /**
   * @string/chip_text
   */
  public static final int chip_text=0x7f110024;
  /**
   * @string/clear_text_end_icon_content_description
   */
  public static final int clear_text_end_icon_content_description=0x7f110025;
  /**
   * @string/close
   */
  public static final int close=0x7f110026;
  /**
   * @string/cv_app_name
   */
  public static final int cv_app_name=0x7f110027;
  /**
   * @string/error_icon_content_description
   */
  public static final int error_icon_content_description=0x7f110028;
  /**
   * @string/exposed_dropdown_menu_content_description
   */
  public static final int exposed_dropdown_menu_content_description=0x7f110029;
  /**
   * @string/fab_transformation_scrim_behavior
   */
  public static final int fab_transformation_scrim_behavior=0x7f11002a;
  /**
   * @string/fab_transformation_sheet_behavior
   */
  public static final int fab_transformation_sheet_behavior=0x7f11002b;
  /**
   * @string/feedback
   */
  public static final int feedback=0x7f11002c;
  /**
   * @string/fri
   */
  public static final int fri=0x7f11002d;
  /**
   * @string/hide_bottom_view_on_scroll_behavior
   */
  public static final int hide_bottom_view_on_scroll_behavior=0x7f11002e;
  /**
   * @string/hours_ago
   */
  public static final int hours_ago=0x7f11002f;
  /**
   * @string/icon_content_description
   */
  public static final int icon_content_description=0x7f110030;
  /**
   * @string/index_almanac
   */
  public static final int index_almanac=0x7f110031;
  /**
   * @string/index_calendar
   */
  public static final int index_calendar=0x7f110032;
  /**
   * @string/index_fortune
   */
  public static final int index_fortune=0x7f110033;
  /**
   * @string/index_tools
   */
  public static final int index_tools=0x7f110034;
  /**
   * @string/index_video
   */
  public static final int index_video=0x7f110035;
  /**
   * @string/item_view_role_description
   */
  public static final int item_view_role_description=0x7f110036;
  /**
   * @string/just_now
   */
  public static final int just_now=0x7f110037;
  /**
   * @string/material_clock_display_divider
   */
  public static final int material_clock_display_divider=0x7f110038;
  /**
   * @string/material_clock_toggle_content_description
   */
  public static final int material_clock_toggle_content_description=0x7f110039;
  /**
   * @string/material_hour_selection
   */
  public static final int material_hour_selection=0x7f11003a;
  /**
   * @string/material_hour_suffix
   */
  public static final int material_hour_suffix=0x7f11003b;
  /**
   * @string/material_minute_selection
   */
  public static final int material_minute_selection=0x7f11003c;
  /**
   * @string/material_minute_suffix
   */
  public static final int material_minute_suffix=0x7f11003d;
  /**
   * @string/material_slider_range_end
   */
  public static final int material_slider_range_end=0x7f11003e;
  /**
   * @string/material_slider_range_start
   */
  public static final int material_slider_range_start=0x7f11003f;
  /**
   * @string/material_timepicker_am
   */
  public static final int material_timepicker_am=0x7f110040;
  /**
   * @string/material_timepicker_clock_mode_description
   */
  public static final int material_timepicker_clock_mode_description=0x7f110041;
  /**
   * @string/material_timepicker_hour
   */
  public static final int material_timepicker_hour=0x7f110042;
  /**
   * @string/material_timepicker_minute
   */
  public static final int material_timepicker_minute=0x7f110043;
  /**
   * @string/material_timepicker_pm
   */
  public static final int material_timepicker_pm=0x7f110044;
  /**
   * @string/material_timepicker_select_time
   */
  public static final int material_timepicker_select_time=0x7f110045;
  /**
   * @string/material_timepicker_text_input_mode_description
   */
  public static final int material_timepicker_text_input_mode_description=0x7f110046;
  /**
   * @string/minutes_ago
   */
  public static final int minutes_ago=0x7f110047;
  /**
   * @string/mon
   */
  public static final int mon=0x7f110048;
  /**
   * @string/mtrl_badge_numberless_content_description
   */
  public static final int mtrl_badge_numberless_content_description=0x7f110049;
  /**
   * @string/mtrl_chip_close_icon_content_description
   */
  public static final int mtrl_chip_close_icon_content_description=0x7f11004a;
  /**
   * @string/mtrl_exceed_max_badge_number_content_description
   */
  public static final int mtrl_exceed_max_badge_number_content_description=0x7f11004b;
  /**
   * @string/mtrl_exceed_max_badge_number_suffix
   */
  public static final int mtrl_exceed_max_badge_number_suffix=0x7f11004c;
  /**
   * @string/mtrl_picker_a11y_next_month
   */
  public static final int mtrl_picker_a11y_next_month=0x7f11004d;
  /**
   * @string/mtrl_picker_a11y_prev_month
   */
  public static final int mtrl_picker_a11y_prev_month=0x7f11004e;
  /**
   * @string/mtrl_picker_announce_current_selection
   */
  public static final int mtrl_picker_announce_current_selection=0x7f11004f;
  /**
   * @string/mtrl_picker_cancel
   */
  public static final int mtrl_picker_cancel=0x7f110050;
  /**
   * @string/mtrl_picker_confirm
   */
  public static final int mtrl_picker_confirm=0x7f110051;
  /**
   * @string/mtrl_picker_date_header_selected
   */
  public static final int mtrl_picker_date_header_selected=0x7f110052;
  /**
   * @string/mtrl_picker_date_header_title
   */
  public static final int mtrl_picker_date_header_title=0x7f110053;
  /**
   * @string/mtrl_picker_date_header_unselected
   */
  public static final int mtrl_picker_date_header_unselected=0x7f110054;
  /**
   * @string/mtrl_picker_day_of_week_column_header
   */
  public static final int mtrl_picker_day_of_week_column_header=0x7f110055;
  /**
   * @string/mtrl_picker_invalid_format
   */
  public static final int mtrl_picker_invalid_format=0x7f110056;
  /**
   * @string/mtrl_picker_invalid_format_example
   */
  public static final int mtrl_picker_invalid_format_example=0x7f110057;
  /**
   * @string/mtrl_picker_invalid_format_use
   */
  public static final int mtrl_picker_invalid_format_use=0x7f110058;
  /**
   * @string/mtrl_picker_invalid_range
   */
  public static final int mtrl_picker_invalid_range=0x7f110059;
  /**
   * @string/mtrl_picker_navigate_to_year_description
   */
  public static final int mtrl_picker_navigate_to_year_description=0x7f11005a;
  /**
   * @string/mtrl_picker_out_of_range
   */
  public static final int mtrl_picker_out_of_range=0x7f11005b;
  /**
   * @string/mtrl_picker_range_header_only_end_selected
   */
  public static final int mtrl_picker_range_header_only_end_selected=0x7f11005c;
  /**
   * @string/mtrl_picker_range_header_only_start_selected
   */
  public static final int mtrl_picker_range_header_only_start_selected=0x7f11005d;
  /**
   * @string/mtrl_picker_range_header_selected
   */
  public static final int mtrl_picker_range_header_selected=0x7f11005e;
  /**
   * @string/mtrl_picker_range_header_title
   */
  public static final int mtrl_picker_range_header_title=0x7f11005f;
  /**
   * @string/mtrl_picker_range_header_unselected
   */
  public static final int mtrl_picker_range_header_unselected=0x7f110060;
  /**
   * @string/mtrl_picker_save
   */
  public static final int mtrl_picker_save=0x7f110061;
  /**
   * @string/mtrl_picker_text_input_date_hint
   */
  public static final int mtrl_picker_text_input_date_hint=0x7f110062;
  /**
   * @string/mtrl_picker_text_input_date_range_end_hint
   */
  public static final int mtrl_picker_text_input_date_range_end_hint=0x7f110063;
  /**
   * @string/mtrl_picker_text_input_date_range_start_hint
   */
  public static final int mtrl_picker_text_input_date_range_start_hint=0x7f110064;
  /**
   * @string/mtrl_picker_text_input_day_abbr
   */
  public static final int mtrl_picker_text_input_day_abbr=0x7f110065;
  /**
   * @string/mtrl_picker_text_input_month_abbr
   */
  public static final int mtrl_picker_text_input_month_abbr=0x7f110066;
  /**
   * @string/mtrl_picker_text_input_year_abbr
   */
  public static final int mtrl_picker_text_input_year_abbr=0x7f110067;
  /**
   * @string/mtrl_picker_toggle_to_calendar_input_mode
   */
  public static final int mtrl_picker_toggle_to_calendar_input_mode=0x7f110068;
  /**
   * @string/mtrl_picker_toggle_to_day_selection
   */
  public static final int mtrl_picker_toggle_to_day_selection=0x7f110069;
  /**
   * @string/mtrl_picker_toggle_to_text_input_mode
   */
  public static final int mtrl_picker_toggle_to_text_input_mode=0x7f11006a;
  /**
   * @string/mtrl_picker_toggle_to_year_selection
   */
  public static final int mtrl_picker_toggle_to_year_selection=0x7f11006b;
  /**
   * @string/password_toggle_content_description
   */
  public static final int password_toggle_content_description=0x7f11006c;
  /**
   * @string/path_password_eye
   */
  public static final int path_password_eye=0x7f11006d;
  /**
   * @string/path_password_eye_mask_strike_through
   */
  public static final int path_password_eye_mask_strike_through=0x7f11006e;
  /**
   * @string/path_password_eye_mask_visible
   */
  public static final int path_password_eye_mask_visible=0x7f11006f;
  /**
   * @string/path_password_strike_through
   */
  public static final int path_password_strike_through=0x7f110070;
  /**
   * @string/sat
   */
  public static final int sat=0x7f110071;
  /**
   * @string/search_menu_title
   */
  public static final int search_menu_title=0x7f110072;
  /**
   * @string/status_bar_notification_info_overflow
   */
  public static final int status_bar_notification_info_overflow=0x7f110074;
  /**
   * @string/sun
   */
  public static final int sun=0x7f110075;
  /**
   * @string/thu
   */
  public static final int thu=0x7f110076;
  /**
   * @string/tt_appdownloader_button_cancel_download
   */
  public static final int tt_appdownloader_button_cancel_download=0x7f110077;
  /**
   * @string/tt_appdownloader_button_queue_for_wifi
   */
  public static final int tt_appdownloader_button_queue_for_wifi=0x7f110078;
  /**
   * @string/tt_appdownloader_button_start_now
   */
  public static final int tt_appdownloader_button_start_now=0x7f110079;
  /**
   * @string/tt_appdownloader_download_percent
   */
  public static final int tt_appdownloader_download_percent=0x7f11007a;
  /**
   * @string/tt_appdownloader_download_remaining
   */
  public static final int tt_appdownloader_download_remaining=0x7f11007b;
  /**
   * @string/tt_appdownloader_download_unknown_title
   */
  public static final int tt_appdownloader_download_unknown_title=0x7f11007c;
  /**
   * @string/tt_appdownloader_duration_hours
   */
  public static final int tt_appdownloader_duration_hours=0x7f11007d;
  /**
   * @string/tt_appdownloader_duration_minutes
   */
  public static final int tt_appdownloader_duration_minutes=0x7f11007e;
  /**
   * @string/tt_appdownloader_duration_seconds
   */
  public static final int tt_appdownloader_duration_seconds=0x7f11007f;
  /**
   * @string/tt_appdownloader_jump_unknown_source
   */
  public static final int tt_appdownloader_jump_unknown_source=0x7f110080;
  /**
   * @string/tt_appdownloader_label_cancel
   */
  public static final int tt_appdownloader_label_cancel=0x7f110081;
  /**
   * @string/tt_appdownloader_label_cancel_directly
   */
  public static final int tt_appdownloader_label_cancel_directly=0x7f110082;
  /**
   * @string/tt_appdownloader_label_ok
   */
  public static final int tt_appdownloader_label_ok=0x7f110083;
  /**
   * @string/tt_appdownloader_label_reserve_wifi
   */
  public static final int tt_appdownloader_label_reserve_wifi=0x7f110084;
  /**
   * @string/tt_appdownloader_notification_download
   */
  public static final int tt_appdownloader_notification_download=0x7f110085;
  /**
   * @string/tt_appdownloader_notification_download_complete_open
   */
  public static final int tt_appdownloader_notification_download_complete_open=0x7f110086;
  /**
   * @string/tt_appdownloader_notification_download_complete_with_install
   */
  public static final int tt_appdownloader_notification_download_complete_with_install=0x7f110087;
  /**
   * @string/tt_appdownloader_notification_download_complete_without_install
   */
  public static final int tt_appdownloader_notification_download_complete_without_install=0x7f110088;
  /**
   * @string/tt_appdownloader_notification_download_continue
   */
  public static final int tt_appdownloader_notification_download_continue=0x7f110089;
  /**
   * @string/tt_appdownloader_notification_download_delete
   */
  public static final int tt_appdownloader_notification_download_delete=0x7f11008a;
  /**
   * @string/tt_appdownloader_notification_download_failed
   */
  public static final int tt_appdownloader_notification_download_failed=0x7f11008b;
  /**
   * @string/tt_appdownloader_notification_download_install
   */
  public static final int tt_appdownloader_notification_download_install=0x7f11008c;
  /**
   * @string/tt_appdownloader_notification_download_open
   */
  public static final int tt_appdownloader_notification_download_open=0x7f11008d;
  /**
   * @string/tt_appdownloader_notification_download_pause
   */
  public static final int tt_appdownloader_notification_download_pause=0x7f11008e;
  /**
   * @string/tt_appdownloader_notification_download_restart
   */
  public static final int tt_appdownloader_notification_download_restart=0x7f11008f;
  /**
   * @string/tt_appdownloader_notification_download_resume
   */
  public static final int tt_appdownloader_notification_download_resume=0x7f110090;
  /**
   * @string/tt_appdownloader_notification_download_space_failed
   */
  public static final int tt_appdownloader_notification_download_space_failed=0x7f110091;
  /**
   * @string/tt_appdownloader_notification_download_waiting_net
   */
  public static final int tt_appdownloader_notification_download_waiting_net=0x7f110092;
  /**
   * @string/tt_appdownloader_notification_download_waiting_wifi
   */
  public static final int tt_appdownloader_notification_download_waiting_wifi=0x7f110093;
  /**
   * @string/tt_appdownloader_notification_downloading
   */
  public static final int tt_appdownloader_notification_downloading=0x7f110094;
  /**
   * @string/tt_appdownloader_notification_install_finished_open
   */
  public static final int tt_appdownloader_notification_install_finished_open=0x7f110095;
  /**
   * @string/tt_appdownloader_notification_insufficient_space_error
   */
  public static final int tt_appdownloader_notification_insufficient_space_error=0x7f110096;
  /**
   * @string/tt_appdownloader_notification_need_wifi_for_size
   */
  public static final int tt_appdownloader_notification_need_wifi_for_size=0x7f110097;
  /**
   * @string/tt_appdownloader_notification_no_internet_error
   */
  public static final int tt_appdownloader_notification_no_internet_error=0x7f110098;
  /**
   * @string/tt_appdownloader_notification_no_wifi_and_in_net
   */
  public static final int tt_appdownloader_notification_no_wifi_and_in_net=0x7f110099;
  /**
   * @string/tt_appdownloader_notification_paused_in_background
   */
  public static final int tt_appdownloader_notification_paused_in_background=0x7f11009a;
  /**
   * @string/tt_appdownloader_notification_pausing
   */
  public static final int tt_appdownloader_notification_pausing=0x7f11009b;
  /**
   * @string/tt_appdownloader_notification_prepare
   */
  public static final int tt_appdownloader_notification_prepare=0x7f11009c;
  /**
   * @string/tt_appdownloader_notification_request_btn_no
   */
  public static final int tt_appdownloader_notification_request_btn_no=0x7f11009d;
  /**
   * @string/tt_appdownloader_notification_request_btn_yes
   */
  public static final int tt_appdownloader_notification_request_btn_yes=0x7f11009e;
  /**
   * @string/tt_appdownloader_notification_request_message
   */
  public static final int tt_appdownloader_notification_request_message=0x7f11009f;
  /**
   * @string/tt_appdownloader_notification_request_title
   */
  public static final int tt_appdownloader_notification_request_title=0x7f1100a0;
  /**
   * @string/tt_appdownloader_notification_waiting_download_complete_handler
   */
  public static final int tt_appdownloader_notification_waiting_download_complete_handler=0x7f1100a1;
  /**
   * @string/tt_appdownloader_resume_in_wifi
   */
  public static final int tt_appdownloader_resume_in_wifi=0x7f1100a2;
  /**
   * @string/tt_appdownloader_tip
   */
  public static final int tt_appdownloader_tip=0x7f1100a3;
  /**
   * @string/tt_appdownloader_wifi_recommended_body
   */
  public static final int tt_appdownloader_wifi_recommended_body=0x7f1100a4;
  /**
   * @string/tt_appdownloader_wifi_recommended_title
   */
  public static final int tt_appdownloader_wifi_recommended_title=0x7f1100a5;
  /**
   * @string/tt_appdownloader_wifi_required_body
   */
  public static final int tt_appdownloader_wifi_required_body=0x7f1100a6;
  /**
   * @string/tt_appdownloader_wifi_required_title
   */
  public static final int tt_appdownloader_wifi_required_title=0x7f1100a7;
  /**
   * @string/ttdp_back_tip
   */
  public static final int ttdp_back_tip=0x7f1100a8;
  /**
   * @string/ttdp_complete
   */
  public static final int ttdp_complete=0x7f1100a9;
  /**
   * @string/ttdp_dislike_index_dislike_hint
   */
  public static final int ttdp_dislike_index_dislike_hint=0x7f1100aa;
  /**
   * @string/ttdp_dislike_index_dislike_text
   */
  public static final int ttdp_dislike_index_dislike_text=0x7f1100ab;
  /**
   * @string/ttdp_dislike_toast
   */
  public static final int ttdp_dislike_toast=0x7f1100ac;
  /**
   * @string/ttdp_dislike_video
   */
  public static final int ttdp_dislike_video=0x7f1100ad;
  /**
   * @string/ttdp_draw_item_native_ad_click_retry_text
   */
  public static final int ttdp_draw_item_native_ad_click_retry_text=0x7f1100ae;
  /**
   * @string/ttdp_news_draw_video_text
   */
  public static final int ttdp_news_draw_video_text=0x7f1100af;
  /**
   * @string/ttdp_news_error_toast_text
   */
  public static final int ttdp_news_error_toast_text=0x7f1100b0;
  /**
   * @string/ttdp_news_favor_cancel_text
   */
  public static final int ttdp_news_favor_cancel_text=0x7f1100b1;
  /**
   * @string/ttdp_news_favor_success_text
   */
  public static final int ttdp_news_favor_success_text=0x7f1100b2;
  /**
   * @string/ttdp_news_favor_text
   */
  public static final int ttdp_news_favor_text=0x7f1100b3;
  /**
   * @string/ttdp_news_has_favor_text
   */
  public static final int ttdp_news_has_favor_text=0x7f1100b4;
  /**
   * @string/ttdp_news_has_like_text
   */
  public static final int ttdp_news_has_like_text=0x7f1100b5;
  /**
   * @string/ttdp_news_like_text
   */
  public static final int ttdp_news_like_text=0x7f1100b6;
  /**
   * @string/ttdp_news_loading_text
   */
  public static final int ttdp_news_loading_text=0x7f1100b7;
  /**
   * @string/ttdp_news_no_data
   */
  public static final int ttdp_news_no_data=0x7f1100b8;
  /**
   * @string/ttdp_news_no_network_tip
   */
  public static final int ttdp_news_no_network_tip=0x7f1100b9;
  /**
   * @string/ttdp_news_no_update_toast_text
   */
  public static final int ttdp_news_no_update_toast_text=0x7f1100ba;
  /**
   * @string/ttdp_news_share_text
   */
  public static final int ttdp_news_share_text=0x7f1100bb;
  /**
   * @string/ttdp_news_stick_text
   */
  public static final int ttdp_news_stick_text=0x7f1100bc;
  /**
   * @string/ttdp_news_update_toast_text
   */
  public static final int ttdp_news_update_toast_text=0x7f1100bd;
  /**
   * @string/ttdp_news_update_toast_text_for_recommendation
   */
  public static final int ttdp_news_update_toast_text_for_recommendation=0x7f1100be;
  /**
   * @string/ttdp_no_more_data_tip
   */
  public static final int ttdp_no_more_data_tip=0x7f1100bf;
  /**
   * @string/ttdp_open_live_from_micro_video_failed_hint
   */
  public static final int ttdp_open_live_from_micro_video_failed_hint=0x7f1100c0;
  /**
   * @string/ttdp_privacy_desc
   */
  public static final int ttdp_privacy_desc=0x7f1100c1;
  /**
   * @string/ttdp_red_first_tip
   */
  public static final int ttdp_red_first_tip=0x7f1100c2;
  /**
   * @string/ttdp_report_fail_tip
   */
  public static final int ttdp_report_fail_tip=0x7f1100c3;
  /**
   * @string/ttdp_report_item_select_tip
   */
  public static final int ttdp_report_item_select_tip=0x7f1100c4;
  /**
   * @string/ttdp_report_no_network_tip
   */
  public static final int ttdp_report_no_network_tip=0x7f1100c5;
  /**
   * @string/ttdp_report_original_correct_link_tip
   */
  public static final int ttdp_report_original_correct_link_tip=0x7f1100c6;
  /**
   * @string/ttdp_report_original_link_tip
   */
  public static final int ttdp_report_original_link_tip=0x7f1100c7;
  /**
   * @string/ttdp_report_success_tip
   */
  public static final int ttdp_report_success_tip=0x7f1100c8;
  /**
   * @string/ttdp_request_fail_tip
   */
  public static final int ttdp_request_fail_tip=0x7f1100c9;
  /**
   * @string/ttdp_search_related
   */
  public static final int ttdp_search_related=0x7f1100ca;
  /**
   * @string/ttdp_str_author_page_error
   */
  public static final int ttdp_str_author_page_error=0x7f1100cb;
  /**
   * @string/ttdp_str_back
   */
  public static final int ttdp_str_back=0x7f1100cc;
  /**
   * @string/ttdp_str_cancel
   */
  public static final int ttdp_str_cancel=0x7f1100cd;
  /**
   * @string/ttdp_str_choose
   */
  public static final int ttdp_str_choose=0x7f1100ce;
  /**
   * @string/ttdp_str_comment_count
   */
  public static final int ttdp_str_comment_count=0x7f1100cf;
  /**
   * @string/ttdp_str_comment_count2
   */
  public static final int ttdp_str_comment_count2=0x7f1100d0;
  /**
   * @string/ttdp_str_comment_tag1
   */
  public static final int ttdp_str_comment_tag1=0x7f1100d1;
  /**
   * @string/ttdp_str_comment_tag2
   */
  public static final int ttdp_str_comment_tag2=0x7f1100d2;
  /**
   * @string/ttdp_str_copy_success
   */
  public static final int ttdp_str_copy_success=0x7f1100d3;
  /**
   * @string/ttdp_str_copylink
   */
  public static final int ttdp_str_copylink=0x7f1100d4;
  /**
   * @string/ttdp_str_draw_comment_error
   */
  public static final int ttdp_str_draw_comment_error=0x7f1100d5;
  /**
   * @string/ttdp_str_draw_guide
   */
  public static final int ttdp_str_draw_guide=0x7f1100d6;
  /**
   * @string/ttdp_str_draw_more
   */
  public static final int ttdp_str_draw_more=0x7f1100d7;
  /**
   * @string/ttdp_str_draw_ringtone
   */
  public static final int ttdp_str_draw_ringtone=0x7f1100d8;
  /**
   * @string/ttdp_str_error_tip1
   */
  public static final int ttdp_str_error_tip1=0x7f1100d9;
  /**
   * @string/ttdp_str_look_more
   */
  public static final int ttdp_str_look_more=0x7f1100da;
  /**
   * @string/ttdp_str_network_error
   */
  public static final int ttdp_str_network_error=0x7f1100db;
  /**
   * @string/ttdp_str_network_error_retry
   */
  public static final int ttdp_str_network_error_retry=0x7f1100dc;
  /**
   * @string/ttdp_str_no_comment_tip
   */
  public static final int ttdp_str_no_comment_tip=0x7f1100dd;
  /**
   * @string/ttdp_str_no_network_tip
   */
  public static final int ttdp_str_no_network_tip=0x7f1100de;
  /**
   * @string/ttdp_str_no_wifi_tip
   */
  public static final int ttdp_str_no_wifi_tip=0x7f1100df;
  /**
   * @string/ttdp_str_privacy_setting
   */
  public static final int ttdp_str_privacy_setting=0x7f1100e0;
  /**
   * @string/ttdp_str_report
   */
  public static final int ttdp_str_report=0x7f1100e1;
  /**
   * @string/ttdp_str_retry
   */
  public static final int ttdp_str_retry=0x7f1100e2;
  /**
   * @string/ttdp_str_seek_net_tip
   */
  public static final int ttdp_str_seek_net_tip=0x7f1100e3;
  /**
   * @string/ttdp_str_settle
   */
  public static final int ttdp_str_settle=0x7f1100e4;
  /**
   * @string/ttdp_str_share_tag1
   */
  public static final int ttdp_str_share_tag1=0x7f1100e5;
  /**
   * @string/ttdp_str_video_error
   */
  public static final int ttdp_str_video_error=0x7f1100e6;
  /**
   * @string/ttdp_str_video_replay
   */
  public static final int ttdp_str_video_replay=0x7f1100e7;
  /**
   * @string/ttdp_title_personalized_recommendation
   */
  public static final int ttdp_title_personalized_recommendation=0x7f1100e8;
  /**
   * @string/ttdp_today_hot
   */
  public static final int ttdp_today_hot=0x7f1100e9;
  /**
   * @string/ttdp_video_card_load_text
   */
  public static final int ttdp_video_card_load_text=0x7f1100ea;
  /**
   * @string/ttdp_video_card_refresh_text
   */
  public static final int ttdp_video_card_refresh_text=0x7f1100eb;
  /**
   * @string/ttdp_video_card_text
   */
  public static final int ttdp_video_card_text=0x7f1100ec;
  /**
   * @string/tue
   */
  public static final int tue=0x7f1100ed;
  /**
   * @string/wed
   */
  public static final int wed=0x7f1100ee;
  /**
   * The private constructor means no instance can be made outside this class, and no code here
   * makes one. Members are therefore reached only through the class name. Since the constructor is
   * private and the class is final, the class also cannot be extended.
   */
  private R$string() {
  }
}
