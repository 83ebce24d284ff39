package net.quadetec.quadetec;

public final class R {
  private R() {}

  public static final class color {
    public static int purple10 = 0x7f05005a;

    private color() {}
  }

  public static final class drawable {
    public static int checkbox_selected = 0x7f070059;

    public static int checkbox_unselected = 0x7f07005a;

    public static int home_illustration = 0x7f070072;

    public static int ic_arrow_right = 0x7f070073;

    public static int ic_close = 0x7f07007a;

    public static int ic_ham = 0x7f07007b;

    public static int ic_help = 0x7f07007c;

    public static int ic_launcher_background = 0x7f07007d;

    public static int ic_launcher_foreground = 0x7f07007e;

    public static int ic_medaille = 0x7f07007f;

    public static int ic_search_meaning = 0x7f070080;

    public static int ic_setting_amount_of_words = 0x7f070081;

    public static int ic_setting_categories = 0x7f070082;

    public static int ic_setting_language = 0x7f070083;

    public static int ic_setting_points_to_win = 0x7f070084;

    public static int ic_settings = 0x7f070085;

    public static int ic_splash = 0x7f070086;

    public static int ic_time_is_up = 0x7f070087;

    public static int ic_topbar_logo = 0x7f070088;

    public static int ic_winner_cup_with_bg = 0x7f070089;

    public static int instructions_1 = 0x7f07008b;

    public static int instructions_2 = 0x7f07008c;

    public static int instructions_3 = 0x7f07008d;

    public static int instructions_4 = 0x7f07008e;

    public static int instructions_5 = 0x7f07008f;

    public static int instructions_6 = 0x7f070090;

    public static int instructions_7 = 0x7f070091;

    public static int instructions_8 = 0x7f070092;

    public static int team_name_header_bg = 0x7f0700a0;

    private drawable() {}
  }

  public static final class font {
    public static int alata_regular = 0x7f080000;

    private font() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f0d0000;

    public static int ic_launcher_round = 0x7f0d0001;

    private mipmap() {}
  }

  public static final class raw {
    public static int splashloop = 0x7f0e0002;

    public static int tickring = 0x7f0e0003;

    public static int timeisup = 0x7f0e0004;

    public static int timer = 0x7f0e0005;

    public static int win5 = 0x7f0e0006;

    public static int win6 = 0x7f0e0007;

    private raw() {}
  }

  public static final class string {
    public static int about_text = 0x7f0f001b;

    public static int action_back = 0x7f0f001c;

    public static int action_close = 0x7f0f001d;

    public static int action_next = 0x7f0f001e;

    public static int action_no = 0x7f0f001f;

    public static int action_ok = 0x7f0f0020;

    public static int action_ready = 0x7f0f0021;

    public static int action_yes = 0x7f0f0022;

    public static int add_team_name_placeholder = 0x7f0f0023;

    public static int add_team_player = 0x7f0f0024;

    public static int add_team_player_placeholder = 0x7f0f0025;

    public static int add_team_players = 0x7f0f0026;

    public static int add_team_required_players = 0x7f0f0027;

    public static int add_team_title = 0x7f0f0028;

    public static int app_bar_navigation_up = 0x7f0f002a;

    public static int app_name = 0x7f0f002b;

    public static int delete = 0x7f0f0200;

    public static int game_rules_1 = 0x7f0f0074;

    public static int game_rules_2 = 0x7f0f0075;

    public static int game_rules_3 = 0x7f0f0076;

    public static int game_rules_4 = 0x7f0f0077;

    public static int game_rules_5 = 0x7f0f0078;

    public static int game_rules_6 = 0x7f0f0079;

    public static int game_rules_7 = 0x7f0f007a;

    public static int game_rules_title = 0x7f0f007b;

    public static int game_setting_amount_of_words = 0x7f0f007c;

    public static int game_setting_language = 0x7f0f007d;

    public static int game_setting_points_to_win = 0x7f0f007e;

    public static int game_setting_tags = 0x7f0f007f;

    public static int game_setting_tags_additional = 0x7f0f0080;

    public static int game_setting_title = 0x7f0f0201;

    public static int home_game_rules_button = 0x7f0f0081;

    public static int home_new_game_button = 0x7f0f0082;

    public static int home_resume_game_button = 0x7f0f0083;

    public static int instructions_1 = 0x7f0f0086;

    public static int instructions_2 = 0x7f0f0087;

    public static int instructions_3 = 0x7f0f0088;

    public static int instructions_4 = 0x7f0f0089;

    public static int instructions_5 = 0x7f0f008a;

    public static int instructions_6 = 0x7f0f008b;

    public static int instructions_7 = 0x7f0f008c;

    public static int instructions_8 = 0x7f0f008d;

    public static int instructions_header = 0x7f0f008e;

    public static int language_code = 0x7f0f008f;

    public static int new_game_add_team = 0x7f0f0095;

    public static int new_game_required_teams = 0x7f0f0096;

    public static int new_game_start = 0x7f0f0097;

    public static int new_game_team_players = 0x7f0f0098;

    public static int new_game_title = 0x7f0f0099;

    public static int next_player_body = 0x7f0f009a;

    public static int no_subscription_found_text = 0x7f0f009b;

    public static int remove_ads_request_text = 0x7f0f00ab;

    public static int score_overview_body = 0x7f0f00b3;

    public static int score_overview_equal = 0x7f0f00b4;

    public static int score_overview_header = 0x7f0f00b5;

    public static int score_overview_points = 0x7f0f00b6;

    public static int score_overview_rematch = 0x7f0f00b7;

    public static int score_overview_round = 0x7f0f00b8;

    public static int score_overview_app_bar_title = 0x7f0f0202;

    public static int score_overview_app_bar_exit = 0x7f0f0203;

    public static int settings_about_us = 0x7f0f00bc;

    public static int settings_amount_of_words = 0x7f0f00bd;

    public static int settings_categories = 0x7f0f00be;

    public static int settings_instructions = 0x7f0f00bf;

    public static int settings_language = 0x7f0f00c0;

    public static int settings_points_to_win = 0x7f0f00c1;

    public static int settings_refresh_words = 0x7f0f00c2;

    public static int settings_remove_ads_connect_failed = 0x7f0f00c3;

    public static int settings_remove_ads_message = 0x7f0f00c4;

    public static int settings_remove_ads_message_link = 0x7f0f00c5;

    public static int settings_remove_ads_restore_failed = 0x7f0f00c6;

    public static int settings_remove_ads_upgrade_failed = 0x7f0f00c7;

    public static int settings_restore_payments = 0x7f0f00c8;

    public static int settings_title = 0x7f0f00c9;

    public static int settings_upgrade = 0x7f0f00ca;

    public static int subscription_restored_text = 0x7f0f00cd;

    public static int subscription_succeeded_text = 0x7f0f00ce;

    public static int subscription_succeeded_title = 0x7f0f00cf;

    public static int sync_content_failed = 0x7f0f00d2;

    public static int sync_content_loading = 0x7f0f00d3;

    public static int sync_content_succeeded = 0x7f0f00d4;

    public static int time_up_body = 0x7f0f00e3;

    public static int winner_body = 0x7f0f00e7;

    public static int winner_final_scrore_button = 0x7f0f00e8;

    private string() {}
  }

  public static final class style {
    public static int Theme_QuadeTec = 0x7f100114;

    public static int Theme_QuadeTecSplashScreen = 0x7f100115;

    private style() {}
  }

  public static final class xml {
    public static int backup_rules = 0x7f120000;

    public static int data_extraction_rules = 0x7f120002;

    private xml() {}
  }
}
