/*
 * Gson fills the private fields by name from the reply; there are no setters, so data and content
 * read null when those keys are absent.
 */
package com.dralero.goddess.model;

/** Reply of BANNER_DETAIL: {"code":1,"data":{"content": html}} (Gson). */
public class BannerDetailsModel {
    private int code;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
