/*
 * Six consumption categories, each pairing a Chinese display label with a type string that matches
 * the constant's own name.
 */
package com.braritor.enu;

public enum ConsumptionType {

    Consumption("消费", "Consumption"),
    Commodity("门票", "Commodity"),
    Delicacy("美食", "Delicacy"),
    Lodging("住宿", "Lodging"),
    AboriginalHelpLine("新奇", "AboriginalHelpLine"),
    OfficialGuide("请导游", "OfficialGuide");

    private final String displayName;
    private String type;

    private ConsumptionType(String displayName, String type) {
        this.displayName = displayName;
        this.type = type;
    }

    public String getType() {
        return this.type;
    }

    /**
     * Returns the Chinese label, not the constant name; the inherited name() method still gives
     * the constant name.
     */
    public String getName() {
        return this.displayName;
    }
}
