/*
 * Models one page of the recycle bin object list: items holds RecycleObjectBean entries with id,
 * image, name and deletion time, and page_info holds the paging values. Both nested classes are
 * inner classes, so each instance keeps a reference to an enclosing RecycleObjectListBean. The
 * paging values are Strings, so a caller parses them before doing any arithmetic with them.
 */
package com.velvario.wherecollect.net.entity.response;

import java.io.Serializable;
import java.util.List;

//回收站物品列表
public class RecycleObjectListBean implements Serializable {
    List<RecycleObjectBean> items;
    PageBean page_info;

    public List<RecycleObjectBean> getItems() {
        return items;
    }

    public void setItems(List<RecycleObjectBean> items) {
        this.items = items;
    }

    public PageBean getPage_info() {
        return page_info;
    }

    public void setPage_info(PageBean page_info) {
        this.page_info = page_info;
    }

    /**
     * Inner class, like PageBean, so an instance needs an outer RecycleObjectListBean to be
     * created.
     */
    public class RecycleObjectBean implements Serializable {
        /**
         * Selection flag kept next to the received fields; it starts false for each new entry.
         */
        boolean isSelect;
        String _id;
        String object_url;
        String name;
        /**
         * A String, so no date format is parsed or checked here.
         */
        String deleted_at;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getDeleted_at() {
            return deleted_at;
        }

        public void setDeleted_at(String deleted_at) {
            this.deleted_at = deleted_at;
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
     * All three values are Strings; e.g. count "45" with page_size "20" must be parsed, then
     * rounded up from 45/20, to get three pages.
     */
    public class PageBean implements Serializable {
        String current_page;
        String page_size;
        String count;

        public String getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(String current_page) {
            this.current_page = current_page;
        }

        public String getPage_size() {
            return page_size;
        }

        public void setPage_size(String page_size) {
            this.page_size = page_size;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }
}
