package xes.ejb.eas.dbe;

import javax.ejb.EJBObject;

/**
 * A tally entity (TallyPJABean).
 */
public interface Tally extends EJBObject {
}
