/*
 * Mutable holder for a combo header with ten fields, filled by the constructor and exposed through
 * plain getters and setters with no validation. Base_Price and InStock are boxed Doubles, so
 * either may be null.
 */
package com.ht507.rodelagventas.classes;

public class ComboMasterClass {

    private String Alias;
    private String ItemLookupCode;
    private String Description;
    /**
     * Double here, whereas ComboItemClass keeps its price as a String, so code moving values
     * between the two must convert.
     */
    private Double Base_Price;
    private String PriceList;
    private Double InStock;
    private String WareHouse;
    private String ItemType;
    private String Category;
    /**
     * Expiracion is stored as a String; no format is parsed or checked here.
     */
    private String Expiracion;

    /**
     * The storeId argument is stored in WareHouse, and each combo-prefixed argument fills its
     * matching field in order; for example the sixth argument, comboInStock, is what getInStock()
     * returns and the seventh is what getWareHouse() returns.
     */
    public ComboMasterClass(String comboAlias, String comboLookupCode, String comboDescription, Double comboBasePrice,
                            String comboPriceList, Double comboInStock, String storeId, String comboItemType,
                            String comboCategory, String comboExpiracion) {
        this.Alias = comboAlias;
        this.ItemLookupCode = comboLookupCode;
        this.Description = comboDescription;
        this.Base_Price = comboBasePrice;
        this.PriceList = comboPriceList;
        this.InStock = comboInStock;
        this.WareHouse = storeId;
        this.ItemType = comboItemType;
        this.Category = comboCategory;
        this.Expiracion = comboExpiracion;
    }

    public String getAlias() {
        return Alias;
    }

    public String getItemLookupCode() {
        return ItemLookupCode;
    }

    public String getDescription() {
        return Description;
    }

    public Double getBase_Price() {
        return Base_Price;
    }

    public String getPriceList() {
        return PriceList;
    }

    public Double getInStock() {
        return InStock;
    }

    public String getWareHouse() {
        return WareHouse;
    }

    public String getItemType() {
        return ItemType;
    }

    public String getCategory() {
        return Category;
    }

    public String getExpiracion() {
        return Expiracion;
    }

    public void setAlias(String alias) {
        Alias = alias;
    }

    public void setItemLookupCode(String itemLookupCode) {
        ItemLookupCode = itemLookupCode;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setBase_Price(Double base_Price) {
        Base_Price = base_Price;
    }

    public void setPriceList(String priceList) {
        PriceList = priceList;
    }

    public void setInStock(Double inStock) {
        InStock = inStock;
    }

    public void setWareHouse(String wareHouse) {
        WareHouse = wareHouse;
    }

    public void setItemType(String itemType) {
        ItemType = itemType;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public void setExpiracion(String expiracion) {
        Expiracion = expiracion;
    }
}
