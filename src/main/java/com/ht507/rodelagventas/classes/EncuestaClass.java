/*
 * Holder for four String values set once by the constructor; with getters only and no setters,
 * they cannot be changed through this class's methods after construction.
 */
package com.ht507.rodelagventas.classes;

public class EncuestaClass {

    private String tienda;
    private String vendedor;
    private String preguntaID;
    private String respuesta;

    public EncuestaClass(String tienda, String vendedor, String preguntaID, String respuesta) {
        this.tienda = tienda;
        this.vendedor = vendedor;
        this.preguntaID = preguntaID;
        this.respuesta = respuesta;
    }

    public String getTienda() {
        return tienda;
    }

    public String getVendedor() {
        return vendedor;
    }

    public String getPreguntaID() {
        return preguntaID;
    }

    public String getRespuesta() {
        return respuesta;
    }
}
