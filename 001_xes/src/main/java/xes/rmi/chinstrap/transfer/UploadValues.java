package xes.rmi.chinstrap.transfer;

/**
 * The Upload values shared by UploadActionForm, ChinstrapUtils.
 */
public interface UploadValues {
}
