/*
 * Wraps a single string, Sucursal, which is set by the constructor or the setter and read back by
 * the getter.
 */
package com.ht507.rodelagventas.classes;

public class StoreClass {
    private String Sucursal;

    public StoreClass(String sucursal) {
        Sucursal = sucursal;
    }

    //Getter
    public String getSucursal() {
        return Sucursal;
    }

    //Setter
    public void setSucursal(String sucursal) {
        Sucursal = sucursal;
    }
}
