package xes.rmi.chinstrap.transfer;

/**
 * The Font values shared by FontActionForm.
 */
public interface FontValues {
}
