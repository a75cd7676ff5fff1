/*
 * Record of three strings, sucursal, tarjeta and tipo, set once in the constructor and only read
 * afterwards, since the class has no setters.
 */
package com.ht507.rodelagventas.classes;

public class TarjetasClass {
    private String sucursal;
    private String tarjeta;
    private String tipo;

    public TarjetasClass(String sucursal, String tarjeta, String tipo) {
        this.sucursal = sucursal;
        this.tarjeta = tarjeta;
        this.tipo = tipo;
    }

    public String getSucursal() {
        return sucursal;
    }

    public String getTarjeta() {
        return tarjeta;
    }

    public String getTipo() {
        return tipo;
    }
}
