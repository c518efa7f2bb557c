package xes.rmi.chinstrap.transfer;

/**
 * The Log values shared by LogActionForm.
 */
public interface LogValues {
}
