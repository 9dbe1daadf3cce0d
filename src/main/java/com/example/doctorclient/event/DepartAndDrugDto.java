/*
 * Only a namespace: the outer class and DataBean hold no fields, and the data lives in HeadBeanX
 * and its ChildBean entries.
 */
package com.example.doctorclient.event;

import java.util.List;

public class DepartAndDrugDto {


    public static class DataBean {


        /**
         * A named group with a click flag and a list of ChildBean name/value pairs.
         */
        public static class HeadBeanX {

            private String name;
            /**
             * Plain boolean defaulting to false; nothing here clears it on other groups.
             */
            private boolean click;
            /**
             * Unlike CommentInfo, there is no default list: getChild returns null until setChild
             * is called, and setChild accepts null.
             */
            private List<ChildBean> child;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isClick() {
                return click;
            }

            public void setClick(boolean click) {
                this.click = click;
            }

            public List<ChildBean> getChild() {
                return child;
            }

            public void setChild(List<ChildBean> child) {
                this.child = child;
            }

            public static class ChildBean {

                private String name;
                private String value;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }
    }
}
