package com.seltebex.texaspoker.sv;

public final class R {
    public static final class styleable {

        public static final int[] AdsAttrs = {
                0x7f010000, 0x7f010001, 0x7f010002
        };

        public static final int AdsAttrs_adSize = 0x00000000;

        public static final int AdsAttrs_adSizes = 0x00000001;

        public static final int AdsAttrs_adUnitId = 0x00000002;

        public static final int[] MapAttrs = {
                0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006,
                0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a,
                0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e,
                0x7f01000f, 0x7f010010
        };

        public static final int MapAttrs_cameraBearing = 1;

        public static final int MapAttrs_cameraTargetLat = 2;

        public static final int MapAttrs_cameraTargetLng = 3;

        public static final int MapAttrs_cameraTilt = 4;

        public static final int MapAttrs_cameraZoom = 5;

        public static final int MapAttrs_mapType = 0;

        public static final int MapAttrs_uiCompass = 6;

        public static final int MapAttrs_uiRotateGestures = 7;

        public static final int MapAttrs_uiScrollGestures = 8;

        public static final int MapAttrs_uiTiltGestures = 9;

        public static final int MapAttrs_uiZoomControls = 10;

        public static final int MapAttrs_uiZoomGestures = 11;

        public static final int MapAttrs_useViewLifecycle = 12;

        public static final int MapAttrs_zOrderOnTop = 13;

        public static final int[] Panel = {
                0x7f01003f, 0x7f010040, 0x7f010041, 0x7f010042,
                0x7f010043
        };

        public static final int Panel_animationDuration = 0x00000000;

        public static final int Panel_closedHandle = 0x00000004;

        public static final int Panel_linearFlying = 0x00000002;

        public static final int Panel_openedHandle = 0x00000003;

        public static final int Panel_position = 0x00000001;

        public static final int[] SmoothButton = {
                0x7f010044, 0x7f010045, 0x7f010046, 0x7f010047
        };

        public static final int SmoothButton_transitionDrawable = 0x00000000;

        public static final int SmoothButton_transitionDrawableLength = 0x00000001;

        public static final int SmoothButton_transitionTextColorDown = 0x00000003;

        public static final int SmoothButton_transitionTextColorUp = 0x00000002;

        public static final int[] TextViewPlus = {
                0x7f010037, 0x7f010038, 0x7f010039, 0x7f01003a,
                0x7f01003b, 0x7f01003c, 0x7f01003d, 0x7f01003e
        };

        public static final int TextViewPlus_bottom_height = 0x00000006;

        public static final int TextViewPlus_bottom_width = 0x00000007;

        public static final int TextViewPlus_left_height = 0x00000000;

        public static final int TextViewPlus_left_width = 0x00000001;

        public static final int TextViewPlus_right_height = 0x00000002;

        public static final int TextViewPlus_right_width = 0x00000003;

        public static final int TextViewPlus_top_height = 0x00000004;

        public static final int TextViewPlus_top_width = 0x00000005;

        public static final int[] WalletFragmentOptions = {
                0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014
        };

        public static final int WalletFragmentOptions_environment = 0x00000001;

        public static final int WalletFragmentOptions_fragmentMode = 0x00000003;

        public static final int WalletFragmentOptions_fragmentStyle = 0x00000002;

        public static final int WalletFragmentOptions_theme = 0x00000000;

        public static final int[] WalletFragmentStyle = {
                0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018,
                0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c,
                0x7f01001d, 0x7f01001e, 0x7f01001f
        };

        public static final int WalletFragmentStyle_buyButtonAppearance = 0x00000003;

        public static final int WalletFragmentStyle_buyButtonHeight = 0x00000000;

        public static final int WalletFragmentStyle_buyButtonText = 0x00000002;

        public static final int WalletFragmentStyle_buyButtonWidth = 0x00000001;

        public static final int WalletFragmentStyle_maskedWalletDetailsBackground = 0x00000006;

        public static final int WalletFragmentStyle_maskedWalletDetailsButtonBackground = 0x00000008;

        public static final int WalletFragmentStyle_maskedWalletDetailsButtonTextAppearance = 0x00000007;

        public static final int WalletFragmentStyle_maskedWalletDetailsHeaderTextAppearance = 0x00000005;

        public static final int WalletFragmentStyle_maskedWalletDetailsLogoImageType = 0x0000000a;

        public static final int WalletFragmentStyle_maskedWalletDetailsLogoTextColor = 0x00000009;

        public static final int WalletFragmentStyle_maskedWalletDetailsTextAppearance = 0x00000004;

        public static final int[] com_facebook_friend_picker_fragment = {
                0x7f010027
        };

        public static final int[] com_facebook_like_view = {
                0x7f010032, 0x7f010033, 0x7f010034, 0x7f010035,
                0x7f010036
        };

        public static final int[] com_facebook_login_view = {
                0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f
        };

        public static final int[] com_facebook_picker_fragment = {
                0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023,
                0x7f010024, 0x7f010025, 0x7f010026
        };

        public static final int[] com_facebook_place_picker_fragment = {
                0x7f010028, 0x7f010029, 0x7f01002a, 0x7f01002b
        };

        public static final int[] com_facebook_profile_picture_view = {
                0x7f010030, 0x7f010031
        };

        public static final int com_facebook_friend_picker_fragment_multi_select = 0x00000000;

        public static final int com_facebook_like_view_auxiliary_view_position = 0x00000003;

        public static final int com_facebook_like_view_foreground_color = 0x00000000;

        public static final int com_facebook_like_view_horizontal_alignment = 0x00000004;

        public static final int com_facebook_like_view_object_id = 0x00000001;

        public static final int com_facebook_like_view_style = 0x00000002;

        public static final int com_facebook_login_view_confirm_logout = 0x00000000;

        public static final int com_facebook_login_view_fetch_user_info = 0x00000001;

        public static final int com_facebook_login_view_login_text = 0x00000002;

        public static final int com_facebook_login_view_logout_text = 0x00000003;

        public static final int com_facebook_picker_fragment_done_button_background = 0x00000006;

        public static final int com_facebook_picker_fragment_done_button_text = 0x00000004;

        public static final int com_facebook_picker_fragment_extra_fields = 0x00000001;

        public static final int com_facebook_picker_fragment_show_pictures = 0x00000000;

        public static final int com_facebook_picker_fragment_show_title_bar = 0x00000002;

        public static final int com_facebook_picker_fragment_title_bar_background = 0x00000005;

        public static final int com_facebook_picker_fragment_title_text = 0x00000003;

        public static final int com_facebook_place_picker_fragment_radius_in_meters = 0x00000000;

        public static final int com_facebook_place_picker_fragment_results_limit = 0x00000001;

        public static final int com_facebook_place_picker_fragment_search_text = 0x00000002;

        public static final int com_facebook_place_picker_fragment_show_search_box = 0x00000003;

        public static final int com_facebook_profile_picture_view_is_cropped = 0x00000001;

        public static final int com_facebook_profile_picture_view_preset_size = 0x00000000;
    }

    public static final class style {
        public static final int ActivityDialog = 0x7f070025;

        public static final int Animation_Dialog_LeftInOut = 0x7f070022;

        public static final int Animation_Dialog_RightInOut = 0x7f070023;

        public static final int Animation_Dialog_TopInOut = 0x7f070024;

        public static final int Animation_Popupwindow_BottonIn = 0x7f070019;

        public static final int AppTheme = 0x7f070008;

        public static final int Hall_Usercontrol_Textstyle = 0x7f07000d;

        public static final int Hall_Userinfo_Textstyle = 0x7f07000a;

        public static final int Progress_dialogstyle = 0x7f070011;

        public static final int RoomListViewStyleHorizontal = 0x7f07000c;

        public static final int Roomlist_listView_Textstyle = 0x7f07000e;

        public static final int Settings_TextStyle = 0x7f070014;

        public static final int TableBuyin_Dialog_SeekBar_Style = 0x7f07000b;

        public static final int Table_addExpOrMoney_Textstyle = 0x7f07000f;

        public static final int Table_cardtype_TextStyle = 0x7f070013;

        public static final int Table_chipStyle = 0x7f070012;

        public static final int Table_dialogstyle = 0x7f070010;

        public static final int Theme_Activity_Texaspoker = 0x7f070009;

        public static final int Theme_IAPTheme = 0x7f070000;

        public static final int Theme_Style_AddChipSeekBarDialogstyle = 0x7f07001e;

        public static final int Theme_Style_Dialogstyle = 0x7f07001d;

        public static final int TransparentActivityDialog = 0x7f070026;

        public static final int WalletFragmentDefaultButtonTextAppearance = 0x7f070003;

        public static final int WalletFragmentDefaultDetailsHeaderTextAppearance = 0x7f070002;

        public static final int WalletFragmentDefaultDetailsTextAppearance = 0x7f070001;

        public static final int WalletFragmentDefaultStyle = 0x7f070004;

        public static final int championship_home_right_tv_style = 0x7f07001f;

        public static final int championship_join_tv_info_style = 0x7f07001a;

        public static final int championship_rule_dialog_tv_style = 0x7f070021;

        public static final int championship_rule_tv_info_style = 0x7f070020;

        public static final int com_facebook_loginview_default_style = 0x7f070005;

        public static final int com_facebook_loginview_silver_style = 0x7f070006;

        public static final int dialog_button_style = 0x7f07001b;

        public static final int friend_tv_btn_style = 0x7f070018;

        public static final int friend_tv_info_style = 0x7f070017;

        public static final int gift_button_style = 0x7f07001c;

        public static final int personinfo_max_poker_style = 0x7f070016;

        public static final int personinfo_tv_style = 0x7f070015;

        public static final int tooltip_bubble_text = 0x7f070007;

    }

    public static final class string {
        public static final int OK = 0x7f060039;

        public static final int activate = 0x7f060206;

        public static final int activity_get_requst_reward = 0x7f06008f;

        public static final int activity_notice = 0x7f060173;

        public static final int activity_notice_content = 0x7f060171;

        public static final int activity_prize = 0x7f060172;

        public static final int activity_prize_msg = 0x7f060176;

        public static final int activity_prize_msg1 = 0x7f060177;

        public static final int activity_prize_notice1 = 0x7f060174;

        public static final int activity_prize_notice2 = 0x7f060175;

        public static final int activity_rule = 0x7f060170;

        public static final int activity_time = 0x7f06016f;

        public static final int addfriend_request_already_send = 0x7f06008d;

        public static final int addfriend_someone_request = 0x7f06008b;

        public static final int addfriend_success = 0x7f06008c;

        public static final int adjust_app_token = 0x7f06026b;

        public static final int adjust_track_login = 0x7f06026c;

        public static final int adjust_track_play = 0x7f06026e;

        public static final int adjust_track_revenue = 0x7f06026d;

        public static final int alert_dialog_cancel = 0x7f0600bb;

        public static final int alert_dialog_friend_msg = 0x7f0600bc;

        public static final int all_happy_failed = 0x7f060292;

        public static final int app_name = 0x7f060000;

        public static final int applicationId = 0x7f0600a2;

        public static final int appsflyerkey = 0x7f06026f;

        public static final int auto_buyin = 0x7f060143;

        public static final int back_game = 0x7f06025d;

        public static final int bank_amount = 0x7f0602b1;

        public static final int bank_box = 0x7f0602a9;

        public static final int bank_check = 0x7f0602b0;

        public static final int bank_chips = 0x7f0602af;

        public static final int bank_deposit = 0x7f0602b4;

        public static final int bank_deposit_success = 0x7f0602b5;

        public static final int bank_deposit_tips = 0x7f0602b8;

        public static final int bank_get = 0x7f0602b3;

        public static final int bank_get_success = 0x7f0602b6;

        public static final int bank_get_tips = 0x7f0602b7;

        public static final int bank_help_tips = 0x7f0602ad;

        public static final int bank_login = 0x7f0602aa;

        public static final int bank_password = 0x7f0602ab;

        public static final int bank_password_error = 0x7f0602ac;

        public static final int bank_save = 0x7f0602ae;

        public static final int bank_tips = 0x7f0602b2;

        public static final int bankrupt_enquire_info = 0x7f060087;

        public static final int bankrupt_gethelp = 0x7f060089;

        public static final int bankrupt_gethelp_fance = 0x7f0602a8;

        public static final int bankrupt_gethelp_money = 0x7f0602a5;

        public static final int bankrupt_gethelp_money_before_data = 0x7f060088;

        public static final int bankrupt_gethelp_no_chance = 0x7f0602a7;

        public static final int bankrupt_gethelp_send_chips = 0x7f0602a6;

        public static final int bankrupt_rechange = 0x7f06008a;

        public static final int blind = 0x7f06006f;

        public static final int blue_rose = 0x7f0601ba;

        public static final int brigadier = 0x7f06011c;

        public static final int broadcast_championship_start = 0x7f060277;

        public static final int broadcast_championship_start1 = 0x7f060278;

        public static final int broadcast_championship_start_enter1 = 0x7f06027e;

        public static final int broadcast_championship_start_enter11 = 0x7f060281;

        public static final int broadcast_championship_start_enter2 = 0x7f06027f;

        public static final int broadcast_championship_start_enter21 = 0x7f060282;

        public static final int broadcast_championship_start_enter3 = 0x7f060280;

        public static final int broadcast_championship_start_enter31 = 0x7f060283;

        public static final int broadcast_championship_winner = 0x7f060279;

        public static final int broadcast_jackpot_my = 0x7f06027d;

        public static final int broadcast_jackpot_others = 0x7f06027c;

        public static final int broadcast_slot = 0x7f06027a;

        public static final int broadcast_slot_my = 0x7f06027b;

        public static final int bunch_of_roses = 0x7f0601bb;

        public static final int buy_chip_error = 0x7f060138;

        public static final int buy_prop_success = 0x7f060214;

        public static final int buy_rose = 0x7f0601b6;

        public static final int buy_rose_no_chance = 0x7f0601b5;

        public static final int buy_rose_result = 0x7f0601b3;

        public static final int buy_rose_result1 = 0x7f0601b4;

        public static final int buy_rose_sure = 0x7f0601b2;

        public static final int buy_rose_tip = 0x7f0601b1;

        public static final int buy_success = 0x7f0600a0;

        public static final int buy_time = 0x7f06014a;

        public static final int captain = 0x7f060118;

        public static final int championship_boroadcast_enter_room_enter = 0x7f0600d9;

        public static final int championship_boroadcast_enter_room_titles = 0x7f0600da;

        public static final int championship_boroadcast_enter_room_wait_enter = 0x7f0600d8;

        public static final int championship_btn_list = 0x7f0600d3;

        public static final int championship_btn_list2 = 0x7f0600d4;

        public static final int championship_btn_winner = 0x7f0600d5;

        public static final int championship_gameover_back_hall = 0x7f0600e0;

        public static final int championship_gameover_continue_look = 0x7f0600df;

        public static final int championship_gameover_title = 0x7f0600dc;

        public static final int championship_gameover_title2 = 0x7f0600de;

        public static final int championship_gameover_winner = 0x7f0600dd;

        public static final int championship_giveup_dialog_title = 0x7f0600db;

        public static final int championship_join = 0x7f0600c8;

        public static final int championship_join2 = 0x7f0600c9;

        public static final int championship_join3 = 0x7f0600ca;

        public static final int championship_join_title = 0x7f0600c7;

        public static final int championship_last_time = 0x7f0600c4;

        public static final int championship_lock = 0x7f06010a;

        public static final int championship_money = 0x7f0600c2;

        public static final int championship_name_100w = 0x7f0600f4;

        public static final int championship_name_100w1 = 0x7f0600f7;

        public static final int championship_name_100w2 = 0x7f0600fa;

        public static final int championship_name_200w = 0x7f0600f5;

        public static final int championship_name_200w1 = 0x7f0600f8;

        public static final int championship_name_200w2 = 0x7f0600fb;

        public static final int championship_name_50w = 0x7f0600f3;

        public static final int championship_name_50w1 = 0x7f0600f6;

        public static final int championship_name_50w2 = 0x7f0600f9;

        public static final int championship_no_enough_money_buy = 0x7f0600d7;

        public static final int championship_no_enough_money_title = 0x7f0600d6;

        public static final int championship_player_num = 0x7f0600c3;

        public static final int championship_rank_no_award_money = 0x7f0600ff;

        public static final int championship_rank_the_first = 0x7f0600fc;

        public static final int championship_rank_the_second = 0x7f0600fd;

        public static final int championship_rank_the_third = 0x7f0600fe;

        public static final int championship_rule = 0x7f0600c5;

        public static final int championship_rule2 = 0x7f0600c6;

        public static final int championship_rule_dialog_money = 0x7f0600ec;

        public static final int championship_rule_dialog_rank = 0x7f0600eb;

        public static final int championship_rule_dialog_rank1 = 0x7f0600ed;

        public static final int championship_rule_dialog_rank2 = 0x7f0600ee;

        public static final int championship_rule_dialog_rank3 = 0x7f0600ef;

        public static final int championship_rule_dialog_rank4 = 0x7f0600f0;

        public static final int championship_rule_dialog_rank5 = 0x7f0600f1;

        public static final int championship_rule_dialog_rank6 = 0x7f0600f2;

        public static final int championship_rule_dialog_rule1 = 0x7f0600e5;

        public static final int championship_rule_dialog_rule2 = 0x7f0600e6;

        public static final int championship_rule_dialog_rule3 = 0x7f0600e7;

        public static final int championship_rule_dialog_rule5 = 0x7f0600e8;

        public static final int championship_rule_dialog_rule6 = 0x7f0600e9;

        public static final int championship_rule_dialog_rule7 = 0x7f0600ea;

        public static final int championship_start_time = 0x7f0600c1;

        public static final int championship_table_100th_list_mylist = 0x7f0600e3;

        public static final int championship_table_100th_list_playernum = 0x7f0600e4;

        public static final int championship_table_100th_list_title = 0x7f0600e2;

        public static final int championship_table_sitdown_toast = 0x7f060102;

        public static final int championship_table_standup_toast = 0x7f060101;

        public static final int championship_table_start_time = 0x7f060100;

        public static final int championship_table_toast_change_room = 0x7f060104;

        public static final int championship_table_toast_game_start = 0x7f060103;

        public static final int championship_the_first_money = 0x7f0600cb;

        public static final int championship_the_forth_money = 0x7f0600ce;

        public static final int championship_the_second_money = 0x7f0600cc;

        public static final int championship_the_third_money = 0x7f0600cd;

        public static final int championship_title = 0x7f0600c0;

        public static final int championship_title_top = 0x7f0600bf;

        public static final int championship_winner_money = 0x7f0600d0;

        public static final int championship_winner_name = 0x7f0600cf;

        public static final int championship_winner_player_num = 0x7f0600d1;

        public static final int championship_winner_start_time = 0x7f0600d2;

        public static final int change_by_camera = 0x7f06029c;

        public static final int change_by_photo = 0x7f06029b;

        public static final int change_nick_alert = 0x7f060295;

        public static final int change_nick_unable_change = 0x7f060296;

        public static final int change_photo_alert = 0x7f060294;

        public static final int change_photo_tips = 0x7f06029d;

        public static final int change_photo_unable_change = 0x7f060297;

        public static final int chat_disabled_emoj = 0x7f0602bd;

        public static final int chat_disabled_interation = 0x7f0602be;

        public static final int chat_disabled_word = 0x7f0602bc;

        public static final int chat_system_warn = 0x7f0602bb;

        public static final int chief_warrant_officer_three = 0x7f060113;

        public static final int chip = 0x7f06009b;

        public static final int chip1 = 0x7f06009c;

        public static final int chip2 = 0x7f06009d;

        public static final int chip_suffix = 0x7f060144;

        public static final int christmas_buy_gold = 0x7f060194;

        public static final int christmas_chips = 0x7f060196;

        public static final int christmas_chips1 = 0x7f060197;

        public static final int christmas_gift = 0x7f060199;

        public static final int christmas_lottery_again = 0x7f060193;

        public static final int christmas_rule1 = 0x7f060190;

        public static final int christmas_rule2 = 0x7f060191;

        public static final int christmas_rule3 = 0x7f060192;

        public static final int christmas_vipcard = 0x7f060198;

        public static final int colon = 0x7f060145;

        public static final int colonel = 0x7f06011b;

        public static final int com_facebook_choose_friends = 0x7f06002c;

        public static final int com_facebook_dialogloginactivity_ok_button = 0x7f06001b;

        public static final int com_facebook_image_download_unknown_error = 0x7f060037;

        public static final int com_facebook_internet_permission_error_message = 0x7f060030;

        public static final int com_facebook_internet_permission_error_title = 0x7f06002f;

        public static final int com_facebook_like_button_liked = 0x7f06001d;

        public static final int com_facebook_like_button_not_liked = 0x7f06001c;

        public static final int com_facebook_loading = 0x7f06002e;

        public static final int com_facebook_loginview_cancel_action = 0x7f060023;

        public static final int com_facebook_loginview_log_in_button = 0x7f06001f;

        public static final int com_facebook_loginview_log_out_action = 0x7f060022;

        public static final int com_facebook_loginview_log_out_button = 0x7f06001e;

        public static final int com_facebook_loginview_logged_in_as = 0x7f060020;

        public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f060021;

        public static final int com_facebook_logo_content_description = 0x7f060024;

        public static final int com_facebook_nearby = 0x7f06002d;

        public static final int com_facebook_picker_done_button_text = 0x7f06002b;

        public static final int com_facebook_placepicker_subtitle_catetory_only_format = 0x7f060029;

        public static final int com_facebook_placepicker_subtitle_format = 0x7f060028;

        public static final int com_facebook_placepicker_subtitle_were_here_only_format = 0x7f06002a;

        public static final int com_facebook_requesterror_password_changed = 0x7f060033;

        public static final int com_facebook_requesterror_permissions = 0x7f060035;

        public static final int com_facebook_requesterror_reconnect = 0x7f060034;

        public static final int com_facebook_requesterror_relogin = 0x7f060032;

        public static final int com_facebook_requesterror_web_login = 0x7f060031;

        public static final int com_facebook_tooltip_default = 0x7f060036;

        public static final int com_facebook_usersettingsfragment_log_in_button = 0x7f060025;

        public static final int com_facebook_usersettingsfragment_logged_in = 0x7f060026;

        public static final int com_facebook_usersettingsfragment_not_logged_in = 0x7f060027;

        public static final int comment_dialog = 0x7f060210;

        public static final int common_google_play_services_enable_button = 0x7f06000c;

        public static final int common_google_play_services_enable_text = 0x7f06000b;

        public static final int common_google_play_services_enable_title = 0x7f06000a;

        public static final int common_google_play_services_error_notification_requested_by_msg = 0x7f060005;

        public static final int common_google_play_services_install_button = 0x7f060009;

        public static final int common_google_play_services_install_text_phone = 0x7f060007;

        public static final int common_google_play_services_install_text_tablet = 0x7f060008;

        public static final int common_google_play_services_install_title = 0x7f060006;

        public static final int common_google_play_services_invalid_account_text = 0x7f060012;

        public static final int common_google_play_services_invalid_account_title = 0x7f060011;

        public static final int common_google_play_services_needs_enabling_title = 0x7f060004;

        public static final int common_google_play_services_network_error_text = 0x7f060010;

        public static final int common_google_play_services_network_error_title = 0x7f06000f;

        public static final int common_google_play_services_notification_needs_installation_title = 0x7f060002;

        public static final int common_google_play_services_notification_needs_update_title = 0x7f060003;

        public static final int common_google_play_services_notification_ticker = 0x7f060001;

        public static final int common_google_play_services_unknown_issue = 0x7f060013;

        public static final int common_google_play_services_unsupported_date_text = 0x7f060016;

        public static final int common_google_play_services_unsupported_text = 0x7f060015;

        public static final int common_google_play_services_unsupported_title = 0x7f060014;

        public static final int common_google_play_services_update_button = 0x7f060017;

        public static final int common_google_play_services_update_text = 0x7f06000e;

        public static final int common_google_play_services_update_title = 0x7f06000d;

        public static final int common_signin_button_text = 0x7f060018;

        public static final int common_signin_button_text_long = 0x7f060019;

        public static final int connect_server_error = 0x7f06024b;

        public static final int continue_login_dialog_fifth_day = 0x7f060096;

        public static final int continue_login_dialog_first_day = 0x7f060092;

        public static final int continue_login_dialog_fourth_day = 0x7f060095;

        public static final int continue_login_dialog_info_one = 0x7f060098;

        public static final int continue_login_dialog_over_fifth_day = 0x7f060097;

        public static final int continue_login_dialog_second_day = 0x7f060093;

        public static final int continue_login_dialog_third_day = 0x7f060094;

        public static final int continue_login_dialog_title = 0x7f060091;

        public static final int corporal = 0x7f060110;

        public static final int cut_connect_msg = 0x7f060216;

        public static final int data_error = 0x7f060218;

        public static final int dealer_sure = 0x7f0602c2;
    }
}
