/*
 * Mutable record that pairs a Sucursal and a Vendedor with four Double amounts: VtaHoy, VtaSem,
 * VtaMes and VtaYear. The constructor sets all six fields, and the accessors move single values in
 * and out. No amount is computed from another here.
 */
package com.ht507.rodelagventas.classes;

public class VentasClass {

    private String Sucursal;
    private String Vendedor;
    /**
     * Boxed Double, like the other three amounts, so each may be null and throws
     * NullPointerException if unboxed. They are stored independently, so updating one leaves the
     * others unchanged.
     */
    private Double VtaHoy;
    private Double VtaSem;
    private Double VtaMes;
    private Double VtaYear;

    public VentasClass(String sucursal, String vendedor, Double vtaHoy, Double vtaSem, Double vtaMes, Double vtaYear) {

        Sucursal = sucursal;
        Vendedor = vendedor;
        VtaHoy = vtaHoy;
        VtaSem = vtaSem;
        VtaMes = vtaMes;
        VtaYear = vtaYear;
    }

    //region Getter
    public String getSucursal() {
        return Sucursal;
    }

    public String getVendedor() {
        return Vendedor;
    }

    public Double getVtaHoy() {
        return VtaHoy;
    }

    public Double getVtaMes() {
        return VtaMes;
    }

    public Double getVtaSem() {
        return VtaSem;
    }

    public Double getVtaYear() {
        return VtaYear;
    }
    //endregion

    //region Setter

    public void setSucursal(String sucursal) {
        Sucursal = sucursal;
    }

    public void setVendedor(String vendedor) {
        Vendedor = vendedor;
    }

    public void setVtaHoy(Double vtaHoy) {
        VtaHoy = vtaHoy;
    }

    public void setVtaMes(Double vtaMes) {
        VtaMes = vtaMes;
    }

    public void setVtaSem(Double vtaSem) {
        VtaSem = vtaSem;
    }

    public void setVtaYear(Double vtaYear) {
        VtaYear = vtaYear;
    }
    //endregion

}
