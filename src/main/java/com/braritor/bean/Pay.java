/*
 * Wraps an ArrayList of items, each a nested bean with its id, name, price and picture as strings.
 */
package com.braritor.bean;

import java.util.ArrayList;

/**
 * One page of the city's pay items (PayRequest.getPayList).
 */
public class Pay {
    /**
     * The nested type is named List, so inside this class List means Pay.List, not java.util.List,
     * and ArrayList<List> is a list of pay items.
     */
    private ArrayList<List> list;

    public ArrayList<List> getList() {
        return list;
    }

    public void setList(ArrayList<List> list) {
        this.list = list;
    }

    /** One pay item. */
    public static class List {
        private String id;
        private String name;
        /**
         * A string kept as given; nothing here parses it.
         */
        private String price;
        private String pic;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
