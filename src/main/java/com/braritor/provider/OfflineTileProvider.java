/*
 * Builds 256-pixel map tiles for the Baidu map SDK from large local pictures, each placed as a
 * TileRegion block at a column and row of the initZoom tile grid. The first tile request computes
 * the combined extent of all blocks, both in tile units and in source pixels. Each request then
 * maps its x, y and zoom to a pixel rectangle in that space. A PNG already cached under basePath
 * is read and returned. Otherwise the overlapping parts of the block pictures are cut out with
 * per-block BitmapRegionDecoders, scaled onto a 256 by 256 canvas, saved to the cache and
 * returned.
 */
package com.braritor.provider;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import com.baidu.mapapi.map.Tile;
import com.braritor.data.map.TileMapConfig;
import com.braritor.data.map.TileRegion;
import com.braritor.util.BitmapUtils;
import com.braritor.util.FileUtils;
import com.braritor.util.LogUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class OfflineTileProvider {
    /**
     * Extent of all blocks in tile units at initZoom. left is the smallest column and top the
     * largest row, so top is greater than bottom because rows count upward. Stays null until the
     * first getTitleBytes call, which uses it as the signal to run computeBounds.
     */
    private RectF bounds=null;
    /**
     * Source-pixel size of the area that bounds covers, with its origin at the left and top
     * corner. A tile without a cache file that falls outside it is not composed.
     */
    private Rect pixelBound = null;
    /**
     * Multiplier in computeBounds for the source pixels that make up one initZoom tile.
     */
    private float zoomRatio = 1.0f;
    private List<TileRegion> blocks = null;
    /**
     * Zoom level at which block columns and rows are given. Requests at other zooms are scaled
     * against it by a power of two.
     */
    private int initZoom = 0;
    private static final int TILE_SIZE = 256;
    /**
     * Source pixels covered by one initZoom tile, set by computeBounds and 0 before that. With
     * initZoom 18 and zoomRatio 1 it is 2^0 * 256 * 1 = 256.
     */
    private int initTileWidth;
    /**
     * Prefix for both the tile cache and the pic folder. It is joined with no separator, so it
     * needs a trailing slash.
     */
    private String basePath;

    /**
     * Only stores configuration values. bounds, pixelBound and initTileWidth are derived from them
     * on the first tile request.
     */
    public OfflineTileProvider(TileMapConfig config, String basePath){
        blocks = config.getChilds();
        initZoom = config.getInitZoom();
        zoomRatio = config.getZoomRatio();
        this.basePath = basePath;
    }

    /**
     * synchronized, so the lazy computeBounds and the decoders cached on blocks are set up by one
     * caller at a time. Returns null when the tile lies outside pixelBound, when reading a cached
     * file gives no data, when composing fails, or when saving the composed tile fails.
     */
    public synchronized Tile getTitleBytes(int x, int y, int zoom) {
        Tile tile = null;
        LogUtil.i("x=" + x + ",y=" + y + ",zoom=" + zoom);
        if (bounds==null) {
            computeBounds();
        }
        // 获取标记瓦片位置的像素矩形PixelRect
        double scale = Math.pow(2d,initZoom-zoom);
        float initX = x * (float)scale;
        float initY = y * (float)scale;
        int itemWidth = (int)(initTileWidth * scale);
        int xMin = (int)((initX - bounds.left) * initTileWidth);
        // Rows grow upward while pixels grow downward, so the offset is measured from bounds.top
        // down to the highest row the tile covers, initY + scale - 1. With scale 2, top 100 and
        // initY 96, the tile covers rows 96 and 97, and yMin = (100 - 96 - 1) * 256 = 768.
        int yMin = (int)((bounds.top - initY - (scale-1)) * initTileWidth);
        Rect tilePixelRect = new Rect(xMin,yMin,xMin+itemWidth,yMin+itemWidth);

        LogUtil.i("tilePixelRect=" + tilePixelRect + ",tilePixelBound=" + pixelBound);
        LogUtil.i("initX=" + initX + ",initY=" + initY + ",scale=" + scale + ",initTileWidth=" + initTileWidth
                + ",itemWidth=" + itemWidth);

        // The cache path is basePath + zoom/x_y.png, so each zoom level has its own folder.
        String tileStr = getTilePath(x, y, zoom);
        if (FileUtils.isExist(tileStr)) {
            byte[] data = readTileBytes(tileStr);
            // Deleting the unreadable file makes the next request for this tile compose it again.
            if (data == null){
                FileUtils.deleteFile(new File(tileStr));
            } else {
                tile = new Tile(TILE_SIZE, TILE_SIZE, data);
            }
        } else {
            // 文件不存在,合成瓦片
            // 如果瓦片边界和区域边界相交，则进行图片加载

            if (Rect.intersects(pixelBound, tilePixelRect)) {
                long beginTime = System.currentTimeMillis();

                // If no block overlaps, for example in a gap between blocks inside pixelBound, a
                // blank tile comes back and is cached like any other.
                Bitmap tileBitmap = composeBitmap(tilePixelRect);
                if (tileBitmap == null){
                    LogUtil.i("tileBitmap is null");
                } else {
                    long clipTime = System.currentTimeMillis() - beginTime;
                    long saveBitmapTime, converTime;
                    long tmpTime = System.currentTimeMillis();
                    if (tileBitmap != null){
                        // The tile is returned only if writing it to the cache succeeds. A failed
                        // write gives null for this call, so a later request composes it again.
                        // The 50 is passed through to BitmapUtils.saveBitmap2file.
                        if (BitmapUtils.saveBitmap2file(tileBitmap, getTilePath(x, y, zoom), 50)) {
                            saveBitmapTime = System.currentTimeMillis() - tmpTime;
                            tmpTime = System.currentTimeMillis();
                            byte[] data = BitmapUtils.convertBitmapToBytes(tileBitmap);
                            converTime = System.currentTimeMillis() - tmpTime;
                            LogUtil.i("tileBitmap=" + tileBitmap);
                            LogUtil.i("clipTime=" + clipTime + ",saveBitmapTime=" + saveBitmapTime + ",converTime=" + converTime);
                            // The bitmap is released once its bytes are taken, and the Tile keeps
                            // only the byte array.
                            BitmapUtils.releaseBitmap(tileBitmap);
                            tile = new Tile(TILE_SIZE, TILE_SIZE, data);
                        } else {
                            LogUtil.i("bitmap save failed");
                            BitmapUtils.releaseBitmap(tileBitmap);
                        }

                    }

                }

            }
        }
        return tile;
    }

    /**
     * Draws onto a new 256 by 256 ARGB canvas the parts of each block that overlap tilePixelRect,
     * cutting them out of that block's picture by region. Returns null if a decoder comes back
     * null or if any decode or draw throws. Otherwise it returns the canvas bitmap, which stays
     * blank when no block overlaps.
     */
    private Bitmap composeBitmap(Rect tilePixelRect){
        Bitmap tileBitmap = Bitmap.createBitmap(TILE_SIZE, TILE_SIZE,Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(tileBitmap);
        for (TileRegion block : blocks) {
            // Each block's rectangle comes from getPixelRegion with the shared bounds and
            // initTileWidth. intersectRect is a copy, so rect keeps the block's full extent for
            // the offsets computed below.
            Rect rect = block.getPixelRegion(bounds,initTileWidth);
            Rect intersectRect = new Rect(rect);
            if (!intersectRect.intersect(tilePixelRect)){//如果区域未与瓦片像素矩阵相交则不进行图片加载合成图片
                continue;
            }

            // 计算相交部分相对于区域矩阵的位置
            int left = intersectRect.left-rect.left;
            int top = intersectRect.top-rect.top;
            Rect intersectRegionPixelRect = new Rect(intersectRect);
            // Shifting the overlap into block-local coordinates gives the rectangle that
            // decodeRegion needs inside the block's own picture. For a block starting at pixel
            // 5120 and an overlap starting at 5376, the local left is 256.
            intersectRegionPixelRect.offsetTo(left,top);

            // 计算相交部分相对于瓦片像素矩形的位置
            int tileLeft = intersectRect.left-tilePixelRect.left;
            int tileTop = intersectRect.top-tilePixelRect.top;
            Rect intersectTilePixelRect = new Rect(intersectRect.left,intersectRect.top,intersectRect.right,intersectRect.bottom);
            // The same overlap, measured from the tile rectangle's corner. Only the multi-block
            // branch uses it to place the piece on the canvas.
            intersectTilePixelRect.offsetTo(tileLeft,tileTop);

            LogUtil.i("pixelRegion=" + rect + ",intersect=" + intersectRect + ",clipRect=" + intersectRegionPixelRect + ",chipRect=" + intersectTilePixelRect);
            // Decoders are opened lazily, one per block, and kept on the block for later tiles. If
            // opening throws, the decoder stays null, decodeRegion below throws inside its try,
            // and the tile comes back null.
            if (block.getRegionDecoder() == null) {
                try {
                    BitmapRegionDecoder regionDecoder = BitmapRegionDecoder.newInstance(getPicPath(block.getInitx(), block.getInity()), true);
                    if (regionDecoder == null) {
                        LogUtil.i("regionDecoder is null");
                        return null;
                    }
                    block.setRegionDecoder(regionDecoder);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // Taken when the tile rectangle is no wider than one initZoom tile, which happens when
            // scale is at most 1. The first overlapping block is drawn at the canvas origin and
            // the method returns at once, without visiting later blocks.
            if (tilePixelRect.width() <= initTileWidth){// 瓦片宽度<pic块宽度，需缩放
                try {
                    Bitmap temp = null;
                if (tilePixelRect.width() >= TILE_SIZE){
                    // Pieces at least 256 wide are shrunk while decoding. A width of 1024 asks for
                    // every fourth pixel, giving 256. The integer division drops any remainder, so
                    // 700 / 256 = 2.
                    decodeOptions.inSampleSize = tilePixelRect.width() / TILE_SIZE;
                    temp = block.getRegionDecoder().decodeRegion(intersectRegionPixelRect, decodeOptions);
                    canvas.drawBitmap(temp,0,0,null);

                } else {
                    temp = block.getRegionDecoder().decodeRegion(intersectRegionPixelRect,decodeOptions);
                    // Both operands are int, so ratio is a whole number. A width of 128 gives 2,
                    // and a width of 100 also gives 2 because 256 / 100 truncates. The piece is
                    // stretched by that ratio from the top-left corner.
                    float ratio = TILE_SIZE / tilePixelRect.width();
                    RectF destF = new RectF(0,0,temp.getWidth()*ratio,temp.getHeight()*ratio);
                    canvas.drawBitmap(temp,null,destF,null);

                }
                    BitmapUtils.releaseBitmap(temp);
                } catch (Exception e){
                    e.printStackTrace();
                    tileBitmap = null;
                    break;
                }



                return tileBitmap;
            } else {// 瓦片宽度>pic块宽，多块合成问题
                // Here one tile spans several initZoom tiles and may touch several blocks. The
                // loop keeps going, and each piece is decoded at full size and then scaled into
                // place.
                decodeOptions.inSampleSize = 1;
                LogUtil.i("inSampleSize=" + decodeOptions.inSampleSize);
                try {
                    Bitmap temp = block.getRegionDecoder().decodeRegion(intersectRegionPixelRect, decodeOptions);
                    // This is float division. A 512-pixel tile rectangle gives ratio 0.5, so a
                    // piece covering tile-local 256 to 512 horizontally lands at 128 to 256 on the
                    // canvas.
                    float ratio = TILE_SIZE / (float)tilePixelRect.width();
                    RectF destF = new RectF(intersectTilePixelRect.left*ratio,intersectTilePixelRect.top*ratio,intersectTilePixelRect.right*ratio,intersectTilePixelRect.bottom*ratio);
                    canvas.drawBitmap(temp,null,destF,null);
                    BitmapUtils.releaseBitmap(temp);
                    temp = null;
                    System.gc();
                } catch (Exception e){
                    e.printStackTrace();
                    // Any decode or draw failure discards the whole tile, including blocks already
                    // drawn.
                    tileBitmap = null;
                    break;
                }
            }

        }
        return tileBitmap;
    }

    private String getTilePath(int x, int y, int zoom){
        StringBuilder sb = new StringBuilder();
        sb.append(basePath);
        sb.append(zoom);
        sb.append("/");
        sb.append(x);
        sb.append("_");
        sb.append(y);
        sb.append(".png");
        return sb.toString();
    }

    private byte[] readTileBytes(String tilePath){
        // A cached file is decoded into a Bitmap and encoded again through BitmapUtils rather than
        // read as raw bytes. The bitmap is released right after.
        Bitmap bitmap = BitmapUtils.getBitmap(tilePath);
        byte[] data = BitmapUtils.convertBitmapToBytes(bitmap);
        BitmapUtils.releaseBitmap(bitmap);
        return data;
    }

    /**
     * Takes the smallest origin column and the largest origin row over all blocks. Each block's
     * far edges are its origin plus or minus its size in initZoom tiles, which is its pixel size
     * divided by initTileWidth. With initTileWidth 256, a 5120 by 5120 block at column 10 and row
     * 50 spans 20 tiles, reaching column 30 and down to row 30.
     */
    private void computeBounds(){
        float minX, minY, maxX, maxY;
        minX = minY = maxX = maxY = 0;
        for (TileRegion block:blocks){
            // Recomputed for every block with the same result. With no blocks it is never set:
            // initTileWidth stays 0, pixelBound is empty, and every tile without a cache file
            // comes back null.
            initTileWidth = (int)((Math.pow(2d,18 - initZoom) * TILE_SIZE) * zoomRatio);//18级瓦片单元格宽度

            float widthTileNum = block.getWidth() / (float)initTileWidth;
            float heightTileNum = block.getHeight() / (float)initTileWidth;
            // A value of 0 means not set yet, so the first block fills each of the four edges.
            if (0 == minX || (0 != minX && minX > block.getInitx())){
                minX = block.getInitx();
            }

            if (0 == maxY || (0 != maxY && maxY < block.getInity())){
                maxY = block.getInity();
            }

            if (0 == maxX || (0 != maxX && maxX < block.getInitx() + widthTileNum)) {
                maxX = block.getInitx() + widthTileNum;
            }

            // A block's bottom edge is its origin row minus its height in tiles, because rows
            // count upward.
            if (0 == minY || (0 != minY && minY > block.getInity() - heightTileNum)) {
                minY = block.getInity() - heightTileNum;
            }
        }

        // Built as (left, top, right, bottom) = (minX, maxY, maxX, minY), so top holds the larger
        // row number.
        bounds = new RectF(minX,maxY,maxX,minY);
        int maxPixelY = (int)((bounds.top - bounds.bottom) * initTileWidth);
        int maxPixelX = (int)((bounds.right - bounds.left) * initTileWidth);
        // For example, 30 columns by 40 rows at 256 pixels each gives 7680 by 10240, with pixel
        // (0,0) at column minX and row maxY.
        pixelBound = new Rect(0,0,maxPixelX,maxPixelY);
        LogUtil.i("tileBound minX=" + minX + ",minY=" + minY + ",maxX=" + maxX + ",maxY=" + maxY);
        LogUtil.i("tilePixelBound maxPixelX=" + maxPixelX + ",maxPixelY=" + maxPixelY);
    }

    private String getPicPath(int x, int y){
       // Each block's picture is read from the pic folder under basePath and named by the block's
       // column and row.
       return basePath + "pic/" + x + "_" + y + ".png";
    }

    /**
     * Recycles and clears each decoder not already recycled. Because composeBitmap opens a decoder
     * whenever a block's is null, a tile request after destroy opens them again.
     */
    public void destroy() {
        if (blocks != null) {
            for (TileRegion region : blocks) {
                BitmapRegionDecoder regionDecoder = region.getRegionDecoder();
                if (regionDecoder != null && !regionDecoder.isRecycled()) {
                    regionDecoder.recycle();
                    region.setRegionDecoder(null);
                }
            }
        }
    }

    private void loadPresetA() {
        initZoom = 18;
        zoomRatio = 1.0f;
        blocks = new ArrayList<TileRegion>();
        TileRegion tileRegion1 = new TileRegion();
        tileRegion1.setWidth(5120);
        tileRegion1.setHeight(5120);
        tileRegion1.setInitx(206257);
        tileRegion1.setInity(108508);
        blocks.add(tileRegion1);


        TileRegion tileRegion2 = new TileRegion();
        tileRegion2.setWidth(5120);
        tileRegion2.setHeight(5120);
        tileRegion2.setInitx(206257);
        tileRegion2.setInity(108528);
        blocks.add(tileRegion2);

        TileRegion tileRegion3 = new TileRegion();
        tileRegion3.setWidth(5120);
        tileRegion3.setHeight(5120);
        tileRegion3.setInitx(206257);
        tileRegion3.setInity(108548);
        blocks.add(tileRegion3);

        TileRegion tileRegion4 = new TileRegion();
        tileRegion4.setWidth(5120);
        tileRegion4.setHeight(5120);
        tileRegion4.setInitx(206277);
        tileRegion4.setInity(108488);
        blocks.add(tileRegion4);

        TileRegion tileRegion5 = new TileRegion();
        tileRegion5.setWidth(5120);
        tileRegion5.setHeight(5120);
        tileRegion5.setInitx(206277);
        tileRegion5.setInity(108508);
        blocks.add(tileRegion5);

        TileRegion tileRegion6 = new TileRegion();
        tileRegion6.setWidth(5120);
        tileRegion6.setHeight(5120);
        tileRegion6.setInitx(206277);
        tileRegion6.setInity(108528);
        blocks.add(tileRegion6);

        TileRegion tileRegion7 = new TileRegion();
        tileRegion7.setWidth(5120);
        tileRegion7.setHeight(5120);
        tileRegion7.setInitx(206277);
        tileRegion7.setInity(108548);
        blocks.add(tileRegion7);

        TileRegion tileRegion8 = new TileRegion();
        tileRegion8.setWidth(5120);
        tileRegion8.setHeight(5120);
        tileRegion8.setInitx(206277);
        tileRegion8.setInity(108568);
        blocks.add(tileRegion8);

        TileRegion tileRegion9 = new TileRegion();
        tileRegion9.setWidth(5120);
        tileRegion9.setHeight(5120);
        tileRegion9.setInitx(206297);
        tileRegion9.setInity(108488);
        blocks.add(tileRegion9);

        TileRegion tileRegion10 = new TileRegion();
        tileRegion10.setWidth(5120);
        tileRegion10.setHeight(5120);
        tileRegion10.setInitx(206297);
        tileRegion10.setInity(108508);
        blocks.add(tileRegion10);

        TileRegion tileRegion11 = new TileRegion();
        tileRegion11.setWidth(5120);
        tileRegion11.setHeight(5120);
        tileRegion11.setInitx(206297);
        tileRegion11.setInity(108528);
        blocks.add(tileRegion11);

        TileRegion tileRegion12 = new TileRegion();
        tileRegion12.setWidth(5120);
        tileRegion12.setHeight(5120);
        tileRegion12.setInitx(206297);
        tileRegion12.setInity(108548);
        blocks.add(tileRegion12);

        TileRegion tileRegion13 = new TileRegion();
        tileRegion13.setWidth(5120);
        tileRegion13.setHeight(5120);
        tileRegion13.setInitx(206297);
        tileRegion13.setInity(108568);
        blocks.add(tileRegion13);

        TileRegion tileRegion14 = new TileRegion();
        tileRegion14.setWidth(5120);
        tileRegion14.setHeight(5120);
        tileRegion14.setInitx(206317);
        tileRegion14.setInity(108488);
        blocks.add(tileRegion14);

        TileRegion tileRegion15 = new TileRegion();
        tileRegion15.setWidth(5120);
        tileRegion15.setHeight(5120);
        tileRegion15.setInitx(206317);
        tileRegion15.setInity(108508);
        blocks.add(tileRegion15);

        TileRegion tileRegion16 = new TileRegion();
        tileRegion16.setWidth(5120);
        tileRegion16.setHeight(5120);
        tileRegion16.setInitx(206317);
        tileRegion16.setInity(108528);
        blocks.add(tileRegion16);

        TileRegion tileRegion17 = new TileRegion();
        tileRegion17.setWidth(5120);
        tileRegion17.setHeight(5120);
        tileRegion17.setInitx(206317);
        tileRegion17.setInity(108548);
        blocks.add(tileRegion17);

        TileRegion tileRegion18 = new TileRegion();
        tileRegion18.setWidth(5120);
        tileRegion18.setHeight(5120);
        tileRegion18.setInitx(206317);
        tileRegion18.setInity(108568);
        blocks.add(tileRegion18);

        TileRegion tileRegion19 = new TileRegion();
        tileRegion19.setWidth(5120);
        tileRegion19.setHeight(5120);
        tileRegion19.setInitx(206337);
        tileRegion19.setInity(108488);
        blocks.add(tileRegion19);

        TileRegion tileRegion20 = new TileRegion();
        tileRegion20.setWidth(5120);
        tileRegion20.setHeight(5120);
        tileRegion20.setInitx(206337);
        tileRegion20.setInity(108508);
        blocks.add(tileRegion20);

        TileRegion tileRegion21 = new TileRegion();
        tileRegion21.setWidth(5120);
        tileRegion21.setHeight(5120);
        tileRegion21.setInitx(206337);
        tileRegion21.setInity(108528);
        blocks.add(tileRegion21);

        TileRegion tileRegion22 = new TileRegion();
        tileRegion22.setWidth(5120);
        tileRegion22.setHeight(5120);
        tileRegion22.setInitx(206337);
        tileRegion22.setInity(108548);
        blocks.add(tileRegion22);

        TileRegion tileRegion23 = new TileRegion();
        tileRegion23.setWidth(5120);
        tileRegion23.setHeight(5120);
        tileRegion23.setInitx(206337);
        tileRegion23.setInity(108568);
        blocks.add(tileRegion23);

        TileRegion tileRegion24 = new TileRegion();
        tileRegion24.setWidth(5120);
        tileRegion24.setHeight(5120);
        tileRegion24.setInitx(206357);
        tileRegion24.setInity(108488);
        blocks.add(tileRegion24);

        TileRegion tileRegion25 = new TileRegion();
        tileRegion25.setWidth(5120);
        tileRegion25.setHeight(5120);
        tileRegion25.setInitx(206357);
        tileRegion25.setInity(108508);
        blocks.add(tileRegion25);

        TileRegion tileRegion26 = new TileRegion();
        tileRegion26.setWidth(5120);
        tileRegion26.setHeight(5120);
        tileRegion26.setInitx(206357);
        tileRegion26.setInity(108528);
        blocks.add(tileRegion26);

        TileRegion tileRegion27 = new TileRegion();
        tileRegion27.setWidth(5120);
        tileRegion27.setHeight(5120);
        tileRegion27.setInitx(206357);
        tileRegion27.setInity(108548);
        blocks.add(tileRegion27);

        TileRegion tileRegion28 = new TileRegion();
        tileRegion28.setWidth(5120);
        tileRegion28.setHeight(5120);
        tileRegion28.setInitx(206357);
        tileRegion28.setInity(108568);
        blocks.add(tileRegion28);

        TileRegion tileRegion29 = new TileRegion();
        tileRegion29.setWidth(5120);
        tileRegion29.setHeight(5120);
        tileRegion29.setInitx(206377);
        tileRegion29.setInity(108488);
        blocks.add(tileRegion29);

        TileRegion tileRegion30 = new TileRegion();
        tileRegion30.setWidth(5120);
        tileRegion30.setHeight(5120);
        tileRegion30.setInitx(206377);
        tileRegion30.setInity(108508);
        blocks.add(tileRegion30);

        TileRegion tileRegion31 = new TileRegion();
        tileRegion31.setWidth(5120);
        tileRegion31.setHeight(5120);
        tileRegion31.setInitx(206377);
        tileRegion31.setInity(108528);
        blocks.add(tileRegion31);

        TileRegion tileRegion32 = new TileRegion();
        tileRegion32.setWidth(5120);
        tileRegion32.setHeight(5120);
        tileRegion32.setInitx(206377);
        tileRegion32.setInity(108548);
        blocks.add(tileRegion32);

        TileRegion tileRegion33 = new TileRegion();
        tileRegion33.setWidth(5120);
        tileRegion33.setHeight(5120);
        tileRegion33.setInitx(206397);
        tileRegion33.setInity(108488);
        blocks.add(tileRegion33);

        TileRegion tileRegion34 = new TileRegion();
        tileRegion34.setWidth(5120);
        tileRegion34.setHeight(5120);
        tileRegion34.setInitx(206397);
        tileRegion34.setInity(108508);
        blocks.add(tileRegion34);

        TileRegion tileRegion35 = new TileRegion();
        tileRegion35.setWidth(5120);
        tileRegion35.setHeight(5120);
        tileRegion35.setInitx(206397);
        tileRegion35.setInity(108528);
        blocks.add(tileRegion35);

        basePath = "/mnt/sdcard/";
    }

    private void loadPresetB() {
        blocks = new ArrayList<TileRegion>();
        TileRegion tileRegion1 = new TileRegion();
        tileRegion1.setWidth(5632);
        tileRegion1.setHeight(11261);
        tileRegion1.setInitx(209639);
        tileRegion1.setInity(104324);
        blocks.add(tileRegion1);

        zoomRatio = 2.0f;
        basePath = "/mnt/sdcard/";
    }

    private void loadPresetC() {
        blocks = new ArrayList<TileRegion>();
        TileRegion tileRegion1 = new TileRegion();
        tileRegion1.setWidth(5120);
        tileRegion1.setHeight(5120);
        tileRegion1.setInitx(212753);
        tileRegion1.setInity(101840);
        blocks.add(tileRegion1);


        TileRegion tileRegion2 = new TileRegion();
        tileRegion2.setWidth(5120);
        tileRegion2.setHeight(5120);
        tileRegion2.setInitx(212753);
        tileRegion2.setInity(101845);
        blocks.add(tileRegion2);

        TileRegion tileRegion3 = new TileRegion();
        tileRegion3.setWidth(5120);
        tileRegion3.setHeight(5120);
        tileRegion3.setInitx(212753);
        tileRegion3.setInity(101850);
        blocks.add(tileRegion3);

        TileRegion tileRegion4 = new TileRegion();
        tileRegion4.setWidth(5120);
        tileRegion4.setHeight(5120);
        tileRegion4.setInitx(212753);
        tileRegion4.setInity(101855);
        blocks.add(tileRegion4);

        TileRegion tileRegion5 = new TileRegion();
        tileRegion5.setWidth(5120);
        tileRegion5.setHeight(5120);
        tileRegion5.setInitx(212758);
        tileRegion5.setInity(101840);
        blocks.add(tileRegion5);

        TileRegion tileRegion6 = new TileRegion();
        tileRegion6.setWidth(5120);
        tileRegion6.setHeight(5120);
        tileRegion6.setInitx(212758);
        tileRegion6.setInity(101845);
        blocks.add(tileRegion6);

        TileRegion tileRegion7 = new TileRegion();
        tileRegion7.setWidth(5120);
        tileRegion7.setHeight(5120);
        tileRegion7.setInitx(212758);
        tileRegion7.setInity(101850);
        blocks.add(tileRegion7);

        TileRegion tileRegion8 = new TileRegion();
        tileRegion8.setWidth(5120);
        tileRegion8.setHeight(5120);
        tileRegion8.setInitx(212758);
        tileRegion8.setInity(101855);
        blocks.add(tileRegion8);

        TileRegion tileRegion9 = new TileRegion();
        tileRegion9.setWidth(5120);
        tileRegion9.setHeight(5120);
        tileRegion9.setInitx(212763);
        tileRegion9.setInity(101840);
        blocks.add(tileRegion9);

        TileRegion tileRegion10 = new TileRegion();
        tileRegion10.setWidth(5120);
        tileRegion10.setHeight(5120);
        tileRegion10.setInitx(212763);
        tileRegion10.setInity(101845);
        blocks.add(tileRegion10);

        TileRegion tileRegion11 = new TileRegion();
        tileRegion11.setWidth(5120);
        tileRegion11.setHeight(5120);
        tileRegion11.setInitx(212763);
        tileRegion11.setInity(101850);
        blocks.add(tileRegion11);

        TileRegion tileRegion12 = new TileRegion();
        tileRegion12.setWidth(5120);
        tileRegion12.setHeight(5120);
        tileRegion12.setInitx(212768);
        tileRegion12.setInity(101845);
        blocks.add(tileRegion12);

        TileRegion tileRegion13 = new TileRegion();
        tileRegion13.setWidth(5120);
        tileRegion13.setHeight(5120);
        tileRegion13.setInitx(212768);
        tileRegion13.setInity(101850);
        blocks.add(tileRegion13);

        zoomRatio = 4.0f;
        basePath = "/mnt/sdcard/";
        initZoom = 18;
    }

    private void loadPresetD() {
        blocks = new ArrayList<TileRegion>();
        TileRegion tileRegion1 = new TileRegion();
        tileRegion1.setWidth(5376);
        tileRegion1.setHeight(5120);
        tileRegion1.setInitx(214436);
        tileRegion1.setInity(107652);
        blocks.add(tileRegion1);

        basePath = "/mnt/sdcard/";
    }

    private void loadPresetE() {
        blocks = new ArrayList<TileRegion>();
        TileRegion tileRegion1 = new TileRegion();
        tileRegion1.setWidth(8666);
        tileRegion1.setHeight(5418);
        tileRegion1.setInitx(214302);
        tileRegion1.setInity(107693);
        blocks.add(tileRegion1);

        zoomRatio = 4.0f;
        basePath = "/mnt/sdcard/";
    }
}
