package com.dralero.goddess.model;

import java.util.List;

/** Reply of USER_BANNER: {"code":1,"data":{"banner":[{"image","type","url"}]}} (Gson). */
public class BannerModel {
    private int code;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private List<BannerDTO> banner;

        public List<BannerDTO> getBanner() {
            return banner;
        }

        public static class BannerDTO {
            private String image;
            /** "url" opens url as a web page; any other type shows url as html content. */
            private String type;
            private String url;

            public String getImage() {
                return image;
            }

            public String getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
