/*
 * Holds fixed int identifiers for drawable and string resources, split into one nested holder
 * class per resource type so that callers write a.drawable.name or a.string.name. There are no
 * methods and no state. The values are only read.
 */
package com.google.android.gms.a;

/**
 * Final, so it can't be subclassed. It holds nothing but the two nested constant classes.
 */
public final class a {
    /**
     * Each field is a compile-time constant, so any class compiled against it embeds the number
     * itself. Changing a value here leaves such classes holding the old number until they are
     * recompiled as well.
     */
    public static final class drawable {
        /**
         * Values rise in the order the fields are listed, from 2131165280 up to 2131165306 in this
         * group.
         */
        public static final int common_full_open_on_phone    = 2131165280;
        public static final int common_google_signin_btn_icon_dark    = 2131165281;
        public static final int common_google_signin_btn_icon_dark_focused  = 2131165282;
        public static final int common_google_signin_btn_icon_dark_normal  = 2131165283;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2131165284;
        public static final int common_google_signin_btn_icon_disabled = 2131165285;
        public static final int common_google_signin_btn_icon_light = 2131165286;
        public static final int common_google_signin_btn_icon_light_focused = 2131165287;
        public static final int common_google_signin_btn_icon_light_normal = 2131165288;
        public static final int common_google_signin_btn_icon_light_normal_background  = 2131165289;
        public static final int common_google_signin_btn_text_dark = 2131165290;
        public static final int common_google_signin_btn_text_dark_focused  = 2131165291;
        public static final int common_google_signin_btn_text_dark_normal = 2131165292;
        public static final int common_google_signin_btn_text_dark_normal_background = 2131165293;
        public static final int common_google_signin_btn_text_disabled = 2131165294;
        public static final int common_google_signin_btn_text_light = 2131165295;
        public static final int common_google_signin_btn_text_light_focused = 2131165296;
        public static final int common_google_signin_btn_text_light_normal = 2131165297;
        public static final int common_google_signin_btn_text_light_normal_background  = 2131165298;
        public static final int googleg_disabled_color_18 = 2131165305;
        public static final int googleg_standard_color_18 = 2131165306;
    }

    /**
     * Same scheme as drawable. The string identifiers sit in their own numeric range, from
     * 2131624003 upward, apart from the drawable ones from 2131165280, so a value alone shows
     * which group it belongs to.
     */
    public static final class string {
        public static final int common_google_play_services_enable_button  = 2131624003;
        public static final int common_google_play_services_enable_text = 2131624004;
        public static final int common_google_play_services_enable_title = 2131624005;
        public static final int common_google_play_services_install_button = 2131624006;
        public static final int common_google_play_services_install_text = 2131624007;
        public static final int common_google_play_services_install_title   = 2131624008;
        public static final int common_google_play_services_notification_channel_name  = 2131624009;
        public static final int common_google_play_services_notification_ticker = 2131624010;
        public static final int common_google_play_services_unsupported_text = 2131624012;
        public static final int common_google_play_services_update_button  = 2131624013;
        public static final int common_google_play_services_update_text = 2131624014;
        public static final int common_google_play_services_update_title = 2131624015;
        public static final int common_google_play_services_updating_text  = 2131624016;
        public static final int common_google_play_services_wear_update_text  = 2131624017;
        public static final int common_open_on_phone  = 2131624018;
        public static final int common_signin_button_text  = 2131624019;
        public static final int common_signin_button_text_long  = 2131624020;
    }
}
