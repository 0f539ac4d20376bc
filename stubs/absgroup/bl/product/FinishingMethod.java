package absgroup.bl.product;

import absgroup.bl.POCodeMLDescription;

/* Stand-in for the back end's FinishingMethod (the real one is not available). */
public class FinishingMethod extends POCodeMLDescription {
}
