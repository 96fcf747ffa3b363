package com.brarelor.module_basis;

public final class R {
    private R() {
    }

    public static final class mipmap {
        public static final int aqi_1 = 2131689473;
        public static final int aqi_2 = 2131689474;
        public static final int aqi_3 = 2131689475;
        public static final int aqi_4 = 2131689476;
        public static final int aqi_5 = 2131689477;
        public static final int aqi_6 = 2131689478;
        public static final int aqi_7 = 2131689479;
        public static final int base_lib_download_apk = 2131689480;
        public static final int base_lib_download_doc = 2131689481;
        public static final int base_lib_download_img = 2131689482;
        public static final int base_lib_download_music = 2131689483;
        public static final int base_lib_download_other = 2131689484;
        public static final int base_lib_download_video = 2131689485;
        public static final int base_lib_ic_back = 2131689486;
        public static final int base_lib_ic_close = 2131689487;
        public static final int base_lib_ic_download_start = 2131689488;
        public static final int base_lib_ic_download_stop = 2131689489;
        public static final int base_lib_ic_file_apk = 2131689490;
        public static final int base_lib_ic_file_other = 2131689491;
        public static final int base_lib_ic_file_pic = 2131689492;
        public static final int bg_almanac_bg = 2131689493;
        public static final int bg_almanac_modern_title = 2131689494;
        public static final int bg_modern_index = 2131689496;
        public static final int bg_update_decoration = 2131689497;
        public static final int bg_update_top_bg = 2131689498;
        public static final int bg_user_info = 2131689499;
        public static final int bg_yi_ji = 2131689500;
        public static final int calendar_event_icon_switch_selected = 2131689501;
        public static final int calendar_event_icon_switch_unselected = 2131689502;
        public static final int compass = 2131689503;
        public static final int compass_center = 2131689504;
        public static final int ic_almanac_left = 2131689507;
        public static final int ic_almanac_logo = 2131689508;
        public static final int ic_almanac_right = 2131689509;
        public static final int ic_arrow_down = 2131689510;
        public static final int ic_arrow_down_red = 2131689511;
        public static final int ic_arrow_down_white = 2131689512;
        public static final int ic_calendar_left = 2131689513;
        public static final int ic_calendar_right = 2131689514;
        public static final int ic_constellation_color = 2131689516;
        public static final int ic_constellation_f = 2131689517;
        public static final int ic_constellation_food = 2131689518;
        public static final int ic_constellation_health = 2131689519;
        public static final int ic_constellation_love = 2131689520;
        public static final int ic_constellation_money = 2131689521;
        public static final int ic_constellation_number = 2131689522;
        public static final int ic_constellation_work = 2131689523;
        public static final int ic_dic_search = 2131689524;
        public static final int ic_down = 2131689525;
        public static final int ic_ji = 2131689526;
        public static final int ic_ji_big = 2131689527;
        public static final int ic_main_jiri = 2131689529;
        public static final int ic_mine_other_jiemeng = 2131689533;
        public static final int ic_mine_query_more = 2131689542;
        public static final int ic_modern = 2131689545;
        public static final int ic_tab_ji_query = 2131689550;
        public static final int ic_tab_mine_ji = 2131689555;
        public static final int ic_today = 2131689563;
        public static final int ic_up = 2131689564;
        public static final int ic_user_edit = 2131689565;
        public static final int ic_web_share = 2131689566;
        public static final int ic_x_10_libra = 2131689567;
        public static final int ic_x_11_scorpio = 2131689568;
        public static final int ic_x_12_sagittarius = 2131689569;
        public static final int ic_x_1_capricorn = 2131689570;
        public static final int ic_x_2_aquarius = 2131689571;
        public static final int ic_x_3_pisces = 2131689572;
        public static final int ic_x_4_aries = 2131689573;
        public static final int ic_x_5_taurus = 2131689574;
        public static final int ic_x_6_gemini = 2131689575;
        public static final int ic_x_7_cancer = 2131689576;
        public static final int ic_x_8_leo = 2131689577;
        public static final int ic_x_9_virgo = 2131689578;
        public static final int ic_yi = 2131689579;
        public static final int ic_yi_big = 2131689580;
        public static final int ic_yi_hot = 2131689581;
        public static final int ic_yi_ji_1 = 2131689582;
        public static final int ic_yi_ji_2 = 2131689583;
        public static final int ic_yi_ji_3 = 2131689584;
        public static final int ic_yi_ji_4 = 2131689585;
        public static final int ic_yi_ji_5 = 2131689586;
        public static final int ic_yi_ji_6 = 2131689587;
        public static final int loading_error = 2131689589;
        public static final int logo = 2131689590;
        public static final int w_d_clear = 2131689595;
        public static final int w_d_cloudy = 2131689596;
        public static final int w_d_dust = 2131689597;
        public static final int w_d_fog = 2131689598;
        public static final int w_d_heavy_haze = 2131689599;
        public static final int w_d_heavy_rain = 2131689600;
        public static final int w_d_heavy_snow = 2131689601;
        public static final int w_d_light_haze = 2131689602;
        public static final int w_d_light_rain = 2131689603;
        public static final int w_d_light_snow = 2131689604;
        public static final int w_d_moderate_haze = 2131689605;
        public static final int w_d_moderate_rain = 2131689606;
        public static final int w_d_moderate_snow = 2131689607;
        public static final int w_d_sand = 2131689608;
        public static final int w_d_shade = 2131689609;
        public static final int w_d_storm_rain = 2131689610;
        public static final int w_d_storm_snow = 2131689611;
        public static final int w_d_wind = 2131689612;
        public static final int w_default = 2131689613;
        public static final int w_n_clear = 2131689614;
        public static final int w_n_cloudy = 2131689615;
        public static final int weather_bg_sun = 2131689616;
        public static final int weather_bg_wu = 2131689617;
        public static final int weather_bg_xue = 2131689618;
        public static final int weather_bg_yin = 2131689619;
        public static final int weather_bg_yu = 2131689620;
        public static final int weather_life_air_conditioner = 2131689621;
        public static final int weather_life_allergy = 2131689622;
        public static final int weather_life_car = 2131689623;
        public static final int weather_life_catch = 2131689624;
        public static final int weather_life_clothes = 2131689625;
        public static final int weather_life_finish = 2131689626;
        public static final int weather_life_travel = 2131689627;
        public static final int weather_life_ultraviolet = 2131689628;
        public static final int weather_life_umbrella = 2131689629;

        private mipmap() {
        }
    }

    public static final class plurals {
        public static final int mtrl_badge_content_description = 2131755008;

        private plurals() {
        }
    }

    public static final class string {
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
        public static final int abc_toolbar_collapse_description = 2131820570;
        public static final int agreement = 2131820571;
        public static final int androidx_startup = 2131820572;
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
        public static final int fri = 2131820589;
        public static final int hide_bottom_view_on_scroll_behavior = 2131820590;
        public static final int icon_content_description = 2131820592;
        public static final int index_almanac = 2131820593;
        public static final int index_calendar = 2131820594;
        public static final int index_fortune = 2131820595;
        public static final int index_tools = 2131820596;
        public static final int index_video = 2131820597;
        public static final int item_view_role_description = 2131820598;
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
        public static final int mon = 2131820616;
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
        public static final int password_toggle_content_description = 2131820652;
        public static final int path_password_eye = 2131820653;
        public static final int path_password_eye_mask_strike_through = 2131820654;
        public static final int path_password_eye_mask_visible = 2131820655;
        public static final int path_password_strike_through = 2131820656;
        public static final int sat = 2131820657;
        public static final int search_menu_title = 2131820658;
        public static final int share_wx_name = 2131820659;
        public static final int status_bar_notification_info_overflow = 2131820660;
        public static final int sun = 2131820661;
        public static final int thu = 2131820662;
        public static final int tue = 2131820781;
        public static final int wed = 2131820782;

        private string() {
        }
    }

    public static final class xml {
        public static final int filepaths = 2132017153;
        public static final int standalone_badge = 2132017156;
        public static final int standalone_badge_gravity_bottom_end = 2132017157;
        public static final int standalone_badge_gravity_bottom_start = 2132017158;
        public static final int standalone_badge_gravity_top_start = 2132017159;
        public static final int standalone_badge_offset = 2132017160;
        public static final int xhwnl_file_paths = 2132017162;

        private xml() {
        }
    }
}
