/*
 * Loads the city list once from the cities.xml asset with a DOM parser and caches it in a static
 * list, then answers name-to-id lookups against that cache. getCitylist must run before getCityId,
 * because the lookup reads the cached list directly.
 */
package com.braritor.manager;

import android.content.Context;

import com.braritor.bean.City;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * xml解析城市
 * 
 */
public class CityHelper {
	private static CityHelper helper = null;
	private static ArrayList<City> cities ;
	public static CityHelper getInstance(){
		if (helper==null) {
			helper = new CityHelper();
		}
		return helper;
	}
	
	/**
	 * Parsing happens only on the first call. Later calls return the same list, even if parsing
	 * stopped early and left it empty or partial.
	 */
	public static ArrayList<City> getCitylist(Context con){
		if (cities==null) {
			cities = new ArrayList<City>();
			try {
				DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
				DocumentBuilder builder;
				builder = f.newDocumentBuilder();
				InputStream fis=con.getResources().getAssets().open("cities.xml");
				Document doc=builder.parse(fis);
				// Each dict element becomes one City, taking the text of its first name and id
				// descendants.
				NodeList list = doc.getElementsByTagName("dict");
				for(int i=0;i<list.getLength();i++)
				{
					City citiy=new City();
					Element el = (Element)list.item(i);
					citiy.setName(getSubelementTextContentByName(el,"name"));
					citiy.setId(getSubelementTextContentByName(el,"id"));
					
					cities.add(citiy);
				}
				
				
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			}
		}
		return cities;
	}
	/**
	 * Reads the first descendant with the given tag, so each dict must contain one.
	 */
	private static String getSubelementTextContentByName(Element el,String name)
	{
		Element subElement=(Element)el.getElementsByTagName(name).item(0);
		return subElement.getTextContent();
	}
	/**
	 * 通过城市名称返回城市id
	 * @param name
	 * @return  找不到时返回默认id 59
	 */
	public static int getCityId(String name){
		// Matching ignores case and the first match wins. Its stored id string must parse as an
		// int.
		for(City city:cities){
			if (city.getName().equalsIgnoreCase(name)) {
				return Integer.parseInt(city.getId());
			}
		}
		return 59;
	}
}
