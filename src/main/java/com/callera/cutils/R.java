package com.callera.cutils;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}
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

        public static final int progressBar = 2131231152;
        public static final int webview = 2131231390;
    }

    public static final class integer {
        private integer() {}
    }

    public static final class layout {
        private layout() {}

        public static final int fragment_webview = 2131427416;
    }

    public static final class string {
        private string() {}
    }

    public static final class style {
        private style() {}
    }

    public static final class styleable {
        private styleable() {}

        public static final int CTextView_horizantal_line = 1;

        public static final int RoundRectButton_bottomLeftRadius = 0;
        public static final int RoundRectButton_bottomRightRadius = 1;
        public static final int RoundRectButton_radius = 2;
        public static final int RoundRectButton_solidColor = 3;
        public static final int RoundRectButton_topLeftRadius = 4;
        public static final int RoundRectButton_topRightRadius = 5;

        public static final int RoundRectTextViewView_bottomLeftRadius = 0;
        public static final int RoundRectTextViewView_bottomRightRadius = 1;
        public static final int RoundRectTextViewView_radius = 2;
        public static final int RoundRectTextViewView_solidColor = 3;
        public static final int RoundRectTextViewView_topLeftRadius = 4;
        public static final int RoundRectTextViewView_topRightRadius = 5;

        public static final int RoundView_color = 0;
        public static final int[] ActionBar = {
            2130903103, 2130903110, 2130903111, 2130903257, 2130903258, 2130903259, 2130903260,
            2130903261, 2130903262, 2130903300, 2130903320, 2130903321, 2130903347, 2130903445, 2130903452,
            2130903489, 2130903490, 2130903494, 2130903505, 2130903523, 2130903633, 2130903732, 2130903786,
            2130903793, 2130903794, 2130903878, 2130903882, 2130903975, 2130903987
        };
        public static final int[] ActionBarLayout = {
            16842931
        };
        public static final int[] ActionMenuItemView = {
            16843071
        };
        public static final int[] ActionMenuView = {
        };
        public static final int[] ActionMode = {
            2130903103, 2130903110, 2130903219, 2130903445, 2130903882, 2130903987
        };
        public static final int[] ActivityChooserView = {
            2130903373, 2130903511
        };
        public static final int[] AlertDialog = {
            16842994, 2130903159, 2130903160, 2130903622, 2130903623, 2130903727, 2130903839,
            2130903841
        };
        public static final int[] AnimatedStateListDrawableCompat = {
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
        };
        public static final int[] AnimatedStateListDrawableItem = {
            16842960, 16843161
        };
        public static final int[] AnimatedStateListDrawableTransition = {
            16843161, 16843849, 16843850, 16843851
        };
        public static final int[] AppCompatImageView = {
            16843033, 2130903856, 2130903973, 2130903974
        };
        public static final int[] AppCompatSeekBar = {
            16843074, 2130903968, 2130903969, 2130903970
        };
        public static final int[] AppCompatTextHelper = {
            16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
        };
        public static final int[] AppCompatTextView = {
            16842804, 2130903097, 2130903098, 2130903099, 2130903100, 2130903101,
            2130903329, 2130903330, 2130903331, 2130903332, 2130903334, 2130903335, 2130903336, 2130903337,
            2130903398, 2130903421, 2130903430, 2130903545, 2130903615, 2130903923, 2130903951
        };
        public static final int[] AppCompatTheme = {
            16842839, 16842926, 2130903041, 2130903042, 2130903043, 2130903044, 2130903045,
            2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903053,
            2130903055, 2130903056, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062,
            2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070,
            2130903071, 2130903072, 2130903073, 2130903077, 2130903078, 2130903079, 2130903080, 2130903081,
            2130903096, 2130903133, 2130903152, 2130903153, 2130903154, 2130903155, 2130903156, 2130903161,
            2130903162, 2130903174, 2130903183, 2130903227, 2130903228, 2130903229, 2130903230, 2130903231,
            2130903232, 2130903233, 2130903240, 2130903241, 2130903247, 2130903272, 2130903317, 2130903318,
            2130903319, 2130903322, 2130903324, 2130903340, 2130903341, 2130903343, 2130903344, 2130903346,
            2130903489, 2130903503, 2130903618, 2130903619, 2130903620, 2130903621, 2130903624, 2130903625,
            2130903626, 2130903627, 2130903628, 2130903629, 2130903630, 2130903631, 2130903632, 2130903760,
            2130903761, 2130903762, 2130903785, 2130903787, 2130903799, 2130903802, 2130903803, 2130903804,
            2130903820, 2130903821, 2130903822, 2130903823, 2130903852, 2130903853, 2130903889, 2130903934,
            2130903936, 2130903937, 2130903938, 2130903940, 2130903941, 2130903942, 2130903943, 2130903946,
            2130903947, 2130903989, 2130903990, 2130903991, 2130903992, 2130904023, 2130904032, 2130904033,
            2130904034, 2130904035, 2130904036, 2130904037, 2130904038, 2130904039, 2130904040, 2130904041
        };
        public static final int[] ButtonBarLayout = {
            2130903082
        };
        public static final int[] CTextView = {
            2130903226, 2130903491, 2130903739
        };
        public static final int[] ColorStateListItem = {
            16843173, 16843551, 2130903083
        };
        public static final int[] CompoundButton = {
            16843015, 2130903157, 2130903163, 2130903164
        };
        public static final int[] ConstraintLayout_Layout = {
            16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972,
            16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130903118, 2130903119,
            2130903120, 2130903173, 2130903249, 2130903252, 2130903253, 2130903400, 2130903401, 2130903402,
            2130903403, 2130903404, 2130903405, 2130903406, 2130903407, 2130903408, 2130903409, 2130903410,
            2130903411, 2130903412, 2130903414, 2130903415, 2130903416, 2130903417, 2130903418, 2130903548,
            2130903556, 2130903557, 2130903558, 2130903559, 2130903560, 2130903561, 2130903562, 2130903563,
            2130903564, 2130903565, 2130903566, 2130903567, 2130903568, 2130903569, 2130903570, 2130903571,
            2130903572, 2130903573, 2130903574, 2130903575, 2130903576, 2130903577, 2130903578, 2130903579,
            2130903580, 2130903581, 2130903582, 2130903583, 2130903584, 2130903585, 2130903586, 2130903587,
            2130903588, 2130903589, 2130903590, 2130903591, 2130903592, 2130903593, 2130903594, 2130903595,
            2130903596, 2130903597, 2130903599, 2130903600, 2130903601, 2130903602, 2130903603, 2130903604,
            2130903605, 2130903606, 2130903609
        };
        public static final int[] ConstraintLayout_placeholder = {
            2130903255, 2130903779
        };
        public static final int[] ConstraintSet = {
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
            16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553,
            16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770,
            16843840, 2130903086, 2130903118, 2130903119, 2130903120, 2130903173, 2130903252, 2130903253,
            2130903315, 2130903328, 2130903400, 2130903401, 2130903402, 2130903403, 2130903404, 2130903405,
            2130903406, 2130903407, 2130903408, 2130903409, 2130903410, 2130903411, 2130903412, 2130903414,
            2130903415, 2130903416, 2130903417, 2130903418, 2130903556, 2130903557, 2130903558, 2130903559,
            2130903560, 2130903561, 2130903562, 2130903563, 2130903564, 2130903565, 2130903566, 2130903567,
            2130903568, 2130903569, 2130903570, 2130903571, 2130903572, 2130903573, 2130903574, 2130903575,
            2130903576, 2130903577, 2130903578, 2130903579, 2130903580, 2130903581, 2130903582, 2130903583,
            2130903584, 2130903585, 2130903586, 2130903587, 2130903588, 2130903589, 2130903590, 2130903591,
            2130903592, 2130903593, 2130903594, 2130903595, 2130903596, 2130903597, 2130903599, 2130903600,
            2130903601, 2130903602, 2130903603, 2130903604, 2130903605, 2130903606, 2130903721, 2130903722,
            2130903768, 2130903775, 2130904010, 2130904012
        };
        public static final int[] CoordinatorLayout = {
            2130903541, 2130903871
        };
        public static final int[] CoordinatorLayout_Layout = {
            16842931, 2130903551, 2130903552, 2130903553, 2130903598, 2130903607,
            2130903608
        };
        public static final int[] DrawerArrowToggle = {
            2130903092, 2130903093, 2130903117, 2130903226, 2130903333, 2130903435,
            2130903851, 2130903955
        };
        public static final int[] FontFamily = {
            2130903422, 2130903423, 2130903424, 2130903425, 2130903426, 2130903427, 2130903428
        };
        public static final int[] FontFamilyFont = {
            16844082, 16844083, 16844095, 16844143, 16844144, 2130903419, 2130903429,
            2130903430, 2130903431, 2130904017
        };
        public static final int[] GradientColor = {
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
            16844048, 16844049, 16844050, 16844051
        };
        public static final int[] GradientColorItem = {
            16843173, 16844052
        };
        public static final int[] LinearLayoutCompat = {
            16842927, 16842948, 16843046, 16843047, 16843048, 2130903321, 2130903323,
            2130903691, 2130903835
        };
        public static final int[] LinearLayoutCompat_Layout = {
            16842931, 16842996, 16842997, 16843137
        };
        public static final int[] ListPopupWindow = {
            16843436, 16843437
        };
        public static final int[] MenuGroup = {
            16842766, 16842960, 16843156, 16843230, 16843231, 16843232
        };
        public static final int[] MenuItem = {
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
            16843234, 16843235, 16843236, 16843237, 16843375, 2130903054, 2130903074, 2130903076, 2130903084,
            2130903256, 2130903500, 2130903501, 2130903742, 2130903833, 2130903994
        };
        public static final int[] MenuView = {
            16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903791,
            2130903876
        };
        public static final int[] PopupWindow = {
            16843126, 16843465, 2130903749
        };
        public static final int[] PopupWindowBackgroundState = {
            2130903865
        };
        public static final int[] RecycleListView = {
            2130903751, 2130903757
        };
        public static final int[] RoundRectButton = {
            2130903135, 2130903137, 2130903800, 2130903849, 2130903995, 2130903996
        };
        public static final int[] RoundRectTextViewView = {
            2130903135, 2130903137, 2130903800, 2130903849, 2130903995, 2130903996
        };
        public static final int[] RoundView = {
            2130903226
        };
        public static final int[] SearchView = {
            16842970, 16843039, 16843296, 16843364, 2130903212, 2130903248, 2130903311,
            2130903437, 2130903502, 2130903547, 2130903795, 2130903796, 2130903818, 2130903819, 2130903877,
            2130903886, 2130904025
        };
        public static final int[] Spinner = {
            16842930, 16843126, 16843131, 16843362, 2130903786
        };
        public static final int[] StateListDrawable = {
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
        };
        public static final int[] StateListDrawableItem = {
            16843161
        };
        public static final int[] SwitchCompat = {
            16843044, 16843045, 16843074, 2130903838, 2130903854, 2130903887, 2130903888,
            2130903890, 2130903962, 2130903963, 2130903964, 2130904000, 2130904007, 2130904008
        };
        public static final int[] TextAppearance = {
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
            16843107, 16843108, 16843692, 16844165, 2130903421, 2130903430, 2130903923, 2130903951
        };
        public static final int[] Toolbar = {
            16842927, 16843072, 2130903158, 2130903220, 2130903221, 2130903257, 2130903258,
            2130903259, 2130903260, 2130903261, 2130903262, 2130903633, 2130903634, 2130903683, 2130903692,
            2130903729, 2130903730, 2130903786, 2130903878, 2130903880, 2130903881, 2130903975, 2130903979,
            2130903980, 2130903981, 2130903982, 2130903983, 2130903984, 2130903985, 2130903986
        };
        public static final int[] View = {
            16842752, 16842970, 2130903753, 2130903756, 2130903953
        };
        public static final int[] ViewBackgroundHelper = {
            16842964, 2130903112, 2130903113
        };
        public static final int[] ViewStubCompat = {
            16842960, 16842994, 16842995
        };
    }

    public static final class xml {
        private xml() {}
    }
}
