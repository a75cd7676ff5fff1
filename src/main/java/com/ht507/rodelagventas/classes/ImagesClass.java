/*
 * Mutable holder for the same two String values that ApiResponse.Product exposes, but with a
 * public constructor and setters so instances can be built and changed directly.
 */
package com.ht507.rodelagventas.classes;

public class ImagesClass {

    private String imagenPortada;
    private String itemNumber;

    public ImagesClass(String imagenPortada, String itemNumber) {
        this.imagenPortada = imagenPortada;
        this.itemNumber = itemNumber;
    }

    public String getImagenPortada() {
        return imagenPortada;
    }

    public String getItemNumber() {
        return itemNumber;
    }

    public void setImagenPortada(String imagenPortada) {
        this.imagenPortada = imagenPortada;
    }

    public void setItemNumber(String itemNumber) {
        this.itemNumber = itemNumber;
    }
}
