package com.google.android.gms.appindexing;

public final class R {

  private R() {

  }

  public static final class string {

    private string() {

    }

    public static final int auth_google_play_services_client_facebook_display_name = 2131689608;
    public static final int auth_google_play_services_client_google_display_name = 2131689609;
    public static final int common_google_play_services_api_unavailable_text = 2131689672;
    public static final int common_google_play_services_enable_button = 2131689673;
    public static final int common_google_play_services_enable_text = 2131689674;
    public static final int common_google_play_services_enable_title = 2131689675;
    public static final int common_google_play_services_install_button = 2131689676;
    public static final int common_google_play_services_install_text_phone = 2131689677;
    public static final int common_google_play_services_install_text_tablet = 2131689678;
    public static final int common_google_play_services_install_title = 2131689679;
    public static final int common_google_play_services_invalid_account_text = 2131689680;
    public static final int common_google_play_services_invalid_account_title = 2131689681;
    public static final int common_google_play_services_network_error_text = 2131689682;
    public static final int common_google_play_services_network_error_title = 2131689683;
    public static final int common_google_play_services_notification_ticker = 2131689684;
    public static final int common_google_play_services_restricted_profile_text = 2131689685;
    public static final int common_google_play_services_restricted_profile_title = 2131689686;
    public static final int common_google_play_services_sign_in_failed_text = 2131689687;
    public static final int common_google_play_services_sign_in_failed_title = 2131689688;
    public static final int common_google_play_services_unknown_issue = 2131689689;
    public static final int common_google_play_services_unsupported_text = 2131689690;
    public static final int common_google_play_services_unsupported_title = 2131689691;
    public static final int common_google_play_services_update_button = 2131689692;
    public static final int common_google_play_services_update_text = 2131689693;
    public static final int common_google_play_services_update_title = 2131689694;
    public static final int common_google_play_services_updating_text = 2131689695;
    public static final int common_google_play_services_updating_title = 2131689696;
    public static final int common_google_play_services_wear_update_text = 2131689697;
    public static final int common_open_on_phone = 2131689698;
    public static final int common_signin_button_text = 2131689699;
    public static final int common_signin_button_text_long = 2131689700;
  }

  public static final class styleable {

    private styleable() {

    }

    public static final int[] LoadingImageView = {2130968713, 2130968875, 2130968876};

    public static final int LoadingImageView_circleCrop = 0;

    public static final int LoadingImageView_imageAspectRatio = 1;

    public static final int LoadingImageView_imageAspectRatioAdjust = 2;

    public static final int[] SignInButton = {2130968687, 2130968736, 2130969384};

    public static final int SignInButton_buttonSize = 0;

    public static final int SignInButton_colorScheme = 1;

    public static final int SignInButton_scopeUris = 2;
  }

  public static final class integer {

    private integer() {

    }

    public static final int google_play_services_version = 2131361799;
  }

  public static final class id {

    private id() {

    }

    public static final int adjust_height = 2131296405;
    public static final int adjust_width = 2131296406;
    public static final int auto = 2131296468;
    public static final int dark = 2131296960;
    public static final int icon_only = 2131297464;
    public static final int light = 2131297883;
    public static final int none = 2131298402;
    public static final int normal = 2131298403;
    public static final int standard = 2131299137;
    public static final int wide = 2131300228;
    public static final int wrap_content = 2131300232;
  }

  public static final class drawable {

    private drawable() {

    }

    public static final int common_full_open_on_phone = 2131231109;
    public static final int common_google_signin_btn_icon_dark = 2131231110;
    public static final int common_google_signin_btn_icon_dark_disabled = 2131231111;
    public static final int common_google_signin_btn_icon_dark_focused = 2131231112;
    public static final int common_google_signin_btn_icon_dark_normal = 2131231113;
    public static final int common_google_signin_btn_icon_dark_pressed = 2131231114;
    public static final int common_google_signin_btn_icon_light = 2131231115;
    public static final int common_google_signin_btn_icon_light_disabled = 2131231116;
    public static final int common_google_signin_btn_icon_light_focused = 2131231117;
    public static final int common_google_signin_btn_icon_light_normal = 2131231118;
    public static final int common_google_signin_btn_icon_light_pressed = 2131231119;
    public static final int common_google_signin_btn_text_dark = 2131231120;
    public static final int common_google_signin_btn_text_dark_disabled = 2131231121;
    public static final int common_google_signin_btn_text_dark_focused = 2131231122;
    public static final int common_google_signin_btn_text_dark_normal = 2131231123;
    public static final int common_google_signin_btn_text_dark_pressed = 2131231124;
    public static final int common_google_signin_btn_text_light = 2131231125;
    public static final int common_google_signin_btn_text_light_disabled = 2131231126;
    public static final int common_google_signin_btn_text_light_focused = 2131231127;
    public static final int common_google_signin_btn_text_light_normal = 2131231128;
    public static final int common_google_signin_btn_text_light_pressed = 2131231129;
    public static final int common_ic_googleplayservices = 2131231130;
    public static final int common_plus_signin_btn_icon_dark = 2131231131;
    public static final int common_plus_signin_btn_icon_dark_disabled = 2131231132;
    public static final int common_plus_signin_btn_icon_dark_focused = 2131231133;
    public static final int common_plus_signin_btn_icon_dark_normal = 2131231134;
    public static final int common_plus_signin_btn_icon_dark_pressed = 2131231135;
    public static final int common_plus_signin_btn_icon_light = 2131231136;
    public static final int common_plus_signin_btn_icon_light_disabled = 2131231137;
    public static final int common_plus_signin_btn_icon_light_focused = 2131231138;
    public static final int common_plus_signin_btn_icon_light_normal = 2131231139;
    public static final int common_plus_signin_btn_icon_light_pressed = 2131231140;
    public static final int common_plus_signin_btn_text_dark = 2131231141;
    public static final int common_plus_signin_btn_text_dark_disabled = 2131231142;
    public static final int common_plus_signin_btn_text_dark_focused = 2131231143;
    public static final int common_plus_signin_btn_text_dark_normal = 2131231144;
    public static final int common_plus_signin_btn_text_dark_pressed = 2131231145;
    public static final int common_plus_signin_btn_text_light = 2131231146;
    public static final int common_plus_signin_btn_text_light_disabled = 2131231147;
    public static final int common_plus_signin_btn_text_light_focused = 2131231148;
    public static final int common_plus_signin_btn_text_light_normal = 2131231149;
    public static final int common_plus_signin_btn_text_light_pressed = 2131231150;
  }

  public static final class color {

    private color() {

    }

    public static final int common_action_bar_splitter = 2131099706;
    public static final int common_google_signin_btn_text_dark = 2131099707;
    public static final int common_google_signin_btn_text_dark_default = 2131099708;
    public static final int common_google_signin_btn_text_dark_disabled = 2131099709;
    public static final int common_google_signin_btn_text_dark_focused = 2131099710;
    public static final int common_google_signin_btn_text_dark_pressed = 2131099711;
    public static final int common_google_signin_btn_text_light = 2131099712;
    public static final int common_google_signin_btn_text_light_default = 2131099713;
    public static final int common_google_signin_btn_text_light_disabled = 2131099714;
    public static final int common_google_signin_btn_text_light_focused = 2131099715;
    public static final int common_google_signin_btn_text_light_pressed = 2131099716;
    public static final int common_plus_signin_btn_text_dark = 2131099717;
    public static final int common_plus_signin_btn_text_dark_default = 2131099718;
    public static final int common_plus_signin_btn_text_dark_disabled = 2131099719;
    public static final int common_plus_signin_btn_text_dark_focused = 2131099720;
    public static final int common_plus_signin_btn_text_dark_pressed = 2131099721;
    public static final int common_plus_signin_btn_text_light = 2131099722;
    public static final int common_plus_signin_btn_text_light_default = 2131099723;
    public static final int common_plus_signin_btn_text_light_disabled = 2131099724;
    public static final int common_plus_signin_btn_text_light_focused = 2131099725;
    public static final int common_plus_signin_btn_text_light_pressed = 2131099726;
  }

  public static final class attr {

    private attr() {

    }

    public static final int buttonSize = 2130968687;
    public static final int circleCrop = 2130968713;
    public static final int colorScheme = 2130968736;
    public static final int imageAspectRatio = 2130968875;
    public static final int imageAspectRatioAdjust = 2130968876;
    public static final int scopeUris = 2130969384;
  }
}
