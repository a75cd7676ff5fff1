/*
 * Mutable holder for one row of eleven values: Año and Mes as Integers, six Strings, and Venta,
 * Comision and Margen as Doubles. The constructor fills all of them and the getters and setters
 * expose each one without checks, so any value may be null.
 */
package com.ht507.rodelagventas.classes;

public class ComissionClass {

    /**
     * Identifier with a non-ASCII letter, legal in Java; the source must be compiled with a
     * matching encoding for Año and getAño to resolve.
     */
    private Integer Año;
    private Integer Mes;
    private String Sucursal;

    /**
     * The only lowercase field; the constructor's fourth argument fills it.
     */
    private String username;

    private String Vendedor;
    private String Depto;
    private String Categ;

    private Double Venta;
    private Double Comision;
    private Double Margen;
    private String Tipo;

    /**
     * Constructor has package-private access, so code outside com.ht507.rodelagventas.classes
     * cannot create an instance with new.
     */
    ComissionClass(Integer año, Integer mes, String sucursal, String username, String vendedor, String depto, String categ, Double venta, Double comision, Double margen, String tipo) {
        this.Año = año;
        this.Mes = mes;
        this.Sucursal = sucursal;
        this.username = username;
        this.Vendedor = vendedor;
        this.Depto = depto;
        this.Categ = categ;
        this.Venta = venta;
        this.Comision = comision;
        this.Margen = margen;
        this.Tipo = tipo;
    }

    public Integer getAño() {
        return Año;
    }

    public String getCateg() {
        return Categ;
    }

    public Double getComision() {
        return Comision;
    }

    public String getDepto() {
        return Depto;
    }

    public Double getMargen() {
        return Margen;
    }

    public Integer getMes() {
        return Mes;
    }

    public String getSucursal() {
        return Sucursal;
    }

    public String getTipo() {
        return Tipo;
    }

    public String getUsername() {
        return username;
    }

    public String getVendedor() {
        return Vendedor;
    }

    public Double getVenta() {
        return Venta;
    }

    public void setAño(Integer año) {
        Año = año;
    }

    public void setCateg(String categ) {
        Categ = categ;
    }

    public void setComision(Double comision) {
        Comision = comision;
    }

    public void setDepto(String depto) {
        Depto = depto;
    }

    public void setMargen(Double margen) {
        Margen = margen;
    }

    public void setMes(Integer mes) {
        Mes = mes;
    }

    public void setSucursal(String sucursal) {
        Sucursal = sucursal;
    }

    public void setTipo(String tipo) {
        Tipo = tipo;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVendedor(String vendedor) {
        Vendedor = vendedor;
    }

    public void setVenta(Double venta) {
        Venta = venta;
    }
}
