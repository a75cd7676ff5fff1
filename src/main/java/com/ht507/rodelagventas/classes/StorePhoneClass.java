/*
 * Bare holder of two public string fields with no methods.
 */
package com.ht507.rodelagventas.classes;

public class StorePhoneClass {
    public String Telefono_1;
    public String Telefono_2;
}
