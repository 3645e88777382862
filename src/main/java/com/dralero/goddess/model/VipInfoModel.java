package com.dralero.goddess.model;

import java.util.List;

/** One VIP plan as passed in the "vip_info" extra (Gson): {"fee":[{"fee_id","name","description","price"}]}. */
public class VipInfoModel {
    private List<FeeDTO> fee;

    public List<FeeDTO> getFee() {
        return fee;
    }

    /** One fee option of the plan. */
    public static class FeeDTO {
        private String fee_id;
        private String name;
        private String description;
        private String price;

        public String getFee_id() {
            return fee_id;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getPrice() {
            return price;
        }
    }
}
