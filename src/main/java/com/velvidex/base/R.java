package com.velvidex.base;

public final class R {
    private R() {}

    public static final class anim {
        public static int activity_alpha_in = 2130771980;
        public static int activity_alpha_out = 2130771981;

        private anim() {}
    }

    public static final class color {
        public static int black = 2131034181;
        public static int color_2395FF = 2131034217;
        public static int color_391A63 = 2131034230;
        public static int color_EE1212 = 2131034292;
        public static int color_FEFBE5 = 2131034311;
        public static int color_privacy = 2131034329;
        public static int debug_plugin_hot_word_text_selector = 2131034330;
        public static int gray = 2131034379;
        public static int primary_color = 2131035142;
        public static int purple_200 = 2131035153;
        public static int purple_500 = 2131035154;
        public static int purple_700 = 2131035155;
        public static int teal_200 = 2131035172;
        public static int teal_700 = 2131035173;
        public static int transparent = 2131035179;
        public static int white = 2131035256;

        private color() {}
    }

    public static final class drawable {
        public static int agree_dialog_bg = 2131165336;
        public static int bg_debug_pwd_confirm = 2131165566;
        public static int bg_login_check_box = 2131165571;
        public static int bg_pop_hint = 2131165573;
        public static int bg_privacy_agree = 2131165574;
        public static int bg_privacy_dialog = 2131165575;
        public static int bg_translucency = 2131165582;
        public static int debug_plugin_bg = 2131165592;
        public static int debug_plugin_bg_pressed = 2131165593;
        public static int debug_plugin_bg_select = 2131165594;
        public static int debug_plugin_edittext_bg = 2131165595;
        public static int debug_plugin_group_item_bg_pressed = 2131165596;
        public static int debug_plugin_header_tag_bg = 2131165597;
        public static int debug_plugin_item_bg_normal = 2131165598;
        public static int debug_plugin_item_bg_select = 2131165599;
        public static int debug_plugin_message_msg_bg = 2131165600;
        public static int debug_plugin_message_new_icon = 2131165601;
        public static int debug_plugin_popwindow_new_bg = 2131165602;
        public static int debug_plugin_switch_bg = 2131165603;
        public static int debug_plugin_transparent = 2131165604;
        public static int ic_common_btn_once = 2131165661;
        public static int ic_common_close = 2131165663;
        public static int ic_launcher = 2131165667;
        public static int ic_mine_back = 2131165673;
        public static int login_16_up = 2131165936;
        public static int login_age_hint = 2131165937;
        public static int login_bg = 2131165938;
        public static int login_bg_oppo = 2131165940;
        public static int login_bg_oppo_lock = 2131165941;
        public static int login_bg_other = 2131165942;
        public static int login_btn = 2131165943;
        public static int login_btn_visitor = 2131165944;
        public static int login_check_box_selected = 2131165945;
        public static int login_check_box_unselect = 2131165946;
        public static int login_title = 2131165947;
        public static int login_title_oppo = 2131165948;
        public static int login_title_oppo_lock = 2131165949;
        public static int login_title_other = 2131165950;
        public static int notification_btn = 2131166217;
        public static int notification_contain_ic_launcher = 2131166218;
        public static int notification_logo = 2131166220;
        public static int notification_no_ic_launcher = 2131166221;
        public static int privacy_title_icon = 2131166342;

        private drawable() {}
    }

    public static final class font {
        public static int cash = 2131230720;
        public static int font = 2131230721;
        public static int font_setting = 2131230722;
        public static int fzcy = 2131230723;
        public static int use_one = 2131230724;

        private font() {}
    }

    public static final class id {
        public static int ad_skip_confirm = 2131296337;
        public static int agreement = 2131296341;
        public static int and = 2131296347;
        public static int browser = 2131296658;
        public static int browser_back = 2131296659;
        public static int browser_body = 2131296660;
        public static int browser_progress = 2131296661;
        public static int browser_title = 2131296662;
        public static int browser_web = 2131296663;
        public static int channel_clear = 2131296691;
        public static int channel_confirm = 2131296692;
        public static int channel_default = 2131296693;
        public static int channel_input_edit = 2131296694;
        public static int checkbox_login = 2131296697;
        public static int debug_ad_skip_group = 2131296730;
        public static int debug_ad_skip_group_not_skip = 2131296731;
        public static int debug_ad_skip_group_skip = 2131296732;
        public static int debug_plugin_cancel = 2131296734;
        public static int debug_plugin_confirm = 2131296735;
        public static int debug_plugin_content = 2131296736;
        public static int debug_plugin_content_filter = 2131296737;
        public static int debug_plugin_content_lear = 2131296738;
        public static int debug_plugin_content_line1 = 2131296739;
        public static int debug_plugin_content_line2 = 2131296740;
        public static int debug_plugin_content_setting = 2131296741;
        public static int debug_plugin_content_tab = 2131296742;
        public static int debug_plugin_content_vp = 2131296743;
        public static int debug_plugin_drag_btn = 2131296744;
        public static int debug_plugin_linearlayout_root = 2131296745;
        public static int debug_plugin_linearlayout_title = 2131296746;
        public static int debug_plugin_list_layout = 2131296747;
        public static int debug_plugin_list_root_tips = 2131296748;
        public static int debug_plugin_log_group = 2131296749;
        public static int debug_plugin_log_group_offline = 2131296750;
        public static int debug_plugin_log_group_online = 2131296751;
        public static int debug_plugin_log_list = 2131296752;
        public static int debug_plugin_log_list_item = 2131296753;
        public static int debug_plugin_log_list_item_title = 2131296754;
        public static int debug_plugin_log_list_new_msg = 2131296755;
        public static int debug_plugin_net_group = 2131296756;
        public static int debug_plugin_net_group_offline = 2131296757;
        public static int debug_plugin_net_group_online = 2131296758;
        public static int debug_plugin_pwd_input_edit = 2131296759;
        public static int debug_plugin_pwd_input_edit_del = 2131296760;
        public static int debug_plugin_setting_item_tag_group = 2131296761;
        public static int debug_plugin_setting_item_tag_group_bottom = 2131296762;
        public static int debug_plugin_setting_item_tag_group_top = 2131296763;
        public static int debug_plugin_setting_item_tag_size = 2131296764;
        public static int debug_plugin_setting_item_tag_size_full = 2131296765;
        public static int debug_plugin_setting_item_tag_size_half = 2131296766;
        public static int debug_plugin_tab_item_text = 2131296767;
        public static int debug_plugin_tv_item_title = 2131296768;
        public static int debug_plugin_tv_key = 2131296769;
        public static int debug_plugin_tv_line = 2131296770;
        public static int debug_plugin_tv_value = 2131296771;
        public static int debug_plugin_viewpager = 2131296772;
        public static int ecpm_input_edit = 2131296829;
        public static int filter_layout = 2131296851;
        public static int filter_layout_clear = 2131296852;
        public static int filter_layout_edit = 2131296853;
        public static int filter_layout_refresh = 2131296854;
        public static int filter_layout_tag_clear = 2131296855;
        public static int guest_login = 2131296885;
        public static int hide_debug_view = 2131296890;
        public static int hide_debug_view_clear_cache = 2131296891;
        public static int immersion_toolbar = 2131296913;
        public static int login_16_up = 2131297655;
        public static int login_bg = 2131297656;
        public static int login_hint = 2131297657;
        public static int login_ll_agreement = 2131297658;
        public static int login_title = 2131297659;
        public static int notify_icon = 2131298205;
        public static int notify_logo = 2131298206;
        public static int privacy = 2131298254;
        public static int privacy_bg = 2131298256;
        public static int privacy_close = 2131298257;
        public static int privacy_content_bg = 2131298258;
        public static int privacy_title_layout = 2131298259;
        public static int textView2 = 2131298503;
        public static int title_bg = 2131298519;
        public static int title_name = 2131298520;
        public static int tv_agree = 2131298578;
        public static int tv_disagree = 2131298589;
        public static int tv_ecpm = 2131298590;
        public static int tv_login_privacy_content = 2131298598;
        public static int tv_privacy_confirm_content = 2131298613;
        public static int tv_privacy_content = 2131298614;
        public static int tv_privacy_hint = 2131298615;
        public static int versionCode_input_edit = 2131298643;
        public static int versionName_input_edit = 2131298644;
        public static int version_confirm = 2131298645;
        public static int wechat_login = 2131298672;

        private id() {}
    }

    public static final class layout {
        public static int activity_browser = 2131492893;
        public static int debug_plugin_base_info_item = 2131493030;
        public static int debug_plugin_function = 2131493031;
        public static int debug_plugin_function_tab_item = 2131493032;
        public static int debug_plugin_list = 2131493033;
        public static int debug_plugin_list_empty = 2131493034;
        public static int debug_plugin_list_foot = 2131493035;
        public static int debug_plugin_list_item = 2131493036;
        public static int debug_plugin_page_main_layout = 2131493037;
        public static int debug_plugin_page_message_log_list_item = 2131493038;
        public static int debug_plugin_passwrod_dialog = 2131493039;
        public static int debug_plugin_tab_debug = 2131493040;
        public static int debug_plugin_tab_game = 2131493041;
        public static int debug_plugin_tab_log = 2131493042;
        public static int debug_plugin_tab_setting = 2131493043;
        public static int debug_plugin_title_textview = 2131493044;
        public static int debug_plugin_vertical_line_textview = 2131493045;
        public static int include_login = 2131493067;
        public static int layout_login_hint_dialog = 2131493260;
        public static int layout_privacy_dialog = 2131493261;
        public static int layout_privacy_dialog_confirm = 2131493262;
        public static int login_activity = 2131493269;
        public static int notification_layout = 2131493437;

        private layout() {}
    }

    public static final class raw {
        public static int bgm = 2131820544;

        private raw() {}
    }

    public static final class string {
        public static int about_company = 2131886108;
        public static int about_right = 2131886111;
        public static int about_title = 2131886112;
        public static int background = 2131886288;
        public static int empty = 2131886338;
        public static int login_error = 2131886393;
        public static int login_guest = 2131886394;
        public static int login_hint = 2131886395;
        public static int login_privacy = 2131886396;
        public static int login_wechat = 2131886397;
        public static int notify_tip = 2131886597;
        public static int privacy_confirm_content = 2131886641;
        public static int privacy_content = 2131886642;
        public static int privacy_hint = 2131886643;
        public static int right_age = 2131886648;
        public static int title = 2131886783;

        private string() {}
    }

    public static final class style {
        public static int MainActivityTheme = 2131951935;
        public static int PopButtonOne = 2131951973;
        public static int Theme_Zygote = 2131952290;
        public static int login_check_box = 2131952824;

        private style() {}
    }

    public static final class xml {
        public static int file_paths = 2132082690;
        public static int fileprovider_paths = 2132082691;

        private xml() {}
    }
}
