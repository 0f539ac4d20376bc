package com.evronia.action.garment;

import absgroup.bl.customer.WEBUser;
import absgroup.bl.plant.Plant;
import absgroup.bl.scan.RepairPointerInfo;
import absgroup.bl.scan.RepairType;
import absgroup.bl.scan.UniqueItem;

import com.evronia.AppServerServlet;

import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Streams a garment image, its repair pointers, a color setting, a remark and the selectable
 * repair types as one Java serialization stream. The reader must take the fields back in exactly
 * this order and with these types.
 */
public class GetRepairPointerImage extends HttpServlet{

	private static final long serialVersionUID = 1L;

	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException {

		AppServerServlet.LogInfo(" Get Icons. Servlet Called");
		HttpSession session = request.getSession();
		WEBUser webUser = (WEBUser)session.getAttribute("webuser");
		
		int systemSettingRepairFrontBackColor = (Integer)session.getAttribute("REPAIRFRONTBACKCOLOR");
		UniqueItem uniqueItem = (UniqueItem)session.getAttribute("uniqueitem");
		ObjectOutputStream oos = null;

		try{

			response.setContentType("application/x-java-serialized-object");
			oos = new ObjectOutputStream(response.getOutputStream());
			/** ----------------- getting the image of garment -----------------------------**/
			oos.writeObject(uniqueItem.getPrimaryID());
			// The image goes out as a length int, then one byte per element. The reader takes the
			// count first, then that many bytes.
			oos.writeInt(uniqueItem.getProduct().getImage().getImageSize());
			for (int i=0; i<uniqueItem.getProduct().getImage().getImageSize(); i++){
				oos.writeByte(uniqueItem.getProduct().getImage().getImageData()[i]);
			}

			Plant plant = (Plant)session.getAttribute("plant");

			/** ---------------------- getting the icons for the repair pointers  ----------**/
			// get the front back indicators
			ArrayList repairPointers = uniqueItem.getAllRepairPointers();
			if(repairPointers!=null){
				// The count comes before the records. A null list writes 0, so the reader always
				// finds a count here.
				oos.writeInt(repairPointers.size());
				// loop through them and get the tooltip description for them
				Iterator it = repairPointers.iterator();
				while (it.hasNext()){
					RepairPointerInfo repairPointer = (RepairPointerInfo)it.next();
					oos.writeInt(repairPointer.getXCoordinate()); /** Image icon x coordinate **/
					oos.writeInt(repairPointer.getYCoordinate()); /** Image icon y coordinate **/
					oos.writeBoolean(repairPointer.isFront()); /** Image icon type(front or back indicator */
					// Every pointer record has the same shape: x, y, front flag, tooltip, type ID
					// and default-for. Without a repair type, the placeholders "", -1 and 0 keep
					// that shape.
					if(repairPointer.getRepairType()!=null){
						String caption1 = repairPointer.getRepairType().getRow1Description(webUser.getLanguage()) != null ? repairPointer.getRepairType().getRow1Description(webUser.getLanguage()).getDescription() : null;
						// description may be null if not available as a culture description in the destination language, in that case we default to the plants default language
						if (caption1 == null || caption1.equalsIgnoreCase("")) {
							caption1 = repairPointer.getRepairType().getRow1Description(plant.getLanguage()) != null ? repairPointer.getRepairType().getRow1Description(plant.getLanguage()).getDescription() : null;
						}
	
						String caption2 = repairPointer.getRepairType().getRow2Description(webUser.getLanguage()) != null ? repairPointer.getRepairType().getRow2Description(webUser.getLanguage()).getDescription() : null;
						// description may be null if not available as a culture description in the destination language, in that case we default to the plants default language
						if (caption2 == null || caption2.equalsIgnoreCase("")) {
							caption2 = repairPointer.getRepairType().getRow2Description(plant.getLanguage()) != null ? repairPointer.getRepairType().getRow2Description(plant.getLanguage()).getDescription() : null;
						}
	
						// Both rows are joined with a space. If no row text exists in either
						// language, the repair type code is sent, otherwise whichever row exists.
						// An empty plant-language text stays "" and is sent as it is.
						if (caption1 != null && caption2 != null)
							oos.writeUTF(caption1 + " " + caption2); /** Image icon tooltip to be displayed **/
						else if(caption1==null && caption2==null)
							oos.writeUTF(repairPointer.getRepairType().getCode());
						else if (caption1!= null)
							oos.writeUTF(caption1);
						else
							oos.writeUTF(caption2); 
						
						oos.writeLong(repairPointer.getRepairType().getID());
						oos.writeInt(repairPointer.getRepairType().getDefaultFor());
					}else{
						oos.writeUTF("");
						oos.writeLong(-1);
						oos.writeInt(0);
					}
				}
			}else{
				oos.writeInt(0);//write 0
			}

			oos.writeInt(systemSettingRepairFrontBackColor);
			// writeUTF throws on null, so a missing remark is sent as an empty string.
			if(uniqueItem.getRemarkForRepairPointer()!=null){
				oos.writeUTF(uniqueItem.getRemarkForRepairPointer());//write remark for Image
			}else{
				oos.writeUTF("");//write remark for Image
			}
			
			// get a list of repairtypes from which to filter
			ArrayList repairTypes = uniqueItem.getAllRepairTypes();
			// get a filtered list of repairtypes and send these to the applet for processing
			ArrayList<RepairType> filteredRepairTypes = filterRepairTypesForSelectable(repairTypes, uniqueItem);
			// The filter returns null only for a null type list. Writing 0 then keeps the count
			// the reader expects.
			if (filteredRepairTypes != null) {
				oos.writeInt(filteredRepairTypes.size());//write total repair types
				Iterator it = filteredRepairTypes.iterator();
				while (it.hasNext()){
					RepairType repairType = (RepairType)it.next();
					oos.writeLong(repairType.getID()); //write repair type ID
					String caption1 = repairType.getRow1Description(webUser.getLanguage()) != null ? repairType.getRow1Description(webUser.getLanguage()).getDescription() : null;
					
					// description may be null if not available as a culture description in the destination language, in that case we default to the plants default language
					if (caption1 == null || caption1.equalsIgnoreCase("")) {
						caption1 = repairType.getRow1Description(plant.getLanguage()) != null ? repairType.getRow1Description(plant.getLanguage()).getDescription() : null;
					}
					String caption2 = repairType.getRow2Description(webUser.getLanguage()) != null ? repairType.getRow2Description(webUser.getLanguage()).getDescription() : null;
					
					// description may be null if not available as a culture description in the destination language, in that case we default to the plants default language
					if (caption2 == null || caption2.equalsIgnoreCase("")) {
						caption2 = repairType.getRow2Description(plant.getLanguage()) != null ? repairType.getRow2Description(plant.getLanguage()).getDescription() : null;
					}
	
					// Unlike pointer tooltips, the two rows are wrapped in html tags here, with a
					// paragraph break between them.
					if (caption1 != null && caption2 != null)
						oos.writeUTF("<html>"+caption1 + "<p>" + caption2+"</html>"); /** Image icon tooltip to be displayed **/
					else if(caption1==null && caption2==null)
						oos.writeUTF(repairType.getCode());
					else if (caption1!= null)
						oos.writeUTF(caption1);
					else
						oos.writeUTF(caption2);
					
					// The long description uses only the user's language, with no plant fallback.
					// When it is missing, an empty string is sent.
					if(repairType.getDescription(webUser.getLanguage())!=null&&repairType.getDescription(webUser.getLanguage()).getDescription()!=null){
						oos.writeUTF(repairType.getDescription(webUser.getLanguage()).getDescription());
					}else{
						oos.writeUTF("");
					}
					
					oos.writeInt(repairType.getDefaultFor());
				}
			} else {
				oos.writeInt(0);
			}

			AppServerServlet.LogInfo(" Get Icons. Servlet Called for if end");

			oos.flush();
			oos.close();

		}
		catch(Throwable t){
			// Any error is only logged. The response ends wherever writing stopped, so the reader
			// gets a cut-off stream.
			AppServerServlet.LogInfo("Show Product Image in Repair Pointer Applet" + t.getMessage());
			return;
		}
		finally{

			if (oos != null)
				oos = null;

		}
	}
	
	/**
	 * Returns null for a null list, otherwise a new list. selectableFor 0 always passes, 1 passes
	 * non-customer-owned items and 2 passes customer-owned items. With a null item only 0 passes,
	 * and other values never pass.
	 */
	private ArrayList<RepairType> filterRepairTypesForSelectable(ArrayList<RepairType> repairTypes, UniqueItem uniqueItem) {
		
		ArrayList<RepairType> result = null;
		
		if (repairTypes != null) {
			
			result = new ArrayList<RepairType>();
			
			for (RepairType type : repairTypes) {

				int selectableFor = type.getSelectableFor();
				
				// 0: any garment, 1: only garments not customer owned, 2: only customer owned garments
				if (selectableFor == 0) {
					result.add(type);
				} else if (selectableFor == 1 && uniqueItem != null && !uniqueItem.isCustomerOwned()) {
					result.add(type);
				} else if (selectableFor == 2 && uniqueItem != null && uniqueItem.isCustomerOwned()) {
					result.add(type);
				}
			}
			
		}
		
		return result;
	}
}
