/*
 * Bare holder of three public string fields with no methods.
 */
package com.ht507.rodelagventas.classes;

public class SurveryQtyClass {
    public String SalesRep;
    public String Cantidad;
    public String Fecha;
}
