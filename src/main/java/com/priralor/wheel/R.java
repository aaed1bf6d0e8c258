package com.priralor.wheel;

public final class R {
    public static final class attr {
        public static final int shadow_colors = 0x7f0101c5;
        public static final int shadow_enabled = 0x7f0101c4;
        public static final int visible_size = 0x7f0101c6;
        public static final int wheel_background = 0x7f0101c2;
        public static final int wheel_selector = 0x7f0101c3;
    }
    public static final class drawable {
        public static final int wheel_bg = 0x7f02097f;
        public static final int wheel_val = 0x7f020980;
    }
    public static final class styleable {
        public static final int[] WheelView = {
            0x7f0101c2, 0x7f0101c3, 0x7f0101c4, 0x7f0101c5,
            0x7f0101c6
        };
        public static final int WheelView_shadow_colors = 3;
        public static final int WheelView_shadow_enabled = 2;
        public static final int WheelView_visible_size = 4;
        public static final int WheelView_wheel_background = 0;
        public static final int WheelView_wheel_selector = 1;
    };
}
