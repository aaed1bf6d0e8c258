/*
 * Goods box that keeps its list unique by id. Additions skip id 0 and ids already present and mark
 * each accepted item as new. Removals match by id, and the new flags can be queried and cleared.
 */
package com.braritor.game.bean;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 活动物品盒子
 */
public class BootyGoodsBox {
    /**
     * 该盒子中拥有的物品
     */
    private ArrayList<Goods> Goods;


    public ArrayList<Goods> getGoods() {
        return Goods;
    }

    public void setGoods(ArrayList<Goods> goods) {
        Goods = goods;
    }

    public void addGoods(Goods goods) {
        if (getGoods() == null) {
            setGoods(new ArrayList<Goods>());
        }
        // Id 0 is skipped, and the scan stops at the first id match; only goods not yet in the box
        // are flagged new, which changes the passed object itself.
        if (goods.getId()!=0) {
            boolean isRepeat = false;
            for (Goods goods1 : Goods) {
                if (goods1.getId() == goods.getId()) {
                    isRepeat = true;
                    break;
                }
            }
            if (!isRepeat) {
                goods.setNew(true);
                this.Goods.add(goods);
            }
        }
    }

    public void addGoods(ArrayList<Goods> goods) {
        if (getGoods() == null) {
            setGoods(new ArrayList<Goods>());
        }
        for (Goods item : goods) {
            addGoods(item);
        }
    }

    public boolean hasNewGoods() {
        if (this.Goods != null) {
            for (Goods goods : this.Goods) {
                if (goods.isNew()) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * Every entry with the argument's id is removed, through the iterator so the loop can
     * continue.
     */
    public void remove(Goods goods) {
        Iterator<Goods> iterator = this.Goods.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getId() == goods.getId()) {
                iterator.remove();
            }
        }
    }

    public void remove(ArrayList<Goods> goods) {
        // Matches are collected first and removed afterwards, because removing inside the list's
        // own for-each would throw ConcurrentModificationException.
        ArrayList<Goods> removeList = new ArrayList<>();
        for (Goods item : this.Goods) {
            for (Goods i : goods) {
                if (i.getId() == item.getId()) {
                    removeList.add(item);
                }
            }

        }
        this.Goods.removeAll(removeList);
    }

    /**将全部物品标记为非新物品**/
    public void setGoodsIsNew() {
        for (int i = 0; i < Goods.size(); i++) {
            Goods.get(i).setNew(false);
        }
    }
}
