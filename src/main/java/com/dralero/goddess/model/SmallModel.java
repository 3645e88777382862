/*
 * Gson target for the mall-page reply: getData().getMall_page() gives the html text, and getCode()
 * gives the status, which is 0 when the key is missing.
 */
package com.dralero.goddess.model;

/** Reply of MALL_PAGE: {"code":1,"data":{"mall_page": html}} (Gson). */
public class SmallModel {
    private int code;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String mall_page;

        public String getMall_page() {
            return mall_page;
        }
    }
}
