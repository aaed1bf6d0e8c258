/*
 * Bean holding two insertion-ordered maps, one for Chinese cities and one for foreign ones, each
 * mapping a group key to its list of GlobalCity entries.
 */
package com.braritor.data;

import java.util.LinkedHashMap;
import java.util.List;

public class CityGroups {

    /**
     * LinkedHashMap returns keys in the order they were put, so groups come back in source order.
     */
    private LinkedHashMap<String, List<GlobalCity>> china;
    private LinkedHashMap<String, List<GlobalCity>> foreign;

    public LinkedHashMap<String, List<GlobalCity>> getChina() {
        return china;
    }

    public void setChina(LinkedHashMap<String, List<GlobalCity>> china) {
        this.china = china;
    }

    public LinkedHashMap<String, List<GlobalCity>> getForeign() {
        return foreign;
    }

    public void setForeign(LinkedHashMap<String, List<GlobalCity>> foreign) {
        this.foreign = foreign;
    }
}
