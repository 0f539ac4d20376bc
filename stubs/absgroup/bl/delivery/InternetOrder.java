package absgroup.bl.delivery;

import absgroup.bl.PersistentObject;

/* Stand-in for the back end's internet order (the real one is not available). */
public class InternetOrder extends PersistentObject {
}
