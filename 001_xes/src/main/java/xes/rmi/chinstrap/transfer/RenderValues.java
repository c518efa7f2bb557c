/*
 * Get and set render settings, each a String, with a dirty flag and a public clone.
 */
package xes.rmi.chinstrap.transfer;

/**
 * The Render values shared by RenderActionForm, ChinstrapDefaults.
 */
public interface RenderValues {
  boolean isDirtyRender();
  void setDirtyRender(boolean value);
  String getRenderContrast();
  void setRenderContrast(String value);
  String getRenderDocType();
  void setRenderDocType(String value);
  String getRenderFinelineGS();
  void setRenderFinelineGS(String value);
  String getRenderFinelineTH();
  void setRenderFinelineTH(String value);
  String getRenderLightness();
  void setRenderLightness(String value);
  String getRenderMode();
  void setRenderMode(String value);
  String getRenderQuality();
  void setRenderQuality(String value);
  String getRenderRasterHT();
  void setRenderRasterHT(String value);
  String getRenderVectorHT();
  void setRenderVectorHT(String value);
  String getRenderVectorMinLW();
  void setRenderVectorMinLW(String value);
  /**
   * Public clone returning Object, as in the other value interfaces that declare it.
   */
  Object clone();
}
