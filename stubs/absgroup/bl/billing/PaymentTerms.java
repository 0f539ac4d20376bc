package absgroup.bl.billing;

import absgroup.bl.POCodeMLDescription;

/* Stand-in for the back end's payment terms (the real one is not available). */
public class PaymentTerms extends POCodeMLDescription {
}
