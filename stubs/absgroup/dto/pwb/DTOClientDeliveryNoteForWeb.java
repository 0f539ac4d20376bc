package absgroup.dto.pwb;

import absgroup.bl.pwb.ClientDeliveryNote;

/* Stand-in for the back end's delivery note row for the web (the real one is not available). */
public class DTOClientDeliveryNoteForWeb extends ClientDeliveryNote {
}
