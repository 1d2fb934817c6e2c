package com.dordevex.badlock;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static int ic_launcher_foreground = 0x7f040013;
        public static int display_assistant = 0x7f040006;
        public static int media_file_guardian = 0x7f040019;
        public static int memory_guardian = 0x7f04001a;
        public static int file_guardian = 0x7f040009;
        public static int camera_assistant = 0x7f040002;
        public static int battery_guardian = 0x7f040001;
        public static int one_hand_operation = 0x7f04002d;
        public static int app_booster = 0x7f040000;
        public static int clockface = 0x7f040003;
        public static int thermal_guardian = 0x7f040034;
        public static int routines = 0x7f040031;
        public static int wonderland = 0x7f040035;
        public static int theme_park = 0x7f040033;
        public static int good_lock = 0x7f04000a;
        public static int nice_shot = 0x7f04001e;
        public static int edge_lighting = 0x7f040007;
        public static int soundassistant = 0x7f040032;
        public static int keys_cafe = 0x7f040017;
        public static int home_up = 0x7f04000b;
        public static int edge_touch = 0x7f040008;
        public static int quickstar = 0x7f04002f;
        public static int notistar = 0x7f04002c;
        public static int multistar = 0x7f04001b;
        public static int navstar = 0x7f04001c;
        public static int nice_catch = 0x7f04001d;
        public static int lockstar = 0x7f040018;
        public static int registar = 0x7f040030;
        public static int ic_lifeup = 0x7f040014;
        public static int ic_launcher_background = 0x7f040012;
        public static int ic_makeup = 0x7f040015;
        public static int pentastic = 0x7f04002e;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 0x7f080000;
        public static int ic_launcher_round = 0x7f080001;
    }

    public static final class string {
        private string() {}

        public static int app_name = 0x7f090001;
    }

    public static final class layout {
        private layout() {}

        public static int activity_main = 0x7f070000;
    }

    public static final class style {
        private style() {}

        public static int Theme_Badlock = 0x7f0a000f;
    }

    public static final class xml {
        private xml() {}

        public static int backup_rules = 0x7f0c0000;
        public static int data_extraction_rules = 0x7f0c0001;
        public static int file_paths = 0x7f0c0002;
    }
}
