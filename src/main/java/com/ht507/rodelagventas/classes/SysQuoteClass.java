/*
 * Holds one record of nineteen fields: SubTotal, Taxes and Total as Double, Quota as Integer, and
 * everything else as strings, including Expira and CreatedDate. The constructor fills every field,
 * and the getters and setters pass single values in and out unchanged. Nothing is parsed, rounded
 * or derived here.
 */
package com.ht507.rodelagventas.classes;

public class SysQuoteClass {
    private String id;
    private String Cliente;
    private String RUC;
    private String WareHouse;
    /**
     * Stored separately from Taxes and Total, and setting one never updates the others. Total
     * equals SubTotal plus Taxes only if the caller keeps it that way.
     */
    private Double SubTotal;
    private Double Taxes;
    private Double Total;
    private String Agente;
    /**
     * A string in this class, and no fixed set of values is enforced.
     */
    private String Status;
    /**
     * Kept as unparsed text, like CreatedDate, so any date comparison or formatting has to happen
     * in the caller.
     */
    private String Expira;
    private String Price_List;
    /**
     * Vendedor and Vendor are separate fields with their own constructor parameters and accessors;
     * neither is copied from the other.
     */
    private String Vendedor;
    private String Vendor;
    private String Sucursal;
    private String Comentario;
    private String CreatedDate;
    private String Delivery_Direccion;
    /**
     * Boxed Integer, so it can be null, and unboxing a null Quota into an int throws
     * NullPointerException.
     */
    private Integer Quota;
    private String SendQuote;

    /**
     * Takes nineteen arguments in field order. Many of them share a type, so swapping two still
     * compiles and stores the values in the wrong fields without any error.
     */
    public SysQuoteClass(String id, String cliente, String RUC, String WareHouse, Double SubTotal, Double Taxes, Double Total, String Agente, String Status, String Expira, String Price_List,String Vendedor, String Vendor, String Sucursal, String Comentario, String CreatedDate, String Delivery_Direccion,Integer Quota,String SendQuote) {
        //region Setters Name
        this.id = id;
        // No this prefix is needed here because the parameter is lowercase cliente and does not
        // shadow the field.
        Cliente = cliente;
        this.RUC = RUC;
        this.WareHouse = WareHouse;
        this.SubTotal = SubTotal;
        this.Taxes = Taxes;
        this.Total = Total;
        this.Agente = Agente;
        this.Status = Status;
        this.Expira = Expira;
        this.Price_List = Price_List;
        this.Vendedor = Vendedor;
        this.Vendor = Vendor;
        this.Sucursal = Sucursal;
        this.Comentario = Comentario;
        this.CreatedDate = CreatedDate;
        this.Delivery_Direccion = Delivery_Direccion;
        this.Quota = Quota;
        this.SendQuote = SendQuote;

        //endregion
    }

    //region Getters

    //Getters
    public String getId() {
        return id;
    }
    public String getCliente() {
        return Cliente;
    }
    public String getRUC() {
        return RUC;
    }
    public String getWareHouse() {
        return WareHouse;
    }
    public Double getSubTotal() {
        return SubTotal;
    }
    public Double getTaxes() {
        return Taxes;
    }
    public Double getTotal() {
        return Total;
    }
    public String getAgente() {
        return Agente;
    }
    public String getStatus() {
        return Status;
    }
    public String getExpira() {
        return Expira;
    }
    public String getPrice_List() {
        return Price_List;
    }
    public String getVendedor(){
        return Vendedor;
    }
    public String getVendor() {
        return Vendor;
    }
    public String getSucursal() {
        return Sucursal;
    }
    public String getComentario() {
        return Comentario;
    }
    public String getCreatedDate() {
        return CreatedDate;
    }
    public String getDelivery_Direccion() {return Delivery_Direccion;}
    public Integer getQuota() {
        return Quota;
    }
    public String getSendQuote() {
        return SendQuote;
    }


    //endregion

    //region Setter
    //Setters
    public void setId(String id) {
        this.id = id;
    }
    public void setCliente(String cliente) {
        Cliente = cliente;
    }
    public void setRUC(String RUC) {
        this.RUC = RUC;
    }
    public void setWareHouse(String wareHouse) {
        WareHouse = wareHouse;
    }
    public void setSubTotal(Double subTotal) {
        SubTotal = subTotal;
    }
    public void setTaxes(Double taxes) {
        Taxes = taxes;
    }
    /**
     * Replaces only Total; SubTotal and Taxes keep their earlier values.
     */
    public void setTotal(Double total) {
        Total = total;
    }
    public void setAgente(String agente) {
        Agente = agente;
    }
    public void setStatus(String status) {
        Status = status;
    }
    public void setExpira(String expira) {
        Expira = expira;
    }
    public void setPrice_List(String price_List) {
        Price_List = price_List;
    }
    public void setVendedor(String vendedor) {
        Vendedor = vendedor;
    }
    public void setVendor(String vendor) {
        Vendor = vendor;
    }
    public void setSucursal(String sucursal) {
        Sucursal = sucursal;
    }
    public void setComentario(String comentario) {
        Comentario = comentario;
    }
    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }
    public void setDelivery_Direccion(String delivery_Direccion) {Delivery_Direccion = delivery_Direccion; }
    public void setQuota(Integer quota) {
        Quota = quota;
    }
    public void setSendQuote(String sendQuote) {
        SendQuote = sendQuote;
    }

    //endregion


}
