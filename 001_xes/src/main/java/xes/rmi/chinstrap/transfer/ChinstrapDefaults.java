/*
 * Holds one snapshot of device default settings, grouped by section: margins, justification,
 * transform, finishing, render, media, page composition and nesting, stamps and labels. Each
 * section keeps its own dirty flag. Most settings are stored as strings and offered in two forms,
 * the raw String and an Int pair that converts through Integer. Menu lists are ArrayLists of
 * DDMenu entries, filled one at a time by setters that clear the list when the index argument is
 * 0. The four margins can also arrive as one combined string, which the per-side getters split on
 * demand. copyTo pushes every field into another instance through its setters; the copy
 * constructor and clone both use it, so copies share their list objects.
 */
package xes.rmi.chinstrap.transfer;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * All state lives in plain instance fields with no locking. Every ArrayList field is serialized
 * with the object, so whatever elements the lists hold must themselves be serializable or
 * writeObject fails with NotSerializableException.
 */
public class ChinstrapDefaults extends ValueObject
implements Serializable, MediaSelectValues, DefaultValues,
TransformValues, JustificationValues, RenderValues,
StampValues, LabelValues
{
    /**
     * A fixed stream identifier lets a stream written by one build be read by another build of
     * this class while the fields stay compatible; changing it makes older streams fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 7526472295622777712L;
    // Private attributes used for internal processing only
    private int        end1 = 0;
    private int        end2 = 0;
    private int        end3 = 0;

    /**
     * displayUnits and unitsOverride are plain ints that are stored and copied unchanged; nothing
     * in this class interprets them.
     */
    protected int      displayUnits = 0;
    protected int      unitsOverride = 0;
    /**
     * The four per-side margin strings act as a cache. Each getter overwrites its field with the
     * matching segment of margins whenever margins parses, so a value stored through setMarginLeft
     * and the like survives only while margins lacks a full set of separators.
     */
    protected String   marginLeft = "";
    protected String   marginRight = "";
    protected String   marginTop = "";
    protected String   marginBottom = "";
    /**
     * Combined margins string, read as left, top, right and bottom segments joined by the
     * five-character separator "!!!!!", for example "1!!!!!2!!!!!3!!!!!4".
     */
    protected String   margins = "";
    /**
     * The class only stores the dirty flags, through their setters and through copyTo; no value
     * setter in this class raises one when a value changes.
     */
    protected boolean  dirtyMargins = false;

    /**
     * Justification values start as "0", so their Int getters parse on a fresh object,
     * isRelativeNoneX and isRelativeNoneY report true, and isAbsoluteX and isAbsoluteY report
     * false.
     */
    protected String    justifyXVal = "0";
    protected String    justifyYVal = "0";
    protected String    justifyXAbs = "0";
    protected String    justifyYAbs = "0";
    protected String    justifyX = "0";
    protected String    justifyY = "0";
    protected boolean   dirtyJustify = false;
    /**
     * Menu lists for the X and Y justification choices. The two-argument setters below fill them,
     * using each entry's position as its id.
     */
    protected ArrayList xJustifications = new ArrayList();
    protected ArrayList yJustifications = new ArrayList();

    /**
     * Transform defaults are numeric strings, so every Int getter in this group parses on a new
     * object. transformPct has only the String accessor pair.
     */
    protected String   transformScale = "1";
    protected String   transformPct = "100";
    protected String   transformRot = "0";
    protected String   transformRotVal = "1";
    protected String   transformX = "1";
    protected String   transformY = "0";
    protected String   transformImage = "0";
    protected String   transformLineScale = "0";
    protected boolean  dirtyTransform = false;

    /**
     * finPresent starts at 1 and finVer at "2". finIntelligent, diagPage and bannerEnable start at
     * "0". The other finishing strings start empty, so their Int getters throw
     * NumberFormatException until a number is stored.
     */
    protected int    finPresent = 1;
    protected String finVer = "2";
    protected String finModel = "88xx Series Folder Rel.1.18";
    protected String finProgram = "";
    protected String finTab = "";
    protected String finPunch = "";
    protected String finMargin = "";
    protected String finCrossfold = "";
    protected String finTitleBlock = "";
    protected String finOutputBin = "";
    protected String finIntelligent = "0";
    protected String diagPage = "0";
    protected String bannerEnable = "0";
    protected String errorPage = "";
    protected String finishBanner = "";
    protected boolean dirtyFin = false;

    /**
     * Finishing menu lists. The first seven are filled by two-argument setters that use the
     * position as the entry id; errorPages and finishBanners use three-argument setters with a
     * separate id.
     */
    protected ArrayList finPrograms = new ArrayList();
    protected ArrayList finTabs = new ArrayList();
    protected ArrayList finPunches = new ArrayList();
    protected ArrayList finMargins = new ArrayList();
    protected ArrayList finCrossfolds = new ArrayList();
    protected ArrayList finTitleBlocks = new ArrayList();
    protected ArrayList finOutputBins = new ArrayList();
    protected ArrayList errorPages = new ArrayList();
    protected ArrayList finishBanners = new ArrayList();

    /**
     * Every render string starts empty, so each render get...Int throws NumberFormatException
     * until a numeric value has been stored through either the String or the Int setter.
     */
    protected String renderMode = "";
    protected String renderQuality = "";
    protected String renderDocType = "";
    protected String renderContrast = "";
    protected String renderLightness = "";
    protected String renderRasterHT = "";
    protected String renderVectorHT = "";
    protected String renderFinelineGS = "";
    protected String renderFinelineTH = "";
    protected String renderVectorMinLW = "";
    protected boolean dirtyRender = false;

    protected ArrayList renderModes = new ArrayList();
    protected ArrayList renderQualities = new ArrayList();
    protected ArrayList renderDocTypes = new ArrayList();
    protected ArrayList renderRasterHalfTones = new ArrayList();
    protected ArrayList renderVectorHalfTones = new ArrayList();
    protected ArrayList renderFineLineGrays = new ArrayList();

    /**
     * Media strings also start empty. Size, type, source, detect, collate, mismatch queue and
     * remoteMM have Int accessors; copies, oversize, undersize and max plot length are string
     * only.
     */
    protected String mediaSize = "";
    protected String mediaType = "";
    protected String mediaSource = "";
    protected String mediaDetect = "";
    protected String mediaCollate = "";
    protected String mediaCopies = "";
    protected String mediaOversize = "";
    protected String mediaUndersize = "";
    protected String mediaMaxPlotLen = "";
    protected String mediaMismatchQ = "";
    protected String remoteMM = "";

    protected ArrayList mediaTypes = new ArrayList();
    /**
     * mediaTypesNoAny is filled and copied independently of mediaTypes; nothing here derives one
     * list from the other.
     */
    protected ArrayList mediaTypesNoAny = new ArrayList();
    protected ArrayList mediaSizes = new ArrayList();
    protected ArrayList mediaSources = new ArrayList();
    /**
     * mediaSizeDetects is the list behind getMediaDetects and setMediaDetects, the one list whose
     * accessor names do not match its field name.
     */
    protected ArrayList mediaSizeDetects = new ArrayList();
    protected ArrayList mediaCollations = new ArrayList();
    protected ArrayList mediaMismatches = new ArrayList();
    protected ArrayList mediaMismatchModes = new ArrayList();
    protected boolean  dirtyMedia = false;

    protected String   singlePageJob = "";

    protected String nestTime = "";
    protected String nestMargin = "";
    protected String nestSize = "";
    /**
     * nestOn and nestExc start as "0" so their Int getters parse on a new object. nestOnChange and
     * nestExcChange have no accessors here, and copyTo does not pass them on, so a destination
     * keeps its own values.
     */
    protected String nestOn = "0";
    protected String nestExc = "0";
    protected boolean nestOnChange = false;
    protected boolean nestExcChange = false;
    protected boolean dirtyPageComp = false;

    /**
     * Menu list for the single page job choice, filled with a separate id per entry.
     */
    protected ArrayList singlePageJobs = new ArrayList();

    /**
     * The int stamp and label settings start at 0 and the string ones start empty; the int and
     * string forms are separate fields with no conversion between them.
     */
    protected int      font = 0;
    protected int      password = 0;
    protected int      xrelStamp = 0;
    protected int      yrelStamp = 0;
    protected int      xrelLabel = 0;
    protected int      yrelLabel = 0;
    protected int      scaleStamp = 0;
    protected int      rotateStamp = 0;
    protected int      xposStamp = 0;
    protected int      yposStamp = 0;
    protected int      xposLabel = 0;
    protected int      yposLabel = 0;
    protected int      defaultLabel = 0;
    protected int      httpStamp = 0;
    protected int      nameStamp = 0;
    protected String   rotLabel = "";
    protected String   pointLabel = "";
    protected String   shadeLabel = "";
    protected String   plotLabel = "";
    protected String   deleteStamp = "";
    protected String   scalingStamp = "";
    protected String   xposAbsStamp = "";
    protected String   yposAbsStamp = "";
    protected String   xposAbsLabel = "";
    protected String   yposAbsLabel = "";
    protected boolean  dirtyStamps = false;
    protected boolean  dirtyLabels = false;

    /**
     * fonts holds plain strings; the other six stamp and label lists hold DDMenu entries built by
     * the three-argument setters.
     */
    protected ArrayList fonts = new ArrayList();
    protected ArrayList xrelStamps = new ArrayList();
    protected ArrayList yrelStamps = new ArrayList();
    protected ArrayList xrelLabels = new ArrayList();
    protected ArrayList yrelLabels = new ArrayList();
    protected ArrayList scaleStamps = new ArrayList();
    protected ArrayList httpStamps = new ArrayList();


    /**
     * Finds the three "!!!!!" separators in margins, stores their start indexes in end1 through
     * end3, and returns true only when all three are found. Each search starts five characters
     * past the previous hit, so the separator just matched is skipped. For "1!!!!!2!!!!!3!!!!!4"
     * the result is end1 = 1, end2 = 7, end3 = 13.
     */
    private boolean parseMargins()
    {
        boolean state = true;

        // A null margins returns false before any indexOf call, so the getters fall back to their
        // cached per-side fields.
        if (margins == null) return false;

        end1 = margins.indexOf("!!!!!");
        // When end1 is -1, this search starts from index 4. The missing first separator still
        // makes state false below, so the getters never use this result.
        end2 = margins.indexOf("!!!!!", (end1+5));
        end3 = margins.indexOf("!!!!!", (end2+5));

        // A missing separator has its index reset to 0 instead of -1. The false result that goes
        // with it stops every getter from calling substring with these indexes.
        if (end1 == -1) { end1 = 0; state = false; }
        if (end2 == -1) { end2 = 0; state = false; }
        if (end3 == -1) { end3 = 0; state = false; }

        return state;
    }

    /**
     * Leaves every field at its declared default.
     */
    public ChinstrapDefaults()
    {
        // Default Constructor
    }

    /**
     * ValueObject handles its own part first through super(vo). Then the source object pushes
     * every field of this class into the new one through copyTo. List fields are handed over by
     * reference, so the new object and vo share the same ArrayList instances.
     */
    public ChinstrapDefaults(ChinstrapDefaults vo)
    {
        super(vo);
        // copyTo also calls ValueObject's copyTo on this object, so the base part runs through the
        // copy step after super(vo) has already run.
        vo.copyTo(this);
    }

    public void setDirtyLabels(boolean dirty)
    {
        dirtyLabels = dirty;
    }

    public boolean isDirtyLabels()
    {
        return dirtyLabels;
    }

    /**
     * Gives the flag in the int form that testTrue returns, for callers that want a number rather
     * than a boolean. Each dirty...() method and each absolute or relative int method below
     * follows this pattern.
     */
    public int dirtyLabels()
    {
        return testTrue(dirtyLabels);
    }

    public void setDirtyStamps(boolean dirty)
    {
        dirtyStamps = dirty;
    }

    public boolean isDirtyStamps()
    {
        return dirtyStamps;
    }

    public int dirtyStamps()
    {
        return testTrue(dirtyStamps);
    }

    public void setPassword(int pass)
    {
        password = pass;
    }

    public int getPassword()
    {
        return password;
    }

    public void setFont(int f)
    {
        font = f;
    }

    public int getFont()
    {
        return font;
    }

    /**
     * deleteStamp is a string passed through unchanged and copied like the other stamp values.
     */
    public void setDeleteStamp(String s)
    {
        deleteStamp = s;
    }

    public String getDeleteStamp()
    {
        return deleteStamp;
    }

    public void setRotateStamp(int rotate)
    {
        rotateStamp = rotate;
    }

    public int getRotateStamp()
    {
        return rotateStamp;
    }

    /**
     * The absolute label position is kept as a string, separate from the int xposLabel; neither
     * setter updates the other.
     */
    public void setXposAbsLabel(String x)
    {
        xposAbsLabel = x;
    }

    public String getXposAbsLabel()
    {
        return xposAbsLabel;
    }

    public void setYposAbsLabel(String y)
    {
        yposAbsLabel = y;
    }

    public String getYposAbsLabel()
    {
        return yposAbsLabel;
    }

    public void setXposLabel(int x)
    {
        xposLabel = x;
    }

    public int getXposLabel()
    {
        return xposLabel;
    }

    public void setYposLabel(int y)
    {
        yposLabel = y;
    }

    public int getYposLabel()
    {
        return yposLabel;
    }


    /**
     * Int stamp position, independent of the string xposAbsStamp; copyTo copies both.
     */
    public void setXposStamp(int x)
    {
        xposStamp = x;
    }

    public int getXposStamp()
    {
        return xposStamp;
    }

    public void setYposStamp(int y)
    {
        yposStamp = y;
    }

    public int getYposStamp()
    {
        return yposStamp;
    }

    public void setScaleStamp(int scale)
    {
        scaleStamp = scale;
    }

    public int getScaleStamp()
    {
        return scaleStamp;
    }

    public void setXrelStamp(int x)
    {
        xrelStamp = x;
    }

    public int getXrelStamp()
    {
        return xrelStamp;
    }

    public void setYrelStamp(int y)
    {
        yrelStamp = y;
    }

    public int getYrelStamp()
    {
        return yrelStamp;
    }

    public void setXrelLabel(int x)
    {
        xrelLabel = x;
    }

    public int getXrelLabel()
    {
        return xrelLabel;
    }

    public void setYrelLabel(int y)
    {
        yrelLabel = y;
    }

    public int getYrelLabel()
    {
        return yrelLabel;
    }

    public void clearFonts()
    {
        fonts.clear();
    }

    /**
     * Appends one font name. Every entry after the first gets a leading newline and space, so
     * after clearFonts, adding "A" then "B" gives ["A", "\n B"], which concatenate to "A\n B". The
     * prefix depends only on whether the list is empty at the call, so clearFonts restarts the
     * sequence.
     */
    public void setFonts(String s)
    {
        if (fonts.isEmpty()) {
            fonts.add(s);
        } else {
            fonts.add(new StringBuffer().append("\n ").append(s).toString());
        }
    }

    /**
     * Replaces the list object itself rather than its contents; the caller's list becomes this
     * object's list, and later setFonts(String) calls add to it.
     */
    public void setFonts(ArrayList al)
    {
        fonts = al;
    }

    /**
     * Returns the live list. Changes made through it show up here and in any object that shares it
     * after copyTo.
     */
    public ArrayList getFonts()
    {
        return fonts;
    }

    /**
     * scalingStamp is a string kept apart from the int scaleStamp; neither setter changes the
     * other.
     */
    public void setScalingStamp(String scaling)
    {
        scalingStamp = scaling;
    }

    public String getScalingStamp()
    {
        return scalingStamp;
    }

    public void setXposAbsStamp(String x)
    {
        xposAbsStamp = x;
    }

    public String getXposAbsStamp()
    {
        return xposAbsStamp;
    }

    public void setYposAbsStamp(String y)
    {
        yposAbsStamp = y;
    }

    public String getYposAbsStamp()
    {
        return yposAbsStamp;
    }

    public void setNameStamp(int name)
    {
        nameStamp = name;
    }

    public int getNameStamp()
    {
        return nameStamp;
    }

    public void setHttpStamp(int stamp)
    {
        httpStamp = stamp;
    }

    public int getHttpStamp()
    {
        return httpStamp;
    }

    public ArrayList getHttpStamps()
    {
        return httpStamps;
    }

    public void setHttpStamps(ArrayList names)
    {
        httpStamps = names;
    }

    /**
     * Appends the raw string with no clearing and no toI18N step, so clearHttpStamps is the only
     * way to reset this list.
     */
    public void setHttpStamps(String s)
    {
        httpStamps.add(s);
    }

    public void clearHttpStamps()
    {
        httpStamps.clear();
    }

    public ArrayList getScaleStamps()
    {
        return scaleStamps;
    }

    public void setScaleStamps(ArrayList scales)
    {
        scaleStamps = scales;
    }

    /**
     * In these three-argument menu setters, i is the position being filled and val is the id
     * stored in the DDMenu next to the toI18N form of s. Passing i == 0 clears the list first, so
     * refilling a menu from 0 replaces it, while any other i appends. For example, ("a",5,0) then
     * ("b",9,1) leaves two entries with ids 5 and 9.
     */
    public void setScaleStamps(String s, int val, int i)
    {
        if (i == 0) scaleStamps.clear();
        // The entry id comes from val, not from the position, so ids need not be consecutive.
        scaleStamps.add(new DDMenu(toI18N(s), val));
    }

    public ArrayList getXrelStamps()
    {
        return xrelStamps;
    }

    public void setXrelStamps(ArrayList x)
    {
        xrelStamps = x;
    }

    public void setXrelStamps(String s, int val, int i)
    {
        if (i == 0) xrelStamps.clear();
        xrelStamps.add(new DDMenu(toI18N(s), val));
    }

    public ArrayList getYrelStamps()
    {
        return yrelStamps;
    }

    public void setYrelStamps(ArrayList y)
    {
        yrelStamps = y;
    }

    public void setYrelStamps(String s, int val, int i)
    {
        if (i == 0) yrelStamps.clear();
        yrelStamps.add(new DDMenu(toI18N(s), val));
    }

    public ArrayList getXrelLabels()
    {
        return xrelLabels;
    }

    public void setXrelLabels(ArrayList x)
    {
        xrelLabels = x;
    }

    public void setXrelLabels(String s, int val, int i)
    {
        if (i == 0) xrelLabels.clear();
        xrelLabels.add(new DDMenu(toI18N(s), val));
    }

    public ArrayList getYrelLabels()
    {
        return yrelLabels;
    }

    public void setYrelLabels(ArrayList y)
    {
        yrelLabels = y;
    }

    public void setYrelLabels(String s, int val, int i)
    {
        if (i == 0) yrelLabels.clear();
        yrelLabels.add(new DDMenu(toI18N(s), val));
    }

    public void setDefaultLabel(int def)
    {
        defaultLabel = def;
    }

    public int getDefaultLabel()
    {
        return defaultLabel;
    }

    public void setRotLabel(String rot)
    {
        rotLabel = rot;
    }

    public String getRotLabel()
    {
        return rotLabel;
    }

    public void setPointLabel(String point)
    {
        pointLabel = point;
    }

    public String getPointLabel()
    {
        return pointLabel;
    }

    public void setShadeLabel(String shade)
    {
        shadeLabel = shade;
    }

    public String getShadeLabel()
    {
        return shadeLabel;
    }

    public void setPlotLabel(String label)
    {
        plotLabel = label;
    }

    public String getPlotLabel()
    {
        return plotLabel;
    }

    /**
     * Stores the int as its decimal string, so 12 becomes "12"; getErrorPage and getErrorPageInt
     * then read the same field.
     */
    public void setErrorPageInt(int page)
    {
        errorPage = new Integer(page).toString();
    }

    public int getErrorPageInt()
    {
        // Parses errorPage with the Integer(String) constructor and unboxes it. The default "",
        // any non-decimal text, and null all throw NumberFormatException.
        return new Integer(errorPage);
    }

    public void setErrorPage(String error)
    {
        errorPage = error;
    }

    public String getErrorPage()
    {
        return errorPage;
    }

    public void setFinishBannerInt(int banner)
    {
        finishBanner = new Integer(banner).toString();
    }

    public int getFinishBannerInt()
    {
        return new Integer(finishBanner);
    }

    public void setFinishBanner(String banner)
    {
        finishBanner = banner;
    }

    public String getFinishBanner()
    {
        return finishBanner;
    }

    public void setBannerEnableInt(int enable)
    {
        bannerEnable = new Integer(enable).toString();
    }

    /**
     * bannerEnable starts as "0", so unlike getErrorPageInt this parses on a fresh object and
     * returns 0.
     */
    public int getBannerEnableInt()
    {
        return new Integer(bannerEnable);
    }

    public String getBannerEnable()
    {
        return bannerEnable;
    }

    public void setBannerEnable(String enable)
    {
        bannerEnable = enable;
    }

    public void setDiagPageInt(int page)
    {
        diagPage = new Integer(page).toString();
    }

    /**
     * diagPage also defaults to "0"; setDiagPage("x") would make this throw NumberFormatException
     * on the next call.
     */
    public int getDiagPageInt()
    {
        return new Integer(diagPage);
    }

    public String getDiagPage()
    {
        return diagPage;
    }

    public void setDiagPage(String page)
    {
        diagPage = page;
    }

    public ArrayList getFinishBanners()
    {
        return finishBanners;
    }

    public void setFinishBanners(ArrayList banners)
    {
        finishBanners = banners;
    }

    /**
     * finishBanners entries carry val as their id, independent of their position i.
     */
    public void setFinishBanners(String s, int val, int i)
    {
        if (i == 0) finishBanners.clear();
        finishBanners.add(new DDMenu(toI18N(s), val));
    }

    public ArrayList getErrorPages()
    {
        return errorPages;
    }

    public void setErrorPages(ArrayList pages)
    {
        errorPages = pages;
    }

    public void setErrorPages(String s, int val, int i)
    {
        // errorPages follows the same clear-at-zero rule; a call with i == 0 partway through a
        // fill drops the entries added before it.
        if (i == 0) errorPages.clear();
        errorPages.add(new DDMenu(toI18N(s), val));
    }

    public void setDirtyFin(boolean dirty)
    {
        dirtyFin = dirty;
    }

    public boolean isDirtyFin()
    {
        return dirtyFin;
    }

    public int dirtyFin()
    {
        return testTrue(dirtyFin);
    }

    public void setFinPresent(int present)
    {
        // finPresent is a plain int starting at 1, with no String form, unlike the other finishing
        // settings.
        finPresent = present;
    }

    public int getFinPresent()
    {
        return finPresent;
    }

    public void setFinVer(String ver)
    {
        finVer = ver;
    }

    public String getFinVer()
    {
        return finVer;
    }

    public void setFinModel(String model)
    {
        finModel = model;
    }

    public String getFinModel()
    {
        return finModel;
    }

    public void setFinProgram(String program)
    {
        finProgram = program;
    }

    public String getFinProgram()
    {
        return finProgram;
    }

    public void setFinProgramInt(int program)
    {
        finProgram = new Integer(program).toString();
    }

    public int getFinProgramInt()
    {
        return new Integer(finProgram);
    }

    public ArrayList getFinPrograms()
    {
        return finPrograms;
    }

    public void setFinPrograms(ArrayList programs)
    {
        finPrograms = programs;
    }

    /**
     * In this two-argument form the position i is also the DDMenu id, so ids match positions only
     * when calls run 0, 1, 2 in order. Adding id 0 again wipes the list: ("x",0), ("y",1), ("z",0)
     * leaves only "z".
     */
    public void setFinPrograms(String s, int i)
    {
        if (i == 0) finPrograms.clear();
        finPrograms.add(new DDMenu(toI18N(s), i));
    }

    public void setFinTab(String tab)
    {
        finTab = tab;
    }

    public String getFinTab()
    {
        return finTab;
    }

    public void setFinTabInt(int tab)
    {
        finTab = new Integer(tab).toString();
    }

    public int getFinTabInt()
    {
        return new Integer(finTab);
    }

    public ArrayList getFinTabs()
    {
        return finTabs;
    }

    public void setFinTabs(ArrayList tabs)
    {
        finTabs = tabs;
    }

    public void setFinTabs(String s, int i)
    {
        if (i == 0) finTabs.clear();
        // finTabs entries take their id from the position, the same as finPrograms.
        finTabs.add(new DDMenu(toI18N(s), i));
    }

    public void setFinPunch(String punch)
    {
        finPunch = punch;
    }

    public String getFinPunch()
    {
        return finPunch;
    }

    public void setFinPunchInt(int punch)
    {
        finPunch = new Integer(punch).toString();
    }

    public int getFinPunchInt()
    {
        return new Integer(finPunch);
    }

    public ArrayList getFinPunches()
    {
        return finPunches;
    }

    public void setFinPunches(ArrayList punches)
    {
        finPunches = punches;
    }

    public void setFinPunches(String s, int i)
    {
        if (i == 0) finPunches.clear();
        finPunches.add(new DDMenu(toI18N(s), i));
    }

    public void setFinMargin(String margin)
    {
        finMargin = margin;
    }

    public String getFinMargin()
    {
        return finMargin;
    }

    public void setFinMarginInt(int margin)
    {
        finMargin = new Integer(margin).toString();
    }

    public int getFinMarginInt()
    {
        return new Integer(finMargin);
    }

    public ArrayList getFinMargins()
    {
        return finMargins;
    }

    public void setFinMargins(ArrayList margins)
    {
        finMargins = margins;
    }

    public void setFinMargins(String s, int i)
    {
        if (i == 0) finMargins.clear();
        // finMargins is a finishing menu, unrelated to the margins string and the per-side margin
        // fields.
        finMargins.add(new DDMenu(toI18N(s), i));
    }

    public void setFinCrossfold(String cross)
    {
        finCrossfold = cross;
    }

    public String getFinCrossfold()
    {
        return finCrossfold;
    }

    public void setFinCrossfoldInt(int cross)
    {
        finCrossfold = new Integer(cross).toString();
    }

    public int getFinCrossfoldInt()
    {
        return new Integer(finCrossfold);
    }

    public ArrayList getFinCrossfolds()
    {
        return finCrossfolds;
    }

    public void setFinCrossfolds(ArrayList folds)
    {
        finCrossfolds = folds;
    }

    public void setFinCrossfolds(String s, int i)
    {
        if (i == 0) finCrossfolds.clear();
        finCrossfolds.add(new DDMenu(toI18N(s), i));
    }

    public void setFinTitleBlock(String title)
    {
        finTitleBlock = title;
    }

    public String getFinTitleBlock()
    {
        return finTitleBlock;
    }

    public void setFinTitleBlockInt(int title)
    {
        finTitleBlock = new Integer(title).toString();
    }

    public int getFinTitleBlockInt()
    {
        return new Integer(finTitleBlock);
    }

    public ArrayList getFinTitleBlocks()
    {
        return finTitleBlocks;
    }

    public void setFinTitleBlocks(ArrayList blocks)
    {
        finTitleBlocks = blocks;
    }

    public void setFinTitleBlocks(String s, int i)
    {
        if (i == 0) finTitleBlocks.clear();
        finTitleBlocks.add(new DDMenu(toI18N(s), i));
    }

    public void setFinOutputBin(String bin)
    {
        finOutputBin = bin;
    }

    public String getFinOutputBin()
    {
        return finOutputBin;
    }

    public void setFinOutputBinInt(int bin)
    {
        finOutputBin = new Integer(bin).toString();
    }

    public int getFinOutputBinInt()
    {
        return new Integer(finOutputBin);
    }

    public ArrayList getFinOutputBins()
    {
        return finOutputBins;
    }

    public void setFinOutputBins(ArrayList bins)
    {
        finOutputBins = bins;
    }

    public void setFinOutputBins(String s, int i)
    {
        if (i == 0) finOutputBins.clear();
        // finOutputBins uses the position as its id as well; the id stays with the entry in the
        // list, while the selection itself is kept in finOutputBin.
        finOutputBins.add(new DDMenu(toI18N(s), i));
    }

    public void setFinIntelligent(String intel)
    {
        finIntelligent = intel;
    }

    public String getFinIntelligent()
    {
        return finIntelligent;
    }

    public void setFinIntelligentInt(int intel)
    {
        // finIntelligent defaults to "0", so getFinIntelligentInt returns 0 on a new object.
        finIntelligent = new Integer(intel).toString();
    }

    public int getFinIntelligentInt()
    {
        return new Integer(finIntelligent);
    }

    public void setDisplayUnits(int units)
    {
        displayUnits = units;
    }

    public int getDisplayUnits()
    {
        return displayUnits;
    }

    public void setUnitsOverride(int override)
    {
        unitsOverride = override;
    }

    public int getUnitsOverride()
    {
        return unitsOverride;
    }

    /**
     * The stored value may be replaced by the next getMarginLeft call when margins holds all three
     * separators.
     */
    public void setMarginLeft(String left)
    {
        marginLeft = left;
    }

    /**
     * Returns the first segment of margins when all three separators are present and caches it in
     * marginLeft; otherwise it returns whatever marginLeft last held. For "1!!!!!2!!!!!3!!!!!4"
     * this is substring(0, 1), which is "1".
     */
    public String getMarginLeft()
    {
        if (parseMargins()) {
            marginLeft = margins.substring(0, end1);
        }
        return marginLeft;
    }

    public void setMarginRight(String right)
    {
        marginRight = right;
    }

    public String getMarginRight()
    {
        if (parseMargins()) {
            // Right is the third segment, between the second and third separators: substring(12,
            // 13), which is "3" in the example.
            marginRight = margins.substring(end2+5, end3);
        }
        return marginRight;
    }

    public void setMarginTop(String top)
    {
        marginTop = top;
    }

    public String getMarginTop()
    {
        if (parseMargins()) {
            // Top is the second segment, between the first and second separators: substring(6, 7),
            // which is "2" in the example.
            marginTop = margins.substring(end1+5, end2);
        }
        return marginTop;
    }

    public void setMarginBottom(String bottom)
    {
        marginBottom = bottom;
    }

    public String getMarginBottom()
    {
        if (parseMargins()) {
            // Bottom takes everything after the third separator: substring(18), which is "4" in
            // the example. Any further "!!!!!" text stays inside this segment.
            marginBottom = margins.substring(end3+5);
        }
        return marginBottom;
    }

    /**
     * Storing the combined string does not touch the per-side fields; they change on the next
     * getter call that finds three separators.
     */
    public void setMargins(String allMargins)
    {
        margins = allMargins;
    }

    public String getMargins()
    {
        // Returns the combined string as stored, not rebuilt from the per-side fields.
        return margins;
    }

    public void setDirtyMargins(boolean dirty)
    {
        dirtyMargins = dirty;
    }

    public boolean isDirtyMargins()
    {
        return dirtyMargins;
    }

    public int dirtyMargins()
    {
        return testTrue(dirtyMargins);
    }

    public void setJustifyXVal(String xVal)
    {
        justifyXVal = xVal;
    }

    public String getJustifyXVal()
    {
        return justifyXVal;
    }

    public void setJustifyYVal(String yVal)
    {
        justifyYVal = yVal;
    }

    public String getJustifyYVal()
    {
        return justifyYVal;
    }

    public void setJustifyXAbs(String xVal)
    {
        justifyXAbs = xVal;
    }

    public String getJustifyXAbs()
    {
        return justifyXAbs;
    }

    public void setJustifyXAbsInt(int xVal)
    {
        justifyXAbs = new Integer(xVal).toString();
    }

    /**
     * justifyXAbs defaults to "0", so this returns 0 on a new object; setJustifyXAbsInt(1) makes
     * it "1", which isAbsoluteX reads as true.
     */
    public int getJustifyXAbsInt()
    {
        return new Integer(justifyXAbs);
    }

    public void setJustifyYAbs(String yVal)
    {
        justifyYAbs = yVal;
    }

    public String getJustifyYAbs()
    {
        return justifyYAbs;
    }

    public void setJustifyYAbsInt(int yVal)
    {
        justifyYAbs = new Integer(yVal).toString();
    }

    public int getJustifyYAbsInt()
    {
        return new Integer(justifyYAbs);
    }

    public void setJustifyX(String xVal)
    {
        justifyX = xVal;
    }

    public String getJustifyX()
    {
        return justifyX;
    }

    public void setJustifyXInt(int xVal)
    {
        justifyX = new Integer(xVal).toString();
    }

    public int getJustifyXInt()
    {
        return new Integer(justifyX);
    }

    public void setJustifyY(String yVal)
    {
        justifyY = yVal;
    }

    public String getJustifyY()
    {
        return justifyY;
    }

    public void setJustifyYInt(int yVal)
    {
        justifyY = new Integer(yVal).toString();
    }

    public int getJustifyYInt()
    {
        return new Integer(justifyY);
    }

    public ArrayList getXJustifications()
    {
        return xJustifications;
    }

    public void setXJustifications(ArrayList x)
    {
        xJustifications = x;
    }

    /**
     * The position doubles as the id, so the list holds ids 0..n-1 when it is filled in order from
     * 0.
     */
    public void setXJustifications(String s, int i)
    {
        if (i == 0) xJustifications.clear();
        xJustifications.add(new DDMenu(toI18N(s), i));
    }

    public ArrayList getYJustifications()
    {
        return yJustifications;
    }

    public void setYJustifications(ArrayList y)
    {
        yJustifications = y;
    }

    public void setYJustifications(String s, int i)
    {
        if (i == 0) yJustifications.clear();
        yJustifications.add(new DDMenu(toI18N(s), i));
    }

    public boolean isAbsoluteX()
    {
        // True only for exactly "1"; "0", "", "01" and " 1" all give false. A null justifyXAbs,
        // possible through setJustifyXAbs(null), throws NullPointerException here.
        return justifyXAbs.equals("1");
    }

    public boolean isAbsoluteY()
    {
        return justifyYAbs.equals("1");
    }

    public int absoluteX()
    {
        return testTrue(isAbsoluteX());
    }

    public int absoluteY()
    {
        return testTrue(isAbsoluteY());
    }

    public boolean isRelativeNoneX()
    {
        // X relative codes are "0" none, "1" left, "2" right and "3" center. Any other string
        // makes all four isRelative...X methods false, and at most one of them is true at a time.
        return justifyX.equals("0");
    }

    public int relativeNoneX()
    {
        return testTrue(isRelativeNoneX());
    }

    public boolean isRelativeLeftX()
    {
        return justifyX.equals("1");
    }

    public int relativeLeftX()
    {
        return testTrue(isRelativeLeftX());
    }

    public boolean isRelativeRightX()
    {
        return justifyX.equals("2");
    }

    public int relativeRightX()
    {
        return testTrue(isRelativeRightX());
    }

    public boolean isRelativeCenterX()
    {
        return justifyX.equals("3");
    }

    public int relativeCenterX()
    {
        return testTrue(isRelativeCenterX());
    }

    public boolean isRelativeNoneY()
    {
        // Y uses the same codes, with top at "1" and bottom at "2"; for example, setJustifyYInt(2)
        // stores "2", and isRelativeBottomY then returns true.
        return justifyY.equals("0");
    }

    public int relativeNoneY()
    {
        return testTrue(isRelativeNoneY());
    }

    public boolean isRelativeTopY()
    {
        return justifyY.equals("1");
    }

    public int relativeTopY()
    {
        return testTrue(isRelativeTopY());
    }

    public boolean isRelativeBottomY()
    {
        return justifyY.equals("2");
    }

    public int relativeBottomY()
    {
        return testTrue(isRelativeBottomY());
    }

    public boolean isRelativeCenterY()
    {
        return justifyY.equals("3");
    }

    public int relativeCenterY()
    {
        return testTrue(isRelativeCenterY());
    }

    public void setDirtyJustify(boolean dirty)
    {
        dirtyJustify = dirty;
    }

    public boolean isDirtyJustify()
    {
        return dirtyJustify;
    }

    public int dirtyJustify()
    {
        return testTrue(dirtyJustify);
    }

    public void setTransformScale(String scale)
    {
        transformScale = scale;
    }

    public String getTransformScale()
    {
        return transformScale;
    }

    public void setTransformScaleInt(int scale)
    {
        transformScale = new Integer(scale).toString();
    }

    public int getTransformScaleInt()
    {
        // transformScale defaults to "1" and parses to 1. A value such as "1.5" stored through
        // setTransformScale makes this throw NumberFormatException, since only whole decimal
        // numbers parse.
        return new Integer(transformScale);
    }

    public void setTransformPct(String pct)
    {
        transformPct = pct;
    }

    public String getTransformPct()
    {
        // transformPct defaults to "100" and is read only as a string.
        return transformPct;
    }

    public void setTransformRot(String rot)
    {
        transformRot = rot;
    }

    public String getTransformRot()
    {
        return transformRot;
    }

    public void setTransformRotInt(int rot)
    {
        transformRot = new Integer(rot).toString();
    }

    public int getTransformRotInt()
    {
        return new Integer(transformRot);
    }

    public void setTransformRotVal(String val)
    {
        transformRotVal = val;
    }

    public String getTransformRotVal()
    {
        return transformRotVal;
    }

    public void setTransformRotValInt(int val)
    {
        transformRotVal = new Integer(val).toString();
    }

    public int getTransformRotValInt()
    {
        // transformRotVal defaults to "1", unlike transformRot, which starts at "0".
        return new Integer(transformRotVal);
    }

    public void setTransformX(String x)
    {
        transformX = x;
    }

    public String getTransformX()
    {
        return transformX;
    }

    public void setTransformXInt(int x)
    {
        transformX = new Integer(x).toString();
    }

    public int getTransformXInt()
    {
        return new Integer(transformX);
    }

    public void setTransformY(String y)
    {
        transformY = y;
    }

    public String getTransformY()
    {
        return transformY;
    }

    public void setTransformYInt(int y)
    {
        transformY = new Integer(y).toString();
    }

    public int getTransformYInt()
    {
        return new Integer(transformY);
    }

    public void setTransformImage(String image)
    {
        transformImage = image;
    }

    public String getTransformImage()
    {
        return transformImage;
    }

    public void setTransformImageInt(int image)
    {
        transformImage = new Integer(image).toString();
    }

    public int getTransformImageInt()
    {
        return new Integer(transformImage);
    }

    public void setTransformLineScale(String line)
    {
        transformLineScale = line;
    }

    public String getTransformLineScale()
    {
        return transformLineScale;
    }

    public void setTransformLineScaleInt(int line)
    {
        transformLineScale = new Integer(line).toString();
    }

    public int getTransformLineScaleInt()
    {
        return new Integer(transformLineScale);
    }

    public void setDirtyTransform(boolean dirty)
    {
        dirtyTransform = dirty;
    }

    public boolean isDirtyTransform()
    {
        return dirtyTransform;
    }

    public int dirtyTransform()
    {
        return testTrue(dirtyTransform);
    }

    public void setRenderMode(String mode)
    {
        renderMode = mode;
    }

    public String getRenderMode()
    {
        return renderMode;
    }

    public void setRenderModeInt(int mode)
    {
        renderMode = new Integer(mode).toString();
    }

    public int getRenderModeInt()
    {
        return new Integer(renderMode);
    }

    public ArrayList getRenderModes()
    {
        return renderModes;
    }

    public void setRenderModes(ArrayList modes)
    {
        renderModes = modes;
    }

    public void setRenderModes(String s, int val, int i)
    {
        // Same clear-at-zero rule, with val as the id, for the render menus from here down.
        if (i == 0) renderModes.clear();
        renderModes.add(new DDMenu(toI18N(s), val));
    }

    public void setRenderQuality(String quality)
    {
        renderQuality = quality;
    }

    public String getRenderQuality()
    {
        return renderQuality;
    }

    public void setRenderQualityInt(int quality)
    {
        renderQuality = new Integer(quality).toString();
    }

    public int getRenderQualityInt()
    {
        return new Integer(renderQuality);
    }

    public ArrayList getRenderQualities()
    {
        return renderQualities;
    }

    public void setRenderQualities(ArrayList qualities)
    {
        renderQualities = qualities;
    }

    public void setRenderQualities(String s, int val, int i)
    {
        if (i == 0) renderQualities.clear();
        renderQualities.add(new DDMenu(toI18N(s), val));
    }

    public void setRenderDocType(String type)
    {
        renderDocType = type;
    }

    public String getRenderDocType()
    {
        return renderDocType;
    }

    public void setRenderDocTypeInt(int type)
    {
        renderDocType = new Integer(type).toString();
    }

    public int getRenderDocTypeInt()
    {
        return new Integer(renderDocType);
    }

    public ArrayList getRenderDocTypes()
    {
        return renderDocTypes;
    }

    public void setRenderDocTypes(ArrayList types)
    {
        renderDocTypes = types;
    }

    public void setRenderDocTypes(String s, int val, int i)
    {
        if (i == 0) renderDocTypes.clear();
        renderDocTypes.add(new DDMenu(toI18N(s), val));
    }

    /**
     * Empties the current renderDocTypes list in place, so any object sharing that list through
     * copyTo sees it empty as well.
     */
    public void setClearRenderDocTypes()
    {
        renderDocTypes.clear();
    }

    public void setRenderContrast(String contrast)
    {
        renderContrast = contrast;
    }

    public String getRenderContrast()
    {
        return renderContrast;
    }

    public void setRenderContrastInt(int contrast)
    {
        renderContrast = new Integer(contrast).toString();
    }

    public int getRenderContrastInt()
    {
        return new Integer(renderContrast);
    }

    public void setRenderLightness(String light)
    {
        renderLightness = light;
    }

    public String getRenderLightness()
    {
        return renderLightness;
    }

    public void setRenderLightnessInt(int light)
    {
        renderLightness = new Integer(light).toString();
    }

    public int getRenderLightnessInt()
    {
        return new Integer(renderLightness);
    }

    public void setRenderRasterHT(String ht)
    {
        renderRasterHT = ht;
    }

    public String getRenderRasterHT()
    {
        return renderRasterHT;
    }

    public void setRenderRasterHTInt(int ht)
    {
        renderRasterHT = new Integer(ht).toString();
    }

    public int getRenderRasterHTInt()
    {
        return new Integer(renderRasterHT);
    }

    public ArrayList getRenderRasterHalfTones()
    {
        return renderRasterHalfTones;
    }

    public void setRenderRasterHalfTones(ArrayList types)
    {
        renderRasterHalfTones = types;
    }

    public void setRenderRasterHalfTones(String s, int val, int i)
    {
        if (i == 0) renderRasterHalfTones.clear();
        renderRasterHalfTones.add(new DDMenu(toI18N(s), val));
    }

    public void setRenderVectorHT(String ht)
    {
        renderVectorHT = ht;
    }

    public String getRenderVectorHT()
    {
        return renderVectorHT;
    }

    public void setRenderVectorHTInt(int ht)
    {
        renderVectorHT = new Integer(ht).toString();
    }

    public int getRenderVectorHTInt()
    {
        return new Integer(renderVectorHT);
    }

    public ArrayList getRenderVectorHalfTones()
    {
        return renderVectorHalfTones;
    }

    public void setRenderVectorHalfTones(ArrayList types)
    {
        renderVectorHalfTones = types;
    }

    public void setRenderVectorHalfTones(String s, int val, int i)
    {
        if (i == 0) renderVectorHalfTones.clear();
        renderVectorHalfTones.add(new DDMenu(toI18N(s), val));
    }

    public void setRenderFinelineGS(String gs)
    {
        renderFinelineGS = gs;
    }

    public String getRenderFinelineGS()
    {
        return renderFinelineGS;
    }

    public void setRenderFinelineGSInt(int gs)
    {
        renderFinelineGS = new Integer(gs).toString();
    }

    public int getRenderFinelineGSInt()
    {
        return new Integer(renderFinelineGS);
    }

    public ArrayList getRenderFineLineGrays()
    {
        return renderFineLineGrays;
    }

    public void setRenderFineLineGrays(ArrayList types)
    {
        renderFineLineGrays = types;
    }

    public void setRenderFineLineGrays(String s, int val, int i)
    {
        if (i == 0) renderFineLineGrays.clear();
        // The list is renderFineLineGrays while the matching value field is renderFinelineGS; the
        // names differ only in case.
        renderFineLineGrays.add(new DDMenu(toI18N(s), val));
    }

    public void setRenderFinelineTH(String th)
    {
        renderFinelineTH = th;
    }

    public String getRenderFinelineTH()
    {
        return renderFinelineTH;
    }

    public void setRenderFinelineTHInt(int th)
    {
        renderFinelineTH = new Integer(th).toString();
    }

    public int getRenderFinelineTHInt()
    {
        return new Integer(renderFinelineTH);
    }

    public void setRenderVectorMinLW(String lw)
    {
        renderVectorMinLW = lw;
    }

    public String getRenderVectorMinLW()
    {
        return renderVectorMinLW;
    }

    public void setRenderVectorMinLWInt(int lw)
    {
        renderVectorMinLW = new Integer(lw).toString();
    }

    public int getRenderVectorMinLWInt()
    {
        return new Integer(renderVectorMinLW);
    }

    public void setDirtyRender(boolean dirty)
    {
        dirtyRender = dirty;
    }

    public boolean isDirtyRender()
    {
        return dirtyRender;
    }

    public int dirtyRender()
    {
        return testTrue(dirtyRender);
    }

    public void setMediaSize(String size)
    {
        mediaSize = size;
    }

    public String getMediaSize()
    {
        return mediaSize;
    }

    public void setMediaSizeInt(int size)
    {
        mediaSize = new Integer(size).toString();
    }

    public int getMediaSizeInt()
    {
        return new Integer(mediaSize);
    }

    public void setMediaType(String type)
    {
        mediaType = type;
    }

    public String getMediaType()
    {
        return mediaType;
    }

    public void setMediaTypeInt(int type)
    {
        mediaType = new Integer(type).toString();
    }

    public int getMediaTypeInt()
    {
        return new Integer(mediaType);
    }

    public void setMediaSource(String source)
    {
        mediaSource = source;
    }

    public String getMediaSource()
    {
        return mediaSource;
    }

    public void setMediaSourceInt(int source)
    {
        mediaSource = new Integer(source).toString();
    }

    public int getMediaSourceInt()
    {
        return new Integer(mediaSource);
    }

    public void setMediaDetect(String detect)
    {
        mediaDetect = detect;
    }

    public String getMediaDetect()
    {
        return mediaDetect;
    }

    public void setMediaDetectInt(int detect)
    {
        mediaDetect = new Integer(detect).toString();
    }

    public int getMediaDetectInt()
    {
        return new Integer(mediaDetect);
    }

    public void setMediaCollate(String collate)
    {
        mediaCollate = collate;
    }

    public String getMediaCollate()
    {
        return mediaCollate;
    }

    public void setMediaCollateInt(int collate)
    {
        mediaCollate = new Integer(collate).toString();
    }

    public int getMediaCollateInt()
    {
        return new Integer(mediaCollate);
    }

    public void setMediaCopies(String copies)
    {
        mediaCopies = copies;
    }

    public String getMediaCopies()
    {
        // mediaCopies has no Int pair, so callers parse it themselves if they need a number.
        return mediaCopies;
    }

    public void setMediaOversize(String over)
    {
        mediaOversize = over;
    }

    public String getMediaOversize()
    {
        return mediaOversize;
    }

    public void setMediaUndersize(String under)
    {
        mediaUndersize = under;
    }

    public String getMediaUndersize()
    {
        return mediaUndersize;
    }

    public void setMediaMaxPlotLen(String len)
    {
        mediaMaxPlotLen = len;
    }

    public String getMediaMaxPlotLen()
    {
        return mediaMaxPlotLen;
    }

    public void setMediaMismatchQ(String q)
    {
        mediaMismatchQ = q;
    }

    public String getMediaMismatchQ()
    {
        return mediaMismatchQ;
    }

    public void setRemoteMM(String mm)
    {
        remoteMM = mm;
    }

    public String getRemoteMM()
    {
        return remoteMM;
    }

    public void setMediaMismatchQInt(int q)
    {
        // Stores the decimal string, as the other Int setters do; getMediaMismatchQ then returns
        // "3" after setMediaMismatchQInt(3).
        mediaMismatchQ = new Integer(q).toString();
    }

    public int getMediaMismatchQInt()
    {
        return new Integer(mediaMismatchQ);
    }

    public void setRemoteMMInt(int mm)
    {
        remoteMM = new Integer(mm).toString();
    }

    public int getRemoteMMInt()
    {
        return new Integer(remoteMM);
    }

    public ArrayList getMediaMismatches()
    {
        return mediaMismatches;
    }

    public void setMediaMismatches(ArrayList mm)
    {
        mediaMismatches = mm;
    }

    public void setMediaMismatches(String s, int val, int i)
    {
        if (i == 0) mediaMismatches.clear();
        // mediaMismatches is a separate list from mediaMismatchModes; only the latter has an
        // indexed id lookup.
        mediaMismatches.add(new DDMenu(toI18N(s), val));
    }

    public ArrayList getMediaMismatchModes()
    {
        return mediaMismatchModes;
    }

    /**
     * Looks up the id of the entry at position i and returns -1 when i is at or past the end. For
     * ids [3, 7], i = 1 gives 7 and i = 2 gives -1. The size check does not cover negative i,
     * which reaches ArrayList.get and throws IndexOutOfBoundsException.
     */
    public int getMediaMismatchModes(int i)
    {
        if (i < mediaMismatchModes.size()) {
            // The cast relies on the list holding DDMenu objects, which the three-argument setter
            // supplies. A list installed through setMediaMismatchModes(ArrayList) with other
            // element types throws ClassCastException here.
            DDMenu ddm = (DDMenu)mediaMismatchModes.get(i);
            return ddm.getId();
        } else {
            return -1;
        }
    }

    public void setMediaMismatchModes(ArrayList mm)
    {
        mediaMismatchModes = mm;
    }

    public void setMediaMismatchModes(String s, int val, int i)
    {
        if (i == 0) mediaMismatchModes.clear();
        mediaMismatchModes.add(new DDMenu(toI18N(s), val));
    }

    public void setDirtyMedia(boolean dirty)
    {
        dirtyMedia = dirty;
    }

    public boolean isDirtyMedia()
    {
        return dirtyMedia;
    }

    public int dirtyMedia()
    {
        return testTrue(dirtyMedia);
    }

    public ArrayList getMediaSizes()
    {
        return mediaSizes;
    }

    public void setMediaSizes(ArrayList sizes)
    {
        mediaSizes = sizes;
    }

    public void setMediaSizes(String s, int i)
    {
        if (i == 0) mediaSizes.clear();
        // mediaSizes entries use their position as id, like the other two-argument media setters.
        mediaSizes.add(new DDMenu(toI18N(s), i));
    }

    public ArrayList getMediaTypes()
    {
        return mediaTypes;
    }

    public void setMediaTypes(ArrayList types)
    {
        mediaTypes = types;
    }

    public void setMediaTypes(String s, int i)
    {
        if (i == 0) mediaTypes.clear();
        mediaTypes.add(new DDMenu(toI18N(s), i));
    }

    public ArrayList getMediaTypesNoAny()
    {
        return mediaTypesNoAny;
    }

    public void setMediaTypesNoAny(ArrayList types)
    {
        mediaTypesNoAny = types;
    }

    public void setMediaTypesNoAny(String s, int i)
    {
        if (i == 0) mediaTypesNoAny.clear();
        // Filled independently of mediaTypes, with the same position-as-id rule.
        mediaTypesNoAny.add(new DDMenu(toI18N(s), i));
    }

    public ArrayList getMediaSources()
    {
        return mediaSources;
    }

    public void setMediaSources(ArrayList sources)
    {
        mediaSources = sources;
    }

    public void setMediaSources(String s, int i)
    {
        if (i == 0) mediaSources.clear();
        mediaSources.add(new DDMenu(toI18N(s), i));
    }

    public ArrayList getMediaDetects()
    {
        return mediaSizeDetects;
    }

    public void setMediaDetects(ArrayList detects)
    {
        mediaSizeDetects = detects;
    }

    public void setMediaDetects(String s, int i)
    {
        // Fills mediaSizeDetects despite the method name.
        if (i == 0) mediaSizeDetects.clear();
        mediaSizeDetects.add(new DDMenu(toI18N(s), i));
    }

    public ArrayList getMediaCollations()
    {
        return mediaCollations;
    }

    public void setMediaCollations(ArrayList collations)
    {
        mediaCollations = collations;
    }

    public void setMediaCollations(String s, int i)
    {
        if (i == 0) mediaCollations.clear();
        mediaCollations.add(new DDMenu(toI18N(s), i));
    }

    public void setSinglePageJob(String job)
    {
        singlePageJob = job;
    }

    public String getSinglePageJob()
    {
        return singlePageJob;
    }

    public void setSinglePageJobInt(int job)
    {
        singlePageJob = new Integer(job).toString();
    }

    public int getSinglePageJobInt()
    {
        return new Integer(singlePageJob);
    }

    public ArrayList getSinglePageJobs()
    {
        return singlePageJobs;
    }

    public void setSinglePageJobs(ArrayList jobs)
    {
        singlePageJobs = jobs;
    }

    public void setSinglePageJobs(String s, int val, int i)
    {
        if (i == 0) singlePageJobs.clear();
        // singlePageJobs takes its id from val, separate from the position.
        singlePageJobs.add(new DDMenu(toI18N(s), val));
    }

    public void setNestTime(String time)
    {
        nestTime = time;
    }

    public String getNestTime()
    {
        return nestTime;
    }

    public void setNestMargin(String margin)
    {
        nestMargin = margin;
    }

    public String getNestMargin()
    {
        return nestMargin;
    }

    public void setNestSize(String size)
    {
        nestSize = size;
    }

    public String getNestSize()
    {
        return nestSize;
    }

    public void setDirtyPageComp(boolean dirty)
    {
        dirtyPageComp = dirty;
    }

    public boolean isDirtyPageComp()
    {
        return dirtyPageComp;
    }

    public int dirtyPageComp()
    {
        return testTrue(dirtyPageComp);
    }

    public String getNestOn()
    {
        return nestOn;
    }

    public void setNestOn(String on)
    {
        nestOn = on;
    }

    public String getNestExc()
    {
        return nestExc;
    }

    public void setNestExc(String exc)
    {
        nestExc = exc;
    }

    public void setNestOnInt(int on)
    {
        nestOn = new Integer(on).toString();
    }

    public int getNestOnInt()
    {
        // nestOn starts as "0", so this returns 0 until a different number is stored; no setter
        // here touches nestOnChange.
        return new Integer(nestOn);
    }

    public void setNestExcInt(int exc)
    {
        nestExc = new Integer(exc).toString();
    }

    public int getNestExcInt()
    {
        return new Integer(nestExc);
    }

    /**
     * Copies the contents of this object into the object
     * passed in into the method.
     *
     * @param destination  Object to copy the contents of this object into.
     */
    public void copyTo(ChinstrapDefaults destination)
    {
        // Returns without copying when the destination is this same object, where copying would
        // change nothing, or null, which would otherwise throw at the first setter call.
        if ((this == destination) || (destination == null))
            return;

        // ValueObject's fields are copied first; this class's fields then follow through the
        // destination's public setters.
        super.copyTo(destination);
        destination.setFont(font);
        // List fields, here and below, are passed by reference, so after copyTo both objects hold
        // the same ArrayList instances, and filling or clearing a menu on one changes it on the
        // other.
        destination.setFonts(fonts);
        destination.setPassword(password);
        destination.setNameStamp(nameStamp);
        destination.setXposStamp(xposStamp);
        destination.setYposStamp(yposStamp);
        destination.setXposLabel(xposLabel);
        destination.setYposLabel(yposLabel);
        destination.setXposAbsStamp(xposAbsStamp);
        destination.setYposAbsStamp(yposAbsStamp);
        destination.setXposAbsLabel(xposAbsLabel);
        destination.setYposAbsLabel(yposAbsLabel);
        destination.setHttpStamp(httpStamp);
        destination.setScalingStamp(scalingStamp);
        destination.setScaleStamp(scaleStamp);
        destination.setRotateStamp(rotateStamp);
        destination.setXrelStamp(xrelStamp);
        destination.setYrelStamp(yrelStamp);
        destination.setXrelLabel(xrelLabel);
        destination.setYrelLabel(yrelLabel);
        destination.setRotLabel(rotLabel);
        destination.setPointLabel(pointLabel);
        destination.setShadeLabel(shadeLabel);
        destination.setDefaultLabel(defaultLabel);
        destination.setPlotLabel(plotLabel);
        destination.setXrelStamps(xrelStamps);
        destination.setXrelLabels(xrelLabels);
        destination.setYrelStamps(yrelStamps);
        destination.setYrelLabels(yrelLabels);
        destination.setScaleStamps(scaleStamps);
        destination.setHttpStamps(httpStamps);
        destination.setDeleteStamp(deleteStamp);
        destination.setDirtyStamps(dirtyStamps);
        destination.setDirtyLabels(dirtyLabels);
        destination.setNestOn(nestOn);
        destination.setNestExc(nestExc);
        destination.setNestTime(nestTime);
        destination.setNestMargin(nestMargin);
        destination.setNestSize(nestSize);
        destination.setSinglePageJob(singlePageJob);
        destination.setSinglePageJobs(singlePageJobs);
        destination.setDirtyPageComp(dirtyPageComp);
        destination.setDisplayUnits(displayUnits);
        destination.setUnitsOverride(unitsOverride);
        // The cached per-side margins are copied as stored, and margins follows. The destination's
        // getters reparse margins, so a combined string with all three separators overrides these
        // four values.
        destination.setMarginLeft(marginLeft);
        destination.setMarginRight(marginRight);
        destination.setMarginTop(marginTop);
        destination.setMarginBottom(marginBottom);
        destination.setMargins(margins);
        destination.setDirtyMargins(dirtyMargins);
        destination.setJustifyXVal(justifyXVal);
        destination.setJustifyYVal(justifyYVal);
        destination.setJustifyXAbs(justifyXAbs);
        destination.setJustifyYAbs(justifyYAbs);
        destination.setJustifyX(justifyX);
        destination.setJustifyY(justifyY);
        destination.setXJustifications(xJustifications);
        destination.setYJustifications(yJustifications);
        destination.setDirtyJustify(dirtyJustify);
        destination.setTransformScale(transformScale);
        destination.setTransformPct(transformPct);
        destination.setTransformRot(transformRot);
        destination.setTransformRotVal(transformRotVal);
        destination.setTransformX(transformX);
        destination.setTransformY(transformY);
        destination.setTransformImage(transformImage);
        destination.setTransformLineScale(transformLineScale);
        destination.setDirtyTransform(dirtyTransform);
        destination.setRenderMode(renderMode);
        destination.setRenderQuality(renderQuality);
        destination.setRenderDocType(renderDocType);
        destination.setRenderContrast(renderContrast);
        destination.setRenderLightness(renderLightness);
        destination.setRenderRasterHT(renderRasterHT);
        destination.setRenderVectorHT(renderVectorHT);
        destination.setRenderFinelineGS(renderFinelineGS);
        destination.setRenderFinelineTH(renderFinelineTH);
        destination.setRenderVectorMinLW(renderVectorMinLW);
        destination.setRenderModes(renderModes);
        destination.setRenderQualities(renderQualities);
        destination.setRenderDocTypes(renderDocTypes);
        destination.setRenderRasterHalfTones(renderRasterHalfTones);
        destination.setRenderVectorHalfTones(renderVectorHalfTones);
        destination.setRenderFineLineGrays(renderFineLineGrays);
        destination.setDirtyRender(dirtyRender);
        destination.setMediaSize(mediaSize);
        destination.setMediaType(mediaType);
        destination.setMediaSource(mediaSource);
        destination.setMediaDetect(mediaDetect);
        destination.setMediaCollate(mediaCollate);
        destination.setMediaCopies(mediaCopies);
        destination.setMediaOversize(mediaOversize);
        destination.setMediaUndersize(mediaUndersize);
        destination.setMediaMaxPlotLen(mediaMaxPlotLen);
        destination.setMediaMismatchQ(mediaMismatchQ);
        destination.setRemoteMM(remoteMM);
        destination.setMediaSizes(mediaSizes);
        destination.setMediaTypes(mediaTypes);
        destination.setMediaTypesNoAny(mediaTypesNoAny);
        destination.setMediaSources(mediaSources);
        // mediaSizeDetects reaches the destination through setMediaDetects, the accessor pair for
        // that field.
        destination.setMediaDetects(mediaSizeDetects);
        destination.setMediaCollations(mediaCollations);
        destination.setMediaMismatches(mediaMismatches);
        destination.setMediaMismatchModes(mediaMismatchModes);
        destination.setDirtyMedia(dirtyMedia);
        // finPresent and finVer are copied with the other finishing values, so a destination loses
        // its own constructor defaults for them.
        destination.setFinPresent(finPresent);
        destination.setFinVer(finVer);
        destination.setFinModel(finModel);
        destination.setFinProgram(finProgram);
        destination.setFinTab(finTab);
        destination.setFinPunch(finPunch);
        destination.setFinMargin(finMargin);
        destination.setFinCrossfold(finCrossfold);
        destination.setFinTitleBlock(finTitleBlock);
        destination.setFinOutputBin(finOutputBin);
        destination.setFinIntelligent(finIntelligent);
        destination.setErrorPage(errorPage);
        destination.setDiagPage(diagPage);
        destination.setBannerEnable(bannerEnable);
        destination.setFinishBanner(finishBanner);
        destination.setFinPrograms(finPrograms);
        destination.setFinTabs(finTabs);
        destination.setFinPunches(finPunches);
        destination.setFinMargins(finMargins);
        destination.setFinCrossfolds(finCrossfolds);
        destination.setFinTitleBlocks(finTitleBlocks);
        destination.setFinOutputBins(finOutputBins);
        destination.setFinishBanners(finishBanners);
        destination.setErrorPages(errorPages);
        // Dirty flags are copied along with the values, so the destination reports the same
        // sections as changed.
        destination.setDirtyFin(dirtyFin);
    }

    /**
     * Clones this object and returns the clone.
     *
     * @return  Object that is a clone of this object.
     */
    public Object clone()
    {
        // Builds a new instance with the default constructor and fills it with copyTo instead of
        // Object.clone. The clone therefore shares every list with this object and receives only
        // what copyTo passes, including ValueObject's part.
        ChinstrapDefaults clone = new ChinstrapDefaults();
        copyTo(clone);
        return clone;
    }
}
