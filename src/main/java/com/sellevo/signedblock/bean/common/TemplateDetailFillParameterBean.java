/*
 * Holds one name and value pair; both setters return the same instance, so a pair can be built in
 * one chained expression, and a field never set stays null.
 */
package com.sellevo.signedblock.bean.common;

public class TemplateDetailFillParameterBean {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public TemplateDetailFillParameterBean setName(String name) {
            this.name = name;
            return this;
        }

        public String getValue() {
            return value;
        }

        public TemplateDetailFillParameterBean setValue(String value) {
            this.value = value;
            return this;
        }

}
