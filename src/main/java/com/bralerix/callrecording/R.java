package com.bralerix.callrecording;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int auto_rise = 2130903092;
        public static int drawableBottom = 2130903270;
        public static int drawableLeft = 2130903273;
        public static int drawableRight = 2130903275;
        public static int drawableSize = 2130903277;
        public static int drawableTop = 2130903281;
        public static int is_stroke = 2130903378;
        public static int roundHeight = 2130903554;
        public static int roundWidth = 2130903555;
        public static int transform_src = 2130903701;
        public static int wlvBackgroundColor = 2130903717;
        public static int wlvFineLineWidth = 2130903718;
        public static int wlvLineColor = 2130903719;
        public static int wlvMoveSpeed = 2130903720;
        public static int wlvSamplingSize = 2130903721;
        public static int wlvSensibility = 2130903722;
        public static int wlvThickLineWidth = 2130903723;

        private attr() {
        }
    }

    public static final class color {
        public static int bg_bub_color = 2131034142;
        public static int black = 2131034143;
        public static int bottom_color = 2131034144;
        public static int color_666666 = 2131034158;
        public static int color_content = 2131034159;
        public static int color_fw = 2131034160;
        public static int purple_200 = 2131034293;
        public static int purple_500 = 2131034294;
        public static int purple_700 = 2131034295;
        public static int teal_200 = 2131034308;
        public static int teal_700 = 2131034309;
        public static int text_default_color = 2131034312;
        public static int white = 2131034323;

        private color() {
        }
    }

    public static final class drawable {
        public static int bg_bub = 2131165279;
        public static int bg_content = 2131165280;
        public static int bg_ly = 2131165281;
        public static int bg_lying = 2131165282;
        public static int bg_premiss = 2131165283;
        public static int bg_refresh = 2131165284;
        public static int bg_title = 2131165285;
        public static int bg_welcome_default = 2131165286;
        public static int common_dialog_shape = 2131165295;
        public static int ic_launcher_foreground = 2131165307;
        public static int icon_selector_about = 2131165314;
        public static int icon_selector_child = 2131165315;
        public static int icon_selector_file = 2131165316;
        public static int icon_selector_hot = 2131165317;
        public static int icon_selector_man = 2131165318;
        public static int icon_selector_record = 2131165319;
        public static int icon_selector_set = 2131165320;
        public static int icon_selector_woman = 2131165321;
        public static int progressbar = 2131165346;
        public static int seekbar_style = 2131165347;
        public static int shape_dialog_bg = 2131165348;
        public static int shape_refresh_bg = 2131165349;
        public static int tab_text_color_selector = 2131165350;
        public static int update_dialog_shape = 2131165372;

        private drawable() {
        }
    }

    public static final class id {
        public static int btn = 2131230792;
        public static int btn_send = 2131230793;
        public static int cb_delete = 2131230798;
        public static int cm_time = 2131230811;
        public static int content = 2131230816;
        public static int et_input = 2131230841;
        public static int insider_line = 2131230867;
        public static int iv_back = 2131230872;
        public static int iv_clear = 2131230873;
        public static int iv_file = 2131230875;
        public static int iv_help = 2131230876;
        public static int iv_logo = 2131230877;
        public static int iv_pdf = 2131230878;
        public static int iv_play = 2131230879;
        public static int line = 2131230884;
        public static int lv_file = 2131230891;
        public static int lv_wave = 2131230892;
        public static int pb_load = 2131230942;
        public static int rb_child = 2131230952;
        public static int rb_file = 2131230953;
        public static int rb_hot = 2131230954;
        public static int rb_man = 2131230955;
        public static int rb_mine = 2131230956;
        public static int rb_record = 2131230957;
        public static int rb_tool = 2131230958;
        public static int rb_woman = 2131230959;
        public static int rg_tab_bottom = 2131230960;
        public static int rl_1 = 2131230964;
        public static int rl_2 = 2131230965;
        public static int rl_clear = 2131230966;
        public static int rl_decode = 2131230967;
        public static int rl_help = 2131230968;
        public static int rl_ly = 2131230969;
        public static int rl_title = 2131230970;
        public static int rl_turn_text = 2131230971;
        public static int rl_turn_wave = 2131230972;
        public static int rl_wave = 2131230973;
        public static int sb_load = 2131230977;
        public static int sb_seek = 2131230978;
        public static int sb_size = 2131230979;
        public static int sb_speed = 2131230980;
        public static int showText = 2131231003;
        public static int speak = 2131231013;
        public static int splash_container = 2131231014;
        public static int stop = 2131231023;
        public static int tv_all_size = 2131231074;
        public static int tv_cancel = 2131231080;
        public static int tv_clear = 2131231081;
        public static int tv_confirm = 2131231082;
        public static int tv_content = 2131231083;
        public static int tv_copy = 2131231084;
        public static int tv_file_num = 2131231086;
        public static int tv_fw = 2131231087;
        public static int tv_l = 2131231089;
        public static int tv_load_dialog = 2131231090;
        public static int tv_look = 2131231091;
        public static int tv_msg = 2131231092;
        public static int tv_name = 2131231093;
        public static int tv_no_net = 2131231094;
        public static int tv_recode = 2131231097;
        public static int tv_remove = 2131231098;
        public static int tv_rename = 2131231099;
        public static int tv_share = 2131231100;
        public static int tv_status_bar = 2131231101;
        public static int tv_time = 2131231102;
        public static int tv_title = 2131231103;
        public static int tv_turn = 2131231104;
        public static int tv_type = 2131231105;
        public static int tv_version = 2131231106;
        public static int tv_ys = 2131231107;
        public static int webview = 2131231117;
        public static int wv_line = 2131231121;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131427356;
        public static int activity_mini = 2131427357;
        public static int activity_opin = 2131427358;
        public static int activity_real_time = 2131427359;
        public static int activity_splash = 2131427360;
        public static int activity_turn_text = 2131427361;
        public static int activity_turn_wave = 2131427362;
        public static int activity_wave_list = 2131427363;
        public static int activity_webview = 2131427364;
        public static int dialog_ad1 = 2131427382;
        public static int dialog_agreement = 2131427383;
        public static int dialog_premiss = 2131427384;
        public static int dialog_rename = 2131427385;
        public static int fragment_about = 2131427386;
        public static int fragment_file = 2131427387;
        public static int fragment_record = 2131427388;
        public static int fragment_set = 2131427389;
        public static int item_file_list = 2131427390;
        public static int layout_refresh = 2131427391;
        public static int loading = 2131427393;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131492864;
        public static int icon_about_d = 2131492865;
        public static int icon_about_s = 2131492866;
        public static int icon_back = 2131492867;
        public static int icon_child_d = 2131492868;
        public static int icon_child_s = 2131492869;
        public static int icon_clear = 2131492870;
        public static int icon_file = 2131492871;
        public static int icon_file_d = 2131492872;
        public static int icon_file_s = 2131492873;
        public static int icon_hot_d = 2131492874;
        public static int icon_hot_s = 2131492875;
        public static int icon_logo = 2131492876;
        public static int icon_ly = 2131492877;
        public static int icon_man_d = 2131492878;
        public static int icon_man_s = 2131492879;
        public static int icon_opin = 2131492880;
        public static int icon_p1 = 2131492881;
        public static int icon_p2 = 2131492882;
        public static int icon_p3 = 2131492883;
        public static int icon_p4 = 2131492884;
        public static int icon_pause = 2131492885;
        public static int icon_play = 2131492886;
        public static int icon_premiss = 2131492887;
        public static int icon_record_d = 2131492888;
        public static int icon_record_s = 2131492889;
        public static int icon_refresh = 2131492890;
        public static int icon_right = 2131492891;
        public static int icon_set_d = 2131492892;
        public static int icon_set_s = 2131492893;
        public static int icon_wave = 2131492894;
        public static int icon_woman_d = 2131492895;
        public static int icon_woman_s = 2131492896;
        public static int thumb = 2131492899;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int mini_activity_description = 2131623936;

        private raw() {
        }
    }

    public static final class string {
        public static int app_name = 2131689499;
        public static int str_fw = 2131689556;
        public static int str_rule = 2131689557;
        public static int str_rule_content = 2131689558;
        public static int str_ys = 2131689559;

        private string() {
        }
    }

    public static final class style {
        public static int CustomDialog = 2131755230;
        public static int CustomSeekbarStyle = 2131755231;
        public static int ThemeSplash = 2131755521;
        public static int Theme_CallRecording = 2131755419;
        public static int Theme_CallRecording_NoActionBar = 2131755420;
        public static int commonDialog_style = 2131755702;

        private style() {
        }
    }

    public static final class styleable {
        public static int RoundAngleImageView_roundHeight = 0;
        public static int RoundAngleImageView_roundWidth = 1;
        public static int TabRadioButton_drawableBottom = 0;
        public static int TabRadioButton_drawableLeft = 1;
        public static int TabRadioButton_drawableRight = 2;
        public static int TabRadioButton_drawableSize = 3;
        public static int TabRadioButton_drawableTop = 4;
        public static int WaveLineView_wlvBackgroundColor = 0;
        public static int WaveLineView_wlvFineLineWidth = 1;
        public static int WaveLineView_wlvLineColor = 2;
        public static int WaveLineView_wlvMoveSpeed = 3;
        public static int WaveLineView_wlvSamplingSize = 4;
        public static int WaveLineView_wlvSensibility = 5;
        public static int WaveLineView_wlvThickLineWidth = 6;
        public static int WaveView_auto_rise = 0;
        public static int WaveView_is_stroke = 1;
        public static int WaveView_transform_src = 2;
        public static int[] RoundAngleImageView = {2130903554, 2130903555};
        public static int[] TabRadioButton = {2130903270, 2130903273, 2130903275, 2130903277, 2130903281};
        public static int[] WaveLineView = {2130903717, 2130903718, 2130903719, 2130903720, 2130903721, 2130903722, 2130903723};
        public static int[] WaveView = {2130903092, 2130903378, 2130903701};

        private styleable() {
        }
    }

    public static final class xml {
        public static int file_paths = 2131886080;
        public static int provider_paths = 2131886081;

        private xml() {
        }
    }
}
