package absgroup.bl.pwb;

import absgroup.bl.POCodeMLDescription;

/* Stand-in for the back end's client flag (the real one is not available). */
public class Flag extends POCodeMLDescription {
}
