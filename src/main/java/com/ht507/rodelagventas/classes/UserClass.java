/*
 * Bare holder of two public string fields with no methods.
 */
package com.ht507.rodelagventas.classes;

public class UserClass {
    public String Empleado;
    public String Nombre;
}
