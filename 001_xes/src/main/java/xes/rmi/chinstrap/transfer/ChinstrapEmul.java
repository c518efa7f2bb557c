/*
 * Holds a serializable bundle of settings for several output formats (HPGL, CalComp, VCGL, PS,
 * CGM, TIFF, VDS, Versa), plus a pen palette, a pattern and a font list. Scalar settings are plain
 * get/set pairs. Each format group, the palette and the pattern carry a dirty flag that callers
 * set and read. Choice lists are built one DDMenu entry at a time by the (String, int id) setters,
 * where an id of 0 restarts the list. Palette columns are parallel lists that grow through
 * appending setters and are emptied together by resetPalette. copyTo moves every value into
 * another instance and shares the list objects by reference; both the copy constructor and clone
 * are built on it.
 */
package xes.rmi.chinstrap.transfer;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * This is a holder class for chinstrap emulation data UI elements.
 *
 */
public class ChinstrapEmul extends ValueObject implements Serializable,
  HpglValues, CalCompValues, VersatecValues, VdsValues, PsValues, CgmValues,
  VcglValues, TiffValues, PatternValues, PaletteValues {

  /**
   * A fixed stream identifier, so serialized instances stay readable after recompiling as long as
   * the field layout stays compatible.
   */
  private static final long serialVersionUID = 7526472295622777712L;

  /**
   * Dirty flags such as this one are only stored and copied here. No setter in this class touches
   * them when a value changes, so callers must set the flag themselves after editing a group.
   */
  protected boolean dirtyHpgl = false;
  protected int hpglMode = 0;
  protected int hpglPalette = 0;
  protected int hpglOverride = 0;

  protected int hpglMc = 0;
  protected int hpglResetEof = 0;
  protected int hpglIgnorePs = 0;
  protected int hpglRoundLine = 0;
  protected int hpglForceGrid = 0;

  protected int hpglTermAf = 0;
  protected int hpglTermPg = 0;
  protected int hpglTermAh = 0;
  protected int hpglTermRp = 0;
  protected int hpglTermFr = 0;
  protected int hpglTermSp = 0;
  protected int hpglTermNr = 0;
  protected int hpglTermOff = 0;

  /**
   * String settings start as empty strings rather than null, so their getters return non-null
   * values until a caller stores null.
   */
  protected String hpglRtlRes = "";
  protected String hpglNp = "";

  protected boolean dirtyCalComp = false;
  protected String calCompSize = "";
  protected String calCompEom = "";
  protected String calCompSync = "";

  protected int calCompEopVal = 0;
  protected int calCompPalette = 0;
  protected int calCompNumSync = 0;
  protected int calCompOver = 0;
  protected int calCompCheckSum = 0;

  protected int calCompAddr999 = 0;
  protected int calCompAddr9999 = 0;

  protected int calCompEop = 0;
  protected int calCompManual = 0;
  protected int calCompPause = 0;
  protected int calCompStartPlot = 0;
  protected int calCompNewPlot = 0;
  protected int calCompForcePlot = 0;
  protected int calCompTof = 0;

  protected boolean dirtyVcgl = false;
  protected int vcglResolution = 0;
  protected int vcglBackColor = 0;
  protected int vcglPalette = 0;
  protected int vcglOverride = 0;

  protected boolean dirtyPs = false;
  protected int psEps = 0;
  protected int psUseCieColor = 0;
  protected int psPdfOptimize = 0;
  protected int psIgnorePsCol = 0;
  protected int psDefaultMedia = 0;
  protected int psHalfToneMethod = 0;
  protected int psPdfToPsLevel = 0;

  /**
   * Choice lists like this one hold DDMenu entries added by the matching (String, int) setter. The
   * list is created here so that setter can clear or append without a null check.
   */
  protected ArrayList psHalfToneMethods = new ArrayList();

  protected boolean dirtyCgm = false;
  protected int cgmDefaultMedia = 0;
  protected int cgmBackColor = 0;
  protected int cgmPalette = 0;
  protected int cgmOverride = 0;

  protected ArrayList cgmDefaultMedias = new ArrayList();
  protected ArrayList cgmBackColors = new ArrayList();

  protected boolean dirtyTiff = false;
  protected int tiffFileControl = 0;

  protected ArrayList tiffFileControls = new ArrayList();

  protected boolean dirtyVds = false;
  protected int vdsEncoding = 0;
  protected int vdsPalette = 0;
  protected int vdsOver = 0;

  protected boolean dirtyVersa = false;
  protected int versaEncoding = 0;
  protected int versaDevice = 0;
  protected int versaResolution = 0;
  protected String versaChars = "";
  protected String versaBytes = "";

  protected ArrayList versaDevices = new ArrayList();
  protected ArrayList versaResolutions = new ArrayList();

  /**
   * edited is separate from the per-group dirty flags; copyTo carries it along with the palette
   * state.
   */
  protected boolean edited = false;

  // palette
  protected boolean dirtyPalette = false;

  /**
   * The eight pal* lists act as parallel columns. resetPalette empties all of them and the
   * single-value setters append, so entry n of each list describes the same pen only if callers
   * append to every list once per pen, in the same order.
   */
  protected ArrayList palPen = new ArrayList();
  protected ArrayList palPenWidth = new ArrayList();
  protected ArrayList palPattern = new ArrayList();
  protected ArrayList palGray = new ArrayList();
  protected ArrayList palOverride = new ArrayList();
  protected ArrayList palDisplayUnits = new ArrayList();
  protected ArrayList palSColor = new ArrayList();
  protected ArrayList palDColor = new ArrayList();

  protected String palettePath = "";

  /**
   * getSelectedRed, getSelectedGreen and getSelectedBlue read selectedColor as a hex string. It
   * must hold at least six hex digits before they are called; the empty default makes them throw.
   */
  protected String selectedColor = "";
  protected String selectedWidth = "";
  protected String selectedWidthUnits = "";
  protected String selectedOverWidth = "";
  protected String selectedOverPattern = "";
  protected String selectedOverColor = "";

  protected String penCopyStr = "";
  protected int penCopyWidth = 0;
  protected int penCopyPattern = 0;
  protected int penCopyColor = 0;
  protected int penCopyOver = 0;

  /**
   * These are plain indices stored for callers; nothing here checks them against the size of the
   * palette lists.
   */
  protected int selectedPen = 0;
  protected int selectedPattern = 0;

  protected boolean dirtyPattern = false;
  protected String patternBmpPath = "";

  /**
   * Font names are stored as Strings. getFont casts each entry to String, so a list passed to
   * setFonts(ArrayList) must contain only Strings.
   */
  protected ArrayList fonts = new ArrayList();

  public ChinstrapEmul() {
  }

  /**
   * super(vo) runs first, then vo.copyTo(this) fills every field. The new object therefore shares
   * vo's list instances rather than owning its own copies.
   */
  public ChinstrapEmul(ChinstrapEmul vo) {
    super(vo);
    vo.copyTo(this);
  }

  public void setDirtyHpgl(boolean dirty) {
    dirtyHpgl = dirty;
  }

  public boolean isDirtyHpgl() {
    return dirtyHpgl;
  }

  /**
   * Returns the flag in int form through the inherited testTrue. The other dirtyX() methods and
   * edited() use the same pattern.
   */
  public int dirtyHpgl() {
    return testTrue(dirtyHpgl);
  }

  // hpgl int
  public int getHpglMode() {
    return hpglMode;
  }

  public void setHpglMode(int i) {
    hpglMode = i;
  }

  public int getHpglPalette() {
    return hpglPalette;
  }

  public void setHpglPalette(int i) {
    hpglPalette = i;
  }

  // hpgl string
  public String getHpglRtlRes() {
    return hpglRtlRes;
  }

  public void setHpglRtlRes(String s) {
    hpglRtlRes = s;
  }

  public String getHpglNp() {
    return hpglNp;
  }

  public void setHpglNp(String s) {
    hpglNp = s;
  }

  public int getHpglOverride() {
    return hpglOverride;
  }

  public void setHpglOverride(int i) {
    hpglOverride = i;
  }

  public int getHpglMc() {
    return hpglMc;
  }

  public void setHpglMc(int i) {
    hpglMc = i;
  }

  public int getHpglResetEof() {
    return hpglResetEof;
  }

  public void setHpglResetEof(int i) {
    hpglResetEof = i;
  }

  public int getHpglIgnorePs() {
    return hpglIgnorePs;
  }

  public void setHpglIgnorePs(int i) {
    hpglIgnorePs = i;
  }

  public int getHpglRoundLine() {
    return hpglRoundLine;
  }

  public void setHpglRoundLine(int i) {
    hpglRoundLine = i;
  }

  public int getHpglForceGrid() {
    return hpglForceGrid;
  }

  public void setHpglForceGrid(int i) {
    hpglForceGrid = i;
  }

  // hpgl terminators
  public void setHpglTermAf(int i) {
    hpglTermAf = i;
  }

  public int getHpglTermAf() {
    return hpglTermAf;
  }

  public void setHpglTermPg(int i) {
    hpglTermPg = i;
  }

  public int getHpglTermPg() {
    return hpglTermPg;
  }

  public void setHpglTermAh(int i) {
    hpglTermAh = i;
  }

  public int getHpglTermAh() {
    return hpglTermAh;
  }

  public void setHpglTermRp(int i) {
    hpglTermRp = i;
  }

  public int getHpglTermRp() {
    return hpglTermRp;
  }

  public void setHpglTermFr(int i) {
    hpglTermFr = i;
  }

  public int getHpglTermFr() {
    return hpglTermFr;
  }

  public void setHpglTermSp(int i) {
    hpglTermSp = i;
  }

  public int getHpglTermSp() {
    return hpglTermSp;
  }

  public void setHpglTermNr(int i) {
    hpglTermNr = i;
  }

  public int getHpglTermNr() {
    return hpglTermNr;
  }

  public void setHpglTermOff(int i) {
    hpglTermOff = i;
  }

  public int getHpglTermOff() {
    return hpglTermOff;
  }

  public void setDirtyCalComp(boolean dirty) {
    dirtyCalComp = dirty;
  }

  public boolean isDirtyCalComp() {
    return dirtyCalComp;
  }

  public int dirtyCalComp() {
    return testTrue(dirtyCalComp);
  }

  public int getCalCompPalette() {
    return calCompPalette;
  }

  public void setCalCompPalette(int i) {
    calCompPalette = i;
  }

  public int getCalCompEopVal() {
    return calCompEopVal;
  }

  public void setCalCompEopVal(int i) {
    calCompEopVal = i;
  }

  public String getCalCompSize() {
    return calCompSize;
  }

  public void setCalCompSize(String s) {
    calCompSize = s;
  }

  public int getCalCompOver() {
    return calCompOver;
  }

  public void setCalCompOver(int i) {
    calCompOver = i;
  }

  public String getCalCompEom() {
    return calCompEom;
  }

  public void setCalCompEom(String s) {
    calCompEom = s;
  }

  public String getCalCompSync() {
    return calCompSync;
  }

  public void setCalCompSync(String s) {
    calCompSync = s;
  }

  public int getCalCompNumSync() {
    return calCompNumSync;
  }

  public void setCalCompNumSync(int i) {
    calCompNumSync = i;
  }

  public int getCalCompCheckSum() {
    return calCompCheckSum;
  }

  public void setCalCompCheckSum(int i) {
    calCompCheckSum = i;
  }

  public int getCalCompAddr999() {
    return calCompAddr999;
  }

  public void setCalCompAddr999(int i) {
    calCompAddr999 = i;
  }

  public int getCalCompAddr9999() {
    return calCompAddr9999;
  }

  public void setCalCompAddr9999(int i) {
    calCompAddr9999 = i;
  }

  public int getCalCompEop() {
    return calCompEop;
  }

  public void setCalCompEop(int i) {
    calCompEop = i;
  }

  public int getCalCompManual() {
    return calCompManual;
  }

  public void setCalCompManual(int i) {
    calCompManual = i;
  }

  public int getCalCompPause() {
    return calCompPause;
  }

  public void setCalCompPause(int i) {
    calCompPause = i;
  }

  public int getCalCompStartPlot() {
    return calCompStartPlot;
  }

  public void setCalCompStartPlot(int i) {
    calCompStartPlot = i;
  }

  public int getCalCompNewPlot() {
    return calCompNewPlot;
  }

  public void setCalCompNewPlot(int i) {
    calCompNewPlot = i;
  }

  public int getCalCompForcePlot() {
    return calCompForcePlot;
  }

  public void setCalCompForcePlot(int i) {
    calCompForcePlot = i;
  }

  public int getCalCompTof() {
    return calCompTof;
  }

  public void setCalCompTof(int i) {
    calCompTof = i;
  }

  public void setDirtyVds(boolean dirty) {
    dirtyVds = dirty;
  }

  public int dirtyVds() {
    return testTrue(dirtyVds);
  }

  public boolean isDirtyVds() {
    return dirtyVds;
  }

  public int getVdsEncoding() {
    return vdsEncoding;
  }

  public void setVdsEncoding(int i) {
    vdsEncoding = i;
  }

  public int getVdsPalette() {
    return vdsPalette;
  }

  public void setVdsPalette(int i) {
    vdsPalette = i;
  }

  public int getVdsOver() {
    return vdsOver;
  }

  public void setVdsOver(int i) {
    vdsOver = i;
  }

  public ArrayList getVersaDevices() {
    return versaDevices;
  }

  /**
   * Replaces the list reference. If null is passed here, the next setVersaDevices(String, int)
   * throws NullPointerException when it tries to add.
   */
  public void setVersaDevices(ArrayList devices) {
    versaDevices = devices;
  }

  /**
   * Builds the device choice list one entry at a time, and an id of 0 empties it first. Calls with
   * ids 0, 1 and 2 leave three entries, and a later call with id 0 starts a new list. A first call
   * with a nonzero id appends to whatever the list already holds. Each label passes through toI18N
   * before it is wrapped in a DDMenu.
   */
  public void setVersaDevices(String device, int id) {
    if (id == 0) {
      versaDevices.clear();
    }
    versaDevices.add(new DDMenu(toI18N(device), id));
  }

  public ArrayList getVersaResolutions() {
    return versaResolutions;
  }

  public void setVersaResolutions(ArrayList resolutions) {
    versaResolutions = resolutions;
  }

  /**
   * Applies the same rule as setVersaDevices(String, int), where id 0 restarts the list, to the
   * resolution choices.
   */
  public void setVersaResolutions(String resolution, int id) {
    if (id == 0) {
      versaResolutions.clear();
    }
    versaResolutions.add(new DDMenu(toI18N(resolution), id));
  }

  public int dirtyVersa() {
    return testTrue(dirtyVersa);
  }

  public boolean isDirtyVersa() {
    return dirtyVersa;
  }

  public void setDirtyVersa(boolean b) {
    dirtyVersa = b;
  }

  public int getVersaEncoding() {
    return versaEncoding;
  }

  public void setVersaEncoding(int i) {
    versaEncoding = i;
  }

  public int getVersaDevice() {
    return versaDevice;
  }

  public void setVersaDevice(int i) {
    versaDevice = i;
  }

  public int getVersaResolution() {
    return versaResolution;
  }

  public void setVersaResolution(int i) {
    versaResolution = i;
  }

  public String getVersaBytes() {
    return versaBytes;
  }

  public void setVersaBytes(String s) {
    versaBytes = s;
  }

  public String getVersaChars() {
    return versaChars;
  }

  public void setVersaChars(String s) {
    versaChars = s;
  }

  public int dirtyTiff() {
    return testTrue(dirtyTiff);
  }

  public void setDirtyTiff(boolean dirty) {
    dirtyTiff = dirty;
  }

  public boolean isDirtyTiff() {
    return dirtyTiff;
  }

  public int getTiffFileControl() {
    return tiffFileControl;
  }

  public void setTiffFileControl(int i) {
    tiffFileControl = i;
  }

  public ArrayList getTiffFileControls() {
    return tiffFileControls;
  }

  public void setTiffFileControls(ArrayList fileControls) {
    tiffFileControls = fileControls;
  }

  /**
   * TIFF file-control choices follow the same rule: the entry with id 0 clears the list, and every
   * call appends one DDMenu.
   */
  public void setTiffFileControls(String tiffFileControl, int id) {
    if (id == 0) {
      tiffFileControls.clear();
    }
    tiffFileControls.add(new DDMenu(toI18N(tiffFileControl), id));
  }

  public int dirtyCgm() {
    return testTrue(dirtyCgm);
  }

  public void setDirtyCgm(boolean dirty) {
    dirtyCgm = dirty;
  }

  public boolean isDirtyCgm() {
    return dirtyCgm;
  }

  public int getCgmDefaultMedia() {
    return cgmDefaultMedia;
  }

  public void setCgmDefaultMedia(int i) {
    cgmDefaultMedia = i;
  }

  public int getCgmBackColor() {
    return cgmBackColor;
  }

  public void setCgmBackColor(int i) {
    cgmBackColor = i;
  }

  public int getCgmPalette() {
    return cgmPalette;
  }

  public void setCgmPalette(int i) {
    cgmPalette = i;
  }

  public int getCgmOverride() {
    return cgmOverride;
  }

  public void setCgmOverride(int i) {
    cgmOverride = i;
  }

  public ArrayList getCgmDefaultMedias() {
    return cgmDefaultMedias;
  }

  public void setCgmDefaultMedias(ArrayList defaultMedias) {
    cgmDefaultMedias = defaultMedias;
  }

  /**
   * Media choices are rebuilt when an id-0 entry arrives; otherwise entries accumulate in call
   * order.
   */
  public void setCgmDefaultMedias(String mediaName, int id) {
    if (id == 0) {
      cgmDefaultMedias.clear();
    }
    cgmDefaultMedias.add(new DDMenu(toI18N(mediaName), id));
  }

  public ArrayList getCgmBackColors() {
    return cgmBackColors;
  }

  public void setCgmBackColors(ArrayList backColors) {
    cgmBackColors = backColors;
  }

  /**
   * Background color choices follow the same id-0 reset, so the list order matches the order of
   * the calls.
   */
  public void setCgmBackColors(String colorName, int id) {
    if (id == 0) {
      cgmBackColors.clear();
    }
    cgmBackColors.add(new DDMenu(toI18N(colorName), id));
  }

  public int dirtyVcgl() {
    return testTrue(dirtyVcgl);
  }

  public void setDirtyVcgl(boolean dirty) {
    dirtyVcgl = dirty;
  }

  public boolean isDirtyVcgl() {
    return dirtyVcgl;
  }

  public int getVcglResolution() {
    return vcglResolution;
  }

  public void setVcglResolution(int i) {
    vcglResolution = i;
  }

  public int getVcglBackColor() {
    return vcglBackColor;
  }

  public void setVcglBackColor(int i) {
    vcglBackColor = i;
  }

  public int getVcglPalette() {
    return vcglPalette;
  }

  public void setVcglPalette(int i) {
    vcglPalette = i;
  }

  public int getVcglOverride() {
    return vcglOverride;
  }

  public void setVcglOverride(int i) {
    vcglOverride = i;
  }

  public int dirtyPs() {
    return testTrue(dirtyPs);
  }

  public void setDirtyPs(boolean dirty) {
    dirtyPs = dirty;
  }

  public boolean isDirtyPs() {
    return dirtyPs;
  }

  public int getPsDefaultMedia() {
    return psDefaultMedia;
  }

  public void setPsDefaultMedia(int i) {
    psDefaultMedia = i;
  }

  public int getPsHalfToneMethod() {
    return psHalfToneMethod;
  }

  public void setPsHalfToneMethod(int i) {
    psHalfToneMethod = i;
  }

  public int getPsPdfToPsLevel() {
    return psPdfToPsLevel;
  }

  public void setPsPdfToPsLevel(int i) {
    psPdfToPsLevel = i;
  }

  public int getPsEps() {
    return psEps;
  }

  public void setPsEps(int i) {
    psEps = i;
  }

  public int getPsUseCieColor() {
    return psUseCieColor;
  }

  public void setPsUseCieColor(int i) {
    psUseCieColor = i;
  }

  public int getPsPdfOptimize() {
    return psPdfOptimize;
  }

  public void setPsPdfOptimize(int i) {
    psPdfOptimize = i;
  }

  public int getPsIgnorePsCol() {
    return psIgnorePsCol;
  }

  public void setPsIgnorePsCol(int i) {
    psIgnorePsCol = i;
  }

  public ArrayList getPsHalfToneMethods() {
    return psHalfToneMethods;
  }

  public void setPsHalfToneMethods(ArrayList methods) {
    psHalfToneMethods = methods;
  }

  /**
   * Halftone method choices are cleared on id 0 and appended otherwise, like the other choice
   * lists.
   */
  public void setPsHalfToneMethods(String method, int id) {
    if (id == 0) {
      psHalfToneMethods.clear();
    }
    psHalfToneMethods.add(new DDMenu(toI18N(method), id));
  }

  // reset palette
  public void resetPalette() {
    // Empties the eight palette lists in place rather than replacing them. Any object that
    // received these lists through copyTo therefore sees them empty as well.
    palPen.clear();
    palPenWidth.clear();
    palPattern.clear();
    palGray.clear();
    palOverride.clear();
    palDisplayUnits.clear();
    palSColor.clear();
    palDColor.clear();
  }

  public void setPalPen(int i) {
    // Appends the pen number as its decimal string, so 7 is stored as "7". This matches the
    // Strings stored by the String-taking palette setters.
    palPen.add(new Integer(i).toString());
  }

  /**
   * The ArrayList overloads replace the list reference instead of appending; copyTo relies on them
   * to hand lists across.
   */
  public void setPalPen(ArrayList penArray) {
    palPen = penArray;
  }

  public ArrayList getPalPen() {
    return palPen;
  }

  /**
   * Appends the value as given; unlike setPalPen, String arguments are stored without conversion.
   */
  public void setPalOverride(String override) {
    palOverride.add(override);
  }

  public void setPalOverride(ArrayList overridePen) {
    palOverride = overridePen;
  }

  public ArrayList getPalOverride() {
    return palOverride;
  }

  public void setPalPenWidth(String penWidth) {
    palPenWidth.add(penWidth);
  }

  public void setPalPenWidth(ArrayList penWidthArray) {
    palPenWidth = penWidthArray;
  }

  public ArrayList getPalPenWidth() {
    return palPenWidth;
  }

  public void setPalPattern(int pattern) {
    // Pattern numbers are stored as decimal strings, for example 3 becomes "3", one entry per
    // call.
    palPattern.add(new Integer(pattern).toString());
  }

  public void setPalPattern(ArrayList penPattern) {
    palPattern = penPattern;
  }

  public ArrayList getPalPattern() {
    return palPattern;
  }

  public void setPalGray(int gray) {
    // Gray values are appended as decimal strings in call order, parallel to the other palette
    // columns.
    palGray.add(new Integer(gray).toString());
  }

  public void setPalGray(ArrayList grayArray) {
    palGray = grayArray;
  }

  public ArrayList getPalGray() {
    return palGray;
  }

  public void setPalDisplayUnits(String displayUnit) {
    palDisplayUnits.add(displayUnit);
  }

  public void setPalDisplayUnits(ArrayList displayUnit) {
    palDisplayUnits = displayUnit;
  }

  public ArrayList getPalDisplayUnits() {
    return palDisplayUnits;
  }

  public void setPalSColor(String sColor) {
    palSColor.add(sColor);
  }

  public void setPalSColor(ArrayList sPalColor) {
    palSColor = sPalColor;
  }

  public ArrayList getPalSColor() {
    return palSColor;
  }

  public void setPalDColor(String dColor) {
    palDColor.add(dColor);
  }

  public void setPalDColor(ArrayList dPalColor) {
    palDColor = dPalColor;
  }

  public ArrayList getPalDColor() {
    return palDColor;
  }

  public void setDirtyPalette(boolean dirty) {
    dirtyPalette = dirty;
  }

  public boolean isDirtyPalette() {
    return dirtyPalette;
  }

  public int edited() {
    return testTrue(edited);
  }

  public void setEdited(boolean b) {
    edited = b;
  }

  public boolean isEdited() {
    return edited;
  }

  public int dirtyPalette() {
    return testTrue(dirtyPalette);
  }

  // palette file path
  public String getPalettePath() {
    return palettePath;
  }

  public void setPalettePath(String palettePathStr) {
    palettePath = palettePathStr;
  }

  // current selected pen and pattern
  public int getSelectedPen() {
    return selectedPen;
  }

  public void setSelectedPen(int pen) {
    selectedPen = pen;
  }

  public int getSelectedPattern() {
    return selectedPattern;
  }

  public void setSelectedPattern(int pat) {
    selectedPattern = pat;
  }

  // copied pen
  public String getPenCopyStr() {
    return penCopyStr;
  }

  public void setPenCopyStr(String penCopyString) {
    penCopyStr = penCopyString;
  }

  public int getPenCopyWidth() {
    return penCopyWidth;
  }

  public void setPenCopyWidth(int penCopyPenWidth) {
    penCopyWidth = penCopyPenWidth;
  }

  public int getPenCopyPattern() {
    return penCopyPattern;
  }

  public void setPenCopyPattern(int penCopyPat) {
    penCopyPattern = penCopyPat;
  }

  public int getPenCopyColor() {
    return penCopyColor;
  }

  public void setPenCopyColor(int penCColor) {
    penCopyColor = penCColor;
  }

  public int getPenCopyOver() {
    return penCopyOver;
  }

  public void setPenCopyOver(int penCOver) {
    penCopyOver = penCOver;
  }

  public String getSelectedRed() {
    // Takes the first two characters as a hex byte. For selectedColor "FF8000" it decodes "0xFF"
    // to 255 and returns "255". Fewer than two characters throws StringIndexOutOfBoundsException,
    // and non-hex characters throw NumberFormatException.
    String redStr = "0x" + selectedColor.substring(0, 2);
    Integer red = Integer.decode(redStr);
    return red.toString();
  }

  public String getSelectedGreen() {
    // Characters 2 and 3 give green: "FF8000" yields "0x80", which decodes to 128 and is returned
    // as "128". The string needs at least four characters.
    String greenStr = "0x" + selectedColor.substring(2, 4);
    Integer green = Integer.decode(greenStr);
    return green.toString();
  }

  public String getSelectedBlue() {
    // Blue is everything from index 4 on, not just two digits. "FF8000" gives "0x00" and returns
    // "0", while a longer string decodes all trailing characters together. A string of exactly
    // four characters leaves "0x", which Integer.decode rejects with NumberFormatException.
    String blueStr = "0x" + selectedColor.substring(4);
    Integer blue = Integer.decode(blueStr);
    return blue.toString();
  }

  public String getSelectedColor() {
    return selectedColor;
  }

  public void setSelectedColor(String color) {
    selectedColor = color;
  }

  public String getSelectedWidth() {
    return selectedWidth;
  }

  public void setSelectedWidth(String width) {
    selectedWidth = width;
  }

  public String getSelectedWidthUnits() {
    return selectedWidthUnits;
  }

  public void setSelectedWidthUnits(String units) {
    selectedWidthUnits = units;
  }

  public String getSelectedOverWidth() {
    return selectedOverWidth;
  }

  public void setSelectedOverWidth(String overWidth) {
    selectedOverWidth = overWidth;
  }

  public String getSelectedOverPattern() {
    return selectedOverPattern;
  }

  public void setSelectedOverPattern(String pat) {
    selectedOverPattern = pat;
  }

  public String getSelectedOverColor() {
    return selectedOverColor;
  }

  public void setSelectedOverColor(String overColor) {
    selectedOverColor = overColor;
  }

  public void setDirtyPattern(boolean dirty) {
    dirtyPattern = dirty;
  }

  public boolean isDirtyPattern() {
    return dirtyPattern;
  }

  public int dirtyPattern() {
    return testTrue(dirtyPattern);
  }

  public String getPatternBmpPath() {
    return patternBmpPath;
  }

  public void setPatternBmpPath(String s) {
    patternBmpPath = s;
  }

  public void clearFonts() {
    fonts.clear();
  }

  public void setFonts(String fonts) {
    // Appends one font name; the parameter shadows the field, hence this.fonts.
    this.fonts.add(fonts);
  }

  public void setFonts(ArrayList fontsArray) {
    // Replaces the whole list. copyTo reaches this overload because its argument's static type is
    // ArrayList.
    fonts = fontsArray;
  }

  public int getFontsSize() {
    return fonts.size();
  }

  public ArrayList getFonts() {
    return fonts;
  }

  public String getFont(int j) {
    // An index past the end returns null instead of throwing. A negative j still reaches
    // ArrayList.get and throws IndexOutOfBoundsException. The cast throws ClassCastException if a
    // non-String was stored through setFonts(ArrayList).
    if (j >= fonts.size()) {
      return null;
    }
    return((String) fonts.get(j));
  }

  // Copies all settings into destination; the lists are shared, not duplicated
  public void copyTo(ChinstrapEmul destination) {
    // Copying onto itself or onto null returns without changing anything.
    if (this == destination || destination == null) {
      return;
    }

    // Superclass state is copied first. pattern and palette, used just below, are not declared in
    // this class and come from a supertype.
    super.copyTo(destination);

    destination.setPattern(pattern);
    destination.setDirtyPattern(dirtyPattern);
    destination.setPatternBmpPath(patternBmpPath);

    destination.setEdited(edited);
    destination.setDirtyPalette(dirtyPalette);
    destination.setPalette(palette);
    destination.setPalettePath(palettePath);

    // Each call resolves at compile time to the ArrayList overload, so destination receives the
    // same list object. A later resetPalette, or an append through either object, changes both.
    destination.setPalPen(palPen);
    destination.setPalPenWidth(palPenWidth);
    destination.setPalPattern(palPattern);
    destination.setPalGray(palGray);
    destination.setPalOverride(palOverride);
    destination.setPalDisplayUnits(palDisplayUnits);
    destination.setPalSColor(palSColor);
    destination.setPalDColor(palDColor);

    destination.setSelectedColor(selectedColor);
    destination.setSelectedWidth(selectedWidth);
    destination.setSelectedWidthUnits(selectedWidthUnits);
    destination.setSelectedOverWidth(selectedOverWidth);
    destination.setSelectedOverPattern(selectedOverPattern);
    destination.setSelectedOverColor(selectedOverColor);

    destination.setPenCopyStr(penCopyStr);
    destination.setPenCopyWidth(penCopyWidth);
    destination.setPenCopyPattern(penCopyPattern);
    destination.setPenCopyColor(penCopyColor);
    destination.setPenCopyOver(penCopyOver);

    destination.setSelectedPen(selectedPen);
    destination.setSelectedPattern(selectedPattern);

    destination.setHpglRtlRes(hpglRtlRes);
    destination.setHpglNp(hpglNp);
    destination.setHpglOverride(hpglOverride);
    destination.setHpglMc(hpglMc);
    destination.setHpglResetEof(hpglResetEof);
    destination.setHpglIgnorePs(hpglIgnorePs);
    destination.setHpglRoundLine(hpglRoundLine);
    destination.setHpglForceGrid(hpglForceGrid);
    destination.setHpglMode(hpglMode);
    destination.setHpglPalette(hpglPalette);
    destination.setHpglTermAf(hpglTermAf);
    destination.setHpglTermPg(hpglTermPg);
    destination.setHpglTermAh(hpglTermAh);
    destination.setHpglTermRp(hpglTermRp);
    destination.setHpglTermFr(hpglTermFr);
    destination.setHpglTermSp(hpglTermSp);
    destination.setHpglTermNr(hpglTermNr);
    destination.setHpglTermOff(hpglTermOff);
    // The dirty flag is copied along with the values, so the destination reports the same pending
    // state as the source.
    destination.setDirtyHpgl(dirtyHpgl);

    destination.setDirtyCalComp(dirtyCalComp);
    destination.setCalCompPalette(calCompPalette);
    destination.setCalCompEopVal(calCompEopVal);
    destination.setCalCompNumSync(calCompNumSync);
    destination.setCalCompSize(calCompSize);
    destination.setCalCompOver(calCompOver);
    destination.setCalCompAddr999(calCompAddr999);
    destination.setCalCompAddr9999(calCompAddr9999);
    destination.setCalCompEop(calCompEop);
    destination.setCalCompManual(calCompManual);
    destination.setCalCompPause(calCompPause);
    destination.setCalCompStartPlot(calCompStartPlot);
    destination.setCalCompNewPlot(calCompNewPlot);
    destination.setCalCompForcePlot(calCompForcePlot);
    destination.setCalCompTof(calCompTof);
    destination.setCalCompCheckSum(calCompCheckSum);
    destination.setCalCompEom(calCompEom);
    destination.setCalCompSync(calCompSync);

    destination.setDirtyVcgl(dirtyVcgl);
    destination.setVcglResolution(vcglResolution);
    destination.setVcglBackColor(vcglBackColor);
    destination.setVcglPalette(vcglPalette);
    destination.setVcglOverride(vcglOverride);

    destination.setDirtyPs(dirtyPs);
    destination.setPsDefaultMedia(psDefaultMedia);
    destination.setPsPdfToPsLevel(psPdfToPsLevel);
    destination.setPsHalfToneMethod(psHalfToneMethod);
    // Choice lists are passed by reference too. A later id-0 setter call on either object clears
    // the list that the other object also holds.
    destination.setPsHalfToneMethods(psHalfToneMethods);
    destination.setPsEps(psEps);
    destination.setPsUseCieColor(psUseCieColor);
    destination.setPsPdfOptimize(psPdfOptimize);
    destination.setPsIgnorePsCol(psIgnorePsCol);

    destination.setDirtyCgm(dirtyCgm);
    destination.setCgmPalette(cgmPalette);
    destination.setCgmOverride(cgmOverride);
    destination.setCgmDefaultMedia(cgmDefaultMedia);
    destination.setCgmDefaultMedias(cgmDefaultMedias);
    destination.setCgmBackColor(cgmBackColor);
    destination.setCgmBackColors(cgmBackColors);

    destination.setDirtyTiff(dirtyTiff);
    destination.setTiffFileControl(tiffFileControl);
    destination.setTiffFileControls(tiffFileControls);

    destination.setDirtyVds(dirtyVds);
    destination.setVdsEncoding(vdsEncoding);
    destination.setVdsPalette(vdsPalette);
    destination.setVdsOver(vdsOver);

    destination.setDirtyVersa(dirtyVersa);
    destination.setVersaEncoding(versaEncoding);
    destination.setVersaDevice(versaDevice);
    destination.setVersaResolution(versaResolution);
    destination.setVersaBytes(versaBytes);
    destination.setVersaChars(versaChars);
    destination.setVersaDevices(versaDevices);
    destination.setVersaResolutions(versaResolutions);
    // setFonts(fonts) resolves to the ArrayList overload, so the list is shared rather than added
    // as a single element.
    destination.setFonts(fonts);
  }

  public Object clone() {
    // Builds a fresh instance through the no-arg constructor and copyTo instead of super.clone.
    // The result is therefore always exactly a ChinstrapEmul, even when called on a subclass, and
    // it shares every list with this object.
    ChinstrapEmul cloned = new ChinstrapEmul();
    copyTo(cloned);
    return cloned;
  }

}
