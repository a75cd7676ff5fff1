/*
 * Mutable holder pairing a boxed Double with two Strings, filled by the constructor and exposed
 * through getters and setters.
 */
package com.ht507.rodelagventas.classes;

public class DisponibleClass {

    /**
     * InStock may be null, so unboxing it needs a check first; Actualizado is plain text that
     * nothing here parses.
     */
    private Double InStock;
    private String WareHouse;
    private String Actualizado;

    public DisponibleClass(Double inStock, String wareHouse, String actualizado) {
        this.InStock = inStock;
        this.WareHouse = wareHouse;
        this.Actualizado = actualizado;
    }

    public String getActualizado() {
        return Actualizado;
    }

    public Double getInStock() {
        return InStock;
    }

    public String getWareHouse() {
        return WareHouse;
    }

    public void setActualizado(String actualizado) {
        Actualizado = actualizado;
    }

    public void setInStock(Double inStock) {
        InStock = inStock;
    }

    public void setWareHouse(String wareHouse) {
        WareHouse = wareHouse;
    }
}
