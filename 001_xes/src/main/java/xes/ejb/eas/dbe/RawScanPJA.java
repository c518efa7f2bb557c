package xes.ejb.eas.dbe;

import javax.ejb.EJBObject;

/**
 * A raw scan-data entity (RawScanPJABean).
 */
public interface RawScanPJA extends EJBObject {
}
