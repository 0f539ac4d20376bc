/*
 * Holds the state of a page for ordering by delivery date: lists of web orders, departments and
 * order lines, the current item of each, and two int modes chosen from the constants. The
 * getCurrentRow methods and fetchCurrentRow read an ID from the current JSF request parameters,
 * find the matching list entry and store it as current, so they need an active FacesContext. reset
 * clears the date, lists and selections but leaves both modes, the current line and the product
 * code.
 */
package com.evronia.model.linen;

import absgroup.bl.customer.DepartmentStockForWeb;
import absgroup.bl.product.WebOrder;
import absgroup.bl.product.WebOrderLine;

import com.evronia.model.FormBasic;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;

/**
 * Class provided as POJO Object for data transferral purposes between the
 * Front-end and Back-end layers.
 */
public class OrderByDateForm extends FormBasic {

    private WebOrder currentWebOrder;

    private boolean showOrderInformation;

    private DepartmentStockForWeb currentDepartment;
    /**
     * Public field meant to hold ADD_WEBORDER, EDIT_WEBORDER or READONLY_WEBORDER; it starts at 0,
     * which is none of them, and nothing here checks the value.
     */
    public int actionMode;
    public static final int ADD_WEBORDER = 1;
    public static final int EDIT_WEBORDER = 2;
    public static final int READONLY_WEBORDER = 3;
    /**
     * Same pattern as actionMode, using the SHOW_ constants, also public and starting at 0.
     */
    public int showMode;
    public static final int SHOW_WEBORDERS = 1;
    public static final int SHOW_DEPARTMENTS = 2;
    public static final int SHOW_ORDERING_PRODUCTS = 3;

    private Date deliveryDate;

    private ArrayList<WebOrder> webOrders;

    private ArrayList<DepartmentStockForWeb> departments;

    private ArrayList<WebOrderLine> webOrderLines;

    private boolean saveButtonDisabled;

    private WebOrderLine currentWebOrderLine;

    /**
     * Set by fetchCurrentRow from the selected line's product code.
     */
    private String currentProductcode;

    public OrderByDateForm() {

    }

    public String getCurrentProductcode() {
        return currentProductcode;
    }

    public void setCurrentProductcode(String currentProductcode) {
        this.currentProductcode = currentProductcode;
    }

    public WebOrderLine getCurrentWebOrderLine() {
        return currentWebOrderLine;
    }

    public void setCurrentWebOrderLine(WebOrderLine currentWebOrderLine) {
        this.currentWebOrderLine = currentWebOrderLine;
    }

    /**
     * Lists become null, not empty, so their getters return null until new lists are set.
     */
    public void reset() {
        currentWebOrder = null;
        showOrderInformation = false;
        currentDepartment = null;
        deliveryDate = null;
        webOrders = null;
        departments = null;
        webOrderLines = null;
        saveButtonDisabled = false;
    }

    public ArrayList<WebOrderLine> getWebOrderLines() {
        return webOrderLines;
    }

    public void setWebOrderLines(ArrayList<WebOrderLine> webOrderLines) {
        this.webOrderLines = webOrderLines;
    }

    public int getShowMode() {
        return showMode;
    }

    public void setShowMode(int showMode) {
        this.showMode = showMode;
    }

    public WebOrder getCurrentWebOrder() {
        return currentWebOrder;
    }

    public void setCurrentWebOrder(WebOrder currentWebOrder) {
        this.currentWebOrder = currentWebOrder;
    }

    public boolean isShowOrderInformation() {
        return showOrderInformation;
    }

    public void setShowOrderInformation(boolean showOrderInformation) {
        this.showOrderInformation = showOrderInformation;
    }

    public int getActionMode() {
        return actionMode;
    }

    public void setActionMode(int actionMode) {
        this.actionMode = actionMode;
    }

    public Date getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(Date deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public DepartmentStockForWeb getCurrentDepartment() {
        return currentDepartment;
    }

    public void setCurrentDepartment(DepartmentStockForWeb currentDepartment) {
        this.currentDepartment = currentDepartment;
    }

    public ArrayList<WebOrder> getWebOrders() {
        return webOrders;
    }

    public void setWebOrders(ArrayList<WebOrder> webOrders) {
        this.webOrders = webOrders;
    }

    public ArrayList<DepartmentStockForWeb> getDepartments() {
        return departments;
    }

    public void setDepartments(ArrayList<DepartmentStockForWeb> departments) {
        this.departments = departments;
    }

    /**
     * Reads the orderID request parameter, with a missing or non-numeric value becoming -1. With
     * -1 and a non-empty list, the first order is chosen; otherwise the first order whose ID
     * equals the parsed value is chosen, so orderID=42 selects the order with ID 42. The pick is
     * stored as currentWebOrder and returned; with no match, null is returned and currentWebOrder
     * is left unchanged.
     */
    public WebOrder getCurrentRowWebOrder() {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        long orderID = -1L;
        try {
            // Long.parseLong throws on null as well as on bad text, so both cases end in the
            // catch.
            orderID = Long.parseLong(request.getParameter("orderID"));
        } catch (Exception ex) {
            orderID = -1L;
        }

        if (orderID == -1L && webOrders != null && webOrders.size() > 0) {
            WebOrder order = webOrders.get(0);
            setCurrentWebOrder(order);
            return order;
        } else if (webOrders != null) {
            for (int i = 0; i < webOrders.size(); i++) {
                WebOrder order = webOrders.get(i);
                if (order.getID() == orderID) {
                    setCurrentWebOrder(order);
                    return order;
                }
            }
        }
        return null;
    }

    /**
     * Same steps as getCurrentRowWebOrder, using the departmentID parameter and the departments
     * list, and storing the pick as currentDepartment.
     */
    public DepartmentStockForWeb getCurrentRowDepartment() {

        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        long departmentID = -1L;
        try {
            departmentID = Long.parseLong(request.getParameter("departmentID"));
        } catch (Exception ex) {
            departmentID = -1L;
        }

        if (departmentID == -1L && departments != null && !departments.isEmpty()) {
            DepartmentStockForWeb dep = departments.get(0);
            setCurrentDepartment(dep);
            return dep;
        } else if (departments != null) {
            for (int i = 0; i < departments.size(); i++) {
                DepartmentStockForWeb depart = departments.get(i);
                if (depart.getID() == departmentID) {
                    setCurrentDepartment(depart);
                    return depart;
                }
            }
        }
        return null;
    }

    public boolean isSaveButtonDisabled() {
        return saveButtonDisabled;
    }

    public void setSaveButtonDisabled(boolean saveButtonDisabled) {
        this.saveButtonDisabled = saveButtonDisabled;
    }

    /**
     * Sets the current line's quantity, as text, to the product's maximum deliverable quantity;
     * currentWebOrderLine must be set first, for example by fetchCurrentRow.
     */
    public void setOrderedQtyForCurrentRow() {
        currentWebOrderLine.setIntegerQuantity(String.valueOf(currentWebOrderLine.getProduct().getMaxQtyToDeliver()));
    }

    /**
     * Sets the current line's quantity text to "0", with the same precondition as above.
     */
    public void clearOrderedQtyForCurrentRow() {
        currentWebOrderLine.setIntegerQuantity(String.valueOf(0));
    }

    /**
     * Selects the order line whose ID equals the currentRecordId request parameter and records its
     * product code. Nothing changes when the parameter is absent, non-numeric or not positive, or
     * when no line matches; webOrderLines must be non-null once a positive ID arrives.
     */
    public void fetchCurrentRow() {

        String ID = FacesContext.getCurrentInstance().getExternalContext().getRequestParameterMap().get("currentRecordId");

        if (ID == null) {
            return;
        }
        long id = -1L;
        try {
            id = Long.parseLong(ID);
        } catch (Exception e) {
            id = -1L;
        }

        // Parse failures became -1 above, so this one check covers them along with zero and
        // negatives.
        if (id <= 0L) {
            System.err.println("id<0");
            return;
        }
        Iterator it = webOrderLines.iterator();
        while (it.hasNext()) {
            WebOrderLine item = (WebOrderLine) it.next();
            if (item.getID() == id) {
                currentWebOrderLine = item;
                currentProductcode = item.getProduct().getCode();
                break;
            }
        }

    }
}
