/*
 * Stores and serves map data for scenic areas through a content provider backed by SQLite, taking
 * the scenic id from the last URI path segment for every path except the map and line paths.
 * insert parses a JSON feature tree from the "data" value and writes spots, devices, toilets,
 * lines, recommendations and regions in one transaction through private helpers, which all write
 * through the database field that insert fills first. query maps each URI code to a table and adds
 * a scenic-id filter, and on spot paths a level filter. delete clears one scenic id from six
 * tables, and update runs one update per argument value.
 */
package com.braritor.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.braritor.bean.BaiduFeatureSpot;
import com.braritor.data.map.MapMarker;
import com.braritor.data.map.OrderedLocation;
import com.braritor.data.map.PlaceBrief;
import com.braritor.data.map.PoiCategory;
import com.braritor.data.map.PoiDetail;
import com.braritor.provider.MapQueries.AuxiliaryTable;
import com.braritor.provider.MapQueries.LineTable;
import com.braritor.provider.MapQueries.RecommendTable;
import com.braritor.provider.MapQueries.RegionTable;
import com.braritor.provider.MapQueries.SpotTable;
import com.braritor.provider.MapQueries.ToiletTable;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;

import java.util.List;

public class MapProvider extends ContentProvider {

    private ScenicDbHelper dbHelper;
    /**
     * Reassigned by every query, insert, delete and update call. The insert helpers write through
     * this field, so they only work after insert has stored the writable database in it and begun
     * its transaction.
     */
    private SQLiteDatabase database;
    /**
     * Each registered path ends in a one-segment wildcard. For example, map/spot/42 matches the
     * spot code, while map/42 has only one segment after map and matches the map path. A URI
     * matching no path gives NO_MATCH.
     */
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        URI_MATCHER.addURI(MapQueries.AUTHORITY, MapQueries.SCENIC_PATH, MapQueries.SCENIC_CODE);
        URI_MATCHER.addURI(MapQueries.AUTHORITY, MapQueries.REGION_PATH, MapQueries.REGION_CODE);
        URI_MATCHER.addURI(MapQueries.AUTHORITY, MapQueries.SPOT_PATH, MapQueries.SPOT_CODE);
        URI_MATCHER.addURI(MapQueries.AUTHORITY, MapQueries.AUXILIARY_PATH, MapQueries.AUXILIARY_CODE);
        URI_MATCHER.addURI(MapQueries.AUTHORITY, MapQueries.TOILET_PATH, MapQueries.TOILET_CODE);
        URI_MATCHER.addURI(MapQueries.AUTHORITY, MapQueries.GUIDANCE_PATH, MapQueries.GUIDANCE_CODE);
        URI_MATCHER.addURI(MapQueries.AUTHORITY, MapQueries.RECOMMEND_PATH, MapQueries.RECOMMEND_CODE);
        URI_MATCHER.addURI(MapQueries.AUTHORITY, MapQueries.LINE_PATH, MapQueries.LINE_CODE);
        URI_MATCHER.addURI(MapQueries.AUTHORITY, MapQueries.MAP_PATH, MapQueries.MAP_CODE);
    }

    private int matchUri(Uri uri) {
        return URI_MATCHER.match(uri);
    }

    // Scenic id from the last uri segment, quoted as an SQL string literal.
    private static String scenicIdLiteral(Uri uri) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(uri.getLastPathSegment()));
    }

    @Override
    public boolean onCreate() {
        // No database is requested here; query, insert, delete and update each ask the helper for
        // one when they run.
        int version = getContext().getResources().getInteger(R.integer.db_version);
        dbHelper = new ScenicDbHelper(getContext(), "yilule", null, version);
        return true;
    }

    /**
     * Builds the spot-path where clause, always limited to the scenic id. With no selection it
     * keeps levels 1 and 2: scenic_id = '7' and (level = 1 or level = 2 ). If the selection text
     * contains the level column name anywhere (a plain substring test), it replaces that limit, so
     * level-3 rows become reachable. Otherwise the limit stays and the selection is appended, e.g.
     * spot_id = ? gives scenic_id = '7' and (level = 1 or level = 2 ) and spot_id = ?.
     */
    private String buildScenicSelection(Uri uri, String selection) {
        if (selection == null) {
            return SpotTable.SCENIC_ID + " = " + scenicIdLiteral(uri) + " and " + "(" + SpotTable.LEVEL + " = 1" + " or " + SpotTable.LEVEL + " = 2" + " )";
        }
        else if (selection.contains(SpotTable.LEVEL)) {
            return SpotTable.SCENIC_ID + " = " + scenicIdLiteral(uri) + " and " + "(" + selection + " )";
        }
        else {
            return SpotTable.SCENIC_ID + " = " + scenicIdLiteral(uri) + " and " + "(" + SpotTable.LEVEL +" = 1" + " or " + SpotTable.LEVEL + " = 2 ) and " + selection;
        }
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projections, String selection, String[] args,
                        String orderBy) {
        // Stays null for a URI with no matching code, which falls to default and is returned as
        // null.
        Cursor cursor = null;
        database = dbHelper.getReadableDatabase();
        switch (matchUri(uri)) {

            case MapQueries.AUXILIARY_CODE: {
                // The caller's selection is joined with and after the scenic filter. Args bind
                // only the caller's placeholders, because the scenic id is inlined as a quoted
                // literal.
                cursor = database.query(AuxiliaryTable.TABLE_NAME, projections, AuxiliaryTable.SCENIC_ID + " = " + scenicIdLiteral(uri) + (selection == null ? "" : " and " + selection), args, null, null, orderBy);
                break;
            }

            case MapQueries.TOILET_CODE: {
                 cursor = database.query(ToiletTable.TABLE_NAME, projections, ToiletTable.SCENIC_ID + " = " + scenicIdLiteral(uri) + (selection == null ? "" : " and " + selection), args, null, null, orderBy);
                break;
            }

            case MapQueries.LINE_CODE: {
                // Runs the fixed join and ignores projections, selection and order. Args must hold
                // the scenic id and then the line id for its two placeholders; the path's own
                // scenic id is not used.
                cursor = database.rawQuery(LineTable.JOIN_QUERY, args);
                break;
            }

            case MapQueries.GUIDANCE_CODE: {
                // Guidance rows are the level-2 spots of the scenic id.
                cursor = database.query(SpotTable.TABLE_NAME, projections,
                        SpotTable.SCENIC_ID + " = " + scenicIdLiteral(uri) + " and " +
                                SpotTable.LEVEL + " = 2 " + (selection == null ? "" : " and " + selection), args, null, null, orderBy);
                break;
            }
            case MapQueries.RECOMMEND_CODE: {
                cursor = database.query(RecommendTable.TABLE_NAME, projections, RecommendTable.SCENIC_ID + " = " + scenicIdLiteral(uri) + (selection == null ? "" : " and " + selection), args, null, null, orderBy);
                break;
            }

            case MapQueries.REGION_CODE: {
                cursor = database.query(RegionTable.TABLE_NAME, projections, RegionTable.SCENIC_ID + " = " + scenicIdLiteral(uri) + (selection == null ? "" : " and " + selection), args, null, null, orderBy);
                break;
            }

            case MapQueries.SPOT_CODE: {
                cursor = database.query(SpotTable.TABLE_NAME, projections, buildScenicSelection(uri, selection), args, null, null, orderBy);
                break;
            }

            case MapQueries.SCENIC_CODE: {
                // Only level-1 spot rows of the scenic id. The caller's selection is not used,
                // though args are still passed.
                cursor = database.query(SpotTable.TABLE_NAME, projections,
                        SpotTable.SCENIC_ID + " = " + scenicIdLiteral(uri) + " and " +
                                SpotTable.LEVEL + " = 1 " , args, null, null, orderBy);
                break;
            }

            case MapQueries.MAP_CODE: {
                // The one case with no scenic filter: the caller's selection alone is applied to
                // the whole spot table.
                cursor = database.query(SpotTable.TABLE_NAME, projections, selection, args, null, null, orderBy);
                break;
            }
            default:break;
        }
        return cursor;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        String type;
        // The scenic path gets the directory type and the other listed codes get the item type.
        // Any other code, including the map path, throws.
        switch (URI_MATCHER.match(uri)) {
            case MapQueries.GUIDANCE_CODE:
            case MapQueries.SPOT_CODE:
            case MapQueries.AUXILIARY_CODE:
            case MapQueries.TOILET_CODE:
            case MapQueries.LINE_CODE:
            case MapQueries.RECOMMEND_CODE:
            case MapQueries.REGION_CODE: {
                type = MapQueries.ITEM_MIME_TYPE;
                break;
            }
            case MapQueries.SCENIC_CODE: {
                type = MapQueries.SCENIC_MIME_TYPE;
                break;
            }
            default: {
                throw new IllegalArgumentException("Unknown URI" + uri);
            }
        }
        return type;
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        // Puts the writable database into the shared field before any helper runs, since every
        // helper inserts through it.
        database = dbHelper.getWritableDatabase();
        database.beginTransaction();
        try {
        // The "data" value must be the JSON of the whole feature tree. The scenic id for every row
        // is the last path segment, whatever the rest of the path is.
        String data = values.getAsString("data");
        String scenicId = uri.getLastPathSegment();
        BaiduFeatureSpot baiduFeatureSpot = JsonUtils.parseObject(data, BaiduFeatureSpot.class);
        // The root row keeps the caller's original JSON text; lower levels pass null, so
        // insertSpot serializes their own object instead.
        insertSpot(baiduFeatureSpot, 1, data, scenicId);
        // Children become level 2 and grandchildren level 3; deeper nesting is not stored. The
        // level-2 list is skipped when it is null.
        if (baiduFeatureSpot.getChilds() != null) for (BaiduFeatureSpot bc : baiduFeatureSpot.getChilds()) {
            insertSpot(bc, 2, null, scenicId);
            if (bc.getChilds() == null || bc.getChilds().size() == 0) continue;
            for (BaiduFeatureSpot bd : bc.getChilds()) {
                insertSpot(bd, 3, null, scenicId);
            }
        }
        // The other lists are written after the spot tree, and each helper returns early on a null
        // or empty list.
        insertAuxiliaries(baiduFeatureSpot.getDevices(), scenicId);
        insertToilets(baiduFeatureSpot.getToilet(), scenicId);
        insertLines(baiduFeatureSpot.getMaplines(), scenicId);
        insertRecommends(baiduFeatureSpot.getRecommendList(), scenicId);
        insertRegions(baiduFeatureSpot.getAreas(), scenicId);
        // If any step throws before this line, the transaction is rolled back when it ends.
        database.setTransactionSuccessful();
        } finally {
        database.endTransaction();
        }
        // Returns null rather than a row URI, even after a successful insert.
        return null;
    }

    /**
     * Writes one spot row. The hot flag is stored as 1 or 0 and a missing picture as an empty
     * string. When no text is given, data falls back to the spot serialized as JSON. The played
     * column is left to its default.
     */
    private void insertSpot(BaiduFeatureSpot spot, int level, String data, final String scenicId) {
        ContentValues values = new ContentValues();
        values.put(SpotTable.SPOT_ID, spot.getId());
        values.put(SpotTable.NAME, spot.getName());
        values.put(SpotTable.LEVEL, level);
        values.put(SpotTable.LATITUDE, spot.getLat());
        values.put(SpotTable.LONGITUDE, spot.getLng());
        values.put(SpotTable.HOT_VALUE, spot.getHotValue());
        values.put(SpotTable.HOT, spot.isHot() ? 1 : 0);
        values.put(SpotTable.SCENIC_ID, scenicId);
        values.put(SpotTable.DATA, data == null ? JsonUtils.toJSONString(spot) : data);
        values.put(SpotTable.PIC_URL, spot.getPic() == null ? "" : spot.getPic());
        database.insert(SpotTable.TABLE_NAME, null, values);
    }

    /**
     * Stores each line as one row per point, repeating the line title and id on every row. The
     * point's order index is what the join query sorts by when a line is read back.
     */
    private void insertLines(List<PoiCategory> lines, final String scenicId) {
        if (lines == null || lines.size() == 0) return;
        for (PoiCategory pc : lines) {
            List<OrderedLocation> points = pc.getChilds();
            for (OrderedLocation location : points) {
                ContentValues values = new ContentValues();
                values.put(LineTable.SPOT_ID, location.getLocationId());
                values.put(LineTable.NAME, pc.getTitle());
                values.put(LineTable.LINE_ID, pc.getId());
                values.put(LineTable.INDEX, location.getOrderIndex());
                values.put(LineTable.SCENIC_ID, scenicId);
                database.insert(LineTable.TABLE_NAME, null, values);
            }
        }

    }

    /**
     * One region row per entry, with the whole entry also serialized into the data column.
     */
    private void insertRegions(List<PlaceBrief> regions, final String scenicId) {
        if (regions== null || regions.size() == 0) return;
        for (PlaceBrief pb : regions) {
            ContentValues values = new ContentValues();
            values.put(RegionTable.REGION_ID, pb.getId());
            values.put(RegionTable.NAME, pb.getName());
            values.put(RegionTable.LATITUDE, pb.getLat());
            values.put(RegionTable.LONGITUDE, pb.getLng());
            values.put(RegionTable.SCENIC_ID, scenicId);
            values.put(RegionTable.DATA, JsonUtils.toJSONString(pb));
            database.insert(RegionTable.TABLE_NAME, null, values);
        }
    }

    /**
     * Position comes from each entry's nested point object. The exper flag is kept in its own
     * column as well as inside the serialized JSON.
     */
    private void insertRecommends(List<PoiDetail> recommends, final String scenicId) {
        if (recommends == null || recommends.size() == 0) return;
        for (PoiDetail pd : recommends) {
            ContentValues values = new ContentValues();
            values.put(RecommendTable.NAME, pd.getTitle());
            values.put(RecommendTable.SPOT_ID, pd.getLocationId());
            values.put(RecommendTable.INDEX, pd.getOrderIndex());
            values.put(RecommendTable.RECOMMEND_ID, pd.getId());
            values.put(RecommendTable.LATITUDE, pd.getPoint().getLat());
            values.put(RecommendTable.LONGITUDE, pd.getPoint().getLng());
            values.put(RecommendTable.SCENIC_ID, scenicId);
            values.put(RecommendTable.EXPER, pd.isExper());
            values.put(RecommendTable.DATA, JsonUtils.toJSONString(pd));
            database.insert(RecommendTable.TABLE_NAME, null, values);
        }
    }

    /**
     * Device markers go to the auxiliary table; it has the same column layout as the toilet table
     * but is a separate table.
     */
    private void insertAuxiliaries(List<MapMarker> auxiliaries, final String scenicId) {
        if (auxiliaries == null || auxiliaries.size() == 0) return;
        for (MapMarker mm : auxiliaries) {
            ContentValues values = new ContentValues();
            values.put(AuxiliaryTable.AUXILIARY_ID, mm.getId());
            values.put(AuxiliaryTable.NAME, mm.getName());
            values.put(AuxiliaryTable.TYPE, mm.getType());
            values.put(AuxiliaryTable.PIC_URL, mm.getPic());
            values.put(AuxiliaryTable.LATITUDE, mm.getLat());
            values.put(AuxiliaryTable.LONGITUDE, mm.getLng());
            values.put(AuxiliaryTable.SCENIC_ID, scenicId);
            values.put(AuxiliaryTable.DATA, JsonUtils.toJSONString(mm));
            database.insert(AuxiliaryTable.TABLE_NAME, null, values);
        }
    }

    private void insertToilets(List<MapMarker> toilets, final String scenicId) {
        if (toilets == null || toilets.size() == 0) return;
        for (MapMarker mm : toilets) {
            ContentValues values = new ContentValues();
            values.put(ToiletTable.TOILET_ID, mm.getId());
            values.put(ToiletTable.NAME, mm.getName());
            values.put(ToiletTable.TYPE, mm.getType());
            values.put(ToiletTable.PIC_URL, mm.getPic());
            values.put(ToiletTable.LATITUDE, mm.getLat());
            values.put(ToiletTable.LONGITUDE, mm.getLng());
            values.put(ToiletTable.SCENIC_ID, scenicId);
            values.put(ToiletTable.DATA, JsonUtils.toJSONString(mm));
            database.insert(ToiletTable.TABLE_NAME, null, values);
        }
    }

    @Override
    public int delete(@NonNull Uri uri, String s, String[] strings) {
        database = dbHelper.getWritableDatabase();
        return 0 + database.delete(SpotTable.TABLE_NAME, SpotTable.SCENIC_ID + " = " + scenicIdLiteral(uri), null) +
                database.delete(LineTable.TABLE_NAME, LineTable.SCENIC_ID + " = " + scenicIdLiteral(uri), null) +
                database.delete(RegionTable.TABLE_NAME, RegionTable.SCENIC_ID + " = " + scenicIdLiteral(uri), null) +
                database.delete(AuxiliaryTable.TABLE_NAME, AuxiliaryTable.SCENIC_ID + " = " + scenicIdLiteral(uri), null) +
                database.delete(ToiletTable.TABLE_NAME, ToiletTable.SCENIC_ID + " = " + scenicIdLiteral(uri), null) +
                database.delete(RecommendTable.TABLE_NAME, RecommendTable.SCENIC_ID + " = " + scenicIdLiteral(uri), null);
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] args) {
        // Only the spot and recommend codes change anything; any other URI returns 0. Each element
        // of args runs one update with that single value bound to the caller's selection, all
        // inside one transaction, and the counts add up: three ids matching one row each return 3.
        int count = 0;
        database = dbHelper.getReadableDatabase();
        switch (matchUri(uri)) {
            case MapQueries.SPOT_CODE: {
                database.beginTransaction();
                try {
                // The selection must hold exactly one placeholder, since each pass binds a
                // one-element array.
                for (String where : args) {
                    count += database.update(SpotTable.TABLE_NAME, values, SpotTable.SCENIC_ID + " = " + scenicIdLiteral(uri) + " and " + selection, new String[]{where});
                }
                database.setTransactionSuccessful();
                } finally {
                database.endTransaction();
                }
                break;
            }
            case MapQueries.RECOMMEND_CODE: {
                database.beginTransaction();
                try {
                for (String where : args) {
                    count += database.update(RecommendTable.TABLE_NAME, values, RecommendTable.SCENIC_ID + " = " + scenicIdLiteral(uri) + " and " + selection, new String[]{where});
                }
                database.setTransactionSuccessful();
                } finally {
                database.endTransaction();
                }
            }
        }
        return count;
    }
}
