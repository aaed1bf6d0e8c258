package com.braritor.bean;

/**
 * 离线包（zip）数据里的一张图片；ImglistByZipMap 的一项
 */
public class ImgByZipMap {
}
