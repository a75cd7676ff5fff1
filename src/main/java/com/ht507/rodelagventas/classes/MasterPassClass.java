/*
 * Two public String fields with no constructor or accessors; each stays null until assigned.
 */
package com.ht507.rodelagventas.classes;

public class MasterPassClass {

    public String master_pass;
    public String app_pass;

}
