/*
 * Single public String field held as text; it starts null and is never parsed here.
 */
package com.ht507.rodelagventas.classes;

public class PromoClass {
    public String PricePromo;
}
