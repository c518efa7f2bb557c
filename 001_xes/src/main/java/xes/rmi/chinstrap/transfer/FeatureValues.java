/*
 * Declares the accessors a feature-settings value object must offer, one group of methods per
 * feature. Most groups pair an int license level with a boolean state and an int remaining count,
 * but several groups drop or swap members, as noted at each one. The interface holds no data or
 * defaults; implementing classes choose the storage and what each number means.
 */
package xes.rmi.chinstrap.transfer;

public interface FeatureValues
{
	/**
	 * Scanner type stands alone as a single int, with no license, state or remaining count.
	 */
	public void setScannerType(int type);
	public int getScannerType();
	
	/**
	 * The usual group shape: set and get an int license level, a boolean state read through an is
	 * getter, and an int remaining count.
	 */
	public void setPs_license(int level);
	public int getPs_license();
	public void setPs_state(boolean state);
	public boolean isPs_state();
	public void setPs_remain(int remain);
	public int getPs_remain();
	
	/**
	 * This group replaces the boolean state with an int mode, so it has no is getter.
	 */
	public void setJa_license(int level);
	public int getJa_license();
	public void setJa_mode(int mode);
	public int getJa_mode();
	public void setJa_remain(int remain);
	public int getJa_remain();
	
	public void setVrf_license(int level);
	public int getVrf_license();
	public void setVrf_state(boolean state);
	public boolean isVrf_state();
	public void setVrf_remain(int remain);
	public int getVrf_remain();
	
	public void setVcgl_license(int level);
	public int getVcgl_license();
	public void setVcgl_state(boolean state);
	public boolean isVcgl_state();
	public void setVcgl_remain(int remain);
	public int getVcgl_remain();
	
	public void setCgm_license(int level);
	public int getCgm_license();
	public void setCgm_state(boolean state);
	public boolean isCgm_state();
	public void setCgm_remain(int remain);
	public int getCgm_remain();
	
	public void setStp_license(int level);
	public int getStp_license();
	public void setStp_state(boolean state);
	public boolean isStp_state();
	public void setStp_remain(int remain);
	public int getStp_remain();
	
	public void setStn_license(int level);
	public int getStn_license();
	public void setStn_state(boolean state);
	public boolean isStn_state();
	public void setStn_remain(int remain);
	public int getStn_remain();
	
	public void setPrint_license(int level);
	public int getPrint_license();
	public void setPrint_state(boolean state);
	public boolean isPrint_state();
	public void setPrint_remain(int remain);
	public int getPrint_remain();
	
	public void setCopy_license(int level);
	public int getCopy_license();
	public void setCopy_state(boolean state);
	public boolean isCopy_state();
	public void setCopy_remain(int remain);
	public int getCopy_remain();
	
	public void setDow_license(int level);
	public int getDow_license();
	public void setDow_state(boolean state);
	public boolean isDow_state();
	public void setDow_remain(int remain);
	public int getDow_remain();
	
	/**
	 * From here through the Turbo3 group, each feature has only a license level and a state, with
	 * no remaining count.
	 */
	public void setGry7d_license(int level);
	public int getGry7d_license();
	public void setGry7d_state(boolean state);
	public boolean isGry7d_state();		
	
	public void setGry10d_license(int level);
	public int getGry10d_license();
	public void setGry10d_state(boolean state);
	public boolean isGry10d_state();
	
	public void setGry2dwr_license(int level);
	public int getGry2dwr_license();
	public void setGry2dwr_state(boolean state);
	public boolean isGry2dwr_state();
	
	public void setGry3dwr_license(int level);
	public int getGry3dwr_license();
	public void setGry3dwr_state(boolean state);
	public boolean isGry3dwr_state();
	
	public void setTurbo2_license(int level);
	public int getTurbo2_license();
	public void setTurbo2_state(boolean state);
	public boolean isTurbo2_state();
	
	public void setTurbo3_license(int level);
	public int getTurbo3_license();
	public void setTurbo3_state(boolean state);
	public boolean isTurbo3_state();
	
	/**
	 * Here the license itself is a boolean, with no level, state or remaining count.
	 */
	public void setColor_license(boolean state);
	public boolean isColor_license();

	/**
	 * From here to the end the groups return to license, state and remaining, with their int
	 * parameters named num instead of level or remain.
	 */
	public void setOs_license(int num);
	public int getOs_license();
	public void setOs_state(boolean state);
	public boolean isOs_state();
	public void setOs_remain(int num);
	public int getOs_remain();
	
	public void setAcad_license(int num);
	public int getAcad_license();
	public void setAcad_state(boolean state);
	public boolean isAcad_state();
	public void setAcad_remain(int num);
	public int getAcad_remain();
	
	public void setOcad_license(int num);
	public int getOcad_license();
	public void setOcad_state(boolean state);
	public boolean isOcad_state();
	public void setOcad_remain(int num);
	public int getOcad_remain();

	public void setRast_license(int num);
	public int getRast_license();
	public void setRast_state(boolean state);
	public boolean isRast_state();
	public void setRast_remain(int num);
	public int getRast_remain();

	public void setFx6204_5d_license(int num);
	public int getFx6204_5d_license();
	public void setFx6204_5d_state(boolean state);
	public boolean isFx6204_5d_state();
	public void setFx6204_5d_remain(int num);
	public int getFx6204_5d_remain();

	public void setFx6050A_9d_license(int num);
	public int getFx6050A_9d_license();
	public void setFx6050A_9d_state(boolean state);
	public boolean isFx6050A_9d_state();
	public void setFx6050A_9d_remain(int num);
	public int getFx6050A_9d_remain();
}
