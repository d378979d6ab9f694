/*
 * Gson target for the category request. It is the shared status and data envelope whose data is a
 * list of top-level categories, each with a banner, its own jump target and a list of named
 * subcategories with icons and jump targets.
 */
package com.renvatix.shoppingguide.page.index.category.bean;

import com.renvatix.shoppingguide.network.ApiResponse;

import java.util.List;

/**
 * 分类接口应答：一级分类及其子分类
 */
public class ResponseCategoryPro extends ApiResponse<List<ResponseCategoryPro.DataBean>> {

    /**
     * isOk checks only that this list is non-null, so a zero status with an empty category list
     * still counts as success.
     */
    public static class DataBean {
        private String cid;
        private String name;
        private String banner;
        private int jump_type;
        private String jump_value;
        /**
         * Gson leaves this null when the reply omits sub_class.
         */
        private List<SubClassBean> sub_class;

        public String getCid() {
            return cid;
        }

        public String getName() {
            return name;
        }

        public String getBanner() {
            return banner;
        }

        public int getJump_type() {
            return jump_type;
        }

        public String getJump_value() {
            return jump_value;
        }

        public List<SubClassBean> getSub_class() {
            return sub_class;
        }

        public static class SubClassBean {
            private String name;
            private String icon;
            private int jump_type;
            private String jump_value;

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public int getJump_type() {
                return jump_type;
            }

            public String getJump_value() {
                return jump_value;
            }
        }
    }
}
