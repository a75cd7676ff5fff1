/*
 * Mutable record of four strings, Cod_Vendedor, Nombre, Tipo and Sucursal. The constructor sets
 * them together, and the getters and setters read or replace them one at a time with no
 * validation.
 */
package com.ht507.rodelagventas.classes;

public class VendedorClass {
    private String Cod_Vendedor;
    private String Nombre;
    private String Tipo;
    private String Sucursal;

    /**
     * All four arguments are positional strings, so callers must pass them in the order
     * Cod_Vendedor, Nombre, Tipo, Sucursal.
     */
    public VendedorClass(String cod_Vendedor, String nombre, String tipo, String sucursal) {
        Cod_Vendedor = cod_Vendedor;
        Nombre = nombre;
        Tipo = tipo;
        Sucursal = sucursal;
    }

    //Getters
    public String getCod_Vendedor() {
        return Cod_Vendedor;
    }
    public String getNombre() {
        return Nombre;
    }
    public String getSucursal() {
        return Sucursal;
    }
    public String getTipo() {
        return Tipo;
    }

    //Setters
    public void setCod_Vendedor(String cod_Vendedor) {
        Cod_Vendedor = cod_Vendedor;
    }
    public void setNombre(String nombre) {
        Nombre = nombre;
    }
    public void setSucursal(String sucursal) {
        Sucursal = sucursal;
    }
    public void setTipo(String tipo) {
        Tipo = tipo;
    }
}
