/*
 * Groups a tile set's name, initial zoom level and zoom ratio with its list of TileInfo tiles.
 * AttractionInfo.hasTiles treats a set as usable only when that list is non-null and non-empty.
 * toString prints the name and zoom values but not the tiles.
 */
package com.braritor.bean;

import java.util.ArrayList;

public class TilesInfo {
	/**
	 * Tile名称
	 */
	private String title;

	/**
	 * 初始缩放比例尺
	 */
	private int initZoom;

	/**
	 * 初始缩放比例
	 */
	private float zoomRatio;



	/**
	 * 瓦片列表
	 */
	private ArrayList<TileInfo> tileList;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getInitZoom() {
		return initZoom;
	}

	public void setInitZoom(int initZoom) {
		this.initZoom = initZoom;
	}

	public float getZoomRatio() {
		return zoomRatio;
	}

	public void setZoomRatio(float zoomRatio) {
		this.zoomRatio = zoomRatio;
	}

	public ArrayList<TileInfo> getTileList() {
		return tileList;
	}

	public void setTileList(ArrayList<TileInfo> tileList) {
		this.tileList = tileList;
	}

	@Override
	public String toString() {
		return "title="+title+",initZoom="+initZoom+",zoomRatio="+zoomRatio;
	}
}
