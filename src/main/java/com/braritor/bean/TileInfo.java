/*
 * Describes one map tile by its origin within the whole image and its pixel size. It also carries
 * a BitmapRegionDecoder that callers attach for decoding. getPixelRegion offsets the origin by the
 * visible rectangle's left and top and scales it by maxScale, then adds the tile's width and
 * height as stored. The first result is cached and returned on every later call, whatever
 * arguments are passed then.
 */
package com.braritor.bean;

import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.graphics.RectF;

public class TileInfo {
	/**
	 * 截图的Rect
	 */
	private Rect pixelRegion;
	/**
	 * 初始地址X(所有切片相对总图X)
	 */
	private int titleInitX;
	/**
	 * 初始地址Y(所有切片相对总图Y)
	 */
	private int titleInitY;
	/**
	 * 宽度(pixel)
	 */
	private int titleWidth;
	/**
	 * 高度(pixel)
	 */
	private int titleHeight;

	public BitmapRegionDecoder getRegionDecoder() {
		return regionDecoder;
	}
	public void setRegionDecoder(BitmapRegionDecoder regionDecoder) {
		this.regionDecoder = regionDecoder;
	}
	/**
	 * Transient, so serializers that honour the modifier leave the decoder out, and it stays null
	 * until setRegionDecoder is called.
	 */
	private transient BitmapRegionDecoder regionDecoder;
	private transient Rect region;

	/**
	 * 获取当前切片在当前视角对应的实际坐标(首次计算后缓存)
	 * @param matchRectF 当前视角坐标
	 * @param maxScale 当前视角最大缩放比例
	 */
	public Rect getPixelRegion(RectF matchRectF,int maxScale){
		// Example: titleInitX 300, titleInitY 200, left 100, top 50, maxScale 2 and size 256 by
		// 256 give l 400 and t 300. That yields Rect(400, 300, 656, 556). The int casts truncate
		// toward zero.
		if(pixelRegion==null){
			int l = (int)((titleInitX-matchRectF.left)*maxScale);
			int t = (int)((titleInitY - matchRectF.top) * maxScale);
			pixelRegion = new Rect(
					l,
					t,
					l + titleWidth,
					t + titleHeight);
		}

		return pixelRegion;
	}



	public int getTitleInitX() {
		return titleInitX;
	}

	public void setTitleInitX(int titleInitX) {
		this.titleInitX = titleInitX;
	}

	public int getTitleInitY() {
		return titleInitY;
	}

	public void setTitleInitY(int titleInitY) {
		this.titleInitY = titleInitY;
	}

	public int getTitleWidth() {
		return titleWidth;
	}

	public void setTitleWidth(int titleWidth) {
		this.titleWidth = titleWidth;
	}

	public int getTitleHeight() {
		return titleHeight;
	}

	public void setTitleHeight(int titleHeight) {
		this.titleHeight = titleHeight;
	}

	@Override
	public String toString() {
		return "titleInitX="+titleInitX+",titleInitY="+titleInitY+",titleWidth="+titleWidth+
				",titleHeight="+titleHeight;
	}
}
