/*
 * Holds one offer as strings. OfferFragment fills it from a "Data" entry with optString, so absent
 * keys are "" rather than null, and passes the list to OfferAdapter.
 */
package com.mobile.recharge.ocworld.model;

public class OfferModel {
    private String Id, ItemName, ItemDescription, Price, MinQty, ItemImage;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public String getItemDescription() {
        return ItemDescription;
    }

    public void setItemDescription(String itemDescription) {
        ItemDescription = itemDescription;
    }

    /**
     * Price and minimum quantity are kept as text exactly as received.
     */
    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getMinQty() {
        return MinQty;
    }

    public void setMinQty(String minQty) {
        MinQty = minQty;
    }

    public String getItemImage() {
        return ItemImage;
    }

    public void setItemImage(String itemImage) {
        ItemImage = itemImage;
    }
}
