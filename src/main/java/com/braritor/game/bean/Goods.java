package com.braritor.game.bean;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.braritor.slidemenuframe.R;

/**
 * 寻宝物品: where it lies (GaodePoint), its picture, and whether it is new in the goods box.
 */
public class Goods {
    private int Id;
    private String Title;
    private String Image;
    private Point GaodePoint;
    private boolean New;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        this.Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        this.Title = title;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        this.Image = image;
    }

    public Point getGaodePoint() {
        return GaodePoint;
    }

    public void setGaodePoint(Point gaodePoint) {
        this.GaodePoint = gaodePoint;
    }

    public boolean isNew() {
        return New;
    }

    public void setNew(boolean isNew) {
        this.New = isNew;
    }

    /**
     * The map marker icon of a goods.
     */
    public BitmapDescriptor getGoodsIcon() {
        return BitmapDescriptorFactory.fromResource(R.drawable.goods);
    }

    /**
     * Goods are the same when their ids are.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Goods && ((Goods) o).Id == Id;
    }

    @Override
    public int hashCode() {
        return Id;
    }
}
