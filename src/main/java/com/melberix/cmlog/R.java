package com.melberix.cmlog;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}
    }

    public static final class animator {
        private animator() {}
    }

    public static final class attr {
        private attr() {}
    }

    public static final class bool {
        private bool() {}
    }

    public static final class color {
        private color() {}
    }

    public static final class dimen {
        private dimen() {}
    }

    public static final class drawable {
        private drawable() {}
    }

    public static final class id {
        private id() {}
    }

    public static final class integer {
        private integer() {}
    }

    public static final class interpolator {
        private interpolator() {}
    }

    public static final class layout {
        private layout() {}
    }

    public static final class string {
        private string() {}
    }

    public static final class style {
        private style() {}
    }

    public static final class styleable {
        public static final int[] ActionBar = {
                0x7f03003f, 0x7f030046, 0x7f030047, 0x7f0300d9, 0x7f0300da, 0x7f0300db,
                0x7f0300dc, 0x7f0300dd, 0x7f0300de, 0x7f030104, 0x7f030118, 0x7f030119,
                0x7f030133, 0x7f030195, 0x7f03019c, 0x7f0301c1, 0x7f0301c2, 0x7f0301c6,
                0x7f0301d1, 0x7f0301e3, 0x7f030251, 0x7f0302b4, 0x7f0302ea, 0x7f0302f1,
                0x7f0302f2, 0x7f030346, 0x7f03034a, 0x7f0303a7, 0x7f0303b3
        };
        public static final int[] ActionBarLayout = {
                0x010100b3
        };
        public static final int[] ActionMenuItemView = {
                0x0101013f
        };
        public static final int[] ActionMenuView = new int[0];
        public static final int[] ActionMode = {
                0x7f03003f, 0x7f030046, 0x7f0300b3, 0x7f030195, 0x7f03034a, 0x7f0303b3
        };
        public static final int[] ActivityChooserView = {
                0x7f03014d, 0x7f0301d7
        };
        public static final int[] AlertDialog = {
                            0x010100f2, 0x7f030077, 0x7f030078, 0x7f030246, 0x7f030247, 0x7f0302af,
                0x7f03031f, 0x7f030321
        };
        public static final int[] AnimatedStateListDrawableCompat = {
                0x0101011c, 0x01010194, 0x01010195, 0x01010196, 0x0101030c, 0x0101030d
        };
        public static final int[] AnimatedStateListDrawableItem = {
                0x010100d0, 0x01010199
        };
        public static final int[] AnimatedStateListDrawableTransition = {
                0x01010199, 0x01010449, 0x0101044a, 0x0101044b
        };
        public static final int[] AppCompatImageView = {
                0x01010119, 0x7f030330, 0x7f0303a5, 0x7f0303a6
        };
        public static final int[] AppCompatSeekBar = {
                0x01010142, 0x7f0303a0, 0x7f0303a1, 0x7f0303a2
        };
        public static final int[] AppCompatTextHelper = {
                0x01010034, 0x0101016d, 0x0101016e, 0x0101016f, 0x01010170, 0x01010392,
                0x01010393
        };
        public static final int[] AppCompatTextView = {
                0x01010034, 0x7f030039, 0x7f03003a, 0x7f03003b, 0x7f03003c, 0x7f03003d,
                0x7f030121, 0x7f030122, 0x7f030123, 0x7f030124, 0x7f030126, 0x7f030127,
                0x7f030128, 0x7f030129, 0x7f030166, 0x7f03017d, 0x7f030186, 0x7f0301f9,
                0x7f03023f, 0x7f030373, 0x7f03038f
        };
        public static final int[] AppCompatTheme = {
                            0x01010057, 0x010100ae, 0x7f030001, 0x7f030002, 0x7f030003, 0x7f030004,
                0x7f030005, 0x7f030006, 0x7f030007, 0x7f030008, 0x7f030009, 0x7f03000a,
                0x7f03000b, 0x7f03000c, 0x7f03000d, 0x7f03000f, 0x7f030010, 0x7f030011,
                0x7f030012, 0x7f030013, 0x7f030014, 0x7f030015, 0x7f030016, 0x7f030017,
                0x7f030018, 0x7f030019, 0x7f03001a, 0x7f03001b, 0x7f03001c, 0x7f03001d,
                0x7f03001e, 0x7f03001f, 0x7f030020, 0x7f030021, 0x7f030025, 0x7f030026,
                0x7f030027, 0x7f030028, 0x7f030029, 0x7f030038, 0x7f03005d, 0x7f030070,
                0x7f030071, 0x7f030072, 0x7f030073, 0x7f030074, 0x7f030079, 0x7f03007a,
                0x7f030086, 0x7f03008f, 0x7f0300bb, 0x7f0300bc, 0x7f0300bd, 0x7f0300be,
                0x7f0300bf, 0x7f0300c0, 0x7f0300c1, 0x7f0300c8, 0x7f0300c9, 0x7f0300cf,
                0x7f0300e8, 0x7f030115, 0x7f030116, 0x7f030117, 0x7f03011a, 0x7f03011c,
                0x7f03012c, 0x7f03012d, 0x7f03012f, 0x7f030130, 0x7f030132, 0x7f0301c1,
                0x7f0301cf, 0x7f030242, 0x7f030243, 0x7f030244, 0x7f030245, 0x7f030248,
                0x7f030249, 0x7f03024a, 0x7f03024b, 0x7f03024c, 0x7f03024d, 0x7f03024e,
                0x7f03024f, 0x7f030250, 0x7f0302d0, 0x7f0302d1, 0x7f0302d2, 0x7f0302e9,
                0x7f0302eb, 0x7f0302f7, 0x7f0302fa, 0x7f0302fb, 0x7f0302fc, 0x7f03030c,
                0x7f03030d, 0x7f03030e, 0x7f03030f, 0x7f03032c, 0x7f03032d, 0x7f030351,
                0x7f03037e, 0x7f030380, 0x7f030381, 0x7f030382, 0x7f030384, 0x7f030385,
                0x7f030386, 0x7f030387, 0x7f03038a, 0x7f03038b, 0x7f0303b5, 0x7f0303b6,
                0x7f0303b7, 0x7f0303b8, 0x7f0303d7, 0x7f0303e0, 0x7f0303e1, 0x7f0303e2,
                0x7f0303e3, 0x7f0303e4, 0x7f0303e5, 0x7f0303e6, 0x7f0303e7, 0x7f0303e8,
                0x7f0303e9
        };
        public static final int[] ButtonBarLayout = {
                0x7f03002a
        };
        public static final int[] Capability = {
                0x7f0302f5, 0x7f030317
        };
        public static final int[] ColorStateListItem = {
                0x010101a5, 0x0101031f, 0x7f03002b
        };
        public static final int[] CompoundButton = {
                0x01010107, 0x7f030075, 0x7f03007b, 0x7f03007c
        };
        public static final int[] DrawerArrowToggle = {
                0x7f030034, 0x7f030035, 0x7f03004d, 0x7f0300ba, 0x7f030125, 0x7f03018b,
                0x7f03032b, 0x7f030393
        };
        public static final int[] FontFamily = {
                0x7f03017e, 0x7f03017f, 0x7f030180, 0x7f030181, 0x7f030182, 0x7f030183,
                0x7f030184
        };
        public static final int[] FontFamilyFont = {
                0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f03017b,
                0x7f030185, 0x7f030186, 0x7f030187, 0x7f0303d1
        };
        public static final int[] Fragment = {
                0x01010003, 0x010100d0, 0x010100d1
        };
        public static final int[] FragmentContainerView = {
                0x01010003, 0x010100d1
        };
        public static final int[] GradientColor = {
                0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4,
                0x01010201, 0x0101020b, 0x01010510, 0x01010511, 0x01010512, 0x01010513
        };
        public static final int[] GradientColorItem = {
                0x010101a5, 0x01010514
        };
        public static final int[] LinearLayoutCompat = {
                            0x010100af, 0x010100c4, 0x01010126, 0x01010127, 0x01010128, 0x7f030119,
                0x7f03011b, 0x7f03028b, 0x7f03031b
        };
        public static final int[] LinearLayoutCompat_Layout = {
                0x010100b3, 0x010100f4, 0x010100f5, 0x01010181
        };
        public static final int[] ListPopupWindow = {
                0x010102ac, 0x010102ad
        };
        public static final int[] MenuGroup = {
                0x0101000e, 0x010100d0, 0x01010194, 0x010101de, 0x010101df, 0x010101e0
        };
        public static final int[] MenuItem = {
                            0x01010002, 0x0101000e, 0x010100d0, 0x01010106, 0x01010194, 0x010101de,
                0x010101df, 0x010101e1, 0x010101e2, 0x010101e3, 0x010101e4, 0x010101e5,
                0x0101026f, 0x7f03000e, 0x7f030022, 0x7f030024, 0x7f03002c, 0x7f0300d8,
                0x7f0301cc, 0x7f0301cd, 0x7f0302be, 0x7f030319, 0x7f0303ba
        };
        public static final int[] MenuView = {
                            0x010100ae, 0x0101012c, 0x0101012d, 0x0101012e, 0x0101012f, 0x01010130,
                0x01010131, 0x7f0302ef, 0x7f030344
        };
        public static final int[] PopupWindow = {
                0x01010176, 0x010102c9, 0x7f0302c5
        };
        public static final int[] PopupWindowBackgroundState = {
                0x7f030339
        };
        public static final int[] RecycleListView = {
                0x7f0302c7, 0x7f0302cd
        };
        public static final int[] SearchView = {
                            0x010100da, 0x0101011f, 0x01010220, 0x01010264, 0x7f0300ac, 0x7f0300d0,
                0x7f03010f, 0x7f03018d, 0x7f0301ce, 0x7f0301fb, 0x7f0302f3, 0x7f0302f4,
                0x7f03030a, 0x7f03030b, 0x7f030345, 0x7f03034e, 0x7f0303d9
        };
        public static final int[] Spinner = {
                            0x010100b2, 0x01010176, 0x0101017b, 0x01010262, 0x7f0302ea
        };
        public static final int[] StateListDrawable = {
                        0x0101011c, 0x01010194, 0x01010195, 0x01010196, 0x0101030c, 0x0101030d
        };
        public static final int[] StateListDrawableItem = {
                0x01010199
        };
        public static final int[] SwitchCompat = {
                            0x01010124, 0x01010125, 0x01010142, 0x7f03031e, 0x7f03032e, 0x7f03034f,
                0x7f030350, 0x7f030352, 0x7f03039a, 0x7f03039b, 0x7f03039c, 0x7f0303c0,
                0x7f0303c7, 0x7f0303c8
        };
        public static final int[] TextAppearance = {
                            0x01010095, 0x01010096, 0x01010097, 0x01010098, 0x0101009a, 0x0101009b,
                0x01010161, 0x01010162, 0x01010163, 0x01010164, 0x010103ac, 0x01010585,
                0x7f03017d, 0x7f030186, 0x7f030373, 0x7f03038f
        };
        public static final int[] Toolbar = {
                            0x010100af, 0x01010140, 0x7f030076, 0x7f0300b4, 0x7f0300b5, 0x7f0300d9,
                0x7f0300da, 0x7f0300db, 0x7f0300dc, 0x7f0300dd, 0x7f0300de, 0x7f030251,
                0x7f030252, 0x7f030283, 0x7f03028c, 0x7f0302b1, 0x7f0302b2, 0x7f0302ea,
                0x7f030346, 0x7f030348, 0x7f030349, 0x7f0303a7, 0x7f0303ab, 0x7f0303ac,
                0x7f0303ad, 0x7f0303ae, 0x7f0303af, 0x7f0303b0, 0x7f0303b1, 0x7f0303b2
        };
        public static final int[] View = {
                            0x01010000, 0x010100da, 0x7f0302c9, 0x7f0302cc, 0x7f030391
        };
        public static final int[] ViewBackgroundHelper = {
                0x010100d4, 0x7f030048, 0x7f030049
        };
        public static final int[] ViewStubCompat = {
                0x010100d0, 0x010100f2, 0x010100f3
        };

        private styleable() {}
    }

    public static final class xml {
        private xml() {}
    }
}
