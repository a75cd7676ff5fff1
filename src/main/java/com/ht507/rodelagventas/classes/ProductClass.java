/*
 * Mutable holder for thirteen item fields, filled by one positional constructor and exposed
 * through plain getters and setters. Compared with ComboItemClass it keeps Base_Price as a Double,
 * has no Cantidad field and adds imageURL; nothing is validated, so any field may be null.
 */
package com.ht507.rodelagventas.classes;

public class ProductClass {

    private String Alias;
    private String ItemLookupCode;
    private String Description;
    private String Nombre;
    /**
     * Base_Price and InStock are boxed Doubles; unboxing a null one in arithmetic throws
     * NullPointerException.
     */
    private Double Base_Price;
    private String ItemType;
    private String Category;
    private Double InStock;
    private String WareHouse;
    private String Marca;
    private String TaxID;
    private String id;
    private String imageURL;

    /**
     * Argument order follows the field order, so the fifth argument is Base_Price and the last two
     * are id and imageURL; runs of adjacent Strings mean a swapped pair still compiles.
     */
    public ProductClass(String alias, String itemLookupCode, String description, String nombre, Double base_Price,
                        String itemType, String category, Double inStock, String wareHouse, String marca, String taxID,
                        String id, String imageURL) {
        // Most fields differ from their parameters only by case and are assigned directly; id and
        // imageURL share the exact name and so need this.
        Alias = alias;
        ItemLookupCode = itemLookupCode;
        Description = description;
        Nombre = nombre;
        Base_Price = base_Price;
        ItemType = itemType;
        Category = category;
        InStock = inStock;
        WareHouse = wareHouse;
        Marca = marca;
        TaxID = taxID;
        this.id = id;
        this.imageURL = imageURL;
    }

    public String getAlias() {
        return Alias;
    }

    public Double getBase_Price() {
        return Base_Price;
    }

    public String getCategory() {
        return Category;
    }

    public String getDescription() {
        return Description;
    }

    public String getId() {
        return id;
    }

    public Double getInStock() {
        return InStock;
    }

    public String getItemLookupCode() {
        return ItemLookupCode;
    }

    public String getItemType() {
        return ItemType;
    }

    public String getMarca() {
        return Marca;
    }

    public String getNombre() {
        return Nombre;
    }

    public String getTaxID() {
        return TaxID;
    }

    public String getWareHouse() {
        return WareHouse;
    }

    public void setAlias(String alias) {
        Alias = alias;
    }

    public void setBase_Price(Double base_Price) {
        Base_Price = base_Price;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInStock(Double inStock) {
        InStock = inStock;
    }

    public void setItemLookupCode(String itemLookupCode) {
        ItemLookupCode = itemLookupCode;
    }

    public void setItemType(String itemType) {
        ItemType = itemType;
    }

    public void setMarca(String marca) {
        Marca = marca;
    }

    public void setNombre(String nombre) {
        Nombre = nombre;
    }

    public void setTaxID(String taxID) {
        TaxID = taxID;
    }

    public void setWareHouse(String wareHouse) {
        WareHouse = wareHouse;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }
}
