/*
 * Mutable holder for one String; the constructor's cuotas argument is stored in the Cuota field.
 */
package com.ht507.rodelagventas.classes;

public class CuotaClass {


    private String Cuota;

    public CuotaClass(String cuotas) {

        this.Cuota = cuotas;
    }

    public String getCuota() {
        return Cuota;
    }

    public void setCuota(String cuota) {
        Cuota = cuota;
    }
}
