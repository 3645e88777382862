package com.dralero.goddess.model;

import java.util.List;

/**
 * Reply of MY_TEAM_RECORD, MY_TEAM_USER and MY_TEAM_VIP_USER (Gson): {"code","msg","data":
 * {"last_page","data":[{"avatar","nickname","createtime","title","flower","is_vip"}]}}.
 */
public class MyTeamRecordModel {
    private int code;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private int last_page;
        private List<TeamRcord> data;

        public int getLast_page() {
            return last_page;
        }

        public List<TeamRcord> getData() {
            return data;
        }

        /** One row: a rebate record, or a team member (then title and flower are unused). */
        public static class TeamRcord {
            private String avatar;
            private String nickname;
            private String createtime;
            private String title;
            /** Flowers earned by the record. */
            private String flower;
            /** 1 when the member is a VIP. */
            private int is_vip;

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getTitle() {
                return title;
            }

            public String getFlower() {
                return flower;
            }

            public int getIs_vip() {
                return is_vip;
            }
        }
    }
}
