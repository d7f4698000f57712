/*
 * Holds a fixed table of named int constants grouped in the nested class a, with no methods and no
 * mutable state; other code reads the values by name.
 */
package android.support.d;

/**
 * Declared final with only a nested holder class, so it cannot be subclassed and serves only as a
 * namespace for the constants.
 */
public final class j {

    /**
     * Every field here is a static final int with a literal initializer, so the compiler copies
     * the value into each class that reads it; a changed number takes effect in those classes only
     * after they are recompiled as well.
     */
    public static final class a {
        /**
         * Values rise in declaration order from here through transition_transform, and no value
         * appears twice, so no two names share a number.
         */
        public static final int action_container = 2131230736;
        public static final int action_divider = 2131230738;
        public static final int action_image = 2131230739;
        public static final int action_text = 2131230745;
        public static final int actions = 2131230746;
        public static final int async = 2131230754;
        public static final int blocking = 2131230758;
        public static final int chronometer = 2131230773;
        public static final int forever = 2131230807;
        public static final int ghost_view = 2131230808;
        public static final int icon = 2131230817;
        public static final int icon_group = 2131230818;
        public static final int info = 2131230830;
        public static final int italic = 2131230832;
        public static final int line1 = 2131230838;
        public static final int line3 = 2131230839;
        public static final int normal = 2131230856;
        public static final int notification_background = 2131230857;
        public static final int notification_main_column = 2131230858;
        public static final int notification_main_column_container = 2131230859;
        public static final int parent_matrix = 2131230865;
        public static final int right_icon = 2131230874;
        public static final int right_side = 2131230875;
        public static final int save_image_matrix = 2131230877;
        public static final int save_scale_type = 2131230879;
        public static final int tag_transition_group = 2131230925;
        public static final int tag_unhandled_key_event_manager = 2131230926;
        public static final int tag_unhandled_key_listeners = 2131230927;
        public static final int text = 2131230929;
        public static final int text2 = 2131230930;
        public static final int time = 2131230950;
        public static final int title = 2131230951;
        public static final int transition_position = 2131230959;
        public static final int transition_scene_layoutid_cache = 2131230960;
        public static final int transition_transform = 2131230961;
        /**
         * These last three break the ascending order: this one falls between save_image_matrix and
         * save_scale_type, and the next two fall between title and transition_position, so
         * declaration order says nothing about the values.
         */
        public static final int save_non_transition_alpha = 2131230878;
        public static final int transition_current_scene = 2131230957;
        public static final int transition_layout_save = 2131230958;
    }
}
