/*
 * Reads an XML stream into a tree of Data beans. The first data element below the document root
 * becomes the top node. It carries that element's attributes, the Device entries from its first
 * devices element, and one child Data for each data element directly under it. Each child in turn
 * collects every data element nested anywhere beneath it as a flat list of grandchildren. parse is
 * static and creates a fresh DOM parser on each call, so no state is shared between calls. Every
 * attribute is copied as a raw string, with no numeric conversion.
 */
package com.braritor.util;

import android.util.Log;

import com.braritor.bean.Data;
import com.braritor.bean.Device;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DocParse {
	/**
	 * getAttribute returns an empty string for a missing attribute, never null, so every setter
	 * below gets a non-null value. Parser and I/O exceptions propagate to the caller, and the
	 * stream is not closed here.
	 */
	public static Data parse(InputStream is) throws Exception{
		// 创建一个解析xml的工厂对象
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setIgnoringElementContentWhitespace(true);
		// 解析XML文档的工具对象（解析器）
		DocumentBuilder builder = factory.newDocumentBuilder();
		// 解析输入流中的xml
		Document document = builder.parse(is);
		Element root = document.getDocumentElement();
		System.out.println("根节点的名称是：" + root.getTagName());
		// getElementsByTagName searches all descendants in document order and excludes root
		// itself, so item 0 is the first data element at any depth. If the document has none,
		// item(0) is null and the first getAttribute call throws NullPointerException.
		NodeList Nlist = root.getElementsByTagName("data");
		// 最外层的第一个data节点
		Data data = new Data();
		Element item = (Element) Nlist.item(0);
		String id = item.getAttribute("id");
		String name = item.getAttribute("name");

		String max = item.getAttribute("max");
		String min = item.getAttribute("min");

		System.out.println("max>>" + max);
		System.out.println("min>>" + min);

		String introduction = item.getAttribute("introduction");
		String audioName = item.getAttribute("audioName");
		String audioUrl = item.getAttribute("audioUrl");
		String lng = item.getAttribute("lng");
		String lat = item.getAttribute("lat");
		String scope = item.getAttribute("scope");
		String altitude = item.getAttribute("altitude");
		String isNeedKey = item.getAttribute("isNeedKey");
		String tourScaleId = item.getAttribute("tourScaleId");
		String tourScaleName = item.getAttribute("tourScaleName");
		String simpleRemark = item.getAttribute("simpleRemark");
		String impressions = item.getAttribute("impressions");
		String ticketsPrice = item.getAttribute("ticketsPrice");
		String priceRemark = item.getAttribute("priceRemark");
		String starLevel = item.getAttribute("starLevel");
		String openTime = item.getAttribute("openTime");
		String hotSeason = item.getAttribute("hotSeason");

		String address = item.getAttribute("address");
		String isHot = item.getAttribute("isHot");
		String tourTypeIds = item.getAttribute("tourTypeIds");
		String tourTypeNames = item.getAttribute("tourTypeNames");
		String version = item.getAttribute("version");
		String pic = item.getAttribute("pic");

		// 输出data节点的id和name的值

		Log.i("info", "dataid" + item.getAttribute("id"));
		Log.i("info", "dataname" + item.getAttribute("name"));
		data.setAddress(address);
		data.setAltitude(altitude);
		data.setAudioName(audioName);
		data.setAudioUrl(audioUrl);
		data.setId(id);
		data.setIntroduction(introduction);
		data.setIsHot(isHot);
		data.setIsNeedKey(isNeedKey);
		data.setLat(lat);
		data.setLng(lng);
		data.setName(name);
		data.setPic(pic);
		data.setScope(scope);
		data.setSimpleRemark(simpleRemark);
		data.setTourScaleId(tourScaleId);
		data.setTourTypeIds(tourTypeIds);
		data.setTourTypeNames(tourTypeNames);
		data.setVersion(version);
		data.setTourScaleName(tourScaleName);
		data.setImpressions(impressions);
		// Searches the whole subtree of item, so a devices element inside a nested data also
		// matches. Only the first one in document order is read, and each device beneath it, at
		// any depth, becomes a Device appended in document order.
		NodeList devicelist = item.getElementsByTagName("devices");
		if (devicelist != null && devicelist.getLength() > 0) {
			Element device_item = (Element) devicelist.item(0);
			NodeList node = device_item.getElementsByTagName("device");// devices下的device集合
			if (node != null && node.getLength() > 0) {
				for (int k = 0; k < node.getLength(); k++) {
					// getElementsByTagName yields only Element nodes, so this cast cannot fail.
					Element element = (Element) node.item(k);

					// 获取device的各属性值
					String did = element.getAttribute("id");
					String dname = element.getAttribute("name");
					String dtypeId = element.getAttribute("typeId");
					String dtype = element.getAttribute("type");
					String dzoom = element.getAttribute("zoom");
					String dx = element.getAttribute("x");
					String dy = element.getAttribute("y");
					String dremark = element.getAttribute("remark");
					String dpic = element.getAttribute("pic");

					Device device = new Device();
					device.setId(did);
					device.setName(dname);
					device.setTypeId(dtypeId);
					device.setType(dtype);
					device.setZoom(dzoom);
					device.setX(dx);
					device.setY(dy);
					device.setRemark(dremark);
					device.setPic(dpic);

					// Appends to the list from getDevices(), which must already be non-null on a
					// newly constructed Data or this throws NullPointerException.
					data.getDevices().add(device);// 添加到集合中
				}
			}
		}
		// 子data节点
		NodeList childDatalist = item.getElementsByTagName("data");
		if (childDatalist != null && childDatalist.getLength() > 0) {
			for (int z = 0; z < childDatalist.getLength(); z++) {
				Element citem = (Element) childDatalist.item(z);
				// Skips deeper elements so each one is handled once, under its own parent.
				// Example: for data 1 containing data 2 containing data 3, this list holds 2 and
				// 3. Element 3's parent is 2, so only 2 becomes a child of the top node, and the
				// inner loop below picks up 3 as a grandchild of 2.
				if (citem.getParentNode() != item) continue;
				Data data_child = new Data();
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
				String ctourScaleName = citem.getAttribute("tourScaleName");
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

				// There is no parent check at this level, so every data element at any depth under
				// citem is added flat to data_child's list. A fourth level therefore sits beside
				// the third rather than below it.
				NodeList child_child_Datalist = citem
						.getElementsByTagName("data");
				if (child_child_Datalist != null
						&& child_child_Datalist.getLength() > 0) {
					for (int j = 0; j < child_child_Datalist.getLength(); j++) {
						Element child_child_item = (Element) child_child_Datalist
								.item(j);

						Data data_child_child = new Data();
						String ccid = child_child_item.getAttribute("id");
						String ccname = child_child_item.getAttribute("name");
						String ccintroduction = child_child_item.getAttribute("introduction");
						String ccaudioName = child_child_item.getAttribute("audioName");
						String ccaudioUrl = child_child_item.getAttribute("audioUrl");
						String cclng = child_child_item.getAttribute("lng");
						String cclat = child_child_item.getAttribute("lat");
						String ccscope = child_child_item.getAttribute("scope");
						String ccaltitude = child_child_item.getAttribute("altitude");
						String ccisNeedKey = child_child_item.getAttribute("isNeedKey");
						String cctourScaleId = child_child_item.getAttribute("tourScaleId");
						String cctourScaleName = child_child_item.getAttribute("tourScaleName");
						String ccsimpleRemark = child_child_item.getAttribute("simpleRemark");
						String ccimpressions = child_child_item.getAttribute("impressions");
						String ccticketsPrice = child_child_item.getAttribute("ticketsPrice");
						String ccpriceRemark = child_child_item.getAttribute("priceRemark");
						String ccstarLevel = child_child_item.getAttribute("starLevel");
						String ccopenTime = child_child_item.getAttribute("openTime");
						String cchotSeason = child_child_item.getAttribute("hotSeason");

						String ccaddress = child_child_item.getAttribute("address");
						String ccisHot = child_child_item.getAttribute("isHot");
						String cctourTypeIds = child_child_item.getAttribute("tourTypeIds");
						String cctourTypeNames = child_child_item.getAttribute("tourTypeNames");
						String ccversion = child_child_item.getAttribute("version");
						String ccpic = child_child_item.getAttribute("pic");



						data_child_child.setAddress(ccaddress);
						data_child_child.setAltitude(ccaltitude);
						data_child_child.setAudioName(ccaudioName);
						data_child_child.setAudioUrl(ccaudioUrl);
						data_child_child.setId(ccid);
						data_child_child.setIntroduction(ccintroduction);
						data_child_child.setIsHot(ccisHot);
						data_child_child.setIsNeedKey(ccisNeedKey);
						data_child_child.setLat(cclat);
						data_child_child.setLng(cclng);
						data_child_child.setName(ccname);
						data_child_child.setPic(ccpic);
						data_child_child.setScope(ccscope);
						data_child_child.setSimpleRemark(ccsimpleRemark);
						data_child_child.setTourScaleId(cctourScaleId);
						data_child_child.setTourTypeIds(cctourTypeIds);
						data_child_child.setTourTypeNames(cctourTypeNames);
						data_child_child.setVersion(ccversion);



						// Grandchildren never get devices or nested datas of their own; only the
						// string fields set above.
						data_child.getDatas().add(data_child_child);// 添加到集合中
					}
				}

				// The child's own fields are set after its grandchildren are collected. The order
				// has no effect, because both steps target the same data_child before it is
				// attached to data.
				data_child.setAddress(caddress);
				data_child.setAltitude(caltitude);
				data_child.setAudioName(caudioName);
				data_child.setAudioUrl(caudioUrl);
				data_child.setId(cid);
				data_child.setIntroduction(cintroduction);
				data_child.setIsHot(cisHot);
				data_child.setIsNeedKey(cisNeedKey);
				data_child.setLat(clat);
				data_child.setLng(clng);
				data_child.setName(cname);
				data_child.setPic(cpic);
				data_child.setScope(cscope);
				data_child.setSimpleRemark(csimpleRemark);
				data_child.setTourScaleId(ctourScaleId);
				data_child.setTourTypeIds(ctourTypeIds);
				data_child.setTourTypeNames(ctourTypeNames);
				data_child.setVersion(cversion);

				// Children are appended in document order of their elements.
				data.getDatas().add(data_child);// 添加到集合中
			}
		}
		// The returned tree is at most three levels deep: the top node, its direct children, and
		// each child's flattened descendants.
		return data;
	}
}
