/*
 * Models the in and out records for an inventory list as a tree: the top level holds a list of
 * MainBean entries, each pairing one ObjBean (the object's id, image and name) with its own list
 * of HistoriesBean records. All four classes are Serializable and expose public fields as well as
 * accessors. MainBean and ObjBean are inner, non-static classes, so each instance is tied to an
 * enclosing InventoryGoodsHistoryBean, while HistoriesBean is static and can be created on its
 * own.
 */
package com.velvario.wherecollect.net.entity.response;

import java.io.Serializable;
import java.util.List;

//查询入库出库记录
public class InventoryGoodsHistoryBean implements Serializable {

    /**
     * Shares the name histories with MainBean's field, but holds MainBean entries, not
     * HistoriesBean records.
     */
    public List<MainBean> histories;

    public List<MainBean> getHistories() {
        return histories;
    }

    public void setHistories(List<MainBean> histories) {
        this.histories = histories;
    }

    /**
     * Inner, not static: creating one needs an outer instance, and serializing it also serializes
     * the outer object it references.
     */
    public class MainBean implements Serializable {
        public ObjBean obj;
        /**
         * Records for the single object held in obj.
         */
        public List<HistoriesBean> histories;

        @Override
        public String toString() {
            // Builds on ObjBean.toString and List.toString, so the output nests the object and
            // each record in turn.
            return "MainBean{" +
                    "obj=" + obj +
                    ", histories=" + histories +
                    '}';
        }

        public ObjBean getObj() {
            return obj;
        }

        public void setObj(ObjBean obj) {
            this.obj = obj;
        }

        public List<HistoriesBean> getHistories() {
            return histories;
        }

        public void setHistories(List<HistoriesBean> histories) {
            this.histories = histories;
        }
    }

    /**
     * Also an inner class, so each object entry keeps a reference to its enclosing outer bean.
     */
    public class ObjBean implements Serializable {
        public String _id;   //该条数据的唯一标识
        public String object_url;  //物品图片
        public String name;  //物品名称

        @Override
        public String toString() {
            return "ObjBean{" +
                    "_id='" + _id + '\'' +
                    ", object_url='" + object_url + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getObject_url() {
            return object_url;
        }

        public void setObject_url(String object_url) {
            this.object_url = object_url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Static nested, unlike MainBean and ObjBean, so it holds no outer reference and can be
     * created directly.
     */
    public static class HistoriesBean implements Serializable {
        public String _id;   //该条数据的唯一标识
        public String object_id; //物体ID
        public int count;     //当前物体数量
        public int yestday_count;   //原来的物品数量
        /**
         * Nothing here ties diff to count minus yestday_count; e.g. count 5, yestday_count 3 and
         * diff 2 are three separate stored values, and the class keeps them consistent only if the
         * sender does.
         */
        public int diff;        //变化过后的物品数量差值
        public String day_text; //时间描述文本
        public String day;   //日期
        /**
         * Typed as Number rather than Integer, so elements may be any numeric type, e.g. Integer
         * or Double; readers need intValue or doubleValue.
         */
        public List<Number> diffs;

        @Override
        public String toString() {
            // Labels the output Histories, not HistoriesBean.
            return "Histories{" +
                    "_id='" + _id + '\'' +
                    ", object_id='" + object_id + '\'' +
                    ", count=" + count +
                    ", yestday_count=" + yestday_count +
                    ", diff=" + diff +
                    ", day_text='" + day_text + '\'' +
                    ", day='" + day + '\'' +
                    ", diffs=" + diffs +
                    '}';
        }

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getObject_id() {
            return object_id;
        }

        public void setObject_id(String object_id) {
            this.object_id = object_id;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getYestday_count() {
            return yestday_count;
        }

        public void setYestday_count(int yestday_count) {
            this.yestday_count = yestday_count;
        }

        public int getDiff() {
            return diff;
        }

        public void setDiff(int diff) {
            this.diff = diff;
        }

        public String getDay_text() {
            return day_text;
        }

        public void setDay_text(String day_text) {
            this.day_text = day_text;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public List<Number> getDiffs() {
            return diffs;
        }

        public void setDiffs(List<Number> diffs) {
            this.diffs = diffs;
        }
    }


}
