/*
 * Holds one item record as a mutable set of nineteen fields: seventeen strings, an Integer status
 * and a Boolean combo flag. Values go in through the constructor or the setters and come out
 * through the getters. No method checks, converts or derives anything, so cant, precio and total
 * stay as whatever text the caller supplied.
 */
package com.ht507.rodelagventas.classes;

public class QuoteClass {

    //region Private Attributes
    private String cant;
    private String descrip;
    private String nombre;
    private String codigo;
    private String precio;
    private String total;
    private String taxable;
    private String comment;
    private String tipoEntrega;
    private String dispo;
    private String itemType;
    private String warehouse;
    private String category;
    private String marca;
    /**
     * Boxed, so it may be null, and unboxing a null status into an int throws
     * NullPointerException.
     */
    private Integer status;
    private String mysqlid;
    private String comboid;
    /**
     * Reached through getCombo and setCombo rather than under its own name. When it is null, a
     * plain boolean test on getCombo() throws NullPointerException.
     */
    private Boolean isCombo;
    /**
     * Stored apart from mysqlid and comboid; no method links these three values.
     */
    private String ID;
    //endregion

    //region Constructor
    public QuoteClass (String descrip, String nombre, String codigo, String precio, String cant, String total, String taxable, String comment, String tipoEntrega, String dispo, String itemType,String warehouse, String category,String marca, Integer status, String mysqlid ,String comboid, Boolean isCombo, String id) {

        this.descrip= descrip;
        this.nombre = nombre;
        this.codigo = codigo;
        this.precio = precio;
        this.cant = cant;
        this.total = total;
        this.taxable = taxable;
        this.comment = comment;
        this.tipoEntrega = tipoEntrega;
        this.dispo = dispo;
        this.itemType = itemType;
        this.warehouse = warehouse;
        this.category = category;
        this.marca = marca;
        this.status = status;
        this.mysqlid = mysqlid;
        this.comboid = comboid;
        this.isCombo = isCombo;
        this.ID = id;
    }
    //endregion

    //region Getters
    public String getCant() {
        return cant;
    }

    public String getCategory() {
        return category;
    }

    public String getCodigo() {
        return codigo;
    }

    public Boolean getCombo() {
        return isCombo;
    }

    public String getComboid() {
        return comboid;
    }

    public String getComment() {
        return comment;
    }

    public String getDescrip() {
        return descrip;
    }

    public String getDispo() {
        return dispo;
    }

    public String getID() { return ID; }

    public String getItemType() {
        return itemType;
    }

    public String getMarca() {
        return marca;
    }

    public String getMysqlid() {
        return mysqlid;
    }

    public String getNombre() {
        return nombre;
    }

    public String getPrecio() {
        return precio;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTaxable() {
        return taxable;
    }

    public String getTipoEntrega() {
        return tipoEntrega;
    }

    public String getTotal() {
        return total;
    }

    public String getWarehouse() {
        return warehouse;
    }
    //endregion

    //region Setters
    public void setCant(String cant) {
        this.cant = cant;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public void setCombo(Boolean hacombo) {
        this.isCombo = hacombo;
    }

    public void setComboid(String comboid) {
        this.comboid = comboid;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDescrip(String descrip) {
        this.descrip = descrip;
    }

    public void setDispo(String dispo) {
        this.dispo = dispo;
    }

    public void setID(String id) { ID = id; }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setMarca(String marca) {
        this.marca = marca;
    }

    public void setMysqlid(String mysqlid) {
        this.mysqlid = mysqlid;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public void setPrecio(String precio) {
        this.precio = precio;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTaxable(String taxable) {
        this.taxable = taxable;
    }

    public void setTipoEntrega(String tipoEntrega) {
        this.tipoEntrega = tipoEntrega;
    }

    /**
     * Stores the text as given; it is not checked against precio or cant.
     */
    public void setTotal(String total) {
        this.total = total;
    }

    public void setWarehouse(String warehouse) {
        this.warehouse = warehouse;
    }
    //endregion
}
