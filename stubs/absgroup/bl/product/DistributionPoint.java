package absgroup.bl.product;

import absgroup.bl.POCodeMLDescription;

/* Stand-in for the back end's DistributionPoint (the real one is not available). */
public class DistributionPoint extends POCodeMLDescription {
}
