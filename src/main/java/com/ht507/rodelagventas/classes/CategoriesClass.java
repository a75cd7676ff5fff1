/*
 * Plain record with two public fields and no constructor, so both start as null.
 */
package com.ht507.rodelagventas.classes;

public class CategoriesClass {

    public Integer id;
    public String category;

}
