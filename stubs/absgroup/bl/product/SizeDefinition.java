package absgroup.bl.product;

import absgroup.bl.POCodeMLDescription;

/* Stand-in for the back end's SizeDefinition (the real one is not available). */
public class SizeDefinition extends POCodeMLDescription {
}
