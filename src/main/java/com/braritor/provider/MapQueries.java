/*
 * Holds the provider's authority, URI paths, match codes, MIME types and table schemas, plus
 * static helpers that call the content resolver with a base URI and the scenic id appended as the
 * last segment. Readers return cursors or the stored JSON text, and writers build ContentValues
 * and leave the scenic filter to the provider. A static window clause, set from the visible map
 * bounds by setWindowRegion, is passed as the selection by most read helpers, so every caller sees
 * the last bounds set. getMode turns zoom levels into one of six shared flag arrays.
 */
package com.braritor.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.braritor.bean.BaiduFeatureSpot;
import com.braritor.data.map.PoiDetail;
import com.braritor.util.JsonUtils;

import java.util.List;

public class MapQueries {

    /**
     * Every URI and every matcher entry in the provider is built on this authority.
     */
    public static final String AUTHORITY = "com.braritor.android";
    /**
     * These are the distinct codes the URI matcher returns for each path. The provider switches on
     * them, so no two paths may share one.
     */
    public static final int SCENIC_CODE = 17;
    public static final int REGION_CODE = 18;
    public static final int SPOT_CODE = 19;
    public static final int AUXILIARY_CODE = 20;
    public static final int LINE_CODE = 21;
    public static final int GUIDANCE_CODE = 22;
    public static final int RECOMMEND_CODE = 23;
    public static final int MAP_CODE = 24;
    public static final int TOILET_CODE = 25;
    /**
     * The trailing * matches one segment, the scenic id. MAP_PATH has only that one segment after
     * map, so map/<id> lands there.
     */
    public static final String SCENIC_PATH = "map/scenic/*";
    public static final String REGION_PATH = "map/region/*";
    public static final String SPOT_PATH = "map/spot/*";
    public static final String AUXILIARY_PATH = "map/auxiliary/*";
    public static final String TOILET_PATH = "map/toilet/*";
    public static final String LINE_PATH= "map/line/*";
    public static final String GUIDANCE_PATH = "map/guidance/*";
    public static final String RECOMMEND_PATH = "map/recommend/*";
    public static final String MAP_PATH = "map/*";
    /**
     * getType returns the directory type for the scenic path and the item type for the other paths
     * it lists.
     */
    public static final String SCENIC_MIME_TYPE = "vnd.android.cursor.dir/vnd.topview.map";
    public static final String ITEM_MIME_TYPE = "vnd.android.cursor.item/vnd.topview.map";

    /**
     * Four flags per display mode, returned as they are by getMode. The arrays are shared, so
     * writing into a returned array changes every later result for that mode.
     */
    private static final boolean[] SCENIC_MODE_FLAGS =
            { true, false, false, false };
    private static final boolean[] REGION_MODE_FLAGS =
            { false, false, true, false };
    private static final boolean[] SPOT_MODE_FLAGS =
            { false, true, true, false };
    private static final boolean[] LINE_MODE_FLAGS =
            { false, false, true, false };
    private static final boolean[] GUIDANCE_MODE_FLAGS =
            { false, false, false, true };
    private static final boolean[] RECOMMEND_MODE_FLAGS=
            { false, true, false, true };

    // Visible map bounds as a where clause, set by setWindowRegion.
    private static String windowClause = "";

    /**
     * Stores a scenic area only when no level-1 row exists for its spot id, so a second call with
     * the same id writes nothing. The JSON goes under the data key that the provider reads. The
     * URI is map/<id>, which matches the map path; the provider's insert reads only the last
     * segment and does not check the code.
     */
    public static void insertAttractionInfo(Context context, BaiduFeatureSpot baiduFeatureSpot) {
        String scenicData = hasScenic(context, baiduFeatureSpot.getSpotId());
        if (scenicData == null) {
            ContentValues values = new ContentValues();
            values.put(SpotTable.DATA, JsonUtils.toJSONString(baiduFeatureSpot));
            Uri uri = Uri.withAppendedPath(SpotTable.BASE_URI, baiduFeatureSpot.getSpotId());
            context.getContentResolver().insert(uri, values);
        }
    }

    /**
     * Refreshes the exper flag and JSON of each stored recommendation, matched by recommend id. It
     * does nothing when the list is null or empty, or when hasPlayRecommend finds no row, and that
     * lookup also depends on the current window clause.
     */
    public static void updateRecommendInfo(Context context, BaiduFeatureSpot baiduFeatureSpot) {
        List<PoiDetail> recommendList = baiduFeatureSpot.getRecommendList();
        if (recommendList == null || recommendList.size() == 0) return;
        String recommendData = hasPlayRecommend(context, baiduFeatureSpot.getSpotId());
        if (recommendData == null) return;
        for (PoiDetail pd : recommendList) {
            ContentValues values = new ContentValues();
            values.put(RecommendTable.EXPER, pd.isExper());
            values.put(RecommendTable.DATA, JsonUtils.toJSONString(pd));
            Uri uri = Uri.withAppendedPath(RecommendTable.CONTENT_URI, baiduFeatureSpot.getSpotId());
            // Each call passes one id, so the provider's per-argument loop runs once.
            context.getContentResolver().update(uri, values, RecommendTable.RECOMMEND_ID + "=?", new String[] { pd.getId() });
        }
    }

    /**
     * Updates one recommendation, then rewrites the data column of spot rows whose spot_id equals
     * the scenic spot id, keeping the stored tree JSON in step. Both writes are skipped when no
     * recommendation is found inside the current window.
     */
    public static void updatePlayRecommendIsExper(Context context, PoiDetail playRecommend, BaiduFeatureSpot baiduFeatureSpot) {
        String recommendData = hasPlayRecommend(context, baiduFeatureSpot.getSpotId());
        if (recommendData != null) {
            ContentValues values = new ContentValues();
            values.put(RecommendTable.EXPER, playRecommend.isExper());
            values.put(RecommendTable.DATA, JsonUtils.toJSONString(playRecommend));
            Uri recommendUri = Uri.withAppendedPath(RecommendTable.CONTENT_URI, baiduFeatureSpot.getSpotId());
            context.getContentResolver().update(recommendUri, values, RecommendTable.RECOMMEND_ID + "=?", new String[]{playRecommend.getId()});
            ContentValues values1 = new ContentValues();
            values1.put(SpotTable.DATA, JsonUtils.toJSONString(baiduFeatureSpot));
            Uri scenicUri = Uri.withAppendedPath(SpotTable.SPOT_URI, baiduFeatureSpot.getSpotId());
            context.getContentResolver().update(scenicUri, values1, SpotTable.SPOT_ID + "=?", new String[]{baiduFeatureSpot.getSpotId()});
        }
    }

    /**
     * Returns the data text of the first recommendation by order index for the scenic id within
     * the current window. It returns null when there is no such row or the cursor is null, and the
     * cursor is closed either way.
     */
    public static String hasPlayRecommend(Context context, String scenicId) {
        Cursor cursor = context.getContentResolver().query(Uri.withAppendedPath(RecommendTable.CONTENT_URI, scenicId), null, windowClause, null, RecommendTable.INDEX + " ASC");
        String data = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                data = cursor.getString(cursor.getColumnIndex(RecommendTable.DATA));
            }
            cursor.close();
        }
        return data;
    }

    /**
     * Must run before the window-filtered reads if they are to follow the visible map. The new
     * clause replaces the old one for every caller.
     */
    public static void setWindowRegion(LatLngBounds region) {
        LatLng northeastLatLng = region.northeast;
        LatLng southwestLatLng = region.southwest;
        windowClause = buildWindowClause(
                northeastLatLng.longitude, northeastLatLng.latitude,
                southwestLatLng.longitude, southwestLatLng.latitude);
    }

    /**
     * Arguments come in longitude, latitude order, and between includes both ends. A northeast
     * corner at latitude 40.0, longitude 116.5 and a southwest corner at 39.9, 116.3 give
     * (longitude between 116.3 and 116.5) and (latitude between 39.9 and 40.0). The spot column
     * names used here match the latitude and longitude columns of the region, auxiliary, toilet
     * and recommend tables.
     */
    private static String buildWindowClause(double  maxLon,
                                            double maxLat, double minLon, double minLat) {
        StringBuilder clause = new StringBuilder();
        clause.append(" ("
                + SpotTable.LONGITUDE
                + " between "
                + minLon
                + " and "
                + maxLon
                + ")"
                + " and ("
                + SpotTable.LATITUDE
                + " between "
                + minLat
                + " and "
                + maxLat
                + ") ");
        return clause.toString();
    }

    // Picks the display flags for the current zoom level; between levels 14 and 20 it also
    // depends on whether the zoom grew since lastLevel.
    public static boolean[] getMode(float lastLevel, float currentLevel) {
        // Boundary values go to the lower band: 13.0 gives scenic, 14.0 region, and 18.0 and 20.0
        // their own bands. Zooming from 15 to 16 gives the recommend flags, and from 17 back to 16
        // the spot flags. An equal last and current level counts as grown.
        if (currentLevel <= 13f) {
            return SCENIC_MODE_FLAGS;
        } else if (currentLevel <= 14f) {
            return REGION_MODE_FLAGS;
        } else if (currentLevel <= 18f) {
            return currentLevel >= lastLevel ? RECOMMEND_MODE_FLAGS : SPOT_MODE_FLAGS;
        } else if (currentLevel <= 20f) {
            return currentLevel >= lastLevel ? GUIDANCE_MODE_FLAGS : LINE_MODE_FLAGS;
        }else {
            return GUIDANCE_MODE_FLAGS;
        }
    }

    /**
     * Returns the data text of the first level-1 row for the id, or null. No window clause is
     * passed, so the map bounds do not affect it.
     */
    public static String hasScenic(Context context, String id) {
        Cursor cursor = context.getContentResolver().query(Uri.withAppendedPath(SpotTable.SCENIC_URI, id), null, null, null, null);
        String data = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                data = cursor.getString(cursor.getColumnIndex(SpotTable.DATA));
            }
            cursor.close();
        }
        return data;
    }

    /**
     * The provider's delete ignores the path and clears this id from all six tables, not just the
     * spots.
     */
    public static void removeScenic(Context context, String id) {
        Uri uri = Uri.withAppendedPath(SpotTable.SCENIC_URI, id);
        context.getContentResolver().delete(uri, null, null);
    }

    /**
     * This selection does not contain the level column name, so the provider keeps its level 1 or
     * 2 limit and level-3 spots are not found here.
     */
    public static Cursor getSpotById(Context context, String scenicId, String id) {
        return context.getContentResolver().query(Uri.withAppendedPath(SpotTable.SPOT_URI, scenicId), null, SpotTable.SPOT_ID + " = ? ", new String[]{id}, null);
    }

    /**
     * Filtered by scenic id and auxiliary id only, with no window.
     */
    public static Cursor getAuxiliaryById(Context context, String scenicId, String id) {
        return context.getContentResolver().query(Uri.withAppendedPath(AuxiliaryTable.CONTENT_URI, scenicId), null, AuxiliaryTable.AUXILIARY_ID + " = ? ", new String[]{id}, null);
    }

    /**
     * The scenic path uses no caller selection, so the window clause has no effect on this result.
     */
    public static Cursor getScenic(Context context, String scenicId) {
        return context.getContentResolver().query(Uri.withAppendedPath(SpotTable.SCENIC_URI, scenicId), null, windowClause, null, null);
    }

    /**
     * Level 1 and 2 spots within the window, highest hot value first.
     */
    public static Cursor getHotDescSpots(Context context, String scenicId) {
        return context.getContentResolver().query(Uri.withAppendedPath(SpotTable.SPOT_URI, scenicId), null, windowClause, null, SpotTable.HOT_VALUE + " DESC");
    }

    public static Cursor getSpots(Context context, String scenicId) {
        return context.getContentResolver().query(Uri.withAppendedPath(SpotTable.SPOT_URI, scenicId), null, windowClause, null, null);
    }

    /**
     * With no selection the provider's default level 1 or 2 limit still applies, only without the
     * window.
     */
    public static Cursor getAllSpots(Context context, String scenicId) {
        return context.getContentResolver().query(Uri.withAppendedPath(SpotTable.SPOT_URI, scenicId), null, null, null, null);
    }

    /**
     * Region rows inside the window; the clause's column names exist in the region table.
     */
    public static Cursor getRegion(Context context, String scenicId) {
        return context.getContentResolver().query(Uri.withAppendedPath(RegionTable.CONTENT_URI, scenicId), null, windowClause, null, null);
    }

    public static Cursor getAuxiliary(Context context, String scenicId) {
        return context.getContentResolver().query(Uri.withAppendedPath(AuxiliaryTable.CONTENT_URI, scenicId), null, windowClause, null, null);
    }

    public static Cursor getLinePoints(Context context, String scenicId) {
        return context.getContentResolver().query(Uri.withAppendedPath(LineTable.CONTENT_URI, scenicId), null, windowClause, null, null);
    }

    /**
     * Ordered by _index ascending, the same order hasPlayRecommend uses to pick its first row.
     */
    public static Cursor getRecommend(Context context, String scenicId) {
        return context.getContentResolver().query(Uri.withAppendedPath(RecommendTable.CONTENT_URI, scenicId), null, windowClause, null, RecommendTable.INDEX + " ASC");
    }

    public static Cursor getToilet(Context context, String scenicId) {
        return context.getContentResolver().query(Uri.withAppendedPath(ToiletTable.CONTENT_URI, scenicId), null, windowClause, null, null);
    }

    /**
     * The two args bind the join query's placeholders, scenic id then line id, and the result is
     * the spot rows for that line's points in _index order.
     */
    public static Cursor getLinesByLineId(Context context, String scenicId, String id) {
        Cursor cursor = context.getContentResolver().query(Uri.withAppendedPath(LineTable.CONTENT_URI, scenicId), null, null,
                new String[]{scenicId, id}, null);
        return cursor;
    }

    /**
     * Each id in ids is bound in its own update, setting played to 1 for that spot id within the
     * scenic id, at any level.
     */
    public static void playedSpot(Context context, String scenicId, String[] ids) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(SpotTable.PLAYED, 1);
        context.getContentResolver().update(Uri.withAppendedPath(SpotTable.SPOT_URI, scenicId),
                contentValues, SpotTable.SPOT_ID + " = ?", ids);
    }

    /**
     * The selection names the level column, so the provider drops its default level limit and uses
     * this one. Level 3 gives scenic_id = '<id>' and (level = ? and played = 1 ) with 3 bound.
     * Only spot ids are returned.
     */
    public static Cursor getSpotPlayedByIdAndLevel(Context context, String scenicId, int level) {
        return context.getContentResolver().query(Uri.withAppendedPath(SpotTable.SPOT_URI, scenicId), new String[]{SpotTable.SPOT_ID},
                SpotTable.LEVEL + " = ? and " + SpotTable.PLAYED + " = 1", new String[]{String.valueOf(level)}, null);
    }

    /**
     * Recommendation rows, one per entry. _index holds the order used by the recommend reads, and
     * exper is an integer column holding the flag apart from data.
     */
    public static class RecommendTable {

        public static final String TABLE_NAME = "recommend";
        public static final String ID = "_id";
        public static final String RECOMMEND_ID = "recommend_id";
        public static final String NAME = "name";
        public static final String LATITUDE = "latitude";
        public static final String LONGITUDE = "longitude";
        public static final String SPOT_ID = "spot_id";
        public static final String INDEX = "_index";
        public static final String SCENIC_ID = "scenic_id";
        public static final String DATA= "data";
        public static final String EXPER = "exper";

        /**
         * if not exists makes a repeat run do nothing when the table is already there.
         */
        public static final String CREATE_SQL =
                "create table if not exists " + TABLE_NAME + "(" +
                        ID + " integer primary key autoincrement not null, " +
                        RECOMMEND_ID + " text , " +
                        NAME + " text not null, " +
                        LATITUDE + " double not null, " +
                        LONGITUDE + " double not null, " +
                        INDEX + " integer, " +
                        SPOT_ID + " text , " +
                        SCENIC_ID + " text , " +
                        EXPER + " integer , " +
                        DATA + " text" +
                        ");";

        /**
         * Base for recommend URIs. Appending a scenic id gives map/recommend/<id>, which matches
         * RECOMMEND_PATH.
         */
        public static final Uri CONTENT_URI = Uri.parse("content://"
                + AUTHORITY + "/map/" + "recommend" + "/");

    }

    /**
     * Toilet markers, with the same columns as the auxiliary table.
     */
    public static class ToiletTable {

        public static final String TABLE_NAME = "toilet";
        public static final String ID = "_id";
        public static final String TOILET_ID = "toilet_id";
        public static final String NAME = "name";
        public static final String LATITUDE = "latitude";
        public static final String LONGITUDE = "longitude";
        public static final String TYPE = "type";
        public static final String PIC_URL = "pic_url";
        public static final String SCENIC_ID = "scenic_id";
        public static final String DATA= "data";

        public static final String CREATE_SQL =
                "create table if not exists " + TABLE_NAME + "(" +
                        ID + " integer primary key autoincrement not null, " +
                        TOILET_ID + " text, " +
                        NAME + " text not null, " +
                        LATITUDE + " double not null, " +
                        LONGITUDE + " double not null, " +
                        TYPE + " integer, " +
                        PIC_URL + " text, " +
                        SCENIC_ID + " text , " +
                        DATA + " text" +
                        ");";

        public static final Uri CONTENT_URI = Uri.parse("content://"
                + AUTHORITY + "/map/" + "toilet" + "/");

    }

    /**
     * Auxiliary markers, written from the feature tree's device list.
     */
    public static class AuxiliaryTable {

        public static final String TABLE_NAME = "auxiliary";
        public static final String ID = "_id";
        public static final String AUXILIARY_ID = "auxiliary_id";
        public static final String NAME = "name";
        public static final String LATITUDE = "latitude";
        public static final String LONGITUDE = "longitude";
        public static final String TYPE = "type";
        public static final String PIC_URL = "pic_url";
        public static final String SCENIC_ID = "scenic_id";
        public static final String DATA= "data";

        public static final String CREATE_SQL =
                "create table if not exists " + TABLE_NAME + "(" +
                        ID + " integer primary key autoincrement not null, " +
                        AUXILIARY_ID + " text, " +
                        NAME + " text not null, " +
                        LATITUDE + " double not null, " +
                        LONGITUDE + " double not null, " +
                        TYPE + " integer, " +
                        PIC_URL + " text, " +
                        SCENIC_ID + " text , " +
                        DATA + " text" +
                        ");";

        public static final Uri CONTENT_URI = Uri.parse("content://"
                + AUTHORITY + "/map/" + "auxiliary" + "/");

    }

    /**
     * Area entries, each with a point and its full JSON.
     */
    public static class RegionTable {

        public static final String TABLE_NAME = "region";
        public static final String ID = "_id";
        public static final String REGION_ID = "region_id";
        public static final String NAME = "name";
        public static final String LATITUDE = "latitude";
        public static final String LONGITUDE = "longitude";
        public static final String SCENIC_ID = "scenic_id";
        public static final String DATA= "data";

        public static final String CREATE_SQL =
                "create table if not exists " + TABLE_NAME + "(" +
                        ID + " integer primary key autoincrement not null, " +
                        REGION_ID + " text , " +
                        NAME + " text not null, " +
                        LATITUDE + " double not null, " +
                        LONGITUDE + " double not null, " +
                        SCENIC_ID + " text , " +
                        DATA + " text" +
                        ");";

        public static final Uri CONTENT_URI = Uri.parse("content://"
                + AUTHORITY + "/map/" + "region" + "/");
    }

    /**
     * One row per point of a route, grouped by line_id and ordered by _index.
     */
    public static class LineTable {
        public static final String TABLE_NAME = "line";
        public static final String ID = "_id";
        public static final String SPOT_ID = "spot_id";
        public static final String NAME = "name";
        public static final String LINE_ID = "line_id";
        public static final String INDEX = "_index";
        public static final String SCENIC_ID = "scenic_id";
        public static final String DATA= "data";

        public static final String CREATE_SQL =
                "create table if not exists " + TABLE_NAME + "(" +
                        ID + " integer primary key autoincrement not null, " +
                        SPOT_ID + " text , " +
                        NAME + " text not null, " +
                        INDEX + " integer, " +
                        LINE_ID + " text not null, " +
                        SCENIC_ID + " text , " +
                        DATA + " text" +
                        ");";

        public static final Uri CONTENT_URI = Uri.parse("content://"
                + AUTHORITY + "/map/" + "line" + "/");

        /**
         * Selects the spot columns for each point of one line by joining on spot id. It takes the
         * scenic id and the line id as its two placeholders and orders by _index.
         */
        public static final String JOIN_QUERY = "select a.* from " +
                LineTable.TABLE_NAME + " b, " + SpotTable.TABLE_NAME + " a" +
                " where a." + SpotTable.SPOT_ID + " = b." + LineTable.SPOT_ID + " and b." + LineTable.SCENIC_ID + " = ?"
                + " and b." + LineTable.LINE_ID + " = ?" + " order by b." + LineTable.INDEX + " ASC;";
    }

    /**
     * Holds every level of the feature tree: 1 for the root, 2 for its children and 3 for
     * grandchildren, as set by the provider's insert.
     */
    public static class SpotTable {

        public static final String TABLE_NAME = "spot";

        public static final String ID = "_id";
        public static final String SPOT_ID = "spot_id";
        public static final String NAME = "name";
        public static final String LATITUDE = "latitude";
        public static final String LONGITUDE = "longitude";
        public static final String HOT = "hot";
        public static final String HOT_VALUE = "hot_value";
        public static final String LEVEL = "level";
        public static final String PLAYED = "played";
        public static final String SCENIC_ID = "scenic_id";
        public static final String DATA = "data";
        public static final String PIC_URL = "pic_url";

        /**
         * hot and played default to 0, and playedSpot sets played to 1.
         */
        public static final String CREATE_SQL =
                "create table if not exists " + TABLE_NAME + "(" +
                        ID + " integer primary key autoincrement not null, " +
                        SPOT_ID + " text , " +
                        NAME + " text not null, " +
                        LATITUDE + " double not null, " +
                        LONGITUDE + " double not null, " +
                        HOT + " integer not null default 0 , " +
                        HOT_VALUE + " integer, " +
                        LEVEL + " integer not null, " +
                        PLAYED + " integer not null default 0 , " +
                        SCENIC_ID + " text , " +
                        PIC_URL + " text , " +
                        DATA+ " text" +
                        ");";

        /**
         * Appending an id gives map/<id>, which matches the map path; insertAttractionInfo inserts
         * through it.
         */
        public static final Uri BASE_URI = Uri.parse("content://"
                + AUTHORITY  + "/map/");
        /**
         * Reads through this path return only level-1 rows.
         */
        public static final Uri SCENIC_URI = Uri.parse("content://"
                + AUTHORITY  + "/map/" + "scenic" + "/");
        public static final Uri SPOT_URI = Uri.parse("content://"
                + AUTHORITY + "/map/" + "spot" + "/");
        /**
         * The guidance path returns the level-2 spots of the scenic id.
         */
        public static final Uri GUIDANCE_URI = Uri.parse("content://"
                + AUTHORITY + "/map/" + "guidance" + "/");
    }
}
