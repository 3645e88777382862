package com.dralero.goddess.model;

/**
 * Reply of MY_TEAM (Gson): {"code","msg","data":{"qrcode","total_sub","total_rebate","vip_sub",
 * "share_image","avatar","nickname","url"}}.
 */
public class MyTeamMode {
    private int code;
    private String msg;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        /** Picture of the user's invite QR code. */
        private String qrcode;
        /** Number of users invited. */
        private int total_sub;
        /** Rebate earned, as the server formats the amount. */
        private String total_rebate;
        /** Number of invited users who are VIPs. */
        private int vip_sub;
        /** Background picture of the invite card. */
        private String share_image;
        private String avatar;
        private String nickname;
        /** Invite link. */
        private String url;

        public String getQrcode() {
            return qrcode;
        }

        public int getTotal_sub() {
            return total_sub;
        }

        public String getTotal_rebate() {
            return total_rebate;
        }

        public int getVip_sub() {
            return vip_sub;
        }

        public String getShare_image() {
            return share_image;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUrl() {
            return url;
        }
    }
}
