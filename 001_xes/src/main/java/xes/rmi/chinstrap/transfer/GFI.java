/*
 * Serializable holder for one finisher folding program. It has five String fields and eight int
 * fields, each set and read through plain accessors.
 */
package xes.rmi.chinstrap.transfer;

import java.io.Serializable;

/** One folding program of the finisher. */
public class GFI implements Serializable {
    /**
     * Fixed serial version, so serialized GFI objects keep one identity across builds with the
     * same fields.
     */
    private static final long serialVersionUID = 7526472295622777712L;

    /**
     * The String fields start empty, not null. Their getters return null only after a setter was
     * passed null.
     */
    private String name = "";
    private String fanFoldStyle = "";
    private String crossFoldStyle = "";
    private String punchStyle = "";
    private String tabStyle = "";
    /**
     * The int fields start at zero until a setter changes them.
     */
    private int edgePreference;
    private int margin;
    private int fanSize;
    private int crossSize;
    private int binSupport;
    private int sheetDelivery;
    private int maxLength;
    private int titleBlock;

    /**
     * Setters store the value as given, with no null or range check.
     */
    public void setName(String s) { name = s; }
    public String getName() { return name; }
    public void setFanFoldStyle(String s) { fanFoldStyle = s; }
    public String getFanFoldStyle() { return fanFoldStyle; }
    public void setCrossFoldStyle(String s) { crossFoldStyle = s; }
    public String getCrossFoldStyle() { return crossFoldStyle; }
    public void setPunchStyle(String s) { punchStyle = s; }
    public String getPunchStyle() { return punchStyle; }
    public void setTabStyle(String s) { tabStyle = s; }
    public String getTabStyle() { return tabStyle; }
    /**
     * Some int values have a setter but no getter in this class, so they can be written and
     * serialized but not read back through it.
     */
    public void setEdgePreference(int i) { edgePreference = i; }
    public void setMargin(int i) { margin = i; }
    public int getMargin() { return margin; }
    public void setFanSize(int i) { fanSize = i; }
    public int getFanSize() { return fanSize; }
    public void setCrossSize(int i) { crossSize = i; }
    public void setBinSupport(int i) { binSupport = i; }
    public void setSheetDelivery(int i) { sheetDelivery = i; }
    public void setMaxLength(int i) { maxLength = i; }
    public int getMaxLength() { return maxLength; }
    public int getTitleBlock() { return titleBlock; }
}
