/*
 * Mutable holder for one item line with thirteen fields, set all at once by the constructor and
 * then read or replaced one at a time through plain getters and setters. Nothing is validated, and
 * every field is a reference type, so any of them may be null.
 */
package com.ht507.rodelagventas.classes;

public class ComboItemClass {

    private String Alias;
    private String ItemLookupCode;
    private String Description;
    private String Nombre;
    /**
     * Price is kept as a String here, unlike the Double Base_Price in ComboMasterClass and
     * ProductClass, so callers must parse it before doing arithmetic.
     */
    private String Base_Price;
    private String ItemType;
    private String Category;
    /**
     * Stock is a boxed Double and Cantidad a boxed Integer; both can be null, and unboxing a null
     * one throws NullPointerException.
     */
    private Double InStock;
    private String WareHouse;
    private Integer Cantidad;
    private String Marca;
    private String TaxID;
    private String id;

    /**
     * Several parameter names differ from the fields they fill: itemDescription2 goes to Nombre,
     * valueName to Marca, warehouse to WareHouse, quantity to Cantidad and categoryName to
     * Category. Arguments are positional, so the tenth argument becomes getCantidad() and the
     * eleventh getMarca(); adjacent String parameters can be swapped without a compile error.
     */
    public ComboItemClass(String itemAlias, String itemLookupCode, String itemDescription, String itemDescription2,
                          String itemBasePrice, String itemType, String categoryName, Double inStock, String warehouse,
                          Integer quantity, String valueName, String taxId, String id) {
        this.Alias = itemAlias;
        this.ItemLookupCode = itemLookupCode;
        this.Description = itemDescription;
        this.Nombre = itemDescription2;
        this.Base_Price = itemBasePrice;
        this.ItemType = itemType;
        this.Category = categoryName;
        this.InStock = inStock;
        this.WareHouse = warehouse;
        this.Cantidad = quantity;
        this.Marca = valueName;
        this.TaxID = taxId;
        this.id = id;
    }

    /**
     * Setters assign the capitalised field directly because the parameter differs only in case;
     * only setId needs this. since its parameter has exactly the field's name.
     */
    public void setAlias(String alias) {
        Alias = alias;
    }

    public void setItemLookupCode(String itemLookupCode) {
        ItemLookupCode = itemLookupCode;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setNombre(String nombre) {
        Nombre = nombre;
    }

    public void setBase_Price(String base_Price) {
        Base_Price = base_Price;
    }

    public void setItemType(String itemType) {
        ItemType = itemType;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public void setInStock(Double inStock) {
        InStock = inStock;
    }

    public void setWareHouse(String wareHouse) {
        WareHouse = wareHouse;
    }

    public void setCantidad(Integer cantidad) {
        Cantidad = cantidad;
    }

    public void setMarca(String marca) {
        Marca = marca;
    }

    public void setTaxID(String taxID) {
        TaxID = taxID;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getNombre() {
        return Nombre;
    }

    public String getBase_Price() {
        return Base_Price;
    }

    public String getItemType() {
        return ItemType;
    }

    public String getCategory() {
        return Category;
    }

    public Double getInStock() {
        return InStock;
    }

    public String getWareHouse() {
        return WareHouse;
    }

    public Integer getCantidad() {
        return Cantidad;
    }

    public String getMarca() {
        return Marca;
    }

    public String getTaxID() {
        return TaxID;
    }

    public String getId() {
        return id;
    }
}
