/*
 * Plain record of four public string fields, filled one by one after the empty constructor or all
 * at once by the four-argument constructor.
 */
package com.ht507.rodelagventas.classes;

public class ReporteClass {
    public String sucursal;
    public String usuario;
    public String reporte;
    public String fecha;

    public ReporteClass(){

    }
    public ReporteClass(String sucursal, String usuario, String reporte, String fecha){
        this.sucursal = sucursal;
        this.usuario = usuario;
        this.reporte = reporte;
        this.fecha = fecha;
    }
}
