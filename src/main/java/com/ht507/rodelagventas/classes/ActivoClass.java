/*
 * Mutable holder for a single boxed Integer, so the value may be null; the constructor and setter
 * store it without any check.
 */
package com.ht507.rodelagventas.classes;

public class ActivoClass {

    private Integer activa;

    public ActivoClass(Integer activa) {
        this.activa = activa;
    }

    public Integer getActiva() {
        return activa;
    }

    public void setActiva(Integer activa) {
        this.activa = activa;
    }
}
