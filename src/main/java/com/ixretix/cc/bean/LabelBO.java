/*
 * Carries a label text and an integer type tag.
 */
package com.ixretix.cc.bean;

public class LabelBO {

    private String label;
    private int type;

    public LabelBO() {
    }

    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }

    /**
     * Makes a label tagged with type 1, the only type this class sets itself; other types come in
     * through setType.
     */
    public static LabelBO newRecentLable(String label) {
        LabelBO bo = new LabelBO();
        bo.label = label;
        bo.type = 1;
        return bo;
    }

}
