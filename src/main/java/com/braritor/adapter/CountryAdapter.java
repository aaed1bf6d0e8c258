/*
 * Lists countries with their calling codes: four fixed entries under a "常用" header come first,
 * followed by the given countries sorted by pinyin. setData rebuilds the display list and calls
 * buildSectionIndex. Its section arrays back the SectionIndexer methods, while getHeaderId and
 * getHeaderView group rows for the sticky-header list. The fixed entries are built once in the
 * constructor and put back in front on every setData. Every other pinyin must be non-empty,
 * because section keys take its first character.
 */
package com.braritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.braritor.bean.Country;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class CountryAdapter extends BaseAdapter implements SectionIndexer, StickyListHeadersAdapter{

    /**
     * Serves both as the pinyin of the fixed entries and as their section and header label, so the
     * key code can tell them apart from ordinary entries.
     */
    private static final String HOT_LABEL = "常用";
    private Context context;
    private List<Country> displayCountries;
    /**
     * itemPositions maps a list position to an item index and is always 0..n-1.
     */
    private List<Integer> itemPositions;
    /**
     * Holds the first list position of each section, parallel to sections.
     */
    private List<Integer> sectionPositions;
    private String[] sections;
    private List<Country> hotCountries;

    public CountryAdapter(Context context){
        this.context = context;
        displayCountries = new ArrayList<>();
        hotCountries = new ArrayList<>();
        setHotCity();
    }


    /**
     * The input is sorted in place, so the caller's list order changes. A null or empty list
     * leaves only the four fixed entries.
     */
    public void setData(List<Country> countries){
        displayCountries.clear();
        displayCountries.addAll(hotCountries);
        if(countries != null && countries.size() > 0){
            Collections.sort(countries, new CountryComparator());
            displayCountries.addAll(countries);
        }

        buildSectionIndex(displayCountries);
        notifyDataSetChanged();
    }

    /**
     * Each call appends another four entries; the constructor calls it once.
     */
    public void setHotCity() {
        Country hotCountry = new Country();
        hotCountry.setName("中国大陆");
        hotCountry.setPinyin(HOT_LABEL);
        hotCountry.setCallingcode("86");
        hotCountry.setCca2("CN");
        hotCountry.setCca3("CHN");
        hotCountries.add(hotCountry);

        Country gangKong = new Country();
        gangKong.setName("香港");
        gangKong.setPinyin(HOT_LABEL);
        gangKong.setCallingcode("852");
        gangKong.setCca2("HK");
        gangKong.setCca3("HKG");
        hotCountries.add(gangKong);

        Country aomen = new Country();
        aomen.setName("澳门");
        aomen.setPinyin(HOT_LABEL);
        aomen.setCallingcode("853");
        aomen.setCca2("MO");
        aomen.setCca3("MAC");
        hotCountries.add(aomen);


        Country taiWan = new Country();
        taiWan.setName("台湾");
        taiWan.setPinyin(HOT_LABEL);
        taiWan.setCallingcode("886");
        taiWan.setCca2("TW");
        taiWan.setCca3("TWN");
        hotCountries.add(taiWan);

    }

    private void buildSectionIndex(List<Country> countries){
        itemPositions = new ArrayList<>();
        sectionPositions = new ArrayList<>();

        ArrayList<String> sections = new ArrayList<>();

        // Example: four fixed entries followed by pinyin "aiji", "aodaliya", "baxi" yield sections
        // [常用, A, B] and sectionPositions [0, 4, 6]. A key already seen is not added again, so the
        // index relies on the list being grouped by key, which the sort and the prepended fixed
        // entries provide.
        for(int i = 0; i < countries.size(); i++){
            itemPositions.add(i);
            Country country = countries.get(i);
            String section = country.getPinyin().equals(HOT_LABEL) ? HOT_LABEL : country.getPinyin().substring(0, 1).toUpperCase();

            if(!sections.contains(section)){
                sections.add(section);
                sectionPositions.add(i);
            }

        }
        this.sections = sections.toArray(new String[sections.size()]);
    }

    @Override
    public int getCount() {
        return displayCountries.size();
    }

    @Override
    public Country getItem(int position) {
        return displayCountries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CountryViewHolder holder;
        if(convertView == null){
            holder = new CountryViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_country, parent, false);
            holder.nameText = (TextView)convertView.findViewById(R.id.country_name);
            holder.codeText = (TextView)convertView.findViewById(R.id.country_code);
            convertView.setTag(holder);
        } else {
            holder = (CountryViewHolder)convertView.getTag();
        }

        Country country = getItem(position);
        holder.nameText.setText(country.getName());
        // The calling code is stored without its plus sign, so one is added here.
        holder.codeText.setText("+" + country.getCallingcode());

        return convertView;
    }

    @Override
    public String[] getSections() {
        return sections;
    }

    @Override
    public int getPositionForSection(int section) {
        // Because itemPositions is the identity mapping, this returns sectionPositions[section]; a
        // section index past the end throws from get.
        for(int i = 0; i < itemPositions.size(); i++){
            if(sectionPositions.get(section).intValue() == itemPositions.get(i).intValue()){
                return i;
            }
        }

        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the last section that starts at or before the position; otherwise falls through to 0.
        for(int i = sectionPositions.size() - 1; i >= 0; i--){
            // With sectionPositions [0, 4, 6], position 5 stops at i = 1, the A section.
            if(sectionPositions.get(i).intValue() <= itemPositions.get(position).intValue()){
                return i;
            }
        }

        return 0;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        CountryHeaderHolder holder;
        if(convertView == null){
            holder = new CountryHeaderHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_header_country, parent, false);
            holder.headerText = (TextView)convertView.findViewById(R.id.country_header);
            convertView.setTag(holder);
        } else {
            holder = (CountryHeaderHolder)convertView.getTag();
        }
        // Uses the same key rule as buildSectionIndex, so header text matches the section names.
        String newSection = getItem(position).getPinyin().equals(HOT_LABEL) ? HOT_LABEL : getItem(position).getPinyin().substring(0, 1).toUpperCase();
        holder.headerText.setText(newSection);
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Rows whose pinyin starts with the same character share a header; all fixed entries share
        // the first character of HOT_LABEL.
        return (long) getItem(position).getPinyin().charAt(0);
    }

    class CountryViewHolder {
        TextView nameText;
        TextView codeText;
    }

    class CountryHeaderHolder {
        TextView headerText;
    }

    class CountryComparator implements Comparator<Country> {

        @Override
        public int compare(Country lhs, Country rhs) {
            // Plain String order by char values, so case matters and a null pinyin throws.
            return lhs.getPinyin().compareTo(rhs.getPinyin());
        }
    }
}
