package com.evdaza.livecricapp;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int article_title=0x7f05000e;
        public static final int articlecolor=0x7f05000d;
        public static final int black=0x7f050007;
        public static final int blue=0x7f050009;
        public static final int blueback=0x7f05000c;
        public static final int cachecolor=0x7f05000f;
        public static final int date_color=0x7f050006;
        public static final int gold=0x7f05000b;
        public static final int gray=0x7f050008;
        public static final int icon=0x7f05000a;
        public static final int mediacontroller_bg=0x7f050002;
        public static final int mediacontroller_bg_pressed=0x7f050001;
        public static final int orange=0x7f050004;
        public static final int theme_color=0x7f050003;
        public static final int transparent=0x7f050000;
        public static final int white=0x7f050005;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f080000;
        public static final int activity_vertical_margin=0x7f080001;
    }
    public static final class drawable {
        public static final int arrow=0x7f020000;
        public static final int bluearrow=0x7f020001;
        public static final int home=0x7f020002;
        public static final int ic_launcher=0x7f020003;
        public static final int mediacontroller_button=0x7f020004;
        public static final int mediacontroller_pause=0x7f020005;
        public static final int mediacontroller_play=0x7f020006;
        public static final int round_btn=0x7f020007;
        public static final int scrubber_control_disabled_holo=0x7f020008;
        public static final int scrubber_control_focused_holo=0x7f020009;
        public static final int scrubber_control_normal_holo=0x7f02000a;
        public static final int scrubber_control_pressed_holo=0x7f02000b;
        public static final int scrubber_control_selector_holo=0x7f02000c;
        public static final int scrubber_primary_holo=0x7f02000d;
        public static final int scrubber_progress_horizontal_holo_dark=0x7f02000e;
        public static final int scrubber_secondary_holo=0x7f02000f;
        public static final int scrubber_track_holo_dark=0x7f020010;
        public static final int slideicon=0x7f020011;
        public static final int spinner=0x7f020012;
    }
    public static final class id {
        public static final int channels_list=0x7f090005;
        public static final int container=0x7f09000f;
        public static final int label=0x7f090008;
        public static final int logo=0x7f090007;
        public static final int mainImage=0x7f090002;
        public static final int mediacontroller_file_name=0x7f09000d;
        public static final int mediacontroller_play_pause=0x7f090009;
        public static final int mediacontroller_seekbar=0x7f09000c;
        public static final int mediacontroller_time_current=0x7f09000a;
        public static final int mediacontroller_time_total=0x7f09000b;
        public static final int progressBar=0x7f090000;
        public static final int sliderText=0x7f090004;
        public static final int thumbnail=0x7f090006;
        public static final int unlockButton=0x7f090003;
        public static final int video_View=0x7f09000e;
        public static final int webView=0x7f090001;
    }
    public static final class layout {
        public static final int home=0x7f030000;
        public static final int list=0x7f030001;
        public static final int list_row=0x7f030002;
        public static final int mediacontroller=0x7f030003;
        public static final int play_tv=0x7f030004;
        public static final int splash=0x7f030005;
    }
    public static final class raw {
        public static final int libarm=0x7f040000;
    }
    public static final class string {
        public static final int VideoView_error_button=0x7f06000b;
        public static final int VideoView_error_text_invalid_progressive_playback=0x7f060009;
        public static final int VideoView_error_text_unknown=0x7f06000a;
        public static final int VideoView_error_title=0x7f060008;
        public static final int app_name=0x7f06000d;
        public static final int mediacontroller_play_pause=0x7f06000c;
        public static final int permission_group_tools_description=0x7f060003;
        public static final int permission_group_tools_label=0x7f060002;
        public static final int permission_receive_messages_description=0x7f060005;
        public static final int permission_receive_messages_label=0x7f060004;
        public static final int permission_write_providers_description=0x7f060007;
        public static final int permission_write_providers_label=0x7f060006;
        public static final int vitamio_init_decoders=0x7f060001;
        public static final int vitamio_library_app_name=0x7f060000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070002;
        public static final int AppTheme=0x7f070003;
        public static final int MediaController_SeekBar=0x7f070000;
        public static final int MediaController_Text=0x7f070001;
    }
}
