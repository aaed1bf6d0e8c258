/*
 * Builds a TourInfoByZipXml from an XML stream. From the first data element under the root it
 * takes the center lat and lng and the max and min zoom. Each device in its first devices element
 * becomes an AiderByZipMap. Only descendant data elements whose tourScaleName is "子景点" are kept,
 * as DataByZipMap entries. Each kept entry collects, as Thirdinfo items, the data elements beneath
 * it whose tourScaleName is "子子景点". Both lists are filled while walking the DOM and attached to
 * the result only at the end.
 */
package com.braritor.util;

import android.text.TextUtils;

import com.braritor.bean.AiderByZipMap;
import com.braritor.bean.AiderListByZipMap;
import com.braritor.bean.DataByZipMap;
import com.braritor.bean.DataListByZipMap;
import com.braritor.bean.Thirdinfo;
import com.braritor.bean.TourInfoByZipXml;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PullXmlParserUtil implements XmlParserUtil {

	@Override
	public TourInfoByZipXml parse(InputStream is) throws Exception{
		// 创建一个解析xml的工厂对象
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setIgnoringElementContentWhitespace(true);
		// 解析XML文档的工具对象（解析器）
		DocumentBuilder builder = factory.newDocumentBuilder();
		// 解析输入流中的xml
		Document document = builder.parse(is);
		Element root = document.getDocumentElement();
		System.out.println("根节点的名称是：" + root.getTagName());

		TourInfoByZipXml infoByZipXml;
		AiderListByZipMap aiderListByZipMap;
		DataListByZipMap dataListByZipMap;
		infoByZipXml = new TourInfoByZipXml();
		aiderListByZipMap = new AiderListByZipMap();
		dataListByZipMap = new DataListByZipMap();
		NodeList Nlist = root.getElementsByTagName("data");
		// This is the first data element at any depth below the root. If there is none, item is
		// null and the next line throws NullPointerException.
		Element item = (Element) Nlist.item(0);
		String max = item.getAttribute("max");
		String min = item.getAttribute("min");
		String lng = item.getAttribute("lng");
		String lat = item.getAttribute("lat");
		infoByZipXml.setLat(lat);
		infoByZipXml.setLng(lng);
		// Max zoom falls back to 18 when the attribute is absent (an empty string) or not above
		// zero. For example, "0" or "-1" give 18, and "19.5" gives 19.5. Non-numeric text such as
		// "abc" throws NumberFormatException.
		if (TextUtils.isEmpty(max)){
			infoByZipXml.setMaxZoom(18);
		}else if(Float.parseFloat(max)>0) {
			infoByZipXml.setMaxZoom(Float.parseFloat(max));
		}else{
			infoByZipXml.setMaxZoom(18);
		}


		// Min zoom falls back to 14 only when the attribute is absent. Any parsed value is kept
		// unchecked, including 0 or a value above the max.
		if (TextUtils.isEmpty(min)){
			infoByZipXml.setMinZoom(14);
		}else{
			infoByZipXml.setMinZoom(Float.parseFloat(min));
		}


		// Searches the whole subtree of item but reads only the first devices element. Its device
		// descendants become AiderByZipMap entries in document order.
		NodeList devicelist = item.getElementsByTagName("devices");
		if (devicelist != null && devicelist.getLength() > 0) {
			Element device_item = (Element) devicelist.item(0);
			NodeList node = device_item.getElementsByTagName("device");// devices下的device集合
			if (node != null && node.getLength() > 0) {
				for (int k = 0; k < node.getLength(); k++) {
					AiderByZipMap aiderByZipMap = new AiderByZipMap();
					Element element = (Element) node.item(k);

					// 获取device的各属性值
					String did = element.getAttribute("id");
					String dname = element.getAttribute("name");
					String dtypeId = element.getAttribute("typeId");
					String dtype = element.getAttribute("type");
					String dzoom = element.getAttribute("zoom");
					String dx = element.getAttribute("x");
					String dy = element.getAttribute("y");
					String dlat =element.getAttribute("lat");
					String dlng =element.getAttribute("lng");
					String dremark = element.getAttribute("remark");
					String dpic = element.getAttribute("pic");

					aiderByZipMap.setId(did);
					aiderByZipMap.setName(dname);
					aiderByZipMap.setTypeId(dtypeId);
					aiderByZipMap.setType(dtype);
					// zoom must be an integer string, and x and y must be decimal strings. An
					// empty or missing attribute makes parseInt or parseDouble throw
					// NumberFormatException, which aborts the whole parse. lat and lng stay
					// strings.
					aiderByZipMap.setZoom(Integer.parseInt(dzoom));
					aiderByZipMap.setX(Double.parseDouble(dx));
					aiderByZipMap.setY(Double.parseDouble(dy));
					aiderByZipMap.setRemark(dremark);
					aiderByZipMap.setPic(dpic);
					aiderByZipMap.setLat(dlat);
					aiderByZipMap.setLng(dlng);
					aiderListByZipMap.getAiderByZipMaps().add(aiderByZipMap);// 添加到集合中
				}
			}
		}
		// 遍历子data节点，只保留子景点
		NodeList childDatalist = item.getElementsByTagName("data");
		if (childDatalist != null && childDatalist.getLength() > 0) {
			for (int z = 0; z < childDatalist.getLength(); z++) {
				// Created for every element, but added to the list only when the tourScaleName
				// test passes.
				DataByZipMap dataByZipMap = new DataByZipMap();
				Element citem = (Element) childDatalist.item(z);
				String ctourScaleName = citem.getAttribute("tourScaleName");
				// getAttribute returns an empty string for a missing attribute, so equals never
				// sees null. Elements with any other tourScaleName, or none, produce no entry.
				if (ctourScaleName.equals("子景点")){
					String cid = citem.getAttribute("id");
					String cname = citem.getAttribute("name");
					String cintroduction = citem.getAttribute("introduction");
					String caudioName = citem.getAttribute("audioName");
					String caudioUrl = citem.getAttribute("audioUrl");
					String clng = citem.getAttribute("lng");
					String clat = citem.getAttribute("lat");
					String cscope = citem.getAttribute("scope");
					String caltitude = citem.getAttribute("altitude");
					String cisNeedKey = citem.getAttribute("isNeedKey");
					String ctourScaleId = citem.getAttribute("tourScaleId");
					String csimpleRemark = citem.getAttribute("simpleRemark");
					String cimpressions = citem.getAttribute("impressions");
					String cticketsPrice = citem.getAttribute("ticketsPrice");
					String cpriceRemark = citem.getAttribute("priceRemark");
					String cstarLevel = citem.getAttribute("starLevel");
					String copenTime = citem.getAttribute("openTime");
					String chotSeason = citem.getAttribute("hotSeason");
					String caddress = citem.getAttribute("address");
					String cisHot = citem.getAttribute("isHot");
					String ctourTypeIds = citem.getAttribute("tourTypeIds");
					String ctourTypeNames = citem.getAttribute("tourTypeNames");
					String cversion = citem.getAttribute("version");
					String cpic = citem.getAttribute("pic");
					dataByZipMap.setAddress(caddress);
					dataByZipMap.setAltitude(caltitude);
					dataByZipMap.setAudioName(caudioName);
					dataByZipMap.setAudioUrl(caudioUrl);
					dataByZipMap.setId(cid);
					dataByZipMap.setIntroduction(cintroduction);
					dataByZipMap.setIsHot(cisHot);
					dataByZipMap.setIsNeedKey(cisNeedKey);
					dataByZipMap.setLat(clat);
					dataByZipMap.setLng(clng);
					dataByZipMap.setName(cname);
					dataByZipMap.setPic(cpic);
					dataByZipMap.setScope(cscope);
					dataByZipMap.setSimpleRemark(csimpleRemark);
					dataByZipMap.setTourScaleId(ctourScaleId);
					dataByZipMap.setTourTypeIds(ctourTypeIds);
					dataByZipMap.setTourTypeNames(ctourTypeNames);
					dataByZipMap.setVersion(cversion);
					dataByZipMap.setTtyurl(citem.getAttribute("ttyurl"));
					// This again covers all descendants at any depth, filtered to "子子景点". Each
					// match contributes only its name, introduction, audio name, audio URL and
					// scale name to a Thirdinfo. Example: a "子景点" holding one "子子景点" and one
					// untagged data yields one DataByZipMap with one Thirdinfo.
					NodeList child_child_Datalist = citem.getElementsByTagName("data");
					if (child_child_Datalist != null
							 && child_child_Datalist.getLength() > 0) {
						for (int j = 0; j < child_child_Datalist.getLength(); j++) {
							Thirdinfo thirdinfo = new Thirdinfo();
							Element child_child_item = (Element) child_child_Datalist.item(j);
							String tourScaleName = child_child_item.getAttribute("tourScaleName");
							if (tourScaleName.equals("子子景点")){
								String ccname = child_child_item.getAttribute("name");
								thirdinfo.setTitle(ccname);
								String ccintroduction = child_child_item.getAttribute("introduction");
								thirdinfo.setIntroduce(ccintroduction);
								String ccaudioName = child_child_item.getAttribute("audioName");
								thirdinfo.setMp3name(ccaudioName);
								String ccaudioUrl = child_child_item.getAttribute("audioUrl");
								thirdinfo.setMp3url(ccaudioUrl);
								thirdinfo.setTourScaleName(tourScaleName);
								dataByZipMap.getThirdinfos().add(thirdinfo);
							}
						}
					}
					dataListByZipMap.getDataByZipMaps().add(dataByZipMap);
				}


			}
		}

		// Both lists are attached even when they are empty.
		infoByZipXml.setAiderListByZipMap(aiderListByZipMap);
		infoByZipXml.setDataListByZipMap(dataListByZipMap);
		return infoByZipXml;
	}

}
