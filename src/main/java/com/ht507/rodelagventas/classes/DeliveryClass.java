/*
 * Two public String fields with no constructor or accessors; both start null.
 */
package com.ht507.rodelagventas.classes;

public class DeliveryClass {

    public String Name;
    public String Value;

}
