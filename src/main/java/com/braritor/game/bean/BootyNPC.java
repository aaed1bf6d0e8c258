/*
 * NPC task on the map. It holds the task's texts, audio, position, range and up to three stages
 * (needed goods, a question and given goods), each reporting a step string. The step methods walk
 * those stages in that fixed order and skip null ones, so a caller starts at the first step and
 * follows getNextStep until isLastStep holds. The NPC also supplies its map icons, its distance to
 * a point and which owned goods it needs.
 */
package com.braritor.game.bean;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * NPC任务
 */
public class BootyNPC {

    /**
     * ID
     */
    private int Id;

    /**
     * 排列顺序
     */
    private int Order;

    /**
     * 标题
     */
    private String Title;

    /**
     * 音频
     */
    private String AudioName;

    private String AudioPath;

    /**
     * 提示语
     */
    private String Warn;

    /**
     * 位置
     */
    private Point GaodePoint;

    /**
     * Set once setLatLngOnce has stored a position and never reset, so later calls to that method
     * are ignored.
     */
    private boolean isOnce;

    /**
     * 海拔
     */
    private float Altitude;

    /**
     * 有效范围
     */
    private float Scope;

    /**
     * 闯关问题实体
     */
    private Question Question;

    /**
     * 物品盒子开启物品集
     */
    private NeedGoods NeedGoods;

    /**
     * 盒子赠送物品集
     */
    private GiveGoods GiveGoods;

    public int getId() {
        return this.Id;
    }

    public void setId(int id) {
        this.Id = id;
    }

    public int getOrder() {
        return this.Order;
    }

    public void setOrder(int order) {
        this.Order = order;
    }

    public String getTitle() {
        return this.Title;
    }

    public void setTitle(String title) {
        this.Title = title;
    }

    public String getAudioName() {
        return this.AudioName;
    }

    public void setAudioName(String audioName) {
        this.AudioName = audioName;
    }

    public String getAudioPath() {
        return this.AudioPath;
    }

    public void setAudioPath(String audioPath) {
        AudioPath = audioPath;
    }

    public String getWarn() {
        return this.Warn;
    }

    public void setWarn(String warn) {
        this.Warn = warn;
    }

    public Point getGaodePoint() {
        return GaodePoint;
    }

    public void setGaodePoint(Point gaodePoint) {
        GaodePoint = gaodePoint;
    }

    public void setLatLngOnce(LatLng latLng) {
        // Only the first call with a non-null point builds a new Point, though setGaodePoint can
        // still replace it directly.
        if (latLng != null && isOnce == false) {
            isOnce = true;
            GaodePoint = new Point();
            GaodePoint.setLat(latLng.latitude);
            GaodePoint.setLng(latLng.longitude);
        }
    }

    public float getAltitude() {
        return this.Altitude;
    }

    public void setAltitude(float altitude) {
        this.Altitude = altitude;
    }

    public float getScope() {
        return this.Scope;
    }

    public void setScope(float scope) {
        this.Scope = scope;
    }

    public Question getQuestion() {
        return this.Question;
    }

    public void setQuestion(Question question) {
        this.Question = question;
    }

    public NeedGoods getNeedGoods() {
        return NeedGoods;
    }

    public void setNeedGoods(NeedGoods needGoods) {
        NeedGoods = needGoods;
    }

    public GiveGoods getGiveGoods() {
        return GiveGoods;
    }

    public void setGiveGoods(GiveGoods giveGoods) {
        GiveGoods = giveGoods;
    }

    /**
     * NPC任务图标集合
     */
    public ArrayList<BitmapDescriptor> getNpcIcons() {

        // Each call builds a new list of ten descriptors from drawable resources.
        return new ArrayList<>(Arrays.asList(
                BitmapDescriptorFactory.fromResource(R.drawable.task_0001),
                BitmapDescriptorFactory.fromResource(R.drawable.task_0004),
                BitmapDescriptorFactory.fromResource(R.drawable.task_0006),
                BitmapDescriptorFactory.fromResource(R.drawable.task_0009),
                BitmapDescriptorFactory.fromResource(R.drawable.task_0011),
                BitmapDescriptorFactory.fromResource(R.drawable.task_0014),
                BitmapDescriptorFactory.fromResource(R.drawable.task_0016),
                BitmapDescriptorFactory.fromResource(R.drawable.task_0019),
                BitmapDescriptorFactory.fromResource(R.drawable.task_0021),
                BitmapDescriptorFactory.fromResource(R.drawable.task_0025))

        );
    }

    /**
     * 返回赠送物品列表，没有赠送物品时返回null
     */
    public ArrayList<Goods> getGiveGoodsList() {
        // Null when there is no give stage; otherwise the stage's own list, which may itself be
        // null.
        return (this.GiveGoods != null ? this.GiveGoods.getList() : null);
    }

    /**
     * 根据当前步骤返回下一步骤，初始步骤是空字符串""，没有下一步骤时返回null
     */
    public String getNextStep(String step) {
        // Input is matched against the literals "", A and B, not against the stages' own step
        // values. If NeedGoods reports A, Question is null and GiveGoods keeps C, then "" gives A,
        // A gives C and C gives null.
        if ("".equals(step)) {
            if (NeedGoods != null) {
                return NeedGoods.getStep();
            } else if (Question != null) {
                return Question.getStep();
            } else if (GiveGoods != null) {
                return GiveGoods.getStep();
            }
        }
        if ("A".equals(step)) {
            if (Question != null) {
                return Question.getStep();
            } else if (GiveGoods != null) {
                return GiveGoods.getStep();
            }
        }
        if ("B".equals(step)) {
            if (GiveGoods != null) {
                return GiveGoods.getStep();
            }
        }
        return null;
    }

    /**
     * 全部游戏都完成时的返回值
     */
    public String getLastStep() {
        // Checks stages from last to first, so the result is the last present stage's step, or ""
        // when there is none.
        return GiveGoods != null ? GiveGoods.getStep() : (
                Question != null ? Question.getStep() : (
                        NeedGoods != null ? NeedGoods.getStep() : ""));
    }

    /**
     * 返回用户已拥有的物品中属于本NPC所需物品的部分
     *
     * @param GpsHadGoods 用户已拥有的物品
     * @return 传入null时返回null，否则为本NPC所需物品中已拥有的列表
     */
    public ArrayList<Goods> getHasFound(ArrayList<Goods> GpsHadGoods) {
        if (GpsHadGoods == null) {
            return null;
        } else {
            ArrayList<Goods> list = new ArrayList<Goods>();
            // The result keeps the owned goods objects in owned-list order, and contains stops an
            // owned item from being added again when it matches more than one needed goods.
            ArrayList<Goods> goods = NeedGoods.getGoods();
            for (Goods g1 : GpsHadGoods) {
                for (Goods g2 : goods) {
                    if (g1.getId() == g2.getId() && !list.contains(g1)) {
                        list.add(g1);
                    }
                }
            }
            return list;
        }
    }

    public String getFirstStep() {
        // Same order as the "" case of getNextStep; with no stage at all it prints to standard
        // error and returns "".
        if (NeedGoods != null) {
            return NeedGoods.getStep();
        } else if (Question != null) {
            return Question.getStep();
        } else if (GiveGoods != null) {
            return GiveGoods.getStep();
        } else {
            System.err.println("getFirstStep is error");
            return "";
        }

    }

    public boolean isLastStep(String step) {
        // An NPC with no stages counts any step as last; otherwise only the last present stage's
        // step matches.
        return GiveGoods != null ? GiveGoods.getStep().equals(step) : (Question != null ?
                Question.getStep().equals(step) : (NeedGoods != null ?
                NeedGoods.getStep().equals(step) : true));
    }


    public int getDistance(LatLng startLL) {
        if (GaodePoint != null && startLL != null) {
            LatLng NPCLL = new LatLng(GaodePoint.getLat(), GaodePoint.getLng());
            // calculateLineDistance gives straight-line meters, cut to a whole number, so 12.9
            // becomes 12; -1 means either point is missing.
            return (int) AMapUtils.calculateLineDistance(NPCLL, startLL);
        } else {
            return -1;
        }
    }
}
