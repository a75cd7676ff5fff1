/*
 * One public String field with no constructor; it starts null until assigned.
 */
package com.ht507.rodelagventas.classes;

public class NombreClass {

    public String Nombre;

}
