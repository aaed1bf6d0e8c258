/*
 * Contract for turning an XML stream into a TourInfoByZipXml.
 */
package com.braritor.util;

import com.braritor.bean.TourInfoByZipXml;

import java.io.InputStream;

public interface XmlParserUtil {
	public TourInfoByZipXml parse(InputStream is) throws Exception;
}
