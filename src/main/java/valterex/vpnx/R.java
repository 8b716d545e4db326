package valterex.vpnx;

public final class R {

    public static final class anim {
        public static int slide_in_top = 2130772014;
        public static int slide_out_bottom = 2130772015;
    }

    public static final class color {
        public static int black = 2131034145;
        public static int gray = 2131034215;
        public static int green = 2131034216;
        public static int ic_launcher_background = 2131034219;
        public static int primaryDark = 2131034845;
        public static int primaryLight = 2131034846;
        public static int red = 2131034855;
        public static int white = 2131034870;
    }

    public static final class drawable {
        public static int bg_server = 2131165311;
        public static int btn_bg_bordered = 2131165312;
        public static int btn_bg_solid = 2131165313;
        public static int btn_server = 2131165322;
        public static int btn_server_disabled = 2131165323;
        public static int btnconnect = 2131165324;
        public static int checkbox_state = 2131165325;
        public static int ic_annominity = 2131165352;
        public static int ic_back = 2131165354;
        public static int ic_checked = 2131165355;
        public static int ic_connected = 2131165358;
        public static int ic_connecting = 2131165359;
        public static int ic_disconnected_red = 2131165360;
        public static int ic_down = 2131165361;
        public static int ic_free_upgrade = 2131165362;
        public static int ic_go_pro = 2131165363;
        public static int ic_launcher_background = 2131165365;
        public static int ic_launcher_foreground = 2131165366;
        public static int ic_mail = 2131165370;
        public static int ic_premeium = 2131165375;
        public static int ic_privacy_guranty = 2131165376;
        public static int ic_privacy_policy = 2131165377;
        public static int ic_rating = 2131165378;
        public static int ic_restore_page = 2131165379;
        public static int ic_running_rabbit = 2131165380;
        public static int ic_settings = 2131165382;
        public static int ic_share = 2131165383;
        public static int ic_terms_and_conditions = 2131165384;
        public static int ic_tools = 2131165385;
        public static int ic_unchecked = 2131165386;
        public static int ic_wifi = 2131165387;
        public static int ic_wireless_cloud = 2131165388;
    }

    public static final class font {
        public static int anivenir_next = 2131230720;
    }

    public static final class id {
        public static int action_fragment_plan_to_fragment_webview = 2131296317;
        public static int action_fragment_servers_to_fragment_plan = 2131296318;
        public static int action_fragment_settings_to_fragment_plan = 2131296319;
        public static int action_fragment_settings_to_fragment_webview = 2131296320;
        public static int action_homeFragment_to_fragment_servers = 2131296321;
        public static int appCompatButton = 2131296344;
        public static int btnPerMonth = 2131296363;
        public static int btnPrivacy = 2131296364;
        public static int btnServer = 2131296365;
        public static int btnStartFreeSub = 2131296366;
        public static int btnTerms = 2131296367;
        public static int constHeader = 2131296393;
        public static int constServer = 2131296394;
        public static int enjoing = 2131296450;
        public static int fragment_plan = 2131296471;
        public static int fragment_servers = 2131296472;
        public static int fragment_settings = 2131296473;
        public static int fragment_webview = 2131296474;
        public static int homeFragment = 2131296494;
        public static int imgCheck = 2131296504;
        public static int imgConnect = 2131296505;
        public static int imgDown = 2131296506;
        public static int imgLeft = 2131296507;
        public static int imgRight = 2131296508;
        public static int llGoPro = 2131296530;
        public static int llManageSubs = 2131296531;
        public static int llPrivacy = 2131296532;
        public static int llRateApp = 2131296533;
        public static int llRestorePurchase = 2131296534;
        public static int llServerName = 2131296535;
        public static int llShare = 2131296536;
        public static int llTerms = 2131296537;
        public static int navHost = 2131296600;
        public static int ripple = 2131296654;
        public static int rvServers = 2131296658;
        public static int tvConnectingStatus = 2131296784;
        public static int tvHeading = 2131296785;
        public static int tvHeadingApp = 2131296786;
        public static int tvPrivacy = 2131296787;
        public static int tvPro = 2131296788;
        public static int tvServerName = 2131296789;
        public static int tvServerSelect = 2131296790;
        public static int tvState = 2131296791;
        public static int tvSubs = 2131296792;
        public static int tvVersion = 2131296793;
        public static int tvYear = 2131296794;
        public static int webView = 2131296809;
        public static int z_to_z_nav_graph = 2131296820;
    }

    public static final class layout {
        public static int activity_main = 2131492892;
        public static int fragment_home = 2131492910;
        public static int fragment_plan = 2131492911;
        public static int fragment_servers = 2131492912;
        public static int fragment_settings = 2131492913;
        public static int fragment_webview = 2131492914;
        public static int item_server = 2131492915;
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_foreground = 2131623937;
        public static int ic_launcher_round = 2131623938;
    }

    public static final class navigation {
        public static int main_nav = 2131689472;
    }

    public static final class string {
        public static int app_name = 2131886108;
        public static int billing_key = 2131886110;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131886121;
        public static int common_error_message = 2131886122;
        public static int config_delete_error = 2131886141;
        public static int config_exists_error = 2131886142;
        public static int config_file_exists_error = 2131886143;
        public static int config_not_found_error = 2131886144;
        public static int config_rename_error = 2131886145;
        public static int config_save_error = 2131886146;
        public static int config_save_success = 2131886147;
        public static int firebase_database_url = 2131886153;
        public static int gcm_defaultSenderId = 2131886154;
        public static int google_api_key = 2131886155;
        public static int google_app_id = 2131886156;
        public static int google_crash_reporting_api_key = 2131886157;
        public static int google_storage_bucket = 2131886158;
        public static int hello_blank_fragment = 2131886159;
        public static int privacy_subs = 2131886269;
        public static int project_id = 2131886270;
        public static int tunnel_error_already_exists = 2131886278;
        public static int tunnel_error_invalid_name = 2131886279;
    }

    public static final class style {
        public static int Base_Theme_WireGuard = 2131951730;
        public static int Theme_WireGuard = 2131952233;
    }

    public static final class xml {
        public static int backup_rules = 2132082688;
        public static int data_extraction_rules = 2132082689;
    }

    private R() {
    }
}
