/*
 * Collects scanned items for an order in two lists: web order lines, whose quantity counts how
 * many matching scans were made, and scanned packs, identified by their pack ID code. Callers
 * first set currentWebOrderLine or currentOrderedUsedORPack, then call the add, remove or exists
 * methods, which act on that current item. Two lines match when product, size definition,
 * finishing method and distribution point all have equal IDs.
 */
package com.evronia.model.linen;

import absgroup.bl.ors.OrderedUsedORPack;
import absgroup.bl.product.WebOrderLine;

import com.evronia.model.FormBasic;

import java.util.ArrayList;

public class ORScanningForm extends FormBasic {

    private String scannedID;
    /**
     * Both lists start empty but can be set to null through their setters; only the pack methods
     * and resetFields guard against null.
     */
    private ArrayList<WebOrderLine> webOrderLines = new ArrayList();
    private ArrayList<OrderedUsedORPack> orderedUsedORPacks = new ArrayList();
    private WebOrderLine currentWebOrderLine;
    private OrderedUsedORPack currentOrderedUsedORPack;

    public String getScannedID() {
        return scannedID;
    }

    public void setScannedID(String scannedID) {
        this.scannedID = scannedID;
    }

    public ArrayList<WebOrderLine> getWebOrderLines() {
        return webOrderLines;
    }

    public void setWebOrderLines(ArrayList<WebOrderLine> webOrderLines) {
        this.webOrderLines = webOrderLines;
    }

    public WebOrderLine getCurrentWebOrderLine() {
        return currentWebOrderLine;
    }

    public void setCurrentWebOrderLine(WebOrderLine currentWebOrderLine) {
        this.currentWebOrderLine = currentWebOrderLine;
    }

    /**
     * The uniqueItems property reads and writes the orderedUsedORPacks list.
     */
    public ArrayList<OrderedUsedORPack> getUniqueItems() {
        return orderedUsedORPacks;
    }

    public void setUniqueItems(ArrayList<OrderedUsedORPack> uniqueItems) {
        this.orderedUsedORPacks = uniqueItems;
    }

    public OrderedUsedORPack getCurrentOrderedUsedORPack() {
        return currentOrderedUsedORPack;
    }

    public void setCurrentOrderedUsedORPack(OrderedUsedORPack currentUniqueItem) {
        this.currentOrderedUsedORPack = currentUniqueItem;
    }

    /**
     * Requires currentWebOrderLine to be set. If a matching line is already listed, its quantity
     * goes up by one and the current line is not added; otherwise the current line gets quantity 1
     * and is appended. Scanning the same combination three times leaves one line with quantity 3.
     */
    public void addWebOrderLine() {
        boolean alreadyExistsWol = false;
        for (int i = 0; i < webOrderLines.size(); i++) {
            WebOrderLine wolAux = webOrderLines.get(i);
            if (this.webOrderLineMatch(this.currentWebOrderLine, wolAux)) {
                webOrderLines.get(i).setQuantityOrdered(wolAux.getQuantityOrdered() + 1);
                alreadyExistsWol = true;
                break;
            }
        }
        if (!alreadyExistsWol) {
            currentWebOrderLine.setQuantityOrdered(1);
            webOrderLines.add(currentWebOrderLine);
        }
    }

    /**
     * Appends even when a pack with the same code is already listed; existsUniqueItemScanned
     * reports that case.
     */
    public void addOrderedUsedORPackScanned() {
        if (this.currentOrderedUsedORPack != null && this.orderedUsedORPacks != null) {
            orderedUsedORPacks.add(currentOrderedUsedORPack);
        }
    }

    /**
     * Removes only the first listed pack whose code equals the current pack's code, then clears
     * currentOrderedUsedORPack; when nothing matches, the current pack is kept.
     */
    public void removeOrderedUsedORPackScanned() {
        if (this.orderedUsedORPacks != null && this.currentOrderedUsedORPack != null) {
            for (int i = 0; i < this.orderedUsedORPacks.size(); i++) {
                if (orderedUsedORPacks.get(i).getOrPackIDCode().equals(currentOrderedUsedORPack.getOrPackIDCode())) {
                    orderedUsedORPacks.remove(i);
                    currentOrderedUsedORPack = null;
                    return;
                }
            }
        } else {
            return;
        }
    }

    /**
     * Linear search by pack code; returns the first match, or null when the list is null or holds
     * no match.
     */
    public OrderedUsedORPack getOrderedUsedORPackScanned(String scannedID) {
        if (this.orderedUsedORPacks != null) {
            for (int i = 0; i < this.orderedUsedORPacks.size(); i++) {
                if (this.orderedUsedORPacks.get(i).getOrPackIDCode().equals(scannedID)) {
                    return this.orderedUsedORPacks.get(i);
                }
            }
        }
        return null;
    }

    public boolean existsUniqueItemScanned() {
        if (this.orderedUsedORPacks != null && this.currentOrderedUsedORPack != null) {
            for (int i = 0; i < this.orderedUsedORPacks.size(); i++) {
                if (orderedUsedORPacks.get(i).getOrPackIDCode().equals(currentOrderedUsedORPack.getOrPackIDCode())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses the same four-ID match as addWebOrderLine but leaves quantities alone.
     */
    public boolean existsWebOrderLine(WebOrderLine wol) {
        for (int i = 0; i < webOrderLines.size(); i++) {
            WebOrderLine wolAux = webOrderLines.get(i);
            if (this.webOrderLineMatch(wol, wolAux)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Also removes the current scanned pack first. It then takes one unit off the first matching
     * line; a line at 2 drops to 1 and stays, while a line at 1 drops to 0, is removed, and
     * currentWebOrderLine is cleared.
     */
    public void removeWebOrderLine() {
        removeOrderedUsedORPackScanned();
        int i = 0;
        while (i < webOrderLines.size()) {
            WebOrderLine wolAux = webOrderLines.get(i);
            if (this.webOrderLineMatch(currentWebOrderLine, wolAux)) {
                webOrderLines.get(i).setQuantityOrdered(wolAux.getQuantityOrdered() - 1);
                if (webOrderLines.get(i).getQuantityOrdered() < 1) {
                    webOrderLines.remove(i);
                    currentWebOrderLine = null;
                }
                break;
            } else {
                i++;
            }
        }
    }

    /**
     * All four related objects must be non-null on both lines, or this throws.
     */
    private boolean webOrderLineMatch(WebOrderLine wol1, WebOrderLine wol2) {
        return wol1.getProduct().getID() == wol2.getProduct().getID() && wol1.getSizeDefinition().getID() == wol2.getSizeDefinition().getID() && wol1.getFinishingMethod().getID() == wol2.getFinishingMethod().getID() && wol1.getDistributionPoint().getID() == wol2.getDistributionPoint().getID();
    }

    /**
     * Non-null lists keep their contents; only the current items are cleared and null lists
     * replaced with new empty ones.
     */
    public void resetFields() {
        setCurrentWebOrderLine(null);
        setCurrentOrderedUsedORPack(null);
        if (this.orderedUsedORPacks == null) {
            this.orderedUsedORPacks = new ArrayList();
        }
        if (this.webOrderLines == null) {
            webOrderLines = new ArrayList();
        }

    }
}
