/*
 * Holder with six final fields set once by the constructor and read through getters only, so an
 * instance cannot be changed after creation.
 */
package com.ht507.rodelagventas.classes;

public class ProductQuantityClass {

    private final String id;
    private final String tipo;
    private final Integer indice;
    private final Double dPricePromo;
    /**
     * hasCombo is an Integer, not a boolean, and dPricePromo a boxed Double; either may be null,
     * and the values hasCombo takes are a convention of the callers.
     */
    private final Integer hasCombo;
    private final String Category;

    public ProductQuantityClass(String id, String tipo, Integer indice, Double dPricePromo, Integer hasCombo, String category) {
        this.id = id;
        this.tipo = tipo;
        this.indice = indice;
        this.dPricePromo = dPricePromo;
        this.hasCombo = hasCombo;
        this.Category = category;
    }

    public String getId() {
        return id;
    }

    public String getTipo() {
        return tipo;
    }

    public Integer getIndice() {
        return indice;
    }

    /**
     * Getter keeps the field's lowercase d, giving the name getdPricePromo.
     */
    public Double getdPricePromo() {
        return dPricePromo;
    }


    public Integer getHasCombo() {
        return hasCombo;
    }

    public String getCategory() {
        return Category;
    }
}
