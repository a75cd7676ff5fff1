/*
 * One public String field with no constructor or accessors; it stays null until assigned.
 */
package com.ht507.rodelagventas.classes;

public class PhoneClass {

    public String telefono_central;

}
