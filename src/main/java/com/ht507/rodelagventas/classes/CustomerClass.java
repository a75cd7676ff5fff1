/*
 * Mutable holder for fourteen String fields, all filled by one positional constructor and then
 * read or replaced individually through getters and setters. No field is validated or normalised,
 * so nulls and empty strings pass through unchanged.
 */
package com.ht507.rodelagventas.classes;

public class CustomerClass {

    private String id;
    private String RUC;
    private String Empresa;
    private String Nombre;
    private String Apellido;
    private String Telefono_1;
    private String Direccion;
    private String Email;
    /**
     * Taxable is a String rather than a boolean, so whatever values mark it are a convention of
     * the callers.
     */
    private String Taxable;
    private String Price_List;
    private String Tipo;
    private String Clase_Cliente;
    private String DV;
    private String Tipo_Identificacion;

    /**
     * All fourteen arguments are Strings, so the compiler cannot catch swapped values; the order
     * is id, RUC, empresa, nombre, apellido, telefono_1, direccion, email, taxable, price_List,
     * tipo, clase_Cliente, DV, tipo_Identificacion. For example the ninth argument becomes
     * getTaxable() and the last becomes getTipo_Identificacion().
     */
    public CustomerClass(String id, String RUC, String empresa, String nombre, String apellido,
                         String telefono_1, String direccion, String email, String taxable,
                         String price_List, String tipo, String clase_Cliente, String DV, String tipo_Identificacion) {
        // this. is needed only where the parameter has exactly the field's name (id, RUC, DV); the
        // others differ by case and assign directly.
        this.id = id;
        this.RUC = RUC;
        Empresa = empresa;
        Nombre = nombre;
        Apellido = apellido;
        Telefono_1 = telefono_1;
        Direccion = direccion;
        Email = email;
        Taxable = taxable;
        Price_List = price_List;
        Tipo = tipo;
        Clase_Cliente = clase_Cliente;
        this.DV = DV;
        Tipo_Identificacion = tipo_Identificacion;
    }

    public String getId() {
        return id;
    }

    public String getRUC() {
        return RUC;
    }

    public String getNombre() {
        return Nombre;
    }

    public String getApellido() {
        return Apellido;
    }

    public String getTelefono_1() {
        return Telefono_1;
    }

    public String getDireccion() {
        return Direccion;
    }

    public String getEmail() {
        return Email;
    }

    public String getTaxable() {
        return Taxable;
    }

    public String getPrice_List() {
        return Price_List;
    }

    public String getTipo() {
        return Tipo;
    }

    public String getClase_Cliente() {
        return Clase_Cliente;
    }

    public String getDV() {
        return DV;
    }

    public String getTipo_Identificacion() {
        return Tipo_Identificacion;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setEmpresa(String empresa) {
        Empresa = empresa;
    }

    public void setRUC(String RUC) {
        this.RUC = RUC;
    }

    public void setNombre(String nombre) {
        Nombre = nombre;
    }

    public void setApellido(String apellido) {
        Apellido = apellido;
    }

    public void setTelefono_1(String telefono_1) {
        Telefono_1 = telefono_1;
    }

    public void setDireccion(String direccion) {
        Direccion = direccion;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setTaxable(String taxable) {
        Taxable = taxable;
    }

    public void setPrice_List(String price_List) {
        Price_List = price_List;
    }

    public void setTipo(String tipo) {
        Tipo = tipo;
    }

    public void setClase_Cliente(String clase_Cliente) {
        Clase_Cliente = clase_Cliente;
    }

    public void setDV(String DV) {
        this.DV = DV;
    }

    public void setTipo_Identificacion(String tipo_Identificacion) {
        Tipo_Identificacion = tipo_Identificacion;
    }

    /**
     * Sits apart from the other getters but behaves the same, returning what the constructor or
     * setEmpresa stored.
     */
    public String getEmpresa() {
        return Empresa;
    }

}
