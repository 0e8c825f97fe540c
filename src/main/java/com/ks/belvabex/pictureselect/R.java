package com.ks.belvabex.pictureselect;

public final class R {

    public static final class id_2 {
        public static int txt_picture_select_dialog_cancel = 2131298108;
        public static int txt_picture_select_dialog_icon_from_photo = 2131298109;
        public static int txt_picture_select_dialog_icon_take_pic = 2131298110;

        private id_2() {
        }
    }

    public static final class layout {
        public static int pictureselect_activity_dialog_picture_select = 2131493373;

        private layout() {
        }
    }

    public static final class string {
        public static int app_name = 2131886112;

        private string() {
        }
    }
}
