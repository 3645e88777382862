/*
 * Gson maps the reply onto these classes by field name, so each Java field name must match its
 * JSON key exactly. Only data is mapped here; the reply's code and msg are not read.
 */
package com.dralero.goddess.model;

import java.util.List;

/**
 * Reply of MY_RICH_USERS (Gson): {"code","msg","data":{"data":[{"user_id","avatar","name",
 * "mobile","level","gender"}]}}.
 */
public class MyRichModel {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * The list sits under data.data and is null when that key is absent.
         */
        private List<RichModel> data;

        public List<RichModel> getData() {
            return data;
        }

        /**
         * One row of the list; every field is read-only after Gson has filled it.
         */
        public static class RichModel {
            private String user_id;
            private String avatar;
            private String name;
            private String mobile;
            private String level;
            /** 1 man, 2 woman. */
            private int gender;

            public String getUser_id() {
                return user_id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getLevel() {
                return level;
            }

            /**
             * A primitive int, so a row without gender reads 0, which is neither of the two values
             * above.
             */
            public int getGender() {
                return gender;
            }
        }
    }
}
