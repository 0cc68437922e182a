/*
 * Cascading picker data. Each PickBean is a top-level entry with a name, an id and a two list of
 * parentBean children, and each child may hold a three list of the same type. getPickerViewText
 * supplies the label the pickerview library shows at each level.
 */
package com.ps.recycling2c.bean.resp;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;

public class PickBean implements IPickerViewData {
    public String name;
    public String id;
    public ArrayList<parentBean> two;

    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * Non-static inner class, so constructing one needs an enclosing PickBean instance. Its id and
     * name start as empty strings.
     */
    public class parentBean implements IPickerViewData {

        public String childId = "";
        public String childName = "";
        public ArrayList<parentBean> three;

        public parentBean(){

        }

        public parentBean(String childId, String childName) {
            this.childId = childId;
            this.childName = childName;
        }

        @Override
        public String getPickerViewText() {
            return childName;
        }
    }
}
