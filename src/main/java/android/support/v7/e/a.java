/*
 * Declares a fixed table of int values, split into two static nested holders named string and
 * drawable, so other code can refer to an entry by field name instead of by raw number. There are
 * no methods and no mutable state, because every member is a public static final int with a
 * literal initializer and so is a compile-time constant. Java copies such constants into each
 * class that reads them when that class is compiled, so editing a value here has no effect on
 * callers that are already compiled until they are rebuilt. Within each holder the values are
 * distinct and listed in ascending order, with runs of consecutive numbers broken by gaps, and the
 * two holders use ranges that do not overlap.
 */
package android.support.v7.e;

/**
 * Serves only as a namespace: the class declares no fields or methods of its own, and both nested
 * holders are static. Code reads a value through the qualified name with no instance of this
 * class, so a.string.abc_search_hint yields 2131558422.
 */
public final class a {

    /**
     * String table of 53 constants, laid out in two strictly consecutive runs and a final pair.
     * abc_action_bar_home_description through abc_toolbar_collapse_description cover 2131558400 to
     * 2131558430, which is 31 values. mr_button_content_description through
     * mr_user_route_category_name cover 2131558489 to 2131558508, which is 20 values. The last two
     * fields sit at 2131558517 and 2131558518.
     */
    public static final class string {
        /**
         * This is the lowest value in the string table, and each later field in this run is
         * exactly one higher. A field's value therefore equals 2131558400 plus its zero-based
         * position in the run, so abc_capital_off at position 8 is 2131558408. Each value is
         * written out as a literal and nothing computes one from another, so this pattern is a
         * property of these numbers, not a rule the code enforces.
         */
        public static final int abc_action_bar_home_description = 2131558400;
        public static final int abc_action_bar_home_description_format = 2131558401;
        public static final int abc_action_bar_home_subtitle_description_format = 2131558402;
        public static final int abc_action_bar_up_description = 2131558403;
        public static final int abc_action_menu_overflow_description = 2131558404;
        public static final int abc_action_mode_done = 2131558405;
        public static final int abc_activity_chooser_view_see_all = 2131558406;
        public static final int abc_activitychooserview_choose_application = 2131558407;
        public static final int abc_capital_off = 2131558408;
        public static final int abc_capital_on = 2131558409;
        /**
         * The twelve abc_font_family fields form a consecutive block from 2131558410 to
         * 2131558421. Despite their names they are plain int constants in the string table, like
         * every other field here.
         */
        public static final int abc_font_family_body_1_material = 2131558410;
        public static final int abc_font_family_body_2_material = 2131558411;
        public static final int abc_font_family_button_material = 2131558412;
        public static final int abc_font_family_caption_material = 2131558413;
        public static final int abc_font_family_display_1_material = 2131558414;
        public static final int abc_font_family_display_2_material = 2131558415;
        public static final int abc_font_family_display_3_material = 2131558416;
        public static final int abc_font_family_display_4_material = 2131558417;
        public static final int abc_font_family_headline_material = 2131558418;
        public static final int abc_font_family_menu_material = 2131558419;
        public static final int abc_font_family_subhead_material = 2131558420;
        public static final int abc_font_family_title_material = 2131558421;
        public static final int abc_search_hint = 2131558422;
        public static final int abc_searchview_description_clear = 2131558423;
        public static final int abc_searchview_description_query = 2131558424;
        public static final int abc_searchview_description_search = 2131558425;
        public static final int abc_searchview_description_submit = 2131558426;
        public static final int abc_searchview_description_voice = 2131558427;
        public static final int abc_shareactionprovider_share_with = 2131558428;
        public static final int abc_shareactionprovider_share_with_application = 2131558429;
        public static final int abc_toolbar_collapse_description = 2131558430;
        /**
         * The value jumps from 2131558430 to 2131558489 here, leaving the 58 values 2131558431 to
         * 2131558488 unused by this table. The string values therefore do not form one unbroken
         * range, and a loop from the lowest to the highest value would pass through numbers that
         * no field declares.
         */
        public static final int mr_button_content_description = 2131558489;
        public static final int mr_cast_button_connected = 2131558490;
        public static final int mr_cast_button_connecting = 2131558491;
        public static final int mr_cast_button_disconnected = 2131558492;
        public static final int mr_chooser_searching = 2131558493;
        public static final int mr_chooser_title = 2131558494;
        public static final int mr_controller_album_art = 2131558495;
        public static final int mr_controller_casting_screen = 2131558496;
        public static final int mr_controller_close_description = 2131558497;
        public static final int mr_controller_collapse_group = 2131558498;
        public static final int mr_controller_disconnect = 2131558499;
        public static final int mr_controller_expand_group = 2131558500;
        public static final int mr_controller_no_info_available = 2131558501;
        public static final int mr_controller_no_media_selected = 2131558502;
        public static final int mr_controller_pause = 2131558503;
        public static final int mr_controller_play = 2131558504;
        public static final int mr_controller_stop = 2131558505;
        public static final int mr_controller_volume_slider = 2131558506;
        public static final int mr_system_route_name = 2131558507;
        public static final int mr_user_route_category_name = 2131558508;
        /**
         * After mr_user_route_category_name at 2131558508, the next value is 2131558517, which
         * skips the eight values 2131558509 to 2131558516. This field and the one after it then
         * sit exactly one apart.
         */
        public static final int search_menu_title = 2131558517;
        /**
         * This is the highest value in the string table. All 53 values in the table are distinct,
         * so an int compared against these fields matches at most one of them.
         */
        public static final int status_bar_notification_info_overflow = 2131558518;
    }

    /**
     * Drawable table, in the same ascending form as the string table but in a lower range, from
     * 2131165204 to 2131165671. No drawable value equals any string value, so a number alone tells
     * which of the two tables it came from.
     */
    public static final class drawable {
        /**
         * The first two drawable values are consecutive, 2131165204 and 2131165205, and they stand
         * apart from the run that follows.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2131165204;
        public static final int abc_action_bar_item_background_material = 2131165205;
        /**
         * The value jumps from 2131165205 to 2131165221, so the 15 values 2131165206 to 2131165220
         * belong to no field here. From this line through abc_vector_test the run is unbroken,
         * covering 81 values from 2131165221 to 2131165301.
         */
        public static final int abc_btn_borderless_material = 2131165221;
        public static final int abc_btn_check_material = 2131165222;
        /**
         * The fields ending in _000 and _015, like the scrubber pair ending in _000 and _005 and
         * the switch pair ending in _00001 and _00012, are separate constants on adjacent values.
         * Their numeric suffixes are only part of the names, and nothing in this class reads them.
         */
        public static final int abc_btn_check_to_on_mtrl_000 = 2131165223;
        public static final int abc_btn_check_to_on_mtrl_015 = 2131165224;
        public static final int abc_btn_colored_material = 2131165225;
        public static final int abc_btn_default_mtrl_shape = 2131165226;
        public static final int abc_btn_radio_material = 2131165227;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2131165228;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2131165229;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165230;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165231;
        public static final int abc_cab_background_internal_bg = 2131165232;
        public static final int abc_cab_background_top_material = 2131165233;
        public static final int abc_cab_background_top_mtrl_alpha = 2131165234;
        public static final int abc_control_background_material = 2131165235;
        public static final int abc_dialog_material_background = 2131165236;
        public static final int abc_edit_text_material = 2131165237;
        public static final int abc_ic_ab_back_material = 2131165238;
        public static final int abc_ic_arrow_drop_right_black_24dp = 2131165239;
        public static final int abc_ic_clear_material = 2131165240;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165241;
        public static final int abc_ic_go_search_api_material = 2131165242;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165243;
        public static final int abc_ic_menu_cut_mtrl_alpha = 2131165244;
        public static final int abc_ic_menu_overflow_material = 2131165245;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165246;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165247;
        public static final int abc_ic_menu_share_mtrl_alpha = 2131165248;
        public static final int abc_ic_search_api_material = 2131165249;
        public static final int abc_ic_star_black_16dp = 2131165250;
        public static final int abc_ic_star_black_36dp = 2131165251;
        public static final int abc_ic_star_black_48dp = 2131165252;
        public static final int abc_ic_star_half_black_16dp = 2131165253;
        public static final int abc_ic_star_half_black_36dp = 2131165254;
        public static final int abc_ic_star_half_black_48dp = 2131165255;
        public static final int abc_ic_voice_search_api_material = 2131165256;
        public static final int abc_item_background_holo_dark = 2131165257;
        public static final int abc_item_background_holo_light = 2131165258;
        public static final int abc_list_divider_mtrl_alpha = 2131165259;
        public static final int abc_list_focused_holo = 2131165260;
        public static final int abc_list_longpressed_holo = 2131165261;
        public static final int abc_list_pressed_holo_dark = 2131165262;
        public static final int abc_list_pressed_holo_light = 2131165263;
        public static final int abc_list_selector_background_transition_holo_dark = 2131165264;
        public static final int abc_list_selector_background_transition_holo_light = 2131165265;
        public static final int abc_list_selector_disabled_holo_dark = 2131165266;
        public static final int abc_list_selector_disabled_holo_light = 2131165267;
        public static final int abc_list_selector_holo_dark = 2131165268;
        public static final int abc_list_selector_holo_light = 2131165269;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165270;
        public static final int abc_popup_background_mtrl_mult = 2131165271;
        public static final int abc_ratingbar_indicator_material = 2131165272;
        public static final int abc_ratingbar_material = 2131165273;
        public static final int abc_ratingbar_small_material = 2131165274;
        public static final int abc_scrubber_control_off_mtrl_alpha = 2131165275;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165276;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165277;
        public static final int abc_scrubber_primary_mtrl_alpha = 2131165278;
        public static final int abc_scrubber_track_mtrl_alpha = 2131165279;
        public static final int abc_seekbar_thumb_material = 2131165280;
        public static final int abc_seekbar_tick_mark_material = 2131165281;
        public static final int abc_seekbar_track_material = 2131165282;
        public static final int abc_spinner_mtrl_am_alpha = 2131165283;
        public static final int abc_spinner_textfield_background_material = 2131165284;
        public static final int abc_switch_thumb_material = 2131165285;
        public static final int abc_switch_track_mtrl_alpha = 2131165286;
        public static final int abc_tab_indicator_material = 2131165287;
        public static final int abc_tab_indicator_mtrl_alpha = 2131165288;
        public static final int abc_text_cursor_material = 2131165289;
        /**
         * Left, middle and right each come as a _dark and _light pair on adjacent values, with
         * dark first. These are 2131165290 and 2131165291, then 2131165292 and 2131165293, then
         * 2131165294 and 2131165295.
         */
        public static final int abc_text_select_handle_left_mtrl_dark = 2131165290;
        public static final int abc_text_select_handle_left_mtrl_light = 2131165291;
        public static final int abc_text_select_handle_middle_mtrl_dark = 2131165292;
        public static final int abc_text_select_handle_middle_mtrl_light = 2131165293;
        public static final int abc_text_select_handle_right_mtrl_dark = 2131165294;
        public static final int abc_text_select_handle_right_mtrl_light = 2131165295;
        public static final int abc_textfield_activated_mtrl_alpha = 2131165296;
        public static final int abc_textfield_default_mtrl_alpha = 2131165297;
        public static final int abc_textfield_search_activated_mtrl_alpha = 2131165298;
        public static final int abc_textfield_search_default_mtrl_alpha = 2131165299;
        public static final int abc_textfield_search_material = 2131165300;
        public static final int abc_vector_test = 2131165301;
        /**
         * This is a large jump: after abc_vector_test at 2131165301 the next value is 2131165432.
         * The 130 values from 2131165302 to 2131165431 are therefore unused by this table.
         */
        public static final int ic_audiotrack_dark = 2131165432;
        public static final int ic_audiotrack_light = 2131165433;
        public static final int ic_dialog_close_dark = 2131165434;
        public static final int ic_dialog_close_light = 2131165435;
        /**
         * ic_group_collapse_00 through _15 are sixteen consecutive values starting at 2131165436,
         * so the field with suffix n holds 2131165436 + n. For suffix 07 that gives 2131165443,
         * which matches the declaration. Any caller that picks an entry by arithmetic on these
         * values depends on this ordering, and the ordering holds only because each literal was
         * written this way.
         */
        public static final int ic_group_collapse_00 = 2131165436;
        public static final int ic_group_collapse_01 = 2131165437;
        public static final int ic_group_collapse_02 = 2131165438;
        public static final int ic_group_collapse_03 = 2131165439;
        public static final int ic_group_collapse_04 = 2131165440;
        public static final int ic_group_collapse_05 = 2131165441;
        public static final int ic_group_collapse_06 = 2131165442;
        public static final int ic_group_collapse_07 = 2131165443;
        public static final int ic_group_collapse_08 = 2131165444;
        public static final int ic_group_collapse_09 = 2131165445;
        public static final int ic_group_collapse_10 = 2131165446;
        public static final int ic_group_collapse_11 = 2131165447;
        public static final int ic_group_collapse_12 = 2131165448;
        public static final int ic_group_collapse_13 = 2131165449;
        public static final int ic_group_collapse_14 = 2131165450;
        public static final int ic_group_collapse_15 = 2131165451;
        /**
         * The expand sequence starts right after collapse_15, which is 2131165451, at 2131165452
         * and again rises by one per suffix. Suffix 15 therefore lands on 2131165467.
         */
        public static final int ic_group_expand_00 = 2131165452;
        public static final int ic_group_expand_01 = 2131165453;
        public static final int ic_group_expand_02 = 2131165454;
        public static final int ic_group_expand_03 = 2131165455;
        public static final int ic_group_expand_04 = 2131165456;
        public static final int ic_group_expand_05 = 2131165457;
        public static final int ic_group_expand_06 = 2131165458;
        public static final int ic_group_expand_07 = 2131165459;
        public static final int ic_group_expand_08 = 2131165460;
        public static final int ic_group_expand_09 = 2131165461;
        public static final int ic_group_expand_10 = 2131165462;
        public static final int ic_group_expand_11 = 2131165463;
        public static final int ic_group_expand_12 = 2131165464;
        public static final int ic_group_expand_13 = 2131165465;
        public static final int ic_group_expand_14 = 2131165466;
        public static final int ic_group_expand_15 = 2131165467;
        /**
         * Pause and play each come as a _dark and _light pair on adjacent values, with dark first.
         * For pause these are 2131165468 and 2131165469, and for play they are 2131165470 and
         * 2131165471.
         */
        public static final int ic_media_pause_dark = 2131165468;
        public static final int ic_media_pause_light = 2131165469;
        public static final int ic_media_play_dark = 2131165470;
        public static final int ic_media_play_light = 2131165471;
        /**
         * From here through connecting_22_light, the fields strictly alternate _dark and _light.
         * In the connected series, the _dark value for suffix n is 2131165472 + 2n and the _light
         * value is one higher. For n = 22 that gives 2131165516 and 2131165517, which match the
         * last connected pair.
         */
        public static final int ic_mr_button_connected_00_dark = 2131165472;
        public static final int ic_mr_button_connected_00_light = 2131165473;
        public static final int ic_mr_button_connected_01_dark = 2131165474;
        public static final int ic_mr_button_connected_01_light = 2131165475;
        public static final int ic_mr_button_connected_02_dark = 2131165476;
        public static final int ic_mr_button_connected_02_light = 2131165477;
        public static final int ic_mr_button_connected_03_dark = 2131165478;
        public static final int ic_mr_button_connected_03_light = 2131165479;
        public static final int ic_mr_button_connected_04_dark = 2131165480;
        public static final int ic_mr_button_connected_04_light = 2131165481;
        public static final int ic_mr_button_connected_05_dark = 2131165482;
        public static final int ic_mr_button_connected_05_light = 2131165483;
        public static final int ic_mr_button_connected_06_dark = 2131165484;
        public static final int ic_mr_button_connected_06_light = 2131165485;
        public static final int ic_mr_button_connected_07_dark = 2131165486;
        public static final int ic_mr_button_connected_07_light = 2131165487;
        public static final int ic_mr_button_connected_08_dark = 2131165488;
        public static final int ic_mr_button_connected_08_light = 2131165489;
        public static final int ic_mr_button_connected_09_dark = 2131165490;
        public static final int ic_mr_button_connected_09_light = 2131165491;
        public static final int ic_mr_button_connected_10_dark = 2131165492;
        public static final int ic_mr_button_connected_10_light = 2131165493;
        public static final int ic_mr_button_connected_11_dark = 2131165494;
        public static final int ic_mr_button_connected_11_light = 2131165495;
        public static final int ic_mr_button_connected_12_dark = 2131165496;
        public static final int ic_mr_button_connected_12_light = 2131165497;
        public static final int ic_mr_button_connected_13_dark = 2131165498;
        public static final int ic_mr_button_connected_13_light = 2131165499;
        public static final int ic_mr_button_connected_14_dark = 2131165500;
        public static final int ic_mr_button_connected_14_light = 2131165501;
        public static final int ic_mr_button_connected_15_dark = 2131165502;
        public static final int ic_mr_button_connected_15_light = 2131165503;
        public static final int ic_mr_button_connected_16_dark = 2131165504;
        public static final int ic_mr_button_connected_16_light = 2131165505;
        public static final int ic_mr_button_connected_17_dark = 2131165506;
        public static final int ic_mr_button_connected_17_light = 2131165507;
        public static final int ic_mr_button_connected_18_dark = 2131165508;
        public static final int ic_mr_button_connected_18_light = 2131165509;
        public static final int ic_mr_button_connected_19_dark = 2131165510;
        public static final int ic_mr_button_connected_19_light = 2131165511;
        public static final int ic_mr_button_connected_20_dark = 2131165512;
        public static final int ic_mr_button_connected_20_light = 2131165513;
        public static final int ic_mr_button_connected_21_dark = 2131165514;
        public static final int ic_mr_button_connected_21_light = 2131165515;
        public static final int ic_mr_button_connected_22_dark = 2131165516;
        public static final int ic_mr_button_connected_22_light = 2131165517;
        /**
         * The connecting series continues directly after connected_22_light, with the _dark value
         * for suffix n equal to 2131165518 + 2n and the _light value one higher. For n = 10 this
         * gives 2131165538 and 2131165539, matching the declarations below.
         */
        public static final int ic_mr_button_connecting_00_dark = 2131165518;
        public static final int ic_mr_button_connecting_00_light = 2131165519;
        public static final int ic_mr_button_connecting_01_dark = 2131165520;
        public static final int ic_mr_button_connecting_01_light = 2131165521;
        public static final int ic_mr_button_connecting_02_dark = 2131165522;
        public static final int ic_mr_button_connecting_02_light = 2131165523;
        public static final int ic_mr_button_connecting_03_dark = 2131165524;
        public static final int ic_mr_button_connecting_03_light = 2131165525;
        public static final int ic_mr_button_connecting_04_dark = 2131165526;
        public static final int ic_mr_button_connecting_04_light = 2131165527;
        public static final int ic_mr_button_connecting_05_dark = 2131165528;
        public static final int ic_mr_button_connecting_05_light = 2131165529;
        public static final int ic_mr_button_connecting_06_dark = 2131165530;
        public static final int ic_mr_button_connecting_06_light = 2131165531;
        public static final int ic_mr_button_connecting_07_dark = 2131165532;
        public static final int ic_mr_button_connecting_07_light = 2131165533;
        public static final int ic_mr_button_connecting_08_dark = 2131165534;
        public static final int ic_mr_button_connecting_08_light = 2131165535;
        public static final int ic_mr_button_connecting_09_dark = 2131165536;
        public static final int ic_mr_button_connecting_09_light = 2131165537;
        public static final int ic_mr_button_connecting_10_dark = 2131165538;
        public static final int ic_mr_button_connecting_10_light = 2131165539;
        public static final int ic_mr_button_connecting_11_dark = 2131165540;
        public static final int ic_mr_button_connecting_11_light = 2131165541;
        public static final int ic_mr_button_connecting_12_dark = 2131165542;
        public static final int ic_mr_button_connecting_12_light = 2131165543;
        public static final int ic_mr_button_connecting_13_dark = 2131165544;
        public static final int ic_mr_button_connecting_13_light = 2131165545;
        public static final int ic_mr_button_connecting_14_dark = 2131165546;
        public static final int ic_mr_button_connecting_14_light = 2131165547;
        public static final int ic_mr_button_connecting_15_dark = 2131165548;
        public static final int ic_mr_button_connecting_15_light = 2131165549;
        public static final int ic_mr_button_connecting_16_dark = 2131165550;
        public static final int ic_mr_button_connecting_16_light = 2131165551;
        public static final int ic_mr_button_connecting_17_dark = 2131165552;
        public static final int ic_mr_button_connecting_17_light = 2131165553;
        public static final int ic_mr_button_connecting_18_dark = 2131165554;
        public static final int ic_mr_button_connecting_18_light = 2131165555;
        public static final int ic_mr_button_connecting_19_dark = 2131165556;
        public static final int ic_mr_button_connecting_19_light = 2131165557;
        public static final int ic_mr_button_connecting_20_dark = 2131165558;
        public static final int ic_mr_button_connecting_20_light = 2131165559;
        public static final int ic_mr_button_connecting_21_dark = 2131165560;
        public static final int ic_mr_button_connecting_21_light = 2131165561;
        public static final int ic_mr_button_connecting_22_dark = 2131165562;
        public static final int ic_mr_button_connecting_22_light = 2131165563;
        /**
         * The disabled pair, the disconnected pair and ic_mr_button_grey carry on the consecutive
         * run begun at ic_media_pause_dark. They end it at 2131165568.
         */
        public static final int ic_mr_button_disabled_dark = 2131165564;
        public static final int ic_mr_button_disabled_light = 2131165565;
        public static final int ic_mr_button_disconnected_dark = 2131165566;
        public static final int ic_mr_button_disconnected_light = 2131165567;
        public static final int ic_mr_button_grey = 2131165568;
        /**
         * Four values, 2131165569 to 2131165572, are skipped before this field. Here the names are
         * not ordered dark then light per pair: the order is speaker_dark, speaker_group_dark,
         * speaker_group_light, then speaker_light. Adding one to speaker_dark gives
         * speaker_group_dark, not speaker_light, so the adjacent-pair pattern used above does not
         * hold for these four fields.
         */
        public static final int ic_vol_type_speaker_dark = 2131165573;
        public static final int ic_vol_type_speaker_group_dark = 2131165574;
        public static final int ic_vol_type_speaker_group_light = 2131165575;
        public static final int ic_vol_type_speaker_light = 2131165576;
        /**
         * The tv pair returns to the dark-then-light order on adjacent values, 2131165577 and
         * 2131165578.
         */
        public static final int ic_vol_type_tv_dark = 2131165577;
        public static final int ic_vol_type_tv_light = 2131165578;
        /**
         * The value jumps from 2131165578 to 2131165611, leaving 32 values unused. From here to
         * mr_vol_type_audiotrack_light at 2131165628, the run of 18 fields is consecutive and
         * mostly in _dark then _light pairs. mr_group_collapse and mr_group_expand sit in the
         * middle at 2131165621 and 2131165622 as two unpaired values.
         */
        public static final int mr_button_connected_dark = 2131165611;
        public static final int mr_button_connected_light = 2131165612;
        public static final int mr_button_connecting_dark = 2131165613;
        public static final int mr_button_connecting_light = 2131165614;
        public static final int mr_button_dark = 2131165615;
        public static final int mr_button_light = 2131165616;
        public static final int mr_dialog_close_dark = 2131165617;
        public static final int mr_dialog_close_light = 2131165618;
        public static final int mr_dialog_material_background_dark = 2131165619;
        public static final int mr_dialog_material_background_light = 2131165620;
        public static final int mr_group_collapse = 2131165621;
        public static final int mr_group_expand = 2131165622;
        public static final int mr_media_pause_dark = 2131165623;
        public static final int mr_media_pause_light = 2131165624;
        public static final int mr_media_play_dark = 2131165625;
        public static final int mr_media_play_light = 2131165626;
        public static final int mr_vol_type_audiotrack_dark = 2131165627;
        public static final int mr_vol_type_audiotrack_light = 2131165628;
        /**
         * This is the last run, after a gap of 31 values from 2131165629 to 2131165659. It holds
         * twelve consecutive values from 2131165660 to 2131165671, and none of them come in _dark
         * and _light pairs.
         */
        public static final int notification_action_background = 2131165660;
        public static final int notification_bg = 2131165661;
        public static final int notification_bg_low = 2131165662;
        public static final int notification_bg_low_normal = 2131165663;
        public static final int notification_bg_low_pressed = 2131165664;
        public static final int notification_bg_normal = 2131165665;
        public static final int notification_bg_normal_pressed = 2131165666;
        public static final int notification_icon_background = 2131165667;
        public static final int notification_template_icon_bg = 2131165668;
        public static final int notification_template_icon_low_bg = 2131165669;
        public static final int notification_tile_bg = 2131165670;
        /**
         * This is the highest drawable value, and it is still below the lowest string value of
         * 2131558400, which keeps the ranges of the two tables apart.
         */
        public static final int notify_panel_notification_icon_bg = 2131165671;
    }
}
