package com.garnevan.jack.garnevan_aerial;

/**
 * Each constant is an Android resource ID for one string. The value must match the entry the
 * resource table in the packaged app holds for that name. Editing a number here without rebuilding
 * that table makes lookups return another string or fail with a not-found error.
 */
public final class R$string {
    /**
     * Holds no state. The class is only a namespace for the static IDs.
     */
    public R$string() {
    }

    /**
     * Android IDs pack three fields into one int: package in the top byte, type in the next byte,
     * entry in the low 16 bits. For example, 2131165184 is 0x7F070000: package 0x7F, type 0x07,
     * entry 0. Every later value in this class adds 1 to the entry field.
     */
    public static final int abc_action_bar_home_description = 2131165184;
    public static final int abc_action_bar_home_description_format = 2131165185;
    public static final int abc_action_bar_home_subtitle_description_format = 2131165186;
    public static final int abc_action_bar_up_description = 2131165187;
    public static final int abc_action_menu_overflow_description = 2131165188;
    public static final int abc_action_mode_done = 2131165189;
    public static final int abc_activity_chooser_view_see_all = 2131165190;
    public static final int abc_activitychooserview_choose_application = 2131165191;
    public static final int abc_capital_off = 2131165192;
    public static final int abc_capital_on = 2131165193;
    public static final int abc_search_hint = 2131165194;
    public static final int abc_searchview_description_clear = 2131165195;
    public static final int abc_searchview_description_query = 2131165196;
    public static final int abc_searchview_description_search = 2131165197;
    public static final int abc_searchview_description_submit = 2131165198;
    public static final int abc_searchview_description_voice = 2131165199;
    public static final int abc_shareactionprovider_share_with = 2131165200;
    public static final int abc_shareactionprovider_share_with_application = 2131165201;
    public static final int abc_toolbar_collapse_description = 2131165202;
    public static final int status_bar_notification_info_overflow = 2131165203;
    //ShareSDK之Start-id
    public static final int ssdk_alipay = 2131165204;
    /**
     * The ssdk_ block continues the same numbering from status_bar_notification_info_overflow.
     * Removing or renaming one of its strings in the resources shifts every ID after it on the
     * next build. So no caller may store these numbers outside the running app, such as in
     * preferences or files.
     */
    public static final int ssdk_alipay_client_inavailable = 2131165205;
    public static final int ssdk_bluetooth = 2131165206;
    public static final int ssdk_douban = 2131165207;
    public static final int ssdk_dropbox = 2131165208;
    public static final int ssdk_email = 2131165209;
    public static final int ssdk_evernote = 2131165210;
    public static final int ssdk_facebook = 2131165211;
    public static final int ssdk_facebookmessenger = 2131165212;
    public static final int ssdk_facebookmessenger_client_inavailable = 2131165213;
    public static final int ssdk_flickr = 2131165214;
    public static final int ssdk_foursquare = 2131165215;
    public static final int ssdk_google_plus_client_inavailable = 2131165216;
    public static final int ssdk_googleplus = 2131165217;
    public static final int ssdk_instagram = 2131165218;
    public static final int ssdk_instagram_client_inavailable = 2131165219;
    public static final int ssdk_instapager_email_or_password_incorrect = 2131165220;
    public static final int ssdk_instapaper = 2131165221;
    public static final int ssdk_instapaper_email = 2131165222;
    public static final int ssdk_instapaper_login = 2131165223;
    public static final int ssdk_instapaper_logining = 2131165224;
    public static final int ssdk_instapaper_pwd = 2131165225;
    public static final int ssdk_kaixin = 2131165226;
    public static final int ssdk_kakaostory = 2131165227;
    public static final int ssdk_kakaostory_client_inavailable = 2131165228;
    public static final int ssdk_kakaotalk = 2131165229;
    public static final int ssdk_kakaotalk_client_inavailable = 2131165230;
    public static final int ssdk_laiwang = 2131165231;
    public static final int ssdk_laiwang_client_inavailable = 2131165232;
    public static final int ssdk_laiwangmoments = 2131165233;
    public static final int ssdk_line = 2131165234;
    public static final int ssdk_line_client_inavailable = 2131165235;
    public static final int ssdk_linkedin = 2131165236;
    public static final int ssdk_mingdao = 2131165237;
    public static final int ssdk_mingdao_share_content = 2131165238;
    public static final int ssdk_neteasemicroblog = 2131165239;
    public static final int ssdk_oks_cancel = 2131165240;
    public static final int ssdk_oks_confirm = 2131165241;
    public static final int ssdk_oks_contacts = 2131165242;
    public static final int ssdk_oks_multi_share = 2131165243;
    public static final int ssdk_oks_pull_to_refresh = 2131165244;
    public static final int ssdk_oks_refreshing = 2131165245;
    public static final int ssdk_oks_release_to_refresh = 2131165246;
    public static final int ssdk_oks_share = 2131165247;
    public static final int ssdk_oks_share_canceled = 2131165248;
    public static final int ssdk_oks_share_completed = 2131165249;
    public static final int ssdk_oks_share_failed = 2131165250;
    public static final int ssdk_oks_sharing = 2131165251;
    public static final int ssdk_pinterest = 2131165252;
    public static final int ssdk_pinterest_client_inavailable = 2131165253;
    public static final int ssdk_plurk = 2131165254;
    public static final int ssdk_pocket = 2131165255;
    public static final int ssdk_qq = 2131165256;
    public static final int ssdk_qq_client_inavailable = 2131165257;
    public static final int ssdk_qzone = 2131165258;
    public static final int ssdk_renren = 2131165259;
    public static final int ssdk_share_to_facebook = 2131165260;
    public static final int ssdk_share_to_googleplus = 2131165261;
    public static final int ssdk_share_to_mingdao = 2131165262;
    public static final int ssdk_share_to_qq = 2131165263;
    public static final int ssdk_share_to_qzone = 2131165264;
    public static final int ssdk_share_to_qzone_default = 2131165265;
    public static final int ssdk_shortmessage = 2131165266;
    public static final int ssdk_sinaweibo = 2131165267;
    public static final int ssdk_sohumicroblog = 2131165268;
    public static final int ssdk_sohusuishenkan = 2131165269;
    public static final int ssdk_tencentweibo = 2131165270;
    public static final int ssdk_tumblr = 2131165271;
    public static final int ssdk_twitter = 2131165272;
    public static final int ssdk_use_login_button = 2131165273;
    public static final int ssdk_vkontakte = 2131165274;
    public static final int ssdk_website = 2131165275;
    public static final int ssdk_wechat = 2131165276;
    public static final int ssdk_wechat_client_inavailable = 2131165277;
    public static final int ssdk_wechatfavorite = 2131165278;
    public static final int ssdk_wechatmoments = 2131165279;
    public static final int ssdk_weibo_oauth_regiseter = 2131165280;
    public static final int ssdk_weibo_upload_content = 2131165281;
    public static final int ssdk_whatsapp = 2131165282;
    public static final int ssdk_whatsapp_client_inavailable = 2131165283;
    public static final int ssdk_yixin = 2131165284;
    public static final int ssdk_yixin_client_inavailable = 2131165285;
    public static final int ssdk_yixinmoments = 2131165286;
    public static final int ssdk_youdao = 2131165287;
    //ShareSDK之End-id

    public static final int action_processing = 2131165288;
    /**
     * The app's own strings resume at 2131165288, directly after ssdk_youdao at 2131165287. The
     * blank lines below group the names but leave no holes in the numbering.
     */
    public static final int action_switching = 2131165289;
    public static final int app_name = 2131165290;
    public static final int burst = 2131165291;
    /**
     * The burst_ suffixes sort as text, so burst_10 comes before burst_3 and burst_5. The IDs
     * follow this listed order, not the numeric value in the name.
     */
    public static final int burst_10 = 2131165292;
    public static final int burst_3 = 2131165293;
    public static final int burst_5 = 2131165294;
    public static final int burst_hs = 2131165295;
    public static final int burst_off = 2131165296;
    public static final int camera_configuration_set = 2131165297;

    public static final int camera_name_limit = 2131165298;
    public static final int camera_wifi_configuration = 2131165299;
    public static final int camera_wifi_name = 2131165300;
    public static final int camera_wifi_password = 2131165301;
    public static final int can_only_share_one = 2131165302;
    public static final int can_only_share_picture = 2131165303;
    public static final int capturing_or_recording = 2131165304;
    public static final int check_wifi_policy = 2131165305;
    public static final int contentDescription = 2131165306;
    public static final int dateStamp_date = 2131165307;
    public static final int dateStamp_date_and_time = 2131165308;
    public static final int dateStamp_off = 2131165309;
    public static final int delay = 2131165310;
    public static final int dialog_btn_exit = 2131165311;
    public static final int dialog_btn_reconnect = 2131165312;
    public static final int dialog_cancel_downloading_failed = 2131165313;
    public static final int dialog_cancel_downloading_succeeded = 2131165314;
    public static final int dialog_card_full = 2131165315;
    public static final int dialog_card_removed = 2131165316;
    public static final int dialog_delete_failed_single = 2131165317;
    public static final int dialog_deleting = 2131165318;
    public static final int dialog_downloading_single = 2131165319;
    public static final int dialog_failed = 2131165320;
    public static final int dialog_no = 2131165321;
    public static final int dialog_no_sd = 2131165322;
    public static final int dialog_recording_card_full_canceled = 2131165323;
    public static final int dialog_timeout = 2131165324;
    public static final int dialog_yes = 2131165325;
    public static final int download_complete_result = 2131165326;
    public static final int download_manager = 2131165327;
    public static final int download_progress = 2131165328;
    public static final int downloading_quit = 2131165329;
    public static final int duration = 2131165330;
    public static final int frequency_50HZ = 2131165331;
    public static final int frequency_60HZ = 2131165332;
    public static final int function_not_impl = 2131165333;
    public static final int gallery_cancel = 2131165334;
    public static final int gallery_delete = 2131165335;
    public static final int gallery_delete_des = 2131165336;
    public static final int gallery_download = 2131165337;
    public static final int gallery_download_with_vid_msg = 2131165338;
    public static final int gallery_no_file_selected = 2131165339;
    public static final int gallery_no_file_selected2 = 2131165340;
    public static final int gallery_no_file_selected_download = 2131165341;
    public static final int gallery_selection_count = 2131165342;
    public static final int gallery_view_video_not_supported = 2131165343;
    public static final int image_delete_des = 2131165344;

    public static final int interval = 2131165345;
    public static final int message_reconnect = 2131165346;
    public static final int mpb = 2131165347;
    public static final int mpb2 = 2131165348;
    public static final int ok = 2131165349;
    public static final int password_limit = 2131165350;
    public static final int pb_video = 2131165351;
    public static final int photo = 2131165352;
    public static final int photo_fhd = 2131165353;


    public static final int photograph = 2131165354;
    public static final int please_conn = 2131165355;
    public static final int reconnect_failed = 2131165356;
    public static final int rest_of_time = 2131165357;
    public static final int selected_to_share = 2131165358;
    public static final int setting = 2131165359;
    public static final int setting_awb = 2131165360;
    public static final int setting_burst = 2131165361;
    public static final int setting_datestamp = 2131165362;
    public static final int setting_failed = 2131165363;
    public static final int setting_format = 2131165364;
    public static final int setting_format_desc = 2131165365;
    public static final int setting_formatted = 2131165366;
    public static final int setting_no = 2131165367;
    public static final int setting_off = 2131165368;
    public static final int setting_on = 2131165369;
    public static final int setting_power_supply = 2131165370;
    public static final int setting_succeed = 2131165371;

    public static final int setting_time_lapse_duration = 2131165372;
    /**
     * The duration entries are also in text order, with 10M, 15M, 20M before 2M. Code that needs
     * them shortest to longest cannot rely on ascending ID order.
     */
    public static final int setting_time_lapse_duration_10M = 2131165373;
    public static final int setting_time_lapse_duration_15M = 2131165374;
    public static final int setting_time_lapse_duration_20M = 2131165375;
    public static final int setting_time_lapse_duration_2M = 2131165376;
    public static final int setting_time_lapse_duration_30M = 2131165377;
    public static final int setting_time_lapse_duration_5M = 2131165378;
    public static final int setting_time_lapse_duration_60M = 2131165379;
    public static final int setting_time_lapse_duration_unlimit = 2131165380;
    public static final int setting_time_lapse_interval = 2131165381;


    public static final int setting_updatefw_closeAppInfo = 2131165382;
    public static final int setting_yes = 2131165383;
    public static final int short_video = 2131165384;
    public static final int slowmotion = 2131165385;
    public static final int spb = 2131165386;

    public static final int stream_set_complete = 2131165387;
    public static final int stream_set_error = 2131165388;
    public static final int stream_set_res_photo = 2131165389;
    public static final int stream_set_res_vid = 2131165390;
    public static final int stream_set_timer = 2131165391;

    public static final int text_init_failed = 2131165392;
    public static final int text_operation_failed = 2131165393;
    public static final int text_stream_launch_failed = 2131165394;

    public static final int timeLapse_capture_mode = 2131165395;
    public static final int timeLapse_mode = 2131165396;
    public static final int timeLapse_not_allow = 2131165397;
    public static final int timeLapse_stop = 2131165398;
    public static final int timeLapse_video_mode = 2131165399;

    public static final int unsupported_video_resolution = 2131165400;
    public static final int update_to_new_version = 2131165401;
    public static final int upside = 2131165402;
    public static final int video = 2131165403;
    public static final int video_fhd = 2131165404;

    public static final int wb_auto = 2131165405;
    public static final int wb_cloudy = 2131165406;
    public static final int wb_daylight = 2131165407;
    public static final int wb_fluorescent = 2131165408;
    public static final int wb_incandescent = 2131165409;

    /**
     * The last three entries break the alphabetical order of the rest, yet they still take the
     * next IDs, 2131165410 to 2131165412. Their values follow their position in this sequence, not
     * their names.
     */
    public static final int appbar_scrolling_view_behavior = 2131165410;
    public static final int character_counter_pattern = 2131165411;//这是一个格式
    /**
     * This is the highest ID in the class. A new string added to the resources takes an entry
     * index somewhere in the sequence, which may move this value and the others after it.
     */
    public static final int ssdk_instapager_login_html = 2131165412;
}
