/*
 * Serves a sticky-header city list with a fast-scroll index. Positions are virtual: when a
 * location city is set, it takes position 0 under its own section, and every other position maps
 * to cities at position minus one, which getCity handles for all lookups. Sections are derived
 * from position order and cached in sections. Both setters rebuild that cache, so header ids and
 * section indexes stay in step with the data.
 */
package com.braritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.braritor.bean.City;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * 旧版城市列表：定位城市在最前（分组“定位”），其余按拼音首字母分组
 */
public class CityAdapter extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer {

    private static final String LOCATION_SECTION = "定位";

    private Context context;
    private City locationCity;
    private List<City> cities = new ArrayList<City>();
    private List<String> sections = new ArrayList<String>();

    public CityAdapter(Context context) {
        this.context = context;
    }

    public void setCities(List<City> cities) {
        // The input is copied before sorting, so the caller's list is untouched; it must not be
        // null.
        this.cities = new ArrayList<City>(cities);
        Collections.sort(this.cities, new Comparator<City>() {
            @Override
            public int compare(City lhs, City rhs) {
                // Only the first letter is compared. Collections.sort is stable, so cities with
                // the same letter keep their input order, and "#" sorts before "A".
                return letterOf(lhs).compareTo(letterOf(rhs));
            }
        });
        updateSections();
    }

    public void setLocationCity(City locationCity) {
        this.locationCity = locationCity;
        updateSections();
    }

    public City getCity(int position) {
        if (locationCity != null) {
            if (position == 0) {
                return locationCity;
            }
            position--;
        }
        return cities.get(position);
    }

    private void updateSections() {
        sections.clear();
        // Sections are collected in order of first appearance; because cities are sorted by
        // letter, each letter forms one contiguous run.
        for (int i = 0; i < getCount(); i++) {
            String section = sectionOf(i);
            if (!sections.contains(section)) {
                sections.add(section);
            }
        }
        notifyDataSetChanged();
    }

    private String sectionOf(int position) {
        return locationCity != null && position == 0 ? LOCATION_SECTION : letterOf(getCity(position));
    }

    /** 城市名第一个字的拼音首字母（大写），不是汉字时取该字母，否则为“#” */
    private static String letterOf(City city) {
        String name = city.getName();
        if (name == null || name.length() == 0) {
            return "#";
        }
        char first = name.charAt(0);
        // pinyin4j returns null for characters it cannot read as Chinese, and then the character
        // itself is used. Its pinyin strings start lowercase, hence the uppercase step.
        String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(first);
        if (pinyins != null && pinyins.length > 0) {
            first = pinyins[0].charAt(0);
        }
        first = Character.toUpperCase(first);
        // Digits, punctuation and non-Latin letters all fall under "#".
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }

    @Override
    public int getCount() {
        return cities.size() + (locationCity != null ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        return getCity(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(getCity(position).getName());
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(sectionOf(position));
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Example: with a location city and sorted letters A, A, B, the sections are 定位, A, B;
        // position 3 maps to cities[2], letter B, so the header id is 2.
        return sections.indexOf(sectionOf(position));
    }

    @Override
    public Object[] getSections() {
        return sections.toArray(new String[sections.size()]);
    }

    @Override
    public int getPositionForSection(int section) {
        if (section < 0 || section >= sections.size()) {
            return -1;
        }
        // A linear scan finds the first position in that section; an index outside sections gives
        // -1.
        for (int i = 0; i < getCount(); i++) {
            if (sections.get(section).equals(sectionOf(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return sections.indexOf(sectionOf(position));
    }
}
